/*
 * Defines three protobuf message types: ChangeChannel, CheckedView and ShowTime. Each has an
 * immutable message class, a builder, and a read-only interface that both implement, plus static
 * descriptors that drive reflection. ChangeChannel holds repeated CheckedView and ShowTime
 * messages, four string fields and five string-keyed maps; CheckedView holds two strings and a
 * repeated string; ShowTime holds one string-to-int map. Data enters through builder setters, or
 * through a Parser that feeds bytes to the builder's tag-reading mergeFrom loop. It leaves through
 * buildPartial, which hands lists and maps to the new message and freezes them, and through
 * writeTo, whose byte count getSerializedSize predicts and caches. The outer class's static block
 * must fill the descriptor fields before any nested default map entry or accessor table is
 * touched.
 */
package clientlog.news;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.MapEntry;
import com.google.protobuf.MapField;
import com.google.protobuf.MapFieldReflectionAccessor;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.RuntimeVersion;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Serves as a namespace for the three message types and as the holder of the static descriptors
 * and accessor tables they look up; its own static blocks run on first access from any nested
 * class.
 */
public final class Impression {
  static {
    // Runs once when the outer class initializes and throws if the protobuf runtime on the
    // classpath cannot serve code built for the version named in the arguments, so a mismatch
    // surfaces at class load rather than during a later parse.
    RuntimeVersion.validateProtobufGencodeVersion(
      RuntimeVersion.RuntimeDomain.PUBLIC,
      /* major= */ 4,
      /* minor= */ 28,
      /* patch= */ 2,
      /* suffix= */ "",
      Impression.class.getName());
  }
  /**
   * Protobuf type {@code clientlog.news.ChangeChannel}
   */
  public static final class ChangeChannel extends
      GeneratedMessage implements
      ChangeChannelOrBuilder {
  /**
   * Pins the Java serialization id so it is not derived from the class shape, which would change
   * whenever members are added.
   */
  private static final long serialVersionUID = 0L;
    static {
      // Repeats the runtime version check for this nested class, so it runs even when
      // ChangeChannel is loaded before anything else in the outer class.
      RuntimeVersion.validateProtobufGencodeVersion(
        RuntimeVersion.RuntimeDomain.PUBLIC,
        /* major= */ 4,
        /* minor= */ 28,
        /* patch= */ 2,
        /* suffix= */ "",
        ChangeChannel.class.getName());
    }
    // Use ChangeChannel.newBuilder() to construct.
    private ChangeChannel(GeneratedMessage.Builder<?> builder) {
      // The base constructor takes over the builder's unknown fields; the declared fields are
      // filled in afterwards by the builder's buildPartial steps, not here.
      super(builder);
    }
    /**
     * Used to create DEFAULT_INSTANCE: lists start as the shared empty list and strings as empty,
     * while the five map fields stay null, which the internalGet methods read as empty maps.
     */
    private ChangeChannel() {
      checkedView_ = Collections.emptyList();
      showTime_ = Collections.emptyList();
      srcChannelid_ = "";
      srcChannelName_ = "";
      reason_ = "";
      actionSrc_ = "";
    }

    /**
     * Returns the descriptor captured by the outer class's static block; calling this before that
     * block has run would yield null, but touching the outer class triggers the block first.
     */
    public static final Descriptors.Descriptor
        getDescriptor() {
      return Impression.changeChannelDescriptor;
    }

    @SuppressWarnings({"rawtypes"})
    @Override
    public MapFieldReflectionAccessor internalGetMapFieldReflection(
        int number) {
      // Reflection asks for map fields by field number; only 6 through 10 are maps here. For
      // example, number 9 yields the breakRoomPostIds field, and a non-map number such as 3
      // reaches the default branch and throws.
      switch (number) {
        case 6:
          return internalGetCommentCounts();
        case 7:
          return internalGetThumbUpCounts();
        case 8:
          return internalGetThumbDownCounts();
        case 9:
          return internalGetBreakRoomPostIds();
        case 10:
          return internalGetCommentFeed();
        default:
          throw new RuntimeException(
              "Invalid map field number: " + number);
      }
    }
    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      // The shared accessor table is bound to the message and builder classes on first use;
      // ensureFieldAccessorsInitialized makes later calls return the already prepared table.
      return Impression.changeChannelAccessorTable
          .ensureFieldAccessorsInitialized(
              ChangeChannel.class, ChangeChannelBuilder.class);
    }

    /**
     * Field numbers are kept as constants because hashCode mixes them in, so each field's
     * contribution differs even when two fields hold equal values.
     */
    public static final int CHECKEDVIEW_FIELD_NUMBER = 1;
    /**
     * Holds the built list handed over by buildPartialRepeatedFields; the field has no
     * initializer, so it is only non-null once a constructor or buildPartial sets it.
     */
    @SuppressWarnings("serial")
    private List<CheckedView> checkedView_;
    /**
     * <code>repeated .clientlog.news.CheckedView checkedView = 1;</code>
     */
    @Override
    public List<CheckedView> getCheckedViewList() {
      // Returns the stored list without copying; buildPartialRepeatedFields wraps a builder-owned
      // list as unmodifiable before handing it over, so callers see a read-only view.
      return checkedView_;
    }
    /**
     * <code>repeated .clientlog.news.CheckedView checkedView = 1;</code>
     */
    @Override
    public List<? extends CheckedViewOrBuilder>
        getCheckedViewOrBuilderList() {
      return checkedView_;
    }
    /**
     * <code>repeated .clientlog.news.CheckedView checkedView = 1;</code>
     */
    @Override
    public int getCheckedViewCount() {
      // Counts elements of the built list directly; an empty field gives 0, not an exception.
      return checkedView_.size();
    }
    /**
     * <code>repeated .clientlog.news.CheckedView checkedView = 1;</code>
     */
    @Override
    public CheckedView getCheckedView(int index) {
      // Delegates to List.get, so an index below 0 or at or beyond the count throws
      // IndexOutOfBoundsException.
      return checkedView_.get(index);
    }
    /**
     * <code>repeated .clientlog.news.CheckedView checkedView = 1;</code>
     */
    @Override
    public CheckedViewOrBuilder getCheckedViewOrBuilder(
        int index) {
      // A built CheckedView implements CheckedViewOrBuilder, so the same element serves both
      // getters without any wrapping.
      return checkedView_.get(index);
    }

    public static final int SHOWTIME_FIELD_NUMBER = 2;
    /**
     * Same handover rules as checkedView_: set by buildPartialRepeatedFields and returned to
     * callers without a copy.
     */
    @SuppressWarnings("serial")
    private List<ShowTime> showTime_;
    /**
     * <code>repeated .clientlog.news.ShowTime showTime = 2;</code>
     */
    @Override
    public List<ShowTime> getShowTimeList() {
      // Returns the stored ShowTime list as is; callers get the same object on every call.
      return showTime_;
    }
    /**
     * <code>repeated .clientlog.news.ShowTime showTime = 2;</code>
     */
    @Override
    public List<? extends ShowTimeOrBuilder>
        getShowTimeOrBuilderList() {
      return showTime_;
    }
    /**
     * <code>repeated .clientlog.news.ShowTime showTime = 2;</code>
     */
    @Override
    public int getShowTimeCount() {
      // Size of the built list; an empty field reads as 0.
      return showTime_.size();
    }
    /**
     * <code>repeated .clientlog.news.ShowTime showTime = 2;</code>
     */
    @Override
    public ShowTime getShowTime(int index) {
      // Bad indexes throw IndexOutOfBoundsException from the underlying list.
      return showTime_.get(index);
    }
    /**
     * <code>repeated .clientlog.news.ShowTime showTime = 2;</code>
     */
    @Override
    public ShowTimeOrBuilder getShowTimeOrBuilder(
        int index) {
      return showTime_.get(index);
    }

