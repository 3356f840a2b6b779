/*
 * Subclasses FirebaseAuth without adding behaviour, so it exists only as a concrete type to
 * construct.
 */
package app.auth;

import com.google.firebase.auth.FirebaseAuth;

import app.component.ComponentProvider;
import com.google.firebase.FirebaseApp;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class FirebaseAuthImpl extends FirebaseAuth {
    public FirebaseAuthImpl(FirebaseApp appInstance, ComponentProvider authProvider, ComponentProvider appCheckProvider, final Executor executor, final Executor executor2, final ScheduledExecutorService scheduledExecutorService, final Executor executor3) {
        // Every argument is handed on unchanged and in the order it arrives.
        super(appInstance, authProvider, appCheckProvider, executor, executor2, scheduledExecutorService, executor3);
    }
}
