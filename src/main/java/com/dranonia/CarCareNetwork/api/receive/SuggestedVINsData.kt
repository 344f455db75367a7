package com.dranonia.CarCareNetwork.api.receive

/**
 * It is the model for the information about some VIN potential data.
 *
 */
// *********************************************************************************************
//                                     Possible VIN data list
// *********************************************************************************************
class SuggestedVINsData {
    //***********************************************************************************************
    //                                          data fields
    //***********************************************************************************************
    /**
     * VIN identifier
     */
    var id: Long = 0

    /**
     * Car maker name
     */
    var make: String? = null

    /**
     * Car model name
     */
    var model: String? = null

    /**
     * Year, when car was made
     */
    var year: String? = null

    /**
     * VIN number
     */
    var vin: String? = null

    /**
     * Processing status
     */
    var status: String? = null

    /**
     * Date of VIN data creation
     */
    var createDate: String? = null

    /**
     * Date of changing VIN data
     */
    var modifiedDate: String? = null

    //***********************************************************************************************
    //                                     Miscellaneous methods
    //***********************************************************************************************
    /*
     * inherited
     * @see java.lang.Object#toString()
     */
    override fun toString(): String {
        // Every text field is wrapped in single quotes, but null fields are not special-cased.
        // With id 5 and make unset, the output starts "SuggestedVINsData{id=5, make='null'". So a
        // missing value cannot be told apart from the literal text null. Only id is printed
        // without quotes.
        return "SuggestedVINsData{" +
                "id=" + id +
                ", make='" + make + '\''.toString() +
                ", model='" + model + '\''.toString() +
                ", year='" + year + '\''.toString() +
                ", vin='" + vin + '\''.toString() +
                ", status='" + status + '\''.toString() +
                ", createDate='" + createDate + '\''.toString() +
                ", modifiedDate='" + modifiedDate + '\''.toString() +
                '}'.toString()
    }

}
