/*
 * Shows the EN/FR radio pair for the current language and turns user selections into LanguageEvent
 * emissions. setData first removes the group listener and checks the matching option, then
 * attaches a listener that emits on the parent activity's lifecycle scope.
 */
package com.dranonia.tormerex.feature.sidemenu.settings.emailnotifications.viewholder

import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.LanguageToggleBinding
import com.dranonia.tormerex.expandablerecyclerview.viewholders.ExpandableViewHolder
import com.dranonia.tormerex.feature.sidemenu.settings.emailnotifications.event.LanguageEvent
import com.dranonia.tormerex.feature.util.parentActivityLifecycleScope
import com.dranonia.util.application.eventemitter.EventEmitter
import kotlinx.coroutines.launch
import timber.log.Timber

class LanguageToggleViewHolder(val binding: LanguageToggleBinding) : ExpandableViewHolder(binding.root) {

    companion object

    fun setData(language: String) {
        Timber.d("Language toggle event: $language")

        // The listener is detached so that pre-selecting an option does not emit an event back.
        binding.hiltRadioGroup.setOnCheckedChangeListener(null)
        // The match ignores case. Every value other than EN, including an empty string, selects
        // French.
        when (language.uppercase()) {
            "EN" -> {
                binding.hiltRadioOptionEn.isChecked = true
            }

            else -> {
                binding.hiltRadioOptionFr.isChecked = true
            }
        }

        binding.hiltRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            binding.parentActivityLifecycleScope()?.launch {
                if (checkedId == R.id.hilt_radio_option_en) {
                    EventEmitter.emit(LanguageEvent("EN"))
                } else {
                    EventEmitter.emit(LanguageEvent("FR"))
                }
            }
        }
    }
}
