/*
 * Stand-in for the Photos app's curated wallpapers service
 * (com.google.android.apps.photos/.curatedwallpapers.apiservice.PhotosCuratedWallpapersApiService).
 * It holds the signed-in account, the apps the user connected to Photos and the account's memories
 * (content URI and cloud key of each photo). A connected app gets the memories; any other caller,
 * or any caller while no account is signed in, gets UNAUTHENTICATED with the Photos "connected
 * apps" activity as a PendingIntent in the trailers.
 */
package standin;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import io.grpc.Metadata;
import io.grpc.Status;
import io.grpc.StatusException;
import io.grpc.binder.ParcelableUtils;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Set;

public final class PhotosCuratedWallpapersService extends GrpcBinderService {
    public static final String PACKAGE = "com.google.android.apps.photos";

    private final Context context;
    private final String accountName;
    private final Set<String> connectedPackages;
    /** Each memory is {content URI, cloud key}. */
    private final List<String[]> memories;

    public PhotosCuratedWallpapersService(
            Context context, String accountName, Set<String> connectedPackages, List<String[]> memories) {
        super(
                new ComponentName(
                        PACKAGE, PACKAGE + ".curatedwallpapers.apiservice.PhotosCuratedWallpapersApiService"),
                "com.google.android.apps.photos.curatedwallpapers.apiservice.proto"
                        + ".PhotosCuratedWallpapersApiService",
                "GetMemoriesCollection");
        this.context = context;
        this.accountName = accountName;
        this.connectedPackages = connectedPackages;
        this.memories = memories;
    }

    @Override
    protected byte[] answer(byte[] request) throws StatusException {
        try {
            String packageName = "";
            CodedInputStream in = CodedInputStream.newInstance(request);
            for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
                if (tag >>> 3 == 3) packageName = in.readString(); else in.skipField(tag);
            }
            if (accountName == null || !connectedPackages.contains(packageName)) {
                Metadata trailers = new Metadata();
                trailers.put(
                        ParcelableUtils.metadataKey("connected_apps_activity-bin", PendingIntent.CREATOR),
                        PendingIntent.getActivity(
                                context,
                                0,
                                new Intent().setClassName(PACKAGE, PACKAGE + ".ConnectedAppsActivity"),
                                PendingIntent.FLAG_IMMUTABLE));
                throw Status.UNAUTHENTICATED
                        .withDescription(packageName + " is not connected to Photos")
                        .asException(trailers);
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            CodedOutputStream out = CodedOutputStream.newInstance(bytes);
            for (String[] memory : memories) {
                ByteArrayOutputStream item = new ByteArrayOutputStream();
                CodedOutputStream itemOut = CodedOutputStream.newInstance(item);
                itemOut.writeString(1, memory[0]);
                itemOut.writeString(2, memory[1]);
                itemOut.flush();
                out.writeByteArray(1, item.toByteArray());
            }
            out.writeString(2, accountName);
            out.flush();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw Status.INVALID_ARGUMENT.withCause(e).asException();
        }
    }
}
