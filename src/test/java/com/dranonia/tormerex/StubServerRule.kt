package com.dranonia.tormerex

import androidx.test.core.app.ApplicationProvider
import com.dranonia.stubserver.StubBackend
import org.junit.rules.ExternalResource

/**
 * The stub backend of one test (`@get:Rule val stub = StubServerRule()`): started before the test (or on first use of
 * [server] if [onFirstUse]), with the app's Settings pointed at it and, if [signIn], the user SignedIn.seed makes; stopped after it.
 */
open class StubServerRule(private val signIn: Boolean = false, private val onFirstUse: Boolean = false) : ExternalResource() {
    private val started = lazy {
        StubBackend.start(0).also {
            val app = ApplicationProvider.getApplicationContext<TormeRexApplication>()
            app.settings.stubServerUrl = it.url()
            if (signIn) SignedIn.seed(app)
        }
    }
    val server: StubBackend get() = started.value

    fun call(method: String, path: String, body: String? = null) = server.callAsSeededUser(method, path, body)

    override fun before() { if (!onFirstUse) server }

    override fun after() { if (started.isInitialized()) server.stop() }
}
