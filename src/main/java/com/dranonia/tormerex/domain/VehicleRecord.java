/*
 * Holds one service, recall or registration entry of a vehicle and moves it between four forms:
 * Gson JSON through the serialized names, an Android Parcel, ContentValues for the record table,
 * and a Cursor row read back by a constructor. JSON data arrives as RecordDetail arrays and an
 * odometer string, while records built on the device carry a UserRecordSource and a
 * VehicleRecordOperation array. getDetails, getSource and getOdometer turn whichever form is
 * present into the flat string and int values that the parcel and database writers store. These
 * derived values are cached on first use, and the cursor and parcel readers fill the caches
 * directly instead of the arrays, so writeToParcel and readFromParcel must keep the same field
 * order.
 */
package com.dranonia.tormerex.domain;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.BaseColumns;

import com.dranonia.tormerex.service.OperationState;
import com.dranonia.tormerex.util.EditTextUtils;
import com.dranonia.tormerex.util.StringBuilderUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Date;

public class VehicleRecord implements Parcelable, BaseColumns, ResponseWithMD5, Serializable {

    //User record id is not set for offline added records, this is -1
    public static final long OFFLINE_USER_RECORD_ID = -1;

    //User record id for dranonia records
    public static final long DRANONIA_RECORD_ID = 0;

    public long recordId;

    public long userRecordId;

    public Type type;

    public Date date;

    public String compCode;

    private boolean activeShop;

    public boolean displayed;

    @SerializedName(value = "odometer")
    private String odometerString;

    /**
     * Parsed odometer; 0 means not parsed yet, so getOdometer parses odometerString again while
     * this stays 0.
     */
    private int odometerValueCache = 0;

    @SerializedName(value = "details")
    private RecordDetail[] details;

    /**
     * Flattened details text; once set, getDetails returns it unchanged even if details,
     * recordDetails or comments change later. Being transient, neither Gson nor Java serialization
     * carries it.
     */
    private transient String detailsStringCache;

    @SerializedName(value = "source")
    private RecordDetail[] source;

    private transient String sourceStringCache;

    /**
     * Filled only from a cursor row or a parcel; fillContentValuesWithoutReview derives the URL
     * column from details instead of reading this field.
     */
    private transient String url;

    /**
     * Row _ID in the local record table, read by the cursor constructor; 0 until then.
     */
    public transient long localId;

    public transient long vehicleId;

    public UserRecordSource recordSource;

    public String comments;

    public Date loadDate;

    public VehicleRecordOperation[] recordDetails;

    /**
     * Stored as the DATE column by fillUserContentValues; both constructors that set it take it
     * from date.
     */
    public Date tranDate;

    public long id;

    public OperationState userRecordState;

    public String vhdbId;

    /**
     * Transient for Gson and Java serialization, yet fillUserContentValues stores it in the MD5
     * column and a full cursor read restores it.
     */
    private transient String md5;
    public boolean eligibleForReview;
    public Review review;

    private static final UserRecordSource emptyRecordSource = new UserRecordSource(); //used when writing to db, to clear record source fields

    public static final String TABLE_NAME = "record";

    public static final String DEFAULT_SORT_ORDER = "date DESC";

    public static final String VEHICLE_ID = "vehicle_id";
    public static final String RECORD_ID = "record_id";
    public static final String USER_RECORD_ID = "user_record_id";
    public static final String TYPE = "record_type";
    public static final String DATE = "date";
    public static final String COMP_CODE = "comp_code";
    public static final String ACTIVE_SHOP = "active_shop";
    public static final String DISPLAYED = "displayed";
    public static final String ODOMETER = "odometer";
    public static final String DETAILS = "details";
    public static final String SOURCE = "source";
    public static final String LOAD_DATE = "load_date";
    public static final String USER_RECORD_STATE = "user_record_state";
    public static final String MD5 = "md5";
    public static final String VHDBID = "vhdbid";
    public static final String ELIGIBLE_FOR_REVIEW = "eligible_for_review";

