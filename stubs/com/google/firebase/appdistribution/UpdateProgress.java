// Stand-in for Firebase App Distribution's update progress (firebase-appdistribution-api is not served).
package com.google.firebase.appdistribution;

public interface UpdateProgress {
    UpdateStatus getUpdateStatus();
}
