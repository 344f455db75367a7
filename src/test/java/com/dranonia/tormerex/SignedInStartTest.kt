/*
 * Tests start-up with a signed-in user and the account fetch's handling of bad backend replies.
 * The first test seeds the user and builds MainActivity. The helper runs a throwaway local HTTP
 * server that answers one fixed status and body, points Settings.stubServerUrl at it, and calls
 * getGarageAccountInfo directly through the app's injector component.
 */
package com.dranonia.tormerex

import androidx.test.core.app.ApplicationProvider
import com.dranonia.CarCareNetwork.repository.Result
import com.dranonia.tormerex.injection.component.AppComponentImpl
import com.dranonia.tormerex.login.LoginActivity
import com.dranonia.tormerex.network.error.ServerException
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** With a signed-in user the launcher keeps the garage and does not hand over to the sign-in screen. */
@RunWith(RobolectricTestRunner::class)
class SignedInStartTest {
    /**
     * With onFirstUse the rule starts nothing before the test. The backend starts and the default
     * user is seeded only when stub.server is first read.
     */
    @get:Rule val stub = StubServerRule(signIn = true, onFirstUse = true)

    @Test
    fun signedInStartStaysOnGarage() {
        // Seeding happens before any activity is built, as SignedIn requires.
        SignedIn.seed(ApplicationProvider.getApplicationContext(), email = "ann@example.com")

        val garage = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        // If nothing was started, the safe-call chain gives null, which also differs from the
        // sign-in class name and passes.
        assertNotEquals(LoginActivity::class.java.name, shadowOf(garage).nextStartedActivity?.component?.className)
        assertFalse(garage.isFinishing)
    }

    /** The signed-in account fetch (getGarageAccountInfo) against a backend that answers [status] with [html]. */
    private fun accountInfoWhenBackendAnswers(status: Int, html: String?): Result<*> {
        val app = ApplicationProvider.getApplicationContext<TormeRexApplication>()
        // Reading server forces the rule's lazy start: the backend runs, Settings points at it,
        // and the default user is seeded, so the fetch below runs signed in.
        stub.server
        // Port 0 lets the system pick a free port, which is read back from backend.address below.
        val backend = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { ex ->
                val body = html?.toByteArray()
                if (body != null) ex.responseHeaders.add("Content-Type", "text/html")
                // A length of -1 tells HttpServer that no body follows. For example, 204 with null
                // html sends headers only.
                ex.sendResponseHeaders(status, body?.size?.toLong() ?: -1)
                body?.let { ex.responseBody.write(it) }
                ex.close()
            }
            start()
        }
        try {
            // This overwrites the URL the rule set, so the repository talks to this server instead
            // of the stub backend.
            app.settings.stubServerUrl = "http://127.0.0.1:${backend.address.port}/"
            return runBlocking { (app.injectorComponent as AppComponentImpl).accountRepoProvider.get().getGarageAccountInfo("US") }
        } finally {
            // Stopping the server in finally frees the port even if the fetch throws.
            backend.stop(0)
        }
    }

    @Test
    fun emptyAccountReplyFailsTheFetch() {
        // A 204 with no body must come back as a Failure, not as a success with nothing in it.
        assertTrue(accountInfoWhenBackendAnswers(204, null) is Result.Failure)
    }

    @Test
    fun htmlErrorPageGivesTheCantParseError() {
        // The cast fails the test with a ClassCastException if the result is not a Failure.
        val failure = accountInfoWhenBackendAnswers(502, "<html><body>Bad gateway</body></html>") as Result.Failure

        // A non-ServerException gives null through the safe cast, which fails the comparison with
        // the localized cant-parse text.
        assertEquals(ApplicationProvider.getApplicationContext<TormeRexApplication>().getString(R.string.error_msg_cant_parse),
            (failure.exception as? ServerException)?.serverMessage)
    }
}
