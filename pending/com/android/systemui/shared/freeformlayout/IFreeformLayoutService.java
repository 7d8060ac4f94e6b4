package com.android.systemui.shared.freeformlayout;

import android.os.IInterface;
import android.os.RemoteException;
import android.view.SurfaceControlViewHost;

import com.android.systemui.shared.freeformlayout.model.FreeformLayoutInfo;

/**
 * Binder interface for fetching previews of a freeform layout.
 */
public interface IFreeformLayoutService extends IInterface {
    /**
     * Must match the token the proxy writes and the stub enforces, or every call is rejected.
     */
    String DESCRIPTOR = "com.android.systemui.shared.freeformlayout.IFreeformLayoutService";

    /**
     * Fetch a preview of the given layout as a surface package.
     */
    SurfaceControlViewHost.SurfacePackage getPreview(FreeformLayoutInfo default_layout) throws RemoteException;

    /**
     * Returns nothing; any result can reach the caller only through cb.
     */
    void getPreviewSnapshot(FreeformLayoutInfo default_layout, float scale, IFreeformLayoutSnapshotCallback cb) throws RemoteException;
}
