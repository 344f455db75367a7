/*
 * Holds one service shop row, keyed by its comp code, and converts it to the domain ServiceShop.
 * Many columns are nullable in storage, while ServiceShop receives several of them unwrapped.
 * isComplete therefore acts as the gate: callers check it before toServiceShop to avoid a
 * NullPointerException from a partly filled row. The embedded shop profile is stored in the same
 * table and converted through its own toShopProfile.
 */
package com.dranonia.database.room.entity

import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import com.dranonia.entities.kotlin.ServiceShop

/**
 * comp_code is the sole primary key, so inserting a second shop with the same code conflicts with
 * the existing row; the link and coupon tables reference this column through cascading foreign
 * keys.
 */
@Entity(tableName = "service_facility", primaryKeys = ["comp_code"])
data class ServiceShopEntity(

        @ColumnInfo(name = "address")
        val address: String?,

        @ColumnInfo(name = "city")
        val city: String?,

        @ColumnInfo(name = "slug")
        val slug: String?,

        @ColumnInfo(name = "comp_code")
        @NonNull
        val compCode: String,

        @ColumnInfo(name = "company_name")
        val companyName: String?,

        @ColumnInfo(name = "distance")
        val distance: Float?,

        @ColumnInfo(name = "latitude")
        val latitude: Float?,

        @ColumnInfo(name = "longitude")
        val longitude: Float?,

        @ColumnInfo(name = "is_dranonia_4_life_eligible")
        val dranonia4Life: Boolean,

        @ColumnInfo(name = "shop_loyalty")
        val shopLoyalty: Boolean,

        @ColumnInfo(name = "is_trade_in_leads_eligible")
        val isTradeInLeadsEligible: Boolean,

        @ColumnInfo(name = "is_dealer")
        val dealer: Boolean,

        @ColumnInfo(name = "favorites_today")
        val favoritesToday: Int,

        @ColumnInfo(name = "favorites_last_week")
        val favoritesLastWeek: Int,

        @ColumnInfo(name = "phone_number")
        val phoneNumber: String?,

        @ColumnInfo(name = "state")
        val state: String?,

        @ColumnInfo(name = "top_makes")
        val topMakes: List<String>,

        @ColumnInfo(name = "top_services")
        val topServices: List<String>,

        @ColumnInfo(name = "web_address")
        val webAddress: String?,

        @ColumnInfo(name = "detail_page_url")
        val detailPageUrl: String?,

        @ColumnInfo(name = "zip_code")
        val zipCode: String?,

        @ColumnInfo(name = "has_service_advantage")
        val hasServiceAdvantage: Boolean?,

        @Embedded
        val shopProfile: ShopProfileEntity,

        @ColumnInfo(name = "average_rating")
        val averageRating: Float?,

        @ColumnInfo(name = "number_of_reviews")
        val numberOfReviews: Int?,

        @ColumnInfo(name = "is_active")
        val isActive: Boolean?,

        @ColumnInfo(name = "salesforce_id")
        val salesForceId: String?,

        @ColumnInfo(name = "lifetime_badge")
        val lifetimeBadge: Boolean,

        @ColumnInfo(name = "country_code")
        val countryCode: String?,

        @ColumnInfo(name = "franchise_partners")
        val franchisePartners: List<String>,

        @ColumnInfo(name = "comments")
        val comments: String?,

        @ColumnInfo(name = "suggested_shop_id")
        val suggestedShopId: Long?,

        @ColumnInfo(name = "md5")
        val md5: String?

) {

    // Checks exactly the eight fields that toServiceShop unwraps with !!: city, companyName,
    // latitude, longitude, hasServiceAdvantage, averageRating, numberOfReviews and isActive. The
    // two strings must also be non-blank, so a city of "  " makes the row incomplete even though
    // its unwrap would succeed.
    fun isComplete(): Boolean {
        return city.isNullOrBlank().not()
                && companyName.isNullOrBlank().not()
                && latitude != null
                && longitude != null
                && hasServiceAdvantage != null
                && averageRating != null
                && numberOfReviews != null
                && isActive != null
    }

    // Arguments are positional, so their order must follow the ServiceShop constructor rather than
    // the column order here; md5, for example, comes before detailPageUrl. Calling this without a
    // true isComplete result can throw.
    fun toServiceShop() = ServiceShop(address,
            city!!,
            slug,
            compCode,
            companyName!!,
            distance,
            latitude!!,
            longitude!!,
            dranonia4Life,
            shopLoyalty,
            isTradeInLeadsEligible,
            dealer,
            favoritesToday,
            favoritesLastWeek,
            phoneNumber,
            state,
            topMakes,
            topServices,
            webAddress,
            zipCode,
            hasServiceAdvantage!!,
            shopProfile.toShopProfile(),
            averageRating!!,
            numberOfReviews!!,
            isActive!!,
            salesForceId,
            md5,
            detailPageUrl,
            lifetimeBadge,
            countryCode,
            franchisePartners,
            comments,
            suggestedShopId)

    companion object {
        const val TABLE_NAME = "shop"
        // Same name as the comp_code primary-key column.
        const val COL_SHOP_ID = "comp_code"
    }
}
