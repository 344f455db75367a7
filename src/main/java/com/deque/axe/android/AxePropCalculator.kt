/*
 * Computes a map of accessibility properties for one widget. The constructor fills name, role,
 * value, state and visibility through the default formatter. computeProps then overwrites some
 * entries according to the exact class name and returns the same map. Calling computeProps can
 * also set currentValue, which equals and hashCode read, so a calculator may compare differently
 * before and after the call.
 */
package com.deque.axe.android

import com.deque.axe.android.utils.StringUtils
import java.util.Objects

/**
 * Properties calculator for widgets.
 *
 * The general fallback formatter is used for all widgets. For some widgets
 * there are specialized formatters that calculate the properties instead.
 */
class AxePropCalculator {
  /**
   * computeProps returns this map itself rather than a copy, so later puts show through in the
   * returned map.
   */
  private val props: MutableMap<String?, String?> = HashMap()

  private val text: String?
  private val contentDescription: String?
  private val labelText: String?
  private val value: String?
  private val enabled: Boolean
  private val className: String?
  private val hintText: String?
  private val visibleToUser: Boolean
  /**
   * Holds the last value computed in computeProps; it stays null until then, and also for classes
   * that no branch matches.
   */
  private var currentValue: String? = null

  /**
   * Default rules: the name is the text and the content description joined by a space, so two
   * nulls give a single space; the role is the class name; value and visibility pass through
   * unchanged.
   */
  private interface PropFormatter {
    fun formatName(
      text: String?,
      contentDescription: String?,
      labelText: String?,
      hint: String?
    ): String {
      return nullToEmpty(text) + ' ' + nullToEmpty(contentDescription)
    }

    fun formatRole(className: String?): String? {
      return className
    }

    fun formatValue(value: String?): String? {
      return value
    }

    fun formatVisible(isVisibleToUser: Boolean): Boolean? {
      return isVisibleToUser
    }
  }

  constructor(
    text: String?,
    contentDescription: String?,
    labelText: String?,
    value: String?,
    isEnabled: Boolean,
    className: String?,
    hintText: String?,
    isVisibleToUser: Boolean
  ) {
    this.text = text
    this.contentDescription = contentDescription
    this.labelText = labelText
    this.value = value
    this.enabled = isEnabled
    this.className = className
    this.hintText = hintText
    this.visibleToUser = isVisibleToUser
    val formatter: PropFormatter = DefaultFormatter()
    putProp(Props.NAME.prop, formatter.formatName(text, contentDescription, labelText, hintText))
    putProp(Props.ROLE.prop, formatter.formatRole(className))
    putProp(Props.VALUE.prop, formatter.formatValue(value))
    // State starts null; only the checkbox and switch branch sets it.
    putProp(Props.STATE.prop, null)
    // Stored as the string true or false.
    putProp(Props.IS_VISIBLE_TO_USER.prop, formatter.formatVisible(isVisibleToUser).toString())
  }

  fun computeProps(): Map<String?, String?> {
    // Matches the full class name exactly, so a subclass or any other class falls to else and
    // keeps the constructor's entries.
    when (className) {
      WIDGET_CHECKBOX, WIDGET_SWITCH -> {
        currentValue = NameFormatter().formatName(text, contentDescription, labelText, hintText)
        putProp(Props.NAME.prop, currentValue)
        // formatState ignores its argument and reports only the enabled flag.
        currentValue = object : PropFormatter {
          fun formatState(state: String): String {
            return if (enabled) ENABLED else DISABLED
          }
        }.formatState("")
        putProp(Props.STATE.prop, currentValue)
      }
      WIDGET_EDITTEXT -> {
        currentValue = EditTextFormatter().formatName(text, contentDescription, labelText, hintText)
        putProp(Props.NAME.prop, currentValue)
        // The value becomes the widget text, and the value given to the constructor is dropped.
        currentValue = object : PropFormatter {
          override fun formatValue(value: String?): String? {
            return text
          }
        }.formatValue(text)
        putProp(Props.VALUE.prop, currentValue)
      }
      WIDGET_IMAGEVIEW -> {
        currentValue = ImageFormatter().formatName(text, contentDescription, labelText, hintText)
        putProp(Props.NAME.prop, currentValue)
      }
      WIDGET_TEXTVIEW -> {
        // As for EditText, the value is replaced by the text.
        currentValue = object : PropFormatter {
          override fun formatValue(value: String?): String? {
            return text
          }
        }.formatValue(text)
        putProp(Props.VALUE.prop, currentValue)
      }
      else -> {
      }
    }
    return props
  }

