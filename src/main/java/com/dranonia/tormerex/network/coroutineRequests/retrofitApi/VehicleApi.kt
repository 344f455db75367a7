/*
 * Declares, through Retrofit annotations, the HTTP endpoints the app calls for vehicles, fill-ups,
 * records, shops, photos, receipts, reviews, prices and tires. A Retrofit instance builds the
 * working implementation, and each relative path is resolved against that instance's base URL.
 * Most methods are suspend functions returning Response, so an HTTP error status comes back as a
 * Response whose isSuccessful is false, while transport failures are thrown. Four methods return
 * RxJava 2 Observables instead, and these need the RxJava 2 call adapter registered on the same
 * Retrofit instance. Many reads send a cached ETag so the server can answer 304 when the stored
 * copy is still current.
 */
package com.dranonia.tormerex.network.coroutineRequests.retrofitApi

import com.dranonia.CarCareNetwork.api.receive.DeletedResponseData
import com.dranonia.CarCareNetwork.api.receive.GasFillUpsDataVoltronItem
import com.dranonia.CarCareNetwork.api.receive.LookUpVehicleVoltronData
import com.dranonia.CarCareNetwork.api.receive.PhotoDataReceived
import com.dranonia.CarCareNetwork.api.receive.ReceiptUrlData
import com.dranonia.CarCareNetwork.api.receive.RepairCostResultsData
import com.dranonia.CarCareNetwork.api.receive.RepairJobData
import com.dranonia.CarCareNetwork.api.receive.ServiceOperationResponseItem
import com.dranonia.CarCareNetwork.api.receive.ServiceScheduleData
import com.dranonia.CarCareNetwork.api.receive.VehicleRecordReviewData
import com.dranonia.CarCareNetwork.api.receive.VehicleTrimsData
import com.dranonia.CarCareNetwork.api.send.AddVehicleVoltronData
import com.dranonia.CarCareNetwork.api.send.DeleteAllFillUpsData
import com.dranonia.CarCareNetwork.api.send.DeleteFillUpsData
import com.dranonia.CarCareNetwork.api.send.ModificationRecordSendData
import com.dranonia.CarCareNetwork.api.send.PhotoData
import com.dranonia.CarCareNetwork.api.send.UpdateVehicleRecordReviewData
import com.dranonia.CarCareNetwork.api.send.VehiclesOrderData
import com.dranonia.CarCareNetwork.api.voltron.receive.TireSetResponse
import com.dranonia.CarCareNetwork.api.voltron.receive.dashboardoptions.DashboardConstantOptions
import com.dranonia.CarCareNetwork.api.voltron.receive.vehicle.DisplayRecordsItem
import com.dranonia.CarCareNetwork.api.voltron.receive.vehicle.Interval
import com.dranonia.CarCareNetwork.api.voltron.receive.vehicle.PriceInfo
import com.dranonia.CarCareNetwork.api.voltron.receive.vehicle.RemoteVehicleData
import com.dranonia.CarCareNetwork.api.voltron.receive.vehicle.RemoteVehiclesResponse
import com.dranonia.CarCareNetwork.api.voltron.receive.vehicle.VoltronShopDataWithReview
import com.dranonia.CarCareNetwork.api.voltron.receive.vehicle.VoltronShopDataWithoutReview
import com.dranonia.CarCareNetwork.api.voltron.receive.vhr.VhrResponse
import com.dranonia.CarCareNetwork.api.voltron.send.AddRecordDataVoltron
import com.dranonia.CarCareNetwork.api.voltron.send.AddTiresRequestData
import com.dranonia.CarCareNetwork.api.voltron.send.InvitedShop
import com.dranonia.CarCareNetwork.api.voltron.send.MarkShopAsFavoriteData
import com.dranonia.CarCareNetwork.api.voltron.send.OdometerMiles
import com.dranonia.CarCareNetwork.api.voltron.send.RemoteUpdateVehicleData
import com.dranonia.CarCareNetwork.api.voltron.send.ServiceScheduleSendData
import com.dranonia.CarCareNetwork.api.voltron.send.SuggestedShop
import com.dranonia.CarCareNetwork.api.send.UpdatePriceRequestData

