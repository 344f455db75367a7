/*
 * Implements an accessibility rule that checks whether the root content view's screen has a title
 * of its own. collectProps works only on the view whose id is android.R.id.content. For that view
 * it records the host activity's title, application label, simple class name and fragment count.
 * It tries AppCompatActivity first, then a plain Activity, then the base context of a
 * ContextWrapper. evaluate returns a non-empty base result first and otherwise turns these entries
 * into FAIL, INCOMPLETE or PASS. isApplicable limits the rule to views marked IsContentView.
 */
package com.deque.mobile.devtools.rules

import android.app.Activity
import android.app.Fragment
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import com.deque.axe.android.constants.AxeImpact
import com.deque.axe.android.wrappers.AxeProps
import com.deque.mobile.devtools.AxeRule
import com.deque.mobile.devtools.extensions.AxeDevToolsView
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation

@Instrumented
open class ScreenTitleRule : AxeRule(
    "WCAG 2.0",
    AxeImpact.MODERATE.value,
    "Ensure every Screen has an associated title",
) {
    /**
     * collectProps sets IsContentView to false for every view except the content root, so only
     * that view passes this check.
     */
    override fun isApplicable(props: AxeProps): Boolean =
        props.c("IsContentView", Boolean::class.javaObjectType) && super.isApplicable(props)

    /**
     * Unwraps one level of ContextWrapper and applies the same lookup order to the base context;
     * if the base is neither kind of activity, only IsActivityInstance=false is written.
     */
    private fun collectContextWrapperProps(devTools: AxeDevToolsView, props: AxeProps) {
        val baseContext: Context? = (devTools.view.context as ContextWrapper).baseContext
        var isActivity = false
        // AppCompatActivity is itself an Activity, so it must be matched first or the
        // support-fragment path would never run.
        when (baseContext) {
            is AppCompatActivity -> {
                isActivity = true
                collectAppCompatProps(baseContext, props)
                collectSupportFragments(baseContext, props)
            }
            is Activity -> {
                isActivity = true
                collectActivityProps(baseContext, props)
                collectActivityFragments(baseContext, props)
            }
        }
        props.put(
            "IsActivityInstance",
            isActivity,
        )
    }

    override fun evaluate(props: AxeProps): String {
        // A non-empty result from the base rule takes precedence over this rule's own verdict.
        if (super.evaluate(props).isNotEmpty()) {
            return super.evaluate(props)
        }

        // Without an activity there is no screen title to judge, so the outcome is left open.
        if (!props.c("IsActivityInstance", Boolean::class.javaObjectType)) {
            return "INCOMPLETE"
        }

        val fragmentCount = props.c("FragmentCount", Int::class.javaObjectType)
        val screenTitle = props.c("ScreenTitle", String::class.java)
        val appLabel = props.c("ApplicationLabel", String::class.java)
        val activityName = props.c("ActivityName", String::class.java)

        // When fragments are present, the activity title alone cannot decide the outcome.
        if (fragmentCount > 0) {
            return "INCOMPLETE"
        }

        // The FAIL check runs first: title "MyApp" with label "MyApp" gives FAIL. Title "Settings
        // Page" with class "SettingsPageActivity" becomes "SettingsPage" after whitespace removal,
        // which the class name contains, so it passes. Title "Home" with "MainActivity" gives
        // INCOMPLETE.
        return when {
            isTitleSameAsLabel(screenTitle, appLabel) -> "FAIL"
            isTitleNotInActivityName(screenTitle, activityName) -> "INCOMPLETE"
            else -> "PASS"
        }
    }

    override fun collectProps(
        devTools: AxeDevToolsView,
        props: AxeProps,
    ) {
        // Any other view id marks the view as not the content root, and nothing else is collected.
        if (devTools.view.id == android.R.id.content) {
            props.put("IsContentView", true)

            // Referencing AppCompatActivity throws NoClassDefFoundError when that library is
            // absent, so the failure is caught and the plain Activity check below runs instead.
            try {
                if (devTools.view.context is AppCompatActivity) {
                    collectAppCompatProps(devTools.view.context as AppCompatActivity, props)
                    collectSupportFragments(devTools.view.context as AppCompatActivity, props)
                    props.put("IsActivityInstance", true)
                    // Returning here keeps the plain Activity branch from overwriting the
                    // AppCompat entries.
                    return
                }
            } catch (e: NoClassDefFoundError) {
                // AppCompat may be absent at runtime
                LogInstrumentation.e("Axe DevTools Android", e.localizedMessage + " at while collecting props at ScreenTitle")
            }

            if (devTools.view.context is Activity) {
                collectActivityProps(devTools.view.context as Activity, props)
                collectActivityFragments(devTools.view.context as Activity, props)
                props.put("IsActivityInstance", true)
            } else if (devTools.view.context is ContextWrapper) {
                collectContextWrapperProps(devTools, props)
            } else {
                props.put("IsActivityInstance", false)
            }
        } else {
            props.put("IsContentView", false)
        }
    }

    /**
     * Only the title has whitespace removed, and the match is case-sensitive; an empty title is
     * contained in any name, so the result is false.
     */
    fun isTitleNotInActivityName(
        screenTitle: String,
        activityName: String,
    ) = !activityName.contains(screenTitle.replace("\\s".toRegex(), ""))

    fun isTitleSameAsLabel(
        screenTitle: String,
        appLabel: String,
    ) = screenTitle == appLabel

    /**
     * Removes the first element only, and only when its simple class name is ReportFragment, so
     * that entry is not counted. The same list is changed in place and returned.
     */
    fun removeReportFragment(fm: MutableList<Fragment>): MutableList<Fragment> {
        return if (fm.isNotEmpty() && fm[0].javaClass.simpleName.equals("ReportFragment")) {
            fm.removeAt(0)
            fm
        } else {
            fm
        }
    }

    fun collectActivityFragments(
        context: Activity,
        props: AxeProps,
    ) {
        val titles = ArrayList<String>()
        val fragments = ArrayList<String>()

        // Activity.getFragmentManager().getFragments() exists only from API 26; on older versions
        // the count is recorded as 0 with an empty title list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val fragmentManager = removeReportFragment(context.fragmentManager.fragments)

            props.put("FragmentCount", fragmentManager.size)
            if (fragmentManager.size > 0) {
                for (f in fragmentManager) {
                    titles.add(f.javaClass.simpleName)
                }

                // FragmentTitles is written only when at least one fragment remains.
                props.put("FragmentTitles", titles)
            }
        } else {
            props.put("FragmentCount", 0)
            props.put("FragmentTitles", fragments)
        }
    }

    /**
     * Writes FragmentCount and, when it is non-zero, FragmentTitles holding each fragment's simple
     * class name.
     */
    fun collectSupportFragments(
        context: AppCompatActivity,
        props: AxeProps,
    ) {
        val fragmentManager = context.supportFragmentManager.w0()

        props.put("FragmentCount", fragmentManager.size)
        if (fragmentManager.size > 0) {
            val titles = ArrayList<String>()
            for (f in fragmentManager) {
                titles.add(f.javaClass.simpleName)
            }

            props.put("FragmentTitles", titles)
        }
    }

    /**
     * Writes the title, the application label and the simple class name, all as strings. evaluate
     * compares them and collectAppCompatProps writes the same keys.
     */
    fun collectActivityProps(
        context: Activity,
        props: AxeProps,
    ) {
        val appName = context.packageManager.getApplicationLabel(context.applicationInfo)

        props.put("ScreenTitle", context.title.toString())
        props.put("ApplicationLabel", appName.toString())
        props.put("ActivityName", context.javaClass.simpleName)
    }

    fun collectAppCompatProps(
        context: AppCompatActivity,
        props: AxeProps,
    ) {
        val appName = context.packageManager.getApplicationLabel(context.applicationInfo)

        props.put("ScreenTitle", context.title.toString())
        props.put("ApplicationLabel", appName.toString())
        props.put("ActivityName", context.javaClass.simpleName)
    }
}
