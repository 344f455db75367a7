package com.dranonia.util.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Returns a property delegate that holds a [View]'s value as a property of [Fragment].
 * It is scoped to [Fragment.getViewLifecycleOwner].
 *
 * ```
 * private val layoutManager by viewLifecycleLazy { layoutManager }
 * ```
 */
fun <T : Any> Fragment.viewLifecycleLazy(initialise: () -> T): ReadOnlyProperty<Fragment, T> =
    object : DefaultLifecycleObserver, ReadOnlyProperty<Fragment, T> {
        private var cachedValue: T? = null
        // Built on first read, then cached until the view lifecycle is destroyed, so each new view
        // gets a fresh value.
        override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
            cachedValue ?: initialise().also {
                cachedValue = it
                // Reading needs a view, because getViewLifecycleOwner throws when there is none.
                viewLifecycleOwner.lifecycle.addObserver(this)
            }

        // Clearing here stops the value from outliving its view.
        override fun onDestroy(owner: LifecycleOwner) {
            cachedValue = null
        }
    }
