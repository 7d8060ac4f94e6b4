package com.android.wallpaper.picker.lockscreen.discovery.ui.model;

/**
 * State of a card preview. The implementations are Loading, Ready with a bitmap, and Error with a
 * message.
 */
public interface TemplatePreviewState {
}
