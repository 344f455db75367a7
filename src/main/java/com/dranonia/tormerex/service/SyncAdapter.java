/*
 * Runs the background account sync. The adapter gets its dependencies injected when it is
 * constructed. On each sync it either refreshes the garage or inspects the pending request queue,
 * then drains the queue. Finally, it rebuilds garage notifications when they are affected. The
 * injected DranoniaAccountManager, AccountRepo and RequestQueue are read during onPerformSync,
 * while the PushNotificationManager is built directly from the Context.
 */
package com.dranonia.tormerex.service;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;

import com.dranonia.tormerex.TormeRexApplication;
import com.dranonia.tormerex.account.DranoniaAccount;
import com.dranonia.tormerex.account.DranoniaAccountManager;
import com.dranonia.tormerex.network.coroutineRequests.repo.AccountRepo;
import com.dranonia.tormerex.network.queue.DranoniaRequest;
import com.dranonia.tormerex.notification.PushNotificationManager;
import com.dranonia.tormerex.util.Settings;
import com.bradalor.rest.queue.RequestQueue;

import timber.log.Timber;

public class SyncAdapter extends AbstractThreadedSyncAdapter {

    protected VehicleSyncStatus vehicleManager;
    protected DranoniaAccountManager dranoniaAccountManager;
    protected AccountRepo accountRepo;
    protected RequestQueue<DranoniaRequest<?>> requestQueue;
    protected Settings settings;

    /**
     * Created here from the Context instead of being injected, and used only to refresh garage
     * notifications after the queue drains.
     */
    private PushNotificationManager pushPushNotificationManager;

    public SyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);

        initialiseComponents(context);
    }

    private void initialiseComponents(Context context) {
        // Must run before any sync, because onPerformSync reads dranoniaAccountManager, accountRepo
        // and requestQueue without null checks. Requires the application component to be built.
        TormeRexApplication.Companion.getComponent().injectSyncAdapter(this);
        pushPushNotificationManager = new PushNotificationManager(context);
    }

    /**
     * This will run in the background
     */
    @Override
    public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) {
        DranoniaAccount dranoniaAccount = dranoniaAccountManager.getDranoniaAccount();

        Timber.e(new IllegalStateException("OnPerformSync action performed: " + dranoniaAccount));
        Timber.i("onPerformSync: account = %s & bundle = %s", dranoniaAccount, extras);

        // An empty bundle means a full sync. A non-empty bundle with an idle queue has nothing to
        // dispatch, so the method returns without touching notifications.
        boolean extrasIsEmpty = extras.isEmpty();
        if (!extrasIsEmpty && requestQueue.isIdle()) {
            return;
        }

        boolean updateNotifications = true;

        if (extrasIsEmpty) {
            // Full sync: starts a garage refresh and leaves updateNotifications true, so
            // notifications are rebuilt once the queue has been waited on.
            accountRepo.refreshGarageAsync(false);

        } else {
            // only refresh notifications when a vehicle request of this account is queued
            DranoniaRequest<?> request = requestQueue.findMatching(r -> {
                // For account id 42 this matches "account/42/vehicle" and, through the regex,
                // "account/42/vehicle/7". It does not match "account/42/vehicle/7/photo" or URIs
                // of another account.
                String vehicleUri = "account/" + dranoniaAccount.getAccountId() + "/vehicle";
                return r.requestUri.equals(vehicleUri) || r.requestUri.matches(vehicleUri + "/\\d+");
            });

            updateNotifications = request != null;
        }

        try {
            // waitForFinish blocks here, so the notification update below runs only after it
            // returns.
            requestQueue.startDispatchers();
            requestQueue.waitForFinish();
        } catch (InterruptedException e) {
            // An interruption is logged and the sync carries on, so notifications may still be
            // updated before the queue has finished.
            Timber.w(e, "onPerformSync: wait for queue to finish");
        }

        if (updateNotifications) {
            pushPushNotificationManager.updateGarageNotifications();
        }

        Timber.d("onPerformSync: finished");
    }
}
