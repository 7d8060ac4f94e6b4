/*
 * Stand-in for the platform's clock service client, android.app.customization.clock.ClockManager,
 * which is newer than SDK 35: it keeps the clock last set for this application and tells the
 * registered listeners and the caller's callback when it changes.
 */
package android.app.customization.clock;

import android.content.Context;
import android.os.RemoteException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

/**
 * Keeps the last clock in memory per application context; setClock ignores its executor, calling
 * the callback directly on the caller's thread before posting each listener to its own executor.
 */
public final class ClockManager {
    public interface OnClockChangedListener {
        void onClockChanged();
    }

    private static ClockManager sInstance;

    private final Context mContext;
    private final Map<OnClockChangedListener, Executor> mListeners = new ConcurrentHashMap<>();
    private volatile ClockDescription mClock;

    private ClockManager(Context context) {
        mContext = context;
    }

    public static synchronized ClockManager getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (sInstance == null || sInstance.mContext != appContext) {
            sInstance = new ClockManager(appContext);
        }
        return sInstance;
    }

    public ClockDescription getClock() {
        return mClock;
    }

    public void setClock(ClockDescription clock, Executor executor, IClockManagerCallback callback) {
        mClock = clock;
        try {
            callback.onClockChanged();
        } catch (RemoteException e) {
            throw e.rethrowFromSystemServer();
        }
        mListeners.forEach((listener, listenerExecutor) ->
                listenerExecutor.execute(listener::onClockChanged));
    }

    public void addOnClockChangedListener(Executor executor, OnClockChangedListener listener) {
        mListeners.put(listener, executor);
    }

    public void removeOnClockChangedListener(OnClockChangedListener listener) {
        mListeners.remove(listener);
    }
}
