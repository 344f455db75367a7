package com.dranonia.CarCareNetwork.api.receive

// *********************************************************************************************
//                                       Suggested shop model
// *********************************************************************************************
/**
 * Received JSON data with information about created suggested shop
 *
 */
class SuggestedShopData {
    // *********************************************************************************************
    //                                        Instance fields
    // *********************************************************************************************
    /**
     * Flag if new shop is created
     */
    var created: Boolean = false

    /**
     * If the response has no created field, the default false is kept, so the shop reads as not
     * created.
     */
    override fun toString(): String {
        return "SuggestedShopData [created=$created]"
    }

}
