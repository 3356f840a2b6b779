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

public final class CmtSummaryCardViewOuterClass {

    public static final Descriptors.Descriptor descriptor;
    public static final GeneratedMessage.FieldAccessorTable fieldAccessorTable;

    public interface CmtSummaryCardViewOrBuilder extends MessageOrBuilder {
        String getDocid();
        ByteString getDocidBytes();
        String getPageId();
        ByteString getPageIdBytes();
    }

    public static final class CmtSummaryCardView extends GeneratedMessage
            implements CmtSummaryCardViewOrBuilder {
        private static final long serialVersionUID = 0L;
        public static final int DOCID_FIELD_NUMBER = 1;
        private volatile Object docid_;
        public static final int PAGE_ID_FIELD_NUMBER = 2;
        private volatile Object pageId_;
        private byte memoizedIsInitialized;

        private CmtSummaryCardView(GeneratedMessage.Builder<?> builder) {
            super(builder);
            docid_ = "";
            pageId_ = "";
            memoizedIsInitialized = -1;
        }

        private CmtSummaryCardView() {
            docid_ = "";
            pageId_ = "";
            memoizedIsInitialized = -1;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return CmtSummaryCardViewOuterClass.descriptor;
        }

        @Override
        public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return CmtSummaryCardViewOuterClass.fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            CmtSummaryCardView.class,
                            CmtSummaryCardViewBuilder.class);
        }

        @Override
        public String getDocid() {
            Object ref = this.docid_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            this.docid_ = s;
            return s;
        }

        @Override
        public ByteString getDocidBytes() {
            Object ref = this.docid_;
            if (ref instanceof String) {
                String s = (String) ref;
                ByteString b = ByteString.copyFromUtf8(s);
                this.docid_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        @Override
        public String getPageId() {
            Object ref = this.pageId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            this.pageId_ = s;
            return s;
        }

        @Override
        public ByteString getPageIdBytes() {
            Object ref = this.pageId_;
            if (ref instanceof String) {
                String s = (String) ref;
                ByteString b = ByteString.copyFromUtf8(s);
                this.pageId_ = b;
                return b;
            }
            return (ByteString) ref;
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
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (!GeneratedMessage.isStringEmpty(docid_)) {
                GeneratedMessage.writeString(output, 1, docid_);
            }
            if (!GeneratedMessage.isStringEmpty(pageId_)) {
                GeneratedMessage.writeString(output, 2, pageId_);
            }
            getUnknownFields().writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (!GeneratedMessage.isStringEmpty(docid_)) {
                size += GeneratedMessage.computeStringSize(1, docid_);
            }
            if (!GeneratedMessage.isStringEmpty(pageId_)) {
                size += GeneratedMessage.computeStringSize(2, pageId_);
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof CmtSummaryCardView)) {
                return super.equals(obj);
            }
            CmtSummaryCardView other = (CmtSummaryCardView) obj;

            if (!getDocid()
                    .equals(other.getDocid())) {
                return false;
            }
            if (!getPageId()
                    .equals(other.getPageId())) {
                return false;
            }
            if (!getUnknownFields().equals(other.getUnknownFields())) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            hash = (37 * hash) + DOCID_FIELD_NUMBER;
            hash = (53 * hash) + getDocid().hashCode();
            hash = (37 * hash) + PAGE_ID_FIELD_NUMBER;
            hash = (53 * hash) + getPageId().hashCode();
            hash = (29 * hash) + getUnknownFields().hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public static CmtSummaryCardView parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static CmtSummaryCardView parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static CmtSummaryCardView parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static CmtSummaryCardView parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static CmtSummaryCardView parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static CmtSummaryCardView parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static CmtSummaryCardView parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessage
                    .parseWithIOException(PARSER, input);
        }

        public static CmtSummaryCardView parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessage
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static CmtSummaryCardView parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessage
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static CmtSummaryCardView parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static CmtSummaryCardView parseFrom(CodedInputStream input)
                throws IOException {
            return GeneratedMessage
                    .parseWithIOException(PARSER, input);
        }

        public static CmtSummaryCardView parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessage
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public CmtSummaryCardViewBuilder newBuilderForType() {
            return newBuilder();
        }

        public static CmtSummaryCardViewBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static CmtSummaryCardViewBuilder newBuilder(CmtSummaryCardView prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public CmtSummaryCardViewBuilder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new CmtSummaryCardViewBuilder() : new CmtSummaryCardViewBuilder().mergeFrom(this);
        }

        @Override
        public CmtSummaryCardViewBuilder newBuilderForType(
                AbstractMessage.BuilderParent parent) {
            CmtSummaryCardViewBuilder builder = new CmtSummaryCardViewBuilder(parent);
            return builder;
        }

        @Override
        public CmtSummaryCardView getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        private static final CmtSummaryCardView DEFAULT_INSTANCE;

        static {
            RuntimeVersion.validateProtobufGencodeVersion(
                    RuntimeVersion.RuntimeDomain.PUBLIC,
                    /* major= */ 4,
                    /* minor= */ 28,
                    /* patch= */ 2,
                    /* suffix= */ "",
                    CmtSummaryCardView.class.getName());
            DEFAULT_INSTANCE = new CmtSummaryCardView();
        }

        public static CmtSummaryCardView getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static final Parser<CmtSummaryCardView> PARSER = new AbstractParser<CmtSummaryCardView>() {
            @Override
            public final CmtSummaryCardView parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                CmtSummaryCardViewBuilder builder = CmtSummaryCardView.newBuilder();
                try {
                    builder.mergeFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(builder.buildPartial());
                } catch (UninitializedMessageException e) {
                    throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e)
                            .setUnfinishedMessage(builder.buildPartial());
                }
                return builder.buildPartial();
            }
        };

        public static Parser<CmtSummaryCardView> parser() {
            return PARSER;
        }

        @Override
        public Parser<CmtSummaryCardView> getParserForType() {
            return PARSER;
        }

        public static final class CmtSummaryCardViewBuilder extends
                GeneratedMessage.Builder<CmtSummaryCardViewBuilder> implements CmtSummaryCardViewOrBuilder {

            private int bitField0_;

            public static final Descriptors.Descriptor getDescriptor() {
                return CmtSummaryCardViewOuterClass.descriptor;
            }

            @Override
            public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return CmtSummaryCardViewOuterClass.fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                CmtSummaryCardView.class, CmtSummaryCardViewBuilder.class);
            }
            private Object docid_ = "";
            private Object pageId_ = "";

            private CmtSummaryCardViewBuilder() {
            }

            private CmtSummaryCardViewBuilder(
                    AbstractMessage.BuilderParent parent) {
                super(parent);
            }

            @Override
            public CmtSummaryCardViewBuilder clear() {
                super.clear();
                bitField0_ = 0;
                docid_ = "";
                pageId_ = "";
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return CmtSummaryCardViewOuterClass.descriptor;
            }

            @Override
            public CmtSummaryCardView getDefaultInstanceForType() {
                return CmtSummaryCardView.getDefaultInstance();
            }

            @Override
            public CmtSummaryCardView build() {
                CmtSummaryCardView result = buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public CmtSummaryCardView buildPartial() {
                CmtSummaryCardView result = new CmtSummaryCardView(this);
                if (bitField0_ != 0) {
                    buildPartial0(result);
                }
                onBuilt();
                return result;
            }

            private void buildPartial0(CmtSummaryCardView result) {
                int from_bitField0_ = bitField0_;
                if (((from_bitField0_ & 0x00000001) != 0)) {
                    result.docid_ = docid_;
                }
                if (((from_bitField0_ & 0x00000002) != 0)) {
                    result.pageId_ = pageId_;
                }
            }

            @Override
            public CmtSummaryCardViewBuilder mergeFrom(Message other) {
                if (other instanceof CmtSummaryCardView) {
                    return mergeFrom((CmtSummaryCardView) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public CmtSummaryCardViewBuilder mergeFrom(CmtSummaryCardView other) {
                if (other == CmtSummaryCardView.getDefaultInstance()) {
                    return this;
                }
                if (!other.getDocid().isEmpty()) {
                    docid_ = other.docid_;
                    bitField0_ |= 0x00000001;
                    onChanged();
                }
                if (!other.getPageId().isEmpty()) {
                    pageId_ = other.pageId_;
                    bitField0_ |= 0x00000002;
                    onChanged();
                }
                this.mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public CmtSummaryCardViewBuilder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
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
                            case 10: {
                                docid_ = input.readStringRequireUtf8();
                                bitField0_ |= 0x00000001;
                                break;
                            }
                            case 18: {
                                pageId_ = input.readStringRequireUtf8();
                                bitField0_ |= 0x00000002;
                                break;
                            }
                            default: {
                                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true; // was an endgroup tag
                                }
                                break;
                            } // default:
                        } // switch (tag)
                    } // while (!done)
                } catch (InvalidProtocolBufferException e) {
                    throw e.unwrapIOException();
                } finally {
                    onChanged();
                } // finally
                return this;
            }

            @Override
            public String getDocid() {
                Object ref = docid_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    docid_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString getDocidBytes() {
                Object ref = docid_;
                if (ref instanceof String) {
                    String s = (String) ref;
                    ByteString b = ByteString.copyFromUtf8(s);
                    docid_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public CmtSummaryCardViewBuilder setDocid(
                    String value) {
                if (value == null) {
                    return this;
                }
                docid_ = value;
                bitField0_ |= 0x00000001;
                onChanged();
                return this;
            }

            public CmtSummaryCardViewBuilder setDocidBytes(
                    ByteString value) {
                if (value == null) {
                    return this;
                }
                checkByteStringIsUtf8(value);
                docid_ = value;
                bitField0_ |= 0x00000001;
                onChanged();
                return this;
            }

            public CmtSummaryCardViewBuilder clearDocid() {
                docid_ = getDefaultInstance().getDocid();
                bitField0_ = (bitField0_ & ~0x00000001);
                onChanged();
                return this;
            }

            @Override
            public String getPageId() {
                Object ref = pageId_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    pageId_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString getPageIdBytes() {
                Object ref = pageId_;
                if (ref instanceof String) {
                    String s = (String) ref;
                    ByteString b = ByteString.copyFromUtf8(s);
                    pageId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public CmtSummaryCardViewBuilder setPageId(
                    String value) {
                if (value == null) {
                    return this;
                }
                pageId_ = value;
                bitField0_ |= 0x00000002;
                onChanged();
                return this;
            }

            public CmtSummaryCardViewBuilder setPageIdBytes(
                    ByteString value) {
                if (value == null) {
                    return this;
                }
                checkByteStringIsUtf8(value);
                pageId_ = value;
                bitField0_ |= 0x00000002;
                onChanged();
                return this;
            }

            public CmtSummaryCardViewBuilder clearPageId() {
                pageId_ = getDefaultInstance().getPageId();
                bitField0_ = (bitField0_ & ~0x00000002);
                onChanged();
                return this;
            }

        }

    }

    static {
        RuntimeVersion.validateProtobufGencodeVersion(
                RuntimeVersion.RuntimeDomain.PUBLIC,
                /* major= */ 4,
                /* minor= */ 28,
                /* patch= */ 2,
                /* suffix= */ "",
                CmtSummaryCardViewOuterClass.class.getName());
        Descriptors.FileDescriptor fileDescriptor = Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(new String[]{
                        "\n#comment/cmt_summary_card_view.proto\u0012\u0011clientlog.comment\"=" +
                                "\n\u0012CmtSummaryCardView\u0012\r\n\u0005docid\u0018\u0001 \u0001(\t" +
                                "\u0012\u0018\n\u0007page_id\u0018\u0002 \u0001(\tR\u0007page_idb\u0006prot" +
                                "o3"
                }, new Descriptors.FileDescriptor[0]);
        descriptor = fileDescriptor.getMessageTypes().get(0);
        fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                descriptor,
                new String[]{"Docid", "PageId"});
        fileDescriptor.resolveAllFeaturesImmutable();
    }
}
