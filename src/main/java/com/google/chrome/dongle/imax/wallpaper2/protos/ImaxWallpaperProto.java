package com.google.chrome.dongle.imax.wallpaper2.protos;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.Parser;

/**
 * Messages of the backdrop wallpaper protocol (proto3):
 *
 * <pre>
 * message Attribution { string text = 1; }
 * message Image { string image_url = 1; int64 asset_id = 2; repeated Attribution attribution = 3;
 *                 string action_url = 4; }
 * message Collection { string collection_id = 1; string collection_name = 2;
 *                      repeated Image preview = 3; }
 * message GetCollectionsRequest { string language = 1; repeated string filtering_label = 2; }
 * message GetCollectionsResponse { repeated Collection collections = 1; }
 * message GetImagesInCollectionRequest { string collection_id = 1; string language = 2;
 *                                        repeated string filtering_label = 3; }
 * message GetImagesInCollectionResponse { repeated Image images = 1; }
 * </pre>
 */
public final class ImaxWallpaperProto {
  private ImaxWallpaperProto() {}

  public static final class Attribution
      extends GeneratedMessageLite<Attribution, Attribution.Builder> {
    @java.lang.Override
    protected final java.lang.Object dynamicMethod(
        MethodToInvoke method, java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE:
          return new Attribution();
        case NEW_BUILDER:
          return new Builder();
        case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {"text_"};
          java.lang.String info = "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE:
          return DEFAULT_INSTANCE;
        case GET_PARSER: {
          Parser<Attribution> parser = PARSER;
          if (parser == null) {
            synchronized (Attribution.class) {
              parser = PARSER;
              if (parser == null) {
                parser = new DefaultInstanceBasedParser<Attribution>(DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        case GET_MEMOIZED_IS_INITIALIZED:
          return (byte) 1;
        case SET_MEMOIZED_IS_INITIALIZED:
          return null;
      }
      throw new UnsupportedOperationException();
    }

    private java.lang.String text_ = "";

    public java.lang.String getText() {
      return text_;
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.createBuilder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Attribution, Builder> {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      public Builder setText(java.lang.String value) {
        copyOnWrite();
        instance.text_ = value;
        return this;
      }
    }

    private static final Attribution DEFAULT_INSTANCE;

    static {
      Attribution defaultInstance = new Attribution();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(Attribution.class, defaultInstance);
    }

    private static volatile Parser<Attribution> PARSER;
  }

  public static final class Image extends GeneratedMessageLite<Image, Image.Builder> {
    @java.lang.Override
    protected final java.lang.Object dynamicMethod(
        MethodToInvoke method, java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE:
          return new Image();
        case NEW_BUILDER:
          return new Builder();
        case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects =
              new java.lang.Object[] {
                "imageUrl_", "assetId_", "attribution_", Attribution.class, "actionUrl_",
              };
          java.lang.String info =
              "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0001\u0000\u0001\u0208\u0002"
                  + "\u0002\u0003\u001b\u0004\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE:
          return DEFAULT_INSTANCE;
        case GET_PARSER: {
          Parser<Image> parser = PARSER;
          if (parser == null) {
            synchronized (Image.class) {
              parser = PARSER;
              if (parser == null) {
                parser = new DefaultInstanceBasedParser<Image>(DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        case GET_MEMOIZED_IS_INITIALIZED:
          return (byte) 1;
        case SET_MEMOIZED_IS_INITIALIZED:
          return null;
      }
      throw new UnsupportedOperationException();
    }

    private java.lang.String imageUrl_ = "";
    private long assetId_;
    private Internal.ProtobufList<Attribution> attribution_ = emptyProtobufList();
    private java.lang.String actionUrl_ = "";

    public java.lang.String getImageUrl() {
      return imageUrl_;
    }

    public long getAssetId() {
      return assetId_;
    }

    public Internal.ProtobufList<Attribution> getAttributionList() {
      return attribution_;
    }

    public java.lang.String getActionUrl() {
      return actionUrl_;
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.createBuilder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Image, Builder> {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      public Builder setImageUrl(java.lang.String value) {
        copyOnWrite();
        instance.imageUrl_ = value;
        return this;
      }

      public Builder setAssetId(long value) {
        copyOnWrite();
        instance.assetId_ = value;
        return this;
      }

      public Builder addAttribution(Attribution value) {
        copyOnWrite();
        if (!instance.attribution_.isModifiable()) {
          instance.attribution_ = mutableCopy(instance.attribution_);
        }
        instance.attribution_.add(value);
        return this;
      }

      public Builder setActionUrl(java.lang.String value) {
        copyOnWrite();
        instance.actionUrl_ = value;
        return this;
      }
    }

    private static final Image DEFAULT_INSTANCE;

    static {
      Image defaultInstance = new Image();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(Image.class, defaultInstance);
    }

    private static volatile Parser<Image> PARSER;
  }

  public static final class Collection
      extends GeneratedMessageLite<Collection, Collection.Builder> {
    @java.lang.Override
    protected final java.lang.Object dynamicMethod(
        MethodToInvoke method, java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE:
          return new Collection();
        case NEW_BUILDER:
          return new Builder();
        case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects =
              new java.lang.Object[] {"collectionId_", "collectionName_", "preview_", Image.class};
          java.lang.String info =
              "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0001\u0000\u0001\u0208\u0002"
                  + "\u0208\u0003\u001b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE:
          return DEFAULT_INSTANCE;
        case GET_PARSER: {
          Parser<Collection> parser = PARSER;
          if (parser == null) {
            synchronized (Collection.class) {
              parser = PARSER;
              if (parser == null) {
                parser = new DefaultInstanceBasedParser<Collection>(DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        case GET_MEMOIZED_IS_INITIALIZED:
          return (byte) 1;
        case SET_MEMOIZED_IS_INITIALIZED:
          return null;
      }
      throw new UnsupportedOperationException();
    }

    private java.lang.String collectionId_ = "";
    private java.lang.String collectionName_ = "";
    private Internal.ProtobufList<Image> preview_ = emptyProtobufList();

    public java.lang.String getCollectionId() {
      return collectionId_;
    }

    public java.lang.String getCollectionName() {
      return collectionName_;
    }

    public Internal.ProtobufList<Image> getPreviewList() {
      return preview_;
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.createBuilder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Collection, Builder> {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      public Builder setCollectionId(java.lang.String value) {
        copyOnWrite();
        instance.collectionId_ = value;
        return this;
      }

      public Builder setCollectionName(java.lang.String value) {
        copyOnWrite();
        instance.collectionName_ = value;
        return this;
      }

      public Builder addPreview(Image value) {
        copyOnWrite();
        if (!instance.preview_.isModifiable()) {
          instance.preview_ = mutableCopy(instance.preview_);
        }
        instance.preview_.add(value);
        return this;
      }
    }

    private static final Collection DEFAULT_INSTANCE;

    static {
      Collection defaultInstance = new Collection();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(Collection.class, defaultInstance);
    }

    private static volatile Parser<Collection> PARSER;
  }

  public static final class GetCollectionsRequest
      extends GeneratedMessageLite<GetCollectionsRequest, GetCollectionsRequest.Builder> {
    @java.lang.Override
    protected final java.lang.Object dynamicMethod(
        MethodToInvoke method, java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE:
          return new GetCollectionsRequest();
        case NEW_BUILDER:
          return new Builder();
        case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {"language_", "filteringLabel_"};
          java.lang.String info =
              "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u0208\u0002"
                  + "\u021a";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE:
          return DEFAULT_INSTANCE;
        case GET_PARSER: {
          Parser<GetCollectionsRequest> parser = PARSER;
          if (parser == null) {
            synchronized (GetCollectionsRequest.class) {
              parser = PARSER;
              if (parser == null) {
                parser = new DefaultInstanceBasedParser<GetCollectionsRequest>(DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        case GET_MEMOIZED_IS_INITIALIZED:
          return (byte) 1;
        case SET_MEMOIZED_IS_INITIALIZED:
          return null;
      }
      throw new UnsupportedOperationException();
    }

    private java.lang.String language_ = "";
    private Internal.ProtobufList<java.lang.String> filteringLabel_ = emptyProtobufList();

    public java.lang.String getLanguage() {
      return language_;
    }

    public java.util.List<java.lang.String> getFilteringLabelList() {
      return filteringLabel_;
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.createBuilder();
    }

    public static GetCollectionsRequest parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static final class Builder
        extends GeneratedMessageLite.Builder<GetCollectionsRequest, Builder> {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      public Builder setLanguage(java.lang.String value) {
        copyOnWrite();
        instance.language_ = value;
        return this;
      }

      public Builder addAllFilteringLabel(java.lang.Iterable<java.lang.String> values) {
        copyOnWrite();
        if (!instance.filteringLabel_.isModifiable()) {
          instance.filteringLabel_ = mutableCopy(instance.filteringLabel_);
        }
        addAll(values, instance.filteringLabel_);
        return this;
      }
    }

    private static final GetCollectionsRequest DEFAULT_INSTANCE;

    static {
      GetCollectionsRequest defaultInstance = new GetCollectionsRequest();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(GetCollectionsRequest.class, defaultInstance);
    }

    private static volatile Parser<GetCollectionsRequest> PARSER;
  }

  public static final class GetCollectionsResponse
      extends GeneratedMessageLite<GetCollectionsResponse, GetCollectionsResponse.Builder> {
    @java.lang.Override
    protected final java.lang.Object dynamicMethod(
        MethodToInvoke method, java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE:
          return new GetCollectionsResponse();
        case NEW_BUILDER:
          return new Builder();
        case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {"collections_", Collection.class};
          java.lang.String info = "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE:
          return DEFAULT_INSTANCE;
        case GET_PARSER: {
          Parser<GetCollectionsResponse> parser = PARSER;
          if (parser == null) {
            synchronized (GetCollectionsResponse.class) {
              parser = PARSER;
              if (parser == null) {
                parser = new DefaultInstanceBasedParser<GetCollectionsResponse>(DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        case GET_MEMOIZED_IS_INITIALIZED:
          return (byte) 1;
        case SET_MEMOIZED_IS_INITIALIZED:
          return null;
      }
      throw new UnsupportedOperationException();
    }

    private Internal.ProtobufList<Collection> collections_ = emptyProtobufList();

    public java.util.List<Collection> getCollectionsList() {
      return collections_;
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.createBuilder();
    }

    public static Parser<GetCollectionsResponse> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    public static final class Builder
        extends GeneratedMessageLite.Builder<GetCollectionsResponse, Builder> {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      public Builder addCollections(Collection value) {
        copyOnWrite();
        if (!instance.collections_.isModifiable()) {
          instance.collections_ = mutableCopy(instance.collections_);
        }
        instance.collections_.add(value);
        return this;
      }
    }

    private static final GetCollectionsResponse DEFAULT_INSTANCE;

    static {
      GetCollectionsResponse defaultInstance = new GetCollectionsResponse();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(GetCollectionsResponse.class, defaultInstance);
    }

    private static volatile Parser<GetCollectionsResponse> PARSER;
  }

  public static final class GetImagesInCollectionRequest
      extends GeneratedMessageLite<
          GetImagesInCollectionRequest, GetImagesInCollectionRequest.Builder> {
    @java.lang.Override
    protected final java.lang.Object dynamicMethod(
        MethodToInvoke method, java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE:
          return new GetImagesInCollectionRequest();
        case NEW_BUILDER:
          return new Builder();
        case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects =
              new java.lang.Object[] {"collectionId_", "language_", "filteringLabel_"};
          java.lang.String info =
              "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0001\u0000\u0001\u0208\u0002"
                  + "\u0208\u0003\u021a";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE:
          return DEFAULT_INSTANCE;
        case GET_PARSER: {
          Parser<GetImagesInCollectionRequest> parser = PARSER;
          if (parser == null) {
            synchronized (GetImagesInCollectionRequest.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<GetImagesInCollectionRequest>(DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        case GET_MEMOIZED_IS_INITIALIZED:
          return (byte) 1;
        case SET_MEMOIZED_IS_INITIALIZED:
          return null;
      }
      throw new UnsupportedOperationException();
    }

    private java.lang.String collectionId_ = "";
    private java.lang.String language_ = "";
    private Internal.ProtobufList<java.lang.String> filteringLabel_ = emptyProtobufList();

    public java.lang.String getCollectionId() {
      return collectionId_;
    }

    public java.lang.String getLanguage() {
      return language_;
    }

    public java.util.List<java.lang.String> getFilteringLabelList() {
      return filteringLabel_;
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.createBuilder();
    }

    public static GetImagesInCollectionRequest parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static final class Builder
        extends GeneratedMessageLite.Builder<GetImagesInCollectionRequest, Builder> {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      public Builder setCollectionId(java.lang.String value) {
        copyOnWrite();
        instance.collectionId_ = value;
        return this;
      }

      public Builder setLanguage(java.lang.String value) {
        copyOnWrite();
        instance.language_ = value;
        return this;
      }

      public Builder addAllFilteringLabel(java.lang.Iterable<java.lang.String> values) {
        copyOnWrite();
        if (!instance.filteringLabel_.isModifiable()) {
          instance.filteringLabel_ = mutableCopy(instance.filteringLabel_);
        }
        addAll(values, instance.filteringLabel_);
        return this;
      }
    }

    private static final GetImagesInCollectionRequest DEFAULT_INSTANCE;

    static {
      GetImagesInCollectionRequest defaultInstance = new GetImagesInCollectionRequest();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
          GetImagesInCollectionRequest.class, defaultInstance);
    }

    private static volatile Parser<GetImagesInCollectionRequest> PARSER;
  }

  public static final class GetImagesInCollectionResponse
      extends GeneratedMessageLite<
          GetImagesInCollectionResponse, GetImagesInCollectionResponse.Builder> {
    @java.lang.Override
    protected final java.lang.Object dynamicMethod(
        MethodToInvoke method, java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE:
          return new GetImagesInCollectionResponse();
        case NEW_BUILDER:
          return new Builder();
        case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {"images_", Image.class};
          java.lang.String info = "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE:
          return DEFAULT_INSTANCE;
        case GET_PARSER: {
          Parser<GetImagesInCollectionResponse> parser = PARSER;
          if (parser == null) {
            synchronized (GetImagesInCollectionResponse.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<GetImagesInCollectionResponse>(DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        case GET_MEMOIZED_IS_INITIALIZED:
          return (byte) 1;
        case SET_MEMOIZED_IS_INITIALIZED:
          return null;
      }
      throw new UnsupportedOperationException();
    }

    private Internal.ProtobufList<Image> images_ = emptyProtobufList();

    public java.util.List<Image> getImagesList() {
      return images_;
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.createBuilder();
    }

    public static Parser<GetImagesInCollectionResponse> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    public static final class Builder
        extends GeneratedMessageLite.Builder<GetImagesInCollectionResponse, Builder> {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      public Builder addImages(Image value) {
        copyOnWrite();
        if (!instance.images_.isModifiable()) {
          instance.images_ = mutableCopy(instance.images_);
        }
        instance.images_.add(value);
        return this;
      }
    }

    private static final GetImagesInCollectionResponse DEFAULT_INSTANCE;

    static {
      GetImagesInCollectionResponse defaultInstance = new GetImagesInCollectionResponse();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
          GetImagesInCollectionResponse.class, defaultInstance);
    }

    private static volatile Parser<GetImagesInCollectionResponse> PARSER;
  }
}
