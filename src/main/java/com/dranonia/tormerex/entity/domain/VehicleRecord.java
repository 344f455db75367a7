/*
 * Defines an immutable vehicle service or recall record that AutoValue implements. Static
 * factories build records from plain values, from a database Cursor or from a Parcel. The toCV,
 * toBasicDataCV, toUserCV and toWithoutReviewCV methods turn a record into ContentValues for
 * different kinds of write. The insert, update and delete methods return Observables that run one
 * ContentResolver call against VehicleContentProvider when subscribed and emit whether any row was
 * affected. Helper methods derive display values such as the shop name, the record's age in months
 * and days, and the distance driven since the record.
 */
package com.dranonia.tormerex.entity.domain;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.BaseColumns;
import android.text.Html;
import android.text.TextUtils;

import com.dranonia.entities.utils.DateColumnsKt;
import com.dranonia.entities.utils.EntitiesUtils;
import com.dranonia.entities.utils.FormatUtilsKt;
import com.dranonia.tormerex.entity.common.type.VehicleRecordType;
import com.dranonia.tormerex.entity.domain.model.VehicleRecordModel;
import com.dranonia.tormerex.entity.domain.model.VehicleRecordReviewModel;
import com.dranonia.tormerex.repository.local.VehicleContentProvider;
import com.dranonia.tormerex.util.Utils;
import com.google.auto.value.AutoValue;

import io.reactivex.Observable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.Pair;

import org.ocpsoft.prettytime.Duration;
import org.ocpsoft.prettytime.PrettyTime;
import org.ocpsoft.prettytime.units.Month;
import org.ocpsoft.prettytime.TimeFormat;
import org.ocpsoft.prettytime.TimeUnit;

import timber.log.Timber;

/**
 * The factories construct AutoValue_VehicleRecord, the concrete subclass AutoValue supplies, which
 * implements the accessors, the with methods, toFullCV, createFromCursor and CREATOR.
 */
@AutoValue
public abstract class VehicleRecord implements VehicleRecordModel, BaseColumns, Serializable, Parcelable {

    /**
     * Keeping this value fixed lets records serialized earlier still deserialize.
     */
    public static final long serialVersionUID = 176266147852416713L;

    /**
     * When type is null it falls back to service, and the record source is always null here; the
     * date argument is passed in two constructor positions.
     */
    public static VehicleRecord create(long localId, long userRecordId, VehicleRecordType type, Date date, boolean displayed,
                                       String md5, long vehicleId, int odometer, String details, String source, String shopLogoUrl,
                                       String comments, boolean recall, VehicleRecordReview reviewModel, String vhdbId,
                                       boolean activeShop, String recallId, long vhdbRecordId, String state, int receiptNo) {
        if (type == null) {
            type = VehicleRecordType.service;
        }

        UserRecordSource userRecordSource = null;
        return new AutoValue_VehicleRecord(localId, userRecordId, type, date, displayed, md5, 0L, vehicleId,
                odometer, details, source, shopLogoUrl, state, userRecordSource, comments, null, date, recall, reviewModel, vhdbId,
                activeShop, recallId, vhdbRecordId, null, receiptNo);
    }

    /**
     * A userRecordId of zero or less is stored as -1, which isUserRecord still counts as a user
     * record because it is nonzero; localId starts at 0.
     */
    public static VehicleRecord create(long vehicleId, long userRecordId, VehicleRecordType type, int odometer,
                                       String details, String source, String shopLogoUrl, UserRecordSource userRecordSource,
                                       String recallId, Date dateTransaction, Date dateEntry, Date dateLoad,
                                       String compCode, String state, int receiptNo) {
        if (type == null) {
            type = VehicleRecordType.service;
        }

        return new AutoValue_VehicleRecord(0L, userRecordId > 0L ? userRecordId : -1L, type, dateEntry,
                false, shopLogoUrl, 0L, vehicleId, odometer, details, source, null, null,
                userRecordSource, recallId, dateTransaction, dateLoad, false, null, null, false, compCode, 0L,
                state, receiptNo);
    }

