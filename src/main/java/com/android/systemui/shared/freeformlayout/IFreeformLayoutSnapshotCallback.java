package com.android.systemui.shared.freeformlayout;

import android.os.IInterface;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

public interface IFreeformLayoutSnapshotCallback extends IInterface {
  String DESCRIPTOR = "com.android.systemui.shared.freeformlayout.IFreeformLayoutSnapshotCallback";

  /**
   * The descriptor is sent as a typed object, so it may be null.
   */
  void onSnapshotReady(ParcelFileDescriptor snapshot) throws RemoteException;
}
