/*
 * Stand-in for the Android 36 platform class android.app.wallpaper.WallpaperDescription, which
 * the SDK 35 that Robolectric runs lacks. It holds the description of one wallpaper (its service
 * component, id, texts, thumbnail, crop hints and free content) with the members the app calls:
 * a builder, parcelling and an XML form.
 */
package android.app.wallpaper;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.util.SparseArray;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The getters hand out the very list, bundle and sparse array the builder held, not copies, so
 * changing a returned object changes the description.
 */
public final class WallpaperDescription implements Parcelable {
    private final ComponentName mComponent;
    private final String mId;
    private final Uri mThumbnail;
    private final CharSequence mTitle;
    private final List<CharSequence> mDescription;
    private final Uri mContextUri;
    private final CharSequence mContextDescription;
    private final PersistableBundle mContent;
    private final SparseArray<Rect> mCropHints;

    private WallpaperDescription(Builder b) {
        mComponent = b.mComponent;
        mId = b.mId;
        mThumbnail = b.mThumbnail;
        mTitle = b.mTitle;
        mDescription = b.mDescription;
        mContextUri = b.mContextUri;
        mContextDescription = b.mContextDescription;
        mContent = b.mContent;
        mCropHints = b.mCropHints;
    }

    public ComponentName getComponent() { return mComponent; }
    public String getId() { return mId; }
    public Uri getThumbnail() { return mThumbnail; }
    public CharSequence getTitle() { return mTitle; }
    public List<CharSequence> getDescription() { return mDescription; }
    public Uri getContextUri() { return mContextUri; }
    public CharSequence getContextDescription() { return mContextDescription; }
    public PersistableBundle getContent() { return mContent; }
    public SparseArray<Rect> getCropHints() { return mCropHints; }

    public Builder toBuilder() {
        return new Builder().setComponent(mComponent).setId(mId).setThumbnail(mThumbnail)
                .setTitle(mTitle).setDescription(mDescription).setContextUri(mContextUri)
                .setContextDescription(mContextDescription).setContent(mContent)
                .setCropHints(mCropHints);
    }

    /** Two descriptions are equal when they name the same component and id. */
    @Override
    public boolean equals(Object o) {
        return o instanceof WallpaperDescription
                && Objects.equals(mComponent, ((WallpaperDescription) o).mComponent)
                && Objects.equals(mId, ((WallpaperDescription) o).mId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mComponent, mId);
    }

    @Override
    public String toString() {
        return "WallpaperDescription{component=" + mComponent + ", id=" + mId + "}";
    }

    /** Writes the description's fields as attributes and crop hints as child tags. */
    public void saveToXml(XmlSerializer out) throws IOException {
        if (mComponent != null) out.attribute(null, "component", mComponent.flattenToString());
        if (mId != null) out.attribute(null, "id", mId);
        if (mThumbnail != null) out.attribute(null, "thumbnail", mThumbnail.toString());
        // Title, context description and description lines are stored through toString, so any
        // styling spans are dropped in the XML form, whereas writeToParcel passes them to
        // TextUtils.
        if (mTitle != null) out.attribute(null, "title", mTitle.toString());
        if (mContextUri != null) out.attribute(null, "contextUri", mContextUri.toString());
        if (mContextDescription != null) {
            out.attribute(null, "contextDescription", mContextDescription.toString());
        }
        for (CharSequence line : mDescription) {
            out.startTag(null, "line").text(line.toString()).endTag(null, "line");
        }
        for (int i = 0; i < mCropHints.size(); i++) {
            out.startTag(null, "crop").attribute(null, "orientation",
                    String.valueOf(mCropHints.keyAt(i)))
                    .attribute(null, "rect", mCropHints.valueAt(i).flattenToString())
                    .endTag(null, "crop");
        }
        // Only Integer values keep their type; any other value, such as a long or a boolean, is
        // written with String.valueOf and is read back by restoreFromXml as a string.
        for (String key : mContent.keySet()) {
            Object value = mContent.get(key);
            out.startTag(null, value instanceof Integer ? "int" : "string")
                    .attribute(null, "key", key).attribute(null, "value", String.valueOf(value))
                    .endTag(null, value instanceof Integer ? "int" : "string");
        }
    }

