package com.dranonia.tormerex.feature.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.TypedArray
import android.util.AttributeSet
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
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

// ViewUtils' helpers under the top-level names the screens import.

fun hideKeyboardForActivity(activity: Activity) = ViewUtils.hideKeyboardForActivity(activity)

fun hideKeyboard(context: Context, view: View) = ViewUtils.hideKeyboard(context, view)

fun showSoftInput(context: Context, view: View) = ViewUtils.showSoftInput(context, view)

fun showSnackbarMessage(activity: BaseActivity, @StringRes msgRes: Int) = ViewUtils.showSnackbarMessage(activity, msgRes)

fun showSnackbarText(activity: BaseActivity, msg: CharSequence) = ViewUtils.showSnackbarText(activity, msg)

fun BaseActivity.showSnackbar(@StringRes msgRes: Int) = ViewUtils.showSnackbar(this, msgRes)

fun FragmentActivity.makeToast(@StringRes msgResId: Int, duration: Int): Toast = ViewUtils.makeToast(this, msgResId, duration)

@JvmName("showErrorOn")
fun showError(view: View, error: CharSequence) = ViewUtils.showError(view, error)

fun View.showError(error: CharSequence) = ViewUtils.showError(this, error)

@JvmName("clearErrorOn")
fun clearError(view: View) = ViewUtils.clearError(view)

fun View.clearError() = ViewUtils.clearError(this)

fun validateMileage(odometerField: EditText, defaultMileage: Int, useKm: Boolean): Int =
    ViewUtils.validateMileage(odometerField, defaultMileage, useKm)

fun tintDrawable(context: Context, drawable: Drawable?, @ColorRes colorRes: Int): Drawable? =
    drawable?.let { ViewUtils.tintDrawable(context, it, colorRes) }

@Suppress("UNCHECKED_CAST")
@JvmName("setupRecyclerViewOf")
fun setupRecyclerView(recyclerView: RecyclerView, orientation: Int, adapter: RecyclerView.Adapter<*>) =
    ViewUtils.setupRecyclerView(recyclerView, orientation, adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>)

fun RecyclerView.setupRecyclerView(orientation: Int, adapter: RecyclerView.Adapter<*>) = setupRecyclerView(this, orientation, adapter)

fun RecyclerView.setupList(orientation: Int, adapter: RecyclerView.Adapter<*>) = setupRecyclerView(this, orientation, adapter)

/** A factory that builds every view model it is asked for with [create]. */
inline fun <VM : ViewModel> viewModelProviderFactoryOf(crossinline create: () -> VM): ViewModelProvider.Factory =
    object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = create() as T
    }

/** On a tablet (smallest width 600dp and up) the view's content keeps a phone-wide column in the middle. */
fun View.adjustForTablet() {
    val config = resources.configuration
    if (config.smallestScreenWidthDp < 600) return
    val side = ((config.screenWidthDp - 600) / 2 * resources.displayMetrics.density).toInt().coerceAtLeast(0)
    setPadding(side, paddingTop, side, paddingBottom)
}