import io.reactivex.Observable

import retrofit2.Response
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * When a nullable If-None-Match argument is null, Retrofit omits the header, so a first fetch with
 * no stored ETag gets a full body. A 304 reply has a null body and is not isSuccessful, since that
 * flag covers only statuses 200 to 299, so callers must check the code before reading the body.
 * updateUserEventInterval's path starts with a slash, so Retrofit resolves it from the host root
 * rather than under any path in the base URL.
 */
interface VehicleApi {

    /**
     * Empty companion with no members of its own; it gives code a VehicleApi.Companion receiver to
     * declare extensions on.
     */
    companion object

//----------VIN LOOKUP API----------//

    @GET("vin")
    suspend fun lookUpVehicleByVin(@Query("vin") vin: String,
                                   @Header("If-None-Match") latestETag: String?): Response<LookUpVehicleVoltronData>

    /**
     * Uses the same "vin" endpoint as lookUpVehicleByVin but sends plate and state instead of vin,
     * and expects a list rather than a single object. Retrofit percent-encodes both query values.
     */
    @GET("vin")
    suspend fun lookUpVehiclesByPlate(@Query("plate") plate: String,
                                      @Query("state") state: String): Response<List<LookUpVehicleVoltronData>>

//----------VEHICLE API----------//

    @GET("vehicles")
    suspend fun getVehicles(@Header("If-None-Match") latestETag: String?,
                            @Query("requestedComponents") requestComponents: String
                            = "4194303"): Response<RemoteVehiclesResponse>

    /**
     * A null createComponents is left out of the query string entirely. If the caller omits
     * requestedComponents, Kotlin fills in the default string at the call site; getVehicles,
     * getVehicle and updateVehicle use the same literal.
     */
    @POST("vehicle")
    suspend fun addVehicle(@Body addVehicleData: AddVehicleVoltronData,
                           @Query("createComponents") createComponents: Int? = null,
                           @Query("requestedComponents") requestComponents: String
                           = "4194303"): Response<RemoteVehicleData>

    /**
     * vehicleId is written into the {vehicleId} segment. The ETag follows the null-means-omitted
     * rule above.
     */
    @GET("vehicle/{vehicleId}")
    suspend fun getVehicle(@Path("vehicleId") vehicleId: Long,
                           @Header("If-None-Match") latestETag: String?,
                           @Query("requestedComponents") requestComponents: String
                           = "4194303"): Response<RemoteVehicleData>

    /**
     * The reply carries a full RemoteVehicleData, so the caller gets the server's copy of the
     * updated vehicle without a separate getVehicle call.
     */
    @PUT("vehicle/{vehicleId}")
    suspend fun updateVehicle(@Path("vehicleId") vehicleId: Long,
                              @Body remoteUpdateVehicleData: RemoteUpdateVehicleData,
                              @Query("requestedComponents") requestComponents: String
                              = "4194303"): Response<RemoteVehicleData>

    /**
     * Only the status code matters here, because the body is read as Unit.
     */
    @DELETE("vehicle/{vehicleId}")
    suspend fun deleteVehicle(@Path("vehicleId") vehicleId: Long): Response<Unit>

    /**
     * The body is declared as Any, so its runtime shape depends entirely on the registered
     * converter; callers should not assume a concrete type.
     */
    @POST("vehicle/order")
    suspend fun orderVehicles(@Body vehiclesOrderData: VehiclesOrderData): Response<Any>

