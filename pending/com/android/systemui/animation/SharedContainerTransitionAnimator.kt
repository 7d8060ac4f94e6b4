package com.android.systemui.animation

import android.graphics.PointF
import android.graphics.Rect
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import com.android.systemui.animation.origin.OriginAnimation
import com.android.systemui.animation.origin.OriginTransitionConfig
import com.android.systemui.animation.origin.OriginTransitionController
import com.android.systemui.animation.origin.OriginTransitionState
import com.android.systemui.animation.origin.SharedContainerTransitionConfig
import com.android.systemui.animation.origin.Spring3DProperties
import com.android.systemui.animation.origin.SpringProperties
import com.android.systemui.animation.origin.TrackingAnimation
import com.android.systemui.animation.origin.Vector
import java.util.concurrent.Executor
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/**
 * Animates the transition of a shared container between two [Expandable]s, which may live in
 * different windows.
 *
 * How to use:
 * - For an atomic transition, call [runAnimation] (or run the task from [createRunAnimationTask]).
 * - For a tracking transition, call [initTrackingAnimation] (or run the task from
 *   [createInitAnimationTask]), forward positions with [updateTrackingAnimation] and finish it with
 *   [endTrackingAnimation].
 */
class SharedContainerTransitionAnimator
/**
 * Lets Java callers omit the TransitionAnimator argument.
 */
