// Stand-in for Firebase App Distribution's update states, in the library's order
// (firebase-appdistribution-api is not served).
package com.google.firebase.appdistribution;

public enum UpdateStatus {
    PENDING,
    DOWNLOADING,
    DOWNLOADED,
    DOWNLOAD_FAILED,
    INSTALL_CANCELED,
    INSTALL_FAILED,
    REDIRECTED_TO_PLAY,
    NEW_RELEASE_NOT_AVAILABLE,
    NEW_RELEASE_CHECK_FAILED,
    UPDATE_CANCELED
}
