/*
 * Downloads a vehicle's repair jobs only when the server content differs from a stored MD5, then
 * writes them to the local store. doNetwork reads the REPAIR_JOBS_MD5 for the vehicle and calls
 * getIfChanged. onResponse runs only for non-null data on a vehicle that still exists locally; it
 * replaces the repair jobs and saves the new MD5.
 */
package com.dranonia.tormerex.repository.remote.legacy.queue;

import com.dranonia.tormerex.entity.api.receive.RepairResultsData;
import com.dranonia.tormerex.repository.MD5Persistence;
import com.dranonia.tormerex.repository.local.VehicleContentProvider;
import com.bradalor.rest.queue.Request;

public class RepairJobsGetRequest extends VehicleBaseRequest<RepairResultsData> {
    public static final long serialVersionUID = -8414798429577648086L;

    /**
     * vehicleId fills the path template; doNetwork passes it as the only argument.
     */
    public static final String REPAIR_JOBS_URL = vehiclePath + "/repair" + "/allAndCommon";

    public RepairJobsGetRequest(long accountId, long vehicleId, boolean sticky) {
        super(accountId, vehicleId, sticky);

        updatedUri = "account/" + accountId + "/vehicle/" + vehicleId + "/" + "repairJob";
        requestUri = updatedUri;
        method = Request.Method.GET;
    }

    @Override
    public void onResponse(RepairResultsData repairJobs) {
        if (null != repairJobs) {
            // If the vehicle was removed locally meanwhile, neither the jobs nor the MD5 are
            // saved.
            if (!vehicleRepository.vehicleExists(vehicleId)) {
                return;
            }

            VehicleContentProvider cp = VehicleContentProvider.fromContext(application);

            cp.updateRepairJobs(vehicleId, repairJobs.toUIObject(vehicleId));
            // The MD5 is stored only after the jobs are written. It is the value doNetwork sends
            // on the next run.
            md5Persistence.saveMd5(vehicleId, MD5Persistence.Md5Type.REPAIR_JOBS_MD5, repairJobs.getMD5());
        }
    }

    @Override
    public RepairResultsData doNetwork() throws Exception {
        String md5 = md5Persistence.getMd5(vehicleId, MD5Persistence.Md5Type.REPAIR_JOBS_MD5);
        return apiClient.getIfChanged(md5, REPAIR_JOBS_URL, RepairResultsData.class, new Object[]{vehicleId});
    }
}
