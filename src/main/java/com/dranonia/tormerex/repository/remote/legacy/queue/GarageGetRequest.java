/*
 * Fetches the account info with its vehicles and syncs it into local state. doNetwork asks the API
 * for account info, passing the last saved MD5. onResponse checks for a fraud flag, stores the
 * vehicle limit and email, replaces the stored vehicles and removes notifications of vehicles that
 * are gone. It also sends the list to the wearable and queues follow-up requests and jobs for each
 * vehicle. Account user data is updated on the main thread, and the new MD5 is saved at the end,
 * so a response that stops early leaves the old MD5 in place.
 */
package com.dranonia.tormerex.repository.remote.legacy.queue;

import android.accounts.Account;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Build;
import android.text.TextUtils;

import com.dranonia.tormerex.TormeRexApplication;
import com.dranonia.tormerex.R;
import com.dranonia.tormerex.entity.api.receive.AccountInfoData;
import com.dranonia.tormerex.entity.api.receive.FraudAccount;
import com.dranonia.tormerex.entity.domain.Vehicle;
import com.dranonia.tormerex.entity.domain.model.VehicleModel;
import com.dranonia.tormerex.feature.wear.WearVehicle;
import com.dranonia.tormerex.repository.local.VehicleContentProvider;
import com.dranonia.tormerex.repository.remote.job.VehicleFavoriteShopsJob;
import com.bradalor.rest.queue.Request;

import app.main.core.account.UserAccountManager;
import app.main.core.data.remote.queue.api.ApiClient;
import app.main.core.data.remote.queue.api.ErrorLogger;
import app.main.core.di.component.AppComponent;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import timber.log.Timber;

import shared.util.AppUtils;

public class GarageGetRequest extends AccountBaseRequest<AccountInfoData> {
    public static final long serialVersionUID = 5486194039751400919L;

    public static final String ACCOUNT_PATH = ApiClient.BASE_URL + "/account/{accountId}";
    public static final String ACCOUNT_HEAD_PATH = ApiClient.BASE_URL + "/account/head/{accountId}";

    /**
     * Subscription for the wear send, kept so that cancel can dispose it.
     */
    public io.reactivex.disposables.Disposable wearDisposable;

    public GarageGetRequest(long accountId, boolean resetRequests) {
        super(accountId, resetRequests);

        requestUri = "account/" + accountId + "/vehicle";
        updatedUri = requestUri;

        method = Request.Method.GET;
    }

    @Override
    public AccountInfoData doNetwork() throws Exception {
        // Null when no MD5 has been saved yet.
        String md5 = md5Persistence.prefs.getString("account_info_md5", null);

        AccountInfoData response = apiClient.getIfModified(md5, ACCOUNT_PATH, ACCOUNT_HEAD_PATH, AccountInfoData.class, accountId);
        return response;
    }

