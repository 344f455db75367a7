/*
 * Implements VehicleDatabase on the Room runtime. It builds each DAO lazily, names the 28 tables
 * whose changes Room reports, and supplies the open delegate that creates, drops and checks the
 * schema. Every DAO getter follows the same pattern: it reads a volatile field without a lock,
 * then enters a synchronized(this) block that builds the implementation only if the field is still
 * null. Each DAO is therefore built once per database object. The open delegate holds the table
 * DDL, and onValidateSchema compares an expected TableInfo for each table with what the connection
 * reports. onOpen turns on foreign key enforcement, which the ON DELETE CASCADE clauses need.
 */
package com.dranonia.database.room;

import androidx.room.util.DBUtil;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLiteConnection;

import com.dranonia.database.room.dao.AllColorsDao;
import com.dranonia.database.room.dao.CategoryRepairJobDao;
import com.dranonia.database.room.dao.CategoryRepairJobDaoImpl;
import com.dranonia.database.room.dao.ComponentDao;
import com.dranonia.database.room.dao.DashboardEventDao;
import com.dranonia.database.room.dao.DashboardEventQueries;
import com.dranonia.database.room.dao.EnteredShopDaoImpl;
import com.dranonia.database.room.dao.FullPriceTrimDao;
import com.dranonia.database.room.dao.FullPriceTrimDaoImpl;
import com.dranonia.database.room.dao.LocationDao;
import com.dranonia.database.room.dao.MotorOperationDao;
import com.dranonia.database.room.dao.MotorOperationDaoImpl;
import com.dranonia.database.room.dao.PriceAllColorsDaoImpl;
import com.dranonia.database.room.dao.RepairJobDao;
import com.dranonia.database.room.dao.RepairJobDaoImpl;
import com.dranonia.database.room.dao.SearchedCityCfxShopRelDao;
import com.dranonia.database.room.dao.SearchedCityCfxShopRelDao_Impl;
import com.dranonia.database.room.dao.ServiceScheduleDao;
import com.dranonia.database.room.dao.ServiceScheduleDaoImpl;
import com.dranonia.database.room.dao.ServiceScheduleRecordDao;
import com.dranonia.database.room.dao.ServiceScheduleRecordDaoImpl;
import com.dranonia.database.room.dao.ServiceShopDao;
import com.dranonia.database.room.dao.ServiceShopVehicleRelDao;
import com.dranonia.database.room.dao.ShopDaoImpl;
import com.dranonia.database.room.dao.ShopProfileCouponDao;
import com.dranonia.database.room.dao.ShopProfileCouponDaoImpl;
import com.dranonia.database.room.dao.ShopReviewDao;
import com.dranonia.database.room.dao.ShopReviewDaoImpl;
import com.dranonia.database.room.dao.TireSetDao;
import com.dranonia.database.room.dao.TireSetDaoImpl;
import com.dranonia.database.room.dao.TrimLevelDao;
import com.dranonia.database.room.dao.TrimLevelDaoImpl;
import com.dranonia.database.room.dao.VehicleDao;
import com.dranonia.database.room.dao.VehicleDaoImpl;
import com.dranonia.database.room.dao.VehicleRecordDao;
import com.dranonia.database.room.dao.VehicleRecordDaoImpl;
import com.dranonia.database.room.dao.VehicleShopRelDaoImpl;
import com.dranonia.database.room.dao.VehicleStatsDaoImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room drives this object through the overrides below. createOpenDelegate supplies the create,
 * drop, open and validate hooks, createInvalidationTracker supplies the watched table names, and
 * getRequiredTypeConverters pairs converters with DAOs. The object itself is the monitor for all
 * 19 DAO getters. A thread building one DAO therefore briefly holds up another thread's first call
 * to a different getter. Reads of a DAO that is already built never take the lock.
 */
public final class VehicleDatabase_Impl extends VehicleDatabase {

    /**
     * Like the other 18 DAO fields, this starts null and is set once, inside the synchronized
     * block of its getter. It is volatile so that a thread on the unlocked fast path that sees a
     * non-null value also sees the DAO fully constructed. Without volatile, the double check could
     * hand out an object whose constructor writes are not yet visible to that thread. The declared
     * type is AllColorsDao, while the object stored is a PriceAllColorsDaoImpl.
     */
    public volatile AllColorsDao allColorsDao;

    /**
     * Holds the CategoryRepairJobDao built from CategoryRepairJobDaoImpl and served by
     * getCategoryRepairJobDao.
     */
    public volatile CategoryRepairJobDao categoryRepairJobDao;

    /**
     * Holds the DashboardEventQueries served by getDashboardEventDao.
     */
    public volatile DashboardEventQueries dashboardEventDao;

    /**
     * Holds the MotorOperationDao served by getMotorOperationDao.
     */
    public volatile MotorOperationDao motorOperationDao;

    /**
     * Filled by getFullPriceTrimDao with a FullPriceTrimDaoImpl. The interface-to-implementation
     * pairing here must match the pairing in getRequiredTypeConverters, because that map tells
     * Room which converters belong to the DAO this field holds.
     */
    public volatile FullPriceTrimDao fullPriceTrimDao;

    /**
     * Holds the ComponentDao served by getComponentDao, built from EnteredShopDaoImpl.
     */
    public volatile ComponentDao componentDao;

    /**
     * Holds the TireSetDaoImpl behind TireSetDao. It is null until getTireSetDao first runs.
     */
    public volatile TireSetDao tireSetDao;

    /**
     * Holds the VehicleDaoImpl behind VehicleDao. Once getVehicleDao has stored it, the same
     * instance is returned for the life of this database object, because nothing in this class
     * sets the field back to null.
     */
    public volatile VehicleDao vehicleDao;

    public volatile VehicleRecordDao vehicleRecordDao;

    public volatile RepairJobDao repairJobDao;

    /**
     * Holds the ServiceShopDao served by getServiceShopDao, built from ShopDaoImpl.
     */
    public volatile ServiceShopDao serviceShopDao;

    public volatile ShopReviewDao shopReviewDao;

    public volatile ShopProfileCouponDao shopProfileCouponDao;

    /**
     * serviceScheduleDao and serviceScheduleRecordDao hold separate objects of separate
     * implementation classes. Their getters lock the same monitor, but each checks and fills only
     * its own field.
     */
    public volatile ServiceScheduleDao serviceScheduleDao;

    public volatile ServiceScheduleRecordDao serviceScheduleRecordDao;

    public volatile ServiceShopVehicleRelDao serviceShopVehicleRelDao;

    /**
     * The implementation class for this field is SearchedCityCfxShopRelDao_Impl, with an
     * underscore suffix rather than the plain Impl suffix the other implementations use. Both the
     * getter and getRequiredTypeConverters refer to it by that exact name.
     */
    public volatile SearchedCityCfxShopRelDao searchedCityCfxShopRelDao;

    /**
     * Holds the LocationDao served by getLocationDao, built from VehicleStatsDaoImpl.
     */
    public volatile LocationDao locationDao;

    public volatile TrimLevelDao trimLevelDao;

    /**
     * Returns the one AllColorsDao for this database, built as a PriceAllColorsDaoImpl that
     * receives this database in its constructor.
     */
    @Override
    public AllColorsDao getAllColorsDao() {
        // Unlocked fast path: once the field holds a DAO, this single volatile read returns it, so
        // repeated calls take no lock.
        if (allColorsDao != null) return allColorsDao;
        // The monitor is this database object, shared by all 19 getters. Building one DAO blocks a
        // concurrent first call to any other getter until it finishes, but it does not block calls
        // that return on their fast path.
        synchronized (this) {
            // Second test under the lock. Two threads that both read null above enter here one
            // after the other, and only the first finds null and builds. Without this test, each
            // would construct its own PriceAllColorsDaoImpl, the later store would replace the
            // earlier one, and callers would hold two different instances.
            if (allColorsDao == null) {
                allColorsDao = new PriceAllColorsDaoImpl(this);
            }
            // Read inside the lock, so it returns whichever instance was stored first, whether
            // this thread stored it or another thread did.
            return allColorsDao;
        }
    }

    /**
     * Builds CategoryRepairJobDaoImpl behind CategoryRepairJobDao. This is a separate object from
     * the RepairJobDao that getRepairJobDao builds from RepairJobDaoImpl, and each is cached in its
     * own field.
     */
    @Override
    public CategoryRepairJobDao getCategoryRepairJobDao() {
        // Same check, lock and recheck sequence as getAllColorsDao. The DAO receives this
        // database, and since nothing in this class resets categoryRepairJobDao, the first
        // instance built stays for the life of this object.
        if (categoryRepairJobDao != null) return categoryRepairJobDao;
        synchronized (this) {
            if (categoryRepairJobDao == null) {
                categoryRepairJobDao = new CategoryRepairJobDaoImpl(this);
            }
            return categoryRepairJobDao;
        }
    }

    /**
     * The interface type is DashboardEventQueries and the concrete class built is
     * DashboardEventDao, the reverse of the other getters, where the interface carries the Dao
     * name and the class carries Impl. Callers receive the DashboardEventQueries type.
     */
    @Override
    public DashboardEventQueries getDashboardEventDao() {
        if (dashboardEventDao != null) return dashboardEventDao;
        synchronized (this) {
            if (dashboardEventDao == null) {
                dashboardEventDao = new DashboardEventDao(this);
            }
            return dashboardEventDao;
        }
    }

    /**
     * EnteredShopDaoImpl is returned as ComponentDao and cached in componentDao.
     */
    @Override
    public ComponentDao getComponentDao() {
        // The getter name, field and interface all say Component, and only the implementation says
        // EnteredShop. The converter lookup in getRequiredTypeConverters uses the same pairing,
        // keying ComponentDao.class to EnteredShopDaoImpl.
        if (componentDao != null) return componentDao;
        synchronized (this) {
            if (componentDao == null) {
                componentDao = new EnteredShopDaoImpl(this);
            }
            return componentDao;
        }
    }

    /**
     * A DAO built here is never closed or released by this class. It lives as long as this
     * database object and is reached only through this getter or the public field.
     */
    @Override
    public FullPriceTrimDao getFullPriceTrimDao() {
        if (fullPriceTrimDao != null) return fullPriceTrimDao;
        synchronized (this) {
            if (fullPriceTrimDao == null) {
                fullPriceTrimDao = new FullPriceTrimDaoImpl(this);
            }
            return fullPriceTrimDao;
        }
    }

    /**
     * MotorOperationDaoImpl is returned as MotorOperationDao and cached in
     * motorOperationDao.
     */
    @Override
    public MotorOperationDao getMotorOperationDao() {
        // If the MotorOperationDaoImpl constructor throws, the field stays null and the exception
        // leaves the synchronized block, which releases the monitor. The next call then attempts
        // construction again instead of returning a half-built object.
        if (motorOperationDao != null) return motorOperationDao;
        synchronized (this) {
            if (motorOperationDao == null) {
                motorOperationDao = new MotorOperationDaoImpl(this);
            }
            return motorOperationDao;
        }
    }

    /**
     * RepairJobDaoImpl serves RepairJobDao. getCategoryRepairJobDao serves the other repair DAO.
     */
    @Override
    public RepairJobDao getRepairJobDao() {
        if (repairJobDao != null) return repairJobDao;
        synchronized (this) {
            if (repairJobDao == null) {
                repairJobDao = new RepairJobDaoImpl(this);
            }
            return repairJobDao;
        }
    }

    /**
     * ShopDaoImpl serves ServiceShopDao and is cached in serviceShopDao.
     */
    @Override
    public ServiceShopDao getServiceShopDao() {
        // Java monitors are reentrant. A DAO constructor that called another getter on this same
        // database while this block holds the lock would re-enter the monitor rather than
        // deadlock.
        if (serviceShopDao != null) return serviceShopDao;
        synchronized (this) {
            if (serviceShopDao == null) {
                serviceShopDao = new ShopDaoImpl(this);
            }
            return serviceShopDao;
        }
    }

    /**
     * Two calls on the same database return the same reference, so it can be compared with ==. A
     * different VehicleDatabase_Impl object has its own fields and so its own DAO instances.
     */
    @Override
    public ShopReviewDao getShopReviewDao() {
        if (shopReviewDao != null) return shopReviewDao;
        synchronized (this) {
            if (shopReviewDao == null) {
                shopReviewDao = new ShopReviewDaoImpl(this);
            }
            return shopReviewDao;
        }
    }

    /**
     * This database is the only argument any DAO constructor here receives. Each DAO therefore
     * reaches data only through the database object that built it.
     */
    @Override
    public ShopProfileCouponDao getShopProfileCouponDao() {
        if (shopProfileCouponDao != null) return shopProfileCouponDao;
        synchronized (this) {
            if (shopProfileCouponDao == null) {
                shopProfileCouponDao = new ShopProfileCouponDaoImpl(this);
            }
            return shopProfileCouponDao;
        }
    }

    /**
     * ServiceScheduleDaoImpl here and ServiceScheduleRecordDaoImpl in the next getter are separate
     * objects. Calling one getter never builds the other.
     */
    @Override
    public ServiceScheduleDao getServiceScheduleDao() {
        if (serviceScheduleDao != null) return serviceScheduleDao;
        synchronized (this) {
            if (serviceScheduleDao == null) {
                serviceScheduleDao = new ServiceScheduleDaoImpl(this);
            }
            return serviceScheduleDao;
        }
    }

    @Override
    public ServiceScheduleRecordDao getServiceScheduleRecordDao() {
        if (serviceScheduleRecordDao != null) return serviceScheduleRecordDao;
        synchronized (this) {
            if (serviceScheduleRecordDao == null) {
                serviceScheduleRecordDao = new ServiceScheduleRecordDaoImpl(this);
            }
            return serviceScheduleRecordDao;
        }
    }

    /**
     * VehicleShopRelDaoImpl is returned as ServiceShopVehicleRelDao and cached in
     * serviceShopVehicleRelDao.
     */
    @Override
    public ServiceShopVehicleRelDao getServiceShopVehicleRelDao() {
        if (serviceShopVehicleRelDao != null) return serviceShopVehicleRelDao;
        synchronized (this) {
            if (serviceShopVehicleRelDao == null) {
                serviceShopVehicleRelDao = new VehicleShopRelDaoImpl(this);
            }
            return serviceShopVehicleRelDao;
        }
    }

    /**
     * SearchedCityCfxShopRelDao_Impl is built with the same single-construction guard as the other
     * DAOs. The same class name supplies this DAO's converter list in getRequiredTypeConverters.
     */
    @Override
    public SearchedCityCfxShopRelDao getSearchedCityCfxShopRelDao() {
        if (searchedCityCfxShopRelDao != null) return searchedCityCfxShopRelDao;
        synchronized (this) {
            if (searchedCityCfxShopRelDao == null) {
                searchedCityCfxShopRelDao = new SearchedCityCfxShopRelDao_Impl(this);
            }
            return searchedCityCfxShopRelDao;
        }
    }

    /**
     * VehicleStatsDaoImpl is returned as LocationDao and cached in locationDao.
     */
    @Override
    public LocationDao getLocationDao() {
        // LocationDao's converter list also comes from VehicleStatsDaoImpl in
        // getRequiredTypeConverters. The implementation chosen here and the converter source there
        // name the same class.
        if (locationDao != null) return locationDao;
        synchronized (this) {
            if (locationDao == null) {
                locationDao = new VehicleStatsDaoImpl(this);
            }
            return locationDao;
        }
    }

    @Override
    public TrimLevelDao getTrimLevelDao() {
        if (trimLevelDao != null) return trimLevelDao;
        synchronized (this) {
            if (trimLevelDao == null) {
                trimLevelDao = new TrimLevelDaoImpl(this);
            }
            return trimLevelDao;
        }
    }

    /**
     * The public field and the getter reach the same object. Code that reads tireSetDao directly
     * before any call to getTireSetDao sees null, so the getter is the call that guarantees a DAO.
     */
    @Override
    public TireSetDao getTireSetDao() {
        if (tireSetDao != null) return tireSetDao;
        synchronized (this) {
            if (tireSetDao == null) {
                tireSetDao = new TireSetDaoImpl(this);
            }
            return tireSetDao;
        }
    }

    /**
     * Construction runs on whichever thread calls first. The cost of the VehicleDaoImpl
     * constructor falls on that caller while it holds the shared monitor.
     */
    @Override
    public VehicleDao getVehicleDao() {
        if (vehicleDao != null) return vehicleDao;
        synchronized (this) {
            if (vehicleDao == null) {
                vehicleDao = new VehicleDaoImpl(this);
            }
            return vehicleDao;
        }
    }

