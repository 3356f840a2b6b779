package clientlog.comment;

import com.google.protobuf.AbstractMessage;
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

public final class CommentPopupShowOuterClass {
   public static final Descriptors.Descriptor commentPopupShowDescriptor;
   public static final GeneratedMessage.FieldAccessorTable fieldAccessorTable;

   static {
      RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", CommentPopupShowOuterClass.class.getName());
      Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n comment/comment_popup_show.proto\u0012\u0011clientlog.comment\"1\n\u0010CommentPopupShow\u0012\r\n\u0005docid\u0018\u0001 \u0001(\t\u0012\u000e\n\u0006source\u0018\u0002 \u0001(\tb\u0006proto3"}, new Descriptors.FileDescriptor[0]);
      commentPopupShowDescriptor = descriptor.getMessageTypes().get(0);
      fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(commentPopupShowDescriptor, new String[]{"Docid", "Source"});
      descriptor.resolveAllFeaturesImmutable();
   }

   public static final class CommentPopupShow extends GeneratedMessage implements CommentPopupShowOuterClass.CommentPopupShowOrBuilder {
      private static final long serialVersionUID = 0L;
      public static final int DOCID_FIELD_NUMBER = 1;
      private volatile Object docid_ = "";
      public static final int SOURCE_FIELD_NUMBER = 2;
      private volatile Object source_ = "";
      private byte memoizedIsInitialized = -1;

      static {
         RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", CommentPopupShow.class.getName());
      }

      private static final CommentPopupShowOuterClass.CommentPopupShow DEFAULT_INSTANCE = new CommentPopupShowOuterClass.CommentPopupShow();
      private static final Parser<CommentPopupShowOuterClass.CommentPopupShow> PARSER = new AbstractParser<CommentPopupShowOuterClass.CommentPopupShow>() {
         public CommentPopupShowOuterClass.CommentPopupShow parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            CommentPopupShowOuterClass.CommentPopupShow.CommentPopupShowBuilder builder = CommentPopupShowOuterClass.CommentPopupShow.newBuilder();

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

      public static final Descriptors.Descriptor getDescriptor() {
         return CommentPopupShowOuterClass.commentPopupShowDescriptor;
      }

      public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
         return CommentPopupShowOuterClass.fieldAccessorTable.ensureFieldAccessorsInitialized(CommentPopupShowOuterClass.CommentPopupShow.class, CommentPopupShowOuterClass.CommentPopupShow.CommentPopupShowBuilder.class);
      }

      public String getDocid() {
         Object ref = this.docid_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bytes = (ByteString)ref;
            String value = bytes.toStringUtf8();
            this.docid_ = value;
            return value;
         }
      }

      public ByteString getDocidBytes() {
         Object ref = this.docid_;
         if (ref instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8((String)ref);
            this.docid_ = bytes;
            return bytes;
         } else {
            return (ByteString)ref;
         }
      }

      public String getSource() {
         Object ref = this.source_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bytes = (ByteString)ref;
            String value = bytes.toStringUtf8();
            this.source_ = value;
            return value;
         }
      }

      public ByteString getSourceBytes() {
         Object ref = this.source_;
         if (ref instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8((String)ref);
            this.source_ = bytes;
            return bytes;
         } else {
            return (ByteString)ref;
         }
      }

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

      public void writeTo(CodedOutputStream output) throws IOException {
         if (!GeneratedMessage.isStringEmpty(this.docid_)) {
            GeneratedMessage.writeString(output, 1, this.docid_);
         }

         if (!GeneratedMessage.isStringEmpty(this.source_)) {
            GeneratedMessage.writeString(output, 2, this.source_);
         }

         this.getUnknownFields().writeTo(output);
      }

      public int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            if (!GeneratedMessage.isStringEmpty(this.docid_)) {
               size += GeneratedMessage.computeStringSize(1, this.docid_);
            }

            if (!GeneratedMessage.isStringEmpty(this.source_)) {
               size += GeneratedMessage.computeStringSize(2, this.source_);
            }

            size += this.getUnknownFields().getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      public boolean equals(Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof CommentPopupShowOuterClass.CommentPopupShow)) {
            return super.equals(obj);
         } else {
            CommentPopupShowOuterClass.CommentPopupShow other = (CommentPopupShowOuterClass.CommentPopupShow)obj;
            if (!this.getDocid().equals(other.getDocid())) {
               return false;
            } else if (!this.getSource().equals(other.getSource())) {
               return false;
            } else {
               return this.getUnknownFields().equals(other.getUnknownFields());
            }
         }
      }

      public int hashCode() {
         if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         } else {
            int hash = 779 + getDescriptor().hashCode();
            int mixed = 37 * hash + 1;
            hash = 53 * mixed + this.getDocid().hashCode();
            mixed = 37 * hash + 2;
            hash = 53 * mixed + this.getSource().hashCode();
            mixed = 29 * hash + this.getUnknownFields().hashCode();
            this.memoizedHashCode = mixed;
            return mixed;
         }
      }

      public static CommentPopupShowOuterClass.CommentPopupShow parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static CommentPopupShowOuterClass.CommentPopupShow parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static CommentPopupShowOuterClass.CommentPopupShow parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static CommentPopupShowOuterClass.CommentPopupShow parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static CommentPopupShowOuterClass.CommentPopupShow parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static CommentPopupShowOuterClass.CommentPopupShow parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static CommentPopupShowOuterClass.CommentPopupShow parseFrom(InputStream input) throws IOException {
         return GeneratedMessage.parseWithIOException(PARSER, input);
      }

      public static CommentPopupShowOuterClass.CommentPopupShow parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static CommentPopupShowOuterClass.CommentPopupShow parseDelimitedFrom(InputStream input) throws IOException {
         return GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
      }

      public static CommentPopupShowOuterClass.CommentPopupShow parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static CommentPopupShowOuterClass.CommentPopupShow parseFrom(CodedInputStream input) throws IOException {
         return GeneratedMessage.parseWithIOException(PARSER, input);
      }

      public static CommentPopupShowOuterClass.CommentPopupShow parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public CommentPopupShowOuterClass.CommentPopupShow.CommentPopupShowBuilder newBuilderForType() {
         return newBuilder();
      }

      public static CommentPopupShowOuterClass.CommentPopupShow.CommentPopupShowBuilder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static CommentPopupShowOuterClass.CommentPopupShow.CommentPopupShowBuilder newBuilder(CommentPopupShowOuterClass.CommentPopupShow prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public CommentPopupShowOuterClass.CommentPopupShow.CommentPopupShowBuilder toBuilder() {
         return this == DEFAULT_INSTANCE ? new CommentPopupShowOuterClass.CommentPopupShow.CommentPopupShowBuilder() : (new CommentPopupShowOuterClass.CommentPopupShow.CommentPopupShowBuilder()).mergeFrom(this);
      }

      public CommentPopupShowOuterClass.CommentPopupShow.CommentPopupShowBuilder newBuilderForType(AbstractMessage.BuilderParent parent) {
         return new CommentPopupShowOuterClass.CommentPopupShow.CommentPopupShowBuilder(parent);
      }

      public static CommentPopupShowOuterClass.CommentPopupShow getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static Parser<CommentPopupShowOuterClass.CommentPopupShow> parser() {
         return PARSER;
      }

      public Parser<CommentPopupShowOuterClass.CommentPopupShow> getParserForType() {
         return PARSER;
      }

      public CommentPopupShowOuterClass.CommentPopupShow getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      private CommentPopupShow(GeneratedMessage.Builder<?> builder) {
         super(builder);
      }

      private CommentPopupShow() {
         this.docid_ = "";
         this.source_ = "";
      }

      public static final class CommentPopupShowBuilder extends GeneratedMessage.Builder<CommentPopupShowOuterClass.CommentPopupShow.CommentPopupShowBuilder> implements CommentPopupShowOuterClass.CommentPopupShowOrBuilder {
         private int bitField0_;
         private Object docid_;
         private Object source_;

         public static final Descriptors.Descriptor getDescriptor() {
            return CommentPopupShowOuterClass.commentPopupShowDescriptor;
         }

         public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return CommentPopupShowOuterClass.fieldAccessorTable.ensureFieldAccessorsInitialized(CommentPopupShowOuterClass.CommentPopupShow.class, CommentPopupShowOuterClass.CommentPopupShow.CommentPopupShowBuilder.class);
         }

         private CommentPopupShowBuilder() {
            this.docid_ = "";
            this.source_ = "";
         }

         private CommentPopupShowBuilder(AbstractMessage.BuilderParent parent) {
            super(parent);
            this.docid_ = "";
            this.source_ = "";
         }

         public CommentPopupShowOuterClass.CommentPopupShow.CommentPopupShowBuilder clear() {
            super.clear();
            this.bitField0_ = 0;
            this.docid_ = "";
            this.source_ = "";
            return this;
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return CommentPopupShowOuterClass.commentPopupShowDescriptor;
         }

         public CommentPopupShowOuterClass.CommentPopupShow getDefaultInstanceForType() {
            return CommentPopupShowOuterClass.CommentPopupShow.getDefaultInstance();
         }

         public CommentPopupShowOuterClass.CommentPopupShow build() {
            CommentPopupShowOuterClass.CommentPopupShow result = this.buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         public CommentPopupShowOuterClass.CommentPopupShow buildPartial() {
            CommentPopupShowOuterClass.CommentPopupShow result = new CommentPopupShowOuterClass.CommentPopupShow(this);
            if (this.bitField0_ != 0) {
               this.buildPartial0(result);
            }

            this.onBuilt();
            return result;
         }

         private void buildPartial0(CommentPopupShowOuterClass.CommentPopupShow result) {
            int fromBitField0 = this.bitField0_;
            if ((fromBitField0 & 1) != 0) {
               result.docid_ = this.docid_;
            }

            if ((fromBitField0 & 2) != 0) {
               result.source_ = this.source_;
            }

         }

         public CommentPopupShowOuterClass.CommentPopupShow.CommentPopupShowBuilder mergeFrom(Message other) {
            if (other instanceof CommentPopupShowOuterClass.CommentPopupShow) {
               return this.mergeFrom((CommentPopupShowOuterClass.CommentPopupShow)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         public CommentPopupShowOuterClass.CommentPopupShow.CommentPopupShowBuilder mergeFrom(CommentPopupShowOuterClass.CommentPopupShow other) {
            if (other == CommentPopupShowOuterClass.CommentPopupShow.getDefaultInstance()) {
               return this;
            } else {
               if (!other.getDocid().isEmpty()) {
                  this.docid_ = other.docid_;
                  this.bitField0_ |= 1;
                  this.onChanged();
               }

               if (!other.getSource().isEmpty()) {
                  this.source_ = other.source_;
                  this.bitField0_ |= 2;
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

         public CommentPopupShowOuterClass.CommentPopupShow.CommentPopupShowBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            extensionRegistry.getClass();

            try {
               boolean done = false;

               while(!done) {
                  int tag = input.readTag();
                  switch(tag) {
                  case 0:
                     done = true;
                     break;
                  case 10:
                     this.docid_ = input.readStringRequireUtf8();
                     this.bitField0_ |= 1;
                     break;
                  case 18:
                     this.source_ = input.readStringRequireUtf8();
                     this.bitField0_ |= 2;
                     break;
                  default:
                     if (!super.parseUnknownField(input, extensionRegistry, tag)) {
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

         public String getDocid() {
            Object ref = this.docid_;
            if (!(ref instanceof String)) {
               ByteString bytes = (ByteString)ref;
               String value = bytes.toStringUtf8();
               this.docid_ = value;
               return value;
            } else {
               return (String)ref;
            }
         }

         public ByteString getDocidBytes() {
            Object ref = this.docid_;
            if (ref instanceof String) {
               ByteString bytes = ByteString.copyFromUtf8((String)ref);
               this.docid_ = bytes;
               return bytes;
            } else {
               return (ByteString)ref;
            }
         }

         public CommentPopupShowOuterClass.CommentPopupShow.CommentPopupShowBuilder setDocid(String value) {
            if (value == null) {
               return this;
            } else {
               this.docid_ = value;
               this.bitField0_ |= 1;
               this.onChanged();
               return this;
            }
         }

         public CommentPopupShowOuterClass.CommentPopupShow.CommentPopupShowBuilder setDocidBytes(ByteString value) {
            if (value == null) {
               return this;
            } else {
               checkByteStringIsUtf8(value);
               this.docid_ = value;
               this.bitField0_ |= 1;
               this.onChanged();
               return this;
            }
         }

         public CommentPopupShowOuterClass.CommentPopupShow.CommentPopupShowBuilder clearDocid() {
            this.docid_ = CommentPopupShowOuterClass.CommentPopupShow.getDefaultInstance().getDocid();
            this.bitField0_ &= -2;
            this.onChanged();
            return this;
         }

         public String getSource() {
            Object ref = this.source_;
            if (!(ref instanceof String)) {
               ByteString bytes = (ByteString)ref;
               String value = bytes.toStringUtf8();
               this.source_ = value;
               return value;
            } else {
               return (String)ref;
            }
         }

         public ByteString getSourceBytes() {
            Object ref = this.source_;
            if (ref instanceof String) {
               ByteString bytes = ByteString.copyFromUtf8((String)ref);
               this.source_ = bytes;
               return bytes;
            } else {
               return (ByteString)ref;
            }
         }

         public CommentPopupShowOuterClass.CommentPopupShow.CommentPopupShowBuilder setSource(String value) {
            if (value == null) {
               return this;
            } else {
               this.source_ = value;
               this.bitField0_ |= 2;
               this.onChanged();
               return this;
            }
         }

         public CommentPopupShowOuterClass.CommentPopupShow.CommentPopupShowBuilder setSourceBytes(ByteString value) {
            if (value == null) {
               return this;
            } else {
               checkByteStringIsUtf8(value);
               this.source_ = value;
               this.bitField0_ |= 2;
               this.onChanged();
               return this;
            }
         }

         public CommentPopupShowOuterClass.CommentPopupShow.CommentPopupShowBuilder clearSource() {
            this.source_ = CommentPopupShowOuterClass.CommentPopupShow.getDefaultInstance().getSource();
            this.bitField0_ &= -3;
            this.onChanged();
            return this;
         }
      }
   }

   public interface CommentPopupShowOrBuilder extends MessageOrBuilder {
      String getDocid();

      ByteString getDocidBytes();

      String getSource();

      ByteString getSourceBytes();
   }
}
