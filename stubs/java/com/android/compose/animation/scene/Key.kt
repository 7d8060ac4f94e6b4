/*
 * Stand-in for the keys of SystemUI's scene-transition library (not served): a key names a scene or
 * an element, and two keys are equal when they are of the same kind and share an identity.
 */
package com.android.compose.animation.scene

/** A scene or element key, equal to another of its kind with the same identity. */
open class Key(val debugName: String, @JvmField val identity: Any) {
    override fun equals(other: Any?): Boolean =
        other is Key && other.javaClass == javaClass && other.identity == identity

    override fun hashCode(): Int = identity.hashCode()

    override fun toString(): String = "${javaClass.simpleName}($debugName)"
}

/** The key of a scene. */
class SceneKey(debugName: String, identity: Any = Any()) : Key(debugName, identity)

/** The key of an element shown in one or more scenes. */
open class ElementKey(debugName: String, identity: Any = Any()) : Key(debugName, identity)

/** An element moved whole between scenes; its picker names the scenes that draw it. */
class MovableElementKey(debugName: String, val contentPicker: DefaultElementContentPicker) :
    ElementKey(debugName)

/** Draws a movable element in [contents] only; [otherContents] never draw it. */
class DefaultElementContentPicker(
    val contents: Set<SceneKey>,
    val otherContents: Set<SceneKey> = emptySet(),
)
