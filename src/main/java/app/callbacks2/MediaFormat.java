/*
 * Describes one media track format as an immutable value built from a mutable Builder. The
 * constructor copies the builder's fields, turning some -1 sentinels into neutral values and
 * deriving frameRate. buildUpon copies the fields back into a fresh Builder so a format can be
 * changed and rebuilt. equals compares every field taken from the builder, with byte arrays
 * compared by content. hashCode is computed once and cached in the only non-final field.
 */
package app.callbacks2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import drm.DrmConfig;
import helpers.StringBuilders;
import metadata.TrackMetadata;
import androidx.media3.common.util.Util;
import androidx.media3.common.ColorInfo;

public final class MediaFormat implements Bundleable {
    /**
     * Built from a default Builder, so width, height and frameRate are -1, aspectRatio is 1.0,
     * initData is empty and the strings are null.
     */
    public static final MediaFormat DEFAULT;
    public static final FormatUtil NO_OP_LISTENER;
    /**
     * Zero means not yet computed. hashCode fills it in on first use, and equals reads it to
     * reject early; a computed hash of exactly 0 is recomputed on each call.
     */
    public int cachedHashCode;
    public final String formatId;
    public final String label;
    public final String codecs;
    public final int bitrate;
    public final int maxInputSize;
    public final int width;
    public final int height;
    /**
     * Derived rather than copied: it takes the height, or the width when height is -1. For
     * example, 1920x1080 gives 1080, and width 640 with height -1 gives 640.
     */
    public final int frameRate;
    public final String language;
    public final TrackMetadata drmInitData;
    public final String sampleMimeType;
    public final String containerMimeType;
    public final int channelCount;
    /**
     * Never null: a null builder list becomes an immutable empty list, and a non-null list is kept
     * as the same object.
     */
    public final List<byte[]> initData;
    public final DrmConfig drmConfig;
    public final long subsampleOffsetUs;
    public final int sampleRate;
    public final int channelMask;
    public final float pixelRatio;
    public final int rotation;
    public final float aspectRatio;
    public final byte[] projectionData;
    public final int stereoMode;
    public final ColorInfo colorInfo;
    public final int roleFlags;
    public final int selectionFlags;
    public final int encoderDelay;
    public final int encoderPadding;
    public final int accessibilityFlags;
    public final int cryptoType;
    public final int tileCountHint;

    static {
        MediaFormat.Builder builder = new MediaFormat.Builder();
        DEFAULT = new MediaFormat(builder);
        NO_OP_LISTENER = new FormatUtil();
    }

    /**
     * Reads the builder once, but array and list fields such as initData and projectionData are
     * taken by reference.
     */
    public MediaFormat(MediaFormat.Builder builder) {
        this.formatId = builder.formatId;
        this.label = builder.label;
        this.codecs = builder.codecs;
        this.bitrate = builder.bitrate;
        this.maxInputSize = builder.maxInputSize;
        this.width = builder.width;
        this.height = builder.height;
        this.frameRate = this.height != -1 ? this.height : this.width;
        // Normalized with Media3's Util.normalizeLanguageCode, so the stored code may differ from
        // the builder's text.
        this.language = Util.normalizeLanguageCode(builder.language);
        this.drmInitData = builder.drmInitData;
        this.sampleMimeType = builder.sampleMimeType;
        this.containerMimeType = builder.containerMimeType;
        this.channelCount = builder.channelCount;
        List<byte[]> list = builder.initData;
        this.initData = list == null ? Collections.emptyList() : list;
        this.drmConfig = builder.drmConfig;
        this.subsampleOffsetUs = builder.subsampleOffsetUs;
        this.sampleRate = builder.sampleRate;
        this.channelMask = builder.channelMask;
        this.pixelRatio = builder.pixelRatio;
        int rotationValue = builder.rotation;
        // A -1 for rotation, aspectRatio, encoderPadding or accessibilityFlags maps to 0, or 1.0
        // for aspectRatio, so none of these fields is -1 after construction.
        this.rotation = rotationValue == -1 ? 0 : rotationValue;
        float aspect = builder.aspectRatio;
        this.aspectRatio = aspect == -1.0f ? 1.0f : aspect;
        this.projectionData = builder.projectionData;
        this.stereoMode = builder.stereoMode;
        this.colorInfo = builder.colorInfo;
        this.roleFlags = builder.roleFlags;
        this.selectionFlags = builder.selectionFlags;
        this.encoderDelay = builder.encoderDelay;
        int padding = builder.encoderPadding;
        this.encoderPadding = padding == -1 ? 0 : padding;
        int flags = builder.accessibilityFlags;
        this.accessibilityFlags = flags != -1 ? flags : 0;
        this.cryptoType = builder.cryptoType;
        int tileHint = builder.tileCountHint;
        // DRM 설정이 있으면 0 대신 1을 씁니다.
        if (tileHint == 0 && this.drmConfig != null) {
            this.tileCountHint = 1;
        } else {
            this.tileCountHint = tileHint;
        }
    }

