/*
 * Serves ViewModel instances from a map of injected providers, keyed by class. All three create
 * overloads look up the requested class in the same way and return whatever the matching
 * provider's get gives, cast to the requested type.
 */
package com.dranonia.tormerex.feature.util

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import javax.inject.Provider
import kotlin.reflect.KClass

class TormeRexViewModelFactory(private val creators: Map<Class<out ViewModel>,
        @JvmSuppressWildcards Provider<ViewModel>>) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The exact key is tried first. Otherwise the first entry whose key is a subclass of the
        // requested class is used, in the map's iteration order, and an IllegalArgumentException
        // is thrown when none matches.
        val creator = creators[modelClass]
                ?: creators.entries.firstOrNull { (k, _) -> modelClass.isAssignableFrom(k) }?.value
                ?: throw IllegalArgumentException("unknown model class $modelClass")
        return creator.get() as T
    }

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        val creator = creators[modelClass]
                ?: creators.entries.firstOrNull { (k, _) -> modelClass.isAssignableFrom(k) }?.value
                ?: throw IllegalArgumentException("unknown model class $modelClass")
        return creator.get() as T
    }

    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T {
        val creator = creators[modelClass.java]
                ?: creators.entries.firstOrNull { (k, _) -> modelClass.java.isAssignableFrom(k) }?.value
                ?: throw IllegalArgumentException("unknown model class $modelClass")
        return creator.get() as T
    }

}
