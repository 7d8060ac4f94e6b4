package com.google.android.apps.ai.icons.ondeviceserver.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class GetCurrentThemeRequest extends GeneratedMessageLite<GetCurrentThemeRequest, GetCurrentThemeRequest.Builder> {
    private static final GetCurrentThemeRequest DEFAULT_INSTANCE;
    private static volatile Parser<GetCurrentThemeRequest> PARSER;

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object lite, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new GetCurrentThemeRequest();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0000", null);
            case NEW_BUILDER:
                return new Builder(DEFAULT_INSTANCE);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<GetCurrentThemeRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (GetCurrentThemeRequest.class) {
                        parser = PARSER;
                        if (parser == null) {
                            GeneratedMessageLite.DefaultInstanceBasedParser defaultInstanceBasedParser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            parser = defaultInstanceBasedParser;
                            PARSER = defaultInstanceBasedParser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            default:
                throw null;
        }
    }

    static {
        GetCurrentThemeRequest defaultInstance = new GetCurrentThemeRequest();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(GetCurrentThemeRequest.class, defaultInstance);
    }

    public static GetCurrentThemeRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<GetCurrentThemeRequest, Builder> {
        private Builder(GetCurrentThemeRequest defaultInstance) {
            super(defaultInstance);
        }
    }
}
