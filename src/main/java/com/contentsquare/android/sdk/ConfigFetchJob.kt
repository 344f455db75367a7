/*
 * Fetches the remote configuration once. It builds the request headers, resolves the URL and lets
 * the repository turn the response into JSON. When JSON comes back, it parses it, stores the
 * settings and the raw JSON only if they changed, persists the crash handler flag, and then calls
 * onComplete on the main dispatcher. A null result from handleResponse skips all of this, so
 * onComplete is not called.
 */
package com.contentsquare.android.sdk

import com.contentsquare.android.common.features.preferences.PreferencesKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ConfigFetchJob(
    private val repository: ConfigRepository,
    private val url: String,
    private val uid: String?,
    private val cacheKey: String,
    private val onComplete: () -> Unit
) {
    suspend fun run() {
        val headers = mutableMapOf<String, String>().apply {
            // Sending the stored etag in If-None-Match lets the server reply that nothing has
            // changed; an empty etag sends no header.
            if (repository.config.etag.isNotEmpty()) {
                put("If-None-Match", repository.config.etag)
            }
            // The uid header is sent only in the staging environment and only when a uid was
            // given.
            if (uid != null && repository.environmentProvider.getCurrentEnvironment() == "staging") {
                put("uid", uid)
            }
        }.toMap()
        val rawConfigurationAsJson = repository.handleResponse(
            repository.requestResolver.resolve(url, headers),
            url,
            cacheKey
        )

        rawConfigurationAsJson?.let { json ->
            val provider = repository.config
            val newSettings = DataCollectionUtils.configParser.parse(json)
            // Comparing the settings first avoids rewriting the preferences when the fetched
            // configuration is unchanged.
            if (newSettings != provider.settings) {
                provider.settings = newSettings
                provider.preferences.put(PreferencesKey.RAW_CONFIGURATION_AS_JSON, json)
            }
            // Persist whether the current configuration enables the crash handler
            val crashHandlerEnabled = provider.settings?.projectConfigurations?.projectConfig?.crashHandler ?: false
            // This is written on every successful fetch; a null at any level of the settings chain
            // gives false.
            repository.scheduler.preferences.put("crash_handler", crashHandlerEnabled)
            // run suspends until onComplete has finished on the main thread.
            withContext(Dispatchers.Main) {
                onComplete()
            }
        }
    }
}