    /** Reads what saveToXml wrote inside the tag the parser stands on. */
    public static WallpaperDescription restoreFromXml(XmlPullParser in)
            throws IOException, XmlPullParserException {
        Builder b = new Builder();
        String component = in.getAttributeValue(null, "component");
        b.setComponent(component == null ? null : ComponentName.unflattenFromString(component));
        b.setId(in.getAttributeValue(null, "id"));
        String thumbnail = in.getAttributeValue(null, "thumbnail");
        b.setThumbnail(thumbnail == null ? null : Uri.parse(thumbnail));
        b.setTitle(in.getAttributeValue(null, "title"));
        String contextUri = in.getAttributeValue(null, "contextUri");
        b.setContextUri(contextUri == null ? null : Uri.parse(contextUri));
        b.setContextDescription(in.getAttributeValue(null, "contextDescription"));
        int depth = in.getDepth();
        int type;
        while ((type = in.next()) != XmlPullParser.END_DOCUMENT
                && (type != XmlPullParser.END_TAG || in.getDepth() > depth)) {
            if (type != XmlPullParser.START_TAG) continue;
            switch (in.getName()) {
                case "line":
                    b.mDescription.add(in.nextText());
                    break;
                case "crop":
                    // A crop tag without an orientation attribute makes Integer.parseInt throw
                    // NumberFormatException, while a rect that does not match Rect's flattened
                    // form is stored as null.
                    b.mCropHints.put(Integer.parseInt(in.getAttributeValue(null, "orientation")),
                            Rect.unflattenFromString(in.getAttributeValue(null, "rect")));
                    break;
                case "int":
                    b.mContent.putInt(in.getAttributeValue(null, "key"),
                            Integer.parseInt(in.getAttributeValue(null, "value")));
                    break;
                case "string":
                    b.mContent.putString(in.getAttributeValue(null, "key"),
                            in.getAttributeValue(null, "value"));
                    break;
            }
        }
        return b.build();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mComponent, flags);
        dest.writeString(mId);
        dest.writeParcelable(mThumbnail, flags);
        TextUtils.writeToParcel(mTitle, dest, flags);
        dest.writeInt(mDescription.size());
        for (CharSequence line : mDescription) TextUtils.writeToParcel(line, dest, flags);
        dest.writeParcelable(mContextUri, flags);
        TextUtils.writeToParcel(mContextDescription, dest, flags);
        dest.writePersistableBundle(mContent);
        dest.writeSparseArray(mCropHints);
    }

    public static final Creator<WallpaperDescription> CREATOR = new Creator<>() {
        @Override
        public WallpaperDescription createFromParcel(Parcel in) {
            ClassLoader loader = WallpaperDescription.class.getClassLoader();
            Builder b = new Builder()
                    .setComponent(in.readParcelable(loader, ComponentName.class))
                    .setId(in.readString())
                    .setThumbnail(in.readParcelable(loader, Uri.class))
                    .setTitle(TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in));
            for (int i = in.readInt(); i > 0; i--) {
                b.mDescription.add(TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in));
            }
            return b.setContextUri(in.readParcelable(loader, Uri.class))
                    .setContextDescription(TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in))
                    .setContent(in.readPersistableBundle(loader))
                    .setCropHints(in.readSparseArray(loader, Rect.class))
                    .build();
        }

        @Override
        public WallpaperDescription[] newArray(int size) {
            return new WallpaperDescription[size];
        }
    };

    public static final class Builder {
        private ComponentName mComponent;
        private String mId;
        private Uri mThumbnail;
        private CharSequence mTitle;
        private List<CharSequence> mDescription = new ArrayList<>();
        private Uri mContextUri;
        private CharSequence mContextDescription;
        private PersistableBundle mContent = new PersistableBundle();
        private SparseArray<Rect> mCropHints = new SparseArray<>();

        public Builder setComponent(ComponentName component) { mComponent = component; return this; }
        public Builder setId(String id) { mId = id; return this; }
        public Builder setThumbnail(Uri thumbnail) { mThumbnail = thumbnail; return this; }
        public Builder setTitle(CharSequence title) { mTitle = title; return this; }
        public Builder setContextUri(Uri contextUri) { mContextUri = contextUri; return this; }

        public Builder setDescription(List<CharSequence> description) {
            mDescription = new ArrayList<>(description);
            return this;
        }

        public Builder setContextDescription(CharSequence contextDescription) {
            mContextDescription = contextDescription;
            return this;
        }

        public Builder setContent(PersistableBundle content) {
            mContent = content == null ? new PersistableBundle() : content;
            return this;
        }

        public Builder setCropHints(SparseArray<Rect> cropHints) {
            // SparseArray.clone is shallow, so the hint rects stay shared with the caller's array,
            // while setContent keeps the caller's bundle itself.
            mCropHints = cropHints == null ? new SparseArray<>() : cropHints.clone();
            return this;
        }

        /** Keys the hints by the orientation of each display size. */
        public Builder setCropHints(Map<Point, Rect> cropHints) {
            mCropHints = new SparseArray<>();
            cropHints.forEach((size, hint) ->
                    mCropHints.put(WallpaperManager.getOrientation(size), hint));
            return this;
        }

        public WallpaperDescription build() {
            return new WallpaperDescription(this);
        }
    }
}
