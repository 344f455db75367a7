/*
 * Base for help screens whose subclasses supply a tracking category, action and activity title:
 * the title is applied once the view exists, the event is tracked on each start, and view teardown
 * hides the keyboard.
 */
package com.dranonia.tormerex.feature.sidemenu.feedback.fragment

import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.dranonia.tormerex.feature.common.view.base.BaseFragment
import com.dranonia.tormerex.feature.util.ViewUtils
import io.reactivex.disposables.CompositeDisposable

open class BaseHelpFragment : BaseFragment() {
    val compositeDisposable by lazy { CompositeDisposable() }
    val navController: NavController by lazy { findNavController() }
    open var trackingCategory: String? = null
    open val trackingAction: String = ""
    open var title: String? = null

    override fun onDestroyView() {
        ViewUtils.hideKeyboardForActivity(activity)
        // clear() disposes the current subscriptions but keeps the container usable when the view
        // is created again.
        compositeDisposable.clear()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        carCareTrackingHelper.trackEvent(trackingCategory, trackingAction)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().title = title
    }

}
