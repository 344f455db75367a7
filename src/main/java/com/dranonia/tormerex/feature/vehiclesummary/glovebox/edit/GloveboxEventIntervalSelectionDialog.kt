/*
 * Shows a dialog where the user picks one interval option for a vehicle's dashboard event,
 * measured in distance, months or years. newInstance stores the vehicle, the event and the
 * interval type in the fragment arguments. onCreateDialog reads them back and subscribes to the
 * database for the matching options. On the first emission it builds a radio group and ends the
 * subscription. Checking a button runs selectInterval, which queues a background update job with
 * the old and new values and then closes the dialog.
 */
package com.dranonia.tormerex.feature.vehiclesummary.glovebox.edit

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import com.dranonia.entities.autovalue.DashboardEvent
import com.dranonia.entities.autovalue.DashboardEventInterval
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.utils.EntitiesUtils
import com.dranonia.tormerex.R
import com.dranonia.tormerex.feature.common.view.base.BaseUserActivity
import com.dranonia.tormerex.feature.common.view.base.BaseDialogFragment
import com.dranonia.tormerex.network.job.VehicleDashboardEventIntervalUpdateJob
import com.dranonia.tormerex.util.Utils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class GloveboxEventIntervalSelectionDialog : BaseDialogFragment() {
    lateinit var contentView: LinearLayout
    /**
     * Assigned only in onCreateDialog. That is why onDestroyView checks isInitialized before
     * disposing it.
     */
    lateinit var dbDisposable: Disposable

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // Fails with ClassCastException when the host is not a BaseUserActivity; the catch
            // rethrows it with a clearer message.
            val parentActivity = context as BaseUserActivity
            Timber.i("onAttach: parentActivity=${parentActivity.javaClass.simpleName}", *arrayOfNulls<Any>(0))
        } catch (e: ClassCastException) {
            throw ClassCastException("${requireContext()} must implement BaseUserActivity to use this dialog!")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // These keys are written by newInstance. A missing value makes the !! throw
        // NullPointerException while the dialog is being created.
        val vehicle = requireArguments()
            .getParcelable<Vehicle>("extra_vehicle")!!
        val event = requireArguments()
            .getParcelable<DashboardEvent>("extra_dashboard_event")!!

        val typeName = requireArguments()
            .getString("extra_interval_type")
        // The string comes from intervalType.name in newInstance, so valueOf turns it back into
        // the same constant. An unknown name would throw IllegalArgumentException.
        val type =
            IntervalType.valueOf(typeName!!)

        // The local contentView shadows the field. The whole inflated view goes to setView, while
        // the field keeps only the inner LinearLayout, so populateIntervals can add the options
        // later, when the data arrives.
        val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_empty_scrollable_layout, null)
        this.contentView = contentView.findViewById<LinearLayout>(R.id.content)

        // The third argument is true only for MILES and false for both MONTHS and YEARS. The
        // emission lands on the main thread because populateIntervals builds views.
        dbDisposable = this.rxDbHelper.get()!!.observeDashboardEventIntervals(
            vehicle.id(),
            event.type(),
            type == IntervalType.MILES
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { intervals: List<DashboardEventInterval>? ->
                    this.populateIntervals(
                        vehicle,
                        event,
                        type,
                        intervals!!
                    )
                    // Only the first emission is needed
                    dbDisposable.dispose()
                },
                { e: Throwable? -> Timber.Forest.e(e) }
            )

        // The title follows the type; YEARS uses the event's own type label rather than a unit
        // name.
        val dialogTitle = when (type) {
            IntervalType.MILES -> EntitiesUtils.getDistanceUnitName(
                requireContext(),
                vehicle.metric(),
                true
            )

            IntervalType.MONTHS -> getString(R.string.label_months)
            IntervalType.YEARS -> event.getTypeLabel(context)
        }

        return this.createAlertDialogBuilder()
            .setView(contentView)
            .setTitle(dialogTitle)
            .create()
    }

    override fun onDestroyView() {
        if (::dbDisposable.isInitialized) {
            dbDisposable.dispose()
        }
        super.onDestroyView()
    }

    fun populateIntervals(
        vehicle: Vehicle,
        event: DashboardEvent,
        intervalType: IntervalType,
        intervals: List<DashboardEventInterval>
    ) {
        Timber.d(
            "configureUI: vehicleId=" + vehicle.id() + " & type=" + event.type().name + " => " + intervals,
            *arrayOfNulls<Any>(0)
        )
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. The same params object is shared with the
        // radio group, so the margins set after setLayoutParams still apply. Those margins are raw
        // pixels, unlike the 48 dp button height.
        val layoutParams = RelativeLayout.LayoutParams(-1, -2)

        val radioGroup = RadioGroup(activity)
        // 1 is RadioGroup.VERTICAL.
        radioGroup.setOrientation(1)
        radioGroup.setLayoutParams(layoutParams)
        layoutParams.setMargins(0, 16, 0, 16)

        for (i in 0..<intervals.size) {
            val interval = intervals.get(i)
            val intervalLabel = when (intervalType) {
                IntervalType.MILES -> EntitiesUtils.formatDistance(
                    interval.interval(),
                    vehicle.metric()
                )

                IntervalType.MONTHS -> EntitiesUtils.formatMonths(interval.interval())
                IntervalType.YEARS -> EntitiesUtils.formatYears(interval.interval())
            }

            // MONTHS compares options against event.intervalMonth(); MILES and YEARS compare
            // against event.interval(). For example, if event.interval() is 5000 and the options
            // are 3000, 5000 and 7500, only the second button starts checked. If nothing matches,
            // no button is checked.
            val currentOption: Int =
                if (intervalType == IntervalType.MONTHS) event.intervalMonth() else event.interval()

            val radioButton = RadioButton(activity)
            radioButton.setLayoutParams(
                ViewGroup.LayoutParams(
                    layoutParams.width,
                    Utils.dpToPixels(48)
                )
            )
            // The button id doubles as the index into intervals
            radioButton.setId(i)
            radioButton.setText(intervalLabel)
            radioButton.setChecked(interval.interval() == currentOption)

            radioGroup.addView(radioButton)
        }

        // The listener is attached after the loop, so the initial setChecked calls do not trigger
        // selectInterval or queue a job.
        radioGroup.setOnCheckedChangeListener({ group: RadioGroup?, checkedId: Int ->
            this.selectInterval(
                intervals,
                vehicle,
                event,
                intervalType,
                group,
                checkedId
            )
        })
        this.contentView.addView(radioGroup)
    }

    fun selectInterval(
        intervals: List<DashboardEventInterval>,
        vehicle: Vehicle,
        event: DashboardEvent,
        intervalType: IntervalType,
        group: RadioGroup?,
        which: Int
    ) {
        // which is the checked button's id, and ids were set to list indexes, so it picks the
        // chosen option.
        val interval = intervals.get(which)

        Timber.d("selectInterval: vehicleId=" + vehicle.id() + " & event=" + event.type().name + " & type=" + intervalType + " => " + interval, *arrayOfNulls<Any>(0))

        // Only the chosen dimension changes. For MONTHS with an option value of 6, the distance
        // interval stays at event.interval() and the months interval becomes 6. For MILES the
        // months interval is kept. For YEARS the option value is used for both.
        val updatedInterval: Int =
            if (intervalType == IntervalType.MONTHS) event.interval() else interval.interval()
        val updatedMonthsInterval: Int =
            if (intervalType == IntervalType.MILES) event.intervalMonth() else interval.interval()

        // The job receives the event's current distance and months values along with the new ones
        // and the option's description.
        jobManagerLazy.get().addJobInBackground(
            VehicleDashboardEventIntervalUpdateJob(
                vehicle.id(),
                vehicle.metric(),
                event.type(),
                event.interval(),
                event.intervalMonth(),
                updatedInterval,
                updatedMonthsInterval,
                interval.intervalDescription()
            )
        )
        // Closes the dialog right after queuing the job; the update runs in the background after
        // the dialog is gone.
        this.dismiss()
    }

    enum class IntervalType {
        MILES, MONTHS, YEARS
    }

    companion object {
        /**
         * The argument keys and the stored type name must match what onCreateDialog reads back.
         */
        fun newInstance(
            vehicle: Vehicle,
            event: DashboardEvent,
            intervalType: IntervalType
        ): GloveboxEventIntervalSelectionDialog {
            val fragment = GloveboxEventIntervalSelectionDialog()
            val args = Bundle()
            args.putParcelable("extra_vehicle", vehicle)
            args.putParcelable("extra_dashboard_event", event)
            args.putString("extra_interval_type", intervalType.name)
            fragment.setArguments(args)
            return fragment
        }
    }
}
