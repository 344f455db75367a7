/*
 * Holds the gas tracker state for one vehicle and runs the jobs that load, save and delete its
 * fill-ups. initialize wires database observers into vehicleRelay and fillUpsRelay, and job
 * results into jobStatusRelay and errorRelay. combineLatest over these relays builds the UI model
 * stream and the vehicle/fill-up pair stream. Write operations touch the local store or build a
 * request, then hand a job to the JobManager. Every job status passes through publishJobStatus on
 * the main thread. initialize must run before observeData, observeUiModels, getVehicle or
 * deleteFillUps, since these read fields it assigns.
 */
package com.dranonia.tormerex.feature.vehiclesummary.gastracker;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelDisposables;

import com.birbit.android.jobqueue.JobManager;
import com.dranonia.CarCareNetwork.api.receive.GasFillUpsDataVoltronItem;
import com.dranonia.CarCareNetwork.api.receive.Odometer;
import com.dranonia.CarCareNetwork.api.receive.Quantity;
import com.dranonia.database.util.VehicleStore;
import com.dranonia.entities.autovalue.GasFillUp;
import com.dranonia.entities.autovalue.Vehicle;
import com.dranonia.entities.model.VehicleMetrics;
import com.dranonia.entities.utils.EntitiesUtils;
import com.dranonia.local_jcenter_dependencies.main.arrow.optional.Optional;
import com.dranonia.tormerex.analytics.CarCareTrackingHelper;
import com.dranonia.tormerex.network.job.GasFillUpDeleteMultipleJob;
import com.dranonia.tormerex.network.job.GasFillUpManageJobKT;
import com.dranonia.tormerex.network.job.VehicleGasFillUpsJobKT;
import com.dranonia.tormerex.network.job.util.JobManagerOnSubscribe;
import com.dranonia.tormerex.network.job.util.JobStatus;
import com.jakewharton.rxrelay2.BehaviorRelay;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

import javax.inject.Inject;

import timber.log.Timber;

public class GasTrackerViewModel extends ViewModel {
  public final CompositeDisposable disposables = ViewModelDisposables.getCompositeDisposable(this);
  public final JobManager jobManager;
  public final VehicleStore database;
  /**
   * Seeded with an idle status, as errorRelay is seeded with an absent error, so the combined
   * streams can emit before any job runs or fails.
   */
  public final BehaviorRelay<JobStatus> jobStatusRelay = BehaviorRelay.createDefault(JobStatus.ofIdle());
  public final BehaviorRelay<Optional<Throwable>> errorRelay = BehaviorRelay.createDefault(Optional.absent());
  /**
   * Has no seed, so neither combined stream emits until the first fill-up list arrives.
   */
  public final BehaviorRelay<List<GasFillUp>> fillUpsRelay = BehaviorRelay.create();
  public Observable<Pair<Vehicle,List<GasFillUp>>> dataStream;
  public Observable<GasTrackerUiModel> uiModels;
  public BehaviorRelay<Vehicle> vehicleRelay;
  public final CarCareTrackingHelper carCareTrackingHelper;
  /**
   * Read and reset by the switchMap in initialize. When it is set, the next fill-up emission
   * starts a network load.
   */
  public boolean refreshRequested;

  @Inject
  public GasTrackerViewModel(JobManager jobManager, VehicleStore database, CarCareTrackingHelper carCareTrackingHelper) {
    this.jobManager = jobManager;
    this.database = database;
    this.carCareTrackingHelper = carCareTrackingHelper;
  }

