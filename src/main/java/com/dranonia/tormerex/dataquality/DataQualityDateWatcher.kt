package com.dranonia.tormerex.dataquality

import android.text.Editable
import android.text.TextWatcher
import com.dranonia.tormerex.databinding.DataQualityRegistrationBinding
import com.dranonia.tormerex.feature.util.ViewUtils

/** A date entered in the registration step clears the error of an earlier failed validation. */
class DataQualityDateWatcher(private val binding: DataQualityRegistrationBinding) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (!s.isNullOrEmpty()) ViewUtils.clearError(binding.dqregRegistrationExpireDate.dateEditText)
    }
}
