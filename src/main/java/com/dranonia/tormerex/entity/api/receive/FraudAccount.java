/*
 * Carries a single fraud type string from the API, with a plain getter and setter.
 */
package com.dranonia.tormerex.entity.api.receive;

public final class FraudAccount {
    public String fraudType;

    public final String getFraudType() {
        return this.fraudType;
    }

    public final void setFraudType(String fraudType) {
        this.fraudType = fraudType;
    }
}
