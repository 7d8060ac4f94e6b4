package com.android.systemui.shared.freeformlayout;

import android.os.IBinder;
import android.os.RemoteException;
import android.view.SurfaceControlViewHost;

import com.android.systemui.shared.freeformlayout.model.FreeformLayoutInfo;

/**
 * No-op implementation: every call does nothing and returns null, including asBinder, so no binder
 * backs it.
 */
public class IFreeformLayoutService$Default implements IFreeformLayoutService {
  public SurfaceControlViewHost.SurfacePackage getPreview(FreeformLayoutInfo default_layout) throws RemoteException {
    return null;
  }
  
  public void getPreviewSnapshot(FreeformLayoutInfo default_layout, float scale, IFreeformLayoutSnapshotCallback cb) throws RemoteException {}
  
  public IBinder asBinder() {
    return null;
  }
}
