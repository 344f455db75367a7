/*
 * Declares a Retrofit endpoint that posts a badge impression beacon as a JSON body and returns an
 * RxJava Completable. The badge path segment takes values such as those in BadgeType.
 */
package com.dranonia.CarCareNetwork.api

import com.dranonia.CarCareNetwork.api.send.BadgeBeaconData
import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface BeaconWebApi {

    object BadgeType {
        const val LIFETIME_DEALER = "lifetimeDealer"
    }

    companion object {

        val badgeType = BadgeType

    }

    /**
     * The badge argument fills the {badge} segment, so passing LIFETIME_DEALER posts to
     * ubs/badgeImpression_lifetimeDealer_carCare.
     */
    @Headers("Content-Type: application/json")
    @POST("ubs/badgeImpression_{badge}_carCare")
    fun sendBadgeImpressionBeacon(@Path("badge")  badgeType: String,
                                  @Body badgeBeaconBody: BadgeBeaconData
    ): Completable
}
