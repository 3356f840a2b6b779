package clientlog.common;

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

/**
 * Holder for the LogEvent message type, its descriptor and its field accessor table. The static
 * blocks at the bottom must finish before any accessor table lookup, because the descriptor is
 * built there.
 */
public final class Event {
  static {
    // Runs once when the class loads. It throws if the protobuf runtime on the classpath does not
    // support code built against runtime 4.29.3, so a mismatch fails early instead of during
    // parsing.
    RuntimeVersion.validateProtobufGencodeVersion(
      RuntimeVersion.RuntimeDomain.PUBLIC,
      /* major= */ 4,
      /* minor= */ 28,
      /* patch= */ 2,
      /* suffix= */ "",
      Event.class.getName());
  }
  /**
   * Read-only view shared by LogEvent and LogEventBuilder. Code that only reads fields can take
   * either type.
   */
  public interface LogEventOrBuilder extends
      MessageOrBuilder {

    /**
     * <code>int64 nb_session_id = 1[json_name = "nb_session_id"];</code>
     * @return The nbSessionId.
     */
    long getNbSessionId();

    /**
     * <code>string date = 2;</code>
     * @return The date.
     */
    String getDate();
    /**
     * <code>string date = 2;</code>
     * @return The bytes for date.
     */
    ByteString
        getDateBytes();

    /**
     * <code>string carrierName = 3;</code>
     * @return The carrierName.
     */
    String getCarrierName();
    /**
     * <code>string carrierName = 3;</code>
     * @return The bytes for carrierName.
     */
    ByteString
        getCarrierNameBytes();

    /**
     * <code>string subType = 4;</code>
     * @return The subType.
     */
    String getSubType();
    /**
     * <code>string subType = 4;</code>
     * @return The bytes for subType.
     */
    ByteString
        getSubTypeBytes();

    /**
     * <code>string context = 5;</code>
     * @return The context.
     */
    String getContext();
    /**
     * <code>string context = 5;</code>
     * @return The bytes for context.
     */
    ByteString
        getContextBytes();

    /**
     * <code>string uuid = 6;</code>
     * @return The uuid.
     */
    String getUuid();
    /**
     * <code>string uuid = 6;</code>
     * @return The bytes for uuid.
     */
    ByteString
        getUuidBytes();

    /**
     * <code>string adid = 7;</code>
     * @return The adid.
     */
    String getAdid();
    /**
     * <code>string adid = 7;</code>
     * @return The bytes for adid.
     */
    ByteString
        getAdidBytes();

    /**
     * <code>string installId = 8;</code>
     * @return The installId.
     */
    String getInstallId();
    /**
     * <code>string installId = 8;</code>
     * @return The bytes for installId.
     */
    ByteString
        getInstallIdBytes();

    /**
     * <code>string logToken = 9;</code>
     * @return The logToken.
     */
    String getLogToken();
    /**
     * <code>string logToken = 9;</code>
     * @return The bytes for logToken.
     */
    ByteString
        getLogTokenBytes();

    /**
     * <code>string usertype = 10;</code>
     * @return The usertype.
     */
    String getUsertype();
    /**
     * <code>string usertype = 10;</code>
     * @return The bytes for usertype.
     */
    ByteString
        getUsertypeBytes();

    /**
     * <code>string distributionChannel = 11;</code>
     * @return The distributionChannel.
     */
    String getDistributionChannel();
    /**
     * <code>string distributionChannel = 11;</code>
     * @return The bytes for distributionChannel.
     */
    ByteString
        getDistributionChannelBytes();

    /**
     * <code>string buildNumber = 12;</code>
     * @return The buildNumber.
     */
    String getBuildNumber();
    /**
     * <code>string buildNumber = 12;</code>
     * @return The bytes for buildNumber.
     */
    ByteString
        getBuildNumberBytes();

    /**
     * <code>string bundleVersion = 13;</code>
     * @return The bundleVersion.
     */
    String getBundleVersion();
    /**
     * <code>string bundleVersion = 13;</code>
     * @return The bytes for bundleVersion.
     */
    ByteString
        getBundleVersionBytes();

    /**
     * <code>string logVersion = 14;</code>
     * @return The logVersion.
     */
    String getLogVersion();
    /**
     * <code>string logVersion = 14;</code>
     * @return The bytes for logVersion.
     */
    ByteString
        getLogVersionBytes();

    /**
     * <code>string model = 15;</code>
     * @return The model.
     */
    String getModel();
    /**
     * <code>string model = 15;</code>
     * @return The bytes for model.
     */
    ByteString
        getModelBytes();

    /**
     * <code>string os = 16;</code>
     * @return The os.
     */
    String getOs();
    /**
     * <code>string os = 16;</code>
     * @return The bytes for os.
     */
    ByteString
        getOsBytes();

    /**
     * <code>string deviceName = 17;</code>
     * @return The deviceName.
     */
    String getDeviceName();
    /**
     * <code>string deviceName = 17;</code>
     * @return The bytes for deviceName.
     */
    ByteString
        getDeviceNameBytes();

    /**
     * <code>string brand = 18;</code>
     * @return The brand.
     */
    String getBrand();
    /**
     * <code>string brand = 18;</code>
     * @return The bytes for brand.
     */
    ByteString
        getBrandBytes();

    /**
     * <code>string installerName = 19;</code>
     * @return The installerName.
     */
    String getInstallerName();
    /**
     * <code>string installerName = 19;</code>
     * @return The bytes for installerName.
     */
    ByteString
        getInstallerNameBytes();

    /**
     * <code>string chrome_ver = 20[json_name = "chrome_ver"];</code>
     * @return The chromeVer.
     */
    String getChromeVer();
    /**
     * <code>string chrome_ver = 20[json_name = "chrome_ver"];</code>
     * @return The bytes for chromeVer.
     */
    ByteString
        getChromeVerBytes();

    /**
     * <code>int64 sessionId = 21;</code>
     * @return The sessionId.
     */
    long getSessionId();

    /**
     * <code>string network = 22;</code>
     * @return The network.
     */
    String getNetwork();
    /**
     * <code>string network = 22;</code>
     * @return The bytes for network.
     */
    ByteString
        getNetworkBytes();

    /**
     * <code>string operator = 23;</code>
     * @return The operator.
     */
    String getOperator();
    /**
     * <code>string operator = 23;</code>
     * @return The bytes for operator.
     */
    ByteString
        getOperatorBytes();

    /**
     * <code>string appid = 24;</code>
     * @return The appid.
     */
    String getAppid();
    /**
     * <code>string appid = 24;</code>
     * @return The bytes for appid.
     */
    ByteString
        getAppidBytes();

    /**
     * <code>string countries = 25;</code>
     * @return The countries.
     */
    String getCountries();
    /**
     * <code>string countries = 25;</code>
     * @return The bytes for countries.
     */
    ByteString
        getCountriesBytes();

    /**
     * <code>string languages = 26;</code>
     * @return The languages.
     */
    String getLanguages();
    /**
     * <code>string languages = 26;</code>
     * @return The bytes for languages.
     */
    ByteString
        getLanguagesBytes();

    /**
     * <code>repeated string buckets = 27;</code>
     * @return A list containing the buckets.
     */
    List<String>
        getBucketsList();
    /**
     * <code>repeated string buckets = 27;</code>
     * @return The count of buckets.
     */
    int getBucketsCount();
    /**
     * <code>repeated string buckets = 27;</code>
     * @param index The index of the element to return.
     * @return The buckets at the given index.
     */
    String getBuckets(int index);
    /**
     * <code>repeated string buckets = 27;</code>
     * @param index The index of the value to return.
     * @return The bytes of the buckets at the given index.
     */
    ByteString
        getBucketsBytes(int index);

    /**
     * <code>repeated string exps = 28;</code>
     * @return A list containing the exps.
     */
    List<String>
        getExpsList();
    /**
     * <code>repeated string exps = 28;</code>
     * @return The count of exps.
     */
    int getExpsCount();
    /**
     * <code>repeated string exps = 28;</code>
     * @param index The index of the element to return.
     * @return The exps at the given index.
     */
    String getExps(int index);
    /**
     * <code>repeated string exps = 28;</code>
     * @param index The index of the value to return.
     * @return The bytes of the exps at the given index.
     */
    ByteString
        getExpsBytes(int index);
  }
  /**
   * Protobuf type {@code clientlog.common.LogEvent}
   */
  public static final class LogEvent extends
      GeneratedMessage implements
      LogEventOrBuilder {
  /**
   * All fields are held in the protobuf state, so the serial form does not depend on this value.
   */
  private static final long serialVersionUID = 0L;
    static {
      // Same runtime check as in the outer class, run again when the nested class loads.
      RuntimeVersion.validateProtobufGencodeVersion(
        RuntimeVersion.RuntimeDomain.PUBLIC,
        /* major= */ 4,
        /* minor= */ 28,
        /* patch= */ 2,
        /* suffix= */ "",
        LogEvent.class.getName());
    }
    // Use LogEvent.newBuilder() to construct.
    private LogEvent(GeneratedMessage.Builder<?> builder) {
      // Field values are copied from the builder afterwards in buildPartial0, not here.
      super(builder);
    }
    /**
     * Builds the default instance only. Every string starts as "" and every list as the shared
     * empty list, so getters never return null.
     */
    private LogEvent() {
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
      // The shared empty list cannot be modified. Builders copy it before the first add (see
      // ensureBucketsIsMutable).
      buckets_ =
          LazyStringArrayList.emptyList();
      exps_ =
          LazyStringArrayList.emptyList();
    }

    /**
     * Set by the outer static block. If it is called before that block runs, it returns null.
     */
    public static final Descriptors.Descriptor
        getDescriptor() {
      return Event.descriptor;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      // The accessor table is filled in lazily on the first reflective access. Both classes must
      // be passed so that setters can be found on the builder.
      return Event.fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              LogEvent.class, LogEventBuilder.class);
    }

    public static final int NB_SESSION_ID_FIELD_NUMBER = 1;
    /**
     * Proto3 scalar with no presence. A value of 0 means "unset" and is not written to the wire.
     */
    private long nbSessionId_ = 0L;
    /**
     * <code>int64 nb_session_id = 1[json_name = "nb_session_id"];</code>
     * @return The nbSessionId.
     */
    @Override
    public long getNbSessionId() {
      return nbSessionId_;
    }

