/*
 * Supplies MD5Persistence objects, each built from the Context that contextProvider returns at the
 * moment get is called.
 */
package com.dranonia.CarCareNetwork.repository;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MD5PersistenceFactory implements Factory<MD5Persistence> {
    public final Provider<Context> contextProvider;

    public MD5PersistenceFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static MD5PersistenceFactory create(Provider<Context> contextProvider) {
        return new MD5PersistenceFactory(contextProvider);
    }

    @Override
    public MD5Persistence get() {
        // Nothing is cached here, so every call asks contextProvider again and builds a new
        // MD5Persistence.
        return new MD5Persistence(contextProvider.get());
    }
}
