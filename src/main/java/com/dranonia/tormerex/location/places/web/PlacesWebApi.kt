/*
 * Retrofit interface for two place lookups: autocomplete predictions from free text, then details
 * for a chosen place id. Factory.create builds the client that both calls share. Moshi turns each
 * JSON body into the model classes in this package, and each call comes back as an RxJava 2
 * Observable. A typical flow feeds a Prediction's placeId from the first call into the second.
 */
package com.dranonia.tormerex.location.places.web

import com.contentsquare.android.error.analysis.network.ErrorAnalysisInterceptor
import io.reactivex.Observable
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

interface PlacesWebApi {
    /**
     * With encoded = true, Retrofit inserts input without URL-encoding it, so callers must pass
     * text that is already encoded.
     */
    @GET("autocomplete/json?language=en&types=%28regions%29&key=$API_KEY")
    fun getPredictionsByInput(@Query("input", encoded = true) input: String): Observable<PlaceAutocompleteResult>

    @GET("details/json?language=en&key=$API_KEY")
    fun getDetailsByInput(@Query("placeid", encoded = true) placeId: String): Observable<PlaceDetailsResult>

    object Factory {
        // Builds a fresh OkHttp client and Retrofit instance on every call. The plain RxJava2
        // adapter sends the request on whichever thread subscribes, and it sends nothing until
        // then.
        fun create(): PlacesWebApi {
            val okHttpClientBuilder = OkHttpClient.Builder()
                .addInterceptor(ErrorAnalysisInterceptor())

            val retrofit = Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(MoshiConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClientBuilder.build())
                .build()

            return retrofit.create(PlacesWebApi::class.java)
        }
    }

    companion object {
        const val LOG_TAG = "OkHttp"
        const val BASE_URL = "https://maps.googleapis.com/maps/api/place/"
        const val API_KEY = "YOUR_PLACES_API_KEY"
    }
}
