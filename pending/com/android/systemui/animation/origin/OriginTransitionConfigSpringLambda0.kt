/*
 * Wraps a Boolean-returning function chosen by a byte, so one class can stand for either config's
 * isElasticEdge lambda.
 */
package com.android.systemui.animation.origin

// Dispatches to the Spring lambda for class id 0 and to the Tracking lambda otherwise.
class OriginTransitionConfigSpringLambda0(
    val classId: Byte
) : () -> Boolean {
    override fun invoke(): Boolean {
        return when (classId.toInt()) {
            0 -> OriginTransitionConfig.Spring.`isElasticEdge$lambda$0`()
            else -> OriginTransitionConfig.Tracking.`isElasticEdge$lambda$0`()
        }
    }
}
