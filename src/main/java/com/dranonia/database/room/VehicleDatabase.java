/*
 * Declares the Room database as an abstract RoomDatabase with nineteen abstract accessors, one per
 * DAO type, and no other members. The returned types are interfaces or abstract classes, such as
 * VehicleRecordDao. Their query code lives in implementation classes like
 * CategoryRepairJobDaoImpl, which receives this RoomDatabase in its constructor.
 */
package com.dranonia.database.room;

import androidx.room.RoomDatabase;
import com.dranonia.database.room.dao.AllColorsDao;
import com.dranonia.database.room.dao.CategoryRepairJobDao;
import com.dranonia.database.room.dao.ComponentDao;
import com.dranonia.database.room.dao.DashboardEventQueries;
import com.dranonia.database.room.dao.FullPriceTrimDao;
import com.dranonia.database.room.dao.LocationDao;
import com.dranonia.database.room.dao.MotorOperationDao;
import com.dranonia.database.room.dao.RepairJobDao;
import com.dranonia.database.room.dao.SearchedCityCfxShopRelDao;
import com.dranonia.database.room.dao.ServiceScheduleDao;
import com.dranonia.database.room.dao.ServiceScheduleRecordDao;
import com.dranonia.database.room.dao.ServiceShopDao;
import com.dranonia.database.room.dao.ServiceShopVehicleRelDao;
import com.dranonia.database.room.dao.ShopProfileCouponDao;
import com.dranonia.database.room.dao.ShopReviewDao;
import com.dranonia.database.room.dao.TireSetDao;
import com.dranonia.database.room.dao.TrimLevelDao;
import com.dranonia.database.room.dao.VehicleDao;
import com.dranonia.database.room.dao.VehicleRecordDao;

/**
 * Room generates this class and every DAO getter below. DatabaseModule builds one instance as a
 * singleton, stored in "vehicle.db" with the registered callback and migrations. Each getter is
 * the only way to reach its DAO.
 */
public abstract class VehicleDatabase extends RoomDatabase {

    /**
     * The accessor name says DashboardEventDao, but it returns the DashboardEventQueries
     * interface. That interface's observeEventsByVehicleDefault wraps observeEventsByVehicle in
     * distinctUntilChanged, so an equal consecutive list is not emitted twice.
     */
    public abstract DashboardEventQueries getDashboardEventDao();

    public abstract VehicleDao getVehicleDao();

    public abstract VehicleRecordDao getVehicleRecordDao();

    public abstract CategoryRepairJobDao getCategoryRepairJobDao();

    public abstract RepairJobDao getRepairJobDao();

    /**
     * MotorOperationDao's observeOperationsExcluding drops operations with a null vtfId before
     * passing the ids to observeOperationsNotIn, so such entries exclude nothing.
     */
    public abstract MotorOperationDao getMotorOperationDao();

    public abstract ServiceShopDao getServiceShopDao();

    public abstract ServiceScheduleDao getServiceScheduleDao();

    public abstract ServiceScheduleRecordDao getServiceScheduleRecordDao();

    public abstract ShopReviewDao getShopReviewDao();

    public abstract TrimLevelDao getTrimLevelDao();

    public abstract AllColorsDao getAllColorsDao();

    public abstract LocationDao getLocationDao();

    public abstract SearchedCityCfxShopRelDao getSearchedCityCfxShopRelDao();

    public abstract ServiceShopVehicleRelDao getServiceShopVehicleRelDao();

    public abstract TireSetDao getTireSetDao();

    public abstract ShopProfileCouponDao getShopProfileCouponDao();

    public abstract ComponentDao getComponentDao();

    public abstract FullPriceTrimDao getFullPriceTrimDao();

}
