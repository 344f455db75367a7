/*
 * Streams dealer location details from Locations joined with Dealers.
 */
package com.dranonia.database.room.dao

import androidx.room.Dao
import androidx.room.Query
import com.dranonia.entities.kotlin.Location
import kotlinx.coroutines.flow.Flow

@Dao
abstract class LocationDao {

    /**
     * With a single nullable Location result and no WHERE clause, Room emits the first joined row,
     * or null when there are none.
     */
    @Query(
        "select locationName as lName, addressLine1 as lAddress, phone1 as lPhn, fax as lFax, hours as lHours, " +
                "latitude as lLat, longitude as lLng  from Locations " +
                "inner join Dealers on Locations.dealerId = Dealers.dealerId"
    )
    abstract fun getLocations(): Flow<Location?>

}
