package com.google.android.apps.photos.curatedwallpapers.apiservice.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class GetMemoriesCollectionRequest extends GeneratedMessageLite<GetMemoriesCollectionRequest, GetMemoriesCollectionRequest.Builder> {
    private static final GetMemoriesCollectionRequest DEFAULT_INSTANCE;
    public static final int PACKAGE_NAME_FIELD_NUMBER = 3;
    private static volatile Parser PARSER;
    private int bitField0_;
    private byte memoizedIsInitialized = 2;
    private String packageName_ = "";

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object o, Object arg1) {
        Parser parser;
        Object valueOf;
        switch (method.ordinal()) {
            case 0:
                valueOf = Byte.valueOf(this.memoizedIsInitialized);
                break;
            case 1:
                this.memoizedIsInitialized = (byte) (o == null ? 0 : 1);
                valueOf = null;
                break;
            case 2:
                valueOf = GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0001\0\u0001\u0003\u0003\u0001\0\0\u0001\u0003\u1508\0", new Object[]{"bitField0_", "packageName_"});
                break;
            case 3:
                return new GetMemoriesCollectionRequest();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser2 = PARSER;
                parser = parser2;
                if (parser2 == null) {
                    synchronized (GetMemoriesCollectionRequest.class) {
                        Parser parser3 = PARSER;
                        parser = parser3;
                        if (parser3 == null) {
                            DefaultInstanceBasedParser defaultInstanceBasedParser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = defaultInstanceBasedParser;
                            parser = defaultInstanceBasedParser;
                        }
                    }
                }
                return parser;
            default:
                throw null;
        }
        return valueOf;
    }

    public final void setPackageName(String value) {
        value.getClass();
        this.bitField0_ |= 1;
        this.packageName_ = value;
    }

    static {
        GetMemoriesCollectionRequest instance = new GetMemoriesCollectionRequest();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(GetMemoriesCollectionRequest.class, instance);
    }

    public static GetMemoriesCollectionRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<GetMemoriesCollectionRequest, Builder> {
        private Builder(GetMemoriesCollectionRequest defaultInstance) {
            super(defaultInstance);
        }

        public Builder setPackageName(String value) {
            copyOnWrite();
            instance.setPackageName(value);
            return this;
        }
    }
}
