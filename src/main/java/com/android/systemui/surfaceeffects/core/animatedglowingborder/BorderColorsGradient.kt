package com.android.systemui.surfaceeffects.core.animatedglowingborder

import android.graphics.LinearGradient
import android.graphics.Shader
import androidx.core.graphics.ColorUtils
import kotlin.jvm.internal.Ref
import kotlin.math.floor

/**
 * A cyclic gradient of 2 to 4 colors, either uniformly distributed or positioned with precise
 * [seams]. The last segment wraps around to the start. Neighbouring segments are blended around
 * each seam according to [feather].
 *
 * @param colors Gradient colors, between 2 and 4 (inclusive) are accepted.
 * @param seams Optional ascending normalized seam positions, one per color, each in [0f..1f]. When
 *   null, the colors are distributed uniformly.
 * @param feather Blend across neighbouring segments, with 0f giving hard edges and 1f giving the
 *   widest blends, [0f..1f] are accepted.
 */
class BorderColorsGradient
constructor(
    colors: IntArray,
    seams: FloatArray? = null,
    val feather: Float = 1f,
) {
    /** Gradient colors, copied from the given array. */
    val colors: IntArray = colors.clone()
    /** Ascending normalized gradient seam positions, between segments at given indices. */
    val seams: FloatArray
    /** Half of the blend width around the seam at each index. */
    private val halfBlends: FloatArray
    /** Start of the gradient period: the last seam shifted back by one full period. */
    val periodStart: Float
        get() = seams.last() - 1f

    /** Whether all colors are equal and hence the gradient is solid. */
    val isSolid: Boolean

    init {
        val colorsCount = colors.size
        // Fewer than two colors leave no seam to blend; the stop array in stops() is sized for at
        // most this many.
        require(MIN_COLORS <= colorsCount && colorsCount <= MAX_COLORS) {
            "$MIN_COLORS to $MAX_COLORS colors are supported, got $colorsCount."
        }
        // A NaN feather fails this range check as well.
        require(feather in 0f..1f) { "feather must be within 0f..1f, was $feather" }

        this.seams =
            if (seams == null) {
                // Uniform distribution: every segment accounts for the same 1 / colorsCount of the
                // gradient.
                FloatArray(colorsCount) { (it + 1).toFloat() / colorsCount.toFloat() }
            } else {
                val seamsCount = seams.size
                require(seamsCount == colorsCount) {
                    "Seams array size ($seamsCount) must match colors size ($colorsCount)."
                }
                seams.forEachIndexed { index, seam ->
                    require(seam in 0f..1f) { "Seam $index must be within 0f..1f, was $seam" }
                    if (index != 0) {
                        val prevSeam = seams[index - 1]
                        // Strict ordering keeps every segment but the first non-empty; the first
                        // is empty only when seams start at 0f and end at 1f.
                        require(seam > prevSeam) {
                            "Seams must be ascending, seam $index ($seam) <= seam ${index - 1}."
                        }
                    }
                }
                seams.clone()
            }

        // The blend around a seam is limited by the feather and by both segments it joins.
        halfBlends =
            FloatArray(colorsCount) {
                // Example: four uniform colors with feather 1f give segments of 0.25f and half
                // blends of 0.125f, so the blends at both ends of a segment meet at its middle and
                // never overlap.
                val X = segmentLength(it)
                val Y = segmentLength((it + 1).mod(colorsCount))
                minOf(feather, X, Y) * .5f
            }

        // Derived values are not part of equals() or hashCode(), since they follow from colors,
        // seams and feather.
        isSolid = colors.all { color -> color == colors[0] }
    }

    private fun segmentLength(indexRight: Int) = seams[indexRight] - segmentStart(indexRight)

    // Segment i ends at seams[i]. Example: seams [0.2, 0.5, 0.9] give periodStart -0.1f, so
    // segment 0 spans -0.1f..0.2f with length 0.3f.
    private fun segmentStart(indexRight: Int): Float {
        return if (indexRight == 0) periodStart else seams[indexRight - 1]
    }

    private fun addStop(
        positions: FloatArray,
        index: Ref.IntRef,
        periodStart: Float,
        colors: IntArray,
        position: Float,
        color: Int,
    ) {
        // Rounding can push an end position slightly outside 0f..1f, so it is clamped for
        // LinearGradient.
        positions[index.element] = (position - periodStart).coerceIn(0f, 1f)
        colors[index.element] = color
        index.element += 1
    }

    /** @return A horizontally repeating shader with one period spanning from [periodStart]. */
    fun createShader(): LinearGradient {
        val stops = stops()
        val start = periodStart
        // One unit of x is one period. REPEAT wraps x the same way sample() wraps with floor.
        val end = start + 1f
        return LinearGradient(start, 0f, end, 0f, stops.colors, stops.positions, Shader.TileMode.REPEAT)
    }

    override fun equals(other: Any?): Boolean =
        this === other ||
            (other is BorderColorsGradient &&
                feather == other.feather &&
                colors.contentEquals(other.colors) &&
                seams.contentEquals(other.seams))

    override fun hashCode(): Int =
        31 * (31 * feather.hashCode() + colors.contentHashCode()) + seams.contentHashCode()

    /**
     * Calculates the gradient color at the [positionNorm], wrapped into a single period.
     *
     * @param positionNorm The normalized position along the gradient.
     * @return The ARGB color at that position.
     */
    fun sample(positionNorm: Float): Int {
        val count = colors.size
        val lastSeam = seams[count - 1]
        // Example: with seams [0.2, 0.5, 0.9], 1.95f wraps to 0.95f, which is past the last seam,
        // so it becomes -0.05f in segment 0.
        val position = positionNorm - floor(positionNorm)
        val looped = if (position >= lastSeam) position - 1f else position

        for (seamIndex in 0 until count) {
            val segmentStart = segmentStart(seamIndex)
            val segmentEnd = seams[seamIndex]
            // The first segment starts before 0f, at the last seam shifted back by one period.
            if (looped >= segmentStart && looped < segmentEnd) {
                val leftIndex = if (seamIndex == 0) seams.lastIndex else seamIndex - 1
                val halfBlend = halfBlends[leftIndex]
                val left = looped - segmentStart
                if (left < halfBlend) {
                    // Pivot is 0.5f exactly on the seam and reaches 1f at halfBlend into the
                    // segment.
                    val pivot = (left + halfBlend) / (halfBlend * 2f)
                    return ColorUtils.blendARGB(colors[leftIndex], colors[seamIndex], pivot)
                }

                val right = halfBlends[seamIndex]
                if (segmentEnd - looped < right) {
                    // Pivot is 0f at right before the seam and 0.5f on it.
                    val pivot = (looped - segmentEnd + right) / (right * 2f)
                    val rightIndex = (seamIndex + 1).rem(count)
                    return ColorUtils.blendARGB(colors[seamIndex], colors[rightIndex], pivot)
                }
                return colors[seamIndex]
            }
        }

        // Reached only when no segment matched, such as for a NaN position.
        return colors[count - 1]
    }

    class Stops(val colors: IntArray, val positions: FloatArray)

    fun stops(): Stops {
        val count = colors.size
        val lastHalfBlend = halfBlends[count - 1]

        // Color at the period start, used for both ends of the period.
        val zeroColorStop = sample(periodStart)

        /**
         * There are two stops around each of the first count - 1 seams, two for the wrapping last
         * seam and two period ends. Four colors give 10.
         */
        val colorsSize = count shl 1
        val finalSize = colorsSize + 2
        val colors = IntArray(finalSize)
        val positions = FloatArray(finalSize)

        val index = Ref.IntRef()

        // The first segment gives room for tweening the colors exactly at the period start if the
        // last color stop is something else than the zero color stop.
        addStop(positions, index, periodStart, colors, periodStart, zeroColorStop)

        /**
         * The last seam's blend wraps across the period boundary, so its right half ends here.
         */
        addStop(positions, index, periodStart, colors, periodStart + lastHalfBlend, this.colors[0])

        // Each seam gets a stop before and after its blend, so the colors only interpolate into
        // each other within the blend areas.
        for (i in 0 until count - 1) {
            addStop(positions, index, periodStart, colors, seams[i] - halfBlends[i], this.colors[i])
            addStop(positions, index, periodStart, colors, seams[i] + halfBlends[i], this.colors[i + 1])
        }

        /**
         * The left half of the last seam's blend starts here, one period after its right half.
         */
        addStop(
            positions,
            index,
            periodStart,
            colors,
            periodStart + 1f - lastHalfBlend,
            this.colors[count - 1],
        )

        addStop(positions, index, periodStart, colors, periodStart + 1f, zeroColorStop)

        /**
         * The ends are forced exactly to 0f and 1f in case the subtraction rounded.
         */
        positions[0] = 0f
        positions[finalSize - 1] = 1f
        return Stops(colors, positions)
    }

    override fun toString(): String =
        "BorderColorsGradient(" +
            "colors=${colors.joinToString(", ") { Integer.toHexString(it) }}, " +
            "seams=${seams.contentToString()}, " +
            "feather=$feather" +
            ")"

    companion object {
        const val MIN_COLORS: Int = 2
        const val MAX_COLORS: Int = 4
    }
}
