/*
 * Runs the registration step of an onboarding data-quality flow. It asks the shared view model for
 * the registration expiry status, which decides whether the user first answers a yes/no question
 * or goes straight to a form with state, expiration date and renewal interval. Interval lists
 * arrive from a view model stream and fill the spinner. Tapping the spinner opens a separate
 * selection activity, and its result selects the matching item. On Next, the registration date is
 * worked out as expiration minus interval and saved through the view model, and only a successful
 * save result moves the flow on.
 */
package com.dranonia.tormerex.dataquality

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.dranonia.entities.autovalue.StateInterval
import com.dranonia.entities.autovalue.UserRecordSource
import com.dranonia.entities.common.FullUserRecord
import com.dranonia.entities.common.type.DashboardEventType
import com.dranonia.entities.common.type.VehicleRecordType
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.DataQualityRegistrationBinding
import com.dranonia.tormerex.feature.util.ViewUtils
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.edit.GloveboxEventIntervalSelectionIntervalsActivity
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.edit.StateIntervalAdapter
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.edit.StringEvent
import com.dranonia.util.application.eventemitter.EventEmitter
import com.dranonia.util.application.eventemitter.subscribeEvents
import com.dranonia.util.view.AccessibilityUtils
import com.dranonia.util.view.AdjustmentEdge
import com.dranonia.util.view.ViewMarginHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

class DataQualityRegistrationFragment : BaseDataQualityFragment() {

    /**
     * Assigned in onCreateView. The listeners and stream callbacks below read it when they fire,
     * not when they are created.
     */
    private lateinit var binding: DataQualityRegistrationBinding
    /**
     * Holds the Rx subscriptions made in onViewCreated. clear() disposes them but leaves the
     * container usable, so a recreated view can add new ones.
     */
    private val disposables = CompositeDisposable()

