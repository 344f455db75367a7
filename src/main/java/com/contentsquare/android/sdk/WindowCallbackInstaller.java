/*
 * Runs on each global layout and, when the tracked window's callback is not a wrapper, wraps it
 * again, so a callback replaced elsewhere is re-wrapped on the next layout.
 */
package com.contentsquare.android.sdk;

import android.view.ViewTreeObserver;
import android.view.Window;

import com.contentsquare.android.common.features.logging.CsLogger;

import java.lang.ref.WeakReference;
import java.util.Collection;

public final class WindowCallbackInstaller implements ViewTreeObserver.OnGlobalLayoutListener {

    public final WindowCallbackWrapper.ListenerRegistry callbackRegistry;

    public final CsLogger logger = new CsLogger("DecorViewTreeObserver");

    /**
     * Starts empty, so layouts do nothing until a window is set; the weak reference does not keep
     * the window alive.
     */
    public WeakReference<Window> windowRef = new WeakReference<>(null);

    // Wraps the window's callback unless it is already wrapped.
    @Override
    public final void onGlobalLayout() {
        Window window = windowRef.get();
        if (window != null) {
            Window.Callback callback = window.getCallback();
            if (!(callback instanceof WindowCallbackWrapper)) {
                // disable previous wrappers
                Collection<WindowCallbackWrapper> wrappers = WindowCallbackWrapper.wrappers.keySet();
                for (WindowCallbackWrapper wrapper : wrappers) {
                    // Marks every wrapper made earlier inactive before the new one is installed.
                    wrapper.active = false;
                }

                // add updated wrapper
                WindowCallbackWrapper wrapper = new WindowCallbackWrapper(callback);
                // The static map serves as a set of all wrappers, with TRUE as a placeholder
                // value.
                WindowCallbackWrapper.wrappers.put(wrapper, Boolean.TRUE);
                window.setCallback(wrapper);
            }
        }
    }

    public WindowCallbackInstaller(WindowCallbackWrapper.ListenerRegistry listenerRegistry) {
        this.callbackRegistry = listenerRegistry;
    }
}
