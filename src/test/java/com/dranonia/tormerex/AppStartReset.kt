package com.dranonia.tormerex

import androidx.core.app.JobIntentService
import androidx.work.impl.WorkManagerImpl
import leakcanary.AppWatcher
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Each test starts the app afresh in the same process, and TormeRexApplication.onCreate installs process-wide
 * singletons once (WorkManager, LeakCanary's watcher, JobIntentService's enqueuers bound to that app's JobScheduler): the previous test's ones are cleared before the next app starts,
 * and the device keystore starts empty.
 */
class AppStartReset : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        WorkManagerImpl.setDelegate(null)
        // else initialize() takes up again the first test's WorkManager, bound to that test's app
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        AppWatcher::class.java.getDeclaredField("installCause").apply { isAccessible = true }.set(null, null)
        DeviceKeyStore.install()
        (JobIntentService::class.java.getDeclaredField("sClassWorkEnqueuer").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }
}
