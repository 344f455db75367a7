/*
 * Lets the user rate a service record with stars and a written comment, then uploads the review
 * through RateServiceRecordViewModel. createIntent packs the vehicle, record, starting rating,
 * deeplink flag and previous tracking state into extras, and onCreate reads them back and wires up
 * the rating bar, comment field and submit button. A tap on submit runs validateAndSubmit and then
 * saveReview, which either finishes with nothing changed or launches the upload. The view model's
 * state flow then reaches handleReviewResult, which closes the screen or shows an error. The
 * record and vehicle fields are set in onCreate and read by the later handlers, and an existing
 * review pre-fills the form and adds a delete menu option.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory.rateandreview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.RatingBar
import androidx.activity.viewModels
import androidx.core.text.HtmlCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.isInvisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.autovalue.VehicleRecord
import com.dranonia.entities.autovalue.VehicleRecordReview
import com.dranonia.entities.kotlin.ServiceShop
import com.dranonia.entities.utils.EntitiesUtils
import com.dranonia.entities.utils.formatDateOrEmpty
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.ActivityRateServiceRecordBinding
import com.dranonia.tormerex.feature.common.view.base.BaseUserActivity
import com.dranonia.tormerex.feature.common.view.dialog.ConfirmDialog
import com.dranonia.tormerex.feature.deeplink.BranchEventLogger
import com.dranonia.tormerex.feature.deeplink.BranchEventType
import com.dranonia.tormerex.feature.util.addAfterTextChangedListener
import com.dranonia.tormerex.feature.util.ViewUtils
import com.dranonia.tormerex.feature.util.getTrimmedText
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.details.ShopDetailsActivity
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.event.CheckReviewSubmitted
import com.dranonia.tormerex.network.error.DeviceNetworkDisconnectedException
import com.dranonia.tormerex.util.Utils
import com.dranonia.util.application.eventemitter.EventEmitter
import com.dranonia.util.view.AccessibilityUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import kotlin.math.roundToInt

class RateServiceRecordActivity : BaseUserActivity() {

    private val viewModel: RateServiceRecordViewModel by viewModels { viewModelFactory }
    private lateinit var binding: ActivityRateServiceRecordBinding
    /**
     * Labels for the star count, indexed by the rounded rating; the rating listener never reads
     * index 0, because it raises a zero rating to 1 first.
     */
    private lateinit var ratingsArray: Array<String>

    private lateinit var record: VehicleRecord
    private lateinit var vehicle: Vehicle
    /**
     * Screen name passed on to tracking; a missing extra becomes an empty string.
     */
    private lateinit var previousTrackState: String

    companion object {
        fun createIntent(
            context: Context,
            vehicle: Vehicle,
            record: VehicleRecord,
            rating: Int,
            fromDeeplink: Boolean,
            previousTrackState: String,
        ): Intent {

            // The keys written here must match the ones onCreate reads. Vehicle and record are
            // stored as Parcelable and cast back on read.
            return Intent(context, RateServiceRecordActivity::class.java)
                .putExtra("vehicle", vehicle as Parcelable)
                .putExtra("record", record as Parcelable)
                .putExtra("rating", rating)
                .putExtra("from_deeplink", fromDeeplink)
                .putExtra("previous_track_state", previousTrackState)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRateServiceRecordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing record or vehicle extra throws IllegalStateException, so callers must always
        // use createIntent.
        @Suppress("DEPRECATION")
        record = (intent.getParcelableExtra<Parcelable>("record")
            ?: throw IllegalStateException("Record cannot be null")) as VehicleRecord
        @Suppress("DEPRECATION")
        vehicle = (intent.getParcelableExtra<Parcelable>("vehicle")
            ?: throw IllegalStateException("Vehicle cannot be null")) as Vehicle
        previousTrackState = intent.getStringExtra("previous_track_state") ?: ""

        ratingsArray = resources.getStringArray(R.array.ratings_array)

        val shop = record.summarySpanned
        val shopNameEmpty = TextUtils.isEmpty(shop)
        // An active shop record with a shop summary gets blue HTML text that opens the shop
        // details. A non-active record gets plain text, and an empty summary hides the view.
        if (record.isActiveShopRecord && !shopNameEmpty) {
            binding.shopDetails.text = HtmlCompat.fromHtml(
                getString(R.string.hint_service_review_shop_blue, shop),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            val newVehicle = com.dranonia.entities.kotlin.Vehicle.fromAutoValue(vehicle)

            binding.shopDetails.setOnClickListener {
                // The shop is built from the record title as the name and the summary text as the
                // address, since the record carries no full shop object.
                val serviceShop = ServiceShop.fromAutoValue(
                    com.dranonia.entities.autovalue.ServiceShop.ofNameAndAddress(record.title, shop.toString())
                )
                val intent = ShopDetailsActivity.newIntent(this, serviceShop, newVehicle)
                startActivity(intent)
            }
            binding.shopDetails.visibility = View.VISIBLE
        } else if (!shopNameEmpty) {
            binding.shopDetails.text = getString(R.string.hint_service_review_shop_black, shop)
            binding.shopDetails.visibility = View.VISIBLE
        } else {
            binding.shopDetails.visibility = View.GONE
        }
        // Records without a user record id show their event date, and the rest show their creation
        // date.
        val date = if (!record.hasUserRecordId()) record.eventDate else record.createdDate
        val odometer = record.severity
        val odometerFormatted = EntitiesUtils.formatMileageWithUnit(this, odometer, vehicle.isFlagged)
        binding.arsrDateAndOdoText.text = getString(R.string.value_state_full, date.formatDateOrEmpty(), odometerFormatted)

        // Setting the rating to 1 inside the listener fires the listener again. Dragging to 0
        // stars therefore ends at 1, with the label, error and submit state all matching 1 star.
        binding.ratingBar.setOnRatingBarChangeListener { ratingBar, newRating, _ ->
            if (newRating == 0F) ratingBar.rating = 1F
            binding.ratedValue.text = ratingsArray[getRatingStars(binding.ratingBar)]
            binding.errorMessage.isInvisible = true
            setupRatingAccessibility()
            updateSubmitEnabled()
        }

        ViewCompat.setAccessibilityDelegate(
            binding.arsrDateAndOdoText,
            object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfoCompat
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    // Spoken text is the same date-and-odometer string with each hyphen replaced
                    // by ". or, ".
                    info.contentDescription = getString(
                        R.string.value_state_full,
                        date.formatDateOrEmpty(),
                        odometerFormatted
                    ).replace("-", ". or, ")
                }
            })

        setupRatingAccessibility()

        val rating = getRatingStars(binding.ratingBar)
        // Shows the tap-a-star hint while the bar is at 0. Any initial rating set below updates
        // this label again through the listener.
        binding.ratedValue.text = if (rating == 0) resources.getString(R.string.service_review_tap_star) else ratingsArray[rating]

        var initialRating = 0
        // Only a fresh launch applies the intent rating and the stored review. A recreated
        // activity keeps what the user had entered. An existing review's priority overrides the
        // intent rating.
        if (savedInstanceState == null) {
            initialRating = intent.getIntExtra("rating", 0)
            if (record.hasReview()) {
                binding.notesEditText.setText(record.review?.location)
                initialRating = record.review?.priority ?: 0
            }
            // Registered earlier, the rating listener fires here when the value changes, so the
            // label and submit state follow the initial rating.
            binding.ratingBar.rating = initialRating.toFloat()
        }

        binding.commentCounter.text = resources.getString(R.string.service_review_min_char, binding.notesEditText.text.toString().length.toString())
        binding.notesEditText.addAfterTextChangedListener { s ->
            binding.commentCounter.text = resources.getString(R.string.service_review_min_char, s.length.toString())
            // More than 24 characters are needed: 24 keep submit disabled, 25 enable it.
            // updateSubmitEnabled may then disable it again for an unchanged existing review.
            val longEnough = s.length > 24
            binding.submitButton.isEnabled = longEnough
            updateSubmitEnabled()
        }

        binding.submitButton.setOnClickListener {
            validateAndSubmit()
        }

        val fromDeeplink = intent.getBooleanExtra("from_deeplink", false)
        val pageName = if (fromDeeplink) {
            "Review Service Shop Page"
        }else{
            "Review Service Shop Pop Up"
        }
        carCareTrackingHelper.trackState(pageName, "User Input", previousTrackState)


        AccessibilityUtils.setAccessibilityDelegate(binding.ratingMoreInfoButton) { info: AccessibilityNodeInfoCompat ->
            info.className = Button::class.java.name
        }

        binding.ratingMoreInfoButton.setOnClickListener {
            val intents = RateRevieweGuidelinesActivity.createIntent(this)
            startActivity(intents)
        }

        // Collects EventTracker events for the whole lifetime of lifecycleScope, not only while
        // started. Each one moves focus to the comment field.
        lifecycleScope.launch {
            EventEmitter.events
                .filter { it is EventTracker }
                .map { it as EventTracker }
                .collect { applyEditEvent(it) }
        }

        // The state flow is collected on the IO dispatcher, and each value switches to Main before
        // touching views. repeatOnLifecycle stops collecting while the activity is stopped and
        // restarts on start.
        lifecycleScope.launch(Dispatchers.IO) {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect {
                    withContext(Dispatchers.Main) {
                        handleReviewResult(it)
                    }
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The delete option exists only for a record that already has a review.
        if (record.hasReview()) {
            inflateDeleteMenu(menu)
        }
        setupActionBar()
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The keyboard is hidden for every menu item, including home and delete.
        ViewUtils.hideKeyboardForActivity(this)

        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }

            R.id.menuDelete -> {
                // Nothing happens until the user confirms. If the call throws
                // DeviceNetworkDisconnectedException, the activity stays open with a network
                // snackbar instead of finishing.
                ConfirmDialog.newInstance(
                    R.string.msg_confirm_delete_review, R.string.title_delete_review
                )
                    .setPositiveAction {
                        Timber.d("onConfirmDeleteReview")
                        try {
                            viewModel.saveRecord(record)
                            finish()
                        } catch (e: DeviceNetworkDisconnectedException) {
                            ViewUtils.showSnackbarMessage(this@RateServiceRecordActivity, R.string.msg_network_not_available)
                        }
                    }
                    .show(this@RateServiceRecordActivity)
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun getRatingStars(ratingBar: RatingBar): Int {
        val rating = ratingBar.rating
        // roundToInt rounds halves upward, so 3.5 stars counts as 4.
        return rating.roundToInt()
    }

    private fun applyEditEvent(event: EventTracker) {
        val length = binding.notesEditText.text?.length ?: 0
        // Puts the cursor after the last character, then shows the keyboard 100 ms later while
        // focus is requested at once.
        binding.notesEditText.setSelection(length)
        binding.notesEditText.postDelayed({ ViewUtils.showSoftInput(this, binding.notesEditText) }, 100L)

        binding.notesEditText.requestFocus()
    }

    private fun handleReviewResult(result: CheckReviewSubmitted) {
        // The progress dialog is hidden on every emission, including the null state that does
        // nothing else.
        hideProgressDialog()
        when (val isReviewSubmitted = result.isReviewSubmitted) {
            null -> {}
            true -> {
                val remoteConfig = settings.get()
                // With the flag off, the caller gets RESULT_OK and the vehicle. With it on, the
                // activity finishes without setting a result here.
                val showRateDialog = remoteConfig.isRateYourCarFlagged(vehicle.id())
                if (!showRateDialog) {
                    val intent = Intent()
                    intent.putExtra("vehicle", vehicle as Parcelable)
                    setResult(RESULT_OK, intent)
                    finish()
                } else {
                    finish()
                }
            }
            false -> {
                // A failure with no message leaves the screen as it was.
                if (!result.errorMessage.isNullOrEmpty()) {
                    ViewUtils.showSnackbarText(this@RateServiceRecordActivity, result.errorMessage!!)
                }
            }
        }
    }

    private fun saveReview(rating: Int, comments: String) {
        // An unchanged rating and comment skips the upload and returns RESULT_CANCELED.
        if (record.matchesReview(rating, comments)) {
            Timber.d("onClick: SAME review for vehicleId = ${record.recordId} & vhdbId = ${record.source}")
            setResult(RESULT_CANCELED, Intent())
            finish()
            return
        }

        val review = if (record.hasReview()) record.review else null
        // An existing review keeps its other fields and only gets the new rating and comments;
        // otherwise a new review is created with a null first argument.
        val newReview = review?.let {
            VehicleRecordReview.createFull(it.id(), rating, it.title(), comments, it.reviewDate(), it.lastUpdated(), it.compCode())
        } ?: VehicleRecordReview.create(
            null, rating, comments
        )

        // The tracking event carries only this one fixed entry.
        val mapReviewAction: MutableMap<String, Any> = hashMapOf(
            "review.title" to ""
        )

        Timber.d("onClick: submit review for vehicleId = ${record.recordId} & vhdbId = ${record.source} & review = ${record.review}")

        try {
            BranchEventLogger.logEvent(BranchEventType.ACTION_SUBMIT_SERVICE_REVIEW, this)
            // The progress dialog is shown inside the coroutine just before the upload. The view
            // model's state later hides it through handleReviewResult.
            lifecycleScope.launch {
                showProgressDialog(R.string.msg_progress_requesting)
                viewModel.uploadRecordReview(record, newReview, this@RateServiceRecordActivity)
            }
            val fromDeeplink = intent.getBooleanExtra("from_deeplink", false)
            // This is the same page-name choice as in onCreate, so the event and the tracked state
            // report the same screen.
            val pageName = if (fromDeeplink) {
                "Review Service Shop Page"
            }else{
                "Review Service Shop Pop Up"
            }
            carCareTrackingHelper.trackEvent(
                "recordreview",
                pageName,
                "User Input",
                mapReviewAction
            )

        } catch (e: DeviceNetworkDisconnectedException) {
            ViewUtils.showSnackbarMessage(this@RateServiceRecordActivity, R.string.msg_network_not_available)
        }
    }


    private fun setupRatingAccessibility() {
        // Rebuilt after each rating change, so a screen reader announces the current rounded star
        // count followed by the swipe hint.
        AccessibilityUtils.setAccessibilityDelegate(binding.ratingBar) { info ->
            info.contentDescription = getRatingStars(binding.ratingBar).toString() + " " + getString(R.string.custom_swipe_message)
        }
    }

    private fun validateAndSubmit() {
        ViewUtils.hideKeyboardForActivity(this)
        val rating = getRatingStars(binding.ratingBar)
        val comments = binding.notesEditText.getTrimmedText()

        // The rating error stays visible only while no star is chosen, whatever the comment holds.
        binding.errorMessage.isInvisible = rating > 0
        val longEnough = comments.length > 24
        // The comment checks use trimmed text, so trailing spaces do not count toward the 25
        // characters. An empty comment gets a field error, and a short one opens the bottom
        // dialog.
        when {
            comments.isEmpty() -> {
                ViewUtils.showError(binding.notesEditText, getString(R.string.msg_review_comments_required))
            }

            !longEnough -> {
                ViewUtils.clearError(binding.notesEditText)
                SvcReviewMessageBottomDialog.newInstance().showIn(this)
            }

            else -> {
                ViewUtils.clearError(binding.notesEditText)
            }
        }

        // Both checks must pass. For example, 4 stars with a 10-character comment shows the dialog
        // and saves nothing.
        if (rating > 0 && longEnough) {
            saveReview(rating, comments)
        }
    }

    private fun updateSubmitEnabled() {
        // For a record without a review this changes nothing, and the comment listener's length
        // check alone decides the button.
        if (record.hasReview()) {
            val priority = record.review?.priority
            val location = record.review?.location
            val rating = binding.ratingBar.rating
            val comments = binding.notesEditText.text.toString()
            // Disables submit when the truncated rating and the untrimmed comment both equal the
            // stored review, or when the comment has 24 characters or fewer.
            val disable = (priority != null && priority == rating.toInt() && location.equals(comments)) || comments.length <= 24
            binding.submitButton.isEnabled = !disable
        }
    }

}
