/*
 * Holds one service record as received from the API and turns it into the VehicleRecord domain
 * object. toUIObject gathers the scalar fields and flattens the three RecordDetailData arrays into
 * HTML text through parseData. It also picks the odometer reading for the requested unit, converts
 * the nested review and shop, and passes a count of receipt photos instead of their ids. The class
 * is Serializable, and displayed is transient, so Java serialization does not write it.
 */
package com.dranonia.tormerex.entity.api.receive;

import android.text.TextUtils;

import com.dranonia.tormerex.entity.common.type.VehicleRecordType;
import com.dranonia.tormerex.entity.domain.VehicleRecord;
import com.dranonia.tormerex.entity.domain.VehicleRecordReview;
import com.dranonia.tormerex.util.Utils;

import e.k.b.a.l.n.z;

import j.f.g_2;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Date;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DisplayServiceRecordData implements Serializable {
    /**
     * Fixed serial version, so instances written by Java serialization can still be read after the
     * class changes; changing the value makes earlier serialized data unreadable.
     */
    public static final long serialVersionUID = -91204500969655664L;

    /**
     * Shared holder with no fields or methods of its own; nothing in this class reads it.
     */
    public static final Companion Companion = new Companion(null);
    public boolean activeShop;
    public String comments;
    public String compCode;
    public Date date;
    public RecordDetailData[] details;
    /**
     * Transient, so after Java deserialization this reads false whatever value was written;
     * toUIObject passes it on unchanged.
     */
    public transient boolean displayed;
    public boolean eligibleForReview;
    /**
     * odometer and odometerKm keep the reading as text, one per unit; getOdometer picks one and
     * parses it.
     */
    public String odometer;
    public String odometerKm;
    public RecordDetailData[] recallDetails;
    /**
     * Only the array length reaches the domain object: toUIObject passes the photo count, which is
     * 0 when the array is null.
     */
    public Long[] receiptPhotoIds;
    public long recordId;
    public VehicleRecordReviewData review;
    public DisplayServiceRecordShopData shop;
    /**
     * source, details and recallDetails are each joined into one HTML string by parseData;
     * getSource also rewrites the links in source.
     */
    public RecordDetailData[] source;
    public String state;
    public VehicleRecordType type;
    public long userRecordId;
    public String vhdbId;
    public long vhdbRecordId;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }

    /**
     * Joins the entries with a "<br/>" separator between them and none at either end, and each
     * entry writes itself through appendTo. Entries a, b, c give "a<br/>b<br/>c", one entry gives
     * its text alone, and an empty array gives "". The callers check for a null array before
     * calling, because length is read directly.
     */
    private final String parseData(RecordDetailData[] data) {
        StringBuilder sb = new StringBuilder();
        int length = data.length;
        int i = 0;
        while (i < length) {
            // The separator goes before every entry except the first, so the output has no leading
            // or trailing break.
            if (i > 0) {
                sb.append("<br/>");
            }
            data[i].appendTo(sb);
            i++;
        }
        String result = sb.toString();
        return result;
    }

    public final long getRecordId() {
        return this.recordId;
    }

    public final void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public final long getUserRecordId() {
        return this.userRecordId;
    }

    public final void setUserRecordId(long userRecordId) {
        this.userRecordId = userRecordId;
    }

    public final VehicleRecordType getType() {
        return this.type;
    }

    public final void setType(VehicleRecordType type) {
        this.type = type;
    }

    public final Date getDate() {
        return this.date;
    }

    public final void setDate(Date date) {
        this.date = date;
    }

    public final boolean getDisplayed() {
        return this.displayed;
    }

    public final void setDisplayed(boolean displayed) {
        this.displayed = displayed;
    }

    public final String getCompCode() {
        return this.compCode;
    }

    public final void setCompCode(String compCode) {
        this.compCode = compCode;
    }

    public final boolean getEligibleForReview() {
        return this.eligibleForReview;
    }

    public final void setEligibleForReview(boolean eligibleForReview) {
        this.eligibleForReview = eligibleForReview;
    }

    public final VehicleRecordReviewData getReview() {
        return this.review;
    }

    public final void setReview(VehicleRecordReviewData review) {
        this.review = review;
    }

    public final String getVhdbId() {
        return this.vhdbId;
    }

    public final void setVhdbId(String vhdbId) {
        this.vhdbId = vhdbId;
    }

    public final boolean getActiveShop() {
        return this.activeShop;
    }

    public final void setActiveShop(boolean activeShop) {
        this.activeShop = activeShop;
    }

    public final long getVhdbRecordId() {
        return this.vhdbRecordId;
    }

    public final void setVhdbRecordId(long vhdbRecordId) {
        this.vhdbRecordId = vhdbRecordId;
    }

    /**
     * Reads odometerKm when isKilometers is true and odometer otherwise, then hands that text to
     * Utils.parseInt. The other field is not consulted.
     */
    public final int getOdometer(boolean isKilometers) {
        return Utils.parseInt(isKilometers ? this.odometerKm : this.odometer);
    }

    /**
     * A null details array stays null instead of becoming "".
     */
    private final String getDetails() {
        RecordDetailData[] detailData = this.details;
        return detailData != null ? parseData(detailData) : null;
    }

    /**
     * A null source gives null. Otherwise the joined text goes through the link check below, but
     * only when it is non-empty.
     */
    private final String getSource() {
        RecordDetailData[] sourceData = this.source;
        String text = sourceData != null ? parseData(sourceData) : null;
        // Links written as "www..." get an explicit http scheme
        return (TextUtils.isEmpty(text) || !g_2.a(text, "<a href=\"www", false, 2)) ? text : z.a(text, "<a href=\"www", "<a href=\"http://www", false, 4);
    }

    /**
     * A null recallDetails array stays null; otherwise the entries are joined with parseData.
     */
    private final String getRecallDetails() {
        RecordDetailData[] recallData = this.recallDetails;
        return recallData != null ? parseData(recallData) : null;
    }

    public final String getComments() {
        return this.comments;
    }

    public final void setComments(String comments) {
        this.comments = comments;
    }

    public final String getState() {
        return this.state;
    }

    public final void setState(String state) {
        this.state = state;
    }

    public final Long[] getReceiptPhotoIds() {
        return this.receiptPhotoIds;
    }

    public final void setReceiptPhotoIds(Long[] receiptPhotoIds) {
        this.receiptPhotoIds = receiptPhotoIds;
    }

    /**
     * Builds the VehicleRecord in the argument order that VehicleRecord.create takes, so a change
     * to that signature must be matched here position by position. localVehicleId is not stored on
     * this object and comes only from the caller, and isKilometers only selects which odometer
     * field is parsed. A null review becomes a null domain review, and a null shop gives a null
     * logo URL. The logo comes from DisplayServiceRecordShopData.getLogoUrl, so it is set only for
     * shops that meet that method's conditions.
     */
    public final VehicleRecord toUIObject(long localVehicleId, boolean isKilometers) {
        VehicleRecordReviewData reviewData = this.review;
        VehicleRecordReview vehicleRecordReview = reviewData != null ? reviewData.toUIObject() : null;
        DisplayServiceRecordShopData shopData = this.shop;
        String logoUrl = shopData != null ? shopData.getLogoUrl() : null;
        long recordId = this.recordId;
        long userRecordId = this.userRecordId;
        VehicleRecordType recordType = this.type;
        Date recordDate = this.date;
        boolean isDisplayed = this.displayed;
        String companyCode = this.compCode;
        int odometerValue = getOdometer(isKilometers);
        String detailsText = getDetails();
        String sourceText = getSource();
        String recallDetailsText = getRecallDetails();
        String commentsText = this.comments;
        boolean isEligibleForReview = this.eligibleForReview;
        String vhdbIdValue = this.vhdbId;
        boolean isActiveShop = this.activeShop;
        long vhdbRecordIdValue = this.vhdbRecordId;
        String stateValue = this.state;
        Long[] photoIds = this.receiptPhotoIds;
        // A null photo list counts as 0 photos; for example, three ids give 3.
        int photoCount = photoIds != null ? photoIds.length : 0;
        VehicleRecord record = VehicleRecord.create(recordId, userRecordId, recordType, recordDate, isDisplayed, companyCode, localVehicleId, odometerValue, detailsText, sourceText, recallDetailsText, commentsText, isEligibleForReview, vehicleRecordReview, vhdbIdValue, isActiveShop, logoUrl, vhdbRecordIdValue, stateValue, photoCount);
        return record;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("DisplayServiceRecordData{recordId=");
        sb.append(this.recordId);
        sb.append(", userRecordId=");
        sb.append(this.userRecordId);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", date=");
        sb.append(this.date);
        sb.append(", displayed=");
        sb.append(this.displayed);
        sb.append(", compCode='");
        sb.append(this.compCode);
        sb.append('\'');
        sb.append(", eligibleForReview=");
        sb.append(this.eligibleForReview);
        sb.append(", review=");
        sb.append(this.review);
        sb.append(", vhdbId='");
        sb.append(this.vhdbId);
        sb.append('\'');
        sb.append(", activeShop=");
        sb.append(this.activeShop);
        sb.append(", comments='");
        sb.append(this.comments);
        sb.append('\'');
        sb.append(", vhdbRecordId=");
        sb.append(this.vhdbRecordId);
        sb.append(", odometer='");
        sb.append(this.odometer);
        sb.append('\'');
        sb.append(", odometerKm='");
        sb.append(this.odometerKm);
        sb.append('\'');
        sb.append(", details=");
        String detailsText = Arrays.toString(this.details);
        sb.append(detailsText);
        sb.append(", source=");
        String sourceText = Arrays.toString(this.source);
        sb.append(sourceText);
        sb.append(", recallDetails=");
        String recallDetailsText = Arrays.toString(this.recallDetails);
        sb.append(recallDetailsText);
        sb.append(", state='");
        sb.append(this.state);
        sb.append('\'');
        sb.append(", shop=");
        sb.append(this.shop);
        sb.append('}');
        return sb.toString();
    }
}
