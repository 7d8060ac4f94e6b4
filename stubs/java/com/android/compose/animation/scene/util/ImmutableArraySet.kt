/*
 * Stand-in for the immutable set of SystemUI's scene-transition library (not served): a read-only
 * set over the given elements, in their order.
 */
package com.android.compose.animation.scene.util

/** A read-only set of the elements it was made from. */
class ImmutableArraySet<T> private constructor(private val elements: Set<T>) : Set<T> by elements {
    override fun equals(other: Any?): Boolean = elements == other

    override fun hashCode(): Int = elements.hashCode()

    override fun toString(): String = elements.toString()

    companion object {
        val emptySet: ImmutableArraySet<Nothing> = ImmutableArraySet(emptySet())

        fun <T> immutableArraySetOf(vararg elements: T): ImmutableArraySet<T> =
            ImmutableArraySet(linkedSetOf(*elements))
    }
}
