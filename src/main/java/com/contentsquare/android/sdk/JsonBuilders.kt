/*
 * Hands out a new EventMessage builder from its newBuilder factory.
 */
package com.contentsquare.android.sdk

internal fun createBuilder(referer: String, path: String) = EventMessage.newBuilder()
