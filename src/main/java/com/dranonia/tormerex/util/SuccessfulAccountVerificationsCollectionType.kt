/*
 * Gson type token for List<String>, decoding the shown account-verification list in Settings.
 */
package com.dranonia.tormerex.util

import com.google.gson.reflect.TypeToken

class SuccessfulAccountVerificationsCollectionType : TypeToken<List<String>>()