    /**
     * Unlike the GET methods, latestETag is non-null here, so an If-None-Match header is always
     * sent with this POST and callers must supply a string.
     */
    @POST("maintenanceSchedule/{vehicleId}")
    suspend fun createServiceSchedule(@Path("vehicleId") vehicleId: Long, @Header("If-None-Match") latestETag: String,
                @Body serviceScheduleSendData: ServiceScheduleSendData): Response<ServiceScheduleData>

    /**
     * Conditional read of the trims for one vehicle, keyed by the ETag.
     */
    @GET("vehicle/{vehicleId}/trims")
    suspend fun getVehicleTrims(@Path("vehicleId") vehicleId: Long,
                                @Header("If-None-Match") latestETag: String?): Response<VehicleTrimsData>

    /**
     * Conditional read of the dashboard option constants; the path has no vehicle id.
     */
    @GET("vehicle/dashboardOptions")
    suspend fun getDashboardOptions(@Header("If-None-Match") latestETag: String?): Response<DashboardConstantOptions>

//-------GLOBAL DATA-------//

    @GET("intervals")
    suspend fun getIntervals(): Response<List<Int>>

    /**
     * state fills a path segment and is percent-encoded. The reply is a plain list of integers,
     * like getIntervals.
     */
    @GET("registration/{state}/intervals")
    suspend fun getRegistrationIntervals(@Path("state") state: String): Response<List<Int>>

//--MISC APIs--//

    @GET("vehicle/serviceItems")
    suspend fun getServiceItems(@Header("If-None-Match") latestETag: String?): Response<Array<ServiceOperationResponseItem>>

//-------DIGITAL PUMP-------//

    @HTTP(method = "DELETE", path = "vehicle/{vehicleId}/gasFillUp", hasBody = true)
    fun deleteGasFillUps(@Path("vehicleId") vehicleId: Long,
                         @Body gasFillUpIds: DeleteFillUpsData): Observable<Response<DeletedResponseData>>

    /**
     * Returns an Array rather than a List; an empty array and a 304 with a null body are different
     * outcomes.
     */
    @GET("vehicle/{vehicleId}/gasFillUp")
    suspend fun getGasFillUps(@Path("vehicleId") vehicleId: Long,
                              @Header("If-None-Match") latestETag: String?): Response<Array<GasFillUpsDataVoltronItem>>

    /**
     * The gasFillUpId in the path, not any id inside the body, selects the record; the same item
     * type is both sent and returned.
     */
    @PUT("vehicle/{vehicleId}/gasFillUp/{gasFillUpId}")
    suspend fun updateGasFillUp(@Path("vehicleId") vehicleId: Long,
                                @Path("gasFillUpId") gasFillUpId: Long,
                                @Body fillupData : GasFillUpsDataVoltronItem): Response<GasFillUpsDataVoltronItem>

    /**
     * Creates a fill-up and returns the server's version of it.
     */
    @POST("vehicle/{vehicleId}/gasFillUp")
    suspend fun addGasFillUp(@Path("vehicleId") vehicleId: Long, @Body fillupData : GasFillUpsDataVoltronItem): Response<GasFillUpsDataVoltronItem>

    @HTTP(method = "DELETE", path = "vehicle/{vehicleId}/gasFillUp", hasBody = true)
    fun deleteAllGasFillUps(@Path("vehicleId") vehicleId: Long,
                            @Body deleteAll: DeleteAllFillUpsData): Observable<Response<DeletedResponseData>>

//-------TRANSACTIONS-------//

    @GET("vehicle/{vehicleId}/vhr")
    suspend fun getVhr(@Path("vehicleId") vehicleId: Long) : Response<VhrResponse>


//----------UPDATES----------//
//-------MILEAGE-------//

    @PUT("/vehicle/{vehicleId}/userEventInterval")
    suspend fun updateUserEventInterval(@Path("vehicleId") vehicleId: Long, @Body newUserEventInterval: Interval): Response<Interval>

    /**
     * Only the status matters; the new odometer reading is not echoed back.
     */
    @POST("vehicle/{vehicleId}/odometerRecord")
    suspend fun addOdometerRecord(@Path("vehicleId") vehicleId: Long, @Body odometerMiles: OdometerMiles): Response<Unit>

//-------ADMINISTRATIVE-------//

