/*
 * The two regions, US and CA, that region detection can return.
 */
package com.dranonia.util.region

enum class Region {
    US, CA
}
