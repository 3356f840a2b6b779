package clientlog.localevent;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RuntimeVersion;
import com.google.protobuf.UninitializedMessageException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ClickPopularEventOuterClass {
   public static final Descriptors.Descriptor DESCRIPTOR;
   public static final GeneratedMessage.FieldAccessorTable FIELD_ACCESSOR_TABLE;

   static {
      RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", ClickPopularEventOuterClass.class.getName());
      Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n$localevent/click_popular_event.proto\u0012\u0014clientlog.localevent\"\u0086\u0001\n\u0011ClickPopularEvent\u0012\u001b\n\bcityName\u0018\u0001 \u0001(\tR\tcity_name\u0012\u0017\n\u0006userId\u0018\u0002 \u0001(\tR\u0007user_id\u0012\u0019\n\u0007eventId\u0018\u0003 \u0001(\tR\bevent_id\u0012 \n\nrankInList\u0018\u0004 \u0001(\tR\frank_in_listb\u0006proto3"}, new Descriptors.FileDescriptor[0]);
      DESCRIPTOR = descriptor.getMessageTypes().get(0);
      FIELD_ACCESSOR_TABLE = new GeneratedMessage.FieldAccessorTable(DESCRIPTOR, new String[]{"CityName", "UserId", "EventId", "RankInList"});
      descriptor.resolveAllFeaturesImmutable();
   }

   public interface ClickPopularEventOrBuilder extends MessageOrBuilder {
      String getCityName();

      ByteString getCityNameBytes();

      String getEventId();

      ByteString getEventIdBytes();

      String getRankInList();

      ByteString getRankInListBytes();

      String getUserId();

      ByteString getUserIdBytes();
   }

   public static final class ClickPopularEvent extends GeneratedMessage implements ClickPopularEventOuterClass.ClickPopularEventOrBuilder {
      public static final int CITYNAME_FIELD_NUMBER = 1;
      private volatile Object cityName_;
      public static final int USERID_FIELD_NUMBER = 2;
      private volatile Object userId_;
      public static final int EVENTID_FIELD_NUMBER = 3;
      private volatile Object eventId_;
      public static final int RANKINLIST_FIELD_NUMBER = 4;
      private volatile Object rankInList_;
      private byte memoizedIsInitialized;
      private static final long serialVersionUID = 0L;
      private static final ClickPopularEvent DEFAULT_INSTANCE;
      private static final Parser<ClickPopularEvent> PARSER;

      private ClickPopularEvent(GeneratedMessage.Builder<?> builder) {
         super(builder);
         this.cityName_ = "";
         this.userId_ = "";
         this.eventId_ = "";
         this.rankInList_ = "";
         this.memoizedIsInitialized = -1;
      }

      private ClickPopularEvent() {
         this.cityName_ = "";
         this.userId_ = "";
         this.eventId_ = "";
         this.rankInList_ = "";
         this.memoizedIsInitialized = -1;
         this.cityName_ = "";
         this.userId_ = "";
         this.eventId_ = "";
         this.rankInList_ = "";
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return ClickPopularEventOuterClass.DESCRIPTOR;
      }

      public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
         return ClickPopularEventOuterClass.FIELD_ACCESSOR_TABLE.ensureFieldAccessorsInitialized(ClickPopularEventOuterClass.ClickPopularEvent.class, ClickPopularEventOuterClass.ClickPopularEvent.Builder.class);
      }

      public String getCityName() {
         Object ref = this.cityName_;
         if(ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.cityName_ = s;
            return s;
         }
      }

      public ByteString getCityNameBytes() {
         Object ref = this.cityName_;
         if(ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.cityName_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      public String getUserId() {
         Object ref = this.userId_;
         if(ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.userId_ = s;
            return s;
         }
      }

      public ByteString getUserIdBytes() {
         Object ref = this.userId_;
         if(ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.userId_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      public String getEventId() {
         Object ref = this.eventId_;
         if(ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.eventId_ = s;
            return s;
         }
      }

      public ByteString getEventIdBytes() {
         Object ref = this.eventId_;
         if(ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.eventId_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      public String getRankInList() {
         Object ref = this.rankInList_;
         if(ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.rankInList_ = s;
            return s;
         }
      }

      public ByteString getRankInListBytes() {
         Object ref = this.rankInList_;
         if(ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.rankInList_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      public final boolean isInitialized() {
         byte isInitialized = this.memoizedIsInitialized;
         if(isInitialized == 1) {
            return true;
         } else if(isInitialized == 0) {
            return false;
         } else {
            this.memoizedIsInitialized = 1;
            return true;
         }
      }

      public void writeTo(CodedOutputStream output) throws IOException {
         if(!GeneratedMessage.isStringEmpty(this.cityName_)) {
            GeneratedMessage.writeString(output, 1, this.cityName_);
         }

         if(!GeneratedMessage.isStringEmpty(this.userId_)) {
            GeneratedMessage.writeString(output, 2, this.userId_);
         }

         if(!GeneratedMessage.isStringEmpty(this.eventId_)) {
            GeneratedMessage.writeString(output, 3, this.eventId_);
         }

         if(!GeneratedMessage.isStringEmpty(this.rankInList_)) {
            GeneratedMessage.writeString(output, 4, this.rankInList_);
         }

         this.getUnknownFields().writeTo(output);
      }

      public int getSerializedSize() {
         int size = this.memoizedSize;
         if(size != -1) {
            return size;
         } else {
            size = 0;
            if(!GeneratedMessage.isStringEmpty(this.cityName_)) {
               size += GeneratedMessage.computeStringSize(1, this.cityName_);
            }

            if(!GeneratedMessage.isStringEmpty(this.userId_)) {
               size += GeneratedMessage.computeStringSize(2, this.userId_);
            }

            if(!GeneratedMessage.isStringEmpty(this.eventId_)) {
               size += GeneratedMessage.computeStringSize(3, this.eventId_);
            }

            if(!GeneratedMessage.isStringEmpty(this.rankInList_)) {
               size += GeneratedMessage.computeStringSize(4, this.rankInList_);
            }

            size += this.getUnknownFields().getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      public boolean equals(Object obj) {
         if(obj == this) {
            return true;
         } else if(!(obj instanceof ClickPopularEventOuterClass.ClickPopularEvent)) {
            return super.equals(obj);
         } else {
            ClickPopularEventOuterClass.ClickPopularEvent other = (ClickPopularEventOuterClass.ClickPopularEvent)obj;
            if(!this.getCityName().equals(other.getCityName())) {
               return false;
            } else if(!this.getUserId().equals(other.getUserId())) {
               return false;
            } else if(!this.getEventId().equals(other.getEventId())) {
               return false;
            } else if(!this.getRankInList().equals(other.getRankInList())) {
               return false;
            } else if(!this.getUnknownFields().equals(other.getUnknownFields())) {
               return false;
            } else {
               return true;
            }
         }
      }

      public int hashCode() {
         int h = this.memoizedHashCode;
         if(h != 0) {
            return h;
         } else {
            h = 41;
            h = 19 * h + getDescriptor().hashCode();
            h = 37 * h + 1;
            h = 53 * h + this.getCityName().hashCode();
            h = 37 * h + 2;
            h = 53 * h + this.getUserId().hashCode();
            h = 37 * h + 3;
            h = 53 * h + this.getEventId().hashCode();
            h = 37 * h + 4;
            h = 53 * h + this.getRankInList().hashCode();
            h = 29 * h + this.getUnknownFields().hashCode();
            this.memoizedHashCode = h;
            return h;
         }
      }

      public static ClickPopularEventOuterClass.ClickPopularEvent parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return (ClickPopularEventOuterClass.ClickPopularEvent)PARSER.parseFrom(data);
      }

      public static ClickPopularEventOuterClass.ClickPopularEvent parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (ClickPopularEventOuterClass.ClickPopularEvent)PARSER.parseFrom(data, extensionRegistry);
      }

      public static ClickPopularEventOuterClass.ClickPopularEvent parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return (ClickPopularEventOuterClass.ClickPopularEvent)PARSER.parseFrom(data);
      }

      public static ClickPopularEventOuterClass.ClickPopularEvent parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (ClickPopularEventOuterClass.ClickPopularEvent)PARSER.parseFrom(data, extensionRegistry);
      }

      public static ClickPopularEventOuterClass.ClickPopularEvent parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return (ClickPopularEventOuterClass.ClickPopularEvent)PARSER.parseFrom(data);
      }

      public static ClickPopularEventOuterClass.ClickPopularEvent parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (ClickPopularEventOuterClass.ClickPopularEvent)PARSER.parseFrom(data, extensionRegistry);
      }

      public static ClickPopularEventOuterClass.ClickPopularEvent parseFrom(InputStream input) throws IOException {
         return (ClickPopularEventOuterClass.ClickPopularEvent)GeneratedMessage.parseWithIOException(PARSER, input);
      }

      public static ClickPopularEventOuterClass.ClickPopularEvent parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (ClickPopularEventOuterClass.ClickPopularEvent)GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static ClickPopularEventOuterClass.ClickPopularEvent parseDelimitedFrom(InputStream input) throws IOException {
         return (ClickPopularEventOuterClass.ClickPopularEvent)GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
      }

      public static ClickPopularEventOuterClass.ClickPopularEvent parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (ClickPopularEventOuterClass.ClickPopularEvent)GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static ClickPopularEventOuterClass.ClickPopularEvent parseFrom(CodedInputStream input) throws IOException {
         return (ClickPopularEventOuterClass.ClickPopularEvent)GeneratedMessage.parseWithIOException(PARSER, input);
      }

      public static ClickPopularEventOuterClass.ClickPopularEvent parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (ClickPopularEventOuterClass.ClickPopularEvent)GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public ClickPopularEventOuterClass.ClickPopularEvent.Builder newBuilderForType() {
         return newBuilder();
      }

      public static ClickPopularEventOuterClass.ClickPopularEvent.Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static ClickPopularEventOuterClass.ClickPopularEvent.Builder newBuilder(ClickPopularEventOuterClass.ClickPopularEvent prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public ClickPopularEventOuterClass.ClickPopularEvent.Builder toBuilder() {
         return this == DEFAULT_INSTANCE?new ClickPopularEventOuterClass.ClickPopularEvent.Builder():(new ClickPopularEventOuterClass.ClickPopularEvent.Builder()).mergeFrom(this);
      }

      public ClickPopularEventOuterClass.ClickPopularEvent.Builder newBuilderForType(AbstractMessage.BuilderParent parent) {
         ClickPopularEventOuterClass.ClickPopularEvent.Builder builder = new ClickPopularEventOuterClass.ClickPopularEvent.Builder(parent);
         return builder;
      }

      public static ClickPopularEventOuterClass.ClickPopularEvent getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static Parser<ClickPopularEventOuterClass.ClickPopularEvent> parser() {
         return PARSER;
      }

      public Parser<ClickPopularEventOuterClass.ClickPopularEvent> getParserForType() {
         return PARSER;
      }

      public ClickPopularEventOuterClass.ClickPopularEvent getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      static {
         RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", ClickPopularEvent.class.getName());
         DEFAULT_INSTANCE = new ClickPopularEventOuterClass.ClickPopularEvent();
         PARSER = new AbstractParser<ClickPopularEventOuterClass.ClickPopularEvent>() {
            public ClickPopularEventOuterClass.ClickPopularEvent parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
               ClickPopularEventOuterClass.ClickPopularEvent.Builder builder = ClickPopularEventOuterClass.ClickPopularEvent.newBuilder();

               try {
                  builder.mergeFrom(input, extensionRegistry);
               } catch (InvalidProtocolBufferException e) {
                  throw e.setUnfinishedMessage(builder.buildPartial());
               } catch (UninitializedMessageException e) {
                  throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
               } catch (IOException e) {
                  throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(builder.buildPartial());
               }

               return builder.buildPartial();
            }
         };
      }

      public static final class Builder extends com.google.protobuf.GeneratedMessage.Builder<ClickPopularEventOuterClass.ClickPopularEvent.Builder> implements ClickPopularEventOuterClass.ClickPopularEventOrBuilder {
         private int bitField0_;
         private Object cityName_;
         private Object userId_;
         private Object eventId_;
         private Object rankInList_;

         public static final Descriptors.Descriptor getDescriptor() {
            return ClickPopularEventOuterClass.DESCRIPTOR;
         }

         public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return ClickPopularEventOuterClass.FIELD_ACCESSOR_TABLE.ensureFieldAccessorsInitialized(ClickPopularEventOuterClass.ClickPopularEvent.class, ClickPopularEventOuterClass.ClickPopularEvent.Builder.class);
         }

         private Builder() {
            this.cityName_ = "";
            this.userId_ = "";
            this.eventId_ = "";
            this.rankInList_ = "";
         }

         private Builder(AbstractMessage.BuilderParent parent) {
            super(parent);
            this.cityName_ = "";
            this.userId_ = "";
            this.eventId_ = "";
            this.rankInList_ = "";
         }

         public ClickPopularEventOuterClass.ClickPopularEvent.Builder clear() {
            super.clear();
            this.bitField0_ = 0;
            this.cityName_ = "";
            this.userId_ = "";
            this.eventId_ = "";
            this.rankInList_ = "";
            return this;
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return ClickPopularEventOuterClass.DESCRIPTOR;
         }

         public ClickPopularEventOuterClass.ClickPopularEvent getDefaultInstanceForType() {
            return ClickPopularEventOuterClass.ClickPopularEvent.getDefaultInstance();
         }

         public ClickPopularEventOuterClass.ClickPopularEvent build() {
            ClickPopularEventOuterClass.ClickPopularEvent result = this.buildPartial();
            if(!result.isInitialized()) {
               throw AbstractMessage.Builder.newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         public ClickPopularEventOuterClass.ClickPopularEvent buildPartial() {
            ClickPopularEventOuterClass.ClickPopularEvent result = new ClickPopularEventOuterClass.ClickPopularEvent(this);
            if(this.bitField0_ != 0) {
               this.buildPartial0(result);
            }

            this.onBuilt();
            return result;
         }

         private void buildPartial0(ClickPopularEventOuterClass.ClickPopularEvent result) {
            int from_bitField0_ = this.bitField0_;
            if((from_bitField0_ & 1) != 0) {
               result.cityName_ = this.cityName_;
            }

            if((from_bitField0_ & 2) != 0) {
               result.userId_ = this.userId_;
            }

            if((from_bitField0_ & 4) != 0) {
               result.eventId_ = this.eventId_;
            }

            if((from_bitField0_ & 8) != 0) {
               result.rankInList_ = this.rankInList_;
            }

         }

         public ClickPopularEventOuterClass.ClickPopularEvent.Builder mergeFrom(Message other) {
            if(other instanceof ClickPopularEventOuterClass.ClickPopularEvent) {
               return this.mergeFrom((ClickPopularEventOuterClass.ClickPopularEvent)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         public ClickPopularEventOuterClass.ClickPopularEvent.Builder mergeFrom(ClickPopularEventOuterClass.ClickPopularEvent other) {
            if(other == ClickPopularEventOuterClass.ClickPopularEvent.getDefaultInstance()) {
               return this;
            } else {
               if(!other.getCityName().isEmpty()) {
                  this.cityName_ = other.cityName_;
                  this.bitField0_ |= 1;
                  this.onChanged();
               }

               if(!other.getUserId().isEmpty()) {
                  this.userId_ = other.userId_;
                  this.bitField0_ |= 2;
                  this.onChanged();
               }

               if(!other.getEventId().isEmpty()) {
                  this.eventId_ = other.eventId_;
                  this.bitField0_ |= 4;
                  this.onChanged();
               }

               if(!other.getRankInList().isEmpty()) {
                  this.rankInList_ = other.rankInList_;
                  this.bitField0_ |= 8;
                  this.onChanged();
               }

               this.mergeUnknownFields(other.getUnknownFields());
               this.onChanged();
               return this;
            }
         }

         public final boolean isInitialized() {
            return true;
         }

         public ClickPopularEventOuterClass.ClickPopularEvent.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            if(extensionRegistry == null) {
               throw new NullPointerException();
            } else {
               boolean done = false;

               try {
                  while(!done) {
                     int tag = input.readTag();
                     switch(tag) {
                     case 0:
                        done = true;
                        break;
                     case 10:
                           this.cityName_ = input.readStringRequireUtf8();
                           this.bitField0_ |= 1;
                           break;
                     case 18:
                           this.userId_ = input.readStringRequireUtf8();
                           this.bitField0_ |= 2;
                           break;
                     case 26:
                           this.eventId_ = input.readStringRequireUtf8();
                           this.bitField0_ |= 4;
                           break;
                     case 34:
                           this.rankInList_ = input.readStringRequireUtf8();
                           this.bitField0_ |= 8;
                           break;
                     default:
                           if(!super.parseUnknownField(input, extensionRegistry, tag)) {
                              done = true;
                           }
                        }
                  }
               } catch (InvalidProtocolBufferException e) {
                  throw e.unwrapIOException();
               } finally {
                  this.onChanged();
               }

               return this;
            }
         }

         public String getCityName() {
            Object ref = this.cityName_;
            if(ref instanceof String) {
               return (String)ref;
            } else {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               this.cityName_ = s;
               return s;
            }
         }

         public ByteString getCityNameBytes() {
            Object ref = this.cityName_;
            if(ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.cityName_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         public ClickPopularEventOuterClass.ClickPopularEvent.Builder setCityName(String value) {
            if(value == null) {
               return this;
            } else {
               this.cityName_ = value;
               this.bitField0_ |= 1;
               this.onChanged();
               return this;
            }
         }

         public ClickPopularEventOuterClass.ClickPopularEvent.Builder clearCityName() {
            this.cityName_ = ClickPopularEventOuterClass.ClickPopularEvent.getDefaultInstance().getCityName();
            this.bitField0_ &= -2;
            this.onChanged();
            return this;
         }

         public ClickPopularEventOuterClass.ClickPopularEvent.Builder setCityNameBytes(ByteString value) {
            if(value == null) {
               return this;
            } else {
               AbstractMessageLite.checkByteStringIsUtf8(value);
               this.cityName_ = value;
               this.bitField0_ |= 1;
               this.onChanged();
               return this;
            }
         }

         public String getUserId() {
            Object ref = this.userId_;
            if(ref instanceof String) {
               return (String)ref;
            } else {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               this.userId_ = s;
               return s;
            }
         }

         public ByteString getUserIdBytes() {
            Object ref = this.userId_;
            if(ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.userId_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         public ClickPopularEventOuterClass.ClickPopularEvent.Builder setUserId(String value) {
            if(value == null) {
               return this;
            } else {
               this.userId_ = value;
               this.bitField0_ |= 2;
               this.onChanged();
               return this;
            }
         }

         public ClickPopularEventOuterClass.ClickPopularEvent.Builder clearUserId() {
            this.userId_ = ClickPopularEventOuterClass.ClickPopularEvent.getDefaultInstance().getUserId();
            this.bitField0_ &= -3;
            this.onChanged();
            return this;
         }

         public ClickPopularEventOuterClass.ClickPopularEvent.Builder setUserIdBytes(ByteString value) {
            if(value == null) {
               return this;
            } else {
               AbstractMessageLite.checkByteStringIsUtf8(value);
               this.userId_ = value;
               this.bitField0_ |= 2;
               this.onChanged();
               return this;
            }
         }

         public String getEventId() {
            Object ref = this.eventId_;
            if(ref instanceof String) {
               return (String)ref;
            } else {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               this.eventId_ = s;
               return s;
            }
         }

         public ByteString getEventIdBytes() {
            Object ref = this.eventId_;
            if(ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.eventId_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         public ClickPopularEventOuterClass.ClickPopularEvent.Builder setEventId(String value) {
            if(value == null) {
               return this;
            } else {
               this.eventId_ = value;
               this.bitField0_ |= 4;
               this.onChanged();
               return this;
            }
         }

         public ClickPopularEventOuterClass.ClickPopularEvent.Builder clearEventId() {
            this.eventId_ = ClickPopularEventOuterClass.ClickPopularEvent.getDefaultInstance().getEventId();
            this.bitField0_ &= -5;
            this.onChanged();
            return this;
         }

         public ClickPopularEventOuterClass.ClickPopularEvent.Builder setEventIdBytes(ByteString value) {
            if(value == null) {
               return this;
            } else {
               AbstractMessageLite.checkByteStringIsUtf8(value);
               this.eventId_ = value;
               this.bitField0_ |= 4;
               this.onChanged();
               return this;
            }
         }

         public String getRankInList() {
            Object ref = this.rankInList_;
            if(ref instanceof String) {
               return (String)ref;
            } else {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               this.rankInList_ = s;
               return s;
            }
         }

         public ByteString getRankInListBytes() {
            Object ref = this.rankInList_;
            if(ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.rankInList_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         public ClickPopularEventOuterClass.ClickPopularEvent.Builder setRankInList(String value) {
            if(value == null) {
               return this;
            } else {
               this.rankInList_ = value;
               this.bitField0_ |= 8;
               this.onChanged();
               return this;
            }
         }

         public ClickPopularEventOuterClass.ClickPopularEvent.Builder clearRankInList() {
            this.rankInList_ = ClickPopularEventOuterClass.ClickPopularEvent.getDefaultInstance().getRankInList();
            this.bitField0_ &= -9;
            this.onChanged();
            return this;
         }

         public ClickPopularEventOuterClass.ClickPopularEvent.Builder setRankInListBytes(ByteString value) {
            if(value == null) {
               return this;
            } else {
               AbstractMessageLite.checkByteStringIsUtf8(value);
               this.rankInList_ = value;
               this.bitField0_ |= 8;
               this.onChanged();
               return this;
            }
         }
      }
   }
}
