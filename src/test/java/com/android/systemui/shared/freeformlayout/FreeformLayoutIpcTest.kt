/*
 * Checks the freeform layout types that cross process boundaries: the snapshot callback's AIDL
 * stub and proxy dispatch, parcel round trips of element keys and layout trees, and the position
 * math. Each parcel test writes values in sequence, rewinds with `setDataPosition(0)`, reads them
 * back in the same order, and then recycles the parcel. The callback test goes through a plain
 * Binder, so the call takes the real marshal and unmarshal path rather than a direct method call.
 */
package com.android.systemui.shared.freeformlayout

import android.app.Application
import android.os.Binder
import android.os.Parcel
import android.os.ParcelFileDescriptor
import com.android.systemui.shared.freeformlayout.model.FreeformElementKey
import com.android.systemui.shared.freeformlayout.model.FreeformLayoutInfo
import com.android.systemui.shared.freeformlayout.model.FreeformLayoutNode
import com.android.systemui.shared.freeformlayout.model.FreeformLayoutRule
import com.android.systemui.shared.freeformlayout.ui.FreeformPosition
import com.android.systemui.shared.freeformlayout.ui.ReferencePoint
import androidx.compose.ui.unit.IntOffset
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
        // Records every snapshot the stub receives, so the test can check both the value and the
        // number of calls.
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
                // A plain Binder has no attached local interface, so `asInterface` cannot return
                // the stub and wraps it in a proxy instead; forwarding to `stub.transact` stands
                // in for the cross-process hop.
                override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int) =
                    stub.transact(code, data, reply, flags)
            }
        val proxy = IFreeformLayoutSnapshotCallback.Stub.asInterface(remote)
        assertNotSame(stub, proxy)

        // The proxy writes the null descriptor into a Parcel and transacts on `remote`. `remote`
        // hands the Parcel to the stub, which reads it and calls `onSnapshotReady`.
        proxy.onSnapshotReady(null)

        // The typed snapshot may be null; the stub still gets the one-way call.
        assertEquals(listOf<ParcelFileDescriptor?>(null), received)
    }

    @Test
    fun elementKey_roundTripsThroughParcelAndRejectsMissingType() {
        // One parcel holds all four writes, which are read back in the order they were written.
        val parcel = Parcel.obtain()
        FreeformElementKey("clock").writeToParcel(parcel, 0)
        FreeformElementKey("shortcut", "start").writeToParcel(parcel, 0)
        // A null type string followed by "orphan" builds a key record whose type is missing; the
        // third read below throws on it.
        parcel.writeString(null)
        parcel.writeString("orphan")
        // Rewinding is needed because the writes left the position at the end of the data.
        parcel.setDataPosition(0)

        // A key built with only its type reads back with a null second field.
        assertEquals(FreeformElementKey("clock", null), FreeformElementKey.CREATOR.createFromParcel(parcel))
        assertEquals(FreeformElementKey("shortcut", "start"), FreeformElementKey.CREATOR.createFromParcel(parcel))
        assertThrows(NullPointerException::class.java) { FreeformElementKey.CREATOR.createFromParcel(parcel) }
        parcel.recycle()
    }

    @Test
    fun layoutRuleTree_roundTripsAndPositionsPlaceThePivotOnTheAnchor() {
        val clock = FreeformLayoutNode.Element(FreeformElementKey("clock"))
        val shortcut = FreeformLayoutNode.Element(FreeformElementKey("shortcut", "start"))
        val centered = FreeformPosition(anchor = ReferencePoint.CENTER)
        val rule = FreeformLayoutRule.Row(
            clock,
            FreeformLayoutNode.Container("bottom", FreeformLayoutRule.Freeform(mapOf(shortcut to centered))),
        )
        val parcel = Parcel.obtain()
        // `writeParcelable` records the concrete class ahead of the contents, and `readParcelable`
        // uses that record with the class loader to pick the subtype.
        parcel.writeParcelable(FreeformLayoutNode.Container("root", rule), 0)
        parcel.writeParcelable(FreeformLayoutInfo(mapOf(shortcut.key to centered)), 0)
        parcel.setDataPosition(0)

        // The subtype tags bring back the same tree: a row of an element and a freeform container.
        val node = parcel.readParcelable(javaClass.classLoader, FreeformLayoutNode::class.java)
        assertEquals(FreeformLayoutNode.Container("root", rule), node)
        // `readParcelable` returns a nullable value, so `!!` fails the test if nothing was read.
        val info = parcel.readParcelable(javaClass.classLoader, FreeformLayoutInfo::class.java)!!
        parcel.recycle()
        // A 200x100 element centred in a 1000x500 container starts at (400, 200); a top-left
        // anchor with a top-left pivot and a quarter offset starts a quarter in.
        assertEquals(IntOffset(400, 200), info.layoutInfo[shortcut.key]!!.inAbsoluteCoordinates(200, 100, 1000, 500))
        // With the top-left anchor at 0.25 of the 1000 px width and a top-left pivot, the element
        // starts at x = 250 and y = 0; the 200x100 size does not shift it.
        val topLeft = FreeformPosition(ReferencePoint.TOP_LEFT, anchorOffsetX = 0.25f, pivot = ReferencePoint.TOP_LEFT)
        assertEquals(IntOffset(250, 0), topLeft.inAbsoluteCoordinates(200, 100, 1000, 500))
    }
}
