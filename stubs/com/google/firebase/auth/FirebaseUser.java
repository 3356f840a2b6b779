// Stand-in for Firebase Auth's signed-in user (not served): the members the app calls.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;

public abstract class FirebaseUser {
    public abstract String getUid();

    public abstract FirebaseApp getApp();

    public abstract Task<Void> delete();
}
