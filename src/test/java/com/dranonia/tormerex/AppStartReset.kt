package com.dranonia.tormerex

import androidx.core.app.JobIntentService
import androidx.work.impl.WorkManagerImpl
import leakcanary.AppWatcher
import java.util.concurrent.ExecutorService
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import org.robolectric.shadows.ShadowContentResolver

/**
 * Each test starts the app afresh in the same process, and TormeRexApplication.onCreate installs process-wide
 * singletons once (WorkManager, LeakCanary's watcher, JobIntentService's enqueuers bound to that app's JobScheduler): the previous test's ones are cleared before the next app starts,
 * and the device keystore starts empty.
 */
class AppStartReset : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        // The previous app's code still running on other threads ends first: a provider it reaches now would be kept
        // for the next app, which would then write into the previous app's database.
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end && Thread.getAllStackTraces().any { (thread, frames) ->
                thread != Thread.currentThread() && thread.state == Thread.State.RUNNABLE &&
                    frames.any { it.className.startsWith("com.dranonia.") && !it.className.startsWith("com.dranonia.stubserver") } }) Thread.sleep(20)
        ShadowContentResolver.reset()
        // The previous app's running work ends first (it would write into the next app's stores), then its WorkManager
        // takes no more work; its task executor stays up for what it still hands on.
        WorkManagerImpl.getInstance()?.run {
            for (i in 0..200) if (processor.hasWork()) Thread.sleep(50) else break
            (configuration.executor as? ExecutorService)?.shutdownNow()
        }
        WorkManagerImpl.setDelegate(null)
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        AppWatcher::class.java.getDeclaredField("installCause").apply { isAccessible = true }.set(null, null)
        DeviceKeyStore.install()
        (JobIntentService::class.java.getDeclaredField("sClassWorkEnqueuer").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }
}
