/*
 * Models one vehicle service record as an instance of AutoValue_VehicleRecord and moves it between
 * database rows (ContentValues and Cursor), Parcels and display text. The factory methods fill the
 * constructor's 29 positional slots. Their parameter names often differ from the slots they fill,
 * so slot order, not naming, decides which column a value lands in. fromCursorFull reads back the
 * columns toContentValues writes. The nested adapters write empty values, or read null, for
 * records without an event date. The display helpers turn the event date and the mileage into
 * relative-time text and due-interval percentages.
 */
package com.dranonia.entities.autovalue;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.BaseColumns;
import android.text.TextUtils;

import androidx.core.text.HtmlCompat;

import com.dranonia.entities.QuantityResourceIds;
import com.dranonia.entities.common.type.VehicleRecordType;
import com.dranonia.entities.model.EventInfo;
import com.dranonia.entities.model.VehicleRecordEntry;
import com.dranonia.entities.utils.DateColumnsKt;
import com.dranonia.entities.utils.EntitiesUtils;
import com.dranonia.entities.utils.FormatUtilsKt;

import org.ocpsoft.prettytime.Duration;
import org.ocpsoft.prettytime.PrettyTime;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import kotlin.Pair;

public abstract class VehicleRecord implements VehicleRecordEntry, BaseColumns, Serializable, Parcelable {

    private static final long serialVersionUID = 176266147852416713L;

    /**
     * Fills slots by position. recordId goes to the vehicleId slot, updated to date, location to
     * compCode, comments to details, summary to source, description to comments, date to loadDate,
     * info to tranDate, state to shopLogoUrl, city to md5 and bits to receiptNo. The record id
     * slot gets 0. A userRecordId of 0 or less is stored as -1, and a null type becomes service.
     */
    public static VehicleRecord create(long recordId, long userRecordId, VehicleRecordType type, int odometer,
                                       String comments, String summary, String location, UserRecordSource source,
                                       String description, Date date, Date updated,  Date info, String state,
                                       String city, int bits) {

        return new AutoValue_VehicleRecord(0, userRecordId > 0 ? userRecordId : -1, type == null ? VehicleRecordType.service : type,
                updated, false, location, 0, recordId, odometer, comments, summary, null, null,
                null, source, description, date, info, false, null, null, null, false, state, 0, city, bits, null, null);
    }

    /**
     * Takes every value in the order of the generated constructor, as a stored row holds them.
     */
    public static VehicleRecord createFromRow(long recordId, long userRecordId, VehicleRecordType type, Date date, boolean displayed,
                                              String compCode, long localId, long vehicleId, int odometer, String details, String source,
                                              String recallDetails, String openRecalls, String state, UserRecordSource recordSource,
                                              String comments, Date loadDate, Date tranDate, boolean eligibleForReview,
                                              VehicleRecordReview review, String vhdbId, String reviewToken, boolean activeShop,
                                              String shopLogoUrl, long vhdbRecordId, String md5, int receiptNo, String serviceProvider,
                                              Long suggestedShopId) {
        return new AutoValue_VehicleRecord(recordId, userRecordId, type == null ? VehicleRecordType.service : type, date, displayed,
                compCode, localId, vehicleId, odometer, details, source, recallDetails, openRecalls, state, recordSource, comments,
                loadDate, tranDate, eligibleForReview, review, vhdbId, reviewToken, activeShop, shopLogoUrl, vhdbRecordId, md5,
                receiptNo, serviceProvider, suggestedShopId);
    }

    /**
     * Unlike the other factories, passes type through unchanged, so a null type stays null. By
     * position, localId fills recordId, recordId fills vehicleId, eventDate fills both date and
     * tranDate, ownerName fills source, description fills state, ownerComment fills comments,
     * details fills vhdbId, ownerVerified fills activeShop, ownerPhone fills shopLogoUrl and
     * ownerId fills vhdbRecordId.
     */
    public static VehicleRecord createSimple(long localId, long userRecordId, VehicleRecordType type, String location, long recordId,
                                             boolean ownerVerified, String ownerPhone, Date eventDate, int odometer, String comments,
                                             String ownerName, String details, String ownerComment, long ownerId, String description) {
        return new AutoValue_VehicleRecord(localId, userRecordId, type, eventDate, false, location, 0, recordId,
                odometer, comments, ownerName, null, null, description, null, ownerComment, null, eventDate, false, null, details,
                null, ownerVerified, ownerPhone, ownerId, null, 0, null, null);
    }

