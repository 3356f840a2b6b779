package com.almevia.mes.protos.openrtb;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class NativeRequest extends GeneratedMessageLite.ExtendableMessage<
    NativeRequest, NativeRequest.Builder> implements NativeRequestOrBuilder {
  private NativeRequest() {
    ver_ = "";
    context_ = 1;
    contextsubtype_ = 10;
    plcmttype_ = 1;
    plcmtcnt_ = 1;
    assets_ = emptyProtobufList();
    eventtrackers_ = emptyProtobufList();
    layout_ = 1;
    adunit_ = 1;
  }
  public interface EventTrackersOrBuilder extends
      GeneratedMessageLite.
          ExtendableMessageOrBuilder<
              EventTrackers, EventTrackers.Builder> {

    boolean hasEvent();
    EventType getEvent();

    List<EventTrackingMethod> getMethodsList();
    int getMethodsCount();
    EventTrackingMethod getMethods(int index);
  }
  public static final class EventTrackers extends
      GeneratedMessageLite.ExtendableMessage<
        EventTrackers, EventTrackers.Builder> implements
      EventTrackersOrBuilder {
    private EventTrackers() {
      event_ = 1;
      methods_ = emptyIntList();
    }
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(final EventTrackers prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static EventTrackers parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static EventTrackers parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static EventTrackers parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static EventTrackers parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static EventTrackers parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static EventTrackers parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static EventTrackers parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static EventTrackers parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static EventTrackers parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static EventTrackers parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static EventTrackers parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static EventTrackers parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static final class Builder extends
        GeneratedMessageLite.ExtendableBuilder<
          EventTrackers, Builder> implements
        EventTrackersOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @Override
      public boolean hasEvent() {
        return instance.hasEvent();
      }
      @Override
      public EventType getEvent() {
        return instance.getEvent();
      }
      public Builder setEvent(EventType value) {
        copyOnWrite();
        instance.setEvent(value);
        return this;
      }
      public Builder clearEvent() {
        copyOnWrite();
        instance.clearEvent();
        return this;
      }

      @Override
      public List<EventTrackingMethod> getMethodsList() {
        return instance.getMethodsList();
      }
      @Override
      public int getMethodsCount() {
        return instance.getMethodsCount();
      }
      @Override
      public EventTrackingMethod getMethods(int index) {
        return instance.getMethods(index);
      }
      public Builder setMethods(
          int index, EventTrackingMethod value) {
        copyOnWrite();
        instance.setMethods(index, value);
        return this;
      }
      public Builder addMethods(EventTrackingMethod value) {
        copyOnWrite();
        instance.addMethods(value);
        return this;
      }
      public Builder addAllMethods(
          java.lang.Iterable<? extends EventTrackingMethod> values) {
        copyOnWrite();
        instance.addAllMethods(values);
        return this;
      }
      public Builder clearMethods() {
        copyOnWrite();
        instance.clearMethods();
        return this;
      }
    }
    @Override
    @SuppressWarnings("unchecked")
    public final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new EventTrackers();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "bitField0_",
              "event_",
              EventType.internalGetVerifier(),
              "methods_",
              EventTrackingMethod.internalGetVerifier(),
            };
            String info =
                "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0001\u0001" +
                "\u0001\u150c\u0000\u0002\u001e";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<EventTrackers> parser = PARSER;
          if (parser == null) {
            synchronized (EventTrackers.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<EventTrackers>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        case GET_MEMOIZED_IS_INITIALIZED: {
          return memoizedIsInitialized;
        }
        case SET_MEMOIZED_IS_INITIALIZED: {
          memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
          return null;
        }
      }
      throw new UnsupportedOperationException();
    }


    private int bitField0_;
    private byte memoizedIsInitialized = 2;
    public static final int EVENT_FIELD_NUMBER = 1;
    private int event_;
    @Override
    public boolean hasEvent() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    @Override
    public EventType getEvent() {
      EventType result = EventType.forNumber(event_);
      return result == null ? EventType.IMPRESSION : result;
    }
    private void setEvent(EventType value) {
      event_ = value.getNumber();
      bitField0_ |= 0x00000001;
    }
    private void clearEvent() {
      bitField0_ = (bitField0_ & ~0x00000001);
      event_ = 1;
    }

    public static final int METHODS_FIELD_NUMBER = 2;
    private Internal.IntList methods_;
    private static final Internal.ListAdapter.Converter<
        Integer, EventTrackingMethod> methods_converter_ =
            new Internal.ListAdapter.Converter<
                Integer, EventTrackingMethod>() {
              @Override
              public EventTrackingMethod convert(Integer from) {
                EventTrackingMethod result = EventTrackingMethod.forNumber(from);
                return result == null ? EventTrackingMethod.IMG : result;
              }
            };
    @Override
    public List<EventTrackingMethod> getMethodsList() {
      return new Internal.ListAdapter<>(methods_, methods_converter_);
    }
    @Override
    public int getMethodsCount() {
      return methods_.size();
    }
    @Override
    public EventTrackingMethod getMethods(int index) {
      return methods_converter_.convert(methods_.getInt(index));
    }
    private void ensureMethodsIsMutable() {
      Internal.IntList tmp = methods_;
      if (!tmp.isModifiable()) {
        methods_ =
            GeneratedMessageLite.mutableCopy(tmp);
       }
    }
    private void setMethods(
        int index, EventTrackingMethod value) {
      value.getClass();
      ensureMethodsIsMutable();
      methods_.setInt(index, value.getNumber());
    }
    private void addMethods(EventTrackingMethod value) {
      value.getClass();
      ensureMethodsIsMutable();
      methods_.addInt(value.getNumber());
    }
    private void addAllMethods(
        java.lang.Iterable<? extends EventTrackingMethod> values) {
      ensureMethodsIsMutable();
      for (EventTrackingMethod value : values) {
        methods_.addInt(value.getNumber());
      }
    }
    private void clearMethods() {
      methods_ = emptyIntList();
    }

    private static final EventTrackers DEFAULT_INSTANCE;
    static {
      EventTrackers defaultInstance = new EventTrackers();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        EventTrackers.class, defaultInstance);
    }

    public static EventTrackers getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<EventTrackers> PARSER;

    public static Parser<EventTrackers> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface AssetOrBuilder extends
      GeneratedMessageLite.
          ExtendableMessageOrBuilder<
              Asset, Asset.Builder> {

    boolean hasId();
    int getId();

    boolean hasRequired();
    boolean getRequired();

    Asset.Title getTitle();
    boolean hasTitle();

    Asset.Image getImg();
    boolean hasImg();

    BidRequest.Imp.Video getVideo();
    boolean hasVideo();

    Asset.Data getData();
    boolean hasData();

    public Asset.AssetOneofCase getAssetOneofCase();
  }
  public static final class Asset extends
      GeneratedMessageLite.ExtendableMessage<
        Asset, Asset.Builder> implements
      AssetOrBuilder {
    private Asset() {
    }

    public interface TitleOrBuilder extends
        GeneratedMessageLite.
            ExtendableMessageOrBuilder<
                Title, Title.Builder> {

      boolean hasLen();
      int getLen();
    }

    public interface ImageOrBuilder extends
        GeneratedMessageLite.
            ExtendableMessageOrBuilder<
                Image, Image.Builder> {

      boolean hasType();
      ImageAssetType getType();

      boolean hasW();
      int getW();

      boolean hasH();
      int getH();

      boolean hasWmin();
      int getWmin();

      boolean hasHmin();
      int getHmin();

      List<String> getMimesList();
      int getMimesCount();
      String getMimes(int index);
      ByteString getMimesBytes(int index);
    }

    public interface DataOrBuilder extends
        GeneratedMessageLite.
            ExtendableMessageOrBuilder<
                Data, Data.Builder> {

      boolean hasType();
      DataAssetType getType();

      boolean hasLen();
      int getLen();
    }

    public static final class Title extends
        GeneratedMessageLite.ExtendableMessage<
          Title, Title.Builder> implements
        TitleOrBuilder {
      private Title() {
      }
      public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
      }
      public static Builder newBuilder(final Title prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
      }

      public static Title parseFrom(
          ByteBuffer data)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }
      public static Title parseFrom(
          ByteBuffer data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static Title parseFrom(
          ByteString data)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }
      public static Title parseFrom(
          ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static Title parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }
      public static Title parseFrom(
          byte[] data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static Title parseFrom(InputStream input)
          throws IOException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static Title parseFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static Title parseDelimitedFrom(InputStream input)
          throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }
      public static Title parseDelimitedFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static Title parseFrom(
          CodedInputStream input)
          throws IOException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static Title parseFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static final class Builder extends
          GeneratedMessageLite.ExtendableBuilder<
            Title, Builder> implements
          TitleOrBuilder {
        private Builder() {
          super(DEFAULT_INSTANCE);
        }


        @Override
        public boolean hasLen() {
          return instance.hasLen();
        }
        @Override
        public int getLen() {
          return instance.getLen();
        }
        public Builder setLen(int value) {
          copyOnWrite();
          instance.setLen(value);
          return this;
        }
        public Builder clearLen() {
          copyOnWrite();
          instance.clearLen();
          return this;
        }
      }
      @Override
      @SuppressWarnings("unchecked")
      public final Object dynamicMethod(
          MethodToInvoke method,
          Object arg0, Object arg1) {
        switch (method) {
          case NEW_MUTABLE_INSTANCE: {
            return new Title();
          }
          case NEW_BUILDER: {
            return new Builder();
          }
          case BUILD_MESSAGE_INFO: {
              Object[] objects = new Object[] {
                "bitField0_",
                "len_",
              };
              String info =
                  "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0001" +
                  "\u0001\u1504\u0000";
              return newMessageInfo(DEFAULT_INSTANCE, info, objects);
          }
          case GET_DEFAULT_INSTANCE: {
            return DEFAULT_INSTANCE;
          }
          case GET_PARSER: {
            Parser<Title> parser = PARSER;
            if (parser == null) {
              synchronized (Title.class) {
                parser = PARSER;
                if (parser == null) {
                  parser =
                      new DefaultInstanceBasedParser<Title>(
                          DEFAULT_INSTANCE);
                  PARSER = parser;
                }
              }
            }
            return parser;
          }
          case GET_MEMOIZED_IS_INITIALIZED: {
            return memoizedIsInitialized;
          }
          case SET_MEMOIZED_IS_INITIALIZED: {
            memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
            return null;
          }
        }
        throw new UnsupportedOperationException();
      }


      private int bitField0_;
      private byte memoizedIsInitialized = 2;
      public static final int LEN_FIELD_NUMBER = 1;
      private int len_;
      @Override
      public boolean hasLen() {
        return ((bitField0_ & 0x00000001) != 0);
      }
      @Override
      public int getLen() {
        return len_;
      }
      private void setLen(int value) {
        bitField0_ |= 0x00000001;
        len_ = value;
      }
      private void clearLen() {
        bitField0_ = (bitField0_ & ~0x00000001);
        len_ = 0;
      }

      private static final Title DEFAULT_INSTANCE;
      static {
        Title defaultInstance = new Title();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
          Title.class, defaultInstance);
      }

      public static Title getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      private static volatile Parser<Title> PARSER;

      public static Parser<Title> parser() {
        return DEFAULT_INSTANCE.getParserForType();
      }
    }
    public static final class Image extends
        GeneratedMessageLite.ExtendableMessage<
          Image, Image.Builder> implements
        ImageOrBuilder {
      private Image() {
        type_ = 1;
        mimes_ = emptyProtobufList();
      }
      public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
      }
      public static Builder newBuilder(final Image prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
      }

      public static Image parseFrom(
          ByteBuffer data)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }
      public static Image parseFrom(
          ByteBuffer data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static Image parseFrom(
          ByteString data)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }
      public static Image parseFrom(
          ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static Image parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }
      public static Image parseFrom(
          byte[] data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static Image parseFrom(InputStream input)
          throws IOException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static Image parseFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static Image parseDelimitedFrom(InputStream input)
          throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }
      public static Image parseDelimitedFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static Image parseFrom(
          CodedInputStream input)
          throws IOException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static Image parseFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static final class Builder extends
          GeneratedMessageLite.ExtendableBuilder<
            Image, Builder> implements
          ImageOrBuilder {
        private Builder() {
          super(DEFAULT_INSTANCE);
        }


        @Override
        public boolean hasType() {
          return instance.hasType();
        }
        @Override
        public ImageAssetType getType() {
          return instance.getType();
        }
        public Builder setType(ImageAssetType value) {
          copyOnWrite();
          instance.setType(value);
          return this;
        }
        public Builder clearType() {
          copyOnWrite();
          instance.clearType();
          return this;
        }

        @Override
        public boolean hasW() {
          return instance.hasW();
        }
        @Override
        public int getW() {
          return instance.getW();
        }
        public Builder setW(int value) {
          copyOnWrite();
          instance.setW(value);
          return this;
        }
        public Builder clearW() {
          copyOnWrite();
          instance.clearW();
          return this;
        }

        @Override
        public boolean hasH() {
          return instance.hasH();
        }
        @Override
        public int getH() {
          return instance.getH();
        }
        public Builder setH(int value) {
          copyOnWrite();
          instance.setH(value);
          return this;
        }
        public Builder clearH() {
          copyOnWrite();
          instance.clearH();
          return this;
        }

        @Override
        public boolean hasWmin() {
          return instance.hasWmin();
        }
        @Override
        public int getWmin() {
          return instance.getWmin();
        }
        public Builder setWmin(int value) {
          copyOnWrite();
          instance.setWmin(value);
          return this;
        }
        public Builder clearWmin() {
          copyOnWrite();
          instance.clearWmin();
          return this;
        }

        @Override
        public boolean hasHmin() {
          return instance.hasHmin();
        }
        @Override
        public int getHmin() {
          return instance.getHmin();
        }
        public Builder setHmin(int value) {
          copyOnWrite();
          instance.setHmin(value);
          return this;
        }
        public Builder clearHmin() {
          copyOnWrite();
          instance.clearHmin();
          return this;
        }

        @Override
        public List<String>
            getMimesList() {
          return Collections.unmodifiableList(
              instance.getMimesList());
        }
        @Override
        public int getMimesCount() {
          return instance.getMimesCount();
        }
        @Override
        public String getMimes(int index) {
          return instance.getMimes(index);
        }
        @Override
        public ByteString
            getMimesBytes(int index) {
          return instance.getMimesBytes(index);
        }
        public Builder setMimes(
            int index, String value) {
          copyOnWrite();
          instance.setMimes(index, value);
          return this;
        }
        public Builder addMimes(
            String value) {
          copyOnWrite();
          instance.addMimes(value);
          return this;
        }
        public Builder addAllMimes(
            java.lang.Iterable<String> values) {
          copyOnWrite();
          instance.addAllMimes(values);
          return this;
        }
        public Builder clearMimes() {
          copyOnWrite();
          instance.clearMimes();
          return this;
        }
        public Builder addMimesBytes(
            ByteString value) {
          copyOnWrite();
          instance.addMimesBytes(value);
          return this;
        }
      }
      @Override
      @SuppressWarnings("unchecked")
      public final Object dynamicMethod(
          MethodToInvoke method,
          Object arg0, Object arg1) {
        switch (method) {
          case NEW_MUTABLE_INSTANCE: {
            return new Image();
          }
          case NEW_BUILDER: {
            return new Builder();
          }
          case BUILD_MESSAGE_INFO: {
              Object[] objects = new Object[] {
                "bitField0_",
                "type_",
                ImageAssetType.internalGetVerifier(),
                "w_",
                "h_",
                "wmin_",
                "hmin_",
                "mimes_",
              };
              String info =
                  "\u0001\u0006\u0000\u0001\u0001\u0006\u0006\u0000\u0001\u0000" +
                  "\u0001\u100c\u0000\u0002\u1004\u0001\u0003\u1004\u0002\u0004\u1004\u0003\u0005" +
                  "\u1004\u0004\u0006\u001a";
              return newMessageInfo(DEFAULT_INSTANCE, info, objects);
          }
          case GET_DEFAULT_INSTANCE: {
            return DEFAULT_INSTANCE;
          }
          case GET_PARSER: {
            Parser<Image> parser = PARSER;
            if (parser == null) {
              synchronized (Image.class) {
                parser = PARSER;
                if (parser == null) {
                  parser =
                      new DefaultInstanceBasedParser<Image>(
                          DEFAULT_INSTANCE);
                  PARSER = parser;
                }
              }
            }
            return parser;
          }
          case GET_MEMOIZED_IS_INITIALIZED: {
            return memoizedIsInitialized;
          }
          case SET_MEMOIZED_IS_INITIALIZED: {
            memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
            return null;
          }
        }
        throw new UnsupportedOperationException();
      }


      private int bitField0_;
      private byte memoizedIsInitialized = 2;
      public static final int TYPE_FIELD_NUMBER = 1;
      private int type_;
      @Override
      public boolean hasType() {
        return ((bitField0_ & 0x00000001) != 0);
      }
      @Override
      public ImageAssetType getType() {
        ImageAssetType result = ImageAssetType.forNumber(type_);
        return result == null ? ImageAssetType.ICON : result;
      }
      private void setType(ImageAssetType value) {
        type_ = value.getNumber();
        bitField0_ |= 0x00000001;
      }
      private void clearType() {
        bitField0_ = (bitField0_ & ~0x00000001);
        type_ = 1;
      }

      public static final int W_FIELD_NUMBER = 2;
      private int w_;
      @Override
      public boolean hasW() {
        return ((bitField0_ & 0x00000002) != 0);
      }
      @Override
      public int getW() {
        return w_;
      }
      private void setW(int value) {
        bitField0_ |= 0x00000002;
        w_ = value;
      }
      private void clearW() {
        bitField0_ = (bitField0_ & ~0x00000002);
        w_ = 0;
      }

      public static final int H_FIELD_NUMBER = 3;
      private int h_;
      @Override
      public boolean hasH() {
        return ((bitField0_ & 0x00000004) != 0);
      }
      @Override
      public int getH() {
        return h_;
      }
      private void setH(int value) {
        bitField0_ |= 0x00000004;
        h_ = value;
      }
      private void clearH() {
        bitField0_ = (bitField0_ & ~0x00000004);
        h_ = 0;
      }

      public static final int WMIN_FIELD_NUMBER = 4;
      private int wmin_;
      @Override
      public boolean hasWmin() {
        return ((bitField0_ & 0x00000008) != 0);
      }
      @Override
      public int getWmin() {
        return wmin_;
      }
      private void setWmin(int value) {
        bitField0_ |= 0x00000008;
        wmin_ = value;
      }
      private void clearWmin() {
        bitField0_ = (bitField0_ & ~0x00000008);
        wmin_ = 0;
      }

      public static final int HMIN_FIELD_NUMBER = 5;
      private int hmin_;
      @Override
      public boolean hasHmin() {
        return ((bitField0_ & 0x00000010) != 0);
      }
      @Override
      public int getHmin() {
        return hmin_;
      }
      private void setHmin(int value) {
        bitField0_ |= 0x00000010;
        hmin_ = value;
      }
      private void clearHmin() {
        bitField0_ = (bitField0_ & ~0x00000010);
        hmin_ = 0;
      }

      public static final int MIMES_FIELD_NUMBER = 6;
      private Internal.ProtobufList<String> mimes_;
      @Override
      public List<String>
          getMimesList() {
        return mimes_;
      }
      @Override
      public int getMimesCount() {
        return mimes_.size();
      }
      @Override
      public String getMimes(int index) {
        return mimes_.get(index);
      }
      @Override
      public ByteString getMimesBytes(int index) {
        return ByteString.copyFromUtf8(
            mimes_.get(index));
      }
      private void ensureMimesIsMutable() {
        Internal.ProtobufList<String> tmp = mimes_;
        if (!tmp.isModifiable()) {
          mimes_ =
              GeneratedMessageLite.mutableCopy(tmp);
         }
      }
      private void setMimes(
          int index, String value) {
        value.getClass();
        ensureMimesIsMutable();
        mimes_.set(index, value);
      }
      private void addMimes(
          String value) {
        value.getClass();
        ensureMimesIsMutable();
        mimes_.add(value);
      }
      private void addAllMimes(
          java.lang.Iterable<String> values) {
        ensureMimesIsMutable();
        AbstractMessageLite.addAll(
            values, mimes_);
      }
      private void clearMimes() {
        mimes_ = emptyProtobufList();
      }
      private void addMimesBytes(
          ByteString value) {
        ensureMimesIsMutable();
        mimes_.add(value.toStringUtf8());
      }

      private static final Image DEFAULT_INSTANCE;
      static {
        Image defaultInstance = new Image();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
          Image.class, defaultInstance);
      }

      public static Image getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      private static volatile Parser<Image> PARSER;

      public static Parser<Image> parser() {
        return DEFAULT_INSTANCE.getParserForType();
      }
    }
    public static final class Data extends
        GeneratedMessageLite.ExtendableMessage<
          Data, Data.Builder> implements
        DataOrBuilder {
      private Data() {
        type_ = 1;
      }
      public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
      }
      public static Builder newBuilder(final Data prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
      }

      public static Data parseFrom(
          ByteBuffer data)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }
      public static Data parseFrom(
          ByteBuffer data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static Data parseFrom(
          ByteString data)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }
      public static Data parseFrom(
          ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static Data parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }
      public static Data parseFrom(
          byte[] data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static Data parseFrom(InputStream input)
          throws IOException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static Data parseFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static Data parseDelimitedFrom(InputStream input)
          throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }
      public static Data parseDelimitedFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static Data parseFrom(
          CodedInputStream input)
          throws IOException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static Data parseFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static final class Builder extends
          GeneratedMessageLite.ExtendableBuilder<
            Data, Builder> implements
          DataOrBuilder {
        private Builder() {
          super(DEFAULT_INSTANCE);
        }


        @Override
        public boolean hasType() {
          return instance.hasType();
        }
        @Override
        public DataAssetType getType() {
          return instance.getType();
        }
        public Builder setType(DataAssetType value) {
          copyOnWrite();
          instance.setType(value);
          return this;
        }
        public Builder clearType() {
          copyOnWrite();
          instance.clearType();
          return this;
        }

        @Override
        public boolean hasLen() {
          return instance.hasLen();
        }
        @Override
        public int getLen() {
          return instance.getLen();
        }
        public Builder setLen(int value) {
          copyOnWrite();
          instance.setLen(value);
          return this;
        }
        public Builder clearLen() {
          copyOnWrite();
          instance.clearLen();
          return this;
        }
      }
      @Override
      @SuppressWarnings("unchecked")
      public final Object dynamicMethod(
          MethodToInvoke method,
          Object arg0, Object arg1) {
        switch (method) {
          case NEW_MUTABLE_INSTANCE: {
            return new Data();
          }
          case NEW_BUILDER: {
            return new Builder();
          }
          case BUILD_MESSAGE_INFO: {
              Object[] objects = new Object[] {
                "bitField0_",
                "type_",
                DataAssetType.internalGetVerifier(),
                "len_",
              };
              String info =
                  "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0001" +
                  "\u0001\u150c\u0000\u0002\u1004\u0001";
              return newMessageInfo(DEFAULT_INSTANCE, info, objects);
          }
          case GET_DEFAULT_INSTANCE: {
            return DEFAULT_INSTANCE;
          }
          case GET_PARSER: {
            Parser<Data> parser = PARSER;
            if (parser == null) {
              synchronized (Data.class) {
                parser = PARSER;
                if (parser == null) {
                  parser =
                      new DefaultInstanceBasedParser<Data>(
                          DEFAULT_INSTANCE);
                  PARSER = parser;
                }
              }
            }
            return parser;
          }
          case GET_MEMOIZED_IS_INITIALIZED: {
            return memoizedIsInitialized;
          }
          case SET_MEMOIZED_IS_INITIALIZED: {
            memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
            return null;
          }
        }
        throw new UnsupportedOperationException();
      }


      private int bitField0_;
      private byte memoizedIsInitialized = 2;
      public static final int TYPE_FIELD_NUMBER = 1;
      private int type_;
      @Override
      public boolean hasType() {
        return ((bitField0_ & 0x00000001) != 0);
      }
      @Override
      public DataAssetType getType() {
        DataAssetType result = DataAssetType.forNumber(type_);
        return result == null ? DataAssetType.SPONSORED : result;
      }
      private void setType(DataAssetType value) {
        type_ = value.getNumber();
        bitField0_ |= 0x00000001;
      }
      private void clearType() {
        bitField0_ = (bitField0_ & ~0x00000001);
        type_ = 1;
      }

      public static final int LEN_FIELD_NUMBER = 2;
      private int len_;
      @Override
      public boolean hasLen() {
        return ((bitField0_ & 0x00000002) != 0);
      }
      @Override
      public int getLen() {
        return len_;
      }
      private void setLen(int value) {
        bitField0_ |= 0x00000002;
        len_ = value;
      }
      private void clearLen() {
        bitField0_ = (bitField0_ & ~0x00000002);
        len_ = 0;
      }

      private static final Data DEFAULT_INSTANCE;
      static {
        Data defaultInstance = new Data();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
          Data.class, defaultInstance);
      }

      public static Data getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      private static volatile Parser<Data> PARSER;

      public static Parser<Data> parser() {
        return DEFAULT_INSTANCE.getParserForType();
      }
    }

    public enum AssetOneofCase {
      TITLE(3),
      IMG(4),
      VIDEO(5),
      DATA(6),
      ASSETONEOF_NOT_SET(0);
      private final int value;
      private AssetOneofCase(int value) {
        this.value = value;
      }

      /**
       * @param value The number of the enum to look for.
       * @return The enum associated with the given number.
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @Deprecated
      public static AssetOneofCase valueOf(int value) {
        return forNumber(value);
      }

      public static AssetOneofCase forNumber(int value) {
        switch (value) {
          case 3: return TITLE;
          case 4: return IMG;
          case 5: return VIDEO;
          case 6: return DATA;
          case 0: return ASSETONEOF_NOT_SET;
          default: return null;
        }
      }
      public int getNumber() {
        return this.value;
      }
    };

    @Override
    public AssetOneofCase getAssetOneofCase() {
      return AssetOneofCase.forNumber(
          assetOneofCase_);
    }

    private void clearAssetOneof() {
      assetOneofCase_ = 0;
      assetOneof_ = null;
    }

    private int bitField0_;
    private byte memoizedIsInitialized = 2;
    private int assetOneofCase_ = 0;
    private Object assetOneof_;
    public static final int ID_FIELD_NUMBER = 1;
    private int id_;
    @Override
    public boolean hasId() {
      return ((bitField0_ & 0x00000010) != 0);
    }
    @Override
    public int getId() {
      return id_;
    }
    private void setId(int value) {
      bitField0_ |= 0x00000010;
      id_ = value;
    }
    private void clearId() {
      bitField0_ = (bitField0_ & ~0x00000010);
      id_ = 0;
    }

    public static final int REQUIRED_FIELD_NUMBER = 2;
    private boolean required_;
    @Override
    public boolean hasRequired() {
      return ((bitField0_ & 0x00000020) != 0);
    }
    @Override
    public boolean getRequired() {
      return required_;
    }
    private void setRequired(boolean value) {
      bitField0_ |= 0x00000020;
      required_ = value;
    }
    private void clearRequired() {
      bitField0_ = (bitField0_ & ~0x00000020);
      required_ = false;
    }

    public static final int TITLE_FIELD_NUMBER = 3;
    @Override
    public Asset.Title getTitle() {
      if (assetOneofCase_ == 3) {
         return (Asset.Title) assetOneof_;
      }
      return Asset.Title.getDefaultInstance();
    }
    @Override
    public boolean hasTitle() {
      return assetOneofCase_ == 3;
    }
    private void setTitle(Asset.Title value) {
      value.getClass();
  assetOneof_ = value;
      assetOneofCase_ = 3;
    }
    private void mergeTitle(Asset.Title value) {
      value.getClass();
  if (assetOneofCase_ == 3 &&
        assetOneof_ != Asset.Title.getDefaultInstance()) {
      assetOneof_ = Asset.Title.newBuilder((Asset.Title) assetOneof_)
          .mergeFrom(value).buildPartial();
    } else {
      assetOneof_ = value;
    }

      assetOneofCase_ = 3;
    }
    private void clearTitle() {
      if (assetOneofCase_ == 3) {
        assetOneofCase_ = 0;
        assetOneof_ = null;
      }
    }

    public static final int IMG_FIELD_NUMBER = 4;
    @Override
    public Asset.Image getImg() {
      if (assetOneofCase_ == 4) {
         return (Asset.Image) assetOneof_;
      }
      return Asset.Image.getDefaultInstance();
    }
    @Override
    public boolean hasImg() {
      return assetOneofCase_ == 4;
    }
    private void setImg(Asset.Image value) {
      value.getClass();
  assetOneof_ = value;
      assetOneofCase_ = 4;
    }
    private void mergeImg(Asset.Image value) {
      value.getClass();
  if (assetOneofCase_ == 4 &&
        assetOneof_ != Asset.Image.getDefaultInstance()) {
      assetOneof_ = Asset.Image.newBuilder((Asset.Image) assetOneof_)
          .mergeFrom(value).buildPartial();
    } else {
      assetOneof_ = value;
    }

      assetOneofCase_ = 4;
    }
    private void clearImg() {
      if (assetOneofCase_ == 4) {
        assetOneofCase_ = 0;
        assetOneof_ = null;
      }
    }

    public static final int VIDEO_FIELD_NUMBER = 5;
    @Override
    public BidRequest.Imp.Video getVideo() {
      if (assetOneofCase_ == 5) {
         return (BidRequest.Imp.Video) assetOneof_;
      }
      return BidRequest.Imp.Video.getDefaultInstance();
    }
    @Override
    public boolean hasVideo() {
      return assetOneofCase_ == 5;
    }
    private void setVideo(BidRequest.Imp.Video value) {
      value.getClass();
  assetOneof_ = value;
      assetOneofCase_ = 5;
    }
    private void mergeVideo(BidRequest.Imp.Video value) {
      value.getClass();
  if (assetOneofCase_ == 5 &&
        assetOneof_ != BidRequest.Imp.Video.getDefaultInstance()) {
      assetOneof_ = BidRequest.Imp.Video.newBuilder((BidRequest.Imp.Video) assetOneof_)
          .mergeFrom(value).buildPartial();
    } else {
      assetOneof_ = value;
    }

      assetOneofCase_ = 5;
    }
    private void clearVideo() {
      if (assetOneofCase_ == 5) {
        assetOneofCase_ = 0;
        assetOneof_ = null;
      }
    }

    public static final int DATA_FIELD_NUMBER = 6;
    @Override
    public Asset.Data getData() {
      if (assetOneofCase_ == 6) {
         return (Asset.Data) assetOneof_;
      }
      return Asset.Data.getDefaultInstance();
    }
    @Override
    public boolean hasData() {
      return assetOneofCase_ == 6;
    }
    private void setData(Asset.Data value) {
      value.getClass();
  assetOneof_ = value;
      assetOneofCase_ = 6;
    }
    private void mergeData(Asset.Data value) {
      value.getClass();
  if (assetOneofCase_ == 6 &&
        assetOneof_ != Asset.Data.getDefaultInstance()) {
      assetOneof_ = Asset.Data.newBuilder((Asset.Data) assetOneof_)
          .mergeFrom(value).buildPartial();
    } else {
      assetOneof_ = value;
    }

      assetOneofCase_ = 6;
    }
    private void clearData() {
      if (assetOneofCase_ == 6) {
        assetOneofCase_ = 0;
        assetOneof_ = null;
      }
    }

    public static Asset parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Asset parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Asset parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Asset parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Asset parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Asset parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Asset parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Asset parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Asset parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static Asset parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Asset parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Asset parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(final Asset prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.ExtendableBuilder<
          Asset, Builder> implements
        AssetOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      @Override
      public AssetOneofCase getAssetOneofCase() {
        return instance.getAssetOneofCase();
      }

      public Builder clearAssetOneof() {
        copyOnWrite();
        instance.clearAssetOneof();
        return this;
      }


      @Override
      public boolean hasId() {
        return instance.hasId();
      }
      @Override
      public int getId() {
        return instance.getId();
      }
      public Builder setId(int value) {
        copyOnWrite();
        instance.setId(value);
        return this;
      }
      public Builder clearId() {
        copyOnWrite();
        instance.clearId();
        return this;
      }

      @Override
      public boolean hasRequired() {
        return instance.hasRequired();
      }
      @Override
      public boolean getRequired() {
        return instance.getRequired();
      }
      public Builder setRequired(boolean value) {
        copyOnWrite();
        instance.setRequired(value);
        return this;
      }
      public Builder clearRequired() {
        copyOnWrite();
        instance.clearRequired();
        return this;
      }

      @Override
      public Asset.Title getTitle() {
        return instance.getTitle();
      }
      @Override
      public boolean hasTitle() {
        return instance.hasTitle();
      }
      public Builder setTitle(Asset.Title value) {
        copyOnWrite();
        instance.setTitle(value);
        return this;
        }
      public Builder setTitle(
          Asset.Title.Builder builderForValue) {
        copyOnWrite();
        instance.setTitle(builderForValue.build());
        return this;
      }
      public Builder mergeTitle(Asset.Title value) {
        copyOnWrite();
        instance.mergeTitle(value);
        return this;
      }
      public Builder clearTitle() {
        copyOnWrite();
        instance.clearTitle();
        return this;
      }

      @Override
      public Asset.Image getImg() {
        return instance.getImg();
      }
      @Override
      public boolean hasImg() {
        return instance.hasImg();
      }
      public Builder setImg(Asset.Image value) {
        copyOnWrite();
        instance.setImg(value);
        return this;
        }
      public Builder setImg(
          Asset.Image.Builder builderForValue) {
        copyOnWrite();
        instance.setImg(builderForValue.build());
        return this;
      }
      public Builder mergeImg(Asset.Image value) {
        copyOnWrite();
        instance.mergeImg(value);
        return this;
      }
      public Builder clearImg() {
        copyOnWrite();
        instance.clearImg();
        return this;
      }

      @Override
      public BidRequest.Imp.Video getVideo() {
        return instance.getVideo();
      }
      @Override
      public boolean hasVideo() {
        return instance.hasVideo();
      }
      public Builder setVideo(BidRequest.Imp.Video value) {
        copyOnWrite();
        instance.setVideo(value);
        return this;
        }
      public Builder setVideo(
          BidRequest.Imp.Video.Builder builderForValue) {
        copyOnWrite();
        instance.setVideo(builderForValue.build());
        return this;
      }
      public Builder mergeVideo(BidRequest.Imp.Video value) {
        copyOnWrite();
        instance.mergeVideo(value);
        return this;
      }
      public Builder clearVideo() {
        copyOnWrite();
        instance.clearVideo();
        return this;
      }

      @Override
      public Asset.Data getData() {
        return instance.getData();
      }
      @Override
      public boolean hasData() {
        return instance.hasData();
      }
      public Builder setData(Asset.Data value) {
        copyOnWrite();
        instance.setData(value);
        return this;
        }
      public Builder setData(
          Asset.Data.Builder builderForValue) {
        copyOnWrite();
        instance.setData(builderForValue.build());
        return this;
      }
      public Builder mergeData(Asset.Data value) {
        copyOnWrite();
        instance.mergeData(value);
        return this;
      }
      public Builder clearData() {
        copyOnWrite();
        instance.clearData();
        return this;
      }
    }
    @Override
    @SuppressWarnings("unchecked")
    public final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new Asset();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "assetOneof_",
              "assetOneofCase_",
              "bitField0_",
              "id_",
              "required_",
              Asset.Title.class,
              Asset.Image.class,
              BidRequest.Imp.Video.class,
              Asset.Data.class,
            };
            String info =
                "\u0001\u0006\u0001\u0001\u0001\u0006\u0006\u0000\u0000\u0005" +
                "\u0001\u1504\u0004\u0002\u1007\u0005\u0003\u143c\u0000\u0004\u143c\u0000\u0005" +
                "\u143c\u0000\u0006\u143c\u0000";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<Asset> parser = PARSER;
          if (parser == null) {
            synchronized (Asset.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<Asset>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        case GET_MEMOIZED_IS_INITIALIZED: {
          return memoizedIsInitialized;
        }
        case SET_MEMOIZED_IS_INITIALIZED: {
          memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
          return null;
        }
      }
      throw new UnsupportedOperationException();
    }

    private static final Asset DEFAULT_INSTANCE;
    static {
      Asset defaultInstance = new Asset();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        Asset.class, defaultInstance);
    }

    public static Asset getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<Asset> PARSER;

    public static Parser<Asset> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }


  private int bitField0_;
  private byte memoizedIsInitialized = 2;
  public static final int VER_FIELD_NUMBER = 1;
  private String ver_;
  /**
   * <pre>
   * Optional version number for the Native Markup version in use.
   * </pre>
   */
  @Override
  public boolean hasVer() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <pre>
   * Optional version number for the Native Markup version in use.
   * </pre>
   */
  @Override
  public String getVer() {
    return ver_;
  }
  /**
   * <pre>
   * Optional version number for the Native Markup version in use.
   * </pre>
   */
  @Override
  public ByteString getVerBytes() {
    return ByteString.copyFromUtf8(ver_);
  }
  /**
   * <pre>
   * Optional version number for the Native Markup version in use.
   * </pre>
   */
  private void setVer(
      String value) {
    value.getClass();
  bitField0_ |= 0x00000001;
    ver_ = value;
  }
  /**
   * <pre>
   * Optional version number for the Native Markup version in use.
   * </pre>
   */
  private void clearVer() {
    bitField0_ = (bitField0_ & ~0x00000001);
    ver_ = getDefaultInstance().getVer();
  }
  /**
   * <pre>
   * Optional version number for the Native Markup version in use.
   * </pre>
   */
  private void setVerBytes(
      ByteString value) {
    ver_ = value.toStringUtf8();
    bitField0_ |= 0x00000001;
  }

  public static final int LAYOUT_FIELD_NUMBER = 2;
  private int layout_;
  @Override
  @Deprecated
  public boolean hasLayout() {
    return ((bitField0_ & 0x00000200) != 0);
  }
  @Override
  @Deprecated
  public LayoutId getLayout() {
    LayoutId result = LayoutId.forNumber(layout_);
    return result == null ? LayoutId.CONTENT_WALL : result;
  }
  private void setLayout(LayoutId value) {
    layout_ = value.getNumber();
    bitField0_ |= 0x00000200;
  }
  private void clearLayout() {
    bitField0_ = (bitField0_ & ~0x00000200);
    layout_ = 1;
  }

  public static final int ADUNIT_FIELD_NUMBER = 3;
  private int adunit_;
  @Override
  @Deprecated
  public boolean hasAdunit() {
    return ((bitField0_ & 0x00000400) != 0);
  }
  @Override
  @Deprecated
  public AdUnitId getAdunit() {
    AdUnitId result = AdUnitId.forNumber(adunit_);
    return result == null ? AdUnitId.PAID_SEARCH_UNIT : result;
  }
  private void setAdunit(AdUnitId value) {
    adunit_ = value.getNumber();
    bitField0_ |= 0x00000400;
  }
  private void clearAdunit() {
    bitField0_ = (bitField0_ & ~0x00000400);
    adunit_ = 1;
  }

  public static final int PLCMTCNT_FIELD_NUMBER = 4;
  private int plcmtcnt_;
  /**
   * <pre>
   * The number of identical placements in this Layout family.
   * </pre>
   */
  @Override
  public boolean hasPlcmtcnt() {
    return ((bitField0_ & 0x00000010) != 0);
  }
  /**
   * <pre>
   * The number of identical placements in this Layout family.
   * </pre>
   */
  @Override
  public int getPlcmtcnt() {
    return plcmtcnt_;
  }
  /**
   * <pre>
   * The number of identical placements in this Layout family.
   * </pre>
   */
  private void setPlcmtcnt(int value) {
    bitField0_ |= 0x00000010;
    plcmtcnt_ = value;
  }
  /**
   * <pre>
   * The number of identical placements in this Layout family.
   * </pre>
   */
  private void clearPlcmtcnt() {
    bitField0_ = (bitField0_ & ~0x00000010);
    plcmtcnt_ = 1;
  }

  public static final int SEQ_FIELD_NUMBER = 5;
  private int seq_;
  /**
   * <pre>
   * 0 for the first ad, 1 for the second ad, and so on.
   * </pre>
   */
  @Override
  public boolean hasSeq() {
    return ((bitField0_ & 0x00000020) != 0);
  }
  /**
   * <pre>
   * 0 for the first ad, 1 for the second ad, and so on.
   * </pre>
   */
  @Override
  public int getSeq() {
    return seq_;
  }
  /**
   * <pre>
   * 0 for the first ad, 1 for the second ad, and so on.
   * </pre>
   */
  private void setSeq(int value) {
    bitField0_ |= 0x00000020;
    seq_ = value;
  }
  /**
   * <pre>
   * 0 for the first ad, 1 for the second ad, and so on.
   * </pre>
   */
  private void clearSeq() {
    bitField0_ = (bitField0_ & ~0x00000020);
    seq_ = 0;
  }

  public static final int ASSETS_FIELD_NUMBER = 6;
  private Internal.ProtobufList<Asset> assets_;
  /**
   * <pre>
   * An array of asset objects.
   * </pre>
   */
  @Override
  public List<Asset> getAssetsList() {
    return assets_;
  }
  /**
   * <pre>
   * An array of asset objects.
   * </pre>
   */
  public List<? extends AssetOrBuilder>
      getAssetsOrBuilderList() {
    return assets_;
  }
  /**
   * <pre>
   * An array of asset objects.
   * </pre>
   */
  @Override
  public int getAssetsCount() {
    return assets_.size();
  }
  /**
   * <pre>
   * An array of asset objects.
   * </pre>
   */
  @Override
  public Asset getAssets(int index) {
    return assets_.get(index);
  }
  /**
   * <pre>
   * An array of asset objects.
   * </pre>
   */
  public AssetOrBuilder getAssetsOrBuilder(
      int index) {
    return assets_.get(index);
  }
  private void ensureAssetsIsMutable() {
    Internal.ProtobufList<Asset> tmp = assets_;
    if (!tmp.isModifiable()) {
      assets_ =
          GeneratedMessageLite.mutableCopy(tmp);
     }
  }
  /**
   * <pre>
   * An array of asset objects.
   * </pre>
   */
  private void setAssets(
      int index, Asset value) {
    value.getClass();
  ensureAssetsIsMutable();
    assets_.set(index, value);
  }
  /**
   * <pre>
   * An array of asset objects.
   * </pre>
   */
  private void addAssets(Asset value) {
    value.getClass();
  ensureAssetsIsMutable();
    assets_.add(value);
  }
  /**
   * <pre>
   * An array of asset objects.
   * </pre>
   */
  private void addAssets(
      int index, Asset value) {
    value.getClass();
  ensureAssetsIsMutable();
    assets_.add(index, value);
  }
  /**
   * <pre>
   * An array of asset objects.
   * </pre>
   */
  private void addAllAssets(
      java.lang.Iterable<? extends Asset> values) {
    ensureAssetsIsMutable();
    AbstractMessageLite.addAll(
        values, assets_);
  }
  /**
   * <pre>
   * An array of asset objects.
   * </pre>
   */
  private void clearAssets() {
    assets_ = emptyProtobufList();
  }
  /**
   * <pre>
   * An array of asset objects.
   * </pre>
   */
  private void removeAssets(int index) {
    ensureAssetsIsMutable();
    assets_.remove(index);
  }

  public static final int CONTEXT_FIELD_NUMBER = 7;
  private int context_;
  /**
   * <pre>
   * Context in which the ad appears
   * </pre>
   */
  @Override
  public boolean hasContext() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <pre>
   * Context in which the ad appears
   * </pre>
   */
  @Override
  public ContextType getContext() {
    ContextType result = ContextType.forNumber(context_);
    return result == null ? ContextType.CONTENT : result;
  }
  /**
   * <pre>
   * Context in which the ad appears
   * </pre>
   */
  private void setContext(ContextType value) {
    context_ = value.getNumber();
    bitField0_ |= 0x00000002;
  }
  /**
   * <pre>
   * Context in which the ad appears
   * </pre>
   */
  private void clearContext() {
    bitField0_ = (bitField0_ & ~0x00000002);
    context_ = 1;
  }

  public static final int CONTEXTSUBTYPE_FIELD_NUMBER = 8;
  private int contextsubtype_;
  /**
   * <pre>
   * A more detailed context in which the ad appears.
   * </pre>
   */
  @Override
  public boolean hasContextsubtype() {
    return ((bitField0_ & 0x00000004) != 0);
  }
  /**
   * <pre>
   * A more detailed context in which the ad appears.
   * </pre>
   */
  @Override
  public ContextSubtype getContextsubtype() {
    ContextSubtype result = ContextSubtype.forNumber(contextsubtype_);
    return result == null ? ContextSubtype.CONTENT_GENERAL_OR_MIXED : result;
  }
  /**
   * <pre>
   * A more detailed context in which the ad appears.
   * </pre>
   */
  private void setContextsubtype(ContextSubtype value) {
    contextsubtype_ = value.getNumber();
    bitField0_ |= 0x00000004;
  }
  /**
   * <pre>
   * A more detailed context in which the ad appears.
   * </pre>
   */
  private void clearContextsubtype() {
    bitField0_ = (bitField0_ & ~0x00000004);
    contextsubtype_ = 10;
  }

  public static final int PLCMTTYPE_FIELD_NUMBER = 9;
  private int plcmttype_;
  /**
   * <pre>
   * Type of the native ad format.
   * </pre>
   */
  @Override
  public boolean hasPlcmttype() {
    return ((bitField0_ & 0x00000008) != 0);
  }
  /**
   * <pre>
   * Type of the native ad format.
   * </pre>
   */
  @Override
  public PlacementType getPlcmttype() {
    PlacementType result = PlacementType.forNumber(plcmttype_);
    return result == null ? PlacementType.IN_FEED : result;
  }
  /**
   * <pre>
   * Type of the native ad format.
   * </pre>
   */
  private void setPlcmttype(PlacementType value) {
    plcmttype_ = value.getNumber();
    bitField0_ |= 0x00000008;
  }
  /**
   * <pre>
   * Type of the native ad format.
   * </pre>
   */
  private void clearPlcmttype() {
    bitField0_ = (bitField0_ & ~0x00000008);
    plcmttype_ = 1;
  }

  public static final int AURLSUPPORT_FIELD_NUMBER = 11;
  private boolean aurlsupport_;
  /**
   * <pre>
   * Set to 1 if the impression supports Asset URL responses.
   * </pre>
   */
  @Override
  public boolean hasAurlsupport() {
    return ((bitField0_ & 0x00000040) != 0);
  }
  /**
   * <pre>
   * Set to 1 if the impression supports Asset URL responses.
   * </pre>
   */
  @Override
  public boolean getAurlsupport() {
    return aurlsupport_;
  }
  /**
   * <pre>
   * Set to 1 if the impression supports Asset URL responses.
   * </pre>
   */
  private void setAurlsupport(boolean value) {
    bitField0_ |= 0x00000040;
    aurlsupport_ = value;
  }
  /**
   * <pre>
   * Set to 1 if the impression supports Asset URL responses.
   * </pre>
   */
  private void clearAurlsupport() {
    bitField0_ = (bitField0_ & ~0x00000040);
    aurlsupport_ = false;
  }

  public static final int DURLSUPPORT_FIELD_NUMBER = 12;
  private boolean durlsupport_;
  @Override
  public boolean hasDurlsupport() {
    return ((bitField0_ & 0x00000080) != 0);
  }
  @Override
  public boolean getDurlsupport() {
    return durlsupport_;
  }
  private void setDurlsupport(boolean value) {
    bitField0_ |= 0x00000080;
    durlsupport_ = value;
  }
  private void clearDurlsupport() {
    bitField0_ = (bitField0_ & ~0x00000080);
    durlsupport_ = false;
  }

  public static final int EVENTTRACKERS_FIELD_NUMBER = 13;
  private Internal.ProtobufList<EventTrackers> eventtrackers_;
  /**
   * <pre>
   * An array of eventtracker objects.
   * </pre>
   */
  @Override
  public List<EventTrackers> getEventtrackersList() {
    return eventtrackers_;
  }
  /**
   * <pre>
   * An array of eventtracker objects.
   * </pre>
   */
  public List<? extends EventTrackersOrBuilder>
      getEventtrackersOrBuilderList() {
    return eventtrackers_;
  }
  /**
   * <pre>
   * An array of eventtracker objects.
   * </pre>
   */
  @Override
  public int getEventtrackersCount() {
    return eventtrackers_.size();
  }
  /**
   * <pre>
   * An array of eventtracker objects.
   * </pre>
   */
  @Override
  public EventTrackers getEventtrackers(int index) {
    return eventtrackers_.get(index);
  }
  /**
   * <pre>
   * An array of eventtracker objects.
   * </pre>
   */
  public EventTrackersOrBuilder getEventtrackersOrBuilder(
      int index) {
    return eventtrackers_.get(index);
  }
  private void ensureEventtrackersIsMutable() {
    Internal.ProtobufList<EventTrackers> tmp = eventtrackers_;
    if (!tmp.isModifiable()) {
      eventtrackers_ =
          GeneratedMessageLite.mutableCopy(tmp);
     }
  }
  /**
   * <pre>
   * An array of eventtracker objects.
   * </pre>
   */
  private void setEventtrackers(
      int index, EventTrackers value) {
    value.getClass();
  ensureEventtrackersIsMutable();
    eventtrackers_.set(index, value);
  }
  /**
   * <pre>
   * An array of eventtracker objects.
   * </pre>
   */
  private void addEventtrackers(EventTrackers value) {
    value.getClass();
  ensureEventtrackersIsMutable();
    eventtrackers_.add(value);
  }
  /**
   * <pre>
   * An array of eventtracker objects.
   * </pre>
   */
  private void addEventtrackers(
      int index, EventTrackers value) {
    value.getClass();
  ensureEventtrackersIsMutable();
    eventtrackers_.add(index, value);
  }
  /**
   * <pre>
   * An array of eventtracker objects.
   * </pre>
   */
  private void addAllEventtrackers(
      java.lang.Iterable<? extends EventTrackers> values) {
    ensureEventtrackersIsMutable();
    AbstractMessageLite.addAll(
        values, eventtrackers_);
  }
  /**
   * <pre>
   * An array of eventtracker objects.
   * </pre>
   */
  private void clearEventtrackers() {
    eventtrackers_ = emptyProtobufList();
  }
  /**
   * <pre>
   * An array of eventtracker objects.
   * </pre>
   */
  private void removeEventtrackers(int index) {
    ensureEventtrackersIsMutable();
    eventtrackers_.remove(index);
  }

  public static final int PRIVACY_FIELD_NUMBER = 14;
  private boolean privacy_;
  @Override
  public boolean hasPrivacy() {
    return ((bitField0_ & 0x00000100) != 0);
  }
  @Override
  public boolean getPrivacy() {
    return privacy_;
  }
  private void setPrivacy(boolean value) {
    bitField0_ |= 0x00000100;
    privacy_ = value;
  }
  private void clearPrivacy() {
    bitField0_ = (bitField0_ & ~0x00000100);
    privacy_ = false;
  }

  public static NativeRequest parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static NativeRequest parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static NativeRequest parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static NativeRequest parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static NativeRequest parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static NativeRequest parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static NativeRequest parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static NativeRequest parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static NativeRequest parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static NativeRequest parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static NativeRequest parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static NativeRequest parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(final NativeRequest prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.ExtendableBuilder<
        NativeRequest, Builder> implements
      NativeRequestOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <pre>
     * Optional version number for the Native Markup version in use.
     * </pre>
     */
    @Override
    public boolean hasVer() {
      return instance.hasVer();
    }
    /**
     * <pre>
     * Optional version number for the Native Markup version in use.
     * </pre>
     */
    @Override
    public String getVer() {
      return instance.getVer();
    }
    /**
     * <pre>
     * Optional version number for the Native Markup version in use.
     * </pre>
     */
    @Override
    public ByteString
        getVerBytes() {
      return instance.getVerBytes();
    }
    /**
     * <pre>
     * Optional version number for the Native Markup version in use.
     * </pre>
     */
    public Builder setVer(
        String value) {
      copyOnWrite();
      instance.setVer(value);
      return this;
    }
    /**
     * <pre>
     * Optional version number for the Native Markup version in use.
     * </pre>
     */
    public Builder clearVer() {
      copyOnWrite();
      instance.clearVer();
      return this;
    }
    /**
     * <pre>
     * Optional version number for the Native Markup version in use.
     * </pre>
     */
    public Builder setVerBytes(
        ByteString value) {
      copyOnWrite();
      instance.setVerBytes(value);
      return this;
    }

    @Override
    @Deprecated
    public boolean hasLayout() {
      return instance.hasLayout();
    }
    @Override
    @Deprecated
    public LayoutId getLayout() {
      return instance.getLayout();
    }
    @Deprecated
    public Builder setLayout(LayoutId value) {
      copyOnWrite();
      instance.setLayout(value);
      return this;
    }
    @Deprecated
    public Builder clearLayout() {
      copyOnWrite();
      instance.clearLayout();
      return this;
    }

    @Override
    @Deprecated
    public boolean hasAdunit() {
      return instance.hasAdunit();
    }
    @Override
    @Deprecated
    public AdUnitId getAdunit() {
      return instance.getAdunit();
    }
    @Deprecated
    public Builder setAdunit(AdUnitId value) {
      copyOnWrite();
      instance.setAdunit(value);
      return this;
    }
    @Deprecated
    public Builder clearAdunit() {
      copyOnWrite();
      instance.clearAdunit();
      return this;
    }

    /**
     * <pre>
     * The number of identical placements in this Layout family.
     * </pre>
     */
    @Override
    public boolean hasPlcmtcnt() {
      return instance.hasPlcmtcnt();
    }
    /**
     * <pre>
     * The number of identical placements in this Layout family.
     * </pre>
     */
    @Override
    public int getPlcmtcnt() {
      return instance.getPlcmtcnt();
    }
    /**
     * <pre>
     * The number of identical placements in this Layout family.
     * </pre>
     */
    public Builder setPlcmtcnt(int value) {
      copyOnWrite();
      instance.setPlcmtcnt(value);
      return this;
    }
    /**
     * <pre>
     * The number of identical placements in this Layout family.
     * </pre>
     */
    public Builder clearPlcmtcnt() {
      copyOnWrite();
      instance.clearPlcmtcnt();
      return this;
    }

    /**
     * <pre>
     * 0 for the first ad, 1 for the second ad, and so on.
     * </pre>
     */
    @Override
    public boolean hasSeq() {
      return instance.hasSeq();
    }
    /**
     * <pre>
     * 0 for the first ad, 1 for the second ad, and so on.
     * </pre>
     */
    @Override
    public int getSeq() {
      return instance.getSeq();
    }
    /**
     * <pre>
     * 0 for the first ad, 1 for the second ad, and so on.
     * </pre>
     */
    public Builder setSeq(int value) {
      copyOnWrite();
      instance.setSeq(value);
      return this;
    }
    /**
     * <pre>
     * 0 for the first ad, 1 for the second ad, and so on.
     * </pre>
     */
    public Builder clearSeq() {
      copyOnWrite();
      instance.clearSeq();
      return this;
    }

    /**
     * <pre>
     * An array of asset objects.
     * </pre>
     */
    @Override
    public List<Asset> getAssetsList() {
      return Collections.unmodifiableList(
          instance.getAssetsList());
    }
    /**
     * <pre>
     * An array of asset objects.
     * </pre>
     */
    @Override
    public int getAssetsCount() {
      return instance.getAssetsCount();
    }/**
     * <pre>
     * An array of asset objects.
     * </pre>
     */
    @Override
    public Asset getAssets(int index) {
      return instance.getAssets(index);
    }
    /**
     * <pre>
     * An array of asset objects.
     * </pre>
     */
    public Builder setAssets(
        int index, Asset value) {
      copyOnWrite();
      instance.setAssets(index, value);
      return this;
    }
    /**
     * <pre>
     * An array of asset objects.
     * </pre>
     */
    public Builder setAssets(
        int index, Asset.Builder builderForValue) {
      copyOnWrite();
      instance.setAssets(index, builderForValue.build());
      return this;
    }
    /**
     * <pre>
     * An array of asset objects.
     * </pre>
     */
    public Builder addAssets(Asset value) {
      copyOnWrite();
      instance.addAssets(value);
      return this;
    }
    /**
     * <pre>
     * An array of asset objects.
     * </pre>
     */
    public Builder addAssets(
        int index, Asset value) {
      copyOnWrite();
      instance.addAssets(index, value);
      return this;
    }
    /**
     * <pre>
     * An array of asset objects.
     * </pre>
     */
    public Builder addAssets(
        Asset.Builder builderForValue) {
      copyOnWrite();
      instance.addAssets(builderForValue.build());
      return this;
    }
    /**
     * <pre>
     * An array of asset objects.
     * </pre>
     */
    public Builder addAssets(
        int index, Asset.Builder builderForValue) {
      copyOnWrite();
      instance.addAssets(index, builderForValue.build());
      return this;
    }
    /**
     * <pre>
     * An array of asset objects.
     * </pre>
     */
    public Builder addAllAssets(
        java.lang.Iterable<? extends Asset> values) {
      copyOnWrite();
      instance.addAllAssets(values);
      return this;
    }
    /**
     * <pre>
     * An array of asset objects.
     * </pre>
     */
    public Builder clearAssets() {
      copyOnWrite();
      instance.clearAssets();
      return this;
    }
    /**
     * <pre>
     * An array of asset objects.
     * </pre>
     */
    public Builder removeAssets(int index) {
      copyOnWrite();
      instance.removeAssets(index);
      return this;
    }

    /**
     * <pre>
     * Context in which the ad appears
     * </pre>
     */
    @Override
    public boolean hasContext() {
      return instance.hasContext();
    }
    /**
     * <pre>
     * Context in which the ad appears
     * </pre>
     */
    @Override
    public ContextType getContext() {
      return instance.getContext();
    }
    /**
     * <pre>
     * Context in which the ad appears
     * </pre>
     */
    public Builder setContext(ContextType value) {
      copyOnWrite();
      instance.setContext(value);
      return this;
    }
    /**
     * <pre>
     * Context in which the ad appears
     * </pre>
     */
    public Builder clearContext() {
      copyOnWrite();
      instance.clearContext();
      return this;
    }

    /**
     * <pre>
     * A more detailed context in which the ad appears.
     * </pre>
     */
    @Override
    public boolean hasContextsubtype() {
      return instance.hasContextsubtype();
    }
    /**
     * <pre>
     * A more detailed context in which the ad appears.
     * </pre>
     */
    @Override
    public ContextSubtype getContextsubtype() {
      return instance.getContextsubtype();
    }
    /**
     * <pre>
     * A more detailed context in which the ad appears.
     * </pre>
     */
    public Builder setContextsubtype(ContextSubtype value) {
      copyOnWrite();
      instance.setContextsubtype(value);
      return this;
    }
    /**
     * <pre>
     * A more detailed context in which the ad appears.
     * </pre>
     */
    public Builder clearContextsubtype() {
      copyOnWrite();
      instance.clearContextsubtype();
      return this;
    }

    /**
     * <pre>
     * Type of the native ad format.
     * </pre>
     */
    @Override
    public boolean hasPlcmttype() {
      return instance.hasPlcmttype();
    }
    /**
     * <pre>
     * Type of the native ad format.
     * </pre>
     */
    @Override
    public PlacementType getPlcmttype() {
      return instance.getPlcmttype();
    }
    /**
     * <pre>
     * Type of the native ad format.
     * </pre>
     */
    public Builder setPlcmttype(PlacementType value) {
      copyOnWrite();
      instance.setPlcmttype(value);
      return this;
    }
    /**
     * <pre>
     * Type of the native ad format.
     * </pre>
     */
    public Builder clearPlcmttype() {
      copyOnWrite();
      instance.clearPlcmttype();
      return this;
    }

    /**
     * <pre>
     * Set to 1 if the impression supports Asset URL responses.
     * </pre>
     */
    @Override
    public boolean hasAurlsupport() {
      return instance.hasAurlsupport();
    }
    /**
     * <pre>
     * Set to 1 if the impression supports Asset URL responses.
     * </pre>
     */
    @Override
    public boolean getAurlsupport() {
      return instance.getAurlsupport();
    }
    /**
     * <pre>
     * Set to 1 if the impression supports Asset URL responses.
     * </pre>
     */
    public Builder setAurlsupport(boolean value) {
      copyOnWrite();
      instance.setAurlsupport(value);
      return this;
    }
    /**
     * <pre>
     * Set to 1 if the impression supports Asset URL responses.
     * </pre>
     */
    public Builder clearAurlsupport() {
      copyOnWrite();
      instance.clearAurlsupport();
      return this;
    }

    @Override
    public boolean hasDurlsupport() {
      return instance.hasDurlsupport();
    }
    @Override
    public boolean getDurlsupport() {
      return instance.getDurlsupport();
    }
    public Builder setDurlsupport(boolean value) {
      copyOnWrite();
      instance.setDurlsupport(value);
      return this;
    }
    public Builder clearDurlsupport() {
      copyOnWrite();
      instance.clearDurlsupport();
      return this;
    }

    /**
     * <pre>
     * An array of eventtracker objects.
     * </pre>
     */
    @Override
    public List<EventTrackers> getEventtrackersList() {
      return Collections.unmodifiableList(
          instance.getEventtrackersList());
    }
    /**
     * <pre>
     * An array of eventtracker objects.
     * </pre>
     */
    @Override
    public int getEventtrackersCount() {
      return instance.getEventtrackersCount();
    }/**
     * <pre>
     * An array of eventtracker objects.
     * </pre>
     */
    @Override
    public EventTrackers getEventtrackers(int index) {
      return instance.getEventtrackers(index);
    }
    /**
     * <pre>
     * An array of eventtracker objects.
     * </pre>
     */
    public Builder setEventtrackers(
        int index, EventTrackers value) {
      copyOnWrite();
      instance.setEventtrackers(index, value);
      return this;
    }
    /**
     * <pre>
     * An array of eventtracker objects.
     * </pre>
     */
    public Builder setEventtrackers(
        int index, EventTrackers.Builder builderForValue) {
      copyOnWrite();
      instance.setEventtrackers(index, builderForValue.build());
      return this;
    }
    /**
     * <pre>
     * An array of eventtracker objects.
     * </pre>
     */
    public Builder addEventtrackers(EventTrackers value) {
      copyOnWrite();
      instance.addEventtrackers(value);
      return this;
    }
    /**
     * <pre>
     * An array of eventtracker objects.
     * </pre>
     */
    public Builder addEventtrackers(
        int index, EventTrackers value) {
      copyOnWrite();
      instance.addEventtrackers(index, value);
      return this;
    }
    /**
     * <pre>
     * An array of eventtracker objects.
     * </pre>
     */
    public Builder addEventtrackers(
        EventTrackers.Builder builderForValue) {
      copyOnWrite();
      instance.addEventtrackers(builderForValue.build());
      return this;
    }
    /**
     * <pre>
     * An array of eventtracker objects.
     * </pre>
     */
    public Builder addEventtrackers(
        int index, EventTrackers.Builder builderForValue) {
      copyOnWrite();
      instance.addEventtrackers(index, builderForValue.build());
      return this;
    }
    /**
     * <pre>
     * An array of eventtracker objects.
     * </pre>
     */
    public Builder addAllEventtrackers(
        java.lang.Iterable<? extends EventTrackers> values) {
      copyOnWrite();
      instance.addAllEventtrackers(values);
      return this;
    }
    /**
     * <pre>
     * An array of eventtracker objects.
     * </pre>
     */
    public Builder clearEventtrackers() {
      copyOnWrite();
      instance.clearEventtrackers();
      return this;
    }
    /**
     * <pre>
     * An array of eventtracker objects.
     * </pre>
     */
    public Builder removeEventtrackers(int index) {
      copyOnWrite();
      instance.removeEventtrackers(index);
      return this;
    }

    @Override
    public boolean hasPrivacy() {
      return instance.hasPrivacy();
    }
    @Override
    public boolean getPrivacy() {
      return instance.getPrivacy();
    }
    public Builder setPrivacy(boolean value) {
      copyOnWrite();
      instance.setPrivacy(value);
      return this;
    }
    public Builder clearPrivacy() {
      copyOnWrite();
      instance.clearPrivacy();
      return this;
    }
  }
  @Override
  @SuppressWarnings("unchecked")
  public final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new NativeRequest();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "bitField0_",
            "ver_",
            "layout_",
            LayoutId.internalGetVerifier(),
            "adunit_",
            AdUnitId.internalGetVerifier(),
            "plcmtcnt_",
            "seq_",
            "assets_",
            Asset.class,
            "context_",
            ContextType.internalGetVerifier(),
            "contextsubtype_",
            ContextSubtype.internalGetVerifier(),
            "plcmttype_",
            PlacementType.internalGetVerifier(),
            "aurlsupport_",
            "durlsupport_",
            "eventtrackers_",
            EventTrackers.class,
            "privacy_",
          };
          String info =
              "\u0001\r\u0000\u0001\u0001\u000e\r\u0000\u0002\u0002\u0001\u1008" +
              "\u0000\u0002\u100c\t\u0003\u100c\n\u0004\u1004\u0004\u0005\u1004\u0005\u0006" +
              "\u041b\u0007\u100c\u0001\u0008\u100c\u0002\t\u100c\u0003\u000b\u1007\u0006\u000c" +
              "\u1007\u0007\r\u041b\u000e\u1007\u0008";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<NativeRequest> parser = PARSER;
        if (parser == null) {
          synchronized (NativeRequest.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<NativeRequest>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return memoizedIsInitialized;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
        return null;
      }
    }
    throw new UnsupportedOperationException();
  }


  private static final NativeRequest DEFAULT_INSTANCE;
  static {
    NativeRequest defaultInstance = new NativeRequest();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      NativeRequest.class, defaultInstance);
  }

  public static NativeRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<NativeRequest> PARSER;

  public static Parser<NativeRequest> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
