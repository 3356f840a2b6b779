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

public final class ShareCommentButtonOuterClass {
   public static final Descriptors.Descriptor shareCommentButtonDescriptor;

   public static final GeneratedMessage.FieldAccessorTable fieldAccessorTable;

   static {
      RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "",
            ShareCommentButtonOuterClass.class.getName());
      Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[] {
            "\n\"comment/share_comment_button.proto\u0012\u0011clientlog.comment\"\u0095\u0001\n\u0012ShareCommentButton\u0012\u001d\n\tchannelId\u0018\u0001 \u0001(\tR\nChannel Id\u0012!\n\u000bchannelName\u0018\u0002 \u0001(\tR\fChannel Name\u0012\u001c\n\tcommentId\u0018\u0003 \u0001(\tR\tcommentId\u0012\u001f\n\nsourcePage\u0018\u0004 \u0001(\tR\u000bSource Pageb\u0006proto3" },
            new Descriptors.FileDescriptor[0]);
      shareCommentButtonDescriptor = descriptor.getMessageTypes().get(0);
      fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(shareCommentButtonDescriptor,
            new String[] { "ChannelId", "ChannelName", "CommentId", "SourcePage", });
      descriptor.resolveAllFeaturesImmutable();
   }

   public interface ShareCommentButtonOrBuilder extends MessageOrBuilder {

      String getChannelId();

      ByteString getChannelIdBytes();

      String getChannelName();

      ByteString getChannelNameBytes();

      String getCommentId();

      ByteString getCommentIdBytes();

      String getSourcePage();

      ByteString getSourcePageBytes();
   }

   public static final class ShareCommentButton extends GeneratedMessage implements ShareCommentButtonOrBuilder {

      private static final long serialVersionUID = 0L;

      static {
         RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "",
               ShareCommentButton.class.getName());
      }

      public static final int CHANNELID_FIELD_NUMBER = 1;

      @SuppressWarnings("serial")
      private volatile Object channelId_ = "";

      public static final int CHANNELNAME_FIELD_NUMBER = 2;

      @SuppressWarnings("serial")
      private volatile Object channelName_ = "";

      public static final int COMMENTID_FIELD_NUMBER = 3;

      @SuppressWarnings("serial")
      private volatile Object commentId_ = "";

      public static final int SOURCEPAGE_FIELD_NUMBER = 4;

      @SuppressWarnings("serial")
      private volatile Object sourcePage_ = "";

      private byte memoizedIsInitialized = -1;

      private ShareCommentButton(GeneratedMessage.Builder<?> builder) {
         super(builder);
      }

      private ShareCommentButton() {
         channelId_ = "";
         channelName_ = "";
         commentId_ = "";
         sourcePage_ = "";
      }

      public static ShareCommentButton getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return shareCommentButtonDescriptor;
      }

      public static ShareCommentButtonBuilder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static ShareCommentButtonBuilder newBuilder(ShareCommentButton prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public static ShareCommentButton parseDelimitedFrom(InputStream input) throws IOException {
         return GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
      }

      public static ShareCommentButton parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
         return GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static ShareCommentButton parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static ShareCommentButton parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static ShareCommentButton parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static ShareCommentButton parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static ShareCommentButton parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static ShareCommentButton parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static ShareCommentButton parseFrom(CodedInputStream input) throws IOException {
         return GeneratedMessage.parseWithIOException(PARSER, input);
      }

      public static ShareCommentButton parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
         return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static ShareCommentButton parseFrom(InputStream input) throws IOException {
         return GeneratedMessage.parseWithIOException(PARSER, input);
      }

      public static ShareCommentButton parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
         return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static Parser<ShareCommentButton> parser() {
         return PARSER;
      }

      @Override
      public boolean equals(final Object obj) {
         if (obj == this) {
            return true;
         }
         if (!(obj instanceof ShareCommentButton)) {
            return super.equals(obj);
         }
         ShareCommentButton other = (ShareCommentButton) obj;

         if (!getChannelId().equals(other.getChannelId())) {
            return false;
         }
         if (!getChannelName().equals(other.getChannelName())) {
            return false;
         }
         if (!getCommentId().equals(other.getCommentId())) {
            return false;
         }
         if (!getSourcePage().equals(other.getSourcePage())) {
            return false;
         }
         if (!getUnknownFields().equals(other.getUnknownFields())) {
            return false;
         }
         return true;
      }

      public String getChannelId() {
         Object ref = channelId_;
         if (ref instanceof String) {
            return (String) ref;
         } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            channelId_ = s;
            return s;
         }
      }

      @Override
      public ByteString getChannelIdBytes() {
         Object ref = channelId_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            channelId_ = b;
            return b;
         } else {
            return (ByteString) ref;
         }
      }

      public String getChannelName() {
         Object ref = channelName_;
         if (ref instanceof String) {
            return (String) ref;
         } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            channelName_ = s;
            return s;
         }
      }

      @Override
      public ByteString getChannelNameBytes() {
         Object ref = channelName_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            channelName_ = b;
            return b;
         } else {
            return (ByteString) ref;
         }
      }

      public String getCommentId() {
         Object ref = commentId_;
         if (ref instanceof String) {
            return (String) ref;
         } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            commentId_ = s;
            return s;
         }
      }

      @Override
      public ByteString getCommentIdBytes() {
         Object ref = commentId_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            commentId_ = b;
            return b;
         } else {
            return (ByteString) ref;
         }
      }

      @Override
      public ShareCommentButton getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      @Override
      public Parser<ShareCommentButton> getParserForType() {
         return PARSER;
      }

      @Override
      public int getSerializedSize() {
         int size = memoizedSize;
         if (size != -1) {
            return size;
         }

         size = 0;
         if (!GeneratedMessage.isStringEmpty(channelId_)) {
            size += GeneratedMessage.computeStringSize(1, channelId_);
         }
         if (!GeneratedMessage.isStringEmpty(channelName_)) {
            size += GeneratedMessage.computeStringSize(2, channelName_);
         }
         if (!GeneratedMessage.isStringEmpty(commentId_)) {
            size += GeneratedMessage.computeStringSize(3, commentId_);
         }
         if (!GeneratedMessage.isStringEmpty(sourcePage_)) {
            size += GeneratedMessage.computeStringSize(4, sourcePage_);
         }
         size += getUnknownFields().getSerializedSize();
         memoizedSize = size;
         return size;
      }

      public String getSourcePage() {
         Object ref = sourcePage_;
         if (ref instanceof String) {
            return (String) ref;
         } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            sourcePage_ = s;
            return s;
         }
      }

      @Override
      public ByteString getSourcePageBytes() {
         Object ref = sourcePage_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            sourcePage_ = b;
            return b;
         } else {
            return (ByteString) ref;
         }
      }

      @Override
      public int hashCode() {
         if (memoizedHashCode != 0) {
            return memoizedHashCode;
         }
         int hash = 41;
         hash = (19 * hash) + getDescriptor().hashCode();
         hash = (37 * hash) + CHANNELID_FIELD_NUMBER;
         hash = (53 * hash) + getChannelId().hashCode();
         hash = (37 * hash) + CHANNELNAME_FIELD_NUMBER;
         hash = (53 * hash) + getChannelName().hashCode();
         hash = (37 * hash) + COMMENTID_FIELD_NUMBER;
         hash = (53 * hash) + getCommentId().hashCode();
         hash = (37 * hash) + SOURCEPAGE_FIELD_NUMBER;
         hash = (53 * hash) + getSourcePage().hashCode();
         hash = (29 * hash) + getUnknownFields().hashCode();
         memoizedHashCode = hash;
         return hash;
      }

      @Override
      public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
         return fieldAccessorTable
               .ensureFieldAccessorsInitialized(ShareCommentButton.class, ShareCommentButtonBuilder.class);
      }

      @Override
      public final boolean isInitialized() {
         byte isInitialized = memoizedIsInitialized;
         if (isInitialized == 1) {
            return true;
         }
         if (isInitialized == 0) {
            return false;
         }

         memoizedIsInitialized = 1;
         return true;
      }

      @Override
      public ShareCommentButtonBuilder newBuilderForType() {
         return newBuilder();
      }

      @Override
      public ShareCommentButtonBuilder newBuilderForType(AbstractMessage.BuilderParent parent) {
         return new ShareCommentButtonBuilder(parent);
      }

      @Override
      public ShareCommentButtonBuilder toBuilder() {
         return this == DEFAULT_INSTANCE ? new ShareCommentButtonBuilder() : new ShareCommentButtonBuilder()
               .mergeFrom(this);
      }

      @Override
      public void writeTo(CodedOutputStream output) throws IOException {
         if (!GeneratedMessage.isStringEmpty(channelId_)) {
            GeneratedMessage.writeString(output, 1, channelId_);
         }
         if (!GeneratedMessage.isStringEmpty(channelName_)) {
            GeneratedMessage.writeString(output, 2, channelName_);
         }
         if (!GeneratedMessage.isStringEmpty(commentId_)) {
            GeneratedMessage.writeString(output, 3, commentId_);
         }
         if (!GeneratedMessage.isStringEmpty(sourcePage_)) {
            GeneratedMessage.writeString(output, 4, sourcePage_);
         }
         getUnknownFields().writeTo(output);
      }

      public static final class ShareCommentButtonBuilder extends GeneratedMessage.Builder<ShareCommentButtonBuilder>
            implements ShareCommentButtonOrBuilder {

         private int bitField0_;

         private Object channelId_ = "";

         private Object channelName_ = "";

         private Object commentId_ = "";

         private Object sourcePage_ = "";

         private ShareCommentButtonBuilder() {
         }

         private ShareCommentButtonBuilder(AbstractMessage.BuilderParent parent) {
            super(parent);
         }

         public static final Descriptors.Descriptor getDescriptor() {
            return shareCommentButtonDescriptor;
         }

         @Override
         public ShareCommentButton build() {
            ShareCommentButton result = buildPartial();
            if (!result.isInitialized()) {
               throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }
            return result;
         }

         @Override
         public ShareCommentButton buildPartial() {
            ShareCommentButton result = new ShareCommentButton(this);
            if (bitField0_ != 0) {
               buildPartial0(result);
            }
            onBuilt();
            return result;
         }

         @Override
         public ShareCommentButtonBuilder clear() {
            super.clear();
            bitField0_ = 0;
            channelId_ = "";
            channelName_ = "";
            commentId_ = "";
            sourcePage_ = "";
            return this;
         }

         public ShareCommentButtonBuilder clearChannelId() {
            channelId_ = getDefaultInstance().getChannelId();
            bitField0_ = (bitField0_ & ~0x00000001);
            onChanged();
            return this;
         }

         public ShareCommentButtonBuilder clearChannelName() {
            channelName_ = getDefaultInstance().getChannelName();
            bitField0_ = (bitField0_ & ~0x00000002);
            onChanged();
            return this;
         }

         public ShareCommentButtonBuilder clearCommentId() {
            commentId_ = getDefaultInstance().getCommentId();
            bitField0_ = (bitField0_ & ~0x00000004);
            onChanged();
            return this;
         }

         public ShareCommentButtonBuilder clearSourcePage() {
            sourcePage_ = getDefaultInstance().getSourcePage();
            bitField0_ = (bitField0_ & ~0x00000008);
            onChanged();
            return this;
         }

         @Override
         public ShareCommentButton getDefaultInstanceForType() {
            return ShareCommentButton.getDefaultInstance();
         }

         @Override
         public Descriptors.Descriptor getDescriptorForType() {
            return shareCommentButtonDescriptor;
         }

         @Override
         public String getChannelId() {
            Object ref = channelId_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString) ref;
               String s = bs.toStringUtf8();
               channelId_ = s;
               return s;
            } else {
               return (String) ref;
            }
         }

         @Override
         public ByteString getChannelIdBytes() {
            Object ref = channelId_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String) ref);
               channelId_ = b;
               return b;
            } else {
               return (ByteString) ref;
            }
         }

         public String getChannelName() {
            Object ref = channelName_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString) ref;
               String s = bs.toStringUtf8();
               channelName_ = s;
               return s;
            } else {
               return (String) ref;
            }
         }

         @Override
         public ByteString getChannelNameBytes() {
            Object ref = channelName_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String) ref);
               channelName_ = b;
               return b;
            } else {
               return (ByteString) ref;
            }
         }

         public String getCommentId() {
            Object ref = commentId_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString) ref;
               String s = bs.toStringUtf8();
               commentId_ = s;
               return s;
            } else {
               return (String) ref;
            }
         }

         @Override
         public ByteString getCommentIdBytes() {
            Object ref = commentId_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String) ref);
               commentId_ = b;
               return b;
            } else {
               return (ByteString) ref;
            }
         }

         @Override
         public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return fieldAccessorTable.ensureFieldAccessorsInitialized(ShareCommentButton.class,
                  ShareCommentButtonBuilder.class);
         }

         @Override
         public String getSourcePage() {
            Object ref = sourcePage_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString) ref;
               String s = bs.toStringUtf8();
               sourcePage_ = s;
               return s;
            } else {
               return (String) ref;
            }
         }

         @Override
         public ByteString getSourcePageBytes() {
            Object ref = sourcePage_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String) ref);
               sourcePage_ = b;
               return b;
            } else {
               return (ByteString) ref;
            }
         }

         @Override
         public final boolean isInitialized() {
            return true;
         }

         @Override
         public ShareCommentButtonBuilder mergeFrom(final Message other) {
            if (other instanceof ShareCommentButton) {
               return mergeFrom((ShareCommentButton) other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         public ShareCommentButtonBuilder mergeFrom(ShareCommentButton other) {
            if (other == ShareCommentButton.getDefaultInstance()) {
               return this;
            }
            if (!other.getChannelId().isEmpty()) {
               channelId_ = other.channelId_;
               bitField0_ |= 0x00000001;
               onChanged();
            }
            if (!other.getChannelName().isEmpty()) {
               channelName_ = other.channelName_;
               bitField0_ |= 0x00000002;
               onChanged();
            }
            if (!other.getCommentId().isEmpty()) {
               commentId_ = other.commentId_;
               bitField0_ |= 0x00000004;
               onChanged();
            }
            if (!other.getSourcePage().isEmpty()) {
               sourcePage_ = other.sourcePage_;
               bitField0_ |= 0x00000008;
               onChanged();
            }
            this.mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
         }

         @Override
         @SuppressWarnings("checkstyle:EmptyBlock")
         public ShareCommentButtonBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
               throws IOException {
            if (extensionRegistry == null) {
               throw new NullPointerException();
            }
            try {
               boolean done = false;
               while (!done) {
                  int tag = input.readTag();
                  switch (tag) {
                  case 0:
                     done = true;
                     break;
                  case 10:
                     channelId_ = input.readStringRequireUtf8();
                     bitField0_ |= 0x00000001;
                     break;
                  case 18:
                     channelName_ = input.readStringRequireUtf8();
                     bitField0_ |= 0x00000002;
                     break;
                  case 26:
                     commentId_ = input.readStringRequireUtf8();
                     bitField0_ |= 0x00000004;
                     break;
                  case 34:
                     sourcePage_ = input.readStringRequireUtf8();
                     bitField0_ |= 0x00000008;
                     break;
                  default:
                     if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                        done = true;
                     }
                     break;
                  }
               }
            } catch (InvalidProtocolBufferException e) {
               throw e.unwrapIOException();
            } finally {
               onChanged();
            }
            return this;
         }

         public ShareCommentButtonBuilder setChannelId(String value) {
            if (value == null) {
               return this;
            }
            channelId_ = value;
            bitField0_ |= 0x00000001;
            onChanged();
            return this;
         }

         public ShareCommentButtonBuilder setChannelIdBytes(ByteString value) {
            if (value == null) {
               return this;
            }
            GeneratedMessage.checkByteStringIsUtf8(value);
            channelId_ = value;
            bitField0_ |= 0x00000001;
            onChanged();
            return this;
         }

         public ShareCommentButtonBuilder setChannelName(String value) {
            if (value == null) {
               return this;
            }
            channelName_ = value;
            bitField0_ |= 0x00000002;
            onChanged();
            return this;
         }

         public ShareCommentButtonBuilder setChannelNameBytes(ByteString value) {
            if (value == null) {
               return this;
            }
            GeneratedMessage.checkByteStringIsUtf8(value);
            channelName_ = value;
            bitField0_ |= 0x00000002;
            onChanged();
            return this;
         }

         public ShareCommentButtonBuilder setCommentId(String value) {
            if (value == null) {
               return this;
            }
            commentId_ = value;
            bitField0_ |= 0x00000004;
            onChanged();
            return this;
         }

         public ShareCommentButtonBuilder setCommentIdBytes(ByteString value) {
            if (value == null) {
               return this;
            }
            GeneratedMessage.checkByteStringIsUtf8(value);
            commentId_ = value;
            bitField0_ |= 0x00000004;
            onChanged();
            return this;
         }

         public ShareCommentButtonBuilder setSourcePage(String value) {
            if (value == null) {
               return this;
            }
            sourcePage_ = value;
            bitField0_ |= 0x00000008;
            onChanged();
            return this;
         }

         public ShareCommentButtonBuilder setSourcePageBytes(ByteString value) {
            if (value == null) {
               return this;
            }
            GeneratedMessage.checkByteStringIsUtf8(value);
            sourcePage_ = value;
            bitField0_ |= 0x00000008;
            onChanged();
            return this;
         }

         private void buildPartial0(ShareCommentButton result) {
            int from_bitField0_ = bitField0_;
            if ((from_bitField0_ & 0x00000001) != 0) {
               result.channelId_ = channelId_;
            }
            if ((from_bitField0_ & 0x00000002) != 0) {
               result.channelName_ = channelName_;
            }
            if ((from_bitField0_ & 0x00000004) != 0) {
               result.commentId_ = commentId_;
            }
            if ((from_bitField0_ & 0x00000008) != 0) {
               result.sourcePage_ = sourcePage_;
            }
         }
      }

      private static final ShareCommentButton DEFAULT_INSTANCE;

      private static final Parser<ShareCommentButton> PARSER;

      static {
         DEFAULT_INSTANCE = new ShareCommentButton();
         PARSER = new AbstractParser<ShareCommentButton>() {
            @Override
            public ShareCommentButton parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                  throws InvalidProtocolBufferException {
               ShareCommentButtonBuilder builder = newBuilder();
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
      }
   }
}
