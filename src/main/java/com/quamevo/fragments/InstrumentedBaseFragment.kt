package com.quamevo.fragments

import androidx.fragment.app.Fragment
import com.dranonia.util.resources.CanadianResources
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
open class InstrumentedBaseFragment : Fragment(), TraceFieldInterface {

    /**
     * Lazy because requireActivity throws before the fragment is attached, so first access must
     * come after attachment.
     */
    val canadianResources: CanadianResources by lazy {
        CanadianResources(
            requireActivity()
        )
    }

    /**
     * The New Relic agent's trace of this fragment (the member New Relic's build plugin adds to an
     * instrumented class).
     */
    var _nr_trace: Trace? = null

    override fun _nr_setTrace(trace: Trace?) {
        _nr_trace = trace
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

}
