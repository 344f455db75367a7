package com.dranonia.database.room.entity

/**
 * Every field defaults to null, so an instance can be built empty.
 */
data class SearchedCityCfxShopRelEntity(

        var id: Long? = null,

        /**
         * Gives the reference on the Searched Location
         */
        var searchedLocationId: String? = null,

        var shopCompCode: String? = null
)
