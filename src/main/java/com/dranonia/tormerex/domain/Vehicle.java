/*
 * Models a consumer vehicle and converts it between a row of the vehicle table, Android Parcels
 * and display text. The Cursor constructor, fillContentValues and fillContentValuesOnlyBasic all
 * use the column-name constants, while writeToParcel and readFromParcel must keep one field order
 * between them. Enum values are stored as ordinals in both rows and parcels and are turned back
 * into constants through the int valueOf methods, so declaration order fixes what a stored number
 * means. The photo server id is either loaded directly or taken lazily from the first attached
 * photo, and several predicates combine it with the operation states to answer display questions.
 */
package com.dranonia.tormerex.domain;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.BaseColumns;

import com.dranonia.tormerex.service.OperationState;

import java.util.Arrays;

/**
 * POJO class representing a Consumer vehicle.
 *
 */
public class Vehicle implements Parcelable, BaseColumns {
  
  public static final String TABLE_NAME = "vehicle";
  /**
   * _ID comes from BaseColumns, so rows sort by id ascending.
   */
  public static final String DEFAULT_SORT_ORDER = _ID + " ASC"; // The default sort order for this table
  
  public static final String VIN = "vin";
  public static final String MAKE = "make";
  public static final String MODEL = "model";
  public static final String YEAR = "year";
  public static final String NICKNAME = "nickname";
  public static final String SOCIAL_SHARING_DESCRIPTION = "socialSharingDescription";
  public static final String ODO_MILEAGE = "odoMileage";
  public static final String ODO_SOURCE = "odoSource";
  public static final String NBR_RECALLS = "nbrRecalls";
  public static final String POSTAL_CODE = "postalCode";
  public static final String ERROR_MSG = "errorMsg";
  
  public static final String LAST_UPDATE_TIME = "lastUpdateTime";

  /*
   * Operation states for the various background operations.
   */
  public static final String ODO_STATE = "odoState";
  /**
   * Column names for the per-field operation states; VehicleField uses the same strings as its
   * status fields.
   */
  public static final String NICKNAME_STATE = "nicknameState";
  public static final String POSTAL_CODE_STATE = "postalCodeState";
  /**
   * Returned by getYMM in place of year, make and model when isUnknownType holds.
   */
  private static final String VEHICLE_UNKNOWN_TYPE_NAME = "Vehicle: Unknown Type";
  /**
   * A make equal to this string marks the vehicle as unknown type in isUnknownType.
   */
  private static final String UNKNOWN_TYPE = "Unknown Type";

  
  public static final String VEHICLE_STATE = "vehicle_state";
  /* If PHOTO_SERVER_ID is non-0 then photo is present on the server. */
  public static final String PHOTO_SERVER_ID = "photo_server_id";
  public static final String PHOTO_STATE = "photoState";
  
  public static final String SSI_STATE = "ssiState"; // Submodel Selector
  public static final String SUBMODEL_ENGINE_BASE_ID = "submodelEngineBaseId";
  public static final String SUBMODEL_ENGINE_DESIGNATION_ID = "submodelEngineDesignationId";
  public static final String SUBMODEL_ID = "submodelId";
  public static final String SUBMODEL_SELECTED = "submodelSelected";
  public static final String ALERT_COUNT = "alert_count"; // Total number of alerts
  public static final String RECALL_DATA_DISPLAYABLE = "recallDataDislayable";
  
  
  public long id;
  public String vin;
  public String make;
  public String model;
  public String year;
  public String socialSharingDescription;
  public String nickname;
  /**
   * Filled lazily from {@link #vehiclePhotos} by {@link #getPhotoServerId()}.
   */
  private transient Long photoServerId;
  
  /**
   * Read only by getPhotoServerId and toString; neither the parcel nor the content values carry
   * the array itself.
   */
  private VehiclePhoto[] vehiclePhotos;
  
  public OdoSourceType lastOdoSource;
  public int numberOfRecallRecords;
  public int alertCount;
  public String postalCode;
  public int estimatedCurrentMileage;
  public transient OperationState odoState;
  public transient OperationState nicknameState;
  public transient OperationState postalCodeState;
  public transient OperationState submodelState;
  public transient OperationState photoState;
  public transient OperationState vehicleState;
  