    /**
     * Builds a minimal record: odometer 0, most text fields null, flags false, userRecordId -1,
     * and source taken from Utils.a applied to the record source.
     */
    public static VehicleRecord create(long vehicleId, VehicleRecordType type, Date dateEntry, UserRecordSource userRecordSource,
                                       String comments, Date dateLoad, boolean displayed, String md5) {
        if (type == null) {
            type = VehicleRecordType.service;
        }
        int odometer = 0;
        String details = null;
        String source = Utils.a(userRecordSource);
        String recallId = null;
        String shopLogoUrl = null;
        String state = null;
        boolean recall = false;
        VehicleRecordReview reviewModel = null;
        String vhdbId = null;
        boolean activeShop = false;
        long vhdbRecordId = 0L;

        return new AutoValue_VehicleRecord(0L, -1L, type, dateEntry, displayed, null, 0L, vehicleId, odometer,
                details, source, shopLogoUrl, state, userRecordSource, comments, dateLoad, dateEntry, recall, reviewModel, vhdbId,
                activeShop, md5, vhdbRecordId, recallId, 0);
    }

    /**
     * Each with method returns a new record that differs only in the named field; the receiver
     * itself is never changed.
     */
    public abstract VehicleRecord withLocalId(long localId);

    public abstract VehicleRecord withUserRecordId(long userRecordId);

    public abstract VehicleRecord withShopLogoUrl(String shopLogoUrl);

    public abstract VehicleRecord withRecordSource(UserRecordSource userRecordSource);

    public abstract VehicleRecord withComments(String comments);

    public abstract VehicleRecord withOdometer(int odometer);

    public abstract VehicleRecord withDetails(String details);

    public abstract VehicleRecord withReview(VehicleRecordReview vehicleRecordReview);

    public abstract VehicleRecord withSource(String source);

    /**
     * Maps every column of the record; toCV starts from this map and trims it.
     */
    public abstract ContentValues toFullCV();

    /**
     * to get valid ContentValues for inserting into database
     */
    public ContentValues toCV() {
        // Dropping _id leaves the row id to the database on insert; user records are forced to
        // displayed 1, and other records leave displayed out of the insert.
        ContentValues cv = toFullCV();
        cv.remove("_id");

        if (isUserRecord()) {
            cv.put("displayed", 1);
        } else {
            cv.remove("displayed");
        }

        UserRecordSource.stripSourceFromCV(cv);

        return cv;
    }

    /**
     * Only the columns that BasicColumnAdapter writes and createWithBasicData reads back by the
     * same names; toWithoutReviewCV also builds on this map.
     */
    public ContentValues toBasicDataCV() {
        ContentValues cv = new ContentValues();

        cv.put("record_id", recordId());
        cv.put("user_record_id", userRecordId());
        VehicleRecordType.fillContentValues(cv, "record_type", type());
        cv.put("comp_code", compCode());
        cv.put("active_shop", activeShop());
        cv.put("shop_logo_url", shopLogoUrl());
        DateColumnsKt.putDate(cv, "date", date());
        cv.put("odometer", odometer());
        cv.put("details", details());
        cv.put("source", source());
        cv.put("vhdbid", vhdbId());
        cv.put("comments", comments());
        cv.put("vhdb_record_id", vhdbRecordId());
        cv.put("state", state());

        return cv;
    }

    //ContentValues for inserting user records into database
    public ContentValues toUserCV() {
        ContentValues cv = new ContentValues();

        cv.put("vehicle_id", vehicleId());
        cv.put("user_record_id", userRecordId());
        VehicleRecordType.fillContentValues(cv, "record_type", type());
        cv.put("odometer", odometer());
        // The user-record date column takes tranDate(), not date().
        DateColumnsKt.putDate(cv, "date", tranDate());
        DateColumnsKt.putDate(cv, "load_date", loadDate());
        cv.put("details", details());
        cv.put("source", source());
        cv.put("shop_logo_url", shopLogoUrl());
        cv.put("recall_details", recallDetails());
        cv.put("state", state());
        cv.put("comments", comments());

        UserRecordSource userRecordSource = recordSource();
        // The source's state replaces the state put a few lines above, because a later put on the
        // same key wins; without a source, toNullCV supplies the source columns instead.
        if (userRecordSource != null) {
            cv.put("state", userRecordSource.state());
            cv.putAll(userRecordSource.toCV());
        } else {
            cv.putAll(UserRecordSource.toNullCV());
        }

        // User-record rows are always written as displayed.
        cv.put("displayed", 1);
        cv.put("md5", md5());

        return cv;
    }

