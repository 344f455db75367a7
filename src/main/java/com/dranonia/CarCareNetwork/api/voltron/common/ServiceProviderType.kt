/*
 * Turns provider text into one of three provider kinds.
 */
package com.dranonia.CarCareNetwork.api.voltron.common

enum class ServiceProviderType {
    SHOP, DIY, UNKNOWN;

    companion object{
        /**
         * The match is exact and case-sensitive, so "shop", " SHOP" or any other text gives
         * UNKNOWN.
         */
        fun getServiceProvider(serviceProviderText:String):ServiceProviderType{
            return if(serviceProviderText == "SHOP"){
                SHOP
            }else if (serviceProviderText == "DIY"){
                DIY
            }else{
                UNKNOWN
            }
        }
    }
}