@JvmOverloads
constructor(
    private val mainExecutor: Executor,
    private val mainContext: CoroutineContext,
    private val transitionAnimator: TransitionAnimator =
        TransitionAnimator(
            executor = mainExecutor,
            timings = TIMINGS,
            interpolators = INTERPOLATORS,
        ),
) {
    /** A set to track active animations to prevent reentrant calls. */
    @VisibleForTesting internal val animatingExpandables = mutableSetOf<Expandable>()

    /** Tracks ongoing tracking animations. */
    @VisibleForTesting
    internal val ongoingTrackingAnimations =
        mutableMapOf<SharedContainerTransitionConfig.Token, OngoingTrackingAnimation>()

    /** Lock for accessing [ongoingTrackingAnimations]. */
    @VisibleForTesting internal val trackingAnimationsLock = ReentrantLock()

    /** Creates a task to initialize the tracking animation for the given config. */
    fun createInitAnimationTask(
        config: SharedContainerTransitionConfig.Tracking
    ): suspend () -> Unit = { initTrackingAnimation(config) }

    /**
     * Creates a task to run a (non-tracking) animation between an origin and a target.
     *
     * @return Returns `true` if the animation was executed, `false` otherwise.
     */
    @JvmOverloads
    fun createRunAnimationTask(
        from: Expandable,
        to: Expandable,
        onStart: Runnable? = null,
        onEnd: Runnable? = null,
    ): suspend () -> Boolean = {
        runAnimation(
            from = from,
            to = to,
            onStart = { onStart?.run() },
            onEnd = { onEnd?.run() },
        )
    }

    /**
     * Ends the ongoing tracking animation of [config] with the given [vector]. Returns `true` if the
     * animation finishes, `false` if it is cancelled or there is no such animation.
     */
    fun endTrackingAnimation(
        config: SharedContainerTransitionConfig.Tracking?,
        vector: Vector?,
    ): Boolean {
        // A null config has no entry to end.
        if (config == null) return false
        trackingAnimationsLock.withLock {
            val ongoingAnimation = ongoingTrackingAnimations[config.token]
            if (ongoingAnimation == null) return false
            // end() arrived before the animation object existed: marking FINISHED makes
            // initAnimation call end(null) on the animation as soon as it is fetched, and this
            // call already reports true.
            if (ongoingAnimation.state == OngoingTrackingAnimation.State.NOT_STARTED) {
                ongoingAnimation.state = OngoingTrackingAnimation.State.FINISHED
                return true
            }
            // A null result (no animation object yet) is treated like a cancel: state becomes
            // CANCELLED and false is returned.
            val isFlingToTarget = ongoingAnimation.animation?.end(vector)
            ongoingAnimation.state =
                if (isFlingToTarget == true) OngoingTrackingAnimation.State.FINISHED
                else OngoingTrackingAnimation.State.CANCELLED
            return isFlingToTarget ?: false
        }
    }

    /**
     * Initializes the tracking animation specified by [config]. This transitions the two entities
     * specified within the config.
     */
    suspend fun initTrackingAnimation(config: SharedContainerTransitionConfig.Tracking): Boolean {
        // The entry is registered before the controllers are created, so update and end calls
        // arriving meanwhile find it; an existing entry with the same token refuses the transition.
        trackingAnimationsLock.withLock {
            if (ongoingTrackingAnimations.containsKey(config.token)) return false
            ongoingTrackingAnimations[config.token] = OngoingTrackingAnimation()
        }
        return initAnimation(config)
    }

    /** Forwards the drag [position] to the [TrackingAnimation] of the ongoing transition. */
    fun updateTrackingAnimation(token: SharedContainerTransitionConfig.Token?, position: PointF?) {
        // A null token is ignored; positions are also dropped while the animation object is not
        // yet set.
        if (token == null) return
        trackingAnimationsLock.withLock {
            ongoingTrackingAnimations[token]?.animation?.update(position)
        }
    }

    /**
     * Handles the animation between two entities [from] and [to] without any tracking.
     *
     * @param from The origin entity of the animation.
     * @param to The target entity of the animation.
     * @param onStart Function to execute at the start of the animation.
     * @param onEnd Function to execute at the end of the animation.
     */
    suspend fun runAnimation(
        from: Expandable,
        to: Expandable,
        onStart: (() -> Unit)? = null,
        onEnd: (() -> Unit)? = null,
    ): Boolean =
        initAnimation(
            SharedContainerTransitionConfig.Atomic(
                token = SharedContainerTransitionConfig.Token(from, to),
                onStart = onStart?.let { Runnable { it() } },
                onEnd = onEnd?.let { Runnable { it() } },
            )
        )

    private fun createAnimationCompletables(
        sharedContainerTransition: SharedContainerTransitionConfig
    ): Pair<CompletableDeferred<TrackingAnimation?>?, CompletableDeferred<Unit>?> =
        if (sharedContainerTransition is SharedContainerTransitionConfig.Tracking) {
            Pair(CompletableDeferred<TrackingAnimation?>(), null)
        } else {
            Pair(null, CompletableDeferred<Unit>())
        }

    /**
     * Initializes the transition. Returns `true` if the animation was executed, `false` otherwise.
     */
    @VisibleForTesting
    internal suspend fun initAnimation(config: SharedContainerTransitionConfig): Boolean {
        if (
            animatingExpandables.contains(config.token.from) ||
                animatingExpandables.contains(config.token.to)
        ) {
            // Drops the entry that initTrackingAnimation registered, so a refused transition
            // leaves no stale token behind.
            trackingAnimationsLock.withLock { ongoingTrackingAnimations.remove(config.token) }
            return false
        }

        val from = config.token.from
        val to = config.token.to
        animatingExpandables.add(from)
        animatingExpandables.add(to)
        // Exactly one of the pair is non-null: the start deferred for Tracking, the end deferred
        // otherwise.
        val (animationStartCompletable, animationEndCompletable) =
            createAnimationCompletables(config)

        withContext(mainContext) {
            try {
                val (fromController, toController) =
                    withTimeout(TRANSITION_TIMEOUT_MS.milliseconds) {
                        Pair(
                            from.containerTransitionController(isLaunching = false),
                            to.containerTransitionController(isLaunching = true),
                        )
                    }
                // error() throws IllegalStateException, which the catch below cleans up and
                // rethrows.
                if (fromController == null || toController == null) {
                    error(
                        "At least one of the controllers could not be created " +
                            "(from=$fromController, to=$toController)"
                    )
                }

                val (firstTarget, transitionRoot) = resolveAnimationRoot(fromController, toController)
                if (transitionRoot == null) error("No valid transition root")
                val toCtrl =
                    wrapController(
                        controller = toController,
                        onStart = { config.onStart?.run() },
                        onEnd = {
                            animationEndCompletable?.complete(Unit)
                            trackingAnimationsLock.withLock {
                                // The entry's state picks the callback: CANCELLED runs onCancel,
                                // anything else, including an Atomic config that never had an
                                // entry, runs onEnd.
                                val removedAnimation = ongoingTrackingAnimations.remove(config.token)
                                if (
                                    removedAnimation?.state ==
                                        OngoingTrackingAnimation.State.CANCELLED
                                ) {
                                    (config as? SharedContainerTransitionConfig.Tracking)?.onCancel
                                        ?.run()
                                } else {
                                    config.onEnd?.run()
                                }
                            }
                            animatingExpandables.remove(from)
                            animatingExpandables.remove(to)
                        },
                    )
                // The original controllers draw into the root's overlay before the transition
                // starts, so neither is clipped by its own window.
                fromController.startDrawingInOverlayOf(transitionRoot)
                toCtrl.startDrawingInOverlayOf(transitionRoot)

                val startTransitionTask = {
                    val fromIsFirst = firstTarget == toCtrl.transitionContainer
                    val trackingOffset =
                        (config as? SharedContainerTransitionConfig.Tracking)?.offset
                    val animation =
                        startAnimation(
                            origin = fromController,
                            target = toCtrl,
                            transitionRoot = transitionRoot,
                            syncOnEnd = fromIsFirst,
                            offset = trackingOffset,
                        )
                    (animation as? TrackingAnimation)?.let {
                        animationStartCompletable?.complete(it)
                    }
                }

                // If the origin's window is the contained one, the transition starts only after
                // that window's next draw is synchronized with the root; otherwise it starts
                // immediately.
                if (firstTarget != fromController.transitionContainer) {
                    startTransitionTask()
                } else {
                    synchronizeNextDraw(firstTarget.viewRootImpl?.view, transitionRoot) {
                        startTransitionTask()
                    }
                }

                // Tracking returns once the animation object is known, without waiting for the
                // end; Atomic suspends until the wrapped target controller reports the end.
                animationStartCompletable?.run {
                    val trackingAnimation =
                        trackingAnimationsLock.withLock { ongoingTrackingAnimations[config.token] }
                    trackingAnimation?.animation = this.await()
                    trackingAnimationsLock.withLock {
                        ongoingTrackingAnimations[config.token]?.let {
                            // STARTED is set only if end() has not already marked the entry
                            // FINISHED; otherwise the deferred end is carried out here with no
                            // fling vector.
                            if (it.state != OngoingTrackingAnimation.State.FINISHED) {
                                it.state = OngoingTrackingAnimation.State.STARTED
                            } else {
                                // The end was called before the animation object could be
                                // fetched from the deferred. Call it here instead.
                                it.animation?.end(null)
                            }
                        }
                    }
                } ?: animationEndCompletable?.await()
            } catch (e: Exception) {
                trackingAnimationsLock.withLock { ongoingTrackingAnimations.remove(config.token) }
                animatingExpandables.remove(from)
                animatingExpandables.remove(to)
                throw e
            }
        }
        return true
    }

    /**
     * Resolves the containers used for the transition between the windows of [fromController] and
     * [toController].
     *
     * Returns a pair of the container of the contained window, if the two windows differ, and the
     * container used as the transition root, which belongs to the window that fully contains the
     * other one. Both are null if neither window fully contains the other.
     */
    @VisibleForTesting
    internal fun resolveAnimationRoot(
        fromController: Controller,
        toController: Controller,
    ): Pair<ViewGroup?, ViewGroup?> {
        val fromDecorView = fromController.transitionContainer.viewRootImpl.view
        val toDecorView = toController.transitionContainer.viewRootImpl.view

        return if (fromDecorView == toDecorView) {
            // Containers are in the same window; no special resolution needed.
            Pair(null, fromController.transitionContainer)
        } else {
            val fromBounds = fromDecorView.getBoundsOnScreen()
            val toBounds = toDecorView.getBoundsOnScreen()
            // Rect.contains accepts equal bounds, so identical windows make the from container the
            // root. Example: from (0,0,1080,2400) contains to (100,200,980,800), giving (to
            // container, from container).
            if (fromBounds.contains(toBounds)) {
                // The from window contains the to window; its container is the root.
                Pair(toController.transitionContainer, fromController.transitionContainer)
            } else if (toBounds.contains(fromBounds)) {
                // The to window contains the from window; its container is the root.
                Pair(fromController.transitionContainer, toController.transitionContainer)
            } else {
                Log.w(
                    "SharedContainerTransitionAnimator",
                    "resolveAnimationRoot: neither window fully overlaps the other",
                )
                // Both null makes initAnimation fail with "No valid transition root".
                Pair(null, null)
            }
        }
    }

    private fun View.getBoundsOnScreen(): Rect {
        // Wraps the out-parameter API so each call gets a fresh Rect.
        val outBounds = Rect()
        getBoundsOnScreen(outBounds)
        return outBounds
    }

    /**
     * Starts the transition between [origin] and [target] within [transitionRoot] and returns the
     * animation.
     *
     * @param syncOnEnd Whether to synchronize the next draw of the target's window with
     *   [transitionRoot] when the transition ends.
     * @param offset Start offset of a tracking animation, or null for a spring animation.
     */
    @VisibleForTesting
    internal fun startAnimation(
        origin: Controller,
        target: Controller,
        transitionRoot: ViewGroup,
        syncOnEnd: Boolean = false,
        offset: PointF? = null,
    ): OriginAnimation {
        // Create controllers for the origin and the target, both drawing in the transition root.
        val fromController = origin.createTransitionController()
        // Both inner controllers draw in the same root so the two windows animate in one overlay.
        fromController.transitionContainer = transitionRoot

        val toController = target.createTransitionController()
        toController.transitionContainer = transitionRoot

        val controller =
            object : OriginTransitionController {
                override var transitionContainer: ViewGroup
                    get() = fromController.transitionContainer
                    // Use setter to assign both controllers
                    set(value) {
                        fromController.transitionContainer = value
                        toController.transitionContainer = value
                    }

                // The combined controller always reports launching, whichever expandable it came
                // from.
                override val isLaunching: Boolean = true

                override fun onTransitionAnimationStart(isExpandingFullyAbove: Boolean) {
                    fromController.onTransitionAnimationStart(isExpandingFullyAbove)
                    toController.onTransitionAnimationStart(isExpandingFullyAbove)
                }

                override fun onTransitionAnimationProgress(
                    state: OriginTransitionState,
                    progress: Float,
                    linearProgress: Float,
                ) {
                    fromController.onTransitionAnimationProgress(state, progress, linearProgress)
                    // The shared state object is flipped after the origin has consumed it, so the
                    // target gets the opposite visibility; the flipped value stays on the caller's
                    // object.
                    state.let {
                        it.visible = !it.visible
                        toController.onTransitionAnimationProgress(it, progress, linearProgress)
                    }
                }

                override fun onTransitionAnimationEnd(isExpandingFullyAbove: Boolean) {
                    // The original controllers stop drawing in overlay when the transition is over.
                    origin.stopDrawingInOverlay()
                    target.stopDrawingInOverlay()

                    fromController.onTransitionAnimationEnd(isExpandingFullyAbove)
                    toController.onTransitionAnimationEnd(isExpandingFullyAbove)

                    if (syncOnEnd) {
                        val viewRoot = target.transitionContainer.viewRootImpl?.view
                        // The empty callback only waits for the synchronized draw; there is
                        // nothing to run afterwards.
                        synchronizeNextDraw(viewRoot, transitionRoot) {}
                    }
                }

                override fun createAnimatorState(): OriginTransitionState {
                    // The animation starts from the origin's state; the target state is built
                    // lazily from toController.
                    return fromController.createAnimatorState()
                }
            }

        val animationConfig =
            if (offset != null) {
                OriginTransitionConfig.Tracking(
                    params = OriginTransitionConfig.Tracking.StartParams(offset),
                    originProperties = SPRING_PROPERTIES,
                    controller = controller,
                    targetState = { toController.createAnimatorState() },
                    backgroundColor = target.backgroundColor,
                )
            } else {
                val mode =
                    if (TransitionAnimator.wobblyLandingEnabled()) {
                        OriginTransitionConfig.Spring.Mode.WOBBLY_LANDING
                    } else {
                        OriginTransitionConfig.Spring.Mode.DYNAMIC_PIVOT
                    }
                OriginTransitionConfig.Spring(
                    springProperties = SPRING_PROPERTIES,
                    mode = mode,
                    controller = controller,
                    targetState = { toController.createAnimatorState() },
                    backgroundColor = target.backgroundColor,
                )
            }
        return transitionAnimator.startAnimation(animationConfig)
    }

    @VisibleForTesting
    internal fun synchronizeNextDraw(view: View?, nonViewAncestor: View, then: () -> Unit) {
        // A view without a window root has nothing to sync with, so `then` runs immediately.
        if (view == null) {
            // Nothing to synchronize with; run `then` right away.
            then()
        } else {
            ViewRootSync.synchronizeNextDraw(view, nonViewAncestor, then)

            // Invalidate both views so that a next frame gets drawn.
            view.invalidate()
            nonViewAncestor.invalidate()
        }
    }

    /** Utility class to keep track of ongoing tracking animations. */
    @VisibleForTesting
    internal class OngoingTrackingAnimation {
        var animation: TrackingAnimation? = null
        var state: State = State.NOT_STARTED

        enum class State {
            NOT_STARTED,
            STARTED,
            FINISHED,
            CANCELLED,
        }
    }

    private fun wrapController(
        controller: Controller,
        onStart: () -> Unit,
        onEnd: () -> Unit,
    ): Controller =
        object : Controller by controller {
            // Only the transition controller is wrapped; every other member delegates to the
            // original controller.
            override fun createTransitionController(): OriginTransitionController {
                val controller = controller.createTransitionController()
                return object : OriginTransitionController by controller {
                    override fun onTransitionAnimationStart(isExpandingFullyAbove: Boolean) {
                        controller.onTransitionAnimationStart(isExpandingFullyAbove)
                        // onStart runs after the inner controller has started; onEnd likewise runs
                        // after its end.
                        onStart()
                    }

                    override fun onTransitionAnimationEnd(isExpandingFullyAbove: Boolean) {
                        controller.onTransitionAnimationEnd(isExpandingFullyAbove)
                        onEnd()
                    }
                }
            }
        }

    companion object {
        /** Timeout in millis for creating the transition controllers of both expandables. */
        private const val TRANSITION_TIMEOUT_MS = 100L

        private val TIMINGS = ActivityTransitionAnimator.TIMINGS
        private val INTERPOLATORS =
            ActivityTransitionAnimator.INTERPOLATORS.copy(
                positionXInterpolator = ActivityTransitionAnimator.INTERPOLATORS.positionInterpolator
            )
        /**
         * The same spring values are used for all three components.
         */
        private val SPRING_PROPERTIES =
            Spring3DProperties(
                SpringProperties(250f, 0.7f),
                SpringProperties(250f, 0.7f),
                SpringProperties(250f, 0.7f),
            )
    }
}
