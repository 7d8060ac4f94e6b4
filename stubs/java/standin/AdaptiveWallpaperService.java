/*
 * Stand-in for the desktop adaptive wallpaper app's on-device server
 * (com.google.android.desktop.adaptivewallpaper/.ondeviceserver.AdaptiveWallpaperEndpointService).
 * It holds the wallpapers it can adapt and answers a data request with STATUS_SUCCESS while it has
 * any, STATUS_FAILURE otherwise.
 */
package standin;

import android.content.ComponentName;
import com.google.protobuf.CodedOutputStream;
import io.grpc.Status;
import io.grpc.StatusException;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

public final class AdaptiveWallpaperService extends GrpcBinderService {
    public static final String PACKAGE = "com.google.android.desktop.adaptivewallpaper";

    private final List<String> wallpapers;

    public AdaptiveWallpaperService(List<String> wallpapers) {
        super(
                new ComponentName(PACKAGE, PACKAGE + ".ondeviceserver.AdaptiveWallpaperEndpointService"),
                PACKAGE + ".ondeviceserver.proto.AdaptiveWallpaperService",
                "RequestData");
        this.wallpapers = wallpapers;
    }

    @Override
    protected byte[] answer(byte[] request) throws StatusException {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            CodedOutputStream out = CodedOutputStream.newInstance(bytes);
            out.writeEnum(1, wallpapers.isEmpty() ? 1 : 0);
            out.flush();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw Status.INTERNAL.withCause(e).asException();
        }
    }
}
