/*
 * Draws a rounded-rectangle speech bubble as a Compose Shape, with an optional downward triangle
 * on its bottom edge. createOutline traces the outline clockwise from the top-left corner and
 * keeps the bottom 15 dp of the given size for the triangle. It returns the traced path as a
 * generic outline. The two constructor values choose where along the width the triangle sits and,
 * near the right edge, which way its tip leans.
 */
package com.dranonia.tormerex.feature.onboarding

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import kotlin.math.max
import kotlin.math.min

/**
 * speechTriangleLocationPercent is a fraction of the width from 0 to 1; outside that range no
 * triangle is drawn.
 */
internal class SpeechBubbleShape(
    private val speechTriangleLocationPercent: Float,
    private val speechTriangleAngleRight: Boolean,
) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        // Rounded corner size
        val radius = with(density) { 10.dp.toPx() }
        // Height of the triangle
        val triangleHeight = with(density) { 15.dp.toPx() }

        val path = Path().apply {
            // The body is shortened by triangleHeight even when no triangle is drawn, so that
            // strip at the bottom stays empty.
            val bubbleSize = Size(
                width = size.width,
                height = size.height - triangleHeight
            )

            // Each corner arc is drawn inside a radius-by-radius box, and the straight edges join
            // the ends of those arcs.
            moveTo(x = 0f, y = radius)

            // Top left corner
            arcTo(
                rect = Rect(
                    topLeft = Offset(0f, 0f),
                    bottomRight = Offset(radius, radius)
                ),
                startAngleDegrees = 180f,
                sweepAngleDegrees = 90f, // Rotate clockwise 90 degrees
                forceMoveTo = false
            )
            // Horizontal line
            lineTo(x = bubbleSize.width - radius, y = 0f)

            // Top right corner
            arcTo(
                rect = Rect(
                    topLeft = Offset(bubbleSize.width - radius, 0f),
                    bottomRight = Offset(bubbleSize.width, radius)
                ),
                startAngleDegrees = 270f,
                sweepAngleDegrees = 90f,
                forceMoveTo = false
            )
            // Vertical line
            lineTo(x = bubbleSize.width, y = bubbleSize.height - radius)

            // Bottom right corner
            arcTo(
                rect = Rect(
                    topLeft = Offset(bubbleSize.width - radius, bubbleSize.height - radius),
                    bottomRight = Offset(bubbleSize.width, bubbleSize.height)
                ),
                startAngleDegrees = 0f,
                sweepAngleDegrees = 90f,
                forceMoveTo = false
            )

            // Triangle
            if (speechTriangleLocationPercent in 0f..1f) {
                // The bottom edge is traced from right to left, so each triangle meets the edge
                // first at triangleStart, goes down to the tip at the full height, then returns at
                // triangleSideEnd.
                if (speechTriangleAngleRight) {
                    // Example with a location of 0.5: the edge is left at 0.53 of the width, the
                    // tip is at 0.52, and the edge is rejoined at 0.47, so the right side of the
                    // triangle is almost vertical.
                    val triangleStart = min(speechTriangleLocationPercent + 0.03f, 1f)
                    val triangleTipEnd = min(speechTriangleLocationPercent + 0.02f, 1f) // 1% offset left from triangle start
                    val triangleSideEnd = max(speechTriangleLocationPercent - 0.03f, 0f)

                    lineTo(x = bubbleSize.width * triangleStart, y = bubbleSize.height)
                    lineTo(x = bubbleSize.width * triangleTipEnd, y = size.height)
                    lineTo(x = bubbleSize.width * triangleSideEnd, y = bubbleSize.height)

                } else {
                    // Up to a location of 0.69 this branch gives the same points as the other one.
                    // Beyond that, the tip is held at 0.71 of the width. With a location of 0.9,
                    // the edge is left at 0.93, the tip is at 0.71 and the edge is rejoined at
                    // 0.87, so the tip leans left.
                    val triangleStart = min(speechTriangleLocationPercent + 0.03f, 1f)
                    val triangleTipEnd = min(speechTriangleLocationPercent + 0.02f, 0.71f) // 29% reduction from the right border
                    val triangleSideEnd = max(speechTriangleLocationPercent - 0.03f, 0f)

                    lineTo(x = bubbleSize.width * triangleStart, y = bubbleSize.height)
                    lineTo(x = bubbleSize.width * triangleTipEnd, y = size.height)
                    lineTo(x = bubbleSize.width * triangleSideEnd, y = bubbleSize.height)
                }
            }
            // Horizontal line
            lineTo(x = radius, y = bubbleSize.height)

            // Bottom left corner
            arcTo(
                rect = Rect(
                    topLeft = Offset(0f, bubbleSize.height - radius),
                    bottomRight = Offset(radius, bubbleSize.height)
                ),
                startAngleDegrees = 90f,
                sweepAngleDegrees = 90f,
                forceMoveTo = false
            )
            // Back to initial position
            lineTo(x = 0f, y = radius)

            // Close the path
            close()
        }
        return Outline.Generic(path)
    }
}
