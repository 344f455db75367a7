package com.dranonia.tormerex.feature.sidemenu.settings;

import static com.dranonia.tormerex.feature.sidemenu.settings.ValidationResult.ValidationError.IDENTICAL_INPUT;
import static com.dranonia.tormerex.feature.sidemenu.settings.ValidationResult.ValidationError.INVALID_INPUT;
import static com.dranonia.tormerex.feature.sidemenu.settings.ValidationResult.ValidationError.MISSING_INPUT;
import static com.dranonia.tormerex.feature.sidemenu.settings.ValidationResult.ofInvalid;

import android.content.Context;
import android.util.Patterns;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.sidemenu.settings.ValidationResult.ValidationError;

import timber.log.Timber;

/**
 * Static functions helping with validation logic and associated messages.
 */
public final class ValidationMessages {

    /**
     * error must be non-null, since switching on a null enum throws. Any error without a case,
     * such as INPUT_NOT_MATCHING, is logged and yields null.
     */
    public static String emailErrorText(ValidationError error, Context context) {
        switch (error) {
            case MISSING_INPUT:
                return context.getResources().getString(R.string.msg_email_required);
            case INVALID_INPUT:
                return context.getResources().getString(R.string.msg_invalid_email);
            case IDENTICAL_INPUT:
                return context.getResources().getString(R.string.msg_email_identical);
            default:
                Timber.e("No email error text for %s", error);
                return null;
        }
    }

    /**
     * Only MISSING_INPUT and INVALID_INPUT have text; any other error, including IDENTICAL_INPUT,
     * is logged and yields null. A null error throws.
     */
    public static String passwordErrorText(ValidationError error, Context context) {
        switch (error) {
            case MISSING_INPUT:
                return context.getResources().getString(R.string.msg_password_required);
            case INVALID_INPUT:
                return context.getResources().getString(R.string.msg_invalid_password_legacy);
            default:
                Timber.e("No error text for legacy password: %s", error);
                return null;
        }

    }

    /**
     * Validates the email according to common Android patterns.
     *
     * @param email The email to validate.
     * @return True when email is valid according to platform-specific pattern matching. False otherwise.
     */
    public static boolean isValidEmail(String email) {
        // email must be non-null; the platform pattern must match the whole string, not just part
        // of it.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }


    /**
     * Perform application logic validation for email change.
     *
     * @param currentEmail The email currently in use.
     * @param newEmail     The email input to perform logic validation against.
     *                     It must differ from the current email.
     * @return The validation result for the new email.
     */
    public static ValidationResult validateEmailChange(String currentEmail,
                                                       String newEmail
                                                      ) {

        // The identical check runs first, so an empty input equal to an empty current email
        // reports IDENTICAL_INPUT, not MISSING_INPUT. Both arguments must be non-null.
        ValidationError error = null;
        if (currentEmail.equals(newEmail)) {
            error = IDENTICAL_INPUT;
        } else if (newEmail.isEmpty()) {
            error = MISSING_INPUT;
        } else if (!isValidEmail(newEmail)) {
            error = INVALID_INPUT;
        }

        return error == null
                ? ValidationResult.ofValid(newEmail)
                : ofInvalid(error, newEmail);
    }

    /**
     * Perform base validation for any text that needs to adhere to the most primitive of validation rules.
     * This will check if the input is empty or shorter than the given length.
     */
    public static ValidationResult validateMinLength(String input, int maxLength) {

        ValidationError error = null;

        // Empty input always reports MISSING_INPUT, even when maxLength is 0 or negative.
        if (input.isEmpty()) {
            error = MISSING_INPUT;
        } else if (input.length() < maxLength) {
            error = INVALID_INPUT;
        }

        return error == null
                ? ValidationResult.ofValid(input)
                : ofInvalid(error, input);
    }
}
