/*
 * Serves as the base for the feedback screens. It sets the activity title from title once the view
 * exists and reports screenName and category as a tracked state on each onStart. When the view is
 * torn down, it hides the keyboard and clears the shared disposables.
 */
package com.dranonia.tormerex.feature.sidemenu.feedback.fragment

import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.dranonia.tormerex.feature.common.view.base.BaseFragment
import com.dranonia.tormerex.feature.util.ViewUtils
import io.reactivex.disposables.CompositeDisposable

open class VehicleFeedbackFragment : BaseFragment() {

    open val title: String? = null

    open val screenName: String? = null

    open val category: String = ""

    protected val navController: NavController by lazy { findNavController() }

    protected val disposables: CompositeDisposable by lazy { createDisposables() }

    private fun createDisposables() = CompositeDisposable()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().title = title
    }

    override fun onStart() {
        super.onStart()
        carCareTrackingHelper.trackState(screenName, category)
    }

    override fun onDestroyView() {
        ViewUtils.hideKeyboardForActivity(activity)
        // clear() disposes the subscriptions but leaves the container usable, so subclasses can
        // add new ones in a later onStart.
        disposables.clear()
        super.onDestroyView()
    }

}
