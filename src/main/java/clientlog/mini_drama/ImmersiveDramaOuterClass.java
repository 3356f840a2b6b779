package clientlog.mini_drama;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RuntimeVersion;
import com.google.protobuf.UninitializedMessageException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ImmersiveDramaOuterClass {
    public static final Descriptors.Descriptor messageDescriptor;
    public static final GeneratedMessage.FieldAccessorTable fieldAccessorTable;

    public static final class ImmersiveDrama extends GeneratedMessage implements ImmersiveDramaOrBuilder {
        public static final int CHAPTERWATCHED_FIELD_NUMBER = 3;
        public static final int DRAMAID_FIELD_NUMBER = 1;
        public static final int TIMEELAPSEDINSEC_FIELD_NUMBER = 2;
        private static final long serialVersionUID = 0;
        private static final ImmersiveDrama DEFAULT_INSTANCE;
        private static final Parser<ImmersiveDrama> PARSER;
        private volatile Object chapterWatched_;
        private byte memoizedIsInitialized;
        private volatile Object dramaId_;
        private long timeElapsedInSec_;

        public static final class Builder extends GeneratedMessage.Builder<Builder> implements ImmersiveDramaOrBuilder {
            private int bitField0_;
            private Object chapterWatched_;
            private Object dramaId_;
            private long timeElapsedInSec_;

            public static final Descriptors.Descriptor getDescriptor() {
                return ImmersiveDramaOuterClass.messageDescriptor;
            }

            public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return ImmersiveDramaOuterClass.fieldAccessorTable.ensureFieldAccessorsInitialized(ImmersiveDrama.class, Builder.class);
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            private Builder() {
                this.dramaId_ = "";
                this.chapterWatched_ = "";
            }

            private Builder(AbstractMessage.BuilderParent builderParent) {
                super(builderParent);
                this.dramaId_ = "";
                this.chapterWatched_ = "";
            }

            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.dramaId_ = "";
                this.timeElapsedInSec_ = 0L;
                this.chapterWatched_ = "";
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return ImmersiveDramaOuterClass.messageDescriptor;
            }

            public ImmersiveDrama getDefaultInstanceForType() {
                return ImmersiveDrama.getDefaultInstance();
            }

            public ImmersiveDrama build() {
                ImmersiveDrama buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw newUninitializedMessageException(buildPartial);
            }

            public ImmersiveDrama buildPartial() {
                ImmersiveDrama immersiveDrama = new ImmersiveDrama(this);
                if (this.bitField0_ != 0) {
                    buildPartial0(immersiveDrama);
                }
                onBuilt();
                return immersiveDrama;
            }

            private void buildPartial0(ImmersiveDrama immersiveDrama) {
                int i = this.bitField0_;
                if ((i & 1) != 0) {
                    immersiveDrama.dramaId_ = this.dramaId_;
                }
                if ((i & 2) != 0) {
                    immersiveDrama.timeElapsedInSec_ = this.timeElapsedInSec_;
                }
                if ((i & 4) != 0) {
                    immersiveDrama.chapterWatched_ = this.chapterWatched_;
                }
            }

            public Builder mergeFrom(Message message) {
                if (message instanceof ImmersiveDrama) {
                    return mergeFrom((ImmersiveDrama) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public Builder mergeFrom(ImmersiveDrama immersiveDrama) {
                if (immersiveDrama == ImmersiveDrama.getDefaultInstance()) {
                    return this;
                }
                if (!immersiveDrama.getDramaId().isEmpty()) {
                    this.dramaId_ = immersiveDrama.dramaId_;
                    this.bitField0_ |= 1;
                    onChanged();
                }
                if (immersiveDrama.getTimeElapsedInSec() != 0L) {
                    setTimeElapsedInSec(immersiveDrama.getTimeElapsedInSec());
                }
                if (!immersiveDrama.getChapterWatched().isEmpty()) {
                    this.chapterWatched_ = immersiveDrama.chapterWatched_;
                    this.bitField0_ |= 4;
                    onChanged();
                }
                mergeUnknownFields(immersiveDrama.getUnknownFields());
                onChanged();
                return this;
            }

            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                extensionRegistryLite.getClass();
                boolean z = false;
                try {
                    while (!z) {
                        int readTag = codedInputStream.readTag();
                        if (readTag == 0) {
                            z = true;
                        } else if (readTag == 10) {
                            this.dramaId_ = codedInputStream.readStringRequireUtf8();
                            this.bitField0_ |= 1;
                        } else if (readTag == 16) {
                            this.timeElapsedInSec_ = codedInputStream.readInt64();
                            this.bitField0_ |= 2;
                        } else if (readTag == 26) {
                            this.chapterWatched_ = codedInputStream.readStringRequireUtf8();
                            this.bitField0_ |= 4;
                        } else if (!super.parseUnknownField(codedInputStream, extensionRegistryLite, readTag)) {
                            z = true;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.unwrapIOException();
                } finally {
                    onChanged();
                }
                return this;
            }

            public String getDramaId() {
                Object obj = this.dramaId_;
                if (!(obj instanceof String)) {
                    String stringUtf8 = ((ByteString) obj).toStringUtf8();
                    this.dramaId_ = stringUtf8;
                    return stringUtf8;
                }
                return (String) obj;
            }

            public ByteString getDramaIdBytes() {
                Object obj = this.dramaId_;
                if (obj instanceof String) {
                    ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                    this.dramaId_ = copyFromUtf8;
                    return copyFromUtf8;
                }
                return (ByteString) obj;
            }

            public Builder setDramaId(String str) {
                if (str == null) {
                    return this;
                }
                this.dramaId_ = str;
                this.bitField0_ |= 1;
                onChanged();
                return this;
            }

            public Builder clearDramaId() {
                this.dramaId_ = ImmersiveDrama.getDefaultInstance().getDramaId();
                this.bitField0_ &= -2;
                onChanged();
                return this;
            }

            public Builder setDramaIdBytes(ByteString byteString) {
                if (byteString == null) {
                    return this;
                }
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.dramaId_ = byteString;
                this.bitField0_ |= 1;
                onChanged();
                return this;
            }

            public long getTimeElapsedInSec() {
                return this.timeElapsedInSec_;
            }

            public Builder setTimeElapsedInSec(long j) {
                this.timeElapsedInSec_ = j;
                this.bitField0_ |= 2;
                onChanged();
                return this;
            }

            public Builder clearTimeElapsedInSec() {
                this.bitField0_ &= -3;
                this.timeElapsedInSec_ = 0L;
                onChanged();
                return this;
            }

            public String getChapterWatched() {
                Object obj = this.chapterWatched_;
                if (!(obj instanceof String)) {
                    String stringUtf8 = ((ByteString) obj).toStringUtf8();
                    this.chapterWatched_ = stringUtf8;
                    return stringUtf8;
                }
                return (String) obj;
            }

            public ByteString getChapterWatchedBytes() {
                Object obj = this.chapterWatched_;
                if (obj instanceof String) {
                    ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                    this.chapterWatched_ = copyFromUtf8;
                    return copyFromUtf8;
                }
                return (ByteString) obj;
            }

            public Builder setChapterWatched(String str) {
                if (str == null) {
                    return this;
                }
                this.chapterWatched_ = str;
                this.bitField0_ |= 4;
                onChanged();
                return this;
            }

            public Builder clearChapterWatched() {
                this.chapterWatched_ = ImmersiveDrama.getDefaultInstance().getChapterWatched();
                this.bitField0_ &= -5;
                onChanged();
                return this;
            }

            public Builder setChapterWatchedBytes(ByteString byteString) {
                if (byteString == null) {
                    return this;
                }
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.chapterWatched_ = byteString;
                this.bitField0_ |= 4;
                onChanged();
                return this;
            }
        }

        private ImmersiveDrama(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.dramaId_ = "";
            this.timeElapsedInSec_ = 0L;
            this.chapterWatched_ = "";
            this.memoizedIsInitialized = (byte) -1;
        }

        private ImmersiveDrama() {
            this.dramaId_ = "";
            this.timeElapsedInSec_ = 0L;
            this.chapterWatched_ = "";
            this.memoizedIsInitialized = (byte) -1;
            this.dramaId_ = "";
            this.chapterWatched_ = "";
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return ImmersiveDramaOuterClass.messageDescriptor;
        }

        public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return ImmersiveDramaOuterClass.fieldAccessorTable.ensureFieldAccessorsInitialized(ImmersiveDrama.class, Builder.class);
        }

        public String getDramaId() {
            Object obj = this.dramaId_;
            if (obj instanceof String) {
                return (String) obj;
            }
            String stringUtf8 = ((ByteString) obj).toStringUtf8();
            this.dramaId_ = stringUtf8;
            return stringUtf8;
        }

        public ByteString getDramaIdBytes() {
            Object obj = this.dramaId_;
            if (obj instanceof String) {
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.dramaId_ = copyFromUtf8;
                return copyFromUtf8;
            }
            return (ByteString) obj;
        }

        public long getTimeElapsedInSec() {
            return this.timeElapsedInSec_;
        }

        public String getChapterWatched() {
            Object obj = this.chapterWatched_;
            if (obj instanceof String) {
                return (String) obj;
            }
            String stringUtf8 = ((ByteString) obj).toStringUtf8();
            this.chapterWatched_ = stringUtf8;
            return stringUtf8;
        }

        public ByteString getChapterWatchedBytes() {
            Object obj = this.chapterWatched_;
            if (obj instanceof String) {
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.chapterWatched_ = copyFromUtf8;
                return copyFromUtf8;
            }
            return (ByteString) obj;
        }

        @Override
        public final boolean isInitialized() {
            byte b = this.memoizedIsInitialized;
            if (b == 1) {
                return true;
            }
            if (b == 0) {
                return false;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if (!GeneratedMessage.isStringEmpty(this.dramaId_)) {
                GeneratedMessage.writeString(codedOutputStream, 1, this.dramaId_);
            }
            long j = this.timeElapsedInSec_;
            if (j != 0L) {
                codedOutputStream.writeInt64(2, j);
            }
            if (!GeneratedMessage.isStringEmpty(this.chapterWatched_)) {
                GeneratedMessage.writeString(codedOutputStream, 3, this.chapterWatched_);
            }
            getUnknownFields().writeTo(codedOutputStream);
        }

        public int getSerializedSize() {
            int i = this.memoizedSize;
            if (i != -1) {
                return i;
            }
            int computeStringSize = !GeneratedMessage.isStringEmpty(this.dramaId_) ? GeneratedMessage.computeStringSize(1, this.dramaId_) + 0 : 0;
            long j = this.timeElapsedInSec_;
            if (j != 0L) {
                computeStringSize += CodedOutputStream.computeInt64Size(2, j);
            }
            if (!GeneratedMessage.isStringEmpty(this.chapterWatched_)) {
                computeStringSize += GeneratedMessage.computeStringSize(3, this.chapterWatched_);
            }
            int serializedSize = computeStringSize + getUnknownFields().getSerializedSize();
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof ImmersiveDrama)) {
                return super.equals(obj);
            }
            ImmersiveDrama immersiveDrama = (ImmersiveDrama) obj;
            return getDramaId().equals(immersiveDrama.getDramaId()) && getTimeElapsedInSec() == immersiveDrama.getTimeElapsedInSec() && getChapterWatched().equals(immersiveDrama.getChapterWatched()) && getUnknownFields().equals(immersiveDrama.getUnknownFields());
        }

        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hashLong = ((((((((((((((779 + getDescriptor().hashCode()) * 37) + 1) * 53) + getDramaId().hashCode()) * 37) + 2) * 53) + Internal.hashLong(getTimeElapsedInSec())) * 37) + 3) * 53) + getChapterWatched().hashCode()) * 29) + getUnknownFields().hashCode();
            this.memoizedHashCode = hashLong;
            return hashLong;
        }

        public static ImmersiveDrama parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        public static ImmersiveDrama parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static ImmersiveDrama parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static ImmersiveDrama parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static ImmersiveDrama parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr);
        }

        public static ImmersiveDrama parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr, extensionRegistryLite);
        }

        public static ImmersiveDrama parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, inputStream);
        }

        public static ImmersiveDrama parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static ImmersiveDrama parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static ImmersiveDrama parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static ImmersiveDrama parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, codedInputStream);
        }

        public static ImmersiveDrama parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(ImmersiveDrama immersiveDrama) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(immersiveDrama);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        public Builder newBuilderForType(AbstractMessage.BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        public static ImmersiveDrama getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ImmersiveDrama> parser() {
            return PARSER;
        }

        public Parser<ImmersiveDrama> getParserForType() {
            return PARSER;
        }

        public ImmersiveDrama getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        static {
            RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", ImmersiveDrama.class.getName());
            DEFAULT_INSTANCE = new ImmersiveDrama();
            PARSER = new AbstractParser<ImmersiveDrama>() {
                public ImmersiveDrama parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                    Builder newBuilder = ImmersiveDrama.newBuilder();
                    try {
                        newBuilder.mergeFrom(codedInputStream, extensionRegistryLite);
                        return newBuilder.buildPartial();
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(newBuilder.buildPartial());
                    } catch (UninitializedMessageException e2) {
                        throw e2.asInvalidProtocolBufferException().setUnfinishedMessage(newBuilder.buildPartial());
                    } catch (IOException e3) {
                        throw new InvalidProtocolBufferException(e3).setUnfinishedMessage(newBuilder.buildPartial());
                    }
                }
            };
        }
    }

    public interface ImmersiveDramaOrBuilder extends MessageOrBuilder {
        String getChapterWatched();

        ByteString getChapterWatchedBytes();

        String getDramaId();

        ByteString getDramaIdBytes();

        long getTimeElapsedInSec();
    }

    static {
        RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", ImmersiveDramaOuterClass.class.getName());
        Descriptors.FileDescriptor internalBuildGeneratedFileFrom = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n mini_drama/immersive_drama.proto\u0012\u0014clientlog.mini_drama\"\u0083\u0001\n\u000eImmersiveDrama\u0012\u0019\n\u0007dramaId\u0018\u0001 \u0001(\tR\bdrama_id\u0012-\n\u0010timeElapsedInSec\u0018\u0002 \u0001(\u0003R\u0013time_elapsed_in_sec\u0012'\n\u000echapterWatched\u0018\u0003 \u0001(\tR\u000fchapter_watchedb\u0006proto3"}, new Descriptors.FileDescriptor[0]);
        messageDescriptor = (Descriptors.Descriptor) internalBuildGeneratedFileFrom.getMessageTypes().get(0);
        fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(messageDescriptor, new String[]{"DramaId", "TimeElapsedInSec", "ChapterWatched"});
        internalBuildGeneratedFileFrom.resolveAllFeaturesImmutable();
    }
}
