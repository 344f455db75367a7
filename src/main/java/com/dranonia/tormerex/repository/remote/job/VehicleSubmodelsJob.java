/*
 * Downloads a vehicle's submodels with an MD5 head check and replaces its stored trim levels.
 * onRun fetches first and skips saving if the vehicle has since left the database. The static
 * saveSubmodels does the write for any caller that passes a context, helper and MD5 store. Given
 * data, it saves the MD5, deletes all trim_level rows of the vehicle and inserts the new ones in
 * one transaction, then notifies the vehicle URI.
 */
package com.dranonia.tormerex.repository.remote.job;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dranonia.tormerex.entity.api.receive.SubmodelsData;
import com.dranonia.tormerex.entity.domain.TrimLevel;
import com.dranonia.tormerex.repository.MD5Persistence;
import com.dranonia.tormerex.repository.local.RxDbHelper;
import com.dranonia.tormerex.repository.local.VehicleContentProvider;
import com.squareup.sqlbrite3.BriteDatabase;

import timber.log.Timber;

public final class VehicleSubmodelsJob extends VehicleBaseJob {

    public VehicleSubmodelsJob(long vehicleId) {
        super(false, vehicleId);
    }

    @Override
    public void onRun() throws Throwable {
        String contentMD5 = md5Persistence.getMd5(vehicleId, MD5Persistence.Md5Type.SUBMODELS_MD5);
        final SubmodelsData submodelsData =
                doRequestWithHeadCheck2(api.getSubmodelsHeader(vehicleId), api.getSubmodels(vehicleId), contentMD5);
        // Checked after the network call, so a vehicle deleted while the request ran is still
        // caught.
        if (isVehicleMissing()) {
            Timber.e("onRun: vehicle=%d doesn't exist in DB anymore!", vehicleId);
            return;
        }
        saveSubmodels(context, rxDbHelper, md5Persistence, vehicleId, submodelsData);
    }


    public static void saveSubmodels(@NonNull Context context,
                                     @NonNull RxDbHelper rxDbHelper, @NonNull MD5Persistence md5Persistence,
                                     long vehicleId, @Nullable SubmodelsData submodelsData) {
        // Null data writes nothing and sends no notification.
        if (submodelsData != null) {
            // Stored before the transaction begins, so it is kept even when the trim-level write
            // below throws.
            md5Persistence.saveMd5(vehicleId, MD5Persistence.Md5Type.SUBMODELS_MD5, submodelsData.getMD5());

            TrimLevel[] trimLevels = submodelsData.getUIObjectTrimLevels(vehicleId);
            BriteDatabase.Transaction transaction = rxDbHelper.briteDatabase.newTransaction();
            try {
                // Full replace: when trimLevels is null, the vehicle ends with no trim_level rows.
                rxDbHelper.briteDatabase.delete("trim_level", "vehicle_id =?", String.valueOf(vehicleId));
                if (trimLevels != null) {
                    for (TrimLevel trimLevel : trimLevels) {
                        rxDbHelper.briteDatabase.insert("trim_level", 0, trimLevel.toCV());
                    }
                }
                transaction.markSuccessful();
            } finally {
                transaction.end();
            }

            // Sent only after the transaction ends, so observers see the committed trim levels.
            context.getContentResolver().notifyChange(VehicleContentProvider.vehicleIdUri(vehicleId), null);
        }
    }
}
