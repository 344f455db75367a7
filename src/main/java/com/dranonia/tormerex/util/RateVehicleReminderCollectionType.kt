/*
 * Gson type token for List<Pair<Long, Long>>, used by the rate-vehicle reminder list in Settings.
 */
package com.dranonia.tormerex.util

import com.google.gson.reflect.TypeToken

class RateVehicleReminderCollectionType : TypeToken<List<Pair<Long, Long>>>()
