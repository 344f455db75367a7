/*
 * Adapts an Android View to the node interface that an accessibility scanner walks. Each override
 * reads one property of the wrapped view, such as text, content description, hint, bounds, text
 * color or checked state, and most return a default when the view is null. o() wraps the children
 * and r() wraps a labeling view, and both are turned off by skipChildren. p() merges the rule ids
 * to skip from ignore tables read from the devtools singleton when the node is built.
 */
package app.accessibility

import android.content.res.Resources
import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import com.deque.axe.android.r
import com.deque.axe.android.wrappers.b_2
import com.deque.mobile.devtools.AxeDevTools
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation

/**
 * skipChildren makes o() return an empty list and r() return null; ofNoChildren sets it and of
 * leaves it false.
 */
@Instrumented
class ViewAccessibilityNode @JvmOverloads constructor(val view: View?, val skipChildren: Boolean = false): r.a_2 {

    companion object {
        @JvmStatic
        public fun of(view: View): ViewAccessibilityNode {
            return ViewAccessibilityNode(view)
        }

        @JvmStatic
        public fun ofNoChildren(view: View?): ViewAccessibilityNode {
            return ViewAccessibilityNode(view, true)
        }
    }

    override fun a(): Boolean {
        return view?.isImportantForAccessibility ?: false
    }

    override fun b(): Boolean {
        return view!!.createAccessibilityNodeInfo().isVisibleToUser
    }

    override fun c(): String? {
        // An id of -1 means the view has none and yields "". An id that is not a resource entry,
        // such as one from View.generateViewId, yields the fixed placeholder.
        if (view != null && view.id != -1) {
            try {
                return view.resources.getResourceName(view.id)
            } catch (e: Resources.NotFoundException) {
                LogInstrumentation.d("Axe DevTools Android", "Resource Name not found this view with id: ${view.id}" )
                return "No ID Available"
            }
        }
        return ""
    }

    override fun d(): String? {
        if (view == null) return null
        return TextUtils.clean(view.contentDescription)
    }

    override fun e(): String {
        return if (view == null) "" else view.context.applicationContext.packageName
    }

    override fun f(): Boolean {
        return view?.isClickable ?: false
    }

    override fun g(): String? {
        return if (view is EditText) {
            TextUtils.clean(view.hint)
        } else null
    }

    override fun h(): Int {
        return view!!.measuredHeight
    }

    override fun i(): String? {
        if (view == null) return null
        // accessibilityPaneTitle exists only from API 28, so older devices yield null.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            TextUtils.clean(view.accessibilityPaneTitle)
        else null
    }

    override fun j(): Boolean {
        // This is a substring match on the simple class name, so a class named
        // "MyComposeViewHolder" also counts.
        return view?.javaClass?.simpleName?.contains("ComposeView") ?: false
    }

    override fun k(): com.deque.axe.android.colorcontrast.a_2 {
        if (view ==  null) return com.deque.axe.android.colorcontrast.a_2(0,0,0,0)
        if (view is EditText) {

            // without text the hint color is used, and without either the color is 0
            val mainText = l() ?: ""
            val hint = g()?: ""
            // For example, an empty field with the hint "Email" reports currentHintTextColor.
            val hintColor = if (hint.isNotEmpty()) view.currentHintTextColor else 0
            val textColor = if (mainText.isNotEmpty()) view.currentTextColor else hintColor

            return com.deque.axe.android.colorcontrast.a_2(textColor)
        } else if (view is TextView) {
            return com.deque.axe.android.colorcontrast.a_2(view.currentTextColor)
        }
        return com.deque.axe.android.colorcontrast.a_2(0,0,0,0)
    }

    override fun l(): String? {
        return if (view is TextView) {
            TextUtils.clean(view.text)
        } else null
    }

    override fun m(): Int {
        return view!!.measuredWidth
    }

    override fun n(): b_2 {
        if (view ==  null) return b_2(0,0,0,0)
        val rect = Rect()
        view.getGlobalVisibleRect(rect)
        // The four values are passed as left, right, top, bottom, not in Rect's left, top, right,
        // bottom order.
        return b_2(rect.left, rect.right, rect.top, rect.bottom)
    }

