package com.google.android.apps.pixel.customizationbundle.tiktok.dataseed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class PickerThemePackInfo extends GeneratedMessageLite<PickerThemePackInfo, PickerThemePackInfo.Builder> {
    public static final int CONTENT_DESCRIPTION_FIELD_NUMBER = 5;
    private static final PickerThemePackInfo DEFAULT_INSTANCE;
    public static final int DESCRIPTION_FIELD_NUMBER = 3;
    public static final int LAUNCHING_NAVIGATION_ID_FIELD_NUMBER = 6;
    private static volatile Parser PARSER = null;
    public static final int THEME_ID_FIELD_NUMBER = 1;
    public static final int THUMBNAIL_URI_FIELD_NUMBER = 4;
    public static final int TITLE_FIELD_NUMBER = 2;
    private int bitField0_;
    private String themeId_ = "";
    private String title_ = "";
    private String description_ = "";
    private String thumbnailUri_ = "";
    private String contentDescription_ = "";
    private String launchingNavigationId_ = "";

    public static PickerThemePackInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final String getThemeId() {
        return this.themeId_;
    }

    public final String getTitle() {
        return this.title_;
    }

    public final String getDescription() {
        return this.description_;
    }

    public final String getThumbnailUri() {
        return this.thumbnailUri_;
    }

    public final String getContentDescription() {
        return this.contentDescription_;
    }

    public final String getLaunchingNavigationId() {
        return this.launchingNavigationId_;
    }

    // Dispatches on the ordinal of the requested method; unsupported ordinals throw.
    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] elements = {"bitField0_", "themeId_", "title_", "description_", "thumbnailUri_", "contentDescription_", "launchingNavigationId_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0006\u0000\u0001\u0001\u0006\u0006\u0000\u0000\u0000\u0001ဈ\u0000\u0002ဈ\u0001\u0003ဈ\u0002\u0004ဈ\u0003\u0005ဈ\u0004\u0006ဈ\u0005", elements);
            case 3:
                return new PickerThemePackInfo();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser localParser = PARSER;
                if (localParser == null) {
                    synchronized (PickerThemePackInfo.class) {
                        localParser = PARSER;
                        if (localParser == null) {
                            localParser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = localParser;
                        }
                    }
                }
                return localParser;
            default:
                throw null;
        }
    }

    static {
        PickerThemePackInfo defaultInstance = new PickerThemePackInfo();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(PickerThemePackInfo.class, defaultInstance);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<PickerThemePackInfo, Builder> {
        private Builder(PickerThemePackInfo defaultInstance) {
            super(defaultInstance);
        }
    }
}