    @POST("vehicle/{vehicleId}/userRecord")
    suspend fun addUserRecord(@Path("vehicleId") vehicleId: Long, @Body addRecordDataVoltron: AddRecordDataVoltron): Response<DisplayRecordsItem>

    /**
     * Replaces an existing user record and returns it in the same display form that addUserRecord
     * returns.
     */
    @PUT("vehicle/{vehicleId}/userRecord/{userRecordId}")
    suspend fun updateUserRecord(@Path("vehicleId") vehicleId: Long, @Path("userRecordId") userRecordId: Long,
                                 @Body userRecordData: AddRecordDataVoltron): Response<DisplayRecordsItem>

    /**
     * Retrofit binds path values by annotation name, so recordId fills {userRecordId}.
     */
    @DELETE("vehicle/{vehicleId}/userRecord/{userRecordId}")
    suspend fun deleteUserRecord(@Path("vehicleId") vehicleId: Long, @Path("userRecordId") recordId: Long): Response<Unit>

    /**
     * Adds a modification record; nothing comes back but the status.
     */
    @POST("vehicle/{vehicleId}/modificationRecord")
    suspend fun addModificationRecord(@Path("vehicleId") vehicleId: Long, @Body updateVehicleRecordData: ModificationRecordSendData): Response<Unit>

    /**
     * vhdbRecordId fills {modificationRecordId}. The body type is the same one
     * addModificationRecord sends.
     */
    @PUT("vehicle/{vehicleId}/modificationRecord/{modificationRecordId}")
    suspend fun updateModificationRecord(@Path("vehicleId") vehicleId: Long, @Path("modificationRecordId") vhdbRecordId: Long,
                                         @Body updateVehicleRecordData: ModificationRecordSendData): Response<Unit>

    /**
     * Posts the invited shop for one vehicle; only the status is returned.
     */
    @POST("vehicle/{vehicleId}/invitedShop")
    suspend fun addInvitedShop(@Path("vehicleId") vehicleId: Long, @Body invitedShop: InvitedShop): Response<Unit>

//----------EVENTS----------//
//-------RECALL ALERTS-------//

    @POST("vehicle/{vehicleId}/recall/{vhdbId}/dismissal")
    suspend fun dismissRecall(@Path("vehicleId") vehicleId: Long, @Path("vhdbId") vhdbId: String): Response<Unit>

//----------REPAIRS----------//

    @GET("vehicle/{vehicleId}/repair/allAndCommon")
    suspend fun getRepairJobs(@Path("vehicleId") vehicleId: Long, @Header("If-None-Match") latestETag: String?): Response<Map<String, Array<RepairJobData>>>

    /**
     * repairJobId fills the {serviceId} segment, and postalCode goes into the query. The ETag is
     * conditional as above, so one vehicle and job can produce different cached results per postal
     * code.
     */
    @GET("vehicle/{vehicleId}/repair/{serviceId}")
    suspend fun getRepairCost(@Path("vehicleId") vehicleId: Long,
                              @Path("serviceId") repairJobId: Long, @Query("postalCode") postalCode: String,
                              @Header("If-None-Match") latestETag: String?): Response<RepairCostResultsData>

//----------MATCHING SHOPS----------//

    @GET("serviceLocation")
    suspend fun getShopBySlug(@Query("slug") slug: String): Response<VoltronShopDataWithReview>

    /**
     * One of several "serviceLocation" reads that differ only in query parameter. compCodes is
     * sent as a single string, so any joining of several codes has to happen before the call.
     */
    @GET("serviceLocation")
    suspend fun getShopsByCompCodes(@Query("compCodes") compCodes: String): Response<List<VoltronShopDataWithReview>>

