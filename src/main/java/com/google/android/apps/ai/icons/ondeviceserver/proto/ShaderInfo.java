package com.google.android.apps.ai.icons.ondeviceserver.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class ShaderInfo extends GeneratedMessageLite<ShaderInfo, ShaderInfo.Builder> {
    private static final ShaderInfo DEFAULT_INSTANCE;
    private static volatile Parser<ShaderInfo> PARSER = null;
    public static final int SHADER_CODE_FIELD_NUMBER = 1;
    private int bitField0_;
    private byte memoizedIsInitialized = 2;
    private String shaderCode_ = "";

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object lite, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ShaderInfo();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0001\u0001\u1508\u0000", new Object[]{"bitField0_", "shaderCode_"});
            case NEW_BUILDER:
                return new Builder(DEFAULT_INSTANCE);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<ShaderInfo> parser = PARSER;
                Parser<ShaderInfo> result = parser;
                if (parser == null) {
                    synchronized (ShaderInfo.class) {
                        Parser<ShaderInfo> current = PARSER;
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

    public final String getShaderCode() {
        return this.shaderCode_;
    }

    static {
        ShaderInfo defaultInstance = new ShaderInfo();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(ShaderInfo.class, defaultInstance);
    }

    public static ShaderInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ShaderInfo, Builder> {
        private Builder(ShaderInfo defaultInstance) {
            super(defaultInstance);
        }
    }
}