    /**
     * The converter list registered for VehicleRecordDao in getRequiredTypeConverters comes from
     * VehicleRecordDaoImpl, the class built here.
     */
    @Override
    public VehicleRecordDao getVehicleRecordDao() {
        if (vehicleRecordDao != null) return vehicleRecordDao;
        synchronized (this) {
            if (vehicleRecordDao == null) {
                vehicleRecordDao = new VehicleRecordDaoImpl(this);
            }
            return vehicleRecordDao;
        }
    }

    /**
     * Names every table whose writes the tracker reports to observers. The list holds the same 28
     * tables, in the same order, as createAllTables and clearAllTables. The tracker knows only the
     * names passed here, so a table added to the DDL must also be added to this list before anyone
     * can observe it.
     */
    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Empty map: no table here has a shadow table that would need mapping back to a content
        // table. Change tracking therefore uses each listed name directly.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        // Empty map: the schema declares no views, so no view name has to be expanded into the
        // tables it reads.
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tire_set", "vehicle", "record", "dashboard_event", "repair_category", "repair_job", "motor_operation", "state_interval", "entered_shop_rel", "city", "shop", "vehicle_shop_rel", "searched_city_suggested_shop_rel", "shop_review", "vehicle_price_trim", "vehicle_price_trim_option", "price_all_colors", "gas_fill_up", "receipt", "dashboard_event_previous_service", "searched_city_cfx_shop_rel", "searched_city_history", "shop_coupon", "trim_level", "dashboard_event_interval", "vehicle_record_operation", "schedule", "schedule_record");
    }

    /**
     * Builds the callback Room uses when it opens the file. createAllTables runs for a new
     * database, dropAllTables runs when tables are dropped for a rebuild, onValidateSchema checks
     * the layout, and onOpen prepares each connection. The delegate is created fresh on each call
     * and holds no state of its own.
     */
    @Override
    public RoomOpenDelegate createOpenDelegate() {
        // 144 is the schema version Room compares with the version stored in the file to decide
        // whether migrations run. The two strings are identity hashes that Room checks against
        // room_master_table. The first one equals the value inserted at the end of
        // createAllTables, so a file created by this delegate always matches it.
        final RoomOpenDelegate _openCallback = new RoomOpenDelegate(144, "43b37e7e53e6898b20ddddf6494ed1ab", "5a5cb3828251715878ccf19b1415dad1") {
            // Runs for a database that has no schema yet. Every statement uses IF NOT EXISTS, so
            // running it on a partly built file only adds what is missing. It never alters an
            // existing table whose columns differ; onValidateSchema is what catches such a table.
            @Override
            public void createAllTables(SQLiteConnection _db) {
                // _id is declared INTEGER with a table-level PRIMARY KEY, which SQLite treats as
                // the rowid alias, but there is no AUTOINCREMENT. An insert with a null _id takes
                // one more than the current largest id, so the id of a deleted top row can be
                // reused. Both foreign keys cascade, so deleting the parent vehicle or the linked
                // record row removes the tire set. The defaults 4, 50000 and 80000 fill those
                // columns when an insert omits them.
                androidx.sqlite.SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS `tire_set` (`_id` INTEGER, `vehicle_id` INTEGER, `server_id` INTEGER, `record_local_id` INTEGER, `kmDriven` INTEGER, `milesDriven` INTEGER, `tireAge` INTEGER, `totalDaysOnVehicle` INTEGER, `isMountedOnVehicle` INTEGER, `isNew` INTEGER, `isMissingInfo` INTEGER, `tire_number` INTEGER, `needs_checking` INTEGER DEFAULT 0, `brand` TEXT, `model` TEXT, `TINs` TEXT, `notes` TEXT, `warranty_years` INTEGER, `warranty_miles` INTEGER, `warranty_km` INTEGER, `reminder_years` INTEGER DEFAULT 4, `reminder_miles` INTEGER DEFAULT 50000, `reminder_km` INTEGER DEFAULT 80000, `mountUnmountDate` INTEGER DEFAULT 0, `section_width` TEXT, `aspect_ratio` TEXT, `diameter` TEXT, `service_type` TEXT, `construction` TEXT, `load_index` TEXT, `speed_rating` TEXT, PRIMARY KEY(`_id`), FOREIGN KEY(`record_local_id`) REFERENCES `record`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`vehicle_id`) REFERENCES `vehicle`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Twelve tables point at vehicle._id with ON DELETE CASCADE: tire_set, record,
                // dashboard_event, repair_category, vehicle_shop_rel, vehicle_price_trim,
                // price_all_colors, gas_fill_up, dashboard_event_previous_service,
                // dashboard_event_interval, vehicle_record_operation and schedule. With foreign
                // keys on, deleting one vehicle row clears that vehicle's rows in all of them, and
                // their own children through record, repair_category, vehicle_price_trim and
                // schedule. _id has no AUTOINCREMENT.
                androidx.sqlite.SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS `vehicle` (`_id` INTEGER, `vin` TEXT, `make` TEXT, `model` TEXT, `year` TEXT, `nickname` TEXT, `socialSharingDescription` TEXT, `odoSource` INTEGER DEFAULT 0, `alert_count` INTEGER, `postalCode` TEXT, `repairCostsPostalCode` TEXT, `odoMileage` INTEGER, `nbrRecalls` INTEGER, `nbrServices` INTEGER, `submodelSelected` INTEGER, `recallDataDislayable` INTEGER, `metric` INTEGER, `photoState` INTEGER DEFAULT 1, `vehicle_state` INTEGER DEFAULT 0, `errorMsg` TEXT, `lastUpdateTime` INTEGER DEFAULT 0, `photo_server_id` INTEGER, `photo_update_date` INTEGER, `avgMileagePerYear` INTEGER, `avgMileageSource` INTEGER DEFAULT 0, `lastOdoDate` INTEGER DEFAULT 0, `createDate` INTEGER DEFAULT 0, `lastOdoMileage` INTEGER, `myNotes` TEXT, `fuel_efficiency` REAL, `electric` INTEGER DEFAULT 0, `sortOrder` INTEGER DEFAULT 0, `cfx4Life` INTEGER DEFAULT 0, `cfx4Life_shop` TEXT, `vhr_html` TEXT, `vhr_link` TEXT, `license_plate` TEXT, `hbvEnabled` INTEGER DEFAULT 1, `hbvStatus` TEXT, `lastOwnershipDate` INTEGER, `changeOfOwnershipDate` INTEGER, `isVehicleActive` INTEGER DEFAULT 1, `wellMaintainedQualifies` INTEGER DEFAULT 0, `wellMaintainedAtRisk` INTEGER DEFAULT 0, `wellMaintainedIntervalMiles` INTEGER DEFAULT 0, `wellMaintainedIntervalKm` INTEGER DEFAULT 0, `wellMaintainedIntervalMonths` INTEGER DEFAULT 0, `vehicleOnboardingDialogDisplayDate` INTEGER, `dashboardStrength` INTEGER DEFAULT 0, `majorServiceLabel` TEXT, `majorServiceInterval` INTEGER DEFAULT 0, `emissionTrackingDisabled` INTEGER DEFAULT 0, `safetyTrackingDisabled` INTEGER DEFAULT 0, `gasTrackerLastRecordDate` INTEGER DEFAULT 0, `gasTrackerFuelEfficiency` REAL, `isFreeVHREligible` INTEGER, `hasSubmodels` INTEGER, `isTradeInLeadEligible` INTEGER, `tradeInLeadToken` TEXT, `isNewTiresMissingInfo` INTEGER, `windowStickerUrl` TEXT, `vehicleStatus` TEXT, `carFaxlastOdoDate` INTEGER DEFAULT 0, `carFaxlastOdoMileage` INTEGER, `vin_select_pattern` TEXT, `submodelEngineBaseId` INTEGER, `submodelEngineDesignationId` INTEGER, `submodelId` INTEGER, `submodelName` TEXT, `vinSelectPattern` TEXT, `price` INTEGER, `formatted_price` TEXT, `price_odometer` INTEGER, `condition` INTEGER, `type_of_sale` INTEGER, `display_status` TEXT, PRIMARY KEY(`_id`))");
                // Three child tables cascade from record: tire_set.record_local_id,
                // receipt.vehicle_record_local_id and vehicle_record_operation.record_local_id.
                // For example, deleting vehicle 5 deletes its record rows, and each of those
                // deletions removes the receipts, tire sets and record operations that point at
                // that record's _id. AUTOINCREMENT means the _id of a deleted record is never
                // handed out again.
                androidx.sqlite.SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS `record` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `record_id` INTEGER, `user_record_id` INTEGER, `record_type` INTEGER, `date` INTEGER, `displayed` INTEGER, `comp_code` TEXT, `vehicle_id` INTEGER, `odometer` INTEGER, `details` TEXT, `source` TEXT, `recall_details` TEXT, `open_recalls` TEXT, `state` TEXT, `comments` TEXT, `load_date` INTEGER, `eligible_for_review` INTEGER, `vhdbid` TEXT, `reviewToken` TEXT, `active_shop` INTEGER, `shop_logo_url` TEXT, `vhdb_record_id` INTEGER, `md5` TEXT, `receipt_no` INTEGER, `serviceProvider` TEXT, `suggestedShopId` INTEGER, `record_source_id` INTEGER, `shop_name` TEXT, `shop_city` TEXT, `shop_state` TEXT, `shop_address_1` TEXT, `shop_address_2` TEXT, `shop_compcode` TEXT, `shop_latitude` INTEGER, `shop_longitude` INTEGER, `shop_phone_number` TEXT, `shop_web_address` TEXT, `shop_zip_code` TEXT, `review_id` TEXT, `review_rating` INTEGER, `review_title` TEXT, `review_comments` TEXT, `review_date` INTEGER, `review_last_updated` INTEGER, `review_compCode` TEXT, FOREIGN KEY(`vehicle_id`) REFERENCES `vehicle`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // event_displayed defaults to 0. Only vehicle_id has a foreign key, so tireSetId
                // and record_id are plain values that no delete keeps in step with their tables.
                androidx.sqlite.SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS `dashboard_event` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `event_label` TEXT, `event_subLabel` TEXT, `percent_complete` INTEGER, `status_code` TEXT, `status_display` TEXT, `status_number` INTEGER, `event_type` TEXT, `event_url` TEXT, `event_interval` INTEGER, `event_interval_month` INTEGER, `recommended_interval` TEXT, `recommended_severe_interval` TEXT, `next_due_date` INTEGER, `next_due_odometer` INTEGER, `event_displayable` INTEGER, `event_displayed` INTEGER DEFAULT 0, `event_trackable` INTEGER, `vehicle_id` INTEGER, `history` TEXT, `tireSetId` INTEGER, `remaining_time_due_date` INTEGER, `record_id` INTEGER, `user_record_id` INTEGER, `record_type` INTEGER, `comp_code` TEXT, `active_shop` INTEGER, `shop_logo_url` TEXT, `date` INTEGER, `odometer` INTEGER, `details` TEXT, `source` TEXT, `vhdbid` TEXT, `comments` TEXT, `vhdb_record_id` INTEGER, `state` TEXT, FOREIGN KEY(`vehicle_id`) REFERENCES `vehicle`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // The middle link for repair data. repair_job rows hang off category_id, not off
                // vehicle. Deleting a vehicle removes its categories and, one cascade later, their
                // jobs.
                androidx.sqlite.SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS `repair_category` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `vehicle_id` INTEGER, FOREIGN KEY(`vehicle_id`) REFERENCES `vehicle`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Only category_id carries a foreign key here; vehicle_id has none. A job is
                // deleted together with its category, but an insert's vehicle_id is not checked
                // against the vehicle table.
                androidx.sqlite.SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS `repair_job` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `job_id` INTEGER, `name` TEXT, `description` TEXT, `category_id` INTEGER, `vehicle_id` INTEGER, `parts_cost` REAL, `parts_max` INTEGER, `parts_min` INTEGER, `parts_percent` INTEGER, `labor_cost` REAL, `labor_max` INTEGER, `labor_min` INTEGER, `labor_percent` INTEGER, `total_cost` REAL, `total_max` INTEGER, `total_min` INTEGER, `message` TEXT, `md5` TEXT, FOREIGN KEY(`category_id`) REFERENCES `repair_category`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // A standalone table: nothing references it and it references nothing. Because _id
                // has no AUTOINCREMENT, a null _id on insert gets the next rowid, and the id of a
                // deleted top row can be reused.
                androidx.sqlite.SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS `motor_operation` (`_id` INTEGER, `operation_name` TEXT, `group_description` TEXT, `subgroup_description` TEXT, `system_description` TEXT, PRIMARY KEY(`_id`))");
                // recommended defaults to 0. The table has no foreign keys; it is keyed only by
                // its own AUTOINCREMENT id, and state_code is an ordinary column.
                androidx.sqlite.SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS `state_interval` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `state_code` TEXT, `interval` INTEGER, `interval_description` TEXT, `recommended` INTEGER DEFAULT 0)");
                // comp_code_rel references shop.comp_code. With foreign keys on, an insert needs a
                // matching shop row or a null comp_code_rel, and deleting the shop deletes this
                // row.
                androidx.sqlite.SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS `entered_shop_rel` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `vehicle_id_rel` INTEGER, `comp_code_rel` TEXT, `last_updated_rel` INTEGER, FOREIGN KEY(`comp_code_rel`) REFERENCES `shop`(`comp_code`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // The unique index covers comp_code_rel alone, so there is at most one row per
                // shop code whatever vehicle_id_rel holds. Inserting ('A1', vehicle 1) and then
                // ('A1', vehicle 2) fails on the second insert unless it uses a replacing conflict
                // strategy. SQLite treats nulls as distinct here, so several rows may have a null
                // comp_code_rel.
                androidx.sqlite.SQLite.execSQL(_db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_entered_shop_rel_comp_code_rel` ON `entered_shop_rel` (`comp_code_rel`)");
                androidx.sqlite.SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS `city` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `description` TEXT, `latitude` REAL, `longitude` REAL, `location_id` TEXT, `date` INTEGER, `md5_cfx_shops` TEXT, `md5_suggested_shops` TEXT)");
                // This unique index is what lets searched_city_suggested_shop_rel and
                // searched_city_cfx_shop_rel reference city.location_id. SQLite requires a foreign
                // key's parent column to be the primary key or covered by a unique index;
                // otherwise it reports a foreign key mismatch when the key is used.
                androidx.sqlite.SQLite.execSQL(_db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_city_location_id` ON `city` (`location_id`)");
                // comp_code is a NOT NULL TEXT primary key, so it is not a rowid alias, and the
                // table still has a hidden rowid. Columns declared NOT NULL DEFAULT reject an
                // explicit null on insert, while plain DEFAULT columns such as latitude and
                // average_rating accept one.
                androidx.sqlite.SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS `shop` (`address` TEXT, `city` TEXT, `slug` TEXT, `comp_code` TEXT NOT NULL, `company_name` TEXT, `distance` REAL, `latitude` REAL DEFAULT 0, `longitude` REAL DEFAULT 0, `dranonia_4_life` INTEGER NOT NULL DEFAULT 0, `shop_loyalty` INTEGER NOT NULL DEFAULT 0, `is_trade_in_leads_eligible` INTEGER NOT NULL DEFAULT 0, `dealer` INTEGER NOT NULL DEFAULT 0, `favorites_today` INTEGER NOT NULL DEFAULT 0, `favorites_last_week` INTEGER NOT NULL DEFAULT 0, `phone_no` TEXT, `state` TEXT, `top_makes` TEXT NOT NULL DEFAULT '', `top_services` TEXT NOT NULL DEFAULT '', `web_address` TEXT, `detail_page_url` TEXT, `zip_code` TEXT, `has_service_advantage` INTEGER, `average_rating` REAL DEFAULT 0, `number_of_reviews` INTEGER, `active` INTEGER, `sales_force_id` TEXT, `lifetime_badge` INTEGER NOT NULL DEFAULT 0, `country_code` TEXT, `franchise_partners` TEXT NOT NULL DEFAULT '', `comments` TEXT, `suggestedShopId` INTEGER, `md5` TEXT, `shop_description` TEXT, `coupon_participant` INTEGER DEFAULT 0, `appointment_url` TEXT, `appointment_needed` INTEGER, `services` TEXT, `specialties` TEXT, `amenities` TEXT, `service_hours` TEXT, `compressed_service_hours` TEXT, `logo_url` TEXT, PRIMARY KEY(`comp_code`))");
                // The primary key already makes comp_code unique. This named index is also listed
                // in onValidateSchema, so removing this statement alone would make validation of
                // shop fail.
                androidx.sqlite.SQLite.execSQL(_db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_shop_comp_code` ON `shop` (`comp_code`)");
                // Only vehicle_id is a foreign key here; shop_comp_code is not tied to shop.
                // Deleting a shop leaves these rows in place, while deleting a vehicle removes
                // them.
                androidx.sqlite.SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS `vehicle_shop_rel` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `vehicle_id` INTEGER, `shop_comp_code` TEXT, `recent` INTEGER DEFAULT 0, `favorite` INTEGER DEFAULT 0, `co_branding` INTEGER DEFAULT 0, `favorite_shop_id` INTEGER DEFAULT 0, FOREIGN KEY(`vehicle_id`) REFERENCES `vehicle`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // The composite unique index allows one row per (shop_comp_code, vehicle_id) pair.
                // Shop 'A1' may appear once for vehicle 1 and once for vehicle 2, but a second
                // ('A1', 1) row is rejected.
                androidx.sqlite.SQLite.execSQL(_db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_vehicle_shop_rel_shop_comp_code_vehicle_id` ON `vehicle_shop_rel` (`shop_comp_code`, `vehicle_id`)");
                // The table has two parents. Deleting either the shop or the city with the
                // matching location_id removes the link row.
                androidx.sqlite.SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS `searched_city_suggested_shop_rel` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `searched_location_id` TEXT, `shop_comp_code` TEXT, FOREIGN KEY(`shop_comp_code`) REFERENCES `shop`(`comp_code`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`searched_location_id`) REFERENCES `city`(`location_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Reviews hang off the shop through review_comp_code. Deleting a shop row deletes
                // its reviews, so an explicit delete followed by a re-insert of the same shop
                // loses them.
                androidx.sqlite.SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS `shop_review` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `review_id` TEXT, `review_rating` INTEGER, `review_title` TEXT, `review_comments` TEXT, `review_date` INTEGER, `review_last_updated` INTEGER, `review_tran_date` INTEGER, `review_comp_code` TEXT, `review_reviewer` TEXT, `review_response_comments` TEXT, `review_response_last_updated` INTEGER, `review_response_date` INTEGER, FOREIGN KEY(`review_comp_code`) REFERENCES `shop`(`comp_code`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                androidx.sqlite.SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS `vehicle_price_trim` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `vehicle_id` INTEGER, `trim` TEXT, `subtrim` TEXT, `trim_default` INTEGER, `installed_options` TEXT, FOREIGN KEY(`vehicle_id`) REFERENCES `vehicle`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // This table depends on vehicle_price_trim through price_trim_local_id, and
                // vehicle_price_trim depends on vehicle. A vehicle delete therefore removes
                // options two cascade levels down.
                androidx.sqlite.SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS `vehicle_price_trim_option` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `price_trim_local_id` INTEGER, `component` TEXT, `component_default` INTEGER, `feature_category` TEXT, FOREIGN KEY(`price_trim_local_id`) REFERENCES `vehicle_price_trim`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                androidx.sqlite.SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS `price_all_colors` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `vehicle_id` INTEGER, `color_name` TEXT, FOREIGN KEY(`vehicle_id`) REFERENCES `vehicle`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Each fill-up row cascades from its vehicle. server_id is a plain column without
                // a unique constraint.
                androidx.sqlite.SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS `gas_fill_up` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `server_id` INTEGER, `vehicle_id` INTEGER, `mileage` INTEGER, `quantity` REAL, `cost` REAL, `date` INTEGER, `partial_tank` INTEGER, `notes` TEXT, `fuel_efficiency` REAL, `missed_fill_up` INTEGER, `km` INTEGER, `mi` INTEGER, `mpg` REAL, `kmpL` REAL, `Lp100km` REAL, `gallons` REAL, `liters` REAL, FOREIGN KEY(`vehicle_id`) REFERENCES `vehicle`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // `name` is declared before `_id`. Column order in the SQL does not matter to
                // validation, which looks columns up by name.
                androidx.sqlite.SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS `receipt` (`name` TEXT, `_id` INTEGER PRIMARY KEY AUTOINCREMENT, `vehicle_record_local_id` INTEGER, `uri` TEXT, `server_receipt_id` INTEGER, FOREIGN KEY(`vehicle_record_local_id`) REFERENCES `record`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                androidx.sqlite.SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS `dashboard_event_previous_service` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `vehicle_id` INTEGER, `dashboard_event_type` TEXT, `record_id` INTEGER, `user_record_id` INTEGER, `record_type` INTEGER, `comp_code` TEXT, `active_shop` INTEGER, `shop_logo_url` TEXT, `date` INTEGER, `odometer` INTEGER, `details` TEXT, `source` TEXT, `vhdbid` TEXT, `comments` TEXT, `vhdb_record_id` INTEGER, `state` TEXT, FOREIGN KEY(`vehicle_id`) REFERENCES `vehicle`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                androidx.sqlite.SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS `searched_city_cfx_shop_rel` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `searched_location_id` TEXT, `shop_comp_code` TEXT, FOREIGN KEY(`shop_comp_code`) REFERENCES `shop`(`comp_code`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`searched_location_id`) REFERENCES `city`(`location_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // latitude and longitude are INTEGER here, while city declares its latitude and
                // longitude as REAL. Each table is validated against its own declaration.
                androidx.sqlite.SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS `searched_city_history` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `query` TEXT, `location_id` TEXT, `latitude` INTEGER, `longitude` INTEGER, `date` INTEGER)");
                // The unique index is on query. Repeating the same query text conflicts with the
                // existing row, while a null query can occur any number of times, because SQLite
                // treats nulls as distinct in unique indexes.
                androidx.sqlite.SQLite.execSQL(_db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_searched_city_history_query` ON `searched_city_history` (`query`)");
                // Coupons cascade from the shop named in coupon_shop_comp_code. Deleting a shop
                // removes its coupons.
                androidx.sqlite.SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS `shop_coupon` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `coupon_shop_comp_code` TEXT, `expiration_date` INTEGER, `disclaimer` TEXT, `service` TEXT, `discount` TEXT, `coupon_code` TEXT, FOREIGN KEY(`coupon_shop_comp_code`) REFERENCES `shop`(`comp_code`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // vehicle_id has no foreign key here. trim_level rows are not removed when the
                // vehicle they name is deleted; they stay until they are deleted directly.
                androidx.sqlite.SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS `trim_level` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `vehicle_id` INTEGER, `submodel_id` INTEGER, `engine_base_id` INTEGER, `engine_designation_id` INTEGER, `model` TEXT, `submodel_name` TEXT, `description` TEXT)");
                // recommended defaults to 0, and rows cascade from vehicle. The table has the same
                // interval, interval_description and recommended columns as state_interval, but is
                // keyed by vehicle and dashboard_event_type instead of state_code.
                androidx.sqlite.SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS `dashboard_event_interval` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `vehicle_id` INTEGER, `dashboard_event_type` TEXT, `interval` INTEGER, `interval_description` TEXT, `is_distance` INTEGER, `recommended` INTEGER DEFAULT 0, FOREIGN KEY(`vehicle_id`) REFERENCES `vehicle`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // The table has two parents. Deleting either the vehicle or the record row removes
                // the operation.
                androidx.sqlite.SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS `vehicle_record_operation` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `server_id` INTEGER, `vtf_id` INTEGER, `operation_name` TEXT, `vehicle_id` INTEGER, `record_local_id` INTEGER, FOREIGN KEY(`vehicle_id`) REFERENCES `vehicle`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`record_local_id`) REFERENCES `record`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // _id is both the primary key and a foreign key to vehicle._id. There is at most
                // one schedule per vehicle and it carries the vehicle's id. While foreign keys are
                // on, inserting a schedule for an id with no vehicle fails.
                androidx.sqlite.SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS `schedule` (`_id` INTEGER, `type` INTEGER, `mile_operations` TEXT, `month_operations` TEXT, `trim_value` TEXT, PRIMARY KEY(`_id`), FOREIGN KEY(`_id`) REFERENCES `vehicle`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // vehicle_id references schedule._id, not vehicle, but because schedule._id equals
                // the vehicle id, the stored number is the same. Deleting vehicle 9 deletes
                // schedule 9, which in turn deletes every schedule_record with vehicle_id 9.
                androidx.sqlite.SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS `schedule_record` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `vehicle_id` INTEGER, `key` TEXT, `value` TEXT, `severe` INTEGER, FOREIGN KEY(`vehicle_id`) REFERENCES `schedule`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Room's bookkeeping table. It is created here but appears in neither
                // dropAllTables nor clearAllTables, so its row survives both.
                androidx.sqlite.SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the same identity hash that is passed as the second argument to
                // RoomOpenDelegate. INSERT OR REPLACE keeps a single row under the fixed id, so a
                // later run overwrites the row rather than adding a second one.
                androidx.sqlite.SQLite.execSQL(_db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '43b37e7e53e6898b20ddddf6494ed1ab')");
            }

            // Drops the 28 app tables in the same order they are created. IF EXISTS makes a
            // missing table a skip rather than an error, so a partly built file can still be
            // cleared.
            @Override
            public void dropAllTables(SQLiteConnection _db) {
                androidx.sqlite.SQLite.execSQL(_db, "DROP TABLE IF EXISTS `tire_set`");
                androidx.sqlite.SQLite.execSQL(_db, "DROP TABLE IF EXISTS `vehicle`");
                androidx.sqlite.SQLite.execSQL(_db, "DROP TABLE IF EXISTS `record`");
                androidx.sqlite.SQLite.execSQL(_db, "DROP TABLE IF EXISTS `dashboard_event`");
                androidx.sqlite.SQLite.execSQL(_db, "DROP TABLE IF EXISTS `repair_category`");
                androidx.sqlite.SQLite.execSQL(_db, "DROP TABLE IF EXISTS `repair_job`");
                androidx.sqlite.SQLite.execSQL(_db, "DROP TABLE IF EXISTS `motor_operation`");
                androidx.sqlite.SQLite.execSQL(_db, "DROP TABLE IF EXISTS `state_interval`");
                androidx.sqlite.SQLite.execSQL(_db, "DROP TABLE IF EXISTS `entered_shop_rel`");
                androidx.sqlite.SQLite.execSQL(_db, "DROP TABLE IF EXISTS `city`");
                androidx.sqlite.SQLite.execSQL(_db, "DROP TABLE IF EXISTS `shop`");
                androidx.sqlite.SQLite.execSQL(_db, "DROP TABLE IF EXISTS `vehicle_shop_rel`");
                androidx.sqlite.SQLite.execSQL(_db, "DROP TABLE IF EXISTS `searched_city_suggested_shop_rel`");
                androidx.sqlite.SQLite.execSQL(_db, "DROP TABLE IF EXISTS `shop_review`");
                androidx.sqlite.SQLite.execSQL(_db, "DROP TABLE IF EXISTS `vehicle_price_trim`");
                androidx.sqlite.SQLite.execSQL(_db, "DROP TABLE IF EXISTS `vehicle_price_trim_option`");
                androidx.sqlite.SQLite.execSQL(_db, "DROP TABLE IF EXISTS `price_all_colors`");
                androidx.sqlite.SQLite.execSQL(_db, "DROP TABLE IF EXISTS `gas_fill_up`");
                androidx.sqlite.SQLite.execSQL(_db, "DROP TABLE IF EXISTS `receipt`");
                androidx.sqlite.SQLite.execSQL(_db, "DROP TABLE IF EXISTS `dashboard_event_previous_service`");
                androidx.sqlite.SQLite.execSQL(_db, "DROP TABLE IF EXISTS `searched_city_cfx_shop_rel`");
                androidx.sqlite.SQLite.execSQL(_db, "DROP TABLE IF EXISTS `searched_city_history`");
                androidx.sqlite.SQLite.execSQL(_db, "DROP TABLE IF EXISTS `shop_coupon`");
                androidx.sqlite.SQLite.execSQL(_db, "DROP TABLE IF EXISTS `trim_level`");
                androidx.sqlite.SQLite.execSQL(_db, "DROP TABLE IF EXISTS `dashboard_event_interval`");
                androidx.sqlite.SQLite.execSQL(_db, "DROP TABLE IF EXISTS `vehicle_record_operation`");
                androidx.sqlite.SQLite.execSQL(_db, "DROP TABLE IF EXISTS `schedule`");
                androidx.sqlite.SQLite.execSQL(_db, "DROP TABLE IF EXISTS `schedule_record`");
            }

            // Empty: all creation work is in createAllTables, so no extra step runs here.
            @Override
            public void onCreate(SQLiteConnection _db) {
            }

            @Override
            public void onOpen(SQLiteConnection _db) {
                androidx.sqlite.SQLite.execSQL(_db, "PRAGMA foreign_keys = ON");
                // Hands the opened connection to the base class so that change tracking for the
                // tables named in createInvalidationTracker can start on it.
                internalInitInvalidationTracker(_db);
            }

            // Empty: nothing runs after a migration finishes.
            @Override
            public void onPostMigrate(SQLiteConnection _db) {
            }

            @Override
            public void onPreMigrate(SQLiteConnection _db) {
                // Called before migrations run. It removes the content-sync triggers Room keeps
                // for full-text tables, so migration steps can change tables without those
                // triggers in the way.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Builds the expected TableInfo for each of the 28 tables, reads the actual layout
            // from the connection with TableInfo.read, and returns a failing result at the first
            // table that differs. Tables after that one are not checked. The failure message names
            // the table and entity class and prints both descriptions, which shows which column,
            // key or index does not match.
            @Override
            public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection _db) {
                // Expected columns are keyed by name, and the capacity 31 is the column count. The
                // order of the puts does not matter; only the set of names and each column's
                // properties do.
                final HashMap<String, TableInfo.Column> _columnsTireSet = new HashMap<String, TableInfo.Column>(31);
                // The arguments are name, declared type, not-null flag, position within the
                // primary key (1 for the single key column, 0 otherwise), default value text, and
                // where the definition came from. They must agree with the CREATE TABLE above. For
                // example, declaring _id NOT NULL there while this says false would fail
                // validation.
                _columnsTireSet.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
                _columnsTireSet.put("vehicle_id", new TableInfo.Column("vehicle_id", "INTEGER", false, 0, null, 1));
                _columnsTireSet.put("server_id", new TableInfo.Column("server_id", "INTEGER", false, 0, null, 1));
                _columnsTireSet.put("record_local_id", new TableInfo.Column("record_local_id", "INTEGER", false, 0, null, 1));
                _columnsTireSet.put("kmDriven", new TableInfo.Column("kmDriven", "INTEGER", false, 0, null, 1));
                _columnsTireSet.put("milesDriven", new TableInfo.Column("milesDriven", "INTEGER", false, 0, null, 1));
                _columnsTireSet.put("tireAge", new TableInfo.Column("tireAge", "INTEGER", false, 0, null, 1));
                _columnsTireSet.put("totalDaysOnVehicle", new TableInfo.Column("totalDaysOnVehicle", "INTEGER", false, 0, null, 1));
                _columnsTireSet.put("isMountedOnVehicle", new TableInfo.Column("isMountedOnVehicle", "INTEGER", false, 0, null, 1));
                _columnsTireSet.put("isNew", new TableInfo.Column("isNew", "INTEGER", false, 0, null, 1));
                _columnsTireSet.put("isMissingInfo", new TableInfo.Column("isMissingInfo", "INTEGER", false, 0, null, 1));
                _columnsTireSet.put("tire_number", new TableInfo.Column("tire_number", "INTEGER", false, 0, null, 1));
                // The default is given as SQL text, "0", matching DEFAULT 0 in the DDL. A non-null
                // expected default like this one is compared with the default the database
                // reports.
                _columnsTireSet.put("needs_checking", new TableInfo.Column("needs_checking", "INTEGER", false, 0, "0", 1));
                _columnsTireSet.put("brand", new TableInfo.Column("brand", "TEXT", false, 0, null, 1));
                _columnsTireSet.put("model", new TableInfo.Column("model", "TEXT", false, 0, null, 1));
                _columnsTireSet.put("TINs", new TableInfo.Column("TINs", "TEXT", false, 0, null, 1));
                _columnsTireSet.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, 1));
                _columnsTireSet.put("warranty_years", new TableInfo.Column("warranty_years", "INTEGER", false, 0, null, 1));
                _columnsTireSet.put("warranty_miles", new TableInfo.Column("warranty_miles", "INTEGER", false, 0, null, 1));
                _columnsTireSet.put("warranty_km", new TableInfo.Column("warranty_km", "INTEGER", false, 0, null, 1));
                // The expected defaults "4", "50000" and "80000" repeat the DDL values as strings.
                // Changing the value on only one side makes tire_set fail validation.
                _columnsTireSet.put("reminder_years", new TableInfo.Column("reminder_years", "INTEGER", false, 0, "4", 1));
                _columnsTireSet.put("reminder_miles", new TableInfo.Column("reminder_miles", "INTEGER", false, 0, "50000", 1));
                _columnsTireSet.put("reminder_km", new TableInfo.Column("reminder_km", "INTEGER", false, 0, "80000", 1));
                _columnsTireSet.put("mountUnmountDate", new TableInfo.Column("mountUnmountDate", "INTEGER", false, 0, "0", 1));
                _columnsTireSet.put("section_width", new TableInfo.Column("section_width", "TEXT", false, 0, null, 1));
                _columnsTireSet.put("aspect_ratio", new TableInfo.Column("aspect_ratio", "TEXT", false, 0, null, 1));
                _columnsTireSet.put("diameter", new TableInfo.Column("diameter", "TEXT", false, 0, null, 1));
                _columnsTireSet.put("service_type", new TableInfo.Column("service_type", "TEXT", false, 0, null, 1));
                _columnsTireSet.put("construction", new TableInfo.Column("construction", "TEXT", false, 0, null, 1));
                _columnsTireSet.put("load_index", new TableInfo.Column("load_index", "TEXT", false, 0, null, 1));
                _columnsTireSet.put("speed_rating", new TableInfo.Column("speed_rating", "TEXT", false, 0, null, 1));
                // The capacity 2 matches the two FOREIGN KEY clauses of tire_set. A foreign key
                // present in the database but missing from this set makes the comparison fail.
                final HashSet<TableInfo.ForeignKey> _foreignKeysTireSet = new HashSet<TableInfo.ForeignKey>(2);
                // ForeignKey takes the parent table, the ON DELETE action, the ON UPDATE action,
                // the child columns and the parent columns. This entry mirrors FOREIGN
                // KEY(record_local_id) REFERENCES record(_id) ON UPDATE NO ACTION ON DELETE
                // CASCADE.
                _foreignKeysTireSet.add(new TableInfo.ForeignKey("record", "CASCADE", "NO ACTION", Arrays.asList("record_local_id"), Arrays.asList("_id")));
                _foreignKeysTireSet.add(new TableInfo.ForeignKey("vehicle", "CASCADE", "NO ACTION", Arrays.asList("vehicle_id"), Arrays.asList("_id")));
                final HashSet<TableInfo.Index> _indicesTireSet = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTireSet = new TableInfo("tire_set", _columnsTireSet, _foreignKeysTireSet, _indicesTireSet);
                // Reads the live columns, foreign keys and indices of tire_set through the
                // connection. If the table does not exist, the result has no columns and cannot
                // equal the expected info.
                final TableInfo _existingTireSet = TableInfo.read(_db, "tire_set");
                // equals compares columns, foreign keys and indices together with the table name,
                // so any single difference makes it false.
                if (!_infoTireSet.equals(_existingTireSet)) {
                    // Returning here stops validation at the first table that does not match. The
                    // text carries the table name and entity class so the reported failure points
                    // at the mismatch.
                    return new RoomOpenDelegate.ValidationResult(false, "tire_set(com.dranonia.database.room.entity.TireSetEntity).\n"
                            + " Expected:\n" + _infoTireSet + "\n"
                            + " Found:\n" + _existingTireSet);
                }
                // vehicle has 76 expected columns and, below, empty foreign key and index sets. It
                // is referenced by other tables but references none itself.
                final HashMap<String, TableInfo.Column> _columnsVehicle = new HashMap<String, TableInfo.Column>(76);
                _columnsVehicle.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
                _columnsVehicle.put("vin", new TableInfo.Column("vin", "TEXT", false, 0, null, 1));
                _columnsVehicle.put("make", new TableInfo.Column("make", "TEXT", false, 0, null, 1));
                _columnsVehicle.put("model", new TableInfo.Column("model", "TEXT", false, 0, null, 1));
                _columnsVehicle.put("year", new TableInfo.Column("year", "TEXT", false, 0, null, 1));
                _columnsVehicle.put("nickname", new TableInfo.Column("nickname", "TEXT", false, 0, null, 1));
                _columnsVehicle.put("socialSharingDescription", new TableInfo.Column("socialSharingDescription", "TEXT", false, 0, null, 1));
                _columnsVehicle.put("odoSource", new TableInfo.Column("odoSource", "INTEGER", false, 0, "0", 1));
                _columnsVehicle.put("alert_count", new TableInfo.Column("alert_count", "INTEGER", false, 0, null, 1));
                _columnsVehicle.put("postalCode", new TableInfo.Column("postalCode", "TEXT", false, 0, null, 1));
                _columnsVehicle.put("repairCostsPostalCode", new TableInfo.Column("repairCostsPostalCode", "TEXT", false, 0, null, 1));
                _columnsVehicle.put("odoMileage", new TableInfo.Column("odoMileage", "INTEGER", false, 0, null, 1));
                _columnsVehicle.put("nbrRecalls", new TableInfo.Column("nbrRecalls", "INTEGER", false, 0, null, 1));
                _columnsVehicle.put("nbrServices", new TableInfo.Column("nbrServices", "INTEGER", false, 0, null, 1));
                _columnsVehicle.put("submodelSelected", new TableInfo.Column("submodelSelected", "INTEGER", false, 0, null, 1));
                _columnsVehicle.put("recallDataDislayable", new TableInfo.Column("recallDataDislayable", "INTEGER", false, 0, null, 1));
                _columnsVehicle.put("metric", new TableInfo.Column("metric", "INTEGER", false, 0, null, 1));
                _columnsVehicle.put("photoState", new TableInfo.Column("photoState", "INTEGER", false, 0, "1", 1));
                _columnsVehicle.put("vehicle_state", new TableInfo.Column("vehicle_state", "INTEGER", false, 0, "0", 1));
                _columnsVehicle.put("errorMsg", new TableInfo.Column("errorMsg", "TEXT", false, 0, null, 1));
                _columnsVehicle.put("lastUpdateTime", new TableInfo.Column("lastUpdateTime", "INTEGER", false, 0, "0", 1));
                _columnsVehicle.put("photo_server_id", new TableInfo.Column("photo_server_id", "INTEGER", false, 0, null, 1));
                _columnsVehicle.put("photo_update_date", new TableInfo.Column("photo_update_date", "INTEGER", false, 0, null, 1));
                _columnsVehicle.put("avgMileagePerYear", new TableInfo.Column("avgMileagePerYear", "INTEGER", false, 0, null, 1));
                _columnsVehicle.put("avgMileageSource", new TableInfo.Column("avgMileageSource", "INTEGER", false, 0, "0", 1));
                _columnsVehicle.put("lastOdoDate", new TableInfo.Column("lastOdoDate", "INTEGER", false, 0, "0", 1));
                _columnsVehicle.put("createDate", new TableInfo.Column("createDate", "INTEGER", false, 0, "0", 1));
                _columnsVehicle.put("lastOdoMileage", new TableInfo.Column("lastOdoMileage", "INTEGER", false, 0, null, 1));
                _columnsVehicle.put("myNotes", new TableInfo.Column("myNotes", "TEXT", false, 0, null, 1));
                _columnsVehicle.put("fuel_efficiency", new TableInfo.Column("fuel_efficiency", "REAL", false, 0, null, 1));
                _columnsVehicle.put("electric", new TableInfo.Column("electric", "INTEGER", false, 0, "0", 1));
                _columnsVehicle.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", false, 0, "0", 1));
                _columnsVehicle.put("cfx4Life", new TableInfo.Column("cfx4Life", "INTEGER", false, 0, "0", 1));
                _columnsVehicle.put("cfx4Life_shop", new TableInfo.Column("cfx4Life_shop", "TEXT", false, 0, null, 1));
                _columnsVehicle.put("vhr_html", new TableInfo.Column("vhr_html", "TEXT", false, 0, null, 1));
                _columnsVehicle.put("vhr_link", new TableInfo.Column("vhr_link", "TEXT", false, 0, null, 1));
                _columnsVehicle.put("license_plate", new TableInfo.Column("license_plate", "TEXT", false, 0, null, 1));
                _columnsVehicle.put("hbvEnabled", new TableInfo.Column("hbvEnabled", "INTEGER", false, 0, "1", 1));
                _columnsVehicle.put("hbvStatus", new TableInfo.Column("hbvStatus", "TEXT", false, 0, null, 1));
                _columnsVehicle.put("lastOwnershipDate", new TableInfo.Column("lastOwnershipDate", "INTEGER", false, 0, null, 1));
                _columnsVehicle.put("changeOfOwnershipDate", new TableInfo.Column("changeOfOwnershipDate", "INTEGER", false, 0, null, 1));
                _columnsVehicle.put("isVehicleActive", new TableInfo.Column("isVehicleActive", "INTEGER", false, 0, "1", 1));
                _columnsVehicle.put("wellMaintainedQualifies", new TableInfo.Column("wellMaintainedQualifies", "INTEGER", false, 0, "0", 1));
                _columnsVehicle.put("wellMaintainedAtRisk", new TableInfo.Column("wellMaintainedAtRisk", "INTEGER", false, 0, "0", 1));
                _columnsVehicle.put("wellMaintainedIntervalMiles", new TableInfo.Column("wellMaintainedIntervalMiles", "INTEGER", false, 0, "0", 1));
                _columnsVehicle.put("wellMaintainedIntervalKm", new TableInfo.Column("wellMaintainedIntervalKm", "INTEGER", false, 0, "0", 1));
                _columnsVehicle.put("wellMaintainedIntervalMonths", new TableInfo.Column("wellMaintainedIntervalMonths", "INTEGER", false, 0, "0", 1));
                _columnsVehicle.put("vehicleOnboardingDialogDisplayDate", new TableInfo.Column("vehicleOnboardingDialogDisplayDate", "INTEGER", false, 0, null, 1));
                _columnsVehicle.put("dashboardStrength", new TableInfo.Column("dashboardStrength", "INTEGER", false, 0, "0", 1));
                _columnsVehicle.put("majorServiceLabel", new TableInfo.Column("majorServiceLabel", "TEXT", false, 0, null, 1));
                _columnsVehicle.put("majorServiceInterval", new TableInfo.Column("majorServiceInterval", "INTEGER", false, 0, "0", 1));
                _columnsVehicle.put("emissionTrackingDisabled", new TableInfo.Column("emissionTrackingDisabled", "INTEGER", false, 0, "0", 1));
                _columnsVehicle.put("safetyTrackingDisabled", new TableInfo.Column("safetyTrackingDisabled", "INTEGER", false, 0, "0", 1));
                _columnsVehicle.put("gasTrackerLastRecordDate", new TableInfo.Column("gasTrackerLastRecordDate", "INTEGER", false, 0, "0", 1));
                _columnsVehicle.put("gasTrackerFuelEfficiency", new TableInfo.Column("gasTrackerFuelEfficiency", "REAL", false, 0, null, 1));
                _columnsVehicle.put("isFreeVHREligible", new TableInfo.Column("isFreeVHREligible", "INTEGER", false, 0, null, 1));
                _columnsVehicle.put("hasSubmodels", new TableInfo.Column("hasSubmodels", "INTEGER", false, 0, null, 1));
                _columnsVehicle.put("isTradeInLeadEligible", new TableInfo.Column("isTradeInLeadEligible", "INTEGER", false, 0, null, 1));
                _columnsVehicle.put("tradeInLeadToken", new TableInfo.Column("tradeInLeadToken", "TEXT", false, 0, null, 1));
                _columnsVehicle.put("isNewTiresMissingInfo", new TableInfo.Column("isNewTiresMissingInfo", "INTEGER", false, 0, null, 1));
                _columnsVehicle.put("windowStickerUrl", new TableInfo.Column("windowStickerUrl", "TEXT", false, 0, null, 1));
                _columnsVehicle.put("vehicleStatus", new TableInfo.Column("vehicleStatus", "TEXT", false, 0, null, 1));
                _columnsVehicle.put("carFaxlastOdoDate", new TableInfo.Column("carFaxlastOdoDate", "INTEGER", false, 0, "0", 1));
                _columnsVehicle.put("carFaxlastOdoMileage", new TableInfo.Column("carFaxlastOdoMileage", "INTEGER", false, 0, null, 1));
                _columnsVehicle.put("vin_select_pattern", new TableInfo.Column("vin_select_pattern", "TEXT", false, 0, null, 1));
                _columnsVehicle.put("submodelEngineBaseId", new TableInfo.Column("submodelEngineBaseId", "INTEGER", false, 0, null, 1));
                _columnsVehicle.put("submodelEngineDesignationId", new TableInfo.Column("submodelEngineDesignationId", "INTEGER", false, 0, null, 1));
                _columnsVehicle.put("submodelId", new TableInfo.Column("submodelId", "INTEGER", false, 0, null, 1));
                _columnsVehicle.put("submodelName", new TableInfo.Column("submodelName", "TEXT", false, 0, null, 1));
                _columnsVehicle.put("vinSelectPattern", new TableInfo.Column("vinSelectPattern", "TEXT", false, 0, null, 1));
                _columnsVehicle.put("price", new TableInfo.Column("price", "INTEGER", false, 0, null, 1));
                _columnsVehicle.put("formatted_price", new TableInfo.Column("formatted_price", "TEXT", false, 0, null, 1));
                _columnsVehicle.put("price_odometer", new TableInfo.Column("price_odometer", "INTEGER", false, 0, null, 1));
                _columnsVehicle.put("condition", new TableInfo.Column("condition", "INTEGER", false, 0, null, 1));
                _columnsVehicle.put("type_of_sale", new TableInfo.Column("type_of_sale", "INTEGER", false, 0, null, 1));
                _columnsVehicle.put("display_status", new TableInfo.Column("display_status", "TEXT", false, 0, null, 1));
                // Empty because vehicle declares no FOREIGN KEY clause. The cascades that involve
                // vehicle are declared on the child tables and are checked there.
                final HashSet<TableInfo.ForeignKey> _foreignKeysVehicle = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesVehicle = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoVehicle = new TableInfo("vehicle", _columnsVehicle, _foreignKeysVehicle, _indicesVehicle);
                final TableInfo _existingVehicle = TableInfo.read(_db, "vehicle");
                if (!_infoVehicle.equals(_existingVehicle)) {
                    return new RoomOpenDelegate.ValidationResult(false, "vehicle(com.dranonia.database.room.entity.VehicleEntity).\n"
                            + " Expected:\n" + _infoVehicle + "\n"
                            + " Found:\n" + _existingVehicle);
                }
                // record's expected layout has 45 columns, with _id as primary key position 1.
                // AUTOINCREMENT is not among the properties compared here.
                final HashMap<String, TableInfo.Column> _columnsRecord = new HashMap<String, TableInfo.Column>(45);
                _columnsRecord.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
                _columnsRecord.put("record_id", new TableInfo.Column("record_id", "INTEGER", false, 0, null, 1));
                _columnsRecord.put("user_record_id", new TableInfo.Column("user_record_id", "INTEGER", false, 0, null, 1));
                _columnsRecord.put("record_type", new TableInfo.Column("record_type", "INTEGER", false, 0, null, 1));
                _columnsRecord.put("date", new TableInfo.Column("date", "INTEGER", false, 0, null, 1));
                _columnsRecord.put("displayed", new TableInfo.Column("displayed", "INTEGER", false, 0, null, 1));
                _columnsRecord.put("comp_code", new TableInfo.Column("comp_code", "TEXT", false, 0, null, 1));
                _columnsRecord.put("vehicle_id", new TableInfo.Column("vehicle_id", "INTEGER", false, 0, null, 1));
                _columnsRecord.put("odometer", new TableInfo.Column("odometer", "INTEGER", false, 0, null, 1));
                _columnsRecord.put("details", new TableInfo.Column("details", "TEXT", false, 0, null, 1));
                _columnsRecord.put("source", new TableInfo.Column("source", "TEXT", false, 0, null, 1));
                _columnsRecord.put("recall_details", new TableInfo.Column("recall_details", "TEXT", false, 0, null, 1));
                _columnsRecord.put("open_recalls", new TableInfo.Column("open_recalls", "TEXT", false, 0, null, 1));
                _columnsRecord.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, 1));
                _columnsRecord.put("comments", new TableInfo.Column("comments", "TEXT", false, 0, null, 1));
                _columnsRecord.put("load_date", new TableInfo.Column("load_date", "INTEGER", false, 0, null, 1));
                _columnsRecord.put("eligible_for_review", new TableInfo.Column("eligible_for_review", "INTEGER", false, 0, null, 1));
                _columnsRecord.put("vhdbid", new TableInfo.Column("vhdbid", "TEXT", false, 0, null, 1));
                _columnsRecord.put("reviewToken", new TableInfo.Column("reviewToken", "TEXT", false, 0, null, 1));
                _columnsRecord.put("active_shop", new TableInfo.Column("active_shop", "INTEGER", false, 0, null, 1));
                _columnsRecord.put("shop_logo_url", new TableInfo.Column("shop_logo_url", "TEXT", false, 0, null, 1));
                _columnsRecord.put("vhdb_record_id", new TableInfo.Column("vhdb_record_id", "INTEGER", false, 0, null, 1));
                _columnsRecord.put("md5", new TableInfo.Column("md5", "TEXT", false, 0, null, 1));
                _columnsRecord.put("receipt_no", new TableInfo.Column("receipt_no", "INTEGER", false, 0, null, 1));
                _columnsRecord.put("serviceProvider", new TableInfo.Column("serviceProvider", "TEXT", false, 0, null, 1));
                _columnsRecord.put("suggestedShopId", new TableInfo.Column("suggestedShopId", "INTEGER", false, 0, null, 1));
                _columnsRecord.put("record_source_id", new TableInfo.Column("record_source_id", "INTEGER", false, 0, null, 1));
                _columnsRecord.put("shop_name", new TableInfo.Column("shop_name", "TEXT", false, 0, null, 1));
                _columnsRecord.put("shop_city", new TableInfo.Column("shop_city", "TEXT", false, 0, null, 1));
                _columnsRecord.put("shop_state", new TableInfo.Column("shop_state", "TEXT", false, 0, null, 1));
                _columnsRecord.put("shop_address_1", new TableInfo.Column("shop_address_1", "TEXT", false, 0, null, 1));
                _columnsRecord.put("shop_address_2", new TableInfo.Column("shop_address_2", "TEXT", false, 0, null, 1));
                _columnsRecord.put("shop_compcode", new TableInfo.Column("shop_compcode", "TEXT", false, 0, null, 1));
                _columnsRecord.put("shop_latitude", new TableInfo.Column("shop_latitude", "INTEGER", false, 0, null, 1));
                _columnsRecord.put("shop_longitude", new TableInfo.Column("shop_longitude", "INTEGER", false, 0, null, 1));
                _columnsRecord.put("shop_phone_number", new TableInfo.Column("shop_phone_number", "TEXT", false, 0, null, 1));
                _columnsRecord.put("shop_web_address", new TableInfo.Column("shop_web_address", "TEXT", false, 0, null, 1));
                _columnsRecord.put("shop_zip_code", new TableInfo.Column("shop_zip_code", "TEXT", false, 0, null, 1));
                _columnsRecord.put("review_id", new TableInfo.Column("review_id", "TEXT", false, 0, null, 1));
                _columnsRecord.put("review_rating", new TableInfo.Column("review_rating", "INTEGER", false, 0, null, 1));
                _columnsRecord.put("review_title", new TableInfo.Column("review_title", "TEXT", false, 0, null, 1));
                _columnsRecord.put("review_comments", new TableInfo.Column("review_comments", "TEXT", false, 0, null, 1));
                _columnsRecord.put("review_date", new TableInfo.Column("review_date", "INTEGER", false, 0, null, 1));
                _columnsRecord.put("review_last_updated", new TableInfo.Column("review_last_updated", "INTEGER", false, 0, null, 1));
                _columnsRecord.put("review_compCode", new TableInfo.Column("review_compCode", "TEXT", false, 0, null, 1));
                // record's single foreign key is to vehicle. Its children's keys to record are
                // checked with tire_set, receipt and vehicle_record_operation.
                final HashSet<TableInfo.ForeignKey> _foreignKeysRecord = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysRecord.add(new TableInfo.ForeignKey("vehicle", "CASCADE", "NO ACTION", Arrays.asList("vehicle_id"), Arrays.asList("_id")));
                final HashSet<TableInfo.Index> _indicesRecord = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoRecord = new TableInfo("record", _columnsRecord, _foreignKeysRecord, _indicesRecord);
                final TableInfo _existingRecord = TableInfo.read(_db, "record");
                if (!_infoRecord.equals(_existingRecord)) {
                    return new RoomOpenDelegate.ValidationResult(false, "record(com.dranonia.database.room.entity.VehicleRecordEntity).\n"
                            + " Expected:\n" + _infoRecord + "\n"
                            + " Found:\n" + _existingRecord);
                }
                final HashMap<String, TableInfo.Column> _columnsDashboardEvent = new HashMap<String, TableInfo.Column>(36);
                _columnsDashboardEvent.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
                _columnsDashboardEvent.put("event_label", new TableInfo.Column("event_label", "TEXT", false, 0, null, 1));
                _columnsDashboardEvent.put("event_subLabel", new TableInfo.Column("event_subLabel", "TEXT", false, 0, null, 1));
                _columnsDashboardEvent.put("percent_complete", new TableInfo.Column("percent_complete", "INTEGER", false, 0, null, 1));
                _columnsDashboardEvent.put("status_code", new TableInfo.Column("status_code", "TEXT", false, 0, null, 1));
                _columnsDashboardEvent.put("status_display", new TableInfo.Column("status_display", "TEXT", false, 0, null, 1));
                _columnsDashboardEvent.put("status_number", new TableInfo.Column("status_number", "INTEGER", false, 0, null, 1));
                _columnsDashboardEvent.put("event_type", new TableInfo.Column("event_type", "TEXT", false, 0, null, 1));
                _columnsDashboardEvent.put("event_url", new TableInfo.Column("event_url", "TEXT", false, 0, null, 1));
                _columnsDashboardEvent.put("event_interval", new TableInfo.Column("event_interval", "INTEGER", false, 0, null, 1));
                _columnsDashboardEvent.put("event_interval_month", new TableInfo.Column("event_interval_month", "INTEGER", false, 0, null, 1));
                _columnsDashboardEvent.put("recommended_interval", new TableInfo.Column("recommended_interval", "TEXT", false, 0, null, 1));
                _columnsDashboardEvent.put("recommended_severe_interval", new TableInfo.Column("recommended_severe_interval", "TEXT", false, 0, null, 1));
                _columnsDashboardEvent.put("next_due_date", new TableInfo.Column("next_due_date", "INTEGER", false, 0, null, 1));
                _columnsDashboardEvent.put("next_due_odometer", new TableInfo.Column("next_due_odometer", "INTEGER", false, 0, null, 1));
                _columnsDashboardEvent.put("event_displayable", new TableInfo.Column("event_displayable", "INTEGER", false, 0, null, 1));
                _columnsDashboardEvent.put("event_displayed", new TableInfo.Column("event_displayed", "INTEGER", false, 0, "0", 1));
                _columnsDashboardEvent.put("event_trackable", new TableInfo.Column("event_trackable", "INTEGER", false, 0, null, 1));
                _columnsDashboardEvent.put("vehicle_id", new TableInfo.Column("vehicle_id", "INTEGER", false, 0, null, 1));
                _columnsDashboardEvent.put("history", new TableInfo.Column("history", "TEXT", false, 0, null, 1));
                _columnsDashboardEvent.put("tireSetId", new TableInfo.Column("tireSetId", "INTEGER", false, 0, null, 1));
                _columnsDashboardEvent.put("remaining_time_due_date", new TableInfo.Column("remaining_time_due_date", "INTEGER", false, 0, null, 1));
                _columnsDashboardEvent.put("record_id", new TableInfo.Column("record_id", "INTEGER", false, 0, null, 1));
                _columnsDashboardEvent.put("user_record_id", new TableInfo.Column("user_record_id", "INTEGER", false, 0, null, 1));
                _columnsDashboardEvent.put("record_type", new TableInfo.Column("record_type", "INTEGER", false, 0, null, 1));
                _columnsDashboardEvent.put("comp_code", new TableInfo.Column("comp_code", "TEXT", false, 0, null, 1));
                _columnsDashboardEvent.put("active_shop", new TableInfo.Column("active_shop", "INTEGER", false, 0, null, 1));
                _columnsDashboardEvent.put("shop_logo_url", new TableInfo.Column("shop_logo_url", "TEXT", false, 0, null, 1));
                _columnsDashboardEvent.put("date", new TableInfo.Column("date", "INTEGER", false, 0, null, 1));
                _columnsDashboardEvent.put("odometer", new TableInfo.Column("odometer", "INTEGER", false, 0, null, 1));
                _columnsDashboardEvent.put("details", new TableInfo.Column("details", "TEXT", false, 0, null, 1));
                _columnsDashboardEvent.put("source", new TableInfo.Column("source", "TEXT", false, 0, null, 1));
                _columnsDashboardEvent.put("vhdbid", new TableInfo.Column("vhdbid", "TEXT", false, 0, null, 1));
                _columnsDashboardEvent.put("comments", new TableInfo.Column("comments", "TEXT", false, 0, null, 1));
                _columnsDashboardEvent.put("vhdb_record_id", new TableInfo.Column("vhdb_record_id", "INTEGER", false, 0, null, 1));
                _columnsDashboardEvent.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDashboardEvent = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysDashboardEvent.add(new TableInfo.ForeignKey("vehicle", "CASCADE", "NO ACTION", Arrays.asList("vehicle_id"), Arrays.asList("_id")));
                final HashSet<TableInfo.Index> _indicesDashboardEvent = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDashboardEvent = new TableInfo("dashboard_event", _columnsDashboardEvent, _foreignKeysDashboardEvent, _indicesDashboardEvent);
                final TableInfo _existingDashboardEvent = TableInfo.read(_db, "dashboard_event");
                if (!_infoDashboardEvent.equals(_existingDashboardEvent)) {
                    return new RoomOpenDelegate.ValidationResult(false, "dashboard_event(com.dranonia.database.room.entity.DashboardEventEntity).\n"
                            + " Expected:\n" + _infoDashboardEvent + "\n"
                            + " Found:\n" + _existingDashboardEvent);
                }
                // repair_category has three columns and one foreign key, to vehicle. repair_job's
                // key to it is checked in the next block.
                final HashMap<String, TableInfo.Column> _columnsRepairCategory = new HashMap<String, TableInfo.Column>(3);
                _columnsRepairCategory.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
                _columnsRepairCategory.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsRepairCategory.put("vehicle_id", new TableInfo.Column("vehicle_id", "INTEGER", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysRepairCategory = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysRepairCategory.add(new TableInfo.ForeignKey("vehicle", "CASCADE", "NO ACTION", Arrays.asList("vehicle_id"), Arrays.asList("_id")));
                final HashSet<TableInfo.Index> _indicesRepairCategory = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoRepairCategory = new TableInfo("repair_category", _columnsRepairCategory, _foreignKeysRepairCategory, _indicesRepairCategory);
                final TableInfo _existingRepairCategory = TableInfo.read(_db, "repair_category");
                if (!_infoRepairCategory.equals(_existingRepairCategory)) {
                    return new RoomOpenDelegate.ValidationResult(false, "repair_category(com.dranonia.database.room.entity.RepairCategoryEntity).\n"
                            + " Expected:\n" + _infoRepairCategory + "\n"
                            + " Found:\n" + _existingRepairCategory);
                }
                final HashMap<String, TableInfo.Column> _columnsRepairJob = new HashMap<String, TableInfo.Column>(19);
                _columnsRepairJob.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
                _columnsRepairJob.put("job_id", new TableInfo.Column("job_id", "INTEGER", false, 0, null, 1));
                _columnsRepairJob.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsRepairJob.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
                _columnsRepairJob.put("category_id", new TableInfo.Column("category_id", "INTEGER", false, 0, null, 1));
                _columnsRepairJob.put("vehicle_id", new TableInfo.Column("vehicle_id", "INTEGER", false, 0, null, 1));
                _columnsRepairJob.put("parts_cost", new TableInfo.Column("parts_cost", "REAL", false, 0, null, 1));
                _columnsRepairJob.put("parts_max", new TableInfo.Column("parts_max", "INTEGER", false, 0, null, 1));
                _columnsRepairJob.put("parts_min", new TableInfo.Column("parts_min", "INTEGER", false, 0, null, 1));
                _columnsRepairJob.put("parts_percent", new TableInfo.Column("parts_percent", "INTEGER", false, 0, null, 1));
                _columnsRepairJob.put("labor_cost", new TableInfo.Column("labor_cost", "REAL", false, 0, null, 1));
                _columnsRepairJob.put("labor_max", new TableInfo.Column("labor_max", "INTEGER", false, 0, null, 1));
                _columnsRepairJob.put("labor_min", new TableInfo.Column("labor_min", "INTEGER", false, 0, null, 1));
                _columnsRepairJob.put("labor_percent", new TableInfo.Column("labor_percent", "INTEGER", false, 0, null, 1));
                _columnsRepairJob.put("total_cost", new TableInfo.Column("total_cost", "REAL", false, 0, null, 1));
                _columnsRepairJob.put("total_max", new TableInfo.Column("total_max", "INTEGER", false, 0, null, 1));
                _columnsRepairJob.put("total_min", new TableInfo.Column("total_min", "INTEGER", false, 0, null, 1));
                _columnsRepairJob.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, 1));
                _columnsRepairJob.put("md5", new TableInfo.Column("md5", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysRepairJob = new HashSet<TableInfo.ForeignKey>(1);
                // This mirrors the only foreign key of repair_job. vehicle_id is listed above as a
                // plain column with no matching entry here, as in the DDL.
                _foreignKeysRepairJob.add(new TableInfo.ForeignKey("repair_category", "CASCADE", "NO ACTION", Arrays.asList("category_id"), Arrays.asList("_id")));
                final HashSet<TableInfo.Index> _indicesRepairJob = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoRepairJob = new TableInfo("repair_job", _columnsRepairJob, _foreignKeysRepairJob, _indicesRepairJob);
                final TableInfo _existingRepairJob = TableInfo.read(_db, "repair_job");
                if (!_infoRepairJob.equals(_existingRepairJob)) {
                    return new RoomOpenDelegate.ValidationResult(false, "repair_job(com.dranonia.database.room.entity.RepairJobEntity).\n"
                            + " Expected:\n" + _infoRepairJob + "\n"
                            + " Found:\n" + _existingRepairJob);
                }
                // Both sets below are empty, matching a table that neither references nor is
                // referenced.
                final HashMap<String, TableInfo.Column> _columnsMotorOperation = new HashMap<String, TableInfo.Column>(5);
                _columnsMotorOperation.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
                _columnsMotorOperation.put("operation_name", new TableInfo.Column("operation_name", "TEXT", false, 0, null, 1));
                _columnsMotorOperation.put("group_description", new TableInfo.Column("group_description", "TEXT", false, 0, null, 1));
                _columnsMotorOperation.put("subgroup_description", new TableInfo.Column("subgroup_description", "TEXT", false, 0, null, 1));
                _columnsMotorOperation.put("system_description", new TableInfo.Column("system_description", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMotorOperation = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMotorOperation = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMotorOperation = new TableInfo("motor_operation", _columnsMotorOperation, _foreignKeysMotorOperation, _indicesMotorOperation);
                final TableInfo _existingMotorOperation = TableInfo.read(_db, "motor_operation");
                if (!_infoMotorOperation.equals(_existingMotorOperation)) {
                    return new RoomOpenDelegate.ValidationResult(false, "motor_operation(com.dranonia.database.room.entity.MotorOperationEntity).\n"
                            + " Expected:\n" + _infoMotorOperation + "\n"
                            + " Found:\n" + _existingMotorOperation);
                }
                final HashMap<String, TableInfo.Column> _columnsStateInterval = new HashMap<String, TableInfo.Column>(5);
                _columnsStateInterval.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
                _columnsStateInterval.put("state_code", new TableInfo.Column("state_code", "TEXT", false, 0, null, 1));
                _columnsStateInterval.put("interval", new TableInfo.Column("interval", "INTEGER", false, 0, null, 1));
                _columnsStateInterval.put("interval_description", new TableInfo.Column("interval_description", "TEXT", false, 0, null, 1));
                _columnsStateInterval.put("recommended", new TableInfo.Column("recommended", "INTEGER", false, 0, "0", 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysStateInterval = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesStateInterval = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoStateInterval = new TableInfo("state_interval", _columnsStateInterval, _foreignKeysStateInterval, _indicesStateInterval);
                final TableInfo _existingStateInterval = TableInfo.read(_db, "state_interval");
                if (!_infoStateInterval.equals(_existingStateInterval)) {
                    return new RoomOpenDelegate.ValidationResult(false, "state_interval(com.dranonia.database.room.entity.StateIntervalEntity).\n"
                            + " Expected:\n" + _infoStateInterval + "\n"
                            + " Found:\n" + _existingStateInterval);
                }
                // entered_shop_rel is the first table checked that has a non-empty index set. Both
                // its foreign key to shop and its unique index must be present.
                final HashMap<String, TableInfo.Column> _columnsEnteredShopRel = new HashMap<String, TableInfo.Column>(4);
                _columnsEnteredShopRel.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
                _columnsEnteredShopRel.put("vehicle_id_rel", new TableInfo.Column("vehicle_id_rel", "INTEGER", false, 0, null, 1));
                _columnsEnteredShopRel.put("comp_code_rel", new TableInfo.Column("comp_code_rel", "TEXT", false, 0, null, 1));
                _columnsEnteredShopRel.put("last_updated_rel", new TableInfo.Column("last_updated_rel", "INTEGER", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysEnteredShopRel = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysEnteredShopRel.add(new TableInfo.ForeignKey("shop", "CASCADE", "NO ACTION", Arrays.asList("comp_code_rel"), Arrays.asList("comp_code")));
                // Index takes the name, the unique flag, the columns and the sort orders. The name
                // must equal the one in CREATE UNIQUE INDEX, and ASC is the order SQLite reports
                // for a column declared without DESC.
                final HashSet<TableInfo.Index> _indicesEnteredShopRel = new HashSet<TableInfo.Index>(1);
                _indicesEnteredShopRel.add(new TableInfo.Index("index_entered_shop_rel_comp_code_rel", true, Arrays.asList("comp_code_rel"), Arrays.asList("ASC")));
                final TableInfo _infoEnteredShopRel = new TableInfo("entered_shop_rel", _columnsEnteredShopRel, _foreignKeysEnteredShopRel, _indicesEnteredShopRel);
                final TableInfo _existingEnteredShopRel = TableInfo.read(_db, "entered_shop_rel");
                if (!_infoEnteredShopRel.equals(_existingEnteredShopRel)) {
                    return new RoomOpenDelegate.ValidationResult(false, "entered_shop_rel(com.dranonia.database.room.entity.EnteredShopRelEntity).\n"
                            + " Expected:\n" + _infoEnteredShopRel + "\n"
                            + " Found:\n" + _existingEnteredShopRel);
                }
                final HashMap<String, TableInfo.Column> _columnsCity = new HashMap<String, TableInfo.Column>(8);
                _columnsCity.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
                _columnsCity.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
                _columnsCity.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, 1));
                _columnsCity.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, 1));
                _columnsCity.put("location_id", new TableInfo.Column("location_id", "TEXT", false, 0, null, 1));
                _columnsCity.put("date", new TableInfo.Column("date", "INTEGER", false, 0, null, 1));
                _columnsCity.put("md5_cfx_shops", new TableInfo.Column("md5_cfx_shops", "TEXT", false, 0, null, 1));
                _columnsCity.put("md5_suggested_shops", new TableInfo.Column("md5_suggested_shops", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCity = new HashSet<TableInfo.Index>(1);
                // This is the unique index on location_id that the two searched_city link tables
                // depend on as a foreign key parent. It must exist with exactly this name.
                _indicesCity.add(new TableInfo.Index("index_city_location_id", true, Arrays.asList("location_id"), Arrays.asList("ASC")));
                final TableInfo _infoCity = new TableInfo("city", _columnsCity, _foreignKeysCity, _indicesCity);
                final TableInfo _existingCity = TableInfo.read(_db, "city");
                if (!_infoCity.equals(_existingCity)) {
                    return new RoomOpenDelegate.ValidationResult(false, "city(com.dranonia.database.room.entity.SearchedCityEntity).\n"
                            + " Expected:\n" + _infoCity + "\n"
                            + " Found:\n" + _existingCity);
                }
                final HashMap<String, TableInfo.Column> _columnsShop = new HashMap<String, TableInfo.Column>(42);
                _columnsShop.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, 1));
                _columnsShop.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, 1));
                _columnsShop.put("slug", new TableInfo.Column("slug", "TEXT", false, 0, null, 1));
                // comp_code is expected as not null with primary key position 1. This matches TEXT
                // NOT NULL and PRIMARY KEY(comp_code) in the DDL.
                _columnsShop.put("comp_code", new TableInfo.Column("comp_code", "TEXT", true, 1, null, 1));
                _columnsShop.put("company_name", new TableInfo.Column("company_name", "TEXT", false, 0, null, 1));
                _columnsShop.put("distance", new TableInfo.Column("distance", "REAL", false, 0, null, 1));
                _columnsShop.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, "0", 1));
                _columnsShop.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, "0", 1));
                // true here with default "0" pairs with NOT NULL DEFAULT 0 in the DDL. latitude
                // and longitude above also carry "0", but with false, because they are declared
                // without NOT NULL.
                _columnsShop.put("dranonia_4_life", new TableInfo.Column("dranonia_4_life", "INTEGER", true, 0, "0", 1));
                _columnsShop.put("shop_loyalty", new TableInfo.Column("shop_loyalty", "INTEGER", true, 0, "0", 1));
                _columnsShop.put("is_trade_in_leads_eligible", new TableInfo.Column("is_trade_in_leads_eligible", "INTEGER", true, 0, "0", 1));
                _columnsShop.put("dealer", new TableInfo.Column("dealer", "INTEGER", true, 0, "0", 1));
                _columnsShop.put("favorites_today", new TableInfo.Column("favorites_today", "INTEGER", true, 0, "0", 1));
                _columnsShop.put("favorites_last_week", new TableInfo.Column("favorites_last_week", "INTEGER", true, 0, "0", 1));
                _columnsShop.put("phone_no", new TableInfo.Column("phone_no", "TEXT", false, 0, null, 1));
                _columnsShop.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, 1));
                // A text default of an empty string is written as two single quotes, the same text
                // the DDL uses after DEFAULT.
                _columnsShop.put("top_makes", new TableInfo.Column("top_makes", "TEXT", true, 0, "''", 1));
                _columnsShop.put("top_services", new TableInfo.Column("top_services", "TEXT", true, 0, "''", 1));
                _columnsShop.put("web_address", new TableInfo.Column("web_address", "TEXT", false, 0, null, 1));
                _columnsShop.put("detail_page_url", new TableInfo.Column("detail_page_url", "TEXT", false, 0, null, 1));
                _columnsShop.put("zip_code", new TableInfo.Column("zip_code", "TEXT", false, 0, null, 1));
                _columnsShop.put("has_service_advantage", new TableInfo.Column("has_service_advantage", "INTEGER", false, 0, null, 1));
                _columnsShop.put("average_rating", new TableInfo.Column("average_rating", "REAL", false, 0, "0", 1));
                _columnsShop.put("number_of_reviews", new TableInfo.Column("number_of_reviews", "INTEGER", false, 0, null, 1));
                _columnsShop.put("active", new TableInfo.Column("active", "INTEGER", false, 0, null, 1));
                _columnsShop.put("sales_force_id", new TableInfo.Column("sales_force_id", "TEXT", false, 0, null, 1));
                _columnsShop.put("lifetime_badge", new TableInfo.Column("lifetime_badge", "INTEGER", true, 0, "0", 1));
                _columnsShop.put("country_code", new TableInfo.Column("country_code", "TEXT", false, 0, null, 1));
                _columnsShop.put("franchise_partners", new TableInfo.Column("franchise_partners", "TEXT", true, 0, "''", 1));
                _columnsShop.put("comments", new TableInfo.Column("comments", "TEXT", false, 0, null, 1));
                _columnsShop.put("suggestedShopId", new TableInfo.Column("suggestedShopId", "INTEGER", false, 0, null, 1));
                _columnsShop.put("md5", new TableInfo.Column("md5", "TEXT", false, 0, null, 1));
                _columnsShop.put("shop_description", new TableInfo.Column("shop_description", "TEXT", false, 0, null, 1));
                _columnsShop.put("coupon_participant", new TableInfo.Column("coupon_participant", "INTEGER", false, 0, "0", 1));
                _columnsShop.put("appointment_url", new TableInfo.Column("appointment_url", "TEXT", false, 0, null, 1));
                _columnsShop.put("appointment_needed", new TableInfo.Column("appointment_needed", "INTEGER", false, 0, null, 1));
                _columnsShop.put("services", new TableInfo.Column("services", "TEXT", false, 0, null, 1));
                _columnsShop.put("specialties", new TableInfo.Column("specialties", "TEXT", false, 0, null, 1));
                _columnsShop.put("amenities", new TableInfo.Column("amenities", "TEXT", false, 0, null, 1));
                _columnsShop.put("service_hours", new TableInfo.Column("service_hours", "TEXT", false, 0, null, 1));
                _columnsShop.put("compressed_service_hours", new TableInfo.Column("compressed_service_hours", "TEXT", false, 0, null, 1));
                _columnsShop.put("logo_url", new TableInfo.Column("logo_url", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysShop = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesShop = new HashSet<TableInfo.Index>(1);
                // index_shop_comp_code must exist alongside the primary key, because the expected
                // index set contains it.
                _indicesShop.add(new TableInfo.Index("index_shop_comp_code", true, Arrays.asList("comp_code"), Arrays.asList("ASC")));
                final TableInfo _infoShop = new TableInfo("shop", _columnsShop, _foreignKeysShop, _indicesShop);
                final TableInfo _existingShop = TableInfo.read(_db, "shop");
                if (!_infoShop.equals(_existingShop)) {
                    return new RoomOpenDelegate.ValidationResult(false, "shop(com.dranonia.database.room.entity.ServiceShopEntity).\n"
                            + " Expected:\n" + _infoShop + "\n"
                            + " Found:\n" + _existingShop);
                }
                // vehicle_shop_rel has seven columns. Four of them default to "0": recent,
                // favorite, co_branding and favorite_shop_id.
                final HashMap<String, TableInfo.Column> _columnsVehicleShopRel = new HashMap<String, TableInfo.Column>(7);
                _columnsVehicleShopRel.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
                _columnsVehicleShopRel.put("vehicle_id", new TableInfo.Column("vehicle_id", "INTEGER", false, 0, null, 1));
                _columnsVehicleShopRel.put("shop_comp_code", new TableInfo.Column("shop_comp_code", "TEXT", false, 0, null, 1));
                _columnsVehicleShopRel.put("recent", new TableInfo.Column("recent", "INTEGER", false, 0, "0", 1));
                _columnsVehicleShopRel.put("favorite", new TableInfo.Column("favorite", "INTEGER", false, 0, "0", 1));
                _columnsVehicleShopRel.put("co_branding", new TableInfo.Column("co_branding", "INTEGER", false, 0, "0", 1));
                _columnsVehicleShopRel.put("favorite_shop_id", new TableInfo.Column("favorite_shop_id", "INTEGER", false, 0, "0", 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysVehicleShopRel = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysVehicleShopRel.add(new TableInfo.ForeignKey("vehicle", "CASCADE", "NO ACTION", Arrays.asList("vehicle_id"), Arrays.asList("_id")));
                final HashSet<TableInfo.Index> _indicesVehicleShopRel = new HashSet<TableInfo.Index>(1);
                // The two columns are listed in the same order as the index definition,
                // shop_comp_code first. Index comparison includes the column order, so
                // (vehicle_id, shop_comp_code) would not match.
                _indicesVehicleShopRel.add(new TableInfo.Index("index_vehicle_shop_rel_shop_comp_code_vehicle_id", true, Arrays.asList("shop_comp_code", "vehicle_id"), Arrays.asList("ASC", "ASC")));
                final TableInfo _infoVehicleShopRel = new TableInfo("vehicle_shop_rel", _columnsVehicleShopRel, _foreignKeysVehicleShopRel, _indicesVehicleShopRel);
                final TableInfo _existingVehicleShopRel = TableInfo.read(_db, "vehicle_shop_rel");
                if (!_infoVehicleShopRel.equals(_existingVehicleShopRel)) {
                    return new RoomOpenDelegate.ValidationResult(false, "vehicle_shop_rel(com.dranonia.database.room.entity.ServiceShopVehicleRelEntity).\n"
                            + " Expected:\n" + _infoVehicleShopRel + "\n"
                            + " Found:\n" + _existingVehicleShopRel);
                }
                // The expected layout has three columns and two foreign keys, the same shape as
                // searched_city_cfx_shop_rel further down.
                final HashMap<String, TableInfo.Column> _columnsSearchedCitySuggestedShopRel = new HashMap<String, TableInfo.Column>(3);
                _columnsSearchedCitySuggestedShopRel.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
                _columnsSearchedCitySuggestedShopRel.put("searched_location_id", new TableInfo.Column("searched_location_id", "TEXT", false, 0, null, 1));
                _columnsSearchedCitySuggestedShopRel.put("shop_comp_code", new TableInfo.Column("shop_comp_code", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSearchedCitySuggestedShopRel = new HashSet<TableInfo.ForeignKey>(2);
                _foreignKeysSearchedCitySuggestedShopRel.add(new TableInfo.ForeignKey("shop", "CASCADE", "NO ACTION", Arrays.asList("shop_comp_code"), Arrays.asList("comp_code")));
                // The second parent key is city.location_id. This is why city needs its unique
                // index on location_id.
                _foreignKeysSearchedCitySuggestedShopRel.add(new TableInfo.ForeignKey("city", "CASCADE", "NO ACTION", Arrays.asList("searched_location_id"), Arrays.asList("location_id")));
                final HashSet<TableInfo.Index> _indicesSearchedCitySuggestedShopRel = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSearchedCitySuggestedShopRel = new TableInfo("searched_city_suggested_shop_rel", _columnsSearchedCitySuggestedShopRel, _foreignKeysSearchedCitySuggestedShopRel, _indicesSearchedCitySuggestedShopRel);
                final TableInfo _existingSearchedCitySuggestedShopRel = TableInfo.read(_db, "searched_city_suggested_shop_rel");
                if (!_infoSearchedCitySuggestedShopRel.equals(_existingSearchedCitySuggestedShopRel)) {
                    return new RoomOpenDelegate.ValidationResult(false, "searched_city_suggested_shop_rel(com.dranonia.database.room.entity.SearchedCitySuggestedShopRelEntity).\n"
                            + " Expected:\n" + _infoSearchedCitySuggestedShopRel + "\n"
                            + " Found:\n" + _existingSearchedCitySuggestedShopRel);
                }
                // shop_review has thirteen columns and one foreign key, from review_comp_code to
                // shop.comp_code.
                final HashMap<String, TableInfo.Column> _columnsShopReview = new HashMap<String, TableInfo.Column>(13);
                _columnsShopReview.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
                _columnsShopReview.put("review_id", new TableInfo.Column("review_id", "TEXT", false, 0, null, 1));
                _columnsShopReview.put("review_rating", new TableInfo.Column("review_rating", "INTEGER", false, 0, null, 1));
                _columnsShopReview.put("review_title", new TableInfo.Column("review_title", "TEXT", false, 0, null, 1));
                _columnsShopReview.put("review_comments", new TableInfo.Column("review_comments", "TEXT", false, 0, null, 1));
                _columnsShopReview.put("review_date", new TableInfo.Column("review_date", "INTEGER", false, 0, null, 1));
                _columnsShopReview.put("review_last_updated", new TableInfo.Column("review_last_updated", "INTEGER", false, 0, null, 1));
                _columnsShopReview.put("review_tran_date", new TableInfo.Column("review_tran_date", "INTEGER", false, 0, null, 1));
                _columnsShopReview.put("review_comp_code", new TableInfo.Column("review_comp_code", "TEXT", false, 0, null, 1));
                _columnsShopReview.put("review_reviewer", new TableInfo.Column("review_reviewer", "TEXT", false, 0, null, 1));
                _columnsShopReview.put("review_response_comments", new TableInfo.Column("review_response_comments", "TEXT", false, 0, null, 1));
                _columnsShopReview.put("review_response_last_updated", new TableInfo.Column("review_response_last_updated", "INTEGER", false, 0, null, 1));
                _columnsShopReview.put("review_response_date", new TableInfo.Column("review_response_date", "INTEGER", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysShopReview = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysShopReview.add(new TableInfo.ForeignKey("shop", "CASCADE", "NO ACTION", Arrays.asList("review_comp_code"), Arrays.asList("comp_code")));
                final HashSet<TableInfo.Index> _indicesShopReview = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoShopReview = new TableInfo("shop_review", _columnsShopReview, _foreignKeysShopReview, _indicesShopReview);
                final TableInfo _existingShopReview = TableInfo.read(_db, "shop_review");
                if (!_infoShopReview.equals(_existingShopReview)) {
                    return new RoomOpenDelegate.ValidationResult(false, "shop_review(com.dranonia.database.room.entity.ShopReviewEntity).\n"
                            + " Expected:\n" + _infoShopReview + "\n"
                            + " Found:\n" + _existingShopReview);
                }
                // vehicle_price_trim cascades from vehicle and is itself the parent checked for
                // vehicle_price_trim_option next.
                final HashMap<String, TableInfo.Column> _columnsVehiclePriceTrim = new HashMap<String, TableInfo.Column>(6);
                _columnsVehiclePriceTrim.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
                _columnsVehiclePriceTrim.put("vehicle_id", new TableInfo.Column("vehicle_id", "INTEGER", false, 0, null, 1));
                _columnsVehiclePriceTrim.put("trim", new TableInfo.Column("trim", "TEXT", false, 0, null, 1));
                _columnsVehiclePriceTrim.put("subtrim", new TableInfo.Column("subtrim", "TEXT", false, 0, null, 1));
                _columnsVehiclePriceTrim.put("trim_default", new TableInfo.Column("trim_default", "INTEGER", false, 0, null, 1));
                _columnsVehiclePriceTrim.put("installed_options", new TableInfo.Column("installed_options", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysVehiclePriceTrim = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysVehiclePriceTrim.add(new TableInfo.ForeignKey("vehicle", "CASCADE", "NO ACTION", Arrays.asList("vehicle_id"), Arrays.asList("_id")));
                final HashSet<TableInfo.Index> _indicesVehiclePriceTrim = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoVehiclePriceTrim = new TableInfo("vehicle_price_trim", _columnsVehiclePriceTrim, _foreignKeysVehiclePriceTrim, _indicesVehiclePriceTrim);
                final TableInfo _existingVehiclePriceTrim = TableInfo.read(_db, "vehicle_price_trim");
                if (!_infoVehiclePriceTrim.equals(_existingVehiclePriceTrim)) {
                    return new RoomOpenDelegate.ValidationResult(false, "vehicle_price_trim(com.dranonia.database.room.entity.PriceTrimEntity).\n"
                            + " Expected:\n" + _infoVehiclePriceTrim + "\n"
                            + " Found:\n" + _existingVehiclePriceTrim);
                }
                // The only foreign key, price_trim_local_id, points at vehicle_price_trim._id, not
                // at vehicle.
                final HashMap<String, TableInfo.Column> _columnsVehiclePriceTrimOption = new HashMap<String, TableInfo.Column>(5);
                _columnsVehiclePriceTrimOption.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
                _columnsVehiclePriceTrimOption.put("price_trim_local_id", new TableInfo.Column("price_trim_local_id", "INTEGER", false, 0, null, 1));
                _columnsVehiclePriceTrimOption.put("component", new TableInfo.Column("component", "TEXT", false, 0, null, 1));
                _columnsVehiclePriceTrimOption.put("component_default", new TableInfo.Column("component_default", "INTEGER", false, 0, null, 1));
                _columnsVehiclePriceTrimOption.put("feature_category", new TableInfo.Column("feature_category", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysVehiclePriceTrimOption = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysVehiclePriceTrimOption.add(new TableInfo.ForeignKey("vehicle_price_trim", "CASCADE", "NO ACTION", Arrays.asList("price_trim_local_id"), Arrays.asList("_id")));
                final HashSet<TableInfo.Index> _indicesVehiclePriceTrimOption = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoVehiclePriceTrimOption = new TableInfo("vehicle_price_trim_option", _columnsVehiclePriceTrimOption, _foreignKeysVehiclePriceTrimOption, _indicesVehiclePriceTrimOption);
                final TableInfo _existingVehiclePriceTrimOption = TableInfo.read(_db, "vehicle_price_trim_option");
                if (!_infoVehiclePriceTrimOption.equals(_existingVehiclePriceTrimOption)) {
                    return new RoomOpenDelegate.ValidationResult(false, "vehicle_price_trim_option(com.dranonia.database.room.entity.PriceTrimOptionEntity).\n"
                            + " Expected:\n" + _infoVehiclePriceTrimOption + "\n"
                            + " Found:\n" + _existingVehiclePriceTrimOption);
                }
                // price_all_colors has three columns and cascades from vehicle.
                final HashMap<String, TableInfo.Column> _columnsPriceAllColors = new HashMap<String, TableInfo.Column>(3);
                _columnsPriceAllColors.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
                _columnsPriceAllColors.put("vehicle_id", new TableInfo.Column("vehicle_id", "INTEGER", false, 0, null, 1));
                _columnsPriceAllColors.put("color_name", new TableInfo.Column("color_name", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPriceAllColors = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysPriceAllColors.add(new TableInfo.ForeignKey("vehicle", "CASCADE", "NO ACTION", Arrays.asList("vehicle_id"), Arrays.asList("_id")));
                final HashSet<TableInfo.Index> _indicesPriceAllColors = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPriceAllColors = new TableInfo("price_all_colors", _columnsPriceAllColors, _foreignKeysPriceAllColors, _indicesPriceAllColors);
                final TableInfo _existingPriceAllColors = TableInfo.read(_db, "price_all_colors");
                if (!_infoPriceAllColors.equals(_existingPriceAllColors)) {
                    return new RoomOpenDelegate.ValidationResult(false, "price_all_colors(com.dranonia.database.room.entity.AllColorsEntity).\n"
                            + " Expected:\n" + _infoPriceAllColors + "\n"
                            + " Found:\n" + _existingPriceAllColors);
                }
                // gas_fill_up has eighteen columns, none with a default, and one foreign key to
                // vehicle.
                final HashMap<String, TableInfo.Column> _columnsGasFillUp = new HashMap<String, TableInfo.Column>(18);
                _columnsGasFillUp.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
                _columnsGasFillUp.put("server_id", new TableInfo.Column("server_id", "INTEGER", false, 0, null, 1));
                _columnsGasFillUp.put("vehicle_id", new TableInfo.Column("vehicle_id", "INTEGER", false, 0, null, 1));
                _columnsGasFillUp.put("mileage", new TableInfo.Column("mileage", "INTEGER", false, 0, null, 1));
                _columnsGasFillUp.put("quantity", new TableInfo.Column("quantity", "REAL", false, 0, null, 1));
                _columnsGasFillUp.put("cost", new TableInfo.Column("cost", "REAL", false, 0, null, 1));
                _columnsGasFillUp.put("date", new TableInfo.Column("date", "INTEGER", false, 0, null, 1));
                _columnsGasFillUp.put("partial_tank", new TableInfo.Column("partial_tank", "INTEGER", false, 0, null, 1));
                _columnsGasFillUp.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, 1));
                _columnsGasFillUp.put("fuel_efficiency", new TableInfo.Column("fuel_efficiency", "REAL", false, 0, null, 1));
                _columnsGasFillUp.put("missed_fill_up", new TableInfo.Column("missed_fill_up", "INTEGER", false, 0, null, 1));
                _columnsGasFillUp.put("km", new TableInfo.Column("km", "INTEGER", false, 0, null, 1));
                _columnsGasFillUp.put("mi", new TableInfo.Column("mi", "INTEGER", false, 0, null, 1));
                _columnsGasFillUp.put("mpg", new TableInfo.Column("mpg", "REAL", false, 0, null, 1));
                _columnsGasFillUp.put("kmpL", new TableInfo.Column("kmpL", "REAL", false, 0, null, 1));
                _columnsGasFillUp.put("Lp100km", new TableInfo.Column("Lp100km", "REAL", false, 0, null, 1));
                _columnsGasFillUp.put("gallons", new TableInfo.Column("gallons", "REAL", false, 0, null, 1));
                _columnsGasFillUp.put("liters", new TableInfo.Column("liters", "REAL", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysGasFillUp = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysGasFillUp.add(new TableInfo.ForeignKey("vehicle", "CASCADE", "NO ACTION", Arrays.asList("vehicle_id"), Arrays.asList("_id")));
                final HashSet<TableInfo.Index> _indicesGasFillUp = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoGasFillUp = new TableInfo("gas_fill_up", _columnsGasFillUp, _foreignKeysGasFillUp, _indicesGasFillUp);
                final TableInfo _existingGasFillUp = TableInfo.read(_db, "gas_fill_up");
                if (!_infoGasFillUp.equals(_existingGasFillUp)) {
                    return new RoomOpenDelegate.ValidationResult(false, "gas_fill_up(com.dranonia.database.room.entity.GasFillUpEntity).\n"
                            + " Expected:\n" + _infoGasFillUp + "\n"
                            + " Found:\n" + _existingGasFillUp);
                }
                // name is put first here as in the DDL, but since lookup is by name, either order
                // validates the same way.
                final HashMap<String, TableInfo.Column> _columnsReceipt = new HashMap<String, TableInfo.Column>(5);
                _columnsReceipt.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsReceipt.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
                _columnsReceipt.put("vehicle_record_local_id", new TableInfo.Column("vehicle_record_local_id", "INTEGER", false, 0, null, 1));
                _columnsReceipt.put("uri", new TableInfo.Column("uri", "TEXT", false, 0, null, 1));
                _columnsReceipt.put("server_receipt_id", new TableInfo.Column("server_receipt_id", "INTEGER", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysReceipt = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysReceipt.add(new TableInfo.ForeignKey("record", "CASCADE", "NO ACTION", Arrays.asList("vehicle_record_local_id"), Arrays.asList("_id")));
                final HashSet<TableInfo.Index> _indicesReceipt = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoReceipt = new TableInfo("receipt", _columnsReceipt, _foreignKeysReceipt, _indicesReceipt);
                final TableInfo _existingReceipt = TableInfo.read(_db, "receipt");
                if (!_infoReceipt.equals(_existingReceipt)) {
                    return new RoomOpenDelegate.ValidationResult(false, "receipt(com.dranonia.database.room.entity.RecordReceiptEntity).\n"
                            + " Expected:\n" + _infoReceipt + "\n"
                            + " Found:\n" + _existingReceipt);
                }
                // This table has the same fourteen columns from record_id to state as
                // dashboard_event. It is a separate table with its own vehicle_id and
                // dashboard_event_type and its own cascade from vehicle.
                final HashMap<String, TableInfo.Column> _columnsDashboardEventPreviousService = new HashMap<String, TableInfo.Column>(17);
                _columnsDashboardEventPreviousService.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
                _columnsDashboardEventPreviousService.put("vehicle_id", new TableInfo.Column("vehicle_id", "INTEGER", false, 0, null, 1));
                _columnsDashboardEventPreviousService.put("dashboard_event_type", new TableInfo.Column("dashboard_event_type", "TEXT", false, 0, null, 1));
                _columnsDashboardEventPreviousService.put("record_id", new TableInfo.Column("record_id", "INTEGER", false, 0, null, 1));
                _columnsDashboardEventPreviousService.put("user_record_id", new TableInfo.Column("user_record_id", "INTEGER", false, 0, null, 1));
                _columnsDashboardEventPreviousService.put("record_type", new TableInfo.Column("record_type", "INTEGER", false, 0, null, 1));
                _columnsDashboardEventPreviousService.put("comp_code", new TableInfo.Column("comp_code", "TEXT", false, 0, null, 1));
                _columnsDashboardEventPreviousService.put("active_shop", new TableInfo.Column("active_shop", "INTEGER", false, 0, null, 1));
                _columnsDashboardEventPreviousService.put("shop_logo_url", new TableInfo.Column("shop_logo_url", "TEXT", false, 0, null, 1));
                _columnsDashboardEventPreviousService.put("date", new TableInfo.Column("date", "INTEGER", false, 0, null, 1));
                _columnsDashboardEventPreviousService.put("odometer", new TableInfo.Column("odometer", "INTEGER", false, 0, null, 1));
                _columnsDashboardEventPreviousService.put("details", new TableInfo.Column("details", "TEXT", false, 0, null, 1));
                _columnsDashboardEventPreviousService.put("source", new TableInfo.Column("source", "TEXT", false, 0, null, 1));
                _columnsDashboardEventPreviousService.put("vhdbid", new TableInfo.Column("vhdbid", "TEXT", false, 0, null, 1));
                _columnsDashboardEventPreviousService.put("comments", new TableInfo.Column("comments", "TEXT", false, 0, null, 1));
                _columnsDashboardEventPreviousService.put("vhdb_record_id", new TableInfo.Column("vhdb_record_id", "INTEGER", false, 0, null, 1));
                _columnsDashboardEventPreviousService.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDashboardEventPreviousService = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysDashboardEventPreviousService.add(new TableInfo.ForeignKey("vehicle", "CASCADE", "NO ACTION", Arrays.asList("vehicle_id"), Arrays.asList("_id")));
                final HashSet<TableInfo.Index> _indicesDashboardEventPreviousService = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDashboardEventPreviousService = new TableInfo("dashboard_event_previous_service", _columnsDashboardEventPreviousService, _foreignKeysDashboardEventPreviousService, _indicesDashboardEventPreviousService);
                final TableInfo _existingDashboardEventPreviousService = TableInfo.read(_db, "dashboard_event_previous_service");
                if (!_infoDashboardEventPreviousService.equals(_existingDashboardEventPreviousService)) {
                    return new RoomOpenDelegate.ValidationResult(false, "dashboard_event_previous_service(com.dranonia.database.room.entity.DashboardEventPreviousServiceEntity).\n"
                            + " Expected:\n" + _infoDashboardEventPreviousService + "\n"
                            + " Found:\n" + _existingDashboardEventPreviousService);
                }
                // The shape is identical to searched_city_suggested_shop_rel: three columns and
                // the same two parent keys, shop.comp_code and city.location_id.
                final HashMap<String, TableInfo.Column> _columnsSearchedCityCfxShopRel = new HashMap<String, TableInfo.Column>(3);
                _columnsSearchedCityCfxShopRel.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
                _columnsSearchedCityCfxShopRel.put("searched_location_id", new TableInfo.Column("searched_location_id", "TEXT", false, 0, null, 1));
                _columnsSearchedCityCfxShopRel.put("shop_comp_code", new TableInfo.Column("shop_comp_code", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSearchedCityCfxShopRel = new HashSet<TableInfo.ForeignKey>(2);
                _foreignKeysSearchedCityCfxShopRel.add(new TableInfo.ForeignKey("shop", "CASCADE", "NO ACTION", Arrays.asList("shop_comp_code"), Arrays.asList("comp_code")));
                _foreignKeysSearchedCityCfxShopRel.add(new TableInfo.ForeignKey("city", "CASCADE", "NO ACTION", Arrays.asList("searched_location_id"), Arrays.asList("location_id")));
                final HashSet<TableInfo.Index> _indicesSearchedCityCfxShopRel = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSearchedCityCfxShopRel = new TableInfo("searched_city_cfx_shop_rel", _columnsSearchedCityCfxShopRel, _foreignKeysSearchedCityCfxShopRel, _indicesSearchedCityCfxShopRel);
                final TableInfo _existingSearchedCityCfxShopRel = TableInfo.read(_db, "searched_city_cfx_shop_rel");
                if (!_infoSearchedCityCfxShopRel.equals(_existingSearchedCityCfxShopRel)) {
                    return new RoomOpenDelegate.ValidationResult(false, "searched_city_cfx_shop_rel(com.dranonia.database.room.entity.SearchedCityCfxShopRelEntity).\n"
                            + " Expected:\n" + _infoSearchedCityCfxShopRel + "\n"
                            + " Found:\n" + _existingSearchedCityCfxShopRel);
                }
                // latitude and longitude are expected as INTEGER, as declared in this table's DDL.
                final HashMap<String, TableInfo.Column> _columnsSearchedCityHistory = new HashMap<String, TableInfo.Column>(6);
                _columnsSearchedCityHistory.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
                _columnsSearchedCityHistory.put("query", new TableInfo.Column("query", "TEXT", false, 0, null, 1));
                _columnsSearchedCityHistory.put("location_id", new TableInfo.Column("location_id", "TEXT", false, 0, null, 1));
                _columnsSearchedCityHistory.put("latitude", new TableInfo.Column("latitude", "INTEGER", false, 0, null, 1));
                _columnsSearchedCityHistory.put("longitude", new TableInfo.Column("longitude", "INTEGER", false, 0, null, 1));
                _columnsSearchedCityHistory.put("date", new TableInfo.Column("date", "INTEGER", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSearchedCityHistory = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSearchedCityHistory = new HashSet<TableInfo.Index>(1);
                // The unique index on query is required, so a file missing it fails here.
                _indicesSearchedCityHistory.add(new TableInfo.Index("index_searched_city_history_query", true, Arrays.asList("query"), Arrays.asList("ASC")));
                final TableInfo _infoSearchedCityHistory = new TableInfo("searched_city_history", _columnsSearchedCityHistory, _foreignKeysSearchedCityHistory, _indicesSearchedCityHistory);
                final TableInfo _existingSearchedCityHistory = TableInfo.read(_db, "searched_city_history");
                if (!_infoSearchedCityHistory.equals(_existingSearchedCityHistory)) {
                    return new RoomOpenDelegate.ValidationResult(false, "searched_city_history(com.dranonia.database.room.entity.SearchedCityHistoryEntity).\n"
                            + " Expected:\n" + _infoSearchedCityHistory + "\n"
                            + " Found:\n" + _existingSearchedCityHistory);
                }
                // shop_coupon has seven columns and cascades from shop through
                // coupon_shop_comp_code.
                final HashMap<String, TableInfo.Column> _columnsShopCoupon = new HashMap<String, TableInfo.Column>(7);
                _columnsShopCoupon.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
                _columnsShopCoupon.put("coupon_shop_comp_code", new TableInfo.Column("coupon_shop_comp_code", "TEXT", false, 0, null, 1));
                _columnsShopCoupon.put("expiration_date", new TableInfo.Column("expiration_date", "INTEGER", false, 0, null, 1));
                _columnsShopCoupon.put("disclaimer", new TableInfo.Column("disclaimer", "TEXT", false, 0, null, 1));
                _columnsShopCoupon.put("service", new TableInfo.Column("service", "TEXT", false, 0, null, 1));
                _columnsShopCoupon.put("discount", new TableInfo.Column("discount", "TEXT", false, 0, null, 1));
                _columnsShopCoupon.put("coupon_code", new TableInfo.Column("coupon_code", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysShopCoupon = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysShopCoupon.add(new TableInfo.ForeignKey("shop", "CASCADE", "NO ACTION", Arrays.asList("coupon_shop_comp_code"), Arrays.asList("comp_code")));
                final HashSet<TableInfo.Index> _indicesShopCoupon = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoShopCoupon = new TableInfo("shop_coupon", _columnsShopCoupon, _foreignKeysShopCoupon, _indicesShopCoupon);
                final TableInfo _existingShopCoupon = TableInfo.read(_db, "shop_coupon");
                if (!_infoShopCoupon.equals(_existingShopCoupon)) {
                    return new RoomOpenDelegate.ValidationResult(false, "shop_coupon(com.dranonia.database.room.entity.ShopProfileCouponEntity).\n"
                            + " Expected:\n" + _infoShopCoupon + "\n"
                            + " Found:\n" + _existingShopCoupon);
                }
                // Both the foreign key and index sets are empty, matching trim_level's DDL, which
                // has no FOREIGN KEY clause despite its vehicle_id column.
                final HashMap<String, TableInfo.Column> _columnsTrimLevel = new HashMap<String, TableInfo.Column>(8);
                _columnsTrimLevel.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
                _columnsTrimLevel.put("vehicle_id", new TableInfo.Column("vehicle_id", "INTEGER", false, 0, null, 1));
                _columnsTrimLevel.put("submodel_id", new TableInfo.Column("submodel_id", "INTEGER", false, 0, null, 1));
                _columnsTrimLevel.put("engine_base_id", new TableInfo.Column("engine_base_id", "INTEGER", false, 0, null, 1));
                _columnsTrimLevel.put("engine_designation_id", new TableInfo.Column("engine_designation_id", "INTEGER", false, 0, null, 1));
                _columnsTrimLevel.put("model", new TableInfo.Column("model", "TEXT", false, 0, null, 1));
                _columnsTrimLevel.put("submodel_name", new TableInfo.Column("submodel_name", "TEXT", false, 0, null, 1));
                _columnsTrimLevel.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTrimLevel = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTrimLevel = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTrimLevel = new TableInfo("trim_level", _columnsTrimLevel, _foreignKeysTrimLevel, _indicesTrimLevel);
                final TableInfo _existingTrimLevel = TableInfo.read(_db, "trim_level");
                if (!_infoTrimLevel.equals(_existingTrimLevel)) {
                    return new RoomOpenDelegate.ValidationResult(false, "trim_level(com.dranonia.database.room.entity.TrimLevelEntity).\n"
                            + " Expected:\n" + _infoTrimLevel + "\n"
                            + " Found:\n" + _existingTrimLevel);
                }
                // dashboard_event_interval has seven columns, with recommended defaulting to "0",
                // and one cascade from vehicle.
                final HashMap<String, TableInfo.Column> _columnsDashboardEventInterval = new HashMap<String, TableInfo.Column>(7);
                _columnsDashboardEventInterval.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
                _columnsDashboardEventInterval.put("vehicle_id", new TableInfo.Column("vehicle_id", "INTEGER", false, 0, null, 1));
                _columnsDashboardEventInterval.put("dashboard_event_type", new TableInfo.Column("dashboard_event_type", "TEXT", false, 0, null, 1));
                _columnsDashboardEventInterval.put("interval", new TableInfo.Column("interval", "INTEGER", false, 0, null, 1));
                _columnsDashboardEventInterval.put("interval_description", new TableInfo.Column("interval_description", "TEXT", false, 0, null, 1));
                _columnsDashboardEventInterval.put("is_distance", new TableInfo.Column("is_distance", "INTEGER", false, 0, null, 1));
                _columnsDashboardEventInterval.put("recommended", new TableInfo.Column("recommended", "INTEGER", false, 0, "0", 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDashboardEventInterval = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysDashboardEventInterval.add(new TableInfo.ForeignKey("vehicle", "CASCADE", "NO ACTION", Arrays.asList("vehicle_id"), Arrays.asList("_id")));
                final HashSet<TableInfo.Index> _indicesDashboardEventInterval = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDashboardEventInterval = new TableInfo("dashboard_event_interval", _columnsDashboardEventInterval, _foreignKeysDashboardEventInterval, _indicesDashboardEventInterval);
                final TableInfo _existingDashboardEventInterval = TableInfo.read(_db, "dashboard_event_interval");
                if (!_infoDashboardEventInterval.equals(_existingDashboardEventInterval)) {
                    return new RoomOpenDelegate.ValidationResult(false, "dashboard_event_interval(com.dranonia.database.room.entity.DashboardEventIntervalEntity).\n"
                            + " Expected:\n" + _infoDashboardEventInterval + "\n"
                            + " Found:\n" + _existingDashboardEventInterval);
                }
                // There are two foreign keys, to vehicle and to record, and both must be present.
                final HashMap<String, TableInfo.Column> _columnsVehicleRecordOperation = new HashMap<String, TableInfo.Column>(6);
                _columnsVehicleRecordOperation.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
                _columnsVehicleRecordOperation.put("server_id", new TableInfo.Column("server_id", "INTEGER", false, 0, null, 1));
                _columnsVehicleRecordOperation.put("vtf_id", new TableInfo.Column("vtf_id", "INTEGER", false, 0, null, 1));
                _columnsVehicleRecordOperation.put("operation_name", new TableInfo.Column("operation_name", "TEXT", false, 0, null, 1));
                _columnsVehicleRecordOperation.put("vehicle_id", new TableInfo.Column("vehicle_id", "INTEGER", false, 0, null, 1));
                _columnsVehicleRecordOperation.put("record_local_id", new TableInfo.Column("record_local_id", "INTEGER", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysVehicleRecordOperation = new HashSet<TableInfo.ForeignKey>(2);
                _foreignKeysVehicleRecordOperation.add(new TableInfo.ForeignKey("vehicle", "CASCADE", "NO ACTION", Arrays.asList("vehicle_id"), Arrays.asList("_id")));
                _foreignKeysVehicleRecordOperation.add(new TableInfo.ForeignKey("record", "CASCADE", "NO ACTION", Arrays.asList("record_local_id"), Arrays.asList("_id")));
                final HashSet<TableInfo.Index> _indicesVehicleRecordOperation = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoVehicleRecordOperation = new TableInfo("vehicle_record_operation", _columnsVehicleRecordOperation, _foreignKeysVehicleRecordOperation, _indicesVehicleRecordOperation);
                final TableInfo _existingVehicleRecordOperation = TableInfo.read(_db, "vehicle_record_operation");
                if (!_infoVehicleRecordOperation.equals(_existingVehicleRecordOperation)) {
                    return new RoomOpenDelegate.ValidationResult(false, "vehicle_record_operation(com.dranonia.database.room.entity.VehicleRecordOperationEntity).\n"
                            + " Expected:\n" + _infoVehicleRecordOperation + "\n"
                            + " Found:\n" + _existingVehicleRecordOperation);
                }
                // schedule has five columns, with _id as the primary key. The same _id is also the
                // child column of its foreign key below.
                final HashMap<String, TableInfo.Column> _columnsSchedule = new HashMap<String, TableInfo.Column>(5);
                _columnsSchedule.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
                _columnsSchedule.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, 1));
                _columnsSchedule.put("mile_operations", new TableInfo.Column("mile_operations", "TEXT", false, 0, null, 1));
                _columnsSchedule.put("month_operations", new TableInfo.Column("month_operations", "TEXT", false, 0, null, 1));
                _columnsSchedule.put("trim_value", new TableInfo.Column("trim_value", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSchedule = new HashSet<TableInfo.ForeignKey>(1);
                // The child and parent columns are both _id, because the schedule row's key is the
                // vehicle's key.
                _foreignKeysSchedule.add(new TableInfo.ForeignKey("vehicle", "CASCADE", "NO ACTION", Arrays.asList("_id"), Arrays.asList("_id")));
                final HashSet<TableInfo.Index> _indicesSchedule = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSchedule = new TableInfo("schedule", _columnsSchedule, _foreignKeysSchedule, _indicesSchedule);
                final TableInfo _existingSchedule = TableInfo.read(_db, "schedule");
                if (!_infoSchedule.equals(_existingSchedule)) {
                    return new RoomOpenDelegate.ValidationResult(false, "schedule(com.dranonia.database.room.entity.ServiceScheduleEntity).\n"
                            + " Expected:\n" + _infoSchedule + "\n"
                            + " Found:\n" + _existingSchedule);
                }
                // schedule_record has five columns; its vehicle_id is the child column of the
                // foreign key below.
                final HashMap<String, TableInfo.Column> _columnsScheduleRecord = new HashMap<String, TableInfo.Column>(5);
                _columnsScheduleRecord.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
                _columnsScheduleRecord.put("vehicle_id", new TableInfo.Column("vehicle_id", "INTEGER", false, 0, null, 1));
                _columnsScheduleRecord.put("key", new TableInfo.Column("key", "TEXT", false, 0, null, 1));
                _columnsScheduleRecord.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, 1));
                _columnsScheduleRecord.put("severe", new TableInfo.Column("severe", "INTEGER", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysScheduleRecord = new HashSet<TableInfo.ForeignKey>(1);
                // The parent here is schedule, not vehicle. A vehicle delete reaches
                // schedule_record only through the schedule cascade.
                _foreignKeysScheduleRecord.add(new TableInfo.ForeignKey("schedule", "CASCADE", "NO ACTION", Arrays.asList("vehicle_id"), Arrays.asList("_id")));
                final HashSet<TableInfo.Index> _indicesScheduleRecord = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoScheduleRecord = new TableInfo("schedule_record", _columnsScheduleRecord, _foreignKeysScheduleRecord, _indicesScheduleRecord);
                final TableInfo _existingScheduleRecord = TableInfo.read(_db, "schedule_record");
                if (!_infoScheduleRecord.equals(_existingScheduleRecord)) {
                    return new RoomOpenDelegate.ValidationResult(false, "schedule_record(com.dranonia.database.room.entity.ServiceScheduleRecordEntity).\n"
                            + " Expected:\n" + _infoScheduleRecord + "\n"
                            + " Found:\n" + _existingScheduleRecord);
                }
                // Reached only when all 28 tables matched, so there is no message to report.
                return new RoomOpenDelegate.ValidationResult(true, null);
            }
        };
        // The caller receives this anonymous delegate. Each call to createOpenDelegate builds a
        // new one.
        return _openCallback;
    }

    /**
     * Returns a new empty list, so this class contributes no automatic migrations. The specs map
     * passed in is not read.
     */
    @Override
    public List<Migration> getAutoMigrations(
            Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> autoMigrationSpecs) {
        return new ArrayList<>();
    }

    /**
     * Empty: no automatic migration needs a spec object from the builder.
     */
    @Override
    public Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    /**
     * Maps each DAO interface to the converter classes its implementation asks for. Room uses the
     * map to check that each needed converter was supplied to the database builder.
     */
    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Keys are interface classes, while the lists come from implementation classes. Each pair
        // must match the class the corresponding getter builds.
        _typeConvertersMap.put(AllColorsDao.class, PriceAllColorsDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(VehicleDao.class, VehicleDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(TireSetDao.class, TireSetDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(CategoryRepairJobDao.class, CategoryRepairJobDaoImpl.getRequiredConverters());
        // The key is DashboardEventQueries and the source is DashboardEventDao, matching
        // getDashboardEventDao.
        _typeConvertersMap.put(DashboardEventQueries.class, DashboardEventDao.getRequiredConverters());
        _typeConvertersMap.put(MotorOperationDao.class, MotorOperationDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(VehicleRecordDao.class, VehicleRecordDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(ComponentDao.class, EnteredShopDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(FullPriceTrimDao.class, FullPriceTrimDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(RepairJobDao.class, RepairJobDaoImpl.getRequiredConverters());
        // ShopDaoImpl supplies its list through emptyTypeList instead of getRequiredConverters,
        // unlike the other 18 entries.
        _typeConvertersMap.put(ServiceShopDao.class, ShopDaoImpl.emptyTypeList());
        _typeConvertersMap.put(ShopReviewDao.class, ShopReviewDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(ShopProfileCouponDao.class, ShopProfileCouponDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(ServiceScheduleDao.class, ServiceScheduleDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(ServiceScheduleRecordDao.class, ServiceScheduleRecordDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(ServiceShopVehicleRelDao.class, VehicleShopRelDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(SearchedCityCfxShopRelDao.class, SearchedCityCfxShopRelDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(LocationDao.class, VehicleStatsDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(TrimLevelDao.class, TrimLevelDaoImpl.getRequiredConverters());
        // The map has 19 entries, one per DAO getter. A DAO missing from the map would not have
        // its converters checked.
        return _typeConvertersMap;
    }

    /**
     * Empties every table; the database keeps foreign keys, so rows go in one transaction.
     */
    @Override
    public void clearAllTables() {
        // The true flag tells performClear that the schema has foreign keys, which the FOREIGN KEY
        // clauses in createAllTables confirm. The list holds the same 28 names as
        // createInvalidationTracker, so room_master_table keeps its row and the file still passes
        // the identity hash check.
        performClear(true, "tire_set", "vehicle", "record", "dashboard_event", "repair_category", "repair_job", "motor_operation", "state_interval", "entered_shop_rel", "city", "shop", "vehicle_shop_rel", "searched_city_suggested_shop_rel", "shop_review", "vehicle_price_trim", "vehicle_price_trim_option", "price_all_colors", "gas_fill_up", "receipt", "dashboard_event_previous_service", "searched_city_cfx_shop_rel", "searched_city_history", "shop_coupon", "trim_level", "dashboard_event_interval", "vehicle_record_operation", "schedule", "schedule_record");
    }
}
