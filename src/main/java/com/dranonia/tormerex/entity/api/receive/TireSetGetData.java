/*
 * Holds an array of TireSetData, a type from the send package, together with an MD5 string; it
 * offers no conversion, and getResults hands back the stored array itself.
 */
package com.dranonia.tormerex.entity.api.receive;

import com.dranonia.tormerex.entity.api.send.TireSetData;

import java.util.Arrays;

public final class TireSetGetData implements ResponseWithMD5 {
  public TireSetData[] results;
  /**
   * transient, so it is left out of the serialized form; it is set through setMD5.
   */
  public transient String md5;

  public final TireSetData[] getResults() {
    return results;
  }

  @Override
  public void setMD5(String md5) {
    this.md5 = md5;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder("TireSetGetData(");
    sb.append("results=").append(Arrays.toString(results));
    sb.append(')');
    return sb.toString();
  }

  @Override
  public String getMD5() {
    return md5;
  }
}
