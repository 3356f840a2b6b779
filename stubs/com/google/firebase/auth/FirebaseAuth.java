// Stand-in for Firebase Auth (not served): nobody is signed in, and signing in with a credential
// fails, since the sign-in service is not rebuilt here.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public static FirebaseAuth getInstance(FirebaseApp app) {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return null;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        return Tasks.forException(new IllegalStateException("Firebase sign-in is not available"));
    }
}
