/*
 * Immutable value pairing a camera id string with its CameraConfigId. Both parts are required, and
 * they take part in equality, hashing and toString.
 */
package camera.core;

import P.h0_2;
import U.e_2;
import cameraimpl.CameraConfigId;

import androidx.annotation.NonNull;

public final class CameraIdValue extends e_2.b_2 {
    public final String cameraIdString;
    public final CameraConfigId cameraConfigId;

    public CameraIdValue(String cameraIdString, CameraConfigId cameraConfigId) {
        // Null checks run in argument order, so a null id is reported before a null config is
        // considered.
        if (cameraIdString == null) {
            throw new NullPointerException("Null cameraIdString");
        }
        this.cameraIdString = cameraIdString;
        if (cameraConfigId == null) {
            throw new NullPointerException("Null cameraConfigId");
        }
        this.cameraConfigId = cameraConfigId;
    }

    @Override
    @NonNull
    public final h0_2 a() {
        return cameraConfigId;
    }

    @Override
    @NonNull
    public final String b() {
        return cameraIdString;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares through the a() and b() accessors, so any e_2.b_2 with an equal id and config
        // counts as equal, not only CameraIdValue.
        if (o instanceof e_2.b_2) {
            e_2.b_2 other = (e_2.b_2) o;
            return cameraIdString.equals(other.b()) && cameraConfigId.equals(other.a());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the id, XORs it with a constant, multiplies by 1000003, then XORs in the config
        // hash.
        return (cameraIdString.hashCode() ^ 0xf4243) * 1000003 ^ cameraConfigId.hashCode();
    }

    @Override
    public final String toString() {
        return "CameraId{cameraIdString=" + cameraIdString + ", cameraConfigId=" + cameraConfigId + "}";
    }
}
