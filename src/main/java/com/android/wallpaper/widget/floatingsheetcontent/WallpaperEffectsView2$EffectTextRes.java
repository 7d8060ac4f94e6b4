package com.android.wallpaper.widget.floatingsheetcontent;

/**
 * Value holder for the five effect strings. equals dereferences this object's fields, and hashCode
 * dereferences all five, so every field must be non-null before either is called.
 */
public final class WallpaperEffectsView2$EffectTextRes {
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
        if (!(o instanceof WallpaperEffectsView2$EffectTextRes)) {
            return false;
        }
        WallpaperEffectsView2$EffectTextRes other = (WallpaperEffectsView2$EffectTextRes) o;
        // Compares the same five fields that hashCode covers. A field added to one method must be
        // added to the other, or equal objects could hash differently.
        return this.effectTitle.equals(other.effectTitle)
                && this.effectFailedTitle.equals(other.effectFailedTitle)
                && this.effectSubTitle.equals(other.effectSubTitle)
                && this.retryInstruction.equals(other.retryInstruction)
                && this.noEffectInstruction.equals(other.noEffectInstruction);
    }

    @Override
    public final int hashCode() {
        // effectTitle's hash is scaled by 31 before the other fields are folded in. The last field
        // is added without scaling.
        int result = this.effectTitle.hashCode() * 31;
        result = (result + this.effectFailedTitle.hashCode()) * 31;
        result = (result + this.effectSubTitle.hashCode()) * 31;
        result = (result + this.retryInstruction.hashCode()) * 31;
        return this.noEffectInstruction.hashCode() + result;
    }

    @Override
    public final String toString() {
        // Produces "EffectTextRes(effectTitle=…, effectFailedTitle=…, effectSubTitle=…,
        // retryInstruction=…, noEffectInstruction=…)".
        StringBuilder m = new StringBuilder("EffectTextRes(effectTitle=").append(this.effectTitle)
                .append(", effectFailedTitle=").append(this.effectFailedTitle).append(", effectSubTitle=");
        m.append(this.effectSubTitle).append(", retryInstruction=")
                .append(this.retryInstruction).append(", noEffectInstruction=");
        return m.append(this.noEffectInstruction).append(")").toString();
    }
}