    /**
     * Basic columns plus vehicle_id and recall_details, with no review columns; displayed is added
     * only for user records and is otherwise left untouched.
     */
    public ContentValues toWithoutReviewCV() {
        ContentValues cv = toBasicDataCV();
        cv.put("vehicle_id", vehicleId());
        cv.put("recall_details", recallDetails());

        //to set displayed boolean if current vehicle record has been marked as user record
        if (isUserRecord()) {
            cv.put("displayed", 1);
        }

        return cv;
    }

    /**
     * Returns false when there is no review; null and empty comments count as equal, so a new ""
     * matches a stored null when the ratings also match.
     */
    public boolean sameReview(int newRating, String newComments) {
        VehicleRecordReviewModel review = review();
        if (review == null) {
            return false;
        }
        boolean isSameComments = (TextUtils.isEmpty(newComments))
                ? TextUtils.isEmpty(review.comments())
                : newComments.equals(review.comments());

        return review.rating() == newRating && isSameComments;
    }

    public boolean hasSource() {
        return !TextUtils.isEmpty(source());
    }

    public boolean hasShopCompCode() {
        return !TextUtils.isEmpty(compCode());
    }

    /**
     * Requires both the active-shop flag and a non-empty comp code.
     */
    public boolean hasActiveShopCompCode() {
        return activeShop() && hasShopCompCode();
    }

    public boolean hasServiceShop() {
        UserRecordSource userRecordSource = recordSource();
        return userRecordSource != null && userRecordSource.hasCompanyName();
    }

    public boolean hasDetails() {
        return !TextUtils.isEmpty(details());
    }

    /**
     * A review whose rating is 0 or less counts as no review.
     */
    public boolean hasReview() {
        VehicleRecordReviewModel recordReview = review();
        return recordReview != null && recordReview.rating() > 0;
    }

    public boolean hasNotes() {
        return !TextUtils.isEmpty(comments());
    }

    public boolean hasRecallDetails() {
        return !TextUtils.isEmpty(recallDetails());
    }

    /**
     * Any nonzero id counts, including the -1 set by the factories and the -2 written by
     * createDeletedRecordCV.
     */
    public boolean isUserRecord() {
        return userRecordId() != 0L;
    }

    /**
     * The match is case-sensitive, so only the exact text "DIY" inside the shop name counts.
     */
    public boolean isSelfServiced() {
        String shopName = getShopName();
        return !TextUtils.isEmpty(shopName) && shopName.contains("DIY");
    }

    /**
     * the shop name is the part of the source before the first line break
     */
    public String getShopName() {
        String source = source();
        if (TextUtils.isEmpty(source)) {
            return null;
        }
        // For example, "Shop A<br/>12 Main St" gives "Shop A"; when the marker is missing or at
        // index 0, the whole source is returned.
        int dash = source.indexOf("<br/>");
        return dash > 0 ? source.substring(0, dash) : source;
    }

    public CharSequence getShopNameFromHtml() {
        // Renders HTML markup inside the shop name, such as entities, into styled text.
        return Html.fromHtml(getShopName());
    }

    /**
     * check if the details say that this record is being updated
     */
    public boolean isRecordMigrating() {
        String details = details();
        // Lower-casing the details first makes the phrase match whatever its case.
        return !TextUtils.isEmpty(details) && details.toLowerCase().contains("we are in the process of updating");
    }