    /**
     * A null type becomes service, and the localId slot always gets 0. By position, localId fills
     * recordId, recordId fills vehicleId, and eventDate fills both date and tranDate. The text
     * parameters shift too: comments to details, summary to source, description to state,
     * dispatchName to comments, serviceDetails to vhdbId and state to reviewToken. ownerPhone,
     * ownerId, recallInfo, src and lastModifiedTime fill shopLogoUrl, vhdbRecordId, receiptNo,
     * serviceProvider and suggestedShopId.
     */
    public static VehicleRecord createFull(long localId, long userRecordId, VehicleRecordType type, Date eventDate, boolean displayed,
                                           String location, long recordId, int odometer, String comments, String summary, String storeName,
                                           String storePhone, String dispatchName, boolean verified, VehicleRecordReview fzReview,
                                           String serviceDetails, String state, boolean ownerVerified, String ownerPhone, long ownerId,
                                           String description, int recallInfo, String src, Long lastModifiedTime) {
        return new AutoValue_VehicleRecord(localId, userRecordId, type == null ? VehicleRecordType.service : type, eventDate, displayed,
                location, 0, recordId, odometer, comments, summary, storeName, storePhone, description, null, dispatchName, null, eventDate,
                verified, fzReview, serviceDetails, state, ownerVerified, ownerPhone, ownerId, null,
                recallInfo, src, lastModifiedTime);
    }

    /**
     * The source slot holds the UserRecordSource's display string, or null when value is null, and
     * body lands in comments. userRecordId is fixed at -1 and recordId fills the vehicleId slot.
     * updated fills loadDate, eventDate fills date and tranDate, and ownerPhone fills shopLogoUrl.
     */
    public static VehicleRecord createFromSource(long recordId, VehicleRecordType type, Date eventDate, UserRecordSource value,
                                                 String body, Date updated, boolean displayed, String ownerPhone) {
        return new AutoValue_VehicleRecord(0, -1, type == null ? VehicleRecordType.service : type, eventDate, displayed, null, 0,
                recordId, 0, null, value == null ? null : value.toDisplayString(), null, null, null, value, body, updated, eventDate,
                false, null, null, null, false, ownerPhone, 0, null, 0, null, null);
    }

    public abstract VehicleRecord withState(String state);

    public abstract VehicleRecord withShopLogoUrl(String shopLogoUrl);

    public abstract VehicleRecord withSource(UserRecordSource source);

    public abstract VehicleRecord withComments(String comments);

    public abstract VehicleRecord withOdometer(int odometer);

    public abstract VehicleRecord withCompCode(String compCode);

    public abstract VehicleRecord withVhdbRecordId(long vhdbRecordId);

    public abstract VehicleRecord withVehicleId(long vehicleId);

    public abstract VehicleRecord withLocalId(long localId);

    public abstract VehicleRecord withDetails(String details);

    public abstract VehicleRecord withSourceName(String sourceName);

    public static VehicleRecord fromCursor(Cursor cursor) {
        return $$$AutoValue_VehicleRecord.createVehicleRecordFromCursor(cursor);
    }

    public static VehicleRecord fromParcel(Parcel parcel) {
        return AutoValue_VehicleRecord.CREATOR.createFromParcel(parcel);
    }

    public abstract ContentValues toBaseContentValues();

    /**
     * Sets only user_record_id, to -2, which differs from the -1 that create and createFromSource
     * store when no user record id is known.
     */
    public static ContentValues unlinkedContentValues() {
        ContentValues values = new ContentValues();
        values.put("user_record_id", -2L);
        return values;
    }

