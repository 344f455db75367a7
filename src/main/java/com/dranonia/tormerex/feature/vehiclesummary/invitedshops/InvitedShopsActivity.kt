/*
 * Shows the service shops invited for one vehicle, and lets the user invite more by opening the
 * find-shops screen. onCreate reads the vehicle from the launching intent and sets up the list. It
 * then collects the view model's shops flow for that vehicle's id. Each emission switches between
 * the empty-state layout and the list, and non-empty lists are handed to the adapter.
 */
package com.dranonia.tormerex.feature.vehiclesummary.invitedshops

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.dranonia.entities.kotlin.Vehicle
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.InvitedShopsBinding
import com.dranonia.tormerex.feature.common.view.base.BaseUserActivity
import com.dranonia.tormerex.feature.util.ViewUtils
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.findshops.FindShopsActivity
import com.dranonia.util.view.AdjustmentEdge
import com.dranonia.util.view.ViewMarginHelper
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

class InvitedShopsActivity : BaseUserActivity() {
    /**
     * Created lazily on first access, which happens in onCreate when the shops flow is requested.
     */
    val viewModel: InvitedShopsViewModel by viewModels { viewModelFactory }
    /**
     * Assigned in onCreate from the intent extra and read later by startFindShops for the invite
     * intent.
     */
    private lateinit var vehicle: Vehicle
    private lateinit var binding: InvitedShopsBinding
    private lateinit var recyclerAdapter: InvitedShopsAdapter

    /**
     * Hides the soft keyboard first, then opens the find-shops screen in invite mode, tagged with
     * the "Invite Shop" source label.
     */
    fun startFindShops() {
        ViewUtils.hideKeyboardForActivity(this)
        val findShopsIntent = FindShopsActivity.createInviteIntent(this, vehicle, source = "Invite Shop")
        startActivity(findShopsIntent)
    }

    /**
     * Fills the four reason rows of the empty-state layout; getText keeps any styling in the
     * string resources.
     */
    fun populateReasons() {
        binding.emptyInvitedShopsLayout.reasonOne.reasonText.text = resources.getText(R.string.invite_shop_reason_one)
        binding.emptyInvitedShopsLayout.reasonTwo.reasonText.text = resources.getText(R.string.invite_shop_reason_two)
        binding.emptyInvitedShopsLayout.reasonThree.reasonText.text = resources.getText(R.string.invite_shop_reason_three)
        binding.emptyInvitedShopsLayout.reasonFour.reasonText.text = resources.getText(R.string.invite_shop_reason_four)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = InvitedShopsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.inviteShopBtn.setOnClickListener { startFindShops() }
        ViewMarginHelper.adjust(binding.inviteShopBtn, AdjustmentEdge.MARGIN_BOTTOM)

        // API 33 and up uses the typed overload, older versions use the deprecated untyped one.
        // The !! throws if the "vehicle" extra is missing, so the activity has to be started
        // through createIntent.
        val autoVehicle: com.dranonia.entities.autovalue.Vehicle = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("vehicle", com.dranonia.entities.autovalue.Vehicle::class.java)
        } else {
            @Suppress("DEPRECATION")
                intent.getParcelableExtra("vehicle")
        }!!
        // The converted vehicle supplies the id for the flow and the data for the invite intent,
        // while the adapter keeps the parcelable form.
        vehicle = Vehicle.fromAutoValue(autoVehicle)
        recyclerAdapter = InvitedShopsAdapter(autoVehicle)
        binding.invitedShopsRecyclerView.adapter = recyclerAdapter
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.invitedShopsRecyclerView.layoutManager = linearLayoutManager

        val dividerItemDecoration = DividerItemDecoration(binding.invitedShopsRecyclerView.context, LinearLayoutManager.VERTICAL)
        // If the drawable cannot be loaded, the decoration keeps its default divider.
        ResourcesCompat.getDrawable(
            /* res = */ binding.invitedShopsRecyclerView.resources,
            /* id = */ R.drawable.divider_vertical,
            /* theme = */ binding.invitedShopsRecyclerView.context.theme
        )?.let {
            dividerItemDecoration.setDrawable(it)
        }
        binding.invitedShopsRecyclerView.addItemDecoration(dividerItemDecoration)

        populateReasons()

        // Collection runs in lifecycleScope, so it stops when the activity is destroyed. If the
        // flow fails, the error is only logged, collection ends and no further updates arrive.
        viewModel
            .getInvitedShopsFlow(vehicle.id)
            .onEach {
                when {
                    // An empty list hides the list layout and shows the reasons; the adapter is
                    // left holding its previous data.
                    it.isEmpty() -> {
                        binding.emptyInvitedShopsLayout.root.visibility = View.VISIBLE
                        binding.invitedShopsLayout.visibility = View.GONE
                    }
                    else -> {
                        binding.emptyInvitedShopsLayout.root.visibility = View.GONE
                        binding.invitedShopsLayout.visibility = View.VISIBLE
                        recyclerAdapter.setInvitedShops(it)
                    }
                }
            }
            .catch { Timber.e(it) }
            .launchIn(lifecycleScope)
    }

    companion object {
        /**
         * Stores the vehicle in its parcelable form under "vehicle", the same key onCreate reads
         * back.
         */
        fun createIntent(context: Context, vehicle: Vehicle): Intent {
            return Intent(context, InvitedShopsActivity::class.java).apply {
                putExtra("vehicle", vehicle.toAutoValue() as Parcelable)
            }
        }
    }
}
