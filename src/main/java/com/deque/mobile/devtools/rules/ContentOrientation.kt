/*
 * Tests whether the app's activity locks the screen to one orientation. collectProps flags only
 * the root content view as the target and reaches the hosting activity through that view's
 * context. It stores the activity's requested orientation and whether an activity was found.
 * isApplicable limits the rule to that root view, and runRule compares the stored orientation
 * against the values that leave rotation to the user or the sensor.
 */
package com.deque.mobile.devtools.rules

import android.app.Activity
import android.content.ContextWrapper
import android.content.pm.ActivityInfo
import androidx.appcompat.app.AppCompatActivity
import com.deque.axe.android.constants.AxeImpact
import com.deque.axe.android.wrappers.AxeProps
import com.deque.mobile.devtools.AxeRule
import com.deque.mobile.devtools.extensions.AxeDevToolsView
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import org.jetbrains.annotations.NotNull

/**
 * Checks that apps view content is in the correct orientation preferred by the user
 */
@Instrumented
open class ContentOrientation :
    AxeRule(
        "WCAG 2.1",
        AxeImpact.SERIOUS.value,
        "Ensure that content displays in the orientation (portrait or landscape)" +
                " preferred by the user."
    )
{
    @NotNull
    override fun isApplicable(@NotNull props: AxeProps): Boolean {
        // Limits the rule to the root content view flagged by collectProps.
        return props.c("PropIsContentView", Boolean::class.javaObjectType)
            && super.isApplicable(props)
    }
    @NotNull
    override fun runRule(@NotNull props: AxeProps): String {

        if (super.runRule(props).isNotEmpty()) {
            return super.runRule(props)
        }
        val orient = props.c("ScreenOrientation", Int::class.javaObjectType)
        // These requested-orientation values let the user or the sensor decide. A fixed value,
        // such as SCREEN_ORIENTATION_PORTRAIT from a portrait-only activity, is not in this list
        // and yields FAIL, while SCREEN_ORIENTATION_UNSPECIFIED yields PASS.
        val allPossibleOrientations = listOf<Int>(
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED,
            ActivityInfo.SCREEN_ORIENTATION_USER,
            ActivityInfo.SCREEN_ORIENTATION_SENSOR,
            ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR,
            ActivityInfo.SCREEN_ORIENTATION_FULL_USER
        )
        // Only an orientation read from an activity is judged; otherwise the result is INCOMPLETE
        // rather than PASS or FAIL.
        return if(props.b("ScreenOrientation") != null && (props.c("IsActivityInstance", Boolean::class.javaObjectType))){
            if (allPossibleOrientations.contains(orient))
                "PASS"
            else
                "FAIL"
            }
        else{
            "INCOMPLETE"
        }
    }

    override fun collectProps(axeDevToolsView: AxeDevToolsView, @NotNull props: AxeProps) {

        if (axeDevToolsView.view.id == android.R.id.content) {
            props.put("PropIsContentView", true)
            var contextAvailable = true
            try {
                // This type check can throw NoClassDefFoundError when the AppCompat library is
                // absent at runtime. In that case the plain Activity and ContextWrapper branches
                // below are tried instead.
                contextAvailable = axeDevToolsView.view.context is AppCompatActivity
            } catch(e:NoClassDefFoundError){
                LogInstrumentation.e("Axe DevTools Android", e.localizedMessage + " at while collecting props at ScreenOrientation")
                contextAvailable = false
            }
            if(contextAvailable){
                props.put("ScreenOrientation", (axeDevToolsView.view.context as AppCompatActivity).requestedOrientation)
                props.put("IsActivityInstance", true)
                return
            } else if (axeDevToolsView.view.context is Activity){
                props.put("ScreenOrientation",(axeDevToolsView.view.context as Activity).requestedOrientation)
                props.put("IsActivityInstance",true)
            } else if (axeDevToolsView.view.context is ContextWrapper){
                putActivityProps(axeDevToolsView, props)
            } else{
                // A context that is not an activity records no orientation, so runRule reports
                // INCOMPLETE.
                props.put("IsActivityInstance", false)
            }

        }
        else{
            props.put("PropIsContentView", false)
        }
    }

    protected fun putActivityProps(axeDevToolsView: AxeDevToolsView, @NotNull props: AxeProps){
        // Only one level of baseContext is examined, so an activity hidden behind further wrappers
        // is recorded as not an activity.
        val base = (axeDevToolsView.view.context as ContextWrapper).baseContext
        var isActivity = true
        if (base is AppCompatActivity)
            props.put("ScreenOrientation", base.requestedOrientation)
        else if (base is Activity)
            props.put("ScreenOrientation", base.requestedOrientation)
        else
            isActivity = false

        props.put("IsActivityInstance", isActivity)
    }
}