  public void initialize(Vehicle vehicle, boolean forceRefresh) {
    // Only the first call takes effect. Later calls return here, even for another vehicle or with
    // forceRefresh true.
    if (vehicleRelay != null) {
      return;
    }

    refreshRequested = forceRefresh;
    vehicleRelay = BehaviorRelay.createDefault(vehicle);
    // Each fill-up list, whether from the database or re-emitted by refresh, maps either to a load
    // job or to a single idle status. switchMap disposes a load that is still running when the
    // next list arrives.
    disposables.add(fillUpsRelay
        .switchMap(gasFillUps -> {
          if (refreshRequested) {
            refreshRequested = false;
            Timber.d("doOnNext(): refreshData for vehicleId=%s", vehicle.id());
            // Uses the vehicle passed to initialize, not the latest value in vehicleRelay.
            return loadFillUps(vehicle).subscribeOn(Schedulers.io());
          }
          else {
            return Observable.just(JobStatus.ofIdle());
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::publishJobStatus, this::publishError));

    // Listen for vehicle DB updates
    disposables.add(database.observeVehicle(vehicle.id())
        .filter(Optional::isPresent)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::onVehicleLoaded, Timber::e));

    // Listen for fill-ups DB updates
    disposables.add(database.observeGasFillUps(vehicle.id())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(fillUpsRelay, Timber::e));

    // The two database subscriptions above feed vehicleRelay, through onVehicleLoaded after empty
    // Optionals are filtered out, and fillUpsRelay, which subscribes directly. A new model is
    // emitted whenever any relay changes, once all four hold a value. replay(1).autoConnect()
    // shares one upstream subscription, started by the first subscriber, and hands the last model
    // to late subscribers.
    this.uiModels = Observable.combineLatest(
            vehicleRelay,
            fillUpsRelay,
            jobStatusRelay,
            errorRelay,
            (vehicleDb, gasFillUps, lastJobStatus, optionalThrowable) -> {
              Timber.d("combineLatest() params: \n\t lastJobStatus: %s \n\t Throwable: %s ", lastJobStatus, optionalThrowable.orNull());
              Timber.d("combineLatest() params: \n\t gasFillUps: %s \n\t vehicleDb: %s ", gasFillUps, vehicleDb);
              // showProgress is true only while the latest job status reports running.
              return new GasTrackerUiModel(vehicleDb, gasFillUps, lastJobStatus.isRunning(), optionalThrowable.orNull());
            })
            .replay(1)
            .autoConnect();

    // Not shared. Each observeData subscriber gets its own combineLatest, which emits at once
    // because both behavior relays replay their current value.
    this.dataStream = Observable.combineLatest(
            vehicleRelay,
            fillUpsRelay,
            Pair::new);

    loadFillUps(vehicle);
  }

  private Observable<JobStatus> loadFillUps(Vehicle vehicle) {
    // Passes the vehicle id and metric flag to the fetch job, and returns the stream of that job's
    // statuses.
    return JobManagerOnSubscribe.create(jobManager, new VehicleGasFillUpsJobKT(vehicle.id(), vehicle.metric()));
  }

  public Observable<Pair<Vehicle, List<GasFillUp>>> observeData() {
    return dataStream.doOnNext(data -> Timber.d("Emitting data %s", data));
  }

  public Observable<GasTrackerUiModel> observeUiModels() {
    // Relies on GasTrackerUiModel.equals, so identical consecutive combinations are emitted only
    // once.
    return uiModels
        .distinctUntilChanged()
        .doOnNext(data -> Timber.d("Emitting uiModel %s", data));
  }

  private void publishJobStatus(JobStatus jobStatus) {
    Timber.d("publishJobStatus(): %s", jobStatus);
    // ERROR is the only progress value with extra handling: its error is pushed to errorRelay
    // before the status itself is recorded.
    switch (jobStatus.getProgress()) {
      case ERROR:
        publishError(jobStatus.getError());
        break;
      default:
        break;
    }

    this.jobStatusRelay.accept(jobStatus);
  }

  public Vehicle getVehicle() {
    return vehicleRelay.getValue();
  }

  public final void onVehicleLoaded(Optional<Vehicle> optionalVehicle) throws Exception {
    // get() always finds a value here, because the database stream filters on isPresent.
    vehicleRelay.accept(optionalVehicle.get());
  }

  public void refresh() {
    // Re-emitting the current list wakes the switchMap, which sees the flag and starts a load. The
    // relay must already hold a list to re-emit.
    refreshRequested = true;
    fillUpsRelay.accept(fillUpsRelay.getValue());
  }

  public void manageFillUp(Vehicle vehicle, GasFillUp gasFillUp,boolean isCreate, boolean shouldUseLiters) {
    Timber.d("manageFillUp: newFillUp=%s", gasFillUp);

    // Only creations send the partial-tank flag; edits always send false.
    boolean partialTank = isCreate ? gasFillUp.partialTank() : false;
    Quantity quantity;
    Odometer odometer;
    // Liters mode fills Quantity's second slot and Odometer's first, leaving the other slot null.
    // Otherwise the slots are swapped. For example, with quantity 40 in liters mode, the result is
    // Quantity(null, 40).
    if (shouldUseLiters) {
      quantity = new Quantity(null, gasFillUp.quantity());
      odometer = new Odometer(gasFillUp.mileage(), null);
    } else {
      quantity = new Quantity(gasFillUp.quantity(), null);
      odometer = new Odometer(null, gasFillUp.mileage());
    }

    // serverId is narrowed to int, so values outside the int range wrap.
    GasFillUpsDataVoltronItem gasFillUpsDataVoltronItem = new GasFillUpsDataVoltronItem(
            EntitiesUtils.INSTANCE.formatDateTime(gasFillUp.date()),
            null,
            gasFillUp.cost(),
            quantity,
            odometer,
            gasFillUp.missedFillUp(),
            partialTank,
            (int)gasFillUp.serverId()
    );

    // The local insert or update runs first on the io scheduler. The Long it returns becomes the
    // job's fourth constructor argument, so the job is created only after the store write.
    disposables.add(Observable.<Long>create(emitter -> emitFillUp(gasFillUp, emitter))
        .flatMap(ignore -> manageFillUpJob(vehicle, gasFillUpsDataVoltronItem, gasFillUp, isCreate, ignore))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::publishJobStatus, this::publishError));
  }