    /**
     * True while the help text is shown. It is flipped after each click of the toggle.
     */
    private var expanded = false
    /**
     * Set in onViewCreated and read in onStart, which the fragment lifecycle runs later.
     */
    private lateinit var previousTrackingPage: String

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The parent is not attached here because the fragment manager attaches the returned root
        // itself.
        binding = DataQualityRegistrationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Disposing here stops the stream callbacks from touching the binding of a view that is
        // gone.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back to this fragment reports the state again.
        carCareTrackingHelper.trackState(
            "Onboarding Registration Reminder",
            "Onboarding",
            previousTrackingPage
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing argument gives an empty string, so onStart never reads the field
        // uninitialized.
        previousTrackingPage = arguments?.getString("previous_track_state") ?: ""

        if (viewModel.currentStep == DataQualityViewState.Step.TireRotationStep) {
            binding.backButton.visibility = View.GONE
        }

        // Uses a snapshot of the state taken once. A later change in the total number of steps
        // does not update the title.
        val titleText = getString(
            R.string.data_quality_registration_step_title,
            viewModel.currentStepNumber,
            viewModel.stateFlow.value.totalSteps
        )
        val titleContent = getString(
            R.string.content_desc_registration_step,
            viewModel.currentStepNumber,
            viewModel.stateFlow.value.totalSteps
        )
        setupToolBar(
            titleText,
            Gravity.START,
            textContentDescription = titleContent
        )

        // In the NONE case this installs a Next listener. Selecting yes or no later replaces that
        // listener.
        showExpiryStatus(viewModel.getRegistrationStatus())
        binding.dqregYesBtn.setOnClickListener { onOptionSelected(it as Button) }
        binding.dqregNoBtn.setOnClickListener { onOptionSelected(it as Button) }

        val whereToFind = getString(
            R.string.label_registration_where_find_expiration_combined,
            getString(R.string.label_registration_check_reg_card),
            getString(R.string.label_registration_some_states_have_stickers),
            getString(R.string.label_registration_top_of_title),
            getString(R.string.label_registration_check_dmv)
        )
        binding.dqregWhereFindExpirationContent.text = whereToFind


        // The adapter starts empty, and showIntervals fills it. Until then the spinner stays
        // invisible (see below).
        binding.dqregInterval.setAdapter(StateIntervalAdapter())
        binding.dqregInterval.setOnItemSelectedListener(intervalSelectedListener)

        // Clears any error left by isInputValid as soon as a state is picked. A null pick only
        // clears the error.
        binding.dqregState.setStateSelectionListener {
            binding.dqregState.error = null
            binding.dqregState.isErrorEnabled = false
            it?.let { viewModel.selectState(it) }
        }

        binding.dqregState.addTextWatcher(DataQualityStateWatcher(binding, this))
        binding.dqregRegistrationExpireDate.addTextWatcher(DataQualityDateWatcher(binding))


        // Toggles the help text on where to find the expiration date
        binding.dqregWhereFindExpiration.setOnClickListener {
            if (expanded) {
                // Hide the help text and show the expand arrow
                binding.dqregWhereFindExpirationContent.visibility = View.GONE
                binding.dqregWhereFindExpiration.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_expand_more_blue_24dp,
                    0
                )
            } else {
                // Show the help text, switch to the collapse arrow and scroll it into view
                binding.dqregWhereFindExpirationContent.visibility = View.VISIBLE
                binding.dqregWhereFindExpiration.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_expand_less_blue_24dp,
                    0
                )
                // The 150 ms delay lets the layout measure the newly visible text before its
                // bottom is read. The scroll target adds the nav layout height so the text is not
                // hidden behind the buttons.
                binding.dqregWhereFindExpirationContent.postDelayed({
                    binding.dqregScrollableContainer.scrollTo(
                        0,
                        binding.dqregWhereFindExpirationContent.bottom + binding.dqregNavLayout.height
                    )
                }, 150)

            }
            // Flipped after either branch, so the next click takes the other path.
            expanded = !expanded
        }


        // Going through the dispatcher lets any registered back callbacks handle the press.
        binding.backButton.setOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }

        binding.dqregInterval.dontShowAsSingleValue = true
        // Stays invisible until showIntervals receives a non-empty list.
        binding.dqregInterval.visibility = View.INVISIBLE


        ViewMarginHelper.adjust(binding.backButton, AdjustmentEdge.MARGIN_BOTTOM)
        ViewMarginHelper.adjust(binding.nextButton, AdjustmentEdge.MARGIN_BOTTOM)

        // Errors are only logged. In that case the spinner stays hidden and isInputValid fails on
        // its empty adapter.
        disposables.add(
            viewModel.observeStateIntervals()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { stateIntervals -> showIntervals(stateIntervals) },
                    { Timber.e(it, "onCreate: error before rendering stateIntervals") })
        )

        // Only a true result moves the flow on. A false result leaves the user on this page.
        disposables.add(
            viewModel.observeSaveResult()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { saveSuccessfully ->
                    if (saveSuccessfully) onTrackStateChanged("Onboarding Registration Reminder")
                }
        )

        initExpirationAccessibility()

        // Collected in the view lifecycle scope, so collection stops with the view. Each
        // StringEvent records completion again.
        viewLifecycleOwner.lifecycleScope.launch {
            subscribeEvents<StringEvent>(EventEmitter.events)
                .collect { onEvent(it) }
        }

        // Assigned here. The spinner touch listener from showIntervals needs it before its first
        // ACTION_UP.
        intervalSelectionLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
                // This is null only when the result has no data or extras. A missing key reads as
                // 0.
                val selectedInterval = result.data?.extras?.getInt("extra_result_interval")
                Timber.d("Selected interval position = $selectedInterval")
                val adapter = binding.dqregInterval.getAdapter() as StateIntervalAdapter
                // For example, a result of 365 selects the index of the item whose interval is
                // 365. With no match, the index is -1.
                binding.dqregInterval.setSelection(
                    adapter.items.indexOf(adapter.items.firstOrNull { it.interval() == selectedInterval })
                )
            }
    }

    /**
     * Created with the fragment, but it reads the binding only when a selection happens.
     */
    private val intervalSelectedListener = object : AdapterView.OnItemSelectedListener {

        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            binding.dqregInterval.setFloatingLabelVisibility(View.GONE)

            // For example, an interval of 365 days is 31,536,000,000 ms.
            val intervalInMillis =
                TimeUnit.DAYS.toMillis((binding.dqregInterval.getAdapter().getItem(position) as StateInterval).interval().toLong())

            val registrationDateMillis = viewModel.registrationDateMillis

            val nowMillis = Date().time

            // The lower bound is one day after a known registration date, otherwise now minus the
            // interval. The upper bound is now plus the interval. With no registration date and
            // 365 days, the picker spans one year back to one year ahead.
            binding.dqregRegistrationExpireDate.setDatePickerBoundaries(
                registrationDateMillis?.let { it + TimeUnit.DAYS.toMillis(1) } ?: nowMillis - intervalInMillis,
                nowMillis + intervalInMillis
            )
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }

    /**
     * Each branch sets currentIndex (1 for yes, 2 for no) and replaces the Next listener set by
     * the other branch or by showExpiryStatus.
     */
    fun onOptionSelected(selectedButton: Button) {
        when (selectedButton) {
            // Yes shows the form. Here Next saves, and moving on waits for the save result stream.
            binding.dqregYesBtn -> {
                currentIndex = 1
                binding.dqregYesBtn.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.btn_transparent_pressed
                )
                binding.dqregNoBtn.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.btn_transparent)
                binding.dqregRegistrationInfo.visibility = View.GONE
                binding.dqregOptionsContainer.visibility = View.VISIBLE
                binding.nextButton.setOnClickListener {
                    saveRegistration()
                    carCareTrackingHelper.trackState(
                        "Onboarding Next",
                        "Onboarding",
                        "Onboarding Registration Reminder"
                    )
                }

                trackCompletion()
            }
            // No shows the info text instead. Here Next moves on at once without saving anything.
            binding.dqregNoBtn -> {
                currentIndex = 2
                binding.dqregYesBtn.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.btn_transparent)
                binding.dqregNoBtn.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.btn_transparent_pressed
                )
                binding.dqregRegistrationInfo.visibility = View.VISIBLE
                binding.dqregOptionsContainer.visibility = View.GONE
                binding.nextButton.setOnClickListener {
                    onTrackStateChanged("Onboarding Registration Reminder")
                    carCareTrackingHelper.trackState(
                        "Onboarding Next",
                        "Onboarding",
                        "Onboarding Registration Reminder"
                    )
                }
                trackCompletion()
            }
        }
    }

    /**
     * The event's content is ignored. Only its arrival matters.
     */
    private fun onEvent(event: StringEvent) {
        trackCompletion()
    }

    /**
     * All three checks run without short-circuiting, so the state field's error is refreshed even
     * when the date is invalid. Only the state field gets an error message.
     */
    fun isInputValid(): Boolean {
        val isDateValid = binding.dqregRegistrationExpireDate.getDateValue(requireActivity()) != null

        val isStateSelected = viewModel.hasChosenState()
        if (!isStateSelected) {
            binding.dqregState.isErrorEnabled = true
            binding.dqregState.error = getString(R.string.msg_no_state_filled)
        } else {
            binding.dqregState.isErrorEnabled = false
            binding.dqregState.error = null
        }

        // Needs a non-empty adapter and a selected position that is not negative.
        val isSpinnerSelected = !binding.dqregInterval.isAdapterEmpty()
                && binding.dqregInterval.getSelectedItemPosition() >= 0

        return isDateValid && isStateSelected && isSpinnerSelected
    }

    /**
     * The lint warning is suppressed because the touch listener consumes events without calling
     * performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun showIntervals(newRegistrationIntervals: List<StateInterval>) {
        // An empty list returns early, leaving the spinner invisible and any earlier items in
        // place.
        if (newRegistrationIntervals.isEmpty()) {
            return
        }

        (binding.dqregInterval.getAdapter() as StateIntervalAdapter).items = newRegistrationIntervals
        binding.dqregInterval.visibility = View.VISIBLE
        // Returning true for every event keeps the spinner's own dropdown from opening. ACTION_UP
        // instead launches the selection activity with all intervals and the recommended subset,
        // each as (days, description) pairs. The !! throws if the state has no vehicle.
        binding.dqregInterval.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                intervalSelectionLauncher.launch(
                    GloveboxEventIntervalSelectionIntervalsActivity.createIntent(
                        requireContext(),
                        DashboardEventType.REG,
                        null,
                        viewModel.stateFlow.value.vehicle?.toAutoValue()!!,
                        newRegistrationIntervals.map { it.interval() to it.intervalDescription() },
                        newRegistrationIntervals.filter { it.recommended() }.map { stateInterval ->
                            stateInterval.interval() to stateInterval.intervalDescription()
                        },
                        true,
                    )
                )
            }
            true
        }
    }

    /**
     * NONE goes straight to the form, DUE and OVERDUE ask the question first, and ALL_GOOD skips
     * the page. Null leaves the layout as inflated, with no Next listener.
     */
    fun showExpiryStatus(status: DataQualityViewModel.EXPIRY_STATUS?) {
        when (status) {
            DataQualityViewModel.EXPIRY_STATUS.NONE -> {
                binding.dqregDisclaimerText.text =
                    getString(R.string.label_registration_sub_header_estimate_is_off)
                binding.dqregInfoText.text =
                    getString(R.string.label_registration_description_not_received)

                binding.dqregQuestion1.visibility = View.GONE
                binding.dqregYesBtn.visibility = View.GONE
                binding.dqregNoBtn.visibility = View.GONE
                binding.dqregRegistrationInfo.visibility = View.GONE
                binding.dqregOptionsContainer.visibility = View.VISIBLE

                // Unlike the yes branch, this also records completion on each press, using
                // whatever currentIndex already holds.
                binding.nextButton.setOnClickListener {
                    saveRegistration()
                    trackCompletion()
                    carCareTrackingHelper.trackState(
                        "Onboarding Next",
                        "Onboarding",
                        "Onboarding Registration Reminder"
                    )

                }
            }
            DataQualityViewModel.EXPIRY_STATUS.DUE -> {
                // The two values of the pair fill the question. A missing pair leaves both parts
                // empty.
                val display = viewModel.getRegistrationDisplay()
                binding.dqregDisclaimerText.text =
                    getString(R.string.label_registration_sub_header_renew_reg)
                binding.dqregInfoText.text =
                    getString(R.string.label_registration_description_almost_expired)

                binding.dqregQuestion1.text = getString(
                    R.string.label_registration_query_1,
                    display?.first ?: "",
                    display?.second ?: ""
                )
                binding.dqregQuestion1.visibility = View.VISIBLE
                binding.dqregYesBtn.visibility = View.VISIBLE
                binding.dqregNoBtn.visibility = View.VISIBLE
                binding.dqregRegistrationInfo.visibility = View.GONE
                binding.dqregOptionsContainer.visibility = View.GONE
            }
            DataQualityViewModel.EXPIRY_STATUS.OVERDUE -> {
                val display = viewModel.getRegistrationDisplay()
                binding.dqregDisclaimerText.text =
                    getString(R.string.label_registration_sub_header_renew_reg)
                binding.dqregInfoText.text =
                    getString(R.string.label_registration_description_expired)

                binding.dqregQuestion1.text = getString(
                    R.string.label_registration_query_1,
                    display?.first ?: "",
                    display?.second ?: ""
                )
                binding.dqregQuestion1.visibility = View.VISIBLE
                binding.dqregYesBtn.visibility = View.VISIBLE
                binding.dqregNoBtn.visibility = View.VISIBLE
                binding.dqregRegistrationInfo.visibility = View.GONE
                binding.dqregOptionsContainer.visibility = View.GONE
            }
            // The page is left at once because there is nothing to update.
            DataQualityViewModel.EXPIRY_STATUS.ALL_GOOD -> {
                Timber.d("Registration is alright, but we ended up at registration update page")
                onTrackStateChanged("Onboarding Registration Reminder")
            }
            null -> return
        }
    }

    /**
     * Assigned in onViewCreated before any touch can launch it.
     */
    private lateinit var intervalSelectionLauncher: ActivityResultLauncher<Intent>


    /**
     * On invalid input nothing is saved. The field errors come from isInputValid, and the keyboard
     * is still hidden.
     */
    fun saveRegistration() {
        if (isInputValid()) {
            // isInputValid has just checked that the date is not null.
            val expirationDate =
                binding.dqregRegistrationExpireDate.getDateValue(requireActivity())!!.time
            val intervalCount = TimeUnit.DAYS.toMillis(
                (binding.dqregInterval.getSelectedItem() as StateInterval).interval().toLong()
            )
            // For example, an expiration on day 400 with a 365-day interval gives a registration
            // date on day 35.
            val registrationDate = Date(expirationDate - intervalCount)
            // The !! throws if the view model has no vehicle id. The source gets an empty shop
            // argument, and the current time is passed as the record's time.
            val newRegistration = FullUserRecord(
                viewModel.vehicleId!!,
                VehicleRecordType.registration,
                registrationDate,
                UserRecordSource.createWithShopInfo(viewModel.sourceName(), ""),
                null,
                Calendar.getInstance().time,
                true
            )

            // Reads the same selected item again, by position, to pass along with the record.
            viewModel.saveRegistration(
                newRegistration,
                binding.dqregInterval.getAdapter().getItem(binding.dqregInterval.getSelectedItemPosition()) as StateInterval
            )
        }
        ViewUtils.hideKeyboardForActivity(requireActivity())
    }

    private fun initExpirationAccessibility() {
        // Makes accessibility services announce the toggle as a button.
        AccessibilityUtils.setAccessibilityDelegate(binding.dqregWhereFindExpiration) {
            it.setClassName(Button::class.java.name)
        }
    }


    /**
     * Stores currentIndex and a fixed label under the TireRotationStep key of the view model maps.
     * It is called from the yes/no choices, the NONE Next button and every StringEvent.
     */
    private fun trackCompletion() {
        viewModel.stepIndexes[DataQualityViewState.Step.TireRotationStep] = currentIndex
        viewModel.stepLabels[DataQualityViewState.Step.TireRotationStep] =
            "Complete Registration Onboarding"
    }
}
