package com.google.android.apps.viewer.widget;

import android.animation.Animator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import unnamed.GestureTracker;
import unnamed.GestureTrackingView;
import unnamed.GestureType;
import unnamed.LayoutReportRunnable;
import unnamed.ObservableValue;
import unnamed.RestorePositionRunnable;
import unnamed.ThreadUtils;
import unnamed.Utils;
import unnamed.ViewerUtils;
import unnamed.ZoomGestureDetector;
import unnamed.ZoomGestureListener;
import unnamed.ZoomPosition;
import unnamed.ZoomScroller;
import unnamed.ZoomViewAttributes;

/**
 * A View that zooms and scrolls a single child view in response to touch gestures.
 * <p>
 * Only one child can be added; the first child is used as the content.
 */
public class ZoomView extends GestureTrackingView {
    private final ZoomGestureListener gestureListener = new ZoomGestureListener(this, new ZoomGestureDetector(getContext()));
    private final Handler handler = new Handler();

    public int contentOffsetX;
    public int contentOffsetY;

    /**
     * The child view to be scaled
     */
    public View contentView;
    public Animator flingAnimator;
    /**
     * Cached viewport in view's coordinate.
     * <p>
     * Note that this is different from the visible part of the content, which
     * depends on the scroll position.
     */
    public final Rect viewport = new Rect();
    /**
     * Cached content bounds
     */
    public final Rect contentBounds = new Rect();
    /**
     * The minimum scale.
     */
    public float minScale;
    /**
     * The maximum scale people can set.
     */
    public float maxScale;
    public boolean flinging = false;
    /**
     * The scroller to help with position animation including fling.
     */
    public final ZoomScroller scroller = new ZoomScroller(getContext());
    /**
     * A simple holder for last known position state.
     */
    public final ObservableValue positionStore = Utils.observableOf(new ZoomPosition(1.0f, 0, 0, true));

    /**
     * Mode 0 is MeasureSpec.UNSPECIFIED, so the child picks its own size regardless of this view's
     * bounds.
     */
    private static final int unspecifiedMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
    /**
     * Scale to start content view.
     */
    private float initialZoom = 1.0f;
    private int pivotMode = 0;
    /**
     * Fit mode for the content view.
     * <ul>
     * <li>1 - Height.
     * <li>2 - Whole content (width or height, whichever fits first).
     * <li>Any other value - Width.
     * </ul>
     */
    private int fitMode = 2;
    private int layoutMode = 0;
    /**
     * Keep the fit scale when the viewport changes while the content is fitted.
     */
    private boolean keepFitZoom = true;

    private int savedScrollX = 0;
    private int savedScrollY = 0;
    private int stateFlags = 0;
    private boolean initialized = false;
    private boolean ignoreScroll = false;
    /**
     * Read once from attributes, default true; it gates both saving and restoring the position.
     */
    private final boolean savePosition;
    /**
     * Set by onRestoreInstanceState and kept until restorePosition runs; while non-null, onLayout
     * retries the restore instead of applying initialZoom.
     */
    private ZoomPosition savedPosition;
    private Runnable restoreRunnable;
    private boolean pendingRestore = false;


