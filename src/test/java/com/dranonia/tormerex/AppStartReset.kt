package com.dranonia.tormerex

import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.core.app.JobIntentService
import androidx.lifecycle.ViewModelProvider
import androidx.work.impl.WorkManagerImpl
import leakcanary.AppWatcher
import java.util.concurrent.ExecutorService
import kotlin.coroutines.ContinuationInterceptor
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import org.robolectric.shadows.ShadowContentResolver

/**
 * Each test starts the app afresh in the same process, and TormeRexApplication.onCreate installs process-wide
 * singletons once (WorkManager, LeakCanary's watcher, JobIntentService's enqueuers bound to that app's JobScheduler, the
 * AndroidViewModelFactory instance): the previous test's ones are cleared before the next app starts,
 * and the device keystore starts empty. Compose's main-thread dispatcher is one per process too (see [freshComposeDispatcher]).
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
        // The view models' factory keeps the first app it is given (a sign-in would save the credentials into that app)
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
        (JobIntentService::class.java.getDeclaredField("sClassWorkEnqueuer").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        freshComposeDispatcher()
    }

    /**
     * Each test gets a new main looper and choreographer, which drop the dispatch and frame the process-wide
     * AndroidUiDispatcher had scheduled (its flags say "scheduled", so nothing would compose again). It is pointed at
     * this test's choreographer and the last test's screens' frame callbacks are dropped. The continuations it still
     * holds (e.g. the global snapshot observer's, which every later screen needs) stay: the next dispatch runs them
     * (one made here would be lost, as the main looper's queue is cleared after this).
     */
    private fun freshComposeDispatcher() {
        val made = AndroidUiDispatcher::class.java.getDeclaredField("Main\$delegate").apply { isAccessible = true }.get(null) as Lazy<*>
        if (!made.isInitialized()) return
        val main = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        fun Any.field(name: String) = javaClass.getDeclaredField(name).apply { isAccessible = true }
        synchronized(main.field("lock").get(main)) {
            main.field("choreographer").set(main, Choreographer.getInstance())
            main.frameClock.field("choreographer").set(main.frameClock, Choreographer.getInstance())
            (main.field("toRunOnFrame").get(main) as MutableList<*>).clear()
            (main.field("spareToRunOnFrame").get(main) as MutableList<*>).clear()
            main.field("scheduledFrameDispatch").set(main, false)
            main.field("scheduledTrampolineDispatch").set(main, false)
        }
    }
}