    /**
     * Uses Builder(int), which leaves fields at Java defaults, because each one is overwritten
     * here. frameRate and cachedHashCode are not copied, so the new format derives them again.
     */
    public final MediaFormat.Builder buildUpon() {
        MediaFormat.Builder builder = new MediaFormat.Builder(0);
        builder.formatId = this.formatId;
        builder.label = this.label;
        builder.codecs = this.codecs;
        builder.bitrate = this.bitrate;
        builder.maxInputSize = this.maxInputSize;
        builder.width = this.width;
        builder.height = this.height;
        builder.language = this.language;
        builder.drmInitData = this.drmInitData;
        builder.sampleMimeType = this.sampleMimeType;
        builder.containerMimeType = this.containerMimeType;
        builder.channelCount = this.channelCount;
        builder.initData = this.initData;
        builder.drmConfig = this.drmConfig;
        builder.subsampleOffsetUs = this.subsampleOffsetUs;
        builder.sampleRate = this.sampleRate;
        builder.channelMask = this.channelMask;
        builder.pixelRatio = this.pixelRatio;
        builder.rotation = this.rotation;
        builder.aspectRatio = this.aspectRatio;
        builder.projectionData = this.projectionData;
        builder.stereoMode = this.stereoMode;
        builder.colorInfo = this.colorInfo;
        builder.roleFlags = this.roleFlags;
        builder.selectionFlags = this.selectionFlags;
        builder.encoderDelay = this.encoderDelay;
        builder.encoderPadding = this.encoderPadding;
        builder.accessibilityFlags = this.accessibilityFlags;
        builder.cryptoType = this.cryptoType;
        builder.tileCountHint = this.tileCountHint;
        return builder;
    }

    /**
     * Returns sampleRate times channelMask, or -1 if either is unset; for example, 48000 and 2
     * give 96000.
     */
    public final int pixelCount() {
        int i2 = this.sampleRate;
        if (i2 == -1 || this.channelMask == -1) {
            return -1;
        }
        return i2 * this.channelMask;
    }

    /**
     * Order matters: both lists need the same length and byte-equal arrays at each index, and two
     * empty lists are equal. The argument must be non-null; its initData is never null.
     */
    public final boolean initDataEquals(MediaFormat mediaFormat) {
        if (this.initData.size() != mediaFormat.initData.size()) {
            return false;
        }
        for (int i2 = 0; i2 < this.initData.size(); i2++) {
            if (!Arrays.equals(this.initData.get(i2), mediaFormat.initData.get(i2))) {
                return false;
            }
        }
        return true;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact class, so null and every other type are rejected.
        if (obj == null || MediaFormat.class != obj.getClass()) {
            return false;
        }
        MediaFormat mediaFormat = (MediaFormat) obj;
        // When both hashes are cached and they differ, the formats cannot be equal, and the long
        // comparison is skipped. A 0 cache on either side falls through.
        int hash = this.cachedHashCode;
        if (hash != 0) {
            int otherHash = mediaFormat.cachedHashCode;
            if (otherHash != 0 && hash != otherHash) {
                return false;
            }
        }
        // Compares primitives first, then strings, arrays and objects, and initData last.
        // Float.compare makes NaN equal NaN and 0.0 differ from -0.0.
        return this.bitrate == mediaFormat.bitrate && this.maxInputSize == mediaFormat.maxInputSize && this.width == mediaFormat.width && this.height == mediaFormat.height && this.channelCount == mediaFormat.channelCount && this.subsampleOffsetUs == mediaFormat.subsampleOffsetUs && this.sampleRate == mediaFormat.sampleRate && this.channelMask == mediaFormat.channelMask && this.rotation == mediaFormat.rotation && this.stereoMode == mediaFormat.stereoMode && this.roleFlags == mediaFormat.roleFlags && this.selectionFlags == mediaFormat.selectionFlags && this.encoderDelay == mediaFormat.encoderDelay && this.encoderPadding == mediaFormat.encoderPadding && this.accessibilityFlags == mediaFormat.accessibilityFlags && this.cryptoType == mediaFormat.cryptoType && this.tileCountHint == mediaFormat.tileCountHint && Float.compare(this.pixelRatio, mediaFormat.pixelRatio) == 0 && Float.compare(this.aspectRatio, mediaFormat.aspectRatio) == 0 && Util.areEqual(this.formatId, mediaFormat.formatId) && Util.areEqual(this.label, mediaFormat.label) && Util.areEqual(this.language, mediaFormat.language) && Util.areEqual(this.sampleMimeType, mediaFormat.sampleMimeType) && Util.areEqual(this.containerMimeType, mediaFormat.containerMimeType) && Util.areEqual(this.codecs, mediaFormat.codecs) && Arrays.equals(this.projectionData, mediaFormat.projectionData) && Util.areEqual(this.drmInitData, mediaFormat.drmInitData) && Util.areEqual(this.colorInfo, mediaFormat.colorInfo) && Util.areEqual(this.drmConfig, mediaFormat.drmConfig) && initDataEquals(mediaFormat);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Mixes the fields in a fixed order with multiplier 31, starting from 527 (17*31). Every
        // field used is also compared by equals, so equal formats hash alike; arrays, initData,
        // colorInfo and drmConfig are left out.
        if (this.cachedHashCode == 0) {
            int hash = (527 + (this.formatId == null ? 0 : this.formatId.hashCode())) * 31;
            hash = (hash + (this.label == null ? 0 : this.label.hashCode())) * 31;
            hash = (((((hash + (this.codecs == null ? 0 : this.codecs.hashCode())) * 31 + this.bitrate) * 31 + this.maxInputSize) * 31 + this.width) * 31 + this.height) * 31;
            hash = (hash + (this.language == null ? 0 : this.language.hashCode())) * 31;
            hash = (hash + (this.drmInitData == null ? 0 : this.drmInitData.hashCode())) * 31;
            hash = (hash + (this.sampleMimeType == null ? 0 : this.sampleMimeType.hashCode())) * 31;
            // The cast keeps only the low 32 bits of subsampleOffsetUs, so the default
            // Long.MAX_VALUE contributes -1.
            hash = (((((hash + (this.containerMimeType == null ? 0 : this.containerMimeType.hashCode())) * 31 + this.channelCount) * 31 + (int) this.subsampleOffsetUs) * 31 + this.sampleRate) * 31 + this.channelMask) * 31;
            hash = ((Float.floatToIntBits(this.pixelRatio) + hash) * 31 + this.rotation) * 31;
            this.cachedHashCode = ((((((((Float.floatToIntBits(this.aspectRatio) + hash) * 31 + this.stereoMode) * 31 + this.roleFlags) * 31 + this.selectionFlags) * 31 + this.encoderDelay) * 31 + this.encoderPadding) * 31 + this.accessibilityFlags) * 31 + this.cryptoType) * 31 + this.tileCountHint;
        }
        return this.cachedHashCode;
    }

