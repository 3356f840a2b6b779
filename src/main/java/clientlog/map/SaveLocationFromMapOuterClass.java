package clientlog.map;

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

public final class SaveLocationFromMapOuterClass {
    public static final Descriptors.Descriptor messageDescriptor;
    public static final GeneratedMessage.FieldAccessorTable fieldAccessorTable;

    static {
        RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2,
                "", SaveLocationFromMapOuterClass.class.getName());

        // Serialized descriptor of map/save_location_from_map.proto
        String[] messageInfo = new String[]{"\n map/save_location_from_map.proto\u0012\rclientlog.map\"\u0015\n\u0013SaveLocationFromMapb\u0006proto3"};
        Descriptors.FileDescriptor fileDescriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(messageInfo, new Descriptors.FileDescriptor[]{});
        messageDescriptor = fileDescriptor.getMessageTypes().get(0);
        String[] strings = new String[]{};
        fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(messageDescriptor, strings);
        fileDescriptor.resolveAllFeaturesImmutable();
    }

    public static final class SaveLocationFromMap extends GeneratedMessage implements MessageOrBuilder {
        private static final long serialVersionUID = 0L;
        private byte memoizedIsInitialized = -1;

        public static SaveLocationFromMap getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return SaveLocationFromMapOuterClass.messageDescriptor;
        }

        @Override
        public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return SaveLocationFromMapOuterClass.fieldAccessorTable.ensureFieldAccessorsInitialized(SaveLocationFromMap.class,
                    SaveLocationFromMap.SaveLocationFromMapBuilder.class);
        }

        public static Parser<SaveLocationFromMap> parser() {
            return PARSER;
        }

        @Override
        public final boolean isInitialized() {
            byte b = memoizedIsInitialized;
            if (b == 1)
                return true;
            if (b == 0)
                return false;
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            getUnknownFields().writeTo(codedOutputStream);
        }

        @Override
        public int getSerializedSize() {
            int memoizedSize = this.memoizedSize;
            if (memoizedSize != -1)
                return memoizedSize;
            memoizedSize = getUnknownFields().getSerializedSize();
            this.memoizedSize = memoizedSize;
            return memoizedSize;
        }

        @Override
        public boolean equals(Object object) {
            if (object == this)
                return true;
            if (!(object instanceof SaveLocationFromMap))
                return super.equals(object);
            SaveLocationFromMap other = (SaveLocationFromMap) object;
            return getUnknownFields().equals(other.getUnknownFields());
        }

        @Override
        public int hashCode() {
            int memoizedHashCode = this.memoizedHashCode;
            if (memoizedHashCode != 0)
                return memoizedHashCode;
            memoizedHashCode = 779 + getDescriptor().hashCode();
            memoizedHashCode = 29 * memoizedHashCode + getUnknownFields().hashCode();
            this.memoizedHashCode = memoizedHashCode;
            return memoizedHashCode;
        }

        public static SaveLocationFromMap parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        public static SaveLocationFromMap parseFrom(ByteBuffer byteBuffer,
                                                    ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static SaveLocationFromMap parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static SaveLocationFromMap parseFrom(ByteString byteString,
                                                    ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static SaveLocationFromMap parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes);
        }

        public static SaveLocationFromMap parseFrom(byte[] bytes,
                                                    ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes, extensionRegistryLite);
        }

        public static SaveLocationFromMap parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, inputStream);
        }

        public static SaveLocationFromMap parseFrom(InputStream inputStream,
                                                    ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, inputStream,
                    extensionRegistryLite);
        }

        public static SaveLocationFromMap parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static SaveLocationFromMap parseDelimitedFrom(
                InputStream inputStream,
                ExtensionRegistryLite extensionRegistryLite)
                throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream,
                    extensionRegistryLite);
        }

        public static SaveLocationFromMap parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, codedInputStream);
        }

        public static SaveLocationFromMap parseFrom(
                CodedInputStream codedInputStream,
                ExtensionRegistryLite extensionRegistryLite)
                throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, codedInputStream,
                    extensionRegistryLite);
        }

        @Override
        public SaveLocationFromMapOuterClass.SaveLocationFromMap.SaveLocationFromMapBuilder newBuilderForType() {
            return newBuilder();
        }

        public static SaveLocationFromMapOuterClass.SaveLocationFromMap.SaveLocationFromMapBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static SaveLocationFromMapOuterClass.SaveLocationFromMap.SaveLocationFromMapBuilder newBuilder(
                SaveLocationFromMap prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public SaveLocationFromMapOuterClass.SaveLocationFromMap.SaveLocationFromMapBuilder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new SaveLocationFromMapOuterClass.SaveLocationFromMap.SaveLocationFromMapBuilder()
                    : new SaveLocationFromMapOuterClass.SaveLocationFromMap.SaveLocationFromMapBuilder()
                    .mergeFrom(this);
        }

        @Override
        public SaveLocationFromMapOuterClass.SaveLocationFromMap.SaveLocationFromMapBuilder
        newBuilderForType(BuilderParent builderParent) {
            SaveLocationFromMapBuilder builder = new SaveLocationFromMapBuilder(builderParent);
            return builder;
        }

        @Override
        public Parser<SaveLocationFromMap> getParserForType() {
            return PARSER;
        }

        @Override
        public SaveLocationFromMapOuterClass.SaveLocationFromMap getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class SaveLocationFromMapBuilder extends GeneratedMessage.Builder<SaveLocationFromMapOuterClass.SaveLocationFromMap.SaveLocationFromMapBuilder> implements MessageOrBuilder {
            public static final Descriptors.Descriptor getDescriptor() {
                return SaveLocationFromMapOuterClass.messageDescriptor;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return SaveLocationFromMapOuterClass.messageDescriptor;
            }

            @Override
            public SaveLocationFromMapOuterClass.SaveLocationFromMap getDefaultInstanceForType() {
                return SaveLocationFromMap.getDefaultInstance();
            }

            @Override
            public SaveLocationFromMapOuterClass.SaveLocationFromMap build() {
                SaveLocationFromMap result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public SaveLocationFromMapOuterClass.SaveLocationFromMap buildPartial() {
                SaveLocationFromMap result = new SaveLocationFromMap(this);
                onBuilt();
                return result;
            }

            @Override
            public SaveLocationFromMapOuterClass.SaveLocationFromMap.SaveLocationFromMapBuilder mergeFrom(Message other) {
                if (other instanceof SaveLocationFromMap)
                    return mergeFrom((SaveLocationFromMap) other);
                super.mergeFrom(other);
                return this;
            }

            public SaveLocationFromMapOuterClass.SaveLocationFromMap.SaveLocationFromMapBuilder mergeFrom(SaveLocationFromMap other) {
                if (other == SaveLocationFromMap.getDefaultInstance())
                    return this;
                mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            private SaveLocationFromMapBuilder() {
            }

            private SaveLocationFromMapBuilder(AbstractMessage.BuilderParent builderParent) {
                super(builderParent);
            }

            @Override
            public SaveLocationFromMapOuterClass.SaveLocationFromMap.SaveLocationFromMapBuilder clear() {
                super.clear();
                return this;
            }

            @Override
            public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return SaveLocationFromMapOuterClass.fieldAccessorTable.ensureFieldAccessorsInitialized(SaveLocationFromMap.class, SaveLocationFromMapOuterClass.SaveLocationFromMap.SaveLocationFromMapBuilder.class);
            }

            @Override
            public SaveLocationFromMapOuterClass.SaveLocationFromMap.SaveLocationFromMapBuilder mergeFrom(
                    CodedInputStream codedInputStream,
                    ExtensionRegistryLite extensionRegistryLite)
                    throws IOException {
                if (extensionRegistryLite == null) {
                    throw new NullPointerException();
                }
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = codedInputStream.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                if (!super.parseUnknownField(codedInputStream, extensionRegistryLite, tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.unwrapIOException();
                } finally {
                    onChanged();
                }
                return this;
            }
        }

        private SaveLocationFromMap(GeneratedMessage.Builder<?> builder) {
            super(builder);
        }

        private SaveLocationFromMap() {
        }

        static {
            RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2,
                    "", SaveLocationFromMap.class.getName());
            DEFAULT_INSTANCE = new SaveLocationFromMap();
            PARSER = new AbstractParser<SaveLocationFromMap>() {
                @Override
                public SaveLocationFromMap parsePartialFrom(
                        CodedInputStream codedInputStream,
                        ExtensionRegistryLite extensionRegistryLite)
                        throws InvalidProtocolBufferException {
                    SaveLocationFromMap.SaveLocationFromMapBuilder builder = SaveLocationFromMap.newBuilder();
                    try {
                        builder.mergeFrom(codedInputStream, extensionRegistryLite);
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

        private static final SaveLocationFromMap DEFAULT_INSTANCE;
        private static final Parser<SaveLocationFromMap> PARSER;
    }
}
