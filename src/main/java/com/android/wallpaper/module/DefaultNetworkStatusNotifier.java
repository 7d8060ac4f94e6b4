/*
 * Reports whether the active network reaches the internet and pushes that status to registered
 * listeners. One platform default-network callback is registered with the first listener and
 * removed with the last. On each network gain or loss it re-reads the status and sends it to every
 * listener.
 */
package com.android.wallpaper.module;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells whether the device has a network connection, and notifies listeners when that changes.
 */
public class DefaultNetworkStatusNotifier {
    public static final int NETWORK_NOT_CONNECTED = 0;
    public static final int NETWORK_CONNECTED = 1;

    /** Receives the new network status after each change. */
    public interface Listener {
        void onNetworkChanged(int networkStatus);
    }

    private final ConnectivityManager mConnectivityManager;
    /**
     * Copy-on-write, so notifyListeners can iterate it without the lock that register and
     * unregister hold while they change it.
     */
    private final List<Listener> mListeners = new CopyOnWriteArrayList<>();
    private final ConnectivityManager.NetworkCallback mNetworkCallback =
            new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    // Re-reads the status rather than using the network argument, so listeners
                    // learn whether the active network reaches the internet.
                    notifyListeners();
                }

                @Override
                public void onLost(Network network) {
                    notifyListeners();
                }
            };

    public DefaultNetworkStatusNotifier(Context context) {
        mConnectivityManager = context.getSystemService(ConnectivityManager.class);
    }

    /** Returns NETWORK_CONNECTED when the active network reaches the internet. */
    public int getNetworkStatus() {
        NetworkCapabilities capabilities =
                mConnectivityManager.getNetworkCapabilities(mConnectivityManager.getActiveNetwork());
        // Null capabilities, as with no active network, count as not connected.
        return capabilities != null
                        && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                ? NETWORK_CONNECTED
                : NETWORK_NOT_CONNECTED;
    }

    /** The platform callback is registered while at least one listener is registered. */
    public synchronized void registerListener(Listener listener) {
        if (mListeners.isEmpty()) {
            mConnectivityManager.registerDefaultNetworkCallback(mNetworkCallback);
        }
        mListeners.add(listener);
    }

    public synchronized void unregisterListener(Listener listener) {
        // The callback is unregistered only when the listener was present and was the last;
        // removing an unknown listener leaves it registered.
        if (mListeners.remove(listener) && mListeners.isEmpty()) {
            mConnectivityManager.unregisterNetworkCallback(mNetworkCallback);
        }
    }

    private void notifyListeners() {
        int status = getNetworkStatus();
        for (Listener listener : mListeners) {
            listener.onNetworkChanged(status);
        }
    }
}