    public static class ContentAdapter {
        /**
         * Ignores columnName and reads the record from fixed column names. It then fills the
         * vehicleId slot from vehicle_id, which fromCursorFull leaves at 0. Returns null when
         * there is no event date, the same case putRecord stores as empty values.
         */
        public VehicleRecord fromCursor(Cursor cursor, String columnName) {
            VehicleRecord vehicleRecord = fromCursorFull(cursor).withVehicleId(cursor.getLong(cursor.getColumnIndexOrThrow("vehicle_id")));
            return vehicleRecord.getEventDate() == null ? null : vehicleRecord;
        }

        public void putRecord(ContentValues values, String key, VehicleRecord value) {
            // A null record and a record without an event date both write emptyContentValues(),
            // which holds the same columns toContentValues writes for a real record.
            if (value == null || value.getEventDate() == null) {
                values.putAll(emptyContentValues());
            } else {
                values.putAll(value.toContentValues());
            }
        }

    }

    public static VehicleRecord fromCursorFull(Cursor cursor) {
        // receipt_no is optional: getColumnIndex returns -1 when the column is absent, and the
        // receipt number becomes 0. Every other column uses getColumnIndexOrThrow, which throws
        // IllegalArgumentException when the column is missing.
        final int recallInfoIndex = cursor.getColumnIndex("receipt_no");
        // In createFull's parameter order these land in the slots toContentValues reads. record_id
        // fills recordId, comp_code fills compCode, and the details, source, comments, vhdbid,
        // active_shop, shop_logo_url, vhdb_record_id and state columns fill their own slots. The
        // vehicleId slot gets 0 and displayed gets false.
        return createFull(cursor.getLong(cursor.getColumnIndexOrThrow("record_id")), cursor.getLong(cursor.getColumnIndexOrThrow("user_record_id"))
                , VehicleRecordType.createFromCursor(cursor, "record_type")
                , DateColumnsKt.readDate(cursor, "date")
                , false
                , cursor.getString(cursor.getColumnIndexOrThrow("comp_code"))
                , 0
                , cursor.getInt(cursor.getColumnIndexOrThrow("odometer"))
                , cursor.getString(cursor.getColumnIndexOrThrow("details"))
                , cursor.getString(cursor.getColumnIndexOrThrow("source"))
                , null, null
                , cursor.getString(cursor.getColumnIndexOrThrow("comments"))
                , false
                , null
                , cursor.getString(cursor.getColumnIndexOrThrow("vhdbid"))
                , null
                , cursor.getInt(cursor.getColumnIndexOrThrow("active_shop")) != 0
                , cursor.getString(cursor.getColumnIndexOrThrow("shop_logo_url"))
                , cursor.getLong(cursor.getColumnIndexOrThrow("vhdb_record_id"))
                , cursor.getString(cursor.getColumnIndexOrThrow("state"))
                , recallInfoIndex == -1 ? 0 : cursor.getInt(recallInfoIndex)
                , null, null);
    }

    public static class ParcelAdapter {
        /**
         * Writes a 0 or 1 presence flag before the record so readFrom can restore a null. The
         * record's own parcel data follows only when the flag is 1.
         */
        public void writeTo(VehicleRecord value, Parcel dest) {
            if (value == null) {
                dest.writeInt(0);
            } else {
                dest.writeInt(1);
                value.writeToParcel(dest, 0);
            }
        }

        public VehicleRecord readFrom(Parcel in) {
            // Any flag other than 1 reads as absent, and nothing more is consumed.
            boolean hasValue = in.readInt() == 1;
            if (hasValue) {
                return VehicleRecord.fromParcel(in);
            } else {
                return null;
            }
        }
    }

    public static ContentValues emptyContentValues() {
        // Yields record_id 0, user_record_id -1, type service, odometer 0, active_shop false,
        // vhdb_record_id 0, null text columns and a null date passed to putDate.
        return VehicleRecord.createFromSource(0, VehicleRecordType.service, null, null, null,
                null, false, null).toContentValues();
    }

