package clientlog.location;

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

public final class GpsUpdateFailOuterClass {
   public static final Descriptors.Descriptor descriptor;
   public static final GeneratedMessage.FieldAccessorTable fieldAccessorTable;

   static {
      RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", GpsUpdateFailOuterClass.class.getName());
      Descriptors.FileDescriptor fileDescriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u001elocation/gps_update_fail.proto\u0012\u0012clientlog.location\"\u000f\n\rGpsUpdateFailb\u0006proto3"},
            new Descriptors.FileDescriptor[0]);
      descriptor = fileDescriptor.getMessageTypes().get(0);
      fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(descriptor, new String[0]);
      fileDescriptor.resolveAllFeaturesImmutable();
   }

   public static final class GpsUpdateFail extends GeneratedMessage implements MessageOrBuilder {
      private static final long serialVersionUID = 0L;
      private byte memoizedIsInitialized = -1;

      static {
         RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", GpsUpdateFail.class.getName());
      }

      private static final GpsUpdateFailOuterClass.GpsUpdateFail DEFAULT_INSTANCE = new GpsUpdateFailOuterClass.GpsUpdateFail();
      private static final Parser<GpsUpdateFailOuterClass.GpsUpdateFail> PARSER = new AbstractParser<GpsUpdateFailOuterClass.GpsUpdateFail>() {
         @Override
         public GpsUpdateFailOuterClass.GpsUpdateFail parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            GpsUpdateFailOuterClass.GpsUpdateFail.GpsUpdateFailBuilder builder = GpsUpdateFailOuterClass.GpsUpdateFail.newBuilder();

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

      private GpsUpdateFail(GeneratedMessage.Builder<?> builder) {
         super(builder);
      }

      private GpsUpdateFail() {
      }

      public static GpsUpdateFailOuterClass.GpsUpdateFail getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return GpsUpdateFailOuterClass.descriptor;
      }

      @Override
      public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
         return GpsUpdateFailOuterClass.fieldAccessorTable.ensureFieldAccessorsInitialized(GpsUpdateFailOuterClass.GpsUpdateFail.class, GpsUpdateFailOuterClass.GpsUpdateFail.GpsUpdateFailBuilder.class);
      }

      @Override
      public final boolean isInitialized() {
         byte initialized = this.memoizedIsInitialized;
         if (initialized == 1) {
            return true;
         } else {
            return initialized == 0 ? false : (this.memoizedIsInitialized = 1) == 1;
         }
      }

      @Override
      public void writeTo(CodedOutputStream output) throws IOException {
         this.getUnknownFields().writeTo(output);
      }

      @Override
      public int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            this.memoizedSize = this.getUnknownFields().getSerializedSize();
            return this.memoizedSize;
         }
      }

      @Override
      public boolean equals(Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof GpsUpdateFailOuterClass.GpsUpdateFail)) {
            return super.equals(obj);
         } else {
            GpsUpdateFailOuterClass.GpsUpdateFail other = (GpsUpdateFailOuterClass.GpsUpdateFail)obj;
            return !this.getUnknownFields().equals(other.getUnknownFields()) ? false : true;
         }
      }

      @Override
      public int hashCode() {
         int hash = this.memoizedHashCode;
         if (hash != 0) {
            return hash;
         } else {
            hash = 779;
            hash = hash + getDescriptor().hashCode();
            hash = hash * 29 + this.getUnknownFields().hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      public static GpsUpdateFailOuterClass.GpsUpdateFail parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static GpsUpdateFailOuterClass.GpsUpdateFail parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static GpsUpdateFailOuterClass.GpsUpdateFail parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static GpsUpdateFailOuterClass.GpsUpdateFail parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static GpsUpdateFailOuterClass.GpsUpdateFail parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static GpsUpdateFailOuterClass.GpsUpdateFail parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static GpsUpdateFailOuterClass.GpsUpdateFail parseFrom(InputStream input) throws IOException {
         return GeneratedMessage.parseWithIOException(PARSER, input);
      }

      public static GpsUpdateFailOuterClass.GpsUpdateFail parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static GpsUpdateFailOuterClass.GpsUpdateFail parseDelimitedFrom(InputStream input) throws IOException {
         return GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
      }

      public static GpsUpdateFailOuterClass.GpsUpdateFail parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static GpsUpdateFailOuterClass.GpsUpdateFail parseFrom(CodedInputStream input) throws IOException {
         return GeneratedMessage.parseWithIOException(PARSER, input);
      }

      public static GpsUpdateFailOuterClass.GpsUpdateFail parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
      }

      @Override
      public GpsUpdateFailOuterClass.GpsUpdateFail.GpsUpdateFailBuilder newBuilderForType() {
         return newBuilder();
      }

      public static GpsUpdateFailOuterClass.GpsUpdateFail.GpsUpdateFailBuilder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static GpsUpdateFailOuterClass.GpsUpdateFail.GpsUpdateFailBuilder newBuilder(GpsUpdateFailOuterClass.GpsUpdateFail prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      @Override
      public GpsUpdateFailOuterClass.GpsUpdateFail.GpsUpdateFailBuilder toBuilder() {
         return this == DEFAULT_INSTANCE ? new GpsUpdateFailOuterClass.GpsUpdateFail.GpsUpdateFailBuilder() : (new GpsUpdateFailOuterClass.GpsUpdateFail.GpsUpdateFailBuilder()).mergeFrom(this);
      }

      @Override
      public GpsUpdateFailOuterClass.GpsUpdateFail.GpsUpdateFailBuilder newBuilderForType(AbstractMessage.BuilderParent parent) {
         return new GpsUpdateFailOuterClass.GpsUpdateFail.GpsUpdateFailBuilder(parent);
      }

      @Override
      public GpsUpdateFailOuterClass.GpsUpdateFail getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      public static Parser<GpsUpdateFailOuterClass.GpsUpdateFail> parser() {
         return PARSER;
      }

      @Override
      public Parser<GpsUpdateFailOuterClass.GpsUpdateFail> getParserForType() {
         return PARSER;
      }

      public static final class GpsUpdateFailBuilder extends GeneratedMessage.Builder<GpsUpdateFailOuterClass.GpsUpdateFail.GpsUpdateFailBuilder> implements MessageOrBuilder {
         public static final Descriptors.Descriptor getDescriptor() {
            return GpsUpdateFailOuterClass.descriptor;
         }

         @Override
         public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return GpsUpdateFailOuterClass.fieldAccessorTable.ensureFieldAccessorsInitialized(GpsUpdateFailOuterClass.GpsUpdateFail.class, GpsUpdateFailOuterClass.GpsUpdateFail.GpsUpdateFailBuilder.class);
         }

         private GpsUpdateFailBuilder() {
         }

         private GpsUpdateFailBuilder(AbstractMessage.BuilderParent parent) {
            super(parent);
         }

         @Override
         public GpsUpdateFailOuterClass.GpsUpdateFail.GpsUpdateFailBuilder clear() {
            super.clear();
            return this;
         }

         @Override
         public Descriptors.Descriptor getDescriptorForType() {
            return GpsUpdateFailOuterClass.descriptor;
         }

         @Override
         public GpsUpdateFailOuterClass.GpsUpdateFail getDefaultInstanceForType() {
            return GpsUpdateFailOuterClass.GpsUpdateFail.getDefaultInstance();
         }

         @Override
         public GpsUpdateFailOuterClass.GpsUpdateFail build() {
            GpsUpdateFailOuterClass.GpsUpdateFail result = this.buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         @Override
         public GpsUpdateFailOuterClass.GpsUpdateFail buildPartial() {
            GpsUpdateFailOuterClass.GpsUpdateFail result = new GpsUpdateFailOuterClass.GpsUpdateFail(this);
            this.onBuilt();
            return result;
         }

         @Override
         public GpsUpdateFailOuterClass.GpsUpdateFail.GpsUpdateFailBuilder mergeFrom(Message other) {
            if (other instanceof GpsUpdateFailOuterClass.GpsUpdateFail) {
               return this.mergeFrom((GpsUpdateFailOuterClass.GpsUpdateFail)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         public GpsUpdateFailOuterClass.GpsUpdateFail.GpsUpdateFailBuilder mergeFrom(GpsUpdateFailOuterClass.GpsUpdateFail other) {
            if (other == GpsUpdateFailOuterClass.GpsUpdateFail.getDefaultInstance()) {
               return this;
            } else {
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
         public GpsUpdateFailOuterClass.GpsUpdateFail.GpsUpdateFailBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            extensionRegistry.getClass();

            boolean done;
            try {
               done = false;

               while(!done) {
                  try {
                     int tag = input.readTag();
                     if (tag != 0) {
                        if (this.parseUnknownField(input, extensionRegistry, tag)) {
                           continue;
                        }

                        done = true;
                        continue;
                     }

                     done = true;
                  } catch (InvalidProtocolBufferException e) {
                     throw e.unwrapIOException();
                  }

                  done = true;
               }
            } finally {
               this.onChanged();
            }

            return this;
         }
      }
   }
}
