/*
 * Sticky counterpart of AccountBaseRequest: it stores the account id for subclasses and inherits
 * the sticky result and handler behaviour.
 */
package com.dranonia.tormerex.queue;

public abstract class AccountBaseStickyRequest<T> extends DranoniaStickyRequest<T> {

    private static final long serialVersionUID = 1101424012565352465L;

    long accountId;

    AccountBaseStickyRequest(long accountId) {
        this.accountId = accountId;
    }

}
