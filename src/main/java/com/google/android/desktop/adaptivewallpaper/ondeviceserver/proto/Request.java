package com.google.android.desktop.adaptivewallpaper.ondeviceserver.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class Request extends GeneratedMessageLite<Request, Request.Builder> {
  @Override
  public final Object dynamicMethod(
      MethodToInvoke method,
      Object arg, Object arg1) {
    // Cases are ordinals of MethodToInvoke.
    switch (method.ordinal()) {
      case 3: {
        return new Request();
      }
      case 4: {
        return new Builder(DEFAULT_INSTANCE);
      }
      case 2: {
          Object[] objects = null;
          String info =
              "\u0001\0";
          return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case 5: {
        return DEFAULT_INSTANCE;
      }
      case 6: {
        Parser parser = Request.PARSER;
        if (parser == null) {
          synchronized (Request.class) {
            parser = Request.PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser(
                      DEFAULT_INSTANCE);
              Request.PARSER = parser;
            }
          }
        }
        return parser;
    }
    case 0: {
      return (byte) 1;
    }
    }
    throw null;
  }


  private static final Request DEFAULT_INSTANCE;
  static {
    Request defaultInstance = new Request();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      Request.class, defaultInstance);
  }

  public static Request getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }

  private static volatile Parser PARSER;

  public static final class Builder extends
      GeneratedMessageLite.Builder<Request, Builder> {
    /**
     * Starts from the given default instance. Request passes its own DEFAULT_INSTANCE.
     */
    public Builder(Request defaultInstance) {
      super(defaultInstance);
    }
  }
}
