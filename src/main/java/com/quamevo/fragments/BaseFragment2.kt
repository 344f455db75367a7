package com.quamevo.fragments

import androidx.fragment.app.Fragment
import com.dranonia.util.resources.CanadianResources
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
open class BaseFragment2 : Fragment(), TraceFieldInterface {

    /**
     * Lazy because requireActivity throws before the fragment is attached, so first access must
     * come after attachment.
     */
    val canadianResources: CanadianResources by lazy {
        CanadianResources(
            requireActivity()
        )
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

}
