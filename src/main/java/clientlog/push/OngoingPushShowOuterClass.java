package clientlog.push;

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

public final class OngoingPushShowOuterClass {
	public static final Descriptors.Descriptor descriptor;
	public static final GeneratedMessage.FieldAccessorTable fieldAccessorTable;

	static {
		RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", OngoingPushShowOuterClass.class.getName());
		Descriptors.FileDescriptor fileDescriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u001cpush/ongoing_push_show.proto\u0012\u000eclientlog.push\"\u0011\n\u000fOngoingPushShowb\u0006proto3"},
				new Descriptors.FileDescriptor[0]);
		descriptor = fileDescriptor.getMessageTypes().get(0);
		fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(descriptor, new String[0]);
		fileDescriptor.resolveAllFeaturesImmutable();
	}

	public static final class OngoingPushShow extends GeneratedMessage implements MessageOrBuilder {
		static {
			RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", OngoingPushShow.class.getName());
		}

		private static final OngoingPushShow DEFAULT_INSTANCE = new OngoingPushShow();
		private static final Parser<OngoingPushShow> PARSER = new AbstractParser<OngoingPushShow>() {
			public OngoingPushShow parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
				OngoingPushShowBuilder builder = OngoingPushShow.newBuilder();
				try {
					builder.mergeFrom(input, extensionRegistry);
					return builder.buildPartial();
				} catch (InvalidProtocolBufferException e) {
					throw e.setUnfinishedMessage(builder.buildPartial());
				} catch (UninitializedMessageException e2) {
					throw e2.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
				} catch (IOException e3) {
					throw new InvalidProtocolBufferException(e3).setUnfinishedMessage(builder.buildPartial());
				}
			}
		};
		private static final long serialVersionUID = 0;
		private byte memoizedIsInitialized = -1;

		private OngoingPushShow(GeneratedMessage.Builder<?> builder) {
			super(builder);
		}

		private OngoingPushShow() {
		}

		public static final Descriptors.Descriptor getDescriptor() {
			return OngoingPushShowOuterClass.descriptor;
		}

		public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
			return OngoingPushShowOuterClass.fieldAccessorTable.ensureFieldAccessorsInitialized(OngoingPushShow.class, OngoingPushShowBuilder.class);
		}

		public final boolean isInitialized() {
			byte isInitialized = this.memoizedIsInitialized;
			if (isInitialized == 1) {
				return true;
			}
			if (isInitialized == 0) {
				return false;
			}
			this.memoizedIsInitialized = 1;
			return true;
		}

		public void writeTo(CodedOutputStream output) throws IOException {
			getUnknownFields().writeTo(output);
		}

		public int getSerializedSize() {
			int size = this.memoizedSize;
			if (size != -1) {
				return size;
			}
			int size2 = 0 + getUnknownFields().getSerializedSize();
			this.memoizedSize = size2;
			return size2;
		}

		public boolean equals(Object obj) {
			if (obj == this) {
				return true;
			}
			if (!(obj instanceof OngoingPushShow)) {
				return super.equals(obj);
			}
			OngoingPushShow other = (OngoingPushShow) obj;
			if (getUnknownFields().equals(other.getUnknownFields())) {
				return true;
			}
			return false;
		}

		public int hashCode() {
			int i = this.memoizedHashCode;
			if (i != 0) {
				return i;
			}
			int result = ((779 + getDescriptor().hashCode()) * 29) + getUnknownFields().hashCode();
			this.memoizedHashCode = result;
			return result;
		}

		public static OngoingPushShow parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static OngoingPushShow parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static OngoingPushShow parseFrom(ByteString data) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static OngoingPushShow parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static OngoingPushShow parseFrom(byte[] data) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static OngoingPushShow parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static OngoingPushShow parseFrom(InputStream input) throws IOException {
			return GeneratedMessage.parseWithIOException(PARSER, input);
		}

		public static OngoingPushShow parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
		}

		public static OngoingPushShow parseDelimitedFrom(InputStream input) throws IOException {
			return GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
		}

		public static OngoingPushShow parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			return GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
		}

		public static OngoingPushShow parseFrom(CodedInputStream input) throws IOException {
			return GeneratedMessage.parseWithIOException(PARSER, input);
		}

		public static OngoingPushShow parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
		}

		public OngoingPushShowBuilder newBuilderForType() {
			return newBuilder();
		}

		public static OngoingPushShowBuilder newBuilder() {
			return DEFAULT_INSTANCE.toBuilder();
		}

		public static OngoingPushShowBuilder newBuilder(OngoingPushShow prototype) {
			return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
		}

		public OngoingPushShowBuilder toBuilder() {
			if (this == DEFAULT_INSTANCE) {
				return new OngoingPushShowBuilder();
			}
			return new OngoingPushShowBuilder().mergeFrom(this);
		}

		public OngoingPushShowBuilder newBuilderForType(AbstractMessage.BuilderParent parent) {
			return new OngoingPushShowBuilder(parent);
		}

		public static final class OngoingPushShowBuilder extends GeneratedMessage.Builder<OngoingPushShowBuilder> implements MessageOrBuilder {
			public static final Descriptors.Descriptor getDescriptor() {
				return OngoingPushShowOuterClass.descriptor;
			}

			public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
				return OngoingPushShowOuterClass.fieldAccessorTable.ensureFieldAccessorsInitialized(OngoingPushShow.class, OngoingPushShowBuilder.class);
			}

			private OngoingPushShowBuilder() {
			}

			private OngoingPushShowBuilder(AbstractMessage.BuilderParent parent) {
				super(parent);
			}

			public OngoingPushShowBuilder clear() {
				super.clear();
				return this;
			}

			public Descriptors.Descriptor getDescriptorForType() {
				return OngoingPushShowOuterClass.descriptor;
			}

			public OngoingPushShow getDefaultInstanceForType() {
				return OngoingPushShow.getDefaultInstance();
			}

			public OngoingPushShow build() {
				OngoingPushShow result = buildPartial();
				if (result.isInitialized()) {
					return result;
				}
				throw newUninitializedMessageException((Message) result);
			}

			public OngoingPushShow buildPartial() {
				OngoingPushShow result = new OngoingPushShow(this);
				onBuilt();
				return result;
			}

			public OngoingPushShowBuilder mergeFrom(Message other) {
				if (other instanceof OngoingPushShow) {
					return mergeFrom((OngoingPushShow) other);
				}
				super.mergeFrom(other);
				return this;
			}

			public OngoingPushShowBuilder mergeFrom(OngoingPushShow other) {
				if (other == OngoingPushShow.getDefaultInstance()) {
					return this;
				}
				mergeUnknownFields(other.getUnknownFields());
				onChanged();
				return this;
			}

			public final boolean isInitialized() {
				return true;
			}

			public OngoingPushShowBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
				extensionRegistry.getClass();
				boolean done = false;
				while (!done) {
					try {
						try {
							int tag = input.readTag();
							// The message has no fields, so every tag is kept as an unknown field.
							if (tag != 0 && super.parseUnknownField(input, extensionRegistry, tag)) {
								continue;
							}
							done = true;
						} catch (InvalidProtocolBufferException e) {
							throw e.unwrapIOException();
						}
					} catch (Throwable th) {
						onChanged();
						throw th;
					}
				}
				onChanged();
				return this;
			}
		}

		public OngoingPushShow getDefaultInstanceForType() {
			return DEFAULT_INSTANCE;
		}

		public static OngoingPushShow getDefaultInstance() {
			return DEFAULT_INSTANCE;
		}

		public static Parser<OngoingPushShow> parser() {
			return PARSER;
		}

		public Parser<OngoingPushShow> getParserForType() {
			return PARSER;
		}
	}
}
