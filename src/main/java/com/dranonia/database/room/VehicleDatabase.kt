package com.dranonia.database.room

import androidx.room.RoomDatabase

import com.dranonia.database.room.dao.AllColorsDao
import com.dranonia.database.room.dao.CategoryRepairJobDao
import com.dranonia.database.room.dao.ComponentDao
import com.dranonia.database.room.dao.DashboardEventQueries
import com.dranonia.database.room.dao.FullPriceTrimDao
import com.dranonia.database.room.dao.LocationDao
import com.dranonia.database.room.dao.MotorOperationDao
import com.dranonia.database.room.dao.RepairJobDao
import com.dranonia.database.room.dao.SearchedCityCfxShopRelDao
import com.dranonia.database.room.dao.ServiceScheduleDao
import com.dranonia.database.room.dao.ServiceScheduleRecordDao
import com.dranonia.database.room.dao.ServiceShopDao
import com.dranonia.database.room.dao.ServiceShopVehicleRelDao
import com.dranonia.database.room.dao.ShopProfileCouponDao
import com.dranonia.database.room.dao.ShopReviewDao
import com.dranonia.database.room.dao.TireSetDao
import com.dranonia.database.room.dao.TrimLevelDao
import com.dranonia.database.room.dao.VehicleDao
import com.dranonia.database.room.dao.VehicleRecordDao

/**
 * Room generates this class and every DAO getter below. DatabaseModule builds one instance as a
 * singleton, stored in "vehicle.db" with the registered callback and migrations. Each getter is
 * the only way to reach its DAO. The getter names do not always match the DAO type they return, so
 * go by the return type when choosing one.
 */
abstract class VehicleDatabase : RoomDatabase() {

    abstract fun getDetailDao(): DashboardEventQueries

    abstract fun getVehicleDao(): VehicleDao

    abstract fun getVehicleRecordDao(): VehicleRecordDao

    abstract fun getAuxiliaryDao(): CategoryRepairJobDao

    abstract fun getRepairJobDao(): RepairJobDao

    abstract fun getRedactedDao(): MotorOperationDao

    abstract fun getServiceShopEmptyTypeList(): ServiceShopDao

    abstract fun getServiceScheduleDao(): ServiceScheduleDao

    abstract fun getServiceScheduleRecordDao(): ServiceScheduleRecordDao

    abstract fun getShopReviewDao(): ShopReviewDao

    abstract fun getTrimLevelDao(): TrimLevelDao

    abstract fun getAllColorsDao(): AllColorsDao

    abstract fun getCatalogDao(): LocationDao

    abstract fun getSearchedCityCfxShopRelDao(): SearchedCityCfxShopRelDao

    abstract fun getServiceShopVehicleRelDaoImpl(): ServiceShopVehicleRelDao

    abstract fun getTireSetDao(): TireSetDao

    abstract fun getShopProfileCouponDao(): ShopProfileCouponDao

    abstract fun getSummaryDao(): ComponentDao

    abstract fun getFullPriceTrimDao(): FullPriceTrimDao

    companion object

}
