package camera;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.camera.core.internal.compat.quirk.LargeJpegImageQuirk;

import quirks.DeviceQuirkRegistry;

import java.util.Locale;

/**
 * Finds the length of the JPEG data up to its end-of-image marker on devices
 * affected by the large JPEG quirk.
 */
public final class JpegTrimmer {

    public final LargeJpegImageQuirk largeJpegQuirk;

    public JpegTrimmer() {
        this.largeJpegQuirk =
                DeviceQuirkRegistry.QUIRKS.get(LargeJpegImageQuirk.class);
    }

    public final int getJpegDataLength(@NonNull byte[] bytes) {
        // Trimming happens only when the quirk is registered and either the model is a listed
        // Samsung model, e() holds, or the array exceeds 10,000,000 bytes.
        if (this.largeJpegQuirk == null || (!"Samsung".equalsIgnoreCase(Build.BRAND) || !LargeJpegImageQuirk.a.contains(Build.MODEL.toUpperCase(Locale.US))) && !LargeJpegImageQuirk.e() && bytes.length <= 10000000) {
            return bytes.length;
        }
        int endOffset = -1;
        // Skips the two-byte start-of-image marker, so the first segment marker is at offset 2.
        int offset = 2;
        loop0:
        while (offset + 4 <= bytes.length) {
            byte marker = bytes[offset];
            // every segment starts with a 0xFF marker byte
            if (marker != -1) {
                break;
            }
            int scanPos = offset + 2;
            // Big-endian length that counts its own two bytes but not the marker. For example, FF
            // E0 00 10 gives 16, so the next marker is at offset + 18.
            int segmentLength = ((bytes[scanPos] & 255) << 8) | (bytes[offset + 3] & 255);
            // 0xFFDA starts the scan data; search it for the 0xFFD9 end-of-image marker
            if (marker == -1 && bytes[offset + 1] == -38) {
                while (true) {
                    int markerEnd = scanPos + 2;
                    if (markerEnd <= bytes.length) {
                        if (bytes[scanPos] == -1 && bytes[scanPos + 1] == -39) {
                            // The end offset includes both bytes of the end-of-image marker.
                            endOffset = markerEnd;
                            break loop0;
                        } else {
                            scanPos++;
                        }
                    } else {
                        break loop0;
                    }
                }
            }
            offset += segmentLength + 2;
        }
        // Without an end marker, the full array length is kept.
        return endOffset == -1 ? bytes.length : endOffset;
    }
}