    public static final int SRCCHANNELID_FIELD_NUMBER = 3;
    /**
     * Stores either a String or a UTF-8 ByteString (parsing stores bytes); the getters below swap
     * it for whichever form was asked for, and volatile makes that cached swap visible to other
     * threads.
     */
    @SuppressWarnings("serial")
    private volatile Object srcChannelid_ = "";
    /**
     * <code>string srcChannelid = 3;</code>
     * @return The srcChannelid.
     */
    @Override
    public String getSrcChannelid() {
      // If a String is already cached it is returned directly; otherwise the bytes from parsing
      // are decoded once and the String is stored for later calls.
      Object ref = srcChannelid_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        // Reaching this branch means the field holds bytes, typically because it came from a parse
        // where readStringRequireUtf8 had already checked the encoding.
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        srcChannelid_ = s;
        return s;
      }
    }
    /**
     * <code>string srcChannelid = 3;</code>
     * @return The bytes for srcChannelid.
     */
    @Override
    public ByteString
        getSrcChannelidBytes() {
      // The reverse of the getter above: encodes a cached String to UTF-8 once and keeps the
      // bytes, so repeated serialization does not re-encode. The field may flip between forms, but
      // the content is the same either way.
      Object ref = srcChannelid_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String) ref);
        srcChannelid_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int SRCCHANNELNAME_FIELD_NUMBER = 4;
    @SuppressWarnings("serial")
    private volatile Object srcChannelName_ = "";
    /**
     * <code>string srcChannelName = 4;</code>
     * @return The srcChannelName.
     */
    @Override
    public String getSrcChannelName() {
      // Decodes and caches on first read after a parse; later reads return the cached String.
      Object ref = srcChannelName_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        srcChannelName_ = s;
        return s;
      }
    }
    /**
     * <code>string srcChannelName = 4;</code>
     * @return The bytes for srcChannelName.
     */
    @Override
    public ByteString
        getSrcChannelNameBytes() {
      // Encodes and caches the UTF-8 bytes when they are first asked for.
      Object ref = srcChannelName_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String) ref);
        srcChannelName_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int REASON_FIELD_NUMBER = 5;
    @SuppressWarnings("serial")
    private volatile Object reason_ = "";
    /**
     * <code>string reason = 5;</code>
     * @return The reason.
     */
    @Override
    public String getReason() {
      // Returns the cached String or decodes the parsed bytes once and stores the result.
      Object ref = reason_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        reason_ = s;
        return s;
      }
    }
    /**
     * <code>string reason = 5;</code>
     * @return The bytes for reason.
     */
    @Override
    public ByteString
        getReasonBytes() {
      // Caches the encoded form so writeTo and getSerializedSize can reuse it.
      Object ref = reason_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String) ref);
        reason_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int COMMENTCOUNTS_FIELD_NUMBER = 6;
    /**
     * Holds the prototype map entry for field 6: string key defaulting to empty and int32 value
     * defaulting to 0. The prototype serves as parser, serializer and empty-map template for this
     * map.
     */
    public static final class CommentCountsDefaults {
      public static final MapEntry<String, Integer> commentCountsDefault =
          MapEntry.newDefaultInstance(
              Impression.commentCountsEntryDescriptor, 
              WireFormat.FieldType.STRING,
              "",
              WireFormat.FieldType.INT32,
              0);
    }
    /**
     * Stays null until a builder that set bit 0x20 hands its map over in buildPartial0; readers go
     * through internalGetCommentCounts rather than this field.
     */
    @SuppressWarnings("serial")
    private MapField<String, Integer> commentCounts_;
    private MapField<String, Integer>
    internalGetCommentCounts() {
      // A null map is answered with a shared empty MapField built from the default entry, so
      // readers, equals and hashCode never need a null check.
      if (commentCounts_ == null) {
        return MapField.emptyMapField(
            CommentCountsDefaults.commentCountsDefault);
      }
      return commentCounts_;
    }
    public int getCommentCountsCount() {
      // Size of the map; an absent map reads as 0 through the empty-map fallback.
      return internalGetCommentCounts().getMap().size();
    }
    /**
     * <code>map&lt;string, int32&gt; commentCounts = 6;</code>
     */

    @Override
    public boolean containsCommentCounts(
        String key) {
      // Map keys may not be null, so a null key is rejected with an NPE tagged "map key" before
      // any lookup.
      if (key == null) { throw new NullPointerException("map key"); }
      return internalGetCommentCounts().getMap().containsKey(key);
    }
    /**
     * Use {@link #getCommentCountsMap()} instead.
     */
    @Override
    @Deprecated
    public Map<String, Integer> getCommentCounts() {
      // Deprecated alias kept for callers of the older name; it returns exactly what
      // getCommentCountsMap returns.
      return getCommentCountsMap();
    }
    /**
     * <code>map&lt;string, int32&gt; commentCounts = 6;</code>
     */
    @Override

    public Map<String, Integer> getCommentCountsMap() {
      // Returns the map view held by the MapField; for an absent field this is the shared empty
      // map.
      return internalGetCommentCounts().getMap();
    }
    /**
     * <code>map&lt;string, int32&gt; commentCounts = 6;</code>
     */
    @Override
    public int getCommentCountsOrDefault(
        String key,
        int defaultValue) {
      if (key == null) { throw new NullPointerException("map key"); }
      Map<String, Integer> map =
          internalGetCommentCounts().getMap();
      // Checks containsKey first so a stored 0 is returned as 0 rather than replaced. With entries
      // {"a": 3}, key "a" with default 9 gives 3, and key "b" with default 9 gives 9.
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    /**
     * <code>map&lt;string, int32&gt; commentCounts = 6;</code>
     */
    @Override
    public int getCommentCountsOrThrow(
        String key) {
      if (key == null) { throw new NullPointerException("map key"); }
      Map<String, Integer> map =
          internalGetCommentCounts().getMap();
      if (!map.containsKey(key)) {
        // An absent key throws IllegalArgumentException with no message; callers who need a
        // fallback should use the OrDefault form.
        throw new IllegalArgumentException();
      }
      return map.get(key);
    }

    public static final int THUMBUPCOUNTS_FIELD_NUMBER = 7;
    /**
     * Prototype entry for field 7, string key to int32 value; zero and empty are the entry's
     * defaults.
     */
    public static final class ThumbUpCountsDefaults {
      public static final MapEntry<String, Integer> thumbUpCountsDefault =
          MapEntry.newDefaultInstance(
              Impression.thumbUpCountsEntryDescriptor, 
              WireFormat.FieldType.STRING,
              "",
              WireFormat.FieldType.INT32,
              0);
    }
    /**
     * Null until a builder hands over a map with bit 0x40 set.
     */
    @SuppressWarnings("serial")
    private MapField<String, Integer> thumbUpCounts_;
    private MapField<String, Integer>
    internalGetThumbUpCounts() {
      // Null is read as an empty map built from the field's default entry.
      if (thumbUpCounts_ == null) {
        return MapField.emptyMapField(
            ThumbUpCountsDefaults.thumbUpCountsDefault);
      }
      return thumbUpCounts_;
    }
    public int getThumbUpCountsCount() {
      return internalGetThumbUpCounts().getMap().size();
    }
    /**
     * <code>map&lt;string, int32&gt; thumbUpCounts = 7;</code>
     */

    @Override
    public boolean containsThumbUpCounts(
        String key) {
      // Null keys are rejected before the lookup, as in every map accessor of this class.
      if (key == null) { throw new NullPointerException("map key"); }
      return internalGetThumbUpCounts().getMap().containsKey(key);
    }
    /**
     * Use {@link #getThumbUpCountsMap()} instead.
     */
    @Override
    @Deprecated
    public Map<String, Integer> getThumbUpCounts() {
      return getThumbUpCountsMap();
    }
    /**
     * <code>map&lt;string, int32&gt; thumbUpCounts = 7;</code>
     */
    @Override

    public Map<String, Integer> getThumbUpCountsMap() {
      return internalGetThumbUpCounts().getMap();
    }
    /**
     * <code>map&lt;string, int32&gt; thumbUpCounts = 7;</code>
     */
    @Override
    public int getThumbUpCountsOrDefault(
        String key,
        int defaultValue) {
      if (key == null) { throw new NullPointerException("map key"); }
      Map<String, Integer> map =
          internalGetThumbUpCounts().getMap();
      // Returns the stored count when the key is present, otherwise the caller's default; for
      // {"x": 0}, a lookup of "x" with default 5 returns 0.
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    /**
     * <code>map&lt;string, int32&gt; thumbUpCounts = 7;</code>
     */
    @Override
    public int getThumbUpCountsOrThrow(
        String key) {
      if (key == null) { throw new NullPointerException("map key"); }
      Map<String, Integer> map =
          internalGetThumbUpCounts().getMap();
      if (!map.containsKey(key)) {
        // Missing key: throws IllegalArgumentException instead of returning a default.
        throw new IllegalArgumentException();
      }
      return map.get(key);
    }

    public static final int THUMBDOWNCOUNTS_FIELD_NUMBER = 8;
    /**
     * Prototype entry for field 8 with the same string-to-int32 layout as the other count maps.
     */
    public static final class ThumbDownCountsDefaults {
      public static final MapEntry<String, Integer> thumbDownCountsDefault =
          MapEntry.newDefaultInstance(
              Impression.thumbDownCountsEntryDescriptor, 
              WireFormat.FieldType.STRING,
              "",
              WireFormat.FieldType.INT32,
              0);
    }
    /**
     * Remains null unless the builder's bit 0x80 was set at build time.
     */
    @SuppressWarnings("serial")
    private MapField<String, Integer> thumbDownCounts_;
    private MapField<String, Integer>
    internalGetThumbDownCounts() {
      // Falls back to a shared empty map when nothing was handed over.
      if (thumbDownCounts_ == null) {
        return MapField.emptyMapField(
            ThumbDownCountsDefaults.thumbDownCountsDefault);
      }
      return thumbDownCounts_;
    }
    public int getThumbDownCountsCount() {
      return internalGetThumbDownCounts().getMap().size();
    }
    /**
     * <code>map&lt;string, int32&gt; thumbDownCounts = 8;</code>
     */

    @Override
    public boolean containsThumbDownCounts(
        String key) {
      // Null key check guards the lookup below.
      if (key == null) { throw new NullPointerException("map key"); }
      return internalGetThumbDownCounts().getMap().containsKey(key);
    }
    /**
     * Use {@link #getThumbDownCountsMap()} instead.
     */
    @Override
    @Deprecated
    public Map<String, Integer> getThumbDownCounts() {
      return getThumbDownCountsMap();
    }
    /**
     * <code>map&lt;string, int32&gt; thumbDownCounts = 8;</code>
     */
    @Override

    public Map<String, Integer> getThumbDownCountsMap() {
      return internalGetThumbDownCounts().getMap();
    }
    /**
     * <code>map&lt;string, int32&gt; thumbDownCounts = 8;</code>
     */
    @Override
    public int getThumbDownCountsOrDefault(
        String key,
        int defaultValue) {
      if (key == null) { throw new NullPointerException("map key"); }
      Map<String, Integer> map =
          internalGetThumbDownCounts().getMap();
      // A present key returns its stored value even if it equals the default supplied.
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    /**
     * <code>map&lt;string, int32&gt; thumbDownCounts = 8;</code>
     */
    @Override
    public int getThumbDownCountsOrThrow(
        String key) {
      if (key == null) { throw new NullPointerException("map key"); }
      Map<String, Integer> map =
          internalGetThumbDownCounts().getMap();
      if (!map.containsKey(key)) {
        // Absent key throws IllegalArgumentException.
        throw new IllegalArgumentException();
      }
      return map.get(key);
    }

    public static final int BREAKROOMPOSTIDS_FIELD_NUMBER = 9;
    /**
     * Prototype entry for field 9; both key and value are strings, each defaulting to empty.
     */
    public static final class BreakRoomPostIdsDefaults {
      public static final MapEntry<String, String> breakRoomPostIdsDefault =
          MapEntry.newDefaultInstance(
              Impression.breakRoomPostIdsEntryDescriptor, 
              WireFormat.FieldType.STRING,
              "",
              WireFormat.FieldType.STRING,
              "");
    }
    /**
     * String-to-string map, null until a builder with bit 0x100 set hands one over.
     */
    @SuppressWarnings("serial")
    private MapField<String, String> breakRoomPostIds_;
    private MapField<String, String>
    internalGetBreakRoomPostIds() {
      // Null means empty; a shared empty MapField stands in.
      if (breakRoomPostIds_ == null) {
        return MapField.emptyMapField(
            BreakRoomPostIdsDefaults.breakRoomPostIdsDefault);
      }
      return breakRoomPostIds_;
    }
    public int getBreakRoomPostIdsCount() {
      return internalGetBreakRoomPostIds().getMap().size();
    }
    /**
     * <code>map&lt;string, string&gt; breakRoomPostIds = 9;</code>
     */

    @Override
    public boolean containsBreakRoomPostIds(
        String key) {
      // Keys may not be null; values are also strings but only the builder's put checks them.
      if (key == null) { throw new NullPointerException("map key"); }
      return internalGetBreakRoomPostIds().getMap().containsKey(key);
    }
    /**
     * Use {@link #getBreakRoomPostIdsMap()} instead.
     */
    @Override
    @Deprecated
    public Map<String, String> getBreakRoomPostIds() {
      return getBreakRoomPostIdsMap();
    }
    /**
     * <code>map&lt;string, string&gt; breakRoomPostIds = 9;</code>
     */
    @Override

    public Map<String, String> getBreakRoomPostIdsMap() {
      return internalGetBreakRoomPostIds().getMap();
    }
    /**
     * <code>map&lt;string, string&gt; breakRoomPostIds = 9;</code>
     */
    @Override
    public String getBreakRoomPostIdsOrDefault(
        String key,
        String defaultValue) {
      if (key == null) { throw new NullPointerException("map key"); }
      Map<String, String> map =
          internalGetBreakRoomPostIds().getMap();
      // Absent key yields the caller's default, which may itself be null since the parameter is an
      // object type.
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    /**
     * <code>map&lt;string, string&gt; breakRoomPostIds = 9;</code>
     */
    @Override
    public String getBreakRoomPostIdsOrThrow(
        String key) {
      if (key == null) { throw new NullPointerException("map key"); }
      Map<String, String> map =
          internalGetBreakRoomPostIds().getMap();
      if (!map.containsKey(key)) {
        // Missing key: throws IllegalArgumentException.
        throw new IllegalArgumentException();
      }
      return map.get(key);
    }

    public static final int COMMENTFEED_FIELD_NUMBER = 10;
    /**
     * Prototype entry for field 10, string key to bool value defaulting to false.
     */
    public static final class CommentFeedDefaults {
      public static final MapEntry<String, Boolean> commentFeedDefault =
          MapEntry.newDefaultInstance(
              Impression.commentFeedEntryDescriptor, 
              WireFormat.FieldType.STRING,
              "",
              WireFormat.FieldType.BOOL,
              false);
    }
    /**
     * Null until a builder sets bit 0x200 and builds.
     */
    @SuppressWarnings("serial")
    private MapField<String, Boolean> commentFeed_;
    private MapField<String, Boolean>
    internalGetCommentFeed() {
      // Null reads as an empty map through the shared default.
      if (commentFeed_ == null) {
        return MapField.emptyMapField(
            CommentFeedDefaults.commentFeedDefault);
      }
      return commentFeed_;
    }
    public int getCommentFeedCount() {
      return internalGetCommentFeed().getMap().size();
    }
    /**
     * <code>map&lt;string, bool&gt; commentFeed = 10;</code>
     */

    @Override
    public boolean containsCommentFeed(
        String key) {
      // Null key rejected before checking presence.
      if (key == null) { throw new NullPointerException("map key"); }
      return internalGetCommentFeed().getMap().containsKey(key);
    }
    /**
     * Use {@link #getCommentFeedMap()} instead.
     */
    @Override
    @Deprecated
    public Map<String, Boolean> getCommentFeed() {
      return getCommentFeedMap();
    }
    /**
     * <code>map&lt;string, bool&gt; commentFeed = 10;</code>
     */
    @Override

    public Map<String, Boolean> getCommentFeedMap() {
      return internalGetCommentFeed().getMap();
    }
    /**
     * <code>map&lt;string, bool&gt; commentFeed = 10;</code>
     */
    @Override
    public boolean getCommentFeedOrDefault(
        String key,
        boolean defaultValue) {
      if (key == null) { throw new NullPointerException("map key"); }
      Map<String, Boolean> map =
          internalGetCommentFeed().getMap();
      // The Boolean from the map is unboxed only when the key is present, so the default covers
      // absent keys. For {"k": false}, key "k" with default true gives false.
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    /**
     * <code>map&lt;string, bool&gt; commentFeed = 10;</code>
     */
    @Override
    public boolean getCommentFeedOrThrow(
        String key) {
      if (key == null) { throw new NullPointerException("map key"); }
      Map<String, Boolean> map =
          internalGetCommentFeed().getMap();
      if (!map.containsKey(key)) {
        // Absent key throws IllegalArgumentException.
        throw new IllegalArgumentException();
      }
      return map.get(key);
    }

    public static final int ACTIONSRC_FIELD_NUMBER = 11;
    @SuppressWarnings("serial")
    private volatile Object actionSrc_ = "";
    /**
     * <code>string actionSrc = 11;</code>
     * @return The actionSrc.
     */
    @Override
    public String getActionSrc() {
      // Returns the cached String or decodes and caches the parsed bytes.
      Object ref = actionSrc_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        actionSrc_ = s;
        return s;
      }
    }
    /**
     * <code>string actionSrc = 11;</code>
     * @return The bytes for actionSrc.
     */
    @Override
    public ByteString
        getActionSrcBytes() {
      // Encodes once and keeps the bytes for later writes.
      Object ref = actionSrc_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String) ref);
        actionSrc_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * Caches the initialization check: -1 not yet computed, 1 known complete, 0 known incomplete.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // No field is checked, so the first call stores 1 and every later call returns true from the
      // cache.
      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Fields are written in ascending field-number order; each repeated element becomes its own
      // tagged, length-prefixed record under field 1.
      for (int i = 0; i < checkedView_.size(); i++) {
        output.writeMessage(1, checkedView_.get(i));
      }
      for (int i = 0; i < showTime_.size(); i++) {
        output.writeMessage(2, showTime_.get(i));
      }
      // Empty strings are skipped, so after a round trip an empty string and an unset field look
      // the same.
      if (!GeneratedMessage.isStringEmpty(srcChannelid_)) {
        GeneratedMessage.writeString(output, 3, srcChannelid_);
      }
      if (!GeneratedMessage.isStringEmpty(srcChannelName_)) {
        GeneratedMessage.writeString(output, 4, srcChannelName_);
      }
      if (!GeneratedMessage.isStringEmpty(reason_)) {
        GeneratedMessage.writeString(output, 5, reason_);
      }
      // Each map entry is written as a nested key/value message under field 6, using the default
      // entry for the key and value wire types; an empty map writes nothing.
      GeneratedMessage
        .serializeStringMapTo(
          output,
          internalGetCommentCounts(),
          CommentCountsDefaults.commentCountsDefault,
          6);
      GeneratedMessage
        .serializeStringMapTo(
          output,
          internalGetThumbUpCounts(),
          ThumbUpCountsDefaults.thumbUpCountsDefault,
          7);
      GeneratedMessage
        .serializeStringMapTo(
          output,
          internalGetThumbDownCounts(),
          ThumbDownCountsDefaults.thumbDownCountsDefault,
          8);
      GeneratedMessage
        .serializeStringMapTo(
          output,
          internalGetBreakRoomPostIds(),
          BreakRoomPostIdsDefaults.breakRoomPostIdsDefault,
          9);
      GeneratedMessage
        .serializeStringMapTo(
          output,
          internalGetCommentFeed(),
          CommentFeedDefaults.commentFeedDefault,
          10);
      if (!GeneratedMessage.isStringEmpty(actionSrc_)) {
        GeneratedMessage.writeString(output, 11, actionSrc_);
      }
      // Unknown fields kept from a parse are appended last, so data this class does not recognize
      // survives a parse and rewrite.
      getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      // memoizedSize holds -1 until the first computation; the message cannot change after build,
      // so the cached total stays valid.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      for (int i = 0; i < checkedView_.size(); i++) {
        // computeMessageSize counts the tag, the length prefix and the nested message bytes for
        // each element.
        size += CodedOutputStream
          .computeMessageSize(1, checkedView_.get(i));
      }
      for (int i = 0; i < showTime_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(2, showTime_.get(i));
      }
      // Mirrors writeTo's skip of empty strings so the computed size matches the bytes actually
      // written.
      if (!GeneratedMessage.isStringEmpty(srcChannelid_)) {
        size += GeneratedMessage.computeStringSize(3, srcChannelid_);
      }
      if (!GeneratedMessage.isStringEmpty(srcChannelName_)) {
        size += GeneratedMessage.computeStringSize(4, srcChannelName_);
      }
      if (!GeneratedMessage.isStringEmpty(reason_)) {
        size += GeneratedMessage.computeStringSize(5, reason_);
      }
      for (Map.Entry<String, Integer> entry
           : internalGetCommentCounts().getMap().entrySet()) {
        // Builds a temporary MapEntry per entry to size it exactly as serializeStringMapTo would
        // write it; this work happens only on the first call because of the cache.
        size += CodedOutputStream
          .computeMessageSize(
            6,
            CommentCountsDefaults.commentCountsDefault.newBuilderForType()
            .setKey( entry.getKey())
            .setValue( entry.getValue())
            .build());
      }
      for (Map.Entry<String, Integer> entry
           : internalGetThumbUpCounts().getMap().entrySet()) {
        size += CodedOutputStream
          .computeMessageSize(
            7,
            ThumbUpCountsDefaults.thumbUpCountsDefault.newBuilderForType()
            .setKey( entry.getKey())
            .setValue( entry.getValue())
            .build());
      }
      for (Map.Entry<String, Integer> entry
           : internalGetThumbDownCounts().getMap().entrySet()) {
        size += CodedOutputStream
          .computeMessageSize(
            8,
            ThumbDownCountsDefaults.thumbDownCountsDefault.newBuilderForType()
            .setKey( entry.getKey())
            .setValue( entry.getValue())
            .build());
      }
      for (Map.Entry<String, String> entry
           : internalGetBreakRoomPostIds().getMap().entrySet()) {
        size += CodedOutputStream
          .computeMessageSize(
            9,
            BreakRoomPostIdsDefaults.breakRoomPostIdsDefault.newBuilderForType()
            .setKey( entry.getKey())
            .setValue( entry.getValue())
            .build());
      }
      for (Map.Entry<String, Boolean> entry
           : internalGetCommentFeed().getMap().entrySet()) {
        size += CodedOutputStream
          .computeMessageSize(
            10,
            CommentFeedDefaults.commentFeedDefault.newBuilderForType()
            .setKey( entry.getKey())
            .setValue( entry.getValue())
            .build());
      }
      if (!GeneratedMessage.isStringEmpty(actionSrc_)) {
        size += GeneratedMessage.computeStringSize(11, actionSrc_);
      }
      // Unknown fields count toward the size just as writeTo appends them.
      size += getUnknownFields().getSerializedSize();
      // Caches the total; any change to writeTo must be matched here or length prefixes written by
      // enclosing messages will be wrong.
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      // Identity shortcut before any field comparison.
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof ChangeChannel)) {
        // A different type is handed to the base class comparison rather than answered false here.
        return super.equals(obj);
      }
      ChangeChannel other = (ChangeChannel) obj;

      if (!getCheckedViewList()
          .equals(other.getCheckedViewList())) return false;
      if (!getShowTimeList()
          .equals(other.getShowTimeList())) return false;
      // Strings are compared through their getters, so a message holding bytes and one holding a
      // String with the same text compare equal.
      if (!getSrcChannelid()
          .equals(other.getSrcChannelid())) return false;
      if (!getSrcChannelName()
          .equals(other.getSrcChannelName())) return false;
      if (!getReason()
          .equals(other.getReason())) return false;
      // Maps compare through MapField equality, so an absent map and an empty one count as the
      // same.
      if (!internalGetCommentCounts().equals(
          other.internalGetCommentCounts())) return false;
      if (!internalGetThumbUpCounts().equals(
          other.internalGetThumbUpCounts())) return false;
      if (!internalGetThumbDownCounts().equals(
          other.internalGetThumbDownCounts())) return false;
      if (!internalGetBreakRoomPostIds().equals(
          other.internalGetBreakRoomPostIds())) return false;
      if (!internalGetCommentFeed().equals(
          other.internalGetCommentFeed())) return false;
      if (!getActionSrc()
          .equals(other.getActionSrc())) return false;
      // Unknown fields are part of equality, so two messages differing only in unrecognized data
      // are not equal.
      if (!getUnknownFields().equals(other.getUnknownFields())) return false;
      return true;
    }

    @Override
    public int hashCode() {
      // Zero marks "not yet computed"; a hash that truly works out to zero is recomputed on each
      // call but still gives the same value.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      // Starts at 41, folds in the descriptor with factor 19, then for each included field
      // multiplies by 37 and adds the field number, then multiplies by 53 and adds the value's
      // hash.
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      // Lists and maps join the hash only when non-empty, matching equals, where an empty list and
      // an absent one are equal.
      if (getCheckedViewCount() > 0) {
        hash = (37 * hash) + CHECKEDVIEW_FIELD_NUMBER;
        hash = (53 * hash) + getCheckedViewList().hashCode();
      }
      if (getShowTimeCount() > 0) {
        hash = (37 * hash) + SHOWTIME_FIELD_NUMBER;
        hash = (53 * hash) + getShowTimeList().hashCode();
      }
      // String fields are always mixed in, empty or not, so their order here fixes the hash;
      // reordering these lines changes every stored hash value.
      hash = (37 * hash) + SRCCHANNELID_FIELD_NUMBER;
      hash = (53 * hash) + getSrcChannelid().hashCode();
      hash = (37 * hash) + SRCCHANNELNAME_FIELD_NUMBER;
      hash = (53 * hash) + getSrcChannelName().hashCode();
      hash = (37 * hash) + REASON_FIELD_NUMBER;
      hash = (53 * hash) + getReason().hashCode();
      if (!internalGetCommentCounts().getMap().isEmpty()) {
        hash = (37 * hash) + COMMENTCOUNTS_FIELD_NUMBER;
        hash = (53 * hash) + internalGetCommentCounts().hashCode();
      }
      if (!internalGetThumbUpCounts().getMap().isEmpty()) {
        hash = (37 * hash) + THUMBUPCOUNTS_FIELD_NUMBER;
        hash = (53 * hash) + internalGetThumbUpCounts().hashCode();
      }
      if (!internalGetThumbDownCounts().getMap().isEmpty()) {
        hash = (37 * hash) + THUMBDOWNCOUNTS_FIELD_NUMBER;
        hash = (53 * hash) + internalGetThumbDownCounts().hashCode();
      }
      if (!internalGetBreakRoomPostIds().getMap().isEmpty()) {
        hash = (37 * hash) + BREAKROOMPOSTIDS_FIELD_NUMBER;
        hash = (53 * hash) + internalGetBreakRoomPostIds().hashCode();
      }
      if (!internalGetCommentFeed().getMap().isEmpty()) {
        hash = (37 * hash) + COMMENTFEED_FIELD_NUMBER;
        hash = (53 * hash) + internalGetCommentFeed().hashCode();
      }
      hash = (37 * hash) + ACTIONSRC_FIELD_NUMBER;
      hash = (53 * hash) + getActionSrc().hashCode();
      // Unknown fields are folded in with factor 29, consistent with equals comparing them.
      hash = (29 * hash) + getUnknownFields().hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static ChangeChannel parseFrom(
        java.nio.ByteBuffer data)
        throws InvalidProtocolBufferException {
      // PARSER.parseFrom parses and then checks initialization, reporting bad input as
      // InvalidProtocolBufferException.
      return PARSER.parseFrom(data);
    }
    public static ChangeChannel parseFrom(
        java.nio.ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Same as above with an extension registry passed through to nested message reads.
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ChangeChannel parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      // Parses from an in-memory ByteString.
      return PARSER.parseFrom(data);
    }
    public static ChangeChannel parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ChangeChannel parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      // Parses a byte array holding exactly one message.
      return PARSER.parseFrom(data);
    }
    public static ChangeChannel parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ChangeChannel parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      // parseWithIOException rethrows stream failures as plain IOException instead of the protobuf
      // exception type.
      return GeneratedMessage
          .parseWithIOException(PARSER, input);
    }
    public static ChangeChannel parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return GeneratedMessage
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static ChangeChannel parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      // Reads a varint length prefix first and then only that many bytes, so several messages can
      // share one stream.
      return GeneratedMessage
          .parseDelimitedWithIOException(PARSER, input);
    }

    public static ChangeChannel parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return GeneratedMessage
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static ChangeChannel parseFrom(
        CodedInputStream input)
        throws java.io.IOException {
      // Parses from an existing CodedInputStream, sharing its position and limits.
      return GeneratedMessage
          .parseWithIOException(PARSER, input);
    }
    public static ChangeChannel parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return GeneratedMessage
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public ChangeChannelBuilder newBuilderForType() { return newBuilder(); }
    public static ChangeChannelBuilder newBuilder() {
      // Starting from the default instance gives an empty builder without any merge work.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static ChangeChannelBuilder newBuilder(ChangeChannel prototype) {
      // Copies the prototype into a fresh builder through mergeFrom, so lists and maps are shared
      // or copied by the same rules as a merge.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public ChangeChannelBuilder toBuilder() {
      // The default instance has nothing to copy, so it gets a plain new builder; any other
      // message is merged into one.
      return this == DEFAULT_INSTANCE
          ? new ChangeChannelBuilder() : new ChangeChannelBuilder().mergeFrom(this);
    }

    @Override
    public ChangeChannelBuilder newBuilderForType(
        AbstractMessage.BuilderParent parent) {
      // The parent is notified through onChanged when this nested builder changes, keeping an
      // enclosing builder's cached state current.
      ChangeChannelBuilder builder = new ChangeChannelBuilder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code clientlog.news.ChangeChannel}
     */
    public static final class ChangeChannelBuilder extends
        GeneratedMessage.Builder<ChangeChannelBuilder> implements
        ChangeChannelOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return Impression.changeChannelDescriptor;
      }

      @SuppressWarnings({"rawtypes"})
      @Override
      public MapFieldReflectionAccessor internalGetMapFieldReflection(
          int number) {
        // Read side of map reflection: same numbers as the message class, returning possibly
        // shared, immutable MapFields.
        switch (number) {
          case 6:
            return internalGetCommentCounts();
          case 7:
            return internalGetThumbUpCounts();
          case 8:
            return internalGetThumbDownCounts();
          case 9:
            return internalGetBreakRoomPostIds();
          case 10:
            return internalGetCommentFeed();
          default:
            throw new RuntimeException(
                "Invalid map field number: " + number);
        }
      }
      @SuppressWarnings({"rawtypes"})
      @Override
      public MapFieldReflectionAccessor internalGetMutableMapFieldReflection(
          int number) {
        // Write side: each branch goes through internalGetMutable, which creates or copies the map
        // and sets its presence bit before returning it.
        switch (number) {
          case 6:
            return internalGetMutableCommentCounts();
          case 7:
            return internalGetMutableThumbUpCounts();
          case 8:
            return internalGetMutableThumbDownCounts();
          case 9:
            return internalGetMutableBreakRoomPostIds();
          case 10:
            return internalGetMutableCommentFeed();
          default:
            throw new RuntimeException(
                "Invalid map field number: " + number);
        }
      }
      @Override
      public FieldAccessorTable
          internalGetFieldAccessorTable() {
        // Binds the shared accessor table to this builder class the first time reflection needs
        // it.
        return Impression.changeChannelAccessorTable
            .ensureFieldAccessorsInitialized(
                ChangeChannel.class, ChangeChannelBuilder.class);
      }

      // Construct using Impression.ChangeChannel.newBuilder()
      private ChangeChannelBuilder() {

      }

      private ChangeChannelBuilder(
          AbstractMessage.BuilderParent parent) {
        // Keeps the parent so changes can be propagated upward.
        super(parent);

      }
      @Override
      public ChangeChannelBuilder clear() {
        // Resets unknown fields in the base class before clearing this builder's own state.
        super.clear();
        // Clears all presence and ownership bits at once; the later per-bit clears for 0x1 and 0x2
        // leave this at 0.
        bitField0_ = 0;
        // In list mode the list goes back to the shared empty list; once a field builder exists it
        // owns the elements, so the list stays null and the field builder is emptied instead.
        if (checkedViewBuilder_ == null) {
          checkedView_ = Collections.emptyList();
        } else {
          checkedView_ = null;
          checkedViewBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        if (showTimeBuilder_ == null) {
          showTime_ = Collections.emptyList();
        } else {
          showTime_ = null;
          showTimeBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        srcChannelid_ = "";
        srcChannelName_ = "";
        reason_ = "";
        // Clears each map through internalGetMutable, which allocates an empty map when none
        // exists, so the builder ends with empty, writable maps.
        internalGetMutableCommentCounts().clear();
        internalGetMutableThumbUpCounts().clear();
        internalGetMutableThumbDownCounts().clear();
        internalGetMutableBreakRoomPostIds().clear();
        internalGetMutableCommentFeed().clear();
        // Strings reset to empty, which writeTo skips.
        actionSrc_ = "";
        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return Impression.changeChannelDescriptor;
      }

      @Override
      public ChangeChannel getDefaultInstanceForType() {
        return ChangeChannel.getDefaultInstance();
      }

      @Override
      public ChangeChannel build() {
        // buildPartial does the work; the check only adds a throw path, and since isInitialized
        // returns true here it never fires.
        ChangeChannel result = buildPartial();
        if (!result.isInitialized()) {
          throw AbstractMessage.Builder.newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public ChangeChannel buildPartial() {
        // The new message starts with string fields at their empty initializers, map fields null
        // and list fields null until the steps below fill them.
        ChangeChannel result = new ChangeChannel(this);
        // Runs unconditionally because the message's list fields have no initializer; skipping it
        // would leave them null and break every list getter and writeTo.
        buildPartialRepeatedFields(result);
        // Strings and maps are copied only when their bits are set; unset strings keep the empty
        // initializer and unset maps stay null, which reads as empty.
        if (bitField0_ != 0) { buildPartial0(result); }
        // Lets the base class reset its change tracking now that a message has been produced.
        onBuilt();
        return result;
      }

      private void buildPartialRepeatedFields(ChangeChannel result) {
        if (checkedViewBuilder_ == null) {
          // Bit 0x1 means the builder owns a private ArrayList; it is wrapped read-only before
          // sharing and the bit is cleared, so the next edit copies instead of altering the list
          // the message now holds.
          if (((bitField0_ & 0x00000001) != 0)) {
            checkedView_ = Collections.unmodifiableList(checkedView_);
            bitField0_ = (bitField0_ & ~0x00000001);
          }
          // Without the ownership bit the list is either the shared empty list or one adopted from
          // another message in mergeFrom, and it is passed on as is.
          result.checkedView_ = checkedView_;
        } else {
          // In field-builder mode the builder produces the list of built child messages itself.
          result.checkedView_ = checkedViewBuilder_.build();
        }
        if (showTimeBuilder_ == null) {
          if (((bitField0_ & 0x00000002) != 0)) {
            showTime_ = Collections.unmodifiableList(showTime_);
            bitField0_ = (bitField0_ & ~0x00000002);
          }
          // Same handover rule for showTime, keyed by bit 0x2.
          result.showTime_ = showTime_;
        } else {
          result.showTime_ = showTimeBuilder_.build();
        }
      }

      private void buildPartial0(ChangeChannel result) {
        // Takes one snapshot of the bits so each branch below tests the same state.
        int from_bitField0_ = bitField0_;
        // Bits 0x4, 0x8, 0x10 and 0x400 mark strings that were set; the stored object, String or
        // ByteString, is shared without conversion.
        if (((from_bitField0_ & 0x00000004) != 0)) {
          result.srcChannelid_ = srcChannelid_;
        }
        if (((from_bitField0_ & 0x00000008) != 0)) {
          result.srcChannelName_ = srcChannelName_;
        }
        if (((from_bitField0_ & 0x00000010) != 0)) {
          result.reason_ = reason_;
        }
        if (((from_bitField0_ & 0x00000020) != 0)) {
          // The message receives the builder's own MapField and freezes it; the builder keeps the
          // same reference, and its next internalGetMutable call sees it frozen and copies, so the
          // built message never changes afterwards.
          result.commentCounts_ = internalGetCommentCounts();
          result.commentCounts_.makeImmutable();
        }
        if (((from_bitField0_ & 0x00000040) != 0)) {
          result.thumbUpCounts_ = internalGetThumbUpCounts();
          result.thumbUpCounts_.makeImmutable();
        }
        if (((from_bitField0_ & 0x00000080) != 0)) {
          result.thumbDownCounts_ = internalGetThumbDownCounts();
          result.thumbDownCounts_.makeImmutable();
        }
        if (((from_bitField0_ & 0x00000100) != 0)) {
          result.breakRoomPostIds_ = internalGetBreakRoomPostIds();
          result.breakRoomPostIds_.makeImmutable();
        }
        if (((from_bitField0_ & 0x00000200) != 0)) {
          result.commentFeed_ = internalGetCommentFeed();
          result.commentFeed_.makeImmutable();
        }
        if (((from_bitField0_ & 0x00000400) != 0)) {
          result.actionSrc_ = actionSrc_;
        }
      }

      @Override
      public ChangeChannelBuilder mergeFrom(Message other) {
        // A ChangeChannel takes the typed fast path; any other Message goes through the base
        // class's descriptor-driven merge.
        if (other instanceof ChangeChannel) {
          return mergeFrom((ChangeChannel)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public ChangeChannelBuilder mergeFrom(ChangeChannel other) {
        // Merging the default instance changes nothing, so it returns before touching any state or
        // firing onChanged.
        if (other == ChangeChannel.getDefaultInstance()) return this;
        if (checkedViewBuilder_ == null) {
          if (!other.checkedView_.isEmpty()) {
            // If this builder's list is empty it adopts the other message's list directly and
            // clears the ownership bit. For example, with 2 incoming items and none here, the list
            // is shared; a later add first copies it into a new ArrayList.
            if (checkedView_.isEmpty()) {
              checkedView_ = other.checkedView_;
              bitField0_ = (bitField0_ & ~0x00000001);
            } else {
              // Otherwise the incoming elements are appended after the existing ones, after making
              // sure this builder owns a writable copy.
              ensureCheckedViewIsMutable();
              checkedView_.addAll(other.checkedView_);
            }
            onChanged();
          }
        } else {
          if (!other.checkedView_.isEmpty()) {
            // An empty field builder is discarded so the incoming list can be adopted without
            // copying; a new one is made again only when alwaysUseFieldBuilders is on.
            if (checkedViewBuilder_.isEmpty()) {
              checkedViewBuilder_.dispose();
              checkedViewBuilder_ = null;
              checkedView_ = other.checkedView_;
              bitField0_ = (bitField0_ & ~0x00000001);
              checkedViewBuilder_ = 
                GeneratedMessage.alwaysUseFieldBuilders ?
                   getCheckedViewFieldBuilder() : null;
            } else {
              // A non-empty field builder gets the incoming messages appended after its current
              // ones.
              checkedViewBuilder_.addAllMessages(other.checkedView_);
            }
          }
        }
        if (showTimeBuilder_ == null) {
          if (!other.showTime_.isEmpty()) {
            if (showTime_.isEmpty()) {
              showTime_ = other.showTime_;
              bitField0_ = (bitField0_ & ~0x00000002);
            } else {
              ensureShowTimeIsMutable();
              showTime_.addAll(other.showTime_);
            }
            onChanged();
          }
        } else {
          if (!other.showTime_.isEmpty()) {
            if (showTimeBuilder_.isEmpty()) {
              showTimeBuilder_.dispose();
              showTimeBuilder_ = null;
              showTime_ = other.showTime_;
              bitField0_ = (bitField0_ & ~0x00000002);
              showTimeBuilder_ = 
                GeneratedMessage.alwaysUseFieldBuilders ?
                   getShowTimeFieldBuilder() : null;
            } else {
              showTimeBuilder_.addAllMessages(other.showTime_);
            }
          }
        }
        // Strings overwrite only when the other value is non-empty, so an empty string never
        // clears a value here. With "a" here, incoming "" leaves "a" and incoming "b" gives "b".
        if (!other.getSrcChannelid().isEmpty()) {
          // The raw object is copied, so a ByteString from a parse stays undecoded until someone
          // reads it.
          srcChannelid_ = other.srcChannelid_;
          bitField0_ |= 0x00000004;
          onChanged();
        }
        if (!other.getSrcChannelName().isEmpty()) {
          srcChannelName_ = other.srcChannelName_;
          bitField0_ |= 0x00000008;
          onChanged();
        }
        if (!other.getReason().isEmpty()) {
          reason_ = other.reason_;
          bitField0_ |= 0x00000010;
          onChanged();
        }
        // Incoming map entries are put over the existing ones, so on a duplicate key the other
        // message's value wins; the bit is set even when the incoming map is empty.
        internalGetMutableCommentCounts().mergeFrom(
            other.internalGetCommentCounts());
        bitField0_ |= 0x00000020;
        internalGetMutableThumbUpCounts().mergeFrom(
            other.internalGetThumbUpCounts());
        bitField0_ |= 0x00000040;
        internalGetMutableThumbDownCounts().mergeFrom(
            other.internalGetThumbDownCounts());
        bitField0_ |= 0x00000080;
        internalGetMutableBreakRoomPostIds().mergeFrom(
            other.internalGetBreakRoomPostIds());
        bitField0_ |= 0x00000100;
        internalGetMutableCommentFeed().mergeFrom(
            other.internalGetCommentFeed());
        bitField0_ |= 0x00000200;
        if (!other.getActionSrc().isEmpty()) {
          actionSrc_ = other.actionSrc_;
          bitField0_ |= 0x00000400;
          onChanged();
        }
        // Unknown fields from the other message are merged as well, so unrecognized data is
        // carried along.
        this.mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        // The builder reports initialized for the same reason the message does: nothing is
        // checked.
        return true;
      }

      @Override
      public ChangeChannelBuilder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // Rejects a null registry up front, before any bytes are consumed.
        if (extensionRegistry == null) {
          throw new NullPointerException();
        }
        try {
          boolean done = false;
          // Reads tags until 0, which marks the end of input or the current length limit, or until
          // an end-group tag stops the loop.
          while (!done) {
            // A tag is the field number shifted left 3 bits plus the wire type; every field here
            // is length-delimited (type 2), so field n arrives as 8n+2: 10 for field 1, 26 for
            // field 3, 90 for field 11.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 10: {
                // Each tag 10 record is one CheckedView read with that type's parser and appended,
                // so repeated elements keep their wire order.
                CheckedView m =
                    input.readMessage(
                        CheckedView.parser(),
                        extensionRegistry);
                // In list mode the list is made writable first; in field-builder mode the message
                // goes straight to the field builder.
                if (checkedViewBuilder_ == null) {
                  ensureCheckedViewIsMutable();
                  checkedView_.add(m);
                } else {
                  checkedViewBuilder_.addMessage(m);
                }
                break;
              } // case 10
              case 18: {
                // Tag 18 carries one ShowTime element, appended the same way.
                ShowTime m =
                    input.readMessage(
                        ShowTime.parser(),
                        extensionRegistry);
                if (showTimeBuilder_ == null) {
                  ensureShowTimeIsMutable();
                  showTime_.add(m);
                } else {
                  showTimeBuilder_.addMessage(m);
                }
                break;
              } // case 18
              case 26: {
                // Rejects bytes that are not valid UTF-8 with InvalidProtocolBufferException; if
                // the field occurs more than once, the last value wins.
                srcChannelid_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00000004;
                break;
              } // case 26
              case 34: {
                srcChannelName_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00000008;
                break;
              } // case 34
              case 42: {
                reason_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00000010;
                break;
              } // case 42
              case 50: {
                // Each tag 50 record is one nested key/value entry; an entry missing its key or
                // value gets the default entry's empty string or 0.
                MapEntry<String, Integer>
                commentCounts__ = input.readMessage(
                    CommentCountsDefaults.commentCountsDefault.getParserForType(),
                    extensionRegistry);
                // Entries are stored with put, so a key repeated on the wire keeps its last value.
                internalGetMutableCommentCounts().getMutableMap().put(
                    commentCounts__.getKey(), commentCounts__.getValue());
                bitField0_ |= 0x00000020;
                break;
              } // case 50
              case 58: {
                MapEntry<String, Integer>
                thumbUpCounts__ = input.readMessage(
                    ThumbUpCountsDefaults.thumbUpCountsDefault.getParserForType(),
                    extensionRegistry);
                internalGetMutableThumbUpCounts().getMutableMap().put(
                    thumbUpCounts__.getKey(), thumbUpCounts__.getValue());
                bitField0_ |= 0x00000040;
                break;
              } // case 58
              case 66: {
                MapEntry<String, Integer>
                thumbDownCounts__ = input.readMessage(
                    ThumbDownCountsDefaults.thumbDownCountsDefault.getParserForType(),
                    extensionRegistry);
                internalGetMutableThumbDownCounts().getMutableMap().put(
                    thumbDownCounts__.getKey(), thumbDownCounts__.getValue());
                bitField0_ |= 0x00000080;
                break;
              } // case 66
              case 74: {
                // Tag 74 entries carry string values; missing parts default to empty strings.
                MapEntry<String, String>
                breakRoomPostIds__ = input.readMessage(
                    BreakRoomPostIdsDefaults.breakRoomPostIdsDefault.getParserForType(),
                    extensionRegistry);
                internalGetMutableBreakRoomPostIds().getMutableMap().put(
                    breakRoomPostIds__.getKey(), breakRoomPostIds__.getValue());
                bitField0_ |= 0x00000100;
                break;
              } // case 74
              case 82: {
                // Tag 82 entries carry bool values; a missing value defaults to false.
                MapEntry<String, Boolean>
                commentFeed__ = input.readMessage(
                    CommentFeedDefaults.commentFeedDefault.getParserForType(),
                    extensionRegistry);
                internalGetMutableCommentFeed().getMutableMap().put(
                    commentFeed__.getKey(), commentFeed__.getValue());
                bitField0_ |= 0x00000200;
                break;
              } // case 82
              case 90: {
                // Tag 90 is field 11; invalid UTF-8 stops the parse with an exception.
                actionSrc_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00000400;
                break;
              } // case 90
              default: {
                // Unrecognized tags, including a known number with an unexpected wire type, are
                // kept in the unknown field set; a false return means an end-group tag, which ends
                // this message.
                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                  done = true; // was an endgroup tag
                }
                break;
              } // default:
            } // switch (tag)
          } // while (!done)
        } catch (InvalidProtocolBufferException e) {
          // If the protobuf exception wraps an IOException from the stream, the underlying
          // IOException is rethrown instead.
          throw e.unwrapIOException();
        } finally {
          // Runs on success and failure alike, so a parent builder hears about whatever partial
          // data was merged before an error.
          onChanged();
        } // finally
        return this;
      }
      /**
       * Bit layout: 0x1 and 0x2 mean this builder owns writable checkedView and showTime lists;
       * 0x4 to 0x400 mark the nine string and map fields 3 to 11 as present for buildPartial0.
       */
      private int bitField0_;

      /**
       * Starts as the shared empty list; it becomes a private ArrayList only when an edit calls
       * ensureCheckedViewIsMutable, and it is null while a field builder exists.
       */
      private List<CheckedView> checkedView_ =
        Collections.emptyList();
      private void ensureCheckedViewIsMutable() {
        // Copy-on-write: if the list is shared, it is copied into a new ArrayList and bit 0x1
        // records the ownership, so later edits in the same cycle skip the copy.
        if (!((bitField0_ & 0x00000001) != 0)) {
          checkedView_ = new ArrayList<CheckedView>(checkedView_);
          bitField0_ |= 0x00000001;
        }
      }

      /**
       * Created lazily by getCheckedViewFieldBuilder; once it exists every accessor routes through
       * it and the plain list is no longer used.
       */
      private RepeatedFieldBuilder<
          CheckedView, CheckedView.CheckedViewBuilder, CheckedViewOrBuilder> checkedViewBuilder_;

      /**
       * <code>repeated .clientlog.news.CheckedView checkedView = 1;</code>
       */
      public List<CheckedView> getCheckedViewList() {
        if (checkedViewBuilder_ == null) {
          // Wraps the list read-only so callers cannot change it behind the ownership bit's back.
          return Collections.unmodifiableList(checkedView_);
        } else {
          return checkedViewBuilder_.getMessageList();
        }
      }
      /**
       * <code>repeated .clientlog.news.CheckedView checkedView = 1;</code>
       */
      public int getCheckedViewCount() {
        if (checkedViewBuilder_ == null) {
          // Counts from whichever store is active, list or field builder.
          return checkedView_.size();
        } else {
          return checkedViewBuilder_.getCount();
        }
      }
      /**
       * <code>repeated .clientlog.news.CheckedView checkedView = 1;</code>
       */
      public CheckedView getCheckedView(int index) {
        if (checkedViewBuilder_ == null) {
          return checkedView_.get(index);
        } else {
          return checkedViewBuilder_.getMessage(index);
        }
      }
      /**
       * <code>repeated .clientlog.news.CheckedView checkedView = 1;</code>
       */
      public ChangeChannelBuilder setCheckedView(
          int index, CheckedView value) {
        // In list mode a null value is ignored and the builder returned unchanged; an out-of-range
        // index makes List.set throw.
        if (checkedViewBuilder_ == null) {
          if (value == null) {
            return this;
          }
          ensureCheckedViewIsMutable();
          checkedView_.set(index, value);
          onChanged();
        } else {
          checkedViewBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .clientlog.news.CheckedView checkedView = 1;</code>
       */
      public ChangeChannelBuilder setCheckedView(
          int index, CheckedView.CheckedViewBuilder builderForValue) {
        // The given builder is built immediately, so later changes to it do not reach this list.
        if (checkedViewBuilder_ == null) {
          ensureCheckedViewIsMutable();
          checkedView_.set(index, builderForValue.build());
          onChanged();
        } else {
          checkedViewBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .clientlog.news.CheckedView checkedView = 1;</code>
       */
      public ChangeChannelBuilder addCheckedView(CheckedView value) {
        // In list mode a null value is ignored; otherwise the list is made writable and the value
        // appended.
        if (checkedViewBuilder_ == null) {
          if (value == null) {
            return this;
          }
          ensureCheckedViewIsMutable();
          checkedView_.add(value);
          onChanged();
        } else {
          checkedViewBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <code>repeated .clientlog.news.CheckedView checkedView = 1;</code>
       */
      public ChangeChannelBuilder addCheckedView(
          int index, CheckedView value) {
        // Inserts at the index and shifts later elements right; an index beyond the count throws
        // from List.add.
        if (checkedViewBuilder_ == null) {
          if (value == null) {
            return this;
          }
          ensureCheckedViewIsMutable();
          checkedView_.add(index, value);
          onChanged();
        } else {
          checkedViewBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .clientlog.news.CheckedView checkedView = 1;</code>
       */
      public ChangeChannelBuilder addCheckedView(
          CheckedView.CheckedViewBuilder builderForValue) {
        // Builds the child first and appends the result; the child builder stays independent
        // afterwards.
        if (checkedViewBuilder_ == null) {
          ensureCheckedViewIsMutable();
          checkedView_.add(builderForValue.build());
          onChanged();
        } else {
          checkedViewBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .clientlog.news.CheckedView checkedView = 1;</code>
       */
      public ChangeChannelBuilder addCheckedView(
          int index, CheckedView.CheckedViewBuilder builderForValue) {
        // Inserts a freshly built child at the given index.
        if (checkedViewBuilder_ == null) {
          ensureCheckedViewIsMutable();
          checkedView_.add(index, builderForValue.build());
          onChanged();
        } else {
          checkedViewBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .clientlog.news.CheckedView checkedView = 1;</code>
       */
      public ChangeChannelBuilder addAllCheckedView(
          Iterable<? extends CheckedView> values) {
        if (checkedViewBuilder_ == null) {
          ensureCheckedViewIsMutable();
          // Copies the values into the owned list; AbstractMessageLite.Builder.addAll rejects null
          // elements with a NullPointerException.
          AbstractMessageLite.Builder.addAll(
              values, checkedView_);
          onChanged();
        } else {
          checkedViewBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * <code>repeated .clientlog.news.CheckedView checkedView = 1;</code>
       */
      public ChangeChannelBuilder clearCheckedView() {
        if (checkedViewBuilder_ == null) {
          // Points back to the shared empty list and drops ownership, so no copy is made until the
          // next edit.
          checkedView_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000001);
          onChanged();
        } else {
          // In field-builder mode the field builder empties itself and keeps control of the field.
          checkedViewBuilder_.clear();
        }
        return this;
      }
      /**
       * <code>repeated .clientlog.news.CheckedView checkedView = 1;</code>
       */
      public ChangeChannelBuilder removeCheckedView(int index) {
        if (checkedViewBuilder_ == null) {
          // Removal needs an owned copy first, since the current list may be shared with a built
          // message.
          ensureCheckedViewIsMutable();
          checkedView_.remove(index);
          onChanged();
        } else {
          checkedViewBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <code>repeated .clientlog.news.CheckedView checkedView = 1;</code>
       */
      public CheckedView.CheckedViewBuilder getCheckedViewBuilder(
          int index) {
        // Returns an editable child builder for an existing element, switching this field to
        // field-builder mode for the rest of the builder's life.
        return getCheckedViewFieldBuilder().getBuilder(index);
      }
      /**
       * <code>repeated .clientlog.news.CheckedView checkedView = 1;</code>
       */
      public CheckedViewOrBuilder getCheckedViewOrBuilder(
          int index) {
        if (checkedViewBuilder_ == null) {
          // Reads the built element in list mode, or a live view of the element from the field
          // builder.
          return checkedView_.get(index);
        } else {
          return checkedViewBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <code>repeated .clientlog.news.CheckedView checkedView = 1;</code>
       */
      public List<? extends CheckedViewOrBuilder>
          getCheckedViewOrBuilderList() {
        // In field-builder mode the returned elements may be child builders rather than built
        // messages.
        if (checkedViewBuilder_ != null) {
          return checkedViewBuilder_.getMessageOrBuilderList();
        } else {
          return Collections.unmodifiableList(checkedView_);
        }
      }
      /**
       * <code>repeated .clientlog.news.CheckedView checkedView = 1;</code>
       */
      public CheckedView.CheckedViewBuilder addCheckedViewBuilder() {
        // Appends a default element and returns its builder; edits made through that builder show
        // up in this field.
        return getCheckedViewFieldBuilder().addBuilder(
            CheckedView.getDefaultInstance());
      }
      /**
       * <code>repeated .clientlog.news.CheckedView checkedView = 1;</code>
       */
      public CheckedView.CheckedViewBuilder addCheckedViewBuilder(
          int index) {
        // Same as above but inserts the new default element at the index.
        return getCheckedViewFieldBuilder().addBuilder(
            index, CheckedView.getDefaultInstance());
      }
      /**
       * <code>repeated .clientlog.news.CheckedView checkedView = 1;</code>
       */
      public List<CheckedView.CheckedViewBuilder>
           getCheckedViewBuilderList() {
        // Exposes all child builders, converting the field to field-builder mode.
        return getCheckedViewFieldBuilder().getBuilderList();
      }
      private RepeatedFieldBuilder<
          CheckedView, CheckedView.CheckedViewBuilder, CheckedViewOrBuilder>
          getCheckedViewFieldBuilder() {
        if (checkedViewBuilder_ == null) {
          // The field builder takes the current list and the ownership flag, so it knows whether
          // it must copy before editing; isClean tells it whether the parent has pending changes.
          checkedViewBuilder_ = new RepeatedFieldBuilder<>(
                  checkedView_,
                  ((bitField0_ & 0x00000001) != 0),
                  getParentForChildren(),
                  isClean());
          // The list reference is dropped so no code path can read a stale copy while the field
          // builder owns the elements.
          checkedView_ = null;
        }
        return checkedViewBuilder_;
      }

      /**
       * Shared empty list until ensureShowTimeIsMutable copies it; null once a field builder
       * exists.
       */
      private List<ShowTime> showTime_ =
        Collections.emptyList();
      private void ensureShowTimeIsMutable() {
        // Copy-on-write keyed by bit 0x2, mirroring the checkedView list.
        if (!((bitField0_ & 0x00000002) != 0)) {
          showTime_ = new ArrayList<ShowTime>(showTime_);
          bitField0_ |= 0x00000002;
        }
      }

      /**
       * Lazily created; when set, it alone holds the showTime elements.
       */
      private RepeatedFieldBuilder<
          ShowTime, ShowTime.ShowTimeBuilder, ShowTimeOrBuilder> showTimeBuilder_;

      /**
       * <code>repeated .clientlog.news.ShowTime showTime = 2;</code>
       */
      public List<ShowTime> getShowTimeList() {
        if (showTimeBuilder_ == null) {
          // Read-only wrapper so external code cannot edit the list around the ownership
          // bookkeeping.
          return Collections.unmodifiableList(showTime_);
        } else {
          return showTimeBuilder_.getMessageList();
        }
      }
      /**
       * <code>repeated .clientlog.news.ShowTime showTime = 2;</code>
       */
      public int getShowTimeCount() {
        if (showTimeBuilder_ == null) {
          return showTime_.size();
        } else {
          return showTimeBuilder_.getCount();
        }
      }
      /**
       * <code>repeated .clientlog.news.ShowTime showTime = 2;</code>
       */
      public ShowTime getShowTime(int index) {
        if (showTimeBuilder_ == null) {
          return showTime_.get(index);
        } else {
          return showTimeBuilder_.getMessage(index);
        }
      }
      /**
       * <code>repeated .clientlog.news.ShowTime showTime = 2;</code>
       */
      public ChangeChannelBuilder setShowTime(
          int index, ShowTime value) {
        // In list mode a null value is ignored; a bad index throws from List.set.
        if (showTimeBuilder_ == null) {
          if (value == null) {
            return this;
          }
          ensureShowTimeIsMutable();
          showTime_.set(index, value);
          onChanged();
        } else {
          showTimeBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .clientlog.news.ShowTime showTime = 2;</code>
       */
      public ChangeChannelBuilder setShowTime(
          int index, ShowTime.ShowTimeBuilder builderForValue) {
        if (showTimeBuilder_ == null) {
          ensureShowTimeIsMutable();
          showTime_.set(index, builderForValue.build());
          onChanged();
        } else {
          showTimeBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .clientlog.news.ShowTime showTime = 2;</code>
       */
      public ChangeChannelBuilder addShowTime(ShowTime value) {
        // Null values are ignored in list mode; otherwise the value is appended to an owned copy.
        if (showTimeBuilder_ == null) {
          if (value == null) {
            return this;
          }
          ensureShowTimeIsMutable();
          showTime_.add(value);
          onChanged();
        } else {
          showTimeBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <code>repeated .clientlog.news.ShowTime showTime = 2;</code>
       */
      public ChangeChannelBuilder addShowTime(
          int index, ShowTime value) {
        // Inserts at the index, shifting later elements; an index past the end throws.
        if (showTimeBuilder_ == null) {
          if (value == null) {
            return this;
          }
          ensureShowTimeIsMutable();
          showTime_.add(index, value);
          onChanged();
        } else {
          showTimeBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .clientlog.news.ShowTime showTime = 2;</code>
       */
      public ChangeChannelBuilder addShowTime(
          ShowTime.ShowTimeBuilder builderForValue) {
        // Builds the given child builder first and appends the snapshot.
        if (showTimeBuilder_ == null) {
          ensureShowTimeIsMutable();
          showTime_.add(builderForValue.build());
          onChanged();
        } else {
          showTimeBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .clientlog.news.ShowTime showTime = 2;</code>
       */
      public ChangeChannelBuilder addShowTime(
          int index, ShowTime.ShowTimeBuilder builderForValue) {
        if (showTimeBuilder_ == null) {
          ensureShowTimeIsMutable();
          showTime_.add(index, builderForValue.build());
          onChanged();
        } else {
          showTimeBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .clientlog.news.ShowTime showTime = 2;</code>
       */
      public ChangeChannelBuilder addAllShowTime(
          Iterable<? extends ShowTime> values) {
        if (showTimeBuilder_ == null) {
          ensureShowTimeIsMutable();
          // Bulk add into the owned list, with null elements rejected by the library helper.
          AbstractMessageLite.Builder.addAll(
              values, showTime_);
          onChanged();
        } else {
          showTimeBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * <code>repeated .clientlog.news.ShowTime showTime = 2;</code>
       */
      public ChangeChannelBuilder clearShowTime() {
        if (showTimeBuilder_ == null) {
          // Returns to the shared empty list without copying and clears the ownership bit.
          showTime_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000002);
          onChanged();
        } else {
          showTimeBuilder_.clear();
        }
        return this;
      }
      /**
       * <code>repeated .clientlog.news.ShowTime showTime = 2;</code>
       */
      public ChangeChannelBuilder removeShowTime(int index) {
        if (showTimeBuilder_ == null) {
          // Ensures an owned copy before removing, so built messages sharing the old list keep
          // their elements.
          ensureShowTimeIsMutable();
          showTime_.remove(index);
          onChanged();
        } else {
          showTimeBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <code>repeated .clientlog.news.ShowTime showTime = 2;</code>
       */
      public ShowTime.ShowTimeBuilder getShowTimeBuilder(
          int index) {
        // Hands out an editable child builder, switching the field to field-builder mode.
        return getShowTimeFieldBuilder().getBuilder(index);
      }
      /**
       * <code>repeated .clientlog.news.ShowTime showTime = 2;</code>
       */
      public ShowTimeOrBuilder getShowTimeOrBuilder(
          int index) {
        if (showTimeBuilder_ == null) {
          return showTime_.get(index);
        } else {
          return showTimeBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <code>repeated .clientlog.news.ShowTime showTime = 2;</code>
       */
      public List<? extends ShowTimeOrBuilder>
          getShowTimeOrBuilderList() {
        if (showTimeBuilder_ != null) {
          return showTimeBuilder_.getMessageOrBuilderList();
        } else {
          return Collections.unmodifiableList(showTime_);
        }
      }
      /**
       * <code>repeated .clientlog.news.ShowTime showTime = 2;</code>
       */
      public ShowTime.ShowTimeBuilder addShowTimeBuilder() {
        // Appends a default ShowTime and returns its builder for in-place editing.
        return getShowTimeFieldBuilder().addBuilder(
            ShowTime.getDefaultInstance());
      }
      /**
       * <code>repeated .clientlog.news.ShowTime showTime = 2;</code>
       */
      public ShowTime.ShowTimeBuilder addShowTimeBuilder(
          int index) {
        return getShowTimeFieldBuilder().addBuilder(
            index, ShowTime.getDefaultInstance());
      }
      /**
       * <code>repeated .clientlog.news.ShowTime showTime = 2;</code>
       */
      public List<ShowTime.ShowTimeBuilder>
           getShowTimeBuilderList() {
        return getShowTimeFieldBuilder().getBuilderList();
      }
      private RepeatedFieldBuilder<
          ShowTime, ShowTime.ShowTimeBuilder, ShowTimeOrBuilder>
          getShowTimeFieldBuilder() {
        if (showTimeBuilder_ == null) {
          // Transfers the current list and its ownership flag to the new field builder, then nulls
          // the list so only the field builder holds the data.
          showTimeBuilder_ = new RepeatedFieldBuilder<>(
                  showTime_,
                  ((bitField0_ & 0x00000002) != 0),
                  getParentForChildren(),
                  isClean());
          showTime_ = null;
        }
        return showTimeBuilder_;
      }

      /**
       * Holds a String or a ByteString, whichever was last stored or requested.
       */
      private Object srcChannelid_ = "";
      /**
       * <code>string srcChannelid = 3;</code>
       * @return The srcChannelid.
       */
      public String getSrcChannelid() {
        Object ref = srcChannelid_;
        // Decodes parsed bytes once and keeps the String for later reads.
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          srcChannelid_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string srcChannelid = 3;</code>
       * @return The bytes for srcChannelid.
       */
      public ByteString
          getSrcChannelidBytes() {
        Object ref = srcChannelid_;
        // Encodes a String once and keeps the UTF-8 bytes.
        if (ref instanceof String) {
          ByteString b = ByteString.copyFromUtf8(
              (String) ref);
          srcChannelid_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string srcChannelid = 3;</code>
       * @param value The srcChannelid to set.
       * @return This builder for chaining.
       */
      public ChangeChannelBuilder setSrcChannelid(
          String value) {
        // A null argument is ignored; otherwise the value is stored and bit 0x4 marks it present
        // for buildPartial0.
        if (value == null) { return this; }
        srcChannelid_ = value;
        bitField0_ |= 0x00000004;
        onChanged();
        return this;
      }
      /**
       * <code>string srcChannelid = 3;</code>
       * @return This builder for chaining.
       */
      public ChangeChannelBuilder clearSrcChannelid() {
        // Resets to the default instance's value and clears the bit, so buildPartial0 leaves the
        // message's own empty initializer in place.
        srcChannelid_ = getDefaultInstance().getSrcChannelid();
        bitField0_ = (bitField0_ & ~0x00000004);
        onChanged();
        return this;
      }
      /**
       * <code>string srcChannelid = 3;</code>
       * @param value The bytes for srcChannelid to set.
       * @return This builder for chaining.
       */
      public ChangeChannelBuilder setSrcChannelidBytes(
          ByteString value) {
        if (value == null) { return this; }
        // Rejects bytes that are not valid UTF-8 with IllegalArgumentException before storing
        // them, so only valid text ever reaches this field.
        AbstractMessageLite.checkByteStringIsUtf8(value);
        srcChannelid_ = value;
        bitField0_ |= 0x00000004;
        onChanged();
        return this;
      }

      /**
       * Same String-or-ByteString storage for field 4.
       */
      private Object srcChannelName_ = "";
      /**
       * <code>string srcChannelName = 4;</code>
       * @return The srcChannelName.
       */
      public String getSrcChannelName() {
        Object ref = srcChannelName_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          srcChannelName_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string srcChannelName = 4;</code>
       * @return The bytes for srcChannelName.
       */
      public ByteString
          getSrcChannelNameBytes() {
        Object ref = srcChannelName_;
        if (ref instanceof String) {
          ByteString b = ByteString.copyFromUtf8(
              (String) ref);
          srcChannelName_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string srcChannelName = 4;</code>
       * @param value The srcChannelName to set.
       * @return This builder for chaining.
       */
      public ChangeChannelBuilder setSrcChannelName(
          String value) {
        // Null is ignored; otherwise stored with bit 0x8 set.
        if (value == null) { return this; }
        srcChannelName_ = value;
        bitField0_ |= 0x00000008;
        onChanged();
        return this;
      }
      /**
       * <code>string srcChannelName = 4;</code>
       * @return This builder for chaining.
       */
      public ChangeChannelBuilder clearSrcChannelName() {
        // Clearing drops bit 0x8 so the built message keeps its empty default.
        srcChannelName_ = getDefaultInstance().getSrcChannelName();
        bitField0_ = (bitField0_ & ~0x00000008);
        onChanged();
        return this;
      }
      /**
       * <code>string srcChannelName = 4;</code>
       * @param value The bytes for srcChannelName to set.
       * @return This builder for chaining.
       */
      public ChangeChannelBuilder setSrcChannelNameBytes(
          ByteString value) {
        if (value == null) { return this; }
        // Validates UTF-8 before storing the bytes.
        AbstractMessageLite.checkByteStringIsUtf8(value);
        srcChannelName_ = value;
        bitField0_ |= 0x00000008;
        onChanged();
        return this;
      }

      /**
       * Same dual storage for field 5.
       */
      private Object reason_ = "";
      /**
       * <code>string reason = 5;</code>
       * @return The reason.
       */
      public String getReason() {
        Object ref = reason_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          reason_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string reason = 5;</code>
       * @return The bytes for reason.
       */
      public ByteString
          getReasonBytes() {
        Object ref = reason_;
        if (ref instanceof String) {
          ByteString b = ByteString.copyFromUtf8(
              (String) ref);
          reason_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string reason = 5;</code>
       * @param value The reason to set.
       * @return This builder for chaining.
       */
      public ChangeChannelBuilder setReason(
          String value) {
        // Null is ignored; otherwise stored with bit 0x10 set.
        if (value == null) { return this; }
        reason_ = value;
        bitField0_ |= 0x00000010;
        onChanged();
        return this;
      }
      /**
       * <code>string reason = 5;</code>
       * @return This builder for chaining.
       */
      public ChangeChannelBuilder clearReason() {
        // Clears the value and its presence bit together.
        reason_ = getDefaultInstance().getReason();
        bitField0_ = (bitField0_ & ~0x00000010);
        onChanged();
        return this;
      }
      /**
       * <code>string reason = 5;</code>
       * @param value The bytes for reason to set.
       * @return This builder for chaining.
       */
      public ChangeChannelBuilder setReasonBytes(
          ByteString value) {
        if (value == null) { return this; }
        // Invalid UTF-8 is rejected before the value is stored.
        AbstractMessageLite.checkByteStringIsUtf8(value);
        reason_ = value;
        bitField0_ |= 0x00000010;
        onChanged();
        return this;
      }

      /**
       * Null until the first write; reads treat null as empty.
       */
      private MapField<
          String, Integer> commentCounts_;
      private MapField<String, Integer>
          internalGetCommentCounts() {
        // Read path never allocates: a null map yields the shared empty MapField.
        if (commentCounts_ == null) {
          return MapField.emptyMapField(
              CommentCountsDefaults.commentCountsDefault);
        }
        return commentCounts_;
      }
      private MapField<String, Integer>
          internalGetMutableCommentCounts() {
        if (commentCounts_ == null) {
          // Write path allocates on demand from the default entry.
          commentCounts_ = MapField.newMapField(
              CommentCountsDefaults.commentCountsDefault);
        }
        // A map frozen by an earlier buildPartial is still shared with that message, so it is
        // copied before any change; this keeps built messages unchanged.
        if (!commentCounts_.isMutable()) {
          commentCounts_ = commentCounts_.copy();
        }
        // Every write path sets the presence bit and notifies listeners here, so callers get
        // consistent bookkeeping whichever mutator they used.
        bitField0_ |= 0x00000020;
        onChanged();
        return commentCounts_;
      }
      public int getCommentCountsCount() {
        // Reads through the non-allocating path, so asking for the count never creates a map.
        return internalGetCommentCounts().getMap().size();
      }
      /**
       * <code>map&lt;string, int32&gt; commentCounts = 6;</code>
       */

      @Override
      public boolean containsCommentCounts(
          String key) {
        if (key == null) { throw new NullPointerException("map key"); }
        // Null keys are rejected; lookup does not allocate.
        return internalGetCommentCounts().getMap().containsKey(key);
      }
      /**
       * Use {@link #getCommentCountsMap()} instead.
       */
      @Override
      @Deprecated
      public Map<String, Integer> getCommentCounts() {
        return getCommentCountsMap();
      }
      /**
       * <code>map&lt;string, int32&gt; commentCounts = 6;</code>
       */
      @Override

      public Map<String, Integer> getCommentCountsMap() {
        return internalGetCommentCounts().getMap();
      }
      /**
       * <code>map&lt;string, int32&gt; commentCounts = 6;</code>
       */
      @Override
      public int getCommentCountsOrDefault(
          String key,
          int defaultValue) {
        if (key == null) { throw new NullPointerException("map key"); }
        Map<String, Integer> map =
            internalGetCommentCounts().getMap();
        // Present keys return their stored value; absent keys return the caller's default.
        return map.containsKey(key) ? map.get(key) : defaultValue;
      }
      /**
       * <code>map&lt;string, int32&gt; commentCounts = 6;</code>
       */
      @Override
      public int getCommentCountsOrThrow(
          String key) {
        if (key == null) { throw new NullPointerException("map key"); }
        Map<String, Integer> map =
            internalGetCommentCounts().getMap();
        if (!map.containsKey(key)) {
          // Absent key throws IllegalArgumentException.
          throw new IllegalArgumentException();
        }
        return map.get(key);
      }
      public ChangeChannelBuilder clearCommentCounts() {
        // Empties the map through the mutable path, which copies a frozen map first so a built
        // message keeps its entries.
        bitField0_ = (bitField0_ & ~0x00000020);
        internalGetMutableCommentCounts().getMutableMap()
            .clear();
        return this;
      }
      /**
       * <code>map&lt;string, int32&gt; commentCounts = 6;</code>
       */
      public ChangeChannelBuilder removeCommentCounts(
          String key) {
        if (key == null) { throw new NullPointerException("map key"); }
        // Removing an absent key changes nothing apart from the copy-and-flag work done by
        // internalGetMutable.
        internalGetMutableCommentCounts().getMutableMap()
            .remove(key);
        return this;
      }
      /**
       * Use alternate mutation accessors instead.
       */
      @Deprecated
      public Map<String, Integer>
          getMutableCommentCounts() {
        // Returns the live writable map; writes go straight in without the null-key checks of
        // putCommentCounts.
        bitField0_ |= 0x00000020;
        return internalGetMutableCommentCounts().getMutableMap();
      }
      /**
       * <code>map&lt;string, int32&gt; commentCounts = 6;</code>
       */
      public ChangeChannelBuilder putCommentCounts(
          String key,
          int value) {
        // Null keys are rejected; putting an existing key replaces its value.
        if (key == null) { throw new NullPointerException("map key"); }
        internalGetMutableCommentCounts().getMutableMap()
            .put(key, value);
        bitField0_ |= 0x00000020;
        return this;
      }
      /**
       * <code>map&lt;string, int32&gt; commentCounts = 6;</code>
       */
      public ChangeChannelBuilder putAllCommentCounts(
          Map<String, Integer> values) {
        // Copies every entry into the writable map, replacing values for keys already present.
        internalGetMutableCommentCounts().getMutableMap()
            .putAll(values);
        bitField0_ |= 0x00000020;
        return this;
      }

      /**
       * Builder-side map for field 7, null until first written.
       */
      private MapField<
          String, Integer> thumbUpCounts_;
      private MapField<String, Integer>
          internalGetThumbUpCounts() {
        // Null reads as the shared empty map.
        if (thumbUpCounts_ == null) {
          return MapField.emptyMapField(
              ThumbUpCountsDefaults.thumbUpCountsDefault);
        }
        return thumbUpCounts_;
      }
      private MapField<String, Integer>
          internalGetMutableThumbUpCounts() {
        if (thumbUpCounts_ == null) {
          thumbUpCounts_ = MapField.newMapField(
              ThumbUpCountsDefaults.thumbUpCountsDefault);
        }
        // Copies a map frozen by an earlier build before allowing changes.
        if (!thumbUpCounts_.isMutable()) {
          thumbUpCounts_ = thumbUpCounts_.copy();
        }
        // Marks field 7 present and notifies listeners.
        bitField0_ |= 0x00000040;
        onChanged();
        return thumbUpCounts_;
      }
      public int getThumbUpCountsCount() {
        return internalGetThumbUpCounts().getMap().size();
      }
      /**
       * <code>map&lt;string, int32&gt; thumbUpCounts = 7;</code>
       */

      @Override
      public boolean containsThumbUpCounts(
          String key) {
        if (key == null) { throw new NullPointerException("map key"); }
        return internalGetThumbUpCounts().getMap().containsKey(key);
      }
      /**
       * Use {@link #getThumbUpCountsMap()} instead.
       */
      @Override
      @Deprecated
      public Map<String, Integer> getThumbUpCounts() {
        return getThumbUpCountsMap();
      }
      /**
       * <code>map&lt;string, int32&gt; thumbUpCounts = 7;</code>
       */
      @Override

      public Map<String, Integer> getThumbUpCountsMap() {
        return internalGetThumbUpCounts().getMap();
      }
      /**
       * <code>map&lt;string, int32&gt; thumbUpCounts = 7;</code>
       */
      @Override
      public int getThumbUpCountsOrDefault(
          String key,
          int defaultValue) {
        if (key == null) { throw new NullPointerException("map key"); }
        Map<String, Integer> map =
            internalGetThumbUpCounts().getMap();
        // Returns the stored value when present, else the default.
        return map.containsKey(key) ? map.get(key) : defaultValue;
      }
      /**
       * <code>map&lt;string, int32&gt; thumbUpCounts = 7;</code>
       */
      @Override
      public int getThumbUpCountsOrThrow(
          String key) {
        if (key == null) { throw new NullPointerException("map key"); }
        Map<String, Integer> map =
            internalGetThumbUpCounts().getMap();
        if (!map.containsKey(key)) {
          // Absent key throws IllegalArgumentException.
          throw new IllegalArgumentException();
        }
        return map.get(key);
      }
      public ChangeChannelBuilder clearThumbUpCounts() {
        // Empties the map; a frozen map is copied first, so built messages keep their entries.
        bitField0_ = (bitField0_ & ~0x00000040);
        internalGetMutableThumbUpCounts().getMutableMap()
            .clear();
        return this;
      }
      /**
       * <code>map&lt;string, int32&gt; thumbUpCounts = 7;</code>
       */
      public ChangeChannelBuilder removeThumbUpCounts(
          String key) {
        if (key == null) { throw new NullPointerException("map key"); }
        // Removes one key from a writable copy.
        internalGetMutableThumbUpCounts().getMutableMap()
            .remove(key);
        return this;
      }
      /**
       * Use alternate mutation accessors instead.
       */
      @Deprecated
      public Map<String, Integer>
          getMutableThumbUpCounts() {
        bitField0_ |= 0x00000040;
        return internalGetMutableThumbUpCounts().getMutableMap();
      }
      /**
       * <code>map&lt;string, int32&gt; thumbUpCounts = 7;</code>
       */
      public ChangeChannelBuilder putThumbUpCounts(
          String key,
          int value) {
        // Null keys rejected; an existing key is overwritten.
        if (key == null) { throw new NullPointerException("map key"); }
        internalGetMutableThumbUpCounts().getMutableMap()
            .put(key, value);
        bitField0_ |= 0x00000040;
        return this;
      }
      /**
       * <code>map&lt;string, int32&gt; thumbUpCounts = 7;</code>
       */
      public ChangeChannelBuilder putAllThumbUpCounts(
          Map<String, Integer> values) {
        // Bulk put, with incoming values winning on shared keys.
        internalGetMutableThumbUpCounts().getMutableMap()
            .putAll(values);
        bitField0_ |= 0x00000040;
        return this;
      }

      /**
       * Builder-side map for field 8.
       */
      private MapField<
          String, Integer> thumbDownCounts_;
      private MapField<String, Integer>
          internalGetThumbDownCounts() {
        if (thumbDownCounts_ == null) {
          return MapField.emptyMapField(
              ThumbDownCountsDefaults.thumbDownCountsDefault);
        }
        return thumbDownCounts_;
      }
      private MapField<String, Integer>
          internalGetMutableThumbDownCounts() {
        if (thumbDownCounts_ == null) {
          thumbDownCounts_ = MapField.newMapField(
              ThumbDownCountsDefaults.thumbDownCountsDefault);
        }
        // Copy-on-write for a map frozen by buildPartial0.
        if (!thumbDownCounts_.isMutable()) {
          thumbDownCounts_ = thumbDownCounts_.copy();
        }
        // Sets bit 0x80 and notifies listeners on each write path.
        bitField0_ |= 0x00000080;
        onChanged();
        return thumbDownCounts_;
      }
      public int getThumbDownCountsCount() {
        return internalGetThumbDownCounts().getMap().size();
      }
      /**
       * <code>map&lt;string, int32&gt; thumbDownCounts = 8;</code>
       */

      @Override
      public boolean containsThumbDownCounts(
          String key) {
        if (key == null) { throw new NullPointerException("map key"); }
        return internalGetThumbDownCounts().getMap().containsKey(key);
      }
      /**
       * Use {@link #getThumbDownCountsMap()} instead.
       */
      @Override
      @Deprecated
      public Map<String, Integer> getThumbDownCounts() {
        return getThumbDownCountsMap();
      }
      /**
       * <code>map&lt;string, int32&gt; thumbDownCounts = 8;</code>
       */
      @Override

      public Map<String, Integer> getThumbDownCountsMap() {
        return internalGetThumbDownCounts().getMap();
      }
      /**
       * <code>map&lt;string, int32&gt; thumbDownCounts = 8;</code>
       */
      @Override
      public int getThumbDownCountsOrDefault(
          String key,
          int defaultValue) {
        if (key == null) { throw new NullPointerException("map key"); }
        Map<String, Integer> map =
            internalGetThumbDownCounts().getMap();
        // Default returned only for absent keys.
        return map.containsKey(key) ? map.get(key) : defaultValue;
      }
      /**
       * <code>map&lt;string, int32&gt; thumbDownCounts = 8;</code>
       */
      @Override
      public int getThumbDownCountsOrThrow(
          String key) {
        if (key == null) { throw new NullPointerException("map key"); }
        Map<String, Integer> map =
            internalGetThumbDownCounts().getMap();
        if (!map.containsKey(key)) {
          // Absent key throws IllegalArgumentException.
          throw new IllegalArgumentException();
        }
        return map.get(key);
      }
      public ChangeChannelBuilder clearThumbDownCounts() {
        // Leaves an empty writable map in place of any previous entries.
        bitField0_ = (bitField0_ & ~0x00000080);
        internalGetMutableThumbDownCounts().getMutableMap()
            .clear();
        return this;
      }
      /**
       * <code>map&lt;string, int32&gt; thumbDownCounts = 8;</code>
       */
      public ChangeChannelBuilder removeThumbDownCounts(
          String key) {
        if (key == null) { throw new NullPointerException("map key"); }
        internalGetMutableThumbDownCounts().getMutableMap()
            .remove(key);
        return this;
      }
      /**
       * Use alternate mutation accessors instead.
       */
      @Deprecated
      public Map<String, Integer>
          getMutableThumbDownCounts() {
        bitField0_ |= 0x00000080;
        return internalGetMutableThumbDownCounts().getMutableMap();
      }
      /**
       * <code>map&lt;string, int32&gt; thumbDownCounts = 8;</code>
       */
      public ChangeChannelBuilder putThumbDownCounts(
          String key,
          int value) {
        if (key == null) { throw new NullPointerException("map key"); }
        // Put replaces any earlier value for the same key.
        internalGetMutableThumbDownCounts().getMutableMap()
            .put(key, value);
        bitField0_ |= 0x00000080;
        return this;
      }
      /**
       * <code>map&lt;string, int32&gt; thumbDownCounts = 8;</code>
       */
      public ChangeChannelBuilder putAllThumbDownCounts(
          Map<String, Integer> values) {
        internalGetMutableThumbDownCounts().getMutableMap()
            .putAll(values);
        bitField0_ |= 0x00000080;
        return this;
      }

      /**
       * Builder-side string-to-string map for field 9.
       */
      private MapField<
          String, String> breakRoomPostIds_;
      private MapField<String, String>
          internalGetBreakRoomPostIds() {
        if (breakRoomPostIds_ == null) {
          return MapField.emptyMapField(
              BreakRoomPostIdsDefaults.breakRoomPostIdsDefault);
        }
        return breakRoomPostIds_;
      }
      private MapField<String, String>
          internalGetMutableBreakRoomPostIds() {
        if (breakRoomPostIds_ == null) {
          breakRoomPostIds_ = MapField.newMapField(
              BreakRoomPostIdsDefaults.breakRoomPostIdsDefault);
        }
        // Copies a frozen map before changing it.
        if (!breakRoomPostIds_.isMutable()) {
          breakRoomPostIds_ = breakRoomPostIds_.copy();
        }
        // Sets bit 0x100 and notifies listeners.
        bitField0_ |= 0x00000100;
        onChanged();
        return breakRoomPostIds_;
      }
      public int getBreakRoomPostIdsCount() {
        return internalGetBreakRoomPostIds().getMap().size();
      }
      /**
       * <code>map&lt;string, string&gt; breakRoomPostIds = 9;</code>
       */

      @Override
      public boolean containsBreakRoomPostIds(
          String key) {
        if (key == null) { throw new NullPointerException("map key"); }
        return internalGetBreakRoomPostIds().getMap().containsKey(key);
      }
      /**
       * Use {@link #getBreakRoomPostIdsMap()} instead.
       */
      @Override
      @Deprecated
      public Map<String, String> getBreakRoomPostIds() {
        return getBreakRoomPostIdsMap();
      }
      /**
       * <code>map&lt;string, string&gt; breakRoomPostIds = 9;</code>
       */
      @Override

      public Map<String, String> getBreakRoomPostIdsMap() {
        return internalGetBreakRoomPostIds().getMap();
      }
      /**
       * <code>map&lt;string, string&gt; breakRoomPostIds = 9;</code>
       */
      @Override
      public String getBreakRoomPostIdsOrDefault(
          String key,
          String defaultValue) {
        if (key == null) { throw new NullPointerException("map key"); }
        Map<String, String> map =
            internalGetBreakRoomPostIds().getMap();
        // Absent key returns the caller's default as given, including null.
        return map.containsKey(key) ? map.get(key) : defaultValue;
      }
      /**
       * <code>map&lt;string, string&gt; breakRoomPostIds = 9;</code>
       */
      @Override
      public String getBreakRoomPostIdsOrThrow(
          String key) {
        if (key == null) { throw new NullPointerException("map key"); }
        Map<String, String> map =
            internalGetBreakRoomPostIds().getMap();
        if (!map.containsKey(key)) {
          throw new IllegalArgumentException();
        }
        return map.get(key);
      }
      public ChangeChannelBuilder clearBreakRoomPostIds() {
        // Clears all entries on a writable map.
        bitField0_ = (bitField0_ & ~0x00000100);
        internalGetMutableBreakRoomPostIds().getMutableMap()
            .clear();
        return this;
      }
      /**
       * <code>map&lt;string, string&gt; breakRoomPostIds = 9;</code>
       */
      public ChangeChannelBuilder removeBreakRoomPostIds(
          String key) {
        if (key == null) { throw new NullPointerException("map key"); }
        internalGetMutableBreakRoomPostIds().getMutableMap()
            .remove(key);
        return this;
      }
      /**
       * Use alternate mutation accessors instead.
       */
      @Deprecated
      public Map<String, String>
          getMutableBreakRoomPostIds() {
        bitField0_ |= 0x00000100;
        return internalGetMutableBreakRoomPostIds().getMutableMap();
      }
      /**
       * <code>map&lt;string, string&gt; breakRoomPostIds = 9;</code>
       */
      public ChangeChannelBuilder putBreakRoomPostIds(
          String key,
          String value) {
        // Both key and value are checked because the value type here is a string; a null value
        // throws with the "map value" message.
        if (key == null) { throw new NullPointerException("map key"); }
        if (value == null) { throw new NullPointerException("map value"); }
        internalGetMutableBreakRoomPostIds().getMutableMap()
            .put(key, value);
        bitField0_ |= 0x00000100;
        return this;
      }
      /**
       * <code>map&lt;string, string&gt; breakRoomPostIds = 9;</code>
       */
      public ChangeChannelBuilder putAllBreakRoomPostIds(
          Map<String, String> values) {
        // Bulk put copies entries as given.
        internalGetMutableBreakRoomPostIds().getMutableMap()
            .putAll(values);
        bitField0_ |= 0x00000100;
        return this;
      }

      /**
       * Builder-side string-to-bool map for field 10.
       */
      private MapField<
          String, Boolean> commentFeed_;
      private MapField<String, Boolean>
          internalGetCommentFeed() {
        if (commentFeed_ == null) {
          return MapField.emptyMapField(
              CommentFeedDefaults.commentFeedDefault);
        }
        return commentFeed_;
      }
      private MapField<String, Boolean>
          internalGetMutableCommentFeed() {
        if (commentFeed_ == null) {
          commentFeed_ = MapField.newMapField(
              CommentFeedDefaults.commentFeedDefault);
        }
        // Copies a frozen map before changing it.
        if (!commentFeed_.isMutable()) {
          commentFeed_ = commentFeed_.copy();
        }
        // Sets bit 0x200 and notifies listeners.
        bitField0_ |= 0x00000200;
        onChanged();
        return commentFeed_;
      }
      public int getCommentFeedCount() {
        return internalGetCommentFeed().getMap().size();
      }
      /**
       * <code>map&lt;string, bool&gt; commentFeed = 10;</code>
       */

      @Override
      public boolean containsCommentFeed(
          String key) {
        if (key == null) { throw new NullPointerException("map key"); }
        return internalGetCommentFeed().getMap().containsKey(key);
      }
      /**
       * Use {@link #getCommentFeedMap()} instead.
       */
      @Override
      @Deprecated
      public Map<String, Boolean> getCommentFeed() {
        return getCommentFeedMap();
      }
      /**
       * <code>map&lt;string, bool&gt; commentFeed = 10;</code>
       */
      @Override

      public Map<String, Boolean> getCommentFeedMap() {
        return internalGetCommentFeed().getMap();
      }
      /**
       * <code>map&lt;string, bool&gt; commentFeed = 10;</code>
       */
      @Override
      public boolean getCommentFeedOrDefault(
          String key,
          boolean defaultValue) {
        if (key == null) { throw new NullPointerException("map key"); }
        Map<String, Boolean> map =
            internalGetCommentFeed().getMap();
        // Absent key returns the supplied default.
        return map.containsKey(key) ? map.get(key) : defaultValue;
      }
      /**
       * <code>map&lt;string, bool&gt; commentFeed = 10;</code>
       */
      @Override
      public boolean getCommentFeedOrThrow(
          String key) {
        if (key == null) { throw new NullPointerException("map key"); }
        Map<String, Boolean> map =
            internalGetCommentFeed().getMap();
        if (!map.containsKey(key)) {
          // Absent key throws IllegalArgumentException.
          throw new IllegalArgumentException();
        }
        return map.get(key);
      }
      public ChangeChannelBuilder clearCommentFeed() {
        // Empties the map through the copy-on-write path.
        bitField0_ = (bitField0_ & ~0x00000200);
        internalGetMutableCommentFeed().getMutableMap()
            .clear();
        return this;
      }
      /**
       * <code>map&lt;string, bool&gt; commentFeed = 10;</code>
       */
      public ChangeChannelBuilder removeCommentFeed(
          String key) {
        if (key == null) { throw new NullPointerException("map key"); }
        internalGetMutableCommentFeed().getMutableMap()
            .remove(key);
        return this;
      }
      /**
       * Use alternate mutation accessors instead.
       */
      @Deprecated
      public Map<String, Boolean>
          getMutableCommentFeed() {
        bitField0_ |= 0x00000200;
        return internalGetMutableCommentFeed().getMutableMap();
      }
      /**
       * <code>map&lt;string, bool&gt; commentFeed = 10;</code>
       */
      public ChangeChannelBuilder putCommentFeed(
          String key,
          boolean value) {
        // Null keys rejected; a later put for the same key overwrites.
        if (key == null) { throw new NullPointerException("map key"); }
        internalGetMutableCommentFeed().getMutableMap()
            .put(key, value);
        bitField0_ |= 0x00000200;
        return this;
      }
      /**
       * <code>map&lt;string, bool&gt; commentFeed = 10;</code>
       */
      public ChangeChannelBuilder putAllCommentFeed(
          Map<String, Boolean> values) {
        internalGetMutableCommentFeed().getMutableMap()
            .putAll(values);
        bitField0_ |= 0x00000200;
        return this;
      }

      /**
       * Dual-form storage for field 11.
       */
      private Object actionSrc_ = "";
      /**
       * <code>string actionSrc = 11;</code>
       * @return The actionSrc.
       */
      public String getActionSrc() {
        Object ref = actionSrc_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          actionSrc_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string actionSrc = 11;</code>
       * @return The bytes for actionSrc.
       */
      public ByteString
          getActionSrcBytes() {
        Object ref = actionSrc_;
        if (ref instanceof String) {
          ByteString b = ByteString.copyFromUtf8(
              (String) ref);
          actionSrc_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string actionSrc = 11;</code>
       * @param value The actionSrc to set.
       * @return This builder for chaining.
       */
      public ChangeChannelBuilder setActionSrc(
          String value) {
        // Null is ignored; otherwise stored with bit 0x400 set.
        if (value == null) { return this; }
        actionSrc_ = value;
        bitField0_ |= 0x00000400;
        onChanged();
        return this;
      }
      /**
       * <code>string actionSrc = 11;</code>
       * @return This builder for chaining.
       */
      public ChangeChannelBuilder clearActionSrc() {
        // Resets to empty and clears bit 0x400.
        actionSrc_ = getDefaultInstance().getActionSrc();
        bitField0_ = (bitField0_ & ~0x00000400);
        onChanged();
        return this;
      }
      /**
       * <code>string actionSrc = 11;</code>
       * @param value The bytes for actionSrc to set.
       * @return This builder for chaining.
       */
      public ChangeChannelBuilder setActionSrcBytes(
          ByteString value) {
        if (value == null) { return this; }
        // Validates UTF-8 before storing the bytes.
        AbstractMessageLite.checkByteStringIsUtf8(value);
        actionSrc_ = value;
        bitField0_ |= 0x00000400;
        onChanged();
        return this;
      }
    }

    private static final ChangeChannel DEFAULT_INSTANCE;
    static {
      // Built once during class initialization with every field at its default; newBuilder and
      // toBuilder compare against this exact object.
      DEFAULT_INSTANCE = new ChangeChannel();
    }

    public static ChangeChannel getDefaultInstance() {
      // Returns the shared default instance, which is never rebuilt.
      return DEFAULT_INSTANCE;
    }

    private static final Parser<ChangeChannel>
        PARSER = new AbstractParser<ChangeChannel>() {
      @Override
      public ChangeChannel parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        ChangeChannelBuilder builder = newBuilder();
        try {
          builder.mergeFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // Attaches whatever was read before the failure, so callers can inspect a partially
          // parsed message through the exception.
          throw e.setUnfinishedMessage(builder.buildPartial());
        } catch (UninitializedMessageException e) {
          // An initialization failure is turned into InvalidProtocolBufferException so all parse
          // errors share one exception type.
          throw e.asInvalidProtocolBufferException().setUnfinishedMessage(
              builder.buildPartial());
        } catch (IOException e) {
          // Plain stream errors are wrapped the same way, again carrying the partial message.
          throw new InvalidProtocolBufferException(e)
              .setUnfinishedMessage(builder.buildPartial());
        }
        return builder.buildPartial();
      }
    };

    public static Parser<ChangeChannel> parser() {
      // Exposes the shared parser; nested readers such as ChangeChannel's tag loop use this same
      // kind of parser for their elements.
      return PARSER;
    }

    @Override
    public Parser<ChangeChannel> getParserForType() {
      return PARSER;
    }

    @Override
    public ChangeChannel getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * The read-only API that both the message and its builder implement, so code can read fields
   * from either without building first.
   */
  public interface ChangeChannelOrBuilder extends MessageOrBuilder {
    boolean containsBreakRoomPostIds(String key);

    boolean containsCommentCounts(String key);

    boolean containsCommentFeed(String key);

    boolean containsThumbDownCounts(String key);

    boolean containsThumbUpCounts(String key);

    String getActionSrc();

    ByteString getActionSrcBytes();

    @Deprecated
    Map<String, String> getBreakRoomPostIds();

    int getBreakRoomPostIdsCount();

    Map<String, String> getBreakRoomPostIdsMap();

    String getBreakRoomPostIdsOrDefault(String key, String defaultValue);

    String getBreakRoomPostIdsOrThrow(String key);

    CheckedView getCheckedView(int index);

    int getCheckedViewCount();

    List<CheckedView> getCheckedViewList();

    CheckedViewOrBuilder getCheckedViewOrBuilder(int index);

    List<? extends CheckedViewOrBuilder> getCheckedViewOrBuilderList();

    @Deprecated
    Map<String, Integer> getCommentCounts();

    int getCommentCountsCount();

    Map<String, Integer> getCommentCountsMap();

    int getCommentCountsOrDefault(String key, int defaultValue);

    int getCommentCountsOrThrow(String key);

    @Deprecated
    Map<String, Boolean> getCommentFeed();

    int getCommentFeedCount();

    Map<String, Boolean> getCommentFeedMap();

    boolean getCommentFeedOrDefault(String key, boolean defaultValue);

    boolean getCommentFeedOrThrow(String key);

    String getReason();

    ByteString getReasonBytes();

    ShowTime getShowTime(int index);

    int getShowTimeCount();

    List<ShowTime> getShowTimeList();

    ShowTimeOrBuilder getShowTimeOrBuilder(int index);

    List<? extends ShowTimeOrBuilder> getShowTimeOrBuilderList();

    String getSrcChannelName();

    ByteString getSrcChannelNameBytes();

    String getSrcChannelid();

    ByteString getSrcChannelidBytes();

    @Deprecated
    Map<String, Integer> getThumbDownCounts();

    int getThumbDownCountsCount();

    Map<String, Integer> getThumbDownCountsMap();

    int getThumbDownCountsOrDefault(String key, int defaultValue);

    int getThumbDownCountsOrThrow(String key);

    @Deprecated
    Map<String, Integer> getThumbUpCounts();

    int getThumbUpCountsCount();

    Map<String, Integer> getThumbUpCountsMap();

    int getThumbUpCountsOrDefault(String key, int defaultValue);

    int getThumbUpCountsOrThrow(String key);
  }

  /**
   * Protobuf type {@code clientlog.news.CheckedView}
   */
  public static final class CheckedView extends
      GeneratedMessage implements
      CheckedViewOrBuilder {
  /**
   * Fixed serial id, as in the other message types.
   */
  private static final long serialVersionUID = 0L;
    static {
      // Checks the runtime version again when CheckedView is loaded on its own.
      RuntimeVersion.validateProtobufGencodeVersion(
        RuntimeVersion.RuntimeDomain.PUBLIC,
        /* major= */ 4,
        /* minor= */ 28,
        /* patch= */ 2,
        /* suffix= */ "",
        CheckedView.class.getName());
    }
    // Use CheckedView.newBuilder() to construct.
    private CheckedView(GeneratedMessage.Builder<?> builder) {
      // Keeps the builder's unknown fields; buildPartial0 copies the declared fields in
      // afterwards.
      super(builder);
    }
    /**
     * Used to build DEFAULT_INSTANCE: both strings empty and an immutable empty string list.
     */
    private CheckedView() {
      meta_ = "";
      docIds_ =
          LazyStringArrayList.emptyList();
      srcDocid_ = "";
    }

    public static final Descriptors.Descriptor
        getDescriptor() {
      // Descriptor set by the outer class's static block.
      return Impression.checkedViewDescriptor;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      return Impression.checkedViewAccessorTable
          .ensureFieldAccessorsInitialized(
              CheckedView.class, CheckedViewBuilder.class);
    }

    public static final int META_FIELD_NUMBER = 1;
    @SuppressWarnings("serial")
    private volatile Object meta_ = "";
    /**
     * <code>string meta = 1;</code>
     * @return The meta.
     */
    @Override
    public String getMeta() {
      // Returns the cached String or decodes the parsed bytes once.
      Object ref = meta_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        meta_ = s;
        return s;
      }
    }
    /**
     * <code>string meta = 1;</code>
     * @return The bytes for meta.
     */
    @Override
    public ByteString
        getMetaBytes() {
      // Encodes once and keeps the UTF-8 bytes for serialization.
      Object ref = meta_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String) ref);
        meta_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int DOCIDS_FIELD_NUMBER = 2;
    @SuppressWarnings("serial")
    private LazyStringArrayList docIds_ =
        LazyStringArrayList.emptyList();
    /**
     * <code>repeated string docIds = 2;</code>
     * @return A list containing the docIds.
     */
    @Override
    public ProtocolStringList
        getDocIdsList() {
      // Returns the list itself; the builder makes it immutable before handing it over.
      return docIds_;
    }
    /**
     * <code>repeated string docIds = 2;</code>
     * @return The count of docIds.
     */
    public int getDocIdsCount() {
      return docIds_.size();
    }
    /**
     * <code>repeated string docIds = 2;</code>
     * @param index The index of the element to return.
     * @return The docIds at the given index.
     */
    public String getDocIds(int index) {
      // Returns the element as a String; a bad index throws IndexOutOfBoundsException.
      return docIds_.get(index);
    }
    /**
     * <code>repeated string docIds = 2;</code>
     * @param index The index of the value to return.
     * @return The bytes of the docIds at the given index.
     */
    public ByteString
        getDocIdsBytes(int index) {
      // Returns the element as UTF-8 bytes.
      return docIds_.getByteString(index);
    }

    public static final int SRCDOCID_FIELD_NUMBER = 3;
    @SuppressWarnings("serial")
    private volatile Object srcDocid_ = "";
    /**
     * <code>string srcDocid = 3;</code>
     * @return The srcDocid.
     */
    @Override
    public String getSrcDocid() {
      // Decodes parsed bytes once and caches the String.
      Object ref = srcDocid_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        srcDocid_ = s;
        return s;
      }
    }
    /**
     * <code>string srcDocid = 3;</code>
     * @return The bytes for srcDocid.
     */
    @Override
    public ByteString
        getSrcDocidBytes() {
      // Encodes once and caches the bytes.
      Object ref = srcDocid_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String) ref);
        srcDocid_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * Same memoized check as ChangeChannel: -1 unknown, 1 true, 0 false.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // No field is checked, so the cache is set to 1 on the first call.
      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Writes fields 1 to 3 in order, skipping empty strings.
      if (!GeneratedMessage.isStringEmpty(meta_)) {
        GeneratedMessage.writeString(output, 1, meta_);
      }
      for (int i = 0; i < docIds_.size(); i++) {
        // getRaw hands over each element in whatever form it is stored, so writing does not force
        // a conversion.
        GeneratedMessage.writeString(output, 2, docIds_.getRaw(i));
      }
      if (!GeneratedMessage.isStringEmpty(srcDocid_)) {
        GeneratedMessage.writeString(output, 3, srcDocid_);
      }
      // Unknown fields go last so they survive a round trip.
      getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      // Returns the cached size when already computed (-1 means not yet).
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (!GeneratedMessage.isStringEmpty(meta_)) {
        size += GeneratedMessage.computeStringSize(1, meta_);
      }
      {
        int dataSize = 0;
        for (int i = 0; i < docIds_.size(); i++) {
          // Sums each element's length prefix plus its UTF-8 bytes, without tags.
          dataSize += computeStringSizeNoTag(docIds_.getRaw(i));
        }
        size += dataSize;
        // Adds one tag byte per element, since tag 18 for field 2 fits in one byte. For ["ab",
        // "c"]: (1+2)+(1+1) = 5 data bytes plus 2 tag bytes gives 7.
        size += 1 * getDocIdsList().size();
      }
      if (!GeneratedMessage.isStringEmpty(srcDocid_)) {
        size += GeneratedMessage.computeStringSize(3, srcDocid_);
      }
      size += getUnknownFields().getSerializedSize();
      // Caches the total; it must stay in step with writeTo.
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      // Other types go to the base class comparison.
      if (!(obj instanceof CheckedView)) {
        return super.equals(obj);
      }
      CheckedView other = (CheckedView) obj;

      // Compares text through the getters, independent of String or byte storage.
      if (!getMeta()
          .equals(other.getMeta())) return false;
      // Element-by-element list equality, order included.
      if (!getDocIdsList()
          .equals(other.getDocIdsList())) return false;
      if (!getSrcDocid()
          .equals(other.getSrcDocid())) return false;
      // Unknown fields must match too.
      if (!getUnknownFields().equals(other.getUnknownFields())) return false;
      return true;
    }

    @Override
    public int hashCode() {
      // Zero means not yet computed.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      // Field number then value hash, using the same 37 and 53 factors as ChangeChannel.
      hash = (37 * hash) + META_FIELD_NUMBER;
      hash = (53 * hash) + getMeta().hashCode();
      // The list is mixed in only when non-empty, consistent with equals.
      if (getDocIdsCount() > 0) {
        hash = (37 * hash) + DOCIDS_FIELD_NUMBER;
        hash = (53 * hash) + getDocIdsList().hashCode();
      }
      hash = (37 * hash) + SRCDOCID_FIELD_NUMBER;
      hash = (53 * hash) + getSrcDocid().hashCode();
      hash = (29 * hash) + getUnknownFields().hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static CheckedView parseFrom(
        java.nio.ByteBuffer data)
        throws InvalidProtocolBufferException {
      // Parses and checks initialization, throwing InvalidProtocolBufferException on bad input.
      return PARSER.parseFrom(data);
    }
    public static CheckedView parseFrom(
        java.nio.ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static CheckedView parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static CheckedView parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static CheckedView parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static CheckedView parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static CheckedView parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      // Stream failures surface as IOException.
      return GeneratedMessage
          .parseWithIOException(PARSER, input);
    }
    public static CheckedView parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return GeneratedMessage
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static CheckedView parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      // Reads a varint length prefix first, then exactly one message.
      return GeneratedMessage
          .parseDelimitedWithIOException(PARSER, input);
    }

    public static CheckedView parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return GeneratedMessage
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static CheckedView parseFrom(
        CodedInputStream input)
        throws java.io.IOException {
      return GeneratedMessage
          .parseWithIOException(PARSER, input);
    }
    public static CheckedView parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return GeneratedMessage
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public CheckedViewBuilder newBuilderForType() { return newBuilder(); }
    public static CheckedViewBuilder newBuilder() {
      // An empty builder, with no merge needed.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static CheckedViewBuilder newBuilder(CheckedView prototype) {
      // Copies the prototype's non-empty fields into a fresh builder.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public CheckedViewBuilder toBuilder() {
      // The default instance skips the merge since it holds nothing.
      return this == DEFAULT_INSTANCE
          ? new CheckedViewBuilder() : new CheckedViewBuilder().mergeFrom(this);
    }

    @Override
    public CheckedViewBuilder newBuilderForType(
        AbstractMessage.BuilderParent parent) {
      // The parent is notified when this builder changes, so a CheckedView edited through a
      // ChangeChannel builder updates its parent.
      CheckedViewBuilder builder = new CheckedViewBuilder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code clientlog.news.CheckedView}
     */
    public static final class CheckedViewBuilder extends
        GeneratedMessage.Builder<CheckedViewBuilder> implements
        CheckedViewOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return Impression.checkedViewDescriptor;
      }

      @Override
      public FieldAccessorTable
          internalGetFieldAccessorTable() {
        // Binds the shared accessor table to the message and builder classes.
        return Impression.checkedViewAccessorTable
            .ensureFieldAccessorsInitialized(
                CheckedView.class, CheckedViewBuilder.class);
      }

      // Construct using Impression.CheckedView.newBuilder()
      private CheckedViewBuilder() {

      }

      private CheckedViewBuilder(
          AbstractMessage.BuilderParent parent) {
        super(parent);

      }
      @Override
      public CheckedViewBuilder clear() {
        // Resets unknown fields first, then every bit and field.
        super.clear();
        bitField0_ = 0;
        meta_ = "";
        // Goes back to the shared immutable empty list; the next add copies it.
        docIds_ =  LazyStringArrayList.emptyList();
        srcDocid_ = "";
        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return Impression.checkedViewDescriptor;
      }

      @Override
      public CheckedView getDefaultInstanceForType() {
        return CheckedView.getDefaultInstance();
      }

      @Override
      public CheckedView build() {
        // Builds, then checks initialization, which always succeeds here.
        CheckedView result = buildPartial();
        if (!result.isInitialized()) {
          throw AbstractMessage.Builder.newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public CheckedView buildPartial() {
        // Fields not copied below keep their declared defaults: empty strings and the immutable
        // empty list.
        CheckedView result = new CheckedView(this);
        // Skips the copy step entirely when nothing was set.
        if (bitField0_ != 0) { buildPartial0(result); }
        onBuilt();
        return result;
      }

      private void buildPartial0(CheckedView result) {
        // One snapshot of the bits for all checks below.
        int from_bitField0_ = bitField0_;
        if (((from_bitField0_ & 0x00000001) != 0)) {
          result.meta_ = meta_;
        }
        if (((from_bitField0_ & 0x00000002) != 0)) {
          // Freezes the builder's list before sharing it with the message; the builder's next edit
          // sees it is not modifiable and copies, so the message never changes.
          docIds_.makeImmutable();
          result.docIds_ = docIds_;
        }
        if (((from_bitField0_ & 0x00000004) != 0)) {
          result.srcDocid_ = srcDocid_;
        }
      }

      @Override
      public CheckedViewBuilder mergeFrom(Message other) {
        // Typed merge for CheckedView; any other Message is merged through descriptors.
        if (other instanceof CheckedView) {
          return mergeFrom((CheckedView)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public CheckedViewBuilder mergeFrom(CheckedView other) {
        // Merging the default instance changes nothing.
        if (other == CheckedView.getDefaultInstance()) return this;
        // Overwrites meta only when the incoming value is non-empty; an empty incoming value
        // leaves this builder's value alone.
        if (!other.getMeta().isEmpty()) {
          meta_ = other.meta_;
          bitField0_ |= 0x00000001;
          onChanged();
        }
        if (!other.docIds_.isEmpty()) {
          // With an empty list here, the incoming list is adopted without copying and bit 0x2
          // marks docIds present; a later edit copies it because it is checked with isModifiable.
          if (docIds_.isEmpty()) {
            docIds_ = other.docIds_;
            bitField0_ |= 0x00000002;
          } else {
            // Otherwise incoming elements are appended after the current ones.
            ensureDocIdsIsMutable();
            docIds_.addAll(other.docIds_);
          }
          onChanged();
        }
        // Same non-empty overwrite rule for srcDocid.
        if (!other.getSrcDocid().isEmpty()) {
          srcDocid_ = other.srcDocid_;
          bitField0_ |= 0x00000004;
          onChanged();
        }
        // Carries the other message's unknown fields along.
        this.mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        // Nothing to check, so the builder is always initialized.
        return true;
      }

      @Override
      public CheckedViewBuilder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // A null registry is rejected before reading.
        if (extensionRegistry == null) {
          throw new NullPointerException();
        }
        try {
          boolean done = false;
          while (!done) {
            // Field n arrives as tag 8n+2 here: 10 is meta, 18 a docIds element, 26 srcDocid.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 10: {
                // Invalid UTF-8 stops the parse; a repeated occurrence overwrites.
                meta_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00000001;
                break;
              } // case 10
              case 18: {
                // Each tag 18 record adds one element, so elements keep their wire order.
                String s = input.readStringRequireUtf8();
                ensureDocIdsIsMutable();
                docIds_.add(s);
                break;
              } // case 18
              case 26: {
                srcDocid_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00000004;
                break;
              } // case 26
              default: {
                // Unknown tags are stored for round trips; false marks an end-group tag.
                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                  done = true; // was an endgroup tag
                }
                break;
              } // default:
            } // switch (tag)
          } // while (!done)
        } catch (InvalidProtocolBufferException e) {
          // Unwraps an IOException from the stream if the protobuf exception carries one.
          throw e.unwrapIOException();
        } finally {
          // Notifies listeners even when the parse fails partway.
          onChanged();
        } // finally
        return this;
      }
      /**
       * Bits: 0x1 meta present, 0x2 docIds present, 0x4 srcDocid present.
       */
      private int bitField0_;

      /**
       * Holds a String or ByteString, converted on demand by the getters.
       */
      private Object meta_ = "";
      /**
       * <code>string meta = 1;</code>
       * @return The meta.
       */
      public String getMeta() {
        Object ref = meta_;
        // Decodes stored bytes once and caches the String.
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          meta_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string meta = 1;</code>
       * @return The bytes for meta.
       */
      public ByteString
          getMetaBytes() {
        Object ref = meta_;
        // Encodes a stored String once and caches the bytes.
        if (ref instanceof String) {
          ByteString b = ByteString.copyFromUtf8(
              (String) ref);
          meta_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string meta = 1;</code>
       * @param value The meta to set.
       * @return This builder for chaining.
       */
      public CheckedViewBuilder setMeta(
          String value) {
        // A null argument is ignored; otherwise stored with bit 0x1 set.
        if (value == null) { return this; }
        meta_ = value;
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
      }
      /**
       * <code>string meta = 1;</code>
       * @return This builder for chaining.
       */
      public CheckedViewBuilder clearMeta() {
        // Restores empty and clears bit 0x1.
        meta_ = getDefaultInstance().getMeta();
        bitField0_ = (bitField0_ & ~0x00000001);
        onChanged();
        return this;
      }
      /**
       * <code>string meta = 1;</code>
       * @param value The bytes for meta to set.
       * @return This builder for chaining.
       */
      public CheckedViewBuilder setMetaBytes(
          ByteString value) {
        if (value == null) { return this; }
        // Rejects invalid UTF-8 with IllegalArgumentException before storing.
        AbstractMessageLite.checkByteStringIsUtf8(value);
        meta_ = value;
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
      }

      /**
       * Starts as the shared immutable empty list.
       */
      private LazyStringArrayList docIds_ =
          LazyStringArrayList.emptyList();
      private void ensureDocIdsIsMutable() {
        // Copies only when the current list cannot be modified, such as the shared empty list, a
        // list adopted from another message or one frozen by a build; it always sets bit 0x2.
        if (!docIds_.isModifiable()) {
          docIds_ = new LazyStringArrayList(docIds_);
        }
        bitField0_ |= 0x00000002;
      }
      /**
       * <code>repeated string docIds = 2;</code>
       * @return A list containing the docIds.
       */
      public ProtocolStringList
          getDocIdsList() {
        // Freezes the list before returning it, so later builder edits go to a fresh copy and the
        // returned list stays as it was.
        docIds_.makeImmutable();
        return docIds_;
      }
      /**
       * <code>repeated string docIds = 2;</code>
       * @return The count of docIds.
       */
      public int getDocIdsCount() {
        // Size of the current list, with no copy made.
        return docIds_.size();
      }
      /**
       * <code>repeated string docIds = 2;</code>
       * @param index The index of the element to return.
       * @return The docIds at the given index.
       */
      public String getDocIds(int index) {
        // Bad indexes throw from the list.
        return docIds_.get(index);
      }
      /**
       * <code>repeated string docIds = 2;</code>
       * @param index The index of the value to return.
       * @return The bytes of the docIds at the given index.
       */
      public ByteString
          getDocIdsBytes(int index) {
        return docIds_.getByteString(index);
      }
      /**
       * <code>repeated string docIds = 2;</code>
       * @param index The index to set the value at.
       * @param value The docIds to set.
       * @return This builder for chaining.
       */
      public CheckedViewBuilder setDocIds(
          int index, String value) {
        // Null is ignored; otherwise the list is made writable and the index replaced, which
        // throws if out of range.
        if (value == null) { return this; }
        ensureDocIdsIsMutable();
        docIds_.set(index, value);
        bitField0_ |= 0x00000002;
        onChanged();
        return this;
      }
      /**
       * <code>repeated string docIds = 2;</code>
       * @param value The docIds to add.
       * @return This builder for chaining.
       */
      public CheckedViewBuilder addDocIds(
          String value) {
        // Null is ignored; the value is appended to a writable copy.
        if (value == null) { return this; }
        ensureDocIdsIsMutable();
        docIds_.add(value);
        bitField0_ |= 0x00000002;
        onChanged();
        return this;
      }
      /**
       * <code>repeated string docIds = 2;</code>
       * @param values The docIds to add.
       * @return This builder for chaining.
       */
      public CheckedViewBuilder addAllDocIds(
          Iterable<String> values) {
        ensureDocIdsIsMutable();
        // Bulk add into the writable list; the library helper rejects null elements.
        AbstractMessageLite.Builder.addAll(
            values, docIds_);
        bitField0_ |= 0x00000002;
        onChanged();
        return this;
      }
      /**
       * <code>repeated string docIds = 2;</code>
       * @return This builder for chaining.
       */
      public CheckedViewBuilder clearDocIds() {
        // Swaps in the shared empty list and clears bit 0x2 without touching the old list.
        docIds_ =
          LazyStringArrayList.emptyList();
        bitField0_ = (bitField0_ & ~0x00000002);
        onChanged();
        return this;
      }
      /**
       * <code>repeated string docIds = 2;</code>
       * @param value The bytes of the docIds to add.
       * @return This builder for chaining.
       */
      public CheckedViewBuilder addDocIdsBytes(
          ByteString value) {
        if (value == null) { return this; }
        // Validates UTF-8 first, then stores the bytes as one element without decoding them.
        AbstractMessageLite.checkByteStringIsUtf8(value);
        ensureDocIdsIsMutable();
        docIds_.add(value);
        bitField0_ |= 0x00000002;
        onChanged();
        return this;
      }

      /**
       * Dual-form storage for field 3.
       */
      private Object srcDocid_ = "";
      /**
       * <code>string srcDocid = 3;</code>
       * @return The srcDocid.
       */
      public String getSrcDocid() {
        Object ref = srcDocid_;
        // Decodes and caches on first read.
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          srcDocid_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string srcDocid = 3;</code>
       * @return The bytes for srcDocid.
       */
      public ByteString
          getSrcDocidBytes() {
        Object ref = srcDocid_;
        // Encodes and caches on first byte request.
        if (ref instanceof String) {
          ByteString b = ByteString.copyFromUtf8(
              (String) ref);
          srcDocid_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string srcDocid = 3;</code>
       * @param value The srcDocid to set.
       * @return This builder for chaining.
       */
      public CheckedViewBuilder setSrcDocid(
          String value) {
        // A null argument is ignored; otherwise stored with bit 0x4 set.
        if (value == null) { return this; }
        srcDocid_ = value;
        bitField0_ |= 0x00000004;
        onChanged();
        return this;
      }
      /**
       * <code>string srcDocid = 3;</code>
       * @return This builder for chaining.
       */
      public CheckedViewBuilder clearSrcDocid() {
        // Restores empty and clears bit 0x4.
        srcDocid_ = getDefaultInstance().getSrcDocid();
        bitField0_ = (bitField0_ & ~0x00000004);
        onChanged();
        return this;
      }
      /**
       * <code>string srcDocid = 3;</code>
       * @param value The bytes for srcDocid to set.
       * @return This builder for chaining.
       */
      public CheckedViewBuilder setSrcDocidBytes(
          ByteString value) {
        if (value == null) { return this; }
        // Validates UTF-8 before storing.
        AbstractMessageLite.checkByteStringIsUtf8(value);
        srcDocid_ = value;
        bitField0_ |= 0x00000004;
        onChanged();
        return this;
      }
    }

    private static final CheckedView DEFAULT_INSTANCE;
    static {
      // Default instance with empty strings and an empty list, created once when the class
      // initializes.
      DEFAULT_INSTANCE = new CheckedView();
    }

    public static CheckedView getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static final Parser<CheckedView>
        PARSER = new AbstractParser<CheckedView>() {
      @Override
      public CheckedView parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        CheckedViewBuilder builder = newBuilder();
        try {
          builder.mergeFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // Attaches the partly parsed message to the thrown exception.
          throw e.setUnfinishedMessage(builder.buildPartial());
        } catch (UninitializedMessageException e) {
          // Converts an initialization failure into the common parse exception type.
          throw e.asInvalidProtocolBufferException().setUnfinishedMessage(
              builder.buildPartial());
        } catch (IOException e) {
          // Wraps stream errors the same way, with the partial message attached.
          throw new InvalidProtocolBufferException(e)
              .setUnfinishedMessage(builder.buildPartial());
        }
        return builder.buildPartial();
      }
    };

    public static Parser<CheckedView> parser() {
      // Shared parser, also used by ChangeChannel's mergeFrom when reading checkedView elements.
      return PARSER;
    }

    @Override
    public Parser<CheckedView> getParserForType() {
      return PARSER;
    }

    @Override
    public CheckedView getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Read API shared by CheckedView and its builder.
   */
  public interface CheckedViewOrBuilder extends MessageOrBuilder {
    String getDocIds(int index);

    ByteString getDocIdsBytes(int index);

    int getDocIdsCount();

    List<String> getDocIdsList();

    String getMeta();

    ByteString getMetaBytes();

    String getSrcDocid();

    ByteString getSrcDocidBytes();
  }

  /**
   * Protobuf type {@code clientlog.news.ShowTime}
   */
  public static final class ShowTime extends
      GeneratedMessage implements
      ShowTimeOrBuilder {
  /**
   * Fixed serial id.
   */
  private static final long serialVersionUID = 0L;
    static {
      // Version check run when ShowTime itself is loaded.
      RuntimeVersion.validateProtobufGencodeVersion(
        RuntimeVersion.RuntimeDomain.PUBLIC,
        /* major= */ 4,
        /* minor= */ 28,
        /* patch= */ 2,
        /* suffix= */ "",
        ShowTime.class.getName());
    }
    // Use ShowTime.newBuilder() to construct.
    private ShowTime(GeneratedMessage.Builder<?> builder) {
      // Keeps the builder's unknown fields; data_ is handed over later by buildPartial0.
      super(builder);
    }
    /**
     * Leaves data_ null; readers treat that as an empty map.
     */
    private ShowTime() {
    }

    public static final Descriptors.Descriptor
        getDescriptor() {
      // Descriptor filled by the outer class's static block.
      return Impression.showTimeDescriptor;
    }

    @SuppressWarnings({"rawtypes"})
    @Override
    public MapFieldReflectionAccessor internalGetMapFieldReflection(
        int number) {
      // ShowTime has a single map field, number 1; any other number throws.
      switch (number) {
        case 1:
          return internalGetData();
        default:
          throw new RuntimeException(
              "Invalid map field number: " + number);
      }
    }
    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      // Binds the shared accessor table on first use.
      return Impression.showTimeAccessorTable
          .ensureFieldAccessorsInitialized(
              ShowTime.class, ShowTimeBuilder.class);
    }

    public static final int DATA_FIELD_NUMBER = 1;
    public static final class DataEntryDefaults {
      /**
       * Prototype entry: string key defaulting to empty, int32 value defaulting to 0.
       */
      public static final MapEntry<String, Integer> dataEntryDefault =
          MapEntry.newDefaultInstance(
              Impression.dataEntryDescriptor, 
              WireFormat.FieldType.STRING,
              "",
              WireFormat.FieldType.INT32,
              0);
    }
    @SuppressWarnings("serial")
    private MapField<String, Integer> data_;
    private MapField<String, Integer>
    internalGetData() {
      // Null reads as a shared empty MapField.
      if (data_ == null) {
        return MapField.emptyMapField(
            DataEntryDefaults.dataEntryDefault);
      }
      return data_;
    }
    public int getDataCount() {
      // Count of entries; 0 for an absent map.
      return internalGetData().getMap().size();
    }
    /**
     * <code>map&lt;string, int32&gt; data = 1;</code>
     */

    @Override
    public boolean containsData(
        String key) {
      // Null keys are rejected before the lookup.
      if (key == null) { throw new NullPointerException("map key"); }
      return internalGetData().getMap().containsKey(key);
    }
    /**
     * Use {@link #getDataMap()} instead.
     */
    @Override
    @Deprecated
    public Map<String, Integer> getData() {
      // Deprecated alias for getDataMap.
      return getDataMap();
    }
    /**
     * <code>map&lt;string, int32&gt; data = 1;</code>
     */
    @Override

    public Map<String, Integer> getDataMap() {
      return internalGetData().getMap();
    }
    /**
     * <code>map&lt;string, int32&gt; data = 1;</code>
     */
    @Override
    public int getDataOrDefault(
        String key,
        int defaultValue) {
      if (key == null) { throw new NullPointerException("map key"); }
      Map<String, Integer> map =
          internalGetData().getMap();
      // Present keys return their value, even 0; absent keys return the default. With {"t": 12},
      // "t" with default -1 gives 12, and "u" gives -1.
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    /**
     * <code>map&lt;string, int32&gt; data = 1;</code>
     */
    @Override
    public int getDataOrThrow(
        String key) {
      if (key == null) { throw new NullPointerException("map key"); }
      Map<String, Integer> map =
          internalGetData().getMap();
      if (!map.containsKey(key)) {
        // Absent key throws IllegalArgumentException.
        throw new IllegalArgumentException();
      }
      return map.get(key);
    }

    /**
     * Memoized check cache: -1 unknown, 1 true, 0 false.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // Nothing to check, so it settles on true.
      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Writes each entry as a nested key/value message under field 1; an empty map writes
      // nothing.
      GeneratedMessage
        .serializeStringMapTo(
          output,
          internalGetData(),
          DataEntryDefaults.dataEntryDefault,
          1);
      // Unknown fields go last.
      getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      // Cached size when available.
      if (size != -1) return size;

      size = 0;
      for (Map.Entry<String, Integer> entry
           : internalGetData().getMap().entrySet()) {
        // Sizes each entry by building the same MapEntry that writeTo would write, tag and length
        // prefix included.
        size += CodedOutputStream
          .computeMessageSize(
            1,
            DataEntryDefaults.dataEntryDefault.newBuilderForType()
            .setKey( entry.getKey())
            .setValue( entry.getValue())
            .build());
      }
      size += getUnknownFields().getSerializedSize();
      // Caches the total, which must match writeTo.
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof ShowTime)) {
        // Non-ShowTime objects are compared by the base class.
        return super.equals(obj);
      }
      ShowTime other = (ShowTime) obj;

      // An absent map and an empty map compare equal here.
      if (!internalGetData().equals(
          other.internalGetData())) return false;
      if (!getUnknownFields().equals(other.getUnknownFields())) return false;
      return true;
    }

    @Override
    public int hashCode() {
      // Zero means the hash has not been computed yet.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      // The map joins the hash only when non-empty, matching equals.
      if (!internalGetData().getMap().isEmpty()) {
        hash = (37 * hash) + DATA_FIELD_NUMBER;
        hash = (53 * hash) + internalGetData().hashCode();
      }
      // Unknown fields folded in last with factor 29.
      hash = (29 * hash) + getUnknownFields().hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static ShowTime parseFrom(
        java.nio.ByteBuffer data)
        throws InvalidProtocolBufferException {
      // Parses and checks initialization.
      return PARSER.parseFrom(data);
    }
    public static ShowTime parseFrom(
        java.nio.ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ShowTime parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ShowTime parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ShowTime parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ShowTime parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ShowTime parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      // Surfaces stream failures as IOException.
      return GeneratedMessage
          .parseWithIOException(PARSER, input);
    }
    public static ShowTime parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return GeneratedMessage
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static ShowTime parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      // Reads one length-prefixed message from the stream.
      return GeneratedMessage
          .parseDelimitedWithIOException(PARSER, input);
    }

    public static ShowTime parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return GeneratedMessage
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static ShowTime parseFrom(
        CodedInputStream input)
        throws java.io.IOException {
      return GeneratedMessage
          .parseWithIOException(PARSER, input);
    }
    public static ShowTime parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return GeneratedMessage
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public ShowTimeBuilder newBuilderForType() { return newBuilder(); }
    public static ShowTimeBuilder newBuilder() {
      // Empty builder from the default instance.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static ShowTimeBuilder newBuilder(ShowTime prototype) {
      // Copies the prototype's map into a fresh builder.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public ShowTimeBuilder toBuilder() {
      // The default instance needs no merge.
      return this == DEFAULT_INSTANCE
          ? new ShowTimeBuilder() : new ShowTimeBuilder().mergeFrom(this);
    }

    @Override
    public ShowTimeBuilder newBuilderForType(
        AbstractMessage.BuilderParent parent) {
      // Child builder that notifies its parent, used when a ShowTime is edited inside a
      // ChangeChannel builder.
      ShowTimeBuilder builder = new ShowTimeBuilder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code clientlog.news.ShowTime}
     */
    public static final class ShowTimeBuilder extends
        GeneratedMessage.Builder<ShowTimeBuilder> implements
        ShowTimeOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return Impression.showTimeDescriptor;
      }

      @SuppressWarnings({"rawtypes"})
      @Override
      public MapFieldReflectionAccessor internalGetMapFieldReflection(
          int number) {
        // Read-side map reflection for field 1.
        switch (number) {
          case 1:
            return internalGetData();
          default:
            throw new RuntimeException(
                "Invalid map field number: " + number);
        }
      }
      @SuppressWarnings({"rawtypes"})
      @Override
      public MapFieldReflectionAccessor internalGetMutableMapFieldReflection(
          int number) {
        // Write side goes through internalGetMutableData, which creates or copies the map and sets
        // bit 0x1.
        switch (number) {
          case 1:
            return internalGetMutableData();
          default:
            throw new RuntimeException(
                "Invalid map field number: " + number);
        }
      }
      @Override
      public FieldAccessorTable
          internalGetFieldAccessorTable() {
        // Binds the shared accessor table to these classes.
        return Impression.showTimeAccessorTable
            .ensureFieldAccessorsInitialized(
                ShowTime.class, ShowTimeBuilder.class);
      }

      // Construct using Impression.ShowTime.newBuilder()
      private ShowTimeBuilder() {

      }

      private ShowTimeBuilder(
          AbstractMessage.BuilderParent parent) {
        super(parent);

      }
      @Override
      public ShowTimeBuilder clear() {
        // Resets unknown fields in the base class first.
        super.clear();
        bitField0_ = 0;
        // Leaves an empty writable map, allocating one if none existed.
        internalGetMutableData().clear();
        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return Impression.showTimeDescriptor;
      }

      @Override
      public ShowTime getDefaultInstanceForType() {
        return ShowTime.getDefaultInstance();
      }

      @Override
      public ShowTime build() {
        // buildPartial then an initialization check that always passes.
        ShowTime result = buildPartial();
        if (!result.isInitialized()) {
          throw AbstractMessage.Builder.newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public ShowTime buildPartial() {
        // The new message starts with data_ null, which reads as empty.
        ShowTime result = new ShowTime(this);
        // The copy step runs only when bit 0x1 was set.
        if (bitField0_ != 0) { buildPartial0(result); }
        onBuilt();
        return result;
      }

      private void buildPartial0(ShowTime result) {
        int from_bitField0_ = bitField0_;
        if (((from_bitField0_ & 0x00000001) != 0)) {
          // Hands over the builder's own MapField and freezes it; the builder's next write copies
          // it, so the built message never changes.
          result.data_ = internalGetData();
          result.data_.makeImmutable();
        }
      }

      @Override
      public ShowTimeBuilder mergeFrom(Message other) {
        // Typed merge for ShowTime; other messages go through descriptors.
        if (other instanceof ShowTime) {
          return mergeFrom((ShowTime)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public ShowTimeBuilder mergeFrom(ShowTime other) {
        // Merging the default instance changes nothing.
        if (other == ShowTime.getDefaultInstance()) return this;
        // Incoming entries are put over existing ones, so on a shared key the incoming value wins.
        internalGetMutableData().mergeFrom(
            other.internalGetData());
        bitField0_ |= 0x00000001;
        // Carries unknown fields along.
        this.mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        // Nothing to check.
        return true;
      }

      @Override
      public ShowTimeBuilder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // Null registry rejected before reading.
        if (extensionRegistry == null) {
          throw new NullPointerException();
        }
        try {
          boolean done = false;
          while (!done) {
            // Only tag 10 (field 1, length-delimited) is known; everything else is kept as
            // unknown.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 10: {
                // Each record is one key/value entry; missing parts take the defaults "" and 0.
                MapEntry<String, Integer>
                data__ = input.readMessage(
                    DataEntryDefaults.dataEntryDefault.getParserForType(),
                    extensionRegistry);
                // A key repeated on the wire keeps its last value, because put overwrites.
                internalGetMutableData().getMutableMap().put(
                    data__.getKey(), data__.getValue());
                bitField0_ |= 0x00000001;
                break;
              } // case 10
              default: {
                // Unknown data is kept; false means an end-group tag ended this message.
                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                  done = true; // was an endgroup tag
                }
                break;
              } // default:
            } // switch (tag)
          } // while (!done)
        } catch (InvalidProtocolBufferException e) {
          // Unwraps an underlying IOException if present.
          throw e.unwrapIOException();
        } finally {
          // Listeners are notified even after a failure partway through.
          onChanged();
        } // finally
        return this;
      }
      /**
       * Single bit 0x1 marks the data map present.
       */
      private int bitField0_;

      /**
       * Null until first written.
       */
      private MapField<
          String, Integer> data_;
      private MapField<String, Integer>
          internalGetData() {
        // Read path: null yields the shared empty map and never allocates.
        if (data_ == null) {
          return MapField.emptyMapField(
              DataEntryDefaults.dataEntryDefault);
        }
        return data_;
      }
      private MapField<String, Integer>
          internalGetMutableData() {
        if (data_ == null) {
          // Write path: allocates from the default entry when needed.
          data_ = MapField.newMapField(
              DataEntryDefaults.dataEntryDefault);
        }
        // A map frozen by an earlier build is copied before any change.
        if (!data_.isMutable()) {
          data_ = data_.copy();
        }
        // Every write marks the field present and notifies listeners.
        bitField0_ |= 0x00000001;
        onChanged();
        return data_;
      }
      public int getDataCount() {
        return internalGetData().getMap().size();
      }
      /**
       * <code>map&lt;string, int32&gt; data = 1;</code>
       */

      @Override
      public boolean containsData(
          String key) {
        if (key == null) { throw new NullPointerException("map key"); }
        // Null keys rejected; no allocation on lookup.
        return internalGetData().getMap().containsKey(key);
      }
      /**
       * Use {@link #getDataMap()} instead.
       */
      @Override
      @Deprecated
      public Map<String, Integer> getData() {
        return getDataMap();
      }
      /**
       * <code>map&lt;string, int32&gt; data = 1;</code>
       */
      @Override

      public Map<String, Integer> getDataMap() {
        return internalGetData().getMap();
      }
      /**
       * <code>map&lt;string, int32&gt; data = 1;</code>
       */
      @Override
      public int getDataOrDefault(
          String key,
          int defaultValue) {
        if (key == null) { throw new NullPointerException("map key"); }
        Map<String, Integer> map =
            internalGetData().getMap();
        // Absent keys return the supplied default.
        return map.containsKey(key) ? map.get(key) : defaultValue;
      }
      /**
       * <code>map&lt;string, int32&gt; data = 1;</code>
       */
      @Override
      public int getDataOrThrow(
          String key) {
        if (key == null) { throw new NullPointerException("map key"); }
        Map<String, Integer> map =
            internalGetData().getMap();
        if (!map.containsKey(key)) {
          // Absent key throws IllegalArgumentException.
          throw new IllegalArgumentException();
        }
        return map.get(key);
      }
      public ShowTimeBuilder clearData() {
        // Empties the map through the copy-on-write path.
        bitField0_ = (bitField0_ & ~0x00000001);
        internalGetMutableData().getMutableMap()
            .clear();
        return this;
      }
      /**
       * <code>map&lt;string, int32&gt; data = 1;</code>
       */
      public ShowTimeBuilder removeData(
          String key) {
        if (key == null) { throw new NullPointerException("map key"); }
        // Removing an absent key leaves the entries unchanged.
        internalGetMutableData().getMutableMap()
            .remove(key);
        return this;
      }
      /**
       * Use alternate mutation accessors instead.
       */
      @Deprecated
      public Map<String, Integer>
          getMutableData() {
        // Returns the live writable map for direct edits, bypassing putData's null-key check.
        bitField0_ |= 0x00000001;
        return internalGetMutableData().getMutableMap();
      }
      /**
       * <code>map&lt;string, int32&gt; data = 1;</code>
       */
      public ShowTimeBuilder putData(
          String key,
          int value) {
        // Null keys rejected; a repeated key overwrites.
        if (key == null) { throw new NullPointerException("map key"); }
        internalGetMutableData().getMutableMap()
            .put(key, value);
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * <code>map&lt;string, int32&gt; data = 1;</code>
       */
      public ShowTimeBuilder putAllData(
          Map<String, Integer> values) {
        // Bulk put, with incoming values winning on shared keys.
        internalGetMutableData().getMutableMap()
            .putAll(values);
        bitField0_ |= 0x00000001;
        return this;
      }
    }

    private static final ShowTime DEFAULT_INSTANCE;
    static {
      // Default ShowTime with no map, created once at class initialization.
      DEFAULT_INSTANCE = new ShowTime();
    }

    public static ShowTime getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static final Parser<ShowTime>
        PARSER = new AbstractParser<ShowTime>() {
      @Override
      public ShowTime parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        ShowTimeBuilder builder = newBuilder();
        try {
          builder.mergeFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // Puts the partial message on the exception.
          throw e.setUnfinishedMessage(builder.buildPartial());
        } catch (UninitializedMessageException e) {
          // Maps an initialization failure onto the common parse exception.
          throw e.asInvalidProtocolBufferException().setUnfinishedMessage(
              builder.buildPartial());
        } catch (IOException e) {
          // Wraps stream errors, with the partial message attached.
          throw new InvalidProtocolBufferException(e)
              .setUnfinishedMessage(builder.buildPartial());
        }
        return builder.buildPartial();
      }
    };

    public static Parser<ShowTime> parser() {
      // Shared parser, also used by ChangeChannel's mergeFrom for showTime elements.
      return PARSER;
    }

    @Override
    public Parser<ShowTime> getParserForType() {
      return PARSER;
    }

    @Override
    public ShowTime getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Read API shared by ShowTime and its builder.
   */
  public interface ShowTimeOrBuilder extends MessageOrBuilder {
    boolean containsData(String key);

    @Deprecated
    Map<String, Integer> getData();

    int getDataCount();

    Map<String, Integer> getDataMap();

    int getDataOrDefault(String key, int defaultValue);

    int getDataOrThrow(String key);
  }

  /**
   * Descriptor and accessor table fields are assigned once in the static block below; nested
   * classes read them on first use, which triggers that block.
   */
  public static final Descriptors.Descriptor
    changeChannelDescriptor;
  public static final 
    GeneratedMessage.FieldAccessorTable
      changeChannelAccessorTable;
  public static final Descriptors.Descriptor
    commentCountsEntryDescriptor;
  public static final Descriptors.Descriptor
    thumbUpCountsEntryDescriptor;
  public static final Descriptors.Descriptor
    thumbDownCountsEntryDescriptor;
  public static final Descriptors.Descriptor
    breakRoomPostIdsEntryDescriptor;
  public static final Descriptors.Descriptor
    commentFeedEntryDescriptor;
  public static final Descriptors.Descriptor
    checkedViewDescriptor;
  public static final 
    GeneratedMessage.FieldAccessorTable
      checkedViewAccessorTable;
  public static final Descriptors.Descriptor
    showTimeDescriptor;
  public static final 
    GeneratedMessage.FieldAccessorTable
      showTimeAccessorTable;
  public static final Descriptors.Descriptor
    dataEntryDescriptor;

  static {
    // Holds the serialized description of the schema in protobuf's binary encoding, split across
    // string literals and rejoined by internalBuildGeneratedFileFrom; it must stay consistent with
    // the field numbers and accessor names used throughout this class.
    String[] descriptorData = {
      "\n\025news/impression.proto\022\016clientlog.news\"\320"
      + "\006\n\rChangeChannel\0220\n\013checkedView\030\001 \003(\0132\033"
      + ".clientlog.news.CheckedView\022*\n\010showTime\030"
      + "\002 \003(\0132\030.clientlog.news.ShowTime\022\024\n\014srcC"
      + "hannelid\030\003 \001(\t\022\026\n\016srcChannelName\030\004 \001(\t\022\016"
      + "\n\006reason\030\005 \001(\t\022G\n\rcommentCounts\030\006 \003(\01320"
      + ".clientlog.news.ChangeChannel.CommentCou"
      + "ntsEntry\022G\n\rthumbUpCounts\030\007 \003(\01320.client"
      + "log.news.ChangeChannel.ThumbUpCountsEntr"
      + "y\022K\n\017thumbDownCounts\030\010 \003(\01322.clientlog.ne"
      + "ws.ChangeChannel.ThumbDownCountsEntry\022M\n"
      + "\020breakRoomPostIds\030\t \003(\01323.clientlog.news"
      + ".ChangeChannel.BreakRoomPostIdsEntry\022Q\n\013"
      + "commentFeed\030\n \003(\0132..clientlog.news.Chang"
      + "eChannel.CommentFeedEntryR\014comment_feed\022\021"
      + "\n\tactionSrc\030\013 \001(\t\0324\n\022CommentCountsEntry\022\013\n"
      + "\003key\030\001 \001(\t\022\r\n\005value\030\002 \001(\005:\0028\001\0324\n\022ThumbUpC"
      + "ountsEntry\022\013\n\003key\030\001 \001(\t\022\r\n\005value\030\002 \001(\005:\0028\001"
      + "\0326\n\024ThumbDownCountsEntry\022\013\n\003key\030\001 \001(\t\022\r\n"
      + "\005value\030\002 \001(\005:\0028\001\0327\n\025BreakRoomPostIdsEntry"
      + "\022\013\n\003key\030\001 \001(\t\022\r\n\005value\030\002 \001(\t:\0028\001\0322\n\020Commen"
      + "tFeedEntry\022\013\n\003key\030\001 \001(\t\022\r\n\005value\030\002 \001(\010:\0028"
      + "\001\"=\n\013CheckedView\022\014\n\004meta\030\001 \001(\t\022\016\n\006docIds\030"
      + "\002 \003(\t\022\020\n\010srcDocid\030\003 \001(\t\"i\n\010ShowTime\0220\n\004da"
      + "ta\030\001 \003(\0132\".clientlog.news.ShowTime.DataE"
      + "ntry\032+\n\tDataEntry\022\013\n\003key\030\001 \001(\t\022\r\n\005value"
      + "\030\002 \001(\005:\0028\001b\006proto3"
    };
    // Parses the description into a FileDescriptor; the empty array means it depends on no other
    // schema file.
    Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
        });
    // Message types are fetched by position: 0 is ChangeChannel, 1 CheckedView and 2 ShowTime, per
    // the get calls here, so the order in the description matters.
    changeChannelDescriptor =
      descriptor.getMessageTypes().get(0);
    // Names are listed in field-number order; reflection combines each with get and set prefixes
    // to find the accessor methods, so renaming a method without updating this list breaks
    // reflective access.
    changeChannelAccessorTable = new 
      GeneratedMessage.FieldAccessorTable(
        changeChannelDescriptor,
        new String[] { "CheckedView", "ShowTime", "SrcChannelid", "SrcChannelName", "Reason", "CommentCounts", "ThumbUpCounts", "ThumbDownCounts", "BreakRoomPostIds", "CommentFeed", "ActionSrc", });
    // the map entry accessor tables are built but not kept
    commentCountsEntryDescriptor =
      changeChannelDescriptor.getNestedTypes().get(0);
    new 
      GeneratedMessage.FieldAccessorTable(
        commentCountsEntryDescriptor,
        new String[] { "Key", "Value", });
    thumbUpCountsEntryDescriptor =
      changeChannelDescriptor.getNestedTypes().get(1);
    new 
      GeneratedMessage.FieldAccessorTable(
        thumbUpCountsEntryDescriptor,
        new String[] { "Key", "Value", });
    thumbDownCountsEntryDescriptor =
      changeChannelDescriptor.getNestedTypes().get(2);
    new 
      GeneratedMessage.FieldAccessorTable(
        thumbDownCountsEntryDescriptor,
        new String[] { "Key", "Value", });
    breakRoomPostIdsEntryDescriptor =
      changeChannelDescriptor.getNestedTypes().get(3);
    new 
      GeneratedMessage.FieldAccessorTable(
        breakRoomPostIdsEntryDescriptor,
        new String[] { "Key", "Value", });
    commentFeedEntryDescriptor =
      changeChannelDescriptor.getNestedTypes().get(4);
    new 
      GeneratedMessage.FieldAccessorTable(
        commentFeedEntryDescriptor,
        new String[] { "Key", "Value", });
    // CheckedView is the second top-level type.
    checkedViewDescriptor =
      descriptor.getMessageTypes().get(1);
    // Accessor names follow CheckedView's field order 1 to 3.
    checkedViewAccessorTable = new 
      GeneratedMessage.FieldAccessorTable(
        checkedViewDescriptor,
        new String[] { "Meta", "DocIds", "SrcDocid", });
    // ShowTime is the third top-level type.
    showTimeDescriptor =
      descriptor.getMessageTypes().get(2);
    // A single accessor name for ShowTime's only field.
    showTimeAccessorTable = new 
      GeneratedMessage.FieldAccessorTable(
        showTimeDescriptor,
        new String[] { "Data", });
    // ShowTime's map entry type is its first nested type, used by DataEntryDefaults.
    dataEntryDescriptor =
      showTimeDescriptor.getNestedTypes().get(0);
    new 
      GeneratedMessage.FieldAccessorTable(
        dataEntryDescriptor,
        new String[] { "Key", "Value", });

    // Runs after every descriptor above has been captured, finishing resolution of the file's
    // descriptors before any message is used.
    descriptor.resolveAllFeaturesImmutable();
  }
}
