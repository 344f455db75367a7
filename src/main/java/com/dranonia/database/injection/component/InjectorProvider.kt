/*
 * Exposes one VehicleContentProviderInjector to whatever implements this provider.
 */
package com.dranonia.database.injection.component

interface InjectorProvider {

    fun provideInjector(): VehicleContentProviderInjector
}
