package com.dranonia.tormerex.feature.vehiclesummary.common

import androidx.annotation.StringRes
import com.dranonia.util.application.eventemitter.EmitterEvent

/**
 * Mutable counter sent as an EmitterEvent; count starts at zero. messageResId is the snackbar text
 * the user screens show for it (BaseUserActivity.onShowSnackBar).
 */
class EventCounter(@StringRes val messageResId: Int = 0) : EmitterEvent {
    var count = 0
}
