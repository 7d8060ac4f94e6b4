/*
 * Encodes protobuf messages by hand with CodedOutputStream and parses them with the generated
 * classes' parsers, to check field numbers, types and presence rules. A nested message is written
 * as the bytes of another wire call, and a repeated field as the same field number written more
 * than once. The tests cover defaults for absent fields, has-methods of optional fields, the round
 * trip of a built request, and required fields that make a build or a parse throw.
 */
package com.google.android.apps

import com.google.android.apps.ai.icons.ondeviceserver.proto.GetCurrentThemeResponse
import com.google.android.apps.photos.curatedwallpapers.apiservice.proto.GetMemoriesCollectionRequest
import com.google.android.apps.photos.curatedwallpapers.apiservice.proto.GetMemoriesCollectionResponse
import com.google.android.apps.pixel.customizationbundle.tiktok.dataseed.WallpaperPickerSeedingDataResponse
import com.google.protobuf.ByteString
import com.google.protobuf.CodedOutputStream
import com.google.protobuf.InvalidProtocolBufferException
import com.google.protobuf.UninitializedMessageException
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

/** The message classes read and write the wire format their message-info strings describe. */
class ProtoMessagesTest {

    /**
     * flush is needed because CodedOutputStream buffers its writes. Without it, the returned array
     * could be short or empty.
     */
    private fun wire(write: CodedOutputStream.() -> Unit): ByteArray {
        val out = ByteArrayOutputStream()
        CodedOutputStream.newInstance(out).apply(write).flush()
        return out.toByteArray()
    }

    @Test
    fun seedingResponse_readsFlagsAndNestedPackInfo() {
        // The nested pack is encoded on its own first, then embedded as the bytes of field 4,
        // which is how a message field appears on the wire.
        val pack = wire { writeString(1, "pack-1"); writeString(2, "Autumn") }
        val bytes = wire {
            writeBool(1, true)
            writeString(3, "com.example.Detail")
            writeBytes(4, ByteString.copyFrom(pack))
        }

        val response = WallpaperPickerSeedingDataResponse.getDefaultInstance().parserForType.parseFrom(bytes)

        assertTrue(response.showPackThemeBanner)
        assertFalse(response.showPackThemeChipButton)
        assertEquals("com.example.Detail", response.launchingDetailActivityClass)
        assertEquals("pack-1", response.suggestedChipThemePackInfo.themeId)
        assertEquals("Autumn", response.suggestedChipThemePackInfo.title)
        // An absent message field reads as the default instance.
        assertEquals("", response.currentlyThemePackInfo.themeId)
    }

    @Test
    fun photosRequest_roundTripsAndRequiresPackageName() {
        val request = GetMemoriesCollectionRequest.newBuilder().setPackageName("com.example").build()

        val parsed = GetMemoriesCollectionRequest.getDefaultInstance().parserForType.parseFrom(request.toByteArray())

        assertEquals(request, parsed)
        // A build with no package name throws, which shows that the field is required.
        assertThrows(UninitializedMessageException::class.java) {
            GetMemoriesCollectionRequest.newBuilder().build()
        }
    }

    @Test
    fun photosResponse_readsRepeatedItemsAndRejectsMissingRequiredFields() {
        val item = wire { writeString(1, "content://photo/1"); writeString(2, "key-1") }
        val bare = wire { writeString(1, "content://photo/2") }
        val parser = GetMemoriesCollectionResponse.getDefaultInstance().parserForType

        // Field 1 is written twice, so the parse yields two items in the order they were written.
        val items = parser.parseFrom(
            wire {
                writeBytes(1, ByteString.copyFrom(item))
                writeBytes(1, ByteString.copyFrom(bare))
                writeString(2, "user@example.com")
            }
        ).mediaItemList

        assertEquals(listOf("content://photo/1", "content://photo/2"), items.map { it.googlePhotosContentUri })
        assertEquals("key-1", items[0].cloudKey)
        assertFalse(items[1].hasCloudKey())
        // Without field 2 the response lacks a required field, so parseFrom throws instead of
        // returning a partial message.
        assertThrows(InvalidProtocolBufferException::class.java) {
            parser.parseFrom(wire { writeBytes(1, ByteString.copyFrom(item)) })
        }
        // This item has only field 2 and lacks its required URI. A missing field in a nested item
        // fails the whole response.
        val noUri = wire { writeString(2, "key-3") }
        assertThrows(InvalidProtocolBufferException::class.java) {
            parser.parseFrom(wire { writeBytes(1, ByteString.copyFrom(noUri)); writeString(2, "user@example.com") })
        }
    }

    @Test
    fun iconThemeResponse_readsBytesAndOptionalFields() {
        val shader = wire { writeString(1, "half4 main() {}") }
        // The shader is a nested message in field 4, and the int32 in field 5 is read back as
        // themeVersion 3.
        val bytes = wire {
            writeString(1, "theme-7")
            writeBytes(2, ByteString.copyFromUtf8("png"))
            writeBytes(4, ByteString.copyFrom(shader))
            writeInt32(5, 3)
        }

        val response = GetCurrentThemeResponse.getDefaultInstance().parserForType.parseFrom(bytes)

        assertEquals("theme-7", response.launcherThemeId)
        assertEquals("png", response.thumbnailImage.toStringUtf8())
        assertEquals("half4 main() {}", response.shaderInfo.shaderCode)
        assertTrue(response.hasThemeVersion())
        assertEquals(3, response.themeVersion)
        // Fields that were never written report false from their has-methods, which is how
        // optional fields tell absent from default.
        assertFalse(response.hasIsGenerating())
        assertFalse(response.hasStyleName())
    }
}
