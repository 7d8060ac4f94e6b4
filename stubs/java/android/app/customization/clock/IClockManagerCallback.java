/*
 * Stand-in for the platform's AIDL callback android.app.customization.clock.IClockManagerCallback
 * (newer than SDK 35), which ClockManager calls once a clock is set.
 */
package android.app.customization.clock;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IClockManagerCallback extends IInterface {
    void onClockChanged() throws RemoteException;

    abstract class Stub extends Binder implements IClockManagerCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
