/*
 * Abstract base for non-sticky requests bound to one account; the constructor stores the id, and
 * subclasses in this package read it to build their URIs and calls.
 */
package com.dranonia.tormerex.queue;

import com.dranonia.tormerex.network.queue.DranoniaRequest;

public abstract class AccountBaseRequest<T> extends DranoniaRequest<T> {

    private static final long serialVersionUID = 491343351419721571L;

    long accountId;

    AccountBaseRequest(long accountId) {
        this.accountId = accountId;
    }
}
