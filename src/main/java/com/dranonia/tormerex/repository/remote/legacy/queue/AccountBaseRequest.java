/*
 * Base for non-sticky requests tied to one account: it stores the account id and reports the
 * request as account scoped.
 */
package com.dranonia.tormerex.repository.remote.legacy.queue;

import app.main.core.data.remote.queue.api.ApiClient;

public abstract class AccountBaseRequest<T> extends DranoniaRequest<T> {
    public static final long serialVersionUID = 491343351419721571L;

    /**
     * Shared vehicle endpoint root built on the API base URL.
     */
    public static final String VEHICLE_PATH = ApiClient.BASE_URL + "/vehicle";

    public AccountBaseRequest(long accountId, boolean resetRequests) {
        super(resetRequests);
        this.accountId = accountId;
    }

    @Override
    public boolean isAccountScoped() {
        return true;
    }
}
