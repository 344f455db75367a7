/*
 * Lets the user pick a tire count from one to four using four views that behave as a single-choice
 * group. The initial selection comes from the activity-shared TireAddInfoViewModel: the tire set's
 * count is used first, and remainingTires is the fallback. Every selection, including that
 * restore, clears the other views, calls enableAndAdvance and reports the count through
 * selectTiresNumber. Accessibility delegates make each view announce itself as a button.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.addinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.lifecycle.ViewModelProvider
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.TireNumberBinding
import com.dranonia.tormerex.feature.common.view.base.BaseFragment

class TireNumberFragment : BaseFragment() {

    companion object

    /**
     * Fetched in onViewCreated from the activity scope, and onStart relies on that having run
     * first.
     */
    private lateinit var viewModel: TireAddInfoViewModel
    private lateinit var binding: TireNumberBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TireNumberBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        viewModel.trackScreenView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel = ViewModelProvider(requireActivity()).get(TireAddInfoViewModel::class.java)

        // A non-zero count must be between 1 and 4, because the !! throws for any other value.
        // When the count is 0, a positive remainingTires is used instead. A value such as 5 maps
        // to no view and leaves nothing selected.
        val tireCount = viewModel.tireSet.numberOfTires()
        if(tireCount != 0){
            val tireView = getTireViewByNumber(tireCount)!!
            selectTireView(tireView)
        } else {
            if(viewModel.remainingTires > 0)
                getTireViewByNumber(viewModel.remainingTires)?.let { selectTireView(it) }
        }

        binding.oneTire.setOnClickListener { selectTireView(binding.oneTire) }
        binding.twoTires.setOnClickListener { selectTireView(binding.twoTires) }
        binding.threeTires.setOnClickListener { selectTireView(binding.threeTires) }
        binding.fourTires.setOnClickListener { selectTireView(binding.fourTires) }
        setAccessibilityDelegates()
    }

    /**
     * All four delegates do the same thing: they set the Button class name on the node info, so
     * accessibility services treat the views as buttons.
     */
    fun setAccessibilityDelegates() {
        ViewCompat.setAccessibilityDelegate(binding.oneTire, OneTireAccessibilityDelegate())
        ViewCompat.setAccessibilityDelegate(binding.twoTires, TwoTiresAccessibilityDelegate())
        ViewCompat.setAccessibilityDelegate(binding.threeTires, ThreeTiresAccessibilityDelegate())
        ViewCompat.setAccessibilityDelegate(binding.fourTires, FourTiresAccessibilityDelegate())
    }

    fun deselectAllTireViews(){
        binding.oneTire.isSelected = false
        binding.twoTires.isSelected = false
        binding.threeTires.isSelected = false
        binding.fourTires.isSelected = false
    }

    /**
     * Deselecting all views first leaves exactly one selected. The count comes from the view id,
     * so any view other than the four gives 0.
     */
    fun selectTireView(tireView: View){
        deselectAllTireViews()
        tireView.isSelected = true
        viewModel.enableAndAdvance()
        viewModel.selectTiresNumber(getTireCountForView(tireView))
    }

    /**
     * The default initialization runs first so the standard node data is kept, and only the class
     * name is overridden.
     */
    private class OneTireAccessibilityDelegate : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.setClassName(Button::class.java.name)
        }
    }

    private class TwoTiresAccessibilityDelegate : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.setClassName(Button::class.java.name)
        }
    }

    private class ThreeTiresAccessibilityDelegate : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.setClassName(Button::class.java.name)
        }
    }

    private class FourTiresAccessibilityDelegate : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.setClassName(Button::class.java.name)
        }
    }

    /**
     * The inverse of getTireViewByNumber, with 0 for an unknown id.
     */
    fun getTireCountForView(view: View): Int{
        return when(view.id){
            R.id.oneTire -> 1
            R.id.twoTires -> 2
            R.id.threeTires -> 3
            R.id.fourTires -> 4
            else -> 0
        }
    }

    /**
     * Returns null for any number outside 1 to 4, so callers must handle null.
     */
    fun getTireViewByNumber(tireNumber: Int): View?{
        return when(tireNumber){
            1 -> binding.oneTire
            2 -> binding.twoTires
            3 -> binding.threeTires
            4 -> binding.fourTires
            else -> null
        }
    }
}