    /**
     * Returns a pair of (percent, duration text) and the relative-time text. That text comes from
     * PrettyTime built with the event date as its reference, and whether it contains "month"
     * decides the branch.
     */
    public Pair<Pair<Integer, String>, String> getTimeAgo(Context context, Date currentDate, int averageDueInterval) {
        PrettyTime prettyTime = new PrettyTime(getEventDate());
        List<Duration> lists = FormatUtilsKt.formatTimeAgo(prettyTime, currentDate);
        String timeText = FormatUtilsKt.capitalizeWords(prettyTime.format(lists));
        // Only the quantities of the first two durations are used; with a single duration the
        // second counts as 0.
        int firstTimeValue = (int) lists.get(0).getQuantity();
        int subsequentTimeValue = lists.size() > 1 ? (int) lists.get(1).getQuantity() : 0;
        Pair<Integer, String> timeAgo;
        String durationText;

        // The unit is found in the lowercased formatted text, so these checks depend on the words
        // PrettyTime produces.
        boolean isMonth = timeText.toLowerCase().contains("month");
        boolean isDays = timeText.toLowerCase().contains("day");

        if (isMonth) {
            // Years round half up: 18 months gives 1 remainder 6, so 2 years, while 17 months
            // gives 1 year. firstTimeValue itself keeps the month count.
            if (firstTimeValue >= 12) {
                // Round to the nearest whole year
                int yearsValue = firstTimeValue / 12;
                if (firstTimeValue % 12 >= 6) {
                    ++yearsValue;
                }
                durationText = FormatUtilsKt.capitalizeWords(context.getResources().getQuantityString(
                        QuantityResourceIds.years_count, yearsValue,
                        yearsValue));
            } else {
                // Round up when the remaining part is at least half a month
                if (subsequentTimeValue >= 15) {
                    // For example, 3 followed by a second quantity of 20 gives 4 months. The
                    // increment also raises the value passed to percentOfInterval below.
                    ++firstTimeValue;
                }
                durationText = FormatUtilsKt.capitalizeWords(context.getResources().getQuantityString(
                        QuantityResourceIds.months_count, firstTimeValue,
                        firstTimeValue));
            }
        } else {
            // Text without "month" lands here, and the first quantity is shown with the days_count
            // plural.
            durationText = FormatUtilsKt.capitalizeWords(context.getResources().getQuantityString(
                    QuantityResourceIds.days_count, firstTimeValue,
                    firstTimeValue));
        }

        // Only month results feed the percentage; other units pass 0. In the year branch the full
        // month count is passed, for example 18 rather than 2.
        int value = EntitiesUtils.INSTANCE.percentOfInterval(isMonth ? firstTimeValue : 0, averageDueInterval);

        timeAgo = new Pair<>(Integer.valueOf(value), durationText);

        final Pair<Integer, String> recallTimeAgo = timeAgo;
        return new Pair<>(recallTimeAgo, timeText);
    }

    /**
     * Returns null unless averageDueOdometer exceeds getSeverity(). For example, 5000 and 3200
     * give 1800, formatted with its unit and paired with percentDriven of the due odometer,
     * getSeverity() and recallOdometer.
     */
    public Pair<Integer, String> getMileageDiff(Context context, int averageDueOdometer, boolean rounded, int recallOdometer) {
        Pair<Integer, String> mileage = null;
        int extraMileage = averageDueOdometer - getSeverity();
        if (extraMileage > 0) {
            String mileageText = EntitiesUtils.formatMileageWithUnit(context, extraMileage, rounded);
            int value = EntitiesUtils.INSTANCE.percentDriven(averageDueOdometer, getSeverity(), recallOdometer);
            final Pair<Integer, String> recallMileage = new Pair<>(Integer.valueOf(value), mileageText);
            mileage = recallMileage;
        }
        return mileage;
    }

    public String getFormattedDate() {
        return FormatUtilsKt.formatDateOrEmpty(getEventDate());
    }

    public String getOdometerText() {
        return EntitiesUtils.INSTANCE.formatOdometer(getSeverity());
    }

