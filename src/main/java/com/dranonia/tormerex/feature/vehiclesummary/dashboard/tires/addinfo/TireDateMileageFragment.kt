package com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.addinfo

import com.jakewharton.rxbinding3.view.clicks
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.dranonia.entities.utils.EntitiesUtils
import com.dranonia.tormerex.databinding.TireDateMileageNumberBinding
import com.dranonia.tormerex.feature.common.view.base.BaseFragment
import com.dranonia.tormerex.feature.sidemenu.feedback.views.EditTextWatcher
import com.dranonia.tormerex.feature.util.ViewUtils
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.quickaddrecord.DateDialogFragment
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.quickaddrecord.DateDialogFragment.PickerType
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.quickaddrecord.QuickAddUiModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

/**
 * Date and mileage step of adding tire info. The view model is scoped to the activity, so the
 * values entered here are shared with the other add-info steps.
 */
class TireDateMileageFragment : BaseFragment() {

    lateinit var viewModel: TireAddInfoViewModel
    private lateinit var binding: TireDateMileageNumberBinding

    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TireDateMileageNumberBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() disposes the UI-model and date-field subscriptions so nothing renders into a
        // destroyed view. The container stays usable if the view is created again.
        disposables.clear()
    }

    override fun onStart() {
        super.onStart()

        // onViewCreated runs before onStart, so the lateinit viewModel is assigned by this point.
        viewModel.trackScreenView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel = ViewModelProvider(requireActivity()).get(TireAddInfoViewModel::class.java)

        // Logging runs on the emitting thread and only rendering moves to the main thread. An
        // error is logged and ends the subscription.
        disposables.add(viewModel.observeUiModel()
            .doOnNext { logUiModel(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ renderUiModel(it) }, { logRenderError(it) }))
        // approxDateView opens the month-year picker, and approxDateLayout opens the day picker.
        disposables.add(binding.approxDateMileage.approxDateInputLayout.let {
            it.dateEditText.clicks().subscribe(
                { showDatePicker(true) },
                { Timber.e(it) }
            )
        })
        disposables.add(binding.approxDateMileage.exactDayInputLayout.let {
            it.dateEditText.clicks().subscribe(
                { showDatePicker(false) },
                { Timber.e(it) }
            )
        })
        // Consumes the done action only while the entered mileage is invalid.
        binding.approxDateMileage.approxMileageValue.setOnEditorActionListener { _: TextView?, actionId: Int, event: KeyEvent? ->
            ViewUtils.isDoneAction(actionId, event) && submitApproxMileage() < 0
        }
        binding.approxDateMileage.approxMileageValue.addTextChangedListener(EditTextWatcher(binding.approxDateMileage.approxMileageValue))
        binding.approxDateMileage.tiresCheckbox.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onCheckedChanged(isChecked)
        }
    }

    private fun showDatePicker(yearMonthPicker: Boolean) {
        DateDialogFragment
            .newInstance(
                viewModel.uiModel.approxMonthYearDate?.time ?: 0L,
                if(yearMonthPicker) PickerType.MONTH_YEAR else PickerType.DAY,
                viewModel.odometer
            )
            .setDateSelectedAction({ day: Int, month: Int, year: Int ->
                if(day != 0) {
                    viewModel.shiftDateByDays(day)
                } else {
                    viewModel.onDateSelected(year, month)
                }
            })
            .addTo(requireActivity())
    }

    /**
     * Moving focus to focusTarget takes it off the mileage field before the keyboard is hidden.
     */
    private fun moveFocusAndHideKeyboard() {
        ViewUtils.clearError(binding.approxDateMileage.approxMileageValue)
        binding.approxDateMileage.approxMileageValue.clearFocus()
        binding.approxDateMileage.parentLayout.requestFocus()
        ViewUtils.hideKeyboardForActivity(activity)
    }

    private fun renderUiModel(uiModel: QuickAddUiModel) {
        val approxDate = uiModel.formatApproxDate()
        // A null formatted date hides the day layout and leaves both date fields as they were.
        if (approxDate != null) {
            val day = uiModel.getDayOfMonth().toString()
            binding.approxDateMileage.exactDayInputLayout.dateEditText.setText(day)
            binding.approxDateMileage.approxDateInputLayout.setDate(approxDate)
        }
        binding.approxDateMileage.exactDayInputLayout.visibility =
            if (approxDate == null) View.GONE else View.VISIBLE

        // Move the focus target and hide the virtual keyboard.
        if (uiModel.odometer > 0) {
            moveFocusAndHideKeyboard()
            val text = EntitiesUtils.formatOdometer(uiModel.odometer)
            binding.approxDateMileage.approxMileageValue.setText(text)
            // Advances only when both an odometer above 0 and a date are present.
            if(approxDate != null) {
                viewModel.enableAndAdvance()
            }
        }
    }

    /**
     * Returns 0 for an empty field, otherwise the validated mileage. The done action stays
     * consumed only for a negative result. A result of 0 is not sent to the view model.
     */
    private fun submitApproxMileage(): Int {
        // silently succeeds if empty.
        if (TextUtils.isEmpty(binding.approxDateMileage.approxMileageValue.text)) {
            return 0
        }
        // validate the mileage.
        if (!TextUtils.isEmpty(binding.approxDateMileage.approxMileageValue.text)) {
            val mileage = ViewUtils.validateMileage(
                binding.approxDateMileage.approxMileageValue,
                -1,
                viewModel.isVehicleAvailable
            )
            if (mileage > 0) {
                moveFocusAndHideKeyboard()
                viewModel.onOdometerChanged(mileage)
            }
            return mileage
        }
        return -1
    }

    private fun logRenderError(throwable: Throwable) {
        Timber.e(throwable, "Error rendering ui uiModel")
    }

    private fun logUiModel(uiModel: QuickAddUiModel) {
        Timber.d("renderUiModel: $uiModel")
    }
}
