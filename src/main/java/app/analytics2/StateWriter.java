/*
 * Persists a session's state into its cache store under the session key. It writes the referrer
 * when one is set, the parameter map when it is non-empty, and the pending list as JSON in a
 * rollouts-state file. Each part is checked on its own, so an empty map or list leaves that part
 * of the store untouched.
 */
package app.analytics2;

import app.io.IoUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.List;
import java.util.Map;

public final class StateWriter implements Runnable {

    public final SessionState store;
    public final String sessionKey;
    public final Map params;
    public final List pending;

    public StateWriter(SessionState store, String sessionKey,
                       Map params, List pending) {
        this.store = store;
        this.sessionKey = sessionKey;
        this.params = params;
        this.pending = pending;
    }

    public final void run() {
        SessionState session = store;
        String referrer = session.referrer.getReference();
        String key = sessionKey;
        CacheStore cache = session.store;

        if (referrer != null) {
            cache.setReference(key, session.referrer.getReference());
        }

        Map paramsCopy = params;
        if (!paramsCopy.isEmpty()) {
            cache.putParams(key, paramsCopy, false);
        }

        List pendingCopy = pending;
        if (!pendingCopy.isEmpty()) {
            File rolloutsFile = cache.paths.resolve(key, "rollouts-state");
            if (pendingCopy.isEmpty()) {
                if (rolloutsFile.exists() && rolloutsFile.delete()) {
                    rolloutsFile.getAbsolutePath();
                }
                return;
            }

            BufferedWriter writer = null;
            try {
                // Encoding runs before the file is opened, so an encoding failure still reaches
                // the catch below and deletes any existing rollouts-state file.
                String json = CacheStore.encode(pendingCopy);
                writer = new BufferedWriter(new OutputStreamWriter(
                        new FileOutputStream(rolloutsFile),
                        CacheStore.charset));
                writer.write(json);
                writer.flush();
            } catch (Exception ex) {
                // Any failure while encoding, opening or writing deletes the file, so no partly
                // written state remains for the key.
                CacheStore.deleteFile(rolloutsFile);
            } finally {
                IoUtils.close(writer);
            }
        }
    }
}
