/*
 * Holds trim-level entries with a message and an MD5 string, and converts the entries into
 * TrimLevel objects tied to one vehicle id.
 */
package com.dranonia.tormerex.entity.api.receive;

import com.dranonia.tormerex.entity.domain.TrimLevel;

import java.util.Arrays;

public final class SubmodelsData implements ResponseWithMD5 {
  public TrimLevelData[] results;
  public String message;
  /**
   * transient keeps md5 out of the serialized form; it is set through setMD5.
   */
  public transient String md5;

  public final String getMessage() {
    return message;
  }

  public final TrimLevelData[] getResults() {
    return results;
  }

  /**
   * Null results give null. Otherwise each entry maps, in order, to a TrimLevel built with the
   * given vehicleId, so all results share that id. Each entry must be non-null, since its
   * toUIObject is called directly.
   */
  public final TrimLevel[] getUIObjectTrimLevels(long vehicleId) {
    TrimLevel[] trimLevels = null;
    if (results != null) {
      trimLevels = new TrimLevel[results.length];
      for (int i = 0, sz = trimLevels.length; i < sz; ++i) {
        trimLevels[i] = results[i].toUIObject(vehicleId);
      }
    }
    return trimLevels;
  }

  @Override
  public String getMD5() {
    return md5;
  }

  @Override
  public void setMD5(String md5) {
    this.md5 = md5;
  }

  public final void setMessage(String str) {
    message = str;
  }

  public final void setResults(TrimLevelData[] array) {
    results = array;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder("SubmodelsData [");
    sb.append("submodels=").append(Arrays.toString(results));
    sb.append(", message=").append(message);
    sb.append(", md5=").append(md5);
    sb.append("]");
    return sb.toString();
  }
}