    /**
     * Returns ((approxMonths, approxText), exactText): the age of date() relative to currentDate
     * is written in months and days, and the month count is then turned into a value through
     * percentOfInterval together with miles.
     */
    public Pair<Pair<Integer, String>, String> calculateApproxAndExactTimeSince(Date currentDate, int miles) {
        PrettyTime formatter = new PrettyTime(date());

        // keep only the two time units used for the age text
        for (TimeUnit unit : formatter.getUnits()) {
            if (unit != null && !unit.equals(new Month()) && !unit.equals(new org.ocpsoft.prettytime.units.Day())) {
                // The cached unit list is cleared along with each removal so the formatter does
                // not keep using the list from before the removal.
                formatter.cachedUnits = null;
                formatter.units.remove(unit);
            }
        }
        // The reference is date(); when that is null, the current time stands in for it.
        if (formatter.reference == null) {
            formatter.reference = new Date();
        }

        // split the elapsed time into durations, largest unit first
        List<Duration> timeItemsList = new ArrayList<>();
        // The elapsed time is currentDate minus the reference; each later calculateDuration call
        // splits the remaining delta into the next smaller unit.
        Duration duration = formatter.calculateDuration(currentDate.getTime() - formatter.reference.getTime());
        timeItemsList.add(duration);
        while (true) {
            long delta = ((org.ocpsoft.prettytime.impl.DurationImpl) duration).delta;
            if (0L == delta) {
                break;
            }
            duration = formatter.calculateDuration(delta);
            // The loop stops when nothing is left over or a unit repeats; only precise units are
            // added after the first item.
            if (timeItemsList.size() > 0 && ((org.ocpsoft.prettytime.impl.DurationImpl) timeItemsList.get(timeItemsList.size() - 1)).unit
                    .equals(((org.ocpsoft.prettytime.impl.DurationImpl) duration).unit)) {
                break;
            }
            if (((org.ocpsoft.prettytime.impl.DurationImpl) duration).unit.isPrecise()) {
                timeItemsList.add(duration);
            }
        }
        // At most two items are kept, for example a month item followed by a day item.
        if (timeItemsList.size() > 2) {
            timeItemsList = timeItemsList.subList(0, 2);
        }

        String exactTimeSince;
        if (timeItemsList.isEmpty()) {
            exactTimeSince = formatter.format(new Date());
        } else {
            StringBuilder builder = new StringBuilder();
            // Every item except the last is written unrounded and followed by a space, and the
            // last item uses the rounded format.
            for (int i = 0; i < timeItemsList.size(); i++) {
                Duration timeItem = timeItemsList.get(i);
                TimeFormat timeFormat = formatter.getFormat(((org.ocpsoft.prettytime.impl.DurationImpl) timeItem).unit);
                if (i < timeItemsList.size() - 1) {
                    builder.append(timeFormat.formatUnrounded(timeItem));
                    builder.append(" ");
                } else {
                    builder.append(timeFormat.format(timeItem));
                }
            }
            exactTimeSince = builder.toString();
        }
        exactTimeSince = FormatUtilsKt.capitalizeWords(exactTimeSince);
        Timber.d("calculateApproxAndExactTimeSince: exactAge=%s", exactTimeSince);

        // The quantity of the first item; isMonth checks the exact text for "month" in any case.
        int approxAmount = (int) ((org.ocpsoft.prettytime.impl.DurationImpl) timeItemsList.get(0)).quantity;
        boolean isMonth = exactTimeSince.toLowerCase().contains("month");
        String approxTimeSince;
        // In months, the approximate text is the first item alone, for example "3 Months" when the
        // exact text is "3 Months 12 Days"; otherwise it is the exact text, or "1 Day" when the
        // quantity is not positive.
        if (isMonth && approxAmount > 0) {
            Duration firstTimeUnit = timeItemsList.get(0);
            approxTimeSince = firstTimeUnit == null ? formatter.format(new Date())
                    : formatter.getFormat(((org.ocpsoft.prettytime.impl.DurationImpl) firstTimeUnit).unit).formatUnrounded(firstTimeUnit);
            approxTimeSince = FormatUtilsKt.capitalizeWords(approxTimeSince);
        } else {
            approxTimeSince = approxAmount > 0 ? exactTimeSince : "1 Day";
        }
        // Ages not measured in months pass 0 to percentOfInterval.
        approxAmount = !isMonth ? 0 : approxAmount;

        //Approximation for calculate months
        int approxMonths = EntitiesUtils.INSTANCE.percentOfInterval(approxAmount, miles);

        return new Pair<>(new Pair<>(approxMonths, approxTimeSince), exactTimeSince);
    }

    /**
     * Returns null unless the given odometer is past the recorded one; for example, 52000 against
     * 50000 gives 2000, formatted with its unit, paired with the percentDriven result limited by
     * monthsLimit.
     */
    public Pair<Integer, String> calculateMilesDrivenSince(Context context, int odometer,
                                                           boolean isKilometer, int monthsLimit) {
        int milesApart = odometer - odometer();
        if (milesApart > 0) {
            String formattedMiles = EntitiesUtils.formatMileageWithUnit(context, milesApart, isKilometer);
            int approxMiles = EntitiesUtils.INSTANCE.percentDriven(odometer, odometer(), monthsLimit);
            return new Pair<>(approxMiles, formattedMiles);
        }
        return null;
    }

