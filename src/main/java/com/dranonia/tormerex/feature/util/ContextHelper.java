/*
 * Wraps one Context and forwards resource and string lookups to it, so callers can hold this
 * helper instead of the Context itself.
 */
package com.dranonia.tormerex.feature.util;

import android.content.Context;
import android.content.res.Resources;

public class ContextHelper {
    public final Context context;

    public ContextHelper(final Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public Resources getResources() {
        return context.getResources();
    }

    public String getString(int resId) {
        return context.getString(resId);
    }
}
