package com.contentsquare.android.sdk

import org.json.JSONObject

/**
 * ScreenDescriptor class holds the details about a screen including its name and url
 *
 * @param screenName Name of the screen
 * @param screenUrl URL of the screen
 * @param description description of the screen name
 */
class ScreenDescriptor(val screenName: String, val screenUrl: String, val description: String,
                       val payload: JSONObject?, val isEnabled: Boolean, val priority:Int)
