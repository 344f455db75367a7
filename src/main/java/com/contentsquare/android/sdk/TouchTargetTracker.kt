package com.contentsquare.android.sdk

import android.app.Application
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.contentsquare.android.common.communication.ViewTracker

/**
 * Stateful service resolving information related to touch events.
 * It finds the views under the touch and adds target information to the gesture result.
 */
internal class TouchTargetTracker(
    application: Application,
    private val hitTester: HitTester,
    contextInfo: SystemInstantiable,
    containerViewProcessor: InstanceProvider<ViewTracker>,
) : GestureTrackerBase(application, contextInfo) {
    /**
     * Null until updateTargetView runs; while null, fillGestureResult leaves the result untouched.
     */
    private var targetChain: ViewProvider<View>? = null
    private val targetResolver: CompositeResolver =
        CompositeResolver(
            arrayOf(
                ComposeTargetFinder(containerViewProcessor),
                DefaultTargetFinder(),
            ),
        )
    private val targetMapper = GestureTargetMapper()

    /**
     * The stored chain object is reset but kept until the next updateTargetView replaces it.
     */
    override fun reset() {
        super.reset()
        // Reset the target chain if any.
        targetChain?.reset()
    }

    /**
     * Add information related to the touch event:
     * - the chain of views which are actual touch event targets
     * - the path of the target view or of its container view
     * - if the touched view is "unresponsive"
     */
    override fun fillGestureResult(gestureResult: GestureResult) {
        targetChain?.also { provider: ViewProvider<View> ->
            // Set target chain data
            gestureResult.targetChain = provider
            // Uses the same page coordinates that built the chain in updateTargetView.
            val gestureData: GestureData? = targetResolver.findTarget(
                TargetFinder.Point2(
                    provider,
                    pageX,
                    pageY,
                ),
            )

            // Set target path data
            if (gestureData != null) {
                with(targetMapper) {
                    // A container payload yields a path relative to its container; any other
                    // payload gives the plain view path.
                    gestureResult.path = when (val payload = gestureData.payload) {
                        is ContainerTarget -> ContainerViewPath(
                            gestureData.view,
                            payload.container,
                        )
                        else -> ViewPath(gestureData.view)
                    }
                }
                gestureResult.unresponsive = gestureData.unresponsive
            }
        }
    }

    /**
     * Extract the [View] under the tap and update the tracker state.
     * @param motionEvent : touch event
     * @param rootView : view where to start looking
     */
    fun updateTargetView(motionEvent: MotionEvent, rootView: ViewGroup) {
        // Runs before the hit test so pageX and pageY belong to this event.
        processMotionEvent(motionEvent)
        targetChain = with(hitTester) {
            rootView.findViewsAt(pageX, pageY)
        }
    }
}
