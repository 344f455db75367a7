/*
 * Declares the Retrofit endpoints the app calls on its remote service for version checks,
 * per-vehicle lookups, repair job details, shop suggestions, review flags and registration
 * intervals. Most calls return an Observable of Response, so callers can read the status code as
 * well as the typed body. The two write calls that return Completable only signal success or
 * error. Each path is relative and resolves against the base URL of the Retrofit instance that
 * builds this interface.
 */
package com.dranonia.CarCareNetwork.api;

import com.dranonia.CarCareNetwork.api.receive.FavoriteShopsData;
import com.dranonia.CarCareNetwork.api.receive.PostalCodeIntervals;
import com.dranonia.CarCareNetwork.api.receive.RecentShopsData;
import com.dranonia.CarCareNetwork.api.receive.RemoteVersionData;
import com.dranonia.CarCareNetwork.api.receive.RepairJobDetailsData;
import com.dranonia.CarCareNetwork.api.receive.ShopData;
import com.dranonia.CarCareNetwork.api.receive.SubmodelsData;
import com.dranonia.CarCareNetwork.api.receive.SuggestedShopData;
import com.dranonia.CarCareNetwork.api.receive.TireSetGetData;
import com.dranonia.CarCareNetwork.api.receive.VehiclePriceData;
import com.dranonia.CarCareNetwork.api.receive.VehicleVHRData;
import com.dranonia.CarCareNetwork.api.send.EventTrackingDisabledData;
import com.dranonia.CarCareNetwork.api.send.FlagReview;
import com.dranonia.CarCareNetwork.api.send.SuggestExistingShopData;
import com.dranonia.CarCareNetwork.api.send.SuggestShopData;
import com.dranonia.CarCareNetwork.api.send.TireUpdateArrangementData;

import io.reactivex.Completable;
import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface GarageWebApi {

	/**
	 * HTTP 304 Not Modified. CheckVersionJob accepts it next to 2xx codes because Retrofit's
	 * isSuccessful covers only 200 to 299.
	 */
	int NOT_CHANGED = 304;

	/**
	 * Only this call sends these fixed headers, and the running app version travels in the
	 * App-Version header rather than in the URL.
	 */
	@Headers({"Accept: application/json", "Content-Type: application/json", "Client: Android"})
	@GET("checkVersion")
	Observable<Response<RemoteVersionData>> checkVersion(@Header("App-Version") String appVersion);

	/**
	 * The {vehicleId} segment is filled from the assetId argument. The Void body means only the
	 * status and headers of the reply are read, as with the other head calls below.
	 */
	@GET("serviceSchedule/submodel/head/{vehicleId}")
	Observable<Response<Void>> getVehicleSubmodelsHead(@Path("vehicleId") long assetId);

	@GET("serviceSchedule/submodel/{vehicleId}")
	Observable<Response<SubmodelsData>> getVehicleSubmodels(@Path("vehicleId") long assetId);

	@GET("vehicle/{id}/vhr")
	Observable<Response<VehicleVHRData>> getVehicleVHR(@Path("id") long assetId);

	@GET("vehicle/{id}/price")
	Observable<Response<VehiclePriceData>> getVehiclePrice(@Path("id") long assetId);

	@GET("vehicle/{id}/tires")
	Observable<Response<TireSetGetData>> getTireSets(@Path("id") long assetId);

	@GET("vehicle/{id}/tires/head")
	Observable<Response<Void>> getTireSetsHead(@Path("id") long assetId);

	@GET("vehicle/{id}/favoriteShops")
	Observable<Response<FavoriteShopsData>> getFavoriteShops(@Path("id") long assetId);

	@GET("vehicle/{id}/favoriteShops/head")
	Observable<Response<Void>> getFavoriteShopsHead(@Path("id") long assetId);

	@GET("vehicle/{id}/recentShops")
	Observable<Response<RecentShopsData>> getRecentShops(@Path("id") long assetId);

	@GET("vehicle/{id}/recentShops/head")
	Observable<Response<Void>> getRecentShopsHead(@Path("id") long assetId);

	/** toggleType is EventTypeTrackingToggle's API field name (safetyTrackingDisabled, emissionTrackingDisabled). */
	@PUT("vehicle/{id}/{toggleType}")
	Observable<Response<Void>> toggleSafetyEmissionsTracking(@Path("id") long assetId, @Path("toggleType") String toggleType,
							   @Body EventTrackingDisabledData eventTrackingDisabledData);

	/**
	 * postalCode goes out as a query parameter, and Retrofit omits a query parameter whose value
	 * is null.
	 */
	@GET("vehicle/{id}/repair/{repairJobId}")
	Observable<Response<RepairJobDetailsData>> getRepairJobDetails(@Path("id") long assetId, @Path("repairJobId") long repairJobId, @Query("postalCode") String postalCode);

	/**
	 * Same path and parameters as getRepairJobDetails plus a trailing head segment, but typed to
	 * the full details body.
	 */
	@GET("vehicle/{id}/repair/{repairJobId}/head")
	Observable<Response<RepairJobDetailsData>> getRepairJobDetailsHead(
			@Path("id") long assetId,
			@Path("repairJobId") long repairJobId,
			@Query("postalCode") String postalCode
	);

	@POST("suggestedShop")
	Observable<Response<SuggestedShopData>> suggestManualShop(@Body SuggestShopData suggestShopData);

	@POST("picklistShop")
	Observable<Response<SuggestedShopData>> suggestPicklistShop(@Body SuggestExistingShopData suggestExistingShopData);

	/**
	 * compCode fills the path while md5 is sent as a query value beside it.
	 */
	@GET("serviceLocation/{compCode}")
	Observable<Response<ShopData>> getServiceShopDetails(@Path("compCode") String compCode, @Query("md5") String md5);

	/**
	 * As a Completable this carries no response body, and a non-2xx reply reaches the caller as an
	 * error.
	 */
	@POST("flagReview")
	Completable flagReview(@Body FlagReview flagReview);

	@GET("registrationState/intervals")
	Observable<Response<PostalCodeIntervals>> getStateIntervalsFromZip(@Query("zipcode") String zipcode);

	/**
	 * The {id} segment is filled from the argument named tireId, and the call reports only
	 * completion or error.
	 */
	@PUT("vehicle/{id}/tires/updateArrangement")
	Completable updateArrangementTireSet(@Path("id") long tireId,
							   @Body TireUpdateArrangementData tireUpdateArrangementData);

}
