/*
 * Sticky counterpart of the account base request: it stores the given account id and marks the
 * request as account scoped.
 */
package com.dranonia.tormerex.repository.remote.legacy.queue;

public abstract class AccountBaseStickyRequest<T> extends DranoniaStickyRequest<T> {

    public static final long serialVersionUID = 1101424012565352465L;

    public AccountBaseStickyRequest(long accountId, boolean resetRequests) {
        super(resetRequests);
        this.accountId = accountId;
    }

    @Override
    public boolean isAccountScoped() {
        return true;
    }

}
