/*
 * Stores and reads the links between a vehicle id and a shop code in the `vehicle_shop_rel` table,
 * and returns the linked shops as ServiceShopEntity objects. The constructor builds statement
 * adapters that bind an entity's fields to SQL parameters. insert, update and delete each hand one
 * adapter to a suspending write transaction on the shared RoomDatabase. The three Flow getters
 * pass a connection to a matching query method, which binds the vehicle id, maps every joined row
 * column by column and closes its statement. One converter instance is shared by all three queries
 * for the list-valued text columns.
 */
package com.dranonia.database.room.dao;

import androidx.room.util.DBUtil;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.dranonia.database.room.converters.StringListConverter;
import com.dranonia.database.room.entity.ServiceShopEntity;
import com.dranonia.database.room.entity.ServiceShopVehicleRelEntity;
import com.dranonia.database.room.entity.ShopProfileEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * Supplies the query and write methods declared by ServiceShopVehicleRelDao. One instance holds
 * the database and its prebuilt adapters, so every call made through it reuses them instead of
 * building SQL per call.
 */
public final class VehicleShopRelDaoImpl extends ServiceShopVehicleRelDao {
	/**
	 * Only builds adapter objects and runs no SQL. The final fields below are set only here, so
	 * each adapter is ready before any DAO method can run. The stringListConverter field
	 * initializer runs before this body, as Java runs field initializers right after the
	 * superclass constructor.
	 */
	public VehicleShopRelDaoImpl(final RoomDatabase __db) {
		// Every Flow and every write in this class goes through this database, which supplies the
		// connections the adapters and query methods run on.
		this.__db = __db;
		// This adapter uses the ABORT conflict rule: if a row breaks a unique or key constraint,
		// SQLite fails the statement and the existing row stays unchanged.
		this.__insertionAdapterOfVehicleShopRelEntity = new EntityInsertAdapter<ServiceShopVehicleRelEntity>() {
			@Override
			public String createQuery() {
				// The seven placeholders are filled by position, so the column order here must
				// match the bind indexes 1 to 7 below; adding a column means adding both a name
				// and a bind call.
				return "INSERT OR ABORT INTO `vehicle_shop_rel` (`_id`,`vehicle_id`,`shop_comp_code`,`recent`,`favorite`,`co_branding`,`favorite_shop_id`) VALUES (?,?,?,?,?,?,?)";
			}

			@Override
			public void bind(final SQLiteStatement statement, final ServiceShopVehicleRelEntity entity) {
				if (entity.getId() == null) {
					statement.bindNull(1);
				} else {
					statement.bindLong(1, entity.getId());
				}
				if (entity.getVehicleId() == null) {
					statement.bindNull(2);
				} else {
					statement.bindLong(2, entity.getVehicleId());
				}
				if (entity.getShopCompCode() == null) {
					statement.bindNull(3);
				} else {
					statement.bindText(3, entity.getShopCompCode());
				}
				// The Boolean flag becomes an integer in two steps: TRUE gives 1, FALSE gives 0,
				// and null stays null so that SQL NULL is stored. The queries test `recent = 1`
				// and `favorite = 0`, and a NULL flag satisfies neither test.
				final Integer _tmp;
				if (entity.getRecent() == null) {
					_tmp = null;
				} else {
					_tmp = entity.getRecent() ? 1 : 0;
				}
				if (_tmp == null) {
					statement.bindNull(4);
				} else {
					statement.bindLong(4, _tmp);
				}
				// The favorite flag uses the same three-way conversion. A stored NULL drops the
				// relation from both the favorite query and the recent query, because each of them
				// compares favorite with a number.
				final Integer _tmp_1;
				if (entity.getFavorite() == null) {
					_tmp_1 = null;
				} else {
					_tmp_1 = entity.getFavorite() ? 1 : 0;
				}
				if (_tmp_1 == null) {
					statement.bindNull(5);
				} else {
					statement.bindLong(5, _tmp_1);
				}
				// co_branding follows the same 1, 0 or NULL rule; only a stored 1 puts the shop in
				// queryCoBrandedShops.
				final Integer _tmp_2;
				if (entity.getCoBranding() == null) {
					_tmp_2 = null;
				} else {
					_tmp_2 = entity.getCoBranding() ? 1 : 0;
				}
				if (_tmp_2 == null) {
					statement.bindNull(6);
				} else {
					statement.bindLong(6, _tmp_2);
				}
				// favorite_shop_id is copied as a plain nullable Long. Nothing in this class reads
				// it back, because the queries return shop columns only.
				if (entity.getFavoriteShopId() == null) {
					statement.bindNull(7);
				} else {
					statement.bindLong(7, entity.getFavoriteShopId());
				}
			}
		};
		// This adapter uses the REPLACE conflict rule and is the one insert() uses. When the new
		// row collides with an existing row on a unique constraint such as the key, SQLite deletes
		// the old row and then writes the new one, so all seven columns are overwritten.
		this.__insertionAdapterOfVehicleShopRelEntity_1 = new EntityInsertAdapter<ServiceShopVehicleRelEntity>() {
			@Override
			public String createQuery() {
				// Same columns and placeholder order as the ABORT adapter; only the conflict
				// clause differs.
				return "INSERT OR REPLACE INTO `vehicle_shop_rel` (`_id`,`vehicle_id`,`shop_comp_code`,`recent`,`favorite`,`co_branding`,`favorite_shop_id`) VALUES (?,?,?,?,?,?,?)";
			}

			@Override
			public void bind(final SQLiteStatement statement, final ServiceShopVehicleRelEntity entity) {
				if (entity.getId() == null) {
					statement.bindNull(1);
				} else {
					statement.bindLong(1, entity.getId());
				}
				if (entity.getVehicleId() == null) {
					statement.bindNull(2);
				} else {
					statement.bindLong(2, entity.getVehicleId());
				}
				if (entity.getShopCompCode() == null) {
					statement.bindNull(3);
				} else {
					statement.bindText(3, entity.getShopCompCode());
				}
				// Same conversion for recent: TRUE gives 1, FALSE gives 0, and null is stored as
				// NULL.
				final Integer _tmp;
				if (entity.getRecent() == null) {
					_tmp = null;
				} else {
					_tmp = entity.getRecent() ? 1 : 0;
				}
				if (_tmp == null) {
					statement.bindNull(4);
				} else {
					statement.bindLong(4, _tmp);
				}
				final Integer _tmp_1;
				if (entity.getFavorite() == null) {
					_tmp_1 = null;
				} else {
					_tmp_1 = entity.getFavorite() ? 1 : 0;
				}
				if (_tmp_1 == null) {
					statement.bindNull(5);
				} else {
					statement.bindLong(5, _tmp_1);
				}
				final Integer _tmp_2;
				if (entity.getCoBranding() == null) {
					_tmp_2 = null;
				} else {
					_tmp_2 = entity.getCoBranding() ? 1 : 0;
				}
				if (_tmp_2 == null) {
					statement.bindNull(6);
				} else {
					statement.bindLong(6, _tmp_2);
				}
				if (entity.getFavoriteShopId() == null) {
					statement.bindNull(7);
				} else {
					statement.bindLong(7, entity.getFavoriteShopId());
				}
			}
		};
		// Deletes by key only: the WHERE clause reads `_id`, and every other field of the passed
		// entity is ignored.
		this.__deletionAdapterOfVehicleShopRelEntity = new EntityDeleteOrUpdateAdapter<ServiceShopVehicleRelEntity>() {
			@Override
			public String createQuery() {
				return "DELETE FROM `vehicle_shop_rel` WHERE `_id` = ?";
			}

			@Override
			public void bind(final SQLiteStatement statement, final ServiceShopVehicleRelEntity entity) {
				// A null id binds NULL, and `_id = NULL` is never true in SQL, so deleting an
				// entity without an id removes no row and raises no error.
				if (entity.getId() == null) {
					statement.bindNull(1);
				} else {
					statement.bindLong(1, entity.getId());
				}
			}
		};
		// Rewrites all seven columns of the row whose key matches. The ABORT rule fails the
		// statement if the new values break a unique constraint.
		this.__updateAdapterOfVehicleShopRelEntity = new EntityDeleteOrUpdateAdapter<ServiceShopVehicleRelEntity>() {
			@Override
			public String createQuery() {
				// `_id` appears both in SET and in WHERE, so the statement has eight placeholders.
				// Both get the same id value, so the key is written back unchanged.
				return "UPDATE OR ABORT `vehicle_shop_rel` SET `_id` = ?,`vehicle_id` = ?,`shop_comp_code` = ?,`recent` = ?,`favorite` = ?,`co_branding` = ?,`favorite_shop_id` = ? WHERE `_id` = ?";
			}

			@Override
			public void bind(final SQLiteStatement statement, final ServiceShopVehicleRelEntity entity) {
				// Indexes 1 to 7 fill the SET list in the same order the insert adapters use.
				if (entity.getId() == null) {
					statement.bindNull(1);
				} else {
					statement.bindLong(1, entity.getId());
				}
				if (entity.getVehicleId() == null) {
					statement.bindNull(2);
				} else {
					statement.bindLong(2, entity.getVehicleId());
				}
				if (entity.getShopCompCode() == null) {
					statement.bindNull(3);
				} else {
					statement.bindText(3, entity.getShopCompCode());
				}
				final Integer _tmp;
				if (entity.getRecent() == null) {
					_tmp = null;
				} else {
					_tmp = entity.getRecent() ? 1 : 0;
				}
				if (_tmp == null) {
					statement.bindNull(4);
				} else {
					statement.bindLong(4, _tmp);
				}
				final Integer _tmp_1;
				if (entity.getFavorite() == null) {
					_tmp_1 = null;
				} else {
					_tmp_1 = entity.getFavorite() ? 1 : 0;
				}
				if (_tmp_1 == null) {
					statement.bindNull(5);
				} else {
					statement.bindLong(5, _tmp_1);
				}
				final Integer _tmp_2;
				if (entity.getCoBranding() == null) {
					_tmp_2 = null;
				} else {
					_tmp_2 = entity.getCoBranding() ? 1 : 0;
				}
				if (_tmp_2 == null) {
					statement.bindNull(6);
				} else {
					statement.bindLong(6, _tmp_2);
				}
				if (entity.getFavoriteShopId() == null) {
					statement.bindNull(7);
				} else {
					statement.bindLong(7, entity.getFavoriteShopId());
				}
				// Index 8 is the WHERE key. With a null id, `_id = NULL` matches nothing, so the
				// update changes no row.
				if (entity.getId() == null) {
					statement.bindNull(8);
				} else {
					statement.bindLong(8, entity.getId());
				}
			}
		};
	}

