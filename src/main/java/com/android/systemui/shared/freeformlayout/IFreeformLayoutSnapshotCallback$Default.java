package com.android.systemui.shared.freeformlayout;

import android.os.IBinder;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

/**
 * No-op callback with no backing binder. Snapshots passed to it are ignored.
 */
public class IFreeformLayoutSnapshotCallback$Default implements IFreeformLayoutSnapshotCallback {
  public void onSnapshotReady(ParcelFileDescriptor snapshot) throws RemoteException {}
  
  public IBinder asBinder() {
    return null;
  }
}
