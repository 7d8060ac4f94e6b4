package com.google.android.apps.ai.icons.ondeviceserver.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class GetCurrentThemeResponse extends GeneratedMessageLite<GetCurrentThemeResponse, GetCurrentThemeResponse.Builder> {
    private static final GetCurrentThemeResponse DEFAULT_INSTANCE;
    public static final int IS_GENERATING_FIELD_NUMBER = 3;
    public static final int LAUNCHER_THEME_ID_FIELD_NUMBER = 1;
    private static volatile Parser<GetCurrentThemeResponse> PARSER = null;
    public static final int SHADER_INFO_FIELD_NUMBER = 4;
    public static final int STYLE_NAME_FIELD_NUMBER = 6;
    public static final int THEME_VERSION_FIELD_NUMBER = 5;
    public static final int THUMBNAIL_IMAGE_FIELD_NUMBER = 2;
    private int bitField0_;
    private boolean isGenerating_;
    private String launcherThemeId_ = "";
    private byte memoizedIsInitialized = 2;
    private ShaderInfo shaderInfo_;
    private String styleName_ = "";
    private int themeVersion_;
    private ByteString thumbnailImage_ = ByteString.EMPTY;

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object lite, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new GetCurrentThemeResponse();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0006\u0000\u0001\u0001\u0006\u0006\u0000\u0000\u0003\u0001\u1508\u0000\u0002\u150a\u0001\u0003\u1007\u0002\u0004\u1409\u0003\u0005\u1004\u0004\u0006\u1008\u0005", new Object[]{"bitField0_", "launcherThemeId_", "thumbnailImage_", "isGenerating_", "shaderInfo_", "themeVersion_", "styleName_"});
            case NEW_BUILDER:
                return new Builder(DEFAULT_INSTANCE);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<GetCurrentThemeResponse> parser = PARSER;
                Parser<GetCurrentThemeResponse> result = parser;
                if (parser == null) {
                    synchronized (GetCurrentThemeResponse.class) {
                        Parser<GetCurrentThemeResponse> current = PARSER;
                        result = current;
                        if (current == null) {
                            GeneratedMessageLite.DefaultInstanceBasedParser defaultInstanceBasedParser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            result = defaultInstanceBasedParser;
                            PARSER = defaultInstanceBasedParser;
                        }
                    }
                }
                return result;
            case GET_MEMOIZED_IS_INITIALIZED:
                return memoizedIsInitialized;
            case SET_MEMOIZED_IS_INITIALIZED:
                memoizedIsInitialized = (byte) (lite == null ? 0 : 1);
                return null;
            default:
                throw null;
        }
    }

    public final String getStyleName() {
        return this.styleName_;
    }

    public final int getThemeVersion() {
        return this.themeVersion_;
    }

    public final boolean hasThemeVersion() {
        return (this.bitField0_ & 16) != 0;
    }

    public final ShaderInfo getShaderInfo() {
        ShaderInfo shaderInfo = this.shaderInfo_;
        return shaderInfo == null ? ShaderInfo.getDefaultInstance() : shaderInfo;
    }

    public final boolean hasShaderInfo() {
        return (this.bitField0_ & 8) != 0;
    }

    public final boolean getIsGenerating() {
        return this.isGenerating_;
    }

    public final boolean hasIsGenerating() {
        return (this.bitField0_ & 4) != 0;
    }

    public final String getLauncherThemeId() {
        return this.launcherThemeId_;
    }

    public final ByteString getThumbnailImage() {
        return this.thumbnailImage_;
    }

    public final boolean hasStyleName() {
        return (this.bitField0_ & 32) != 0;
    }

    static {
        GetCurrentThemeResponse defaultInstance = new GetCurrentThemeResponse();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(GetCurrentThemeResponse.class, defaultInstance);
    }

    public static GetCurrentThemeResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<GetCurrentThemeResponse, Builder> {
        private Builder(GetCurrentThemeResponse defaultInstance) {
            super(defaultInstance);
        }
    }
}
