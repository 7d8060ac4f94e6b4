package com.google.android.desktop.adaptivewallpaper.ondeviceserver.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class Response extends GeneratedMessageLite<Response, Response.Builder> {
  private int bitField0_;
  public static final int STATUS_FIELD_NUMBER = 1;
  private int status_;
  /**
   * <pre>
   * Status of the response.
   * </pre>
   *
   * <code>.Status status = 1;</code>
   * @return The status.
   */
  public final Status getStatus() {
    Status result;
    switch (status_) {
      case 0: result = Status.STATUS_SUCCESS; break;
      case 1: result = Status.STATUS_FAILURE; break;
      default: result = null;
    }
    return result == null ? Status.STATUS_SUCCESS : result;
  }

  @Override
  public final Object dynamicMethod(
      MethodToInvoke method,
      Object arg, Object arg1) {
    // Cases are ordinals of MethodToInvoke.
    switch (method.ordinal()) {
      case 3: {
        return new Response();
      }
      case 4: {
        return new Builder(DEFAULT_INSTANCE);
      }
      case 2: {
          Object[] objects = new Object[] {
            "bitField0_",
            "status_",
            Status.StatusVerifier.INSTANCE,
          };
          String info =
              "\u0001\u0001\0\u0001\u0001\u0001\u0001\0\0\0\u0001\u180c\0";
          return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case 5: {
        return DEFAULT_INSTANCE;
      }
      case 6: {
        Parser parser = Response.PARSER;
        if (parser == null) {
          synchronized (Response.class) {
            parser = Response.PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser(
                      DEFAULT_INSTANCE);
              Response.PARSER = parser;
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


  private static final Response DEFAULT_INSTANCE;
  static {
    Response defaultInstance = new Response();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      Response.class, defaultInstance);
  }

  public static Response getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser PARSER;

  public static final class Builder extends GeneratedMessageLite.Builder<Response, Builder> {
    private Builder(Response defaultInstance) {
      super(defaultInstance);
    }
  }
}
