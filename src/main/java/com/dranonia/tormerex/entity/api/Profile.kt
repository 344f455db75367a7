/*
 * A serializable profile whose fields all have defaults, so a profile built without arguments has
 * profileId 0.
 */
package com.dranonia.tormerex.entity.api

import java.io.Serializable

data class Profile(var profileId: Long = 0L,
                   var username: String? = null,
                   var firstName: String? = null,
                   var lastName: String? = null,
                   var email: String? = null,
                   var zipCode: String? = null,
                   var emailOptIn: Boolean? = null,
                   var status: String? = null,
                   var communicationPrefs: CommunicationPrefs? = null
) : Serializable {

    /**
     * Returns null when communicationPrefs is null, and its products array otherwise.
     */
    fun getProducts(): Array<Product>? {
        return communicationPrefs?.products
    }

    /**
     * Only profileId is checked, so a profile with other fields set but profileId 0 still counts
     * as empty.
     */
    fun isEmpty(): Boolean {
        return profileId == 0L
    }
}
