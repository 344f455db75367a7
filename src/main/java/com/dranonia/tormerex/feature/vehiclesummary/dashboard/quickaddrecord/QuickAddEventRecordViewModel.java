/*
 * Lets the user quickly log a service record tied to a dashboard event. init stores the vehicle
 * and event once. Both createDefaultRecord, which uses the date and odometer held in the inherited
 * relays, and createRecordForPreviousInterval, which uses a date one month further back than the
 * event's interval, funnel into createAndSaveRecord. That method builds a FullUserRecord carrying
 * the event type's record operation, starts an asynchronous save through VehicleRepo and returns
 * the record at once without waiting for the save.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.quickaddrecord;

import android.os.Bundle;

import com.dranonia.CarCareNetwork.api.voltron.common.ServiceProviderType;
import com.dranonia.entities.autovalue.DashboardEvent;
import com.dranonia.entities.autovalue.Vehicle;
import com.dranonia.entities.autovalue.VehicleRecord;
import com.dranonia.entities.autovalue.VehicleRecordOperation;
import com.dranonia.entities.common.FullUserRecord;
import com.dranonia.entities.common.type.VehicleRecordType;
import com.dranonia.tormerex.account.DranoniaAccountManager;
import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Calendar;
import java.util.Date;

/**
 * QuickAddRecord ViewModel that creates and saves a service record for a dashboard event.
 */
public class QuickAddEventRecordViewModel extends QuickAddRecordViewModel {

    public final DranoniaAccountManager accountManager;
    public final VehicleRepo vehicleRepo;
    /**
     * Set by the first init call; every later call returns early, so the stored vehicle, event and
     * odometer are not reset.
     */
    public boolean initialized;

    public DashboardEvent dashboardEvent;

    public QuickAddEventRecordViewModel(@NotNull DranoniaAccountManager accountManager,
                                    @NotNull VehicleRepo vehicleRepo) {
        super();

        this.accountManager = accountManager;
        this.vehicleRepo = vehicleRepo;
    }

    public DashboardEvent getDashboardEvent() {
        return dashboardEvent;
    }

    public void init(@NotNull Vehicle vehicle, @NotNull DashboardEvent dashboardEvent, Bundle savedInstanceState) {
        if(initialized) {
            return;
        }

        initialized = true;
        initialize(vehicle, savedInstanceState);
        // dashboardEvent is assigned only after initialize returns, so on the first call it is
        // still null while initialize runs.
        this.dashboardEvent = dashboardEvent;

        // set default Odometer 1 year before
        final int defaultOdometer = Calendar.getInstance().get(Calendar.YEAR) - 1;  // odometer = this year - 1
        setOdometer(defaultOdometer);
    }

    public VehicleRecord createDefaultRecord() {
        // Reads whatever the relays hold at this moment. An absent date becomes null through
        // orNull, which createAndSaveRecord accepts.
        final var dateInput = getDateRelay().getValue().getInput();
        final var odometerInput= getOdometerRelay().getValue().getInput();

        return createAndSaveRecord(dateInput.orNull(), odometerInput);
    }

    @Nullable
    private VehicleRecord createAndSaveRecord(@Nullable Date date, int odometer) {
        final var recordOp = getDashboardEvent().type().getRecordOperation();
        // Event types without a record operation produce no record and start no save; callers then
        // get null.
        if (recordOp == null) {
            return null;
        }
        final var recordOperation = recordOp.withRecordId(vehicle.id());

        final FullUserRecord record = new FullUserRecord(
                vehicle.id(),
                VehicleRecordType.service,
                date,
                odometer,
                null,
                new VehicleRecordOperation[]{recordOperation},
                null,
                Calendar.getInstance().getTime(),
                true,
                ServiceProviderType.UNKNOWN.name()
        );

        // The save is subscribed on the io scheduler and observed on the main thread. Its
        // disposable is tracked in the account manager's disposables rather than in this view
        // model.
        final var disposable = vehicleRepo
                .createUserRecord(vehicle.id(), record, dashboardEvent.type())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
        accountManager.getDisposables().add(disposable);
        // Returned immediately, before the asynchronous save finishes, so the result says nothing
        // about whether the save succeeded.
        return record.userRecord;
    }

    /**
     * Creates a Record with date and Odometer corresponding to the relevant interval
     * before today e.g. If the Tire Rotation interval is before 6 months,
     * then the Record is created with date (today - 7 months) and Odometer at (today - 7 months)
     * */
    @Nullable
    public VehicleRecord createRecordForPreviousInterval() {
        final var calendarAdd = Calendar.getInstance();
        // create record a month before current interval (current = dashboardEvent interval)
        calendarAdd.add(Calendar.MONTH, -dashboardEvent.getIntervalMonths() - 1);

        final Date date = calendarAdd.getTime();
        final int odometer = vehicle.calculateMilesRemaining(date);
        return createAndSaveRecord(date, odometer);
    }
}
