package com.google.android.apps.pixel.customizationbundle.tiktok.dataseed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class WallpaperPickerSeedingDataRequest extends GeneratedMessageLite<WallpaperPickerSeedingDataRequest, WallpaperPickerSeedingDataRequest.Builder> {
    private static final WallpaperPickerSeedingDataRequest DEFAULT_INSTANCE;
    private static volatile Parser PARSER = null;

    public static WallpaperPickerSeedingDataRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    // Dispatches on the ordinal of the requested method; unsupported ordinals throw.
    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 2:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0000", null);
            case 3:
                return new WallpaperPickerSeedingDataRequest();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser localParser = PARSER;
                if (localParser == null) {
                    synchronized (WallpaperPickerSeedingDataRequest.class) {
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
        WallpaperPickerSeedingDataRequest defaultInstance = new WallpaperPickerSeedingDataRequest();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(WallpaperPickerSeedingDataRequest.class, defaultInstance);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<WallpaperPickerSeedingDataRequest, Builder> {
        private Builder(WallpaperPickerSeedingDataRequest defaultInstance) {
            super(defaultInstance);
        }
    }
}
