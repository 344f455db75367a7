package com.dranonia.tormerex

import com.dranonia.stubserver.StubBackend
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals

/** A call to the stub backend as the user SignedIn.seed names (auth0|1001): its reply body; any status but [status] fails the test. */
fun StubBackend.callAsSeededUser(method: String, path: String, body: String? = null, status: Int = 200): String {
    val c = URL(url() + path).openConnection() as HttpURLConnection
    c.requestMethod = method
    c.setRequestProperty("Authorization", "Bearer auth0|1001")
    c.setRequestProperty("Content-Type", "application/json")
    if (body != null) { c.doOutput = true; c.outputStream.write(body.toByteArray()) }
    assertEquals(c.errorStream?.reader()?.readText(), status, c.responseCode)
    return c.inputStream.reader().readText()
}