	/**
	 * Created together with the DAO rather than supplied by the database, which fits
	 * getRequiredConverters listing no converters. All three query methods use this instance for
	 * top_makes, top_services and franchise_partners.
	 */
	public final StringListConverter stringListConverter = new StringListConverter();
	/**
	 * Shared database handle that all Flow and write methods pass to the coroutine helpers.
	 */
	public final RoomDatabase __db;
	/**
	 * INSERT OR ABORT adapter built in the constructor.
	 */
	public final EntityInsertAdapter<ServiceShopVehicleRelEntity> __insertionAdapterOfVehicleShopRelEntity;
	/**
	 * INSERT OR REPLACE adapter; insert() calls this one, so inserting an entity whose key already
	 * exists overwrites that row instead of failing.
	 */
	public final EntityInsertAdapter<ServiceShopVehicleRelEntity> __insertionAdapterOfVehicleShopRelEntity_1;
	/**
	 * DELETE-by-key adapter, run once per element by delete().
	 */
	public final EntityDeleteOrUpdateAdapter<ServiceShopVehicleRelEntity> __deletionAdapterOfVehicleShopRelEntity;
	/**
	 * UPDATE OR ABORT adapter, run by update(); it needs the entity's id to find the row.
	 */
	public final EntityDeleteOrUpdateAdapter<ServiceShopVehicleRelEntity> __updateAdapterOfVehicleShopRelEntity;

	// This DAO needs no type converters supplied by the database.
	public static List<Class<?>> getRequiredConverters() {
		// Returns the shared immutable empty list from Collections. A caller that tries to add to
		// it gets UnsupportedOperationException.
		return Collections.EMPTY_LIST;
	}

	@Override
	public Flow<List<ServiceShopEntity>> getCoBrandedShops(long vehicleId) {
		// The query is lazy: nothing runs until the Flow is collected. After that, any write to
		// `shop` or `vehicle_shop_rel` re-runs queryCoBrandedShops and emits a fresh list. The
		// false argument means the read is not wrapped in a transaction. vehicleId is captured by
		// the lambda, so a different vehicle needs a new Flow.
		return FlowUtil.createFlow(this.__db, false, new String[]{"shop", "vehicle_shop_rel"}, connection -> this.queryCoBrandedShops(vehicleId, connection));
	}

	@Override
	public Flow<List<ServiceShopEntity>> getFavoriteRels(long vehicleId) {
		// Watches the same two tables as the co-branded flow, listed in the other order, which
		// does not change which writes trigger a re-query. Each emission is a complete new list
		// from queryFavoriteShops.
		return FlowUtil.createFlow(this.__db, false, new String[]{"vehicle_shop_rel", "shop"}, connection -> this.queryFavoriteShops(vehicleId, connection));
	}

	@Override
	public Flow<List<ServiceShopEntity>> getRecentRels(long vehicleId, int limit) {
		// Both vehicleId and limit are fixed when the Flow is built. Showing a different number of
		// recent shops therefore needs a new call, not a new collection of the old Flow.
		return FlowUtil.createFlow(this.__db, false, new String[]{"vehicle_shop_rel", "shop"}, connection -> this.queryRecentShops(vehicleId, limit, connection));
	}

