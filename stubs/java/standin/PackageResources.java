/*
 * Stand-in for the resources of another installed package that the picker reads by name: the
 * partner customization stub, the Pixel live wallpaper package, the creative and live wallpaper
 * apps. It holds the values it is given (strings, string arrays, integers, drawables, and wallpaper
 * service descriptions, which it serves as the compiled XML of a <wallpaper/> element, empty or
 * naming the service's settings activity) and resolves them by name and id as the platform
 * resolves another package's resources; a drawable's raw resource is its image encoded as PNG.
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

    /** The description of a wallpaper service whose settings screen is [settingsActivity]. */
    public static byte[] wallpaperXml(String settingsActivity) {
        return compiledElement("wallpaper", android.R.attr.settingsActivity, settingsActivity);
    }

    private static byte[] compiledElement(String name) {
        return compiledElement(name, 0, null);
    }

    /**
     * Android's binary XML of one element named [name]: empty, or with the string [value] of the
     * framework attribute [attr].
     */
    private static byte[] compiledElement(String name, int attr, String value) {
        String[] strings = value == null ? new String[] {name} : new String[] {"attr", value, name};
        int stringBytes = 0;
        for (String string : strings) stringBytes += 3 + string.getBytes().length;
        int padding = (4 - stringBytes % 4) % 4;
        int poolSize = 28 + 4 * strings.length + stringBytes + padding;
        int mapSize = value == null ? 0 : 12;
        int startSize = value == null ? 36 : 56;
        int size = 8 + poolSize + mapSize + startSize + 24;
        ByteBuffer xml = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
        // Document, then a UTF-8 string pool: the attribute's name and value first, the element's
        // name last.
        xml.putShort((short) 0x0003).putShort((short) 8).putInt(size);
        xml.putShort((short) 0x0001).putShort((short) 28).putInt(poolSize);
        xml.putInt(strings.length).putInt(0).putInt(1 << 8).putInt(28 + 4 * strings.length).putInt(0);
        int offset = 0;
        for (String string : strings) {
            xml.putInt(offset);
            offset += 3 + string.getBytes().length;
        }
        for (String string : strings) {
            byte[] chars = string.getBytes();
            xml.put((byte) chars.length).put((byte) chars.length).put(chars).put((byte) 0);
        }
        xml.put(new byte[padding]);
        if (value != null) {
            // The resource map: string 0 names the framework attribute.
            xml.putShort((short) 0x0180).putShort((short) 8).putInt(12).putInt(attr);
        }
        int element = strings.length - 1;
        // Start element: no namespace, its name, then its attribute as a string.
        xml.putShort((short) 0x0102).putShort((short) 16).putInt(startSize).putInt(1).putInt(-1);
        xml.putInt(-1).putInt(element).putShort((short) 20).putShort((short) 20);
        xml.putShort((short) (value == null ? 0 : 1));
        xml.putShort((short) 0).putShort((short) 0).putShort((short) 0);
        if (value != null) {
            xml.putInt(-1).putInt(0).putInt(1).putShort((short) 8).put((byte) 0).put((byte) 0x03);
            xml.putInt(1);
        }
        // End element.
        xml.putShort((short) 0x0103).putShort((short) 16).putInt(24).putInt(1).putInt(-1);
        xml.putInt(-1).putInt(element);
        return xml.array();
    }
}