  private fun putProp(key: String?, prop: String?) {
    props[key] = prop
  }

  internal enum class Props(val prop: String) {
    NAME("name"), ROLE("role"), VALUE("value"), STATE("state"), IS_VISIBLE_TO_USER("isVisibleToUser");
  }

  private class DefaultFormatter : PropFormatter
  /**
   * Adds the label text as a third part; for example, text Save, no description and label Go give
   * "Save  Go", with two spaces.
   */
  private class NameFormatter : PropFormatter {
    override fun formatName(
      text: String?,
      contentDescription: String?,
      labelText: String?,
      hint: String?
    ): String {
      return (nullToEmpty(text) + ' ' + nullToEmpty(contentDescription) + ' '
          + nullToEmpty(labelText))
    }
  }

  /**
   * Uses the same three-part join as the checkbox and switch name.
   */
  private class ImageFormatter : PropFormatter {
    override fun formatName(
      text: String?,
      contentDescription: String?,
      labelText: String?,
      hint: String?
    ): String {
      return (nullToEmpty(text) + ' '
          + nullToEmpty(contentDescription) + ' '
          + nullToEmpty(labelText))
    }
  }

  private class EditTextFormatter : PropFormatter {
    override fun formatName(
      text: String?,
      contentDescription: String?,
      labelText: String?,
      hint: String?
    ): String {
      // When StringUtils finds both description and hint non-empty, the description is left out:
      // description D, hint H and label L give "H L", while no description with hint H gives " H
      // L".
      return if (!StringUtils.isEmpty(contentDescription) && !StringUtils.isEmpty(hint)) {
        (nullToEmpty(hint)
            + ' ' + nullToEmpty(labelText))
      } else {
        (nullToEmpty(contentDescription) + ' '
            + nullToEmpty(hint)
            + ' ' + nullToEmpty(labelText))
      }
    }
  }

  /**
   * Compares the constructor inputs plus currentValue; the props map is not compared.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AxePropCalculator) return false
    return (enabled == other.enabled
        && text == other.text
        && contentDescription == other.contentDescription
        && labelText == other.labelText && value == other.value
        && className == other.className && hintText == other.hintText
        && visibleToUser == other.visibleToUser && currentValue == other.currentValue)
  }

  /**
   * Hashes the same fields that equals compares, so equal objects hash alike.
   */
  override fun hashCode(): Int {
    return Objects.hash(
      text,
      contentDescription,
      labelText,
      value,
      enabled,
      className,
      hintText,
      visibleToUser,
      currentValue
    )
  }

  companion object {
    /**
     * Values written to the state property for a checkbox or switch.
     */
    const val DISABLED = "disabled"
    const val ENABLED = "enabled"
    private const val WIDGET_SWITCH = "android.widget.Switch"
    private const val WIDGET_IMAGEVIEW = "android.widget.ImageView"
    private const val WIDGET_TEXTVIEW = "android.widget.TextView"
    private const val WIDGET_EDITTEXT = "android.widget.EditText"
    private const val WIDGET_CHECKBOX = "android.widget.CheckBox"

    private fun nullToEmpty(propText: String?): String {
      return propText ?: ""
    }
  }
}
