/*
 * Pairs a Long id with an app type that defaults to "Android".
 */
package com.dranonia.CarCareNetwork.api.send

data class LogLoginData (val id:Long,
                         val appType: String = "Android")
