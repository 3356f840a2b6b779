/*
 * Thin static wrappers over two platform calls: one asks PackageManager for a package's checksums,
 * with split APKs excluded, delivered to the given callback; the other sets a bitrate on a
 * TrackChangeEvent builder.
 */
package app.callbacks;

import android.content.pm.PackageManager;
import android.media.metrics.TrackChangeEvent;

import com.google.android.gms.internal.ads.zzazu;

import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;

public final class ChecksumHelper {
    public static void requestPackageChecksums(PackageManager manager, String packageName, ArrayList trustedInstallers, zzazu callback)
            throws PackageManager.NameNotFoundException, CertificateEncodingException {
        // NameNotFoundException and CertificateEncodingException come from the platform call and
        // reach the caller unchanged.
        manager.requestChecksums(packageName, false, 8, trustedInstallers, callback);
    }

    public static void setTrackBitrate(TrackChangeEvent.Builder builder, int bitrate) {
        builder.setBitrate(bitrate);
    }
}
