/*
 * Unchecked exception that carries the rejected integer location mode for callers to inspect.
 */
package com.dranonia.tormerex.location.error

data class LegacyLocationModeException(val locationMode: Int) : RuntimeException() {
    companion object {
        private const val serialVersionUID: Long = 4222723429668993013
    }
}
