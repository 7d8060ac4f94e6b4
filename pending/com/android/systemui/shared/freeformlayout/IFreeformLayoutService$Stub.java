package com.android.systemui.shared.freeformlayout;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.SurfaceControlViewHost;

import com.android.systemui.shared.freeformlayout.model.FreeformLayoutInfo;

/**
 * Server side. attachInterface lets asInterface hand back this object directly when the caller is
 * in the same process.
 */
public abstract class IFreeformLayoutService$Stub extends Binder implements IFreeformLayoutService {
  static final int TRANSACTION_getPreview = 1;
  
  static final int TRANSACTION_getPreviewSnapshot = 2;
  
  public IFreeformLayoutService$Stub() {
    attachInterface(this, "com.android.systemui.shared.freeformlayout.IFreeformLayoutService");
  }
  
  /**
   * Null stays null. A local binder is returned as it is, and any other binder is wrapped in a
   * proxy.
   */
  public static IFreeformLayoutService asInterface(IBinder obj) {
    if (obj == null)
      return null;
    IInterface iin = obj.queryLocalInterface("com.android.systemui.shared.freeformlayout.IFreeformLayoutService");
    if (iin != null && iin instanceof IFreeformLayoutService)
      return (IFreeformLayoutService)iin;
    return new IFreeformLayoutService$Stub$Proxy(obj);
  }
  
  public IBinder asBinder() {
    return this;
  }
  
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    // Only user transaction codes, 1 to 0xFFFFFF, must carry the descriptor token. Other codes go
    // to Binder unchecked.
    if (code >= 1 && code <= 16777215)
      data.enforceInterface("com.android.systemui.shared.freeformlayout.IFreeformLayoutService"); 
    FreeformLayoutInfo info;
    float scale;
    IFreeformLayoutSnapshotCallback callback;
    switch (code) {
      default:
        return super.onTransact(code, data, reply, flags);
      case 2:
        info = (FreeformLayoutInfo)data.readTypedObject(FreeformLayoutInfo.CREATOR);
        scale = data.readFloat();
        callback = IFreeformLayoutSnapshotCallback$Stub.asInterface(data.readStrongBinder());
        // Rejects a parcel that still has bytes after the expected arguments.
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
    // The exception header must come before the result, because the proxy reads it first.
    reply.writeNoException();
    // Flag 1 marks the package as a return value.
    reply.writeTypedObject(_result, 1);
    return true;
  }
}
