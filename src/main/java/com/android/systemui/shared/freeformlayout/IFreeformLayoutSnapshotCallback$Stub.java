package com.android.systemui.shared.freeformlayout;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

public abstract class IFreeformLayoutSnapshotCallback$Stub extends Binder implements IFreeformLayoutSnapshotCallback {
  static final int TRANSACTION_onSnapshotReady = 1;
  
  public IFreeformLayoutSnapshotCallback$Stub() {
    attachInterface(this, "com.android.systemui.shared.freeformlayout.IFreeformLayoutSnapshotCallback");
  }
  
  public static IFreeformLayoutSnapshotCallback asInterface(IBinder obj) {
    if (obj == null)
      return null;
    IInterface iin = obj.queryLocalInterface("com.android.systemui.shared.freeformlayout.IFreeformLayoutSnapshotCallback");
    if (iin != null && iin instanceof IFreeformLayoutSnapshotCallback)
      return (IFreeformLayoutSnapshotCallback)iin;
    return new IFreeformLayoutSnapshotCallback$Stub$Proxy(obj);
  }
  
  public IBinder asBinder() {
    return this;
  }
  
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    // Only codes 1 to 0xFFFFFF must carry this interface's token.
    if (code >= 1 && code <= 16777215)
      data.enforceInterface("com.android.systemui.shared.freeformlayout.IFreeformLayoutSnapshotCallback"); 
    // Any other code goes to Binder's default handling.
    if (code != 1) {
      return super.onTransact(code, data, reply, flags);
    }
    ParcelFileDescriptor snapshot = (ParcelFileDescriptor)data.readTypedObject(ParcelFileDescriptor.CREATOR);
    data.enforceNoDataAvail();
    onSnapshotReady(snapshot);
    // One-way call: nothing is written to reply, matching the proxy's null reply.
    return true;
  }
}
