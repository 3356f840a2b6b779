package com.almevia.mes.protos.openrtb;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

/**
 * <pre>
 *
 * OpenRTB Native Response Json representation as Protobuf
 * </pre>
 *
 * Protobuf type {@code com.almevia.mes.protos.openrtb.NativeResponse}
 */
public final class NativeResponse extends
        GeneratedMessageLite.ExtendableMessage<NativeResponse, NativeResponse.Builder>
        implements NativeResponseOrBuilder {
    private NativeResponse() {
        ver_ = "";
        assets_ = emptyProtobufList();
        assetsurl_ = "";
        dcourl_ = "";
        imptrackers_ = emptyProtobufList();
        jstracker_ = "";
        eventtrackers_ = emptyProtobufList();
        privacy_ = "";
    }
    /**
     * <pre>
     *
     * Optional
     * </pre>
     *
     * Protobuf type {@code com.almevia.mes.protos.openrtb.NativeResponse.EventTracker}
     */
    public static final class EventTracker extends
            GeneratedMessageLite.ExtendableMessage<EventTracker, EventTracker.Builder>
            implements EventTrackerOrBuilder {
        private EventTracker() {
            event_ = 1;
            method_ = 1;
            url_ = "";
        }
        private int bitField0_;
        private byte memoizedIsInitialized = 2;

        public static final int EVENT_FIELD_NUMBER = 1;
        /**
         * <pre>
         * Type of event being tracked
         * </pre>
         *
         * <code>optional .openrtb.EventType event = 1 [default = IMPRESSION];</code>
         */
        public EventType getEvent() {
            EventType result = EventType.forNumber(event_);
            return result == null ? EventType.IMPRESSION : result;
        }
        /**
         * <pre>
         * Type of event being tracked
         * </pre>
         *
         * <code>optional .openrtb.EventType event = 1 [default = IMPRESSION];</code>
         */
        public boolean hasEvent() {
            return ((bitField0_ & 0x00000001) != 0);
        }

        /**
         * <pre>
         * Type of event being tracked
         * </pre>
         *
         * <code>optional .openrtb.EventType event = 1 [default = IMPRESSION];</code>
         */
        private int event_;
        private void setEvent(EventType value) {
            event_ = value.getNumber();
            bitField0_ |= 0x00000001;
        }
        private void clearEvent() {
            bitField0_ = (bitField0_ & ~0x00000001);
            event_ = 1;
        }


        public static final int METHOD_FIELD_NUMBER = 2;
        /**
         * <pre>
         * Method of event tracking
         * </pre>
         *
         * <code>optional .openrtb.EventTrackingMethod method = 2 [default = IMG];</code>
         */
        public EventTrackingMethod getMethod() {
            EventTrackingMethod result = EventTrackingMethod.forNumber(method_);
            return result == null ? EventTrackingMethod.IMG : result;
        }
        /**
         * <pre>
         * Method of event tracking
         * </pre>
         *
         * <code>optional .openrtb.EventTrackingMethod method = 2 [default = IMG];</code>
         */
        public boolean hasMethod() {
            return ((bitField0_ & 0x00000002) != 0);
        }

        /**
         * <pre>
         * Method of event tracking
         * </pre>
         *
         * <code>optional .openrtb.EventTrackingMethod method = 2 [default = IMG];</code>
         */
        private int method_;
        private void setMethod(EventTrackingMethod value) {
            method_ = value.getNumber();
            bitField0_ |= 0x00000002;
        }
        private void clearMethod() {
            bitField0_ = (bitField0_ & ~0x00000002);
            method_ = 1;
        }


        public static final int URL_FIELD_NUMBER = 3;
        /**
         * <pre>
         * URL of the element being tracked
         * </pre>
         *
         * <code>optional string url = 3;</code>
         */
        public String getUrl() {
            return url_;
        }
        /**
         * <pre>
         * URL of the element being tracked
         * </pre>
         *
         * <code>optional string url = 3;</code>
         */
        public ByteString getUrlBytes() {
            return ByteString.copyFromUtf8(url_);
        }
        /**
         * <pre>
         * URL of the element being tracked
         * </pre>
         *
         * <code>optional string url = 3;</code>
         */
        public boolean hasUrl() {
            return ((bitField0_ & 0x00000004) != 0);
        }

        /**
         * <pre>
         * URL of the element being tracked
         * </pre>
         *
         * <code>optional string url = 3;</code>
         */
        private String url_;
        private void setUrl(String value) {
            value.getClass();
            bitField0_ |= 0x00000004;
            url_ = value;
        }
        private void setUrlBytes(ByteString value) {
            url_ = value.toStringUtf8();
            bitField0_ |= 0x00000004;
        }
        private void clearUrl() {
            bitField0_ = (bitField0_ & ~0x00000004);
            url_ = getDefaultInstance().getUrl();
        }


        public static EventTracker parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static EventTracker parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static EventTracker parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static EventTracker parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static EventTracker parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static EventTracker parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static EventTracker parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static EventTracker parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static EventTracker parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static EventTracker parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static EventTracker parseFrom(CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static EventTracker parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(EventTracker prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        /**
         * <pre>
         *
         * Optional
         * </pre>
         *
         * Protobuf type {@code com.almevia.mes.protos.openrtb.NativeResponse.EventTracker}
         */
        public static final class Builder extends
                GeneratedMessageLite.ExtendableBuilder<
                        EventTracker, Builder> implements
                EventTrackerOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            /**
             * <pre>
             * Type of event being tracked
             * </pre>
             *
             * <code>optional .openrtb.EventType event = 1 [default = IMPRESSION];</code>
             */
            @Override
            public EventType getEvent() {
                return instance.getEvent();
            }
            /**
             * <pre>
             * Type of event being tracked
             * </pre>
             *
             * <code>optional .openrtb.EventType event = 1 [default = IMPRESSION];</code>
             */
            @Override
            public boolean hasEvent() {
                return instance.hasEvent();
            }
            /**
             * <pre>
             * Type of event being tracked
             * </pre>
             *
             * <code>optional .openrtb.EventType event = 1 [default = IMPRESSION];</code>
             */
            public Builder setEvent(EventType value) {
                copyOnWrite();
                instance.setEvent(value);
                return this;
            }
            /**
             * <pre>
             * Type of event being tracked
             * </pre>
             *
             * <code>optional .openrtb.EventType event = 1 [default = IMPRESSION];</code>
             */
            public Builder clearEvent() {
                copyOnWrite();
                instance.clearEvent();
                return this;
            }

            /**
             * <pre>
             * Method of event tracking
             * </pre>
             *
             * <code>optional .openrtb.EventTrackingMethod method = 2 [default = IMG];</code>
             */
            @Override
            public EventTrackingMethod getMethod() {
                return instance.getMethod();
            }
            /**
             * <pre>
             * Method of event tracking
             * </pre>
             *
             * <code>optional .openrtb.EventTrackingMethod method = 2 [default = IMG];</code>
             */
            @Override
            public boolean hasMethod() {
                return instance.hasMethod();
            }
            /**
             * <pre>
             * Method of event tracking
             * </pre>
             *
             * <code>optional .openrtb.EventTrackingMethod method = 2 [default = IMG];</code>
             */
            public Builder setMethod(EventTrackingMethod value) {
                copyOnWrite();
                instance.setMethod(value);
                return this;
            }
            /**
             * <pre>
             * Method of event tracking
             * </pre>
             *
             * <code>optional .openrtb.EventTrackingMethod method = 2 [default = IMG];</code>
             */
            public Builder clearMethod() {
                copyOnWrite();
                instance.clearMethod();
                return this;
            }

            /**
             * <pre>
             * URL of the element being tracked
             * </pre>
             *
             * <code>optional string url = 3;</code>
             */
            @Override
            public String getUrl() {
                return instance.getUrl();
            }
            /**
             * <pre>
             * URL of the element being tracked
             * </pre>
             *
             * <code>optional string url = 3;</code>
             */
            @Override
            public ByteString getUrlBytes() {
                return instance.getUrlBytes();
            }
            /**
             * <pre>
             * URL of the element being tracked
             * </pre>
             *
             * <code>optional string url = 3;</code>
             */
            @Override
            public boolean hasUrl() {
                return instance.hasUrl();
            }
            /**
             * <pre>
             * URL of the element being tracked
             * </pre>
             *
             * <code>optional string url = 3;</code>
             */
            public Builder setUrl(
                    String value) {
                copyOnWrite();
                instance.setUrl(value);
                return this;
            }
            /**
             * <pre>
             * URL of the element being tracked
             * </pre>
             *
             * <code>optional string url = 3;</code>
             */
            public Builder setUrlBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setUrlBytes(value);
                return this;
            }
            /**
             * <pre>
             * URL of the element being tracked
             * </pre>
             *
             * <code>optional string url = 3;</code>
             */
            public Builder clearUrl() {
                copyOnWrite();
                instance.clearUrl();
                return this;
            }
        }
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new EventTracker();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "bitField0_",
                            "event_",
                            EventType.internalGetVerifier(),
                            "method_",
                            EventTrackingMethod.internalGetVerifier(),
                            "url_",
                    };
                    String info =
                            "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0001\u0001\u100C"
                                    + "\u0000\u0002\u150C\u0001\u0003\u1008\u0002";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<EventTracker> parser = PARSER;
                    if (parser == null) {
                        synchronized (EventTracker.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<EventTracker>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return memoizedIsInitialized;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }


        private static final EventTracker DEFAULT_INSTANCE;
        static {
            EventTracker defaultInstance = new EventTracker();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    EventTracker.class, defaultInstance);
        }

        public static EventTracker getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<EventTracker> PARSER;

        public static Parser<EventTracker> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }
    public interface EventTrackerOrBuilder extends
            GeneratedMessageLite.
                    ExtendableMessageOrBuilder<
                            EventTracker, EventTracker.Builder> {

        /**
         * <pre>
         * Type of event being tracked
         * </pre>
         *
         * <code>optional .openrtb.EventType event = 1 [default = IMPRESSION];</code>
         */
        EventType getEvent();
        /**
         * <pre>
         * Type of event being tracked
         * </pre>
         *
         * <code>optional .openrtb.EventType event = 1 [default = IMPRESSION];</code>
         */
        boolean hasEvent();

        /**
         * <pre>
         * Method of event tracking
         * </pre>
         *
         * <code>optional .openrtb.EventTrackingMethod method = 2 [default = IMG];</code>
         */
        EventTrackingMethod getMethod();
        /**
         * <pre>
         * Method of event tracking
         * </pre>
         *
         * <code>optional .openrtb.EventTrackingMethod method = 2 [default = IMG];</code>
         */
        boolean hasMethod();

        /**
         * <pre>
         * URL of the element being tracked
         * </pre>
         *
         * <code>optional string url = 3;</code>
         */
        String getUrl();
        /**
         * <pre>
         * URL of the element being tracked
         * </pre>
         *
         * <code>optional string url = 3;</code>
         */
        ByteString getUrlBytes();
        /**
         * <pre>
         * URL of the element being tracked
         * </pre>
         *
         * <code>optional string url = 3;</code>
         */
        boolean hasUrl();
    }
    /**
     * <pre>
     *
     * Optional
     * </pre>
     *
     * Protobuf type {@code com.almevia.mes.protos.openrtb.NativeResponse.Link}
     */
    public static final class Link extends
            GeneratedMessageLite.ExtendableMessage<Link, Link.Builder>
            implements LinkOrBuilder {
        private Link() {
            url_ = "";
            clicktrackers_ = emptyProtobufList();
            fallback_ = "";
        }
        private int bitField0_;
        private byte memoizedIsInitialized = 2;
        public static final int URL_FIELD_NUMBER = 1;
        /**
         * <pre>
         * URL of the asset
         * </pre>
         *
         * <code>optional string url = 1;</code>
         */
        public String getUrl() {
            return url_;
        }
        /**
         * <pre>
         * URL of the asset
         * </pre>
         *
         * <code>optional string url = 1;</code>
         */
        public ByteString getUrlBytes() {
            return ByteString.copyFromUtf8(url_);
        }
        /**
         * <pre>
         * URL of the asset
         * </pre>
         *
         * <code>optional string url = 1;</code>
         */
        public boolean hasUrl() {
            return ((bitField0_ & 0x00000001) != 0);
        }

        /**
         * <pre>
         * URL of the asset
         * </pre>
         *
         * <code>optional string url = 1;</code>
         */
        private String url_;
        private void setUrl(String value) {
            value.getClass();
            bitField0_ |= 0x00000001;
            url_ = value;
        }
        private void setUrlBytes(ByteString value) {
            url_ = value.toStringUtf8();
            bitField0_ |= 0x00000001;
        }
        private void clearUrl() {
            bitField0_ = (bitField0_ & ~0x00000001);
            url_ = getDefaultInstance().getUrl();
        }


        public static final int CLICKTRACKERS_FIELD_NUMBER = 2;
        private Internal.ProtobufList<String> clicktrackers_;
        /**
         * <code>repeated string clicktrackers = 2;</code>
         */
        public List<String>
        getClicktrackersList() {
            return clicktrackers_;
        }
        /**
         * <code>repeated string clicktrackers = 2;</code>
         */
        public int getClicktrackersCount() {
            return clicktrackers_.size();
        }
        /**
         * <code>repeated string clicktrackers = 2;</code>
         */
        public String getClicktrackers(int index) {
            return clicktrackers_.get(index);
        }
        /**
         * <code>repeated string clicktrackers = 2;</code>
         */
        public ByteString getClicktrackersBytes(int index) {
            return ByteString.copyFromUtf8(
                    clicktrackers_.get(index));
        }
        private void ensureClicktrackersIsMutable() {
            Internal.ProtobufList<String> tmp = clicktrackers_;
            if (!tmp.isModifiable()) {
                clicktrackers_ =
                        GeneratedMessageLite.mutableCopy(tmp);
            }
        }
        private void setClicktrackers(
                int index, String value) {
            value.getClass();
            ensureClicktrackersIsMutable();
            clicktrackers_.set(index, value);
        }
        private void addClicktrackers(
                String value) {
            value.getClass();
            ensureClicktrackersIsMutable();
            clicktrackers_.add(value);
        }
        private void addAllClicktrackers(
                Iterable<String> values) {
            ensureClicktrackersIsMutable();
            AbstractMessageLite.addAll(
                    values, clicktrackers_);
        }
        private void clearClicktrackers() {
            clicktrackers_ = emptyProtobufList();
        }
        private void addClicktrackersBytes(
                ByteString value) {
            ensureClicktrackersIsMutable();
            clicktrackers_.add(value.toStringUtf8());
        }

        public static final int FALLBACK_FIELD_NUMBER = 3;
        /**
         * <pre>
         * Optional fallback URL to be used for deeplinks
         * </pre>
         *
         * <code>optional string fallback = 3;</code>
         */
        public String getFallback() {
            return fallback_;
        }
        /**
         * <pre>
         * Optional fallback URL to be used for deeplinks
         * </pre>
         *
         * <code>optional string fallback = 3;</code>
         */
        public ByteString getFallbackBytes() {
            return ByteString.copyFromUtf8(fallback_);
        }
        /**
         * <pre>
         * Optional fallback URL to be used for deeplinks
         * </pre>
         *
         * <code>optional string fallback = 3;</code>
         */
        public boolean hasFallback() {
            return ((bitField0_ & 0x00000002) != 0);
        }

        /**
         * <pre>
         * Optional fallback URL to be used for deeplinks
         * </pre>
         *
         * <code>optional string fallback = 3;</code>
         */
        private String fallback_;
        private void setFallback(String value) {
            value.getClass();
            bitField0_ |= 0x00000002;
            fallback_ = value;
        }
        private void setFallbackBytes(ByteString value) {
            fallback_ = value.toStringUtf8();
            bitField0_ |= 0x00000002;
        }
        private void clearFallback() {
            bitField0_ = (bitField0_ & ~0x00000002);
            fallback_ = getDefaultInstance().getFallback();
        }


        public static Link parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static Link parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static Link parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static Link parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static Link parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static Link parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static Link parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static Link parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static Link parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static Link parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static Link parseFrom(CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static Link parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(Link prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        /**
         * <pre>
         *
         * Optional
         * </pre>
         *
         * Protobuf type {@code com.almevia.mes.protos.openrtb.NativeResponse.Link}
         */
        public static final class Builder extends
                GeneratedMessageLite.ExtendableBuilder<
                        Link, Builder> implements
                LinkOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            /**
             * <pre>
             * URL of the asset
             * </pre>
             *
             * <code>optional string url = 1;</code>
             */
            @Override
            public String getUrl() {
                return instance.getUrl();
            }
            /**
             * <pre>
             * URL of the asset
             * </pre>
             *
             * <code>optional string url = 1;</code>
             */
            @Override
            public ByteString getUrlBytes() {
                return instance.getUrlBytes();
            }
            /**
             * <pre>
             * URL of the asset
             * </pre>
             *
             * <code>optional string url = 1;</code>
             */
            @Override
            public boolean hasUrl() {
                return instance.hasUrl();
            }
            /**
             * <pre>
             * URL of the asset
             * </pre>
             *
             * <code>optional string url = 1;</code>
             */
            public Builder setUrl(
                    String value) {
                copyOnWrite();
                instance.setUrl(value);
                return this;
            }
            /**
             * <pre>
             * URL of the asset
             * </pre>
             *
             * <code>optional string url = 1;</code>
             */
            public Builder setUrlBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setUrlBytes(value);
                return this;
            }
            /**
             * <pre>
             * URL of the asset
             * </pre>
             *
             * <code>optional string url = 1;</code>
             */
            public Builder clearUrl() {
                copyOnWrite();
                instance.clearUrl();
                return this;
            }

            /**
             * <code>repeated string clicktrackers = 2;</code>
             */
            @Override
            public List<String>
            getClicktrackersList() {
                return Collections.unmodifiableList(
                        instance.getClicktrackersList());
            }
            /**
             * <code>repeated string clicktrackers = 2;</code>
             */
            @Override
            public int getClicktrackersCount() {
                return instance.getClicktrackersCount();
            }
            /**
             * <code>repeated string clicktrackers = 2;</code>
             */
            @Override
            public String getClicktrackers(int index) {
                return instance.getClicktrackers(index);
            }
            /**
             * <code>repeated string clicktrackers = 2;</code>
             */
            @Override
            public ByteString getClicktrackersBytes(int index) {
                return instance.getClicktrackersBytes(index);
            }
            /**
             * <code>repeated string clicktrackers = 2;</code>
             */
            public Builder setClicktrackers(
                    int index, String value) {
                copyOnWrite();
                instance.setClicktrackers(index, value);
                return this;
            }
            /**
             * <code>repeated string clicktrackers = 2;</code>
             */
            public Builder addClicktrackers(
                    String value) {
                copyOnWrite();
                instance.addClicktrackers(value);
                return this;
            }
            /**
             * <code>repeated string clicktrackers = 2;</code>
             */
            public Builder addAllClicktrackers(
                    Iterable<String> values) {
                copyOnWrite();
                instance.addAllClicktrackers(values);
                return this;
            }
            /**
             * <code>repeated string clicktrackers = 2;</code>
             */
            public Builder clearClicktrackers() {
                copyOnWrite();
                instance.clearClicktrackers();
                return this;
            }
            /**
             * <code>repeated string clicktrackers = 2;</code>
             */
            public Builder addClicktrackersBytes(
                    ByteString value) {
                copyOnWrite();
                instance.addClicktrackersBytes(value);
                return this;
            }

            /**
             * <pre>
             * Optional fallback URL to be used for deeplinks
             * </pre>
             *
             * <code>optional string fallback = 3;</code>
             */
            @Override
            public String getFallback() {
                return instance.getFallback();
            }
            /**
             * <pre>
             * Optional fallback URL to be used for deeplinks
             * </pre>
             *
             * <code>optional string fallback = 3;</code>
             */
            @Override
            public ByteString getFallbackBytes() {
                return instance.getFallbackBytes();
            }
            /**
             * <pre>
             * Optional fallback URL to be used for deeplinks
             * </pre>
             *
             * <code>optional string fallback = 3;</code>
             */
            @Override
            public boolean hasFallback() {
                return instance.hasFallback();
            }
            /**
             * <pre>
             * Optional fallback URL to be used for deeplinks
             * </pre>
             *
             * <code>optional string fallback = 3;</code>
             */
            public Builder setFallback(
                    String value) {
                copyOnWrite();
                instance.setFallback(value);
                return this;
            }
            /**
             * <pre>
             * Optional fallback URL to be used for deeplinks
             * </pre>
             *
             * <code>optional string fallback = 3;</code>
             */
            public Builder setFallbackBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setFallbackBytes(value);
                return this;
            }
            /**
             * <pre>
             * Optional fallback URL to be used for deeplinks
             * </pre>
             *
             * <code>optional string fallback = 3;</code>
             */
            public Builder clearFallback() {
                copyOnWrite();
                instance.clearFallback();
                return this;
            }
        }
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Link();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "bitField0_",
                            "url_",
                            "clicktrackers_",
                            "fallback_",
                    };
                    String info =
                            "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0001\u0001\u0001\u1508"
                                    + "\u0000\u0002\u001A\u0003\u1008\u0001";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<Link> parser = PARSER;
                    if (parser == null) {
                        synchronized (Link.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<Link>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return memoizedIsInitialized;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }


        private static final Link DEFAULT_INSTANCE;
        static {
            Link defaultInstance = new Link();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    Link.class, defaultInstance);
        }

        public static Link getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<Link> PARSER;

        public static Parser<Link> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }
    public interface LinkOrBuilder extends
            GeneratedMessageLite.
                    ExtendableMessageOrBuilder<
                            Link, Link.Builder> {

        /**
         * <pre>
         * URL of the asset
         * </pre>
         *
         * <code>optional string url = 1;</code>
         */
        String getUrl();
        /**
         * <pre>
         * URL of the asset
         * </pre>
         *
         * <code>optional string url = 1;</code>
         */
        ByteString getUrlBytes();
        /**
         * <pre>
         * URL of the asset
         * </pre>
         *
         * <code>optional string url = 1;</code>
         */
        boolean hasUrl();

        /**
         * <code>repeated string clicktrackers = 2;</code>
         */
        List<String>
        getClicktrackersList();
        /**
         * <code>repeated string clicktrackers = 2;</code>
         */
        int getClicktrackersCount();
        /**
         * <code>repeated string clicktrackers = 2;</code>
         */
        String getClicktrackers(int index);
        /**
         * <code>repeated string clicktrackers = 2;</code>
         */
        ByteString getClicktrackersBytes(int index);

        /**
         * <pre>
         * Optional fallback URL to be used for deeplinks
         * </pre>
         *
         * <code>optional string fallback = 3;</code>
         */
        String getFallback();
        /**
         * <pre>
         * Optional fallback URL to be used for deeplinks
         * </pre>
         *
         * <code>optional string fallback = 3;</code>
         */
        ByteString getFallbackBytes();
        /**
         * <pre>
         * Optional fallback URL to be used for deeplinks
         * </pre>
         *
         * <code>optional string fallback = 3;</code>
         */
        boolean hasFallback();
    }
    /**
     * <pre>
     *
     * Asset
     * </pre>
     *
     * Protobuf type {@code com.almevia.mes.protos.openrtb.NativeResponse.Asset}
     */
    public static final class Asset extends
            GeneratedMessageLite.ExtendableMessage<Asset, Asset.Builder>
            implements AssetOrBuilder {
        private Asset() {}
        private int bitField0_;
        private byte memoizedIsInitialized = 2;

        public static final int ID_FIELD_NUMBER = 1;
        /**
         * <pre>
         * Optional ID of response asset matching the ID in the bid request
         * </pre>
         *
         * <code>optional int32 id = 1;</code>
         */
        public int getId() {
            return id_;
        }
        /**
         * <pre>
         * Optional ID of response asset matching the ID in the bid request
         * </pre>
         *
         * <code>optional int32 id = 1;</code>
         */
        public boolean hasId() {
            return ((bitField0_ & 0x00000010) != 0);
        }

        /**
         * <pre>
         * Optional ID of response asset matching the ID in the bid request
         * </pre>
         *
         * <code>optional int32 id = 1;</code>
         */
        private int id_;
        private void setId(int value) {
            bitField0_ |= 0x00000010;
            id_ = value;
        }
        private void clearId() {
            bitField0_ = (bitField0_ & ~0x00000010);
            id_ = 0;
        }


        public static final int REQUIRED_FIELD_NUMBER = 2;
        /**
         * <pre>
         * Asset required flag, false is default and means an optional asset.
         * </pre>
         *
         * <code>optional bool required = 2;</code>
         */
        public boolean getRequired() {
            return required_;
        }
        /**
         * <pre>
         * Asset required flag, false is default and means an optional asset.
         * </pre>
         *
         * <code>optional bool required = 2;</code>
         */
        public boolean hasRequired() {
            return ((bitField0_ & 0x00000020) != 0);
        }

        /**
         * <pre>
         * Asset required flag, false is default and means an optional asset.
         * </pre>
         *
         * <code>optional bool required = 2;</code>
         */
        private boolean required_;
        private void setRequired(boolean value) {
            bitField0_ |= 0x00000020;
            required_ = value;
        }
        private void clearRequired() {
            bitField0_ = (bitField0_ & ~0x00000020);
            required_ = false;
        }


        public static final int TITLE_FIELD_NUMBER = 3;
        public static final int IMG_FIELD_NUMBER = 4;
        public static final int VIDEO_FIELD_NUMBER = 5;
        public static final int DATA_FIELD_NUMBER = 6;
        private int assetOneofCase_ = 0;
        private Object assetOneof_;
        public enum AssetOneofCase {
            TITLE(3),
            IMG(4),
            VIDEO(5),
            DATA(6),
            ASSETONEOF_NOT_SET(0);
            private final int value;
            AssetOneofCase(int value) {
                this.value = value;
            }
            /**
             * @param value The number of the enum to look for.
             * @return The enum associated with the given number.
             * @deprecated Use {@link #forNumber(int)} instead.
             */
            @Deprecated
            public static AssetOneofCase valueOf(int value) {
                return forNumber(value);
            }

            public static AssetOneofCase forNumber(int value) {
                switch (value) {
                    case 3: return TITLE;
                    case 4: return IMG;
                    case 5: return VIDEO;
                    case 6: return DATA;
                    case 0: return ASSETONEOF_NOT_SET;
                    default: return null;
                }
            }
            public int getNumber() {
                return this.value;
            }
        };

        @Override
        public AssetOneofCase
        getAssetOneofCase() {
            return AssetOneofCase.forNumber(
                    assetOneofCase_);
        }

        private void clearAssetOneof() {
            assetOneofCase_ = 0;
            assetOneof_ = null;
        }

        /**
         * <pre>
         * Optional title asset
         * </pre>
         *
         * <code>optional .openrtb.NativeResponse.Asset.Title title = 3;</code>
         */
        @Override
        public Title getTitle() {
            if (assetOneofCase_ == 3) {
                return (Title) assetOneof_;
            }
            return Title.getDefaultInstance();
        }
        /**
         * <pre>
         * Optional title asset
         * </pre>
         *
         * <code>optional .openrtb.NativeResponse.Asset.Title title = 3;</code>
         */
        @Override
        public boolean hasTitle() {
            return assetOneofCase_ == 3;
        }
        /**
         * <pre>
         * Optional title asset
         * </pre>
         *
         * <code>optional .openrtb.NativeResponse.Asset.Title title = 3;</code>
         */
        private void setTitle(Title value) {
            value.getClass();
            assetOneof_ = value;
            assetOneofCase_ = 3;
        }
        /**
         * <pre>
         * Optional title asset
         * </pre>
         *
         * <code>optional .openrtb.NativeResponse.Asset.Title title = 3;</code>
         */
        @SuppressWarnings("ReferenceEquality")
        private void mergeTitle(Title value) {
            value.getClass();
            if (assetOneofCase_ == 3 &&
                    assetOneof_ != Title.getDefaultInstance()) {
                assetOneof_ =
                        Title.newBuilder((Title) assetOneof_)
                                .mergeFrom(value).buildPartial();
            } else {
                assetOneof_ = value;
            }
            assetOneofCase_ = 3;
        }

        /**
         * <pre>
         * Optional title asset
         * </pre>
         *
         * <code>optional .openrtb.NativeResponse.Asset.Title title = 3;</code>
         */
        private void clearTitle() {
            if (assetOneofCase_ == 3) {
                assetOneofCase_ = 0;
                assetOneof_ = null;
            }
        }

        /**
         * <pre>
         * Optional image asset
         * </pre>
         *
         * <code>optional .openrtb.NativeResponse.Asset.Image img = 4;</code>
         */
        @Override
        public Image getImg() {
            if (assetOneofCase_ == 4) {
                return (Image) assetOneof_;
            }
            return Image.getDefaultInstance();
        }
        /**
         * <pre>
         * Optional image asset
         * </pre>
         *
         * <code>optional .openrtb.NativeResponse.Asset.Image img = 4;</code>
         */
        @Override
        public boolean hasImg() {
            return assetOneofCase_ == 4;
        }
        /**
         * <pre>
         * Optional image asset
         * </pre>
         *
         * <code>optional .openrtb.NativeResponse.Asset.Image img = 4;</code>
         */
        private void setImg(Image value) {
            value.getClass();
            assetOneof_ = value;
            assetOneofCase_ = 4;
        }
        /**
         * <pre>
         * Optional image asset
         * </pre>
         *
         * <code>optional .openrtb.NativeResponse.Asset.Image img = 4;</code>
         */
        @SuppressWarnings("ReferenceEquality")
        private void mergeImg(Image value) {
            value.getClass();
            if (assetOneofCase_ == 4 &&
                    assetOneof_ != Image.getDefaultInstance()) {
                assetOneof_ =
                        Image.newBuilder((Image) assetOneof_)
                                .mergeFrom(value).buildPartial();
            } else {
                assetOneof_ = value;
            }
            assetOneofCase_ = 4;
        }

        /**
         * <pre>
         * Optional image asset
         * </pre>
         *
         * <code>optional .openrtb.NativeResponse.Asset.Image img = 4;</code>
         */
        private void clearImg() {
            if (assetOneofCase_ == 4) {
                assetOneofCase_ = 0;
                assetOneof_ = null;
            }
        }

        /**
         * <pre>
         * Optional video asset
         * </pre>
         *
         * <code>optional .openrtb.NativeResponse.Asset.Video video = 5;</code>
         */
        @Override
        public Video getVideo() {
            if (assetOneofCase_ == 5) {
                return (Video) assetOneof_;
            }
            return Video.getDefaultInstance();
        }
        /**
         * <pre>
         * Optional video asset
         * </pre>
         *
         * <code>optional .openrtb.NativeResponse.Asset.Video video = 5;</code>
         */
        @Override
        public boolean hasVideo() {
            return assetOneofCase_ == 5;
        }
        /**
         * <pre>
         * Optional video asset
         * </pre>
         *
         * <code>optional .openrtb.NativeResponse.Asset.Video video = 5;</code>
         */
        private void setVideo(Video value) {
            value.getClass();
            assetOneof_ = value;
            assetOneofCase_ = 5;
        }
        /**
         * <pre>
         * Optional video asset
         * </pre>
         *
         * <code>optional .openrtb.NativeResponse.Asset.Video video = 5;</code>
         */
        @SuppressWarnings("ReferenceEquality")
        private void mergeVideo(Video value) {
            value.getClass();
            if (assetOneofCase_ == 5 &&
                    assetOneof_ != Video.getDefaultInstance()) {
                assetOneof_ =
                        Video.newBuilder((Video) assetOneof_)
                                .mergeFrom(value).buildPartial();
            } else {
                assetOneof_ = value;
            }
            assetOneofCase_ = 5;
        }

        /**
         * <pre>
         * Optional video asset
         * </pre>
         *
         * <code>optional .openrtb.NativeResponse.Asset.Video video = 5;</code>
         */
        private void clearVideo() {
            if (assetOneofCase_ == 5) {
                assetOneofCase_ = 0;
                assetOneof_ = null;
            }
        }

        /**
         * <pre>
         * Optional data element asset
         * </pre>
         *
         * <code>optional .openrtb.NativeResponse.Asset.Data data = 6;</code>
         */
        @Override
        public Data getData() {
            if (assetOneofCase_ == 6) {
                return (Data) assetOneof_;
            }
            return Data.getDefaultInstance();
        }
        /**
         * <pre>
         * Optional data element asset
         * </pre>
         *
         * <code>optional .openrtb.NativeResponse.Asset.Data data = 6;</code>
         */
        @Override
        public boolean hasData() {
            return assetOneofCase_ == 6;
        }
        /**
         * <pre>
         * Optional data element asset
         * </pre>
         *
         * <code>optional .openrtb.NativeResponse.Asset.Data data = 6;</code>
         */
        private void setData(Data value) {
            value.getClass();
            assetOneof_ = value;
            assetOneofCase_ = 6;
        }
        /**
         * <pre>
         * Optional data element asset
         * </pre>
         *
         * <code>optional .openrtb.NativeResponse.Asset.Data data = 6;</code>
         */
        @SuppressWarnings("ReferenceEquality")
        private void mergeData(Data value) {
            value.getClass();
            if (assetOneofCase_ == 6 &&
                    assetOneof_ != Data.getDefaultInstance()) {
                assetOneof_ =
                        Data.newBuilder((Data) assetOneof_)
                                .mergeFrom(value).buildPartial();
            } else {
                assetOneof_ = value;
            }
            assetOneofCase_ = 6;
        }

        /**
         * <pre>
         * Optional data element asset
         * </pre>
         *
         * <code>optional .openrtb.NativeResponse.Asset.Data data = 6;</code>
         */
        private void clearData() {
            if (assetOneofCase_ == 6) {
                assetOneofCase_ = 0;
                assetOneof_ = null;
            }
        }

        public static final int LINK_FIELD_NUMBER = 7;
        private Link link_;
        /**
         * <pre>
         * Optional Link instance
         * </pre>
         *
         * <code>optional .openrtb.NativeResponse.Link link = 7;</code>
         */
        public Link getLink() {
            return link_ == null ? Link.getDefaultInstance() : link_;
        }
        /**
         * <pre>
         * Optional Link instance
         * </pre>
         *
         * <code>optional .openrtb.NativeResponse.Link link = 7;</code>
         */
        public boolean hasLink() {
            return ((bitField0_ & 0x00000040) != 0);
        }
        /**
         * <pre>
         * Optional Link instance
         * </pre>
         *
         * <code>optional .openrtb.NativeResponse.Link link = 7;</code>
         */
        private void setLink(Link value) {
            value.getClass();
            link_ = value;
            bitField0_ |= 0x00000040;
        }

        /**
         * <pre>
         * Optional Link instance
         * </pre>
         *
         * <code>optional .openrtb.NativeResponse.Link link = 7;</code>
         */
        @SuppressWarnings("ReferenceEquality")
        private void mergeLink(Link value) {
            value.getClass();
            if (link_ != null &&
                    link_ != Link.getDefaultInstance()) {
                link_ =
                        Link.newBuilder(link_).mergeFrom(value).buildPartial();
            } else {
                link_ = value;
            }
            bitField0_ |= 0x00000040;
        }

        /**
         * <pre>
         * Optional Link instance
         * </pre>
         *
         * <code>optional .openrtb.NativeResponse.Link link = 7;</code>
         */
        private void clearLink() {
            link_ = null;
            bitField0_ = (bitField0_ & ~0x00000040);
        }

        public static Asset parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static Asset parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static Asset parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static Asset parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static Asset parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static Asset parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static Asset parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static Asset parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static Asset parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static Asset parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static Asset parseFrom(CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static Asset parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(Asset prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        /**
         * <pre>
         *
         * Asset
         * </pre>
         *
         * Protobuf type {@code com.almevia.mes.protos.openrtb.NativeResponse.Asset}
         */
        public static final class Builder extends
                GeneratedMessageLite.ExtendableBuilder<
                        Asset, Builder> implements
                AssetOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }
            @Override
            public AssetOneofCase
            getAssetOneofCase() {
                return instance.getAssetOneofCase();
            }

            public Builder clearAssetOneof() {
                copyOnWrite();
                instance.clearAssetOneof();
                return this;
            }


            /**
             * <pre>
             * Optional ID of response asset matching the ID in the bid request
             * </pre>
             *
             * <code>optional int32 id = 1;</code>
             */
            @Override
            public int getId() {
                return instance.getId();
            }
            /**
             * <pre>
             * Optional ID of response asset matching the ID in the bid request
             * </pre>
             *
             * <code>optional int32 id = 1;</code>
             */
            @Override
            public boolean hasId() {
                return instance.hasId();
            }
            /**
             * <pre>
             * Optional ID of response asset matching the ID in the bid request
             * </pre>
             *
             * <code>optional int32 id = 1;</code>
             */
            public Builder setId(int value) {
                copyOnWrite();
                instance.setId(value);
                return this;
            }
            /**
             * <pre>
             * Optional ID of response asset matching the ID in the bid request
             * </pre>
             *
             * <code>optional int32 id = 1;</code>
             */
            public Builder clearId() {
                copyOnWrite();
                instance.clearId();
                return this;
            }

            /**
             * <pre>
             * Asset required flag, false is default and means an optional asset.
             * </pre>
             *
             * <code>optional bool required = 2;</code>
             */
            @Override
            public boolean getRequired() {
                return instance.getRequired();
            }
            /**
             * <pre>
             * Asset required flag, false is default and means an optional asset.
             * </pre>
             *
             * <code>optional bool required = 2;</code>
             */
            @Override
            public boolean hasRequired() {
                return instance.hasRequired();
            }
            /**
             * <pre>
             * Asset required flag, false is default and means an optional asset.
             * </pre>
             *
             * <code>optional bool required = 2;</code>
             */
            public Builder setRequired(boolean value) {
                copyOnWrite();
                instance.setRequired(value);
                return this;
            }
            /**
             * <pre>
             * Asset required flag, false is default and means an optional asset.
             * </pre>
             *
             * <code>optional bool required = 2;</code>
             */
            public Builder clearRequired() {
                copyOnWrite();
                instance.clearRequired();
                return this;
            }

            /**
             * <pre>
             * Optional title asset
             * </pre>
             *
             * <code>optional .openrtb.NativeResponse.Asset.Title title = 3;</code>
             */
            @Override
            public Title getTitle() {
                return instance.getTitle();
            }
            /**
             * <pre>
             * Optional title asset
             * </pre>
             *
             * <code>optional .openrtb.NativeResponse.Asset.Title title = 3;</code>
             */
            @Override
            public boolean hasTitle() {
                return instance.hasTitle();
            }
            /**
             * <pre>
             * Optional title asset
             * </pre>
             *
             * <code>optional .openrtb.NativeResponse.Asset.Title title = 3;</code>
             */
            public Builder setTitle(Title value) {
                copyOnWrite();
                instance.setTitle(value);
                return this;
            }
            /**
             * <pre>
             * Optional title asset
             * </pre>
             *
             * <code>optional .openrtb.NativeResponse.Asset.Title title = 3;</code>
             */
            public Builder setTitle(
                    Title.Builder builderForValue) {
                copyOnWrite();
                instance.setTitle(builderForValue.build());
                return this;
            }
            /**
             * <pre>
             * Optional title asset
             * </pre>
             *
             * <code>optional .openrtb.NativeResponse.Asset.Title title = 3;</code>
             */
            public Builder mergeTitle(Title value) {
                copyOnWrite();
                instance.mergeTitle(value);
                return this;
            }
            /**
             * <pre>
             * Optional title asset
             * </pre>
             *
             * <code>optional .openrtb.NativeResponse.Asset.Title title = 3;</code>
             */
            public Builder clearTitle() {
                copyOnWrite();
                instance.clearTitle();
                return this;
            }

            /**
             * <pre>
             * Optional image asset
             * </pre>
             *
             * <code>optional .openrtb.NativeResponse.Asset.Image img = 4;</code>
             */
            @Override
            public Image getImg() {
                return instance.getImg();
            }
            /**
             * <pre>
             * Optional image asset
             * </pre>
             *
             * <code>optional .openrtb.NativeResponse.Asset.Image img = 4;</code>
             */
            @Override
            public boolean hasImg() {
                return instance.hasImg();
            }
            /**
             * <pre>
             * Optional image asset
             * </pre>
             *
             * <code>optional .openrtb.NativeResponse.Asset.Image img = 4;</code>
             */
            public Builder setImg(Image value) {
                copyOnWrite();
                instance.setImg(value);
                return this;
            }
            /**
             * <pre>
             * Optional image asset
             * </pre>
             *
             * <code>optional .openrtb.NativeResponse.Asset.Image img = 4;</code>
             */
            public Builder setImg(
                    Image.Builder builderForValue) {
                copyOnWrite();
                instance.setImg(builderForValue.build());
                return this;
            }
            /**
             * <pre>
             * Optional image asset
             * </pre>
             *
             * <code>optional .openrtb.NativeResponse.Asset.Image img = 4;</code>
             */
            public Builder mergeImg(Image value) {
                copyOnWrite();
                instance.mergeImg(value);
                return this;
            }
            /**
             * <pre>
             * Optional image asset
             * </pre>
             *
             * <code>optional .openrtb.NativeResponse.Asset.Image img = 4;</code>
             */
            public Builder clearImg() {
                copyOnWrite();
                instance.clearImg();
                return this;
            }

            /**
             * <pre>
             * Optional video asset
             * </pre>
             *
             * <code>optional .openrtb.NativeResponse.Asset.Video video = 5;</code>
             */
            @Override
            public Video getVideo() {
                return instance.getVideo();
            }
            /**
             * <pre>
             * Optional video asset
             * </pre>
             *
             * <code>optional .openrtb.NativeResponse.Asset.Video video = 5;</code>
             */
            @Override
            public boolean hasVideo() {
                return instance.hasVideo();
            }
            /**
             * <pre>
             * Optional video asset
             * </pre>
             *
             * <code>optional .openrtb.NativeResponse.Asset.Video video = 5;</code>
             */
            public Builder setVideo(Video value) {
                copyOnWrite();
                instance.setVideo(value);
                return this;
            }
            /**
             * <pre>
             * Optional video asset
             * </pre>
             *
             * <code>optional .openrtb.NativeResponse.Asset.Video video = 5;</code>
             */
            public Builder setVideo(
                    Video.Builder builderForValue) {
                copyOnWrite();
                instance.setVideo(builderForValue.build());
                return this;
            }
            /**
             * <pre>
             * Optional video asset
             * </pre>
             *
             * <code>optional .openrtb.NativeResponse.Asset.Video video = 5;</code>
             */
            public Builder mergeVideo(Video value) {
                copyOnWrite();
                instance.mergeVideo(value);
                return this;
            }
            /**
             * <pre>
             * Optional video asset
             * </pre>
             *
             * <code>optional .openrtb.NativeResponse.Asset.Video video = 5;</code>
             */
            public Builder clearVideo() {
                copyOnWrite();
                instance.clearVideo();
                return this;
            }

            /**
             * <pre>
             * Optional data element asset
             * </pre>
             *
             * <code>optional .openrtb.NativeResponse.Asset.Data data = 6;</code>
             */
            @Override
            public Data getData() {
                return instance.getData();
            }
            /**
             * <pre>
             * Optional data element asset
             * </pre>
             *
             * <code>optional .openrtb.NativeResponse.Asset.Data data = 6;</code>
             */
            @Override
            public boolean hasData() {
                return instance.hasData();
            }
            /**
             * <pre>
             * Optional data element asset
             * </pre>
             *
             * <code>optional .openrtb.NativeResponse.Asset.Data data = 6;</code>
             */
            public Builder setData(Data value) {
                copyOnWrite();
                instance.setData(value);
                return this;
            }
            /**
             * <pre>
             * Optional data element asset
             * </pre>
             *
             * <code>optional .openrtb.NativeResponse.Asset.Data data = 6;</code>
             */
            public Builder setData(
                    Data.Builder builderForValue) {
                copyOnWrite();
                instance.setData(builderForValue.build());
                return this;
            }
            /**
             * <pre>
             * Optional data element asset
             * </pre>
             *
             * <code>optional .openrtb.NativeResponse.Asset.Data data = 6;</code>
             */
            public Builder mergeData(Data value) {
                copyOnWrite();
                instance.mergeData(value);
                return this;
            }
            /**
             * <pre>
             * Optional data element asset
             * </pre>
             *
             * <code>optional .openrtb.NativeResponse.Asset.Data data = 6;</code>
             */
            public Builder clearData() {
                copyOnWrite();
                instance.clearData();
                return this;
            }

            /**
             * <pre>
             * Optional Link instance
             * </pre>
             *
             * <code>optional .openrtb.NativeResponse.Link link = 7;</code>
             */
            @Override
            public Link getLink() {
                return instance.getLink();
            }
            /**
             * <pre>
             * Optional Link instance
             * </pre>
             *
             * <code>optional .openrtb.NativeResponse.Link link = 7;</code>
             */
            @Override
            public boolean hasLink() {
                return instance.hasLink();
            }
            /**
             * <pre>
             * Optional Link instance
             * </pre>
             *
             * <code>optional .openrtb.NativeResponse.Link link = 7;</code>
             */
            public Builder setLink(Link value) {
                copyOnWrite();
                instance.setLink(value);
                return this;
            }
            /**
             * <pre>
             * Optional Link instance
             * </pre>
             *
             * <code>optional .openrtb.NativeResponse.Link link = 7;</code>
             */
            public Builder setLink(
                    Link.Builder builderForValue) {
                copyOnWrite();
                instance.setLink(builderForValue.build());
                return this;
            }
            /**
             * <pre>
             * Optional Link instance
             * </pre>
             *
             * <code>optional .openrtb.NativeResponse.Link link = 7;</code>
             */
            public Builder mergeLink(Link value) {
                copyOnWrite();
                instance.mergeLink(value);
                return this;
            }

            /**
             * <pre>
             * Optional Link instance
             * </pre>
             *
             * <code>optional .openrtb.NativeResponse.Link link = 7;</code>
             */
            public Builder clearLink() {
                copyOnWrite();
                instance.clearLink();
                return this;
            }
        }
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Asset();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "assetOneof_",
                            "assetOneofCase_",
                            "bitField0_",
                            "id_",
                            "required_",
                            Title.class,
                            Image.class,
                            Video.class,
                            Data.class,
                            "link_",
                    };
                    String info =
                            "\u0001\u0007\u0001\u0001\u0001\u0007\u0007\u0000\u0000\u0006\u0001\u1504"
                                    + "\u0004\u0002\u1007\u0005\u0003\u143C\u0000\u0004\u143C\u0000\u0005\u143C"
                                    + "\u0000\u0006\u143C\u0000\u0007\u1409\u0006";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<Asset> parser = PARSER;
                    if (parser == null) {
                        synchronized (Asset.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<Asset>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return memoizedIsInitialized;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }


        private static final Asset DEFAULT_INSTANCE;
        static {
            Asset defaultInstance = new Asset();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    Asset.class, defaultInstance);
        }

        public static Asset getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<Asset> PARSER;

        public static Parser<Asset> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }


        /**
         * Protobuf type {@code com.almevia.mes.protos.openrtb.NativeResponse.Asset.Title}
         */
        public static final class Title extends
                GeneratedMessageLite.ExtendableMessage<Title, Title.Builder>
                implements TitleOrBuilder {
            private Title() {
                text_ = "";
            }
            private int bitField0_;
            private byte memoizedIsInitialized = 2;
            public static final int TEXT_FIELD_NUMBER = 1;
            /**
             * <pre>
             * Title string
             * </pre>
             *
             * <code>optional string text = 1;</code>
             */
            public String getText() {
                return text_;
            }
            /**
             * <pre>
             * Title string
             * </pre>
             *
             * <code>optional string text = 1;</code>
             */
            public ByteString getTextBytes() {
                return ByteString.copyFromUtf8(text_);
            }
            /**
             * <pre>
             * Title string
             * </pre>
             *
             * <code>optional string text = 1;</code>
             */
            public boolean hasText() {
                return ((bitField0_ & 0x00000001) != 0);
            }

            /**
             * <pre>
             * Title string
             * </pre>
             *
             * <code>optional string text = 1;</code>
             */
            private String text_;
            private void setText(String value) {
                value.getClass();
                bitField0_ |= 0x00000001;
                text_ = value;
            }
            private void setTextBytes(ByteString value) {
                text_ = value.toStringUtf8();
                bitField0_ |= 0x00000001;
            }
            private void clearText() {
                bitField0_ = (bitField0_ & ~0x00000001);
                text_ = getDefaultInstance().getText();
            }


            public static final int LEN_FIELD_NUMBER = 2;
            /**
             * <pre>
             * Optional text length.
             * </pre>
             *
             * <code>optional int32 len = 2;</code>
             */
            public int getLen() {
                return len_;
            }
            /**
             * <pre>
             * Optional text length.
             * </pre>
             *
             * <code>optional int32 len = 2;</code>
             */
            public boolean hasLen() {
                return ((bitField0_ & 0x00000002) != 0);
            }

            /**
             * <pre>
             * Optional text length.
             * </pre>
             *
             * <code>optional int32 len = 2;</code>
             */
            private int len_;
            private void setLen(int value) {
                bitField0_ |= 0x00000002;
                len_ = value;
            }
            private void clearLen() {
                bitField0_ = (bitField0_ & ~0x00000002);
                len_ = 0;
            }


            public static Title parseFrom(
                    ByteBuffer data)
                    throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }
            public static Title parseFrom(
                    ByteBuffer data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, data, extensionRegistry);
            }
            public static Title parseFrom(ByteString data)
                    throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, data);
            }
            public static Title parseFrom(
                    ByteString data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, data, extensionRegistry);
            }
            public static Title parseFrom(byte[] data)
                    throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, data);
            }
            public static Title parseFrom(
                    byte[] data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, data, extensionRegistry);
            }
            public static Title parseFrom(InputStream input)
                    throws IOException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, input);
            }
            public static Title parseFrom(
                    InputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, input, extensionRegistry);
            }
            public static Title parseDelimitedFrom(InputStream input)
                    throws IOException {
                return parseDelimitedFrom(DEFAULT_INSTANCE, input);
            }
            public static Title parseDelimitedFrom(
                    InputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }
            public static Title parseFrom(CodedInputStream input)
                    throws IOException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, input);
            }
            public static Title parseFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static Builder newBuilder() {
                return DEFAULT_INSTANCE.createBuilder();
            }
            public static Builder newBuilder(Title prototype) {
                return DEFAULT_INSTANCE.createBuilder(prototype);
            }

            /**
             * Protobuf type {@code com.almevia.mes.protos.openrtb.NativeResponse.Asset.Title}
             */
            public static final class Builder extends
                    GeneratedMessageLite.ExtendableBuilder<
                            Title, Builder> implements
                    TitleOrBuilder {
                private Builder() {
                    super(DEFAULT_INSTANCE);
                }

                /**
                 * <pre>
                 * Title string
                 * </pre>
                 *
                 * <code>optional string text = 1;</code>
                 */
                @Override
                public String getText() {
                    return instance.getText();
                }
                /**
                 * <pre>
                 * Title string
                 * </pre>
                 *
                 * <code>optional string text = 1;</code>
                 */
                @Override
                public ByteString getTextBytes() {
                    return instance.getTextBytes();
                }
                /**
                 * <pre>
                 * Title string
                 * </pre>
                 *
                 * <code>optional string text = 1;</code>
                 */
                @Override
                public boolean hasText() {
                    return instance.hasText();
                }
                /**
                 * <pre>
                 * Title string
                 * </pre>
                 *
                 * <code>optional string text = 1;</code>
                 */
                public Builder setText(
                        String value) {
                    copyOnWrite();
                    instance.setText(value);
                    return this;
                }
                /**
                 * <pre>
                 * Title string
                 * </pre>
                 *
                 * <code>optional string text = 1;</code>
                 */
                public Builder setTextBytes(
                        ByteString value) {
                    copyOnWrite();
                    instance.setTextBytes(value);
                    return this;
                }
                /**
                 * <pre>
                 * Title string
                 * </pre>
                 *
                 * <code>optional string text = 1;</code>
                 */
                public Builder clearText() {
                    copyOnWrite();
                    instance.clearText();
                    return this;
                }

                /**
                 * <pre>
                 * Optional text length.
                 * </pre>
                 *
                 * <code>optional int32 len = 2;</code>
                 */
                @Override
                public int getLen() {
                    return instance.getLen();
                }
                /**
                 * <pre>
                 * Optional text length.
                 * </pre>
                 *
                 * <code>optional int32 len = 2;</code>
                 */
                @Override
                public boolean hasLen() {
                    return instance.hasLen();
                }
                /**
                 * <pre>
                 * Optional text length.
                 * </pre>
                 *
                 * <code>optional int32 len = 2;</code>
                 */
                public Builder setLen(int value) {
                    copyOnWrite();
                    instance.setLen(value);
                    return this;
                }
                /**
                 * <pre>
                 * Optional text length.
                 * </pre>
                 *
                 * <code>optional int32 len = 2;</code>
                 */
                public Builder clearLen() {
                    copyOnWrite();
                    instance.clearLen();
                    return this;
                }
            }
            @Override
            @SuppressWarnings({"unchecked", "fallthrough"})
            public final Object dynamicMethod(
                    MethodToInvoke method,
                    Object arg0, Object arg1) {
                switch (method) {
                    case NEW_MUTABLE_INSTANCE: {
                        return new Title();
                    }
                    case NEW_BUILDER: {
                        return new Builder();
                    }
                    case BUILD_MESSAGE_INFO: {
                        Object[] objects = new Object[] {
                                "bitField0_",
                                "text_",
                                "len_",
                        };
                        String info =
                                "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0001\u0001\u1508"
                                        + "\u0000\u0002\u1004\u0001";
                        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                    }
                    case GET_DEFAULT_INSTANCE: {
                        return DEFAULT_INSTANCE;
                    }
                    case GET_PARSER: {
                        Parser<Title> parser = PARSER;
                        if (parser == null) {
                            synchronized (Title.class) {
                                parser = PARSER;
                                if (parser == null) {
                                    parser =
                                            new DefaultInstanceBasedParser<Title>(
                                                    DEFAULT_INSTANCE);
                                    PARSER = parser;
                                }
                            }
                        }
                        return parser;
                    }
                    case GET_MEMOIZED_IS_INITIALIZED: {
                        return memoizedIsInitialized;
                    }
                    case SET_MEMOIZED_IS_INITIALIZED: {
                        memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                        return null;
                    }
                }
                throw new UnsupportedOperationException();
            }


            private static final Title DEFAULT_INSTANCE;
            static {
                Title defaultInstance = new Title();
                DEFAULT_INSTANCE = defaultInstance;
                GeneratedMessageLite.registerDefaultInstance(
                        Title.class, defaultInstance);
            }

            public static Title getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            private static volatile Parser<Title> PARSER;

            public static Parser<Title> parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }
        }
        public interface TitleOrBuilder extends
                GeneratedMessageLite.
                        ExtendableMessageOrBuilder<
                                Title, Title.Builder> {

            /**
             * <pre>
             * Title string
             * </pre>
             *
             * <code>optional string text = 1;</code>
             */
            String getText();
            /**
             * <pre>
             * Title string
             * </pre>
             *
             * <code>optional string text = 1;</code>
             */
            ByteString getTextBytes();
            /**
             * <pre>
             * Title string
             * </pre>
             *
             * <code>optional string text = 1;</code>
             */
            boolean hasText();

            /**
             * <pre>
             * Optional text length.
             * </pre>
             *
             * <code>optional int32 len = 2;</code>
             */
            int getLen();
            /**
             * <pre>
             * Optional text length.
             * </pre>
             *
             * <code>optional int32 len = 2;</code>
             */
            boolean hasLen();
        }
        /**
         * Protobuf type {@code com.almevia.mes.protos.openrtb.NativeResponse.Asset.Image}
         */
        public static final class Image extends
                GeneratedMessageLite.ExtendableMessage<Image, Image.Builder>
                implements ImageOrBuilder {
            private Image() {
                type_ = 1;
                url_ = "";
            }
            private int bitField0_;
            private byte memoizedIsInitialized = 2;
            public static final int TYPE_FIELD_NUMBER = 4;
            /**
             * <pre>
             * Type ID of the image element supported by the publisher. The publisher can display this information in an appropriate format.
             * </pre>
             *
             * <code>optional .openrtb.ImageAssetType type = 4 [default = ICON];</code>
             */
            public ImageAssetType getType() {
                ImageAssetType result = ImageAssetType.forNumber(type_);
                return result == null ? ImageAssetType.ICON : result;
            }
            /**
             * <pre>
             * Type ID of the image element supported by the publisher. The publisher can display this information in an appropriate format.
             * </pre>
             *
             * <code>optional .openrtb.ImageAssetType type = 4 [default = ICON];</code>
             */
            public boolean hasType() {
                return ((bitField0_ & 0x00000001) != 0);
            }

            /**
             * <pre>
             * Type ID of the image element supported by the publisher. The publisher can display this information in an appropriate format.
             * </pre>
             *
             * <code>optional .openrtb.ImageAssetType type = 4 [default = ICON];</code>
             */
            private int type_;
            private void setType(ImageAssetType value) {
                type_ = value.getNumber();
                bitField0_ |= 0x00000001;
            }
            private void clearType() {
                bitField0_ = (bitField0_ & ~0x00000001);
                type_ = 1;
            }


            public static final int URL_FIELD_NUMBER = 1;
            /**
             * <pre>
             * URL of the image asset.
             * </pre>
             *
             * <code>optional string url = 1;</code>
             */
            public String getUrl() {
                return url_;
            }
            /**
             * <pre>
             * URL of the image asset.
             * </pre>
             *
             * <code>optional string url = 1;</code>
             */
            public ByteString getUrlBytes() {
                return ByteString.copyFromUtf8(url_);
            }
            /**
             * <pre>
             * URL of the image asset.
             * </pre>
             *
             * <code>optional string url = 1;</code>
             */
            public boolean hasUrl() {
                return ((bitField0_ & 0x00000002) != 0);
            }

            /**
             * <pre>
             * URL of the image asset.
             * </pre>
             *
             * <code>optional string url = 1;</code>
             */
            private String url_;
            private void setUrl(String value) {
                value.getClass();
                bitField0_ |= 0x00000002;
                url_ = value;
            }
            private void setUrlBytes(ByteString value) {
                url_ = value.toStringUtf8();
                bitField0_ |= 0x00000002;
            }
            private void clearUrl() {
                bitField0_ = (bitField0_ & ~0x00000002);
                url_ = getDefaultInstance().getUrl();
            }


            public static final int W_FIELD_NUMBER = 2;
            /**
             * <pre>
             * Width of the image in pixels.
             * </pre>
             *
             * <code>optional int32 w = 2;</code>
             */
            public int getW() {
                return w_;
            }
            /**
             * <pre>
             * Width of the image in pixels.
             * </pre>
             *
             * <code>optional int32 w = 2;</code>
             */
            public boolean hasW() {
                return ((bitField0_ & 0x00000004) != 0);
            }

            /**
             * <pre>
             * Width of the image in pixels.
             * </pre>
             *
             * <code>optional int32 w = 2;</code>
             */
            private int w_;
            private void setW(int value) {
                bitField0_ |= 0x00000004;
                w_ = value;
            }
            private void clearW() {
                bitField0_ = (bitField0_ & ~0x00000004);
                w_ = 0;
            }


            public static final int H_FIELD_NUMBER = 3;
            /**
             * <pre>
             * Height of the image in pixels.
             * </pre>
             *
             * <code>optional int32 h = 3;</code>
             */
            public int getH() {
                return h_;
            }
            /**
             * <pre>
             * Height of the image in pixels.
             * </pre>
             *
             * <code>optional int32 h = 3;</code>
             */
            public boolean hasH() {
                return ((bitField0_ & 0x00000008) != 0);
            }

            /**
             * <pre>
             * Height of the image in pixels.
             * </pre>
             *
             * <code>optional int32 h = 3;</code>
             */
            private int h_;
            private void setH(int value) {
                bitField0_ |= 0x00000008;
                h_ = value;
            }
            private void clearH() {
                bitField0_ = (bitField0_ & ~0x00000008);
                h_ = 0;
            }


            public static Image parseFrom(
                    ByteBuffer data)
                    throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }
            public static Image parseFrom(
                    ByteBuffer data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, data, extensionRegistry);
            }
            public static Image parseFrom(ByteString data)
                    throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, data);
            }
            public static Image parseFrom(
                    ByteString data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, data, extensionRegistry);
            }
            public static Image parseFrom(byte[] data)
                    throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, data);
            }
            public static Image parseFrom(
                    byte[] data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, data, extensionRegistry);
            }
            public static Image parseFrom(InputStream input)
                    throws IOException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, input);
            }
            public static Image parseFrom(
                    InputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, input, extensionRegistry);
            }
            public static Image parseDelimitedFrom(InputStream input)
                    throws IOException {
                return parseDelimitedFrom(DEFAULT_INSTANCE, input);
            }
            public static Image parseDelimitedFrom(
                    InputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }
            public static Image parseFrom(CodedInputStream input)
                    throws IOException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, input);
            }
            public static Image parseFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static Builder newBuilder() {
                return DEFAULT_INSTANCE.createBuilder();
            }
            public static Builder newBuilder(Image prototype) {
                return DEFAULT_INSTANCE.createBuilder(prototype);
            }

            /**
             * Protobuf type {@code com.almevia.mes.protos.openrtb.NativeResponse.Asset.Image}
             */
            public static final class Builder extends
                    GeneratedMessageLite.ExtendableBuilder<
                            Image, Builder> implements
                    ImageOrBuilder {
                private Builder() {
                    super(DEFAULT_INSTANCE);
                }

                /**
                 * <pre>
                 * Type ID of the image element supported by the publisher. The publisher can display this information in an appropriate format.
                 * </pre>
                 *
                 * <code>optional .openrtb.ImageAssetType type = 4 [default = ICON];</code>
                 */
                @Override
                public ImageAssetType getType() {
                    return instance.getType();
                }
                /**
                 * <pre>
                 * Type ID of the image element supported by the publisher. The publisher can display this information in an appropriate format.
                 * </pre>
                 *
                 * <code>optional .openrtb.ImageAssetType type = 4 [default = ICON];</code>
                 */
                @Override
                public boolean hasType() {
                    return instance.hasType();
                }
                /**
                 * <pre>
                 * Type ID of the image element supported by the publisher. The publisher can display this information in an appropriate format.
                 * </pre>
                 *
                 * <code>optional .openrtb.ImageAssetType type = 4 [default = ICON];</code>
                 */
                public Builder setType(ImageAssetType value) {
                    copyOnWrite();
                    instance.setType(value);
                    return this;
                }
                /**
                 * <pre>
                 * Type ID of the image element supported by the publisher. The publisher can display this information in an appropriate format.
                 * </pre>
                 *
                 * <code>optional .openrtb.ImageAssetType type = 4 [default = ICON];</code>
                 */
                public Builder clearType() {
                    copyOnWrite();
                    instance.clearType();
                    return this;
                }

                /**
                 * <pre>
                 * URL of the image asset.
                 * </pre>
                 *
                 * <code>optional string url = 1;</code>
                 */
                @Override
                public String getUrl() {
                    return instance.getUrl();
                }
                /**
                 * <pre>
                 * URL of the image asset.
                 * </pre>
                 *
                 * <code>optional string url = 1;</code>
                 */
                @Override
                public ByteString getUrlBytes() {
                    return instance.getUrlBytes();
                }
                /**
                 * <pre>
                 * URL of the image asset.
                 * </pre>
                 *
                 * <code>optional string url = 1;</code>
                 */
                @Override
                public boolean hasUrl() {
                    return instance.hasUrl();
                }
                /**
                 * <pre>
                 * URL of the image asset.
                 * </pre>
                 *
                 * <code>optional string url = 1;</code>
                 */
                public Builder setUrl(
                        String value) {
                    copyOnWrite();
                    instance.setUrl(value);
                    return this;
                }
                /**
                 * <pre>
                 * URL of the image asset.
                 * </pre>
                 *
                 * <code>optional string url = 1;</code>
                 */
                public Builder setUrlBytes(
                        ByteString value) {
                    copyOnWrite();
                    instance.setUrlBytes(value);
                    return this;
                }
                /**
                 * <pre>
                 * URL of the image asset.
                 * </pre>
                 *
                 * <code>optional string url = 1;</code>
                 */
                public Builder clearUrl() {
                    copyOnWrite();
                    instance.clearUrl();
                    return this;
                }

                /**
                 * <pre>
                 * Width of the image in pixels.
                 * </pre>
                 *
                 * <code>optional int32 w = 2;</code>
                 */
                @Override
                public int getW() {
                    return instance.getW();
                }
                /**
                 * <pre>
                 * Width of the image in pixels.
                 * </pre>
                 *
                 * <code>optional int32 w = 2;</code>
                 */
                @Override
                public boolean hasW() {
                    return instance.hasW();
                }
                /**
                 * <pre>
                 * Width of the image in pixels.
                 * </pre>
                 *
                 * <code>optional int32 w = 2;</code>
                 */
                public Builder setW(int value) {
                    copyOnWrite();
                    instance.setW(value);
                    return this;
                }
                /**
                 * <pre>
                 * Width of the image in pixels.
                 * </pre>
                 *
                 * <code>optional int32 w = 2;</code>
                 */
                public Builder clearW() {
                    copyOnWrite();
                    instance.clearW();
                    return this;
                }

                /**
                 * <pre>
                 * Height of the image in pixels.
                 * </pre>
                 *
                 * <code>optional int32 h = 3;</code>
                 */
                @Override
                public int getH() {
                    return instance.getH();
                }
                /**
                 * <pre>
                 * Height of the image in pixels.
                 * </pre>
                 *
                 * <code>optional int32 h = 3;</code>
                 */
                @Override
                public boolean hasH() {
                    return instance.hasH();
                }
                /**
                 * <pre>
                 * Height of the image in pixels.
                 * </pre>
                 *
                 * <code>optional int32 h = 3;</code>
                 */
                public Builder setH(int value) {
                    copyOnWrite();
                    instance.setH(value);
                    return this;
                }
                /**
                 * <pre>
                 * Height of the image in pixels.
                 * </pre>
                 *
                 * <code>optional int32 h = 3;</code>
                 */
                public Builder clearH() {
                    copyOnWrite();
                    instance.clearH();
                    return this;
                }
            }
            @Override
            @SuppressWarnings({"unchecked", "fallthrough"})
            public final Object dynamicMethod(
                    MethodToInvoke method,
                    Object arg0, Object arg1) {
                switch (method) {
                    case NEW_MUTABLE_INSTANCE: {
                        return new Image();
                    }
                    case NEW_BUILDER: {
                        return new Builder();
                    }
                    case BUILD_MESSAGE_INFO: {
                        Object[] objects = new Object[] {
                                "bitField0_",
                                "url_",
                                "w_",
                                "h_",
                                "type_",
                                ImageAssetType.internalGetVerifier(),
                        };
                        String info =
                                "\u0001\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0000\u0001\u0001\u1508"
                                        + "\u0001\u0002\u1004\u0002\u0003\u1004\u0003\u0004\u100C\u0000";
                        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                    }
                    case GET_DEFAULT_INSTANCE: {
                        return DEFAULT_INSTANCE;
                    }
                    case GET_PARSER: {
                        Parser<Image> parser = PARSER;
                        if (parser == null) {
                            synchronized (Image.class) {
                                parser = PARSER;
                                if (parser == null) {
                                    parser =
                                            new DefaultInstanceBasedParser<Image>(
                                                    DEFAULT_INSTANCE);
                                    PARSER = parser;
                                }
                            }
                        }
                        return parser;
                    }
                    case GET_MEMOIZED_IS_INITIALIZED: {
                        return memoizedIsInitialized;
                    }
                    case SET_MEMOIZED_IS_INITIALIZED: {
                        memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                        return null;
                    }
                }
                throw new UnsupportedOperationException();
            }


            private static final Image DEFAULT_INSTANCE;
            static {
                Image defaultInstance = new Image();
                DEFAULT_INSTANCE = defaultInstance;
                GeneratedMessageLite.registerDefaultInstance(
                        Image.class, defaultInstance);
            }

            public static Image getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            private static volatile Parser<Image> PARSER;

            public static Parser<Image> parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }
        }
        public interface ImageOrBuilder extends
                GeneratedMessageLite.
                        ExtendableMessageOrBuilder<
                                Image, Image.Builder> {

            /**
             * <pre>
             * Type ID of the image element supported by the publisher. The publisher can display this information in an appropriate format.
             * </pre>
             *
             * <code>optional .openrtb.ImageAssetType type = 4 [default = ICON];</code>
             */
            ImageAssetType getType();
            /**
             * <pre>
             * Type ID of the image element supported by the publisher. The publisher can display this information in an appropriate format.
             * </pre>
             *
             * <code>optional .openrtb.ImageAssetType type = 4 [default = ICON];</code>
             */
            boolean hasType();

            /**
             * <pre>
             * URL of the image asset.
             * </pre>
             *
             * <code>optional string url = 1;</code>
             */
            String getUrl();
            /**
             * <pre>
             * URL of the image asset.
             * </pre>
             *
             * <code>optional string url = 1;</code>
             */
            ByteString getUrlBytes();
            /**
             * <pre>
             * URL of the image asset.
             * </pre>
             *
             * <code>optional string url = 1;</code>
             */
            boolean hasUrl();

            /**
             * <pre>
             * Width of the image in pixels.
             * </pre>
             *
             * <code>optional int32 w = 2;</code>
             */
            int getW();
            /**
             * <pre>
             * Width of the image in pixels.
             * </pre>
             *
             * <code>optional int32 w = 2;</code>
             */
            boolean hasW();

            /**
             * <pre>
             * Height of the image in pixels.
             * </pre>
             *
             * <code>optional int32 h = 3;</code>
             */
            int getH();
            /**
             * <pre>
             * Height of the image in pixels.
             * </pre>
             *
             * <code>optional int32 h = 3;</code>
             */
            boolean hasH();
        }
        /**
         * Protobuf type {@code com.almevia.mes.protos.openrtb.NativeResponse.Asset.Video}
         */
        public static final class Video extends
                GeneratedMessageLite.ExtendableMessage<Video, Video.Builder>
                implements VideoOrBuilder {
            private Video() {
                vasttag_ = "";
            }
            private int bitField0_;
            private byte memoizedIsInitialized = 2;
            public static final int VASTTAG_FIELD_NUMBER = 1;
            /**
             * <pre>
             * The URL returns the VAST XML response for the creative to be rendered and defined in the native response.
             * </pre>
             *
             * <code>optional string vasttag = 1;</code>
             */
            public String getVasttag() {
                return vasttag_;
            }
            /**
             * <pre>
             * The URL returns the VAST XML response for the creative to be rendered and defined in the native response.
             * </pre>
             *
             * <code>optional string vasttag = 1;</code>
             */
            public ByteString getVasttagBytes() {
                return ByteString.copyFromUtf8(vasttag_);
            }
            /**
             * <pre>
             * The URL returns the VAST XML response for the creative to be rendered and defined in the native response.
             * </pre>
             *
             * <code>optional string vasttag = 1;</code>
             */
            public boolean hasVasttag() {
                return ((bitField0_ & 0x00000001) != 0);
            }

            /**
             * <pre>
             * The URL returns the VAST XML response for the creative to be rendered and defined in the native response.
             * </pre>
             *
             * <code>optional string vasttag = 1;</code>
             */
            private String vasttag_;
            private void setVasttag(String value) {
                value.getClass();
                bitField0_ |= 0x00000001;
                vasttag_ = value;
            }
            private void setVasttagBytes(ByteString value) {
                vasttag_ = value.toStringUtf8();
                bitField0_ |= 0x00000001;
            }
            private void clearVasttag() {
                bitField0_ = (bitField0_ & ~0x00000001);
                vasttag_ = getDefaultInstance().getVasttag();
            }


            public static Video parseFrom(
                    ByteBuffer data)
                    throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }
            public static Video parseFrom(
                    ByteBuffer data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, data, extensionRegistry);
            }
            public static Video parseFrom(ByteString data)
                    throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, data);
            }
            public static Video parseFrom(
                    ByteString data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, data, extensionRegistry);
            }
            public static Video parseFrom(byte[] data)
                    throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, data);
            }
            public static Video parseFrom(
                    byte[] data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, data, extensionRegistry);
            }
            public static Video parseFrom(InputStream input)
                    throws IOException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, input);
            }
            public static Video parseFrom(
                    InputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, input, extensionRegistry);
            }
            public static Video parseDelimitedFrom(InputStream input)
                    throws IOException {
                return parseDelimitedFrom(DEFAULT_INSTANCE, input);
            }
            public static Video parseDelimitedFrom(
                    InputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }
            public static Video parseFrom(CodedInputStream input)
                    throws IOException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, input);
            }
            public static Video parseFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static Builder newBuilder() {
                return DEFAULT_INSTANCE.createBuilder();
            }
            public static Builder newBuilder(Video prototype) {
                return DEFAULT_INSTANCE.createBuilder(prototype);
            }

            /**
             * Protobuf type {@code com.almevia.mes.protos.openrtb.NativeResponse.Asset.Video}
             */
            public static final class Builder extends
                    GeneratedMessageLite.ExtendableBuilder<
                            Video, Builder> implements
                    VideoOrBuilder {
                private Builder() {
                    super(DEFAULT_INSTANCE);
                }

                /**
                 * <pre>
                 * The URL returns the VAST XML response for the creative to be rendered and defined in the native response.
                 * </pre>
                 *
                 * <code>optional string vasttag = 1;</code>
                 */
                @Override
                public String getVasttag() {
                    return instance.getVasttag();
                }
                /**
                 * <pre>
                 * The URL returns the VAST XML response for the creative to be rendered and defined in the native response.
                 * </pre>
                 *
                 * <code>optional string vasttag = 1;</code>
                 */
                @Override
                public ByteString getVasttagBytes() {
                    return instance.getVasttagBytes();
                }
                /**
                 * <pre>
                 * The URL returns the VAST XML response for the creative to be rendered and defined in the native response.
                 * </pre>
                 *
                 * <code>optional string vasttag = 1;</code>
                 */
                @Override
                public boolean hasVasttag() {
                    return instance.hasVasttag();
                }
                /**
                 * <pre>
                 * The URL returns the VAST XML response for the creative to be rendered and defined in the native response.
                 * </pre>
                 *
                 * <code>optional string vasttag = 1;</code>
                 */
                public Builder setVasttag(
                        String value) {
                    copyOnWrite();
                    instance.setVasttag(value);
                    return this;
                }
                /**
                 * <pre>
                 * The URL returns the VAST XML response for the creative to be rendered and defined in the native response.
                 * </pre>
                 *
                 * <code>optional string vasttag = 1;</code>
                 */
                public Builder setVasttagBytes(
                        ByteString value) {
                    copyOnWrite();
                    instance.setVasttagBytes(value);
                    return this;
                }
                /**
                 * <pre>
                 * The URL returns the VAST XML response for the creative to be rendered and defined in the native response.
                 * </pre>
                 *
                 * <code>optional string vasttag = 1;</code>
                 */
                public Builder clearVasttag() {
                    copyOnWrite();
                    instance.clearVasttag();
                    return this;
                }
            }
            @Override
            @SuppressWarnings({"unchecked", "fallthrough"})
            public final Object dynamicMethod(
                    MethodToInvoke method,
                    Object arg0, Object arg1) {
                switch (method) {
                    case NEW_MUTABLE_INSTANCE: {
                        return new Video();
                    }
                    case NEW_BUILDER: {
                        return new Builder();
                    }
                    case BUILD_MESSAGE_INFO: {
                        Object[] objects = new Object[] {
                                "bitField0_",
                                "vasttag_",
                        };
                        String info =
                                "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0001\u0001\u1508"
                                        + "\u0000";
                        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                    }
                    case GET_DEFAULT_INSTANCE: {
                        return DEFAULT_INSTANCE;
                    }
                    case GET_PARSER: {
                        Parser<Video> parser = PARSER;
                        if (parser == null) {
                            synchronized (Video.class) {
                                parser = PARSER;
                                if (parser == null) {
                                    parser =
                                            new DefaultInstanceBasedParser<Video>(
                                                    DEFAULT_INSTANCE);
                                    PARSER = parser;
                                }
                            }
                        }
                        return parser;
                    }
                    case GET_MEMOIZED_IS_INITIALIZED: {
                        return memoizedIsInitialized;
                    }
                    case SET_MEMOIZED_IS_INITIALIZED: {
                        memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                        return null;
                    }
                }
                throw new UnsupportedOperationException();
            }


            private static final Video DEFAULT_INSTANCE;
            static {
                Video defaultInstance = new Video();
                DEFAULT_INSTANCE = defaultInstance;
                GeneratedMessageLite.registerDefaultInstance(
                        Video.class, defaultInstance);
            }

            public static Video getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            private static volatile Parser<Video> PARSER;

            public static Parser<Video> parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }
        }
        public interface VideoOrBuilder extends
                GeneratedMessageLite.
                        ExtendableMessageOrBuilder<
                                Video, Video.Builder> {

            /**
             * <pre>
             * The URL returns the VAST XML response for the creative to be rendered and defined in the native response.
             * </pre>
             *
             * <code>optional string vasttag = 1;</code>
             */
            String getVasttag();
            /**
             * <pre>
             * The URL returns the VAST XML response for the creative to be rendered and defined in the native response.
             * </pre>
             *
             * <code>optional string vasttag = 1;</code>
             */
            ByteString getVasttagBytes();
            /**
             * <pre>
             * The URL returns the VAST XML response for the creative to be rendered and defined in the native response.
             * </pre>
             *
             * <code>optional string vasttag = 1;</code>
             */
            boolean hasVasttag();
        }
        /**
         * Protobuf type {@code com.almevia.mes.protos.openrtb.NativeResponse.Asset.Data}
         */
        public static final class Data extends
                GeneratedMessageLite.ExtendableMessage<Data, Data.Builder>
                implements DataOrBuilder {
            private Data() {
                type_ = 1;
                label_ = "";
                value_ = "";
            }
            private int bitField0_;
            private byte memoizedIsInitialized = 2;
            public static final int LABEL_FIELD_NUMBER = 1;
            /**
             * <pre>
             * Optional text that may need to be display as part of the UI to identify the data (example: "Category:").
             * </pre>
             *
             * <code>optional string label = 1 [deprecated = true];</code>
             */
            @Deprecated
            public String getLabel() {
                return label_;
            }
            /**
             * <pre>
             * Optional text that may need to be display as part of the UI to identify the data (example: "Category:").
             * </pre>
             *
             * <code>optional string label = 1 [deprecated = true];</code>
             */
            @Deprecated
            public ByteString getLabelBytes() {
                return ByteString.copyFromUtf8(label_);
            }
            /**
             * <pre>
             * Optional text that may need to be display as part of the UI to identify the data (example: "Category:").
             * </pre>
             *
             * <code>optional string label = 1 [deprecated = true];</code>
             */
            @Deprecated
            public boolean hasLabel() {
                return ((bitField0_ & 0x00000004) != 0);
            }

            /**
             * <pre>
             * Optional text that may need to be display as part of the UI to identify the data (example: "Category:").
             * </pre>
             *
             * <code>optional string label = 1 [deprecated = true];</code>
             */
            @Deprecated
            private String label_;
            private void setLabel(String value) {
                value.getClass();
                bitField0_ |= 0x00000004;
                label_ = value;
            }
            private void setLabelBytes(ByteString value) {
                label_ = value.toStringUtf8();
                bitField0_ |= 0x00000004;
            }
            private void clearLabel() {
                bitField0_ = (bitField0_ & ~0x00000004);
                label_ = getDefaultInstance().getLabel();
            }


            public static final int VALUE_FIELD_NUMBER = 2;
            /**
             * <pre>
             * Content string for rendering (e.g. description, app rating, number of app downloads, address for physical goods)
             * </pre>
             *
             * <code>optional string value = 2;</code>
             */
            public String getValue() {
                return value_;
            }
            /**
             * <pre>
             * Content string for rendering (e.g. description, app rating, number of app downloads, address for physical goods)
             * </pre>
             *
             * <code>optional string value = 2;</code>
             */
            public ByteString getValueBytes() {
                return ByteString.copyFromUtf8(value_);
            }
            /**
             * <pre>
             * Content string for rendering (e.g. description, app rating, number of app downloads, address for physical goods)
             * </pre>
             *
             * <code>optional string value = 2;</code>
             */
            public boolean hasValue() {
                return ((bitField0_ & 0x00000008) != 0);
            }

            /**
             * <pre>
             * Content string for rendering (e.g. description, app rating, number of app downloads, address for physical goods)
             * </pre>
             *
             * <code>optional string value = 2;</code>
             */
            private String value_;
            private void setValue(String value) {
                value.getClass();
                bitField0_ |= 0x00000008;
                value_ = value;
            }
            private void setValueBytes(ByteString value) {
                value_ = value.toStringUtf8();
                bitField0_ |= 0x00000008;
            }
            private void clearValue() {
                bitField0_ = (bitField0_ & ~0x00000008);
                value_ = getDefaultInstance().getValue();
            }


            public static final int TYPE_FIELD_NUMBER = 3;
            /**
             * <pre>
             * Type ID of the element supported by the publisher. The publisher can display this information appropriately as determined by the publisher.
             * </pre>
             *
             * <code>optional .openrtb.DataAssetType type = 3;</code>
             */
            public DataAssetType getType() {
                DataAssetType result = DataAssetType.forNumber(type_);
                return result == null ? DataAssetType.SPONSORED : result;
            }
            /**
             * <pre>
             * Type ID of the element supported by the publisher. The publisher can display this information appropriately as determined by the publisher.
             * </pre>
             *
             * <code>optional .openrtb.DataAssetType type = 3;</code>
             */
            public boolean hasType() {
                return ((bitField0_ & 0x00000001) != 0);
            }

            /**
             * <pre>
             * Type ID of the element supported by the publisher. The publisher can display this information appropriately as determined by the publisher.
             * </pre>
             *
             * <code>optional .openrtb.DataAssetType type = 3;</code>
             */
            private int type_;
            private void setType(DataAssetType value) {
                type_ = value.getNumber();
                bitField0_ |= 0x00000001;
            }
            private void clearType() {
                bitField0_ = (bitField0_ & ~0x00000001);
                type_ = 1;
            }


            public static final int LEN_FIELD_NUMBER = 4;
            /**
             * <pre>
             * Maximum length of the text string for the element being returned.
             * </pre>
             *
             * <code>optional int32 len = 4;</code>
             */
            public int getLen() {
                return len_;
            }
            /**
             * <pre>
             * Maximum length of the text string for the element being returned.
             * </pre>
             *
             * <code>optional int32 len = 4;</code>
             */
            public boolean hasLen() {
                return ((bitField0_ & 0x00000002) != 0);
            }

            /**
             * <pre>
             * Maximum length of the text string for the element being returned.
             * </pre>
             *
             * <code>optional int32 len = 4;</code>
             */
            private int len_;
            private void setLen(int value) {
                bitField0_ |= 0x00000002;
                len_ = value;
            }
            private void clearLen() {
                bitField0_ = (bitField0_ & ~0x00000002);
                len_ = 0;
            }


            public static Data parseFrom(
                    ByteBuffer data)
                    throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }
            public static Data parseFrom(
                    ByteBuffer data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, data, extensionRegistry);
            }
            public static Data parseFrom(ByteString data)
                    throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, data);
            }
            public static Data parseFrom(
                    ByteString data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, data, extensionRegistry);
            }
            public static Data parseFrom(byte[] data)
                    throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, data);
            }
            public static Data parseFrom(
                    byte[] data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, data, extensionRegistry);
            }
            public static Data parseFrom(InputStream input)
                    throws IOException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, input);
            }
            public static Data parseFrom(
                    InputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, input, extensionRegistry);
            }
            public static Data parseDelimitedFrom(InputStream input)
                    throws IOException {
                return parseDelimitedFrom(DEFAULT_INSTANCE, input);
            }
            public static Data parseDelimitedFrom(
                    InputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }
            public static Data parseFrom(CodedInputStream input)
                    throws IOException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, input);
            }
            public static Data parseFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static Builder newBuilder() {
                return DEFAULT_INSTANCE.createBuilder();
            }
            public static Builder newBuilder(Data prototype) {
                return DEFAULT_INSTANCE.createBuilder(prototype);
            }

            /**
             * Protobuf type {@code com.almevia.mes.protos.openrtb.NativeResponse.Asset.Data}
             */
            public static final class Builder extends
                    GeneratedMessageLite.ExtendableBuilder<
                            Data, Builder> implements
                    DataOrBuilder {
                private Builder() {
                    super(DEFAULT_INSTANCE);
                }

                /**
                 * <pre>
                 * Optional text that may need to be display as part of the UI to identify the data (example: "Category:").
                 * </pre>
                 *
                 * <code>optional string label = 1 [deprecated = true];</code>
                 */
                @Deprecated
                @Override
                public String getLabel() {
                    return instance.getLabel();
                }
                /**
                 * <pre>
                 * Optional text that may need to be display as part of the UI to identify the data (example: "Category:").
                 * </pre>
                 *
                 * <code>optional string label = 1 [deprecated = true];</code>
                 */
                @Deprecated
                @Override
                public ByteString getLabelBytes() {
                    return instance.getLabelBytes();
                }
                /**
                 * <pre>
                 * Optional text that may need to be display as part of the UI to identify the data (example: "Category:").
                 * </pre>
                 *
                 * <code>optional string label = 1 [deprecated = true];</code>
                 */
                @Deprecated
                @Override
                public boolean hasLabel() {
                    return instance.hasLabel();
                }
                /**
                 * <pre>
                 * Optional text that may need to be display as part of the UI to identify the data (example: "Category:").
                 * </pre>
                 *
                 * <code>optional string label = 1 [deprecated = true];</code>
                 */
                @Deprecated
                public Builder setLabel(
                        String value) {
                    copyOnWrite();
                    instance.setLabel(value);
                    return this;
                }
                /**
                 * <pre>
                 * Optional text that may need to be display as part of the UI to identify the data (example: "Category:").
                 * </pre>
                 *
                 * <code>optional string label = 1 [deprecated = true];</code>
                 */
                @Deprecated
                public Builder setLabelBytes(
                        ByteString value) {
                    copyOnWrite();
                    instance.setLabelBytes(value);
                    return this;
                }
                /**
                 * <pre>
                 * Optional text that may need to be display as part of the UI to identify the data (example: "Category:").
                 * </pre>
                 *
                 * <code>optional string label = 1 [deprecated = true];</code>
                 */
                @Deprecated
                public Builder clearLabel() {
                    copyOnWrite();
                    instance.clearLabel();
                    return this;
                }

                /**
                 * <pre>
                 * Content string for rendering (e.g. description, app rating, number of app downloads, address for physical goods)
                 * </pre>
                 *
                 * <code>optional string value = 2;</code>
                 */
                @Override
                public String getValue() {
                    return instance.getValue();
                }
                /**
                 * <pre>
                 * Content string for rendering (e.g. description, app rating, number of app downloads, address for physical goods)
                 * </pre>
                 *
                 * <code>optional string value = 2;</code>
                 */
                @Override
                public ByteString getValueBytes() {
                    return instance.getValueBytes();
                }
                /**
                 * <pre>
                 * Content string for rendering (e.g. description, app rating, number of app downloads, address for physical goods)
                 * </pre>
                 *
                 * <code>optional string value = 2;</code>
                 */
                @Override
                public boolean hasValue() {
                    return instance.hasValue();
                }
                /**
                 * <pre>
                 * Content string for rendering (e.g. description, app rating, number of app downloads, address for physical goods)
                 * </pre>
                 *
                 * <code>optional string value = 2;</code>
                 */
                public Builder setValue(
                        String value) {
                    copyOnWrite();
                    instance.setValue(value);
                    return this;
                }
                /**
                 * <pre>
                 * Content string for rendering (e.g. description, app rating, number of app downloads, address for physical goods)
                 * </pre>
                 *
                 * <code>optional string value = 2;</code>
                 */
                public Builder setValueBytes(
                        ByteString value) {
                    copyOnWrite();
                    instance.setValueBytes(value);
                    return this;
                }
                /**
                 * <pre>
                 * Content string for rendering (e.g. description, app rating, number of app downloads, address for physical goods)
                 * </pre>
                 *
                 * <code>optional string value = 2;</code>
                 */
                public Builder clearValue() {
                    copyOnWrite();
                    instance.clearValue();
                    return this;
                }

                /**
                 * <pre>
                 * Type ID of the element supported by the publisher. The publisher can display this information appropriately as determined by the publisher.
                 * </pre>
                 *
                 * <code>optional .openrtb.DataAssetType type = 3;</code>
                 */
                @Override
                public DataAssetType getType() {
                    return instance.getType();
                }
                /**
                 * <pre>
                 * Type ID of the element supported by the publisher. The publisher can display this information appropriately as determined by the publisher.
                 * </pre>
                 *
                 * <code>optional .openrtb.DataAssetType type = 3;</code>
                 */
                @Override
                public boolean hasType() {
                    return instance.hasType();
                }
                /**
                 * <pre>
                 * Type ID of the element supported by the publisher. The publisher can display this information appropriately as determined by the publisher.
                 * </pre>
                 *
                 * <code>optional .openrtb.DataAssetType type = 3;</code>
                 */
                public Builder setType(DataAssetType value) {
                    copyOnWrite();
                    instance.setType(value);
                    return this;
                }
                /**
                 * <pre>
                 * Type ID of the element supported by the publisher. The publisher can display this information appropriately as determined by the publisher.
                 * </pre>
                 *
                 * <code>optional .openrtb.DataAssetType type = 3;</code>
                 */
                public Builder clearType() {
                    copyOnWrite();
                    instance.clearType();
                    return this;
                }

                /**
                 * <pre>
                 * Maximum length of the text string for the element being returned.
                 * </pre>
                 *
                 * <code>optional int32 len = 4;</code>
                 */
                @Override
                public int getLen() {
                    return instance.getLen();
                }
                /**
                 * <pre>
                 * Maximum length of the text string for the element being returned.
                 * </pre>
                 *
                 * <code>optional int32 len = 4;</code>
                 */
                @Override
                public boolean hasLen() {
                    return instance.hasLen();
                }
                /**
                 * <pre>
                 * Maximum length of the text string for the element being returned.
                 * </pre>
                 *
                 * <code>optional int32 len = 4;</code>
                 */
                public Builder setLen(int value) {
                    copyOnWrite();
                    instance.setLen(value);
                    return this;
                }
                /**
                 * <pre>
                 * Maximum length of the text string for the element being returned.
                 * </pre>
                 *
                 * <code>optional int32 len = 4;</code>
                 */
                public Builder clearLen() {
                    copyOnWrite();
                    instance.clearLen();
                    return this;
                }
            }
            @Override
            @SuppressWarnings({"unchecked", "fallthrough"})
            public final Object dynamicMethod(
                    MethodToInvoke method,
                    Object arg0, Object arg1) {
                switch (method) {
                    case NEW_MUTABLE_INSTANCE: {
                        return new Data();
                    }
                    case NEW_BUILDER: {
                        return new Builder();
                    }
                    case BUILD_MESSAGE_INFO: {
                        Object[] objects = new Object[] {
                                "bitField0_",
                                "label_",
                                "value_",
                                "type_",
                                DataAssetType.internalGetVerifier(),
                                "len_",
                        };
                        String info =
                                "\u0001\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0000\u0001\u0001\u1008"
                                        + "\u0002\u0002\u1508\u0003\u0003\u100C\u0000\u0004\u1004\u0001";
                        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                    }
                    case GET_DEFAULT_INSTANCE: {
                        return DEFAULT_INSTANCE;
                    }
                    case GET_PARSER: {
                        Parser<Data> parser = PARSER;
                        if (parser == null) {
                            synchronized (Data.class) {
                                parser = PARSER;
                                if (parser == null) {
                                    parser =
                                            new DefaultInstanceBasedParser<Data>(
                                                    DEFAULT_INSTANCE);
                                    PARSER = parser;
                                }
                            }
                        }
                        return parser;
                    }
                    case GET_MEMOIZED_IS_INITIALIZED: {
                        return memoizedIsInitialized;
                    }
                    case SET_MEMOIZED_IS_INITIALIZED: {
                        memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                        return null;
                    }
                }
                throw new UnsupportedOperationException();
            }


            private static final Data DEFAULT_INSTANCE;
            static {
                Data defaultInstance = new Data();
                DEFAULT_INSTANCE = defaultInstance;
                GeneratedMessageLite.registerDefaultInstance(
                        Data.class, defaultInstance);
            }

            public static Data getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            private static volatile Parser<Data> PARSER;

            public static Parser<Data> parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }
        }
        public interface DataOrBuilder extends
                GeneratedMessageLite.
                        ExtendableMessageOrBuilder<
                                Data, Data.Builder> {

            /**
             * <pre>
             * Optional text that may need to be display as part of the UI to identify the data (example: "Category:").
             * </pre>
             *
             * <code>optional string label = 1 [deprecated = true];</code>
             */
            @Deprecated
            String getLabel();
            /**
             * <pre>
             * Optional text that may need to be display as part of the UI to identify the data (example: "Category:").
             * </pre>
             *
             * <code>optional string label = 1 [deprecated = true];</code>
             */
            @Deprecated
            ByteString getLabelBytes();
            /**
             * <pre>
             * Optional text that may need to be display as part of the UI to identify the data (example: "Category:").
             * </pre>
             *
             * <code>optional string label = 1 [deprecated = true];</code>
             */
            @Deprecated
            boolean hasLabel();

            /**
             * <pre>
             * Content string for rendering (e.g. description, app rating, number of app downloads, address for physical goods)
             * </pre>
             *
             * <code>optional string value = 2;</code>
             */
            String getValue();
            /**
             * <pre>
             * Content string for rendering (e.g. description, app rating, number of app downloads, address for physical goods)
             * </pre>
             *
             * <code>optional string value = 2;</code>
             */
            ByteString getValueBytes();
            /**
             * <pre>
             * Content string for rendering (e.g. description, app rating, number of app downloads, address for physical goods)
             * </pre>
             *
             * <code>optional string value = 2;</code>
             */
            boolean hasValue();

            /**
             * <pre>
             * Type ID of the element supported by the publisher. The publisher can display this information appropriately as determined by the publisher.
             * </pre>
             *
             * <code>optional .openrtb.DataAssetType type = 3;</code>
             */
            DataAssetType getType();
            /**
             * <pre>
             * Type ID of the element supported by the publisher. The publisher can display this information appropriately as determined by the publisher.
             * </pre>
             *
             * <code>optional .openrtb.DataAssetType type = 3;</code>
             */
            boolean hasType();

            /**
             * <pre>
             * Maximum length of the text string for the element being returned.
             * </pre>
             *
             * <code>optional int32 len = 4;</code>
             */
            int getLen();
            /**
             * <pre>
             * Maximum length of the text string for the element being returned.
             * </pre>
             *
             * <code>optional int32 len = 4;</code>
             */
            boolean hasLen();
        }
    }
    public interface AssetOrBuilder extends
            GeneratedMessageLite.
                    ExtendableMessageOrBuilder<
                            Asset, Asset.Builder> {

        /**
         * <pre>
         * Optional ID of response asset matching the ID in the bid request
         * </pre>
         *
         * <code>optional int32 id = 1;</code>
         */
        int getId();
        /**
         * <pre>
         * Optional ID of response asset matching the ID in the bid request
         * </pre>
         *
         * <code>optional int32 id = 1;</code>
         */
        boolean hasId();

        /**
         * <pre>
         * Asset required flag, false is default and means an optional asset.
         * </pre>
         *
         * <code>optional bool required = 2;</code>
         */
        boolean getRequired();
        /**
         * <pre>
         * Asset required flag, false is default and means an optional asset.
         * </pre>
         *
         * <code>optional bool required = 2;</code>
         */
        boolean hasRequired();

        /**
         * <pre>
         * Optional title asset
         * </pre>
         *
         * <code>optional .openrtb.NativeResponse.Asset.Title title = 3;</code>
         */
        Asset.Title getTitle();
        /**
         * <pre>
         * Optional title asset
         * </pre>
         *
         * <code>optional .openrtb.NativeResponse.Asset.Title title = 3;</code>
         */
        boolean hasTitle();

        /**
         * <pre>
         * Optional image asset
         * </pre>
         *
         * <code>optional .openrtb.NativeResponse.Asset.Image img = 4;</code>
         */
        Asset.Image getImg();
        /**
         * <pre>
         * Optional image asset
         * </pre>
         *
         * <code>optional .openrtb.NativeResponse.Asset.Image img = 4;</code>
         */
        boolean hasImg();

        /**
         * <pre>
         * Optional video asset
         * </pre>
         *
         * <code>optional .openrtb.NativeResponse.Asset.Video video = 5;</code>
         */
        Asset.Video getVideo();
        /**
         * <pre>
         * Optional video asset
         * </pre>
         *
         * <code>optional .openrtb.NativeResponse.Asset.Video video = 5;</code>
         */
        boolean hasVideo();

        /**
         * <pre>
         * Optional data element asset
         * </pre>
         *
         * <code>optional .openrtb.NativeResponse.Asset.Data data = 6;</code>
         */
        Asset.Data getData();
        /**
         * <pre>
         * Optional data element asset
         * </pre>
         *
         * <code>optional .openrtb.NativeResponse.Asset.Data data = 6;</code>
         */
        boolean hasData();

        /**
         * <pre>
         * Optional Link instance
         * </pre>
         *
         * <code>optional .openrtb.NativeResponse.Link link = 7;</code>
         */
        Link getLink();
        /**
         * <pre>
         * Optional Link instance
         * </pre>
         *
         * <code>optional .openrtb.NativeResponse.Link link = 7;</code>
         */
        boolean hasLink();

        public Asset.AssetOneofCase getAssetOneofCase();
    }
    private int bitField0_;
    private byte memoizedIsInitialized = 2;
    public static final int VER_FIELD_NUMBER = 1;
    /**
     * <pre>
     * Optional version of the Native Markup that is in use.
     * </pre>
     *
     * <code>optional string ver = 1;</code>
     */
    public String getVer() {
        return ver_;
    }
    /**
     * <pre>
     * Optional version of the Native Markup that is in use.
     * </pre>
     *
     * <code>optional string ver = 1;</code>
     */
    public ByteString getVerBytes() {
        return ByteString.copyFromUtf8(ver_);
    }
    /**
     * <pre>
     * Optional version of the Native Markup that is in use.
     * </pre>
     *
     * <code>optional string ver = 1;</code>
     */
    public boolean hasVer() {
        return ((bitField0_ & 0x00000001) != 0);
    }

    /**
     * <pre>
     * Optional version of the Native Markup that is in use.
     * </pre>
     *
     * <code>optional string ver = 1;</code>
     */
    private String ver_;
    private void setVer(String value) {
        value.getClass();
        bitField0_ |= 0x00000001;
        ver_ = value;
    }
    private void setVerBytes(ByteString value) {
        ver_ = value.toStringUtf8();
        bitField0_ |= 0x00000001;
    }
    private void clearVer() {
        bitField0_ = (bitField0_ & ~0x00000001);
        ver_ = getDefaultInstance().getVer();
    }


    public static final int ASSETS_FIELD_NUMBER = 2;
    private Internal.ProtobufList<Asset> assets_;
    /**
     * <pre>
     * List of Native Ad Assets.
     * </pre>
     *
     * <code>repeated .openrtb.NativeResponse.Asset assets = 2;</code>
     */
    @Override
    public List<Asset> getAssetsList() {
        return assets_;
    }
    /**
     * <pre>
     * List of Native Ad Assets.
     * </pre>
     *
     * <code>repeated .openrtb.NativeResponse.Asset assets = 2;</code>
     */
    public List<? extends AssetOrBuilder>
    getAssetsOrBuilderList() {
        return assets_;
    }
    /**
     * <pre>
     * List of Native Ad Assets.
     * </pre>
     *
     * <code>repeated .openrtb.NativeResponse.Asset assets = 2;</code>
     */
    @Override
    public int getAssetsCount() {
        return assets_.size();
    }
    /**
     * <pre>
     * List of Native Ad Assets.
     * </pre>
     *
     * <code>repeated .openrtb.NativeResponse.Asset assets = 2;</code>
     */
    @Override
    public Asset getAssets(int index) {
        return assets_.get(index);
    }
    /**
     * <pre>
     * List of Native Ad Assets.
     * </pre>
     *
     * <code>repeated .openrtb.NativeResponse.Asset assets = 2;</code>
     */
    public AssetOrBuilder getAssetsOrBuilder(
            int index) {
        return assets_.get(index);
    }
    private void ensureAssetsIsMutable() {
        Internal.ProtobufList<Asset> tmp = assets_;
        if (!tmp.isModifiable()) {
            assets_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }
    private void setAssets(
            int index, Asset value) {
        value.getClass();
        ensureAssetsIsMutable();
        assets_.set(index, value);
    }
    private void addAssets(Asset value) {
        value.getClass();
        ensureAssetsIsMutable();
        assets_.add(value);
    }
    private void addAssets(
            int index, Asset value) {
        value.getClass();
        ensureAssetsIsMutable();
        assets_.add(index, value);
    }
    private void addAllAssets(
            Iterable<? extends Asset> values) {
        ensureAssetsIsMutable();
        AbstractMessageLite.addAll(
                values, assets_);
    }
    private void clearAssets() {
        assets_ = emptyProtobufList();
    }
    private void removeAssets(int index) {
        ensureAssetsIsMutable();
        assets_.remove(index);
    }

    public static final int ASSETSURL_FIELD_NUMBER = 6;
    /**
     * <pre>
     * The URL returns the asset object(s) to insert into the ad unit's native.assets JSON array.
     * </pre>
     *
     * <code>optional string assetsurl = 6;</code>
     */
    public String getAssetsurl() {
        return assetsurl_;
    }
    /**
     * <pre>
     * The URL returns the asset object(s) to insert into the ad unit's native.assets JSON array.
     * </pre>
     *
     * <code>optional string assetsurl = 6;</code>
     */
    public ByteString getAssetsurlBytes() {
        return ByteString.copyFromUtf8(assetsurl_);
    }
    /**
     * <pre>
     * The URL returns the asset object(s) to insert into the ad unit's native.assets JSON array.
     * </pre>
     *
     * <code>optional string assetsurl = 6;</code>
     */
    public boolean hasAssetsurl() {
        return ((bitField0_ & 0x00000002) != 0);
    }

    /**
     * <pre>
     * The URL returns the asset object(s) to insert into the ad unit's native.assets JSON array.
     * </pre>
     *
     * <code>optional string assetsurl = 6;</code>
     */
    private String assetsurl_;
    private void setAssetsurl(String value) {
        value.getClass();
        bitField0_ |= 0x00000002;
        assetsurl_ = value;
    }
    private void setAssetsurlBytes(ByteString value) {
        assetsurl_ = value.toStringUtf8();
        bitField0_ |= 0x00000002;
    }
    private void clearAssetsurl() {
        bitField0_ = (bitField0_ & ~0x00000002);
        assetsurl_ = getDefaultInstance().getAssetsurl();
    }


    public static final int DCOURL_FIELD_NUMBER = 7;
    /**
     * <pre>
     * The URL returns the data object(s) to insert into the ad unit's native.assets JSON array.
     * </pre>
     *
     * <code>optional string dcourl = 7;</code>
     */
    public String getDcourl() {
        return dcourl_;
    }
    /**
     * <pre>
     * The URL returns the data object(s) to insert into the ad unit's native.assets JSON array.
     * </pre>
     *
     * <code>optional string dcourl = 7;</code>
     */
    public ByteString getDcourlBytes() {
        return ByteString.copyFromUtf8(dcourl_);
    }
    /**
     * <pre>
     * The URL returns the data object(s) to insert into the ad unit's native.assets JSON array.
     * </pre>
     *
     * <code>optional string dcourl = 7;</code>
     */
    public boolean hasDcourl() {
        return ((bitField0_ & 0x00000004) != 0);
    }

    /**
     * <pre>
     * The URL returns the data object(s) to insert into the ad unit's native.assets JSON array.
     * </pre>
     *
     * <code>optional string dcourl = 7;</code>
     */
    private String dcourl_;
    private void setDcourl(String value) {
        value.getClass();
        bitField0_ |= 0x00000004;
        dcourl_ = value;
    }
    private void setDcourlBytes(ByteString value) {
        dcourl_ = value.toStringUtf8();
        bitField0_ |= 0x00000004;
    }
    private void clearDcourl() {
        bitField0_ = (bitField0_ & ~0x00000004);
        dcourl_ = getDefaultInstance().getDcourl();
    }


    public static final int LINK_FIELD_NUMBER = 3;
    private Link link_;
    /**
     * <pre>
     * Link instance
     * </pre>
     *
     * <code>optional .openrtb.NativeResponse.Link link = 3;</code>
     */
    @Override
    public Link getLink() {
        return link_ == null ? Link.getDefaultInstance() : link_;
    }
    /**
     * <pre>
     * Link instance
     * </pre>
     *
     * <code>optional .openrtb.NativeResponse.Link link = 3;</code>
     */
    @Override
    public boolean hasLink() {
        return ((bitField0_ & 0x00000008) != 0);
    }
    /**
     * <pre>
     * Link instance
     * </pre>
     *
     * <code>optional .openrtb.NativeResponse.Link link = 3;</code>
     */
    private void setLink(Link value) {
        value.getClass();
        link_ = value;
        bitField0_ |= 0x00000008;
    }

    /**
     * <pre>
     * Link instance
     * </pre>
     *
     * <code>optional .openrtb.NativeResponse.Link link = 3;</code>
     */
    @SuppressWarnings("ReferenceEquality")
    private void mergeLink(Link value) {
        value.getClass();
        if (link_ != null &&
                link_ != Link.getDefaultInstance()) {
            link_ =
                    Link.newBuilder(link_).mergeFrom(value).buildPartial();
        } else {
            link_ = value;
        }
        bitField0_ |= 0x00000008;
    }

    /**
     * <pre>
     * Link instance
     * </pre>
     *
     * <code>optional .openrtb.NativeResponse.Link link = 3;</code>
     */
    private void clearLink() {
        link_ = null;
        bitField0_ = (bitField0_ & ~0x00000008);
    }

    public static final int IMPTRACKERS_FIELD_NUMBER = 4;
    private Internal.ProtobufList<String> imptrackers_;
    /**
     * <pre>
     * Array of impression tracking URLs.
     * </pre>
     *
     * <code>repeated string imptrackers = 4 [deprecated = true];</code>
     */
    @Deprecated
    @Override
    public List<String>
    getImptrackersList() {
        return imptrackers_;
    }
    /**
     * <pre>
     * Array of impression tracking URLs.
     * </pre>
     *
     * <code>repeated string imptrackers = 4 [deprecated = true];</code>
     */
    @Deprecated
    @Override
    public int getImptrackersCount() {
        return imptrackers_.size();
    }
    /**
     * <pre>
     * Array of impression tracking URLs.
     * </pre>
     *
     * <code>repeated string imptrackers = 4 [deprecated = true];</code>
     */
    @Deprecated
    @Override
    public String getImptrackers(int index) {
        return imptrackers_.get(index);
    }
    /**
     * <pre>
     * Array of impression tracking URLs.
     * </pre>
     *
     * <code>repeated string imptrackers = 4 [deprecated = true];</code>
     */
    @Deprecated
    @Override
    public ByteString getImptrackersBytes(int index) {
        return ByteString.copyFromUtf8(
                imptrackers_.get(index));
    }
    private void ensureImptrackersIsMutable() {
        Internal.ProtobufList<String> tmp = imptrackers_;
        if (!tmp.isModifiable()) {
            imptrackers_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }
    private void setImptrackers(
            int index, String value) {
        value.getClass();
        ensureImptrackersIsMutable();
        imptrackers_.set(index, value);
    }
    private void addImptrackers(
            String value) {
        value.getClass();
        ensureImptrackersIsMutable();
        imptrackers_.add(value);
    }
    private void addAllImptrackers(
            Iterable<String> values) {
        ensureImptrackersIsMutable();
        AbstractMessageLite.addAll(
                values, imptrackers_);
    }
    private void clearImptrackers() {
        imptrackers_ = emptyProtobufList();
    }
    private void addImptrackersBytes(
            ByteString value) {
        ensureImptrackersIsMutable();
        imptrackers_.add(value.toStringUtf8());
    }

    public static final int JSTRACKER_FIELD_NUMBER = 5;
    /**
     * <pre>
     * JavaScript-based tracker to be executed on page load.
     * </pre>
     *
     * <code>optional string jstracker = 5 [deprecated = true];</code>
     */
    @Deprecated
    @Override
    public String getJstracker() {
        return jstracker_;
    }
    /**
     * <pre>
     * JavaScript-based tracker to be executed on page load.
     * </pre>
     *
     * <code>optional string jstracker = 5 [deprecated = true];</code>
     */
    @Deprecated
    @Override
    public ByteString getJstrackerBytes() {
        return ByteString.copyFromUtf8(jstracker_);
    }
    /**
     * <pre>
     * JavaScript-based tracker to be executed on page load.
     * </pre>
     *
     * <code>optional string jstracker = 5 [deprecated = true];</code>
     */
    @Deprecated
    @Override
    public boolean hasJstracker() {
        return ((bitField0_ & 0x00000010) != 0);
    }

    /**
     * <pre>
     * JavaScript-based tracker to be executed on page load.
     * </pre>
     *
     * <code>optional string jstracker = 5 [deprecated = true];</code>
     */
    @Deprecated
    private String jstracker_;
    private void setJstracker(String value) {
        value.getClass();
        bitField0_ |= 0x00000010;
        jstracker_ = value;
    }
    private void setJstrackerBytes(ByteString value) {
        jstracker_ = value.toStringUtf8();
        bitField0_ |= 0x00000010;
    }
    private void clearJstracker() {
        bitField0_ = (bitField0_ & ~0x00000010);
        jstracker_ = getDefaultInstance().getJstracker();
    }


    public static final int EVENTTRACKERS_FIELD_NUMBER = 8;
    private Internal.ProtobufList<EventTracker> eventtrackers_;
    /**
     * <pre>
     * Optional JSON list of Event trackers corresponding to the EventTrackers array the request.
     * </pre>
     *
     * <code>repeated .openrtb.NativeResponse.EventTracker eventtrackers = 8;</code>
     */
    @Override
    public List<EventTracker> getEventtrackersList() {
        return eventtrackers_;
    }
    /**
     * <pre>
     * Optional JSON list of Event trackers corresponding to the EventTrackers array the request.
     * </pre>
     *
     * <code>repeated .openrtb.NativeResponse.EventTracker eventtrackers = 8;</code>
     */
    public List<? extends EventTrackerOrBuilder>
    getEventtrackersOrBuilderList() {
        return eventtrackers_;
    }
    /**
     * <pre>
     * Optional JSON list of Event trackers corresponding to the EventTrackers array the request.
     * </pre>
     *
     * <code>repeated .openrtb.NativeResponse.EventTracker eventtrackers = 8;</code>
     */
    @Override
    public int getEventtrackersCount() {
        return eventtrackers_.size();
    }
    /**
     * <pre>
     * Optional JSON list of Event trackers corresponding to the EventTrackers array the request.
     * </pre>
     *
     * <code>repeated .openrtb.NativeResponse.EventTracker eventtrackers = 8;</code>
     */
    @Override
    public EventTracker getEventtrackers(int index) {
        return eventtrackers_.get(index);
    }
    /**
     * <pre>
     * Optional JSON list of Event trackers corresponding to the EventTrackers array the request.
     * </pre>
     *
     * <code>repeated .openrtb.NativeResponse.EventTracker eventtrackers = 8;</code>
     */
    public EventTrackerOrBuilder getEventtrackersOrBuilder(
            int index) {
        return eventtrackers_.get(index);
    }
    private void ensureEventtrackersIsMutable() {
        Internal.ProtobufList<EventTracker> tmp = eventtrackers_;
        if (!tmp.isModifiable()) {
            eventtrackers_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }
    private void setEventtrackers(
            int index, EventTracker value) {
        value.getClass();
        ensureEventtrackersIsMutable();
        eventtrackers_.set(index, value);
    }
    private void addEventtrackers(EventTracker value) {
        value.getClass();
        ensureEventtrackersIsMutable();
        eventtrackers_.add(value);
    }
    private void addEventtrackers(
            int index, EventTracker value) {
        value.getClass();
        ensureEventtrackersIsMutable();
        eventtrackers_.add(index, value);
    }
    private void addAllEventtrackers(
            Iterable<? extends EventTracker> values) {
        ensureEventtrackersIsMutable();
        AbstractMessageLite.addAll(
                values, eventtrackers_);
    }
    private void clearEventtrackers() {
        eventtrackers_ = emptyProtobufList();
    }
    private void removeEventtrackers(int index) {
        ensureEventtrackersIsMutable();
        eventtrackers_.remove(index);
    }

    public static final int PRIVACY_FIELD_NUMBER = 9;
    /**
     * <pre>
     * Optional Privacy URL
     * </pre>
     *
     * <code>optional string privacy = 9;</code>
     */
    public String getPrivacy() {
        return privacy_;
    }
    /**
     * <pre>
     * Optional Privacy URL
     * </pre>
     *
     * <code>optional string privacy = 9;</code>
     */
    public ByteString getPrivacyBytes() {
        return ByteString.copyFromUtf8(privacy_);
    }
    /**
     * <pre>
     * Optional Privacy URL
     * </pre>
     *
     * <code>optional string privacy = 9;</code>
     */
    public boolean hasPrivacy() {
        return ((bitField0_ & 0x00000020) != 0);
    }

    /**
     * <pre>
     * Optional Privacy URL
     * </pre>
     *
     * <code>optional string privacy = 9;</code>
     */
    private String privacy_;
    private void setPrivacy(String value) {
        value.getClass();
        bitField0_ |= 0x00000020;
        privacy_ = value;
    }
    private void setPrivacyBytes(ByteString value) {
        privacy_ = value.toStringUtf8();
        bitField0_ |= 0x00000020;
    }
    private void clearPrivacy() {
        bitField0_ = (bitField0_ & ~0x00000020);
        privacy_ = getDefaultInstance().getPrivacy();
    }


    public static NativeResponse parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static NativeResponse parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static NativeResponse parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static NativeResponse parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static NativeResponse parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static NativeResponse parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static NativeResponse parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static NativeResponse parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static NativeResponse parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static NativeResponse parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static NativeResponse parseFrom(CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static NativeResponse parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(NativeResponse prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * <pre>
     *
     * OpenRTB Native Response Json representation as Protobuf
     * </pre>
     *
     * Protobuf type {@code com.almevia.mes.protos.openrtb.NativeResponse}
     */
    public static final class Builder extends
            GeneratedMessageLite.ExtendableBuilder<
                    NativeResponse, Builder> implements
            NativeResponseOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        /**
         * <pre>
         * Optional version of the Native Markup that is in use.
         * </pre>
         *
         * <code>optional string ver = 1;</code>
         */
        @Override
        public String getVer() {
            return instance.getVer();
        }
        /**
         * <pre>
         * Optional version of the Native Markup that is in use.
         * </pre>
         *
         * <code>optional string ver = 1;</code>
         */
        @Override
        public ByteString getVerBytes() {
            return instance.getVerBytes();
        }
        /**
         * <pre>
         * Optional version of the Native Markup that is in use.
         * </pre>
         *
         * <code>optional string ver = 1;</code>
         */
        @Override
        public boolean hasVer() {
            return instance.hasVer();
        }
        /**
         * <pre>
         * Optional version of the Native Markup that is in use.
         * </pre>
         *
         * <code>optional string ver = 1;</code>
         */
        public Builder setVer(
                String value) {
            copyOnWrite();
            instance.setVer(value);
            return this;
        }
        /**
         * <pre>
         * Optional version of the Native Markup that is in use.
         * </pre>
         *
         * <code>optional string ver = 1;</code>
         */
        public Builder setVerBytes(
                ByteString value) {
            copyOnWrite();
            instance.setVerBytes(value);
            return this;
        }
        /**
         * <pre>
         * Optional version of the Native Markup that is in use.
         * </pre>
         *
         * <code>optional string ver = 1;</code>
         */
        public Builder clearVer() {
            copyOnWrite();
            instance.clearVer();
            return this;
        }

        /**
         * <pre>
         * List of Native Ad Assets.
         * </pre>
         *
         * <code>repeated .openrtb.NativeResponse.Asset assets = 2;</code>
         */
        @Override
        public List<Asset> getAssetsList() {
            return Collections.unmodifiableList(
                    instance.getAssetsList());
        }
        /**
         * <pre>
         * List of Native Ad Assets.
         * </pre>
         *
         * <code>repeated .openrtb.NativeResponse.Asset assets = 2;</code>
         */
        @Override
        public int getAssetsCount() {
            return instance.getAssetsCount();
        }
        /**
         * <pre>
         * List of Native Ad Assets.
         * </pre>
         *
         * <code>repeated .openrtb.NativeResponse.Asset assets = 2;</code>
         */
        @Override
        public Asset getAssets(int index) {
            return instance.getAssets(index);
        }
        /**
         * <pre>
         * List of Native Ad Assets.
         * </pre>
         *
         * <code>repeated .openrtb.NativeResponse.Asset assets = 2;</code>
         */
        public Builder setAssets(
                int index, Asset value) {
            copyOnWrite();
            instance.setAssets(index, value);
            return this;
        }
        /**
         * <pre>
         * List of Native Ad Assets.
         * </pre>
         *
         * <code>repeated .openrtb.NativeResponse.Asset assets = 2;</code>
         */
        public Builder setAssets(
                int index,
                Asset.Builder builderForValue) {
            copyOnWrite();
            instance.setAssets(index,
                    builderForValue.build());
            return this;
        }
        /**
         * <pre>
         * List of Native Ad Assets.
         * </pre>
         *
         * <code>repeated .openrtb.NativeResponse.Asset assets = 2;</code>
         */
        public Builder addAssets(Asset value) {
            copyOnWrite();
            instance.addAssets(value);
            return this;
        }
        /**
         * <pre>
         * List of Native Ad Assets.
         * </pre>
         *
         * <code>repeated .openrtb.NativeResponse.Asset assets = 2;</code>
         */
        public Builder addAssets(
                int index, Asset value) {
            copyOnWrite();
            instance.addAssets(index, value);
            return this;
        }
        /**
         * <pre>
         * List of Native Ad Assets.
         * </pre>
         *
         * <code>repeated .openrtb.NativeResponse.Asset assets = 2;</code>
         */
        public Builder addAssets(
                Asset.Builder builderForValue) {
            copyOnWrite();
            instance.addAssets(builderForValue.build());
            return this;
        }
        /**
         * <pre>
         * List of Native Ad Assets.
         * </pre>
         *
         * <code>repeated .openrtb.NativeResponse.Asset assets = 2;</code>
         */
        public Builder addAssets(
                int index,
                Asset.Builder builderForValue) {
            copyOnWrite();
            instance.addAssets(index, builderForValue.build());
            return this;
        }
        /**
         * <pre>
         * List of Native Ad Assets.
         * </pre>
         *
         * <code>repeated .openrtb.NativeResponse.Asset assets = 2;</code>
         */
        public Builder addAllAssets(
                Iterable<? extends Asset> values) {
            copyOnWrite();
            instance.addAllAssets(values);
            return this;
        }
        /**
         * <pre>
         * List of Native Ad Assets.
         * </pre>
         *
         * <code>repeated .openrtb.NativeResponse.Asset assets = 2;</code>
         */
        public Builder clearAssets() {
            copyOnWrite();
            instance.clearAssets();
            return this;
        }
        /**
         * <pre>
         * List of Native Ad Assets.
         * </pre>
         *
         * <code>repeated .openrtb.NativeResponse.Asset assets = 2;</code>
         */
        public Builder removeAssets(int index) {
            copyOnWrite();
            instance.removeAssets(index);
            return this;
        }

        /**
         * <pre>
         * The URL returns the asset object(s) to insert into the ad unit's native.assets JSON array.
         * </pre>
         *
         * <code>optional string assetsurl = 6;</code>
         */
        @Override
        public String getAssetsurl() {
            return instance.getAssetsurl();
        }
        /**
         * <pre>
         * The URL returns the asset object(s) to insert into the ad unit's native.assets JSON array.
         * </pre>
         *
         * <code>optional string assetsurl = 6;</code>
         */
        @Override
        public ByteString getAssetsurlBytes() {
            return instance.getAssetsurlBytes();
        }
        /**
         * <pre>
         * The URL returns the asset object(s) to insert into the ad unit's native.assets JSON array.
         * </pre>
         *
         * <code>optional string assetsurl = 6;</code>
         */
        @Override
        public boolean hasAssetsurl() {
            return instance.hasAssetsurl();
        }
        /**
         * <pre>
         * The URL returns the asset object(s) to insert into the ad unit's native.assets JSON array.
         * </pre>
         *
         * <code>optional string assetsurl = 6;</code>
         */
        public Builder setAssetsurl(
                String value) {
            copyOnWrite();
            instance.setAssetsurl(value);
            return this;
        }
        /**
         * <pre>
         * The URL returns the asset object(s) to insert into the ad unit's native.assets JSON array.
         * </pre>
         *
         * <code>optional string assetsurl = 6;</code>
         */
        public Builder setAssetsurlBytes(
                ByteString value) {
            copyOnWrite();
            instance.setAssetsurlBytes(value);
            return this;
        }
        /**
         * <pre>
         * The URL returns the asset object(s) to insert into the ad unit's native.assets JSON array.
         * </pre>
         *
         * <code>optional string assetsurl = 6;</code>
         */
        public Builder clearAssetsurl() {
            copyOnWrite();
            instance.clearAssetsurl();
            return this;
        }

        /**
         * <pre>
         * The URL returns the data object(s) to insert into the ad unit's native.assets JSON array.
         * </pre>
         *
         * <code>optional string dcourl = 7;</code>
         */
        @Override
        public String getDcourl() {
            return instance.getDcourl();
        }
        /**
         * <pre>
         * The URL returns the data object(s) to insert into the ad unit's native.assets JSON array.
         * </pre>
         *
         * <code>optional string dcourl = 7;</code>
         */
        @Override
        public ByteString getDcourlBytes() {
            return instance.getDcourlBytes();
        }
        /**
         * <pre>
         * The URL returns the data object(s) to insert into the ad unit's native.assets JSON array.
         * </pre>
         *
         * <code>optional string dcourl = 7;</code>
         */
        @Override
        public boolean hasDcourl() {
            return instance.hasDcourl();
        }
        /**
         * <pre>
         * The URL returns the data object(s) to insert into the ad unit's native.assets JSON array.
         * </pre>
         *
         * <code>optional string dcourl = 7;</code>
         */
        public Builder setDcourl(
                String value) {
            copyOnWrite();
            instance.setDcourl(value);
            return this;
        }
        /**
         * <pre>
         * The URL returns the data object(s) to insert into the ad unit's native.assets JSON array.
         * </pre>
         *
         * <code>optional string dcourl = 7;</code>
         */
        public Builder setDcourlBytes(
                ByteString value) {
            copyOnWrite();
            instance.setDcourlBytes(value);
            return this;
        }
        /**
         * <pre>
         * The URL returns the data object(s) to insert into the ad unit's native.assets JSON array.
         * </pre>
         *
         * <code>optional string dcourl = 7;</code>
         */
        public Builder clearDcourl() {
            copyOnWrite();
            instance.clearDcourl();
            return this;
        }

        /**
         * <pre>
         * Link instance
         * </pre>
         *
         * <code>optional .openrtb.NativeResponse.Link link = 3;</code>
         */
        @Override
        public Link getLink() {
            return instance.getLink();
        }
        /**
         * <pre>
         * Link instance
         * </pre>
         *
         * <code>optional .openrtb.NativeResponse.Link link = 3;</code>
         */
        @Override
        public boolean hasLink() {
            return instance.hasLink();
        }
        /**
         * <pre>
         * Link instance
         * </pre>
         *
         * <code>optional .openrtb.NativeResponse.Link link = 3;</code>
         */
        public Builder setLink(Link value) {
            copyOnWrite();
            instance.setLink(value);
            return this;
        }
        /**
         * <pre>
         * Link instance
         * </pre>
         *
         * <code>optional .openrtb.NativeResponse.Link link = 3;</code>
         */
        public Builder setLink(
                Link.Builder builderForValue) {
            copyOnWrite();
            instance.setLink(builderForValue.build());
            return this;
        }
        /**
         * <pre>
         * Link instance
         * </pre>
         *
         * <code>optional .openrtb.NativeResponse.Link link = 3;</code>
         */
        public Builder mergeLink(Link value) {
            copyOnWrite();
            instance.mergeLink(value);
            return this;
        }
        /**
         * <pre>
         * Link instance
         * </pre>
         *
         * <code>optional .openrtb.NativeResponse.Link link = 3;</code>
         */
        public Builder clearLink() {
            copyOnWrite();
            instance.clearLink();
            return this;
        }

        /**
         * <pre>
         * Array of impression tracking URLs.
         * </pre>
         *
         * <code>repeated string imptrackers = 4 [deprecated = true];</code>
         */
        @Deprecated
        @Override
        public List<String>
        getImptrackersList() {
            return Collections.unmodifiableList(
                    instance.getImptrackersList());
        }
        /**
         * <pre>
         * Array of impression tracking URLs.
         * </pre>
         *
         * <code>repeated string imptrackers = 4 [deprecated = true];</code>
         */
        @Deprecated
        @Override
        public int getImptrackersCount() {
            return instance.getImptrackersCount();
        }
        /**
         * <pre>
         * Array of impression tracking URLs.
         * </pre>
         *
         * <code>repeated string imptrackers = 4 [deprecated = true];</code>
         */
        @Deprecated
        @Override
        public String getImptrackers(int index) {
            return instance.getImptrackers(index);
        }
        /**
         * <pre>
         * Array of impression tracking URLs.
         * </pre>
         *
         * <code>repeated string imptrackers = 4 [deprecated = true];</code>
         */
        @Deprecated
        @Override
        public ByteString getImptrackersBytes(int index) {
            return instance.getImptrackersBytes(index);
        }
        /**
         * <pre>
         * Array of impression tracking URLs.
         * </pre>
         *
         * <code>repeated string imptrackers = 4 [deprecated = true];</code>
         */
        @Deprecated
        public Builder setImptrackers(
                int index, String value) {
            copyOnWrite();
            instance.setImptrackers(index, value);
            return this;
        }
        /**
         * <pre>
         * Array of impression tracking URLs.
         * </pre>
         *
         * <code>repeated string imptrackers = 4 [deprecated = true];</code>
         */
        @Deprecated
        public Builder addImptrackers(
                String value) {
            copyOnWrite();
            instance.addImptrackers(value);
            return this;
        }
        /**
         * <pre>
         * Array of impression tracking URLs.
         * </pre>
         *
         * <code>repeated string imptrackers = 4 [deprecated = true];</code>
         */
        @Deprecated
        public Builder addAllImptrackers(
                Iterable<String> values) {
            copyOnWrite();
            instance.addAllImptrackers(values);
            return this;
        }
        /**
         * <pre>
         * Array of impression tracking URLs.
         * </pre>
         *
         * <code>repeated string imptrackers = 4 [deprecated = true];</code>
         */
        @Deprecated
        public Builder clearImptrackers() {
            copyOnWrite();
            instance.clearImptrackers();
            return this;
        }
        /**
         * <pre>
         * Array of impression tracking URLs.
         * </pre>
         *
         * <code>repeated string imptrackers = 4 [deprecated = true];</code>
         */
        @Deprecated
        public Builder addImptrackersBytes(
                ByteString value) {
            copyOnWrite();
            instance.addImptrackersBytes(value);
            return this;
        }

        /**
         * <pre>
         * JavaScript-based tracker to be executed on page load.
         * </pre>
         *
         * <code>optional string jstracker = 5 [deprecated = true];</code>
         */
        @Deprecated
        @Override
        public String getJstracker() {
            return instance.getJstracker();
        }
        /**
         * <pre>
         * JavaScript-based tracker to be executed on page load.
         * </pre>
         *
         * <code>optional string jstracker = 5 [deprecated = true];</code>
         */
        @Deprecated
        @Override
        public ByteString getJstrackerBytes() {
            return instance.getJstrackerBytes();
        }
        /**
         * <pre>
         * JavaScript-based tracker to be executed on page load.
         * </pre>
         *
         * <code>optional string jstracker = 5 [deprecated = true];</code>
         */
        @Deprecated
        @Override
        public boolean hasJstracker() {
            return instance.hasJstracker();
        }
        /**
         * <pre>
         * JavaScript-based tracker to be executed on page load.
         * </pre>
         *
         * <code>optional string jstracker = 5 [deprecated = true];</code>
         */
        @Deprecated
        public Builder setJstracker(
                String value) {
            copyOnWrite();
            instance.setJstracker(value);
            return this;
        }
        /**
         * <pre>
         * JavaScript-based tracker to be executed on page load.
         * </pre>
         *
         * <code>optional string jstracker = 5 [deprecated = true];</code>
         */
        @Deprecated
        public Builder setJstrackerBytes(
                ByteString value) {
            copyOnWrite();
            instance.setJstrackerBytes(value);
            return this;
        }
        /**
         * <pre>
         * JavaScript-based tracker to be executed on page load.
         * </pre>
         *
         * <code>optional string jstracker = 5 [deprecated = true];</code>
         */
        @Deprecated
        public Builder clearJstracker() {
            copyOnWrite();
            instance.clearJstracker();
            return this;
        }

        /**
         * <pre>
         * Optional JSON list of Event trackers corresponding to the EventTrackers array the request.
         * </pre>
         *
         * <code>repeated .openrtb.NativeResponse.EventTracker eventtrackers = 8;</code>
         */
        @Override
        public List<EventTracker> getEventtrackersList() {
            return Collections.unmodifiableList(
                    instance.getEventtrackersList());
        }
        /**
         * <pre>
         * Optional JSON list of Event trackers corresponding to the EventTrackers array the request.
         * </pre>
         *
         * <code>repeated .openrtb.NativeResponse.EventTracker eventtrackers = 8;</code>
         */
        @Override
        public int getEventtrackersCount() {
            return instance.getEventtrackersCount();
        }
        /**
         * <pre>
         * Optional JSON list of Event trackers corresponding to the EventTrackers array the request.
         * </pre>
         *
         * <code>repeated .openrtb.NativeResponse.EventTracker eventtrackers = 8;</code>
         */
        @Override
        public EventTracker getEventtrackers(int index) {
            return instance.getEventtrackers(index);
        }
        /**
         * <pre>
         * Optional JSON list of Event trackers corresponding to the EventTrackers array the request.
         * </pre>
         *
         * <code>repeated .openrtb.NativeResponse.EventTracker eventtrackers = 8;</code>
         */
        public Builder setEventtrackers(
                int index, EventTracker value) {
            copyOnWrite();
            instance.setEventtrackers(index, value);
            return this;
        }
        /**
         * <pre>
         * Optional JSON list of Event trackers corresponding to the EventTrackers array the request.
         * </pre>
         *
         * <code>repeated .openrtb.NativeResponse.EventTracker eventtrackers = 8;</code>
         */
        public Builder setEventtrackers(
                int index,
                EventTracker.Builder builderForValue) {
            copyOnWrite();
            instance.setEventtrackers(index,
                    builderForValue.build());
            return this;
        }
        /**
         * <pre>
         * Optional JSON list of Event trackers corresponding to the EventTrackers array the request.
         * </pre>
         *
         * <code>repeated .openrtb.NativeResponse.EventTracker eventtrackers = 8;</code>
         */
        public Builder addEventtrackers(EventTracker value) {
            copyOnWrite();
            instance.addEventtrackers(value);
            return this;
        }
        /**
         * <pre>
         * Optional JSON list of Event trackers corresponding to the EventTrackers array the request.
         * </pre>
         *
         * <code>repeated .openrtb.NativeResponse.EventTracker eventtrackers = 8;</code>
         */
        public Builder addEventtrackers(
                int index, EventTracker value) {
            copyOnWrite();
            instance.addEventtrackers(index, value);
            return this;
        }
        /**
         * <pre>
         * Optional JSON list of Event trackers corresponding to the EventTrackers array the request.
         * </pre>
         *
         * <code>repeated .openrtb.NativeResponse.EventTracker eventtrackers = 8;</code>
         */
        public Builder addEventtrackers(
                EventTracker.Builder builderForValue) {
            copyOnWrite();
            instance.addEventtrackers(builderForValue.build());
            return this;
        }
        /**
         * <pre>
         * Optional JSON list of Event trackers corresponding to the EventTrackers array the request.
         * </pre>
         *
         * <code>repeated .openrtb.NativeResponse.EventTracker eventtrackers = 8;</code>
         */
        public Builder addEventtrackers(
                int index,
                EventTracker.Builder builderForValue) {
            copyOnWrite();
            instance.addEventtrackers(index, builderForValue.build());
            return this;
        }
        /**
         * <pre>
         * Optional JSON list of Event trackers corresponding to the EventTrackers array the request.
         * </pre>
         *
         * <code>repeated .openrtb.NativeResponse.EventTracker eventtrackers = 8;</code>
         */
        public Builder addAllEventtrackers(
                Iterable<? extends EventTracker> values) {
            copyOnWrite();
            instance.addAllEventtrackers(values);
            return this;
        }
        /**
         * <pre>
         * Optional JSON list of Event trackers corresponding to the EventTrackers array the request.
         * </pre>
         *
         * <code>repeated .openrtb.NativeResponse.EventTracker eventtrackers = 8;</code>
         */
        public Builder clearEventtrackers() {
            copyOnWrite();
            instance.clearEventtrackers();
            return this;
        }
        /**
         * <pre>
         * Optional JSON list of Event trackers corresponding to the EventTrackers array the request.
         * </pre>
         *
         * <code>repeated .openrtb.NativeResponse.EventTracker eventtrackers = 8;</code>
         */
        public Builder removeEventtrackers(int index) {
            copyOnWrite();
            instance.removeEventtrackers(index);
            return this;
        }

        /**
         * <pre>
         * Optional Privacy URL
         * </pre>
         *
         * <code>optional string privacy = 9;</code>
         */
        @Override
        public String getPrivacy() {
            return instance.getPrivacy();
        }
        /**
         * <pre>
         * Optional Privacy URL
         * </pre>
         *
         * <code>optional string privacy = 9;</code>
         */
        @Override
        public ByteString getPrivacyBytes() {
            return instance.getPrivacyBytes();
        }
        /**
         * <pre>
         * Optional Privacy URL
         * </pre>
         *
         * <code>optional string privacy = 9;</code>
         */
        @Override
        public boolean hasPrivacy() {
            return instance.hasPrivacy();
        }
        /**
         * <pre>
         * Optional Privacy URL
         * </pre>
         *
         * <code>optional string privacy = 9;</code>
         */
        public Builder setPrivacy(
                String value) {
            copyOnWrite();
            instance.setPrivacy(value);
            return this;
        }
        /**
         * <pre>
         * Optional Privacy URL
         * </pre>
         *
         * <code>optional string privacy = 9;</code>
         */
        public Builder setPrivacyBytes(
                ByteString value) {
            copyOnWrite();
            instance.setPrivacyBytes(value);
            return this;
        }
        /**
         * <pre>
         * Optional Privacy URL
         * </pre>
         *
         * <code>optional string privacy = 9;</code>
         */
        public Builder clearPrivacy() {
            copyOnWrite();
            instance.clearPrivacy();
            return this;
        }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new NativeResponse();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "bitField0_",
                        "ver_",
                        "assets_",
                        Asset.class,
                        "link_",
                        "imptrackers_",
                        "jstracker_",
                        "assetsurl_",
                        "dcourl_",
                        "eventtrackers_",
                        EventTracker.class,
                        "privacy_",
                };
                String info =
                        "\u0001\t\u0000\u0001\u0001\t\t\u0000\u0003\u0003\u0001\u1008\u0000\u0002"
                                + "\u041B\u0003\u1509\u0003\u0004\u001A\u0005\u1008\u0004\u0006\u1008\u0001"
                                + "\u0007\u1008\u0002\b\u041B\t\u1008\u0005";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<NativeResponse> parser = PARSER;
                if (parser == null) {
                    synchronized (NativeResponse.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<NativeResponse>(
                                            DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return memoizedIsInitialized;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }


    private static final NativeResponse DEFAULT_INSTANCE;
    static {
        NativeResponse defaultInstance = new NativeResponse();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                NativeResponse.class, defaultInstance);
    }

    public static NativeResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<NativeResponse> PARSER;

    public static Parser<NativeResponse> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
