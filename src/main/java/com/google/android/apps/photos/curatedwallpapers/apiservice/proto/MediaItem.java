package com.google.android.apps.photos.curatedwallpapers.apiservice.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class MediaItem extends GeneratedMessageLite<MediaItem, MediaItem.Builder> {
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
            "googlePhotosContentUri_",
            "cloudKey_",
          };
          java.lang.String info =
              "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0001\u0001\u1508"
              + "\u0000\u0002\u1008\u0001";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case 3: {
        return new MediaItem();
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
          synchronized (MediaItem.class) {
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

  public static final int GOOGLE_PHOTOS_CONTENT_URI_FIELD_NUMBER = 1;
  private java.lang.String googlePhotosContentUri_ = "";
          /**
           * @return The googlePhotosContentUri.
           */
          public final java.lang.String getGooglePhotosContentUri() {
            return googlePhotosContentUri_;
          }

  public static final int CLOUD_KEY_FIELD_NUMBER = 2;
  private java.lang.String cloudKey_ = "";
          /**
           * @return Whether the cloudKey field is set.
           */
          public final boolean hasCloudKey() {
            return ((bitField0_ & 0x00000002) != 0);
          }
          /**
           * @return The cloudKey.
           */
          public final java.lang.String getCloudKey() {
            return cloudKey_;
          }
  private int bitField0_;
  private static final MediaItem DEFAULT_INSTANCE;

  static {
    MediaItem defaultInstance = new MediaItem();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      MediaItem.class, defaultInstance);
  }

  private static volatile Parser PARSER;

  private byte memoizedIsInitialized = 2;

  public static final class Builder extends GeneratedMessageLite.Builder<MediaItem, Builder> {
    private Builder(MediaItem defaultInstance) {
      super(defaultInstance);
    }
  }
}
