package camera;

import cameraimpl.QuirkSet;

import androidx.annotation.NonNull;
import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk;

/**
 * Holds the incorrect JPEG metadata quirk, if the device has it.
 */
public final class JpegMetadataQuirkHolder {
    public final IncorrectJpegMetadataQuirk incorrectJpegMetadataQuirk;

    public JpegMetadataQuirkHolder(@NonNull QuirkSet quirks) {
        // Looked up once here, so later changes to the quirk set are not seen.
        this.incorrectJpegMetadataQuirk =
            quirks.get(IncorrectJpegMetadataQuirk.class);
    }
}
