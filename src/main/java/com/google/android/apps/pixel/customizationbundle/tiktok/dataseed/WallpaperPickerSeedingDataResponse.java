package com.google.android.apps.pixel.customizationbundle.tiktok.dataseed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class WallpaperPickerSeedingDataResponse extends GeneratedMessageLite<WallpaperPickerSeedingDataResponse, WallpaperPickerSeedingDataResponse.Builder> {
    public static final int CURRENTLY_THEME_PACK_INFO_FIELD_NUMBER = 5;
    private static final WallpaperPickerSeedingDataResponse DEFAULT_INSTANCE;
    public static final int LAUNCHING_DETAIL_ACTIVITY_CLASS_FIELD_NUMBER = 3;
    public static final int LAUNCHING_PACKAGE_NAME_FIELD_NUMBER = 6;
    private static volatile Parser PARSER = null;
    public static final int SHOW_PACK_THEME_BANNER_FIELD_NUMBER = 1;
    public static final int SHOW_PACK_THEME_CHIP_BUTTON_FIELD_NUMBER = 2;
    public static final int SUGGESTED_CHIP_THEME_PACK_INFO_FIELD_NUMBER = 4;
    private PickerThemePackInfo currentlyThemePackInfo_;
    private int bitField0_;
    private String launchingDetailActivityClass_ = "";
    private String launchingPackageName_ = "";
    private boolean showPackThemeBanner_;
    private boolean showPackThemeChipButton_;
    private PickerThemePackInfo suggestedChipThemePackInfo_;

    public static WallpaperPickerSeedingDataResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Dispatches on the ordinal of the requested method; unsupported ordinals throw.
    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] elements = {"bitField0_", "showPackThemeBanner_", "showPackThemeChipButton_", "launchingDetailActivityClass_", "suggestedChipThemePackInfo_", "currentlyThemePackInfo_", "launchingPackageName_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0006\u0000\u0001\u0001\u0006\u0006\u0000\u0000\u0000\u0001ဇ\u0000\u0002ဇ\u0001\u0003ဈ\u0002\u0004ဉ\u0003\u0005ဉ\u0004\u0006ဈ\u0005", elements);
            case 3:
                return new WallpaperPickerSeedingDataResponse();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser localParser = PARSER;
                if (localParser == null) {
                    synchronized (WallpaperPickerSeedingDataResponse.class) {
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

    public final PickerThemePackInfo getCurrentlyThemePackInfo() {
        return this.currentlyThemePackInfo_ == null ? PickerThemePackInfo.getDefaultInstance() : this.currentlyThemePackInfo_;
    }

    public final String getLaunchingDetailActivityClass() {
        return this.launchingDetailActivityClass_;
    }

    public final String getLaunchingPackageName() {
        return this.launchingPackageName_;
    }

    public final boolean getShowPackThemeBanner() {
        return this.showPackThemeBanner_;
    }

    public final boolean getShowPackThemeChipButton() {
        return this.showPackThemeChipButton_;
    }

    public final PickerThemePackInfo getSuggestedChipThemePackInfo() {
        return this.suggestedChipThemePackInfo_ == null ? PickerThemePackInfo.getDefaultInstance() : this.suggestedChipThemePackInfo_;
    }

    static {
        WallpaperPickerSeedingDataResponse defaultInstance = new WallpaperPickerSeedingDataResponse();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(WallpaperPickerSeedingDataResponse.class, defaultInstance);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<WallpaperPickerSeedingDataResponse, Builder> {
        private Builder(WallpaperPickerSeedingDataResponse defaultInstance) {
            super(defaultInstance);
        }
    }
}
