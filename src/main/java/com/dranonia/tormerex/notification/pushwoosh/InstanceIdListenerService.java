/*
 * Handles push token rotation. On each refresh it logs the new token, marks the push settings as
 * not registered, and then registers again with the account that the registrar holds.
 */
package com.dranonia.tormerex.notification.pushwoosh;

import com.dranonia.tormerex.notification.pushwoosh.PushTokenRegistrar;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import e.k.b.a.l.n.z;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * when tokens are rotated register the new one
 */
public class InstanceIdListenerService extends FirebaseInstanceIdService {

    @Inject public PushTokenRegistrar pushTokenRegistrar;

    @Override
    public void onTokenRefresh() {
        Timber.d("refreshed pushToken %s", FirebaseInstanceId.getInstance().getToken());
        PushTokenRegistrar registrar = pushTokenRegistrar;
        // The flag is cleared before register is called with the current account.
        registrar.pushSettings.setRegistered(false);
        registrar.register(registrar.accountHolder.account);
    }

    @Override
    public void onCreate() {
        z.a(this);
        super.onCreate();
    }
}