    public static final String URL = "url";
    public static final String COMMENTS = "comments";

    private static final long serialVersionUID = 6686998774124317897L;

    /**
     * Delegates each createFromParcel call to the Parcel constructor.
     */
    public static final Creator<VehicleRecord> CREATOR = new VehicleRecordCreator();

    public VehicleRecord() {
    }

    public VehicleRecord(Parcel parcel) {
        readFromParcel(parcel);
    }

    /**
     * Records made here get userRecordId OFFLINE_USER_RECORD_ID, so both isOfflineUserRecord and
     * isUserRecord are true; tranDate starts as the same Date object as date.
     */
    public VehicleRecord(long vehicleId, Type type, Date date, int odometer, UserRecordSource source, String comments,
                         Date loadDate, boolean displayed) {
        //Master constructor
        this.userRecordId = OFFLINE_USER_RECORD_ID;
        this.vehicleId = vehicleId;
        this.type = type;
        this.date = date;
        this.tranDate = this.date;
        this.loadDate = loadDate;
        setOdometer(odometer);
        this.recordSource = source;
        this.comments = comments;
        this.displayed = displayed;
    }

    /**
     * Delegates to the constructor above, then attaches the operations that getDetails flattens
     * when there is no details array.
     */
    public VehicleRecord(long mVehicleId, Type mType, Date mDate, int mOdometer,
                         UserRecordSource mSource, VehicleRecordOperation[] mOperations, String mComments,
                         Date mLoadDate, boolean displayed) {

        this(mVehicleId, mType, mDate, mOdometer, mSource, mComments, mLoadDate, displayed);
        this.recordDetails = mOperations;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Details and source go out as their flattened strings, not as arrays, and fields such as
     * compCode, activeShop, displayed, loadDate, tranDate, userRecordState and md5 are not
     * written, so they come back as defaults after a round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeLong(recordId);
        dest.writeLong(userRecordId);

        // Type travels as its ordinal and is rebuilt with Type.valueOf(int), so both sides depend
        // on the enum declaration order.
        dest.writeInt(type.ordinal());
        if (date != null) {
            dest.writeByte((byte) 1);
            dest.writeLong(date.getTime());
        } else {
            dest.writeByte((byte) 0);
        }

        // Goes through getOdometer so an odometerString not yet parsed is parsed before writing.
        dest.writeInt(getOdometer());

        dest.writeString(getDetails());
        dest.writeString(getSource());
        dest.writeString(url);

        dest.writeLong(localId);
        dest.writeLong(vehicleId);

        dest.writeParcelableArray(recordDetails, flags);

        dest.writeParcelable(recordSource, flags);
        dest.writeString(comments);
        dest.writeByte((byte) (eligibleForReview ? 1 : 0));
        dest.writeString(vhdbId);
        dest.writeParcelable(review, flags);
    }

    private void readFromParcel(Parcel parcel) {
        recordId = parcel.readLong();
        userRecordId = parcel.readLong();
        type = Type.valueOf(parcel.readInt());
        // Only a flag byte of 1 is followed by a long; otherwise no long is read and date stays
        // null.
        if (parcel.readByte() == 1) {
            date = new Date(parcel.readLong());
        }

        setOdometer(parcel.readInt());

        // The strings fill the caches and leave details and source null, so getDetails and
        // getSource return these strings as they are.
        detailsStringCache = parcel.readString();
        sourceStringCache = parcel.readString();
        url = parcel.readString();
        localId = parcel.readLong();
        vehicleId = parcel.readLong();
        Parcelable[] operations = parcel.readParcelableArray(MotorOperation.class.getClassLoader());
        // The array comes back typed as Parcelable[], so it is copied into a
        // VehicleRecordOperation[]; a null array stays null.
        recordDetails = operations == null ? null
                : Arrays.copyOf(operations, operations.length, VehicleRecordOperation[].class);

        recordSource = parcel.readParcelable(UserRecordSource.class.getClassLoader());

        comments = parcel.readString();
        eligibleForReview = parcel.readByte() == 1;
        vhdbId = parcel.readString();
        review = parcel.readParcelable(Review.class.getClassLoader());
    }

