/*
 * Tracks the APM session lifecycle. startSession builds a start task that inserts a session
 * through SessionCache on the session executor and makes it the current session. endSession copies
 * the current session with its measured duration and age, clears it, and queues the update. The
 * current session is written only through the synchronized setter. pendingStart blocks repeated
 * starts from the moment a start task is created until endSession clears it, which covers the gap
 * before the asynchronous insert sets the current session. The remaining methods pass straight
 * through to SessionCache.
 */
package com.instabug.apm.handler.session;

import com.instabug.apm.APMPlugin;
import com.instabug.apm.cache.handler.session.SessionCache;
import com.instabug.apm.cache.model.SessionCacheModel;
import com.instabug.apm.configuration.ApmConfigurationProvider;
import com.instabug.apm.configuration.SessionTracker;
import com.instabug.apm.di.ApmServiceLocator;
import com.instabug.apm.handler.experiment.ExperimentManager;
import com.instabug.apm.logger.internal.InternalLogger;
import com.instabug.library.core.InstabugCore;
import com.instabug.library.internal.utils.stability.execution.Executable;
import com.instabug.library.internal.utils.stability.handler.exception.ExceptionHandler;
import com.instabug.library.model.common.Session;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public class SessionHandler implements SessionController {
    private final SessionCache sessionCache;
    private final SessionTracker tracker;
    private final ExceptionHandler exceptionHandler;
    private final ApmConfigurationProvider settings;
    private final InternalLogger logger;

    // The current session is mutable state shared between threads,
    // so it is kept volatile and accessed through synchronized methods
    private volatile SessionCacheModel currentSession;
    // start task that has been created but not yet cleared by ending the session
    private Runnable pendingStart;
    private final Executor executor;

    @Override
    public synchronized SessionCacheModel getCurrentSession() {
        return currentSession;
    }

    /**
     * Runs only when tracker and settings exist and flushing is enabled; the tracker is told only
     * when the cache reports more than zero flushed sessions. The start task calls this under
     * APMPlugin.lock right after inserting a session.
     */
    public void flushSessionCounts() {
        if (tracker != null && settings != null && settings.isSessionFlushEnabled()) {
            int flushCapacity = settings.getSessionFlushCapacity();
            int flushedCount = sessionCache.flushSessions(flushCapacity);
            if (flushedCount > 0) {
                tracker.onSessionsFlushed(flushedCount);
            }
        }
    }

    /**
     * The work runs inside exceptionHandler, so a failure here is handled there rather than
     * reaching the caller; the settings update at the end runs whether or not a session was open.
     */
    @Override
    public void endSession(final int sessionAge) {
        exceptionHandler.execute(new Executable() {
            @Override
            public void execute() {
                //  clear pending start
                pendingStart = null;

                SessionCacheModel session = getCurrentSession();
                if (session != null) {
                    // Calculate session duration

                    long startTimeNs = session.getStartNanoTime();
                    // Duration is measured from the stored monotonic start in microseconds, e.g.
                    // start 1,000,000,000 ns and now 3,500,000,000 ns gives 2,500,000,000 ns, or
                    // 2,500,000 µs.
                    long sessionDuration = TimeUnit.NANOSECONDS.toMicros(System.nanoTime() - startTimeNs);

                    // Copies every field of the current session except the duration and age, which
                    // come from this call, and a final -1.
                    final SessionCacheModel endedSession = new SessionCacheModel(
                            session.getId(),
                            session.getCoreSessionId(),
                            session.getOs(),
                            session.getAppVersion(),
                            session.getUuid(),
                            sessionDuration,
                            session.getStartTimestampMicros(),
                            session.getStartNanoTime(),
                            session.getVersion(),
                            sessionAge,
                            -1
                    );


                    // Cleared synchronously before the database update is queued, so a start task
                    // that runs after this point sees no current session and may insert a new one.
                    setCurrentSession(null);

                    // persist the session asynchronously
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            // Queued on the same executor that start tasks use for their inserts.
                            sessionCache.updateSession(endedSession);
                        }
                    });
                    tagExperiment(endedSession);

                    logger.logDebug("Ending session #" + endedSession.getId());

                } else {
                    logger.logWarning("Attempted to end session without calling start");
                }
                // Refreshes the stored V3 flag from the core library on every call.
                settings.setV3SessionEnabled(InstabugCore.isV3SessionEnabled());
            }
        });
    }

    @Override
    public void storeSessions(List uuidsToUpdate, int sessionAge) {
        sessionCache.storeSessions(uuidsToUpdate, sessionAge);
    }

    @Override
    public String getCurrentSessionUuid() {
        // Reads the volatile field directly instead of going through the synchronized getter;
        // returns the core session id, or null when no session is open.
        SessionCacheModel session = currentSession;
        return session != null ? session.getCoreSessionId() : null;
    }

    @Override
    public void persistSessions(List uuidsToUpdate) {
        sessionCache.persistSessions(uuidsToUpdate);
    }

    @Override
    public String getSessionId(String sessionUuid) {
        // A null uuid returns null without querying the cache.
        if (sessionUuid == null) return null;
        SessionCacheModel session = sessionCache.getSession(sessionUuid);
        return session != null ? session.getId() : null;
    }

    /**
     * Create a session start task
     *
     * @param session the session to start
     * @return a runnable for starting the session
     */
    private Runnable createStartRunnable(final Session session) {
        // The returned task hops through exceptionHandler and then the session executor, so
        // startSession returns before the session exists in the cache.
        return new Runnable() {
            @Override
            public void run() {
                exceptionHandler.execute(new Executable() {
                    @Override
                    public void execute() {
                        executor.execute(new Runnable() {
                            @Override
                            public void run() {
                                // The null check is repeated under the lock because another start
                                // task may have set a session after startSession's own check.
                                synchronized (APMPlugin.lock) {
                                    if (getCurrentSession() == null) {
                                        // The cache's insert result becomes the current session;
                                        // if it is null, none of the start notifications fire.
                                        setCurrentSession(sessionCache.insertSession(session));
                                        SessionCacheModel currentSessionCache = getCurrentSession();
                                        if (currentSessionCache != null) {
                                            // Order: first-session check, then flush, then
                                            // listeners receive the new session and the one the
                                            // cache reports as previous to its id.
                                            onSessionStarted(currentSessionCache);
                                            flushSessionCounts();
                                            // notify new session started
                                            SessionListeners.notifyNewSessionStarted(currentSessionCache, sessionCache.getPreviousSession(currentSessionCache.getId()));
                                        }

                                    } else {
                                        logger.logWarning("Attempted to start session while another session is already running. Skipping..");
                                    }
                                }
                            }
                        });
                    }
                });
            }
        };
    }

    @Override
    public void purgeSessions(int maxSessionOverCapCount) {
        sessionCache.purgeSessions(maxSessionOverCapCount);
    }

    @Override
    public SessionCacheModel getSession(String sessionUuid) {
        return sessionCache.getSession(sessionUuid);
    }

    @Override
    public List getSessionsWithIds(List uuidsToUpdate) {
        return sessionCache.getSessionsWithIds(uuidsToUpdate);
    }

    private synchronized void setCurrentSession(SessionCacheModel currentSession) {
        this.currentSession = currentSession;
    }

    @Override
    public List getAllSessions() {
        return sessionCache.getAllSessions();
    }


    /**
     * Pass an ended session to the experiments manager unless it is a V3 session
     *
     * @param endedSession the session that ended
     */
    private void tagExperiment(SessionCacheModel endedSession) {

        // the method will do nothing if we are working with V3 session
        if (endedSession.getVersion().equals("V3")) {
            return;
        }

        // get the experiments manager
        ExperimentManager experimentMg = ApmServiceLocator.getExperimentManager();
        // The experiment manager may be absent from the service locator, in which case tagging is
        // skipped.
        if (experimentMg != null) {
            experimentMg.tagSession(endedSession.getId());
        }

    }

    /**
     * Only a session whose id is exactly "1" triggers the tracker's first-session callback.
     */
    public void onSessionStarted(SessionCacheModel newSessionCache) {
        //  If a new session started, then we trigger the on first session
        if ("1".equals(newSessionCache.getId())) {
            if (tracker != null) {
                tracker.onFirstSessionStarted();
            }
        }
    }

    /**
     * Returns without effect when tracking is off, a session is already current, or a start task
     * is still pending. pendingStart stays set after a successful start until endSession clears
     * it, so a second call in between does nothing.
     */
    @Override
    public void startSession(Session newSession) {
        if (!settings.isSessionTrackingEnabled()
                || getCurrentSession() != null
                || pendingStart != null) {
            return;
        }
        pendingStart = createStartRunnable(newSession);
        if (settings.isSessionTrackingEnabled()) {
            pendingStart.run();
        }
    }

    /**
     * Default constructor
     *
     * @param settings          ApmConfigurationProvider instance to check the settings
     * @param tracker           SessionTracker instance to handle session timings
     * @param sessionCache      SessionCache instance for persistence
     * @param exceptionHandler  ExceptionHandler instance for handling potential exceptions
     * @param logger   Logger instance for logging purposes
     */
    public SessionHandler(ApmConfigurationProvider settings, SessionTracker tracker,
                          SessionCache sessionCache, ExceptionHandler exceptionHandler, InternalLogger logger) {
        this.settings = settings;
        this.tracker = tracker;
        this.sessionCache = sessionCache;
        this.exceptionHandler = exceptionHandler;
        this.logger = logger;
        // The executor comes from the service locator once, at construction, and is shared by
        // start inserts and end updates.
        this.executor = ApmServiceLocator.getSessionExecutor();
    }

    @Override
    public void saveSessionInfo(final String sessionUuid, final long startTimeMicros, final int duration) {
        // Uses a separate session-info executor, not the one used for starting and ending
        // sessions.
        ApmServiceLocator.getSessionInfoExecutor().execute(new Runnable() {
            @Override
            public void run() {
                sessionCache.saveSessionInfo(sessionUuid, startTimeMicros, duration);
            }
        });
    }
}
