/*
 * Holds the fraud type string for an account, null when unset.
 */
package com.dranonia.CarCareNetwork.api.receive

class FraudAccount {

    var fraudType : String? = null

}