    /**
     * User records are identified by userRecordId, and all other records by vhdbRecordId.
     */
    public long userRecordOrVhdbId() {
        return isUserRecord() ? userRecordId() : vhdbRecordId();
    }

    /**
     * A blank service record turned into basic columns with null or zero values, used when no
     * record is embedded.
     */
    public static ContentValues toBasicEmptyDataCV() {
        VehicleRecord emptyRecord = VehicleRecord.create(0L, VehicleRecordType.service,
                null, null, null,
                null, false, null);
        return emptyRecord.toBasicDataCV();
    }

    public static VehicleRecord create(Cursor cursor) {
        return AutoValue_VehicleRecord.createFromCursor(cursor);
    }

    /**
     * Reads only the basic columns, by name; getColumnIndexOrThrow throws IllegalArgumentException
     * when one is missing, while receipt_no is optional and falls back to 0.
     */
    public static VehicleRecord createWithBasicData(Cursor cursor) {
        long recordId = cursor.getLong(cursor.getColumnIndexOrThrow("record_id"));
        long userRecordId = cursor.getLong(cursor.getColumnIndexOrThrow("user_record_id"));
        VehicleRecordType type = VehicleRecordType.createFromCursor(cursor, "record_type");
        Date date = DateColumnsKt.readDate(cursor, "date");
        boolean displayed = false;
        String compCode = cursor.getString(cursor.getColumnIndexOrThrow("comp_code"));
        int odometer = cursor.getInt(cursor.getColumnIndexOrThrow("odometer"));
        String details = cursor.getString(cursor.getColumnIndexOrThrow("details"));
        String source = cursor.getString(cursor.getColumnIndexOrThrow("source"));
        String comments = cursor.getString(cursor.getColumnIndexOrThrow("comments"));
        boolean recall = false;
        VehicleRecordReview reviewModel = null;
        String vhdbId = cursor.getString(cursor.getColumnIndexOrThrow("vhdbid"));
        boolean activeShop = cursor.getInt(cursor.getColumnIndexOrThrow("active_shop")) != 0;
        String shopLogoUrl = cursor.getString(cursor.getColumnIndexOrThrow("shop_logo_url"));
        long vhdbRecordId = cursor.getLong(cursor.getColumnIndexOrThrow("vhdb_record_id"));
        String state = cursor.getString(cursor.getColumnIndexOrThrow("state"));

        int colIndex = cursor.getColumnIndex("receipt_no");
        int receiptNo = colIndex == -1 ? 0 : cursor.getInt(colIndex);

        // displayed, recall and review are fixed to false, false and null because the basic
        // columns do not hold them.
        return create(recordId, userRecordId, type, date, displayed, compCode, 0L, odometer, details, source, null,
                comments, recall, reviewModel, vhdbId, activeShop, shopLogoUrl, vhdbRecordId, state, receiptNo);
    }

    /**
     * The insert runs when the Observable is subscribed and emits true when the resolver returns a
     * row Uri.
     */
    public static Observable<Boolean> insert(final VehicleRecord record, final Context context) {
        return Observable.create(subscriber -> {
            try {
                Uri vehicleRecordListUri = VehicleContentProvider.vehicleRecordsUri(record.vehicleId());
                Uri uri = context.getContentResolver().insert(vehicleRecordListUri, record.toCV());

                // Nothing is emitted once the subscriber has disposed.
                if (!subscriber.isDisposed()) {
                    subscriber.onNext(uri != null);
                    subscriber.onComplete();
                }
            } catch (IllegalArgumentException e) {
                // An IllegalArgumentException from the resolver becomes an error event unless the
                // subscriber has already disposed.
                if (!subscriber.isDisposed()) {
                    subscriber.onError(e);
                }
            }
        });
    }

