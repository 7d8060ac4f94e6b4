package com.google.android.apps.photos.curatedwallpapers.apiservice.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.Parser;

public final class GetMemoriesCollectionResponse extends GeneratedMessageLite<GetMemoriesCollectionResponse, GetMemoriesCollectionResponse.Builder> {
  @java.lang.Override
  public final java.lang.Object dynamicMethod(
      MethodToInvoke method,
      Object argument, Object arg1) {
    switch (method.ordinal()) {
      case 0: {
        return memoizedIsInitialized;
      }
      case 1: {
        memoizedIsInitialized = (byte) (argument == null ? 0 : 1);
        return null;
      }
      case 2: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "bitField0_",
            "mediaItem_",
            com.google.android.apps.photos.curatedwallpapers.apiservice.proto.MediaItem.class,
            "accountName_",
          };
          java.lang.String info =
              "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0001\u0002\u0001\u041b"
              + "\u0002\u1508\u0000";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case 3: {
        return new GetMemoriesCollectionResponse();
      }
      case 4: {
        return new Builder(DEFAULT_INSTANCE);
      }
      case 5: {
        return DEFAULT_INSTANCE;
      }
      case 6: {
        Parser parser = PARSER;
        if (parser == null) {
          synchronized (GetMemoriesCollectionResponse.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
  }
  throw null;
  }

  public static final int MEDIA_ITEM_FIELD_NUMBER = 1;
  private Internal.ProtobufList<MediaItem> mediaItem_
      = emptyProtobufList();
          /**
           * @return The list of media items.
           */
          public final Internal.ProtobufList<MediaItem> getMediaItemList() {
            return mediaItem_;
          }

  public static final int ACCOUNT_NAME_FIELD_NUMBER = 2;
  private java.lang.String accountName_ = "";
  private int bitField0_;
  private static final GetMemoriesCollectionResponse DEFAULT_INSTANCE;

  static {
    GetMemoriesCollectionResponse defaultInstance = new GetMemoriesCollectionResponse();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      GetMemoriesCollectionResponse.class, defaultInstance);
  }

  public static GetMemoriesCollectionResponse getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser PARSER;

  private byte memoizedIsInitialized = 2;

  public static final class Builder extends GeneratedMessageLite.Builder<GetMemoriesCollectionResponse, Builder> {
    private Builder(GetMemoriesCollectionResponse defaultInstance) {
      super(defaultInstance);
    }
  }
}