    /**
     * Null latitude, longitude, radius or active are each dropped from the query. limit and max
     * default to 250 each and are always sent.
     */
    @GET("serviceLocation")
    suspend fun findShopsByCoordinates(@Query("latitude") latitude: Double?,
                                       @Query("longitude") longitude: Double?,
                                       @Query("radius") radius: Double?,
                                       @Query("active") active: Boolean? = null,
                                       @Query("limit") limit: Int = 250,
                                       @Query("max") max: Int = 250): Response<List<VoltronShopDataWithoutReview>>

    /**
     * Creates a favorite-shop link for the vehicle; the response body is ignored.
     */
    @POST("vehicle/{vehicleId}/favoriteShop")
    suspend fun addFavoriteShop(@Path("vehicleId") vehicleId: Long, @Body markShopAsFavoriteData: MarkShopAsFavoriteData): Response<Unit>

    /**
     * favoriteShopId in the path selects which favorite is replaced by the body.
     */
    @PUT("vehicle/{vehicleId}/favoriteShop/{favoriteShopId}")
    suspend fun updateFavoriteShop(@Path("vehicleId") vehicleId: Long,
                                   @Path("favoriteShopId") favoriteShopId: Long,
                                   @Body markShopAsFavoriteData: MarkShopAsFavoriteData): Response<Unit>

    /**
     * Removes one favorite by its id; only the status matters.
     */
    @DELETE("vehicle/{vehicleId}/favoriteShop/{favoriteShopId}")
    suspend fun deleteFavoriteShop(@Path("vehicleId") vehicleId: Long,
                                   @Path("favoriteShopId") favoriteShopId: Long): Response<Unit>

    /**
     * There is no shop id in the path, so the body alone identifies the suggested shop for the
     * vehicle.
     */
    @PUT("vehicle/{vehicleId}/suggestedShop")
    suspend fun updateSuggestedShop(@Path("vehicleId") vehicleId: Long, @Body suggestedShop: SuggestedShop): Response<Unit>

//----------VEHICLE PHOTO----------//
    @POST("vehiclePhoto")
    suspend fun uploadVehiclePhoto(@Query("vehicleId") vehicleId: Long, @Body photoData: PhotoData): Response<PhotoDataReceived>

    /**
     * Replaces the photo selected by photoId and returns the stored result.
     */
    @PUT("vehiclePhoto/{id}")
    suspend fun updateVehiclePhoto(@Path("id") photoId: Long, @Body photoData: PhotoData): Response<PhotoDataReceived>

    /**
     * If-Modified-Since is required here and is sent verbatim. HTTP expects an HTTP-date, and an
     * unchanged photo yields 304 with a null body.
     */
    @GET("vehiclePhoto/{id}")
    suspend fun getVehiclePhoto(@Path("id") photoId: Long, @Header("If-Modified-Since") ifModifiedSinceDate: String): Response<PhotoDataReceived>

    /**
     * Deletes by photo id alone, without the vehicle id.
     */
    @DELETE("vehiclePhoto/{id}")
    suspend fun deleteVehiclePhoto(@Path("id") photoId: Long): Response<Unit>

//--------RECEIPTS--------//
    @POST("receipt")
    suspend fun uploadRecordReceipt(@Query("vhdbId") vhdbId: String, @Query("vehicleId") vehicleId: Long, @Body photoData: PhotoData): Response<ReceiptUrlData>

    /**
     * The three receipt uploads all POST to "receipt" and differ only in which query parameter
     * names the owning record.
     */
    @POST("receipt")
    suspend fun uploadReceipt(@Query("vhdbRecordId") vhdbRecordId: Long, @Body photoData: PhotoData): Response<ReceiptUrlData>

    /**
     * Attaches the receipt to a user record, identified by userRecordId.
     */
    @POST("receipt")
    suspend fun uploadUserRecordReceipt(@Query("userRecordId") userRecordId: Long, @Body photoData: PhotoData): Response<ReceiptUrlData>

