/*
 * Gson type token for List<Long>, used to decode the rate-your-car flag list in Settings.
 */
package com.dranonia.tormerex.util

import com.google.gson.reflect.TypeToken

class RateYourCarFlagCollectionType : TypeToken<List<Long>>()