    /**
     * build content values for content provider, including the review
     */
    public ContentValues fillContentValues(ContentValues values) {
        // The base columns come first, then the review flag and review columns.
        fillContentValuesWithoutReview(values);
        values.put(ELIGIBLE_FOR_REVIEW, eligibleForReview ? 1 : 0);
        // hasReview is false both for a missing review and for one in DELETING state, and both
        // cases write null review columns.
        if (hasReview()) {
            review.fillContentValues(values);
        } else {
            Review.putNullReviewContentValues(values);
        }
        return values;
    }

    public ContentValues fillContentValuesWithoutReview(ContentValues values) {
        values.put(RECORD_ID, recordId);
        values.put(USER_RECORD_ID, userRecordId);
        values.put(VEHICLE_ID, vehicleId);
        // A null type is stored as the ordinal of service, which is 0.
        values.put(TYPE, type == null ? Type.service.ordinal() : type.ordinal());
        values.put(COMP_CODE, compCode);
        values.put(ACTIVE_SHOP, activeShop);
        values.put(DISPLAYED, displayed);
        values.put(DATE, date != null ? date.getTime() : null);

        // The URL column takes the first detail href longer than four characters; for hrefs null,
        // "abc" and "/doc/1" it gets "/doc/1". If none qualifies, the URL key is not put at all.
        if (details != null) {
            for (RecordDetail detail : details) {
                if (detail.href != null && detail.href.length() > 4) {
                    values.put(VehicleRecord.URL, detail.href);
                    break;
                }
            }
        }

        // Odometer, details and source come from the getters, so the values parsed or flattened
        // from the JSON arrays are the ones stored.
        values.put(ODOMETER, getOdometer());
        values.put(DETAILS, getDetails());
        values.put(SOURCE, getSource());
        values.put(VHDBID, vhdbId);
        return values;
    }

    /**
     * build content values for user records
     */
    public ContentValues fillUserContentValues(ContentValues values) {
        // For user records the DATE column comes from tranDate rather than date, and load date,
        // source fields, comments, state and md5 are added, while recordId, compCode, activeShop
        // and URL are not put.
        values.put(VEHICLE_ID, vehicleId);
        values.put(USER_RECORD_ID, userRecordId);
        values.put(TYPE, type == null ? Type.service.ordinal() : type.ordinal());
        values.put(DISPLAYED, displayed);

        values.put(ODOMETER, getOdometer());
        values.put(DATE, tranDate != null ? tranDate.getTime() : null);

        //TODO be aware about if all user record has load date?
        values.put(LOAD_DATE, loadDate != null ? loadDate.getTime() : null);

        if (recordSource != null) {
            recordSource.fillContentValues(values);
        } else {
            emptyRecordSource.fillContentValues(values);
        }

        values.put(DETAILS, getDetails());
        values.put(SOURCE, getSource());
        values.put(COMMENTS, comments);
        // A null state is stored as SQL NULL; otherwise its ordinal, which the cursor constructor
        // turns back with OperationState.valueOf(int).
        values.put(USER_RECORD_STATE, userRecordState != null ? userRecordState.ordinal() : null);
        values.put(MD5, md5);

        return values;
    }

