/*
 * A TextView that shows its text cut to defaultLines with a colored "read more" label, and expands
 * to the full text followed by a "read less" label. An outside text change is caught in
 * onTextChanged, which stores originalText and sets needsTextUpdate. onLayout then uses the new
 * line layout to build both label texts. expand and collapse measure the start and end heights and
 * animate the view's height with a ValueAnimator. When the animation ends they restore
 * wrap_content. The animating and expanded flags make calls that overlap a running animation
 * return early.
 */
package com.tormerex.mycarfaxviews

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.annotation.ColorInt
import androidx.annotation.IntRange
import androidx.appcompat.widget.AppCompatTextView
import com.dranonia.tormerex.R

/**
 * [TextView] capable of hiding and showing text.
 *
 * ```
 * <com.tormerex.mycarfaxviews.ExpandableTextView
 *     android:id="@+id/expandable_text_view"
 *     android:layout_width="match_parent"
 *     android:layout_height="wrap_content"
 *     android:text="Expandable Text View"
 *     expandable:defaultLines="3"/>
 * ```
 *
 */
class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {

  private val expandListeners = mutableListOf<(ExpandableTextView) -> Unit>()
  private val collapseListeners = mutableListOf<(ExpandableTextView) -> Unit>()
  /**
   * True from the start of an expand or collapse animation until its end callback; while set,
   * expand and collapse return at once and onMeasure never forces a zero height.
   */
  private var animating: Boolean = false
  /**
   * Set just before the view assigns its own collapsed or expanded text, so onTextChanged keeps
   * originalText instead of replacing it with the label text.
   */
  private var ignoreTextChange: Boolean = false
  /**
   * Set on an outside text change; onLayout rebuilds both texts once the new layout exists, then
   * clears it.
   */
  private var needsTextUpdate = false
  /**
   * Measured at the start of expand and used as the end height of the collapse animation; reset to
   * 0 once collapse ends.
   */
  private var collapsedHeight = 0
  /**
   * Both texts are built in onLayout, so showing either one before the first text layout throws,
   * as lateinit does.
   */
  private lateinit var expandedText: Spannable
  private lateinit var collapsedText: Spannable
  private var originalText: CharSequence? = null
  private var expanded = false

  /**
   * Shared scratch buffer for both texts; cleared with clear and clearSpans before each use. When
   * the text is short, both fields refer to this same object.
   */
  private val builder = SpannableStringBuilder()

  /**
   * Interpolator of the expand animation.
   */
  var expandInterpolator: TimeInterpolator = AccelerateDecelerateInterpolator()

  /**
   * Interpolator of the collapse animation.
   */
  var collapseInterpolator: TimeInterpolator = AccelerateDecelerateInterpolator()

  /**
   * Duration of expand/collapse animations.
   */
  var animationDuration: Long = 0L
    @IntRange(from = 0) set(value) {
      field = value
    }

  /**
   * Number of lines to display by default.
   */
  var defaultLines: Int = 0
    @IntRange(from = 0) set(value) {
      field = value
    }

  /**
   * Expand/collapse the text on click.
   */
  var toggleOnClick: Boolean = false
    set(value) {
      field = value
    }

  /**
   * Color used for "Read more" and "Read less" text.
   */
  var expandTextColor: Int = 0
    @ColorInt set(value) {
      field = value
    }

  /**
   * Attribute defaults: 250 ms duration, 3 lines, toggle on click, blue label color.
   */
  init {
    val array = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView, defStyle, 0)
    animationDuration = array.getInt(R.styleable.ExpandableTextView_animationDuration, 250).toLong()
    defaultLines = array.getInt(R.styleable.ExpandableTextView_defaultLines, 3)
    toggleOnClick = array.getBoolean(R.styleable.ExpandableTextView_toggleOnClick, true)
    expandTextColor = array.getColor(R.styleable.ExpandableTextView_expandTextColor, Color.BLUE)
    array.recycle()

