/*
 * Defines the binder contract a client uses to ask another process for previews of a freeform
 * layout: getPreview returns a surface package directly, while getPreviewSnapshot takes a scale
 * and a callback that receives the snapshot later. Stub.asInterface hands back the local object
 * when the binder lives in the same process, and otherwise wraps it in a Proxy. The Proxy writes
 * arguments into a Parcel in a fixed order, and Stub.onTransact reads them back in that same order
 * before dispatching to the implementation. Transaction codes 1 and 2 must agree on both sides.
 */
package com.android.systemui.shared.freeformlayout;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.SurfaceControlViewHost;

import com.android.systemui.shared.freeformlayout.model.FreeformLayoutInfo;

/**
 * Binder interface for fetching previews of a freeform layout.
 */
public interface IFreeformLayoutService extends IInterface {
    /**
     * The Proxy writes this string as the interface token and onTransact checks it, but both
     * repeat it as a literal, so changing it means changing every copy.
     */
    String DESCRIPTOR = "com.android.systemui.shared.freeformlayout.IFreeformLayoutService";

    /**
     * Fetch a preview of the given layout as a surface package.
     */
    SurfaceControlViewHost.SurfacePackage getPreview(FreeformLayoutInfo default_layout) throws RemoteException;

    /**
     * The snapshot is not the return value; it reaches the caller through cb as an
     * IFreeformLayoutSnapshotCallback.
     */
    void getPreviewSnapshot(FreeformLayoutInfo default_layout, float scale, IFreeformLayoutSnapshotCallback cb) throws RemoteException;

    /**
     * A no-op implementation: getPreview yields null, getPreviewSnapshot does nothing and there is
     * no binder behind it.
     */
    public static class Default implements IFreeformLayoutService {
      public SurfaceControlViewHost.SurfacePackage getPreview(FreeformLayoutInfo default_layout) throws RemoteException {
        return null;
      }
      
      public void getPreviewSnapshot(FreeformLayoutInfo default_layout, float scale, IFreeformLayoutSnapshotCallback cb) throws RemoteException {}
      
      public IBinder asBinder() {
        return null;
      }
    }

    public abstract static class Stub extends Binder implements IFreeformLayoutService {
      /**
       * These codes must match the first argument to transact in Proxy; onTransact switches on the
       * literal values rather than these constants.
       */
      static final int TRANSACTION_getPreview = 1;
      
      static final int TRANSACTION_getPreviewSnapshot = 2;
      
      public Stub() {
        attachInterface(this, "com.android.systemui.shared.freeformlayout.IFreeformLayoutService");
      }
      
      /**
       * A null binder gives null, and a same-process binder is returned as is, so calls skip
       * parceling; anything else is wrapped in a Proxy.
       */
      public static IFreeformLayoutService asInterface(IBinder obj) {
        if (obj == null)
          return null;
        IInterface iin = obj.queryLocalInterface("com.android.systemui.shared.freeformlayout.IFreeformLayoutService");
        if (iin != null && iin instanceof IFreeformLayoutService)
          return (IFreeformLayoutService)iin;
        return new Proxy(obj);
      }
      
      public IBinder asBinder() {
        return this;
      }
      
      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Only codes in the user call range, 1 to 16777215, must carry the interface token; system
        // codes outside it skip the check and reach super.onTransact.
        if (code >= 1 && code <= 16777215)
          data.enforceInterface("com.android.systemui.shared.freeformlayout.IFreeformLayoutService"); 
        FreeformLayoutInfo info;
        float scale;
        IFreeformLayoutSnapshotCallback callback;
        // Code 2 is handled inside the switch, code 1 breaks out to the code after it, and unknown
        // codes fall to Binder's handling.
        switch (code) {
          default:
            return super.onTransact(code, data, reply, flags);
          case 2:
            // The read order of typed layout, float and strong binder must mirror the write order
            // in Proxy.getPreviewSnapshot.
            info = (FreeformLayoutInfo)data.readTypedObject(FreeformLayoutInfo.CREATOR);
            scale = data.readFloat();
            callback = IFreeformLayoutSnapshotCallback.Stub.asInterface(data.readStrongBinder());
            // Throws if unread bytes remain, which catches a sender that wrote more fields than
            // this side expects.
            data.enforceNoDataAvail();
            getPreviewSnapshot(info, scale, callback);
            reply.writeNoException();
            return true;
          case 1:
            break;
        } 
        info = (FreeformLayoutInfo)data.readTypedObject(FreeformLayoutInfo.CREATOR);
        data.enforceNoDataAvail();
        SurfaceControlViewHost.SurfacePackage _result = getPreview(info);
        reply.writeNoException();
        // Flag 1 marks the parcelable as being written as a return value.
        reply.writeTypedObject(_result, 1);
        return true;
      }

      private static final class Proxy implements IFreeformLayoutService {
        private IBinder mRemote;
        
        public Proxy(IBinder remote) {
          this.mRemote = remote;
        }
        
        public IBinder asBinder() {
          return this.mRemote;
        }
        
        public final String getInterfaceDescriptor() {
          return "com.android.systemui.shared.freeformlayout.IFreeformLayoutService";
        }
        
        public SurfaceControlViewHost.SurfacePackage getPreview(FreeformLayoutInfo default_layout) throws RemoteException {
          // Both parcels are recycled in the finally block even when transact or readException
          // throws.
          Parcel _data = Parcel.obtain(asBinder());
          Parcel _reply = Parcel.obtain();
          SurfaceControlViewHost.SurfacePackage _result = null;
          try {
            _data.writeInterfaceToken("com.android.systemui.shared.freeformlayout.IFreeformLayoutService");
            _data.writeTypedObject(default_layout, 0);
            // Flags 0 make this a blocking call that waits for the remote getPreview to finish.
            this.mRemote.transact(1, _data, _reply, 0);
            // Rethrows any exception the remote side wrote in place of writeNoException, before
            // the result is read.
            _reply.readException();
            _result = (SurfaceControlViewHost.SurfacePackage)_reply.readTypedObject(SurfaceControlViewHost.SurfacePackage.CREATOR);
            return _result;
          } finally {
            _reply.recycle();
            _data.recycle();
          } 
        }
        
        public void getPreviewSnapshot(FreeformLayoutInfo default_layout, float scale, IFreeformLayoutSnapshotCallback cb) throws RemoteException {
          Parcel _data = Parcel.obtain(asBinder());
          Parcel _reply = Parcel.obtain();
          try {
            _data.writeInterfaceToken("com.android.systemui.shared.freeformlayout.IFreeformLayoutService");
            _data.writeTypedObject(default_layout, 0);
            _data.writeFloat(scale);
            // Sends cb's binder, which the receiving Stub turns back into a callback with
            // IFreeformLayoutSnapshotCallback.Stub.asInterface.
            _data.writeStrongInterface(cb);
            // The call blocks until the remote getPreviewSnapshot returns, even though the
            // snapshot itself arrives later through cb.
            this.mRemote.transact(2, _data, _reply, 0);
            _reply.readException();
            return;
          } finally {
            _reply.recycle();
            _data.recycle();
          } 
        }
      }
    }
}