    /**
     * Conditional list of receipts for a user record.
     */
    @GET("receipt")
    suspend fun getUserRecordReceipts(@Query("userRecordId") userRecordId: Long,
                                      @Header("If-None-Match") latestETag: String?): Response<Array<ReceiptUrlData>>

    /**
     * Same endpoint as getUserRecordReceipts, selected by vhdbRecordId instead.
     */
    @GET("receipt")
    suspend fun getVhdbRecordReceipts(@Query("vhdbRecordId") vhdbRecordId: Long,
                                      @Header("If-None-Match") latestETag: String?): Response<Array<ReceiptUrlData>>

    /**
     * Deletes one receipt by the id in the path.
     */
    @DELETE("receipt/{id}")
    suspend fun deleteReceipt(@Path("id") receiptPhotoId: Long): Response<Unit>

//--------REVIEWS--------//
    @POST("vehicle/{vehicleId}/review/{vhdbId}")
    suspend fun addVehicleRecordReview(@Body updateVehicleRecordReviewData: UpdateVehicleRecordReviewData,
                                       @Path("vehicleId") vehicleId: Long,
                                       @Path("vhdbId") vhdbId: String): Response<VehicleRecordReviewData>

    /**
     * Same path and body as addVehicleRecordReview, but uses PUT to replace an existing review.
     * vhdbId is a string and is percent-encoded.
     */
    @PUT("vehicle/{vehicleId}/review/{vhdbId}")
    suspend fun updateVehicleRecordReview(@Body updateVehicleRecordReviewData: UpdateVehicleRecordReviewData,
                                          @Path("vehicleId") vehicleId: Long,
                                          @Path("vhdbId") vhdbId: String): Response<VehicleRecordReviewData>

    /**
     * Removes the review for that vehicle and record pair.
     */
    @DELETE("vehicle/{vehicleId}/review/{vhdbId}")
    suspend fun deleteVehicleRecordReview(@Path("vehicleId") vehicleId: Long,
                                          @Path("vhdbId") vhdbId: String): Response<Unit>
//----------PRICE----------//
    @PUT("vehicle/{vehicleId}/price")
    fun updateVehiclePrice(@Path("vehicleId") vehicleId: Long, @Body updateVehiclePrice: UpdatePriceRequestData): Observable<Result<Unit>>

    /**
     * Takes the same body as updateVehiclePrice and returns PriceInfo. Both wrap the reply in
     * Result, so network failures arrive as Result.error values instead of onError.
     */
    @PUT("vehicle/{vehicleId}/price/preview")
    fun previewVehiclePrice(@Path("vehicleId") vehicleId: Long, @Body updateVehiclePrice: UpdatePriceRequestData): Observable<Result<PriceInfo>>

//----------TIRES----------//
    @POST("vehicle/{vehicleId}/tires")
    suspend fun addTireSet(@Path("vehicleId") vehicleId: Long, @Body addTiresRequestData: AddTiresRequestData): Response<TireSetResponse>

    /**
     * Both path ids select the tire set; the body replaces its data, and the updated set is
     * returned.
     */
    @PUT("vehicle/{vehicleId}/tires/{tireSetId}")
    suspend fun updateTireSet( @Path("vehicleId") vehicleId: Long, @Path("tireSetId") tireSetId: Long, @Body addTiresRequestData: AddTiresRequestData): Response<TireSetResponse>

    /**
     * Deletes a tire set; only the status matters.
     */
    @DELETE("vehicle/{vehicleId}/tires/{tireSetId}")
    suspend fun deleteTireSet(@Path("vehicleId") vehicleId: Long, @Path("tireSetId") tireSetId: Long): Response<Unit>

    @PUT("vehicle/{vehicleId}/tires/{tireSetId}/checkTires")
    suspend fun checkTireSet(@Path("vehicleId") vehicleId: Long, @Path("tireSetId") tireSetId: Long): Response<Unit>
}
