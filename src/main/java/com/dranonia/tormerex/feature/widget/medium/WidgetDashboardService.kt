/*
 * Serves the medium widget's list: each onGetViewFactory call fills this service's fields from the
 * application component, then passes them with the request intent to DashBoardRemoteFactory, which
 * builds the rows.
 */
package com.dranonia.tormerex.feature.widget.medium

import android.content.Intent
import android.widget.RemoteViewsService
import com.dranonia.CarCareNetwork.repository.MD5Persistence
import com.dranonia.database.room.VehicleDatabase
import com.dranonia.database.util.VehicleStore
import com.dranonia.tormerex.TormeRexApplication
import com.dranonia.tormerex.account.DranoniaAccountManager
import com.dranonia.tormerex.feature.widget.WidgetPreferences
import javax.inject.Inject

class WidgetDashboardService : RemoteViewsService() {

    @Inject lateinit var vehicleDatabase: VehicleDatabase
    @Inject lateinit var databaseHelper: VehicleStore
    @Inject lateinit var dranoniaAccountManager: DranoniaAccountManager
    @Inject lateinit var widgetPreferences: WidgetPreferences
    @Inject lateinit var md5Persistence: MD5Persistence

    override fun onGetViewFactory(intent: Intent?): RemoteViewsFactory {
        // The fields are injected here, so they are set only once a factory has been requested.
        TormeRexApplication.getComponent().injectWidgetDashboardService(this)
        return DashBoardRemoteFactory(
            applicationContext, intent, vehicleDatabase, dranoniaAccountManager, widgetPreferences
        )
    }
}
