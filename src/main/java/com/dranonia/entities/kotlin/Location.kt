package com.dranonia.entities.kotlin

/**
 * How many vehicles the garage holds and how many shops are marked favorite.
 */
data class Location(val numVehicles: Int, val numFavoriteShops: Int)
