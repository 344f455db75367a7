/*
 * Groups a file string with its name and content type; none of them has a default.
 */
package com.dranonia.CarCareNetwork.api.send

data class PhotoData(val file: String, val name: String, val contentType: String)
