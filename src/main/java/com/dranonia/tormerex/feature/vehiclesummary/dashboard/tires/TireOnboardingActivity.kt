/*
 * Shows the tire onboarding pager for a vehicle and lets the user either leave or go on to add
 * tire info. onCreate wires the pager, page dots and buttons. It also queries mounted tire sets in
 * the background and keeps the first one mounted on the vehicle in selectedTire. The page callback
 * keeps the dots and buttons in step with the pager, and onClick advances or finishes. The
 * adapter's callback opens the add-info screen with that tire set, which is null if none was found
 * yet.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.viewpager2.widget.ViewPager2
import com.dranonia.database.datamodel.MountedState
import com.dranonia.database.datamodel.TireSetRepository
import javax.inject.Inject
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.common.FullTireSet
import com.dranonia.tormerex.R
import com.dranonia.tormerex.analytics.CarCareTrackingHelper
import com.dranonia.tormerex.databinding.ActivityOnboardingBinding
import com.dranonia.tormerex.feature.util.ViewUtils
import com.dranonia.tormerex.feature.vehiclesummary.common.BaseVehicleActivity
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.addinfo.TireAddInfoPreviousScreen
import com.dranonia.util.view.AdjustmentEdge
import com.dranonia.util.view.ViewMarginHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class TireOnboardingActivity : BaseVehicleActivity(), View.OnClickListener {

    private lateinit var binding: ActivityOnboardingBinding
    /**
     * Null until the query emits, and stays null if no mounted set matches; openAddInfo then
     * passes a null tire set.
     */
    private var selectedTire: FullTireSet? = null

    /**
     * The Lazy wrapper defers building the repository until get() is called in onCreate.
     */
    @Inject
    lateinit var tireLocalDataSource: dagger.Lazy<TireSetRepository>

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityOnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.rightBtn.text = getString(R.string.later_label)
        listOf(binding.onboardingNextBtn, binding.skipTextBtn, binding.rightBtn).forEach { it.setOnClickListener(this) }
        // One dot per page, so dot index i matches page position i in onPageSelected.
        ViewUtils.setPageDots(binding.dotsLayout, OnboardingPageType.entries.size)
        // onSkipListener is a property initialized at construction, so it is already set when
        // onCreate runs.
        binding.onboardingViewPager.adapter = TireOnboardingAdapter(this, onSkipListener, stringsProvider)
        binding.onboardingViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                for (i in 0 until binding.dotsLayout.childCount) {
                    binding.dotsLayout.getChildAt(i).isSelected = i == position
                }

                // Only the last page, position 3 with four entries, shows the later button in
                // place of next.
                binding.rightBtn.visibility = if (position == OnboardingPageType.entries.size - 1) View.VISIBLE else View.GONE
                binding.onboardingNextBtn.visibility = if (position == OnboardingPageType.entries.size - 1) View.GONE else View.VISIBLE
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit
            override fun onPageScrollStateChanged(state: Int) = Unit
        })

        // Keeps the matching mounted tire set, handed on when the add-info screen is opened
        disposables.add(
            tireLocalDataSource.get().getTireSetsWithRecords(vehicle.id(), MountedState.MOUNTED)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ list ->
                    selectedTire = list.firstOrNull { it.tireSet.isMountedOnVehicle() }
                }, { t -> Timber.e(t) })
        )

        // Reports the next button as a Button to accessibility services, whatever view class it
        // is.
        ViewCompat.setAccessibilityDelegate(binding.onboardingNextBtn, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.className = Button::class.java.name
            }
        })
        // Inside apply, this is MARGIN_BOTTOM, so all four controls are adjusted on the same edge.
        AdjustmentEdge.MARGIN_BOTTOM.apply {
            ViewMarginHelper.adjust(binding.skipTextBtn, this)
            ViewMarginHelper.adjust(binding.dotsLayout, this)
            ViewMarginHelper.adjust(binding.onboardingNextBtn, this)
            ViewMarginHelper.adjust(binding.rightBtn, this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes the query so its callback does not write selectedTire after the activity is
        // gone.
        disposables.clear()
    }

    override fun onVehicleReady(vehicle: Vehicle) {
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, so coming back to this screen tracks the state again.
        carCareTrackingHelper.trackState("Tire Info Onboarding PopUp", "Dashboard")
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.onboardingNextBtn -> {
                // Next is hidden on the last page, so this only advances from the pages before it.
                binding.onboardingViewPager.setCurrentItem(binding.onboardingViewPager.currentItem + 1)
            }
            // Both leave without opening the add-info screen.
            R.id.skipTextBtn, R.id.rightBtn -> {
                finish()
            }
        }
    }

    private val onSkipListener = {
        openAddInfo()
    }

    private fun openAddInfo() {
        val previousScreen: TireAddInfoPreviousScreen = TireAddInfoPreviousScreen.ONBOARDING_POPUP
        startActivity(createTireAddInfoIntent(previousScreen, selectedTire?.tireSet))
        // Finishing removes onboarding from the back stack, so back from add-info does not return
        // here.
        finish()
    }

    companion object {
        fun newIntent(context: Context, vehicle: Vehicle): Intent = Intent(context, TireOnboardingActivity::class.java).apply {
            // The cast picks the Parcelable overload of putExtra.
            putExtra("vehicle", vehicle as android.os.Parcelable)
        }
    }
}
