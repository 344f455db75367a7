/*
 * Moves a repair job's cost estimate to a new postal code and fetches the matching details.
 * onAdded writes the new postal code locally at enqueue time and blanks the history md5. onRun
 * sends the stored md5 only when the postal code is unchanged, then writes the returned costs. If
 * the server rejects a new postal code, isNonRetryable restores the old postal code and oldCosts.
 */
package com.dranonia.tormerex.repository.remote.job;

import com.dranonia.tormerex.entity.api.receive.RepairJobDetailsData;
import com.dranonia.tormerex.entity.domain.RepairJobCosts;
import com.dranonia.tormerex.repository.MD5Persistence;
import com.dranonia.tormerex.repository.remote.error.ServerException;

import com.dranonia.database.util.RxDbHelper;

import timber.log.Timber;

public class RepairJobDetailsJob extends VehicleBaseJob {

    public static final long serialVersionUID = 6443497360077642127L;

    public String newPostalCode;
    public String oldPostalCode;
    public boolean isNewPostalCode;
    public RepairJobCosts oldCosts;
    public long repairJobId;

    public RepairJobDetailsJob(long vehicleId, long repairJobId, String newPostalCode, String oldPostalCode, RepairJobCosts oldCosts) {
        super(true, vehicleId);
        this.repairJobId = repairJobId;
        // Only newPostalCode is upper-cased, and isNewPostalCode compares the raw argument. New
        // "ab1" against old "AB1" stores "AB1" yet sets isNewPostalCode to true. A null
        // newPostalCode throws here.
        this.newPostalCode = newPostalCode.toUpperCase();
        this.oldPostalCode = oldPostalCode;
        this.oldCosts = oldCosts;
        isNewPostalCode = !newPostalCode.equals(this.oldPostalCode);
    }

    public final void updatePostalCode(String postalCode, boolean needReset, RepairJobCosts repairJobCosts) {
        database.updateRepairJobPostalCode(vehicleId, repairJobId, postalCode, needReset, repairJobCosts);
    }

    @Override
    public boolean isNonRetryable(Throwable throwable) {
        if (super.isNonRetryable(throwable)) {
            return true;
        } else if (throwable instanceof ServerException) {
            //need to restore old postal code, if we can't get a report for a new one
            ServerException exception = (ServerException) throwable;
            String serverMessage = exception.getServerMessage();
            // "valid" also matches messages that contain "invalid".
            if (isNewPostalCode && (exception.isUnavailableInArea() || (serverMessage != null && serverMessage.contains("valid")))) {
                Timber.d("handleException(): Restore data to oldPostalCode=%s", oldPostalCode);
                if (serverMessage != null) {
                    // A period is added unless the message already ends in "." or "!". "Bad code"
                    // becomes "Bad code. Restoring data." and "Bad code!" becomes "Bad code!
                    // Restoring data."
                    String prepared = serverMessage.endsWith(".") || serverMessage.endsWith("!") ? serverMessage : serverMessage + ".";
                    exception.setServerMessage(prepared + " Restoring data.");
                }
                updatePostalCode(oldPostalCode, true, oldCosts);
            }
        }
        // Apart from the base rules, every failure is reported as retryable, including one that
        // has just restored the old postal code.
        return false;
    }

    @Override
    public void onAdded() {
        Timber.d("onAdded: newPostalCode=%s & isNewPostalCode=%b", newPostalCode, isNewPostalCode);
        if (isNewPostalCode) {
            updatePostalCode(newPostalCode, true, null);
            md5Persistence.saveMd5(vehicleId, MD5Persistence.Md5Type.HISTORY_MD5, "");
        }
    }

    @Override
    public void onRun() throws Throwable {
        String contentMD5 = null;
        // With an unchanged postal code, the md5 of one repair_job row for this vehicle and job is
        // read, picked by ORDER BY and LIMIT 1. With a new postal code, contentMD5 stays null.
        if (!isNewPostalCode)
            contentMD5 = database.briteDatabase.a("repair_job",
                    "SELECT md5 FROM repair_job WHERE vehicle_id=? AND job_id=? ORDER BY name, category_id DESC  LIMIT 1",
                    new Object[]{String.valueOf(vehicleId), String.valueOf(repairJobId)})
                .a(RxDbHelper::cursorToString, "")
                .blockingFirst();
        Timber.d("onRun(): isNewPostalCode=%b & contentMD5=%s", isNewPostalCode, contentMD5);
        RepairJobDetailsData result = doRequestWithHeadCheck2(repository.getRepairJobDetails(vehicleId, repairJobId, newPostalCode),
            repository.headRepairJobDetails(vehicleId, repairJobId, newPostalCode), contentMD5);
        // A null result leaves the data as onAdded wrote it. Otherwise the new costs are stored
        // with needReset false.
        if (result != null) {
            RepairJobCosts repairJobCostsUI = result.toUIObject();
            updatePostalCode(newPostalCode, false, repairJobCostsUI);
        }
    }
}
