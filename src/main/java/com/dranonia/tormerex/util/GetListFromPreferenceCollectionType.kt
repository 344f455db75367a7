/*
 * Gson type token for List<ShopData>; the subclass keeps the generic argument at runtime.
 */
package com.dranonia.tormerex.util

import com.dranonia.CarCareNetwork.api.receive.ShopData
import com.google.gson.reflect.TypeToken

class GetListFromPreferenceCollectionType : TypeToken<List<ShopData>>()