  public final void emitFillUp(GasFillUp gasFillUp, @NonNull ObservableEmitter<Long> emitter) throws Exception {
    // If the store throws, Observable.create turns the exception into onError, which reaches
    // publishError instead of starting a job.
    emitter.onNext(database.insertOrUpdateGasFillUp(gasFillUp));
  }

  public final ObservableSource<JobStatus> manageFillUpJob(Vehicle vehicle, GasFillUpsDataVoltronItem gasFillUpDataVoltronItem, GasFillUp gasFillUp, boolean isCreate, Long ignore) throws Exception {
    return JobManagerOnSubscribe.create(jobManager, new GasFillUpManageJobKT(vehicle, gasFillUpDataVoltronItem, gasFillUp, ignore, isCreate));
  }

  public void clearError() {
    // Replacing the error with absent yields a new UI model that has no error.
    errorRelay.accept(Optional.absent());
  }

  private void publishError(Throwable throwable) {
    // throwable must be non-null, since getClass() is called on it.
    Timber.d("publishError(): %s", throwable.getClass().getSimpleName());
    errorRelay.accept(Optional.of(throwable));
  }

  public void deleteFillUps(List<GasFillUp> selectedItems, Vehicle vehicle) {
    // Throws if fillUpsRelay has no list yet.
    List<Long> fillUpStartMiles = fillUpsRelay.getValue().stream().map(VehicleMetrics::getStartMiles).collect(Collectors.toList());
    List<Long> selectedFillUpStartMiles = selectedItems.stream().map(VehicleMetrics::getStartMiles).collect(Collectors.toList());
    // Compares start miles, not fill-up identity. With a current list of [100, 250], selecting
    // [100, 250] gives true and selecting [100] gives false. An empty current list always gives
    // true.
    boolean willDeleteAllFillUps = new HashSet<Long>(selectedFillUpStartMiles).containsAll(fillUpStartMiles);
    // The vehicle id comes from vehicleRelay, while the metric flag comes from the vehicle argument.
    disposables.add(JobManagerOnSubscribe.create(jobManager, new GasFillUpDeleteMultipleJob(getVehicle().id(), selectedItems, willDeleteAllFillUps, vehicle.metric()))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::publishJobStatus, this::publishError));

    // Tracked as soon as the job is handed over, whatever its outcome.
    carCareTrackingHelper.trackEvent("DeleteFuelTracker", "Gas Mileage Tracker", "GasTracker", null);
  }
}
