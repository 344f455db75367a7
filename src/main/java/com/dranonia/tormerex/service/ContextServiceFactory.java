/*
 * Supplies ReceiptFileManager objects: each get() reads the Context provider once and builds a new
 * ReceiptFileManager with it. The fully qualified type in the declaration and the unqualified one
 * in get() are the same class. create only wraps the constructor.
 */
package com.dranonia.tormerex.service;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextServiceFactory implements Factory<com.dranonia.tormerex.service.ReceiptFileManager> {
    public final Provider<Context> contextProvider;

    public ContextServiceFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public com.dranonia.tormerex.service.ReceiptFileManager get() {
        return new ReceiptFileManager(contextProvider.get());
    }

    public static ContextServiceFactory create(Provider<Context> contextProvider) {
        return new ContextServiceFactory(contextProvider);
    }
}
