/*
 * Wraps a password field with a show/hide toggle and four strength rules that update as the user
 * types. Typed text goes through an Rx chain: it is debounced, then validated on the main thread,
 * which recolors each rule's dot. The result is reduced to one pass/fail value that drives a
 * cross-fade between two views. The subscription opens when the rules become visible or the view
 * attaches, and closes on detach or when the rules are hidden; a guard keeps at most one live.
 * Password and rule visibility survive configuration changes through a Bundle that wraps the
 * parent's state.
 */
package com.dranonia.tormerex.feature.common.view.custom

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.os.Parcelable
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.dranonia.tormerex.R
import com.dranonia.tormerex.StyleableAttrs
import com.dranonia.tormerex.databinding.CustomViewPasswordSecurityBinding
import com.dranonia.tormerex.feature.util.ViewUtils
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import timber.log.Timber
import java.util.concurrent.TimeUnit

class PasswordInputCustomView : RelativeLayout {

    /**
     * Backing fields for isRulesVisible and isPasswordVisible; assigning them directly skips the
     * UI updates those setters make, so only the getters, save and toggle code read them.
     */
    private var rulesVisible = false
    private var passwordVisible = false
    /**
     * Null until the first subscription; after dispose it keeps the disposed instance, which
     * subscribeTextChanges treats like null.
     */
    private var textSubscription: Disposable? = null

    private lateinit var binding: CustomViewPasswordSecurityBinding

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {

        // The layout editor preview stops here, so binding stays uninitialized there.
        if (isInEditMode) return

        binding = CustomViewPasswordSecurityBinding.inflate(LayoutInflater.from(context), this, true)

        binding.showPassword.setOnClickListener { togglePassword() }
        // Keeps the default font, since setting a password input type can switch an EditText to a
        // monospace face.
        passwordEditText.typeface = Typeface.DEFAULT
        ViewUtils.addNoSpaceFilter(passwordEditText)
        // The attribute at index 0 defaults to true, so the rules show unless turned off in XML;
        // going through the setter also starts the text subscription.
        ViewUtils.obtainStyledAttributes(context, attrs, StyleableAttrs.PasswordSecurityCustomView)?.let { typedArray ->
            try {
                isRulesVisible = typedArray.getBoolean(0, true);
            } finally {
                typedArray.recycle()
            }
        }
    }

    /**
     * A met rule gets the gray dot and an unmet rule the blue one; the tag records which drawable
     * was applied so it can be read back from the view.
     */
    private fun setConditionState(textView: TextView, completed: Boolean) {
        val drawableResource = when (completed) {
            true -> R.drawable.ic_point_gray_12dp
            false -> R.drawable.ic_point_blue_12dp
        }
        textView.setCompoundDrawablesWithIntrinsicBounds(drawableResource, 0, 0, 0)
        textView.tag = drawableResource
    }

    private val passwordEditText: EditText
        get() = binding.passwordInput


    /**
     * Returns early while a live subscription exists, so the calls from init, the rules setter and
     * onAttachedToWindow never stack subscriptions.
     */
    private fun subscribeTextChanges() {
        textSubscription?.takeIf { !it.isDisposed }?.let { return }

        Timber.d("Subscribe password text changes.")
        // textChanges emits the current text at once, so the rules are colored right after
        // subscribing. debounce waits for 200 ms of quiet and delivers off the main thread, hence
        // observeOn before validatePassword touches views. distinctUntilChanged lets animateSwitch
        // run only when overall validity flips, plus once for the first value.
        textSubscription = passwordEditText.textChanges()
                .debounce(200, TimeUnit.MILLISECONDS)
                .map { it.toText() }
                .observeOn(AndroidSchedulers.mainThread())
                .map(::validatePassword)
                .distinctUntilChanged()
                .subscribe(::animateSwitch, ::logError)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Timber.d("onAttachedToWindow: subscribe to text changes")
        if (isInEditMode) return
        subscribeTextChanges()
    }

    override fun onDetachedFromWindow() {
        Timber.d("onDetachedFromWindow: unsubscribe from text changes")
        unsubscribeTextChanges()
        super.onDetachedFromWindow()
    }

