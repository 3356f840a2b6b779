/*
 * Reads an event bundle's "name" and "params" and forwards them to one of two receivers, chosen by
 * the params' "_o" origin. The same two fields also serve construct(), which casts them to an
 * allocator and a Class instead of to receivers.
 */
package app.analytics;

import android.os.Bundle;
import android.util.Log;

import com.google.gson.internal.ObjectConstructor;

import java.util.Locale;
import java.util.Objects;

/** Routes analytics event bundles by their origin and also serves as an object constructor. */
public final class BundleEventHandler implements ObjectConstructor {

    public Object clxHandler;
    public Object defaultHandler;

    public void dispatch(Bundle bundle) {
        // results of these calls are unused
        Locale locale = Locale.US;
        Objects.toString(bundle);
        Log.isLoggable("FirebaseCrashlytics", 2);
        String name = bundle.getString("name");
        // Bundles without a "name" are dropped before reaching any receiver.
        if (name == null) {
            return;
        }
        Bundle params = bundle.getBundle("params");
        // A missing params bundle becomes an empty one, so the origin check reads null and routes
        // to defaultHandler.
        if (params == null) {
            params = new Bundle();
        }

        events.EventReceiver subscriber;
        // Only an "_o" value of exactly "clx" picks clxHandler; any other value, including a
        // missing key, picks defaultHandler.
        if ("clx".equals(params.getString("_o"))) {
            subscriber = (events.InternalEventReceiver) this.clxHandler;
        } else {
            subscriber = (events.ExternalEventReceiver) this.defaultHandler;
        }
        // An unset receiver means the event is dropped with no error.
        if (subscriber != null) {
            subscriber.onEvent(params, name);
        }
    }

    @Override
    public Object construct() {
        Class type = (Class) this.defaultHandler;
        try {
            // Any exception from the allocator is wrapped in a RuntimeException that names the
            // requested type.
            return ((allocation.InstanceAllocator) this.clxHandler).newInstance(type);
        } catch (Exception e) {
            throw new RuntimeException("Unable to create instance of " + type + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e);
        }
    }
}
