/*
 * Lists the TINs of one tire set for a vehicle, opens an editor when one is clicked, and queues an
 * edit job to remove one after the user confirms. The tire set arrives as an intent extra and is
 * shown at once through the adapter. Each onStart then subscribes to the local repository by the
 * set's local id and replaces both the field and the adapter data with what it loads. A Compose
 * loading flag drives the progress indicator: it is set in onCreate and cleared when a result
 * arrives.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.dranonia.entities.autovalue.TireSet
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.ActivityRecyclerViewBinding
import com.dranonia.tormerex.feature.common.view.dialog.ConfirmDialog
import com.dranonia.tormerex.feature.util.ViewUtils
import com.dranonia.tormerex.feature.util.setupVerticalList
import com.dranonia.tormerex.feature.vehiclesummary.common.BaseVehicleActivity
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.edit.GloveboxEditActivity
import com.dranonia.tormerex.network.job.TireSetCreateEditJob
import com.quamevo.fragments.CarfoxCircularProgress
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 *  Activity having a [RecyclerView] to show the TINs of the current car [TireSet].
 *  Clicking one of them opens its editor; deleting one asks for a confirmation first.
 *
 *  @see [BaseVehicleActivity] for the boilerplate code
 */


class TireTINsActivity : BaseVehicleActivity() {

  /**
   * This is resolved only on the first get(), which onStart calls.
   */
  @javax.inject.Inject
  lateinit var tireLocalDataSource: dagger.Lazy<com.dranonia.database.datamodel.TireSetRepository>
  //
  // Public Class area
  //
  companion object {

    // The tire set is added under the key that onCreate reads back with !!, so the activity must
    // be started through this intent.
    fun newIntent(context: Context, vehicle: Vehicle, tireSet: TireSet): Intent {
      return GloveboxEditActivity.createIntent(context, TireTINsActivity::class.java, vehicle)
        .apply { putExtra("extra_tire_set", tireSet as android.os.Parcelable) }
    }
  }

  //
  // Internal Class area
  //
  private val binding by lazy { ActivityRecyclerViewBinding.inflate(layoutInflater) }
  /**
   * Because isLoading delegates to this state, writing it recomposes the progress content set in
   * onCreate.
   */
  private val loadingState = mutableStateOf(false)
  private var isLoading by loadingState

  private lateinit var tireSet: TireSet

  private lateinit var recyclerAdapter: TireTINsAdapter

  /**
   * The adapter passes the clicked TIN's tag, which is forwarded to the value editor as a TIN
   * edit.
   */
  private val onTinClicked = { letterTag: String? ->
    startActivity(
        TireDetailsValueEditActivity.newIntent(
            this,
            vehicle,
            tireSet,
            TireDetailsValueEditActivity.TireEditableType.TIN,
            letterTag
        )
    )
  }

  /**
   * The pair's first item fills the confirmation message, and its second is the tag that gets
   * removed.
   */
  private val onDeleteTinRequested: (Pair<String?, String?>) -> Unit = { tinPair ->
    ConfirmDialog.newInstanceWithMessage(
        getString(R.string.msg_confirm_delete_tin, tinPair.first), R.string.title_are_you_sure
    )
      .setNegativeButton(R.string.btn_cancel)
      .setPositiveButton(R.string.btn_delete)
      .setPositiveAction {
        // Remove the tagged TIN (and its separator) from the set's TINs, then send the edit job
        val letterTag = tinPair.second
        // Removes the first TIN equal to the tag, with its separator. For example, "A;B;C" with
        // tag "B" gives "A;C". A null TINs() gives null tireTINs.
        val tireTINs = tireSet.TINs()?.split(";")?.toMutableList()?.let {
          // When the tag is null, the list is joined back unchanged, so the job receives the same
          // TINs string.
          if (letterTag != null) it.remove(letterTag)
          it.joinToString(";")
        }
        Timber.d("onConfirmDeleteTin: $letterTag -> tireTINs=$tireTINs")

        // The job is queued in the background with both the current set and the edited one, and
        // the confirm action returns without waiting for it.
        jobManager.addJobInBackground(
            TireSetCreateEditJob(
                vehicle.id(),
                tireSet,
                tireSet.withSize(tireTINs),
                true
            )
        )
      }
      .addTo(this)
  }

  /**
   * This holds the onStart subscription, which onStop disposes, so each start–stop cycle owns one
   * subscription.
   */
  private var disposable: Disposable? = null

  //
  // Process Lifecycle API
  //
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.root)

    tireSet = intent.getParcelableExtra("extra_tire_set")!!

    Timber.d("onCreate: vehicle=${vehicle.id()} & tireSet TINs=${tireSet.TINs()}")

    // The indicator reads isLoading inside composition, so later writes to loadingState show or
    // hide it.
    binding.carfoxProgressBar.setContent {
      CarfoxCircularProgress(
          modifier = Modifier,
          isVisible = isLoading
      )
    }

    recyclerAdapter = TireTINsAdapter(tireSet, onTinClicked, onDeleteTinRequested)

    binding.recyclerView.run {
      setupVerticalList()
      adapter = recyclerAdapter
    }

    // Pull-to-refresh is turned off, so the list changes only through the repository subscription.
    binding.swipeRefreshLayout.run {
      isEnabled = false
      isRefreshing = false
    }

    // The indicator stays visible until showTireSet handles the first result.
    isLoading = true
  }

  override fun onVehicleReady(vehicle: Vehicle) {}

  /**
   * The toolbar home button closes the activity directly.
   */
  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == android.R.id.home) {
      finish()
      return true
    }
    return super.onOptionsItemSelected(item)
  }

  /**
   * The query runs on the io scheduler and delivers on the main thread, and errors are only
   * logged.
   */
  override fun onStart() {
    super.onStart()
    val observable =
      tireLocalDataSource.get().getTireSetOptional(tireSet.localId())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
    // orNull() turns an empty Optional into null, which showTireSet treats as a missing tire set.
    disposable = observable.subscribe({ showTireSet(it.orNull()) }, { Timber.e(it) })
  }

  override fun onStop() {
    disposable?.dispose()
    super.onStop()
  }


  /**
   * A loaded set replaces the field and the adapter data, while a null one shows a long toast and
   * closes the activity.
   */
  private fun showTireSet(tireSet: TireSet?) {
    isLoading = false
    tireSet?.let {
      this.tireSet = it
      recyclerAdapter.updateTireSet(it)
    } ?: run {
      ViewUtils.makeToast(this, R.string.msg_vehicle_out_of_synch, Toast.LENGTH_LONG)
      finish()
    }
  }
}