    public String getSummary() {
        final String summaryFull = getSourceName();
        if (TextUtils.isEmpty(summaryFull)) {
            return null;
        }
        // Keeps the text before the first "<br/>", so "Oil change<br/>Notes" gives "Oil change". A
        // marker at index 0 is not cut, and the whole string is returned.
        int htmlIndex = summaryFull.indexOf("<br/>");
        return htmlIndex > 0 ? summaryFull.substring(0, htmlIndex) : summaryFull;
    }

    public CharSequence getSummarySpanned() {
        // Parses the summary as HTML with flags 0. Returns an empty string rather than null when
        // there is no summary.
        return getSummary() != null ? HtmlCompat.fromHtml(getSummary(), 0) : "";
    }

    public boolean isActiveShopRecord() {
        return isLocked() && hasCompCode();
    }

    public boolean hasComments() {
        return !TextUtils.isEmpty(getDescription());
    }

    public boolean hasRecallDetails() {
        return !TextUtils.isEmpty(getCity());
    }

    public boolean hasReview() {
        EventInfo review = getReview();
        return review != null && review.getPriority() > 0;
    }

    public boolean hasEditableSource() {
        UserRecordSource src = getRecordSource();
        return src != null && src.hasShopName();
    }

    public boolean hasCompCode() {
        return !TextUtils.isEmpty(getTitle());
    }

    public boolean hasSource() {
        return !TextUtils.isEmpty(getSourceName());
    }

    public boolean isUpdating() {
        String stateStr = getState();
        // The state is lowercased before the search, so the phrase matches anywhere in it
        // regardless of case.
        return !TextUtils.isEmpty(stateStr) && stateStr.toLowerCase().contains("we are in the process of updating");
    }

    public boolean isDiy() {
        String summary = getSummary();
        // Unlike isUpdating, this check is case-sensitive: "diy" does not match.
        return !TextUtils.isEmpty(summary) && summary.contains("DIY");
    }

    public boolean hasUserRecordId() {
        return getOdometer() != 0;
    }

    public boolean matchesReview(int allReviewsCount, String details) {
        EventInfo review = getReview();
        if (review == null) {
            return false;
        }
        // Null and empty count as equal: empty details match a review whose location is null or
        // empty. Otherwise the strings must be equal, and the priority must also equal
        // allReviewsCount.
        boolean textMatches = TextUtils.isEmpty(details) ? TextUtils.isEmpty(review.getLocation()) : details.equals(review.getLocation());
        return review.getPriority() == allReviewsCount && textMatches;
    }

