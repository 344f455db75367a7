/*
 * Abstract data binding base that only forwards its binding component, root view and local field
 * count to ViewDataBinding.
 */
package com.dranonia.tormerex.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseViewDataBinding extends ViewDataBinding {

    public BaseViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}
