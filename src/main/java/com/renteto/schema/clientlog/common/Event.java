package com.renteto.schema.clientlog.common;


import app.dispatch.RepeatedStringWriter;

import app.helpers.RepeatedStringSizer;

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
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.RuntimeVersion;
import com.google.protobuf.UninitializedMessageException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class Event {
    static {
        RuntimeVersion.validateProtobufGencodeVersion(
                RuntimeVersion.RuntimeDomain.PUBLIC,
                /* major= */ 4,
                /* minor= */ 28,
                /* patch= */ 2,
                /* suffix= */ "",
                Event.class.getName());
    }

    public static final Descriptors.Descriptor internal_static_com_renteto_schema_clientlog_common_LogEvent_descriptor;

    public static final GeneratedMessage.FieldAccessorTable internal_static_com_renteto_schema_clientlog_common_LogEvent_fieldAccessorTable;

    static {
        Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u0012common/event.proto\u0012#com.renteto.schema.clientlog.common\"\u00a4\u0004\n\bLogEvent\u0012$\n\rnb_session_id\u0018\u0001 \u0001(\u0003R\rnb_session_id\u0012\f\n\u0004date\u0018\u0002 \u0001(\t\u0012\u0013\n\u000bcarrierName\u0018\u0003 \u0001(\t\u0012\u000f\n\u0007subType\u0018\u0004 \u0001(\t\u0012\u000f\n\u0007context\u0018\u0005 \u0001(\t\u0012\f\n\u0004uuid\u0018\u0006 \u0001(\t\u0012\f\n\u0004adid\u0018\u0007 \u0001(\t\u0012\u0011\n\tinstallId\u0018\b \u0001(\t\u0012\u0010\n\blogToken\u0018\t \u0001(\t\u0012\u0010\n\busertype\u0018\n \u0001(\t\u0012\u001b\n\u0013distributionChannel\u0018\u000b \u0001(\t\u0012\u0013\n\u000bbuildNumber\u0018\f \u0001(\t\u0012\u0015\n\rbundleVersion\u0018\r \u0001(\t\u0012\u0012\n\nlogVersion\u0018\u000e \u0001(\t\u0012\r\n\u0005model\u0018\u000f \u0001(\t\u0012\n\n\u0002os\u0018\u0010 \u0001(\t\u0012\u0012\n\ndeviceName\u0018\u0011 \u0001(\t\u0012\r\n\u0005brand\u0018\u0012 \u0001(\t\u0012\u0015\n\rinstallerName\u0018\u0013 \u0001(\t\u0012\u001e\n\nchrome_ver\u0018\u0014 \u0001(\tR\nchrome_ver\u0012\u0011\n\tsessionId\u0018\u0015 \u0001(\u0003\u0012\u000f\n\u0007network\u0018\u0016 \u0001(\t\u0012\u0010\n\boperator\u0018\u0017 \u0001(\t\u0012\r\n\u0005appid\u0018\u0018 \u0001(\t\u0012\u0011\n\tcountries\u0018\u0019 \u0001(\t\u0012\u0011\n\tlanguages\u0018\u001a \u0001(\t\u0012\u000f\n\u0007buckets\u0018\u001b \u0003(\t\u0012\f\n\u0004exps\u0018\u001c \u0003(\tb\u0006proto3"},
                new Descriptors.FileDescriptor[0]);
        internal_static_com_renteto_schema_clientlog_common_LogEvent_descriptor = descriptor.getMessageTypes().get(0);
        internal_static_com_renteto_schema_clientlog_common_LogEvent_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                internal_static_com_renteto_schema_clientlog_common_LogEvent_descriptor,
                new String[]{"NbSessionId", "Date", "CarrierName", "SubType", "Context", "Uuid", "Adid", "InstallId", "LogToken", "Usertype", "DistributionChannel", "BuildNumber", "BundleVersion", "LogVersion", "Model", "Os", "DeviceName", "Brand", "InstallerName", "ChromeVer", "SessionId", "Network", "Operator", "Appid", "Countries", "Languages", "Buckets", "Exps",});
        descriptor.resolveAllFeaturesImmutable();
    }

    public static final class LogEvent extends GeneratedMessage implements LogEventOrBuilder {
        private static final long serialVersionUID = 0L;


        private LogEvent(GeneratedMessage.Builder<?> builder) {
            super(builder);
        }

        private LogEvent() {
            nbSessionId_ = 0L;
            date_ = "";
            carrierName_ = "";
            subType_ = "";
            context_ = "";
            uuid_ = "";
            adid_ = "";
            installId_ = "";
            logToken_ = "";
            usertype_ = "";
            distributionChannel_ = "";
            buildNumber_ = "";
            bundleVersion_ = "";
            logVersion_ = "";
            model_ = "";
            os_ = "";
            deviceName_ = "";
            brand_ = "";
            installerName_ = "";
            chromeVer_ = "";
            network_ = "";
            operator_ = "";
            appid_ = "";
            countries_ = "";
            languages_ = "";
            buckets_ = LazyStringArrayList.emptyList();
            exps_ = LazyStringArrayList.emptyList();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return Event.internal_static_com_renteto_schema_clientlog_common_LogEvent_descriptor;
        }

        @Override
        public FieldAccessorTable internalGetFieldAccessorTable() {
            return Event.internal_static_com_renteto_schema_clientlog_common_LogEvent_fieldAccessorTable.ensureFieldAccessorsInitialized(LogEvent.class, LogEventBuilder.class);
        }

        public static final int NB_SESSION_ID_FIELD_NUMBER = 1;
        private long nbSessionId_ = 0L;

        public long getNbSessionId() {
            return nbSessionId_;
        }


        public static final int DATE_FIELD_NUMBER = 2;
        @SuppressWarnings("serial")
        private volatile Object date_ = "";

        public String getDate() {
            Object ref = date_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                date_ = s;
                return s;
            }
        }

        public ByteString getDateBytes() {
            Object ref = date_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                date_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }


        public static final int CARRIERNAME_FIELD_NUMBER = 3;
        @SuppressWarnings("serial")
        private volatile Object carrierName_ = "";

        public String getCarrierName() {
            Object ref = carrierName_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                carrierName_ = s;
                return s;
            }
        }

        public ByteString getCarrierNameBytes() {
            Object ref = carrierName_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                carrierName_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }


        public static final int SUBTYPE_FIELD_NUMBER = 4;
        @SuppressWarnings("serial")
        private volatile Object subType_ = "";

        public String getSubType() {
            Object ref = subType_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                subType_ = s;
                return s;
            }
        }

        public ByteString getSubTypeBytes() {
            Object ref = subType_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                subType_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }


        public static final int CONTEXT_FIELD_NUMBER = 5;
        @SuppressWarnings("serial")
        private volatile Object context_ = "";

        public String getContext() {
            Object ref = context_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                context_ = s;
                return s;
            }
        }

        public ByteString getContextBytes() {
            Object ref = context_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                context_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }


        public static final int UUID_FIELD_NUMBER = 6;
        @SuppressWarnings("serial")
        private volatile Object uuid_ = "";



        public String getUuid() {
            Object ref = uuid_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                uuid_ = s;
                return s;
            }
        }

        public ByteString getUuidBytes() {
            Object ref = uuid_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                uuid_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }


        public static final int ADID_FIELD_NUMBER = 7;
        @SuppressWarnings("serial")
        private volatile Object adid_ = "";

        public String getAdid() {
            Object ref = adid_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                adid_ = s;
                return s;
            }
        }

        public ByteString getAdidBytes() {
            Object ref = adid_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                adid_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }


        public static final int INSTALLID_FIELD_NUMBER = 8;
        @SuppressWarnings("serial")
        private volatile Object installId_ = "";

        public String getInstallId() {
            Object ref = installId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                installId_ = s;
                return s;
            }
        }

        public ByteString getInstallIdBytes() {
            Object ref = installId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                installId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }


        public static final int LOGTOKEN_FIELD_NUMBER = 9;
        @SuppressWarnings("serial")
        private volatile Object logToken_ = "";

        public String getLogToken() {
            Object ref = logToken_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                logToken_ = s;
                return s;
            }
        }

        public ByteString getLogTokenBytes() {
            Object ref = logToken_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                logToken_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }


        public static final int USERTYPE_FIELD_NUMBER = 10;
        @SuppressWarnings("serial")
        private volatile Object usertype_ = "";

        public String getUsertype() {
            Object ref = usertype_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                usertype_ = s;
                return s;
            }
        }

        public ByteString getUsertypeBytes() {
            Object ref = usertype_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                usertype_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }


        public static final int DISTRIBUTIONCHANNEL_FIELD_NUMBER = 11;
        @SuppressWarnings("serial")
        private volatile Object distributionChannel_ = "";

        public String getDistributionChannel() {
            Object ref = distributionChannel_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                distributionChannel_ = s;
                return s;
            }
        }

        public ByteString getDistributionChannelBytes() {
            Object ref = distributionChannel_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                distributionChannel_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }


        public static final int BUILDNUMBER_FIELD_NUMBER = 12;
        @SuppressWarnings("serial")
        private volatile Object buildNumber_ = "";

        public String getBuildNumber() {
            Object ref = buildNumber_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                buildNumber_ = s;
                return s;
            }
        }

        public ByteString getBuildNumberBytes() {
            Object ref = buildNumber_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                buildNumber_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }


        public static final int BUNDLEVERSION_FIELD_NUMBER = 13;
        @SuppressWarnings("serial")
        private volatile Object bundleVersion_ = "";

        public String getBundleVersion() {
            Object ref = bundleVersion_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                bundleVersion_ = s;
                return s;
            }
        }

        public ByteString getBundleVersionBytes() {
            Object ref = bundleVersion_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                bundleVersion_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }


        public static final int LOGVERSION_FIELD_NUMBER = 14;
        @SuppressWarnings("serial")
        private volatile Object logVersion_ = "";

        public String getLogVersion() {
            Object ref = logVersion_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                logVersion_ = s;
                return s;
            }
        }

        public ByteString getLogVersionBytes() {
            Object ref = logVersion_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                logVersion_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }


        public static final int MODEL_FIELD_NUMBER = 15;
        @SuppressWarnings("serial")
        private volatile Object model_ = "";

        public String getModel() {
            Object ref = model_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                model_ = s;
                return s;
            }
        }

        public ByteString getModelBytes() {
            Object ref = model_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                model_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }


        public static final int OS_FIELD_NUMBER = 16;
        @SuppressWarnings("serial")
        private volatile Object os_ = "";

        public String getOs() {
            Object ref = os_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                os_ = s;
                return s;
            }
        }

        public ByteString getOsBytes() {
            Object ref = os_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                os_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }


        public static final int DEVICENAME_FIELD_NUMBER = 17;
        @SuppressWarnings("serial")
        private volatile Object deviceName_ = "";

        public String getDeviceName() {
            Object ref = deviceName_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                deviceName_ = s;
                return s;
            }
        }

        public ByteString getDeviceNameBytes() {
            Object ref = deviceName_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                deviceName_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }


        public static final int BRAND_FIELD_NUMBER = 18;
        @SuppressWarnings("serial")
        private volatile Object brand_ = "";

        public String getBrand() {
            Object ref = brand_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                brand_ = s;
                return s;
            }
        }

        public ByteString getBrandBytes() {
            Object ref = brand_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                brand_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }


        public static final int INSTALLERNAME_FIELD_NUMBER = 19;
        @SuppressWarnings("serial")
        private volatile Object installerName_ = "";

        public String getInstallerName() {
            Object ref = installerName_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                installerName_ = s;
                return s;
            }
        }

        public ByteString getInstallerNameBytes() {
            Object ref = installerName_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                installerName_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }


        public static final int CHROME_VER_FIELD_NUMBER = 20;
        @SuppressWarnings("serial")
        private volatile Object chromeVer_ = "";

        public String getChromeVer() {
            Object ref = chromeVer_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                chromeVer_ = s;
                return s;
            }
        }

        public ByteString getChromeVerBytes() {
            Object ref = chromeVer_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                chromeVer_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }


        public static final int SESSIONID_FIELD_NUMBER = 21;
        private long sessionId_ = 0L;

        public long getSessionId() {
            return sessionId_;
        }


        public static final int NETWORK_FIELD_NUMBER = 22;
        @SuppressWarnings("serial")
        private volatile Object network_ = "";

        public String getNetwork() {
            Object ref = network_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                network_ = s;
                return s;
            }
        }

        public ByteString getNetworkBytes() {
            Object ref = network_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                network_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }


        public static final int OPERATOR_FIELD_NUMBER = 23;
        @SuppressWarnings("serial")
        private volatile Object operator_ = "";

        public String getOperator() {
            Object ref = operator_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                operator_ = s;
                return s;
            }
        }

        public ByteString getOperatorBytes() {
            Object ref = operator_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                operator_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }


        public static final int APPID_FIELD_NUMBER = 24;
        @SuppressWarnings("serial")
        private volatile Object appid_ = "";

        public String getAppid() {
            Object ref = appid_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                appid_ = s;
                return s;
            }
        }

        public ByteString getAppidBytes() {
            Object ref = appid_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                appid_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }


        public static final int COUNTRIES_FIELD_NUMBER = 25;
        @SuppressWarnings("serial")
        private volatile Object countries_ = "";

        public String getCountries() {
            Object ref = countries_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                countries_ = s;
                return s;
            }
        }

        public ByteString getCountriesBytes() {
            Object ref = countries_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                countries_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }


        public static final int LANGUAGES_FIELD_NUMBER = 26;
        @SuppressWarnings("serial")
        private volatile Object languages_ = "";

        public String getLanguages() {
            Object ref = languages_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                languages_ = s;
                return s;
            }
        }

        public ByteString getLanguagesBytes() {
            Object ref = languages_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                languages_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }


        public static final int BUCKETS_FIELD_NUMBER = 27;
        @SuppressWarnings("serial")
        private LazyStringArrayList buckets_ = LazyStringArrayList.emptyList();

        public ProtocolStringList getBucketsList() {
            return buckets_;
        }

        public int getBucketsCount() {
            return buckets_.size();
        }

        public String getBuckets(int index) {
            return buckets_.get(index);
        }

        public ByteString getBucketsBytes(int index) {
            return buckets_.getByteString(index);
        }


        public static final int EXPS_FIELD_NUMBER = 28;
        @SuppressWarnings("serial")
        private LazyStringArrayList exps_ = LazyStringArrayList.emptyList();

        public ProtocolStringList getExpsList() {
            return exps_;
        }

        public int getExpsCount() {
            return exps_.size();
        }

        public String getExps(int index) {
            return exps_.get(index);
        }

        public ByteString getExpsBytes(int index) {
            return exps_.getByteString(index);
        }


        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (nbSessionId_ != 0L) {
                output.writeInt64(1, nbSessionId_);
            }
            if (!GeneratedMessage.isStringEmpty(date_)) {
                GeneratedMessage.writeString(output, 2, date_);
            }
            if (!GeneratedMessage.isStringEmpty(carrierName_)) {
                GeneratedMessage.writeString(output, 3, carrierName_);
            }
            if (!GeneratedMessage.isStringEmpty(subType_)) {
                GeneratedMessage.writeString(output, 4, subType_);
            }
            if (!GeneratedMessage.isStringEmpty(context_)) {
                GeneratedMessage.writeString(output, 5, context_);
            }
            if (!GeneratedMessage.isStringEmpty(uuid_)) {
                GeneratedMessage.writeString(output, 6, uuid_);
            }
            if (!GeneratedMessage.isStringEmpty(adid_)) {
                GeneratedMessage.writeString(output, 7, adid_);
            }
            if (!GeneratedMessage.isStringEmpty(installId_)) {
                GeneratedMessage.writeString(output, 8, installId_);
            }
            if (!GeneratedMessage.isStringEmpty(logToken_)) {
                GeneratedMessage.writeString(output, 9, logToken_);
            }
            if (!GeneratedMessage.isStringEmpty(usertype_)) {
                GeneratedMessage.writeString(output, 10, usertype_);
            }
            if (!GeneratedMessage.isStringEmpty(distributionChannel_)) {
                GeneratedMessage.writeString(output, 11, distributionChannel_);
            }
            if (!GeneratedMessage.isStringEmpty(buildNumber_)) {
                GeneratedMessage.writeString(output, 12, buildNumber_);
            }
            if (!GeneratedMessage.isStringEmpty(bundleVersion_)) {
                GeneratedMessage.writeString(output, 13, bundleVersion_);
            }
            if (!GeneratedMessage.isStringEmpty(logVersion_)) {
                GeneratedMessage.writeString(output, 14, logVersion_);
            }
            if (!GeneratedMessage.isStringEmpty(model_)) {
                GeneratedMessage.writeString(output, 15, model_);
            }
            if (!GeneratedMessage.isStringEmpty(os_)) {
                GeneratedMessage.writeString(output, 16, os_);
            }
            if (!GeneratedMessage.isStringEmpty(deviceName_)) {
                GeneratedMessage.writeString(output, 17, deviceName_);
            }
            if (!GeneratedMessage.isStringEmpty(brand_)) {
                GeneratedMessage.writeString(output, 18, brand_);
            }
            if (!GeneratedMessage.isStringEmpty(installerName_)) {
                GeneratedMessage.writeString(output, 19, installerName_);
            }
            if (!GeneratedMessage.isStringEmpty(chromeVer_)) {
                GeneratedMessage.writeString(output, 20, chromeVer_);
            }
            if (sessionId_ != 0L) {
                output.writeInt64(21, sessionId_);
            }
            if (!GeneratedMessage.isStringEmpty(network_)) {
                GeneratedMessage.writeString(output, 22, network_);
            }
            if (!GeneratedMessage.isStringEmpty(operator_)) {
                GeneratedMessage.writeString(output, 23, operator_);
            }
            if (!GeneratedMessage.isStringEmpty(appid_)) {
                GeneratedMessage.writeString(output, 24, appid_);
            }
            if (!GeneratedMessage.isStringEmpty(countries_)) {
                GeneratedMessage.writeString(output, 25, countries_);
            }
            if (!GeneratedMessage.isStringEmpty(languages_)) {
                GeneratedMessage.writeString(output, 26, languages_);
            }
            // the helper writes element i and returns the next index
            for (int i = 0; i < buckets_.size(); i = RepeatedStringWriter.writeElement(buckets_, i, output, 27, i, 1)) {}
            for (int i = 0; i < exps_.size(); i = RepeatedStringWriter.writeElement(exps_, i, output, 28, i, 1)) {}
            getUnknownFields().writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            if (nbSessionId_ != 0L) {
                size += CodedOutputStream.computeInt64Size(1, nbSessionId_);
            }
            if (!GeneratedMessage.isStringEmpty(date_)) {
                size += GeneratedMessage.computeStringSize(2, date_);
            }
            if (!GeneratedMessage.isStringEmpty(carrierName_)) {
                size += GeneratedMessage.computeStringSize(3, carrierName_);
            }
            if (!GeneratedMessage.isStringEmpty(subType_)) {
                size += GeneratedMessage.computeStringSize(4, subType_);
            }
            if (!GeneratedMessage.isStringEmpty(context_)) {
                size += GeneratedMessage.computeStringSize(5, context_);
            }
            if (!GeneratedMessage.isStringEmpty(uuid_)) {
                size += GeneratedMessage.computeStringSize(6, uuid_);
            }
            if (!GeneratedMessage.isStringEmpty(adid_)) {
                size += GeneratedMessage.computeStringSize(7, adid_);
            }
            if (!GeneratedMessage.isStringEmpty(installId_)) {
                size += GeneratedMessage.computeStringSize(8, installId_);
            }
            if (!GeneratedMessage.isStringEmpty(logToken_)) {
                size += GeneratedMessage.computeStringSize(9, logToken_);
            }
            if (!GeneratedMessage.isStringEmpty(usertype_)) {
                size += GeneratedMessage.computeStringSize(10, usertype_);
            }
            if (!GeneratedMessage.isStringEmpty(distributionChannel_)) {
                size += GeneratedMessage.computeStringSize(11, distributionChannel_);
            }
            if (!GeneratedMessage.isStringEmpty(buildNumber_)) {
                size += GeneratedMessage.computeStringSize(12, buildNumber_);
            }
            if (!GeneratedMessage.isStringEmpty(bundleVersion_)) {
                size += GeneratedMessage.computeStringSize(13, bundleVersion_);
            }
            if (!GeneratedMessage.isStringEmpty(logVersion_)) {
                size += GeneratedMessage.computeStringSize(14, logVersion_);
            }
            if (!GeneratedMessage.isStringEmpty(model_)) {
                size += GeneratedMessage.computeStringSize(15, model_);
            }
            if (!GeneratedMessage.isStringEmpty(os_)) {
                size += GeneratedMessage.computeStringSize(16, os_);
            }
            if (!GeneratedMessage.isStringEmpty(deviceName_)) {
                size += GeneratedMessage.computeStringSize(17, deviceName_);
            }
            if (!GeneratedMessage.isStringEmpty(brand_)) {
                size += GeneratedMessage.computeStringSize(18, brand_);
            }
            if (!GeneratedMessage.isStringEmpty(installerName_)) {
                size += GeneratedMessage.computeStringSize(19, installerName_);
            }
            if (!GeneratedMessage.isStringEmpty(chromeVer_)) {
                size += GeneratedMessage.computeStringSize(20, chromeVer_);
            }
            if (sessionId_ != 0L) {
                size += CodedOutputStream.computeInt64Size(21, sessionId_);
            }
            if (!GeneratedMessage.isStringEmpty(network_)) {
                size += GeneratedMessage.computeStringSize(22, network_);
            }
            if (!GeneratedMessage.isStringEmpty(operator_)) {
                size += GeneratedMessage.computeStringSize(23, operator_);
            }
            if (!GeneratedMessage.isStringEmpty(appid_)) {
                size += GeneratedMessage.computeStringSize(24, appid_);
            }
            if (!GeneratedMessage.isStringEmpty(countries_)) {
                size += GeneratedMessage.computeStringSize(25, countries_);
            }
            if (!GeneratedMessage.isStringEmpty(languages_)) {
                size += GeneratedMessage.computeStringSize(26, languages_);
            }
            {
                int dataSize = 0;
                for (int i = 0; i < buckets_.size(); i++) {
                    dataSize = RepeatedStringSizer.addElementSize(buckets_, i, dataSize);
                }
                size += dataSize;
                size += 2 * getBucketsList().size();
            }
            {
                int dataSize = 0;
                for (int i = 0; i < exps_.size(); i++) {
                    dataSize = RepeatedStringSizer.addElementSize(exps_, i, dataSize);
                }
                size += dataSize;
                size += 2 * getExpsList().size();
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
            if (!(obj instanceof LogEvent)) {
                return super.equals(obj);
            }
            LogEvent other = (LogEvent) obj;

            if (getNbSessionId() != other.getNbSessionId()) return false;
            if (!getDate().equals(other.getDate())) return false;
            if (!getCarrierName().equals(other.getCarrierName())) return false;
            if (!getSubType().equals(other.getSubType())) return false;
            if (!getContext().equals(other.getContext())) return false;
            if (!getUuid().equals(other.getUuid())) return false;
            if (!getAdid().equals(other.getAdid())) return false;
            if (!getInstallId().equals(other.getInstallId())) return false;
            if (!getLogToken().equals(other.getLogToken())) return false;
            if (!getUsertype().equals(other.getUsertype())) return false;
            if (!getDistributionChannel().equals(other.getDistributionChannel())) return false;
            if (!getBuildNumber().equals(other.getBuildNumber())) return false;
            if (!getBundleVersion().equals(other.getBundleVersion())) return false;
            if (!getLogVersion().equals(other.getLogVersion())) return false;
            if (!getModel().equals(other.getModel())) return false;
            if (!getOs().equals(other.getOs())) return false;
            if (!getDeviceName().equals(other.getDeviceName())) return false;
            if (!getBrand().equals(other.getBrand())) return false;
            if (!getInstallerName().equals(other.getInstallerName())) return false;
            if (!getChromeVer().equals(other.getChromeVer())) return false;
            if (getSessionId() != other.getSessionId()) return false;
            if (!getNetwork().equals(other.getNetwork())) return false;
            if (!getOperator().equals(other.getOperator())) return false;
            if (!getAppid().equals(other.getAppid())) return false;
            if (!getCountries().equals(other.getCountries())) return false;
            if (!getLanguages().equals(other.getLanguages())) return false;
            if (!getBucketsList().equals(other.getBucketsList())) return false;
            if (!getExpsList().equals(other.getExpsList())) return false;
            if (!getUnknownFields().equals(other.getUnknownFields())) return false;
            return true;
        }

        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            hash = (37 * hash) + NB_SESSION_ID_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(getNbSessionId());
            hash = (37 * hash) + DATE_FIELD_NUMBER;
            hash = (53 * hash) + getDate().hashCode();
            hash = (37 * hash) + CARRIERNAME_FIELD_NUMBER;
            hash = (53 * hash) + getCarrierName().hashCode();
            hash = (37 * hash) + SUBTYPE_FIELD_NUMBER;
            hash = (53 * hash) + getSubType().hashCode();
            hash = (37 * hash) + CONTEXT_FIELD_NUMBER;
            hash = (53 * hash) + getContext().hashCode();
            hash = (37 * hash) + UUID_FIELD_NUMBER;
            hash = (53 * hash) + getUuid().hashCode();
            hash = (37 * hash) + ADID_FIELD_NUMBER;
            hash = (53 * hash) + getAdid().hashCode();
            hash = (37 * hash) + INSTALLID_FIELD_NUMBER;
            hash = (53 * hash) + getInstallId().hashCode();
            hash = (37 * hash) + LOGTOKEN_FIELD_NUMBER;
            hash = (53 * hash) + getLogToken().hashCode();
            hash = (37 * hash) + USERTYPE_FIELD_NUMBER;
            hash = (53 * hash) + getUsertype().hashCode();
            hash = (37 * hash) + DISTRIBUTIONCHANNEL_FIELD_NUMBER;
            hash = (53 * hash) + getDistributionChannel().hashCode();
            hash = (37 * hash) + BUILDNUMBER_FIELD_NUMBER;
            hash = (53 * hash) + getBuildNumber().hashCode();
            hash = (37 * hash) + BUNDLEVERSION_FIELD_NUMBER;
            hash = (53 * hash) + getBundleVersion().hashCode();
            hash = (37 * hash) + LOGVERSION_FIELD_NUMBER;
            hash = (53 * hash) + getLogVersion().hashCode();
            hash = (37 * hash) + MODEL_FIELD_NUMBER;
            hash = (53 * hash) + getModel().hashCode();
            hash = (37 * hash) + OS_FIELD_NUMBER;
            hash = (53 * hash) + getOs().hashCode();
            hash = (37 * hash) + DEVICENAME_FIELD_NUMBER;
            hash = (53 * hash) + getDeviceName().hashCode();
            hash = (37 * hash) + BRAND_FIELD_NUMBER;
            hash = (53 * hash) + getBrand().hashCode();
            hash = (37 * hash) + INSTALLERNAME_FIELD_NUMBER;
            hash = (53 * hash) + getInstallerName().hashCode();
            hash = (37 * hash) + CHROME_VER_FIELD_NUMBER;
            hash = (53 * hash) + getChromeVer().hashCode();
            hash = (37 * hash) + SESSIONID_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(getSessionId());
            hash = (37 * hash) + NETWORK_FIELD_NUMBER;
            hash = (53 * hash) + getNetwork().hashCode();
            hash = (37 * hash) + OPERATOR_FIELD_NUMBER;
            hash = (53 * hash) + getOperator().hashCode();
            hash = (37 * hash) + APPID_FIELD_NUMBER;
            hash = (53 * hash) + getAppid().hashCode();
            hash = (37 * hash) + COUNTRIES_FIELD_NUMBER;
            hash = (53 * hash) + getCountries().hashCode();
            hash = (37 * hash) + LANGUAGES_FIELD_NUMBER;
            hash = (53 * hash) + getLanguages().hashCode();
            if (getBucketsCount() > 0) {
                hash = ((37 * hash) + 27) * 53 + getBucketsList().hashCode();
            }
            if (getExpsCount() > 0) {
                hash = ((37 * hash) + 28) * 53 + getExpsList().hashCode();
            }
            hash = (29 * hash) + getUnknownFields().hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public static LogEvent parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static LogEvent parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static LogEvent parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static LogEvent parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static LogEvent parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static LogEvent parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static LogEvent parseFrom(InputStream input) throws IOException {
            return parseWithIOException(PARSER, input);
        }

        public static LogEvent parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static LogEvent parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedWithIOException(PARSER, input);
        }

        public static LogEvent parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static LogEvent parseFrom(CodedInputStream input) throws IOException {
            return parseWithIOException(PARSER, input);
        }

        public static LogEvent parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public LogEventBuilder newBuilderForType() {
            return newBuilder();
        }

        public static LogEventBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static LogEventBuilder newBuilder(LogEvent prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public LogEventBuilder toBuilder() {
            return this == DEFAULT_INSTANCE ? new LogEventBuilder() : new LogEventBuilder().mergeFrom(this);
        }

        @Override
        public LogEventBuilder newBuilderForType(AbstractMessage.BuilderParent parent) {
            LogEventBuilder builder = new LogEventBuilder(parent);
            return builder;
        }

        public static final class LogEventBuilder extends GeneratedMessage.Builder<LogEventBuilder> implements LogEventOrBuilder {
            public static final Descriptors.Descriptor getDescriptor() {
                return Event.internal_static_com_renteto_schema_clientlog_common_LogEvent_descriptor;
            }

            @Override
            public FieldAccessorTable internalGetFieldAccessorTable() {
                return Event.internal_static_com_renteto_schema_clientlog_common_LogEvent_fieldAccessorTable.ensureFieldAccessorsInitialized(LogEvent.class, LogEventBuilder.class);
            }

            private LogEventBuilder(AbstractMessage.BuilderParent parent) {
                super(parent);
            }


            private LogEventBuilder() {
            }


            @Override
            public LogEventBuilder clear() {
                super.clear();
                bitField0_ = 0;
                nbSessionId_ = 0L;
                date_ = "";
                carrierName_ = "";
                subType_ = "";
                context_ = "";
                uuid_ = "";
                adid_ = "";
                installId_ = "";
                logToken_ = "";
                usertype_ = "";
                distributionChannel_ = "";
                buildNumber_ = "";
                bundleVersion_ = "";
                logVersion_ = "";
                model_ = "";
                os_ = "";
                deviceName_ = "";
                brand_ = "";
                installerName_ = "";
                chromeVer_ = "";
                sessionId_ = 0L;
                network_ = "";
                operator_ = "";
                appid_ = "";
                countries_ = "";
                languages_ = "";
                buckets_ = LazyStringArrayList.emptyList();
                exps_ = LazyStringArrayList.emptyList();
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return Event.internal_static_com_renteto_schema_clientlog_common_LogEvent_descriptor;
            }

            @Override
            public LogEvent getDefaultInstanceForType() {
                return LogEvent.getDefaultInstance();
            }

            @Override
            public LogEvent build() {
                LogEvent result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public LogEvent buildPartial() {
                LogEvent result = new LogEvent(this);
                if (bitField0_ != 0) {
                    buildPartial0(result);
                }
                onBuilt();
                return result;
            }

            private void buildPartial0(LogEvent result) {
                int from_bitField0_ = bitField0_;
                if (((from_bitField0_ & 0x00000001) != 0)) {
                    result.nbSessionId_ = nbSessionId_;
                }
                if (((from_bitField0_ & 0x00000002) != 0)) {
                    result.date_ = date_;
                }
                if (((from_bitField0_ & 0x00000004) != 0)) {
                    result.carrierName_ = carrierName_;
                }
                if (((from_bitField0_ & 0x00000008) != 0)) {
                    result.subType_ = subType_;
                }
                if (((from_bitField0_ & 0x00000010) != 0)) {
                    result.context_ = context_;
                }
                if (((from_bitField0_ & 0x00000020) != 0)) {
                    result.uuid_ = uuid_;
                }
                if (((from_bitField0_ & 0x00000040) != 0)) {
                    result.adid_ = adid_;
                }
                if (((from_bitField0_ & 0x00000080) != 0)) {
                    result.installId_ = installId_;
                }
                if (((from_bitField0_ & 0x00000100) != 0)) {
                    result.logToken_ = logToken_;
                }
                if (((from_bitField0_ & 0x00000200) != 0)) {
                    result.usertype_ = usertype_;
                }
                if (((from_bitField0_ & 0x00000400) != 0)) {
                    result.distributionChannel_ = distributionChannel_;
                }
                if (((from_bitField0_ & 0x00000800) != 0)) {
                    result.buildNumber_ = buildNumber_;
                }
                if (((from_bitField0_ & 0x00001000) != 0)) {
                    result.bundleVersion_ = bundleVersion_;
                }
                if (((from_bitField0_ & 0x00002000) != 0)) {
                    result.logVersion_ = logVersion_;
                }
                if (((from_bitField0_ & 0x00004000) != 0)) {
                    result.model_ = model_;
                }
                if (((from_bitField0_ & 0x00008000) != 0)) {
                    result.os_ = os_;
                }
                if (((from_bitField0_ & 0x00010000) != 0)) {
                    result.deviceName_ = deviceName_;
                }
                if (((from_bitField0_ & 0x00020000) != 0)) {
                    result.brand_ = brand_;
                }
                if (((from_bitField0_ & 0x00040000) != 0)) {
                    result.installerName_ = installerName_;
                }
                if (((from_bitField0_ & 0x00080000) != 0)) {
                    result.chromeVer_ = chromeVer_;
                }
                if (((from_bitField0_ & 0x00100000) != 0)) {
                    result.sessionId_ = sessionId_;
                }
                if (((from_bitField0_ & 0x00200000) != 0)) {
                    result.network_ = network_;
                }
                if (((from_bitField0_ & 0x00400000) != 0)) {
                    result.operator_ = operator_;
                }
                if (((from_bitField0_ & 0x00800000) != 0)) {
                    result.appid_ = appid_;
                }
                if (((from_bitField0_ & 0x01000000) != 0)) {
                    result.countries_ = countries_;
                }
                if (((from_bitField0_ & 0x02000000) != 0)) {
                    result.languages_ = languages_;
                }
                if (((from_bitField0_ & 0x04000000) != 0)) {
                    buckets_.makeImmutable();
                    result.buckets_ = buckets_;
                }
                if (((from_bitField0_ & 0x08000000) != 0)) {
                    exps_.makeImmutable();
                    result.exps_ = exps_;
                }
            }

            @Override
            public LogEventBuilder mergeFrom(Message other) {
                if (other instanceof LogEvent) {
                    return mergeFrom((LogEvent) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public LogEventBuilder mergeFrom(LogEvent other) {
                if (other == LogEvent.getDefaultInstance()) return this;
                if (other.getNbSessionId() != 0L) {
                    setNbSessionId(other.getNbSessionId());
                }
                if (!other.getDate().isEmpty()) {
                    date_ = other.date_;
                    bitField0_ |= 0x00000002;
                    onChanged();
                }
                if (!other.getCarrierName().isEmpty()) {
                    carrierName_ = other.carrierName_;
                    bitField0_ |= 0x00000004;
                    onChanged();
                }
                if (!other.getSubType().isEmpty()) {
                    subType_ = other.subType_;
                    bitField0_ |= 0x00000008;
                    onChanged();
                }
                if (!other.getContext().isEmpty()) {
                    context_ = other.context_;
                    bitField0_ |= 0x00000010;
                    onChanged();
                }
                if (!other.getUuid().isEmpty()) {
                    uuid_ = other.uuid_;
                    bitField0_ |= 0x00000020;
                    onChanged();
                }
                if (!other.getAdid().isEmpty()) {
                    adid_ = other.adid_;
                    bitField0_ |= 0x00000040;
                    onChanged();
                }
                if (!other.getInstallId().isEmpty()) {
                    installId_ = other.installId_;
                    bitField0_ |= 0x00000080;
                    onChanged();
                }
                if (!other.getLogToken().isEmpty()) {
                    logToken_ = other.logToken_;
                    bitField0_ |= 0x00000100;
                    onChanged();
                }
                if (!other.getUsertype().isEmpty()) {
                    usertype_ = other.usertype_;
                    bitField0_ |= 0x00000200;
                    onChanged();
                }
                if (!other.getDistributionChannel().isEmpty()) {
                    distributionChannel_ = other.distributionChannel_;
                    bitField0_ |= 0x00000400;
                    onChanged();
                }
                if (!other.getBuildNumber().isEmpty()) {
                    buildNumber_ = other.buildNumber_;
                    bitField0_ |= 0x00000800;
                    onChanged();
                }
                if (!other.getBundleVersion().isEmpty()) {
                    bundleVersion_ = other.bundleVersion_;
                    bitField0_ |= 0x00001000;
                    onChanged();
                }
                if (!other.getLogVersion().isEmpty()) {
                    logVersion_ = other.logVersion_;
                    bitField0_ |= 0x00002000;
                    onChanged();
                }
                if (!other.getModel().isEmpty()) {
                    model_ = other.model_;
                    bitField0_ |= 0x00004000;
                    onChanged();
                }
                if (!other.getOs().isEmpty()) {
                    os_ = other.os_;
                    bitField0_ |= 0x00008000;
                    onChanged();
                }
                if (!other.getDeviceName().isEmpty()) {
                    deviceName_ = other.deviceName_;
                    bitField0_ |= 0x00010000;
                    onChanged();
                }
                if (!other.getBrand().isEmpty()) {
                    brand_ = other.brand_;
                    bitField0_ |= 0x00020000;
                    onChanged();
                }
                if (!other.getInstallerName().isEmpty()) {
                    installerName_ = other.installerName_;
                    bitField0_ |= 0x00040000;
                    onChanged();
                }
                if (!other.getChromeVer().isEmpty()) {
                    chromeVer_ = other.chromeVer_;
                    bitField0_ |= 0x00080000;
                    onChanged();
                }
                if (other.getSessionId() != 0L) {
                    setSessionId(other.getSessionId());
                }
                if (!other.getNetwork().isEmpty()) {
                    network_ = other.network_;
                    bitField0_ |= 0x00200000;
                    onChanged();
                }
                if (!other.getOperator().isEmpty()) {
                    operator_ = other.operator_;
                    bitField0_ |= 0x00400000;
                    onChanged();
                }
                if (!other.getAppid().isEmpty()) {
                    appid_ = other.appid_;
                    bitField0_ |= 0x00800000;
                    onChanged();
                }
                if (!other.getCountries().isEmpty()) {
                    countries_ = other.countries_;
                    bitField0_ |= 0x01000000;
                    onChanged();
                }
                if (!other.getLanguages().isEmpty()) {
                    languages_ = other.languages_;
                    bitField0_ |= 0x02000000;
                    onChanged();
                }
                if (!other.buckets_.isEmpty()) {
                    if (buckets_.isEmpty()) {
                        buckets_ = other.buckets_;
                        bitField0_ |= 0x04000000;
                    } else {
                        ensureBucketsIsMutable();
                        buckets_.addAll(other.buckets_);
                    }
                    onChanged();
                }
                if (!other.exps_.isEmpty()) {
                    if (exps_.isEmpty()) {
                        exps_ = other.exps_;
                        bitField0_ |= 0x08000000;
                    } else {
                        ensureExpsIsMutable();
                        exps_.addAll(other.exps_);
                    }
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
            public LogEventBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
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
                            case 8: {
                                nbSessionId_ = input.readInt64();
                                bitField0_ |= 0x00000001;
                                break;
                            } // case 8
                            case 18: {
                                date_ = input.readStringRequireUtf8();
                                bitField0_ |= 0x00000002;
                                break;
                            } // case 18
                            case 26: {
                                carrierName_ = input.readStringRequireUtf8();
                                bitField0_ |= 0x00000004;
                                break;
                            } // case 26
                            case 34: {
                                subType_ = input.readStringRequireUtf8();
                                bitField0_ |= 0x00000008;
                                break;
                            } // case 34
                            case 42: {
                                context_ = input.readStringRequireUtf8();
                                bitField0_ |= 0x00000010;
                                break;
                            } // case 42
                            case 50: {
                                uuid_ = input.readStringRequireUtf8();
                                bitField0_ |= 0x00000020;
                                break;
                            } // case 50
                            case 58: {
                                adid_ = input.readStringRequireUtf8();
                                bitField0_ |= 0x00000040;
                                break;
                            } // case 58
                            case 66: {
                                installId_ = input.readStringRequireUtf8();
                                bitField0_ |= 0x00000080;
                                break;
                            } // case 66
                            case 74: {
                                logToken_ = input.readStringRequireUtf8();
                                bitField0_ |= 0x00000100;
                                break;
                            } // case 74
                            case 82: {
                                usertype_ = input.readStringRequireUtf8();
                                bitField0_ |= 0x00000200;
                                break;
                            } // case 82
                            case 90: {
                                distributionChannel_ = input.readStringRequireUtf8();
                                bitField0_ |= 0x00000400;
                                break;
                            } // case 90
                            case 98: {
                                buildNumber_ = input.readStringRequireUtf8();
                                bitField0_ |= 0x00000800;
                                break;
                            } // case 98
                            case 106: {
                                bundleVersion_ = input.readStringRequireUtf8();
                                bitField0_ |= 0x00001000;
                                break;
                            } // case 106
                            case 114: {
                                logVersion_ = input.readStringRequireUtf8();
                                bitField0_ |= 0x00002000;
                                break;
                            } // case 114
                            case 122: {
                                model_ = input.readStringRequireUtf8();
                                bitField0_ |= 0x00004000;
                                break;
                            } // case 122
                            case 130: {
                                os_ = input.readStringRequireUtf8();
                                bitField0_ |= 0x00008000;
                                break;
                            } // case 130
                            case 138: {
                                deviceName_ = input.readStringRequireUtf8();
                                bitField0_ |= 0x00010000;
                                break;
                            } // case 138
                            case 146: {
                                brand_ = input.readStringRequireUtf8();
                                bitField0_ |= 0x00020000;
                                break;
                            } // case 146
                            case 154: {
                                installerName_ = input.readStringRequireUtf8();
                                bitField0_ |= 0x00040000;
                                break;
                            } // case 154
                            case 162: {
                                chromeVer_ = input.readStringRequireUtf8();
                                bitField0_ |= 0x00080000;
                                break;
                            } // case 162
                            case 168: {
                                sessionId_ = input.readInt64();
                                bitField0_ |= 0x00100000;
                                break;
                            } // case 168
                            case 178: {
                                network_ = input.readStringRequireUtf8();
                                bitField0_ |= 0x00200000;
                                break;
                            } // case 178
                            case 186: {
                                operator_ = input.readStringRequireUtf8();
                                bitField0_ |= 0x00400000;
                                break;
                            } // case 186
                            case 194: {
                                appid_ = input.readStringRequireUtf8();
                                bitField0_ |= 0x00800000;
                                break;
                            } // case 194
                            case 202: {
                                countries_ = input.readStringRequireUtf8();
                                bitField0_ |= 0x01000000;
                                break;
                            } // case 202
                            case 210: {
                                languages_ = input.readStringRequireUtf8();
                                bitField0_ |= 0x02000000;
                                break;
                            } // case 210
                            case 218: {
                                String s = input.readStringRequireUtf8();
                                ensureBucketsIsMutable();
                                buckets_.add(s);
                                break;
                            } // case 218
                            case 226: {
                                String s = input.readStringRequireUtf8();
                                ensureExpsIsMutable();
                                exps_.add(s);
                                break;
                            } // case 226
                            default: {
                                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true;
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

            private int bitField0_;

            private long nbSessionId_;

            public long getNbSessionId() {
                return nbSessionId_;
            }

            public LogEventBuilder setNbSessionId(long value) {

                nbSessionId_ = value;
                bitField0_ |= 0x00000001;
                onChanged();
                return this;
            }

            public LogEventBuilder clearNbSessionId() {
                bitField0_ &= ~0x00000001;
                nbSessionId_ = 0L;
                onChanged();
                return this;
            }

            private Object date_ = "";

            public String getDate() {
                Object ref = date_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    date_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getDateBytes() {
                Object ref = date_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    date_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public LogEventBuilder setDate(String value) {
                if (value == null) {
                    return this;
                }
                date_ = value;
                bitField0_ |= 0x00000002;
                onChanged();
                return this;
            }

            public LogEventBuilder setDateBytes(ByteString value) {
                if (value == null) {
                    return this;
                }
                AbstractMessageLite.checkByteStringIsUtf8(value);
                date_ = value;
                bitField0_ |= 0x00000002;
                onChanged();
                return this;
            }

            public LogEventBuilder clearDate() {
                date_ = getDefaultInstance().getDate();
                bitField0_ &= ~0x00000002;
                onChanged();
                return this;
            }

            private Object carrierName_ = "";

            public String getCarrierName() {
                Object ref = carrierName_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    carrierName_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getCarrierNameBytes() {
                Object ref = carrierName_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    carrierName_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public LogEventBuilder setCarrierName(String value) {
                if (value == null) {
                    return this;
                }
                carrierName_ = value;
                bitField0_ |= 0x00000004;
                onChanged();
                return this;
            }

            public LogEventBuilder setCarrierNameBytes(ByteString value) {
                if (value == null) {
                    return this;
                }
                AbstractMessageLite.checkByteStringIsUtf8(value);
                carrierName_ = value;
                bitField0_ |= 0x00000004;
                onChanged();
                return this;
            }

            public LogEventBuilder clearCarrierName() {
                carrierName_ = getDefaultInstance().getCarrierName();
                bitField0_ &= ~0x00000004;
                onChanged();
                return this;
            }

            private Object subType_ = "";

            public String getSubType() {
                Object ref = subType_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    subType_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getSubTypeBytes() {
                Object ref = subType_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    subType_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public LogEventBuilder setSubType(String value) {
                if (value == null) {
                    return this;
                }
                subType_ = value;
                bitField0_ |= 0x00000008;
                onChanged();
                return this;
            }

            public LogEventBuilder setSubTypeBytes(ByteString value) {
                if (value == null) {
                    return this;
                }
                AbstractMessageLite.checkByteStringIsUtf8(value);
                subType_ = value;
                bitField0_ |= 0x00000008;
                onChanged();
                return this;
            }

            public LogEventBuilder clearSubType() {
                subType_ = getDefaultInstance().getSubType();
                bitField0_ &= ~0x00000008;
                onChanged();
                return this;
            }

            private Object context_ = "";

            public String getContext() {
                Object ref = context_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    context_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getContextBytes() {
                Object ref = context_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    context_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public LogEventBuilder setContext(String value) {
                if (value == null) {
                    return this;
                }
                context_ = value;
                bitField0_ |= 0x00000010;
                onChanged();
                return this;
            }

            public LogEventBuilder setContextBytes(ByteString value) {
                if (value == null) {
                    return this;
                }
                AbstractMessageLite.checkByteStringIsUtf8(value);
                context_ = value;
                bitField0_ |= 0x00000010;
                onChanged();
                return this;
            }

            public LogEventBuilder clearContext() {
                context_ = getDefaultInstance().getContext();
                bitField0_ &= ~0x00000010;
                onChanged();
                return this;
            }

            private Object uuid_ = "";

            public String getUuid() {
                Object ref = uuid_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    uuid_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getUuidBytes() {
                Object ref = uuid_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    uuid_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public LogEventBuilder setUuid(String value) {
                if (value == null) {
                    return this;
                }
                uuid_ = value;
                bitField0_ |= 0x00000020;
                onChanged();
                return this;
            }

            public LogEventBuilder setUuidBytes(ByteString value) {
                if (value == null) {
                    return this;
                }
                AbstractMessageLite.checkByteStringIsUtf8(value);
                uuid_ = value;
                bitField0_ |= 0x00000020;
                onChanged();
                return this;
            }

            public LogEventBuilder clearUuid() {
                uuid_ = getDefaultInstance().getUuid();
                bitField0_ &= ~0x00000020;
                onChanged();
                return this;
            }

            private Object adid_ = "";

            public String getAdid() {
                Object ref = adid_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    adid_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getAdidBytes() {
                Object ref = adid_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    adid_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public LogEventBuilder setAdid(String value) {
                if (value == null) {
                    return this;
                }
                adid_ = value;
                bitField0_ |= 0x00000040;
                onChanged();
                return this;
            }

            public LogEventBuilder setAdidBytes(ByteString value) {
                if (value == null) {
                    return this;
                }
                AbstractMessageLite.checkByteStringIsUtf8(value);
                adid_ = value;
                bitField0_ |= 0x00000040;
                onChanged();
                return this;
            }

            public LogEventBuilder clearAdid() {
                adid_ = getDefaultInstance().getAdid();
                bitField0_ &= ~0x00000040;
                onChanged();
                return this;
            }

            private Object installId_ = "";

            public String getInstallId() {
                Object ref = installId_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    installId_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getInstallIdBytes() {
                Object ref = installId_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    installId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public LogEventBuilder setInstallId(String value) {
                if (value == null) {
                    return this;
                }
                installId_ = value;
                bitField0_ |= 0x00000080;
                onChanged();
                return this;
            }

            public LogEventBuilder setInstallIdBytes(ByteString value) {
                if (value == null) {
                    return this;
                }
                AbstractMessageLite.checkByteStringIsUtf8(value);
                installId_ = value;
                bitField0_ |= 0x00000080;
                onChanged();
                return this;
            }

            public LogEventBuilder clearInstallId() {
                installId_ = getDefaultInstance().getInstallId();
                bitField0_ &= ~0x00000080;
                onChanged();
                return this;
            }

            private Object logToken_ = "";

            public String getLogToken() {
                Object ref = logToken_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    logToken_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getLogTokenBytes() {
                Object ref = logToken_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    logToken_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public LogEventBuilder setLogToken(String value) {
                if (value == null) {
                    return this;
                }
                logToken_ = value;
                bitField0_ |= 0x00000100;
                onChanged();
                return this;
            }

            public LogEventBuilder setLogTokenBytes(ByteString value) {
                if (value == null) {
                    return this;
                }
                AbstractMessageLite.checkByteStringIsUtf8(value);
                logToken_ = value;
                bitField0_ |= 0x00000100;
                onChanged();
                return this;
            }

            public LogEventBuilder clearLogToken() {
                logToken_ = getDefaultInstance().getLogToken();
                bitField0_ &= ~0x00000100;
                onChanged();
                return this;
            }

            private Object usertype_ = "";

            public String getUsertype() {
                Object ref = usertype_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    usertype_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getUsertypeBytes() {
                Object ref = usertype_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    usertype_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public LogEventBuilder setUsertype(String value) {
                if (value == null) {
                    return this;
                }
                usertype_ = value;
                bitField0_ |= 0x00000200;
                onChanged();
                return this;
            }

            public LogEventBuilder setUsertypeBytes(ByteString value) {
                if (value == null) {
                    return this;
                }
                AbstractMessageLite.checkByteStringIsUtf8(value);
                usertype_ = value;
                bitField0_ |= 0x00000200;
                onChanged();
                return this;
            }

            public LogEventBuilder clearUsertype() {
                usertype_ = getDefaultInstance().getUsertype();
                bitField0_ &= ~0x00000200;
                onChanged();
                return this;
            }

            private Object distributionChannel_ = "";

            public String getDistributionChannel() {
                Object ref = distributionChannel_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    distributionChannel_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getDistributionChannelBytes() {
                Object ref = distributionChannel_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    distributionChannel_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public LogEventBuilder setDistributionChannel(String value) {
                if (value == null) {
                    return this;
                }
                distributionChannel_ = value;
                bitField0_ |= 0x00000400;
                onChanged();
                return this;
            }

            public LogEventBuilder setDistributionChannelBytes(ByteString value) {
                if (value == null) {
                    return this;
                }
                AbstractMessageLite.checkByteStringIsUtf8(value);
                distributionChannel_ = value;
                bitField0_ |= 0x00000400;
                onChanged();
                return this;
            }

            public LogEventBuilder clearDistributionChannel() {
                distributionChannel_ = getDefaultInstance().getDistributionChannel();
                bitField0_ &= ~0x00000400;
                onChanged();
                return this;
            }

            private Object buildNumber_ = "";

            public String getBuildNumber() {
                Object ref = buildNumber_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    buildNumber_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getBuildNumberBytes() {
                Object ref = buildNumber_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    buildNumber_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public LogEventBuilder setBuildNumber(String value) {
                if (value == null) {
                    return this;
                }
                buildNumber_ = value;
                bitField0_ |= 0x00000800;
                onChanged();
                return this;
            }

            public LogEventBuilder setBuildNumberBytes(ByteString value) {
                if (value == null) {
                    return this;
                }
                AbstractMessageLite.checkByteStringIsUtf8(value);
                buildNumber_ = value;
                bitField0_ |= 0x00000800;
                onChanged();
                return this;
            }

            public LogEventBuilder clearBuildNumber() {
                buildNumber_ = getDefaultInstance().getBuildNumber();
                bitField0_ &= ~0x00000800;
                onChanged();
                return this;
            }

            private Object bundleVersion_ = "";

            public String getBundleVersion() {
                Object ref = bundleVersion_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    bundleVersion_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getBundleVersionBytes() {
                Object ref = bundleVersion_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    bundleVersion_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public LogEventBuilder setBundleVersion(String value) {
                if (value == null) {
                    return this;
                }
                bundleVersion_ = value;
                bitField0_ |= 0x00001000;
                onChanged();
                return this;
            }

            public LogEventBuilder setBundleVersionBytes(ByteString value) {
                if (value == null) {
                    return this;
                }
                AbstractMessageLite.checkByteStringIsUtf8(value);
                bundleVersion_ = value;
                bitField0_ |= 0x00001000;
                onChanged();
                return this;
            }

            public LogEventBuilder clearBundleVersion() {
                bundleVersion_ = getDefaultInstance().getBundleVersion();
                bitField0_ &= ~0x00001000;
                onChanged();
                return this;
            }

            private Object logVersion_ = "";

            public String getLogVersion() {
                Object ref = logVersion_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    logVersion_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getLogVersionBytes() {
                Object ref = logVersion_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    logVersion_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public LogEventBuilder setLogVersion(String value) {
                if (value == null) {
                    return this;
                }
                logVersion_ = value;
                bitField0_ |= 0x00002000;
                onChanged();
                return this;
            }

            public LogEventBuilder setLogVersionBytes(ByteString value) {
                if (value == null) {
                    return this;
                }
                AbstractMessageLite.checkByteStringIsUtf8(value);
                logVersion_ = value;
                bitField0_ |= 0x00002000;
                onChanged();
                return this;
            }

            public LogEventBuilder clearLogVersion() {
                logVersion_ = getDefaultInstance().getLogVersion();
                bitField0_ &= ~0x00002000;
                onChanged();
                return this;
            }

            private Object model_ = "";

            public String getModel() {
                Object ref = model_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    model_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getModelBytes() {
                Object ref = model_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    model_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public LogEventBuilder setModel(String value) {
                if (value == null) {
                    return this;
                }
                model_ = value;
                bitField0_ |= 0x00004000;
                onChanged();
                return this;
            }

            public LogEventBuilder setModelBytes(ByteString value) {
                if (value == null) {
                    return this;
                }
                AbstractMessageLite.checkByteStringIsUtf8(value);
                model_ = value;
                bitField0_ |= 0x00004000;
                onChanged();
                return this;
            }

            public LogEventBuilder clearModel() {
                model_ = getDefaultInstance().getModel();
                bitField0_ &= ~0x00004000;
                onChanged();
                return this;
            }

            private Object os_ = "";

            public String getOs() {
                Object ref = os_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    os_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getOsBytes() {
                Object ref = os_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    os_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public LogEventBuilder setOs(String value) {
                if (value == null) {
                    return this;
                }
                os_ = value;
                bitField0_ |= 0x00008000;
                onChanged();
                return this;
            }

            public LogEventBuilder setOsBytes(ByteString value) {
                if (value == null) {
                    return this;
                }
                AbstractMessageLite.checkByteStringIsUtf8(value);
                os_ = value;
                bitField0_ |= 0x00008000;
                onChanged();
                return this;
            }

            public LogEventBuilder clearOs() {
                os_ = getDefaultInstance().getOs();
                bitField0_ &= ~0x00008000;
                onChanged();
                return this;
            }

            private Object deviceName_ = "";

            public String getDeviceName() {
                Object ref = deviceName_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    deviceName_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getDeviceNameBytes() {
                Object ref = deviceName_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    deviceName_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public LogEventBuilder setDeviceName(String value) {
                if (value == null) {
                    return this;
                }
                deviceName_ = value;
                bitField0_ |= 0x00010000;
                onChanged();
                return this;
            }

            public LogEventBuilder setDeviceNameBytes(ByteString value) {
                if (value == null) {
                    return this;
                }
                AbstractMessageLite.checkByteStringIsUtf8(value);
                deviceName_ = value;
                bitField0_ |= 0x00010000;
                onChanged();
                return this;
            }

            public LogEventBuilder clearDeviceName() {
                deviceName_ = getDefaultInstance().getDeviceName();
                bitField0_ &= ~0x00010000;
                onChanged();
                return this;
            }

            private Object brand_ = "";

            public String getBrand() {
                Object ref = brand_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    brand_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getBrandBytes() {
                Object ref = brand_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    brand_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public LogEventBuilder setBrand(String value) {
                if (value == null) {
                    return this;
                }
                brand_ = value;
                bitField0_ |= 0x00020000;
                onChanged();
                return this;
            }

            public LogEventBuilder setBrandBytes(ByteString value) {
                if (value == null) {
                    return this;
                }
                AbstractMessageLite.checkByteStringIsUtf8(value);
                brand_ = value;
                bitField0_ |= 0x00020000;
                onChanged();
                return this;
            }

            public LogEventBuilder clearBrand() {
                brand_ = getDefaultInstance().getBrand();
                bitField0_ &= ~0x00020000;
                onChanged();
                return this;
            }

            private Object installerName_ = "";

            public String getInstallerName() {
                Object ref = installerName_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    installerName_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getInstallerNameBytes() {
                Object ref = installerName_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    installerName_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public LogEventBuilder setInstallerName(String value) {
                if (value == null) {
                    return this;
                }
                installerName_ = value;
                bitField0_ |= 0x00040000;
                onChanged();
                return this;
            }

            public LogEventBuilder setInstallerNameBytes(ByteString value) {
                if (value == null) {
                    return this;
                }
                AbstractMessageLite.checkByteStringIsUtf8(value);
                installerName_ = value;
                bitField0_ |= 0x00040000;
                onChanged();
                return this;
            }

            public LogEventBuilder clearInstallerName() {
                installerName_ = getDefaultInstance().getInstallerName();
                bitField0_ &= ~0x00040000;
                onChanged();
                return this;
            }

            private Object chromeVer_ = "";

            public String getChromeVer() {
                Object ref = chromeVer_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    chromeVer_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getChromeVerBytes() {
                Object ref = chromeVer_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    chromeVer_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public LogEventBuilder setChromeVer(String value) {
                if (value == null) {
                    return this;
                }
                chromeVer_ = value;
                bitField0_ |= 0x00080000;
                onChanged();
                return this;
            }

            public LogEventBuilder setChromeVerBytes(ByteString value) {
                if (value == null) {
                    return this;
                }
                AbstractMessageLite.checkByteStringIsUtf8(value);
                chromeVer_ = value;
                bitField0_ |= 0x00080000;
                onChanged();
                return this;
            }

            public LogEventBuilder clearChromeVer() {
                chromeVer_ = getDefaultInstance().getChromeVer();
                bitField0_ &= ~0x00080000;
                onChanged();
                return this;
            }

            private long sessionId_;

            public long getSessionId() {
                return sessionId_;
            }

            public LogEventBuilder setSessionId(long value) {

                sessionId_ = value;
                bitField0_ |= 0x00100000;
                onChanged();
                return this;
            }

            public LogEventBuilder clearSessionId() {
                bitField0_ &= ~0x00100000;
                sessionId_ = 0L;
                onChanged();
                return this;
            }

            private Object network_ = "";

            public String getNetwork() {
                Object ref = network_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    network_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getNetworkBytes() {
                Object ref = network_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    network_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public LogEventBuilder setNetwork(String value) {
                if (value == null) {
                    return this;
                }
                network_ = value;
                bitField0_ |= 0x00200000;
                onChanged();
                return this;
            }

            public LogEventBuilder setNetworkBytes(ByteString value) {
                if (value == null) {
                    return this;
                }
                AbstractMessageLite.checkByteStringIsUtf8(value);
                network_ = value;
                bitField0_ |= 0x00200000;
                onChanged();
                return this;
            }

            public LogEventBuilder clearNetwork() {
                network_ = getDefaultInstance().getNetwork();
                bitField0_ &= ~0x00200000;
                onChanged();
                return this;
            }

            private Object operator_ = "";

            public String getOperator() {
                Object ref = operator_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    operator_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getOperatorBytes() {
                Object ref = operator_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    operator_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public LogEventBuilder setOperator(String value) {
                if (value == null) {
                    return this;
                }
                operator_ = value;
                bitField0_ |= 0x00400000;
                onChanged();
                return this;
            }

            public LogEventBuilder setOperatorBytes(ByteString value) {
                if (value == null) {
                    return this;
                }
                AbstractMessageLite.checkByteStringIsUtf8(value);
                operator_ = value;
                bitField0_ |= 0x00400000;
                onChanged();
                return this;
            }

            public LogEventBuilder clearOperator() {
                operator_ = getDefaultInstance().getOperator();
                bitField0_ &= ~0x00400000;
                onChanged();
                return this;
            }

            private Object appid_ = "";

            public String getAppid() {
                Object ref = appid_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    appid_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getAppidBytes() {
                Object ref = appid_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    appid_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public LogEventBuilder setAppid(String value) {
                if (value == null) {
                    return this;
                }
                appid_ = value;
                bitField0_ |= 0x00800000;
                onChanged();
                return this;
            }

            public LogEventBuilder setAppidBytes(ByteString value) {
                if (value == null) {
                    return this;
                }
                AbstractMessageLite.checkByteStringIsUtf8(value);
                appid_ = value;
                bitField0_ |= 0x00800000;
                onChanged();
                return this;
            }

            public LogEventBuilder clearAppid() {
                appid_ = getDefaultInstance().getAppid();
                bitField0_ &= ~0x00800000;
                onChanged();
                return this;
            }

            private Object countries_ = "";

            public String getCountries() {
                Object ref = countries_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    countries_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getCountriesBytes() {
                Object ref = countries_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    countries_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public LogEventBuilder setCountries(String value) {
                if (value == null) {
                    return this;
                }
                countries_ = value;
                bitField0_ |= 0x01000000;
                onChanged();
                return this;
            }

            public LogEventBuilder setCountriesBytes(ByteString value) {
                if (value == null) {
                    return this;
                }
                AbstractMessageLite.checkByteStringIsUtf8(value);
                countries_ = value;
                bitField0_ |= 0x01000000;
                onChanged();
                return this;
            }

            public LogEventBuilder clearCountries() {
                countries_ = getDefaultInstance().getCountries();
                bitField0_ &= ~0x01000000;
                onChanged();
                return this;
            }

            private Object languages_ = "";

            public String getLanguages() {
                Object ref = languages_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    languages_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getLanguagesBytes() {
                Object ref = languages_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    languages_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public LogEventBuilder setLanguages(String value) {
                if (value == null) {
                    return this;
                }
                languages_ = value;
                bitField0_ |= 0x02000000;
                onChanged();
                return this;
            }

            public LogEventBuilder setLanguagesBytes(ByteString value) {
                if (value == null) {
                    return this;
                }
                AbstractMessageLite.checkByteStringIsUtf8(value);
                languages_ = value;
                bitField0_ |= 0x02000000;
                onChanged();
                return this;
            }

            public LogEventBuilder clearLanguages() {
                languages_ = getDefaultInstance().getLanguages();
                bitField0_ &= ~0x02000000;
                onChanged();
                return this;
            }

            private LazyStringArrayList buckets_ = LazyStringArrayList.emptyList();

            private void ensureBucketsIsMutable() {
                if (!buckets_.isModifiable()) {
                    buckets_ = new LazyStringArrayList(buckets_);
                }
                bitField0_ |= 0x04000000;
            }

            public ProtocolStringList getBucketsList() {
                buckets_.makeImmutable();
                return buckets_;
            }

            public int getBucketsCount() {
                return buckets_.size();
            }

            public String getBuckets(int index) {
                return buckets_.get(index);
            }

            public ByteString getBucketsBytes(int index) {
                return buckets_.getByteString(index);
            }

            public LogEventBuilder setBuckets(int index, String value) {
                if (value == null) {
                    return this;
                }
                ensureBucketsIsMutable();
                buckets_.set(index, value);
                bitField0_ |= 0x04000000;
                onChanged();
                return this;
            }

            public LogEventBuilder addBuckets(String value) {
                if (value == null) {
                    return this;
                }
                ensureBucketsIsMutable();
                buckets_.add(value);
                bitField0_ |= 0x04000000;
                onChanged();
                return this;
            }

            public LogEventBuilder addAllBuckets(Iterable<String> values) {
                ensureBucketsIsMutable();
                AbstractMessageLite.Builder.addAll(values, buckets_);
                bitField0_ |= 0x04000000;
                onChanged();
                return this;
            }

            public LogEventBuilder clearBuckets() {
                buckets_ = LazyStringArrayList.emptyList();
                bitField0_ = (bitField0_ & ~0x04000000);
                onChanged();
                return this;
            }

            public LogEventBuilder addBucketsBytes(ByteString value) {
                if (value == null) {
                    return this;
                }
                AbstractMessageLite.checkByteStringIsUtf8(value);
                ensureBucketsIsMutable();
                buckets_.add(value);
                bitField0_ |= 0x04000000;
                onChanged();
                return this;
            }

            private LazyStringArrayList exps_ = LazyStringArrayList.emptyList();

            private void ensureExpsIsMutable() {
                if (!exps_.isModifiable()) {
                    exps_ = new LazyStringArrayList(exps_);
                }
                bitField0_ |= 0x08000000;
            }

            public ProtocolStringList getExpsList() {
                exps_.makeImmutable();
                return exps_;
            }

            public int getExpsCount() {
                return exps_.size();
            }

            public String getExps(int index) {
                return exps_.get(index);
            }

            public ByteString getExpsBytes(int index) {
                return exps_.getByteString(index);
            }

            public LogEventBuilder setExps(int index, String value) {
                if (value == null) {
                    return this;
                }
                ensureExpsIsMutable();
                exps_.set(index, value);
                bitField0_ |= 0x08000000;
                onChanged();
                return this;
            }

            public LogEventBuilder addExps(String value) {
                if (value == null) {
                    return this;
                }
                ensureExpsIsMutable();
                exps_.add(value);
                bitField0_ |= 0x08000000;
                onChanged();
                return this;
            }

            public LogEventBuilder addAllExps(Iterable<String> values) {
                ensureExpsIsMutable();
                AbstractMessageLite.Builder.addAll(values, exps_);
                bitField0_ |= 0x08000000;
                onChanged();
                return this;
            }

            public LogEventBuilder clearExps() {
                exps_ = LazyStringArrayList.emptyList();
                bitField0_ = (bitField0_ & ~0x08000000);
                onChanged();
                return this;
            }

            public LogEventBuilder addExpsBytes(ByteString value) {
                if (value == null) {
                    return this;
                }
                AbstractMessageLite.checkByteStringIsUtf8(value);
                ensureExpsIsMutable();
                exps_.add(value);
                bitField0_ |= 0x08000000;
                onChanged();
                return this;
            }

        }
        private static final LogEvent DEFAULT_INSTANCE;

        static {
            RuntimeVersion.validateProtobufGencodeVersion(
                    RuntimeVersion.RuntimeDomain.PUBLIC,
                    /* major= */ 4,
                    /* minor= */ 28,
                    /* patch= */ 2,
                    /* suffix= */ "",
                    LogEvent.class.getName());
            DEFAULT_INSTANCE = new LogEvent();
        }

        public static LogEvent getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static final Parser<LogEvent> PARSER = new AbstractParser<LogEvent>() {
            @Override
            public LogEvent parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                LogEventBuilder builder = LogEvent.newBuilder();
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

        public static Parser<LogEvent> parser() {
            return PARSER;
        }

        @Override
        public Parser<LogEvent> getParserForType() {
            return PARSER;
        }

        @Override
        public LogEvent getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }


    public interface LogEventOrBuilder extends MessageOrBuilder {
        long getNbSessionId();
        String getDate();
        ByteString getDateBytes();
        String getCarrierName();
        ByteString getCarrierNameBytes();
        String getSubType();
        ByteString getSubTypeBytes();
        String getContext();
        ByteString getContextBytes();
        String getUuid();
        ByteString getUuidBytes();
        String getAdid();
        ByteString getAdidBytes();
        String getInstallId();
        ByteString getInstallIdBytes();
        String getLogToken();
        ByteString getLogTokenBytes();
        String getUsertype();
        ByteString getUsertypeBytes();
        String getDistributionChannel();
        ByteString getDistributionChannelBytes();
        String getBuildNumber();
        ByteString getBuildNumberBytes();
        String getBundleVersion();
        ByteString getBundleVersionBytes();
        String getLogVersion();
        ByteString getLogVersionBytes();
        String getModel();
        ByteString getModelBytes();
        String getOs();
        ByteString getOsBytes();
        String getDeviceName();
        ByteString getDeviceNameBytes();
        String getBrand();
        ByteString getBrandBytes();
        String getInstallerName();
        ByteString getInstallerNameBytes();
        String getChromeVer();
        ByteString getChromeVerBytes();
        long getSessionId();
        String getNetwork();
        ByteString getNetworkBytes();
        String getOperator();
        ByteString getOperatorBytes();
        String getAppid();
        ByteString getAppidBytes();
        String getCountries();
        ByteString getCountriesBytes();
        String getLanguages();
        ByteString getLanguagesBytes();
        List<String> getBucketsList();
        int getBucketsCount();
        String getBuckets(int index);
        ByteString getBucketsBytes(int index);
        List<String> getExpsList();
        int getExpsCount();
        String getExps(int index);
        ByteString getExpsBytes(int index);
    }
}
