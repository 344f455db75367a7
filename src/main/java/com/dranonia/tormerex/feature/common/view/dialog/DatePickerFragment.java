/*
 * Dialog fragment that lets the user pick a date starting from a preset millisecond timestamp,
 * with optional lower and upper bounds. The newInstance overloads put "date", "min_date" and
 * "max_date" into the arguments. onCreate copies them into fields, and onCreateDialog uses those
 * fields to build a DatePickerDialog. When a date is picked, onDateSet formats it and sends it
 * through the shared EventEmitter as a StringEvent tied to the activity lifecycle, waiting up to
 * one second for the emit to finish.
 */
package com.dranonia.tormerex.feature.common.view.dialog;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import com.dranonia.entities.utils.FormatUtilsKt;
import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.common.view.base.BaseDialogFragment;
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.edit.StringEvent;
import com.dranonia.util.application.eventemitter.EventEmitter;

import java.util.Calendar;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import timber.log.Timber;

public class DatePickerFragment extends BaseDialogFragment implements DatePickerDialog.OnDateSetListener {

    /**
     * Millisecond timestamp read from the arguments in onCreate. A value of 0 is rejected, and -1
     * means today's date.
     */
    public long selectedDate;
    /**
     * A value of 0 means no bound. onCreateDialog then skips the minimum and caps the maximum at
     * today.
     */
    public long minDate = 0, maxDate = 0;

    /**
     * With no bounds given, the picker allows any past date up to today.
     */
    public static DatePickerFragment newInstance(long date) {
        DatePickerFragment datePickerFragment = new DatePickerFragment();
        Bundle arguments = new Bundle();
        arguments.putLong("date", date);
        datePickerFragment.setArguments(arguments);
        return datePickerFragment;
    }

    /**
     * Sets only a lower bound; the upper bound still falls back to today.
     */
    public static DatePickerFragment newInstance(long date, long minDate) {
        DatePickerFragment datePickerFragment = new DatePickerFragment();
        Bundle arguments = new Bundle();
        arguments.putLong("date", date);
        arguments.putLong("min_date", minDate);
        datePickerFragment.setArguments(arguments);
        return datePickerFragment;
    }

    public static DatePickerFragment newInstance(long date, long minDate, long max) {
        DatePickerFragment datePickerFragment = new DatePickerFragment();
        Bundle arguments = new Bundle();
        arguments.putLong("date", date);
        arguments.putLong("min_date", minDate);
        arguments.putLong("max_date", max);
        datePickerFragment.setArguments(arguments);
        return datePickerFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Timber.d("onCreate");
        // Arguments are required, so the fragment must be created through newInstance.
        Bundle arguments = getArguments();

        // A missing key and a stored 0 both come back as 0, and both make onCreate throw.
        selectedDate = arguments.getLong("date", 0);
        if (selectedDate == 0) {
            throw new IllegalStateException("DatePickerFragment needs arguments with already selected date value");
        } else {
            selectedDate = arguments.getLong("date");
        }
        // A bound stored as 0 is treated like a missing key, so epoch 0 itself cannot be used as a
        // bound.
        if (arguments.getLong("min_date", 0) != 0) {
            minDate = arguments.getLong("min_date");
        }
        if (arguments.getLong("max_date", 0) != 0) {
            maxDate = arguments.getLong("max_date");
        }
        // Fields are filled before super.onCreate runs, so they are ready by the time
        // onCreateDialog is called.
        super.onCreate(savedInstanceState);
    }

    @Override
    @SuppressLint("NewApi")
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Today's date is the initial selection only when selectedDate is -1, which passes the
        // zero check in onCreate.
        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        int month = today.get(Calendar.MONTH);
        int day = today.get(Calendar.DAY_OF_MONTH);
        // Any other value is read as a millisecond timestamp in the device time zone.
        if (selectedDate != -1) {
            Calendar selectedDay = Calendar.getInstance();
            selectedDay.setTimeInMillis(selectedDate);
            year = selectedDay.get(Calendar.YEAR);
            month = selectedDay.get(Calendar.MONTH);
            day = selectedDay.get(Calendar.DAY_OF_MONTH);
        }

        // set time to the end of day so that records for today can also be included

        today.set(Calendar.HOUR_OF_DAY, 23);

        // Create a new instance of DatePickerDialog and return it
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), R.style.DateDialogPickerTheme,
                this, year, month, day);
        // Back still works, but tapping outside the dialog does not dismiss it.
        datePickerDialog.setCanceledOnTouchOutside(false);
        // Without an explicit maximum, the cap is today with the hour set to 23. Minutes and
        // seconds stay as now, so at 10:15 the cap is today 23:15 and today remains selectable.
        if (maxDate != 0) {
            datePickerDialog.getDatePicker().setMaxDate(maxDate);
        } else {
            datePickerDialog.getDatePicker().setMaxDate(today.getTimeInMillis());
        }
        // The lower bound is applied only when it was given.
        if (minDate != 0) {
            datePickerDialog.getDatePicker().setMinDate(minDate);
        }
        return datePickerDialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {

        // notify listeners about date that has been selected
        if (getActivity() != null) {
            // The calendar keeps the current time of day; only year, month and day change. The
            // month is 0-based, as the picker delivers it.
            Calendar calendar = Calendar.getInstance();
            calendar.set(year, month, day);
            try {
                // The emit returns a future, and get blocks the calling thread for at most one
                // second.
                EventEmitter.INSTANCE.emitEvent(new StringEvent(FormatUtilsKt.formatDateOrEmpty(calendar.getTime())),
                        getActivity().getLifecycle()).get(1, TimeUnit.SECONDS);
            } catch (ExecutionException e) {
                // All three failures are only logged: the dialog still closes and the date is not
                // resent.
                Timber.w(e, "Sending a date event from date picker resulted in ExecutionException.\n");
            } catch (InterruptedException e) {
                Timber.w(e, "Sending a date event from date picker resulted in InterruptedException (shouldn't really happen though).\n");
            } catch (TimeoutException e) {
                Timber.w(e, "EventEmitter.INSTANCE.emitEventJava() timeout when emitting a date");
            }
        }
    }

    @Override
    public void onPause() {
        // Only delegates to the superclass.
        super.onPause();
    }

    @Override
    public void onResume() {
        // Only delegates to the superclass.
        super.onResume();
    }
}
