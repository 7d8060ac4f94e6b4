/*
 * Holds a flow that reports whether a network connection has been obtained.
 */
package com.android.wallpaper.picker.network.domain;

import kotlinx.coroutines.flow.Flow;

public final class DefaultNetworkStatusInteractor {
    public Flow<Boolean> isConnectionObtained;
}
