/*
 * Edits a free-text note that belongs either to the vehicle or, when a tire set is passed in the
 * intent, to that tire set. submit compares the trimmed input with the current note. Unchanged
 * input closes the screen, changed input without submit asks whether to discard, and changed input
 * with submit either returns the note to the caller or updates the vehicle remotely, then closes.
 * An Rx text-change subscription keeps a characters-left counter and is disposed in onDestroy.
 */
package com.dranonia.tormerex.feature.vehiclesummary.glovebox.edit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import com.dranonia.CarCareNetwork.api.voltron.send.RemoteUpdateVehicleData
import com.dranonia.CarCareNetwork.repository.Result
import com.dranonia.entities.autovalue.TireSet
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.ActivityGloveboxEditNotesBinding
import com.dranonia.tormerex.feature.common.view.dialog.ConfirmDialog
import com.dranonia.tormerex.feature.util.ViewUtils
import com.dranonia.tormerex.util.Utils
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.launch
import timber.log.Timber

class NotesEditActivity : GloveboxEditActivity() {

  private lateinit var binding: ActivityGloveboxEditNotesBinding

  /**
   * Null means the note belongs to the vehicle; it is read from the intent in onCreate before the
   * prefill or submit consult it.
   */
  private var tireSet: TireSet? = null
  private var disposable: Disposable? = null

  companion object IntentFactory {
    fun createIntent(context: Context, vehicle: Vehicle, tireSet: TireSet? = null): Intent {
      return Intent(context, NotesEditActivity::class.java).apply {
        putExtra("vehicle", vehicle as android.os.Parcelable)
        if (tireSet != null) {
          putExtra("extra_tire_set", tireSet as android.os.Parcelable)
        }
      }
    }
  }

  /**
   * There is no validation here, so any changed text is saved when andSubmit is true, including
   * empty text.
   */
  override fun submit(andSubmit: Boolean) {
    val newValue = binding.notesInput.text.toString().trim()

    Timber.d("checkAllValues: newValue=$newValue & andSubmit=$andSubmit")

    val curValue: String? = if (tireSet != null) tireSet!!.notes() else vehicle.notes()
    val isSame = Utils.isSameValue(newValue, curValue)

    if (isSame) {
      Timber.d("checkAllValues: NOTHING changed -> navigate")
      finish()
    } else if (!andSubmit) {
      ConfirmDialog.newInstance(R.string.label_discard_changes)
          .setPositiveAction { finish() }
          .addTo(this)
    } else {

      // In tire-set mode nothing is sent remotely; the caller receives the text under
      // "tires_notes" with RESULT_OK.
      if (tireSet != null) {
        // tire set notes go back to the caller instead of being saved on the vehicle
        val resultIntent = Intent()
        resultIntent.putExtra("tires_notes", newValue)
        setResult(Activity.RESULT_OK, resultIntent)
      } else {
        dranoniaAccountManager.coroutineScope.launch {
          val r = vehicleViewModel.updateRemoteVehicle(
            vehicle.id(),
            RemoteUpdateVehicleData(notes = newValue),
          )
          // The tracking event fires only when the remote update succeeds; finish() below does not
          // wait for it.
          if (r is Result.Success) {
            carCareTrackingHelper.trackEvent("AddNotesGlovebox", "Glovebox", "Glovebox", null)
          }
        }
      }

      finish()
    }
  }

  private fun logError(e: Throwable) {
    Timber.e(e)
  }

  private fun showMessage(s: String) {
    // The counter is computed against a limit of 2000 characters.
    ViewUtils.updateCharactersLeft(s, binding.notesCounter, 2000)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    binding = ActivityGloveboxEditNotesBinding.inflate(layoutInflater)
    setContentView(binding.root)

    setupActionBar()

    tireSet = intent.getParcelableExtra("extra_tire_set")

    with(binding) {
      // RxBinding's textChanges emits the current text on subscribe, so the counter fills at once
      // and updates again when the note is set below.
      disposable = notesInput.textChanges()
          .map { it.toString() }
          .subscribe(
            { showMessage(it) },
            { e -> logError(e) },
          )
    }

    // Prefilling only without saved state keeps text restored after recreation.
    if (savedInstanceState == null) {
      val curValue = if (tireSet != null) tireSet!!.notes() else vehicle.notes()
      binding.notesInput.setText(curValue)
      if (!curValue.isNullOrEmpty()) {
        binding.notesInput.setSelection(curValue.length)
      }
    }
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    inflateSaveGloveboxMenu(menu) { menuItem -> onOptionsItemSelected(menuItem) }
    return true
  }

  override fun onDestroy() {
    // Disposing stops counter updates from reaching a destroyed view.
    disposable?.dispose()
    super.onDestroy()
  }

}
