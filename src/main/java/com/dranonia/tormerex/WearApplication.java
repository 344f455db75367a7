/*
 * Application class whose startup runs only the default initialization.
 */
package com.dranonia.tormerex;

import android.app.Application;

public class WearApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
