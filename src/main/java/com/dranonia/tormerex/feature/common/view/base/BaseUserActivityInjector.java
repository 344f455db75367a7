/*
 * Static setters that inject dependencies into a BaseUserActivity, each writing exactly one
 * package-visible field and doing nothing else. Only the settings and the leak watcher arrive
 * behind dagger Lazy and are created on first get(). Every other dependency, including the
 * database, photo, widget and experiment objects, must be built before its setter runs. Several
 * setters write to a field whose name differs from the method or parameter, so search by field
 * name when tracing where a value is used. No order is enforced, and a field stays null until its
 * setter has been called.
 */
package com.dranonia.tormerex.feature.common.view.base;

import com.dranonia.CarCareNetwork.repository.MD5Persistence;
import com.dranonia.database.room.VehicleDatabase;
import com.dranonia.database.util.VehicleStore;
import com.dranonia.tormerex.TormeRexApplication;
import com.dranonia.tormerex.account.AccountPreferences;
import com.dranonia.tormerex.feature.widget.WidgetDataChangeNotifier;
import com.dranonia.tormerex.feature.widget.WidgetPreferences;
import com.dranonia.tormerex.optimizely.OptimizelyManager;
import com.dranonia.tormerex.optimizely.PasswordlessFeatureCheck;
import com.dranonia.tormerex.optimizely.experiments.CalendarReminderOilChangeExperiment;
import com.dranonia.tormerex.optimizely.experiments.GeneralExperiment;
import com.dranonia.tormerex.optimizely.experiments.GloveboxToSettingsExperiment;
import com.dranonia.tormerex.optimizely.experiments.OilChangeLayoutExperiment;
import com.dranonia.tormerex.optimizely.experiments.VersionUpgradeExperiment;
import com.dranonia.tormerex.service.ReceiptFileManager;
import com.dranonia.tormerex.service.VehiclePhotoManager;
import com.dranonia.tormerex.service.VehicleSyncStatus;
import com.dranonia.tormerex.shortcut.ShortcutUpdater;
import com.dranonia.tormerex.util.Settings;
import com.dranonia.tormerex.util.StringResolver;
import com.dranonia.tormerex.workmanager.manager.VehicleWorkManager;

import dagger.Lazy;
import leakcanary.ObjectWatcher;

public final class BaseUserActivityInjector {
    public static void setAccountSession(
        BaseUserActivity activity,
        AccountPreferences accountSession
    ) {
        // The AccountPreferences value is stored in accountPrefs.
        activity.accountPrefs = accountSession;
    }

    public static void setSettings(BaseUserActivity activity, Lazy<Settings> settings) {
        // Held as Lazy, so Settings is not resolved until the activity first calls get().
        activity.appSettingsLazy = settings;
    }

    /**
     * Takes the concrete TormeRexApplication type, not a plain Application.
     */
    public static void setApplication(
        BaseUserActivity activity,
        TormeRexApplication application
    ) {
        activity.application = application;
    }

    public static void setCalendarReminderOilChangeExperiment(
        BaseUserActivity activity,
        CalendarReminderOilChangeExperiment calendarReminderOilChangeExperiment
    ) {
        activity.calendarReminderOilChangeExperiment = calendarReminderOilChangeExperiment;
    }

    public static void setOptimizelyClient(
        BaseUserActivity activity,
        OptimizelyManager optimizelyClient
    ) {
        activity.carCareOptimizelyManager = optimizelyClient;
    }

    public static void setGeneralExperiment(
        BaseUserActivity activity,
        GeneralExperiment generalExperiment
    ) {
        // The GeneralExperiment is written to costEstimateExperiment, which is the field to look
        // for in BaseUserActivity.
        activity.costEstimateExperiment = generalExperiment;
    }

    public static void setReceiptFileManager(
        BaseUserActivity activity,
        ReceiptFileManager receiptFileManager
    ) {
        // The ReceiptFileManager goes into the field fileManager.
        activity.fileManager = receiptFileManager;
    }

    public static void setGloveboxToSettingsExperiment(
        BaseUserActivity activity,
        GloveboxToSettingsExperiment gloveboxToSettingsExperiment
    ) {
        // Stored in gloveboxToSettingsABTest.
        activity.gloveboxToSettingsABTest = gloveboxToSettingsExperiment;
    }

    public static void setMd5Persistence(
        BaseUserActivity activity,
        MD5Persistence md5Persistence
    ) {
        // Passed directly here, while BaseDependencyInjector holds MD5Persistence behind Lazy.
        activity.md5Persistence = md5Persistence;
    }

    public static void setOilChangeLayoutExperiment(
        BaseUserActivity activity,
        OilChangeLayoutExperiment oilChangeLayoutExperiment
    ) {
        // Stored in oilChangePageExperiment.
        activity.oilChangePageExperiment = oilChangeLayoutExperiment;
    }

    public static void setOptimizelyExperiments(
        BaseUserActivity activity,
        PasswordlessFeatureCheck passwordlessFeatureCheck
    ) {
        activity.optimizelyPasswordLessFeature = passwordlessFeatureCheck;
    }

    public static void setPhotoManager(
        BaseUserActivity activity,
        VehiclePhotoManager photoManager
    ) {
        activity.photoManager = photoManager;
    }

    public static void setLeakWatcher(
        BaseUserActivity activity,
        Lazy<ObjectWatcher> leakWatcher
    ) {
        // The ObjectWatcher stays behind Lazy in refWatcherLazy, the same field name the fragment
        // injectors use.
        activity.refWatcherLazy = leakWatcher;
    }

    public static void setDatabaseHelper(
        BaseUserActivity activity,
        VehicleStore databaseHelper
    ) {
        // VehicleStore is passed directly here and lands in rxDbHelper.
        activity.rxDbHelper = databaseHelper;
    }

    public static void setShortcutManager(
        BaseUserActivity activity,
        ShortcutUpdater shortcutManager
    ) {
        // A ShortcutUpdater is stored in shortcutManager.
        activity.shortcutManager = shortcutManager;
    }

    public static void setPreferences(
        BaseUserActivity activity,
        StringResolver stringsProvider
    ) {
        activity.stringsProvider = stringsProvider;
    }

    public static void setVehicleDatabase(
        BaseUserActivity activity,
        VehicleDatabase vehicleDatabase
    ) {
        // The field is spelled vehicleDataBase, with a capital B.
        activity.vehicleDataBase = vehicleDatabase;
    }

    public static void setServiceHelper(
        BaseUserActivity activity,
        VehicleSyncStatus serviceHelper
    ) {
        // The VehicleSyncStatus is written to vehicleManager.
        activity.vehicleManager = serviceHelper;
    }

    public static void setWorkManager(
        BaseUserActivity activity,
        VehicleWorkManager workManager
    ) {
        activity.vehicleWorkManager = workManager;
    }

    public static void setVersionUpgradeExperiment(
        BaseUserActivity activity,
        VersionUpgradeExperiment versionUpgradeExperiment
    ) {
        // Stored in versionUpgradeAATest.
        activity.versionUpgradeAATest = versionUpgradeExperiment;
    }

    public static void setWidgetNotifier(
        BaseUserActivity activity,
        WidgetDataChangeNotifier widgetNotifier
    ) {
        activity.widgetDataChangeNotifier = widgetNotifier;
    }

    public static void setWidgetUpdater(
        BaseUserActivity activity,
        WidgetPreferences widgetPreferences
    ) {
        // The WidgetPreferences value goes into widgetPreferences, not into a field named after
        // the method.
        activity.widgetPreferences = widgetPreferences;
    }
}
