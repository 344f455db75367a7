/*
 * Backs the onboarding screens. It keeps the user's input and derived location data in StateFlows
 * that the UI reads and the setters or geocoder results write. Vehicle edits go to VehicleRepo
 * inside viewModelScope, and the vehicle is fetched again only when the update succeeds; failures
 * are dropped silently. Postal code and admin area come from Geocoder, either from a typed zip
 * code or from the device location, using the listener API on Android 13+ and a blocking call on
 * the IO dispatcher below that. Account vehicle count and tracker user type decide whether the
 * welcome flow is shown.
 */
package com.dranonia.tormerex.feature.onboarding

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.dranonia.CarCareNetwork.api.voltron.receive.vehicle.Distance
import com.dranonia.CarCareNetwork.api.voltron.send.OdometerMiles
import com.dranonia.CarCareNetwork.api.voltron.send.RemoteUpdateVehicleData
import com.dranonia.CarCareNetwork.repository.Resource
import com.dranonia.CarCareNetwork.repository.Result
import com.dranonia.core_analytics.FacebookEventTracker
import com.dranonia.database.room.VehicleDatabase
import com.dranonia.database.util.VehicleStore
import com.dranonia.entities.autovalue.TrimLevel
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.common.type.OdometerSourceType
import com.dranonia.entities.utils.EntitiesUtils
import com.dranonia.tormerex.TormeRexApplication
import com.dranonia.tormerex.account.DranoniaAccountManager
import com.dranonia.tormerex.analytics.CarCareTrackingHelper
import com.dranonia.tormerex.feature.common.uimodel.ZipCodeValidation
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.usecase.UpdateMetricUnitUseCase
import com.dranonia.tormerex.location.RxLocationProvider
import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo
import com.dranonia.tormerex.util.Settings
import com.dranonia.tormerex.util.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.IOException
import java.util.Date
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class OnboardingViewModel(
    myApplication: TormeRexApplication,
    private val dranoniaAccountManager: DranoniaAccountManager,
    private val settings: Settings,
    private val trackingHelper: CarCareTrackingHelper,
    private val vehicleDatabase: VehicleDatabase,
    private val locationProvider: RxLocationProvider,
    private val rxDbHelper: VehicleStore,
    private val vehicleRepo: VehicleRepo,
    private val updateMetricUnitUseCase: UpdateMetricUnitUseCase,
) : AndroidViewModel(myApplication) {
    /**
     * Assigned once in init from the constructor parameter; its applicationContext is used for the
     * lazy analytics tracker and for zip code validation.
     */
    private val application: TormeRexApplication

    init {
        this.application = myApplication
    }

    /**
     * The tracker is created on the first getAnalytics call, so nothing is built until
     * finishOnboarding or another caller needs it.
     */
    private val analytics: Lazy<FacebookEventTracker> = lazy {
        FacebookEventTracker.getOrCreateInstance(application.applicationContext)
    }

    private val _odometerFlow = MutableStateFlow<Int>(0)
    val odometerFlow: StateFlow<Int>
        get() = _odometerFlow
    private val _metricUnitFlow = MutableStateFlow<Boolean>(true)
    val metricUnitFlow: StateFlow<Boolean>
        get() = _metricUnitFlow
    private val _milesFlow = MutableStateFlow<Int>(0)
    val milesFlow: StateFlow<Int>
        get() = _milesFlow
    private val _odometerValueFlow = MutableStateFlow<Int>(0)
    val odometerValueFlow: StateFlow<Int>
        get() = _odometerValueFlow
    private val _lastOdoDateFlow = MutableStateFlow<Date>(Date())
    val lastOdoDateFlow: StateFlow<Date>
        get() = _lastOdoDateFlow
    private val _adminAreaFlow = MutableStateFlow<String>("")
    val adminAreaFlow: StateFlow<String>
        get() = _adminAreaFlow
    /**
     * Written both by setZipCode, as typed, and by applyAddressToModel, with spaces stripped, so
     * it holds whichever write came last.
     */
    private val _postalCodeFlow = MutableStateFlow<String>("")
    val postalCodeFlow: StateFlow<String>
        get() = _postalCodeFlow
    /**
     * Starts at INVALID_LENGTH so an untouched field counts as too short until isValidZipCode
     * runs.
     */
    private val _zipCodeValidationFlow = MutableStateFlow<ZipCodeValidation>(ZipCodeValidation.INVALID_LENGTH)
    val zipCodeValidationFlow: StateFlow<ZipCodeValidation>
        get() = _zipCodeValidationFlow
    private val zipCodeField = MutableStateFlow<String>("")

    fun setOdometer(odometer: Int) {
        _odometerFlow.value = odometer
    }

    fun setMetricUnit(isMetric: Boolean) {
        _metricUnitFlow.value = isMetric
    }

    fun setMiles(miles: Int) {
        _milesFlow.value = miles
    }

    fun setOdometerValue(odometer: Int) {
        _odometerValueFlow.value = odometer
    }

    fun setLastOdoDate(lastOdoDate: Date) {
        _lastOdoDateFlow.value = lastOdoDate
    }

    fun setZipCode(zipCode: String) {
        _postalCodeFlow.value = zipCode
    }

    /**
     * The event is always tracked, but onboarding is only marked finished when shouldShowWelcome
     * holds.
     */
    fun onGetStarted() {
        trackingHelper.trackEvent(
            "Onboarding Welcome - Get Started",
            "Onboarding Welcome",
            "Onboarding",
            mapOf("Get Started Onboarding" to "")
        )
        if (shouldShowWelcome()) {
            finishOnboarding()
        }
    }

    /**
     * Persists the add-a-car flag before logging the click, which also forces the lazy tracker
     * into existence.
     */
    fun finishOnboarding() {
        settings.setAddACarVersionEstablished(true)
        getAnalytics().logAddCarButtonClick()
    }

    fun trackHomepageView() {
        // Context data is sent only when the account has a tracker user type; otherwise the state
        // is tracked with null data.
        val trackerUserType = dranoniaAccountManager.dranoniaAccount.trackerUserType()
        trackingHelper.trackState(
            "Onboarding Welcome",
            "Onboarding",
            "Homepage",
            if (trackerUserType != null) {
                mapOf(
                    "Onboarding Welcome" to trackerUserType,
                    "New User" to ""
                )
            } else null
        )
    }

    /**
     * The server stores the average in miles. Kilometres go through kmToMilesExact and toInt
     * truncates toward zero. The source is marked USER, and only a Result.Success triggers
     * fetchVehicle to refresh the local copy.
     */
    fun saveAvgMilesDrivenPerYear(vehicle: Vehicle, avgDrivenPerYear: Int, averageInMiles: Boolean) {
        viewModelScope.launch {
            val avgMiles = if (averageInMiles) avgDrivenPerYear else EntitiesUtils.kmToMilesExact(avgDrivenPerYear).toInt()
            vehicleRepo.run {
                val vehicleId = vehicle.id()
                val request = RemoteUpdateVehicleData(
                    avgDistancePerYear = Distance(mi = avgMiles),
                    avgDistanceSource = OdometerSourceType.USER,
                )
                when (updateRemoteVehicle(vehicleId, request)) {
                    is Result.Success -> fetchVehicle(vehicleId)
                    else -> {}
                }
            }
        }
    }

    fun saveOdometer(vehicle: Vehicle, isMetric: Boolean, newOdo: Int) {
        viewModelScope.launch {
            // Metric input is converted with kmToMiles rather than the exact variant used for
            // yearly averages; imperial input is sent as is.
            val odometer = if (isMetric) EntitiesUtils.kmToMiles(newOdo) else newOdo
            vehicleRepo.run {
                val vehicleId = vehicle.id()
                val odometerMiles = OdometerMiles(odometer)
                // This call reports through Resource, unlike the Result used by the other
                // updates.
                when (updateOdometerMiles(vehicleId, odometerMiles)) {
                    is Resource.Success -> fetchVehicle(vehicleId)
                    else -> {}
                }
            }
        }
    }

    /**
     * Sends only the postal code field, then refetches the vehicle on Result.Success; any other
     * result leaves local data untouched.
     */
    fun saveZip(vehicleId: Long, zipCode: String) {
        viewModelScope.launch {
            vehicleRepo.run {
                val request = RemoteUpdateVehicleData(postalCode = zipCode)
                when (updateRemoteVehicle(vehicleId, request)) {
                    is Result.Success -> fetchVehicle(vehicleId)
                    else -> {}
                }
            }
        }
    }

    fun updateMetricUnit(vehicleId: Long, isMetric: Boolean) {
        updateMetricUnitUseCase.updateMetricUnit(vehicleId, isMetric)
    }

    fun onBackPressed() {
        Timber.d("Back pressed!")
    }

    /**
     * Missing fields become empty strings, and spaces are removed from the postal code, so "SW1A
     * 1AA" is stored as "SW1A1AA".
     */
    private fun applyAddressToModel(address: Address) {
        _postalCodeFlow.update {
            address.postalCode?.replace(" ", "") ?: ""
        }
        _adminAreaFlow.update {
            address.adminArea ?: ""
        }
    }

    /**
     * Only the first geocoder match is used. No match, or an IOException on older APIs, leaves
     * both flows unchanged. On Android 13+ the listener updates the flows later, off the
     * coroutine.
     */
    fun fetchStateFromZipCode(context: Context, zipCode: String) {
        viewModelScope.launch {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val geocoder = Geocoder(context)
                geocoder.getFromLocationName(zipCode, 1, Geocoder.GeocodeListener { addresses ->
                    addresses.firstOrNull()?.let { applyAddressToModel(it) }
                })
            } else {
                @Suppress("DEPRECATION")
                val addresses = try { withContext(Dispatchers.IO) { Geocoder(context).getFromLocationName(zipCode, 1) } } catch (e: IOException) { null }
                addresses?.firstOrNull()?.let { applyAddressToModel(it) }
            }
        }
    }

    fun getAnalytics(): FacebookEventTracker {
        return analytics.value
    }

    /**
     * Both fine and coarse location must be granted; if either is missing, the when has no branch
     * and nothing happens.
     */
    fun getLocationZipCode(context: Context) {
        viewModelScope.launch {
            when {
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(
                            context,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        ) == PackageManager.PERMISSION_GRANTED -> {

                    // Reverse-geocodes the latitude and longitude of first from the provider's
                    // result, keeping the first address, with the same API split as
                    // fetchStateFromZipCode.
                    locationProvider.getLocation().run {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            val geocoder = Geocoder(context)
                            geocoder.getFromLocation(first.latitude, first.longitude, 1, Geocoder.GeocodeListener { addresses ->
                                addresses.firstOrNull()?.let { applyAddressToModel(it) }
                            })
                        } else {
                            @Suppress("DEPRECATION")
                            val addresses = try { withContext(Dispatchers.IO) { Geocoder(context).getFromLocation(first.latitude, first.longitude, 1) } } catch (e: IOException) { null }
                            addresses?.firstOrNull()?.let { applyAddressToModel(it) }
                        }
                    }
                }
            }
        }
    }

    /**
     * False only for a C4l user with two or more vehicles. For example, count 0 gives true, a
     * non-C4l user with 3 vehicles gives true, a C4l user with 1 vehicle gives true, and a C4l
     * user with 3 vehicles gives false.
     */
    fun shouldShowWelcome(): Boolean {
        val isUserWithOneVehicle = dranoniaAccountManager.dranoniaAccount.vehicleCount == 1
        val hasVehicles = dranoniaAccountManager.dranoniaAccount.vehicleCount > 0
        Timber.d("isC4lUser: ${isC4lUser()}")
        return !hasVehicles || !isC4lUser() || (isUserWithOneVehicle && isC4lUser())
    }

    /**
     * Reads only the first emission of the vehicle list. It returns that list's single vehicle
     * only when the user is C4l, the account reports exactly one vehicle and the local list also
     * has exactly one; otherwise it returns null.
     */
    suspend fun getVehicleOfC4lUser(): Vehicle? = vehicleDatabase.getVehicleDao().getAllVehicles()
        .first().run {
            Timber.d("isC4lUser: ${isC4lUser()}")
            if (isC4lUser() && dranoniaAccountManager.dranoniaAccount.vehicleCount == 1 && this != null && size == 1) {
                firstOrNull()
            } else null
        }

    /**
     * blockingFirst blocks the calling thread until the trim levels emit. The trim lookup runs
     * before the unknown-type check, so even unknown vehicles pay for it.
     */
    fun buildYmmWithTrim(vehicle: Vehicle?): String {
        if (vehicle == null) return ""
        val trimLevels: List<TrimLevel> = rxDbHelper.observeTrimLevels(vehicle.id()).blockingFirst()
        val trimSelection = vehicle.getScheduleId()
        // Trim is matched by the vehicle's schedule id; an id with no matching level yields an
        // empty trim name.
        val trimName = if (trimSelection != null) {
            trimLevels.find { it.matches(trimSelection) }?.description() ?: ""
        } else ""
        if (vehicle.isUnknownType) return "Vehicle: Unknown Type"
        val year = vehicle.year()
        val yearIsNullOrEmpty = year.isNullOrEmpty()
        val make = vehicle.make()
        val makeIsNullOrEmpty = make.isNullOrEmpty()
        val modelIsNullOrEmpty = vehicle.model().isNullOrEmpty()
        val hasTrim = trimSelection != null
        var trim = trimName
        val model: String = try {
            if (!modelIsNullOrEmpty && hasTrim) {
                // drop the parenthesized part of the trim name, then strip the trim from the model
                val startIndex = trimName.indexOfFirst { it == '(' }
                val endIndex = trimName.indexOfFirst { it == ')' }
                val trimFromName = trimName.removeRange(startIndex..endIndex).trim()
                trim = trimFromName
                val trimNameTrim = trimFromName.uppercase()
                // removeSuffix is case-sensitive, so the uppercased trim only strips a model
                // suffix that is already uppercase.
                vehicle.model()!!.removeSuffix(trimNameTrim).trim()
            } else {
                vehicle.model().orEmpty()
            }
        } catch (e: Exception) {
            Timber.e(e, "Exception while tailring vehicle trim and model for tracking")
            trim = trimName
            vehicle.model()!!
        }
        // Example: "2019", "Honda", "Accord", "LX" gives "2019 | Honda | Accord | LX". A missing
        // year or make drops its separator too, and " | trim" is appended whenever a schedule id
        // exists, even if the trim is empty.
        val ymmWithTrim = (if (yearIsNullOrEmpty) "" else "$year | ") +
                (if (makeIsNullOrEmpty) "" else "$make | ") +
                (if (modelIsNullOrEmpty) "" else model) +
                (if (hasTrim) " | $trim" else "")
        Timber.d("YMM with trim: $ymmWithTrim")
        return ymmWithTrim
    }


    /**
     * Checks run in order: fewer than 5 characters gives INVALID_LENGTH, a non-null message from
     * Utils.validateZipCode gives INVALID_VALUE, and otherwise a geocoder match decides. The
     * result is both published on the flow and returned.
     */
    suspend fun isValidZipCode(context: Context, zipCode: String): ZipCodeValidation {
        when {
            zipCode.length < 5 -> _zipCodeValidationFlow.update { ZipCodeValidation.INVALID_LENGTH }
            Utils.validateZipCode(zipCode, application.applicationContext) != null -> {
                _zipCodeValidationFlow.update { ZipCodeValidation.INVALID_VALUE }
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                // The listener resumes the coroutine exactly once with the geocoder's result list,
                // or an empty one on error. An empty list counts as INVALID_VALUE.
                val addresses = suspendCoroutine {
                    val geocoder = Geocoder(context)
                    geocoder.getFromLocationName(zipCode, 1, object : Geocoder.GeocodeListener {
                        override fun onGeocode(addresses: MutableList<Address>) = it.resume(addresses)
                        override fun onError(errorMessage: String?) = it.resume(emptyList())
                    })
                }
                Timber.d("isValidZipCode addresses: $addresses")
                if (addresses.firstOrNull() != null) {
                    _zipCodeValidationFlow.update { ZipCodeValidation.VALID }
                } else {
                    _zipCodeValidationFlow.update { ZipCodeValidation.INVALID_VALUE }
                }
            }
            else -> {
                val geocoder = Geocoder(context)
                @Suppress("DEPRECATION")
                val addresses = try { withContext(Dispatchers.IO) { geocoder.getFromLocationName(zipCode, 1) } } catch (e: IOException) { null }
                Timber.d("isValidZipCode addresses: $addresses")
                if (addresses?.firstOrNull() != null) {
                    _zipCodeValidationFlow.update { ZipCodeValidation.VALID }
                } else {
                    _zipCodeValidationFlow.update { ZipCodeValidation.INVALID_VALUE }
                }
            }
        }
        return _zipCodeValidationFlow.value
    }

    /**
     * Case-insensitive, so "c4l" and "PROGRESSIVE" both count; a null tracker user type is never
     * C4l.
     */
    fun isC4lUser(): Boolean {
        val trackerUserType = dranoniaAccountManager.dranoniaAccount.trackerUserType()
        if (trackerUserType != null) {
            return trackerUserType.equals("C4L", ignoreCase = true)
                    || trackerUserType.equals("Progressive", ignoreCase = true)
        }
        return false
    }

    fun hasAccountFlag(): Boolean {
        return dranoniaAccountManager.dranoniaAccount.accountFlag()
    }
}
