package com.android.systemui.shared.freeformlayout;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.SurfaceControlViewHost;

import com.android.systemui.shared.freeformlayout.model.FreeformLayoutInfo;

/**
 * Client side. Each call writes its arguments in the same order the stub reads them, so both sides
 * must change together.
 */
final class IFreeformLayoutService$Stub$Proxy implements IFreeformLayoutService {
  private IBinder mRemote;
  
  public IFreeformLayoutService$Stub$Proxy(IBinder remote) {
    this.mRemote = remote;
  }
  
  public IBinder asBinder() {
    return this.mRemote;
  }
  
  public final String getInterfaceDescriptor() {
    return "com.android.systemui.shared.freeformlayout.IFreeformLayoutService";
  }
  
  public SurfaceControlViewHost.SurfacePackage getPreview(FreeformLayoutInfo default_layout) throws RemoteException {
    Parcel _data = Parcel.obtain(asBinder());
    Parcel _reply = Parcel.obtain();
    SurfaceControlViewHost.SurfacePackage _result = null;
    try {
      _data.writeInterfaceToken("com.android.systemui.shared.freeformlayout.IFreeformLayoutService");
      _data.writeTypedObject(default_layout, 0);
      // Code 1 must equal TRANSACTION_getPreview. Flags 0 make this call block until the reply
      // arrives.
      this.mRemote.transact(1, _data, _reply, 0);
      // Rethrows an exception from the remote side before the result is read.
      _reply.readException();
      _result = (SurfaceControlViewHost.SurfacePackage)_reply.readTypedObject(SurfaceControlViewHost.SurfacePackage.CREATOR);
      return _result;
    } finally {
      // Both parcels go back to the pool even when transact or readException throws.
      _reply.recycle();
      _data.recycle();
    } 
  }
  
  public void getPreviewSnapshot(FreeformLayoutInfo default_layout, float scale, IFreeformLayoutSnapshotCallback cb) throws RemoteException {
    Parcel _data = Parcel.obtain(asBinder());
    Parcel _reply = Parcel.obtain();
    try {
      _data.writeInterfaceToken("com.android.systemui.shared.freeformlayout.IFreeformLayoutService");
      // Write order must match the stub's reads for code 2: layout, scale, then callback.
      _data.writeTypedObject(default_layout, 0);
      _data.writeFloat(scale);
      _data.writeStrongInterface(cb);
      this.mRemote.transact(2, _data, _reply, 0);
      _reply.readException();
      return;
    } finally {
      _reply.recycle();
      _data.recycle();
    } 
  }
}
