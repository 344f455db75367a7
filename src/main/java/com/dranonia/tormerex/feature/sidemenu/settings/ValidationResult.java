package com.dranonia.tormerex.feature.sidemenu.settings;

import java.util.Objects;

/**
 * Object encapsulating a validation result with its error, if any.
 */
public class ValidationResult {


    // The validation errors that might occur.
    public enum ValidationError {

        MISSING_INPUT, // Input is empty.
        INVALID_INPUT, // Input does not follow the validation pattern.
        IDENTICAL_INPUT, // Input is identical to a previous input.
        INPUT_NOT_MATCHING
    }

    public final boolean valid;
    public final ValidationError reason;
    public final String input;

    /**
     * The constructor does not check that valid and reason agree; ofValid and ofInvalid build
     * valid results with a null reason.
     */
    public ValidationResult(boolean valid, ValidationError reason, String input) {
        this.valid = valid;
        this.reason = reason;
        this.input = input;
    }

    /**
     * Create instance to signal failed validation along with error.
     *
     * @param reason The reason for the invalid input.
     * @param input  The input that was unsuccessfully validated.
     * @return Instance of class with failed validation for the specified input.
     */
    public static ValidationResult ofInvalid(ValidationError reason, String input) {
        return new ValidationResult(false, reason, input);
    }

    /**
     * Create instance to represent successful validation.
     *
     * @param input The input that was successfully validated.
     * @return Instance of class representing success of validation for input.
     */
    public static ValidationResult ofValid(String input) {
        // reason is null for every result built here, so callers must check isValid before using
        // getReason.
        return new ValidationResult(true, null, input);
    }

    public ValidationError getReason() {
        return reason;
    }

    public boolean isValid() {
        return valid;
    }

    /**
     * Equality and hashCode use only valid and reason; input is left out, so results for different
     * text with the same outcome are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ValidationResult that = (ValidationResult) o;

        if (valid != that.valid) return false;
        return reason == that.reason;
    }

    @Override
    public int hashCode() {
        return Objects.hash(valid, reason);
    }

    @Override
    public String toString() {
        return "ValidationResult{" +
                "valid=" + valid +
                ", reason=" + reason +
                ", input='" + input + '\'' +
                '}';
    }
}
