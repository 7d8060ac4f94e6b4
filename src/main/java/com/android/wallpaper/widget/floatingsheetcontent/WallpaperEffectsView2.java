/*
 * A sheet view whose child views are looked up by id after inflation, wired to caller listeners by
 * setListeners, and redrawn from a single Status by updateStatus. Each status maps to a fixed set
 * of controls: PROCESSING and SUCCESS check the switch, SHOW_DOWNLOAD_BUTTON and DOWNLOADING
 * disable it, PROCESSING and DOWNLOADING show the progress, and only FAILED shows the change-photo
 * button. onFinishInflate must have run before either method, because both use the views it finds.
 * EffectTextRes carries the sheet's strings with value equality.
 */
package com.android.wallpaper.widget.floatingsheetcontent;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.apps.wallpaper.R;

/**
 * The wallpaper effects sheet: the effect's title and switch, the progress of a generation or a
 * model download, the result message, and the download, change-photo and close buttons.
 */
public class WallpaperEffectsView2 extends LinearLayout {

    /** Where the effect of the previewed wallpaper stands. */
    public enum Status {
        IDLE,
        PROCESSING,
        SUCCESS,
        FAILED,
        /**
         * In this state updateStatus shows the download button and disables the switch.
         */
        SHOW_DOWNLOAD_BUTTON,
        DOWNLOADING
    }

    public interface EffectSwitchListener {
        void onEffectSwitchChanged(boolean isChecked);
    }

    public interface EffectDownloadClickListener {
        void onEffectDownloadClick();
    }

    public TextView effectTitle;
    private CompoundButton mEffectSwitch;
    private TextView mMessage;

    public WallpaperEffectsView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The fields stay null until inflation finishes, so setListeners and updateStatus need
        // this to have run first.
        effectTitle = findViewById(R.id.effect_title);
        mEffectSwitch = findViewById(R.id.effect_switch);
        mMessage = findViewById(R.id.effect_message);
    }

    /**
     * switchListener and downloadListener are invoked inside lambdas and must be non-null; a null
     * pick-photo or close listener leaves that button with no click action.
     */
    void setListeners(OnClickListener pickPhotoListener, OnClickListener closeListener,
            EffectSwitchListener switchListener, EffectDownloadClickListener downloadListener) {
        findViewById(R.id.effect_pick_photo).setOnClickListener(pickPhotoListener);
        findViewById(R.id.effect_close).setOnClickListener(closeListener);
        // A click, unlike a change listener, leaves the status updates below unreported.
        mEffectSwitch.setOnClickListener(
                v -> switchListener.onEffectSwitchChanged(mEffectSwitch.isChecked()));
        findViewById(R.id.effect_download).setOnClickListener(
                v -> downloadListener.onEffectDownloadClick());
    }

    void updateStatus(Status status, String message) {
        // For example DOWNLOADING gives an unchecked, disabled switch, visible progress, and
        // hidden download and change-photo buttons.
        mEffectSwitch.setChecked(status == Status.PROCESSING || status == Status.SUCCESS);
        mEffectSwitch.setEnabled(
                status != Status.SHOW_DOWNLOAD_BUTTON && status != Status.DOWNLOADING);
        findViewById(R.id.effect_progress).setVisibility(
                status == Status.PROCESSING || status == Status.DOWNLOADING ? VISIBLE : GONE);
        findViewById(R.id.effect_download).setVisibility(
                status == Status.SHOW_DOWNLOAD_BUTTON ? VISIBLE : GONE);
        findViewById(R.id.effect_pick_photo).setVisibility(
                status == Status.FAILED ? VISIBLE : GONE);
        // Only a null message hides the text view; an empty string leaves it visible but blank.
        mMessage.setText(message);
        mMessage.setVisibility(message == null ? GONE : VISIBLE);
    }

    /**
     * Holds the sheet's five strings, with equals, hashCode and toString written out over all of
     * them.
     */
    public static final class EffectTextRes {
        public String effectFailedTitle;
        public String effectSubTitle;
        public String effectTitle;
        public String noEffectInstruction;
        public String retryInstruction;

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof EffectTextRes)) {
                return false;
            }
            EffectTextRes other = (EffectTextRes) o;
            // Fields on this side are dereferenced, so they must be non-null; a null field on the
            // other side only compares unequal.
            return this.effectTitle.equals(other.effectTitle)
                    && this.effectFailedTitle.equals(other.effectFailedTitle)
                    && this.effectSubTitle.equals(other.effectSubTitle)
                    && this.retryInstruction.equals(other.retryInstruction)
                    && this.noEffectInstruction.equals(other.noEffectInstruction);
        }

        @Override
        public final int hashCode() {
            // Folds the hashes in equals' order: (((t*31+f)*31+s)*31+r)*31+n, so equal objects
            // hash alike.
            int result = this.effectTitle.hashCode() * 31;
            result = (result + this.effectFailedTitle.hashCode()) * 31;
            result = (result + this.effectSubTitle.hashCode()) * 31;
            result = (result + this.retryInstruction.hashCode()) * 31;
            return this.noEffectInstruction.hashCode() + result;
        }

        @Override
        public final String toString() {
            StringBuilder m = new StringBuilder("EffectTextRes(effectTitle=").append(this.effectTitle)
                    .append(", effectFailedTitle=").append(this.effectFailedTitle).append(", effectSubTitle=");
            m.append(this.effectSubTitle).append(", retryInstruction=")
                    .append(this.retryInstruction).append(", noEffectInstruction=");
            return m.append(this.noEffectInstruction).append(")").toString();
        }
    }
}
