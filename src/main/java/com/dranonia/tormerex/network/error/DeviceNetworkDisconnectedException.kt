/*
 * Marker exception with no message or cause, carrying only its type.
 */
package com.dranonia.tormerex.network.error

class DeviceNetworkDisconnectedException : Exception()