    public ZoomView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Route tracked gestures to the zoom listener built with this view.
        gestureTracker.listener = gestureListener;
        // Read custom attributes.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ZoomViewAttributes.STYLEABLE, defStyle, defStyle);
        // Scales are clamped to [0.5, 64] unless the attributes override them.
        minScale = typedArray.getFloat(ZoomViewAttributes.MIN_ZOOM, 0.5f);
        maxScale = typedArray.getFloat(ZoomViewAttributes.MAX_ZOOM, 64.0f);
        savePosition = typedArray.getBoolean(ZoomViewAttributes.SAVE_POSITION, true);
        typedArray.recycle();
    }

    public ZoomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * commit marks a settled position; animation frames report false and the end of a fling
     * reports true.
     */
    public final void reportPosition(boolean commit, String tag) {
        // Only scaleX is read because zoomAt sets both axes to the same value.
        ZoomPosition position = new ZoomPosition(contentView.getScaleX(), getScrollX(), getScrollY(), commit);
        // An equal position is not stored again.
        if (!Utils.equal(positionStore.get(), position)) {
            String.format("Report position %s: %s", tag, position);
            positionStore.set(position);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() != 0) {
            setContentView(getChildAt(0));
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public void addView(View child) {
        super.addView(child);
        setContentView(child);
    }

    @Override
    public void removeAllViews() {
        super.removeAllViews();
        // Clearing the reference lets the next addView adopt a new child without tripping the
        // single-child check.
        this.contentView = null;
    }

    private final void setContentView(View child) {
        // A second, different child is rejected; adding the same child again is allowed.
        ViewerUtils.checkState(contentView == null || contentView == child,
                "ZoomView can't take a second View");
        contentView = child;
        // Scale around the top-left corner.
        child.setPivotX(0);
        // The coordinate helpers and computeClampedScroll assume content starts at view origin
        // scaled by scaleX, which holds only with this top-left pivot.
        child.setPivotY(0);
    }

    @Override
    protected void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        // We don't limit child size to our own size, otherwise we can't implement zooming.
        child.measure(unspecifiedMeasureSpec, unspecifiedMeasureSpec);
    }

    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed,
        int parentHeightMeasureSpec, int heightUsed) {
        child.measure(unspecifiedMeasureSpec, unspecifiedMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // A child with zero width has not been laid out yet; bounds tracking, initial zoom and
        // restore all wait for a later pass.
        boolean hasContent = this.contentView != null && this.contentView.getWidth() > 0;

        boolean positionChanged = false;
        String tag = null;

        // Deal with the content's bounds change.
        if (hasContent
                && (contentBounds.width() != contentView.getWidth() || contentBounds.height() != contentView.getHeight())) {
            int oldWidth = contentBounds.width();
            int oldHeight = contentBounds.height();
            contentBounds.set(0, 0, contentView.getWidth(), contentView.getHeight());
            String.format("Layout: Content changed Raw bounds = %s Scale = %s Scroll = %s %s", this.contentBounds,
                    this.contentView.getScaleX(), getScrollX(), getScrollY());
            // Both old sizes are 0 on the first content layout, so recentering only happens when
            // existing content is resized.
            if (!viewport.isEmpty() && oldWidth > 0 && oldHeight > 0) {
                // Content changed, center the same point.
                float px = toContentX(this.viewport.width() / 2);
                float py = toContentY(this.viewport.height() / 2);
                scrollTo((int) (px * contentView.getScaleX() - this.viewport.width() / 2),
                        (int) (py * contentView.getScaleX() - this.viewport.height() / 2));
                positionChanged = true;
                tag = String.format("Content size changed from (%d x %d) to (%d x %d)", oldWidth, oldHeight, contentBounds.width(),
                        contentBounds.height());
            }
        }

        if (changed) {
            if (viewport.isEmpty()) {
                // The viewport is first set.
                viewport.set(0, 0, right - getPaddingRight() - getPaddingLeft() - left, bottom - getPaddingBottom()
                        - getPaddingTop() - top);
                // The first viewport keeps the current scroll; when a child is present, the clamp
                // at the end of this method still applies.
                if (this.contentView != null) {
                    positionChanged = true;
                    tag = String.format("Viewport init = %s Scale = %s Scroll = %s %s", this.viewport, this.contentView.getScaleX(), getScrollX(), getScrollY());
                }
            } else {
                // Viewport already initialized, center the same point.
                float cx = toContentX(this.viewport.width() / 2);
                // The point is taken with the old viewport, scroll and scale, before the viewport
                // is replaced below.
                float cy = toContentY(this.viewport.height() / 2);
                // With cy = 0 the scroll lands half a viewport above the content, and the clamp
                // that follows pulls the content top back to the view top, or centers content
                // shorter than the viewport.
                boolean topPinned = getScrollY() <= 0;
                if (topPinned) {
                    // Keep the top pinned when scrolled to the top.
                    cy = 0;
                }
                String.format("lookAtPoint (%s %s)", cx, cy);
                PointF lookAtPoint = new PointF(cx, cy);

                int oldViewportWidth = viewport.width();
                int oldViewportHeight = viewport.height();

                // Compared against the fit scale of the old viewport, so fitted content is
                // detected before the size changes.
                boolean fitSize = ViewerUtils.nearlyEqual(
                        contentView.getScaleX(),
                        computeFitScale(), 0.05f);

                // Padding is excluded: left 0, right 1080 and 16 px padding on each side give
                // width 1048.
                viewport.set(0, 0, right - getPaddingRight() - getPaddingLeft() - left, bottom - getPaddingBottom()
                        - getPaddingTop() - top);
                int newViewportWidth = viewport.width();
                int newViewportHeight = viewport.height();

                // Keep the fit scale if the content was fitted before.
                boolean stretch = fitSize;
                if (stretch && keepFitZoom) {
                    // Refit to the new viewport within minScale and maxScale; the scrollTo below
                    // then recenters on the saved point at the new scale.
                    zoomToCenter(clampScale(computeFitScale()));
                }
                float px = lookAtPoint.x;
                float py = lookAtPoint.y;
                float scale = this.contentView.getScaleX();
                scrollTo((int) (px * scale - this.viewport.width() / 2),
                        (int) (py * scale - this.viewport.height() / 2));

                // Make sure to clamp scroll.
                clampScrollToBounds();

                // Report Position
                reportPosition(true, "centerAt");

                positionChanged = true;
                tag = String.format("Viewport changed = %s Scale = %s Scroll = %s %s", this.viewport, this.contentView.getScaleX(), getScrollX(), getScrollY());
            }
        }

        // Update initial zoom.
        if (hasContent) {
            // Initial zoom is applied once, anchored at the top-left corner, and only when no
            // saved position is waiting.
            if (savedPosition == null) {
                // No saved position
                if (!initialized) {
                    zoomAt(clampScale(initialZoom), 0, 0);
                    positionChanged = true;
                    tag = String.format("Initial zoom: %s", contentView.getScaleX());
                }
            } else {
                boolean restore = false;
                if (savedPosition != null) {
                    // Scaled content height. Height 2000 at saved zoom 1.5 gives 3000; with saved
                    // scrollY 2500 and viewport height 800, 3000 lies in 2500..3300, so the
                    // restore is delayed. At 3300 or more it runs now; below 2500 it waits.
                    int position = (int) (contentBounds.height() * savedPosition.zoom);
                    String.format("Try Restore %s in %s", savedPosition, position);
                    // Each layout drops any pending delayed restore, so only the latest layout's
                    // decision runs.
                    if (restoreRunnable != null) {
                        handler.removeCallbacks(restoreRunnable);
                        restoreRunnable = null;
                    }
                    if (position < savedPosition.scrollY) {
                        // Content doesn't reach the saved position yet, do nothing.
                    } else if (position < savedPosition.scrollY + viewport.height()) {
                        // Content ends within the saved viewport, restore with a delay in case things are changing too fast.
                        restoreRunnable = new RestorePositionRunnable(this);
                        handler.postDelayed(restoreRunnable, 200);
                    } else {
                        // Content covers the saved viewport, restore.
                        String.format("Restore %s in %s", savedPosition, position);
                        restorePosition();
                        restore = true;
                    }
                }

                if (restore) {
                    positionChanged = true;
                    tag = "Restored";
                }
            }
            // Set even while a restore is pending, so initialZoom is not applied after content has
            // been seen once.
            initialized = true;
        }
        // All position changes from this pass end in one clamp, then a report posted to the main
        // handler so it runs after onLayout returns.
        if (positionChanged) {
            clampScrollToBounds();
            final LayoutReportRunnable layoutRunnable = new LayoutReportRunnable(this, tag);
            ThreadUtils.mainHandler.post(layoutRunnable);
        }
    }

    /**
     * Needs laid-out content of non-zero size. Viewport 1000x800 and content 500x1000 give width
     * scale 2 and height scale 0.8; fitMode 2 picks 0.8. The result is unclamped; callers pass it
     * through clampScale.
     */
    public final float computeFitScale() {
        float widthScale = (float) viewport.width() / contentView.getWidth();
        float heightScale = (float) viewport.height() / contentView.getHeight();
        switch (fitMode) {
            case 1:
                // Fit Height
                return heightScale;
            case 2:
                // Fit whole content
                return Math.min(widthScale, heightScale);
        }

        // Default: fit width
        return widthScale;
    }

    public final float clampScale(float scale) {
        return ViewerUtils.clamp(scale, minScale, maxScale);
    }

    @Override
    public void computeScroll() {
        // Applies only the change since the last frame with scrollBy, so scroll changes made
        // during the animation are kept.
        if (scroller.computeScrollOffset()) {
            ZoomScroller s = scroller;
            int dx = s.getCurrX() - s.lastX;
            int dy = s.getCurrY() - s.lastY;
            scrollBy(dx, dy);

            s.lastX = s.getCurrX();
            s.lastY = s.getCurrY();

            reportPosition(false, "computeScroll");
            // Invalidating schedules another frame, so computeScroll keeps running until the
            // scroller finishes.
            invalidate();
        } else if (flinging) {
            // A committed position is reported once, when a fling ends.
            reportPosition(true, "Finish Fling");
            flinging = false;
        }
    }


    /**
     * Returns the rect in content view's coordinate that is currently visible.
     */
    public final Rect getVisibleRect() {
        // View.getScrollX is the pixels in the view's coordinate that have been
        // scrolled, so we need to divide it by scale to get the scale untouched
        // number.
        return new Rect((int) toContentX(-getPaddingLeft()), (int) toContentY(-getPaddingTop()),
                (int) toContentX(viewport.width() + getPaddingRight()),
                (int) toContentY(viewport.height() + getPaddingBottom()));
    }


    public final void zoomToCenter(float scale) {
        zoomAt(scale, this.viewport.width() / 2, this.viewport.height() / 2);
    }

    /**
     * x and y are in viewport coordinates. Marking the view initialized stops a later layout from
     * applying initialZoom over this zoom.
     */
    public final void zoomAt(float scale, float x, float y) {
        initialized = true;
        // Adjust the scroll so the focus point stays in place.
        int dx = computeScrollDelta(contentView.getScaleX(), scale, x, getScrollX());
        // Both deltas use the old scale, so they must be computed before setScaleX.
        int dy = computeScrollDelta(contentView.getScaleX(), scale, y, getScrollY());
        contentView.setScaleX(scale);
        contentView.setScaleY(scale);

        scrollBy(dx, dy);

        String.format("After zoom (%s): (%s)", scale, contentBounds);
    }


    private float toContentX(float screenX) {
        float scale = contentView.getScaleX();
        // Scroll 200, screenX 100 and scale 2 give content x 150.
        return (getScrollX() + screenX) / scale;
    }


    private float toContentY(float screenY) {
        float scale = contentView.getScaleX();
        return (getScrollY() + screenY) / scale;
    }

    /**
     * Converts x in content coordinate to x in view's coordinate.
     */
    public final float toViewX(float contentX) {
        float scale = contentView.getScaleX();
        // Inverse of toContentX: content x 150 at scale 2 and scroll 200 gives 100.
        return contentX * scale - getScrollX();
    }

    /**
     * @see #toViewX(float)
     */
    public final float toViewY(float contentY) {
        float scale = contentView.getScaleX();
        return contentY * scale - getScrollY();
    }

    /**
     * Returns true only when the scroll actually moved.
     */
    public final boolean clampScrollToBounds() {
        int dx = computeClampedScroll(contentView.getScaleX(), getScrollX(), contentBounds.width(), viewport.width());
        int dy = computeClampedScroll(contentView.getScaleX(), getScrollY(), contentBounds.height(), viewport.height());

        // The offsets accumulate the opposite of every clamp correction.
        contentOffsetX -= dx;
        contentOffsetY -= dy;

        // Only actually scroll if there is really stuff scrolled.
        if (dx != 0 || dy != 0) {
            scrollBy(dx, dy);
            return true;
        }
        return false;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle b = new Bundle();
        // Key s holds the superclass state and p the position bundle with sx, sy and z;
        // onRestoreInstanceState reads the same keys.
        b.putParcelable("s", super.onSaveInstanceState());
        if (savePosition) {
            // Saves the last reported position from positionStore, not the live scroll values.
            ZoomPosition p = (ZoomPosition) this.positionStore.get();
            Bundle b1 = new Bundle();
            b1.putInt("sx", p.scrollX);
            b1.putInt("sy", p.scrollY);
            b1.putFloat("z", p.zoom);
            b.putBundle("p", b1);
            String.format("Saving position %s",this.positionStore.get());
        }
        return b;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        Bundle b = (Bundle) state;
        super.onRestoreInstanceState(b.getParcelable("s"));
        if (savePosition) {
            Bundle b1 = b.getBundle("p");
            // Only stored here; onLayout applies it once the content is tall enough.
            savedPosition = new ZoomPosition(b1.getFloat("z"),
                    b1.getInt("sx"), b1.getInt("sy"), true);
        }
    }


    public final void restorePosition() {
        String.format("Restoring position %s",savedPosition);
        // Zoom first: the saved scroll is in scaled pixels, so the scale must be in place before
        // scrollTo replaces the scroll zoomToCenter set.
        zoomToCenter(savedPosition.zoom);
        scrollTo(savedPosition.scrollX, savedPosition.scrollY);
        // Clamp in case the saved position is out of bounds.
        clampScrollToBounds();
        // Clearing both stops onLayout from retrying or cancelling this restore.
        savedPosition = null;
        restoreRunnable = null;
       }

    @Override
    protected final boolean onGestureEvent(GestureTracker gestures) {
        boolean handled = false;
        if (gestures.matches(GestureType.DOUBLE_TAP)) {
            // On double tap, send a cancel event to the content view.
            long now = SystemClock.uptimeMillis();
            MotionEvent event = MotionEvent
                    .obtain(now, now, MotionEvent.ACTION_CANCEL, 0, 0, 0);
            // Assumes a child exists at index 0.
            getChildAt(0).dispatchTouchEvent(event);
            handled = true;
        } else if (gestures.matches(GestureType.DRAG, GestureType.DRAG_X,
                GestureType.DRAG_Y, GestureType.ZOOM) || (flinging && gestures.matches(GestureType.TOUCH))) {
            // Drags and zooms count as handled, and a plain touch only while a fling runs.
            handled = true;
        }
        return handled;
    }

    /**
     * Computes the scroll delta to apply after scaling.
     *
     * @param oldScale old scale
     * @param newScale new scale
     * @param focusX the position of the focus we want to zoom at.
     * @param oldScroll the old scroll position.
     * @return the scroll delta to apply.
     */
    public static int computeScrollDelta(float oldScale, float newScale, float focusX,
            int oldScroll) {
        // Keeps the content point under the focus fixed. Old scale 1, new scale 2, focus 100,
        // scroll 0: (0 + 100) / 1 * 2 - 0 - 100 = 100. The cast truncates toward zero.
        return (int) ((oldScroll + focusX) / oldScale * newScale - oldScroll - focusX);
    }

    /**
     * Computes the scroll delta that keeps the content within the viewport,
     * centering the content if it is smaller than the viewport.
     *
     * @param contentScale current scaling
     * @param oldScroll the old scroll value
     * @param contentSize the size of the content
     * @param viewportSize the size of the viewport
     * @return the scroll delta to apply
     */
    public static int computeClampedScroll(float contentScale, int oldScroll, int contentSize,
            int viewportSize) {
        // start and end are the content edges in view coordinates; the top-left pivot puts the
        // unscaled start at 0.
        float start = contentScale * 0 - oldScroll;
        float end = contentScale * contentSize - oldScroll;
        // Scale 1, content 500, viewport 1000, scroll 0: start 0, end 500, so delta = (500 + 0 -
        // 1000) / 2 = -250, placing the content at 250..750.
        float delta;

        if (start <= 0 && end >= viewportSize) {
            // Content is from the top to bottom, don't do anything
            delta = 0;
        } else if (end - start <= viewportSize) {
            // Content is small enough, just center it.
            delta = (end + start - viewportSize) / 2;
        } else if (start > 0) {
            // Content top below view top, align its top with view top.
            delta = start;
        } else {
            // Content larger than the viewport whose end falls short of the viewport end: align
            // the ends.
            delta = end - viewportSize;
        }
        return (int) delta;
    }
}