	/**
	 * Runs the co-branded query on the given connection and maps every row into a
	 * ServiceShopEntity. Only shop columns are read; the relation columns serve only to filter.
	 * The method closes the statement itself, so the caller only supplies an open connection.
	 */
	public final List<ServiceShopEntity> queryCoBrandedShops(final long vehicleId,
															 final SQLiteConnection connection) {
		// The join starts from shop with LEFT JOIN. A shop with no relation row has NULL in
		// vehicle_id and fails `vehicle_id= ?`, so only shops linked to this vehicle with
		// co_branding = 1 are returned. The tabs and newlines in the string are ignored by SQLite.
		final String _sql = '\n' +
				"\t\t\tSELECT * \n" +
				"\t\t\tFROM shop \n" +
				"\t\t\tLEFT JOIN vehicle_shop_rel \n" +
				"\t\t\tON (shop_comp_code = comp_code) \n" +
				"\t\t\tWHERE vehicle_id= ? \n" +
				"\t\t\tAND co_branding = 1 \n" +
				"\t\t\tORDER BY _id ASC\n" +
				"\t\t";
		// The prepared statement holds native resources until closed. That is why all work after
		// it sits inside try, with close in finally.
		final SQLiteStatement _stmt = connection.prepare(_sql);
		try {
			int _argIndex = 1;
			// Index 1 is the only placeholder in this query and receives the vehicle id.
			_stmt.bindLong(_argIndex, vehicleId);
			// Columns are looked up by name once, before the loop, so SELECT * works whatever
			// order the joined tables return their columns in. A missing name throws here, before
			// any row is read.
			final int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address");
			final int _columnIndexOfCity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "city");
			final int _columnIndexOfSlug = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "slug");
			final int _columnIndexOfCompCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "comp_code");
			final int _columnIndexOfCompanyName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "company_name");
			final int _columnIndexOfDistance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "distance");
			final int _columnIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latitude");
			final int _columnIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longitude");
			final int _columnIndexOfDranonia4Life = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dranonia_4_life");
			final int _columnIndexOfShopLoyalty = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shop_loyalty");
			final int _columnIndexOfIsTradeInLeadsEligible = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_trade_in_leads_eligible");
			final int _columnIndexOfDealer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dealer");
			final int _columnIndexOfFavoritesToday = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favorites_today");
			final int _columnIndexOfFavoritesLastWeek = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favorites_last_week");
			final int _columnIndexOfPhoneNo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phone_no");
			final int _columnIndexOfState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "state");
			final int _columnIndexOfTopMakes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "top_makes");
			final int _columnIndexOfTopServices = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "top_services");
			final int _columnIndexOfWebAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "web_address");
			final int _columnIndexOfDetailPageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "detail_page_url");
			final int _columnIndexOfZipCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "zip_code");
			final int _columnIndexOfHasServiceAdvantage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "has_service_advantage");
			final int _columnIndexOfAverageRating = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "average_rating");
			final int _columnIndexOfNumberOfReviews = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "number_of_reviews");
			final int _columnIndexOfActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "active");
			// The column is named sales_force_id but feeds the SalesforceId value; a rename must
			// keep this lookup string in step with the table.
			final int _columnIndexOfSalesforceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sales_force_id");
			final int _columnIndexOfLifetimeBadge = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lifetime_badge");
			final int _columnIndexOfCountryCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "country_code");
			final int _columnIndexOfFranchisePartners = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "franchise_partners");
			final int _columnIndexOfComments = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "comments");
			// This lookup uses the name suggestedShopId, unlike the snake_case names around it. It
			// must match the shop table's column name as written, in all three query methods.
			final int _columnIndexOfSuggestedShopId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "suggestedShopId");
			final int _columnIndexOfMd5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "md5");
			final int _columnIndexOfShopDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shop_description");
			final int _columnIndexOfCouponParticipant = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "coupon_participant");
			final int _columnIndexOfAppointmentUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "appointment_url");
			final int _columnIndexOfAppointmentNeeded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "appointment_needed");
			final int _columnIndexOfServices = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "services");
			final int _columnIndexOfSpecialties = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "specialties");
			final int _columnIndexOfAmenities = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amenities");
			final int _columnIndexOfServiceHours = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "service_hours");
			final int _columnIndexOfCompressedServiceHours = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "compressed_service_hours");
			final int _columnIndexOfLogoUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "logo_url");
			// Starts empty, so a vehicle with no matching rows yields an empty list, never null.
			final List<ServiceShopEntity> _result = new ArrayList<ServiceShopEntity>();
			// step() moves to the next row and returns false after the last one. Each true result
			// builds one new entity from the current row.
			while (_stmt.step()) {
				final ServiceShopEntity _item;
				final String _tmpAddress;
				// Each nullable text column is checked with isNull first, so SQL NULL reaches the
				// entity as Java null.
				if (_stmt.isNull(_columnIndexOfAddress)) {
					_tmpAddress = null;
				} else {
					_tmpAddress = _stmt.getText(_columnIndexOfAddress);
				}
				final String _tmpCity;
				if (_stmt.isNull(_columnIndexOfCity)) {
					_tmpCity = null;
				} else {
					_tmpCity = _stmt.getText(_columnIndexOfCity);
				}
				final String _tmpSlug;
				if (_stmt.isNull(_columnIndexOfSlug)) {
					_tmpSlug = null;
				} else {
					_tmpSlug = _stmt.getText(_columnIndexOfSlug);
				}
				final String _tmpCompCode;
				if (_stmt.isNull(_columnIndexOfCompCode)) {
					_tmpCompCode = null;
				} else {
					_tmpCompCode = _stmt.getText(_columnIndexOfCompCode);
				}
				final String _tmpCompanyName;
				if (_stmt.isNull(_columnIndexOfCompanyName)) {
					_tmpCompanyName = null;
				} else {
					_tmpCompanyName = _stmt.getText(_columnIndexOfCompanyName);
				}
				final Float _tmpDistance;
				if (_stmt.isNull(_columnIndexOfDistance)) {
					_tmpDistance = null;
				} else {
					// REAL values are fetched as double and narrowed to float, which keeps about
					// seven significant digits. For example, a stored distance of 12.3456789
					// becomes about 12.345679.
					_tmpDistance = (float) (_stmt.getDouble(_columnIndexOfDistance));
				}
				final Float _tmpLatitude;
				if (_stmt.isNull(_columnIndexOfLatitude)) {
					_tmpLatitude = null;
				} else {
					_tmpLatitude = (float) (_stmt.getDouble(_columnIndexOfLatitude));
				}
				final Float _tmpLongitude;
				if (_stmt.isNull(_columnIndexOfLongitude)) {
					_tmpLongitude = null;
				} else {
					_tmpLongitude = (float) (_stmt.getDouble(_columnIndexOfLongitude));
				}
				final boolean _tmpDranonia4Life;
				final int _tmp;
				// Non-null boolean columns skip the isNull check. An integer fetch reads NULL as
				// 0, so NULL becomes false. The long is cast to int before the test, keeping only
				// the low 32 bits: 1 or 2 give true, while 4294967296 casts to 0 and gives false.
				_tmp = (int) (_stmt.getLong(_columnIndexOfDranonia4Life));
				_tmpDranonia4Life = _tmp != 0;
				final boolean _tmpShopLoyalty;
				final int _tmp_1;
				_tmp_1 = (int) (_stmt.getLong(_columnIndexOfShopLoyalty));
				_tmpShopLoyalty = _tmp_1 != 0;
				final boolean _tmpIsTradeInLeadsEligible;
				final int _tmp_2;
				_tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsTradeInLeadsEligible));
				_tmpIsTradeInLeadsEligible = _tmp_2 != 0;
				final boolean _tmpDealer;
				final int _tmp_3;
				_tmp_3 = (int) (_stmt.getLong(_columnIndexOfDealer));
				_tmpDealer = _tmp_3 != 0;
				final int _tmpFavoritesToday;
				// Plain int counts have no null case: NULL reads as 0. Values beyond the int range
				// wrap because of the narrowing cast.
				_tmpFavoritesToday = (int) (_stmt.getLong(_columnIndexOfFavoritesToday));
				final int _tmpFavoritesLastWeek;
				_tmpFavoritesLastWeek = (int) (_stmt.getLong(_columnIndexOfFavoritesLastWeek));
				final String _tmpPhoneNo;
				if (_stmt.isNull(_columnIndexOfPhoneNo)) {
					_tmpPhoneNo = null;
				} else {
					_tmpPhoneNo = _stmt.getText(_columnIndexOfPhoneNo);
				}
				final String _tmpState;
				if (_stmt.isNull(_columnIndexOfState)) {
					_tmpState = null;
				} else {
					_tmpState = _stmt.getText(_columnIndexOfState);
				}
				// The raw text, possibly null, is kept apart from the list value, since the
				// converter rather than this method decides what a null or empty string turns
				// into.
				final String _tmp_4;
				if (_stmt.isNull(_columnIndexOfTopMakes)) {
					_tmp_4 = null;
				} else {
					_tmp_4 = _stmt.getText(_columnIndexOfTopMakes);
				}
				final List<String> _tmpTopMakes;
				// Hands the text to the shared StringListConverter. The resulting List<String> is
				// exactly what stringToList returns; nothing here changes it.
				_tmpTopMakes = stringListConverter.stringToList(_tmp_4);
				final String _tmp_5;
				if (_stmt.isNull(_columnIndexOfTopServices)) {
					_tmp_5 = null;
				} else {
					_tmp_5 = _stmt.getText(_columnIndexOfTopServices);
				}
				final List<String> _tmpTopServices;
				_tmpTopServices = stringListConverter.stringToList(_tmp_5);
				final String _tmpWebAddress;
				if (_stmt.isNull(_columnIndexOfWebAddress)) {
					_tmpWebAddress = null;
				} else {
					_tmpWebAddress = _stmt.getText(_columnIndexOfWebAddress);
				}
				final String _tmpDetailPageUrl;
				if (_stmt.isNull(_columnIndexOfDetailPageUrl)) {
					_tmpDetailPageUrl = null;
				} else {
					_tmpDetailPageUrl = _stmt.getText(_columnIndexOfDetailPageUrl);
				}
				final String _tmpZipCode;
				if (_stmt.isNull(_columnIndexOfZipCode)) {
					_tmpZipCode = null;
				} else {
					_tmpZipCode = _stmt.getText(_columnIndexOfZipCode);
				}
				// Nullable flags keep three states: NULL becomes null, 0 becomes FALSE, and any
				// other value, after the int cast, becomes TRUE.
				final Boolean _tmpHasServiceAdvantage;
				final Integer _tmp_6;
				if (_stmt.isNull(_columnIndexOfHasServiceAdvantage)) {
					_tmp_6 = null;
				} else {
					_tmp_6 = (int) (_stmt.getLong(_columnIndexOfHasServiceAdvantage));
				}
				if (_tmp_6 == null) {
					_tmpHasServiceAdvantage = null;
				} else {
					_tmpHasServiceAdvantage = _tmp_6 != 0;
				}
				final Float _tmpAverageRating;
				if (_stmt.isNull(_columnIndexOfAverageRating)) {
					_tmpAverageRating = null;
				} else {
					_tmpAverageRating = (float) (_stmt.getDouble(_columnIndexOfAverageRating));
				}
				final Integer _tmpNumberOfReviews;
				if (_stmt.isNull(_columnIndexOfNumberOfReviews)) {
					_tmpNumberOfReviews = null;
				} else {
					// The review count is nullable, so a stored NULL stays null here, unlike
					// favorites_today, which turns NULL into 0.
					_tmpNumberOfReviews = (int) (_stmt.getLong(_columnIndexOfNumberOfReviews));
				}
				final Boolean _tmpActive;
				final Integer _tmp_7;
				if (_stmt.isNull(_columnIndexOfActive)) {
					_tmp_7 = null;
				} else {
					_tmp_7 = (int) (_stmt.getLong(_columnIndexOfActive));
				}
				if (_tmp_7 == null) {
					_tmpActive = null;
				} else {
					_tmpActive = _tmp_7 != 0;
				}
				final String _tmpSalesforceId;
				if (_stmt.isNull(_columnIndexOfSalesforceId)) {
					_tmpSalesforceId = null;
				} else {
					_tmpSalesforceId = _stmt.getText(_columnIndexOfSalesforceId);
				}
				final boolean _tmpLifetimeBadge;
				final int _tmp_8;
				// lifetime_badge is a non-null boolean read like dranonia_4_life: NULL or 0 gives
				// false.
				_tmp_8 = (int) (_stmt.getLong(_columnIndexOfLifetimeBadge));
				_tmpLifetimeBadge = _tmp_8 != 0;
				final String _tmpCountryCode;
				if (_stmt.isNull(_columnIndexOfCountryCode)) {
					_tmpCountryCode = null;
				} else {
					_tmpCountryCode = _stmt.getText(_columnIndexOfCountryCode);
				}
				final String _tmp_9;
				if (_stmt.isNull(_columnIndexOfFranchisePartners)) {
					_tmp_9 = null;
				} else {
					_tmp_9 = _stmt.getText(_columnIndexOfFranchisePartners);
				}
				final List<String> _tmpFranchisePartners;
				// franchise_partners uses the same converter instance as top_makes and
				// top_services.
				_tmpFranchisePartners = stringListConverter.stringToList(_tmp_9);
				final String _tmpComments;
				if (_stmt.isNull(_columnIndexOfComments)) {
					_tmpComments = null;
				} else {
					_tmpComments = _stmt.getText(_columnIndexOfComments);
				}
				final Long _tmpSuggestedShopId;
				if (_stmt.isNull(_columnIndexOfSuggestedShopId)) {
					_tmpSuggestedShopId = null;
				} else {
					// Read as a full long with no int cast, so large ids keep their value.
					_tmpSuggestedShopId = _stmt.getLong(_columnIndexOfSuggestedShopId);
				}
				final String _tmpMd5;
				if (_stmt.isNull(_columnIndexOfMd5)) {
					_tmpMd5 = null;
				} else {
					_tmpMd5 = _stmt.getText(_columnIndexOfMd5);
				}
				// The columns from shop_description through logo_url belong to the nested
				// ShopProfileEntity, not to the shop fields directly.
				final String _tmpShopDescription;
				if (_stmt.isNull(_columnIndexOfShopDescription)) {
					_tmpShopDescription = null;
				} else {
					_tmpShopDescription = _stmt.getText(_columnIndexOfShopDescription);
				}
				final Boolean _tmpCouponParticipant;
				final Integer _tmp_10;
				if (_stmt.isNull(_columnIndexOfCouponParticipant)) {
					_tmp_10 = null;
				} else {
					_tmp_10 = (int) (_stmt.getLong(_columnIndexOfCouponParticipant));
				}
				if (_tmp_10 == null) {
					_tmpCouponParticipant = null;
				} else {
					_tmpCouponParticipant = _tmp_10 != 0;
				}
				final String _tmpAppointmentUrl;
				if (_stmt.isNull(_columnIndexOfAppointmentUrl)) {
					_tmpAppointmentUrl = null;
				} else {
					_tmpAppointmentUrl = _stmt.getText(_columnIndexOfAppointmentUrl);
				}
				final Boolean _tmpAppointmentNeeded;
				final Integer _tmp_11;
				if (_stmt.isNull(_columnIndexOfAppointmentNeeded)) {
					_tmp_11 = null;
				} else {
					_tmp_11 = (int) (_stmt.getLong(_columnIndexOfAppointmentNeeded));
				}
				if (_tmp_11 == null) {
					_tmpAppointmentNeeded = null;
				} else {
					_tmpAppointmentNeeded = _tmp_11 != 0;
				}
				final String _tmpServices;
				if (_stmt.isNull(_columnIndexOfServices)) {
					_tmpServices = null;
				} else {
					_tmpServices = _stmt.getText(_columnIndexOfServices);
				}
				final String _tmpSpecialties;
				if (_stmt.isNull(_columnIndexOfSpecialties)) {
					_tmpSpecialties = null;
				} else {
					_tmpSpecialties = _stmt.getText(_columnIndexOfSpecialties);
				}
				final String _tmpAmenities;
				if (_stmt.isNull(_columnIndexOfAmenities)) {
					_tmpAmenities = null;
				} else {
					_tmpAmenities = _stmt.getText(_columnIndexOfAmenities);
				}
				final String _tmpServiceHours;
				if (_stmt.isNull(_columnIndexOfServiceHours)) {
					_tmpServiceHours = null;
				} else {
					_tmpServiceHours = _stmt.getText(_columnIndexOfServiceHours);
				}
				final String _tmpCompressedServiceHours;
				if (_stmt.isNull(_columnIndexOfCompressedServiceHours)) {
					_tmpCompressedServiceHours = null;
				} else {
					_tmpCompressedServiceHours = _stmt.getText(_columnIndexOfCompressedServiceHours);
				}
				final String _tmpLogoUrl;
				if (_stmt.isNull(_columnIndexOfLogoUrl)) {
					_tmpLogoUrl = null;
				} else {
					_tmpLogoUrl = _stmt.getText(_columnIndexOfLogoUrl);
				}
				final ShopProfileEntity _tmpShopProfile;
				// The profile is built positionally from ten values. Its argument order must match
				// the ShopProfileEntity constructor, because several neighbours share the String
				// type and a swap would still compile.
				_tmpShopProfile = new ShopProfileEntity(_tmpShopDescription, _tmpCouponParticipant, _tmpAppointmentUrl, _tmpAppointmentNeeded, _tmpServices, _tmpSpecialties, _tmpAmenities, _tmpServiceHours, _tmpCompressedServiceHours, _tmpLogoUrl);
				// Thirty-three positional arguments, with the profile at position 23, between the
				// service-advantage flag and the average rating. Same-typed neighbours such as the
				// Float distance, latitude and longitude would compile if swapped but would store
				// the wrong data.
				_item = new ServiceShopEntity(_tmpAddress, _tmpCity, _tmpSlug, _tmpCompCode, _tmpCompanyName, _tmpDistance, _tmpLatitude, _tmpLongitude, _tmpDranonia4Life, _tmpShopLoyalty, _tmpIsTradeInLeadsEligible, _tmpDealer, _tmpFavoritesToday, _tmpFavoritesLastWeek, _tmpPhoneNo, _tmpState, _tmpTopMakes, _tmpTopServices, _tmpWebAddress, _tmpDetailPageUrl, _tmpZipCode, _tmpHasServiceAdvantage, _tmpShopProfile, _tmpAverageRating, _tmpNumberOfReviews, _tmpActive, _tmpSalesforceId, _tmpLifetimeBadge, _tmpCountryCode, _tmpFranchisePartners, _tmpComments, _tmpSuggestedShopId, _tmpMd5);
				// Rows are added in cursor order, so the list keeps the query's ascending `_id`
				// order.
				_result.add(_item);
			}
			// The list is returned first, and the finally block still closes the statement before
			// control leaves the method.
			return _result;
		} finally {
			// Also runs when a column lookup throws or a constructor fails, so the statement is
			// released on every path.
			_stmt.close();
		}
	}

	/**
	 * Returns the shops a vehicle has marked as favorite. The row mapping is the same as in
	 * queryCoBrandedShops; a change to shop columns must be applied in all three query methods.
	 */
	public final List<ServiceShopEntity> queryFavoriteShops(final long vehicleId,
															final SQLiteConnection connection) {
		// Starts from vehicle_shop_rel with INNER JOIN, so a relation whose shop_comp_code matches
		// no comp_code is dropped. Only relations with favorite = 1 for the bound vehicle remain,
		// ordered by `_id` ascending.
		final String _sql = '\n' +
				"\t\t\tSELECT * \n" +
				"\t\t\tFROM vehicle_shop_rel \n" +
				"\t\t\tINNER JOIN shop \n" +
				"\t\t\tON (shop_comp_code = comp_code) \n" +
				"\t\t\tWHERE vehicle_id= ? \n" +
				"\t\t\tAND favorite = 1 \n" +
				"\t\t\tORDER BY _id ASC\n" +
				"\t\t";
		// Same prepare, bind and close pattern as the co-branded query; the statement must not
		// outlive this call.
		final SQLiteStatement _stmt = connection.prepare(_sql);
		try {
			int _argIndex = 1;
			_stmt.bindLong(_argIndex, vehicleId);
			// Column indexes are resolved once per call, not per row; the 42 names here must match
			// the joined result.
			final int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address");
			final int _columnIndexOfCity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "city");
			final int _columnIndexOfSlug = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "slug");
			final int _columnIndexOfCompCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "comp_code");
			final int _columnIndexOfCompanyName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "company_name");
			final int _columnIndexOfDistance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "distance");
			final int _columnIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latitude");
			final int _columnIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longitude");
			final int _columnIndexOfDranonia4Life = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dranonia_4_life");
			final int _columnIndexOfShopLoyalty = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shop_loyalty");
			final int _columnIndexOfIsTradeInLeadsEligible = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_trade_in_leads_eligible");
			final int _columnIndexOfDealer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dealer");
			final int _columnIndexOfFavoritesToday = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favorites_today");
			final int _columnIndexOfFavoritesLastWeek = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favorites_last_week");
			final int _columnIndexOfPhoneNo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phone_no");
			final int _columnIndexOfState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "state");
			final int _columnIndexOfTopMakes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "top_makes");
			final int _columnIndexOfTopServices = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "top_services");
			final int _columnIndexOfWebAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "web_address");
			final int _columnIndexOfDetailPageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "detail_page_url");
			final int _columnIndexOfZipCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "zip_code");
			final int _columnIndexOfHasServiceAdvantage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "has_service_advantage");
			final int _columnIndexOfAverageRating = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "average_rating");
			final int _columnIndexOfNumberOfReviews = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "number_of_reviews");
			final int _columnIndexOfActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "active");
			final int _columnIndexOfSalesforceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sales_force_id");
			final int _columnIndexOfLifetimeBadge = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lifetime_badge");
			final int _columnIndexOfCountryCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "country_code");
			final int _columnIndexOfFranchisePartners = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "franchise_partners");
			final int _columnIndexOfComments = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "comments");
			final int _columnIndexOfSuggestedShopId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "suggestedShopId");
			final int _columnIndexOfMd5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "md5");
			final int _columnIndexOfShopDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shop_description");
			final int _columnIndexOfCouponParticipant = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "coupon_participant");
			final int _columnIndexOfAppointmentUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "appointment_url");
			final int _columnIndexOfAppointmentNeeded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "appointment_needed");
			final int _columnIndexOfServices = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "services");
			final int _columnIndexOfSpecialties = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "specialties");
			final int _columnIndexOfAmenities = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amenities");
			final int _columnIndexOfServiceHours = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "service_hours");
			final int _columnIndexOfCompressedServiceHours = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "compressed_service_hours");
			final int _columnIndexOfLogoUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "logo_url");
			final List<ServiceShopEntity> _result = new ArrayList<ServiceShopEntity>();
			// Builds one entity per matching relation. If a vehicle has two favorite relations
			// pointing at the same shop code, that shop appears twice.
			while (_stmt.step()) {
				final ServiceShopEntity _item;
				final String _tmpAddress;
				if (_stmt.isNull(_columnIndexOfAddress)) {
					_tmpAddress = null;
				} else {
					_tmpAddress = _stmt.getText(_columnIndexOfAddress);
				}
				final String _tmpCity;
				if (_stmt.isNull(_columnIndexOfCity)) {
					_tmpCity = null;
				} else {
					_tmpCity = _stmt.getText(_columnIndexOfCity);
				}
				final String _tmpSlug;
				if (_stmt.isNull(_columnIndexOfSlug)) {
					_tmpSlug = null;
				} else {
					_tmpSlug = _stmt.getText(_columnIndexOfSlug);
				}
				final String _tmpCompCode;
				if (_stmt.isNull(_columnIndexOfCompCode)) {
					_tmpCompCode = null;
				} else {
					_tmpCompCode = _stmt.getText(_columnIndexOfCompCode);
				}
				final String _tmpCompanyName;
				if (_stmt.isNull(_columnIndexOfCompanyName)) {
					_tmpCompanyName = null;
				} else {
					_tmpCompanyName = _stmt.getText(_columnIndexOfCompanyName);
				}
				final Float _tmpDistance;
				if (_stmt.isNull(_columnIndexOfDistance)) {
					_tmpDistance = null;
				} else {
					_tmpDistance = (float) (_stmt.getDouble(_columnIndexOfDistance));
				}
				final Float _tmpLatitude;
				if (_stmt.isNull(_columnIndexOfLatitude)) {
					_tmpLatitude = null;
				} else {
					_tmpLatitude = (float) (_stmt.getDouble(_columnIndexOfLatitude));
				}
				final Float _tmpLongitude;
				if (_stmt.isNull(_columnIndexOfLongitude)) {
					_tmpLongitude = null;
				} else {
					_tmpLongitude = (float) (_stmt.getDouble(_columnIndexOfLongitude));
				}
				final boolean _tmpDranonia4Life;
				final int _tmp;
				// NULL and 0 both give false for the non-null flags; only non-zero low 32 bits
				// give true.
				_tmp = (int) (_stmt.getLong(_columnIndexOfDranonia4Life));
				_tmpDranonia4Life = _tmp != 0;
				final boolean _tmpShopLoyalty;
				final int _tmp_1;
				_tmp_1 = (int) (_stmt.getLong(_columnIndexOfShopLoyalty));
				_tmpShopLoyalty = _tmp_1 != 0;
				final boolean _tmpIsTradeInLeadsEligible;
				final int _tmp_2;
				_tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsTradeInLeadsEligible));
				_tmpIsTradeInLeadsEligible = _tmp_2 != 0;
				final boolean _tmpDealer;
				final int _tmp_3;
				_tmp_3 = (int) (_stmt.getLong(_columnIndexOfDealer));
				_tmpDealer = _tmp_3 != 0;
				final int _tmpFavoritesToday;
				_tmpFavoritesToday = (int) (_stmt.getLong(_columnIndexOfFavoritesToday));
				final int _tmpFavoritesLastWeek;
				_tmpFavoritesLastWeek = (int) (_stmt.getLong(_columnIndexOfFavoritesLastWeek));
				final String _tmpPhoneNo;
				if (_stmt.isNull(_columnIndexOfPhoneNo)) {
					_tmpPhoneNo = null;
				} else {
					_tmpPhoneNo = _stmt.getText(_columnIndexOfPhoneNo);
				}
				final String _tmpState;
				if (_stmt.isNull(_columnIndexOfState)) {
					_tmpState = null;
				} else {
					_tmpState = _stmt.getText(_columnIndexOfState);
				}
				final String _tmp_4;
				if (_stmt.isNull(_columnIndexOfTopMakes)) {
					_tmp_4 = null;
				} else {
					_tmp_4 = _stmt.getText(_columnIndexOfTopMakes);
				}
				final List<String> _tmpTopMakes;
				// Same shared converter as in the other queries.
				_tmpTopMakes = stringListConverter.stringToList(_tmp_4);
				final String _tmp_5;
				if (_stmt.isNull(_columnIndexOfTopServices)) {
					_tmp_5 = null;
				} else {
					_tmp_5 = _stmt.getText(_columnIndexOfTopServices);
				}
				final List<String> _tmpTopServices;
				_tmpTopServices = stringListConverter.stringToList(_tmp_5);
				final String _tmpWebAddress;
				if (_stmt.isNull(_columnIndexOfWebAddress)) {
					_tmpWebAddress = null;
				} else {
					_tmpWebAddress = _stmt.getText(_columnIndexOfWebAddress);
				}
				final String _tmpDetailPageUrl;
				if (_stmt.isNull(_columnIndexOfDetailPageUrl)) {
					_tmpDetailPageUrl = null;
				} else {
					_tmpDetailPageUrl = _stmt.getText(_columnIndexOfDetailPageUrl);
				}
				final String _tmpZipCode;
				if (_stmt.isNull(_columnIndexOfZipCode)) {
					_tmpZipCode = null;
				} else {
					_tmpZipCode = _stmt.getText(_columnIndexOfZipCode);
				}
				final Boolean _tmpHasServiceAdvantage;
				final Integer _tmp_6;
				if (_stmt.isNull(_columnIndexOfHasServiceAdvantage)) {
					_tmp_6 = null;
				} else {
					_tmp_6 = (int) (_stmt.getLong(_columnIndexOfHasServiceAdvantage));
				}
				if (_tmp_6 == null) {
					_tmpHasServiceAdvantage = null;
				} else {
					// Tri-state conversion: NULL stays null, 0 gives FALSE, and anything else
					// gives TRUE.
					_tmpHasServiceAdvantage = _tmp_6 != 0;
				}
				final Float _tmpAverageRating;
				if (_stmt.isNull(_columnIndexOfAverageRating)) {
					_tmpAverageRating = null;
				} else {
					_tmpAverageRating = (float) (_stmt.getDouble(_columnIndexOfAverageRating));
				}
				final Integer _tmpNumberOfReviews;
				if (_stmt.isNull(_columnIndexOfNumberOfReviews)) {
					_tmpNumberOfReviews = null;
				} else {
					_tmpNumberOfReviews = (int) (_stmt.getLong(_columnIndexOfNumberOfReviews));
				}
				final Boolean _tmpActive;
				final Integer _tmp_7;
				if (_stmt.isNull(_columnIndexOfActive)) {
					_tmp_7 = null;
				} else {
					_tmp_7 = (int) (_stmt.getLong(_columnIndexOfActive));
				}
				if (_tmp_7 == null) {
					_tmpActive = null;
				} else {
					_tmpActive = _tmp_7 != 0;
				}
				final String _tmpSalesforceId;
				if (_stmt.isNull(_columnIndexOfSalesforceId)) {
					_tmpSalesforceId = null;
				} else {
					_tmpSalesforceId = _stmt.getText(_columnIndexOfSalesforceId);
				}
				final boolean _tmpLifetimeBadge;
				final int _tmp_8;
				_tmp_8 = (int) (_stmt.getLong(_columnIndexOfLifetimeBadge));
				_tmpLifetimeBadge = _tmp_8 != 0;
				final String _tmpCountryCode;
				if (_stmt.isNull(_columnIndexOfCountryCode)) {
					_tmpCountryCode = null;
				} else {
					_tmpCountryCode = _stmt.getText(_columnIndexOfCountryCode);
				}
				final String _tmp_9;
				if (_stmt.isNull(_columnIndexOfFranchisePartners)) {
					_tmp_9 = null;
				} else {
					_tmp_9 = _stmt.getText(_columnIndexOfFranchisePartners);
				}
				final List<String> _tmpFranchisePartners;
				_tmpFranchisePartners = stringListConverter.stringToList(_tmp_9);
				final String _tmpComments;
				if (_stmt.isNull(_columnIndexOfComments)) {
					_tmpComments = null;
				} else {
					_tmpComments = _stmt.getText(_columnIndexOfComments);
				}
				final Long _tmpSuggestedShopId;
				if (_stmt.isNull(_columnIndexOfSuggestedShopId)) {
					_tmpSuggestedShopId = null;
				} else {
					_tmpSuggestedShopId = _stmt.getLong(_columnIndexOfSuggestedShopId);
				}
				final String _tmpMd5;
				if (_stmt.isNull(_columnIndexOfMd5)) {
					_tmpMd5 = null;
				} else {
					_tmpMd5 = _stmt.getText(_columnIndexOfMd5);
				}
				final String _tmpShopDescription;
				if (_stmt.isNull(_columnIndexOfShopDescription)) {
					_tmpShopDescription = null;
				} else {
					_tmpShopDescription = _stmt.getText(_columnIndexOfShopDescription);
				}
				final Boolean _tmpCouponParticipant;
				final Integer _tmp_10;
				if (_stmt.isNull(_columnIndexOfCouponParticipant)) {
					_tmp_10 = null;
				} else {
					_tmp_10 = (int) (_stmt.getLong(_columnIndexOfCouponParticipant));
				}
				if (_tmp_10 == null) {
					_tmpCouponParticipant = null;
				} else {
					_tmpCouponParticipant = _tmp_10 != 0;
				}
				final String _tmpAppointmentUrl;
				if (_stmt.isNull(_columnIndexOfAppointmentUrl)) {
					_tmpAppointmentUrl = null;
				} else {
					_tmpAppointmentUrl = _stmt.getText(_columnIndexOfAppointmentUrl);
				}
				final Boolean _tmpAppointmentNeeded;
				final Integer _tmp_11;
				if (_stmt.isNull(_columnIndexOfAppointmentNeeded)) {
					_tmp_11 = null;
				} else {
					_tmp_11 = (int) (_stmt.getLong(_columnIndexOfAppointmentNeeded));
				}
				if (_tmp_11 == null) {
					_tmpAppointmentNeeded = null;
				} else {
					_tmpAppointmentNeeded = _tmp_11 != 0;
				}
				final String _tmpServices;
				if (_stmt.isNull(_columnIndexOfServices)) {
					_tmpServices = null;
				} else {
					_tmpServices = _stmt.getText(_columnIndexOfServices);
				}
				final String _tmpSpecialties;
				if (_stmt.isNull(_columnIndexOfSpecialties)) {
					_tmpSpecialties = null;
				} else {
					_tmpSpecialties = _stmt.getText(_columnIndexOfSpecialties);
				}
				final String _tmpAmenities;
				if (_stmt.isNull(_columnIndexOfAmenities)) {
					_tmpAmenities = null;
				} else {
					_tmpAmenities = _stmt.getText(_columnIndexOfAmenities);
				}
				final String _tmpServiceHours;
				if (_stmt.isNull(_columnIndexOfServiceHours)) {
					_tmpServiceHours = null;
				} else {
					_tmpServiceHours = _stmt.getText(_columnIndexOfServiceHours);
				}
				final String _tmpCompressedServiceHours;
				if (_stmt.isNull(_columnIndexOfCompressedServiceHours)) {
					_tmpCompressedServiceHours = null;
				} else {
					_tmpCompressedServiceHours = _stmt.getText(_columnIndexOfCompressedServiceHours);
				}
				final String _tmpLogoUrl;
				if (_stmt.isNull(_columnIndexOfLogoUrl)) {
					_tmpLogoUrl = null;
				} else {
					_tmpLogoUrl = _stmt.getText(_columnIndexOfLogoUrl);
				}
				final ShopProfileEntity _tmpShopProfile;
				// The profile argument order is the same as in the other two queries.
				_tmpShopProfile = new ShopProfileEntity(_tmpShopDescription, _tmpCouponParticipant, _tmpAppointmentUrl, _tmpAppointmentNeeded, _tmpServices, _tmpSpecialties, _tmpAmenities, _tmpServiceHours, _tmpCompressedServiceHours, _tmpLogoUrl);
				// The same thirty-three positional arguments as in queryCoBrandedShops, in the
				// same order.
				_item = new ServiceShopEntity(_tmpAddress, _tmpCity, _tmpSlug, _tmpCompCode, _tmpCompanyName, _tmpDistance, _tmpLatitude, _tmpLongitude, _tmpDranonia4Life, _tmpShopLoyalty, _tmpIsTradeInLeadsEligible, _tmpDealer, _tmpFavoritesToday, _tmpFavoritesLastWeek, _tmpPhoneNo, _tmpState, _tmpTopMakes, _tmpTopServices, _tmpWebAddress, _tmpDetailPageUrl, _tmpZipCode, _tmpHasServiceAdvantage, _tmpShopProfile, _tmpAverageRating, _tmpNumberOfReviews, _tmpActive, _tmpSalesforceId, _tmpLifetimeBadge, _tmpCountryCode, _tmpFranchisePartners, _tmpComments, _tmpSuggestedShopId, _tmpMd5);
				_result.add(_item);
			}
			// Empty when the vehicle has no favorites; the statement is still closed by the
			// finally block.
			return _result;
		} finally {
			_stmt.close();
		}
	}

	/**
	 * Returns up to limit recently used shops for a vehicle, excluding favorites. It binds two
	 * parameters, where the other queries bind one.
	 */
	public final List<ServiceShopEntity> queryRecentShops(final long vehicleId, final int limit,
														  final SQLiteConnection connection) {
		// `recent = 1 AND favorite = 0` keeps this result disjoint from queryFavoriteShops, and a
		// NULL favorite matches neither query. LIMIT applies after ORDER BY: with eight matches
		// and a limit of 5, the five lowest `_id` values come back.
		final String _sql = '\n' +
				"\t\t\tSELECT * \n" +
				"\t\t\tFROM vehicle_shop_rel \n" +
				"\t\t\tINNER JOIN shop \n" +
				"\t\t\tON (shop_comp_code = comp_code) \n" +
				"\t\t\tWHERE vehicle_id = ?  \n" +
				"\t\t\tAND recent = 1 \n" +
				"\t\t\tAND favorite = 0 \n" +
				"\t\t\tORDER BY _id ASC\n" +
				"\t\t\tLIMIT ?\n" +
				"\t\t";
		final SQLiteStatement _stmt = connection.prepare(_sql);
		try {
			int _argIndex = 1;
			_stmt.bindLong(_argIndex, vehicleId);
			// The LIMIT placeholder is index 2, and the int is widened to long. A limit of 0
			// returns an empty list, and SQLite treats a negative LIMIT as no limit.
			_argIndex = 2;
			_stmt.bindLong(_argIndex, limit);
			// Same name-based lookups as in the other two queries, done once before stepping
			// through rows.
			final int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address");
			final int _columnIndexOfCity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "city");
			final int _columnIndexOfSlug = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "slug");
			final int _columnIndexOfCompCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "comp_code");
			final int _columnIndexOfCompanyName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "company_name");
			final int _columnIndexOfDistance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "distance");
			final int _columnIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latitude");
			final int _columnIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longitude");
			final int _columnIndexOfDranonia4Life = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dranonia_4_life");
			final int _columnIndexOfShopLoyalty = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shop_loyalty");
			final int _columnIndexOfIsTradeInLeadsEligible = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_trade_in_leads_eligible");
			final int _columnIndexOfDealer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dealer");
			final int _columnIndexOfFavoritesToday = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favorites_today");
			final int _columnIndexOfFavoritesLastWeek = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favorites_last_week");
			final int _columnIndexOfPhoneNo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phone_no");
			final int _columnIndexOfState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "state");
			final int _columnIndexOfTopMakes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "top_makes");
			final int _columnIndexOfTopServices = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "top_services");
			final int _columnIndexOfWebAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "web_address");
			final int _columnIndexOfDetailPageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "detail_page_url");
			final int _columnIndexOfZipCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "zip_code");
			final int _columnIndexOfHasServiceAdvantage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "has_service_advantage");
			final int _columnIndexOfAverageRating = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "average_rating");
			final int _columnIndexOfNumberOfReviews = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "number_of_reviews");
			final int _columnIndexOfActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "active");
			final int _columnIndexOfSalesforceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sales_force_id");
			final int _columnIndexOfLifetimeBadge = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lifetime_badge");
			final int _columnIndexOfCountryCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "country_code");
			final int _columnIndexOfFranchisePartners = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "franchise_partners");
			final int _columnIndexOfComments = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "comments");
			final int _columnIndexOfSuggestedShopId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "suggestedShopId");
			final int _columnIndexOfMd5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "md5");
			final int _columnIndexOfShopDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shop_description");
			final int _columnIndexOfCouponParticipant = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "coupon_participant");
			final int _columnIndexOfAppointmentUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "appointment_url");
			final int _columnIndexOfAppointmentNeeded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "appointment_needed");
			final int _columnIndexOfServices = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "services");
			final int _columnIndexOfSpecialties = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "specialties");
			final int _columnIndexOfAmenities = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amenities");
			final int _columnIndexOfServiceHours = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "service_hours");
			final int _columnIndexOfCompressedServiceHours = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "compressed_service_hours");
			final int _columnIndexOfLogoUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "logo_url");
			final List<ServiceShopEntity> _result = new ArrayList<ServiceShopEntity>();
			// At most limit iterations, since SQLite stops producing rows once the LIMIT is
			// reached.
			while (_stmt.step()) {
				final ServiceShopEntity _item;
				final String _tmpAddress;
				if (_stmt.isNull(_columnIndexOfAddress)) {
					_tmpAddress = null;
				} else {
					_tmpAddress = _stmt.getText(_columnIndexOfAddress);
				}
				final String _tmpCity;
				if (_stmt.isNull(_columnIndexOfCity)) {
					_tmpCity = null;
				} else {
					_tmpCity = _stmt.getText(_columnIndexOfCity);
				}
				final String _tmpSlug;
				if (_stmt.isNull(_columnIndexOfSlug)) {
					_tmpSlug = null;
				} else {
					_tmpSlug = _stmt.getText(_columnIndexOfSlug);
				}
				final String _tmpCompCode;
				if (_stmt.isNull(_columnIndexOfCompCode)) {
					_tmpCompCode = null;
				} else {
					_tmpCompCode = _stmt.getText(_columnIndexOfCompCode);
				}
				final String _tmpCompanyName;
				if (_stmt.isNull(_columnIndexOfCompanyName)) {
					_tmpCompanyName = null;
				} else {
					_tmpCompanyName = _stmt.getText(_columnIndexOfCompanyName);
				}
				final Float _tmpDistance;
				if (_stmt.isNull(_columnIndexOfDistance)) {
					_tmpDistance = null;
				} else {
					_tmpDistance = (float) (_stmt.getDouble(_columnIndexOfDistance));
				}
				final Float _tmpLatitude;
				if (_stmt.isNull(_columnIndexOfLatitude)) {
					_tmpLatitude = null;
				} else {
					_tmpLatitude = (float) (_stmt.getDouble(_columnIndexOfLatitude));
				}
				final Float _tmpLongitude;
				if (_stmt.isNull(_columnIndexOfLongitude)) {
					_tmpLongitude = null;
				} else {
					_tmpLongitude = (float) (_stmt.getDouble(_columnIndexOfLongitude));
				}
				final boolean _tmpDranonia4Life;
				final int _tmp;
				// Non-null boolean read: no isNull check, so a NULL value reads as 0 and gives
				// false.
				_tmp = (int) (_stmt.getLong(_columnIndexOfDranonia4Life));
				_tmpDranonia4Life = _tmp != 0;
				final boolean _tmpShopLoyalty;
				final int _tmp_1;
				_tmp_1 = (int) (_stmt.getLong(_columnIndexOfShopLoyalty));
				_tmpShopLoyalty = _tmp_1 != 0;
				final boolean _tmpIsTradeInLeadsEligible;
				final int _tmp_2;
				_tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsTradeInLeadsEligible));
				_tmpIsTradeInLeadsEligible = _tmp_2 != 0;
				final boolean _tmpDealer;
				final int _tmp_3;
				_tmp_3 = (int) (_stmt.getLong(_columnIndexOfDealer));
				_tmpDealer = _tmp_3 != 0;
				final int _tmpFavoritesToday;
				_tmpFavoritesToday = (int) (_stmt.getLong(_columnIndexOfFavoritesToday));
				final int _tmpFavoritesLastWeek;
				_tmpFavoritesLastWeek = (int) (_stmt.getLong(_columnIndexOfFavoritesLastWeek));
				final String _tmpPhoneNo;
				if (_stmt.isNull(_columnIndexOfPhoneNo)) {
					_tmpPhoneNo = null;
				} else {
					_tmpPhoneNo = _stmt.getText(_columnIndexOfPhoneNo);
				}
				final String _tmpState;
				if (_stmt.isNull(_columnIndexOfState)) {
					_tmpState = null;
				} else {
					_tmpState = _stmt.getText(_columnIndexOfState);
				}
				final String _tmp_4;
				if (_stmt.isNull(_columnIndexOfTopMakes)) {
					_tmp_4 = null;
				} else {
					_tmp_4 = _stmt.getText(_columnIndexOfTopMakes);
				}
				final List<String> _tmpTopMakes;
				// top_makes goes through the shared converter, as in the other queries.
				_tmpTopMakes = stringListConverter.stringToList(_tmp_4);
				final String _tmp_5;
				if (_stmt.isNull(_columnIndexOfTopServices)) {
					_tmp_5 = null;
				} else {
					_tmp_5 = _stmt.getText(_columnIndexOfTopServices);
				}
				final List<String> _tmpTopServices;
				_tmpTopServices = stringListConverter.stringToList(_tmp_5);
				final String _tmpWebAddress;
				if (_stmt.isNull(_columnIndexOfWebAddress)) {
					_tmpWebAddress = null;
				} else {
					_tmpWebAddress = _stmt.getText(_columnIndexOfWebAddress);
				}
				final String _tmpDetailPageUrl;
				if (_stmt.isNull(_columnIndexOfDetailPageUrl)) {
					_tmpDetailPageUrl = null;
				} else {
					_tmpDetailPageUrl = _stmt.getText(_columnIndexOfDetailPageUrl);
				}
				final String _tmpZipCode;
				if (_stmt.isNull(_columnIndexOfZipCode)) {
					_tmpZipCode = null;
				} else {
					_tmpZipCode = _stmt.getText(_columnIndexOfZipCode);
				}
				final Boolean _tmpHasServiceAdvantage;
				final Integer _tmp_6;
				if (_stmt.isNull(_columnIndexOfHasServiceAdvantage)) {
					_tmp_6 = null;
				} else {
					_tmp_6 = (int) (_stmt.getLong(_columnIndexOfHasServiceAdvantage));
				}
				if (_tmp_6 == null) {
					_tmpHasServiceAdvantage = null;
				} else {
					_tmpHasServiceAdvantage = _tmp_6 != 0;
				}
				final Float _tmpAverageRating;
				if (_stmt.isNull(_columnIndexOfAverageRating)) {
					_tmpAverageRating = null;
				} else {
					_tmpAverageRating = (float) (_stmt.getDouble(_columnIndexOfAverageRating));
				}
				final Integer _tmpNumberOfReviews;
				if (_stmt.isNull(_columnIndexOfNumberOfReviews)) {
					_tmpNumberOfReviews = null;
				} else {
					_tmpNumberOfReviews = (int) (_stmt.getLong(_columnIndexOfNumberOfReviews));
				}
				final Boolean _tmpActive;
				final Integer _tmp_7;
				if (_stmt.isNull(_columnIndexOfActive)) {
					_tmp_7 = null;
				} else {
					_tmp_7 = (int) (_stmt.getLong(_columnIndexOfActive));
				}
				if (_tmp_7 == null) {
					_tmpActive = null;
				} else {
					_tmpActive = _tmp_7 != 0;
				}
				final String _tmpSalesforceId;
				if (_stmt.isNull(_columnIndexOfSalesforceId)) {
					_tmpSalesforceId = null;
				} else {
					_tmpSalesforceId = _stmt.getText(_columnIndexOfSalesforceId);
				}
				final boolean _tmpLifetimeBadge;
				final int _tmp_8;
				_tmp_8 = (int) (_stmt.getLong(_columnIndexOfLifetimeBadge));
				_tmpLifetimeBadge = _tmp_8 != 0;
				final String _tmpCountryCode;
				if (_stmt.isNull(_columnIndexOfCountryCode)) {
					_tmpCountryCode = null;
				} else {
					_tmpCountryCode = _stmt.getText(_columnIndexOfCountryCode);
				}
				final String _tmp_9;
				if (_stmt.isNull(_columnIndexOfFranchisePartners)) {
					_tmp_9 = null;
				} else {
					_tmp_9 = _stmt.getText(_columnIndexOfFranchisePartners);
				}
				final List<String> _tmpFranchisePartners;
				_tmpFranchisePartners = stringListConverter.stringToList(_tmp_9);
				final String _tmpComments;
				if (_stmt.isNull(_columnIndexOfComments)) {
					_tmpComments = null;
				} else {
					_tmpComments = _stmt.getText(_columnIndexOfComments);
				}
				final Long _tmpSuggestedShopId;
				if (_stmt.isNull(_columnIndexOfSuggestedShopId)) {
					_tmpSuggestedShopId = null;
				} else {
					// suggestedShopId stays a full long; it is null only when the column is SQL
					// NULL.
					_tmpSuggestedShopId = _stmt.getLong(_columnIndexOfSuggestedShopId);
				}
				final String _tmpMd5;
				if (_stmt.isNull(_columnIndexOfMd5)) {
					_tmpMd5 = null;
				} else {
					_tmpMd5 = _stmt.getText(_columnIndexOfMd5);
				}
				final String _tmpShopDescription;
				if (_stmt.isNull(_columnIndexOfShopDescription)) {
					_tmpShopDescription = null;
				} else {
					_tmpShopDescription = _stmt.getText(_columnIndexOfShopDescription);
				}
				final Boolean _tmpCouponParticipant;
				final Integer _tmp_10;
				if (_stmt.isNull(_columnIndexOfCouponParticipant)) {
					_tmp_10 = null;
				} else {
					_tmp_10 = (int) (_stmt.getLong(_columnIndexOfCouponParticipant));
				}
				if (_tmp_10 == null) {
					_tmpCouponParticipant = null;
				} else {
					_tmpCouponParticipant = _tmp_10 != 0;
				}
				final String _tmpAppointmentUrl;
				if (_stmt.isNull(_columnIndexOfAppointmentUrl)) {
					_tmpAppointmentUrl = null;
				} else {
					_tmpAppointmentUrl = _stmt.getText(_columnIndexOfAppointmentUrl);
				}
				final Boolean _tmpAppointmentNeeded;
				final Integer _tmp_11;
				if (_stmt.isNull(_columnIndexOfAppointmentNeeded)) {
					_tmp_11 = null;
				} else {
					_tmp_11 = (int) (_stmt.getLong(_columnIndexOfAppointmentNeeded));
				}
				if (_tmp_11 == null) {
					_tmpAppointmentNeeded = null;
				} else {
					_tmpAppointmentNeeded = _tmp_11 != 0;
				}
				final String _tmpServices;
				if (_stmt.isNull(_columnIndexOfServices)) {
					_tmpServices = null;
				} else {
					_tmpServices = _stmt.getText(_columnIndexOfServices);
				}
				final String _tmpSpecialties;
				if (_stmt.isNull(_columnIndexOfSpecialties)) {
					_tmpSpecialties = null;
				} else {
					_tmpSpecialties = _stmt.getText(_columnIndexOfSpecialties);
				}
				final String _tmpAmenities;
				if (_stmt.isNull(_columnIndexOfAmenities)) {
					_tmpAmenities = null;
				} else {
					_tmpAmenities = _stmt.getText(_columnIndexOfAmenities);
				}
				final String _tmpServiceHours;
				if (_stmt.isNull(_columnIndexOfServiceHours)) {
					_tmpServiceHours = null;
				} else {
					_tmpServiceHours = _stmt.getText(_columnIndexOfServiceHours);
				}
				final String _tmpCompressedServiceHours;
				if (_stmt.isNull(_columnIndexOfCompressedServiceHours)) {
					_tmpCompressedServiceHours = null;
				} else {
					_tmpCompressedServiceHours = _stmt.getText(_columnIndexOfCompressedServiceHours);
				}
				final String _tmpLogoUrl;
				if (_stmt.isNull(_columnIndexOfLogoUrl)) {
					_tmpLogoUrl = null;
				} else {
					_tmpLogoUrl = _stmt.getText(_columnIndexOfLogoUrl);
				}
				final ShopProfileEntity _tmpShopProfile;
				// Builds the nested profile from its ten columns, in the same order as the other
				// queries.
				_tmpShopProfile = new ShopProfileEntity(_tmpShopDescription, _tmpCouponParticipant, _tmpAppointmentUrl, _tmpAppointmentNeeded, _tmpServices, _tmpSpecialties, _tmpAmenities, _tmpServiceHours, _tmpCompressedServiceHours, _tmpLogoUrl);
				// Same constructor call as the other two queries; keep all three identical when
				// ServiceShopEntity changes.
				_item = new ServiceShopEntity(_tmpAddress, _tmpCity, _tmpSlug, _tmpCompCode, _tmpCompanyName, _tmpDistance, _tmpLatitude, _tmpLongitude, _tmpDranonia4Life, _tmpShopLoyalty, _tmpIsTradeInLeadsEligible, _tmpDealer, _tmpFavoritesToday, _tmpFavoritesLastWeek, _tmpPhoneNo, _tmpState, _tmpTopMakes, _tmpTopServices, _tmpWebAddress, _tmpDetailPageUrl, _tmpZipCode, _tmpHasServiceAdvantage, _tmpShopProfile, _tmpAverageRating, _tmpNumberOfReviews, _tmpActive, _tmpSalesforceId, _tmpLifetimeBadge, _tmpCountryCode, _tmpFranchisePartners, _tmpComments, _tmpSuggestedShopId, _tmpMd5);
				// Appending keeps ascending `_id` order, so the first element is the matching
				// relation with the lowest key.
				_result.add(_item);
			}
			// Returns at most limit entities, or an empty list.
			return _result;
		} finally {
			_stmt.close();
		}
	}

  /**
   * Uses the REPLACE adapter, so inserting an entity whose key already exists overwrites that row.
   * The false and true arguments ask for a writable connection inside a transaction. From Java,
   * this suspend function returns Object: either Unit or the coroutine suspension marker.
   */
  @Override
  public Object insert(final ServiceShopVehicleRelEntity entity, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, _connection -> {
      // Binds the seven fields and runs the statement once on the transaction's connection.
      __insertionAdapterOfVehicleShopRelEntity_1.insert(_connection, entity);
      // Unit.INSTANCE is the Kotlin void result the suspend signature expects.
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object update(final ServiceShopVehicleRelEntity entity, final Continuation<? super Unit> $completion) {
    // Runs on a writable connection in a transaction, like insert, so the single UPDATE is applied
    // completely or not at all.
    return DBUtil.performSuspending(__db, false, true, _connection -> {
      // handle returns the number of rows changed, which is discarded here. An id that matches no
      // row leaves the table as it was and raises no error.
      __updateAdapterOfVehicleShopRelEntity.handle(_connection, entity);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object delete(final ServiceShopVehicleRelEntity[] entities, final Continuation<? super Unit> $completion) {
    // All deletions for one call share one transaction, so an exception part way through rolls
    // back the deletes already made in that call.
    return DBUtil.performSuspending(__db, false, true, _connection -> {
      // Runs the DELETE once per array element. An empty array deletes nothing and still completes
      // with Unit.
      __deletionAdapterOfVehicleShopRelEntity.handleMultiple(_connection, entities);
      return Unit.INSTANCE;
    }, $completion);
  }
}
