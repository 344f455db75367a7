/*
 * Downloads the motor operation list, giving doRequestWithHeadCheck2 the data and head requests
 * together with the stored motor_operation_md5 value. A non-null result is written through the
 * vehicle content provider and its MD5 is stored for the next run; a null result leaves both
 * unchanged.
 */
package com.dranonia.tormerex.repository.remote.job;

import com.dranonia.tormerex.entity.api.receive.MotorOperationResultsData;
import com.dranonia.tormerex.repository.local.VehicleContentProvider;
import com.dranonia.tormerex.util.Utils;

import io.reactivex.Observable;

import retrofit2.Response;

public class MotorOperationsJob extends BaseJob {

  public static final long serialVersionUID = 1729377101043127411L;

  public MotorOperationsJob() {
    super(JOB_PARAMS);
  }

  @Override
  public void onRun() throws Throwable {
    final String currentMD5 = md5Persistence.prefs.getString("motor_operation_md5", null);
    final Observable<Response<MotorOperationResultsData>> dataObservable = repository.getMotorOperations();
    final Observable<Response<Void>> headObservable = repository.getMotorOperationsHead();

    final MotorOperationResultsData data =
        doRequestWithHeadCheck2(dataObservable, headObservable, currentMD5);
    if (data != null) {
      VehicleContentProvider provider = VehicleContentProvider.fromContext(context);
      provider.updateMotorOperations(data.toUIObject());
      Utils.savePreference(md5Persistence.prefs, "motor_operation_md5", data.getMD5());
    }
  }
}