    override fun o(): List<r> {
        val ret = ArrayList<r>()

        if (view == null || skipChildren) return ret

        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val v = view.getChildAt(i)
                // Null children and the child carrying the overlay view id are left out of the
                // result.
                if (v != null && v.id != com.deque.mobile.devtools.c.axe_overlay_view) {
                    val window = com.deque.mobile.devtools.extensions.a_2(v)
                    ret.add(window)
                }
            }
        }
        return ret
    }

    override fun p(): Set<String> {
        val view = view
        if (view == null)
            return HashSet()

        // The result is the union of four sources: entries keyed by view id (only when the id is
        // not -1), by the view's hashCode, and by its exact runtime class (entries for a
        // superclass do not match), plus rules ignored everywhere.
        val ret = HashSet<String>()

        // do we have any ignoreByViewId rules that match our view?
        if (!ignoreByViewId.isEmpty()
            && ignoreByViewId.containsKey(view.id)
            && view.id != -1)
        {
            ignoreByViewId[view.id]?.let { ids -> ret.addAll(ids) }
        }

        if (!ignoreByClass.isEmpty()
            && ignoreByClass.containsKey(view.hashCode()))
        {
            ignoreByClass[view.hashCode()]?.let { ids -> ret.addAll(ids) }
        }

        if (!ignoreByName.isEmpty()
            && ignoreByName.containsKey(view.javaClass))
        {
            ignoreByName[view.javaClass]?.let { ids -> ret.addAll(ids) }
        }

        if (!totallyIgnoredRules.isEmpty()) {
            ret.addAll(totallyIgnoredRules)
        }

        return if (!ret.isEmpty()) ret else HashSet()
    }

    override fun q(): Boolean {
        view ?: return false

        // The node counts if any one of these holds: important for accessibility, clickable,
        // focusable, non-empty cleaned text, or non-empty content description.
        if (view.isImportantForAccessibility ||
            f() ||
            view.isFocusable ||
            l()?.isNotEmpty() == true ||
            d()?.isNotEmpty() == true
        ) {
            return true
        }
        return false
    }

    override fun r(): r? {
        // A labeling view is searched only for views with an id and not for nodes built without
        // children.
        if (view != null && view.id != -1 && !skipChildren) {
            val node = findLabelingView(view) ?: return null
            return com.deque.mobile.devtools.extensions.a_2(node, true)
        }
        return null
    }

    override fun s(): Int {
        return view!!.visibility
    }

    override fun t(): Boolean {
        // On API 29 and above the result reports whether an accessibility delegate is set; below
        // that it is always false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (view!!.accessibilityDelegate != null) {
                view.createAccessibilityNodeInfo()
            }

            return view.accessibilityDelegate != null
        }

        return false
    }

    // checks the siblings of the view for one whose labelFor is the view's id,
    // then goes on with the parent in the same way
    fun findLabelingView(view: View): View? {
        val parentViewGroup = view.parent
        if (parentViewGroup is ViewGroup) {
            for (i in 0 until parentViewGroup.childCount) {
                val siblingView = parentViewGroup.getChildAt(i)
                // The sibling scan includes the view itself, and a view with id -1 can never be
                // matched.
                if (view.id != -1) {
                    if (siblingView.labelFor != View.NO_ID && siblingView.labelFor == view.id) {
                        return siblingView
                    }
                }
            }
            // At the next level the search looks for a labelFor equal to the parent's id, not the
            // original view's. It ends with null once the parent is not a ViewGroup.
            return findLabelingView(parentViewGroup)
        }
        return null
    }

    override fun className(): String {
        // CheckBox is tested before CompoundButton because it is one; every other CompoundButton,
        // such as a RadioButton, reports the Switch class name.
        when (view) {
            is EditText -> return EditText::class.java.name
            is CheckBox -> return CheckBox::class.java.name
            is CompoundButton -> return Switch::class.java.name
            is ImageView -> return ImageView::class.java.name
            else -> return if (view != null)
                // Falls back to the java.lang.Object name when cleaning returns null.
                TextUtils.clean(view.javaClass.name) ?: Object::class.java.name
            else Object::class.java.name
        }
    }

    override fun isEnabled(): Boolean {
        return view?.isEnabled ?: false
    }

    override fun value(): String? {
        return view?.let {
            // A CheckBox yields "true"/"false" and a Switch yields "ON"/"OFF"; every other view
            // yields null.
            when (view) {
                is CheckBox -> {
                    if (view.isChecked) "true" else "false"
                }
                is Switch -> {
                    if (view.isChecked) "ON" else "OFF"
                }
                else -> null
            }
        }
    }

    /**
     * These initializers run when the node is constructed, so p() reads the tables as they were
     * referenced at that time.
     */
    val ignoreByViewId: Map<Int, Set<String>> = AxeDevTools.ignoreByViewId
    val ignoreByClass: Map<Int, Set<String>> = AxeDevTools.ignoreByClass
    val ignoreByName: Map<Class<out View>, Set<String>> = AxeDevTools.ignoreByName
    val totallyIgnoredRules = AxeDevTools.totallyIgnoredRules

}
