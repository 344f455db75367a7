package com.onetrust.otpublishers.headless.UI.extensions

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.Log
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.onetrust.otpublishers.headless.R

/**
 * Loads a logo from [url] into the given [ImageView] using Glide.
 *
 * A [RequestListener] logs whether the logo was shown or failed to load.
 *
 * @receiver The [ImageView] in which the image should be loaded.
 * @param tag A log tag used for the log messages.
 * @param url The URL of the image to load.
 * @param placeholder Drawable resource ID passed to the request. Defaults to [R.drawable.ic_ot].
 * @param timeout Integer value passed to the request. Defaults to 10000.
 */
internal fun ImageView.loadLogo(
    tag: String,
    url: String?,
    placeholder: Int = R.drawable.ic_ot,
    timeout: Int = 10000,
) {
    // The listener only logs. Both callbacks return false, so Glide still puts the loaded image or
    // error state into the view.
    val requestListener: RequestListener<Drawable> = object : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?, model: Any?,
            target: Target<Drawable>, isFirstResource: Boolean
        ): Boolean {
            // tag and url are captured from the call, so each log line names the caller and the
            // requested url.
            Log.d(tag, "Logo shown for Banner failed for url $url")
            return false
        }

        override fun onResourceReady(
            resource: Drawable, model: Any,
            target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean
        ): Boolean {
            Log.d(tag, "Logo shown for Banner for url $url")
            return false
        }
    }

    Glide.with(this)
        .load(url)
        .fitCenter()
        .placeholder(placeholder)
        .listener(requestListener)
        .timeout(timeout)
        .into(this)
}

/**
 * Applies a color filter to the [ImageView] if the [color] is not null or empty.
 *
 * This method parses the hex color string using [Color.parseColor] and applies it
 * as a [PorterDuff.Mode.SRC_IN] color filter using [setColorFilter].
 *
 * Usage:
 * ```
 * imageView.applyColorFilter("#FF0000")
 * ```
 *
 * @param color A hex color string (e.g., "#RRGGBB" or "#AARRGGBB") to be used as the filter. If null or empty, no filter is applied.
 */
fun ImageView.applyColorFilter(color: String?) {
    // Null or empty leaves any existing filter in place. A non-empty string that parseColor cannot
    // read throws IllegalArgumentException.
    if(!color.isNullOrEmpty()) {
        setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_IN)
    }
}

fun ImageView.setDrawableTint(color: String?) {
    // Tints the drawable currently set. A drawable set later is not tinted.
    if (!color.isNullOrEmpty()) {
        drawable.setTint(Color.parseColor(color))
    }
}