    /**
     * Reads one record row; with full set, the eligibility, vhdbid, review, user source, comments,
     * load date, state and md5 columns are read too and must be in the cursor, as
     * getColumnIndexOrThrow throws IllegalArgumentException for a missing column.
     */
    public VehicleRecord(Cursor cursor, boolean full) {
        localId = cursor.getLong(cursor.getColumnIndexOrThrow(_ID));
        vehicleId = cursor.getLong(cursor.getColumnIndexOrThrow(VEHICLE_ID));
        recordId = cursor.getLong(cursor.getColumnIndexOrThrow(RECORD_ID));
        userRecordId = cursor.getLong(cursor.getColumnIndexOrThrow(USER_RECORD_ID));

        type = Type.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow(TYPE)));
        compCode = cursor.getString(cursor.getColumnIndexOrThrow(COMP_CODE));
        activeShop = cursor.getInt(cursor.getColumnIndexOrThrow(ACTIVE_SHOP)) != 0;
        displayed = cursor.getInt(cursor.getColumnIndexOrThrow(DISPLAYED)) != 0;

        // The date is kept as epoch milliseconds; reading it as text makes a NULL column come back
        // as null instead of 0, and Long.parseLong turns the text back into a number for the Date.
        String dateStr = cursor.getString(cursor.getColumnIndex(DATE));
        date = dateStr == null ? null : new Date(Long.parseLong(dateStr));

        setOdometer(cursor.getInt(cursor.getColumnIndexOrThrow(ODOMETER)));
        url = cursor.getString(cursor.getColumnIndexOrThrow(VehicleRecord.URL));
        // As with the parcel, the flattened strings go straight into the caches and the arrays
        // stay null.
        detailsStringCache = cursor.getString(cursor.getColumnIndexOrThrow(DETAILS));
        sourceStringCache = cursor.getString(cursor.getColumnIndexOrThrow(SOURCE));

        if (full) {
            eligibleForReview = cursor.getInt(cursor.getColumnIndexOrThrow(ELIGIBLE_FOR_REVIEW)) == 1;
            vhdbId = cursor.getString(cursor.getColumnIndexOrThrow(VHDBID));

            review = Review.createFromCursor(cursor);

            recordSource = UserRecordSource.createFromCursor(cursor);
            comments = cursor.getString(cursor.getColumnIndexOrThrow(COMMENTS));

            //TODO be aware about if all user record has load date?
            loadDate = new Date(cursor.getLong(cursor.getColumnIndexOrThrow(LOAD_DATE)));
            // A separate copy of date, matching what fillUserContentValues stored in DATE from
            // tranDate.
            tranDate = date == null ? null : new Date(date.getTime());

            userRecordState = OperationState.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow(USER_RECORD_STATE)));
            md5 = cursor.getString(cursor.getColumnIndexOrThrow(MD5));
        }
    }

    // ------------------------
    // Getters and setters
    // ------------------------

    public int getOdometer() {
        // Parses only while the cache is 0; after EditTextUtils.toInt returns a nonzero value,
        // later calls return the cache without parsing, while a result of 0 makes each call parse
        // again.
        if (odometerValueCache == 0 && odometerString != null) {
            setOdometer(EditTextUtils.toInt(odometerString));
        }

        return this.odometerValueCache;
    }

    /**
     * Only sets the cache; odometerString keeps its value, so setting 0 lets the next getOdometer
     * parse that string again.
     */
    public void setOdometer(int odometerValue) {
        this.odometerValueCache = odometerValue;
    }

    public String getSource() {
        // JSON source entries take priority: each entry appends itself, with a StringBuilderUtils
        // separator between entries.
        if (sourceStringCache == null && source != null) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < source.length; i++) {
                if (i > 0) {
                    StringBuilderUtils.appendSeparator(stringBuilder);
                }
                source[i].appendTo(stringBuilder);
            }

            sourceStringCache = stringBuilder.toString();

        } else if (sourceStringCache == null && recordSource != null) {
            StringBuilder stringBuilder = new StringBuilder();
            boolean hasState = recordSource.hasState();

            if (recordSource.hasCompanyName()) {
                stringBuilder.append(recordSource.companyName);
                if (recordSource.hasCity() || hasState) {
                    StringBuilderUtils.appendSeparator(stringBuilder);
                }
            }

            if (recordSource.hasCity()) {
                stringBuilder.append(recordSource.city);
                if (hasState) {
                    StringBuilderUtils.appendSpace(stringBuilder.append(","));
                }
            }

            if (hasState) {
                stringBuilder.append(recordSource.state);
            }
            sourceStringCache = stringBuilder.toString();
        }
        // Null when there are neither source entries nor a recordSource and nothing was cached.
        return sourceStringCache;
    }

    public String getDetails() {
        // JSON details take priority, joined the same way as source entries.
        if (detailsStringCache == null && details != null) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < details.length; i++) {
                if (i > 0) {
                    StringBuilderUtils.appendSeparator(stringBuilder);
                }
                details[i].appendTo(stringBuilder);
            }

            detailsStringCache = stringBuilder.toString();

        } else if (detailsStringCache == null && recordDetails != null) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < recordDetails.length; i++) {
                if (i > 0) {
                    StringBuilderUtils.appendSeparator(stringBuilder);
                }
                StringBuilderUtils.appendSpace(stringBuilder.append(recordDetails[i].operationTypeDescription));
                stringBuilder.append(recordDetails[i].operationName);
            }

            // Comments are added only on this operations path and only when not empty: two
            // separators, then "Comments:", a third separator, then the text.
            if (comments != null && !comments.isEmpty()) {
                StringBuilderUtils.appendSeparator(stringBuilder);
                StringBuilderUtils.appendSeparator(stringBuilder);
                StringBuilderUtils.appendSeparator(stringBuilder.append("Comments:"));
                stringBuilder.append(comments);
            }
            detailsStringCache = stringBuilder.toString();
        }
        return detailsStringCache;
    }

    public String getUrl() {
        return url;
    }

    public boolean isUserRecord() {
        // Any id other than DRANONIA_RECORD_ID counts, so offline records with -1 are user records
        // too.
        return this.userRecordId != DRANONIA_RECORD_ID;

    }

    public boolean isOfflineUserRecord() {
        return this.userRecordId == OFFLINE_USER_RECORD_ID;
    }

    // ------------------------
    // Object overrides
    // ------------------------

    @Override
    public String toString() {

        return "VehicleRecord [recordId=" + recordId + ", userRecordId=" + userRecordId
                + ", type=" + type + ", date=" + date + ", compCode=" + compCode
                + ", activeShop=" + activeShop + ", displayed=" + displayed
                + ", odometerString=" + odometerString + ", odometerValueCache=" + odometerValueCache
                + ", details=" + Arrays.toString(details) + ", detailsStringCache="
                + detailsStringCache + ", source=" + Arrays.toString(source)
                + ", sourceStringCache=" + sourceStringCache + ", url=" + url + ", localId="
                + localId + ", vehicleId=" + vehicleId + ", recordSource=" + recordSource
                + ", comments=" + comments + ", loadDate=" + loadDate + ", recordDetails="
                + Arrays.toString(recordDetails) + ", tranDate=" + tranDate + ", id=" + id
                + ", userRecordState=" + userRecordState + ", md5=" + md5 + ", eligibleForReview="
                + eligibleForReview + ", review=" + review + ", vhdbId=" + vhdbId + "]";
    }

    @Override
    public String getMD5() {
        return md5;
    }

    @Override
    public void setMD5(String md5) {
        this.md5 = md5;
    }

    public String getShopName() {
        // Returns the text before the first "<br/>" of getSource(); for "Shop<br/>Town" that is
        // "Shop", and if the marker is missing or at index 0 the whole string is returned.
        String shopSource = getSource();
        if (shopSource == null) {
            return null;
        }
        int i = shopSource.indexOf("<br/>");
        return i > 0 ? shopSource.substring(0, i) : shopSource;
    }

    public boolean hasReview() {
        return review != null && review.reviewState != OperationState.DELETING;
    }

    public boolean hasActiveShopCompCode() {
        return activeShop && compCode != null;
    }

    /**
     * Values are stored and parceled by ordinal, so reordering or inserting constants changes how
     * existing rows and parcels are read.
     */
    public enum Type {
        service,
        recall,
        registration;

        private static Type[] values = Type.class.getEnumConstants();

        /**
         * Indexes the constants in declaration order, so 0 is service, 1 recall and 2
         * registration; any other number throws ArrayIndexOutOfBoundsException.
         */
        public static Type valueOf(int pos) {
            return values[pos];
        }
    }
}