  public transient String errorMsg;
  
  public transient long lastUpdateTime;
  
  public boolean submodelSelected;
  public boolean recallDataDisplayable;
  
  /**
   * The cursor constructor always builds one from the three submodel columns; parcels mark whether
   * it is present with a flag byte.
   */
  public ServiceScheduleIdentifier serviceScheduleIdentifier;
  

  public static final Parcelable.Creator<Vehicle> CREATOR
  = new Parcelable.Creator<Vehicle>() {

      @Override
      public Vehicle createFromParcel(Parcel in) {
        return new Vehicle(in);
      }

      public Vehicle[] newArray(int size) {
        return new Vehicle[size];
      }
  };

  /**
   * Creates an instance from a parcel.
   */
  private Vehicle(Parcel in){
      readFromParcel(in);
  }
  
  public Vehicle() {
    super();
  }


  /**
   * Parse vehicle from SQL cursor.
   * @param cursor SQL cursor
   */
  public Vehicle(Cursor cursor) {
    // Each getColumnIndexOrThrow throws IllegalArgumentException when the cursor lacks that
    // column, so the query's projection must include every column read here.
    id = cursor.getLong(cursor.getColumnIndexOrThrow(_ID));
    vin = cursor.getString(cursor.getColumnIndexOrThrow(VIN));
    make = cursor.getString(cursor.getColumnIndexOrThrow(MAKE));
    model = cursor.getString(cursor.getColumnIndexOrThrow(MODEL));
    year = cursor.getString(cursor.getColumnIndexOrThrow(YEAR));
    nickname = cursor.getString(cursor.getColumnIndexOrThrow(NICKNAME));
    socialSharingDescription = cursor.getString(cursor.getColumnIndexOrThrow(SOCIAL_SHARING_DESCRIPTION));
    estimatedCurrentMileage = cursor.getInt(cursor.getColumnIndexOrThrow(ODO_MILEAGE));
    // Turns the stored ordinal back into the enum: for example 1 gives USER, and a value outside
    // 0..1 throws ArrayIndexOutOfBoundsException.
    lastOdoSource = OdoSourceType.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow(ODO_SOURCE)));
    numberOfRecallRecords = cursor.getInt(cursor.getColumnIndexOrThrow(NBR_RECALLS));
    alertCount = cursor.getInt(cursor.getColumnIndexOrThrow(ALERT_COUNT));
    postalCode = cursor.getString(cursor.getColumnIndexOrThrow(POSTAL_CODE));
    odoState = OperationState.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow(ODO_STATE)));
    nicknameState = OperationState.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow(NICKNAME_STATE)));
    postalCodeState = OperationState.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow(POSTAL_CODE_STATE)));
    submodelState = OperationState.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow(SSI_STATE)));
    photoState = OperationState.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow(PHOTO_STATE)));
    vehicleState = OperationState.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow(VEHICLE_STATE)));
    errorMsg = cursor.getString(cursor.getColumnIndexOrThrow(ERROR_MSG));
    // Booleans are stored as integers, and only 1 reads as true.
    submodelSelected = cursor.getInt(cursor.getColumnIndexOrThrow(SUBMODEL_SELECTED)) == 1;
    serviceScheduleIdentifier = new ServiceScheduleIdentifier(cursor.getLong(cursor.getColumnIndexOrThrow(SUBMODEL_ENGINE_BASE_ID)),
                                                              cursor.getLong(cursor.getColumnIndexOrThrow(SUBMODEL_ENGINE_DESIGNATION_ID)),
                                                              cursor.getLong(cursor.getColumnIndexOrThrow(SUBMODEL_ID)));
    // Setting the cached id here, even to 0, means getPhotoServerId never consults vehiclePhotos
    // for this instance.
    photoServerId = cursor.getLong(cursor.getColumnIndexOrThrow(PHOTO_SERVER_ID));
    lastUpdateTime = cursor.getLong(cursor.getColumnIndex(LAST_UPDATE_TIME));
    recallDataDisplayable = (cursor.getInt(cursor.getColumnIndexOrThrow(RECALL_DATA_DISPLAYABLE)) == 1);
  }
  
  /**
   * Copies only VIN, make, model and year; every other field keeps its default of 0, false or
   * null.
   */
  public Vehicle (long id, LookupVehicle vehicle) {
    this.id = id;
    this.vin = vehicle.vin;
    this.make = vehicle.make;
    this.model = vehicle.model;
    this.year = vehicle.year;
  }
  /*
   * Methods needed to support android.os.Parcelable
   */

  public int describeContents(){
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
      // The field order here must match readFromParcel exactly, because a Parcel carries no field
      // names.
      dest.writeLong(id);
      dest.writeString(vin);
      dest.writeString(make);
      dest.writeString(model);
      dest.writeString(year);
      dest.writeString(nickname);
      dest.writeString(socialSharingDescription);
      dest.writeInt(estimatedCurrentMileage);
      // A nullable value is written as a flag byte: 1 followed by the ordinal, or 0 alone. For
      // example, a null odoState writes just 0, and readFromParcel then skips the int and leaves
      // the field null.
      if (lastOdoSource != null) {
        dest.writeByte((byte) 1);
        dest.writeInt(lastOdoSource.ordinal());
      } else {
        dest.writeByte((byte) 0);
      }
      dest.writeInt(numberOfRecallRecords);
      dest.writeInt(alertCount);
      dest.writeString(postalCode);

      if (odoState != null) {
        dest.writeByte((byte) 1);
        dest.writeInt(odoState.ordinal());
      } else {
        dest.writeByte((byte) 0);
      }
      if (nicknameState != null) {
        dest.writeByte((byte) 1);
        dest.writeInt(nicknameState.ordinal());
      } else {
        dest.writeByte((byte) 0);
      }
      if (postalCodeState != null) {
        dest.writeByte((byte) 1);
        dest.writeInt(postalCodeState.ordinal());
      } else {
        dest.writeByte((byte) 0);
      }
      if (submodelState != null) {
        dest.writeByte((byte) 1);
        dest.writeInt(submodelState.ordinal());
      } else {
        dest.writeByte((byte) 0);
      }
      if (photoState != null) {
        dest.writeByte((byte) 1);
        dest.writeInt(photoState.ordinal());
      } else {
        dest.writeByte((byte) 0);
      }
      if (vehicleState != null) {
        dest.writeByte((byte) 1);
        dest.writeInt(vehicleState.ordinal());
      } else {
        dest.writeByte((byte) 0);
      }
      dest.writeString(errorMsg);
      dest.writeByte((byte) (submodelSelected ? 1 : 0));
      if (serviceScheduleIdentifier != null) {
        dest.writeByte((byte) 1);
        dest.writeLong(serviceScheduleIdentifier.engineBaseId);
        dest.writeLong(serviceScheduleIdentifier.engineDesignationId);
        dest.writeLong(serviceScheduleIdentifier.submodelId);
      } else {
        dest.writeByte((byte) 0);
      }
     
      // The resolved id is written, so an id found in vehiclePhotos survives the parcel even
      // though the array does not.
      dest.writeLong(getPhotoServerId());
      dest.writeByte((byte) (recallDataDisplayable ? 1 : 0));
      dest.writeLong(lastUpdateTime);
  }

  private void readFromParcel(Parcel in) {
    id = in.readLong();
    vin = in.readString();
    make = in.readString();
    model = in.readString();
    year = in.readString();
    nickname = in.readString();
    socialSharingDescription = in.readString();
    estimatedCurrentMileage = in.readInt();
    // Reads the flag byte first and the ordinal only after it, mirroring writeToParcel.
    if (in.readByte() == (byte) 1) {
      lastOdoSource = OdoSourceType.valueOf(in.readInt());
    }
    numberOfRecallRecords = in.readInt();
    alertCount = in.readInt();
    postalCode = in.readString();

    if (in.readByte() == (byte) 1) {
      odoState = OperationState.valueOf(in.readInt());
    }
    if (in.readByte() == (byte) 1) {
      nicknameState = OperationState.valueOf(in.readInt());
    }
    if (in.readByte() == (byte) 1) {
      postalCodeState = OperationState.valueOf(in.readInt());
    }
    if (in.readByte() == (byte) 1) {
      submodelState = OperationState.valueOf(in.readInt());
    }
    if (in.readByte() == (byte) 1) {
      photoState = OperationState.valueOf(in.readInt());
    }
    if (in.readByte() == (byte) 1) {
      vehicleState = OperationState.valueOf(in.readInt());
    }
    errorMsg = in.readString();
    submodelSelected = in.readByte() == (byte) 1;
    if (in.readByte() == (byte) 1) {
      serviceScheduleIdentifier = new ServiceScheduleIdentifier(in.readLong(), in.readLong(), in.readLong());
    }
    // After a parcel read, photoServerId is always non-null, and it is 0 when the sender had no
    // photo id.
    photoServerId = in.readLong();
    recallDataDisplayable = (in.readByte() == (byte) 1);
    lastUpdateTime        = in.readLong();
  }

  public ContentValues fillContentValues(ContentValues map) {
    map.put(_ID, id);
    map.put(VIN, vin);
    map.put(MAKE, make);
    map.put(MODEL, model);
    map.put(YEAR, year);
    map.put(NICKNAME, nickname);
    map.put(SOCIAL_SHARING_DESCRIPTION, socialSharingDescription);
    map.put(ODO_MILEAGE, estimatedCurrentMileage);
    // A missing source is stored as DRANONIA, so it reads back as DRANONIA, not null.
    map.put(ODO_SOURCE, lastOdoSource == null ?
                            OdoSourceType.DRANONIA.ordinal() : lastOdoSource.ordinal());
    map.put(NBR_RECALLS, numberOfRecallRecords);
    map.put(ALERT_COUNT, alertCount);
    // An empty postal code is stored as null; hasPostalCode treats the two alike.
    map.put(POSTAL_CODE, "".equals(postalCode) ? null : postalCode);
    map.put(ERROR_MSG, errorMsg);
    map.put(SUBMODEL_SELECTED, submodelSelected ? 1 : 0);
    
    // Without an identifier, the three submodel keys are left out of the map rather than put as
    // null.
    if (serviceScheduleIdentifier != null) {
      map.put(SUBMODEL_ENGINE_BASE_ID, serviceScheduleIdentifier.engineBaseId);
      map.put(SUBMODEL_ENGINE_DESIGNATION_ID, serviceScheduleIdentifier.engineDesignationId);
      map.put(SUBMODEL_ID, serviceScheduleIdentifier.submodelId);
    }

    map.put(PHOTO_SERVER_ID, getPhotoServerId());
    map.put(RECALL_DATA_DISPLAYABLE, recallDataDisplayable ? 1 : 0);

    return map;
  }
  
  /**
   * Fills only the basic vehicle data.
   * Model, nickname, odometer, postal code, photo and submodel data are not included.
   */
  public ContentValues fillContentValuesOnlyBasic(ContentValues values) {
    // The recall-displayable flag is not written either.
    values.put(_ID, id);
    values.put(VIN, vin);
    values.put(MAKE, make);
    values.put(YEAR, year);
    values.put(SOCIAL_SHARING_DESCRIPTION, socialSharingDescription);
    values.put(NBR_RECALLS, numberOfRecallRecords);
    values.put(ALERT_COUNT, alertCount);
    values.put(ERROR_MSG, errorMsg);
    
    return values;
  }

  public String getDescription() {
    // A non-empty nickname wins; a null or "" nickname falls back to getYMM.
    return hasNickname() ? nickname : getYMM();
  }

  public String getYMM() {
    // Otherwise year, make and model are joined by single spaces, and a null part prints as
    // "null", for example a null model after a known make.
    return isUnknownType() ? VEHICLE_UNKNOWN_TYPE_NAME :
                             year + " " + make + " " + model;
  }
  
  /**
   * @return 0 if vehicle does not have photo or photo server ID is unknown. 
   */
  public long getPhotoServerId() {
    // Example: with no cached id and a first photo whose id is 42, the first call returns 42 and
    // stores it, and later calls return the stored 42 even if vehiclePhotos changes.
    if (photoServerId != null) {
      return photoServerId;
    } else if (vehiclePhotos != null && vehiclePhotos.length > 0) {
      photoServerId = vehiclePhotos[0].id;
      return photoServerId;
    } else {
      // Nothing is cached on this path, so a photo array attached later is still consulted.
      return 0;
    }
  }
    
  @Override
  public String toString() {
    return "Vehicle [id=" + id + ", vin=" + vin + ", make=" + make + ", model=" + model + ", year=" + year + ", nickname="
        + nickname +  ", socialSharingDescription= " + socialSharingDescription + ", lastOdoSource=" + lastOdoSource + ", alertCount=" + alertCount + ", postalCode=" + postalCode + ", estimatedCurrentMileage=" + estimatedCurrentMileage+ ", numberOfRecallRecords=" + numberOfRecallRecords + ", serviceScheduleIdentifier=" + serviceScheduleIdentifier + ", submodelSelected=" + submodelSelected + ", vehiclePhotos=" + Arrays.toString(vehiclePhotos) + ", recallDataDisplayable=" + recallDataDisplayable + "]";
  }

  public boolean hasNickname() {
    return nickname != null && !nickname.isEmpty();
  }
  
  /**
   * Method to determine if a vehicle is of an unknown type.
   * @return True if vehicle is an unknown type.
   */
  boolean isUnknownType() {
    // Unknown when both make and model are null, or when make is exactly "Unknown Type"; a null
    // make with a non-null model counts as known.
    return ((make == null && model == null) ||
            UNKNOWN_TYPE.equals(make));
  }

  public boolean hasPostalCode() {
    return postalCode != null && !postalCode.isEmpty();
  }

  public boolean isOdometerPending() {
    return odoState == OperationState.UPDATING;
  }

  /**
   * @return true if vehicle data needs to be retrieved.
   */
  public boolean needsUpdate () {
    return vehicleState == OperationState.GETTING;
  }
  
  public boolean hasPhotoServerId () {
    return getPhotoServerId() != 0;
  }
  
  /**
   * @return true if vehicle has a photo, or is currently updating a photo.
   */
  public boolean hasPhoto() {
    // True for a server photo that is not in the DELETING state, or whenever photoState is
    // UPDATING or POSTING. For example, server id 0 with POSTING gives true, and a non-zero id
    // with DELETING gives false.
    return (hasPhotoServerId() && photoState != OperationState.DELETING) || photoState == OperationState.UPDATING  || photoState == OperationState.POSTING;
  }

  public boolean extendedDataHasChanged(Vehicle other) {
    // Compares only these four values; calling other.getPhotoServerId may cache that vehicle's
    // photo id, and other must not be null.
    return (alertCount != other.alertCount || 
            numberOfRecallRecords != other.numberOfRecallRecords ||
            submodelSelected != other.submodelSelected ||
            getPhotoServerId() != other.getPhotoServerId());
  }

  /**
   * Ordinals are what the database and parcels store, so inserting or reordering constants changes
   * how stored values decode.
   */
  public enum OdoSourceType {
    
    DRANONIA,
    USER,
  ;
    
    public static OdoSourceType valueOf(int ordinal) {
      // Looks up a constant by position, for example 0 gives DRANONIA; an ordinal outside the
      // range throws ArrayIndexOutOfBoundsException.
      return OdoSourceType.class.getEnumConstants()[ordinal];
    }
    
  }

  /**
   * Each constant names the operation-state column of one field, for example ODOMETER maps to the
   * same "odoState" string as ODO_STATE.
   */
  public enum VehicleField {
    
    ODOMETER("odoState"),
    NICKNAME("nicknameState"),
    SSI("ssiState"),
    PHOTO("photoState"),
    POSTAL_CODE("postalCodeState"),
  ;

    private String statusField;
    
    private VehicleField(String statusField) {
      this.statusField = statusField;
    }
    
    public static VehicleField valueOf(int ordinal) {
      // Indexes values() by position; as in OdoSourceType.valueOf(int), an out-of-range ordinal
      // throws ArrayIndexOutOfBoundsException.
      return VehicleField.values()[ordinal];
    } 
    
    public String getStatusField() {
      return statusField;
    }

  }
  
}
