package com.android.wallpaper.picker;

import androidx.fragment.app.Fragment;

/** Base of the picker's Hilt fragments (their Hilt_ bases extend it). */
public abstract class AppbarFragment extends Fragment {}
