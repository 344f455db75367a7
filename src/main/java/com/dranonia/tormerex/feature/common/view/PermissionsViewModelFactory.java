/*
 * Dagger factory that creates a new PermissionsViewModel on each get call; because the view model
 * takes no dependencies, one shared factory instance is exposed through getInstance.
 */
package com.dranonia.tormerex.feature.common.view;

import dagger.internal.Factory;

public final class PermissionsViewModelFactory implements Factory<PermissionsViewModel> {
    public static final PermissionsViewModelFactory instance =  new PermissionsViewModelFactory();

    public PermissionsViewModelFactory() {
    }

    @Override
    public PermissionsViewModel get() {
        return new PermissionsViewModel();
    }

    public static PermissionsViewModelFactory getInstance() {
        return instance;
    }
}
