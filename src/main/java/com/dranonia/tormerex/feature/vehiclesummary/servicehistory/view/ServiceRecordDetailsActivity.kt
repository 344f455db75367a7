/*
 * Shows one vehicle service record and lets the user edit its private notes, open or add receipts,
 * and read or leave a review. onCreate binds the record from the launch intent at once, then
 * subscribes to the view model's observed copy of the same record. Each non-null emission replaces
 * vehicleRecord, rebinds every section through setDetails and refreshes the options menu; a null
 * emission is handed to the out-of-sync error handler. Saving notes takes one of two view model
 * calls depending on whether the record has a user record id, and the edit menu item launches an
 * editor for a result that can close this screen.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.lifecycle.lifecycleScope
import com.dranonia.CarCareNetwork.api.voltron.common.ServiceProviderType
import com.dranonia.entities.autovalue.ServiceShop
import com.dranonia.entities.autovalue.UserRecordSource
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.autovalue.VehicleRecord
import com.dranonia.entities.common.FullUserRecord
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.ActivityServiceRecordDetailsBinding
import com.dranonia.tormerex.feature.common.view.dialog.InfoDialog
import com.dranonia.tormerex.feature.qa.DebugEligibleReviewDialog
import com.dranonia.tormerex.feature.qa.DeeplinkGeneratorDialog
import com.dranonia.tormerex.feature.util.ErrorHandler
import com.dranonia.tormerex.feature.util.ViewUtils
import com.dranonia.tormerex.feature.vehiclesummary.common.BaseVehicleActivity
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.edit.AddServiceEventActivityRx
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.edit.EditDranoniaRecordActivity
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt.ReceiptActivity
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt.dialog.ReceiptPhotoDialog
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt.enums.ReceiptSourceType
import com.dranonia.tormerex.util.Utils
import com.dranonia.util.view.AccessibilityUtils
import com.quamevo.fragments.CarfoxCircularProgress
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber

class ServiceRecordDetailsActivity : BaseVehicleActivity() {

    /**
     * Scoped to this activity, so the same view model instance, and its record flow, survives
     * configuration changes.
     */
    private val viewModel by viewModels<ServiceRecordDetailsViewModel>()

    /**
     * Inflated on first access, which is the setContentView call in onCreate; every later binding
     * access reuses that one instance.
     */
    val binding: ActivityServiceRecordDetailsBinding by lazy {
        ActivityServiceRecordDetailsBinding.inflate(layoutInflater)
    }

    /**
     * Registered as a field initializer, which meets the Activity Result API rule that launchers
     * be registered before the activity reaches STARTED.
     */
    private val editResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onEditResult(it)
    }

    /**
     * Assigned from the intent in onCreate before anything reads it, then replaced on every
     * non-null emission of the observed record. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var vehicleRecord: VehicleRecord

    /**
     * Compose state read by the progress indicator's content lambda; changing its value recomposes
     * the indicator.
     */
    private val editingState = mutableStateOf(false)

    /**
     * True only while the notes input differs from the stored description as judged by
     * hasNotesChanged; the text watcher sets it and saveNotes clears it.
     */
    var notesModified = false

    /**
     * Read once from the "from_deeplink" extra, defaulting to false. It decides whether a passed
     * rating opens the rate screen directly or goes through openReview.
     */
    val fromDeeplink: Boolean by lazy { intent.getBooleanExtra("from_deeplink", false) }

    /**
     * Does nothing; this screen binds from onCreate and the observed record flow instead.
     */
    override fun onVehicleReady(vehicle: Vehicle) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.saveNotesBtn.setOnClickListener { saveNotes() }
        binding.notesHeaderRightIcon.setOnClickListener { showPrivateNotesInfo() }
        binding.carfoxProgressBar.setContent {
            CarfoxCircularProgress(Modifier, editingState.value)
        }
        // The record extra is required: createIntent stores it under EXTRA_SERVICE_RECORD, and a
        // launch without it throws NullPointerException here.
        vehicleRecord = intent.getParcelableExtra(EXTRA_SERVICE_RECORD)!!
        // Binds the intent copy immediately so every section is filled before the flow's first
        // emission arrives.
        setDetails(vehicleRecord)
        binding.multilinedToolbar.toolbarTitle.text = getString(R.string.title_service_record_details)
        binding.addNotesInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    val enteredNotes = s.toString()
                    // The comparison uses the untrimmed text, so trailing spaces alone count as a
                    // change. Example: description "oil", input "oil " gives true and shows Save;
                    // saveNotes then trims to "oil", finds no change and resets the text, which
                    // fires this watcher again and hides the button.
                    notesModified = hasNotesChanged(enteredNotes)
                    binding.saveNotesBtn.visibility = if (notesModified) View.VISIBLE else View.GONE
                    // The counter uses INVISIBLE rather than GONE, so it keeps its layout space
                    // while hidden; the save button collapses fully.
                    binding.notesCounter.visibility = if (!notesModified) View.INVISIBLE else View.VISIBLE
                    // Refreshes the remaining-characters counter against a limit of 1000.
                    ViewUtils.updateCharactersLeft(binding.addNotesInput.text.toString(), binding.notesCounter, 1000)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // Collected in lifecycleScope, so collection stops when the activity is destroyed. vehicle
        // must already be available when onCreate runs.
        viewModel.observeVehicleRecord(vehicle.id(), vehicleRecord.localId())
            .onEach {
                if (it != null) {
                    vehicleRecord = it
                    setDetails(vehicleRecord)
                    // Triggers onPrepareOptionsMenu again, since the edit item's visibility
                    // depends on the current record.
                    invalidateOptionsMenu()
                } else {
                    ErrorHandler.showVehicleOutOfSyncAndExit(this)
                }
            }.launchIn(lifecycleScope)

        // Handles a rating passed in the launch intent
        if (savedInstanceState == null && intent.hasExtra("rating")) handleDeepLinkRating(intent.getIntExtra("rating", -1))
    }

    private fun showPrivateNotesInfo() {
        InfoDialog.newInstanceFromRes(R.string.label_private_notes, R.string.msg_private_notes_info).show(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_service_record_details, menu)
        // Items start with the visibility set in the menu resource; onPrepareOptionsMenu may then
        // turn some on.
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menuEdit -> {
                // Hides the keyboard so it does not stay open over the editor being launched.
                ViewUtils.hideKeyboardForActivity(this)
                // User records open the user-record editor; all others open the DRANONIA record
                // editor.
                val intent = if(vehicleRecord.hasUserRecordId()){
                    AddServiceEventActivityRx.createIntentForRecord(this, vehicle, vehicleRecord, "Service Record Details")
                } else {
                    EditDranoniaRecordActivity.createIntent(this, vehicle, vehicleRecord)
                }
                // The editor's result comes back through editResultLauncher to onEditResult.
                editResultLauncher.launch(intent)
                true
            }
            R.id.menu_eligible_review -> {
                DebugEligibleReviewDialog.newInstance(vehicleRecord).show(this)
                true
            }
            R.id.menu_deeplinkGenerator -> {
                // Passes the record id as a string together with the record's source.
                DeeplinkGeneratorDialog.newInstance(vehicleRecord.recordId.toString(), vehicleRecord.source).show(this)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Runs after each invalidateOptionsMenu. It only ever sets items visible and never hides them,
     * so anything shown stays shown.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // The eligible-review and deep-link items appear only with debug options on.
        if (settings.get().isDebugOptionsEnabled()) {
            menu.findItem(R.id.menu_eligible_review).isVisible = true
            menu.findItem(R.id.menu_deeplinkGenerator).isVisible = true
        }
        // The edit item is made visible only for records that have a user record id.
        if (vehicleRecord.hasUserRecordId()) {
            menu.findItem(R.id.menuEdit).isVisible = true
        }
        return super.onPrepareOptionsMenu(menu)
    }

    private fun setDetails(record: VehicleRecord) {
        // The record view is bound inside a coroutine after isInvitedShop returns, so it can be
        // bound after the notes, receipts and review sections below, which are set synchronously.
        lifecycleScope.launch {
            val isCaShop = viewModel.isInvitedShop(vehicle.id(), vehicleRecord.title)
            binding.basicSvcRecordView.bindRecord(
                vehicle,
                record,
                dranoniaAccountManager.dranoniaAccount.getFraudStatus().isUserRemoved,
                "Service Record Details"
            )
        }

        // Update notes input
        if (!record.description.isNullOrEmpty()) {
            // setText fires the notes watcher; when the text equals the description, notesModified
            // becomes false and Save is hidden.
            binding.addNotesInput.setText(record.description)
            // Moves the cursor to the end of the restored notes.
            binding.addNotesInput.setSelection(binding.addNotesInput.text.length)
        } else {
            // Clearing the text also runs the watcher; with no stored description, an empty input
            // counts as unchanged.
            binding.addNotesInput.setText(null)
        }

        // The record's status value is used as the receipt count.
        bindReceipts(record.status)

        // The review row is hidden only when there is neither a review nor verification. A
        // verified record without a review still shows the row with its review button.
        if (!record.hasReview() && !record.isVerified) {
            binding.reviewLayout.root.visibility = View.GONE
            binding.reviewDivider.visibility = View.GONE
        } else {
            bindReview(record)
            binding.reviewLayout.root.visibility = View.VISIBLE
            binding.reviewDivider.visibility = View.VISIBLE
        }
    }

    private fun bindReview(record: VehicleRecord) {
        with(binding.reviewLayout) {
            itemTitle.setText(R.string.label_sort_rating)

            val showReview = record.hasReview()
            if (showReview) {
                // hasReview was checked just above, so a review is expected here.
                val review = record.review!!
                val rating = review.rating()
                ViewUtils.setDateText(serviceReviewDate, review.reviewDate(), R.string.msg_na)
                // Example: a rating of 1 shows the one_star text, a rating of 4 shows more_stars
                // formatted with 4, and the bar is set to 4.0.
                itemSubtitle.text = if (rating == 1) getString(R.string.one_star) else getString(R.string.more_stars, rating)
                serviceRatingBar.rating = rating.toFloat()
                reviewDetailsLayout.visibility = View.VISIBLE
                reviewTitle.text = review.title()
                reviewTitle.visibility = if (review.hasTitle()) View.VISIBLE else View.GONE
                reviewText.text = review.comments()
                reviewText.visibility = if (review.hasComments()) View.VISIBLE else View.GONE
                // Only a recent review makes the whole row open the rate screen.
                if (review.isRecent()) {
                    root.setOnClickListener { openReview() }
                }
            } else {
                val drawableLeft = AppCompatResources.getDrawable(this@ServiceRecordDetailsActivity, R.drawable.ic_star_blue_outline_36dp)
                itemSubtitle.setText(R.string.none_label)
                reviewDetailsLayout.visibility = View.GONE
                // Places the outline star on the left of the button's text.
                itemRightBtn.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null)
                itemRightBtn.setText(R.string.label_review_this)
                itemRightBtn.setOnClickListener { onLeaveReviewClick() }
                // Removes any row click left from an earlier bind, so only the review button
                // reacts.
                root.setOnClickListener(null)
                root.isClickable = false
            }
            // The rating bar and date show only with a review; the right button shows only without
            // one.
            serviceRatingBar.visibility = if (showReview) View.VISIBLE else View.GONE
            serviceReviewDate.visibility = if (showReview) View.VISIBLE else View.GONE
            itemRightBtn.visibility = if (!showReview) View.VISIBLE else View.GONE
        }
    }

    private fun bindReceipts(receiptNo: Int) {
        // Example: 0 gives the add icon, "none" and the upload text; 1 gives the single icon and
        // one_receipt; 3 gives the multiple icon and more_receipts with 3. A negative count also
        // falls into the else branches.
        val drawableIcon = when (receiptNo) {
            0 -> R.drawable.ic_add_receipts_24dp
            1 -> R.drawable.ic_single_receipt_uploaded_24dp
            else -> R.drawable.ic_multiple_receipts_uploaded_24dp
        }.let { AppCompatResources.getDrawable(this, it) }
        // Computed for every count but only used in the button text when the count is not 0.
        val receiptString = resources.getQuantityString(R.plurals.receipt_label, receiptNo, receiptNo)

        with(binding.receiptLayout) {
            itemTitle.setText(R.string.receipts_label)
            itemSubtitle.text = when (receiptNo) {
                0 -> getString(R.string.none_label)
                1 -> getString(R.string.one_receipt)
                else -> getString(R.string.more_receipts, receiptNo)
            }
            itemRightBtn.setCompoundDrawablesWithIntrinsicBounds(drawableIcon, null, null, null)
            itemRightBtn.text = if (receiptNo == 0) getString(R.string.upload_receipt) else getString(R.string.view_receipt, receiptString)
            // handleReceiptButton decides what to do by comparing this text with the upload
            // string, so the button text and that comparison must stay in step.
            itemRightBtn.setOnClickListener { handleReceiptButton(binding.receiptLayout.itemRightBtn.text.toString()) }
            itemRightBtn.visibility = View.VISIBLE
            // Makes accessibility services report the button view with the Button class name.
            AccessibilityUtils.setAccessibilityDelegate(itemRightBtn) {
                setButtonClassName(it)
            }
        }
    }

    private fun setButtonClassName(info: AccessibilityNodeInfoCompat) {
        info.setClassName(Button::class.java.name)
    }

    fun handleReceiptButton(buttonText: String) {
        // Any text other than the upload string, including a later change to the button wording,
        // opens the receipt viewer instead.
        if (buttonText == getString(R.string.upload_receipt)) {
            ReceiptPhotoDialog.createInstance(vehicle, vehicleRecord, ReceiptSourceType.SERVICE_HISTORY, "Service Record Details")
                .showIn(this)
        } else {
            // View receipt
            startActivity(ReceiptActivity.newIntent(this, vehicle, vehicleRecord, 0, ReceiptSourceType.SERVICE_HISTORY, "Service Record Details"))
        }
    }

    private fun openRatingPage() {
        // Does nothing when the record has no note. Otherwise the note is formatted into the
        // rate_service_prod_url string together with two fixed arguments and opened in a browser.
        vehicleRecord.note?.let { qtpsToken ->
            Utils.openBrowser(this, getString(R.string.rate_service_prod_url, qtpsToken, "0", "MYX-ANDROID"), true, true)
        }
    }

    private fun openReview() {
        // A recent review opens the rate screen, an older review does nothing, and a missing
        // review shows the rating-deleted message.
        if (vehicleRecord.hasReview()) {
            val review = vehicleRecord.review!!
            if (review.isRecent()) {
                showRateScreen(vehicle, vehicleRecord, 0, fromDeeplink, "Service Record Details")
            }
        } else {
            ViewUtils.showSnackbarMessage(this, R.string.msg_rating_was_deleted)
        }
    }

    private fun handleDeepLinkRating(rating: Int) {
        // -1 is the getIntExtra default and means no usable rating. Unverified records must have a
        // recent review to continue, while verified records skip that check.
        if (rating != -1) {
            if (!vehicleRecord.isVerified) {
                if (vehicleRecord.hasReview()) {
                    val review = vehicleRecord.review!!
                    // Return if review is no longer recent
                    if (!review.isRecent()) {
                        ViewUtils.showSnackbarMessage(this, R.string.msg_not_eligible_for_review)
                        return
                    }
                } else {
                    ViewUtils.showSnackbarMessage(this, R.string.msg_not_eligible_for_review)
                    return
                }
            }
            // Example: a verified record with no review, rating 5 and fromDeeplink false goes to
            // openReview, which shows the rating-deleted message.
            if (fromDeeplink) {
                showRateScreen(vehicle, vehicleRecord, rating, fromDeeplink, "Service Record Details")
            } else {
                openReview()
            }
        }
    }

    private fun saveNotes() {
        ViewUtils.hideKeyboardForActivity(this)

        // Trimmed before comparing, so whitespace-only edits count as unchanged here even though
        // the watcher counted them as changed.
        val enteredNotes = binding.addNotesInput.text.toString().trim()
        val noteHasChanged = hasNotesChanged(enteredNotes)

        if (noteHasChanged) {
            // Notify viewModel to handle changed logic
            if (vehicleRecord.hasUserRecordId()) {
                // A record synced from the server has no stored shop columns, only its source name ("DIY" or the shop's) and
                // comp code; the update reads the provider (DIY or SHOP) from the record's comp code, as the editor's save sends it.
                val source = vehicleRecord.recordSource ?: vehicleRecord.summary?.let {
                    UserRecordSource.fromShop(ServiceShop.ofNameAndCity(it, null, null).withCompCode(vehicleRecord.compCode()))
                }
                // DIY only when a source exists and reports isDiy; a null source gives SHOP.
                val provider = if (source?.isDiy == true) ServiceProviderType.DIY else ServiceProviderType.SHOP
                // The record's comp code is replaced by the provider name before it is sent with
                // the trimmed notes.
                val userRecord = FullUserRecord(vehicleRecord.withSource(source).withCompCode(provider.name), enteredNotes)
                viewModel.updateUserRecord(vehicle.id(), userRecord)
            } else {
                viewModel.updateRecordNotes(vehicle.id(), vehicleRecord, enteredNotes)
            }
            notesModified = false
            binding.addNotesInput.clearFocus()
            // Clearing focus from the decor view as well keeps the notes input from taking focus
            // back.
            window.decorView.clearFocus()
        } else {
            // Re-setting the trimmed text lets the watcher refresh the save button
            notesModified = false
            // setText fires the watcher, which finds no change against the description and hides
            // the Save button and counter.
            binding.addNotesInput.setText(enteredNotes)
        }
    }

    private fun hasNotesChanged(enteredNotes: String): Boolean {
        // Example: with a null or empty description, "" gives false and "a" gives true; with
        // description "x", "x" gives false and "x " gives true.
        return if (!vehicleRecord.description.isNullOrEmpty()) enteredNotes != vehicleRecord.description else enteredNotes.isNotEmpty()
    }

    private fun onEditResult(result: ActivityResult) {
        // 1 equals Activity.RESULT_FIRST_USER; RESULT_OK (-1) and RESULT_CANCELED (0) leave this
        // screen open.
        if (result.resultCode == 1) {
            finish()
        }
    }

    private fun onLeaveReviewClick() {
        // Logged-in users, or records whose title passes isCaShop (a null title is checked as ""),
        // get the in-app rate screen with rating 0; everyone else gets the browser rating page.
        if (dranoniaAccountManager.isUserLoggedIn() ||
 viewModel.isCaShop(vehicleRecord.title.orEmpty())) {
            showRateScreen(vehicle, vehicleRecord, 0, fromDeeplink, "Service Record Details")
        } else {
            openRatingPage()
        }
    }

    companion object ServiceRecordDetailsIntentFactory {

        private const val EXTRA_SERVICE_RECORD = "service_record"

        /**
         * Builds the launch intent that onCreate reads back. The vehicle goes under "vehicle" and
         * the record under EXTRA_SERVICE_RECORD.
         */
        fun createIntent(context: Context, vehicle: Vehicle, vehicleRecord: VehicleRecord): Intent {
            Timber.d("Service Record Details for vhdbid: ${vehicleRecord.source}")
            return Intent(context, ServiceRecordDetailsActivity::class.java).apply {
                putExtra("vehicle", vehicle as Parcelable)
                // The Parcelable casts select the Parcelable overload of putExtra.
                putExtra(EXTRA_SERVICE_RECORD, vehicleRecord as Parcelable)

            }
        }
    }
}
