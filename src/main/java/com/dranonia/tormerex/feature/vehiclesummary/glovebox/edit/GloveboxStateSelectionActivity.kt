/*
 * Lets the user pick a state code for a vehicle from a searchable list and sends a changed value
 * to the remote vehicle record. onCreate takes the current code from the first element of
 * vehicle.splitHistory and passes it, with any saved bundle, to StateSelectionAdapter. The adapter
 * owns the selection and the filter text and writes both into the bundle. The options menu
 * connects a SearchView to that filter. submit compares the adapter's selection with the original
 * code, then either just finishes, asks before discarding, or joins the new code with the stored
 * second element and launches the remote update.
 */
package com.dranonia.tormerex.feature.vehiclesummary.glovebox.edit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import com.dranonia.CarCareNetwork.api.voltron.send.RemoteUpdateVehicleData
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.ActivityGloveboxSelectionBinding
import com.dranonia.tormerex.feature.common.view.dialog.ConfirmDialog
import com.dranonia.tormerex.feature.util.setupVerticalList
import kotlinx.coroutines.launch
import timber.log.Timber

class GloveboxStateSelectionActivity : GloveboxEditActivity() {
    // Region private
    private lateinit var binding: ActivityGloveboxSelectionBinding
    private lateinit var recyclerAdapter: StateSelectionAdapter
    private var originalStateCode: String? = null

    // Endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGloveboxSelectionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // This is the baseline that submit compares against; when splitHistory returns null it
        // stays null, so any non-null selection counts as a change.
        originalStateCode = vehicle.splitHistory(remoteConfig.get())?.first

        // The saved bundle lets the adapter restore the previous selection and filter after the
        // activity is recreated.
        recyclerAdapter = StateSelectionAdapter(this, savedInstanceState, originalStateCode)
        binding.recyclerView.setupVerticalList()
        binding.recyclerView.adapter = recyclerAdapter

        setupActionBar()
    }

    override fun submit(andSubmit: Boolean) {
        val selectedStateCode = recyclerAdapter.selectedState?.code()
        Timber.d("checkAllValues: selectedStateCode=$selectedStateCode & andSubmit=$andSubmit")

        // TextUtils.equals treats two nulls as equal, so having no original code and no selection
        // also just finishes.
        if (TextUtils.equals(originalStateCode, selectedStateCode)) {
            // nothing changed -> navigate
            Timber.d("checkAllValues: NOTHING changed -> navigate")
            finish()
            return
        }
        // When andSubmit is false the user is leaving without saving, and the dialog's positive
        // action drops the change.
        if (!andSubmit) {
            // show discard warning
            ConfirmDialog.newInstance(R.string.label_discard_changes)
                .setPositiveAction { finishActivity() }
                .addTo(this)
            return
        }


        // If the selection is null while an original code exists, no update is sent and the
        // activity still finishes.
        selectedStateCode?.let { stateCode ->
            val selectedCity = vehicle.splitHistory(remoteConfig.get())?.second

            val licensePlateAndState =
                Vehicle.joinWithSeparator(remoteConfig.get(), stateCode, selectedCity)

            // The update runs in the account manager's scope, and finish() below runs immediately
            // without waiting for its result.
            dranoniaAccountManager.coroutineScope.launch {
                vehicleViewModel.updateRemoteVehicle(
                    vehicle.id(),
                    RemoteUpdateVehicleData(licensePlateAndState = licensePlateAndState)
                )
            }
        }
        finish()
    }

    private fun finishActivity() {
        finish()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Clearing first prevents duplicate items when the menu is created again.
        menu.clear()
        inflateActionButtonMenu(menu, R.menu.menu_search_and_save, R.id.menu_save, R.string.btn_save)

        val searchViewItem = menu.findItem(R.id.menu_search)
        val searchView = searchViewItem.actionView as SearchView

        searchView.queryHint =
            HtmlCompat.fromHtml("<font color = #ffffff>${resources.getString(R.string.title_action_search)}</font>", 0)
        Timber.d("onCreateOptionsMenu: filter=${recyclerAdapter.filter}")

        // A non-empty filter restored from saved state expands the search field so the active
        // query stays visible.
        if (recyclerAdapter.filter.isNotEmpty()) {
            searchViewItem.expandActionView()
        }

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String?): Boolean {
                Timber.d("onQueryTextChange: newText=$newText")
                // The query is lowercased before filtering, and a null query becomes an empty
                // string, which clears the filter.
                recyclerAdapter.applyFilter(newText?.lowercase() ?: "")
                return true
            }

            // Returning false leaves submit handling to the SearchView's default behaviour.
            override fun onQueryTextSubmit(query: String?): Boolean = false
        })

        if (recyclerAdapter.filter.isNotEmpty()) {
            // The listener is already set at this point, so setting the text also calls
            // onQueryTextChange and reapplies the filter.
            searchView.setQuery(recyclerAdapter.filter, false)
        }

        // The delegate makes accessibility services announce the save action view as a button.
        menu.findItem(R.id.menu_save).actionView?.let { view ->
            ViewCompat.setAccessibilityDelegate(view, GloveboxStateAccessibilityDelegate())

            val button = view.findViewById<TextView>(R.id.actionBtn)
            button.setTextColor(ContextCompat.getColor(button.context, R.color.txt_skip_button))
        }
        return true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // This guard avoids an UninitializedPropertyAccessException if the adapter was never
        // assigned.
        if (::recyclerAdapter.isInitialized) {
            recyclerAdapter.saveState(outState)
        }
        super.onSaveInstanceState(outState)
    }

    companion object {
        fun createIntent(context: Context, vehicle: Vehicle): Intent =
            GloveboxEditActivity.createIntent(context, GloveboxStateSelectionActivity::class.java, vehicle)
    }
}
