package com.android.systemui.shared.freeformlayout

import android.app.Application
import android.os.Binder
import android.os.Parcel
import android.os.ParcelFileDescriptor
import com.android.systemui.shared.freeformlayout.model.FreeformElementKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FreeformLayoutIpcTest {

    @Test
    fun snapshotCallback_remoteCallReachesTheAppsStub() {
        val received = mutableListOf<ParcelFileDescriptor?>()
        val stub =
            object : IFreeformLayoutSnapshotCallback.Stub() {
                override fun onSnapshotReady(snapshot: ParcelFileDescriptor?) {
                    received += snapshot
                }
            }
        // In-process callers get the stub itself.
        assertSame(stub, IFreeformLayoutSnapshotCallback.Stub.asInterface(stub.asBinder()))
        // A binder without a local interface (another process) is wrapped in a proxy that
        // marshals the call for the stub's onTransact.
        val remote =
            object : Binder() {
                override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int) =
                    stub.transact(code, data, reply, flags)
            }
        val proxy = IFreeformLayoutSnapshotCallback.Stub.asInterface(remote)
        assertNotSame(stub, proxy)

        proxy.onSnapshotReady(null)

        // The typed snapshot may be null; the stub still gets the one-way call.
        assertEquals(listOf<ParcelFileDescriptor?>(null), received)
    }

    @Test
    fun elementKey_roundTripsThroughParcelAndRejectsMissingType() {
        val parcel = Parcel.obtain()
        FreeformElementKey("clock").writeToParcel(parcel, 0)
        FreeformElementKey("shortcut", "start").writeToParcel(parcel, 0)
        parcel.writeString(null)
        parcel.writeString("orphan")
        parcel.setDataPosition(0)

        assertEquals(FreeformElementKey("clock", null), FreeformElementKey.CREATOR.createFromParcel(parcel))
        assertEquals(FreeformElementKey("shortcut", "start"), FreeformElementKey.CREATOR.createFromParcel(parcel))
        assertThrows(NullPointerException::class.java) { FreeformElementKey.CREATOR.createFromParcel(parcel) }
        parcel.recycle()
    }
}
