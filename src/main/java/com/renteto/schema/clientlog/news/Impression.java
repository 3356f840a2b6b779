package com.renteto.schema.clientlog.news;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.MapEntry;
import com.google.protobuf.MapField;
import com.google.protobuf.MapFieldReflectionAccessor;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.RuntimeVersion;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class Impression {
   public static final GeneratedMessage.FieldAccessorTable internal_static_com_renteto_schema_clientlog_news_ChangeChannel_fieldAccessorTable;
   public static final Descriptors.Descriptor internal_static_com_renteto_schema_clientlog_news_ChangeChannel_descriptor;
   public static final Descriptors.Descriptor internal_static_com_renteto_schema_clientlog_news_ChangeChannel_BreakRoomPostIdsEntry_descriptor;
   public static final Descriptors.Descriptor internal_static_com_renteto_schema_clientlog_news_ChangeChannel_CommentCountsEntry_descriptor;
   public static final Descriptors.Descriptor internal_static_com_renteto_schema_clientlog_news_ChangeChannel_CommentFeedEntry_descriptor;
   public static final Descriptors.Descriptor internal_static_com_renteto_schema_clientlog_news_ChangeChannel_ThumbDownCountsEntry_descriptor;
   public static final Descriptors.Descriptor internal_static_com_renteto_schema_clientlog_news_ChangeChannel_ThumbUpCountsEntry_descriptor;
   public static final Descriptors.Descriptor internal_static_com_renteto_schema_clientlog_news_CheckedView_descriptor;
   public static final GeneratedMessage.FieldAccessorTable internal_static_com_renteto_schema_clientlog_news_CheckedView_fieldAccessorTable;
   public static final Descriptors.Descriptor internal_static_com_renteto_schema_clientlog_news_ShowTime_descriptor;
   public static final GeneratedMessage.FieldAccessorTable internal_static_com_renteto_schema_clientlog_news_ShowTime_fieldAccessorTable;
   public static final Descriptors.Descriptor internal_static_com_renteto_schema_clientlog_news_ShowTime_DataEntry_descriptor;

   static  {
      RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", Impression.class.getName());
      Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
         new String[]{
            "\n\u0015news/impression.proto\u0012!com.renteto.schema.clientlog.news\"\u00d5\u0007\n\rChangeChannel\u0012C\n\u000bcheckedView\u0018\u0001 \u0003(\u000b2..com.renteto.schema.clientlog.news.CheckedView\u0012=\n\bshowTime\u0018\u0002 \u0003(\u000b2+.com.renteto.schema.clientlog.news.ShowTime\u0012\u0014\n\fsrcChannelid\u0018\u0003 \u0001(\t\u0012\u0016\n\u000esrcChannelName\u0018\u0004 \u0001(\t\u0012\u000e\n\u0006reason\u0018\u0005 \u0001(\t\u0012Z\n\rcommentCounts\u0018\u0006 \u0003(\u000b2C.com.renteto.schema.clientlog.news.ChangeChannel.CommentCountsEntry\u0012Z\n\rthumbUpCounts\u0018\u0007 \u0003(\u000b2C.com.renteto.schema.clientlog.news.ChangeChannel.ThumbUpCountsEntry\u0012^\n\u000fthumbDownCounts\u0018\b \u0003(\u000b2E.com.renteto.schema.clientlog.news.ChangeChannel.ThumbDownCountsEntry\u0012`\n\u0010breakRoomPostIds\u0018\t \u0003(\u000b2F.com.renteto.schema.clientlog.news.ChangeChannel.BreakRoomPostIdsEntry\u0012d\n\u000bcommentFeed\u0018\n \u0003(\u000b2A.com.renteto.schema.clientlog.news.ChangeChannel.CommentFeedEntryR\fcomment_feed\u0012\u0011\n\tactionSrc\u0018\u000b \u0001(\t\u001a4\n\u0012CommentCountsEntry\u0012\u000b\n\u0003key\u0018\u0001 \u0001(\t\u0012\r\n\u0005value\u0018\u0002 \u0001(\u0005:\u00028\u0001\u001a4\n\u0012ThumbUpCountsEntry\u0012\u000b\n\u0003key\u0018\u0001 \u0001(\t\u0012\r\n\u0005value\u0018\u0002 \u0001(\u0005:\u00028\u0001\u001a6\n\u0014ThumbDownCountsEntry\u0012\u000b\n\u0003key\u0018\u0001 \u0001(\t\u0012\r\n\u0005value\u0018\u0002 \u0001(\u0005:\u00028\u0001\u001a7\n\u0015BreakRoomPostIdsEntry\u0012\u000b\n\u0003key\u0018\u0001 \u0001(\t\u0012\r\n\u0005value\u0018\u0002 \u0001(\t:\u00028\u0001\u001a2\n\u0010CommentFeedEntry\u0012\u000b\n\u0003key\u0018\u0001 \u0001(\t\u0012\r\n\u0005value\u0018\u0002 \u0001(\b:\u00028\u0001\"=\n\u000bCheckedView\u0012\f\n\u0004meta\u0018\u0001 \u0001(\t\u0012\u000e\n\u0006docIds\u0018\u0002 \u0003(\t\u0012\u0010\n\bsrcDocid\u0018\u0003 \u0001(\t\"|\n\bShowTime\u0012C\n\u0004data\u0018\u0001 \u0003(\u000b25.com.renteto.schema.clientlog.news.ShowTime.DataEntry\u001a+\n\tDataEntry\u0012\u000b\n\u0003key\u0018\u0001 \u0001(\t\u0012\r\n\u0005value\u0018\u0002 \u0001(\u0005:\u00028\u0001b\u0006proto3"
         },
         new Descriptors.FileDescriptor[]{
         }
      );
      internal_static_com_renteto_schema_clientlog_news_ChangeChannel_descriptor = descriptor.getMessageTypes().get(0);
      internal_static_com_renteto_schema_clientlog_news_ChangeChannel_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
         internal_static_com_renteto_schema_clientlog_news_ChangeChannel_descriptor,
         new String[]{"CheckedView", "ShowTime", "SrcChannelid", "SrcChannelName", "Reason", "CommentCounts", "ThumbUpCounts", "ThumbDownCounts", "BreakRoomPostIds", "CommentFeed", "ActionSrc"}
      );
      internal_static_com_renteto_schema_clientlog_news_ChangeChannel_CommentCountsEntry_descriptor = internal_static_com_renteto_schema_clientlog_news_ChangeChannel_descriptor.getNestedTypes()
         .get(0);
      new GeneratedMessage.FieldAccessorTable(
         internal_static_com_renteto_schema_clientlog_news_ChangeChannel_CommentCountsEntry_descriptor,
         new String[]{"Key", "Value"}
      );
      internal_static_com_renteto_schema_clientlog_news_ChangeChannel_ThumbUpCountsEntry_descriptor = internal_static_com_renteto_schema_clientlog_news_ChangeChannel_descriptor.getNestedTypes()
         .get(1);
      new GeneratedMessage.FieldAccessorTable(
         internal_static_com_renteto_schema_clientlog_news_ChangeChannel_ThumbUpCountsEntry_descriptor,
         new String[]{"Key", "Value"}
      );
      internal_static_com_renteto_schema_clientlog_news_ChangeChannel_ThumbDownCountsEntry_descriptor = internal_static_com_renteto_schema_clientlog_news_ChangeChannel_descriptor.getNestedTypes()
         .get(2);
      new GeneratedMessage.FieldAccessorTable(
         internal_static_com_renteto_schema_clientlog_news_ChangeChannel_ThumbDownCountsEntry_descriptor,
         new String[]{"Key", "Value"}
      );
      internal_static_com_renteto_schema_clientlog_news_ChangeChannel_BreakRoomPostIdsEntry_descriptor = internal_static_com_renteto_schema_clientlog_news_ChangeChannel_descriptor.getNestedTypes()
         .get(3);
      new GeneratedMessage.FieldAccessorTable(
         internal_static_com_renteto_schema_clientlog_news_ChangeChannel_BreakRoomPostIdsEntry_descriptor,
         new String[]{"Key", "Value"}
      );
      internal_static_com_renteto_schema_clientlog_news_ChangeChannel_CommentFeedEntry_descriptor = internal_static_com_renteto_schema_clientlog_news_ChangeChannel_descriptor.getNestedTypes()
         .get(4);
      new GeneratedMessage.FieldAccessorTable(
         internal_static_com_renteto_schema_clientlog_news_ChangeChannel_CommentFeedEntry_descriptor,
         new String[]{"Key", "Value"}
      );
      internal_static_com_renteto_schema_clientlog_news_CheckedView_descriptor = descriptor.getMessageTypes().get(1);
      internal_static_com_renteto_schema_clientlog_news_CheckedView_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
         internal_static_com_renteto_schema_clientlog_news_CheckedView_descriptor,
         new String[]{"Meta", "DocIds", "SrcDocid"}
      );
      internal_static_com_renteto_schema_clientlog_news_ShowTime_descriptor = descriptor.getMessageTypes().get(2);
      internal_static_com_renteto_schema_clientlog_news_ShowTime_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
         internal_static_com_renteto_schema_clientlog_news_ShowTime_descriptor,
         new String[]{"Data"}
      );
      internal_static_com_renteto_schema_clientlog_news_ShowTime_DataEntry_descriptor = internal_static_com_renteto_schema_clientlog_news_ShowTime_descriptor.getNestedTypes()
         .get(0);
      new GeneratedMessage.FieldAccessorTable(
         internal_static_com_renteto_schema_clientlog_news_ShowTime_DataEntry_descriptor,
         new String[]{"Key", "Value"}
      );
      descriptor.resolveAllFeaturesImmutable();
   }

   public static final class ShowTime extends GeneratedMessage implements Impression.ShowTimeOrBuilder {
      private static final long serialVersionUID = 0L;
      public static final int DATA_FIELD_NUMBER = 1;
      private MapField<String, Integer> data_;
      private byte memoizedIsInitialized = -1;

      static {
         RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", ShowTime.class.getName());
      }

      private static final Impression.ShowTime DEFAULT_INSTANCE = new Impression.ShowTime();
      private static final Parser<Impression.ShowTime> PARSER = new AbstractParser<Impression.ShowTime>() {
         @Override
         public Impression.ShowTime parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
            Impression.ShowTime.Builder builder = com.renteto.schema.clientlog.news.Impression.ShowTime.newBuilder();

            try {
               builder.mergeFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               throw e.setUnfinishedMessage(builder.buildPartial());
            } catch (UninitializedMessageException e) {
               throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
            } catch (IOException e) {
               throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
            }

            return builder.buildPartial();
         }
      };

      private ShowTime(GeneratedMessage.Builder<?> builder) {
         super(builder);
      }

      private ShowTime() {
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return Impression.internal_static_com_renteto_schema_clientlog_news_ShowTime_descriptor;
      }

      @Override
      public MapFieldReflectionAccessor internalGetMapFieldReflection(int number) {
         switch(number) {
            case 1:
               return this.internalGetData();
            default:
               throw new RuntimeException("Invalid map field number: " + number);
         }
      }

      @Override
      public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
         return Impression.internal_static_com_renteto_schema_clientlog_news_ShowTime_fieldAccessorTable.ensureFieldAccessorsInitialized(Impression.ShowTime.class, Impression.ShowTime.Builder.class);
      }

      private MapField<String, Integer> internalGetData() {
         return this.data_ == null ? MapField.emptyMapField(Impression.ShowTime.DataEntryHolder.defaultEntry) : this.data_;
      }

      public int getDataCount() {
         return this.internalGetData().getMap().size();
      }

      @Override
      public boolean containsData(String key) {
         if (key == null) {
            throw new NullPointerException("map key");
         } else {
            return this.internalGetData().getMap().containsKey(key);
         }
      }

      @Deprecated
      @Override
      public Map<String, Integer> getData() {
         return this.getDataMap();
      }

      @Override
      public Map<String, Integer> getDataMap() {
         return this.internalGetData().getMap();
      }

      @Override
      public int getDataOrDefault(String key, int defaultValue) {
         if (key == null) {
            throw new NullPointerException("map key");
         } else {
            Map<String, Integer> map = this.internalGetData().getMap();
            return map.containsKey(key) ? (Integer)map.get(key) : defaultValue;
         }
      }

      @Override
      public int getDataOrThrow(String key) {
         if (key == null) {
            throw new NullPointerException("map key");
         } else {
            Map<String, Integer> map = this.internalGetData().getMap();
            if (map.containsKey(key)) {
               return map.get(key);
            } else {
               throw new IllegalArgumentException();
            }
         }
      }

      @Override
      public final boolean isInitialized() {
         byte isInitialized = this.memoizedIsInitialized;
         if (isInitialized == 1) {
            return true;
         } else if (isInitialized == 0) {
            return false;
         } else {
            this.memoizedIsInitialized = 1;
            return true;
         }
      }

      @Override
      public void writeTo(CodedOutputStream output) throws IOException {
         GeneratedMessage.serializeStringMapTo(output, this.internalGetData(), Impression.ShowTime.DataEntryHolder.defaultEntry, 1);
         this.getUnknownFields().writeTo(output);
      }

      @Override
      public int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;

            for(Map.Entry<String, Integer> entry : this.internalGetData().getMap().entrySet()) {
               MapEntry<String, Integer> data__ = Impression.ShowTime.DataEntryHolder.defaultEntry
                  .newBuilderForType()
                  .setKey(entry.getKey())
                  .setValue(entry.getValue())
                  .build();
               size += CodedOutputStream.computeMessageSize(1, data__);
            }

            size += this.getUnknownFields().getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      @Override
      public boolean equals(Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof Impression.ShowTime)) {
            return super.equals(obj);
         } else {
            Impression.ShowTime other = (Impression.ShowTime)obj;
            if (!this.internalGetData().equals(other.internalGetData())) {
               return false;
            } else {
               return !this.getUnknownFields().equals(other.getUnknownFields()) ? false : true;
            }
         }
      }

      @Override
      public int hashCode() {
         if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         } else {
            int hash = 41;
            hash = 19 * hash + getDescriptor().hashCode();
            if (!this.internalGetData().getMap().isEmpty()) {
               hash = 37 * hash + 1;
               hash = 53 * hash + this.internalGetData().hashCode();
            }

            hash = 29 * hash + this.getUnknownFields().hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      public static Impression.ShowTime parseFrom(ByteBuffer data) throws com.google.protobuf.InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static Impression.ShowTime parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static Impression.ShowTime parseFrom(ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static Impression.ShowTime parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static Impression.ShowTime parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static Impression.ShowTime parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static Impression.ShowTime parseFrom(InputStream input) throws IOException {
         return GeneratedMessage.parseWithIOException(PARSER, input);
      }

      public static Impression.ShowTime parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static Impression.ShowTime parseDelimitedFrom(InputStream input) throws IOException {
         return GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
      }

      public static Impression.ShowTime parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static Impression.ShowTime parseFrom(CodedInputStream input) throws IOException {
         return GeneratedMessage.parseWithIOException(PARSER, input);
      }

      public static Impression.ShowTime parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
      }

      @Override
      public Impression.ShowTime.Builder newBuilderForType() {
         return newBuilder();
      }

      public static Impression.ShowTime.Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static Impression.ShowTime.Builder newBuilder(Impression.ShowTime prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      @Override
      public Impression.ShowTime.Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new Impression.ShowTime.Builder() : new Impression.ShowTime.Builder().mergeFrom(this);
      }

      @Override
      public Impression.ShowTime.Builder newBuilderForType(AbstractMessage.BuilderParent parent) {
         return new Impression.ShowTime.Builder(parent);
      }

      public static Impression.ShowTime getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static Parser<Impression.ShowTime> parser() {
         return PARSER;
      }

      @Override
      public Parser<Impression.ShowTime> getParserForType() {
         return PARSER;
      }

      @Override
      public Impression.ShowTime getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      public static final class Builder extends GeneratedMessage.Builder<Impression.ShowTime.Builder> implements Impression.ShowTimeOrBuilder {
         private int bitField0_;
         private MapField<String, Integer> data_;

         public static final Descriptors.Descriptor getDescriptor() {
            return Impression.internal_static_com_renteto_schema_clientlog_news_ShowTime_descriptor;
         }

         @Override
         public MapFieldReflectionAccessor internalGetMapFieldReflection(int number) {
            switch(number) {
               case 1:
                  return this.internalGetData();
               default:
                  throw new RuntimeException("Invalid map field number: " + number);
            }
         }

         @Override
         public MapFieldReflectionAccessor internalGetMutableMapFieldReflection(int number) {
            switch(number) {
               case 1:
                  return this.internalGetMutableData();
               default:
                  throw new RuntimeException("Invalid map field number: " + number);
            }
         }

         @Override
         public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return Impression.internal_static_com_renteto_schema_clientlog_news_ShowTime_fieldAccessorTable.ensureFieldAccessorsInitialized(Impression.ShowTime.class, Impression.ShowTime.Builder.class);
         }

         private Builder() {
         }

         private Builder(AbstractMessage.BuilderParent parent) {
            super(parent);
         }

         @Override
         public Impression.ShowTime.Builder clear() {
            super.clear();
            this.bitField0_ = 0;
            this.internalGetMutableData().clear();
            return this;
         }

         @Override
         public Descriptors.Descriptor getDescriptorForType() {
            return Impression.internal_static_com_renteto_schema_clientlog_news_ShowTime_descriptor;
         }

         public Impression.ShowTime getDefaultInstanceForType() {
            return Impression.ShowTime.getDefaultInstance();
         }

         public Impression.ShowTime build() {
            Impression.ShowTime result = this.buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         public Impression.ShowTime buildPartial() {
            Impression.ShowTime result = new Impression.ShowTime(this);
            if (this.bitField0_ != 0) {
               this.buildPartial0(result);
            }

            this.onBuilt();
            return result;
         }

         private void buildPartial0(Impression.ShowTime result) {
            int from_bitField0_ = this.bitField0_;
            if ((from_bitField0_ & 1) != 0) {
               result.data_ = this.internalGetData();
               result.data_.makeImmutable();
            }
         }

         @Override
         public Impression.ShowTime.Builder mergeFrom(Message other) {
            if (other instanceof Impression.ShowTime) {
               return this.mergeFrom((Impression.ShowTime)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         public Impression.ShowTime.Builder mergeFrom(Impression.ShowTime other) {
            if (other == Impression.ShowTime.getDefaultInstance()) {
               return this;
            } else {
               this.internalGetMutableData().mergeFrom(other.internalGetData());
               this.bitField0_ |= 1;
               this.mergeUnknownFields(other.getUnknownFields());
               this.onChanged();
               return this;
            }
         }

         @Override
         public final boolean isInitialized() {
            return true;
         }

         @Override
         public Impression.ShowTime.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            if (extensionRegistry == null) {
               throw new NullPointerException();
            } else {
               try {
                  boolean done = false;

                  while(!done) {
                     int tag = 0;

                     try {
                        tag = input.readTag();
                        switch(tag) {
                           case 0:
                              done = true;
                              break;
                           case 10:
                              MapEntry<String, Integer> data = (MapEntry)input.readMessage(
                                 Impression.ShowTime.DataEntryHolder.defaultEntry.getParserForType(), extensionRegistry
                              );
                              this.internalGetMutableData().getMutableMap().put(data.getKey(), data.getValue());
                              this.bitField0_ |= 1;
                              break;
                           default:
                              if (!this.parseUnknownField(input, extensionRegistry, tag)) {
                                 done = true;
                              }
                        }
                     } catch (InvalidProtocolBufferException e) {
                        throw e.unwrapIOException();
                     }
                  }
               } finally {
                  this.onChanged();
               }

               return this;
            }
         }

         private MapField<String, Integer> internalGetData() {
            return this.data_ == null ? MapField.emptyMapField(Impression.ShowTime.DataEntryHolder.defaultEntry) : this.data_;
         }

         private MapField<String, Integer> internalGetMutableData() {
            if (this.data_ == null) {
               this.data_ = MapField.newMapField(Impression.ShowTime.DataEntryHolder.defaultEntry);
            }

            if (!this.data_.isMutable()) {
               this.data_ = this.data_.copy();
            }

            this.bitField0_ |= 1;
            this.onChanged();
            return this.data_;
         }

         public int getDataCount() {
            return this.internalGetData().getMap().size();
         }

         @Override
         public boolean containsData(String key) {
            if (key == null) {
               throw new NullPointerException("map key");
            } else {
               return this.internalGetData().getMap().containsKey(key);
            }
         }

         @Deprecated
         @Override
         public Map<String, Integer> getData() {
            return this.getDataMap();
         }

         @Override
         public Map<String, Integer> getDataMap() {
            return this.internalGetData().getMap();
         }

         @Override
         public int getDataOrDefault(String key, int defaultValue) {
            if (key == null) {
               throw new NullPointerException("map key");
            } else {
               Map<String, Integer> map = this.internalGetData().getMap();
               return map.containsKey(key) ? (Integer)map.get(key) : defaultValue;
            }
         }

         @Override
         public int getDataOrThrow(String key) {
            if (key == null) {
               throw new NullPointerException("map key");
            } else {
               Map<String, Integer> map = this.internalGetData().getMap();
               if (map.containsKey(key)) {
                  return map.get(key);
               } else {
                  throw new IllegalArgumentException();
               }
            }
         }

         public Impression.ShowTime.Builder clearData() {
            this.bitField0_ &= -2;
            this.internalGetMutableData().getMutableMap().clear();
            return this;
         }

         public Impression.ShowTime.Builder removeData(String key) {
            if (key == null) {
               throw new NullPointerException("map key");
            } else {
               this.internalGetMutableData().getMutableMap().remove(key);
               return this;
            }
         }

         @Deprecated
         public Map<String, Integer> getMutableData() {
            this.bitField0_ |= 1;
            return this.internalGetMutableData().getMutableMap();
         }

         public Impression.ShowTime.Builder putData(String key, int value) {
            if (key == null) {
               throw new NullPointerException("map key");
            } else {
               this.internalGetMutableData().getMutableMap().put(key, value);
               this.bitField0_ |= 1;
               return this;
            }
         }

         public Impression.ShowTime.Builder putAllData(Map<String, Integer> values) {
            this.internalGetMutableData().getMutableMap().putAll(values);
            this.bitField0_ |= 1;
            return this;
         }
      }

      public static final class DataEntryHolder {
         public static final MapEntry<String, Integer> defaultEntry = MapEntry.newDefaultInstance(
            Impression.internal_static_com_renteto_schema_clientlog_news_ShowTime_DataEntry_descriptor,
            WireFormat.FieldType.STRING,
            "",
            WireFormat.FieldType.INT32,
            0
         );
      }
   }

   public interface ShowTimeOrBuilder extends MessageOrBuilder {
      int getDataCount();

      boolean containsData(String key);

      @Deprecated
      Map<String, Integer> getData();

      Map<String, Integer> getDataMap();

      int getDataOrDefault(String key, int defaultValue);

      int getDataOrThrow(String key);
   }

   public static final class CheckedView extends GeneratedMessage implements Impression.CheckedViewOrBuilder {
      private static final long serialVersionUID = 0L;
      public static final int META_FIELD_NUMBER = 1;
      private volatile Object meta_ = "";
      public static final int DOCIDS_FIELD_NUMBER = 2;
      private LazyStringArrayList docIds_ = LazyStringArrayList.emptyList();
      public static final int SRCDOCID_FIELD_NUMBER = 3;
      private volatile Object srcDocid_ = "";
      private byte memoizedIsInitialized = -1;

      static {
         RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", CheckedView.class.getName());
      }

      private static final Impression.CheckedView DEFAULT_INSTANCE = new Impression.CheckedView();
      private static final Parser<Impression.CheckedView> PARSER = new AbstractParser<Impression.CheckedView>() {
         @Override
         public Impression.CheckedView parsePartialFrom(
            CodedInputStream input, ExtensionRegistryLite extensionRegistry
         ) throws com.google.protobuf.InvalidProtocolBufferException {
            Impression.CheckedView.Builder builder = com.renteto.schema.clientlog.news.Impression.CheckedView.newBuilder();

            try {
               builder.mergeFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               throw e.setUnfinishedMessage(builder.buildPartial());
            } catch (UninitializedMessageException e) {
               throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
            } catch (IOException e) {
               throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
            }

            return builder.buildPartial();
         }
      };

      private CheckedView(GeneratedMessage.Builder<?> builder) {
         super(builder);
      }

      private CheckedView() {
         this.meta_ = "";
         this.docIds_ = LazyStringArrayList.emptyList();
         this.srcDocid_ = "";
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return Impression.internal_static_com_renteto_schema_clientlog_news_CheckedView_descriptor;
      }

      @Override
      public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
         return Impression.internal_static_com_renteto_schema_clientlog_news_CheckedView_fieldAccessorTable.ensureFieldAccessorsInitialized(Impression.CheckedView.class, Impression.CheckedView.Builder.class);
      }

      @Override
      public String getMeta() {
         Object ref = this.meta_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.meta_ = s;
            return s;
         }
      }

      @Override
      public ByteString getMetaBytes() {
         Object ref = this.meta_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.meta_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      @Override
      public ProtocolStringList getDocIdsList() {
         return this.docIds_;
      }

      @Override
      public int getDocIdsCount() {
         return this.docIds_.size();
      }

      @Override
      public String getDocIds(int index) {
         return this.docIds_.get(index);
      }

      @Override
      public ByteString getDocIdsBytes(int index) {
         return this.docIds_.getByteString(index);
      }

      @Override
      public String getSrcDocid() {
         Object ref = this.srcDocid_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.srcDocid_ = s;
            return s;
         }
      }

      @Override
      public ByteString getSrcDocidBytes() {
         Object ref = this.srcDocid_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.srcDocid_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      @Override
      public final boolean isInitialized() {
         byte isInitialized = this.memoizedIsInitialized;
         if (isInitialized == 1) {
            return true;
         } else if (isInitialized == 0) {
            return false;
         } else {
            this.memoizedIsInitialized = 1;
            return true;
         }
      }

      @Override
      public void writeTo(CodedOutputStream output) throws IOException {
         if (!GeneratedMessage.isStringEmpty(this.meta_)) {
            GeneratedMessage.writeString(output, 1, this.meta_);
         }

         for(int i = 0; i < this.docIds_.size(); ++i) {
            GeneratedMessage.writeString(output, 2, this.docIds_.getRaw(i));
         }

         if (!GeneratedMessage.isStringEmpty(this.srcDocid_)) {
            GeneratedMessage.writeString(output, 3, this.srcDocid_);
         }

         this.getUnknownFields().writeTo(output);
      }

      @Override
      public int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            if (!GeneratedMessage.isStringEmpty(this.meta_)) {
               size += GeneratedMessage.computeStringSize(1, this.meta_);
            }

            int dataSize = 0;

            for(int i = 0; i < this.docIds_.size(); ++i) {
               dataSize += GeneratedMessage.computeStringSizeNoTag(this.docIds_.getRaw(i));
            }

            size += dataSize;
            size += 1 * this.getDocIdsList().size();
            if (!GeneratedMessage.isStringEmpty(this.srcDocid_)) {
               size += GeneratedMessage.computeStringSize(3, this.srcDocid_);
            }

            size += this.getUnknownFields().getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      @Override
      public boolean equals(Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof Impression.CheckedView)) {
            return super.equals(obj);
         } else {
            Impression.CheckedView other = (Impression.CheckedView)obj;
            if (!this.getMeta().equals(other.getMeta())) {
               return false;
            } else if (!this.getDocIdsList().equals(other.getDocIdsList())) {
               return false;
            } else if (!this.getSrcDocid().equals(other.getSrcDocid())) {
               return false;
            } else {
               return !this.getUnknownFields().equals(other.getUnknownFields()) ? false : true;
            }
         }
      }

      @Override
      public int hashCode() {
         if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         } else {
            int hash = 41;
            hash = 19 * hash + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + this.getMeta().hashCode();
            if (this.getDocIdsCount() > 0) {
               hash = 37 * hash + 2;
               hash = 53 * hash + this.getDocIdsList().hashCode();
            }

            hash = 37 * hash + 3;
            hash = 53 * hash + this.getSrcDocid().hashCode();
            hash = 29 * hash + this.getUnknownFields().hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      public static Impression.CheckedView parseFrom(ByteBuffer data) throws com.google.protobuf.InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static Impression.CheckedView parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static Impression.CheckedView parseFrom(ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static Impression.CheckedView parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static Impression.CheckedView parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static Impression.CheckedView parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static Impression.CheckedView parseFrom(InputStream input) throws IOException {
         return GeneratedMessage.parseWithIOException(PARSER, input);
      }

      public static Impression.CheckedView parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static Impression.CheckedView parseDelimitedFrom(InputStream input) throws IOException {
         return GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
      }

      public static Impression.CheckedView parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static Impression.CheckedView parseFrom(CodedInputStream input) throws IOException {
         return GeneratedMessage.parseWithIOException(PARSER, input);
      }

      public static Impression.CheckedView parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
      }

      @Override
      public Impression.CheckedView.Builder newBuilderForType() {
         return newBuilder();
      }

      public static Impression.CheckedView.Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static Impression.CheckedView.Builder newBuilder(Impression.CheckedView prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      @Override
      public Impression.CheckedView.Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new Impression.CheckedView.Builder() : new Impression.CheckedView.Builder().mergeFrom(this);
      }

      @Override
      public Impression.CheckedView.Builder newBuilderForType(AbstractMessage.BuilderParent parent) {
         return new Impression.CheckedView.Builder(parent);
      }

      public static Impression.CheckedView getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static Parser<Impression.CheckedView> parser() {
         return PARSER;
      }

      @Override
      public Parser<Impression.CheckedView> getParserForType() {
         return PARSER;
      }

      @Override
      public Impression.CheckedView getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      public static final class Builder extends GeneratedMessage.Builder<Impression.CheckedView.Builder> implements Impression.CheckedViewOrBuilder {
         private int bitField0_;
         private Object meta_ = "";
         private LazyStringArrayList docIds_ = LazyStringArrayList.emptyList();
         private Object srcDocid_ = "";

         public static final Descriptors.Descriptor getDescriptor() {
            return Impression.internal_static_com_renteto_schema_clientlog_news_CheckedView_descriptor;
         }

         @Override
         public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return Impression.internal_static_com_renteto_schema_clientlog_news_CheckedView_fieldAccessorTable.ensureFieldAccessorsInitialized(Impression.CheckedView.class, Impression.CheckedView.Builder.class);
         }

         private Builder() {
            this.meta_ = "";
            this.docIds_ = LazyStringArrayList.emptyList();
            this.srcDocid_ = "";
         }

         private Builder(AbstractMessage.BuilderParent parent) {
            super(parent);
            this.meta_ = "";
            this.docIds_ = LazyStringArrayList.emptyList();
            this.srcDocid_ = "";
         }

         @Override
         public Impression.CheckedView.Builder clear() {
            super.clear();
            this.bitField0_ = 0;
            this.meta_ = "";
            this.docIds_ = LazyStringArrayList.emptyList();
            this.srcDocid_ = "";
            return this;
         }

         @Override
         public Descriptors.Descriptor getDescriptorForType() {
            return Impression.internal_static_com_renteto_schema_clientlog_news_CheckedView_descriptor;
         }

         public Impression.CheckedView getDefaultInstanceForType() {
            return Impression.CheckedView.getDefaultInstance();
         }

         public Impression.CheckedView build() {
            Impression.CheckedView result = this.buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         public Impression.CheckedView buildPartial() {
            Impression.CheckedView result = new Impression.CheckedView(this);
            if (this.bitField0_ != 0) {
               this.buildPartial0(result);
            }

            this.onBuilt();
            return result;
         }

         private void buildPartial0(Impression.CheckedView result) {
            int from_bitField0_ = this.bitField0_;
            if ((from_bitField0_ & 1) != 0) {
               result.meta_ = this.meta_;
            }

            if ((from_bitField0_ & 2) != 0) {
               this.docIds_.makeImmutable();
               result.docIds_ = this.docIds_;
            }

            if ((from_bitField0_ & 4) != 0) {
               result.srcDocid_ = this.srcDocid_;
            }
         }

         @Override
         public Impression.CheckedView.Builder mergeFrom(Message other) {
            if (other instanceof Impression.CheckedView) {
               return this.mergeFrom((Impression.CheckedView)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         public Impression.CheckedView.Builder mergeFrom(Impression.CheckedView other) {
            if (other == Impression.CheckedView.getDefaultInstance()) {
               return this;
            } else {
               if (!other.getMeta().isEmpty()) {
                  this.meta_ = other.meta_;
                  this.bitField0_ |= 1;
                  this.onChanged();
               }

               if (!other.docIds_.isEmpty()) {
                  if (this.docIds_.isEmpty()) {
                     this.docIds_ = other.docIds_;
                     this.bitField0_ |= 2;
                  } else {
                     this.ensureDocIdsIsMutable();
                     this.docIds_.addAll(other.docIds_);
                  }

                  this.onChanged();
               }

               if (!other.getSrcDocid().isEmpty()) {
                  this.srcDocid_ = other.srcDocid_;
                  this.bitField0_ |= 4;
                  this.onChanged();
               }

               this.mergeUnknownFields(other.getUnknownFields());
               this.onChanged();
               return this;
            }
         }

         @Override
         public final boolean isInitialized() {
            return true;
         }

         @Override
         public Impression.CheckedView.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            if (extensionRegistry == null) {
               throw new NullPointerException();
            } else {
               try {
                  boolean done = false;

                  while(!done) {
                     int tag = 0;

                     try {
                        tag = input.readTag();
                        switch(tag) {
                           case 0:
                              done = true;
                              break;
                           case 10:
                              this.meta_ = input.readStringRequireUtf8();
                              this.bitField0_ |= 1;
                              break;
                           case 18:
                              String s = input.readStringRequireUtf8();
                              this.ensureDocIdsIsMutable();
                              this.docIds_.add(s);
                              break;
                           case 26:
                              this.srcDocid_ = input.readStringRequireUtf8();
                              this.bitField0_ |= 4;
                              break;
                           default:
                              if (!this.parseUnknownField(input, extensionRegistry, tag)) {
                                 done = true;
                              }
                        }
                     } catch (InvalidProtocolBufferException e) {
                        throw e.unwrapIOException();
                     }
                  }
               } finally {
                  this.onChanged();
               }

               return this;
            }
         }

         @Override
         public String getMeta() {
            Object ref = this.meta_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               this.meta_ = s;
               return s;
            } else {
               return (String)ref;
            }
         }

         @Override
         public ByteString getMetaBytes() {
            Object ref = this.meta_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.meta_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         public Impression.CheckedView.Builder setMeta(String value) {
            if (value == null) {
               return this;
            } else {
               this.meta_ = value;
               this.bitField0_ |= 1;
               this.onChanged();
               return this;
            }
         }

         public Impression.CheckedView.Builder clearMeta() {
            this.meta_ = Impression.CheckedView.getDefaultInstance().getMeta();
            this.bitField0_ &= -2;
            this.onChanged();
            return this;
         }

         public Impression.CheckedView.Builder setMetaBytes(ByteString value) {
            if (value == null) {
               return this;
            } else {
               checkByteStringIsUtf8(value);
               this.meta_ = value;
               this.bitField0_ |= 1;
               this.onChanged();
               return this;
            }
         }

         @Override
         public ProtocolStringList getDocIdsList() {
            this.docIds_.makeImmutable();
            return this.docIds_;
         }

         @Override
         public int getDocIdsCount() {
            return this.docIds_.size();
         }

         @Override
         public String getDocIds(int index) {
            return this.docIds_.get(index);
         }

         @Override
         public ByteString getDocIdsBytes(int index) {
            return this.docIds_.getByteString(index);
         }

         public Impression.CheckedView.Builder setDocIds(int index, String value) {
            if (value == null) {
               return this;
            } else {
               this.ensureDocIdsIsMutable();
               this.docIds_.set(index, value);
               this.bitField0_ |= 2;
               this.onChanged();
               return this;
            }
         }

         public Impression.CheckedView.Builder addDocIds(String value) {
            if (value == null) {
               return this;
            } else {
               this.ensureDocIdsIsMutable();
               this.docIds_.add(value);
               this.bitField0_ |= 2;
               this.onChanged();
               return this;
            }
         }

         public Impression.CheckedView.Builder addAllDocIds(Iterable<String> values) {
            this.ensureDocIdsIsMutable();
            addAll(values, this.docIds_);
            this.bitField0_ |= 2;
            this.onChanged();
            return this;
         }

         public Impression.CheckedView.Builder clearDocIds() {
            this.docIds_ = LazyStringArrayList.emptyList();
            this.bitField0_ &= -3;
            this.onChanged();
            return this;
         }

         public Impression.CheckedView.Builder addDocIdsBytes(ByteString value) {
            if (value == null) {
               return this;
            } else {
               checkByteStringIsUtf8(value);
               this.ensureDocIdsIsMutable();
               this.docIds_.add(value);
               this.bitField0_ |= 2;
               this.onChanged();
               return this;
            }
         }

         @Override
         public String getSrcDocid() {
            Object ref = this.srcDocid_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               this.srcDocid_ = s;
               return s;
            } else {
               return (String)ref;
            }
         }

         @Override
         public ByteString getSrcDocidBytes() {
            Object ref = this.srcDocid_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.srcDocid_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         public Impression.CheckedView.Builder setSrcDocid(String value) {
            if (value == null) {
               return this;
            } else {
               this.srcDocid_ = value;
               this.bitField0_ |= 4;
               this.onChanged();
               return this;
            }
         }

         public Impression.CheckedView.Builder clearSrcDocid() {
            this.srcDocid_ = Impression.CheckedView.getDefaultInstance().getSrcDocid();
            this.bitField0_ &= -5;
            this.onChanged();
            return this;
         }

         public Impression.CheckedView.Builder setSrcDocidBytes(ByteString value) {
            if (value == null) {
               return this;
            } else {
               checkByteStringIsUtf8(value);
               this.srcDocid_ = value;
               this.bitField0_ |= 4;
               this.onChanged();
               return this;
            }
         }

         private void ensureDocIdsIsMutable() {
            if (!this.docIds_.isModifiable()) {
               this.docIds_ = new LazyStringArrayList(this.docIds_);
            }

            this.bitField0_ |= 2;
         }
      }
   }

   public interface CheckedViewOrBuilder extends MessageOrBuilder {
      String getMeta();

      ByteString getMetaBytes();

      List<String> getDocIdsList();

      int getDocIdsCount();

      String getDocIds(int index);

      ByteString getDocIdsBytes(int index);

      String getSrcDocid();

      ByteString getSrcDocidBytes();
   }

   public static final class ChangeChannel extends GeneratedMessage implements Impression.ChangeChannelOrBuilder {
      private static final long serialVersionUID = 0L;
      public static final int CHECKEDVIEW_FIELD_NUMBER = 1;
      private List<Impression.CheckedView> checkedView_;
      public static final int SHOWTIME_FIELD_NUMBER = 2;
      private List<Impression.ShowTime> showTime_;
      public static final int SRCCHANNELID_FIELD_NUMBER = 3;
      private volatile Object srcChannelid_ = "";
      public static final int SRCCHANNELNAME_FIELD_NUMBER = 4;
      private volatile Object srcChannelName_ = "";
      public static final int REASON_FIELD_NUMBER = 5;
      private volatile Object reason_ = "";
      public static final int COMMENTCOUNTS_FIELD_NUMBER = 6;
      private MapField<String, Integer> commentCounts_;
      public static final int THUMBUPCOUNTS_FIELD_NUMBER = 7;
      private MapField<String, Integer> thumbUpCounts_;
      public static final int THUMBDOWNCOUNTS_FIELD_NUMBER = 8;
      private MapField<String, Integer> thumbDownCounts_;
      public static final int BREAKROOMPOSTIDS_FIELD_NUMBER = 9;
      private MapField<String, String> breakRoomPostIds_;
      public static final int COMMENTFEED_FIELD_NUMBER = 10;
      private MapField<String, Boolean> commentFeed_;
      public static final int ACTIONSRC_FIELD_NUMBER = 11;
      private volatile Object actionSrc_ = "";
      private byte memoizedIsInitialized = -1;

      static {
         RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", ChangeChannel.class.getName());
      }

      private static final Impression.ChangeChannel DEFAULT_INSTANCE = new Impression.ChangeChannel();
      private static final Parser<Impression.ChangeChannel> PARSER = new AbstractParser<Impression.ChangeChannel>() {
         @Override
         public Impression.ChangeChannel parsePartialFrom(
            CodedInputStream input, ExtensionRegistryLite extensionRegistry
         ) throws com.google.protobuf.InvalidProtocolBufferException {
            Impression.ChangeChannel.Builder builder = com.renteto.schema.clientlog.news.Impression.ChangeChannel.newBuilder();

            try {
               builder.mergeFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               throw e.setUnfinishedMessage(builder.buildPartial());
            } catch (UninitializedMessageException e) {
               throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
            } catch (IOException e) {
               throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
            }

            return builder.buildPartial();
         }
      };

      private ChangeChannel(GeneratedMessage.Builder<?> builder) {
         super(builder);
      }

      private ChangeChannel() {
         this.checkedView_ = Collections.emptyList();
         this.showTime_ = Collections.emptyList();
         this.srcChannelid_ = "";
         this.srcChannelName_ = "";
         this.reason_ = "";
         this.actionSrc_ = "";
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return Impression.internal_static_com_renteto_schema_clientlog_news_ChangeChannel_descriptor;
      }

      @Override
      public MapFieldReflectionAccessor internalGetMapFieldReflection(int number) {
         switch(number) {
            case 6:
               return this.internalGetCommentCounts();
            case 7:
               return this.internalGetThumbUpCounts();
            case 8:
               return this.internalGetThumbDownCounts();
            case 9:
               return this.internalGetBreakRoomPostIds();
            case 10:
               return this.internalGetCommentFeed();
            default:
               throw new RuntimeException("Invalid map field number: " + number);
         }
      }

      @Override
      public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
         return Impression.internal_static_com_renteto_schema_clientlog_news_ChangeChannel_fieldAccessorTable.ensureFieldAccessorsInitialized(
            Impression.ChangeChannel.class, Impression.ChangeChannel.Builder.class
         );
      }

      @Override
      public List<Impression.CheckedView> getCheckedViewList() {
         return this.checkedView_;
      }

      @Override
      public List<? extends Impression.CheckedViewOrBuilder> getCheckedViewOrBuilderList() {
         return this.checkedView_;
      }

      @Override
      public int getCheckedViewCount() {
         return this.checkedView_.size();
      }

      @Override
      public Impression.CheckedView getCheckedView(int index) {
         return this.checkedView_.get(index);
      }

      @Override
      public Impression.CheckedViewOrBuilder getCheckedViewOrBuilder(int index) {
         return this.checkedView_.get(index);
      }

      @Override
      public List<Impression.ShowTime> getShowTimeList() {
         return this.showTime_;
      }

      @Override
      public List<? extends Impression.ShowTimeOrBuilder> getShowTimeOrBuilderList() {
         return this.showTime_;
      }

      @Override
      public int getShowTimeCount() {
         return this.showTime_.size();
      }

      @Override
      public Impression.ShowTime getShowTime(int index) {
         return this.showTime_.get(index);
      }

      @Override
      public Impression.ShowTimeOrBuilder getShowTimeOrBuilder(int index) {
         return this.showTime_.get(index);
      }

      @Override
      public String getSrcChannelid() {
         Object ref = this.srcChannelid_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.srcChannelid_ = s;
            return s;
         }
      }

      @Override
      public ByteString getSrcChannelidBytes() {
         Object ref = this.srcChannelid_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.srcChannelid_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      @Override
      public String getSrcChannelName() {
         Object ref = this.srcChannelName_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.srcChannelName_ = s;
            return s;
         }
      }

      @Override
      public ByteString getSrcChannelNameBytes() {
         Object ref = this.srcChannelName_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.srcChannelName_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      @Override
      public String getReason() {
         Object ref = this.reason_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.reason_ = s;
            return s;
         }
      }

      @Override
      public ByteString getReasonBytes() {
         Object ref = this.reason_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.reason_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      private MapField<String, Integer> internalGetCommentCounts() {
         return this.commentCounts_ == null ? MapField.emptyMapField(Impression.ChangeChannel.CommentCountsEntryHolder.defaultEntry) : this.commentCounts_;
      }

      @Override
      public int getCommentCountsCount() {
         return this.internalGetCommentCounts().getMap().size();
      }

      @Override
      public boolean containsCommentCounts(String key) {
         if (key == null) {
            throw new NullPointerException("map key");
         } else {
            return this.internalGetCommentCounts().getMap().containsKey(key);
         }
      }

      @Deprecated
      @Override
      public Map<String, Integer> getCommentCounts() {
         return this.getCommentCountsMap();
      }

      @Override
      public Map<String, Integer> getCommentCountsMap() {
         return this.internalGetCommentCounts().getMap();
      }

      @Override
      public int getCommentCountsOrDefault(String key, int defaultValue) {
         if (key == null) {
            throw new NullPointerException("map key");
         } else {
            Map<String, Integer> map = this.internalGetCommentCounts().getMap();
            return map.containsKey(key) ? (Integer)map.get(key) : defaultValue;
         }
      }

      @Override
      public int getCommentCountsOrThrow(String key) {
         if (key == null) {
            throw new NullPointerException("map key");
         } else {
            Map<String, Integer> map = this.internalGetCommentCounts().getMap();
            if (map.containsKey(key)) {
               return map.get(key);
            } else {
               throw new IllegalArgumentException();
            }
         }
      }

      private MapField<String, Integer> internalGetThumbUpCounts() {
         return this.thumbUpCounts_ == null
            ? MapField.emptyMapField(Impression.ChangeChannel.ThumbUpCountsEntryHolder.defaultEntry)
            : this.thumbUpCounts_;
      }

      @Override
      public int getThumbUpCountsCount() {
         return this.internalGetThumbUpCounts().getMap().size();
      }

      @Override
      public boolean containsThumbUpCounts(String key) {
         if (key == null) {
            throw new NullPointerException("map key");
         } else {
            return this.internalGetThumbUpCounts().getMap().containsKey(key);
         }
      }

      @Deprecated
      @Override
      public Map<String, Integer> getThumbUpCounts() {
         return this.getThumbUpCountsMap();
      }

      @Override
      public Map<String, Integer> getThumbUpCountsMap() {
         return this.internalGetThumbUpCounts().getMap();
      }

      @Override
      public int getThumbUpCountsOrDefault(String key, int defaultValue) {
         if (key == null) {
            throw new NullPointerException("map key");
         } else {
            Map<String, Integer> map = this.internalGetThumbUpCounts().getMap();
            return map.containsKey(key) ? (Integer)map.get(key) : defaultValue;
         }
      }

      @Override
      public int getThumbUpCountsOrThrow(String key) {
         if (key == null) {
            throw new NullPointerException("map key");
         } else {
            Map<String, Integer> map = this.internalGetThumbUpCounts().getMap();
            if (map.containsKey(key)) {
               return map.get(key);
            } else {
               throw new IllegalArgumentException();
            }
         }
      }

      private MapField<String, Integer> internalGetThumbDownCounts() {
         return this.thumbDownCounts_ == null
            ? MapField.emptyMapField(Impression.ChangeChannel.ThumbDownCountsEntryHolder.defaultEntry)
            : this.thumbDownCounts_;
      }

      @Override
      public int getThumbDownCountsCount() {
         return this.internalGetThumbDownCounts().getMap().size();
      }

      @Override
      public boolean containsThumbDownCounts(String key) {
         if (key == null) {
            throw new NullPointerException("map key");
         } else {
            return this.internalGetThumbDownCounts().getMap().containsKey(key);
         }
      }

      @Deprecated
      @Override
      public Map<String, Integer> getThumbDownCounts() {
         return this.getThumbDownCountsMap();
      }

      @Override
      public Map<String, Integer> getThumbDownCountsMap() {
         return this.internalGetThumbDownCounts().getMap();
      }

      @Override
      public int getThumbDownCountsOrDefault(String key, int defaultValue) {
         if (key == null) {
            throw new NullPointerException("map key");
         } else {
            Map<String, Integer> map = this.internalGetThumbDownCounts().getMap();
            return map.containsKey(key) ? (Integer)map.get(key) : defaultValue;
         }
      }

      @Override
      public int getThumbDownCountsOrThrow(String key) {
         if (key == null) {
            throw new NullPointerException("map key");
         } else {
            Map<String, Integer> map = this.internalGetThumbDownCounts().getMap();
            if (map.containsKey(key)) {
               return map.get(key);
            } else {
               throw new IllegalArgumentException();
            }
         }
      }

      private MapField<String, String> internalGetBreakRoomPostIds() {
         return this.breakRoomPostIds_ == null
            ? MapField.emptyMapField(Impression.ChangeChannel.BreakRoomPostIdsEntryHolder.defaultEntry)
            : this.breakRoomPostIds_;
      }

      @Override
      public int getBreakRoomPostIdsCount() {
         return this.internalGetBreakRoomPostIds().getMap().size();
      }

      @Override
      public boolean containsBreakRoomPostIds(String key) {
         if (key == null) {
            throw new NullPointerException("map key");
         } else {
            return this.internalGetBreakRoomPostIds().getMap().containsKey(key);
         }
      }

      @Deprecated
      @Override
      public Map<String, String> getBreakRoomPostIds() {
         return this.getBreakRoomPostIdsMap();
      }

      @Override
      public Map<String, String> getBreakRoomPostIdsMap() {
         return this.internalGetBreakRoomPostIds().getMap();
      }

      @Override
      public String getBreakRoomPostIdsOrDefault(String key, String defaultValue) {
         if (key == null) {
            throw new NullPointerException("map key");
         } else {
            Map<String, String> map = this.internalGetBreakRoomPostIds().getMap();
            return map.containsKey(key) ? (String)map.get(key) : defaultValue;
         }
      }

      @Override
      public String getBreakRoomPostIdsOrThrow(String key) {
         if (key == null) {
            throw new NullPointerException("map key");
         } else {
            Map<String, String> map = this.internalGetBreakRoomPostIds().getMap();
            if (map.containsKey(key)) {
               return (String)map.get(key);
            } else {
               throw new IllegalArgumentException();
            }
         }
      }

      private MapField<String, Boolean> internalGetCommentFeed() {
         return this.commentFeed_ == null
            ? MapField.emptyMapField(Impression.ChangeChannel.CommentFeedEntryHolder.defaultEntry)
            : this.commentFeed_;
      }

      @Override
      public int getCommentFeedCount() {
         return this.internalGetCommentFeed().getMap().size();
      }

      @Override
      public boolean containsCommentFeed(String key) {
         if (key == null) {
            throw new NullPointerException("map key");
         } else {
            return this.internalGetCommentFeed().getMap().containsKey(key);
         }
      }

      @Deprecated
      @Override
      public Map<String, Boolean> getCommentFeed() {
         return this.getCommentFeedMap();
      }

      @Override
      public Map<String, Boolean> getCommentFeedMap() {
         return this.internalGetCommentFeed().getMap();
      }

      @Override
      public boolean getCommentFeedOrDefault(String key, boolean defaultValue) {
         if (key == null) {
            throw new NullPointerException("map key");
         } else {
            Map<String, Boolean> map = this.internalGetCommentFeed().getMap();
            return map.containsKey(key) ? (Boolean)map.get(key) : defaultValue;
         }
      }

      @Override
      public boolean getCommentFeedOrThrow(String key) {
         if (key == null) {
            throw new NullPointerException("map key");
         } else {
            Map<String, Boolean> map = this.internalGetCommentFeed().getMap();
            if (map.containsKey(key)) {
               return map.get(key);
            } else {
               throw new IllegalArgumentException();
            }
         }
      }

      @Override
      public String getActionSrc() {
         Object ref = this.actionSrc_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.actionSrc_ = s;
            return s;
         }
      }

      @Override
      public ByteString getActionSrcBytes() {
         Object ref = this.actionSrc_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.actionSrc_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      @Override
      public final boolean isInitialized() {
         byte isInitialized = this.memoizedIsInitialized;
         if (isInitialized == 1) {
            return true;
         } else if (isInitialized == 0) {
            return false;
         } else {
            this.memoizedIsInitialized = 1;
            return true;
         }
      }

      @Override
      public void writeTo(CodedOutputStream output) throws IOException {
         for(int i = 0; i < this.checkedView_.size(); ++i) {
            output.writeMessage(1, this.checkedView_.get(i));
         }

         for(int i = 0; i < this.showTime_.size(); ++i) {
            output.writeMessage(2, this.showTime_.get(i));
         }

         if (!GeneratedMessage.isStringEmpty(this.srcChannelid_)) {
            GeneratedMessage.writeString(output, 3, this.srcChannelid_);
         }

         if (!GeneratedMessage.isStringEmpty(this.srcChannelName_)) {
            GeneratedMessage.writeString(output, 4, this.srcChannelName_);
         }

         if (!GeneratedMessage.isStringEmpty(this.reason_)) {
            GeneratedMessage.writeString(output, 5, this.reason_);
         }

         GeneratedMessage.serializeStringMapTo(
            output, this.internalGetCommentCounts(), Impression.ChangeChannel.CommentCountsEntryHolder.defaultEntry, 6
         );
         GeneratedMessage.serializeStringMapTo(
            output, this.internalGetThumbUpCounts(), Impression.ChangeChannel.ThumbUpCountsEntryHolder.defaultEntry, 7
         );
         GeneratedMessage.serializeStringMapTo(
            output, this.internalGetThumbDownCounts(), Impression.ChangeChannel.ThumbDownCountsEntryHolder.defaultEntry, 8
         );
         GeneratedMessage.serializeStringMapTo(
            output, this.internalGetBreakRoomPostIds(), Impression.ChangeChannel.BreakRoomPostIdsEntryHolder.defaultEntry, 9
         );
         GeneratedMessage.serializeStringMapTo(
            output, this.internalGetCommentFeed(), Impression.ChangeChannel.CommentFeedEntryHolder.defaultEntry, 10
         );
         if (!GeneratedMessage.isStringEmpty(this.actionSrc_)) {
            GeneratedMessage.writeString(output, 11, this.actionSrc_);
         }

         this.getUnknownFields().writeTo(output);
      }

      @Override
      public int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;

            for(int i = 0; i < this.checkedView_.size(); ++i) {
               size += CodedOutputStream.computeMessageSize(1, this.checkedView_.get(i));
            }

            for(int i = 0; i < this.showTime_.size(); ++i) {
               size += CodedOutputStream.computeMessageSize(2, this.showTime_.get(i));
            }

            if (!GeneratedMessage.isStringEmpty(this.srcChannelid_)) {
               size += GeneratedMessage.computeStringSize(3, this.srcChannelid_);
            }

            if (!GeneratedMessage.isStringEmpty(this.srcChannelName_)) {
               size += GeneratedMessage.computeStringSize(4, this.srcChannelName_);
            }

            if (!GeneratedMessage.isStringEmpty(this.reason_)) {
               size += GeneratedMessage.computeStringSize(5, this.reason_);
            }

            for(Map.Entry<String, Integer> entry : this.internalGetCommentCounts().getMap().entrySet()) {
               MapEntry<String, Integer> commentCounts__ = Impression.ChangeChannel.CommentCountsEntryHolder.defaultEntry
                  .newBuilderForType()
                  .setKey(entry.getKey())
                  .setValue(entry.getValue())
                  .build();
               size += CodedOutputStream.computeMessageSize(6, commentCounts__);
            }

            for(Map.Entry<String, Integer> entry : this.internalGetThumbUpCounts().getMap().entrySet()) {
               MapEntry<String, Integer> thumbUpCounts__ = Impression.ChangeChannel.ThumbUpCountsEntryHolder.defaultEntry
                  .newBuilderForType()
                  .setKey(entry.getKey())
                  .setValue(entry.getValue())
                  .build();
               size += CodedOutputStream.computeMessageSize(7, thumbUpCounts__);
            }

            for(Map.Entry<String, Integer> entry : this.internalGetThumbDownCounts().getMap().entrySet()) {
               MapEntry<String, Integer> thumbDownCounts__ = Impression.ChangeChannel.ThumbDownCountsEntryHolder.defaultEntry
                  .newBuilderForType()
                  .setKey(entry.getKey())
                  .setValue(entry.getValue())
                  .build();
               size += CodedOutputStream.computeMessageSize(8, thumbDownCounts__);
            }

            for(Map.Entry<String, String> entry : this.internalGetBreakRoomPostIds().getMap().entrySet()) {
               MapEntry<String, String> breakRoomPostIds__ = Impression.ChangeChannel.BreakRoomPostIdsEntryHolder.defaultEntry
                  .newBuilderForType()
                  .setKey(entry.getKey())
                  .setValue(entry.getValue())
                  .build();
               size += CodedOutputStream.computeMessageSize(9, breakRoomPostIds__);
            }

            for(Map.Entry<String, Boolean> entry : this.internalGetCommentFeed().getMap().entrySet()) {
               MapEntry<String, Boolean> commentFeed__ = Impression.ChangeChannel.CommentFeedEntryHolder.defaultEntry
                  .newBuilderForType()
                  .setKey(entry.getKey())
                  .setValue(entry.getValue())
                  .build();
               size += CodedOutputStream.computeMessageSize(10, commentFeed__);
            }

            if (!GeneratedMessage.isStringEmpty(this.actionSrc_)) {
               size += GeneratedMessage.computeStringSize(11, this.actionSrc_);
            }

            size += this.getUnknownFields().getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      @Override
      public boolean equals(Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof Impression.ChangeChannel)) {
            return super.equals(obj);
         } else {
            Impression.ChangeChannel other = (Impression.ChangeChannel)obj;
            if (!this.getCheckedViewList().equals(other.getCheckedViewList())) {
               return false;
            } else if (!this.getShowTimeList().equals(other.getShowTimeList())) {
               return false;
            } else if (!this.getSrcChannelid().equals(other.getSrcChannelid())) {
               return false;
            } else if (!this.getSrcChannelName().equals(other.getSrcChannelName())) {
               return false;
            } else if (!this.getReason().equals(other.getReason())) {
               return false;
            } else if (!this.internalGetCommentCounts().equals(other.internalGetCommentCounts())) {
               return false;
            } else if (!this.internalGetThumbUpCounts().equals(other.internalGetThumbUpCounts())) {
               return false;
            } else if (!this.internalGetThumbDownCounts().equals(other.internalGetThumbDownCounts())) {
               return false;
            } else if (!this.internalGetBreakRoomPostIds().equals(other.internalGetBreakRoomPostIds())) {
               return false;
            } else if (!this.internalGetCommentFeed().equals(other.internalGetCommentFeed())) {
               return false;
            } else if (!this.getActionSrc().equals(other.getActionSrc())) {
               return false;
            } else {
               return !this.getUnknownFields().equals(other.getUnknownFields()) ? false : true;
            }
         }
      }

      @Override
      public int hashCode() {
         if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         } else {
            int hash = 41;
            hash = 19 * hash + getDescriptor().hashCode();
            if (this.getCheckedViewCount() > 0) {
               hash = 37 * hash + 1;
               hash = 53 * hash + this.getCheckedViewList().hashCode();
            }

            if (this.getShowTimeCount() > 0) {
               hash = 37 * hash + 2;
               hash = 53 * hash + this.getShowTimeList().hashCode();
            }

            hash = 37 * hash + 3;
            hash = 53 * hash + this.getSrcChannelid().hashCode();
            hash = 37 * hash + 4;
            hash = 53 * hash + this.getSrcChannelName().hashCode();
            hash = 37 * hash + 5;
            hash = 53 * hash + this.getReason().hashCode();
            if (!this.internalGetCommentCounts().getMap().isEmpty()) {
               hash = 37 * hash + 6;
               hash = 53 * hash + this.internalGetCommentCounts().hashCode();
            }

            if (!this.internalGetThumbUpCounts().getMap().isEmpty()) {
               hash = 37 * hash + 7;
               hash = 53 * hash + this.internalGetThumbUpCounts().hashCode();
            }

            if (!this.internalGetThumbDownCounts().getMap().isEmpty()) {
               hash = 37 * hash + 8;
               hash = 53 * hash + this.internalGetThumbDownCounts().hashCode();
            }

            if (!this.internalGetBreakRoomPostIds().getMap().isEmpty()) {
               hash = 37 * hash + 9;
               hash = 53 * hash + this.internalGetBreakRoomPostIds().hashCode();
            }

            if (!this.internalGetCommentFeed().getMap().isEmpty()) {
               hash = 37 * hash + 10;
               hash = 53 * hash + this.internalGetCommentFeed().hashCode();
            }

            hash = 37 * hash + 11;
            hash = 53 * hash + this.getActionSrc().hashCode();
            hash = 29 * hash + this.getUnknownFields().hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      public static Impression.ChangeChannel parseFrom(ByteBuffer data) throws com.google.protobuf.InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static Impression.ChangeChannel parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static Impression.ChangeChannel parseFrom(ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static Impression.ChangeChannel parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static Impression.ChangeChannel parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static Impression.ChangeChannel parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static Impression.ChangeChannel parseFrom(InputStream input) throws IOException {
         return GeneratedMessage.parseWithIOException(PARSER, input);
      }

      public static Impression.ChangeChannel parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static Impression.ChangeChannel parseDelimitedFrom(InputStream input) throws IOException {
         return GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
      }

      public static Impression.ChangeChannel parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static Impression.ChangeChannel parseFrom(CodedInputStream input) throws IOException {
         return GeneratedMessage.parseWithIOException(PARSER, input);
      }

      public static Impression.ChangeChannel parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
      }

      @Override
      public Impression.ChangeChannel.Builder newBuilderForType() {
         return newBuilder();
      }

      public static Impression.ChangeChannel.Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static Impression.ChangeChannel.Builder newBuilder(Impression.ChangeChannel prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      @Override
      public Impression.ChangeChannel.Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new Impression.ChangeChannel.Builder() : new Impression.ChangeChannel.Builder().mergeFrom(this);
      }

      @Override
      public Impression.ChangeChannel.Builder newBuilderForType(AbstractMessage.BuilderParent parent) {
         return new Impression.ChangeChannel.Builder(parent);
      }

      public static Impression.ChangeChannel getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static Parser<Impression.ChangeChannel> parser() {
         return PARSER;
      }

      @Override
      public Parser<Impression.ChangeChannel> getParserForType() {
         return PARSER;
      }

      @Override
      public Impression.ChangeChannel getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      public static final class Builder extends GeneratedMessage.Builder<Impression.ChangeChannel.Builder> implements Impression.ChangeChannelOrBuilder {
         private int bitField0_;
         private List<Impression.CheckedView> checkedView_ = Collections.emptyList();
         private RepeatedFieldBuilder<Impression.CheckedView, Impression.CheckedView.Builder, Impression.CheckedViewOrBuilder> checkedViewBuilder_;
         private List<Impression.ShowTime> showTime_ = Collections.emptyList();
         private RepeatedFieldBuilder<Impression.ShowTime, Impression.ShowTime.Builder, Impression.ShowTimeOrBuilder> showTimeBuilder_;
         private Object srcChannelid_ = "";
         private Object srcChannelName_ = "";
         private Object reason_ = "";
         private MapField<String, Integer> commentCounts_;
         private MapField<String, Integer> thumbUpCounts_;
         private MapField<String, Integer> thumbDownCounts_;
         private MapField<String, String> breakRoomPostIds_;
         private MapField<String, Boolean> commentFeed_;
         private Object actionSrc_ = "";

         public static final Descriptors.Descriptor getDescriptor() {
            return Impression.internal_static_com_renteto_schema_clientlog_news_ChangeChannel_descriptor;
         }

         @Override
         public MapFieldReflectionAccessor internalGetMapFieldReflection(int number) {
            switch(number) {
               case 6:
                  return this.internalGetCommentCounts();
               case 7:
                  return this.internalGetThumbUpCounts();
               case 8:
                  return this.internalGetThumbDownCounts();
               case 9:
                  return this.internalGetBreakRoomPostIds();
               case 10:
                  return this.internalGetCommentFeed();
               default:
                  throw new RuntimeException("Invalid map field number: " + number);
            }
         }

         @Override
         public MapFieldReflectionAccessor internalGetMutableMapFieldReflection(int number) {
            switch(number) {
               case 6:
                  return this.internalGetMutableCommentCounts();
               case 7:
                  return this.internalGetMutableThumbUpCounts();
               case 8:
                  return this.internalGetMutableThumbDownCounts();
               case 9:
                  return this.internalGetMutableBreakRoomPostIds();
               case 10:
                  return this.internalGetMutableCommentFeed();
               default:
                  throw new RuntimeException("Invalid map field number: " + number);
            }
         }

         @Override
         public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return Impression.internal_static_com_renteto_schema_clientlog_news_ChangeChannel_fieldAccessorTable.ensureFieldAccessorsInitialized(
               Impression.ChangeChannel.class, Impression.ChangeChannel.Builder.class
            );
         }

         private Builder() {
            this.srcChannelid_ = "";
            this.srcChannelName_ = "";
            this.reason_ = "";
            this.actionSrc_ = "";
         }

         private Builder(AbstractMessage.BuilderParent parent) {
            super(parent);
            this.srcChannelid_ = "";
            this.srcChannelName_ = "";
            this.reason_ = "";
            this.actionSrc_ = "";
         }

         @Override
         public Impression.ChangeChannel.Builder clear() {
            super.clear();
            this.bitField0_ = 0;
            if (this.checkedViewBuilder_ == null) {
               this.checkedView_ = Collections.emptyList();
            } else {
               this.checkedView_ = null;
               this.checkedViewBuilder_.clear();
            }

            this.bitField0_ &= -2;
            if (this.showTimeBuilder_ == null) {
               this.showTime_ = Collections.emptyList();
            } else {
               this.showTime_ = null;
               this.showTimeBuilder_.clear();
            }

            this.bitField0_ &= -3;
            this.srcChannelid_ = "";
            this.srcChannelName_ = "";
            this.reason_ = "";
            this.internalGetMutableCommentCounts().clear();
            this.internalGetMutableThumbUpCounts().clear();
            this.internalGetMutableThumbDownCounts().clear();
            this.internalGetMutableBreakRoomPostIds().clear();
            this.internalGetMutableCommentFeed().clear();
            this.actionSrc_ = "";
            return this;
         }

         @Override
         public Descriptors.Descriptor getDescriptorForType() {
            return Impression.internal_static_com_renteto_schema_clientlog_news_ChangeChannel_descriptor;
         }

         public Impression.ChangeChannel getDefaultInstanceForType() {
            return Impression.ChangeChannel.getDefaultInstance();
         }

         public Impression.ChangeChannel build() {
            Impression.ChangeChannel result = this.buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         public Impression.ChangeChannel buildPartial() {
            Impression.ChangeChannel result = new Impression.ChangeChannel(this);
            this.buildPartialRepeatedFields(result);
            if (this.bitField0_ != 0) {
               this.buildPartial0(result);
            }

            this.onBuilt();
            return result;
         }

         private void buildPartialRepeatedFields(Impression.ChangeChannel result) {
            if (this.checkedViewBuilder_ == null) {
               if ((this.bitField0_ & 1) != 0) {
                  this.checkedView_ = Collections.unmodifiableList(this.checkedView_);
                  this.bitField0_ &= -2;
               }

               result.checkedView_ = this.checkedView_;
            } else {
               result.checkedView_ = this.checkedViewBuilder_.build();
            }

            if (this.showTimeBuilder_ == null) {
               if ((this.bitField0_ & 2) != 0) {
                  this.showTime_ = Collections.unmodifiableList(this.showTime_);
                  this.bitField0_ &= -3;
               }

               result.showTime_ = this.showTime_;
            } else {
               result.showTime_ = this.showTimeBuilder_.build();
            }
         }

         private void buildPartial0(Impression.ChangeChannel result) {
            int from_bitField0_ = this.bitField0_;
            if ((from_bitField0_ & 4) != 0) {
               result.srcChannelid_ = this.srcChannelid_;
            }

            if ((from_bitField0_ & 8) != 0) {
               result.srcChannelName_ = this.srcChannelName_;
            }

            if ((from_bitField0_ & 16) != 0) {
               result.reason_ = this.reason_;
            }

            if ((from_bitField0_ & 32) != 0) {
               result.commentCounts_ = this.internalGetCommentCounts();
               result.commentCounts_.makeImmutable();
            }

            if ((from_bitField0_ & 64) != 0) {
               result.thumbUpCounts_ = this.internalGetThumbUpCounts();
               result.thumbUpCounts_.makeImmutable();
            }

            if ((from_bitField0_ & 128) != 0) {
               result.thumbDownCounts_ = this.internalGetThumbDownCounts();
               result.thumbDownCounts_.makeImmutable();
            }

            if ((from_bitField0_ & 256) != 0) {
               result.breakRoomPostIds_ = this.internalGetBreakRoomPostIds();
               result.breakRoomPostIds_.makeImmutable();
            }

            if ((from_bitField0_ & 512) != 0) {
               result.commentFeed_ = this.internalGetCommentFeed();
               result.commentFeed_.makeImmutable();
            }

            if ((from_bitField0_ & 1024) != 0) {
               result.actionSrc_ = this.actionSrc_;
            }
         }

         @Override
         public Impression.ChangeChannel.Builder mergeFrom(Message other) {
            if (other instanceof Impression.ChangeChannel) {
               return this.mergeFrom((Impression.ChangeChannel)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         public Impression.ChangeChannel.Builder mergeFrom(Impression.ChangeChannel other) {
            if (other == Impression.ChangeChannel.getDefaultInstance()) {
               return this;
            } else {
               if (this.checkedViewBuilder_ == null) {
                  if (!other.checkedView_.isEmpty()) {
                     if (this.checkedView_.isEmpty()) {
                        this.checkedView_ = other.checkedView_;
                        this.bitField0_ &= -2;
                     } else {
                        this.ensureCheckedViewIsMutable();
                        this.checkedView_.addAll(other.checkedView_);
                     }

                     this.onChanged();
                  }
               } else if (!other.checkedView_.isEmpty()) {
                  if (this.checkedViewBuilder_.isEmpty()) {
                     this.checkedViewBuilder_.dispose();
                     this.checkedViewBuilder_ = null;
                     this.checkedView_ = other.checkedView_;
                     this.bitField0_ &= -2;
                     this.checkedViewBuilder_ = GeneratedMessage.alwaysUseFieldBuilders ? this.getCheckedViewFieldBuilder() : null;
                  } else {
                     this.checkedViewBuilder_.addAllMessages(other.checkedView_);
                  }
               }

               if (this.showTimeBuilder_ == null) {
                  if (!other.showTime_.isEmpty()) {
                     if (this.showTime_.isEmpty()) {
                        this.showTime_ = other.showTime_;
                        this.bitField0_ &= -3;
                     } else {
                        this.ensureShowTimeIsMutable();
                        this.showTime_.addAll(other.showTime_);
                     }

                     this.onChanged();
                  }
               } else if (!other.showTime_.isEmpty()) {
                  if (this.showTimeBuilder_.isEmpty()) {
                     this.showTimeBuilder_.dispose();
                     this.showTimeBuilder_ = null;
                     this.showTime_ = other.showTime_;
                     this.bitField0_ &= -3;
                     this.showTimeBuilder_ = GeneratedMessage.alwaysUseFieldBuilders ? this.getShowTimeFieldBuilder() : null;
                  } else {
                     this.showTimeBuilder_.addAllMessages(other.showTime_);
                  }
               }

               if (!other.getSrcChannelid().isEmpty()) {
                  this.srcChannelid_ = other.srcChannelid_;
                  this.bitField0_ |= 4;
                  this.onChanged();
               }

               if (!other.getSrcChannelName().isEmpty()) {
                  this.srcChannelName_ = other.srcChannelName_;
                  this.bitField0_ |= 8;
                  this.onChanged();
               }

               if (!other.getReason().isEmpty()) {
                  this.reason_ = other.reason_;
                  this.bitField0_ |= 16;
                  this.onChanged();
               }

               this.internalGetMutableCommentCounts().mergeFrom(other.internalGetCommentCounts());
               this.bitField0_ |= 32;
               this.internalGetMutableThumbUpCounts().mergeFrom(other.internalGetThumbUpCounts());
               this.bitField0_ |= 64;
               this.internalGetMutableThumbDownCounts().mergeFrom(other.internalGetThumbDownCounts());
               this.bitField0_ |= 128;
               this.internalGetMutableBreakRoomPostIds().mergeFrom(other.internalGetBreakRoomPostIds());
               this.bitField0_ |= 256;
               this.internalGetMutableCommentFeed().mergeFrom(other.internalGetCommentFeed());
               this.bitField0_ |= 512;
               if (!other.getActionSrc().isEmpty()) {
                  this.actionSrc_ = other.actionSrc_;
                  this.bitField0_ |= 1024;
                  this.onChanged();
               }

               this.mergeUnknownFields(other.getUnknownFields());
               this.onChanged();
               return this;
            }
         }

         @Override
         public final boolean isInitialized() {
            return true;
         }

         @Override
         public Impression.ChangeChannel.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            if (extensionRegistry == null) {
               throw new NullPointerException();
            } else {
               try {
                  boolean done = false;

                  while(!done) {
                     int tag = 0;

                     try {
                        tag = input.readTag();
                        switch(tag) {
                           case 0:
                              done = true;
                              break;
                           case 10: {
                              Impression.CheckedView m = (Impression.CheckedView)input.readMessage(
                                 Impression.CheckedView.parser(), extensionRegistry
                              );
                              if (this.checkedViewBuilder_ == null) {
                                 this.ensureCheckedViewIsMutable();
                                 this.checkedView_.add(m);
                              } else {
                                 this.checkedViewBuilder_.addMessage(m);
                              }
                              break;
                           }
                           case 18: {
                              Impression.ShowTime m = (Impression.ShowTime)input.readMessage(Impression.ShowTime.parser(), extensionRegistry);
                              if (this.showTimeBuilder_ == null) {
                                 this.ensureShowTimeIsMutable();
                                 this.showTime_.add(m);
                              } else {
                                 this.showTimeBuilder_.addMessage(m);
                              }
                              break;
                           }
                           case 26:
                              this.srcChannelid_ = input.readStringRequireUtf8();
                              this.bitField0_ |= 4;
                              break;
                           case 34:
                              this.srcChannelName_ = input.readStringRequireUtf8();
                              this.bitField0_ |= 8;
                              break;
                           case 42:
                              this.reason_ = input.readStringRequireUtf8();
                              this.bitField0_ |= 16;
                              break;
                           case 50:
                              MapEntry<String, Integer> commentCounts = (MapEntry)input.readMessage(
                                 Impression.ChangeChannel.CommentCountsEntryHolder.defaultEntry.getParserForType(), extensionRegistry
                              );
                              this.internalGetMutableCommentCounts().getMutableMap().put(commentCounts.getKey(), commentCounts.getValue());
                              this.bitField0_ |= 32;
                              break;
                           case 58:
                              MapEntry<String, Integer> thumbUpCounts = (MapEntry)input.readMessage(
                                 Impression.ChangeChannel.ThumbUpCountsEntryHolder.defaultEntry.getParserForType(), extensionRegistry
                              );
                              this.internalGetMutableThumbUpCounts().getMutableMap().put(thumbUpCounts.getKey(), thumbUpCounts.getValue());
                              this.bitField0_ |= 64;
                              break;
                           case 66:
                              MapEntry<String, Integer> thumbDownCounts = (MapEntry)input.readMessage(
                                 Impression.ChangeChannel.ThumbDownCountsEntryHolder.defaultEntry.getParserForType(), extensionRegistry
                              );
                              this.internalGetMutableThumbDownCounts().getMutableMap().put(thumbDownCounts.getKey(), thumbDownCounts.getValue());
                              this.bitField0_ |= 128;
                              break;
                           case 74:
                              MapEntry<String, String> breakRoomPostIds = (MapEntry)input.readMessage(
                                 Impression.ChangeChannel.BreakRoomPostIdsEntryHolder.defaultEntry.getParserForType(), extensionRegistry
                              );
                              this.internalGetMutableBreakRoomPostIds().getMutableMap().put(breakRoomPostIds.getKey(), breakRoomPostIds.getValue());
                              this.bitField0_ |= 256;
                              break;
                           case 82:
                              MapEntry<String, Boolean> commentFeed = (MapEntry)input.readMessage(
                                 Impression.ChangeChannel.CommentFeedEntryHolder.defaultEntry.getParserForType(), extensionRegistry
                              );
                              this.internalGetMutableCommentFeed().getMutableMap().put(commentFeed.getKey(), commentFeed.getValue());
                              this.bitField0_ |= 512;
                              break;
                           case 90:
                              this.actionSrc_ = input.readStringRequireUtf8();
                              this.bitField0_ |= 1024;
                              break;
                           default:
                              if (!this.parseUnknownField(input, extensionRegistry, tag)) {
                                 done = true;
                              }
                        }
                     } catch (InvalidProtocolBufferException e) {
                        throw e.unwrapIOException();
                     }
                  }
               } finally {
                  this.onChanged();
               }

               return this;
            }
         }

         private void ensureCheckedViewIsMutable() {
            if ((this.bitField0_ & 1) == 0) {
               this.checkedView_ = new ArrayList(this.checkedView_);
               this.bitField0_ |= 1;
            }
         }

         @Override
         public List<Impression.CheckedView> getCheckedViewList() {
            return this.checkedViewBuilder_ == null ? Collections.unmodifiableList(this.checkedView_) : this.checkedViewBuilder_.getMessageList();
         }

         @Override
         public int getCheckedViewCount() {
            return this.checkedViewBuilder_ == null ? this.checkedView_.size() : this.checkedViewBuilder_.getCount();
         }

         @Override
         public Impression.CheckedView getCheckedView(int index) {
            return this.checkedViewBuilder_ == null ? this.checkedView_.get(index) : this.checkedViewBuilder_.getMessage(index);
         }

         public Impression.ChangeChannel.Builder setCheckedView(int index, Impression.CheckedView value) {
            if (this.checkedViewBuilder_ == null) {
               if (value == null) {
                  return this;
               }

               this.ensureCheckedViewIsMutable();
               this.checkedView_.set(index, value);
               this.onChanged();
            } else {
               this.checkedViewBuilder_.setMessage(index, value);
            }

            return this;
         }

         public Impression.ChangeChannel.Builder setCheckedView(int index, Impression.CheckedView.Builder builderForValue) {
            if (this.checkedViewBuilder_ == null) {
               this.ensureCheckedViewIsMutable();
               this.checkedView_.set(index, builderForValue.build());
               this.onChanged();
            } else {
               this.checkedViewBuilder_.setMessage(index, builderForValue.build());
            }

            return this;
         }

         public Impression.ChangeChannel.Builder addCheckedView(Impression.CheckedView value) {
            if (this.checkedViewBuilder_ == null) {
               if (value == null) {
                  return this;
               }

               this.ensureCheckedViewIsMutable();
               this.checkedView_.add(value);
               this.onChanged();
            } else {
               this.checkedViewBuilder_.addMessage(value);
            }

            return this;
         }

         public Impression.ChangeChannel.Builder addCheckedView(int index, Impression.CheckedView value) {
            if (this.checkedViewBuilder_ == null) {
               if (value == null) {
                  return this;
               }

               this.ensureCheckedViewIsMutable();
               this.checkedView_.add(index, value);
               this.onChanged();
            } else {
               this.checkedViewBuilder_.addMessage(index, value);
            }

            return this;
         }

         public Impression.ChangeChannel.Builder addCheckedView(Impression.CheckedView.Builder builderForValue) {
            if (this.checkedViewBuilder_ == null) {
               this.ensureCheckedViewIsMutable();
               this.checkedView_.add(builderForValue.build());
               this.onChanged();
            } else {
               this.checkedViewBuilder_.addMessage(builderForValue.build());
            }

            return this;
         }

         public Impression.ChangeChannel.Builder addCheckedView(int index, Impression.CheckedView.Builder builderForValue) {
            if (this.checkedViewBuilder_ == null) {
               this.ensureCheckedViewIsMutable();
               this.checkedView_.add(index, builderForValue.build());
               this.onChanged();
            } else {
               this.checkedViewBuilder_.addMessage(index, builderForValue.build());
            }

            return this;
         }

         public Impression.ChangeChannel.Builder addAllCheckedView(Iterable<? extends Impression.CheckedView> values) {
            if (this.checkedViewBuilder_ == null) {
               this.ensureCheckedViewIsMutable();
               addAll(values, this.checkedView_);
               this.onChanged();
            } else {
               this.checkedViewBuilder_.addAllMessages(values);
            }

            return this;
         }

         public Impression.ChangeChannel.Builder clearCheckedView() {
            if (this.checkedViewBuilder_ == null) {
               this.checkedView_ = Collections.emptyList();
               this.bitField0_ &= -2;
               this.onChanged();
            } else {
               this.checkedViewBuilder_.clear();
            }

            return this;
         }

         public Impression.ChangeChannel.Builder removeCheckedView(int index) {
            if (this.checkedViewBuilder_ == null) {
               this.ensureCheckedViewIsMutable();
               this.checkedView_.remove(index);
               this.onChanged();
            } else {
               this.checkedViewBuilder_.remove(index);
            }

            return this;
         }

         public Impression.CheckedView.Builder getCheckedViewBuilder(int index) {
            return (Impression.CheckedView.Builder)this.getCheckedViewFieldBuilder().getBuilder(index);
         }

         @Override
         public Impression.CheckedViewOrBuilder getCheckedViewOrBuilder(int index) {
            return (Impression.CheckedViewOrBuilder)(this.checkedViewBuilder_ == null
               ? this.checkedView_.get(index)
               : (Impression.CheckedViewOrBuilder)this.checkedViewBuilder_.getMessageOrBuilder(index));
         }

         @Override
         public List<? extends Impression.CheckedViewOrBuilder> getCheckedViewOrBuilderList() {
            return this.checkedViewBuilder_ != null
               ? this.checkedViewBuilder_.getMessageOrBuilderList()
               : Collections.unmodifiableList(this.checkedView_);
         }

         public Impression.CheckedView.Builder addCheckedViewBuilder() {
            return (Impression.CheckedView.Builder)this.getCheckedViewFieldBuilder().addBuilder(Impression.CheckedView.getDefaultInstance());
         }

         public Impression.CheckedView.Builder addCheckedViewBuilder(int index) {
            return (Impression.CheckedView.Builder)this.getCheckedViewFieldBuilder().addBuilder(index, Impression.CheckedView.getDefaultInstance());
         }

         public List<Impression.CheckedView.Builder> getCheckedViewBuilderList() {
            return this.getCheckedViewFieldBuilder().getBuilderList();
         }

         private RepeatedFieldBuilder<Impression.CheckedView, Impression.CheckedView.Builder, Impression.CheckedViewOrBuilder> getCheckedViewFieldBuilder() {
            if (this.checkedViewBuilder_ == null) {
               this.checkedViewBuilder_ = new RepeatedFieldBuilder<>(
                  this.checkedView_, (this.bitField0_ & 1) != 0, this.getParentForChildren(), this.isClean()
               );
               this.checkedView_ = null;
            }

            return this.checkedViewBuilder_;
         }

         private void ensureShowTimeIsMutable() {
            if ((this.bitField0_ & 2) == 0) {
               this.showTime_ = new ArrayList(this.showTime_);
               this.bitField0_ |= 2;
            }
         }

         @Override
         public List<Impression.ShowTime> getShowTimeList() {
            return this.showTimeBuilder_ == null ? Collections.unmodifiableList(this.showTime_) : this.showTimeBuilder_.getMessageList();
         }

         @Override
         public int getShowTimeCount() {
            return this.showTimeBuilder_ == null ? this.showTime_.size() : this.showTimeBuilder_.getCount();
         }

         @Override
         public Impression.ShowTime getShowTime(int index) {
            return this.showTimeBuilder_ == null ? this.showTime_.get(index) : this.showTimeBuilder_.getMessage(index);
         }

         public Impression.ChangeChannel.Builder setShowTime(int index, Impression.ShowTime value) {
            if (this.showTimeBuilder_ == null) {
               if (value == null) {
                  return this;
               }

               this.ensureShowTimeIsMutable();
               this.showTime_.set(index, value);
               this.onChanged();
            } else {
               this.showTimeBuilder_.setMessage(index, value);
            }

            return this;
         }

         public Impression.ChangeChannel.Builder setShowTime(int index, Impression.ShowTime.Builder builderForValue) {
            if (this.showTimeBuilder_ == null) {
               this.ensureShowTimeIsMutable();
               this.showTime_.set(index, builderForValue.build());
               this.onChanged();
            } else {
               this.showTimeBuilder_.setMessage(index, builderForValue.build());
            }

            return this;
         }

         public Impression.ChangeChannel.Builder addShowTime(Impression.ShowTime value) {
            if (this.showTimeBuilder_ == null) {
               if (value == null) {
                  return this;
               }

               this.ensureShowTimeIsMutable();
               this.showTime_.add(value);
               this.onChanged();
            } else {
               this.showTimeBuilder_.addMessage(value);
            }

            return this;
         }

         public Impression.ChangeChannel.Builder addShowTime(int index, Impression.ShowTime value) {
            if (this.showTimeBuilder_ == null) {
               if (value == null) {
                  return this;
               }

               this.ensureShowTimeIsMutable();
               this.showTime_.add(index, value);
               this.onChanged();
            } else {
               this.showTimeBuilder_.addMessage(index, value);
            }

            return this;
         }

         public Impression.ChangeChannel.Builder addShowTime(Impression.ShowTime.Builder builderForValue) {
            if (this.showTimeBuilder_ == null) {
               this.ensureShowTimeIsMutable();
               this.showTime_.add(builderForValue.build());
               this.onChanged();
            } else {
               this.showTimeBuilder_.addMessage(builderForValue.build());
            }

            return this;
         }

         public Impression.ChangeChannel.Builder addShowTime(int index, Impression.ShowTime.Builder builderForValue) {
            if (this.showTimeBuilder_ == null) {
               this.ensureShowTimeIsMutable();
               this.showTime_.add(index, builderForValue.build());
               this.onChanged();
            } else {
               this.showTimeBuilder_.addMessage(index, builderForValue.build());
            }

            return this;
         }

         public Impression.ChangeChannel.Builder addAllShowTime(Iterable<? extends Impression.ShowTime> values) {
            if (this.showTimeBuilder_ == null) {
               this.ensureShowTimeIsMutable();
               addAll(values, this.showTime_);
               this.onChanged();
            } else {
               this.showTimeBuilder_.addAllMessages(values);
            }

            return this;
         }

         public Impression.ChangeChannel.Builder clearShowTime() {
            if (this.showTimeBuilder_ == null) {
               this.showTime_ = Collections.emptyList();
               this.bitField0_ &= -3;
               this.onChanged();
            } else {
               this.showTimeBuilder_.clear();
            }

            return this;
         }

         public Impression.ChangeChannel.Builder removeShowTime(int index) {
            if (this.showTimeBuilder_ == null) {
               this.ensureShowTimeIsMutable();
               this.showTime_.remove(index);
               this.onChanged();
            } else {
               this.showTimeBuilder_.remove(index);
            }

            return this;
         }

         public Impression.ShowTime.Builder getShowTimeBuilder(int index) {
            return (Impression.ShowTime.Builder)this.getShowTimeFieldBuilder().getBuilder(index);
         }

         @Override
         public Impression.ShowTimeOrBuilder getShowTimeOrBuilder(int index) {
            return (Impression.ShowTimeOrBuilder)(this.showTimeBuilder_ == null
               ? this.showTime_.get(index)
               : (Impression.ShowTimeOrBuilder)this.showTimeBuilder_.getMessageOrBuilder(index));
         }

         @Override
         public List<? extends Impression.ShowTimeOrBuilder> getShowTimeOrBuilderList() {
            return this.showTimeBuilder_ != null ? this.showTimeBuilder_.getMessageOrBuilderList() : Collections.unmodifiableList(this.showTime_);
         }

         public Impression.ShowTime.Builder addShowTimeBuilder() {
            return (Impression.ShowTime.Builder)this.getShowTimeFieldBuilder().addBuilder(Impression.ShowTime.getDefaultInstance());
         }

         public Impression.ShowTime.Builder addShowTimeBuilder(int index) {
            return (Impression.ShowTime.Builder)this.getShowTimeFieldBuilder().addBuilder(index, Impression.ShowTime.getDefaultInstance());
         }

         public List<Impression.ShowTime.Builder> getShowTimeBuilderList() {
            return this.getShowTimeFieldBuilder().getBuilderList();
         }

         private RepeatedFieldBuilder<Impression.ShowTime, Impression.ShowTime.Builder, Impression.ShowTimeOrBuilder> getShowTimeFieldBuilder() {
            if (this.showTimeBuilder_ == null) {
               this.showTimeBuilder_ = new RepeatedFieldBuilder<>(
                  this.showTime_, (this.bitField0_ & 2) != 0, this.getParentForChildren(), this.isClean()
               );
               this.showTime_ = null;
            }

            return this.showTimeBuilder_;
         }

         @Override
         public String getSrcChannelid() {
            Object ref = this.srcChannelid_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               this.srcChannelid_ = s;
               return s;
            } else {
               return (String)ref;
            }
         }

         @Override
         public ByteString getSrcChannelidBytes() {
            Object ref = this.srcChannelid_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.srcChannelid_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         public Impression.ChangeChannel.Builder setSrcChannelid(String value) {
            if (value == null) {
               return this;
            } else {
               this.srcChannelid_ = value;
               this.bitField0_ |= 4;
               this.onChanged();
               return this;
            }
         }

         public Impression.ChangeChannel.Builder clearSrcChannelid() {
            this.srcChannelid_ = Impression.ChangeChannel.getDefaultInstance().getSrcChannelid();
            this.bitField0_ &= -5;
            this.onChanged();
            return this;
         }

         public Impression.ChangeChannel.Builder setSrcChannelidBytes(ByteString value) {
            if (value == null) {
               return this;
            } else {
               checkByteStringIsUtf8(value);
               this.srcChannelid_ = value;
               this.bitField0_ |= 4;
               this.onChanged();
               return this;
            }
         }

         @Override
         public String getSrcChannelName() {
            Object ref = this.srcChannelName_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               this.srcChannelName_ = s;
               return s;
            } else {
               return (String)ref;
            }
         }

         @Override
         public ByteString getSrcChannelNameBytes() {
            Object ref = this.srcChannelName_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.srcChannelName_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         public Impression.ChangeChannel.Builder setSrcChannelName(String value) {
            if (value == null) {
               return this;
            } else {
               this.srcChannelName_ = value;
               this.bitField0_ |= 8;
               this.onChanged();
               return this;
            }
         }

         public Impression.ChangeChannel.Builder clearSrcChannelName() {
            this.srcChannelName_ = Impression.ChangeChannel.getDefaultInstance().getSrcChannelName();
            this.bitField0_ &= -9;
            this.onChanged();
            return this;
         }

         public Impression.ChangeChannel.Builder setSrcChannelNameBytes(ByteString value) {
            if (value == null) {
               return this;
            } else {
               checkByteStringIsUtf8(value);
               this.srcChannelName_ = value;
               this.bitField0_ |= 8;
               this.onChanged();
               return this;
            }
         }

         @Override
         public String getReason() {
            Object ref = this.reason_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               this.reason_ = s;
               return s;
            } else {
               return (String)ref;
            }
         }

         @Override
         public ByteString getReasonBytes() {
            Object ref = this.reason_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.reason_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         public Impression.ChangeChannel.Builder setReason(String value) {
            if (value == null) {
               return this;
            } else {
               this.reason_ = value;
               this.bitField0_ |= 16;
               this.onChanged();
               return this;
            }
         }

         public Impression.ChangeChannel.Builder clearReason() {
            this.reason_ = Impression.ChangeChannel.getDefaultInstance().getReason();
            this.bitField0_ &= -17;
            this.onChanged();
            return this;
         }

         public Impression.ChangeChannel.Builder setReasonBytes(ByteString value) {
            if (value == null) {
               return this;
            } else {
               checkByteStringIsUtf8(value);
               this.reason_ = value;
               this.bitField0_ |= 16;
               this.onChanged();
               return this;
            }
         }

         private MapField<String, Integer> internalGetCommentCounts() {
            return this.commentCounts_ == null
               ? MapField.emptyMapField(Impression.ChangeChannel.CommentCountsEntryHolder.defaultEntry)
               : this.commentCounts_;
         }

         private MapField<String, Integer> internalGetMutableCommentCounts() {
            if (this.commentCounts_ == null) {
               this.commentCounts_ = MapField.newMapField(Impression.ChangeChannel.CommentCountsEntryHolder.defaultEntry);
            }

            if (!this.commentCounts_.isMutable()) {
               this.commentCounts_ = this.commentCounts_.copy();
            }

            this.bitField0_ |= 32;
            this.onChanged();
            return this.commentCounts_;
         }

         public int getCommentCountsCount() {
            return this.internalGetCommentCounts().getMap().size();
         }

         @Override
         public boolean containsCommentCounts(String key) {
            if (key == null) {
               throw new NullPointerException("map key");
            } else {
               return this.internalGetCommentCounts().getMap().containsKey(key);
            }
         }

         @Deprecated
         @Override
         public Map<String, Integer> getCommentCounts() {
            return this.getCommentCountsMap();
         }

         @Override
         public Map<String, Integer> getCommentCountsMap() {
            return this.internalGetCommentCounts().getMap();
         }

         @Override
         public int getCommentCountsOrDefault(String key, int defaultValue) {
            if (key == null) {
               throw new NullPointerException("map key");
            } else {
               Map<String, Integer> map = this.internalGetCommentCounts().getMap();
               return map.containsKey(key) ? (Integer)map.get(key) : defaultValue;
            }
         }

         @Override
         public int getCommentCountsOrThrow(String key) {
            if (key == null) {
               throw new NullPointerException("map key");
            } else {
               Map<String, Integer> map = this.internalGetCommentCounts().getMap();
               if (map.containsKey(key)) {
                  return map.get(key);
               } else {
                  throw new IllegalArgumentException();
               }
            }
         }

         public Impression.ChangeChannel.Builder clearCommentCounts() {
            this.bitField0_ &= -33;
            this.internalGetMutableCommentCounts().getMutableMap().clear();
            return this;
         }

         public Impression.ChangeChannel.Builder removeCommentCounts(String key) {
            if (key == null) {
               throw new NullPointerException("map key");
            } else {
               this.internalGetMutableCommentCounts().getMutableMap().remove(key);
               return this;
            }
         }

         @Deprecated
         public Map<String, Integer> getMutableCommentCounts() {
            this.bitField0_ |= 32;
            return this.internalGetMutableCommentCounts().getMutableMap();
         }

         public Impression.ChangeChannel.Builder putCommentCounts(String key, int value) {
            if (key == null) {
               throw new NullPointerException("map key");
            } else {
               this.internalGetMutableCommentCounts().getMutableMap().put(key, value);
               this.bitField0_ |= 32;
               return this;
            }
         }

         public Impression.ChangeChannel.Builder putAllCommentCounts(Map<String, Integer> values) {
            this.internalGetMutableCommentCounts().getMutableMap().putAll(values);
            this.bitField0_ |= 32;
            return this;
         }

         private MapField<String, Integer> internalGetThumbUpCounts() {
            return this.thumbUpCounts_ == null
               ? MapField.emptyMapField(Impression.ChangeChannel.ThumbUpCountsEntryHolder.defaultEntry)
               : this.thumbUpCounts_;
         }

         private MapField<String, Integer> internalGetMutableThumbUpCounts() {
            if (this.thumbUpCounts_ == null) {
               this.thumbUpCounts_ = MapField.newMapField(Impression.ChangeChannel.ThumbUpCountsEntryHolder.defaultEntry);
            }

            if (!this.thumbUpCounts_.isMutable()) {
               this.thumbUpCounts_ = this.thumbUpCounts_.copy();
            }

            this.bitField0_ |= 64;
            this.onChanged();
            return this.thumbUpCounts_;
         }

         public int getThumbUpCountsCount() {
            return this.internalGetThumbUpCounts().getMap().size();
         }

         @Override
         public boolean containsThumbUpCounts(String key) {
            if (key == null) {
               throw new NullPointerException("map key");
            } else {
               return this.internalGetThumbUpCounts().getMap().containsKey(key);
            }
         }

         @Deprecated
         @Override
         public Map<String, Integer> getThumbUpCounts() {
            return this.getThumbUpCountsMap();
         }

         @Override
         public Map<String, Integer> getThumbUpCountsMap() {
            return this.internalGetThumbUpCounts().getMap();
         }

         @Override
         public int getThumbUpCountsOrDefault(String key, int defaultValue) {
            if (key == null) {
               throw new NullPointerException("map key");
            } else {
               Map<String, Integer> map = this.internalGetThumbUpCounts().getMap();
               return map.containsKey(key) ? (Integer)map.get(key) : defaultValue;
            }
         }

         @Override
         public int getThumbUpCountsOrThrow(String key) {
            if (key == null) {
               throw new NullPointerException("map key");
            } else {
               Map<String, Integer> map = this.internalGetThumbUpCounts().getMap();
               if (map.containsKey(key)) {
                  return map.get(key);
               } else {
                  throw new IllegalArgumentException();
               }
            }
         }

         public Impression.ChangeChannel.Builder clearThumbUpCounts() {
            this.bitField0_ &= -65;
            this.internalGetMutableThumbUpCounts().getMutableMap().clear();
            return this;
         }

         public Impression.ChangeChannel.Builder removeThumbUpCounts(String key) {
            if (key == null) {
               throw new NullPointerException("map key");
            } else {
               this.internalGetMutableThumbUpCounts().getMutableMap().remove(key);
               return this;
            }
         }

         @Deprecated
         public Map<String, Integer> getMutableThumbUpCounts() {
            this.bitField0_ |= 64;
            return this.internalGetMutableThumbUpCounts().getMutableMap();
         }

         public Impression.ChangeChannel.Builder putThumbUpCounts(String key, int value) {
            if (key == null) {
               throw new NullPointerException("map key");
            } else {
               this.internalGetMutableThumbUpCounts().getMutableMap().put(key, value);
               this.bitField0_ |= 64;
               return this;
            }
         }

         public Impression.ChangeChannel.Builder putAllThumbUpCounts(Map<String, Integer> values) {
            this.internalGetMutableThumbUpCounts().getMutableMap().putAll(values);
            this.bitField0_ |= 64;
            return this;
         }

         private MapField<String, Integer> internalGetThumbDownCounts() {
            return this.thumbDownCounts_ == null
               ? MapField.emptyMapField(Impression.ChangeChannel.ThumbDownCountsEntryHolder.defaultEntry)
               : this.thumbDownCounts_;
         }

         private MapField<String, Integer> internalGetMutableThumbDownCounts() {
            if (this.thumbDownCounts_ == null) {
               this.thumbDownCounts_ = MapField.newMapField(Impression.ChangeChannel.ThumbDownCountsEntryHolder.defaultEntry);
            }

            if (!this.thumbDownCounts_.isMutable()) {
               this.thumbDownCounts_ = this.thumbDownCounts_.copy();
            }

            this.bitField0_ |= 128;
            this.onChanged();
            return this.thumbDownCounts_;
         }

         public int getThumbDownCountsCount() {
            return this.internalGetThumbDownCounts().getMap().size();
         }

         @Override
         public boolean containsThumbDownCounts(String key) {
            if (key == null) {
               throw new NullPointerException("map key");
            } else {
               return this.internalGetThumbDownCounts().getMap().containsKey(key);
            }
         }

         @Deprecated
         @Override
         public Map<String, Integer> getThumbDownCounts() {
            return this.getThumbDownCountsMap();
         }

         @Override
         public Map<String, Integer> getThumbDownCountsMap() {
            return this.internalGetThumbDownCounts().getMap();
         }

         @Override
         public int getThumbDownCountsOrDefault(String key, int defaultValue) {
            if (key == null) {
               throw new NullPointerException("map key");
            } else {
               Map<String, Integer> map = this.internalGetThumbDownCounts().getMap();
               return map.containsKey(key) ? (Integer)map.get(key) : defaultValue;
            }
         }

         @Override
         public int getThumbDownCountsOrThrow(String key) {
            if (key == null) {
               throw new NullPointerException("map key");
            } else {
               Map<String, Integer> map = this.internalGetThumbDownCounts().getMap();
               if (map.containsKey(key)) {
                  return map.get(key);
               } else {
                  throw new IllegalArgumentException();
               }
            }
         }

         public Impression.ChangeChannel.Builder clearThumbDownCounts() {
            this.bitField0_ &= -129;
            this.internalGetMutableThumbDownCounts().getMutableMap().clear();
            return this;
         }

         public Impression.ChangeChannel.Builder removeThumbDownCounts(String key) {
            if (key == null) {
               throw new NullPointerException("map key");
            } else {
               this.internalGetMutableThumbDownCounts().getMutableMap().remove(key);
               return this;
            }
         }

         @Deprecated
         public Map<String, Integer> getMutableThumbDownCounts() {
            this.bitField0_ |= 128;
            return this.internalGetMutableThumbDownCounts().getMutableMap();
         }

         public Impression.ChangeChannel.Builder putThumbDownCounts(String key, int value) {
            if (key == null) {
               throw new NullPointerException("map key");
            } else {
               this.internalGetMutableThumbDownCounts().getMutableMap().put(key, value);
               this.bitField0_ |= 128;
               return this;
            }
         }

         public Impression.ChangeChannel.Builder putAllThumbDownCounts(Map<String, Integer> values) {
            this.internalGetMutableThumbDownCounts().getMutableMap().putAll(values);
            this.bitField0_ |= 128;
            return this;
         }

         private MapField<String, String> internalGetBreakRoomPostIds() {
            return this.breakRoomPostIds_ == null
               ? MapField.emptyMapField(Impression.ChangeChannel.BreakRoomPostIdsEntryHolder.defaultEntry)
               : this.breakRoomPostIds_;
         }

         private MapField<String, String> internalGetMutableBreakRoomPostIds() {
            if (this.breakRoomPostIds_ == null) {
               this.breakRoomPostIds_ = MapField.newMapField(Impression.ChangeChannel.BreakRoomPostIdsEntryHolder.defaultEntry);
            }

            if (!this.breakRoomPostIds_.isMutable()) {
               this.breakRoomPostIds_ = this.breakRoomPostIds_.copy();
            }

            this.bitField0_ |= 256;
            this.onChanged();
            return this.breakRoomPostIds_;
         }

         public int getBreakRoomPostIdsCount() {
            return this.internalGetBreakRoomPostIds().getMap().size();
         }

         @Override
         public boolean containsBreakRoomPostIds(String key) {
            if (key == null) {
               throw new NullPointerException("map key");
            } else {
               return this.internalGetBreakRoomPostIds().getMap().containsKey(key);
            }
         }

         @Deprecated
         @Override
         public Map<String, String> getBreakRoomPostIds() {
            return this.getBreakRoomPostIdsMap();
         }

         @Override
         public Map<String, String> getBreakRoomPostIdsMap() {
            return this.internalGetBreakRoomPostIds().getMap();
         }

         @Override
         public String getBreakRoomPostIdsOrDefault(String key, String defaultValue) {
            if (key == null) {
               throw new NullPointerException("map key");
            } else {
               Map<String, String> map = this.internalGetBreakRoomPostIds().getMap();
               return map.containsKey(key) ? (String)map.get(key) : defaultValue;
            }
         }

         @Override
         public String getBreakRoomPostIdsOrThrow(String key) {
            if (key == null) {
               throw new NullPointerException("map key");
            } else {
               Map<String, String> map = this.internalGetBreakRoomPostIds().getMap();
               if (map.containsKey(key)) {
                  return (String)map.get(key);
               } else {
                  throw new IllegalArgumentException();
               }
            }
         }

         public Impression.ChangeChannel.Builder clearBreakRoomPostIds() {
            this.bitField0_ &= -257;
            this.internalGetMutableBreakRoomPostIds().getMutableMap().clear();
            return this;
         }

         public Impression.ChangeChannel.Builder removeBreakRoomPostIds(String key) {
            if (key == null) {
               throw new NullPointerException("map key");
            } else {
               this.internalGetMutableBreakRoomPostIds().getMutableMap().remove(key);
               return this;
            }
         }

         @Deprecated
         public Map<String, String> getMutableBreakRoomPostIds() {
            this.bitField0_ |= 256;
            return this.internalGetMutableBreakRoomPostIds().getMutableMap();
         }

         public Impression.ChangeChannel.Builder putBreakRoomPostIds(String key, String value) {
            if (key == null) {
               throw new NullPointerException("map key");
            } else if (value == null) {
               throw new NullPointerException("map value");
            } else {
               this.internalGetMutableBreakRoomPostIds().getMutableMap().put(key, value);
               this.bitField0_ |= 256;
               return this;
            }
         }

         public Impression.ChangeChannel.Builder putAllBreakRoomPostIds(Map<String, String> values) {
            this.internalGetMutableBreakRoomPostIds().getMutableMap().putAll(values);
            this.bitField0_ |= 256;
            return this;
         }

         private MapField<String, Boolean> internalGetCommentFeed() {
            return this.commentFeed_ == null
               ? MapField.emptyMapField(Impression.ChangeChannel.CommentFeedEntryHolder.defaultEntry)
               : this.commentFeed_;
         }

         private MapField<String, Boolean> internalGetMutableCommentFeed() {
            if (this.commentFeed_ == null) {
               this.commentFeed_ = MapField.newMapField(Impression.ChangeChannel.CommentFeedEntryHolder.defaultEntry);
            }

            if (!this.commentFeed_.isMutable()) {
               this.commentFeed_ = this.commentFeed_.copy();
            }

            this.bitField0_ |= 512;
            this.onChanged();
            return this.commentFeed_;
         }

         public int getCommentFeedCount() {
            return this.internalGetCommentFeed().getMap().size();
         }

         @Override
         public boolean containsCommentFeed(String key) {
            if (key == null) {
               throw new NullPointerException("map key");
            } else {
               return this.internalGetCommentFeed().getMap().containsKey(key);
            }
         }

         @Deprecated
         @Override
         public Map<String, Boolean> getCommentFeed() {
            return this.getCommentFeedMap();
         }

         @Override
         public Map<String, Boolean> getCommentFeedMap() {
            return this.internalGetCommentFeed().getMap();
         }

         @Override
         public boolean getCommentFeedOrDefault(String key, boolean defaultValue) {
            if (key == null) {
               throw new NullPointerException("map key");
            } else {
               Map<String, Boolean> map = this.internalGetCommentFeed().getMap();
               return map.containsKey(key) ? (Boolean)map.get(key) : defaultValue;
            }
         }

         @Override
         public boolean getCommentFeedOrThrow(String key) {
            if (key == null) {
               throw new NullPointerException("map key");
            } else {
               Map<String, Boolean> map = this.internalGetCommentFeed().getMap();
               if (map.containsKey(key)) {
                  return map.get(key);
               } else {
                  throw new IllegalArgumentException();
               }
            }
         }

         public Impression.ChangeChannel.Builder clearCommentFeed() {
            this.bitField0_ &= -513;
            this.internalGetMutableCommentFeed().getMutableMap().clear();
            return this;
         }

         public Impression.ChangeChannel.Builder removeCommentFeed(String key) {
            if (key == null) {
               throw new NullPointerException("map key");
            } else {
               this.internalGetMutableCommentFeed().getMutableMap().remove(key);
               return this;
            }
         }

         @Deprecated
         public Map<String, Boolean> getMutableCommentFeed() {
            this.bitField0_ |= 512;
            return this.internalGetMutableCommentFeed().getMutableMap();
         }

         public Impression.ChangeChannel.Builder putCommentFeed(String key, boolean value) {
            if (key == null) {
               throw new NullPointerException("map key");
            } else {
               this.internalGetMutableCommentFeed().getMutableMap().put(key, value);
               this.bitField0_ |= 512;
               return this;
            }
         }

         public Impression.ChangeChannel.Builder putAllCommentFeed(Map<String, Boolean> values) {
            this.internalGetMutableCommentFeed().getMutableMap().putAll(values);
            this.bitField0_ |= 512;
            return this;
         }

         @Override
         public String getActionSrc() {
            Object ref = this.actionSrc_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               this.actionSrc_ = s;
               return s;
            } else {
               return (String)ref;
            }
         }

         @Override
         public ByteString getActionSrcBytes() {
            Object ref = this.actionSrc_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.actionSrc_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         public Impression.ChangeChannel.Builder setActionSrc(String value) {
            if (value == null) {
               return this;
            } else {
               this.actionSrc_ = value;
               this.bitField0_ |= 1024;
               this.onChanged();
               return this;
            }
         }

         public Impression.ChangeChannel.Builder clearActionSrc() {
            this.actionSrc_ = Impression.ChangeChannel.getDefaultInstance().getActionSrc();
            this.bitField0_ &= -1025;
            this.onChanged();
            return this;
         }

         public Impression.ChangeChannel.Builder setActionSrcBytes(ByteString value) {
            if (value == null) {
               return this;
            } else {
               checkByteStringIsUtf8(value);
               this.actionSrc_ = value;
               this.bitField0_ |= 1024;
               this.onChanged();
               return this;
            }
         }
      }

      public static final class BreakRoomPostIdsEntryHolder {
         public static final MapEntry<String, String> defaultEntry = MapEntry.newDefaultInstance(
            Impression.internal_static_com_renteto_schema_clientlog_news_ChangeChannel_BreakRoomPostIdsEntry_descriptor,
            WireFormat.FieldType.STRING,
            "",
            WireFormat.FieldType.STRING,
            ""
         );
      }

      public static final class CommentCountsEntryHolder {
         public static final MapEntry<String, Integer> defaultEntry = MapEntry.newDefaultInstance(
            Impression.internal_static_com_renteto_schema_clientlog_news_ChangeChannel_CommentCountsEntry_descriptor,
            WireFormat.FieldType.STRING,
            "",
            WireFormat.FieldType.INT32,
            0
         );
      }

      public static final class CommentFeedEntryHolder {
         public static final MapEntry<String, Boolean> defaultEntry = MapEntry.newDefaultInstance(
            Impression.internal_static_com_renteto_schema_clientlog_news_ChangeChannel_CommentFeedEntry_descriptor,
            WireFormat.FieldType.STRING,
            "",
            WireFormat.FieldType.BOOL,
            false
         );
      }

      public static final class ThumbDownCountsEntryHolder {
         public static final MapEntry<String, Integer> defaultEntry = MapEntry.newDefaultInstance(
            Impression.internal_static_com_renteto_schema_clientlog_news_ChangeChannel_ThumbDownCountsEntry_descriptor,
            WireFormat.FieldType.STRING,
            "",
            WireFormat.FieldType.INT32,
            0
         );
      }

      public static final class ThumbUpCountsEntryHolder {
         public static final MapEntry<String, Integer> defaultEntry = MapEntry.newDefaultInstance(
            Impression.internal_static_com_renteto_schema_clientlog_news_ChangeChannel_ThumbUpCountsEntry_descriptor,
            WireFormat.FieldType.STRING,
            "",
            WireFormat.FieldType.INT32,
            0
         );
      }
   }

   public interface ChangeChannelOrBuilder extends MessageOrBuilder {
      List<Impression.CheckedView> getCheckedViewList();

      Impression.CheckedView getCheckedView(int index);

      int getCheckedViewCount();

      List<? extends Impression.CheckedViewOrBuilder> getCheckedViewOrBuilderList();

      Impression.CheckedViewOrBuilder getCheckedViewOrBuilder(int index);

      List<Impression.ShowTime> getShowTimeList();

      Impression.ShowTime getShowTime(int index);

      int getShowTimeCount();

      List<? extends Impression.ShowTimeOrBuilder> getShowTimeOrBuilderList();

      Impression.ShowTimeOrBuilder getShowTimeOrBuilder(int index);

      String getSrcChannelid();

      ByteString getSrcChannelidBytes();

      String getSrcChannelName();

      ByteString getSrcChannelNameBytes();

      String getReason();

      ByteString getReasonBytes();

      int getCommentCountsCount();

      boolean containsCommentCounts(String key);

      @Deprecated
      Map<String, Integer> getCommentCounts();

      Map<String, Integer> getCommentCountsMap();

      int getCommentCountsOrDefault(String key, int defaultValue);

      int getCommentCountsOrThrow(String key);

      int getThumbUpCountsCount();

      boolean containsThumbUpCounts(String key);

      @Deprecated
      Map<String, Integer> getThumbUpCounts();

      Map<String, Integer> getThumbUpCountsMap();

      int getThumbUpCountsOrDefault(String key, int defaultValue);

      int getThumbUpCountsOrThrow(String key);

      int getThumbDownCountsCount();

      boolean containsThumbDownCounts(String key);

      @Deprecated
      Map<String, Integer> getThumbDownCounts();

      Map<String, Integer> getThumbDownCountsMap();

      int getThumbDownCountsOrDefault(String key, int defaultValue);

      int getThumbDownCountsOrThrow(String key);

      int getBreakRoomPostIdsCount();

      boolean containsBreakRoomPostIds(String key);

      @Deprecated
      Map<String, String> getBreakRoomPostIds();

      Map<String, String> getBreakRoomPostIdsMap();

      String getBreakRoomPostIdsOrDefault(String key, String defaultValue);

      String getBreakRoomPostIdsOrThrow(String key);

      int getCommentFeedCount();

      boolean containsCommentFeed(String key);

      @Deprecated
      Map<String, Boolean> getCommentFeed();

      Map<String, Boolean> getCommentFeedMap();

      boolean getCommentFeedOrDefault(String key, boolean defaultValue);

      boolean getCommentFeedOrThrow(String key);

      String getActionSrc();

      ByteString getActionSrcBytes();
   }
}
