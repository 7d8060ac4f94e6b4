package com.android.systemui.shared.freeformlayout;

import android.os.IBinder;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

final class IFreeformLayoutSnapshotCallback$Stub$Proxy implements IFreeformLayoutSnapshotCallback {
  private IBinder mRemote;
  
  public IFreeformLayoutSnapshotCallback$Stub$Proxy(IBinder remote) {
    this.mRemote = remote;
  }
  
  public IBinder asBinder() {
    return this.mRemote;
  }
  
  public final String getInterfaceDescriptor() {
    return "com.android.systemui.shared.freeformlayout.IFreeformLayoutSnapshotCallback";
  }
  
  public void onSnapshotReady(ParcelFileDescriptor snapshot) throws RemoteException {
    Parcel _data = Parcel.obtain(asBinder());
    try {
      _data.writeInterfaceToken("com.android.systemui.shared.freeformlayout.IFreeformLayoutSnapshotCallback");
      _data.writeTypedObject(snapshot, 0);
      // Flag 1 is one-way. The call returns without waiting, so there is no reply parcel and
      // remote exceptions are not reported.
      this.mRemote.transact(1, _data, null, 1);
      return;
    } finally {
      _data.recycle();
    } 
  }
}
