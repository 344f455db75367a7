/*
 * Shows a vehicle's history report in a WebView, with a caption saying who paid for or provided
 * it. onCreate inflates the layout and subscribes to database updates for the vehicle's id,
 * reading on the io scheduler and binding on the main thread. Every update that contains a vehicle
 * passes through bindVehicle again. The subscription is collected in disposables and cleared in
 * onDestroy. onStart records a tracking state that includes the previous page passed in the
 * intent.
 */
package com.dranonia.tormerex.feature.vehiclesummary.glovebox

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.local_jcenter_dependencies.main.arrow.optional.Optional
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.VehicleVhrBinding
import com.dranonia.tormerex.feature.util.ViewUtils
import com.dranonia.tormerex.feature.vehiclesummary.common.BaseVehicleActivity
import com.newrelic.agent.android.instrumentation.Instrumented
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

@Instrumented
class VehicleVHRActivity : BaseVehicleActivity() {

    override fun onVehicleReady(vehicle: Vehicle) {
        // no op; vehicle updates are handled by onVehicleLoaded
    }

    private lateinit var binding: VehicleVhrBinding
    private val previousPageLazy: Lazy<String> = lazy {
        // Defaults to an empty string when the intent has no "previous_page" extra; createIntent
        // always sets one.
        intent.getStringExtra("previous_page") ?: ""
    }
    private val previousPage: String
        get() = previousPageLazy.value

    fun bindVehicle(vehicle: Vehicle) {

        if (vehicle.cfx4Life()) {
            // A paid vehicle whose shop name differs from the app's short name, ignoring case, is
            // shown as paid by that shop; every other case is shown as provided by the app.
            if (vehicle.isPaid && !vehicle.cfx4LifeShop().equals(stringsProvider.getString(R.string.app_name_short),true)) {
                binding.vhrPaidBy.text = stringsProvider.getString(R.string.msg_report_paid_by)
                binding.vhrCourtesyShop.text = vehicle.cfx4LifeShop()
            } else {
                binding.vhrPaidBy.text = stringsProvider.getString(R.string.msg_report_provided_by)
                binding.vhrCourtesyShop.text = stringsProvider.getString(R.string.app_name_short)
            }
            // Rebuilt after both texts are set, so it reads the new caption.
            binding.vhrTitleInfo.contentDescription = "${binding.vhrPaidBy.text} ${binding.vhrCourtesyShop.text}"
            binding.vhrView.settings.apply {
                javaScriptCanOpenWindowsAutomatically = true
                javaScriptEnabled = true
                domStorageEnabled = true
            }

            binding.vhrView.isClickable = true

            val urlToLoad = vehicle.vhrHtml()

            // Stored HTML is used first; with null or blank HTML the report link is loaded
            // instead, or an empty URL when the link is null.
            if (urlToLoad.isNullOrBlank()) {
                binding.vhrView.loadUrl(vehicle.vhrLink().orEmpty())
            } else {
                val baseUrlLazy = lazy { settings.get().serverBaseUrl }
                // Relative URLs in the HTML resolve against the server base URL read from
                // settings.
                binding.vhrView.loadDataWithBaseURL(baseUrlLazy.value, vehicle.vhrHtml().orEmpty(), "text/html", "UTF-8", null)
            }
        } else {
            // not a cfx4life anymore
            ViewUtils.showSnackbarMessage(this, stringsProvider.getStringId(R.string.msg_not_cfx4Life_anymore))
            // Because this runs on every database update, the screen closes as soon as an update
            // arrives with the flag cleared.
            finish()
        }
    }

    private val disposables = CompositeDisposable()

    companion object IntentBuilder {
        fun createIntent(context: Context, vehicle: Vehicle, previousPage: String = "Dashboard"): Intent {
            return Intent(context, VehicleVHRActivity::class.java).apply {
                // The Parcelable cast selects that putExtra overload under the "vehicle" key.
                putExtra("vehicle", vehicle as android.os.Parcelable)
                putExtra("previous_page", previousPage)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VehicleVhrBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitle(stringsProvider.getStringId(R.string.label_your_dranonia_report))

        // This initial value is built before any vehicle is bound, so it uses the texts the layout
        // has at this point; bindVehicle refreshes it.
        binding.vhrTitleInfo.contentDescription = "${binding.vhrPaidBy.text} ${binding.vhrCourtesyShop.text}"

        val disposable = rxDbHelper.observeVehicle(vehicle.id())
            .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::onVehicleLoaded, ::logLoadError)
        disposables.add(disposable)
    }

    private fun onVehicleLoaded(vehicle: Optional<Vehicle>) {
        // An empty Optional is ignored, so the screen keeps its last binding.
        vehicle.orNull()?.let {
            bindVehicle(it)
        }
    }

    private fun logLoadError(e: Throwable) {
        Timber.e(e)
    }

    override fun onDestroy() {
        // Disposing before super stops any further bindVehicle calls on a destroyed activity.
        disposables.clear()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        carCareTrackingHelper.trackState("Vehicle History Report", "Glovebox", previousPage)
    }
}