    @Override // java.lang.Object
    public final String toString() {
        // Lists id, label, both MIME types, language, frameRate and codecs, then the bracketed
        // groups. StringBuilders.appendAndBuild receives the builder, selectionFlags and the
        // closing text.
        return StringBuilders.appendAndBuild(new StringBuilder("Format(").append(this.formatId).append(", ").append(this.label)
                .append(", ").append(this.sampleMimeType).append(", ").append(this.containerMimeType).append(", ")
                .append(this.language).append(", ").append(this.frameRate).append(", ").append(this.codecs).append(", [")
                .append(this.sampleRate).append(", ").append(this.channelMask).append(", ").append(this.pixelRatio)
                .append("], [").append(this.roleFlags).append(", "), this.selectionFlags, "])");
    }

    /**
     * A holder with public, mutable fields. The constructor only reads it, so one builder can
     * produce several formats.
     */
    public static final class Builder {
        public int encoderPadding;
        public int accessibilityFlags;
        public String formatId;
        public String label;
        public String codecs;
        public int bitrate;
        public int maxInputSize;
        public String language;
        public TrackMetadata drmInitData;
        public String sampleMimeType;
        public String containerMimeType;
        public List<byte[]> initData;
        public DrmConfig drmConfig;
        public int rotation;
        public byte[] projectionData;
        public ColorInfo colorInfo;
        public int width;
        public int height;
        public int channelCount;
        public long subsampleOffsetUs;
        public int sampleRate;
        public int channelMask;
        public float pixelRatio;
        public float aspectRatio;
        public int stereoMode;
        public int roleFlags;
        public int selectionFlags;
        public int encoderDelay;
        public int cryptoType;
        public int tileCountHint;

        /**
         * Marks most numeric fields unset with -1, but aspectRatio starts at 1.0 and tileCountHint
         * at 0. bitrate, maxInputSize, rotation, encoderPadding and accessibilityFlags keep Java's
         * 0.
         */
        public Builder() {
            width = -1;
            height = -1;
            channelCount = -1;
            // Long.MAX_VALUE, not -1, marks an unset subsampleOffsetUs.
            subsampleOffsetUs = Long.MAX_VALUE;
            sampleRate = -1;
            channelMask = -1;
            pixelRatio = -1.0F;
            aspectRatio = 1.0F;
            stereoMode = -1;
            roleFlags = -1;
            selectionFlags = -1;
            encoderDelay = -1;
            cryptoType = -1;
            tileCountHint = 0;
        }

        // 기본값을 채우지 않는 생성자입니다.
        public Builder(int unused) {}
    }
}
