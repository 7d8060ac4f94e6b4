package com.android.wallpaper.effects;

/** An effect the effects service offers, as listed by its content provider. */
public final class Effect {
    public final int id;
    public final String title;

    public Effect(int id, String title) {
        this.id = id;
        this.title = title;
    }
}
