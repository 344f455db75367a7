/*
 * Pairs a file string with its content type, both required.
 */
package com.dranonia.tormerex.entity.api.send

data class PhotoData(val file: String,
                     val contentType: String)
