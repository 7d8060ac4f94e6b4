/*
 * Defines the binder callback through which a layout snapshot is delivered back as a file
 * descriptor. A caller passes a Stub subclass to IFreeformLayoutService.getPreviewSnapshot. The
 * remote side then calls onSnapshotReady on its Proxy, which sends one-way transaction 1 carrying
 * the descriptor. The receiving Stub.onTransact reads the descriptor and calls onSnapshotReady on
 * the implementation. Default provides an implementation that does nothing.
 */
package com.android.systemui.shared.freeformlayout;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

public interface IFreeformLayoutSnapshotCallback extends IInterface {
  String DESCRIPTOR = "com.android.systemui.shared.freeformlayout.IFreeformLayoutSnapshotCallback";

  void onSnapshotReady(ParcelFileDescriptor snapshot) throws RemoteException;

  public static class Default implements IFreeformLayoutSnapshotCallback {
    public void onSnapshotReady(ParcelFileDescriptor snapshot) throws RemoteException {}
    
    public IBinder asBinder() {
      return null;
    }
  }

  public abstract static class Stub extends Binder implements IFreeformLayoutSnapshotCallback {
    static final int TRANSACTION_onSnapshotReady = 1;
    
    public Stub() {
      attachInterface(this, "com.android.systemui.shared.freeformlayout.IFreeformLayoutSnapshotCallback");
    }
    
    /**
     * A null binder gives null, and a same-process binder is used directly; otherwise calls go
     * through a Proxy.
     */
    public static IFreeformLayoutSnapshotCallback asInterface(IBinder obj) {
      if (obj == null)
        return null;
      IInterface iin = obj.queryLocalInterface("com.android.systemui.shared.freeformlayout.IFreeformLayoutSnapshotCallback");
      if (iin != null && iin instanceof IFreeformLayoutSnapshotCallback)
        return (IFreeformLayoutSnapshotCallback)iin;
      return new Proxy(obj);
    }
    
    public IBinder asBinder() {
      return this;
    }
    
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // Codes from 1 to 16777215 must carry this interface's token; system codes skip the check.
      if (code >= 1 && code <= 16777215)
        data.enforceInterface("com.android.systemui.shared.freeformlayout.IFreeformLayoutSnapshotCallback"); 
      // Transaction 1 is the only code handled here; every other code is passed to Binder.
      if (code != 1) {
        return super.onTransact(code, data, reply, flags);
      }
      // The value can be null, because readTypedObject first reads the presence marker that
      // writeTypedObject wrote.
      ParcelFileDescriptor snapshot = (ParcelFileDescriptor)data.readTypedObject(ParcelFileDescriptor.CREATOR);
      data.enforceNoDataAvail();
      onSnapshotReady(snapshot);
      // No reply is written because the Proxy sends this call one-way with no reply parcel.
      return true;
    }

    private static final class Proxy implements IFreeformLayoutSnapshotCallback {
      private IBinder mRemote;
      
      public Proxy(IBinder remote) {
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
          // Flag 1 makes the call one-way, so it returns without waiting for onSnapshotReady to
          // run, and exceptions thrown by the receiver do not reach the caller.
          this.mRemote.transact(1, _data, null, 1);
          return;
        } finally {
          _data.recycle();
        } 
      }
    }
  }
}
