/*
 * Stand-in for the AI icon app's on-device server
 * (com.google.android.apps.ai.icons/.ondeviceserver.OnDeviceServerEndpointService). It holds the
 * icon theme that app made last, if any, and answers GetCurrentTheme with it: an empty answer
 * while it holds none.
 */
package standin;

import android.content.ComponentName;
import com.google.protobuf.CodedOutputStream;
import io.grpc.Status;
import io.grpc.StatusException;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class AiIconService extends GrpcBinderService {
    public static final String PACKAGE = "com.google.android.apps.ai.icons";

    /** The theme id, style name and shader code of the current theme; null when there is none. */
    public volatile String[] theme;
    public volatile byte[] thumbnail = new byte[0];
    public volatile boolean isGenerating;
    public volatile int themeVersion;

    public AiIconService() {
        super(
                new ComponentName(PACKAGE, PACKAGE + ".ondeviceserver.OnDeviceServerEndpointService"),
                PACKAGE + ".ondeviceserver.proto.OnDeviceServer",
                "GetCurrentTheme");
    }

    @Override
    protected byte[] answer(byte[] request) throws StatusException {
        String[] current = theme;
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            CodedOutputStream out = CodedOutputStream.newInstance(bytes);
            if (current != null) {
                out.writeString(1, current[0]);
                out.writeByteArray(2, thumbnail);
                out.writeBool(3, isGenerating);
                ByteArrayOutputStream shader = new ByteArrayOutputStream();
                CodedOutputStream shaderOut = CodedOutputStream.newInstance(shader);
                shaderOut.writeString(1, current[2]);
                shaderOut.flush();
                out.writeByteArray(4, shader.toByteArray());
                out.writeInt32(5, themeVersion);
                out.writeString(6, current[1]);
            }
            out.flush();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw Status.INTERNAL.withCause(e).asException();
        }
    }
}
