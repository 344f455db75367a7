package com.dranonia.tormerex.feature.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.dranonia.entities.autovalue.ServiceShop
import com.dranonia.tormerex.feature.common.view.base.BaseActivity
import kotlinx.coroutines.CoroutineScope

/** The BaseActivity this context belongs to, or null. */
fun Context.findBaseActivity(): BaseActivity? = baseActivity()

@JvmName("findBaseActivityOf")
fun findBaseActivity(context: Context): BaseActivity? = context.baseActivity()

/** The coroutine scope of the lifecycle owner the view lives in. */
fun viewScope(view: View): CoroutineScope? = view.parentScope()

fun ViewBinding.viewScope(): CoroutineScope? = root.parentScope()

val View.viewScope: CoroutineScope?
    get() = parentScope()

fun activityLifecycleScope(binding: ViewBinding): CoroutineScope? = binding.parentActivityLifecycleScope()

val ViewBinding.activityLifecycleScope: CoroutineScope?
    get() = parentActivityLifecycleScope()

fun showToast(activity: FragmentActivity, msg: CharSequence, duration: Int): Toast =
    ViewUtils.showToast(activity, msg, duration)

fun addToCalendar(context: Context, title: String, storeLocation: ServiceShop) =
    ViewUtils.addToCalendar(context, title, storeLocation)

fun setupSwipeRefreshColors(swipeRefreshLayout: SwipeRefreshLayout) =
    ViewUtils.setupSwipeRefreshColors(swipeRefreshLayout)

/** Styled attributes of a custom view, or null when it was created without an attribute set. */
fun obtainStyledAttributesOrNull(context: Context, attrs: AttributeSet?, styleable: IntArray): TypedArray? =
    attrs?.let { context.obtainStyledAttributes(it, styleable) }

/** Finds the activity behind a (possibly wrapped) context. */
object ActivityLookup {
    @JvmStatic
    fun find(context: Context?): Activity? {
        var current = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }

    @JvmStatic
    fun findActivity(context: Context?): Activity? = find(context)
}
