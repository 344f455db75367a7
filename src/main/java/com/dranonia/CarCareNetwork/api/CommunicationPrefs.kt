/*
 * Serializable holder for a mutable array of Product communication preferences.
 */
package com.dranonia.CarCareNetwork.api

import java.io.Serializable

data class CommunicationPrefs(
        var products: Array<Product>
): Serializable
