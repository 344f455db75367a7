/*
 * Wraps the serializable product array that Profile.getProducts returns.
 */
package com.dranonia.tormerex.entity.api

import java.io.Serializable

data class CommunicationPrefs(var products: Array<Product>) : Serializable