    public static final int DATE_FIELD_NUMBER = 2;
    /**
     * Holds either a String or a UTF-8 ByteString. It is volatile so that the cached form written
     * by one thread is seen whole by others. Both forms hold the same text, so a race only repeats
     * the conversion.
     */
    @SuppressWarnings("serial")
    private volatile Object date_ = "";
    /**
     * <code>string date = 2;</code>
     * @return The date.
     */
    @Override
    public String getDate() {
      // Read the field once into a local, because another thread may swap the cached form between
      // the check and the cast.
      Object ref = date_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        // Decode once and cache the String, so later calls skip the UTF-8 decoding. The bytes were
        // already checked as UTF-8 when read or set.
        String s = bs.toStringUtf8();
        date_ = s;
        return s;
      }
    }
    /**
     * <code>string date = 2;</code>
     * @return The bytes for date.
     */
    @Override
    public ByteString
        getDateBytes() {
      // Mirror of getDate. It encodes once and caches the ByteString, which serialization can then
      // write without encoding again.
      Object ref = date_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        date_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int CARRIERNAME_FIELD_NUMBER = 3;
    @SuppressWarnings("serial")
    private volatile Object carrierName_ = "";
    /**
     * <code>string carrierName = 3;</code>
     * @return The carrierName.
     */
    @Override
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
    /**
     * <code>string carrierName = 3;</code>
     * @return The bytes for carrierName.
     */
    @Override
    public ByteString
        getCarrierNameBytes() {
      Object ref = carrierName_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        carrierName_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int SUBTYPE_FIELD_NUMBER = 4;
    @SuppressWarnings("serial")
    private volatile Object subType_ = "";
    /**
     * <code>string subType = 4;</code>
     * @return The subType.
     */
    @Override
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
    /**
     * <code>string subType = 4;</code>
     * @return The bytes for subType.
     */
    @Override
    public ByteString
        getSubTypeBytes() {
      Object ref = subType_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        subType_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int CONTEXT_FIELD_NUMBER = 5;
    @SuppressWarnings("serial")
    private volatile Object context_ = "";
    /**
     * <code>string context = 5;</code>
     * @return The context.
     */
    @Override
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
    /**
     * <code>string context = 5;</code>
     * @return The bytes for context.
     */
    @Override
    public ByteString
        getContextBytes() {
      Object ref = context_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        context_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int UUID_FIELD_NUMBER = 6;
    @SuppressWarnings("serial")
    private volatile Object uuid_ = "";
    /**
     * <code>string uuid = 6;</code>
     * @return The uuid.
     */
    @Override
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
    /**
     * <code>string uuid = 6;</code>
     * @return The bytes for uuid.
     */
    @Override
    public ByteString
        getUuidBytes() {
      Object ref = uuid_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        uuid_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int ADID_FIELD_NUMBER = 7;
    @SuppressWarnings("serial")
    private volatile Object adid_ = "";
    /**
     * <code>string adid = 7;</code>
     * @return The adid.
     */
    @Override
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
    /**
     * <code>string adid = 7;</code>
     * @return The bytes for adid.
     */
    @Override
    public ByteString
        getAdidBytes() {
      Object ref = adid_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        adid_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int INSTALLID_FIELD_NUMBER = 8;
    @SuppressWarnings("serial")
    private volatile Object installId_ = "";
    /**
     * <code>string installId = 8;</code>
     * @return The installId.
     */
    @Override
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
    /**
     * <code>string installId = 8;</code>
     * @return The bytes for installId.
     */
    @Override
    public ByteString
        getInstallIdBytes() {
      Object ref = installId_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        installId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int LOGTOKEN_FIELD_NUMBER = 9;
    @SuppressWarnings("serial")
    private volatile Object logToken_ = "";
    /**
     * <code>string logToken = 9;</code>
     * @return The logToken.
     */
    @Override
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
    /**
     * <code>string logToken = 9;</code>
     * @return The bytes for logToken.
     */
    @Override
    public ByteString
        getLogTokenBytes() {
      Object ref = logToken_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        logToken_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int USERTYPE_FIELD_NUMBER = 10;
    @SuppressWarnings("serial")
    private volatile Object usertype_ = "";
    /**
     * <code>string usertype = 10;</code>
     * @return The usertype.
     */
    @Override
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
    /**
     * <code>string usertype = 10;</code>
     * @return The bytes for usertype.
     */
    @Override
    public ByteString
        getUsertypeBytes() {
      Object ref = usertype_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        usertype_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int DISTRIBUTIONCHANNEL_FIELD_NUMBER = 11;
    @SuppressWarnings("serial")
    private volatile Object distributionChannel_ = "";
    /**
     * <code>string distributionChannel = 11;</code>
     * @return The distributionChannel.
     */
    @Override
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
    /**
     * <code>string distributionChannel = 11;</code>
     * @return The bytes for distributionChannel.
     */
    @Override
    public ByteString
        getDistributionChannelBytes() {
      Object ref = distributionChannel_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        distributionChannel_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int BUILDNUMBER_FIELD_NUMBER = 12;
    @SuppressWarnings("serial")
    private volatile Object buildNumber_ = "";
    /**
     * <code>string buildNumber = 12;</code>
     * @return The buildNumber.
     */
    @Override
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
    /**
     * <code>string buildNumber = 12;</code>
     * @return The bytes for buildNumber.
     */
    @Override
    public ByteString
        getBuildNumberBytes() {
      Object ref = buildNumber_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        buildNumber_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int BUNDLEVERSION_FIELD_NUMBER = 13;
    @SuppressWarnings("serial")
    private volatile Object bundleVersion_ = "";
    /**
     * <code>string bundleVersion = 13;</code>
     * @return The bundleVersion.
     */
    @Override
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
    /**
     * <code>string bundleVersion = 13;</code>
     * @return The bytes for bundleVersion.
     */
    @Override
    public ByteString
        getBundleVersionBytes() {
      Object ref = bundleVersion_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        bundleVersion_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int LOGVERSION_FIELD_NUMBER = 14;
    @SuppressWarnings("serial")
    private volatile Object logVersion_ = "";
    /**
     * <code>string logVersion = 14;</code>
     * @return The logVersion.
     */
    @Override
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
    /**
     * <code>string logVersion = 14;</code>
     * @return The bytes for logVersion.
     */
    @Override
    public ByteString
        getLogVersionBytes() {
      Object ref = logVersion_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        logVersion_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int MODEL_FIELD_NUMBER = 15;
    @SuppressWarnings("serial")
    private volatile Object model_ = "";
    /**
     * <code>string model = 15;</code>
     * @return The model.
     */
    @Override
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
    /**
     * <code>string model = 15;</code>
     * @return The bytes for model.
     */
    @Override
    public ByteString
        getModelBytes() {
      Object ref = model_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        model_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int OS_FIELD_NUMBER = 16;
    @SuppressWarnings("serial")
    private volatile Object os_ = "";
    /**
     * <code>string os = 16;</code>
     * @return The os.
     */
    @Override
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
    /**
     * <code>string os = 16;</code>
     * @return The bytes for os.
     */
    @Override
    public ByteString
        getOsBytes() {
      Object ref = os_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        os_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int DEVICENAME_FIELD_NUMBER = 17;
    @SuppressWarnings("serial")
    private volatile Object deviceName_ = "";
    /**
     * <code>string deviceName = 17;</code>
     * @return The deviceName.
     */
    @Override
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
    /**
     * <code>string deviceName = 17;</code>
     * @return The bytes for deviceName.
     */
    @Override
    public ByteString
        getDeviceNameBytes() {
      Object ref = deviceName_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        deviceName_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int BRAND_FIELD_NUMBER = 18;
    @SuppressWarnings("serial")
    private volatile Object brand_ = "";
    /**
     * <code>string brand = 18;</code>
     * @return The brand.
     */
    @Override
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
    /**
     * <code>string brand = 18;</code>
     * @return The bytes for brand.
     */
    @Override
    public ByteString
        getBrandBytes() {
      Object ref = brand_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        brand_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int INSTALLERNAME_FIELD_NUMBER = 19;
    @SuppressWarnings("serial")
    private volatile Object installerName_ = "";
    /**
     * <code>string installerName = 19;</code>
     * @return The installerName.
     */
    @Override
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
    /**
     * <code>string installerName = 19;</code>
     * @return The bytes for installerName.
     */
    @Override
    public ByteString
        getInstallerNameBytes() {
      Object ref = installerName_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        installerName_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int CHROME_VER_FIELD_NUMBER = 20;
    @SuppressWarnings("serial")
    private volatile Object chromeVer_ = "";
    /**
     * <code>string chrome_ver = 20[json_name = "chrome_ver"];</code>
     * @return The chromeVer.
     */
    @Override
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
    /**
     * <code>string chrome_ver = 20[json_name = "chrome_ver"];</code>
     * @return The bytes for chromeVer.
     */
    @Override
    public ByteString
        getChromeVerBytes() {
      Object ref = chromeVer_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        chromeVer_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int SESSIONID_FIELD_NUMBER = 21;
    private long sessionId_ = 0L;
    /**
     * <code>int64 sessionId = 21;</code>
     * @return The sessionId.
     */
    @Override
    public long getSessionId() {
      return sessionId_;
    }

    public static final int NETWORK_FIELD_NUMBER = 22;
    @SuppressWarnings("serial")
    private volatile Object network_ = "";
    /**
     * <code>string network = 22;</code>
     * @return The network.
     */
    @Override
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
    /**
     * <code>string network = 22;</code>
     * @return The bytes for network.
     */
    @Override
    public ByteString
        getNetworkBytes() {
      Object ref = network_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        network_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int OPERATOR_FIELD_NUMBER = 23;
    @SuppressWarnings("serial")
    private volatile Object operator_ = "";
    /**
     * <code>string operator = 23;</code>
     * @return The operator.
     */
    @Override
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
    /**
     * <code>string operator = 23;</code>
     * @return The bytes for operator.
     */
    @Override
    public ByteString
        getOperatorBytes() {
      Object ref = operator_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        operator_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int APPID_FIELD_NUMBER = 24;
    @SuppressWarnings("serial")
    private volatile Object appid_ = "";
    /**
     * <code>string appid = 24;</code>
     * @return The appid.
     */
    @Override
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
    /**
     * <code>string appid = 24;</code>
     * @return The bytes for appid.
     */
    @Override
    public ByteString
        getAppidBytes() {
      Object ref = appid_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        appid_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int COUNTRIES_FIELD_NUMBER = 25;
    @SuppressWarnings("serial")
    private volatile Object countries_ = "";
    /**
     * <code>string countries = 25;</code>
     * @return The countries.
     */
    @Override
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
    /**
     * <code>string countries = 25;</code>
     * @return The bytes for countries.
     */
    @Override
    public ByteString
        getCountriesBytes() {
      Object ref = countries_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        countries_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int LANGUAGES_FIELD_NUMBER = 26;
    @SuppressWarnings("serial")
    private volatile Object languages_ = "";
    /**
     * <code>string languages = 26;</code>
     * @return The languages.
     */
    @Override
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
    /**
     * <code>string languages = 26;</code>
     * @return The bytes for languages.
     */
    @Override
    public ByteString
        getLanguagesBytes() {
      Object ref = languages_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        languages_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * Repeated field. Element order is kept on the wire and in equals. Duplicates are kept.
     */
    public static final int BUCKETS_FIELD_NUMBER = 27;
    @SuppressWarnings("serial")
    private LazyStringArrayList buckets_ =
        LazyStringArrayList.emptyList();
    /**
     * <code>repeated string buckets = 27;</code>
     * @return A list containing the buckets.
     */
    public ProtocolStringList
        getBucketsList() {
      // Returns the internal list itself. In a built message this list is immutable, so callers
      // cannot change it.
      return buckets_;
    }
    /**
     * <code>repeated string buckets = 27;</code>
     * @return The count of buckets.
     */
    public int getBucketsCount() {
      return buckets_.size();
    }
    /**
     * <code>repeated string buckets = 27;</code>
     * @param index The index of the element to return.
     * @return The buckets at the given index.
     */
    public String getBuckets(int index) {
      return buckets_.get(index);
    }
    /**
     * <code>repeated string buckets = 27;</code>
     * @param index The index of the value to return.
     * @return The bytes of the buckets at the given index.
     */
    public ByteString
        getBucketsBytes(int index) {
      return buckets_.getByteString(index);
    }

    public static final int EXPS_FIELD_NUMBER = 28;
    @SuppressWarnings("serial")
    private LazyStringArrayList exps_ =
        LazyStringArrayList.emptyList();
    /**
     * <code>repeated string exps = 28;</code>
     * @return A list containing the exps.
     */
    public ProtocolStringList
        getExpsList() {
      return exps_;
    }
    /**
     * <code>repeated string exps = 28;</code>
     * @return The count of exps.
     */
    public int getExpsCount() {
      return exps_.size();
    }
    /**
     * <code>repeated string exps = 28;</code>
     * @param index The index of the element to return.
     * @return The exps at the given index.
     */
    public String getExps(int index) {
      return exps_.get(index);
    }
    /**
     * <code>repeated string exps = 28;</code>
     * @param index The index of the value to return.
     * @return The bytes of the exps at the given index.
     */
    public ByteString
        getExpsBytes(int index) {
      return exps_.getByteString(index);
    }

    /**
     * -1 means not computed yet, 1 means initialized, 0 means not initialized. This message has no
     * required fields, so the result is always true once computed.
     */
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
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Fields are written in field-number order and only when non-default. An empty message
      // therefore serializes to zero bytes, apart from unknown fields.
      if (nbSessionId_ != 0L) {
        output.writeInt64(1, nbSessionId_);
      }
      // isStringEmpty accepts both the String and the ByteString form, so writing never forces a
      // conversion.
      if (!isStringEmpty(date_)) {
        GeneratedMessage.writeString(output, 2, date_);
      }
      if (!isStringEmpty(carrierName_)) {
        GeneratedMessage.writeString(output, 3, carrierName_);
      }
      if (!isStringEmpty(subType_)) {
        GeneratedMessage.writeString(output, 4, subType_);
      }
      if (!isStringEmpty(context_)) {
        GeneratedMessage.writeString(output, 5, context_);
      }
      if (!isStringEmpty(uuid_)) {
        GeneratedMessage.writeString(output, 6, uuid_);
      }
      if (!isStringEmpty(adid_)) {
        GeneratedMessage.writeString(output, 7, adid_);
      }
      if (!isStringEmpty(installId_)) {
        GeneratedMessage.writeString(output, 8, installId_);
      }
      if (!isStringEmpty(logToken_)) {
        GeneratedMessage.writeString(output, 9, logToken_);
      }
      if (!isStringEmpty(usertype_)) {
        GeneratedMessage.writeString(output, 10, usertype_);
      }
      if (!isStringEmpty(distributionChannel_)) {
        GeneratedMessage.writeString(output, 11, distributionChannel_);
      }
      if (!isStringEmpty(buildNumber_)) {
        GeneratedMessage.writeString(output, 12, buildNumber_);
      }
      if (!isStringEmpty(bundleVersion_)) {
        GeneratedMessage.writeString(output, 13, bundleVersion_);
      }
      if (!isStringEmpty(logVersion_)) {
        GeneratedMessage.writeString(output, 14, logVersion_);
      }
      if (!isStringEmpty(model_)) {
        GeneratedMessage.writeString(output, 15, model_);
      }
      if (!isStringEmpty(os_)) {
        GeneratedMessage.writeString(output, 16, os_);
      }
      if (!isStringEmpty(deviceName_)) {
        GeneratedMessage.writeString(output, 17, deviceName_);
      }
      if (!isStringEmpty(brand_)) {
        GeneratedMessage.writeString(output, 18, brand_);
      }
      if (!isStringEmpty(installerName_)) {
        GeneratedMessage.writeString(output, 19, installerName_);
      }
      if (!isStringEmpty(chromeVer_)) {
        GeneratedMessage.writeString(output, 20, chromeVer_);
      }
      if (sessionId_ != 0L) {
        output.writeInt64(21, sessionId_);
      }
      if (!isStringEmpty(network_)) {
        GeneratedMessage.writeString(output, 22, network_);
      }
      if (!isStringEmpty(operator_)) {
        GeneratedMessage.writeString(output, 23, operator_);
      }
      if (!isStringEmpty(appid_)) {
        GeneratedMessage.writeString(output, 24, appid_);
      }
      if (!isStringEmpty(countries_)) {
        GeneratedMessage.writeString(output, 25, countries_);
      }
      if (!isStringEmpty(languages_)) {
        GeneratedMessage.writeString(output, 26, languages_);
      }
      // Each element is written as its own tag plus length-delimited value, even when it is an
      // empty string. Repeated strings are never packed.
      for (int i = 0; i < buckets_.size(); i++) {
        // getRaw returns whichever form is cached, which avoids decoding before writing.
        GeneratedMessage.writeString(output, 27, buckets_.getRaw(i));
      }
      for (int i = 0; i < exps_.size(); i++) {
        GeneratedMessage.writeString(output, 28, exps_.getRaw(i));
      }
      // Unknown fields read during parsing are written back, so fields added later by other
      // senders survive a read and re-write.
      getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      // memoizedSize is -1 until the first computation. This is valid only because a built message
      // never changes.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (nbSessionId_ != 0L) {
        // Example: nbSessionId = 300 costs 1 tag byte plus 2 varint bytes, for 3 in all. A
        // negative int64 always takes 10 varint bytes.
        size += CodedOutputStream.computeInt64Size(1, nbSessionId_);
      }
      if (!isStringEmpty(date_)) {
        size += GeneratedMessage.computeStringSize(2, date_);
      }
      if (!isStringEmpty(carrierName_)) {
        size += GeneratedMessage.computeStringSize(3, carrierName_);
      }
      if (!isStringEmpty(subType_)) {
        size += GeneratedMessage.computeStringSize(4, subType_);
      }
      if (!isStringEmpty(context_)) {
        size += GeneratedMessage.computeStringSize(5, context_);
      }
      if (!isStringEmpty(uuid_)) {
        size += GeneratedMessage.computeStringSize(6, uuid_);
      }
      if (!isStringEmpty(adid_)) {
        size += GeneratedMessage.computeStringSize(7, adid_);
      }
      if (!isStringEmpty(installId_)) {
        size += GeneratedMessage.computeStringSize(8, installId_);
      }
      if (!isStringEmpty(logToken_)) {
        size += GeneratedMessage.computeStringSize(9, logToken_);
      }
      if (!isStringEmpty(usertype_)) {
        size += GeneratedMessage.computeStringSize(10, usertype_);
      }
      if (!isStringEmpty(distributionChannel_)) {
        size += GeneratedMessage.computeStringSize(11, distributionChannel_);
      }
      if (!isStringEmpty(buildNumber_)) {
        size += GeneratedMessage.computeStringSize(12, buildNumber_);
      }
      if (!isStringEmpty(bundleVersion_)) {
        size += GeneratedMessage.computeStringSize(13, bundleVersion_);
      }
      if (!isStringEmpty(logVersion_)) {
        size += GeneratedMessage.computeStringSize(14, logVersion_);
      }
      if (!isStringEmpty(model_)) {
        size += GeneratedMessage.computeStringSize(15, model_);
      }
      if (!isStringEmpty(os_)) {
        size += GeneratedMessage.computeStringSize(16, os_);
      }
      if (!isStringEmpty(deviceName_)) {
        size += GeneratedMessage.computeStringSize(17, deviceName_);
      }
      if (!isStringEmpty(brand_)) {
        size += GeneratedMessage.computeStringSize(18, brand_);
      }
      if (!isStringEmpty(installerName_)) {
        size += GeneratedMessage.computeStringSize(19, installerName_);
      }
      if (!isStringEmpty(chromeVer_)) {
        size += GeneratedMessage.computeStringSize(20, chromeVer_);
      }
      if (sessionId_ != 0L) {
        size += CodedOutputStream.computeInt64Size(21, sessionId_);
      }
      if (!isStringEmpty(network_)) {
        size += GeneratedMessage.computeStringSize(22, network_);
      }
      if (!isStringEmpty(operator_)) {
        size += GeneratedMessage.computeStringSize(23, operator_);
      }
      if (!isStringEmpty(appid_)) {
        size += GeneratedMessage.computeStringSize(24, appid_);
      }
      if (!isStringEmpty(countries_)) {
        size += GeneratedMessage.computeStringSize(25, countries_);
      }
      if (!isStringEmpty(languages_)) {
        size += GeneratedMessage.computeStringSize(26, languages_);
      }
      {
        // Adds only the length prefix and the UTF-8 bytes of each element. The tags are added just
        // below.
        int dataSize = 0;
        for (int i = 0; i < buckets_.size(); i++) {
          dataSize += computeStringSizeNoTag(buckets_.getRaw(i));
        }
        size += dataSize;
        // Field 27 gives tag (27 << 3) | 2 = 218, which needs 2 varint bytes. Example: 3 buckets
        // add 6 tag bytes. This must match the loop in writeTo.
        size += 2 * getBucketsList().size();
      }
      {
        int dataSize = 0;
        for (int i = 0; i < exps_.size(); i++) {
          dataSize += computeStringSizeNoTag(exps_.getRaw(i));
        }
        size += dataSize;
        // Field 28 gives tag 226, also 2 bytes per element.
        size += 2 * getExpsList().size();
      }
      size += getUnknownFields().getSerializedSize();
      // Cached for later calls. writeTo and getSerializedSize must list the same fields under the
      // same conditions, or the length prefixes of delimited output will be wrong.
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof LogEvent)) {
        // For other Message types, this falls back to the base class comparison.
        return super.equals(obj);
      }
      LogEvent other = (LogEvent) obj;

      if (getNbSessionId()
          != other.getNbSessionId()) return false;
      // Strings are compared as decoded text, so one side holding a String and the other a
      // ByteString still counts as equal.
      if (!getDate()
          .equals(other.getDate())) return false;
      if (!getCarrierName()
          .equals(other.getCarrierName())) return false;
      if (!getSubType()
          .equals(other.getSubType())) return false;
      if (!getContext()
          .equals(other.getContext())) return false;
      if (!getUuid()
          .equals(other.getUuid())) return false;
      if (!getAdid()
          .equals(other.getAdid())) return false;
      if (!getInstallId()
          .equals(other.getInstallId())) return false;
      if (!getLogToken()
          .equals(other.getLogToken())) return false;
      if (!getUsertype()
          .equals(other.getUsertype())) return false;
      if (!getDistributionChannel()
          .equals(other.getDistributionChannel())) return false;
      if (!getBuildNumber()
          .equals(other.getBuildNumber())) return false;
      if (!getBundleVersion()
          .equals(other.getBundleVersion())) return false;
      if (!getLogVersion()
          .equals(other.getLogVersion())) return false;
      if (!getModel()
          .equals(other.getModel())) return false;
      if (!getOs()
          .equals(other.getOs())) return false;
      if (!getDeviceName()
          .equals(other.getDeviceName())) return false;
      if (!getBrand()
          .equals(other.getBrand())) return false;
      if (!getInstallerName()
          .equals(other.getInstallerName())) return false;
      if (!getChromeVer()
          .equals(other.getChromeVer())) return false;
      if (getSessionId()
          != other.getSessionId()) return false;
      if (!getNetwork()
          .equals(other.getNetwork())) return false;
      if (!getOperator()
          .equals(other.getOperator())) return false;
      if (!getAppid()
          .equals(other.getAppid())) return false;
      if (!getCountries()
          .equals(other.getCountries())) return false;
      if (!getLanguages()
          .equals(other.getLanguages())) return false;
      // List comparison depends on order: ["a","b"] is not equal to ["b","a"].
      if (!getBucketsList()
          .equals(other.getBucketsList())) return false;
      if (!getExpsList()
          .equals(other.getExpsList())) return false;
      // Two messages that differ only in unknown fields are not equal.
      if (!getUnknownFields().equals(other.getUnknownFields())) return false;
      return true;
    }

    @Override
    public int hashCode() {
      // 0 means not computed. A real hash that comes out as 0 is simply recomputed on each call.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      // The descriptor hash is mixed in first, so messages of different types with the same field
      // values rarely collide.
      hash = (19 * hash) + getDescriptor().hashCode();
      hash = (37 * hash) + NB_SESSION_ID_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashLong(
          getNbSessionId());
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
      hash = (53 * hash) + Internal.hashLong(
          getSessionId());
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
      // Empty lists add nothing to the hash, which keeps it consistent with equals treating empty
      // and unset the same way.
      if (getBucketsCount() > 0) {
        hash = (37 * hash) + BUCKETS_FIELD_NUMBER;
        hash = (53 * hash) + getBucketsList().hashCode();
      }
      if (getExpsCount() > 0) {
        hash = (37 * hash) + EXPS_FIELD_NUMBER;
        hash = (53 * hash) + getExpsList().hashCode();
      }
      hash = (29 * hash) + getUnknownFields().hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * All parseFrom overloads parse a single whole message. Bytes left in the input are read as
     * further fields of the same message, not as a second message.
     */
    public static LogEvent parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static LogEvent parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static LogEvent parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static LogEvent parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static LogEvent parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static LogEvent parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static LogEvent parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessage
          .parseWithIOException(PARSER, input);
    }
    public static LogEvent parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessage
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first, so several messages can share one stream. It returns
     * null at a clean end of stream.
     */
    public static LogEvent parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessage
          .parseDelimitedWithIOException(PARSER, input);
    }

    public static LogEvent parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessage
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static LogEvent parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessage
          .parseWithIOException(PARSER, input);
    }
    public static LogEvent parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessage
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public LogEventBuilder newBuilderForType() { return newBuilder(); }
    public static LogEventBuilder newBuilder() {
      // Building from the default instance yields an empty builder.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static LogEventBuilder newBuilder(LogEvent prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public LogEventBuilder toBuilder() {
      // Skips the merge for the default instance, because merging an all-default message changes
      // nothing.
      return this == DEFAULT_INSTANCE
          ? new LogEventBuilder() : new LogEventBuilder().mergeFrom(this);
    }

    @Override
    public LogEventBuilder newBuilderForType(
        AbstractMessage.BuilderParent parent) {
      LogEventBuilder builder = new LogEventBuilder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code clientlog.common.LogEvent}
     */
    public static final class LogEventBuilder extends
        GeneratedMessage.Builder<LogEventBuilder> implements
        LogEventOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return Event.descriptor;
      }

      @Override
      public FieldAccessorTable
          internalGetFieldAccessorTable() {
        return Event.fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                LogEvent.class, LogEventBuilder.class);
      }

      // Construct using clientlog.common.Event.LogEvent.newBuilder()
      private LogEventBuilder() {

      }

      private LogEventBuilder(
          AbstractMessage.BuilderParent parent) {
        super(parent);

      }
      @Override
      public LogEventBuilder clear() {
        super.clear();
        // Clears the set-bits as well, so buildPartial copies nothing and the result has all
        // defaults.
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
        buckets_ =
            LazyStringArrayList.emptyList();
        exps_ =
            LazyStringArrayList.emptyList();
        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return Event.descriptor;
      }

      @Override
      public LogEvent getDefaultInstanceForType() {
        return LogEvent.getDefaultInstance();
      }

      @Override
      public LogEvent build() {
        LogEvent result = buildPartial();
        // isInitialized is always true here, so build never throws and behaves like buildPartial.
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public LogEvent buildPartial() {
        LogEvent result = new LogEvent(this);
        // When no setter or parse touched a field, the result keeps the defaults from the private
        // constructor, which skips all per-field copies.
        if (bitField0_ != 0) { buildPartial0(result); }
        onBuilt();
        return result;
      }

      /**
       * Bit n of bitField0_ marks the field with number n + 1. Example: 0x00000002 marks date
       * (field 2), 0x00100000 marks sessionId (field 21). Only marked fields are copied.
       */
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
          // Freezes the builder's list before sharing it. A later add on this builder makes a new
          // copy through ensureBucketsIsMutable, so the built message never sees the change.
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
          return mergeFrom((LogEvent)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public LogEventBuilder mergeFrom(LogEvent other) {
        // Identity check only: an equal but separate empty message still goes through the loop,
        // which has no effect.
        if (other == LogEvent.getDefaultInstance()) return this;
        // Proto3 merge rule: a default value (0 or "") in other never overwrites a value already
        // in this builder.
        if (other.getNbSessionId() != 0L) {
          setNbSessionId(other.getNbSessionId());
        }
        if (!other.getDate().isEmpty()) {
          // Takes the raw field so that the cached form, String or ByteString, is shared without
          // conversion.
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
        // Repeated fields are appended, never replaced. Example: a builder holding ["x"] merged
        // with ["y","z"] ends up with ["x","y","z"].
        if (!other.buckets_.isEmpty()) {
          if (buckets_.isEmpty()) {
            // Shares the other message's immutable list instead of copying it. The next change to
            // this builder copies the list first.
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
        // Unknown fields from other are merged as well, so they are carried into the result.
        this.mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      @Override
      public LogEventBuilder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // A null registry is rejected up front, even though this message declares no extensions.
        if (extensionRegistry == null) {
          throw new NullPointerException();
        }
        try {
          boolean done = false;
          while (!done) {
            // Tag = (field number << 3) | wire type. Example: 8 is field 1 varint, 18 is field 2
            // length-delimited, 168 is field 21 varint. readTag returns 0 at end of input.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 8: {
                // If the same scalar field appears twice, the last value wins, matching the merge
                // rule.
                nbSessionId_ = input.readInt64();
                bitField0_ |= 0x00000001;
                break;
              } // case 8
              case 18: {
                // Bytes that are not valid UTF-8 make parsing fail with
                // InvalidProtocolBufferException instead of being stored.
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
                // Each occurrence appends one element. Packed encoding does not apply to strings.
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
                // Unknown tags are kept for re-serialization. A false return means an end-group
                // tag, which ends this message.
                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                  done = true;
                }
                break;
              } // default:
            } // switch (tag)
          } // while (!done)
        } catch (InvalidProtocolBufferException e) {
          // Turns a wrapped IOException back into the original, so callers see real I/O errors as
          // IOException.
          throw e.unwrapIOException();
        } finally {
          // Runs even on failure, so fields parsed before the error stay in the builder and are
          // marked changed. The parser relies on this to attach a partial message.
          onChanged();
        } // finally
        return this;
      }
      /**
       * Tracks which fields were set on this builder. See buildPartial0 for the bit-to-field
       * mapping.
       */
      private int bitField0_;

      private long nbSessionId_ ;
      /**
       * <code>int64 nb_session_id = 1[json_name = "nb_session_id"];</code>
       * @return The nbSessionId.
       */
      @Override
      public long getNbSessionId() {
        return nbSessionId_;
      }
      /**
       * <code>int64 nb_session_id = 1[json_name = "nb_session_id"];</code>
       * @param value The nbSessionId to set.
       * @return This builder for chaining.
       */
      public LogEventBuilder setNbSessionId(long value) {

        // Setting 0 still sets the bit, but the built message treats 0 as unset and does not write
        // it.
        nbSessionId_ = value;
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
      }
      /**
       * <code>int64 nb_session_id = 1[json_name = "nb_session_id"];</code>
       * @return This builder for chaining.
       */
      public LogEventBuilder clearNbSessionId() {
        bitField0_ = (bitField0_ & ~0x00000001);
        nbSessionId_ = 0L;
        onChanged();
        return this;
      }

      private Object date_ = "";
      /**
       * <code>string date = 2;</code>
       * @return The date.
       */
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
      /**
       * <code>string date = 2;</code>
       * @return The bytes for date.
       */
      public ByteString
          getDateBytes() {
        Object ref = date_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8(
                  (String) ref);
          date_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string date = 2;</code>
       * @param value The date to set.
       * @return This builder for chaining.
       */
      public LogEventBuilder setDate(
          String value) {
        // A null value is ignored and the builder keeps its old value. No exception is thrown.
        if (value == null) { return this; }
        date_ = value;
        bitField0_ |= 0x00000002;
        onChanged();
        return this;
      }
      /**
       * <code>string date = 2;</code>
       * @return This builder for chaining.
       */
      public LogEventBuilder clearDate() {
        // Resets the value to "" (the default instance's value) and clears the bit, so
        // buildPartial0 does not copy the field.
        date_ = getDefaultInstance().getDate();
        bitField0_ = (bitField0_ & ~0x00000002);
        onChanged();
        return this;
      }
      /**
       * <code>string date = 2;</code>
       * @param value The bytes for date to set.
       * @return This builder for chaining.
       */
      public LogEventBuilder setDateBytes(
          ByteString value) {
        if (value == null) { return this; }
        // Rejects bytes that are not valid UTF-8 here, before they are stored, so that getDate's
        // later decoding cannot produce replacement characters.
        checkByteStringIsUtf8(value);

        date_ = value;
        bitField0_ |= 0x00000002;
        onChanged();
        return this;
      }

      private Object carrierName_ = "";
      /**
       * <code>string carrierName = 3;</code>
       * @return The carrierName.
       */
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
      /**
       * <code>string carrierName = 3;</code>
       * @return The bytes for carrierName.
       */
      public ByteString
          getCarrierNameBytes() {
        Object ref = carrierName_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8(
                  (String) ref);
          carrierName_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string carrierName = 3;</code>
       * @param value The carrierName to set.
       * @return This builder for chaining.
       */
      public LogEventBuilder setCarrierName(
          String value) {
        if (value == null) { return this; }
        carrierName_ = value;
        bitField0_ |= 0x00000004;
        onChanged();
        return this;
      }
      /**
       * <code>string carrierName = 3;</code>
       * @return This builder for chaining.
       */
      public LogEventBuilder clearCarrierName() {
        carrierName_ = getDefaultInstance().getCarrierName();
        bitField0_ = (bitField0_ & ~0x00000004);
        onChanged();
        return this;
      }
      /**
       * <code>string carrierName = 3;</code>
       * @param value The bytes for carrierName to set.
       * @return This builder for chaining.
       */
      public LogEventBuilder setCarrierNameBytes(
          ByteString value) {
        if (value == null) { return this; }
        checkByteStringIsUtf8(value);

        carrierName_ = value;
        bitField0_ |= 0x00000004;
        onChanged();
        return this;
      }

      private Object subType_ = "";
      /**
       * <code>string subType = 4;</code>
       * @return The subType.
       */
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
      /**
       * <code>string subType = 4;</code>
       * @return The bytes for subType.
       */
      public ByteString
          getSubTypeBytes() {
        Object ref = subType_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8(
                  (String) ref);
          subType_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string subType = 4;</code>
       * @param value The subType to set.
       * @return This builder for chaining.
       */
      public LogEventBuilder setSubType(
          String value) {
        if (value == null) { return this; }
        subType_ = value;
        bitField0_ |= 0x00000008;
        onChanged();
        return this;
      }
      /**
       * <code>string subType = 4;</code>
       * @return This builder for chaining.
       */
      public LogEventBuilder clearSubType() {
        subType_ = getDefaultInstance().getSubType();
        bitField0_ = (bitField0_ & ~0x00000008);
        onChanged();
        return this;
      }
      /**
       * <code>string subType = 4;</code>
       * @param value The bytes for subType to set.
       * @return This builder for chaining.
       */
      public LogEventBuilder setSubTypeBytes(
          ByteString value) {
        if (value == null) { return this; }
        checkByteStringIsUtf8(value);

        subType_ = value;
        bitField0_ |= 0x00000008;
        onChanged();
        return this;
      }

      private Object context_ = "";
      /**
       * <code>string context = 5;</code>
       * @return The context.
       */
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
      /**
       * <code>string context = 5;</code>
       * @return The bytes for context.
       */
      public ByteString
          getContextBytes() {
        Object ref = context_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8(
                  (String) ref);
          context_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string context = 5;</code>
       * @param value The context to set.
       * @return This builder for chaining.
       */
      public LogEventBuilder setContext(
          String value) {
        if (value == null) { return this; }
        context_ = value;
        bitField0_ |= 0x00000010;
        onChanged();
        return this;
      }
      /**
       * <code>string context = 5;</code>
       * @return This builder for chaining.
       */
      public LogEventBuilder clearContext() {
        context_ = getDefaultInstance().getContext();
        bitField0_ = (bitField0_ & ~0x00000010);
        onChanged();
        return this;
      }
      /**
       * <code>string context = 5;</code>
       * @param value The bytes for context to set.
       * @return This builder for chaining.
       */
      public LogEventBuilder setContextBytes(
          ByteString value) {
        if (value == null) { return this; }
        checkByteStringIsUtf8(value);

        context_ = value;
        bitField0_ |= 0x00000010;
        onChanged();
        return this;
      }

      private Object uuid_ = "";
      /**
       * <code>string uuid = 6;</code>
       * @return The uuid.
       */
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
      /**
       * <code>string uuid = 6;</code>
       * @return The bytes for uuid.
       */
      public ByteString
          getUuidBytes() {
        Object ref = uuid_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8(
                  (String) ref);
          uuid_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string uuid = 6;</code>
       * @param value The uuid to set.
       * @return This builder for chaining.
       */
      public LogEventBuilder setUuid(
          String value) {
        if (value == null) { return this; }
        uuid_ = value;
        bitField0_ |= 0x00000020;
        onChanged();
        return this;
      }
      /**
       * <code>string uuid = 6;</code>
       * @return This builder for chaining.
       */
      public LogEventBuilder clearUuid() {
        uuid_ = getDefaultInstance().getUuid();
        bitField0_ = (bitField0_ & ~0x00000020);
        onChanged();
        return this;
      }
      /**
       * <code>string uuid = 6;</code>
       * @param value The bytes for uuid to set.
       * @return This builder for chaining.
       */
      public LogEventBuilder setUuidBytes(
          ByteString value) {
        if (value == null) { return this; }
        checkByteStringIsUtf8(value);

        uuid_ = value;
        bitField0_ |= 0x00000020;
        onChanged();
        return this;
      }

      private Object adid_ = "";
      /**
       * <code>string adid = 7;</code>
       * @return The adid.
       */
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
      /**
       * <code>string adid = 7;</code>
       * @return The bytes for adid.
       */
      public ByteString
          getAdidBytes() {
        Object ref = adid_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8(
                  (String) ref);
          adid_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string adid = 7;</code>
       * @param value The adid to set.
       * @return This builder for chaining.
       */
      public LogEventBuilder setAdid(
          String value) {
        if (value == null) { return this; }
        adid_ = value;
        bitField0_ |= 0x00000040;
        onChanged();
        return this;
      }
      /**
       * <code>string adid = 7;</code>
       * @return This builder for chaining.
       */
      public LogEventBuilder clearAdid() {
        adid_ = getDefaultInstance().getAdid();
        bitField0_ = (bitField0_ & ~0x00000040);
        onChanged();
        return this;
      }
      /**
       * <code>string adid = 7;</code>
       * @param value The bytes for adid to set.
       * @return This builder for chaining.
       */
      public LogEventBuilder setAdidBytes(
          ByteString value) {
        if (value == null) { return this; }
        checkByteStringIsUtf8(value);

        adid_ = value;
        bitField0_ |= 0x00000040;
        onChanged();
        return this;
      }

      private Object installId_ = "";
      /**
       * <code>string installId = 8;</code>
       * @return The installId.
       */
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
      /**
       * <code>string installId = 8;</code>
       * @return The bytes for installId.
       */
      public ByteString
          getInstallIdBytes() {
        Object ref = installId_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8(
                  (String) ref);
          installId_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string installId = 8;</code>
       * @param value The installId to set.
       * @return This builder for chaining.
       */
      public LogEventBuilder setInstallId(
          String value) {
        if (value == null) { return this; }
        installId_ = value;
        bitField0_ |= 0x00000080;
        onChanged();
        return this;
      }
      /**
       * <code>string installId = 8;</code>
       * @return This builder for chaining.
       */
      public LogEventBuilder clearInstallId() {
        installId_ = getDefaultInstance().getInstallId();
        bitField0_ = (bitField0_ & ~0x00000080);
        onChanged();
        return this;
      }
      /**
       * <code>string installId = 8;</code>
       * @param value The bytes for installId to set.
       * @return This builder for chaining.
       */
      public LogEventBuilder setInstallIdBytes(
          ByteString value) {
        if (value == null) { return this; }
        checkByteStringIsUtf8(value);

        installId_ = value;
        bitField0_ |= 0x00000080;
        onChanged();
        return this;
      }

      private Object logToken_ = "";
      /**
       * <code>string logToken = 9;</code>
       * @return The logToken.
       */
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
      /**
       * <code>string logToken = 9;</code>
       * @return The bytes for logToken.
       */
      public ByteString
          getLogTokenBytes() {
        Object ref = logToken_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8(
                  (String) ref);
          logToken_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string logToken = 9;</code>
       * @param value The logToken to set.
       * @return This builder for chaining.
       */
      public LogEventBuilder setLogToken(
          String value) {
        if (value == null) { return this; }
        logToken_ = value;
        bitField0_ |= 0x00000100;
        onChanged();
        return this;
      }
      /**
       * <code>string logToken = 9;</code>
       * @return This builder for chaining.
       */
      public LogEventBuilder clearLogToken() {
        logToken_ = getDefaultInstance().getLogToken();
        bitField0_ = (bitField0_ & ~0x00000100);
        onChanged();
        return this;
      }
      /**
       * <code>string logToken = 9;</code>
       * @param value The bytes for logToken to set.
       * @return This builder for chaining.
       */
      public LogEventBuilder setLogTokenBytes(
          ByteString value) {
        if (value == null) { return this; }
        checkByteStringIsUtf8(value);

        logToken_ = value;
        bitField0_ |= 0x00000100;
        onChanged();
        return this;
      }

      private Object usertype_ = "";
      /**
       * <code>string usertype = 10;</code>
       * @return The usertype.
       */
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
      /**
       * <code>string usertype = 10;</code>
       * @return The bytes for usertype.
       */
      public ByteString
          getUsertypeBytes() {
        Object ref = usertype_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8(
                  (String) ref);
          usertype_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string usertype = 10;</code>
       * @param value The usertype to set.
       * @return This builder for chaining.
       */
      public LogEventBuilder setUsertype(
          String value) {
        if (value == null) { return this; }
        usertype_ = value;
        bitField0_ |= 0x00000200;
        onChanged();
        return this;
      }
      /**
       * <code>string usertype = 10;</code>
       * @return This builder for chaining.
       */
      public LogEventBuilder clearUsertype() {
        usertype_ = getDefaultInstance().getUsertype();
        bitField0_ = (bitField0_ & ~0x00000200);
        onChanged();
        return this;
      }
      /**
       * <code>string usertype = 10;</code>
       * @param value The bytes for usertype to set.
       * @return This builder for chaining.
       */
      public LogEventBuilder setUsertypeBytes(
          ByteString value) {
        if (value == null) { return this; }
        checkByteStringIsUtf8(value);

        usertype_ = value;
        bitField0_ |= 0x00000200;
        onChanged();
        return this;
      }

      private Object distributionChannel_ = "";
      /**
       * <code>string distributionChannel = 11;</code>
       * @return The distributionChannel.
       */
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
      /**
       * <code>string distributionChannel = 11;</code>
       * @return The bytes for distributionChannel.
       */
      public ByteString
          getDistributionChannelBytes() {
        Object ref = distributionChannel_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8(
                  (String) ref);
          distributionChannel_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string distributionChannel = 11;</code>
       * @param value The distributionChannel to set.
       * @return This builder for chaining.
       */
      public LogEventBuilder setDistributionChannel(
          String value) {
        if (value == null) { return this; }
        distributionChannel_ = value;
        bitField0_ |= 0x00000400;
        onChanged();
        return this;
      }
      /**
       * <code>string distributionChannel = 11;</code>
       * @return This builder for chaining.
       */
      public LogEventBuilder clearDistributionChannel() {
        distributionChannel_ = getDefaultInstance().getDistributionChannel();
        bitField0_ = (bitField0_ & ~0x00000400);
        onChanged();
        return this;
      }
      /**
       * <code>string distributionChannel = 11;</code>
       * @param value The bytes for distributionChannel to set.
       * @return This builder for chaining.
       */
      public LogEventBuilder setDistributionChannelBytes(
          ByteString value) {
        if (value == null) { return this; }
        checkByteStringIsUtf8(value);

        distributionChannel_ = value;
        bitField0_ |= 0x00000400;
        onChanged();
        return this;
      }

      private Object buildNumber_ = "";
      /**
       * <code>string buildNumber = 12;</code>
       * @return The buildNumber.
       */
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
      /**
       * <code>string buildNumber = 12;</code>
       * @return The bytes for buildNumber.
       */
      public ByteString
          getBuildNumberBytes() {
        Object ref = buildNumber_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8(
                  (String) ref);
          buildNumber_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string buildNumber = 12;</code>
       * @param value The buildNumber to set.
       * @return This builder for chaining.
       */
      public LogEventBuilder setBuildNumber(
          String value) {
        if (value == null) { return this; }
        buildNumber_ = value;
        bitField0_ |= 0x00000800;
        onChanged();
        return this;
      }
      /**
       * <code>string buildNumber = 12;</code>
       * @return This builder for chaining.
       */
      public LogEventBuilder clearBuildNumber() {
        buildNumber_ = getDefaultInstance().getBuildNumber();
        bitField0_ = (bitField0_ & ~0x00000800);
        onChanged();
        return this;
      }
      /**
       * <code>string buildNumber = 12;</code>
       * @param value The bytes for buildNumber to set.
       * @return This builder for chaining.
       */
      public LogEventBuilder setBuildNumberBytes(
          ByteString value) {
        if (value == null) { return this; }
        checkByteStringIsUtf8(value);

        buildNumber_ = value;
        bitField0_ |= 0x00000800;
        onChanged();
        return this;
      }

      private Object bundleVersion_ = "";
      /**
       * <code>string bundleVersion = 13;</code>
       * @return The bundleVersion.
       */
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
      /**
       * <code>string bundleVersion = 13;</code>
       * @return The bytes for bundleVersion.
       */
      public ByteString
          getBundleVersionBytes() {
        Object ref = bundleVersion_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8(
                  (String) ref);
          bundleVersion_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string bundleVersion = 13;</code>
       * @param value The bundleVersion to set.
       * @return This builder for chaining.
       */
      public LogEventBuilder setBundleVersion(
          String value) {
        if (value == null) { return this; }
        bundleVersion_ = value;
        bitField0_ |= 0x00001000;
        onChanged();
        return this;
      }
      /**
       * <code>string bundleVersion = 13;</code>
       * @return This builder for chaining.
       */
      public LogEventBuilder clearBundleVersion() {
        bundleVersion_ = getDefaultInstance().getBundleVersion();
        bitField0_ = (bitField0_ & ~0x00001000);
        onChanged();
        return this;
      }
      /**
       * <code>string bundleVersion = 13;</code>
       * @param value The bytes for bundleVersion to set.
       * @return This builder for chaining.
       */
      public LogEventBuilder setBundleVersionBytes(
          ByteString value) {
        if (value == null) { return this; }
        checkByteStringIsUtf8(value);

        bundleVersion_ = value;
        bitField0_ |= 0x00001000;
        onChanged();
        return this;
      }

      private Object logVersion_ = "";
      /**
       * <code>string logVersion = 14;</code>
       * @return The logVersion.
       */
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
      /**
       * <code>string logVersion = 14;</code>
       * @return The bytes for logVersion.
       */
      public ByteString
          getLogVersionBytes() {
        Object ref = logVersion_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8(
                  (String) ref);
          logVersion_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string logVersion = 14;</code>
       * @param value The logVersion to set.
       * @return This builder for chaining.
       */
      public LogEventBuilder setLogVersion(
          String value) {
        if (value == null) { return this; }
        logVersion_ = value;
        bitField0_ |= 0x00002000;
        onChanged();
        return this;
      }
      /**
       * <code>string logVersion = 14;</code>
       * @return This builder for chaining.
       */
      public LogEventBuilder clearLogVersion() {
        logVersion_ = getDefaultInstance().getLogVersion();
        bitField0_ = (bitField0_ & ~0x00002000);
        onChanged();
        return this;
      }
      /**
       * <code>string logVersion = 14;</code>
       * @param value The bytes for logVersion to set.
       * @return This builder for chaining.
       */
      public LogEventBuilder setLogVersionBytes(
          ByteString value) {
        if (value == null) { return this; }
        checkByteStringIsUtf8(value);

        logVersion_ = value;
        bitField0_ |= 0x00002000;
        onChanged();
        return this;
      }

      private Object model_ = "";
      /**
       * <code>string model = 15;</code>
       * @return The model.
       */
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
      /**
       * <code>string model = 15;</code>
       * @return The bytes for model.
       */
      public ByteString
          getModelBytes() {
        Object ref = model_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8(
                  (String) ref);
          model_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string model = 15;</code>
       * @param value The model to set.
       * @return This builder for chaining.
       */
      public LogEventBuilder setModel(
          String value) {
        if (value == null) { return this; }
        model_ = value;
        bitField0_ |= 0x00004000;
        onChanged();
        return this;
      }
      /**
       * <code>string model = 15;</code>
       * @return This builder for chaining.
       */
      public LogEventBuilder clearModel() {
        model_ = getDefaultInstance().getModel();
        bitField0_ = (bitField0_ & ~0x00004000);
        onChanged();
        return this;
      }
      /**
       * <code>string model = 15;</code>
       * @param value The bytes for model to set.
       * @return This builder for chaining.
       */
      public LogEventBuilder setModelBytes(
          ByteString value) {
        if (value == null) { return this; }
        checkByteStringIsUtf8(value);

        model_ = value;
        bitField0_ |= 0x00004000;
        onChanged();
        return this;
      }

      private Object os_ = "";
      /**
       * <code>string os = 16;</code>
       * @return The os.
       */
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
      /**
       * <code>string os = 16;</code>
       * @return The bytes for os.
       */
      public ByteString
          getOsBytes() {
        Object ref = os_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8(
                  (String) ref);
          os_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string os = 16;</code>
       * @param value The os to set.
       * @return This builder for chaining.
       */
      public LogEventBuilder setOs(
          String value) {
        if (value == null) { return this; }
        os_ = value;
        bitField0_ |= 0x00008000;
        onChanged();
        return this;
      }
      /**
       * <code>string os = 16;</code>
       * @return This builder for chaining.
       */
      public LogEventBuilder clearOs() {
        os_ = getDefaultInstance().getOs();
        bitField0_ = (bitField0_ & ~0x00008000);
        onChanged();
        return this;
      }
      /**
       * <code>string os = 16;</code>
       * @param value The bytes for os to set.
       * @return This builder for chaining.
       */
      public LogEventBuilder setOsBytes(
          ByteString value) {
        if (value == null) { return this; }
        checkByteStringIsUtf8(value);

        os_ = value;
        bitField0_ |= 0x00008000;
        onChanged();
        return this;
      }

      private Object deviceName_ = "";
      /**
       * <code>string deviceName = 17;</code>
       * @return The deviceName.
       */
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
      /**
       * <code>string deviceName = 17;</code>
       * @return The bytes for deviceName.
       */
      public ByteString
          getDeviceNameBytes() {
        Object ref = deviceName_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8(
                  (String) ref);
          deviceName_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string deviceName = 17;</code>
       * @param value The deviceName to set.
       * @return This builder for chaining.
       */
      public LogEventBuilder setDeviceName(
          String value) {
        if (value == null) { return this; }
        deviceName_ = value;
        bitField0_ |= 0x00010000;
        onChanged();
        return this;
      }
      /**
       * <code>string deviceName = 17;</code>
       * @return This builder for chaining.
       */
      public LogEventBuilder clearDeviceName() {
        deviceName_ = getDefaultInstance().getDeviceName();
        bitField0_ = (bitField0_ & ~0x00010000);
        onChanged();
        return this;
      }
      /**
       * <code>string deviceName = 17;</code>
       * @param value The bytes for deviceName to set.
       * @return This builder for chaining.
       */
      public LogEventBuilder setDeviceNameBytes(
          ByteString value) {
        if (value == null) { return this; }
        checkByteStringIsUtf8(value);

        deviceName_ = value;
        bitField0_ |= 0x00010000;
        onChanged();
        return this;
      }

      private Object brand_ = "";
      /**
       * <code>string brand = 18;</code>
       * @return The brand.
       */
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
      /**
       * <code>string brand = 18;</code>
       * @return The bytes for brand.
       */
      public ByteString
          getBrandBytes() {
        Object ref = brand_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8(
                  (String) ref);
          brand_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string brand = 18;</code>
       * @param value The brand to set.
       * @return This builder for chaining.
       */
      public LogEventBuilder setBrand(
          String value) {
        if (value == null) { return this; }
        brand_ = value;
        bitField0_ |= 0x00020000;
        onChanged();
        return this;
      }
      /**
       * <code>string brand = 18;</code>
       * @return This builder for chaining.
       */
      public LogEventBuilder clearBrand() {
        brand_ = getDefaultInstance().getBrand();
        bitField0_ = (bitField0_ & ~0x00020000);
        onChanged();
        return this;
      }
      /**
       * <code>string brand = 18;</code>
       * @param value The bytes for brand to set.
       * @return This builder for chaining.
       */
      public LogEventBuilder setBrandBytes(
          ByteString value) {
        if (value == null) { return this; }
        checkByteStringIsUtf8(value);

        brand_ = value;
        bitField0_ |= 0x00020000;
        onChanged();
        return this;
      }

      private Object installerName_ = "";
      /**
       * <code>string installerName = 19;</code>
       * @return The installerName.
       */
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
      /**
       * <code>string installerName = 19;</code>
       * @return The bytes for installerName.
       */
      public ByteString
          getInstallerNameBytes() {
        Object ref = installerName_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8(
                  (String) ref);
          installerName_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string installerName = 19;</code>
       * @param value The installerName to set.
       * @return This builder for chaining.
       */
      public LogEventBuilder setInstallerName(
          String value) {
        if (value == null) { return this; }
        installerName_ = value;
        bitField0_ |= 0x00040000;
        onChanged();
        return this;
      }
      /**
       * <code>string installerName = 19;</code>
       * @return This builder for chaining.
       */
      public LogEventBuilder clearInstallerName() {
        installerName_ = getDefaultInstance().getInstallerName();
        bitField0_ = (bitField0_ & ~0x00040000);
        onChanged();
        return this;
      }
      /**
       * <code>string installerName = 19;</code>
       * @param value The bytes for installerName to set.
       * @return This builder for chaining.
       */
      public LogEventBuilder setInstallerNameBytes(
          ByteString value) {
        if (value == null) { return this; }
        checkByteStringIsUtf8(value);

        installerName_ = value;
        bitField0_ |= 0x00040000;
        onChanged();
        return this;
      }

      private Object chromeVer_ = "";
      /**
       * <code>string chrome_ver = 20[json_name = "chrome_ver"];</code>
       * @return The chromeVer.
       */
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
      /**
       * <code>string chrome_ver = 20[json_name = "chrome_ver"];</code>
       * @return The bytes for chromeVer.
       */
      public ByteString
          getChromeVerBytes() {
        Object ref = chromeVer_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8(
                  (String) ref);
          chromeVer_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string chrome_ver = 20[json_name = "chrome_ver"];</code>
       * @param value The chromeVer to set.
       * @return This builder for chaining.
       */
      public LogEventBuilder setChromeVer(
          String value) {
        if (value == null) { return this; }
        chromeVer_ = value;
        bitField0_ |= 0x00080000;
        onChanged();
        return this;
      }
      /**
       * <code>string chrome_ver = 20[json_name = "chrome_ver"];</code>
       * @return This builder for chaining.
       */
      public LogEventBuilder clearChromeVer() {
        chromeVer_ = getDefaultInstance().getChromeVer();
        bitField0_ = (bitField0_ & ~0x00080000);
        onChanged();
        return this;
      }
      /**
       * <code>string chrome_ver = 20[json_name = "chrome_ver"];</code>
       * @param value The bytes for chromeVer to set.
       * @return This builder for chaining.
       */
      public LogEventBuilder setChromeVerBytes(
          ByteString value) {
        if (value == null) { return this; }
        checkByteStringIsUtf8(value);

        chromeVer_ = value;
        bitField0_ |= 0x00080000;
        onChanged();
        return this;
      }

      private long sessionId_ ;
      /**
       * <code>int64 sessionId = 21;</code>
       * @return The sessionId.
       */
      @Override
      public long getSessionId() {
        return sessionId_;
      }
      /**
       * <code>int64 sessionId = 21;</code>
       * @param value The sessionId to set.
       * @return This builder for chaining.
       */
      public LogEventBuilder setSessionId(long value) {

        sessionId_ = value;
        bitField0_ |= 0x00100000;
        onChanged();
        return this;
      }
      /**
       * <code>int64 sessionId = 21;</code>
       * @return This builder for chaining.
       */
      public LogEventBuilder clearSessionId() {
        bitField0_ = (bitField0_ & ~0x00100000);
        sessionId_ = 0L;
        onChanged();
        return this;
      }

      private Object network_ = "";
      /**
       * <code>string network = 22;</code>
       * @return The network.
       */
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
      /**
       * <code>string network = 22;</code>
       * @return The bytes for network.
       */
      public ByteString
          getNetworkBytes() {
        Object ref = network_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8(
                  (String) ref);
          network_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string network = 22;</code>
       * @param value The network to set.
       * @return This builder for chaining.
       */
      public LogEventBuilder setNetwork(
          String value) {
        if (value == null) { return this; }
        network_ = value;
        bitField0_ |= 0x00200000;
        onChanged();
        return this;
      }
      /**
       * <code>string network = 22;</code>
       * @return This builder for chaining.
       */
      public LogEventBuilder clearNetwork() {
        network_ = getDefaultInstance().getNetwork();
        bitField0_ = (bitField0_ & ~0x00200000);
        onChanged();
        return this;
      }
      /**
       * <code>string network = 22;</code>
       * @param value The bytes for network to set.
       * @return This builder for chaining.
       */
      public LogEventBuilder setNetworkBytes(
          ByteString value) {
        if (value == null) { return this; }
        checkByteStringIsUtf8(value);

        network_ = value;
        bitField0_ |= 0x00200000;
        onChanged();
        return this;
      }

      private Object operator_ = "";
      /**
       * <code>string operator = 23;</code>
       * @return The operator.
       */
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
      /**
       * <code>string operator = 23;</code>
       * @return The bytes for operator.
       */
      public ByteString
          getOperatorBytes() {
        Object ref = operator_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8(
                  (String) ref);
          operator_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string operator = 23;</code>
       * @param value The operator to set.
       * @return This builder for chaining.
       */
      public LogEventBuilder setOperator(
          String value) {
        if (value == null) { return this; }
        operator_ = value;
        bitField0_ |= 0x00400000;
        onChanged();
        return this;
      }
      /**
       * <code>string operator = 23;</code>
       * @return This builder for chaining.
       */
      public LogEventBuilder clearOperator() {
        operator_ = getDefaultInstance().getOperator();
        bitField0_ = (bitField0_ & ~0x00400000);
        onChanged();
        return this;
      }
      /**
       * <code>string operator = 23;</code>
       * @param value The bytes for operator to set.
       * @return This builder for chaining.
       */
      public LogEventBuilder setOperatorBytes(
          ByteString value) {
        if (value == null) { return this; }
        checkByteStringIsUtf8(value);

        operator_ = value;
        bitField0_ |= 0x00400000;
        onChanged();
        return this;
      }

      private Object appid_ = "";
      /**
       * <code>string appid = 24;</code>
       * @return The appid.
       */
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
      /**
       * <code>string appid = 24;</code>
       * @return The bytes for appid.
       */
      public ByteString
          getAppidBytes() {
        Object ref = appid_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8(
                  (String) ref);
          appid_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string appid = 24;</code>
       * @param value The appid to set.
       * @return This builder for chaining.
       */
      public LogEventBuilder setAppid(
          String value) {
        if (value == null) { return this; }
        appid_ = value;
        bitField0_ |= 0x00800000;
        onChanged();
        return this;
      }
      /**
       * <code>string appid = 24;</code>
       * @return This builder for chaining.
       */
      public LogEventBuilder clearAppid() {
        appid_ = getDefaultInstance().getAppid();
        bitField0_ = (bitField0_ & ~0x00800000);
        onChanged();
        return this;
      }
      /**
       * <code>string appid = 24;</code>
       * @param value The bytes for appid to set.
       * @return This builder for chaining.
       */
      public LogEventBuilder setAppidBytes(
          ByteString value) {
        if (value == null) { return this; }
        checkByteStringIsUtf8(value);

        appid_ = value;
        bitField0_ |= 0x00800000;
        onChanged();
        return this;
      }

      private Object countries_ = "";
      /**
       * <code>string countries = 25;</code>
       * @return The countries.
       */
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
      /**
       * <code>string countries = 25;</code>
       * @return The bytes for countries.
       */
      public ByteString
          getCountriesBytes() {
        Object ref = countries_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8(
                  (String) ref);
          countries_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string countries = 25;</code>
       * @param value The countries to set.
       * @return This builder for chaining.
       */
      public LogEventBuilder setCountries(
          String value) {
        if (value == null) { return this; }
        countries_ = value;
        bitField0_ |= 0x01000000;
        onChanged();
        return this;
      }
      /**
       * <code>string countries = 25;</code>
       * @return This builder for chaining.
       */
      public LogEventBuilder clearCountries() {
        countries_ = getDefaultInstance().getCountries();
        bitField0_ = (bitField0_ & ~0x01000000);
        onChanged();
        return this;
      }
      /**
       * <code>string countries = 25;</code>
       * @param value The bytes for countries to set.
       * @return This builder for chaining.
       */
      public LogEventBuilder setCountriesBytes(
          ByteString value) {
        if (value == null) { return this; }
        checkByteStringIsUtf8(value);

        countries_ = value;
        bitField0_ |= 0x01000000;
        onChanged();
        return this;
      }

      private Object languages_ = "";
      /**
       * <code>string languages = 26;</code>
       * @return The languages.
       */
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
      /**
       * <code>string languages = 26;</code>
       * @return The bytes for languages.
       */
      public ByteString
          getLanguagesBytes() {
        Object ref = languages_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8(
                  (String) ref);
          languages_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string languages = 26;</code>
       * @param value The languages to set.
       * @return This builder for chaining.
       */
      public LogEventBuilder setLanguages(
          String value) {
        if (value == null) { return this; }
        languages_ = value;
        bitField0_ |= 0x02000000;
        onChanged();
        return this;
      }
      /**
       * <code>string languages = 26;</code>
       * @return This builder for chaining.
       */
      public LogEventBuilder clearLanguages() {
        languages_ = getDefaultInstance().getLanguages();
        bitField0_ = (bitField0_ & ~0x02000000);
        onChanged();
        return this;
      }
      /**
       * <code>string languages = 26;</code>
       * @param value The bytes for languages to set.
       * @return This builder for chaining.
       */
      public LogEventBuilder setLanguagesBytes(
          ByteString value) {
        if (value == null) { return this; }
        checkByteStringIsUtf8(value);

        languages_ = value;
        bitField0_ |= 0x02000000;
        onChanged();
        return this;
      }

      private LazyStringArrayList
          buckets_ = LazyStringArrayList.emptyList();
      /**
       * Copy-on-write: the list is copied only when it is currently shared or frozen. The field
       * bit is set even if no element gets added afterwards.
       */
      private void ensureBucketsIsMutable() {
        if (!buckets_.isModifiable()) {
          buckets_ =
              new LazyStringArrayList(buckets_);
        }
        bitField0_ |= 0x04000000;
      }
      /**
       * <code>repeated string buckets = 27;</code>
       * @return A list containing the buckets.
       */
      public ProtocolStringList
          getBucketsList() {
        // Freezes the list before handing it out, so a caller cannot change the builder's state
        // through it. The next change copies the list again.
        buckets_.makeImmutable();
        return buckets_;
      }
      /**
       * <code>repeated string buckets = 27;</code>
       * @return The count of buckets.
       */
      public int getBucketsCount() {
        return buckets_.size();
      }
      /**
       * <code>repeated string buckets = 27;</code>
       * @param index The index of the element to return.
       * @return The buckets at the given index.
       */
      public String getBuckets(int index) {
        return buckets_.get(index);
      }
      /**
       * <code>repeated string buckets = 27;</code>
       * @param index The index of the value to return.
       * @return The bytes of the buckets at the given index.
       */
      public ByteString
          getBucketsBytes(int index) {
        return buckets_.getByteString(index);
      }
      /**
       * <code>repeated string buckets = 27;</code>
       * @param index The index to set the value at.
       * @param value The buckets to set.
       * @return This builder for chaining.
       */
      public LogEventBuilder setBuckets(
          int index, String value) {
        // A null element is ignored. An index out of range throws from the list.
        if (value == null) { return this; }
        ensureBucketsIsMutable();
        buckets_.set(index, value);
        bitField0_ |= 0x04000000;
        onChanged();
        return this;
      }
      /**
       * <code>repeated string buckets = 27;</code>
       * @param value The buckets to add.
       * @return This builder for chaining.
       */
      public LogEventBuilder addBuckets(
          String value) {
        if (value == null) { return this; }
        ensureBucketsIsMutable();
        buckets_.add(value);
        bitField0_ |= 0x04000000;
        onChanged();
        return this;
      }
      /**
       * <code>repeated string buckets = 27;</code>
       * @param values The buckets to add.
       * @return This builder for chaining.
       */
      public LogEventBuilder addAllBuckets(
          Iterable<String> values) {
        ensureBucketsIsMutable();
        // The library helper adds the values in order. A null element makes it throw, and the
        // elements added before that stay in the list.
        AbstractMessageLite.Builder.addAll(
            values, buckets_);
        bitField0_ |= 0x04000000;;
        onChanged();
        return this;
      }
      /**
       * <code>repeated string buckets = 27;</code>
       * @return This builder for chaining.
       */
      public LogEventBuilder clearBuckets() {
        // Replaces the list with the shared empty one instead of clearing it, because the old list
        // may be shared with a built message.
        buckets_ =
          LazyStringArrayList.emptyList();
        bitField0_ = (bitField0_ & ~0x04000000);
        onChanged();
        return this;
      }
      /**
       * <code>repeated string buckets = 27;</code>
       * @param value The bytes of the buckets to add.
       * @return This builder for chaining.
       */
      public LogEventBuilder addBucketsBytes(
          ByteString value) {
        if (value == null) { return this; }
        checkByteStringIsUtf8(value);
        ensureBucketsIsMutable();
        buckets_.add(value);
        bitField0_ |= 0x04000000;
        onChanged();
        return this;
      }

      private LazyStringArrayList
          exps_ = LazyStringArrayList.emptyList();
      private void ensureExpsIsMutable() {
        if (!exps_.isModifiable()) {
          exps_ =
              new LazyStringArrayList(exps_);
        }
        bitField0_ |= 0x08000000;
      }
      /**
       * <code>repeated string exps = 28;</code>
       * @return A list containing the exps.
       */
      public ProtocolStringList
          getExpsList() {
        exps_.makeImmutable();
        return exps_;
      }
      /**
       * <code>repeated string exps = 28;</code>
       * @return The count of exps.
       */
      public int getExpsCount() {
        return exps_.size();
      }
      /**
       * <code>repeated string exps = 28;</code>
       * @param index The index of the element to return.
       * @return The exps at the given index.
       */
      public String getExps(int index) {
        return exps_.get(index);
      }
      /**
       * <code>repeated string exps = 28;</code>
       * @param index The index of the value to return.
       * @return The bytes of the exps at the given index.
       */
      public ByteString
          getExpsBytes(int index) {
        return exps_.getByteString(index);
      }
      /**
       * <code>repeated string exps = 28;</code>
       * @param index The index to set the value at.
       * @param value The exps to set.
       * @return This builder for chaining.
       */
      public LogEventBuilder setExps(
          int index, String value) {
        if (value == null) { return this; }
        ensureExpsIsMutable();
        exps_.set(index, value);
        bitField0_ |= 0x08000000;
        onChanged();
        return this;
      }
      /**
       * <code>repeated string exps = 28;</code>
       * @param value The exps to add.
       * @return This builder for chaining.
       */
      public LogEventBuilder addExps(
          String value) {
        if (value == null) { return this; }
        ensureExpsIsMutable();
        exps_.add(value);
        bitField0_ |= 0x08000000;
        onChanged();
        return this;
      }
      /**
       * <code>repeated string exps = 28;</code>
       * @param values The exps to add.
       * @return This builder for chaining.
       */
      public LogEventBuilder addAllExps(
          Iterable<String> values) {
        ensureExpsIsMutable();
        AbstractMessageLite.Builder.addAll(
            values, exps_);
        bitField0_ |= 0x08000000;;
        onChanged();
        return this;
      }
      /**
       * <code>repeated string exps = 28;</code>
       * @return This builder for chaining.
       */
      public LogEventBuilder clearExps() {
        exps_ =
          LazyStringArrayList.emptyList();
        bitField0_ = (bitField0_ & ~0x08000000);
        onChanged();
        return this;
      }
      /**
       * <code>repeated string exps = 28;</code>
       * @param value The bytes of the exps to add.
       * @return This builder for chaining.
       */
      public LogEventBuilder addExpsBytes(
          ByteString value) {
        if (value == null) { return this; }
        checkByteStringIsUtf8(value);
        ensureExpsIsMutable();
        exps_.add(value);
        bitField0_ |= 0x08000000;
        onChanged();
        return this;
      }
    }

    /**
     * Returned for getDefaultInstance and used as the base of every new builder. All fields hold
     * default values and it is never changed.
     */
    private static final LogEvent DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new LogEvent();
    }

    public static LogEvent getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static final Parser<LogEvent>
        PARSER = new AbstractParser<LogEvent>() {
      @Override
      public LogEvent parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        // Each parse uses a new builder, so one parser instance can be used from several threads.
        LogEventBuilder builder = newBuilder();
        try {
          builder.mergeFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // Attaches whatever was parsed before the error, so callers can inspect the partial
          // message through getUnfinishedMessage.
          throw e.setUnfinishedMessage(builder.buildPartial());
        } catch (UninitializedMessageException e) {
          throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
        } catch (IOException e) {
          throw new InvalidProtocolBufferException(e)
              .setUnfinishedMessage(builder.buildPartial());
        }
        // Uses buildPartial, so no initialization check is made here. The public parseFrom methods
        // perform that check through AbstractParser.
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


  public static final Descriptors.Descriptor
    descriptor;
  public static final
    GeneratedMessage.FieldAccessorTable fieldAccessorTable;
  static {
    // Serialized file descriptor for the message. Its field names, numbers and types must match
    // the constants and the parse switch above, or reflection and parsing will disagree.
    String[] descriptorData = {
      "\n\022common/event.proto\022\020clientlog.common\"\244" +
      "\004\n\010LogEvent\022$\n\rnb_session_id\030\001 \001(\003R\rnb_" +
      "session_id\022\014\n\004date\030\002 \001(\t\022\023\n\013carrierName" +
      "\030\003 \001(\t\022\017\n\007subType\030\004 \001(\t\022\017\n\007context\030\005 \001(" +
      "\t\022\014\n\004uuid\030\006 \001(\t\022\014\n\004adid\030\007 \001(\t\022\021\n\tinstall" +
      "Id\030\010 \001(\t\022\020\n\010logToken\030\t \001(\t\022\020\n\busertype\030" +
      "\n \001(\t\022\033\n\023distributionChannel\030\013 \001(\t\022\023\n\013bu" +
      "ildNumber\030\014 \001(\t\022\025\n\rbundleVersion\030\r \001(\t\022\022" +
      "\n\nlogVersion\030\016 \001(\t\022\r\n\005model\030\017 \001(\t\022\n\n\002os\030" +
      "\020 \001(\t\022\022\n\ndeviceName\030\021 \001(\t\022\r\n\005brand\030\022 \001(\t" +
      "\022\025\n\rinstallerName\030\023 \001(\t\022\036\n\nchrome_ver\030\024 " +
      "\001(\tR\nchrome_ver\022\021\n\tsessionId\030\025 \001(\003\022\017\n\007ne" +
      "twork\030\026 \001(\t\022\020\n\boperator\030\027 \001(\t\022\r\n\005appid\030\030" +
      " \001(\t\022\021\n\tcountries\030\031 \001(\t\022\021\n\tlanguages\030\032 \001" +
      "(\t\022\017\n\007buckets\030\033 \003(\t\022\f\n\004exps\030\034 \003(\tb\006proto3",
    };
    // Builds the descriptor from that data. The empty array means the file declares no imports.
    Descriptors.FileDescriptor fileDescriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{
    });
    // LogEvent is the only message in the file, so it is at index 0.
    descriptor =
      fileDescriptor.getMessageTypes().get(0);
    // The names map, in field order, to the get/set/has method names looked up by reflection. A
    // missing or misspelled entry breaks reflective access to that field.
    fieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(
        descriptor,
        new String[] { "NbSessionId", "Date", "CarrierName", "SubType", "Context", "Uuid", "Adid", "InstallId", "LogToken", "Usertype", "DistributionChannel", "BuildNumber", "BundleVersion", "LogVersion", "Model", "Os", "DeviceName", "Brand", "InstallerName", "ChromeVer", "SessionId", "Network", "Operator", "Appid", "Countries", "Languages", "Buckets", "Exps", });
    // Resolves the descriptor's features once at class load, so later reflective access does not
    // have to.
    fileDescriptor.resolveAllFeaturesImmutable();
  }

}
