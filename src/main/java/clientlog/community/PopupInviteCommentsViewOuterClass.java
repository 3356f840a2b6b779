package clientlog.community;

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

public final class PopupInviteCommentsViewOuterClass {
   public static final Descriptors.Descriptor internal_static_clientlog_community_PopupInviteCommentsView_descriptor;
   public static final GeneratedMessage.FieldAccessorTable internal_static_clientlog_community_PopupInviteCommentsView_fieldAccessorTable;

   static {
      RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", PopupInviteCommentsViewOuterClass.class.getName());
      // Serialized descriptor of community/popup_invite_comments_view.proto
      String[] descriptorData = new String[]{"\n*community/popup_invite_comments_view.proto\u0012\u0013clientlog.community\"\u00bf\u0001\n\u0017PopupInviteCommentsView\u0012\u0016\n\u0006doc_id\u0018\u0001 \u0001(\tR\u0006doc_id\u0012\u001e\n\ncomment_id\u0018\u0002 \u0001(\tR\ncomment_id\u0012\"\n\freject_count\u0018\u0003 \u0001(\tR\freject_count\u0012&\n\u000ecomment_length\u0018\u0004 \u0001(\tR\u000ecomment_length\u0012 \n\u000bimage_count\u0018\u0005 \u0001(\tR\u000bimage_countb\u0006proto3"};
      Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0]);
      internal_static_clientlog_community_PopupInviteCommentsView_descriptor = descriptor.getMessageTypes().get(0);
      internal_static_clientlog_community_PopupInviteCommentsView_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_clientlog_community_PopupInviteCommentsView_descriptor, new String[]{"DocId", "CommentId", "RejectCount", "CommentLength", "ImageCount"});
      descriptor.resolveAllFeaturesImmutable();
   }

   public static final class PopupInviteCommentsView extends GeneratedMessage implements PopupInviteCommentsViewOuterClass.PopupInviteCommentsViewOrBuilder {
      private static final long serialVersionUID = 0L;
      public static final int DOC_ID_FIELD_NUMBER = 1;
      private volatile Object docId_;
      public static final int COMMENT_ID_FIELD_NUMBER = 2;
      private volatile Object commentId_;
      public static final int REJECT_COUNT_FIELD_NUMBER = 3;
      private volatile Object rejectCount_;
      public static final int COMMENT_LENGTH_FIELD_NUMBER = 4;
      private volatile Object commentLength_;
      public static final int IMAGE_COUNT_FIELD_NUMBER = 5;
      private volatile Object imageCount_;
      private byte memoizedIsInitialized;
      private static final PopupInviteCommentsViewOuterClass.PopupInviteCommentsView DEFAULT_INSTANCE;
      private static final Parser<PopupInviteCommentsViewOuterClass.PopupInviteCommentsView> PARSER;

      private PopupInviteCommentsView(GeneratedMessage.Builder<?> builder) {
         super(builder);
         this.docId_ = "";
         this.commentId_ = "";
         this.rejectCount_ = "";
         this.commentLength_ = "";
         this.imageCount_ = "";
         this.memoizedIsInitialized = -1;
      }

      private PopupInviteCommentsView() {
         this.docId_ = "";
         this.commentId_ = "";
         this.rejectCount_ = "";
         this.commentLength_ = "";
         this.imageCount_ = "";
         this.memoizedIsInitialized = -1;
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return PopupInviteCommentsViewOuterClass.internal_static_clientlog_community_PopupInviteCommentsView_descriptor;
      }

      public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
         return PopupInviteCommentsViewOuterClass.internal_static_clientlog_community_PopupInviteCommentsView_fieldAccessorTable.ensureFieldAccessorsInitialized(PopupInviteCommentsViewOuterClass.PopupInviteCommentsView.class, PopupInviteCommentsViewBuilder.class);
      }

      public String getDocId() {
         Object ref = this.docId_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.docId_ = s;
            return s;
         }
      }

      public ByteString getDocIdBytes() {
         Object ref = this.docId_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.docId_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      public String getCommentId() {
         Object ref = this.commentId_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.commentId_ = s;
            return s;
         }
      }

      public ByteString getCommentIdBytes() {
         Object ref = this.commentId_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.commentId_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      public String getRejectCount() {
         Object ref = this.rejectCount_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.rejectCount_ = s;
            return s;
         }
      }

      public ByteString getRejectCountBytes() {
         Object ref = this.rejectCount_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.rejectCount_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      public String getCommentLength() {
         Object ref = this.commentLength_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.commentLength_ = s;
            return s;
         }
      }

      public ByteString getCommentLengthBytes() {
         Object ref = this.commentLength_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.commentLength_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      public String getImageCount() {
         Object ref = this.imageCount_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.imageCount_ = s;
            return s;
         }
      }

      public ByteString getImageCountBytes() {
         Object ref = this.imageCount_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.imageCount_ = b;
            return b;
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
         if (!GeneratedMessage.isStringEmpty(this.docId_)) {
            GeneratedMessage.writeString(output, 1, this.docId_);
         }

         if (!GeneratedMessage.isStringEmpty(this.commentId_)) {
            GeneratedMessage.writeString(output, 2, this.commentId_);
         }

         if (!GeneratedMessage.isStringEmpty(this.rejectCount_)) {
            GeneratedMessage.writeString(output, 3, this.rejectCount_);
         }

         if (!GeneratedMessage.isStringEmpty(this.commentLength_)) {
            GeneratedMessage.writeString(output, 4, this.commentLength_);
         }

         if (!GeneratedMessage.isStringEmpty(this.imageCount_)) {
            GeneratedMessage.writeString(output, 5, this.imageCount_);
         }

         this.getUnknownFields().writeTo(output);
      }

      public int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            if (!GeneratedMessage.isStringEmpty(this.docId_)) {
               size += GeneratedMessage.computeStringSize(1, this.docId_);
            }

            if (!GeneratedMessage.isStringEmpty(this.commentId_)) {
               size += GeneratedMessage.computeStringSize(2, this.commentId_);
            }

            if (!GeneratedMessage.isStringEmpty(this.rejectCount_)) {
               size += GeneratedMessage.computeStringSize(3, this.rejectCount_);
            }

            if (!GeneratedMessage.isStringEmpty(this.commentLength_)) {
               size += GeneratedMessage.computeStringSize(4, this.commentLength_);
            }

            if (!GeneratedMessage.isStringEmpty(this.imageCount_)) {
               size += GeneratedMessage.computeStringSize(5, this.imageCount_);
            }

            size += this.getUnknownFields().getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      public boolean equals(final Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof PopupInviteCommentsViewOuterClass.PopupInviteCommentsView)) {
            return super.equals(obj);
         } else {
            PopupInviteCommentsViewOuterClass.PopupInviteCommentsView other = (PopupInviteCommentsViewOuterClass.PopupInviteCommentsView)obj;
            if (!this.getDocId().equals(other.getDocId())) {
               return false;
            } else if (!this.getCommentId().equals(other.getCommentId())) {
               return false;
            } else if (!this.getRejectCount().equals(other.getRejectCount())) {
               return false;
            } else if (!this.getCommentLength().equals(other.getCommentLength())) {
               return false;
            } else if (!this.getImageCount().equals(other.getImageCount())) {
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
            int hash = 41;
            hash = 19 * hash + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + this.getDocId().hashCode();
            hash = 37 * hash + 2;
            hash = 53 * hash + this.getCommentId().hashCode();
            hash = 37 * hash + 3;
            hash = 53 * hash + this.getRejectCount().hashCode();
            hash = 37 * hash + 4;
            hash = 53 * hash + this.getCommentLength().hashCode();
            hash = 37 * hash + 5;
            hash = 53 * hash + this.getImageCount().hashCode();
            hash = 29 * hash + this.getUnknownFields().hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      public static PopupInviteCommentsViewOuterClass.PopupInviteCommentsView parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return (PopupInviteCommentsViewOuterClass.PopupInviteCommentsView)PARSER.parseFrom(data);
      }

      public static PopupInviteCommentsViewOuterClass.PopupInviteCommentsView parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (PopupInviteCommentsViewOuterClass.PopupInviteCommentsView)PARSER.parseFrom(data, extensionRegistry);
      }

      public static PopupInviteCommentsViewOuterClass.PopupInviteCommentsView parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return (PopupInviteCommentsViewOuterClass.PopupInviteCommentsView)PARSER.parseFrom(data);
      }

      public static PopupInviteCommentsViewOuterClass.PopupInviteCommentsView parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (PopupInviteCommentsViewOuterClass.PopupInviteCommentsView)PARSER.parseFrom(data, extensionRegistry);
      }

      public static PopupInviteCommentsViewOuterClass.PopupInviteCommentsView parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return (PopupInviteCommentsViewOuterClass.PopupInviteCommentsView)PARSER.parseFrom(data);
      }

      public static PopupInviteCommentsViewOuterClass.PopupInviteCommentsView parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (PopupInviteCommentsViewOuterClass.PopupInviteCommentsView)PARSER.parseFrom(data, extensionRegistry);
      }

      public static PopupInviteCommentsViewOuterClass.PopupInviteCommentsView parseFrom(InputStream input) throws IOException {
         return (PopupInviteCommentsViewOuterClass.PopupInviteCommentsView)GeneratedMessage.parseWithIOException(PARSER, input);
      }

      public static PopupInviteCommentsViewOuterClass.PopupInviteCommentsView parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (PopupInviteCommentsViewOuterClass.PopupInviteCommentsView)GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static PopupInviteCommentsViewOuterClass.PopupInviteCommentsView parseDelimitedFrom(InputStream input) throws IOException {
         return (PopupInviteCommentsViewOuterClass.PopupInviteCommentsView)GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
      }

      public static PopupInviteCommentsViewOuterClass.PopupInviteCommentsView parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (PopupInviteCommentsViewOuterClass.PopupInviteCommentsView)GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static PopupInviteCommentsViewOuterClass.PopupInviteCommentsView parseFrom(CodedInputStream input) throws IOException {
         return (PopupInviteCommentsViewOuterClass.PopupInviteCommentsView)GeneratedMessage.parseWithIOException(PARSER, input);
      }

      public static PopupInviteCommentsViewOuterClass.PopupInviteCommentsView parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (PopupInviteCommentsViewOuterClass.PopupInviteCommentsView)GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public PopupInviteCommentsViewBuilder newBuilderForType() {
         return newBuilder();
      }

      public static PopupInviteCommentsViewBuilder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static PopupInviteCommentsViewBuilder newBuilder(PopupInviteCommentsViewOuterClass.PopupInviteCommentsView prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public PopupInviteCommentsViewBuilder toBuilder() {
         return this == DEFAULT_INSTANCE ? new PopupInviteCommentsViewBuilder() : (new PopupInviteCommentsViewBuilder()).mergeFrom(this);
      }

      public PopupInviteCommentsViewBuilder newBuilderForType(AbstractMessage.BuilderParent parent) {
         PopupInviteCommentsViewBuilder builder = new PopupInviteCommentsViewBuilder(parent);
         return builder;
      }

      public static PopupInviteCommentsViewOuterClass.PopupInviteCommentsView getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static Parser<PopupInviteCommentsViewOuterClass.PopupInviteCommentsView> parser() {
         return PARSER;
      }

      public Parser<PopupInviteCommentsViewOuterClass.PopupInviteCommentsView> getParserForType() {
         return PARSER;
      }

      public PopupInviteCommentsViewOuterClass.PopupInviteCommentsView getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      static {
         RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", PopupInviteCommentsViewOuterClass.PopupInviteCommentsView.class.getName());
         DEFAULT_INSTANCE = new PopupInviteCommentsViewOuterClass.PopupInviteCommentsView();
         PARSER = new AbstractParser<PopupInviteCommentsViewOuterClass.PopupInviteCommentsView>() {
            public PopupInviteCommentsViewOuterClass.PopupInviteCommentsView parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
               PopupInviteCommentsViewBuilder builder = PopupInviteCommentsViewOuterClass.PopupInviteCommentsView.newBuilder();

               try {
                  builder.mergeFrom(input, extensionRegistry);
                  return builder.buildPartial();
               } catch (InvalidProtocolBufferException e) {
                  throw e.setUnfinishedMessage(builder.buildPartial());
               } catch (UninitializedMessageException e) {
                  throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
               } catch (IOException e) {
                  throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(builder.buildPartial());
               }
            }
         };
      }

      public static final class PopupInviteCommentsViewBuilder extends GeneratedMessage.Builder<PopupInviteCommentsViewBuilder> implements PopupInviteCommentsViewOuterClass.PopupInviteCommentsViewOrBuilder {
         private int bitField0_;
         private Object docId_;
         private Object commentId_;
         private Object rejectCount_;
         private Object commentLength_;
         private Object imageCount_;

         public static final Descriptors.Descriptor getDescriptor() {
            return PopupInviteCommentsViewOuterClass.internal_static_clientlog_community_PopupInviteCommentsView_descriptor;
         }

         public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return PopupInviteCommentsViewOuterClass.internal_static_clientlog_community_PopupInviteCommentsView_fieldAccessorTable.ensureFieldAccessorsInitialized(PopupInviteCommentsViewOuterClass.PopupInviteCommentsView.class, PopupInviteCommentsViewBuilder.class);
         }

         private PopupInviteCommentsViewBuilder() {
            this.docId_ = "";
            this.commentId_ = "";
            this.rejectCount_ = "";
            this.commentLength_ = "";
            this.imageCount_ = "";
         }

         private PopupInviteCommentsViewBuilder(AbstractMessage.BuilderParent parent) {
            super(parent);
            this.docId_ = "";
            this.commentId_ = "";
            this.rejectCount_ = "";
            this.commentLength_ = "";
            this.imageCount_ = "";
         }

         public PopupInviteCommentsViewBuilder clear() {
            super.clear();
            this.bitField0_ = 0;
            this.docId_ = "";
            this.commentId_ = "";
            this.rejectCount_ = "";
            this.commentLength_ = "";
            this.imageCount_ = "";
            return this;
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return PopupInviteCommentsViewOuterClass.internal_static_clientlog_community_PopupInviteCommentsView_descriptor;
         }

         public PopupInviteCommentsViewOuterClass.PopupInviteCommentsView getDefaultInstanceForType() {
            return PopupInviteCommentsViewOuterClass.PopupInviteCommentsView.getDefaultInstance();
         }

         public PopupInviteCommentsViewOuterClass.PopupInviteCommentsView build() {
            PopupInviteCommentsViewOuterClass.PopupInviteCommentsView result = this.buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         public PopupInviteCommentsViewOuterClass.PopupInviteCommentsView buildPartial() {
            PopupInviteCommentsViewOuterClass.PopupInviteCommentsView result = new PopupInviteCommentsViewOuterClass.PopupInviteCommentsView(this);
            if (this.bitField0_ != 0) {
               this.buildPartial0(result);
            }

            this.onBuilt();
            return result;
         }

         private void buildPartial0(PopupInviteCommentsViewOuterClass.PopupInviteCommentsView result) {
            int from_bitField0_ = this.bitField0_;
            if ((from_bitField0_ & 1) != 0) {
               result.docId_ = this.docId_;
            }

            if ((from_bitField0_ & 2) != 0) {
               result.commentId_ = this.commentId_;
            }

            if ((from_bitField0_ & 4) != 0) {
               result.rejectCount_ = this.rejectCount_;
            }

            if ((from_bitField0_ & 8) != 0) {
               result.commentLength_ = this.commentLength_;
            }

            if ((from_bitField0_ & 16) != 0) {
               result.imageCount_ = this.imageCount_;
            }

         }

         public PopupInviteCommentsViewBuilder mergeFrom(Message other) {
            if (other instanceof PopupInviteCommentsViewOuterClass.PopupInviteCommentsView) {
               return this.mergeFrom((PopupInviteCommentsViewOuterClass.PopupInviteCommentsView)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         public PopupInviteCommentsViewBuilder mergeFrom(PopupInviteCommentsViewOuterClass.PopupInviteCommentsView other) {
            if (other == PopupInviteCommentsViewOuterClass.PopupInviteCommentsView.getDefaultInstance()) {
               return this;
            } else {
               if (!other.getDocId().isEmpty()) {
                  this.docId_ = other.docId_;
                  this.bitField0_ |= 1;
                  this.onChanged();
               }

               if (!other.getCommentId().isEmpty()) {
                  this.commentId_ = other.commentId_;
                  this.bitField0_ |= 2;
                  this.onChanged();
               }

               if (!other.getRejectCount().isEmpty()) {
                  this.rejectCount_ = other.rejectCount_;
                  this.bitField0_ |= 4;
                  this.onChanged();
               }

               if (!other.getCommentLength().isEmpty()) {
                  this.commentLength_ = other.commentLength_;
                  this.bitField0_ |= 8;
                  this.onChanged();
               }

               if (!other.getImageCount().isEmpty()) {
                  this.imageCount_ = other.imageCount_;
                  this.bitField0_ |= 16;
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

         public PopupInviteCommentsViewBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            extensionRegistry.getClass();

            try {
               boolean done = false;

               while(!done) {
                  int tag = input.readTag();
                  switch (tag) {
                     case 0:
                        done = true;
                        break;
                     case 10:
                        this.docId_ = input.readStringRequireUtf8();
                        this.bitField0_ |= 1;
                        break;
                     case 18:
                        this.commentId_ = input.readStringRequireUtf8();
                        this.bitField0_ |= 2;
                        break;
                     case 26:
                        this.rejectCount_ = input.readStringRequireUtf8();
                        this.bitField0_ |= 4;
                        break;
                     case 34:
                        this.commentLength_ = input.readStringRequireUtf8();
                        this.bitField0_ |= 8;
                        break;
                     case 42:
                        this.imageCount_ = input.readStringRequireUtf8();
                        this.bitField0_ |= 16;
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

         public String getDocId() {
            Object ref = this.docId_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               this.docId_ = s;
               return s;
            } else {
               return (String)ref;
            }
         }

         public ByteString getDocIdBytes() {
            Object ref = this.docId_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.docId_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         public PopupInviteCommentsViewBuilder setDocId(String value) {
            if (value == null) {
               return this;
            } else {
               this.docId_ = value;
               this.bitField0_ |= 1;
               this.onChanged();
               return this;
            }
         }

         public PopupInviteCommentsViewBuilder clearDocId() {
            this.docId_ = PopupInviteCommentsViewOuterClass.PopupInviteCommentsView.getDefaultInstance().getDocId();
            this.bitField0_ &= -2;
            this.onChanged();
            return this;
         }

         public PopupInviteCommentsViewBuilder setDocIdBytes(ByteString value) {
            if (value == null) {
               return this;
            } else {
               checkByteStringIsUtf8(value);
               this.docId_ = value;
               this.bitField0_ |= 1;
               this.onChanged();
               return this;
            }
         }

         public String getCommentId() {
            Object ref = this.commentId_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               this.commentId_ = s;
               return s;
            } else {
               return (String)ref;
            }
         }

         public ByteString getCommentIdBytes() {
            Object ref = this.commentId_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.commentId_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         public PopupInviteCommentsViewBuilder setCommentId(String value) {
            if (value == null) {
               return this;
            } else {
               this.commentId_ = value;
               this.bitField0_ |= 2;
               this.onChanged();
               return this;
            }
         }

         public PopupInviteCommentsViewBuilder clearCommentId() {
            this.commentId_ = PopupInviteCommentsViewOuterClass.PopupInviteCommentsView.getDefaultInstance().getCommentId();
            this.bitField0_ &= -3;
            this.onChanged();
            return this;
         }

         public PopupInviteCommentsViewBuilder setCommentIdBytes(ByteString value) {
            if (value == null) {
               return this;
            } else {
               checkByteStringIsUtf8(value);
               this.commentId_ = value;
               this.bitField0_ |= 2;
               this.onChanged();
               return this;
            }
         }

         public String getRejectCount() {
            Object ref = this.rejectCount_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               this.rejectCount_ = s;
               return s;
            } else {
               return (String)ref;
            }
         }

         public ByteString getRejectCountBytes() {
            Object ref = this.rejectCount_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.rejectCount_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         public PopupInviteCommentsViewBuilder setRejectCount(String value) {
            if (value == null) {
               return this;
            } else {
               this.rejectCount_ = value;
               this.bitField0_ |= 4;
               this.onChanged();
               return this;
            }
         }

         public PopupInviteCommentsViewBuilder clearRejectCount() {
            this.rejectCount_ = PopupInviteCommentsViewOuterClass.PopupInviteCommentsView.getDefaultInstance().getRejectCount();
            this.bitField0_ &= -5;
            this.onChanged();
            return this;
         }

         public PopupInviteCommentsViewBuilder setRejectCountBytes(ByteString value) {
            if (value == null) {
               return this;
            } else {
               checkByteStringIsUtf8(value);
               this.rejectCount_ = value;
               this.bitField0_ |= 4;
               this.onChanged();
               return this;
            }
         }

         public String getCommentLength() {
            Object ref = this.commentLength_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               this.commentLength_ = s;
               return s;
            } else {
               return (String)ref;
            }
         }

         public ByteString getCommentLengthBytes() {
            Object ref = this.commentLength_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.commentLength_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         public PopupInviteCommentsViewBuilder setCommentLength(String value) {
            if (value == null) {
               return this;
            } else {
               this.commentLength_ = value;
               this.bitField0_ |= 8;
               this.onChanged();
               return this;
            }
         }

         public PopupInviteCommentsViewBuilder clearCommentLength() {
            this.commentLength_ = PopupInviteCommentsViewOuterClass.PopupInviteCommentsView.getDefaultInstance().getCommentLength();
            this.bitField0_ &= -9;
            this.onChanged();
            return this;
         }

         public PopupInviteCommentsViewBuilder setCommentLengthBytes(ByteString value) {
            if (value == null) {
               return this;
            } else {
               checkByteStringIsUtf8(value);
               this.commentLength_ = value;
               this.bitField0_ |= 8;
               this.onChanged();
               return this;
            }
         }

         public String getImageCount() {
            Object ref = this.imageCount_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               this.imageCount_ = s;
               return s;
            } else {
               return (String)ref;
            }
         }

         public ByteString getImageCountBytes() {
            Object ref = this.imageCount_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.imageCount_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         public PopupInviteCommentsViewBuilder setImageCount(String value) {
            if (value == null) {
               return this;
            } else {
               this.imageCount_ = value;
               this.bitField0_ |= 16;
               this.onChanged();
               return this;
            }
         }

         public PopupInviteCommentsViewBuilder clearImageCount() {
            this.imageCount_ = PopupInviteCommentsViewOuterClass.PopupInviteCommentsView.getDefaultInstance().getImageCount();
            this.bitField0_ &= -17;
            this.onChanged();
            return this;
         }

         public PopupInviteCommentsViewBuilder setImageCountBytes(ByteString value) {
            if (value == null) {
               return this;
            } else {
               checkByteStringIsUtf8(value);
               this.imageCount_ = value;
               this.bitField0_ |= 16;
               this.onChanged();
               return this;
            }
         }
      }
   }

   public interface PopupInviteCommentsViewOrBuilder extends MessageOrBuilder {
      String getDocId();

      ByteString getDocIdBytes();

      String getCommentId();

      ByteString getCommentIdBytes();

      String getRejectCount();

      ByteString getRejectCountBytes();

      String getCommentLength();

      ByteString getCommentLengthBytes();

      String getImageCount();

      ByteString getImageCountBytes();
   }
}
