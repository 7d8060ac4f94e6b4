/*
 * Pairs a template card id with its preview state, and compares, hashes and prints both fields, so
 * two cards with the same id and equal preview states count as equal.
 */
package com.android.wallpaper.picker.lockscreen.discovery.ui.model;

public final class TemplateCardUiModel {
    public final String id;
    public final TemplatePreviewState previewState;

    public TemplateCardUiModel(String id, TemplatePreviewState templatePreviewState) {
        this.id = id;
        this.previewState = templatePreviewState;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TemplateCardUiModel)) {
            return false;
        }
        TemplateCardUiModel templateCardUiModel = (TemplateCardUiModel) other;
        return this.id.equals(templateCardUiModel.id) && this.previewState.equals(templateCardUiModel.previewState);
    }

    public final int hashCode() {
        // The hash is the id hash times 31 plus the preview hash: an id hash of 2 and a preview
        // hash of 5 give 67. A null id or preview state throws here and in equals.
        return this.previewState.hashCode() + (this.id.hashCode() * 31);
    }

    public final String toString() {
        return "TemplateCardUiModel(id=" + this.id + ", previewState=" + this.previewState + ")";
    }
}
