/*
 * Four enabled or disabled states, each holding its own name as value.
 */
package com.dranonia.CarCareNetwork.api.voltron.receive.vehicle

import com.google.gson.annotations.SerializedName

enum class HBVEnabledStatus(val value: String) {

  /**
   * SerializedName matches each constant, so Gson uses the same text as value.
   */
  @SerializedName("ENABLED_BY_DRANONIA")
  ENABLED_BY_DRANONIA("ENABLED_BY_DRANONIA"),

  @SerializedName("ENABLED_BY_USER")
  ENABLED_BY_USER("ENABLED_BY_USER"),

  @SerializedName("DISABLED_BY_DRANONIA")
  DISABLED_BY_DRANONIA("DISABLED_BY_DRANONIA"),

  @SerializedName("DISABLED_BY_USER")
  DISABLED_BY_USER("DISABLED_BY_USER")
}
