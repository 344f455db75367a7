/*
 * Declares the vehicle table's name, column names and default ordering along with read accessors
 * for one vehicle, and builds that table's CREATE TABLE statement from those names. buildSqlCreate
 * joins column fragments in a fixed order, mixing in enum ordinals as column defaults and the
 * price columns named by VehiclePriceModel, so a vehicle's price is stored in its own row. The
 * create statements for the colour, record and record-operation tables point their foreign keys at
 * TABLE_NAME.
 */
package com.dranonia.tormerex.entity.domain.model;

import com.dranonia.entities.common.type.OdometerSourceType;
import com.dranonia.entities.autovalue.ServiceScheduleIdentifier;
import com.dranonia.entities.autovalue.VehiclePrice;
import com.dranonia.entities.utils.OperationState;

import java.util.Date;

/**
 * Data model of the Vehicle entity.
 */
public interface VehicleModel {

	/**
	 * Renaming this also changes the foreign key targets of the price_all_colors, record and
	 * vehicle_record_operation tables, because their create statements embed it.
	 */
	public static final String TABLE_NAME = "vehicle";

	/**
	 * Runs buildSqlCreate while the interface initialises, before the column constants declared
	 * below it. It still sees their values because those string literals are compile-time
	 * constants that the compiler inlines. A computed value in one of them would be read as null
	 * here.
	 */
	public static final String SQL_CREATE = buildSqlCreate();
	/**
	 * Vehicles sort by sortOrder, with _id breaking ties, so rows (sortOrder 1, _id 2), (0, 7) and
	 * (0, 3) come out as _id 3, 7, 2.
	 */
	public static final String DEFAULT_ORDER_BY="sortOrder ASC, _id ASC";

	public static final String VEHICLE_UNKNOWN_TYPE_NAME = "Vehicle: Unknown Type";

	/**
	 * These fields lack the public modifier but are still public, static and final, as every
	 * interface field is.
	 */
	static final String UNKNOWN_TYPE = "Unknown Type";

	static final String EMPTY = "";
	static final String SPACE = " ";
	static final String VEHICLE_STATE = "vehicle_state";

	static final String VIN = "vin";
	static final String MAKE = "make";
	static final String MODEL = "model";
	static final String YEAR = "year";
	static final String NICKNAME = "nickname";
	static final String SOCIAL_SHARING_DESCRIPTION = "socialSharingDescription";
	static final String ODO_MILEAGE = "odoMileage";
	static final String LAST_ODO_DATE = "lastOdoDate";
	static final String LAST_ODO_MILEAGE = "lastOdoMileage";
	static final String AVG_MILEAGE_PER_YEAR = "avgMileagePerYear";
	static final String AVG_MILEAGE_SOURCE = "avgMileageSource";
	static final String ODO_SOURCE = "odoSource";
	static final String NBR_RECALLS = "nbrRecalls";
	static final String NBR_SERVICES = "nbrServices";
	static final String ALERT_COUNT = "alert_count";
	static final String POSTAL_CODE = "postalCode";
	static final String REPAIR_COSTS_POSTAL_CODE = "repairCostsPostalCode";
	static final String ERROR_MSG  = "errorMsg";
	static final String SUBMODEL_SELECTED = "submodelSelected";
	static final String LAST_UPDATE_TIME = "lastUpdateTime";
	static final String PHOTO_SERVER_ID = "photo_server_id";
	static final String PHOTO_STATE = "photoState";
	static final String RECALL_DATA_DISPLAYABLE = "recallDataDislayable";
	static final String METRIC = "metric";
	static final String NOTES = "myNotes";
	static final String FUEL_EFFICIENCY = "fuel_efficiency";
	static final String ELECTRIC = "electric";
	static final String SORT_ORDER = "sortOrder";
	static final String CFX4LIFE = "cfx4Life";
	static final String CFX4LIFE_SHOP = "cfx4Life_shop";
	static final String VHR_HTML = "vhr_html";
	static final String LICENSE_PLATE = "license_plate";
	static final String HBV_ENABLED = "hbvEnabled";
	static final String WELL_MAINTAINED_QUALIFIES = "wellMaintainedQualifies";
	static final String WELL_MAINTAINED_AT_RISK = "wellMaintainedAtRisk";
	static final String WELL_MAINTAINED_INTERVAL_MILES = "wellMaintainedIntervalMiles";
	static final String WELL_MAINTAINED_INTERVAL_KM = "wellMaintainedIntervalKm";
	static final String WELL_MAINTAINED_INTERVAL_MONTHS = "wellMaintainedIntervalMonths";

	public String vin();
	public String make();
	public String model();
	public String year();
	public String nickname();
	public String socialSharingDescription();
	public long lastUpdateTime();
	public long id();
	public int numberOfServiceRecords();
	public int numberOfRecallRecords();
	public int alertCount();
	public int estimatedCurrentOdometer();
	public int lastOdoMileage();
	public Date lastOdoDate();
	public Long photoServerId();
	public ServiceScheduleIdentifier serviceScheduleIdentifier();
	public String postalCode();
	public String repairCostsPostalCode();
	public String vhrHtml();
	public String notes();
	public String licensePlate();
	public boolean hbvEnabled();
	public boolean wellMaintainedQualifies();
	public boolean wellMaintainedAtRisk();
	public int wellMaintainedIntervalMiles();
	public int wellMaintainedIntervalKm();
	public int wellMaintainedIntervalMonths();

