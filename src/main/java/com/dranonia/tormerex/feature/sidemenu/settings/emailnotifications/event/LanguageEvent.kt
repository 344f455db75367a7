/*
 * Event that carries a chosen language code through the application event emitter.
 */
package com.dranonia.tormerex.feature.sidemenu.settings.emailnotifications.event

import com.dranonia.util.application.eventemitter.EmitterEvent

class LanguageEvent(val language: String): EmitterEvent
