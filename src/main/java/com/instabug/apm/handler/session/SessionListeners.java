/*
 * Static pass-throughs to i.G0(): add and remove hand the listener to its a and b methods, and
 * notifyNewSessionStarted goes through the a() result.
 */
package com.instabug.apm.handler.session;

import com.instabug.apm.di.i;
import com.instabug.library.model.common.Session;

public abstract class SessionListeners {

    public static void notifyNewSessionStarted(Session startedSession, Session previousSession) {
        // Each element is cast to a and called in iteration order on the caller's thread; an
        // element of another type throws ClassCastException.
        for (Object sessionListener : i.G0().a()) {
            ((a) sessionListener).onNewSessionStarted(startedSession, previousSession);
        }
    }

    public static void addSessionListener(a listener) {
        i.G0().a(listener);
    }

    public static void removeSessionListener(a listener) {
        i.G0().b(listener);
    }
}
