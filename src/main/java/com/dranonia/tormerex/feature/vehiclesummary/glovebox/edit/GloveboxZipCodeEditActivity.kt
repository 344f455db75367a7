/*
 * Lets the user edit the vehicle's postal code in one autocomplete field, which is prefilled from
 * the vehicle on first creation. Back, the home button and both save menu items all end in
 * checkAllValues. That method compares the trimmed input with the stored code and validates it. It
 * then closes the screen, asks whether to discard, shows an error, or sends a remote update and
 * closes. The field also gets an accessibility description that spells out the entered code, and
 * it is masked from Contentsquare capture.
 */
package com.dranonia.tormerex.feature.vehiclesummary.glovebox.edit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import androidx.activity.addCallback
import com.contentsquare.android.Contentsquare
import com.dranonia.CarCareNetwork.api.voltron.send.RemoteUpdateVehicleData
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.ActivityGloveboxEditZipcodeBinding
import com.dranonia.tormerex.feature.common.view.dialog.ConfirmDialog
import com.dranonia.tormerex.feature.util.ViewUtils
import com.dranonia.tormerex.feature.vehiclesummary.common.ZipSearchActivity
import com.dranonia.tormerex.util.Utils
import com.dranonia.util.view.AccessibilityUtils
import kotlinx.coroutines.launch
import timber.log.Timber

class GloveboxZipCodeEditActivity : ZipSearchActivity() {

  private lateinit var binding: ActivityGloveboxEditZipcodeBinding

  override fun onVehicleReady(vehicle: Vehicle) {
    //nothing to do
  }

  companion object IntentFactory {
    fun createIntent(context: Context, vehicle: Vehicle): Intent {
      return Intent(context, GloveboxZipCodeEditActivity::class.java).apply {
        putExtra("vehicle", vehicle as android.os.Parcelable)
      }
    }
  }

  /**
   * andSubmit is true for the save items and false for back and home; with false, a changed value
   * is never saved and only the discard prompt can appear.
   */
  private fun checkAllValues(andSubmit: Boolean) {
    val newValue = binding.autoCompleteZip.text.toString().trim()

    Timber.d("checkAllValues: newValue=$newValue & andSubmit=$andSubmit")

    val isSame = Utils.isSameValue(newValue, vehicle.postalCode())

    var errorMsg: CharSequence? = Utils.validateZipCode(newValue, this@GloveboxZipCodeEditActivity)
    // An empty field yields the no-zip message, which is dropped only when the vehicle had no zip
    // before, so clearing an existing code still counts as invalid.
    if (resources.getText(R.string.msg_no_zip_filled) == errorMsg) {
      // not an error if we had no zip and still have no zip
      // however do bring up the error if the zip has been removed
      if (!vehicle.hasZipCode()) {
        errorMsg = null
      }
    }

    val isValid = errorMsg == null
    if (isValid) {
      ViewUtils.clearError(binding.autoCompleteZip)
    } else if (andSubmit) {
      ViewUtils.showError(binding.autoCompleteZip, errorMsg)
    }

    // An unchanged value closes the screen even when it fails validation, checked before any save
    // logic.
    if (isSame) {
      Timber.d("checkAllValues: NOTHING changed -> navigate")
      finish()
    } else if (!andSubmit) {
      ConfirmDialog.newInstance(R.string.label_discard_changes)
          .setPositiveAction { finish() }
          .addTo(this)
    } else if (isValid) {

      // A changed, invalid value on save matches none of these branches, so the screen stays open
      // with the error shown; a valid one is launched on the account manager's scope and finish()
      // runs without waiting for the result.
      dranoniaAccountManager.coroutineScope.launch {
        vehicleViewModel.updateRemoteVehicle(
          vehicle.id(),
          RemoteUpdateVehicleData(postalCode = newValue),
        )
      }
      finish()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    binding = ActivityGloveboxEditZipcodeBinding.inflate(layoutInflater)
    setContentView(binding.root)

    setupActionBar()

    val zipCode = vehicle.postalCode()
    // Prefilling only when there is no saved state keeps restored text after recreation; the
    // cursor is placed after the last character.
    if (savedInstanceState == null && !TextUtils.isEmpty(zipCode)) {
      binding.autoCompleteZip.setText(zipCode.toString())
      binding.autoCompleteZip.setSelection(zipCode?.length ?: 0)
    }

    setupAccessibilityDelegate()

    Contentsquare.mask(binding.autoCompleteZip)

    // Back press goes through the same no-save path as the home button.
    onBackPressedDispatcher.addCallback(this) { checkAllValues(false) }
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    inflateSaveGloveboxMenu(menu) { menuItem -> onOptionsItemSelected(menuItem) }
    return true
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
    android.R.id.home -> true.also {
      ViewUtils.hideKeyboardForActivity(this)
      checkAllValues(false)
    }

    R.id.menu_save, R.id.menuItemSaveGlovebox -> true.also {
      ViewUtils.hideKeyboardForActivity(this)
      checkAllValues(true)
    }

    else -> super.onOptionsItemSelected(item)
  }

  fun setupAccessibilityDelegate() {
    with(binding.autoCompleteZip) {
      // reads the entered zip code out together with its label
      AccessibilityUtils.setAccessibilityDelegate(this) { info ->
        if (this.text.trim().isNotEmpty()) {
          // Only a non-blank field gets the label plus spelled-out code as its description; a
          // blank field keeps its default.
          info.setContentDescription("")
          info.setContentDescription(getString(R.string.label_zip_code) + Utils.spellOut(this.text.toString()))
        }
      }
    }
  }

}