    public static Observable<Boolean> update(final VehicleRecord record, final ContentValues cv, final Context context) {
        return Observable.create(subscriber -> {
            try {
                // User records are matched by user_record_id and others by vhdbid, both within the
                // record's vehicle_id; the Observable emits true when at least one row changed.
                String where = record.isUserRecord()
                        ? "user_record_id = ?"
                        : "vhdbid = ?";
                String whereArg = record.isUserRecord()
                        ? String.valueOf(record.userRecordId())
                        : String.valueOf(record.vhdbId());
                Uri vehicleRecordListUri = VehicleContentProvider.vehicleRecordsUri(record.vehicleId());
                int updatedCount = context.getContentResolver().update(vehicleRecordListUri, cv,
                        "vehicle_id = " + record.vehicleId() + " AND " + where, new String[]{whereArg});

                Timber.d("VehicleRecord.update %s", updatedCount);

                if (!subscriber.isDisposed()) {
                    subscriber.onNext(updatedCount != 0);
                    subscriber.onComplete();
                }
            } catch (IllegalArgumentException e) {
                if (!subscriber.isDisposed()) {
                    subscriber.onError(e);
                }
            }
        });
    }

    public static Observable<Boolean> delete(final VehicleRecord record, final Context context) {
        return Observable.create(subscriber -> {
            try {
                // Deletes the single row addressed by the vehicle id and the local id; emits true
                // when any row was removed.
                int deletedCount = context.getContentResolver().delete(VehicleContentProvider.vehicleRecordUri(record.vehicleId(), record.localId()), null, null);
                if (!subscriber.isDisposed()) {
                    subscriber.onNext(deletedCount > 0);
                    subscriber.onComplete();
                }
            } catch (IllegalArgumentException e) {
                if (!subscriber.isDisposed()) {
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Marks a row as deleted with user_record_id -2; because that value is nonzero, such rows
     * still count as user records.
     */
    public static ContentValues createDeletedRecordCV() {
        ContentValues cv = new ContentValues();
        cv.put("user_record_id", -2L);
        return cv;
    }

    /**
     * Empty or null comments are stored as SQL NULL instead of an empty string.
     */
    public static ContentValues createCfxRecordNotesCV(String comments) {
        ContentValues cv = new ContentValues();
        if (TextUtils.isEmpty(comments)) {
            cv.putNull("comments");
        } else {
            cv.put("comments", comments);
        }
        return cv;
    }

    /**
     * A null id clears the column, and any other value is stored as given.
     */
    public static ContentValues createVhdbRecordIdCV(Long vhdbRecordId) {
        ContentValues cv = new ContentValues();
        if (vhdbRecordId != null) {
            cv.put("vhdb_record_id", vhdbRecordId);
        } else {
            cv.putNull("vhdb_record_id");
        }
        return cv;
    }

    /**
     * Lets a record be read from and written to basic columns embedded in another cursor row;
     * columnName is ignored, and a record with a null date is treated as no record in both
     * directions.
     */
    public static class BasicColumnAdapter implements com.gabrielittner.auto.value.cursor.ColumnTypeAdapter<VehicleRecord> {

        @Override
        public VehicleRecord fromCursor(Cursor cursor, String columnName) {
            VehicleRecord record = createWithBasicData(cursor);
            return record.date() == null ? null : record;
        }

        @Override
        public void toContentValues(ContentValues cv, String columnName, VehicleRecord r) {
            if (r == null || r.date() == null) {
                cv.putAll(toBasicEmptyDataCV());
            } else {
                cv.putAll(r.toBasicDataCV());
            }
        }
    }

    /**
     * Reads a record laid out by writeToParcel, through CREATOR.
     */
    public static VehicleRecord create(Parcel parcel) {
        return AutoValue_VehicleRecord.CREATOR.createFromParcel(parcel);
    }

    /**
     * A leading int flags presence: toParcel writes 1 before the record or 0 alone, and fromParcel
     * returns null for any flag other than 1, so both methods must keep this order.
     */
    public static class ParcelAdapter implements com.ryanharter.auto.value.parcel.TypeAdapter<VehicleRecord> {

        @Override
        public VehicleRecord fromParcel(Parcel parcel) {
            boolean nullRecord = parcel.readInt() != 1;
            return nullRecord ? null : create(parcel);
        }

        @Override
        public void toParcel(VehicleRecord record, Parcel parcel) {
            if (record == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                record.writeToParcel(parcel, 0);
            }
        }
    }
}
