/*
 * Drives a tire-check screen for one vehicle and tire set. `loadTireData` stores its arguments
 * once, then watches the vehicle's favorite-or-recent shop and its tire-warranty dashboard event.
 * Each shop emission rebuilds the category list and pushes a fresh `CheckTiresUiModel` into
 * `uiModelRelay`. `handleTireChecked` must run after `loadTireData`, because it reads the lateinit
 * `vehicle` and `tireSet` to enqueue a `TireSetCheckedJob`. That job's statuses and failures
 * update `jobStatusRelay` and `errorRelay`, and `emitRequestsStatus` merges the latest of both
 * into the model that `requestsStatusStream` exposes.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.checktires

import androidx.lifecycle.ViewModel
import androidx.lifecycle.compositeDisposable
import com.birbit.android.jobqueue.JobManager
import com.dranonia.database.util.VehicleStore
import com.dranonia.entities.autovalue.ServiceShop
import com.dranonia.entities.autovalue.TireSet
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.common.type.DashboardEventType
import com.dranonia.local_jcenter_dependencies.main.arrow.optional.Optional
import com.dranonia.tormerex.R
import com.dranonia.tormerex.analytics.CarCareTrackingHelper
import com.dranonia.tormerex.feature.common.uimodel.RequestsStatusUiModel
import com.dranonia.tormerex.feature.util.ContextHelper
import com.dranonia.tormerex.feature.util.schedulers.BaseSchedulerProvider
import com.dranonia.tormerex.network.job.TireSetCheckedJob
import com.dranonia.tormerex.network.job.util.JobManagerOnSubscribe
import com.dranonia.tormerex.network.job.util.JobStatus
import com.dranonia.tormerex.util.StringResolver
import com.dranonia.util.region.Region
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class CheckTiresViewModel(
	private val rxDbHelper: VehicleStore,
	private val jobManager: JobManager,
	private val resourceProvider: ContextHelper,
	private val carCareTrackingHelper: CarCareTrackingHelper,
	private val baseSchedulerProvider: BaseSchedulerProvider,
	private val stringsProvider: StringResolver
) : ViewModel() {


	/**
	 * Set on the first `loadTireData` call, so later calls, even with different arguments, add no
	 * new subscriptions and keep the first vehicle, tire set and region.
	 */
	private var started = false

	/**
	 * Assigned only in `loadTireData`; reading `vehicle` or `tireSet` before that, as
	 * `handleTireChecked` does, throws `UninitializedPropertyAccessException`.
	 */
	private lateinit var vehicle: Vehicle

	private lateinit var tireSet: TireSet

	private lateinit var region: Region

	/**
	 * Stays false until the warranty event emits, and returns to false when that event is absent
	 * or its alert is not checked.
	 */
	var hasTireWarranty: Boolean = false
		private set

	/**
	 * Both status relays start with a value, which is what keeps the `!!` reads in
	 * `emitRequestsStatus` from failing.
	 */
	private val jobStatusRelay: BehaviorRelay<JobStatus> = BehaviorRelay.createDefault(JobStatus.ofIdle())
	private val errorRelay: BehaviorRelay<Optional<Throwable>> = BehaviorRelay.createDefault(Optional.absent())
	/**
	 * No default value, so subscribers to either stream receive nothing until the first accept.
	 */
	private val uiModelRelay: BehaviorRelay<CheckTiresUiModel> = BehaviorRelay.create()
	private val requestsStatusRelay: BehaviorRelay<RequestsStatusUiModel> = BehaviorRelay.create()


	fun loadTireData(vehicle: Vehicle, tireSet: TireSet, region: Region) {
		if (started) return else started = true
		this.vehicle = vehicle
		this.tireSet = tireSet
		this.region = region

		compositeDisposable.add(
			rxDbHelper.observeFavoriteOrRecentShop(vehicle.id())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
					{ optional ->
						val shop = optional.orNull()
						// The whole list is rebuilt on every shop emission, so a changed or
						// removed shop replaces the last entry and the tire set entry is rebuilt
						// alongside it.
						val categorizedTires = buildCategories(tireSet, shop)
						this.uiModelRelay.accept(
							CheckTiresUiModel(
								categorizedTires,
								shop
							)
						)
					},
					Timber::e
				)
		)

		compositeDisposable.add(
			rxDbHelper.observeDashboardEvent(vehicle.id(), DashboardEventType.TIR_WTY)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
					{ optional ->
						val event = optional.orNull()
						// A null event and an unchecked alert both give false.
						this.hasTireWarranty = event?.isAlertChecked ?: false
					},
					Timber::e
				)
		)
	}

	fun clearOptionalError() {
		// Only resets the stored error and emits nothing; the next `emitRequestsStatus` call
		// publishes a model with a null error.
		errorRelay.accept(Optional.absent())
	}

	private fun publishError(throwable: Throwable) {
		Timber.d("publishError(): " + throwable.javaClass.getSimpleName())
		// The job status is set to an error before the error relay, so the status model built just
		// after shows no progress and carries this throwable.
		jobStatusRelay.accept(JobStatus.ofError(throwable))
		errorRelay.accept(Optional.of(throwable))
		emitRequestsStatus()
	}

	fun emitRequestsStatus() {
		// Reads the latest value of each relay, so the model reflects whichever of
		// `publishJobStatus` or `publishError` ran last.
		val jobStatus = jobStatusRelay.value!!
		val statusUiModel = RequestsStatusUiModel(
			showProgress = jobStatus.isRunning,
			error = errorRelay.value!!.orNull(),
			jobProgress = jobStatus.progress
		)
		requestsStatusRelay.accept(statusUiModel)
	}

	private fun publishJobStatus(jobStatus: JobStatus) {
		Timber.d("publishJobStatus(): $jobStatus")
		// Only errored statuses overwrite the stored error. A later running or finished status
		// keeps showing the earlier error until `clearOptionalError` is called.
		if (jobStatus.hasError()) {
			errorRelay.accept(Optional.of(jobStatus.error))
		}
		jobStatusRelay.accept(jobStatus)

		emitRequestsStatus()
	}

	/**
	 * Always returns six entries in a fixed order: the tire info header, then tread wear, damage,
	 * tire age and unusual wear groups, then the shop footer. The footer is added even when
	 * `serviceShop` is null.
	 */
	fun buildCategories(tireSet: TireSet, serviceShop: ServiceShop?): List<ExpandableCategory<Subcategory>> {
		val categorizedTires = mutableListOf<ExpandableCategory<Subcategory>>()

		val treadTiresSubcategoryList = mutableListOf<Subcategory>()
		treadTiresSubcategoryList.add(
			Subcategory(
				titleId = stringsProvider.getStringId(R.string.quarter_test),
				subtitleId = stringsProvider.getStringId(R.string.quarter_test_desc),
				imgRes = R.drawable.ic_quarter
			)
		)
		treadTiresSubcategoryList.add(
			Subcategory(
				titleId = stringsProvider.getStringId(R.string.penny_test),
				subtitleId = R.string.penny_test_desc,
				imgRes = R.drawable.ic_penny
			)
		)
		treadTiresSubcategoryList.add(
			Subcategory(
				titleId = R.string.tread_wear_indicator,
				subtitleId = R.string.tread_wear_indicator_desc,
				imgRes = R.drawable.ic_wear_indicators
			)
		)

		val damageSubcategoryList = mutableListOf<Subcategory>()
		damageSubcategoryList.add(
			Subcategory(
				titleId = R.string.bulging_bubbles,
				subtitleId = R.string.bulging_bubbles_desc,
				imgRes = R.drawable.ic_bulge
			)
		)
		// With no `imgRes` this row has a null image, unlike the first row of the same group.
		damageSubcategoryList.add(
			Subcategory(
				titleId = R.string.cuts,
				subtitleId = R.string.cuts_desc
			)
		)

		val tiresAgeSubcategoryList = mutableListOf<Subcategory>()
		tiresAgeSubcategoryList.add(
			Subcategory(
				titleId = R.string.dry_rot,
				subtitleId = R.string.dry_rot_desc,
				imgRes = R.drawable.ic_cracking
			)
		)
		tiresAgeSubcategoryList.add(
			Subcategory(
				titleId = R.string.older_tires,
				subtitleId = R.string.older_tires_desc
			)
		)

		val unusualWearSubcategoryList = mutableListOf<Subcategory>()
		unusualWearSubcategoryList.add(
			Subcategory(
				titleId = R.string.uneven_wear,
				subtitleId = R.string.uneven_wear_desc,
				imgRes = R.drawable.ic_unusual
			)
		)
		unusualWearSubcategoryList.add(
			Subcategory(
				titleId = R.string.cupping,
				subtitleId = R.string.cupping_desc
			)
		)

		categorizedTires.add(ExpandableCategory(tireSet))

		categorizedTires.add(
			ExpandableCategory(
				resourceProvider.getString(R.string.tread_wear),
				resourceProvider.getString(R.string.tread_wear_desc),
				treadTiresSubcategoryList
			)
		)
		categorizedTires.add(
			ExpandableCategory(
				resourceProvider.getString(R.string.damage),
				resourceProvider.getString(R.string.damage_desc),
				damageSubcategoryList
			)
		)
		categorizedTires.add(
			ExpandableCategory(
				resourceProvider.getString(R.string.tires_age),
				resourceProvider.getString(R.string.tire_age_desc),
				tiresAgeSubcategoryList
			)
		)
		categorizedTires.add(
			ExpandableCategory(
				resourceProvider.getString(R.string.unusual_wear),
				resourceProvider.getString(R.string.unusual_wear_desc),
				unusualWearSubcategoryList
			)
		)
		// A null shop still produces a `SHOP_INFO` entry, whose binding then hides the shop name.
		categorizedTires.add(ExpandableCategory(serviceShop))

		return categorizedTires
	}

	fun requestsStatusStream(): Observable<RequestsStatusUiModel> {
		// Consecutive models that are equal by `equals` are dropped. For example, two identical
		// running statuses in a row reach the view only once.
		return requestsStatusRelay
			.distinctUntilChanged()
			.doOnNext { Timber.d("Emitting requestsStatusModel $it") }
	}

	fun uiModelStream(): Observable<CheckTiresUiModel> {
		return uiModelRelay
			.distinctUntilChanged()
			.doOnNext { Timber.d("Emitting uiModel $it") }
	}

	fun handleTireChecked() {
		// Tracked before the job is enqueued, so it is recorded whatever the job's outcome.
		carCareTrackingHelper.trackEvent("CheckedTires", "Check Tires", "Dashboard")
		// Each `JobStatus` emitted on the UI scheduler goes through `publishJobStatus`, and a
		// terminal stream error goes through `publishError`. The subscription lives in
		// `compositeDisposable` with the load subscriptions.
		compositeDisposable.add(
			JobManagerOnSubscribe.create(jobManager, TireSetCheckedJob(vehicle.id(), tireSet.serverId()))
                .subscribeOn(baseSchedulerProvider.io())
                .observeOn(baseSchedulerProvider.ui())
                .subscribe(
                    { this.publishJobStatus(it) },
                    { this.publishError(it) })
		)
	}
}
