/*
 * Loads a vehicle's price trims and, for each trim, its options, then pairs them into
 * FullPriceTrim objects. getFullPriceTrims runs both queries inside one Room transaction, issuing
 * one option query per trim.
 */
package com.dranonia.database.room.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.dranonia.database.room.entity.PriceTrimEntity
import com.dranonia.database.room.entity.PriceTrimOptionEntity
import com.dranonia.entities.autovalue.PriceTrim
import com.dranonia.entities.autovalue.PriceTrimOption
import com.dranonia.entities.common.FullPriceTrim

@Dao
interface FullPriceTrimDao : BaseDao<PriceTrimEntity> {

    @Query("SELECT * from t_price_trim where vehicle_id = :vehicleId")
    suspend fun getPriceTrims(vehicleId: Long): List<PriceTrimEntity>

    @Query("SELECT * from t_price_trim_option where price_trim_id = :priceTrimLocalId")
    suspend fun getPriceTrimOptions(priceTrimLocalId: Long): List<PriceTrimOptionEntity>

    /**
     * @return The vehicle's price trims, each with its options
     */
    @Transaction
    suspend fun getFullPriceTrims(vehicleId: Long): List<FullPriceTrim> {
        val result = mutableListOf<FullPriceTrim>()
        // If the vehicle has no trims, the loop does nothing and an empty list is returned.
        getPriceTrims(vehicleId).forEach { entity ->
            val trim: PriceTrim = entity.toPriceTrim()
            // The trim's local id links it to its option rows; a null id throws here.
            val priceTrimLocalId = entity.id!!.toLong()
            val options: List<PriceTrimOption> = getPriceTrimOptions(priceTrimLocalId).map { x -> x.toPriceTrimOption() }
            result.add(FullPriceTrim(trim, options.toTypedArray()))
        }
        return result
    }
}