	public OdometerSourceType lastOdoSource();
	public OperationState vehicleState();

	public OperationState photoState();

	public String errorMsg();
	public boolean submodelSelected();

	public boolean recallDataDisplayable();
	public boolean cfx4Life();
	public String cfx4LifeShop();

	public boolean metric();

	public int avgMileagePerYear();
	public OdometerSourceType avgMileageSource();
	public float fuelEfficiency();
	public boolean electric();
	public int sortOrder();
	public VehiclePrice price();

	/**
	 * Appends the fragments in order. Every fragment ends with a comma except the FORMATTED_PRICE
	 * one, which the closing ');' follows directly. A new column belongs before that last fragment
	 * and must end with its own comma.
	 */
	static String buildSqlCreate() {

		StringBuilder sb = new StringBuilder();
		sb.append("CREATE TABLE " +TABLE_NAME + " (");
			// _id is INTEGER PRIMARY KEY without AUTOINCREMENT, so SQLite treats it as the rowid
			// and may reuse the id of a deleted highest row. The odometer source default stores an
			// enum ordinal, so reordering OdometerSourceType's constants changes the meaning of
			// rows already stored.
			sb.append( "_id INTEGER PRIMARY KEY," +
							VIN+" TEXT," +
							MAKE+" TEXT," +
							MODEL+" TEXT," +
							YEAR+" TEXT," +
							NICKNAME+" TEXT," +
						SOCIAL_SHARING_DESCRIPTION+" TEXT,"+
							ODO_MILEAGE+" INTEGER," +
							ODO_SOURCE+" INTEGER DEFAULT " + OdometerSourceType.DRANONIA.ordinal()+","+
							NBR_RECALLS+" INTEGER,");
			sb.append(
							NBR_SERVICES+" INTEGER,"+
								ALERT_COUNT+" INTEGER,");
			// The state default comes from OperationState's companion and is evaluated once, when
			// this SQL is built. The three submodel columns have literal names with no constants,
			// so queries must spell them out.
			sb.append(
										POSTAL_CODE + " TEXT," +
										REPAIR_COSTS_POSTAL_CODE +" TEXT,"+
										VEHICLE_STATE + " INTEGER DEFAULT " + OperationState.Companion.getDefaultOrdinal() + ","+
										ERROR_MSG + " TEXT" +","+
										SUBMODEL_SELECTED +" INTEGER," +
										"submodelEngineBaseId INTEGER," +
										"submodelEngineDesignationId INTEGER," +
							                "submodelId INTEGER," +
							LAST_UPDATE_TIME + " INTEGER DEFAULT 0, " +
									PHOTO_SERVER_ID + " INTEGER,");

				// A row inserted without a photo state starts with POSTING's ordinal.
				sb.append(
										PHOTO_STATE+ " INTEGER DEFAULT " + OperationState.POSTING.ordinal()+","+
										RECALL_DATA_DISPLAYABLE+" INTEGER,"+
								METRIC+" INTEGER,");

			sb.append(
							LAST_ODO_DATE +" INTEGER DEFAULT 0, "+
							LAST_ODO_MILEAGE +" INTEGER,"+
							AVG_MILEAGE_PER_YEAR +" INTEGER,"+
							AVG_MILEAGE_SOURCE + " INTEGER DEFAULT " + OdometerSourceType.DRANONIA.ordinal() + ","+
							NOTES + " TEXT,");

			sb.append(
							FUEL_EFFICIENCY + " REAL, "+
							ELECTRIC + " INTEGER DEFAULT 0, ");

			sb.append(
							SORT_ORDER +" INTEGER DEFAULT 0, "+
							CFX4LIFE + " INTEGER DEFAULT 0, ");

			sb.append(
							CFX4LIFE_SHOP + " TEXT, " +
							VHR_HTML + " TEXT, ");

			// HBV_ENABLED defaults to 1, unlike the other flag columns here, which default to 0 or
			// have no default.
			sb.append( LICENSE_PLATE + " TEXT, " +
											HBV_ENABLED + " INTEGER DEFAULT 1, ");
			sb.append( WELL_MAINTAINED_QUALIFIES + " INTEGER DEFAULT 0, " +
											WELL_MAINTAINED_AT_RISK + " INTEGER DEFAULT 0, ");
			sb.append( WELL_MAINTAINED_INTERVAL_MILES + " INTEGER DEFAULT 0, " +
											WELL_MAINTAINED_INTERVAL_KM + " INTEGER DEFAULT 0, ");
			// The VehiclePriceModel price fields start here and are stored as columns of the
			// vehicle row, not in a separate table.
			sb.append( WELL_MAINTAINED_INTERVAL_MONTHS + " INTEGER DEFAULT 0, "+
                        VehiclePriceModel.PRICE + " INTEGER,");

            sb.append(VehiclePriceModel.CONDITION + " INTEGER,"+
                                            VehiclePriceModel.ODOMETER +" INTEGER,"+
                                            VehiclePriceModel.DISPLAY_STATUS +" TEXT,"+
                                            VehiclePriceModel.TYPE_OF_SALE+" INTEGER,");

                    sb.append(VehiclePriceModel.FORMATTED_PRICE + " TEXT");
                sb.append(");");
		return sb.toString();

	}

}
