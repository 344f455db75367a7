/*
 * Declares how a VehicleContentProvider receives its dependencies, with a nested factory that
 * creates injectors.
 */
package com.dranonia.database.injection.component

import com.dranonia.database.util.VehicleContentProvider

interface VehicleContentProviderInjector {

    fun inject(contentProvider: VehicleContentProvider)

    // Factory for creating VehicleContentProviderInjector instances.
    interface Factory {
        fun create(): VehicleContentProviderInjector
    }
}
