/*
 * Provides a shared base for glovebox edit screens built on BaseVehicleActivity. System back, the
 * toolbar home button and both save menu items all lead to the abstract submit(andSubmit). Save
 * passes true; back and home pass false. Subclasses decide what each value does. createIntent
 * builds the launch intent with the vehicle stored as a parcelable "vehicle" extra. Night mode is
 * reapplied each time the screen resumes.
 */
package com.dranonia.tormerex.feature.vehiclesummary.glovebox.edit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.addCallback
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.R
import com.dranonia.tormerex.feature.util.ViewUtils
import com.dranonia.tormerex.feature.vehiclesummary.common.BaseVehicleActivity
import com.dranonia.util.application.applyNightMode
import timber.log.Timber

abstract class GloveboxEditActivity : BaseVehicleActivity() {

    override fun onVehicleReady(vehicle: Vehicle) {
        // Stub
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate: vehicle=${vehicle.id()}")
        // Registered with this activity as lifecycle owner, so system back calls submit(false)
        // rather than finishing by default; leaving the screen is then up to the subclass.
        onBackPressedDispatcher.addCallback(this) {
            submit(andSubmit = false)
        }
    }

    override
    fun onCreateOptionsMenu(menu: Menu): Boolean {
        inflateSaveGloveboxMenu(menu) { onOptionsItemSelected(it) }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The keyboard is hidden before submit so it does not stay open once the screen leaves
            // or changes.
            android.R.id.home -> {
                ViewUtils.hideKeyboardForActivity(this)
                submit(false)
                true
            }
            // Both save ids take the same path.
            R.id.menu_save, R.id.menuItemSaveGlovebox -> {
                ViewUtils.hideKeyboardForActivity(this)
                submit(true)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        applicationContext.applyNightMode()
    }

    abstract fun submit(andSubmit: Boolean)

    companion object {
        fun createIntent(context: Context, cls: Class<*>, vehicle: Vehicle): Intent {
            return Intent(context, cls).apply {
                // The cast throws ClassCastException at runtime if the Vehicle instance is not
                // Parcelable.
                putExtra("vehicle", vehicle as android.os.Parcelable)
            }
        }
    }
}
