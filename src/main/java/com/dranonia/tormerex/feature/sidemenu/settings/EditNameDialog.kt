/*
 * Shows an alert dialog for editing one account detail: first name, last name or zip code, chosen
 * by the type stored in the fragment arguments. newInstance packs the current value, the type and
 * a flag into a Bundle, and onCreateDialog reads them back to set the hint, the length limit and
 * the starting text. Each Save click launches a coroutine that runs validateData. For names, that
 * uses validateName's character and length checks; for zip codes, isValidZipCode's format check
 * and a Geocoder lookup. An error shows on the input layout. Otherwise the dialog closes and, if
 * the value changed, an EditAccountDetailEvent is emitted and awaited for up to one second.
 */
package com.dranonia.tormerex.feature.sidemenu.settings

import android.app.Dialog
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.EditNameDialogBinding
import com.dranonia.tormerex.feature.common.uimodel.ZipCodeValidation
import com.dranonia.tormerex.feature.common.view.base.BaseDialogFragment
import com.dranonia.tormerex.feature.util.addLengthFilter
import com.dranonia.tormerex.util.Utils
import com.dranonia.util.application.eventemitter.EventEmitter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.IOException
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class EditNameDialog : BaseDialogFragment() {

    companion object {
        /**
         * These argument keys must match the ones read in onCreateDialog and in the click handler.
         * The type is stored by its enum name so valueOf can restore it.
         */
        fun newInstance(name: String?, type: EditAccountDetailType, isPasswordLessFeature: Boolean): EditNameDialog {
            return EditNameDialog().apply {
                arguments = Bundle().apply {
                    putString("EXTRA_NAME", name)
                    putString("EXTRA_EDIT_TYPE", type.name)
                    putBoolean("IS_PASSWORDLESS_FEATURE", isPasswordLessFeature)
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val binding = EditNameDialogBinding.inflate(layoutInflater)

        var title = ""
        var name: String? = ""

        // Without arguments, the hint stays empty and the field starts as an empty string.
        if (arguments != null) {
            name = requireArguments().getString("EXTRA_NAME")
            val isPasswordLessFeature = requireArguments().getBoolean("IS_PASSWORDLESS_FEATURE")
            // valueOf throws if the stored type name is missing or is not one of the enum
            // constants.
            val type = EditAccountDetailType.valueOf(requireArguments().getString("EXTRA_EDIT_TYPE")!!)
            // Each branch sets a maximum input length and returns the hint text. For first names,
            // the label depends on the passwordless flag.
            title = when (type) {
                EditAccountDetailType.FIRSTNAME -> {
                    binding.textInputNew.addLengthFilter(50)
                    getString(
                            if (isPasswordLessFeature) R.string.label_first_name else R.string.btn_name)
                }
                EditAccountDetailType.LASTNAME -> {
                    binding.textInputNew.addLengthFilter(50)
                    getString(R.string.label_last_name)
                }
                EditAccountDetailType.ZIPCODE -> {
                    binding.textInputNew.addLengthFilter(6)
                    getString(R.string.label_zip_postal_code)
                }
            }
        }

        // The starting text is the stored value, which is null when the caller passed no name.
        binding.textInputNew.setText(name)
        binding.textInputNew.requestFocus()
        com.contentsquare.android.Contentsquare.mask(binding.textInputNew)

        // The activity lifecycle, when there is an activity, is captured here and passed to
        // EventEmitter together with the event.
        val lifecycle: Lifecycle? = if (activity != null) {
            requireActivity().lifecycle
        } else null

        // Cancel keeps AlertDialog's default close-on-click behaviour. Save's click handler is
        // replaced once the dialog is shown, so a failed validation can leave the dialog open.
        val builder = AlertDialog.Builder(requireActivity())
                .setView(binding.root)
                .setNegativeButton(R.string.btn_cancel, null)
                .setPositiveButton(R.string.btn_save, null)
        binding.textInputLayout.hint = title
        val dialog = builder.create()
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        // The positive button is looked up after the dialog has been shown, when its buttons
        // exist.
        dialog.setOnShowListener {
            val positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            positiveButton.setOnClickListener {
                // If the field's text is null, the original value is used. A cleared field gives
                // an empty string, which validateData rejects.
                val newName = binding.textInputNew.text?.toString() ?: name
                // validateData suspends, and zip codes query Geocoder. The check runs in the
                // dialog's scope, so the click thread is not held while it waits.
                lifecycleScope.launch {
                    val type = EditAccountDetailType.valueOf(requireArguments().getString("EXTRA_EDIT_TYPE")!!)
                    // A non-null result is the message to display; null means the value passed
                    // validation.
                    val validationError = validateData(type, newName!!)
                    if (validationError != null) {
                        binding.textInputLayout.error = validationError
                    } else {
                        binding.textInputLayout.error = null
                        (dialog).dismiss()
                        try {
                            // Saving the value exactly as it was loaded closes the dialog without
                            // emitting an event.
                            if (name != newName) {
                                val type = EditAccountDetailType.valueOf(requireArguments().getString("EXTRA_EDIT_TYPE")!!)
                                val future = EventEmitter.emitEvent(EditAccountDetailEvent(newName, type), lifecycle)
                                // future.get blocks for up to one second, so it runs on the IO
                                // dispatcher rather than the main thread. A timeout lands in the
                                // TimeoutException handler below.
                                withContext(Dispatchers.IO) { future.get(1, TimeUnit.SECONDS) }
                            }
                            (dialog).dismiss()
                        } catch (e: ExecutionException) {
                            // Each failure is only logged, and the dialog has already been
                            // dismissed by the time any of these handlers runs.
                            Timber.e(e, "Sending a SettingsChangeNameEvent event from EditNameDialog resulted " +
                                    "in ExecutionException.\n")
                        } catch (e: InterruptedException) {
                            Timber.e(e, "Sending a SettingsChangeNameEvent event from EditNameDialog resulted " +
                                    "in InterruptedException (shouldn't really happen though).\n")
                        } catch (e: TimeoutException) {
                            Timber.e(e, "EventEmitter.INSTANCE.emitEventJava() timeout when emitting a date")
                        }
                    }
                }
            }
        }

        return dialog
    }

    /**
     * Returns INVALID_VALUE when the format check fails, when geocoding fails or when no address
     * is found. Returns VALID when at least one address matches.
     */
    private suspend fun isValidZipCode(context: Context, zipCode: String): ZipCodeValidation {
        // Any non-null result from Utils.validateZipCode is treated as a format error and returns
        // before any geocoding.
        Utils.validateZipCode(zipCode, context)?.run { return ZipCodeValidation.INVALID_VALUE }

        // API 33 and newer use the listener form of getFromLocationName. Older levels call the
        // blocking form on the IO dispatcher.
        val addresses: List<Address>? = if (Build.VERSION.SDK_INT >= 33) {
            // suspendCoroutine turns the listener into a suspension: the coroutine resumes with
            // the address list on success or with null on error.
            suspendCoroutine { continuation ->
                Geocoder(context).getFromLocationName(zipCode, 1, object : Geocoder.GeocodeListener {
                    override fun onGeocode(addresses: MutableList<Address>) {
                        continuation.resume(addresses)
                    }

                    override fun onError(errorMessage: String?) {
                        Timber.e("isValidZipCode geocoding error: $errorMessage")
                        continuation.resume(null)
                    }
                })
            }
        } else {
            // An IOException from the lookup yields null, which the empty check below counts as
            // invalid.
            try {
                withContext(Dispatchers.IO) { Geocoder(context).getFromLocationName(zipCode, 1) }
            } catch (e: IOException) {
                Timber.e(e, "isValidZipCode geocoding failed")
                null
            }
        }
        Timber.d("isValidZipCode addresses: $addresses")

        // maxResults is 1, so a single match is enough to accept the code.
        if (addresses.isNullOrEmpty()) return ZipCodeValidation.INVALID_VALUE

        return ZipCodeValidation.VALID
    }

    /**
     * First rejects a value that is blank after trimming, then applies the check for that type,
     * and returns the first failure's message or null. For example, "  " as a last name returns
     * the last-name-required message. Note that validateName receives the untrimmed value.
     */
    private suspend fun validateData(type: EditAccountDetailType, name: String): String? {
        when (type) {
            EditAccountDetailType.FIRSTNAME -> {
                if (name.trim().isEmpty()) return getString(R.string.error_first_name_required)
                validateName(name)?.let { return it }
            }
            EditAccountDetailType.LASTNAME -> {
                if (name.trim().isEmpty()) return getString(R.string.error_last_name_required)
                validateName(name)?.let { return it }
            }
            EditAccountDetailType.ZIPCODE -> {
                if (name.trim().isEmpty()) return getString(R.string.glovebox_enter_zip)
                val result = isValidZipCode(requireContext(), name)
                if (result != ZipCodeValidation.VALID) {
                    return getString(R.string.error_zip_postal_code_required)
                }
            }
        }

        return null
    }

    /**
     * Character errors are reported before the length limit is checked. For example, a
     * 40-character name containing "é" gets the invalid-character message, not the length message.
     */
    fun validateName(name: String): String? {
        // The class is matched against one character at a time, so it acts as a list of allowed
        // single characters.
        val regex = Regex("[A-Za-z0-9\\-_,:;.'`@#\$%^&*()+ ]")
        // invalidCharacter keeps every rejected character in order, repeats included, so "éé" has
        // length 2 and gets the plural message.
        val invalidCharacter = name.filter {
            !regex.containsMatchIn(it.toString())
        }
        if (invalidCharacter.isNotEmpty()) {
            return if (invalidCharacter.length == 1) {
                getString(R.string.error_invalid_name_character, invalidCharacter)
            } else {
                // Several rejected characters are listed with commas between them, so "~é" is
                // shown as "~, é".
                getString(R.string.error_invalid_name_characters,
                        invalidCharacter
                                .toCharArray()
                                .joinToString(separator = ", "))
            }
        }

        // Maximum allowed length of a first or last name
        if (name.length > 35) {
            return getString(R.string.error_invalid_name_characters_limit)
        }

        return null
    }

    /**
     * Tracks an event each time the dialog fragment starts, which includes becoming visible again
     * after being stopped.
     */
    override fun onStart() {
        super.onStart()
        carCareTrackingHelper.trackEvent("Edit Name", "Account Settings",
                "Account Settings Page", null)
    }
}