    /**
     * Mirrors onSaveInstanceState: the flags go through their setters, so the icon, input type,
     * rule visibility and subscription follow the restored values before the parent state is
     * restored from the "super_state" entry.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is Bundle) {
            isPasswordVisible = state.getBoolean(BUNDLE_KEY_PWD_VISIBLE)
            isRulesVisible = state.getBoolean(BUNDLE_KEY_RULES_VISIBLE)
            super.onRestoreInstanceState(state.getParcelable("super_state"))
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    /**
     * Packs the parent's state into a Bundle next to both flags; onRestoreInstanceState unpacks
     * the same keys.
     */
    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        val bundle = Bundle()
        bundle.putParcelable("super_state", superState)
        bundle.putBoolean(BUNDLE_KEY_PWD_VISIBLE, passwordVisible)
        bundle.putBoolean(BUNDLE_KEY_RULES_VISIBLE, rulesVisible)
        return bundle
    }

    /**
     * Read from and written to accountPassword rather than the EditText itself.
     */
    var hint: String?
        get() = binding.accountPassword.hint?.toString()
        set(hintResId) {
            binding.accountPassword.hint = hintResId
        }

    var password: String
        get() = passwordEditText.text.toString()
        set(password) {
            passwordEditText.setText(password)
        }

    /**
     * Disposes but keeps the reference; the isDisposed check in subscribeTextChanges lets a later
     * call subscribe again.
     */
    private fun unsubscribeTextChanges() {
        textSubscription?.takeIf { !it.isDisposed }?.let {
            Timber.d("Unsubscribe password text changes.")
            textSubscription?.dispose()
        }
    }

    private fun togglePassword() {
        isPasswordVisible = !passwordVisible
    }

    /**
     * Besides storing the flag, swaps the eye icon and switches inputType between visible and
     * masked password. Changing inputType can alter the font, so the typeface is reset each time.
     */
    private var isPasswordVisible: Boolean
        get() = passwordVisible
        set(passwordVisible) {
            this.passwordVisible = passwordVisible
            binding.showPassword.setImageResource(if (passwordVisible) R.drawable.ic_hide_blue else R.drawable.ic_show_blue)
            val passwordEditText = passwordEditText
            passwordEditText.inputType = InputType.TYPE_CLASS_TEXT or if (passwordVisible) InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD else InputType.TYPE_TEXT_VARIATION_PASSWORD
            passwordEditText.typeface = Typeface.DEFAULT
            passwordEditText.setSelection(passwordEditText.text.length) // keep cursor at end of text
        }

    /**
     * Shows or hides securityLayout and starts or stops validation along with it.
     */
    private var isRulesVisible: Boolean
        get() = rulesVisible
        set(rulesVisible) {
            this.rulesVisible = rulesVisible
            binding.securityLayout.visibility = if (rulesVisible) VISIBLE else GONE
            if (this.rulesVisible) {
                subscribeTextChanges()
            } else {
                unsubscribeTextChanges()
            }
        }

    /**
     * Each regex is wrapped in .*, so a match means the text contains at least one such character;
     * [a-z] and [A-Z] cover ASCII letters only. Example: "abcdefg1" has 8 characters, a lowercase
     * letter and a digit but no capital, so capitalCondition gets the blue dot and the result is
     * false.
     */
    private fun validatePassword(enteredPassword: String): Boolean {
        // Minimum 8 characters
        val hasMinChrs = enteredPassword.length >= minLength

        // Lowercase
        val hasLowerChar = ".*[a-z]+.*".toRegex().matches(enteredPassword)

        // Uppercase
        val hasCapitalChar = ".*[A-Z]+.*".toRegex().matches(enteredPassword)

        // Numeric
        val hasNumber = ".*\\d+.*".toRegex().matches(enteredPassword)
        setConditionState(binding.minChrsCondition, hasMinChrs)
        setConditionState(binding.lowerCaseCondition, hasLowerChar)
        setConditionState(binding.capitalCondition, hasCapitalChar)
        setConditionState(binding.numberCondition, hasNumber)
        return hasMinChrs && hasLowerChar && hasCapitalChar && hasNumber
    }

    @SuppressLint("CheckResult")
    private fun animateSwitch(passwordValid: Boolean) {
        // A passing password fades linearLayoutSecurity out and, 150 ms later, fades
        // textViewSecurity in. Both fades last 200 ms, so they overlap for 50 ms. A failing
        // password runs the reverse.
        if (passwordValid) {
            binding.linearLayoutSecurity.animate().alpha(0f).setDuration(200).start()
            binding.textViewSecurity.animate().alpha(1f).setDuration(200).setStartDelay(150).start()
        } else {
            binding.textViewSecurity.animate().alpha(0f).setDuration(200).start()
            binding.linearLayoutSecurity.animate().alpha(1f).setDuration(200).setStartDelay(150).start()
        }
    }

    private fun logError(throwable: Throwable) {
        Timber.e(throwable)
    }

    private fun CharSequence.toText() = toString()

    companion object {
        // Threshold for the length rule in validatePassword.
        private const val minLength = 8
        private const val BUNDLE_KEY_PWD_VISIBLE = "bundle_pwd_visible"
        private const val BUNDLE_KEY_RULES_VISIBLE = "bundle_rules_visible"
    }
}
