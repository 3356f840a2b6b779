package com.instabug.apm.handler.session;

import com.instabug.apm.di.ApmServiceLocator;
import com.instabug.library.model.common.Session;

public abstract class SessionListeners {

    public static void notifyNewSessionStarted(Session startedSession, Session previousSession) {
        // Listeners are called in the registry's order on the calling thread; an exception from
        // one stops the listeners after it.
        for (SessionListener sessionListener : ApmServiceLocator.getSessionListenerRegistry().getListeners()) {
            sessionListener.onNewSessionStarted(startedSession, previousSession);
        }
    }

    /**
     * Registration goes to the shared registry from ApmServiceLocator, not to this class.
     */
    public static void addSessionListener(SessionListener listener) {
        ApmServiceLocator.getSessionListenerRegistry().addListener(listener);
    }

    public static void removeSessionListener(SessionListener listener) {
        ApmServiceLocator.getSessionListenerRegistry().removeListener(listener);
    }
}