    @Override
    public void onResponse(AccountInfoData response) {
        // A null response or a canceled request changes nothing, including the saved MD5.
        if (response == null) return;
        if (isCanceled()) return;

        //check first if this is a fraud account
        FraudAccount fraudAccount = response.getFraudAccount();
        // The account counts as fraud only when its fraud type matches the scam label string
        // resource, ignoring case; a missing fraud account or type means not fraud.
        boolean isFraudAccount = fraudAccount != null && fraudAccount.getFraudType() != null && fraudAccount.getFraudType().equalsIgnoreCase(application.getString(R.string.scam_label));

        // Stored before the early return, so a later normal response clears an earlier fraud flag.
        settingsProvider.get().setFraudAccount(isFraudAccount);

        if (isFraudAccount) return;

        //continue processing the account info response
        int maxVehiclesCount = response.getMaxVehiclesCount();
        SharedPreferences.Editor editor = md5Persistence.prefs.edit();
        // Non-positive limits fall back to 8: a server value of 0 stores 8, while 5 stores 5.
        editor.putInt("account_info_max_vehicles", maxVehiclesCount <= 0 ? 8 : maxVehiclesCount);
        editor.apply();

        String serverAccountEmail = response.getEmail();
        String loggedAccountEmail = userAccountProvider.get().store.prefs.getString("email", null);
        Timber.d("onResponse: email=%s & lastEmail=%s", serverAccountEmail, loggedAccountEmail);
        // Runs only when both emails are present. The server email is lowercased with Locale.US
        // and compared with the stored one as is, and a difference updates the account email,
        // blocking this thread until the update emits its first value.
        if (!TextUtils.isEmpty(serverAccountEmail) && !TextUtils.isEmpty(loggedAccountEmail)) {
            serverAccountEmail = serverAccountEmail.toLowerCase(Locale.US);
            if (!serverAccountEmail.equals(loggedAccountEmail)) {
                Timber.d("onResponse: different account email -> UPDATE in acc manager!");
                Account account = userAccountProvider.get().updateEmail(serverAccountEmail).blockingFirst();
                Timber.d("onResponse: after UPDATE=%s", account);
            }
        }

        //make sure first that we can save existing VehicleXXXX-s
        vehicleSyncer.prepareVehicles(response.getVehicles());

        // Parallel to the response's vehicle array, index for index.
        Vehicle[] freshVehicles = new Vehicle[response.getVehicles().length];
        Set<Long> vehiclesRequiringHistoryUpdate = new HashSet<>(response.getVehicles().length);

        //calculate total alert count
        int totalAlerts = 0;
        ArrayList wearVehicles = new ArrayList<>();
        for (int i = 0; i < response.getVehicles().length; i++) {
            Vehicle vehicle = response.getVehicles()[i].toUIObject(false).vehicle;
            freshVehicles[i] = vehicle;

            VehicleModel oldVehicle = vehicleRepository.getVehicle(vehicle.id());
            // A vehicle that is not stored yet counts as having 0 records, so a new vehicle is
            // flagged only when the server reports records for it.
            int oldServiceRecordsCount = oldVehicle == null ? 0 : oldVehicle.numberOfServiceRecords();
            // Example: 3 stored service records against 4 from the server flags the vehicle; when
            // the service counts match, the recall counts are compared the same way.
            if (vehicle.numberOfServiceRecords() != oldServiceRecordsCount) {
                vehiclesRequiringHistoryUpdate.add(vehicle.id());
            } else {
                VehicleModel oldVehicleForRecalls = vehicleRepository.getVehicle(vehicle.id());
                int oldRecallRecordsCount = oldVehicleForRecalls == null ? 0 : oldVehicleForRecalls.numberOfRecallRecords();
                if (vehicle.numberOfRecallRecords() != oldRecallRecordsCount) {
                    vehiclesRequiringHistoryUpdate.add(vehicle.id());
                }
            }
            // Only positive alert counts are summed: counts 2, 0 and 3 give 5.
            if (vehicle.alertCount() > 0) {
                totalAlerts += vehicle.alertCount();
            }
            wearVehicles.add(new WearVehicle(vehicle).toWearData());
        }

        k.a.a.a_2.a(application)
                .a(totalAlerts);

        //clean up notifications of vehicles that are no longer in the account
        HashMap<Long, VehicleModel> oldVehicles = new HashMap<>();

        // Reads every stored vehicle into a map keyed by id; a null cursor leaves the map empty
        // and skips the cleanup.
        Cursor cursor = application.getContentResolver().query(VehicleContentProvider.VEHICLES_URI, null, null, null, null);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    VehicleModel oldVehicle = Vehicle.create(cursor);
                    oldVehicles.put(oldVehicle.id(), oldVehicle);
                }
                while (cursor.moveToNext());
            }

            cursor.close();
        }

        // Removing the fresh ids leaves only the vehicles that are no longer in the account.
        for (Vehicle freshVehicle : freshVehicles) {
            oldVehicles.remove(freshVehicle.id());
        }

        if (!oldVehicles.isEmpty()) {
            for (Long id : oldVehicles.keySet()) {
                // On API 26 and up the vehicle's notification channel is deleted; older versions
                // start the delete_vehicle_notification action with the vehicle's URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // in Android API 26+ we have channels
                    dataStore.get().deleteVehicleChannel(id);
                } else {
                    AppUtils.startVehicleAction(application, "delete_vehicle_notification", VehicleContentProvider.vehicleUri(id));
                }
            }
        }

        // Success is ignored and errors go to ErrorLogger; the stored disposable lets cancel stop
        // the send.
        wearDisposable = wearSender
                .get()
                .send(wearVehicles)
                .subscribeOn(h.b.i.b_2.b())
                .subscribe(
                        __ -> {},
                        ErrorLogger.INSTANCE
                );

        //DB operations here
        for (Long vehicleId : VehicleContentProvider.fromContext(application).replaceVehicles(freshVehicles, isForced())) {
            // Ids returned by replaceVehicles get a photo post, a VehicleGetRequest with true and
            // a favorite-shops job, and are dropped from the history set so they are not fetched a
            // second time below.
            vehiclesRequiringHistoryUpdate.remove(vehicleId);//no need to re-scheduled old ones from this list!
            //queue photo upload
            requestQueue.add(new VehiclePhotoPostRequest(accountId, vehicleId, false, null, isResetRequests()));
            //queue fetching latest vehicle data
            requestQueue.add(new VehicleGetRequest(accountId, vehicleId, true, isResetRequests()));

            // Generate a job for that vehicle
            jobQueueProvider.get().addJob(
                    new VehicleFavoriteShopsJob(vehicleId));
        }
        // Each vehicle still flagged for a record-count change gets a VehicleGetRequest with
        // false.
        for (Long vehicleId : vehiclesRequiringHistoryUpdate) {
            requestQueue.add(new VehicleGetRequest(accountId, vehicleId, false, isResetRequests()));
        }

        // Account manager updates run later on the main thread, and only if a user is still logged
        // in at that point.
        dispatcher.mainHandler.post(() -> {
            UserAccountManager userAccountManager = ((AppComponent) TormeRexApplication.getComponent(application)).userAccountManagerProvider.get();

            if (userAccountManager.isLoggedIn()) {
                long oneAccountId = response.getOneAccountId();
                Date accountCreationDate = response.getAccountCreationDate();

                Timber.d("setOneAccountId = %d", oneAccountId);
                userAccountManager.androidAccountManager.setUserData(userAccountManager.currentUser.account, "one_account_id", String.valueOf(oneAccountId));
                userAccountManager.currentUser.oneAccountId = oneAccountId;

                // A missing creation date falls back to the user's default creation date, which is
                // then stored as epoch milliseconds.
                if (accountCreationDate == null) {
                    accountCreationDate = userAccountManager.currentUser.defaultCreationDate();
                }

                userAccountManager.androidAccountManager.setUserData(userAccountManager.currentUser.account, "acc_creation_date", String.valueOf(accountCreationDate.getTime()));
                userAccountManager.currentUser.creationDate = accountCreationDate;
                // Pushes the updated user to userRelay subscribers once both values are set.
                userAccountManager.userRelay.accept(userAccountManager.currentUser);

                userAccountManager.setFirstName(response.getFirstName());
            }
        });

        // Saved after all follow-ups are queued; the main-thread task above may still be pending
        // at this point.
        md5Persistence.saveAccountInfoMd5(response.getMD5());

        // Counts every vehicle in the response, not only the newly added ones.
        firebaseTrackingProvider.get()
                .logVehiclesAdded(freshVehicles.length);
    }

    @Override
    public void cancel() {
        // Sets the canceled flag and disposes a wear send that is still active.
        canceled = true;

        if (wearDisposable != null && !wearDisposable.isDisposed()) {
            wearDisposable.dispose();
        }
    }
}
