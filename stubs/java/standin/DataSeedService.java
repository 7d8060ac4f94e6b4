/*
 * Stand-in for the customization bundle's data seed service
 * (com.google.android.apps.pixel.customizationbundle/.tiktok.dataseed.DataSeedEndpointService).
 * It holds the theme packs the bundle offers: the pack applied now and the one it suggests (each
 * {theme id, title, description, thumbnail URI, content description, navigation id}, or null when
 * there is none), and the activity that shows a pack. It answers the picker's seeding request from
 * them: the banner shows while no pack is applied, the chip while a suggestion exists.
 */
package standin;

import android.content.ComponentName;
import com.google.protobuf.CodedOutputStream;
import io.grpc.Status;
import io.grpc.StatusException;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class DataSeedService extends GrpcBinderService {
    public static final String PACKAGE = "com.google.android.apps.pixel.customizationbundle";

    private final String[] currentPack;
    private final String[] suggestedPack;
    private final String detailActivityClass;

    public DataSeedService(String[] currentPack, String[] suggestedPack, String detailActivityClass) {
        super(
                new ComponentName(PACKAGE, PACKAGE + ".tiktok.dataseed.DataSeedEndpointService"),
                PACKAGE + ".tiktok.dataseed.proto.DataSeedService",
                "GetWallpaperPickerSeedingData");
        this.currentPack = currentPack;
        this.suggestedPack = suggestedPack;
        this.detailActivityClass = detailActivityClass;
    }

    @Override
    protected byte[] answer(byte[] request) throws StatusException {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            CodedOutputStream out = CodedOutputStream.newInstance(bytes);
            out.writeBool(1, currentPack == null);
            out.writeBool(2, suggestedPack != null);
            out.writeString(3, detailActivityClass);
            if (suggestedPack != null) out.writeByteArray(4, pack(suggestedPack));
            if (currentPack != null) out.writeByteArray(5, pack(currentPack));
            out.writeString(6, PACKAGE);
            out.flush();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw Status.INTERNAL.withCause(e).asException();
        }
    }

    private static byte[] pack(String[] fields) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        for (int i = 0; i < fields.length; i++) out.writeString(i + 1, fields[i]);
        out.flush();
        return bytes.toByteArray();
    }
}
