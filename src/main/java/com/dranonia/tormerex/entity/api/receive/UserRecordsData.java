/*
 * Holds user record entries with an MD5 string and converts them into FullUserRecord objects for
 * one vehicle.
 */
package com.dranonia.tormerex.entity.api.receive;

import com.dranonia.CarCareNetwork.api.UserRecordData;
import com.dranonia.CarCareNetwork.api.receive.ResponseWithMD5;
import com.dranonia.entities.common.FullUserRecord;

import java.util.Arrays;

public final class UserRecordsData implements ResponseWithMD5 {
  public UserRecordData[] results;
  /**
   * transient keeps md5 out of the serialized form; it is set through setMD5.
   */
  public transient String md5;

  public final UserRecordData[] getResults() {
    return results;
  }

  /**
   * Null results give null. Otherwise it returns a new array of equal length in the same order,
   * with each entry converted using the same vehicleId and includeDetails flag. No entry may be
   * null, since its toUIObject is called directly.
   */
  public final FullUserRecord[] getUIObjects(long vehicleId, boolean includeDetails) {
    FullUserRecord[] fullUserRecords = null;
    if (results != null) {
      fullUserRecords = new FullUserRecord[results.length];
      for (int i = 0, sz = fullUserRecords.length; i < sz; ++i) {
        fullUserRecords[i] = results[i].toUIObject(vehicleId, includeDetails);
      }
    }
    return fullUserRecords;
  }

  @Override
  public void setMD5(String md5) {
    this.md5 = md5;
  }

  public final void setResults(UserRecordData[] results) {
    this.results = results;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder("UserRecordsData [");
    sb.append("records=").append(Arrays.toString(results));
    sb.append(", md5=").append(md5);
    sb.append("]");
    return sb.toString();
  }

  @Override
  public String getMD5() {
    return md5;
  }
}
