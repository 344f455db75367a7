package com.dranonia.tormerex.util

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan

/** A quote drawn as a bar [size] pixels wide in [color], with the text indented past it by twice that. */
class MarginQuoteSpan(private val color: Int, private val size: Int) : LeadingMarginSpan {

    override fun getLeadingMargin(first: Boolean): Int = size * 2

    override fun drawLeadingMargin(
        c: Canvas, p: Paint, x: Int, dir: Int, top: Int, baseline: Int, bottom: Int,
        text: CharSequence, start: Int, end: Int, first: Boolean, layout: Layout?,
    ) {
        val style = p.style
        val paintColor = p.color
        p.style = Paint.Style.FILL
        p.color = color
        c.drawRect(x.toFloat(), top.toFloat(), (x + dir * size).toFloat(), bottom.toFloat(), p)
        p.style = style
        p.color = paintColor
    }
}
