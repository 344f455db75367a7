package com.dranonia.tormerex.network.queue;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.birbit.android.jobqueue.JobManager;
import com.dranonia.database.util.VehicleContentProvider;
import com.dranonia.tormerex.account.DranoniaAccount;
import com.dranonia.tormerex.account.DranoniaAccountManager;
import com.dranonia.tormerex.network.coroutineRequests.repo.AccountRepo;
import com.dranonia.tormerex.network.coroutineRequests.repo.GarageRepo;
import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo;
import com.dranonia.tormerex.network.job.VehicleSubmodelsJob;
import com.bradalor.rest.queue.RequestQueue;

/**
 * Manages the queue of requests and keeps it in line with the current account.
 */
public class DranoniaQueueManager implements RequestQueue.RequestListener<DranoniaRequest<?>> {

    public final RequestQueue<DranoniaRequest<?>> queue;
    /**
     * Not final: updateAccount replaces it, and the cancel filters read it when they are built.
     */
    public DranoniaAccount account;
    // The previous account's e-mail and id: the manager's account is one object that changes in place.
    private String previousEmail;
    private long previousAccountId;
    public final Bundle extras;
    public final DranoniaAccountManager accountManager;
    public final JobManager jobManager;
    public final Context context;
    public final javax.inject.Provider<GarageRepo> garageRepoProvider;
    public final javax.inject.Provider<AccountRepo> accountRepoProvider;
    public final javax.inject.Provider<VehicleRepo> vehicleRepoProvider;

    public DranoniaQueueManager(Context ctx, RequestQueue<DranoniaRequest<?>> queue,
                              DranoniaAccountManager accountManager,
                              JobManager jobManager,
                              javax.inject.Provider<GarageRepo> garageRepoProvider,
                              javax.inject.Provider<AccountRepo> accountRepoProvider,
                              javax.inject.Provider<VehicleRepo> vehicleRepoProvider) {
        this.context = ctx;
        // Seeded here so the first updateAccount call has a previous account to compare with.
        this.account = accountManager.getDranoniaAccount();
        previousEmail = account.getEmail();
        previousAccountId = account.getAccountId();
        this.queue = queue;
        queue.setListener(this);
        this.accountManager = accountManager;
        this.jobManager = jobManager;
        this.garageRepoProvider = garageRepoProvider;
        this.accountRepoProvider = accountRepoProvider;
        this.vehicleRepoProvider = vehicleRepoProvider;
        // Capacity one, matching the single "user" entry.
        extras = new Bundle(1);
        extras.putString("user", "user");
        // Every emitted account goes through updateAccount, which returns early for the current
        // account. Errors are only logged.
        accountManager.getAccountObservable()
                      .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                      .subscribe(this::onAccountReceived, error -> timber.log.Timber.e(error, "Could not retrieve current account."));
    }

    public void cancel(RequestQueue.RequestCallback callback) {
        queue.unregisterCallback(callback);
    }

    public RequestQueue<DranoniaRequest<?>> getQueue() {
        return queue;
    }

    /**
     * True while the queue still holds requests.
     */
    public boolean isRunning() {
        return queue.hasRequests();
    }

    public final void onAccountReceived(@NonNull DranoniaAccount account) throws Exception {
        timber.log.Timber.d("Received account %s", account);
        updateAccount(account);
    }


    @Override
    public void onFailure(DranoniaRequest<?> request) {
    }

    @Override
    public void onSuccess(DranoniaRequest<?> request) {
    }

    @Override
    public void onIdle() {
        // Once the queue drains, a delete with null selection marks every vehicle row deleted at the
        // vehicle URI, and then a garage refresh restores the ones the server still has.
        final ContentResolver resolver = context.getContentResolver();
        resolver.delete(VehicleContentProvider.Companion.getVehicleUri(), null, null);
        accountRepoProvider.get().refreshGarageAsync(false);
    }


    public void removeListener(RequestQueue.RequestCallback callback) {
        queue.unregisterCallback(callback);
    }

