/*
 * Sends the new account name for the current user and copies the first name from the server's
 * answer into the local UserAccount. It uses BaseJob's default persistent parameters.
 */
package com.dranonia.tormerex.repository.remote.job;

import com.dranonia.tormerex.entity.api.receive.rx.AccountUpdateResponse;
import com.dranonia.tormerex.entity.api.send.UpdateAccountNameData;

import retrofit2.Response;

public class ChangeAccountNameJob extends BaseJob {

    public static final long serialVersionUID = 5068231167018728442L;

    public final String name;

    public ChangeAccountNameJob(String name) {
        this.name = name;
    }

    @Override
    public void onRun() throws Throwable {
        long requestId = getRequestId();
        Response<AccountUpdateResponse> response = repository.updateAccountName(requestId, new UpdateAccountNameData(name))
                .blockingFirst();
        // Retrofit gives a null body for a non-2xx reply, so a rejected update changes nothing
        // locally and throws nothing.
        AccountUpdateResponse account = response.body();

        if (account != null) {
            dataStore.setFirstName(account.getFirstName());
        }
    }
}
