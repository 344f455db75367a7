/*
 * Declares the record table, where each row belongs to one vehicle, together with its column
 * names, default sort order and read accessors for a record. The CREATE statement also holds the
 * review columns named by VehicleRecordReviewModel, so a record's review sits in the same row. It
 * also holds a set of shop columns whose names exist only as literals. The foreign key cascades
 * deletes from the vehicle table.
 */
package com.dranonia.tormerex.entity.domain.model;

import com.dranonia.entities.common.type.VehicleRecordType;
import com.dranonia.entities.autovalue.UserRecordSource;
import com.dranonia.entities.autovalue.VehicleRecordReview;

import java.util.Date;

/**
 * Data model of the VehicleRecord entity.
 */
public interface VehicleRecordModel {

	/**
	 * The record-operation table's foreign key references this name, so renaming it changes that
	 * statement too.
	 */
	public static final String TABLE_NAME = "record";

	static final long DRANONIA_RECORD_ID = 0L;

	static final long OFFLINE_USER_RECORD_ID = -1L;

	/**
	 * Used to indicate that this record is user created but it has been
	 * deleted by the user (server).
	 */
	static final long DELETED_USER_RECORD_ID = -2L;

	/**
	 * Built during interface initialisation, ahead of the column constants declared below it. This
	 * works only because those are compile-time string constants inlined here. Table constraints
	 * must follow every column definition, so new columns go before the FOREIGN KEY clause, each
	 * ending with a comma.
	 */
	public static final String SQL_CREATE = "CREATE TABLE "+TABLE_NAME +" (" +
			"_id INTEGER PRIMARY KEY AUTOINCREMENT,"+
			VehicleRecordModel.VEHICLE_ID +" INTEGER, "+
			VehicleRecordModel.RECORD_ID + " INTEGER, "+
			VehicleRecordModel.USER_RECORD_ID + " INTEGER, "+
			VehicleRecordModel.TYPE +" INTEGER" +","+
			VehicleRecordModel.COMP_CODE +" TEXT" +","+
			VehicleRecordModel.ACTIVE_SHOP +" INTEGER" +","+
			VehicleRecordModel.SHOP_LOGO_URL +" TEXT" +","+
			VehicleRecordModel.DISPLAYED +" INTEGER"+","+
			VehicleRecordModel.DATE +" INTEGER" +","+
			VehicleRecordModel.ODOMETER +" INTEGER" +","+
			VehicleRecordModel.DETAILS +" TEXT"+","+
			VehicleRecordModel.SOURCE +" TEXT"+","+
			VehicleRecordModel.RECALL_DETAILS +" TEXT"+","+
			VehicleRecordModel.STATE+" TEXT" +","+
			"record_source_id INTEGER" +","+
			"shop_name TEXT" +","+
			"shop_city TEXT" +","+
			"shop_state TEXT" +","+
			"shop_address_1 TEXT" +","+
			"shop_address_2 TEXT" +","+
			"shop_compcode TEXT" +","+
			"shop_latitude INTEGER" +","+
			"shop_longitude INTEGER" +","+
			"shop_phone_number TEXT" +","+
			"shop_web_address TEXT" +","+
			"shop_zip_code TEXT" +","+
			VehicleRecordModel.COMMENTS+" TEXT" +","+
			VehicleRecordModel.LOAD_DATE+" INTEGER" +","+
			VehicleRecordModel.MD5+" TEXT"+","+
			VehicleRecordModel.ELIGIBLE_FOR_REVIEW+" INTEGER"+","+
			VehicleRecordModel.VHDBID+" TEXT"+", "+
			VehicleRecordModel.VHDB_RECORD_ID+" INTEGER"+", "+
			VehicleRecordReviewModel.SERVER_ID+" TEXT"+", "+
			VehicleRecordReviewModel.REVIEW_RATING+" INTEGER"+", "+
			VehicleRecordReviewModel.REVIEW_TITLE+" TEXT"+", "+
			VehicleRecordReviewModel.REVIEW_COMMENTS+" TEXT"+", "+
			VehicleRecordReviewModel.REVIEW_DATE+" INTEGER"+", "+
			VehicleRecordReviewModel.REVIEW_LAST_UPDATED+" INTEGER"+", "+
			VehicleRecordReviewModel.REVIEW_COMP_CODE+" TEXT"+", "+
			VehicleRecordModel.RECEIPT_NUMBER + " INTEGER, "+

			"FOREIGN KEY("+ VehicleRecordModel.VEHICLE_ID+") REFERENCES " +VehicleModel.TABLE_NAME +"(_id) ON DELETE CASCADE " +
			");";

	/**
	 * The names here match TYPE, DATE and ODOMETER but are spelled out, so renaming those
	 * constants means changing this string too. A type 2 row sorts before a type 1 row whatever
	 * their dates. Among rows of equal type and date, odometer 50000 comes before 30000.
	 */
	public static final String DEFAULT_SORT_ORDER = "record_type DESC,date DESC,odometer DESC";

	/**
	 * The operation table's vehicle column and the colour table's vehicle column use the same
	 * value, vehicle_id, and each points at the vehicle table's _id.
	 */
	public static final String VEHICLE_ID = "vehicle_id";
	public static final String RECORD_ID = "record_id";
	public static final String USER_RECORD_ID = "user_record_id";
	public static final String TYPE= "record_type";
	public static final String COMP_CODE = "comp_code";
	public static final String ACTIVE_SHOP = "active_shop";
	public static final String SHOP_LOGO_URL = "shop_logo_url";
	public static final String DISPLAYED = "displayed";
	public static final String DATE = "date";
	public static final String ODOMETER = "odometer";
	public static final String DETAILS = "details";
	public static final String SOURCE = "source";
	public static final String RECALL_DETAILS = "recall_details";
	public static final String STATE = "state";
	public static final String COMMENTS = "comments";
	public static final String LOAD_DATE = "load_date";
	public static final String MD5 = "md5";
	public static final String ELIGIBLE_FOR_REVIEW = "eligible_for_review";
	public static final String VHDBID = "vhdbid";
	public static final String VHDB_RECORD_ID = "vhdb_record_id";

	public static final String RECEIPT_NUMBER = "receipt_no";

	public long localId();
	public long vehicleId();
	public long recordId();
	public long userRecordId();
	public VehicleRecordType type();
	public String compCode();
	public String shopLogoUrl();
	public boolean activeShop();
	public boolean displayed();
	public Date date();
	public int odometer();
	public String details();
	public String source();
	public String recallDetails();
	public String state();
	/**
	 * tranDate has no matching column constant in this interface.
	 */
	public Date tranDate();
	public UserRecordSource recordSource();

	public String comments();
	public Date loadDate();
	public String md5();
	public boolean eligibleForReview();
	public String vhdbId();
	public long vhdbRecordId();
	public VehicleRecordReview review();
	public int receiptNo();

}
