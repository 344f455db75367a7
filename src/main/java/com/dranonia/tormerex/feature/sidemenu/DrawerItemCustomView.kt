/*
 * Builds one side-menu row that inflates its own layout and maps its view id to a DrawerItemType.
 * A click emits a DrawerItemSelectedEvent carrying that type on the parent activity's lifecycle
 * scope. Styled attributes supply the icon, the label text and an optional right-hand drawable.
 * All setup is skipped in layout-editor preview.
 */
package com.dranonia.tormerex.feature.sidemenu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.dranonia.tormerex.R
import com.dranonia.tormerex.StyleableAttrs
import com.dranonia.tormerex.databinding.DrawerItemBinding
import com.dranonia.tormerex.feature.util.parentActivityLifecycleScope
import com.dranonia.tormerex.feature.util.obtainStyledAttributesOrNull
import com.dranonia.util.application.eventemitter.EventEmitter
import com.dranonia.util.view.AccessibilityUtils
import kotlinx.coroutines.launch
import timber.log.Timber

class DrawerItemCustomView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * A value of -1, which means the attribute was not set, clears the right drawable by passing
     * 0.
     */
    private fun setItemLabelDrawableRight(@DrawableRes drawableRight: Int) =
        with(binding.itemLabel) {
            setCompoundDrawablesWithIntrinsicBounds(
                0, 0, if (drawableRight == -1) 0 else drawableRight, 0
            )
        }

    fun setItemIcon(@DrawableRes icon: Int) = run { binding.itemIcon.setImageResource(icon) }

    /**
     * Assigned in init only outside edit mode, so reading it in the layout editor throws because
     * it is lateinit.
     */
    lateinit var binding: DrawerItemBinding

    enum class DrawerItemType {
        GARAGE, ABOUT, SETTINGS, HELP, FEEDBACK, CONSUMER_APP
    }

    private var itemType: DrawerItemType? = null

    init {
        if (!isInEditMode) {
            binding = DrawerItemBinding.inflate(LayoutInflater.from(context), this, true)
            binding.root.setOnClickListener { view ->

                fun DrawerItemCustomView.onItemClicked(view: View) {
                    Timber.d("onClick = $itemType")

                    // If no scope is returned, the safe call skips the launch and no event is
                    // emitted.
                    binding.parentActivityLifecycleScope()?.launch {
                        EventEmitter.emit(DrawerItemSelectedEvent(itemType))
                    }
                }

                onItemClicked(view)
            }

            // The id comes from the XML and is already set by the View constructor. A row with any
            // other id fails construction with the RuntimeException below.
            itemType = when (id) {
                R.id.menuGarage -> {
                    // Only the garage row gets its label tinted with the primary colour.
                    binding.itemLabel.setTextColor(
                        ContextCompat.getColor(context, R.color.primary)
                    )
                    DrawerItemType.GARAGE
                }
                R.id.menuFeedback -> DrawerItemType.FEEDBACK
                R.id.consumerView -> DrawerItemType.CONSUMER_APP
                R.id.menuAbout -> DrawerItemType.ABOUT
                R.id.menuSettings -> DrawerItemType.SETTINGS
                R.id.menuHelp -> DrawerItemType.HELP
                else -> throw RuntimeException("Your item is not a supported type!")
            }

            val ta = obtainStyledAttributesOrNull(context, attrs, StyleableAttrs.DrawerItemCustomView)
            if (ta != null) {
                try {
                    // Indices 0, 1 and 2 are read as icon, text and right drawable, with -1
                    // standing for an attribute that was not set.
                    val icon = ta.getResourceId(0, -1)
                    val text = ta.getResourceId(1, -1)
                    val drawableRight = ta.getResourceId(2, -1)

                    if (icon != -1) {
                        setItemIcon(icon)
                    }

                    if (text != -1) binding.itemLabel.setText(text)

                    setItemLabelDrawableRight(drawableRight)
                } finally {
                    // Called in finally, so the TypedArray is recycled even if one of the setters
                    // throws.
                    ta.recycle()
                }
            }

            AccessibilityUtils.setAccessibilityDelegate(binding.root) { info ->
                fun populateAccessibilityInfo(info: AccessibilityNodeInfoCompat) = info.apply {
                    // Reports the row as a Button, with the label text as its content description,
                    // for accessibility services.
                    setClassName(Button::class.java.name)
                    setContentDescription(binding.itemLabel.text)
                }

                populateAccessibilityInfo(info)
            }
        }
    }

}
