/*
 * Base class for bottom sheets that reapplies night mode on each resume and shows itself tagged
 * with its subclass's simple name.
 */
package com.dranonia.tormerex.feature.common.view.base

import androidx.fragment.app.FragmentActivity
import com.dranonia.util.application.applyNightMode
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base class for Bottom sheet fragments
 */

abstract class BaseBottomSheetFragment : BottomSheetDialogFragment() {

    override fun onResume() {
        super.onResume()
        requireActivity().applicationContext.applyNightMode()
    }

    fun showIn(fragmentActivity: FragmentActivity) {
        show(fragmentActivity.supportFragmentManager, javaClass.simpleName)
    }
}
