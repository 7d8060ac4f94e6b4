/*
 * Stand-in for the resources of another installed package that the picker reads by name: the
 * partner customization stub, the Pixel live wallpaper package, the creative and live wallpaper
 * apps. It holds the values it is given (strings, string arrays, integers, drawables, and wallpaper
 * service descriptions, which it serves as the compiled XML of an empty <wallpaper/> element) and
 * resolves them by name and id as the platform resolves another package's resources; a drawable's
 * raw resource is its image encoded as PNG.
 */
package standin;

import android.content.res.Resources;
import android.content.res.XmlBlock;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PackageResources extends Resources {
    /** The value of an "xml" resource that describes a wallpaper service. */
    public static final byte[] WALLPAPER_XML = compiledElement("wallpaper");

    private static final int FIRST_ID = 0x7e000001;

    private final String packageName;
    private final List<Object> values = new ArrayList<>();
    private final Map<String, Integer> ids = new HashMap<>();

    public PackageResources(Resources base, String packageName) {
        super(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration());
        this.packageName = packageName;
    }

    /** Adds the resource type/name and returns its id. */
    public int add(String type, String name, Object value) {
        values.add(value);
        int id = FIRST_ID + values.size() - 1;
        ids.put(type + "/" + name, id);
        return id;
    }

    @Override
    public int getIdentifier(String name, String defType, String defPackage) {
        Integer id = packageName.equals(defPackage) ? ids.get(defType + "/" + name) : null;
        return id == null ? 0 : id;
    }

    private Object value(int id) {
        int index = id - FIRST_ID;
        if (index < 0 || index >= values.size()) {
            throw new NotFoundException("Resource ID #0x" + Integer.toHexString(id));
        }
        return values.get(index);
    }

    @Override
    public String getString(int id) {
        return (String) value(id);
    }

    @Override
    public CharSequence getText(int id) {
        return (String) value(id);
    }

    @Override
    public String[] getStringArray(int id) {
        return (String[]) value(id);
    }

    @Override
    public int getInteger(int id) {
        return (Integer) value(id);
    }

    @Override
    public Drawable getDrawable(int id, Theme theme) {
        return (Drawable) value(id);
    }

    /** The drawable's image as PNG, at its intrinsic size (one pixel where it has none). */
    @Override
    public InputStream openRawResource(int id) {
        Drawable drawable = (Drawable) value(id);
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        return new ByteArrayInputStream(png.toByteArray());
    }

    @Override
    public XmlResourceParser getXml(int id) {
        return new XmlBlock((byte[]) value(id)).newParser();
    }

    /** Android's binary XML of one empty element named [name]. */
    private static byte[] compiledElement(String name) {
        byte[] chars = name.getBytes();
        int stringBytes = 3 + chars.length;
        int padding = (4 - stringBytes % 4) % 4;
        int poolSize = 32 + stringBytes + padding;
        int size = 8 + poolSize + 36 + 24;
        ByteBuffer xml = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
        // Document, then a UTF-8 string pool holding the one name.
        xml.putShort((short) 0x0003).putShort((short) 8).putInt(size);
        xml.putShort((short) 0x0001).putShort((short) 28).putInt(poolSize);
        xml.putInt(1).putInt(0).putInt(1 << 8).putInt(32).putInt(0).putInt(0);
        xml.put((byte) chars.length).put((byte) chars.length).put(chars).put((byte) 0);
        xml.put(new byte[padding]);
        // Start element: no namespace, name 0, no attributes.
        xml.putShort((short) 0x0102).putShort((short) 16).putInt(36).putInt(1).putInt(-1);
        xml.putInt(-1).putInt(0).putShort((short) 20).putShort((short) 20).putShort((short) 0);
        xml.putShort((short) 0).putShort((short) 0).putShort((short) 0);
        // End element.
        xml.putShort((short) 0x0103).putShort((short) 16).putInt(24).putInt(1).putInt(-1);
        xml.putInt(-1).putInt(0);
        return xml.array();
    }
}