    /**
     * Updates this vehicle and reloads its data.
     */
    public void refreshVehicle(long id) {
        updateFullVehicle(id);
        loadVehicleData(id);
    }

    /**
     * Requests a full update of this vehicle
     *
     * @param carId The vehicle's ID
     */
    public void updateFullVehicle(long carId) {
        // The success result is ignored. Failures are only logged, together with the vehicle id.
        vehicleRepoProvider.get().fetchVehicle(carId)
                           .subscribe(
                                   result -> {

                                   },
                                   error -> {
                                       if (error != null) {
                                           timber.log.Timber.e(error, "updateFullVehicleAsync request has failed for vehicleId " + carId);
                                       }
                                   }
                           );
    }

    public void loadVehicleData(long id) {
        // Both subscriptions are kept in the account manager's disposables; failures are only logged.
        accountManager.getDisposables().add(garageRepoProvider.get().syncVehicle(id)
                                                              .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                                              .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                                              .subscribe(() -> { }, error -> timber.log.Timber.e(error, "syncVehicle failed for vehicleId " + id)));
        accountManager.getDisposables().add(garageRepoProvider.get().loadVehicle(id)
                                                              .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                                              .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                                              .subscribe(() -> { }, error -> timber.log.Timber.e(error, "loadVehicle failed for vehicleId " + id)));
        jobManager.addJobInBackground(new VehicleSubmodelsJob(id));
    }


    /**
     * Account id 42 gives "account/42/vehicle". The cancel filters in updateAccount match requests
     * on the leading "account/<id>" part.
     */
    public static String accountVehiclePath(@NonNull DranoniaAccount acct) {
        return "account/" + acct.getAccountId() + "/vehicle";
    }

    /**
     * Update the filtering for the Request Queue and the content provider when an account change occurs
     *
     * @param newAccount the account that should be used from here on.
     */
    public final void updateAccount(DranoniaAccount newAccount) {
        //Only update if the account actually changed.
        if ((newAccount.getEmail() == null || previousAccountId != 0L) && newAccount.getAccountId() == previousAccountId ||
            newAccount.getEmail() != null && newAccount.getEmail().equals(previousEmail))
            return;
        // Reached only on a real change: the same signed-in account id is the same account (also
        // after an e-mail change), otherwise compared by email when the new account has one.
        // The filter below reads the previous account's id, kept until the end of this method.
        if (!(android.text.TextUtils.isEmpty(previousEmail) && previousAccountId == 0L)) { //Skip guest accounts
            //Cancel any pending requests for the previous account
            queue.cancelMatching(new RequestQueue.RequestFilter<DranoniaRequest<?>>() {
                public final String prefix = "account/" + previousAccountId;

                @Override
                public boolean matches(DranoniaRequest<?> request) {
                    return request.updatedUri.equals(prefix) || request.updatedUri.startsWith(prefix + "/");
                }
            });
        }

        //Update internal account reference.
        account = newAccount;
        previousEmail = newAccount.getEmail();
        previousAccountId = newAccount.getAccountId();
        // For a non-guest account, drops every account-scoped request that is not its own, then
        // refreshes its garage.
        if (!newAccount.isGuest()) {
            //Cancel any pending requests for a different account
            queue.cancelMatching(new RequestQueue.RequestFilter<DranoniaRequest<?>>() {
                public final String prefix = "account/" + newAccount.getAccountId();

                @Override
                public boolean matches(DranoniaRequest<?> request) {
                    // Requests whose URI does not start with "account/" are always kept.
                    return request.updatedUri.startsWith("account/") && !(request.updatedUri.equals(prefix) || request.updatedUri.startsWith(prefix + "/"));
                }
            });
            //Request all account info.
            accountRepoProvider.get().refreshGarageAsync(false);
        } else { //Cancel syncs for guest account
            // A null account cancels syncs for every account on this provider authority.
            ContentResolver.cancelSync(null, "com.dranonia.provider.VehicleProvider");
        }
    }

}
