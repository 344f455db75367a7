/*
 * Holds the immutable values shown on the account settings screen: name, email, last name, zip
 * code, a progress-dialog flag and an optional error, with hasError reporting whether an error is
 * present.
 */
package com.dranonia.tormerex.feature.sidemenu.settings;

/**
 * Values to display on the account settings screen.
 */
public class SettingsAccountUiModel {
    public final String accountName;
    public final String accountEmail;
    public final boolean showProgressDialog;
    public final Throwable error;

    public final String lastName;

    public final String zipCode;

    public SettingsAccountUiModel(
            String accountName,
            String accountEmail,
            boolean showProgressDialog,
            Throwable error,
            String lastName,
            String zipCode) {
        this.accountName = accountName;
        this.accountEmail = accountEmail;
        this.showProgressDialog = showProgressDialog;
        this.error = error;
        this.lastName = lastName;
        this.zipCode = zipCode;
    }

    /**
     * A model counts as failed exactly when error is non-null; no other field affects this.
     */
    public boolean hasError() {
        return error != null;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAccountEmail() {
        return accountEmail;
    }

    public Throwable getError() {
        return error;
    }

    public String getLastName() {
        return lastName;
    }

    public String getZipCode() {
        return zipCode;
    }

    public boolean isShowProgressDialog() {
        return showProgressDialog;
    }

    /**
     * Equality looks only at showProgressDialog, accountName and accountEmail, so two models
     * differing only in error, lastName or zipCode are equal. accountEmail must be non-null here
     * and in hashCode, since both call methods on it without a null check.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SettingsAccountUiModel that = (SettingsAccountUiModel) o;

        if (showProgressDialog != that.showProgressDialog) return false;
        if (accountName != null ? !accountName.equals(that.accountName) : that.accountName != null)
            return false;
        return accountEmail.equals(that.accountEmail);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal models get equal hashes; a
        // null accountName contributes 0, and each later field is added after multiplying the
        // running result by 31.
        int result = accountName != null ? accountName.hashCode() : 0;
        result = 31 * result + accountEmail.hashCode();
        result = 31 * result + (showProgressDialog ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // The text leaves out error, so a failed model prints the same as one without an error but
        // with the same other values.
        return "SettingsAccountUiModel{" +
                "accountName='" + accountName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", zipCode='" + zipCode + '\'' +
                ", accountEmail='" + accountEmail + '\'' +
                ", showProgressDialog=" + showProgressDialog +
                '}';
    }
}
