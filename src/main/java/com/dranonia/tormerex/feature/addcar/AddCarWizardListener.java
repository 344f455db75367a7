/*
 * Callback for the add-car wizard being cancelled or changing step.
 */
package com.dranonia.tormerex.feature.addcar;

public interface AddCarWizardListener {
    void onWizardCancelled();
    void onStepChanged(AddCarWizardModel.STEP step);
}
