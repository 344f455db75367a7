/*
 * Single check deciding whether an AddCarWizardModel passes validation.
 */
package com.dranonia.tormerex.feature.addcar;

public interface AddCarWizardValidator {
    boolean isValid(AddCarWizardModel model);
}