    /**
     * Writes the columns that fromCursorFull reads back. vehicle_id is left out here;
     * toRecallContentValues adds it.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("record_id", recordId());
        values.put("user_record_id", userRecordId());
        VehicleRecordType.fillContentValues(values, "record_type", type());
        values.put("comp_code", compCode());
        values.put("active_shop", activeShop());
        values.put("shop_logo_url", shopLogoUrl());
        DateColumnsKt.putDate(values, "date", date());
        values.put("odometer", odometer());
        values.put("details", details());
        values.put("source", source());
        values.put("vhdbid", vhdbId());
        values.put("comments", comments());
        values.put("vhdb_record_id", vhdbRecordId());
        values.put("state", state());
        return values;
    }

    public ContentValues toDisplayValues() {
        // Starts from toBaseContentValues and drops _id. displayed is set to 1 when getOdometer()
        // is non-zero and removed otherwise, then the values pass through
        // UserRecordSource.removeShopColumns.
        ContentValues values = toBaseContentValues();
        values.remove("_id");
        if (hasUserRecordId()) {
            values.put("displayed", 1);
        } else {
            values.remove("displayed");
        }
        return UserRecordSource.removeShopColumns(values);
    }

    public ContentValues toFullContentValues() {
        ContentValues values = new ContentValues();
        values.put("vehicle_id", vehicleId());
        values.put("user_record_id", userRecordId());
        VehicleRecordType.fillContentValues(values, "record_type", type());
        values.put("odometer", odometer());
        DateColumnsKt.putDate(values, "date", date());
        DateColumnsKt.putDate(values, "load_date", loadDate());
        values.put("details", details());
        values.put("source", source());
        values.put("shop_logo_url", shopLogoUrl());
        values.put("recall_details", recallDetails());
        values.put("open_recalls", openRecalls());
        values.put("state", state());
        values.put("comments", comments());

        // Order matters. The source's state overwrites the state put above, and putAll merges its
        // values over earlier keys. displayed is set to 1 afterwards, so nothing merged can change
        // it. Without a source, the empty source values are merged instead.
        UserRecordSource source = getRecordSource();
        if (source != null) {
            values.put("state", source.state());
            values.putAll(source.toContentValues());
        } else {
            values.putAll(UserRecordSource.createEmptyValues());
        }
        values.put("displayed", 1);
        values.put("md5", md5());
        return values;
    }

    public ContentValues toRecallContentValues() {
        // Adds vehicle_id and recall_details to toContentValues. displayed is added only when
        // getOdometer() is non-zero; otherwise the key is absent rather than 0.
        ContentValues values = toContentValues();
        values.put("vehicle_id", vehicleId());
        values.put("recall_details", recallDetails());
        if (hasUserRecordId()) {
            values.put("displayed", 1);
        }
        return values;
    }

    public long getLocalOrRemoteId() {
        // Returns getOdometer() when it is non-zero, otherwise getOwnerId().
        return hasUserRecordId() ? getOdometer() : getOwnerId();
    }

  // Accessors under the names the callers and the generated layers use.
  public abstract long recordId();
  public abstract long userRecordId();
  public abstract Date date();
  public abstract boolean displayed();
  public abstract String compCode();
  public abstract long localId();
  public abstract long vehicleId();
  public abstract int odometer();
  public abstract String details();
  public abstract String source();
  public abstract String recallDetails();
  public abstract String state();
  public abstract UserRecordSource recordSource();
  public abstract String comments();
  public abstract Date loadDate();
  public abstract Date tranDate();
  public abstract boolean eligibleForReview();
  public abstract VehicleRecordReview review();
  public abstract String vhdbId();
  public abstract boolean activeShop();
  public abstract String shopLogoUrl();
  public abstract long vhdbRecordId();
  public abstract String md5();
  public abstract int receiptNo();
  public abstract Long suggestedShopId();

  // Declared for the generated implementation and its equals.
  public abstract UserRecordSource getRecordSource();

  // Accessors under the names the generated layers use, by constructor position.
  public abstract String getComments();
  public abstract String getCompCode();
  public abstract Date getDate();
  public abstract String getDetails();
  public abstract Date getLastServiceDate();
  public abstract Date getNextDueDate();
  public abstract String getNotes();
  public abstract long getRecordSourceId();
  public abstract String getRegion();
  public abstract int getSequence();
  public abstract String getShopLogoUrl();
  public abstract String getShopPhone();
  public abstract long getTimestamp();
  public abstract Long getUserRecordId();
  public abstract long getVhdbRecordId();
  public abstract boolean isActive();

  // Accessors under the names the generated layers use, by constructor position.
  public abstract String getAttachments();
  public abstract long getCost();
  public abstract long getCreatedVehicleId();
  public abstract String getDriverComment();
  public abstract long getId();
  public abstract String getMake();
  public abstract Date getPrimaryIntervalDate();
  public abstract int getRank();
  public abstract Date getRankDate();
  public abstract String getSchedType();
  public abstract Long getScore();
  public abstract String getSevereOperationUrl();
  public abstract String getSummaryHtml();
  public abstract String getSummaryText();
  public abstract long getVehicleCid();
  public abstract String getVehicleColor();
  public abstract String getVin();
  public abstract boolean isCurrentEntry();
  public abstract boolean isFlagged();
  public abstract boolean isVehicleColorExterior();

  // Field accessors, which the copies and the parcel form read.
  public abstract String openRecalls();
  public abstract String reviewToken();
  public abstract String serviceProvider();

  /**
   * Same as fromCursor: reads the row through
   * $$$AutoValue_VehicleRecord.createVehicleRecordFromCursor.
   */
  public static VehicleRecord create(Cursor cursor) {
    return fromCursor(cursor);
  }
}
