/*
 * Supplies the rows of the large widget's vehicle list: the system binds it through the intent set
 * in bindRemoteAdapter and asks it for a factory, to which the intent is passed on.
 */
package com.dranonia.tormerex.widget.alerts;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViewsService;

import org.slf4j.c;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class AlertsWidgetService extends RemoteViewsService {

    private static final org.slf4j.b logger = c.a("AlertsWidgetService");

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        logger.a("onGetViewFactory");
        return new AlertsWidgetFactory(getApplicationContext(), intent);
    }
}