    // Caps the first layout at the default line count, so onLayout sees the collapsed form.
    maxLines = defaultLines
  }

  /**
   * Collapse ExpandableTextView.
   *
   * @param animate Animate the collapse.
   */
  @JvmOverloads
  fun collapse(animate: Boolean = true) {
    if (!expanded || animating) {
      return
    }

    // Listeners are told before the animation starts, not when it ends.
    notifyCollapseListeners()

    // The current expanded height is the animation's start value.
    val measuredHeight = measuredHeight

    animating = true
    val valueAnimator = ValueAnimator.ofInt(measuredHeight, collapsedHeight)
    valueAnimator.addUpdateListener { animation ->
      height = animation.animatedValue as Int
    }

    valueAnimator.addListener(object : AnimatorListenerAdapter() {
      override fun onAnimationEnd(animation: Animator) {
        expanded = false
        animating = false
        showCollapsedText()
        // After the animation, all height limits are released and the layout height returns to
        // wrap_content, so later layouts size from maxLines alone.
        collapsedHeight = 0
        maxHeight = Integer.MAX_VALUE
        minHeight = 0
        maxLines = defaultLines

        val layoutParams1 = layoutParams
        layoutParams1.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams = layoutParams1
      }
    })
    valueAnimator.interpolator = collapseInterpolator
    // A zero duration still reaches onAnimationEnd, so state is updated the same way with or
    // without animation.
    valueAnimator.duration = if (animate) animationDuration else 0
    valueAnimator.start()
  }

  /**
   * Expand ExpandableTextView.
   *
   * @param animate Animate the expansion.
   */
  @JvmOverloads
  fun expand(animate: Boolean = true) {
    if (expanded || animating) {
      return
    }

    // The expanded text is set while maxLines still equals defaultLines, so the first measure
    // gives the capped height.
    showExpandedText()
    notifyExpandListeners()

    //The collapsed height needs to be measured. Essentially set maxlines to the expanded number of
    //lines and measure.
    measure(MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
    // With defaultLines 3, this is the height of the first three lines of the expanded text.
    collapsedHeight = measuredHeight
    animating = true
    // Lifting the line cap makes the second measure give the full height, which becomes the
    // animation's end value.
    maxLines = Integer.MAX_VALUE
    measure(MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
    val valueAnimator = ValueAnimator.ofInt(collapsedHeight, measuredHeight)
    valueAnimator.addUpdateListener { animation ->
      height = animation.animatedValue as Int
    }

    valueAnimator.addListener(object : AnimatorListenerAdapter() {
      override fun onAnimationEnd(animation: Animator) {
        maxHeight = Integer.MAX_VALUE
        minHeight = 0

        val layoutParams1 = layoutParams
        layoutParams1.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams = layoutParams1

        // The state becomes expanded only after the animation finishes.
        expanded = true
        animating = false
      }
    })
    valueAnimator.interpolator = expandInterpolator
    valueAnimator.duration = if (animate) animationDuration else 0
    valueAnimator.start()
  }

  override fun onLayout(
      changed: Boolean,
      left: Int,
      top: Int,
      right: Int,
      bottom: Int
  ) {
    super.onLayout(changed, left, top, right, bottom)
    if (needsTextUpdate) {
      // Labels are added only when the text needs more lines than defaultLines.
      if (layout.lineCount > defaultLines) {
        // maxOf makes defaultLines 0 use the first line rather than index -1.
        val lineStartIndex = layout.getLineStart(maxOf(defaultLines - 1, 0))
        val lineEndIndex = layout.getLineEnd(maxOf(defaultLines - 1, 0))

        // The cut falls halfway along the last visible line: for a line start of 120 and a line
        // end of 160, the text is cut at 140.
        val halfLineEndIndex = lineStartIndex + (lineEndIndex - lineStartIndex) / 2
        builder.clear()
        builder.clearSpans()

        builder.append(originalText?.subSequence(0, halfLineEndIndex))
        builder.append("… ")
        val readMoreColor = ForegroundColorSpan(expandTextColor)

        val readMoreStart = builder.length
        builder.append(resources.getString(R.string.expandable_text_read_more))
        builder.setSpan(readMoreColor, readMoreStart, builder.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        collapsedText = SpannableString.valueOf(builder)

        builder.clear()
        builder.clearSpans()

        // The full text is followed by a newline and then the "read less" label.
        builder.append(originalText).append('\n')
        val readLessColor = ForegroundColorSpan(expandTextColor)

        val readLessStart = builder.length
        builder.append(resources.getString(R.string.expandable_text_read_less))
        builder.setSpan(readLessColor, readLessStart, builder.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        expandedText = SpannableString.valueOf(builder)

        // The freshly built text is shown in whichever state the view is already in.
        if (expanded) {
          showExpandedText()
        } else {
          showCollapsedText()
        }

        // toggleOnClick is read at click time, so changing it later takes effect without a new
        // layout.
        setOnClickListener { view ->
          if (toggleOnClick) {
            toggle()
          }
        }
      } else {
        // Short text is shown unchanged, with no labels, and the click listener is removed.
        builder.clear()
        builder.clearSpans()

        builder.append(originalText)
        expandedText = builder
        collapsedText = builder

        setOnClickListener(null)
      }
      needsTextUpdate = false
    }
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    //With no lines to show while collapsed and not animating, measure to a height of zero.
    val measureHeightSpec = if (maxLines == 0 && !expanded && !animating) {
      // This applies when defaultLines is 0 and the view is collapsed and idle.
      MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY)
    } else {
      heightMeasureSpec
    }
    super.onMeasure(widthMeasureSpec, measureHeightSpec)
  }

  override fun onTextChanged(
      text: CharSequence?,
      start: Int,
      lengthBefore: Int,
      lengthAfter: Int
  ) {
    super.onTextChanged(text, start, lengthBefore, lengthAfter)

    //If the text is set internally for collapse or expand it should show. If it's been externally
    //changed then the original text needs to be updated.
    if (!ignoreTextChange) {
      originalText = text
      needsTextUpdate = true
    }

    // The flag is cleared on every change, so only the single internal assignment that follows it
    // is skipped.
    ignoreTextChange = false
  }

  private fun notifyCollapseListeners() {
    collapseListeners.forEach {
      it.invoke(this)
    }
  }

  private fun notifyExpandListeners() {
    expandListeners.forEach {
      it.invoke(this)
    }
  }

  private fun showCollapsedText() {
    ignoreTextChange = true
    text = collapsedText
  }

  private fun showExpandedText() {
    ignoreTextChange = true
    text = expandedText
  }

  /**
   * Toggle ExpandableTextView.
   */
  fun toggle() {
    // Both branches use the default animated call.
    if (expanded) {
      collapse()
    } else {
      expand()
    }
  }

  companion object
}
