/*
 * Holds the immutable state of an account update screen: a ValidationResult for each of up to
 * three input fields and the JobStatus of the update job. Two models are compared by value across
 * all four fields.
 */
package com.dranonia.tormerex.feature.sidemenu.settings;

import com.dranonia.tormerex.network.job.util.JobStatus;

import java.util.Objects;

/**
 * Class encapsulating the state of SettingsAccountUpdate screen.
 */
public class SettingsAccountUpdateUiModel {

    // Validation results of up to three input fields of the screen.
    public final ValidationResult firstInputValidation;
    public final ValidationResult secondInputValidation;
    public final ValidationResult thirdInputValidation;

    // Job state.
    public final JobStatus jobStatus;

    public SettingsAccountUpdateUiModel(
            ValidationResult firstInputValidation,
            ValidationResult secondInputValidation,
            ValidationResult thirdInputValidation,
            JobStatus jobStatus) {
        this.firstInputValidation = firstInputValidation;
        this.secondInputValidation = secondInputValidation;
        this.thirdInputValidation = thirdInputValidation;
        this.jobStatus = jobStatus;
    }

    public JobStatus getJobStatus() {
        return jobStatus;
    }

    public ValidationResult getSecondInputValidation() {
        return secondInputValidation;
    }

    public ValidationResult getThirdInputValidation() {
        return thirdInputValidation;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SettingsAccountUpdateUiModel that = (SettingsAccountUpdateUiModel) o;

        // Objects.equals treats two null fields as equal. ValidationResult.equals compares only
        // valid and reason, not input, so models whose fields hold different typed text but the
        // same validation outcomes and job status are equal.
        return Objects.equals(firstInputValidation, that.firstInputValidation) &&
                Objects.equals(secondInputValidation, that.secondInputValidation) &&
                Objects.equals(thirdInputValidation, that.thirdInputValidation) &&
                Objects.equals(jobStatus, that.jobStatus);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields as equals; since ValidationResult hashes only valid and
        // reason, differing input text does not change the hash.
        return Objects.hash(firstInputValidation, secondInputValidation, thirdInputValidation, jobStatus);
    }

    @Override
    public String toString() {
        // The printed form includes each ValidationResult's input text, which equality ignores.
        return "SettingsAccountUpdateUiModel{" +
                "firstInputValidation=" + firstInputValidation +
                ", secondInputValidation=" + secondInputValidation +
                ", thirdInputValidation=" + thirdInputValidation +
                ", jobStatus=" + jobStatus +
                '}';
    }
}
