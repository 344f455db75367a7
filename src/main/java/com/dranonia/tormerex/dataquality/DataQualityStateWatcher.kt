package com.dranonia.tormerex.dataquality

import android.text.Editable
import android.text.TextWatcher
import androidx.fragment.app.Fragment
import com.dranonia.tormerex.databinding.DataQualityRegistrationBinding

/**
 * Typing in the registration step's state field clears the error of an earlier failed validation;
 * the text that the field restores before the step resumes leaves it.
 */
class DataQualityStateWatcher(
    private val binding: DataQualityRegistrationBinding,
    private val fragment: Fragment
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (!fragment.isResumed) return
        binding.dqregState.error = null
        binding.dqregState.isErrorEnabled = false
    }
}
