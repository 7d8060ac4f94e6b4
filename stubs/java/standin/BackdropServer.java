package standin;

import com.google.chrome.dongle.imax.wallpaper2.protos.ImaxWallpaperProto.Attribution;
import com.google.chrome.dongle.imax.wallpaper2.protos.ImaxWallpaperProto.Collection;
import com.google.chrome.dongle.imax.wallpaper2.protos.ImaxWallpaperProto.GetCollectionsRequest;
import com.google.chrome.dongle.imax.wallpaper2.protos.ImaxWallpaperProto.GetCollectionsResponse;
import com.google.chrome.dongle.imax.wallpaper2.protos.ImaxWallpaperProto.GetImagesInCollectionRequest;
import com.google.chrome.dongle.imax.wallpaper2.protos.ImaxWallpaperProto.GetImagesInCollectionResponse;
import com.google.chrome.dongle.imax.wallpaper2.protos.ImaxWallpaperProto.Image;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the backdrop wallpaper server, which cannot be had: a local HTTP server that answers
 * the app's protobuf requests for collections ({@code POST .../collections}) and for the images of a
 * collection ({@code POST .../collection-images}) from the collections and images it is given, and
 * serves those images ({@code GET /images/<assetId>}, size options after '=' are accepted and the
 * image is served as given). It listens on a free port of this machine; point the app at
 * {@link #baseUrl()} through the setting {@code persist.wallpaper.debug.backdrop_base_endpoint}.
 */
public final class BackdropServer {
    private static final String BASE_PATH = "/cast/chromecast/home/wallpaper";

    private final HttpServer server;
    private final Map<String, String> collectionNames = new LinkedHashMap<>();
    private final Map<String, List<Image>> collectionImages = new LinkedHashMap<>();
    private final Map<String, byte[]> imageBytes = new LinkedHashMap<>();

    private BackdropServer(HttpServer server) {
        this.server = server;
    }

    /** Starts a server with no collections on a free local port. */
    public static BackdropServer start() throws IOException {
        HttpServer httpServer =
                HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        BackdropServer backdropServer = new BackdropServer(httpServer);
        httpServer.createContext(BASE_PATH + "/collections", backdropServer::answerCollections);
        httpServer.createContext(BASE_PATH + "/collection-images", backdropServer::answerImages);
        httpServer.createContext("/images/", backdropServer::serveImage);
        httpServer.start();
        return backdropServer;
    }

    /** The base URL of the wallpaper endpoints, for the app's base endpoint setting. */
    public String baseUrl() {
        return origin() + BASE_PATH;
    }

    /** Adds a collection with no images. */
    public synchronized void addCollection(String collectionId, String name) {
        collectionNames.put(collectionId, name);
        collectionImages.put(collectionId, new ArrayList<>());
    }

    /** Adds an image (encoded bytes) at the end of a collection. */
    public synchronized void addImage(String collectionId, long assetId, byte[] encodedImage,
            String actionUrl, String... attributions) {
        Image.Builder image = Image.newBuilder()
                .setAssetId(assetId)
                .setImageUrl(origin() + "/images/" + assetId)
                .setActionUrl(actionUrl);
        for (String text : attributions) {
            image.addAttribution(Attribution.newBuilder().setText(text).build());
        }
        collectionImages.get(collectionId).add(image.build());
        imageBytes.put(String.valueOf(assetId), encodedImage);
    }

    public void stop() {
        server.stop(0);
    }

    private String origin() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort();
    }

    private void answerCollections(HttpExchange exchange) throws IOException {
        GetCollectionsRequest.parseFrom(exchange.getRequestBody().readAllBytes());
        GetCollectionsResponse.Builder response = GetCollectionsResponse.newBuilder();
        synchronized (this) {
            for (Map.Entry<String, String> entry : collectionNames.entrySet()) {
                Collection.Builder collection = Collection.newBuilder()
                        .setCollectionId(entry.getKey())
                        .setCollectionName(entry.getValue());
                List<Image> images = collectionImages.get(entry.getKey());
                if (!images.isEmpty()) {
                    collection.addPreview(images.get(0));
                }
                response.addCollections(collection.build());
            }
        }
        reply(exchange, 200, "application/x-protobuf", response.build().toByteArray());
    }

    private void answerImages(HttpExchange exchange) throws IOException {
        GetImagesInCollectionRequest request =
                GetImagesInCollectionRequest.parseFrom(exchange.getRequestBody().readAllBytes());
        List<Image> images;
        synchronized (this) {
            images = collectionImages.get(request.getCollectionId());
            images = images == null ? null : new ArrayList<>(images);
        }
        if (images == null) {
            reply(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        GetImagesInCollectionResponse.Builder response = GetImagesInCollectionResponse.newBuilder();
        for (Image image : images) {
            response.addImages(image);
        }
        reply(exchange, 200, "application/x-protobuf", response.build().toByteArray());
    }

    private void serveImage(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/images/".length());
        // Size options such as "=w1080-h1920" follow the id.
        int options = name.indexOf('=');
        String assetId = options < 0 ? name : name.substring(0, options);
        byte[] bytes;
        synchronized (this) {
            bytes = imageBytes.get(assetId);
        }
        if (bytes == null) {
            reply(exchange, 404, "text/plain", new byte[0]);
        } else {
            reply(exchange, 200, "image/png", bytes);
        }
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] body)
            throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
