/*
 * Tracks playback sessions, one per content period or per single ad, keyed by a generated id, and
 * decides which one is current as analytics events arrive. updateCurrentSession is the per-event
 * entry point: on an empty timeline it finishes the current session; otherwise it picks or creates
 * the matching session through getOrAddSession and then lets updateSessions mark sessions created
 * and active. A session whose window sequence number is still unknown (-1) adopts the first
 * acceptable number seen for its window. When a content session first becomes current and active,
 * the BundleCallback closes the old metrics and starts a new builder.
 */
package app.callbacks;

import androidx.media3.exoplayer.analytics.AnalyticsListener;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.common.util.Util;

import java.util.HashMap;
import java.util.Random;

public final class PlaybackPeriodTracker {
    /**
     * Supplies the id of each session created here; that id is also the session's key in sessions.
     */
    public static final SessionIdSupplier SESSION_ID_SUPPLIER = new SessionIdSupplier();
    public static final Random RANDOM = new Random();
    /**
     * Receives metrics calls when a session turns active; updateSessions dereferences it without a
     * null check, so it must be set before then.
     */
    public BundleCallback listener;
    /**
     * Key of the session now playing, or null before the first event and after
     * markSessionFinished.
     */
    public String currentSessionId;
    /**
     * Scratch Window and Period filled in place by timeline lookups, so their contents are only
     * meaningful right after the call that filled them.
     */
    public final Timeline.Window window = new Timeline.Window();
    public final Timeline.Period period = new Timeline.Period();
    /**
     * Entries are added by getOrAddSession; nothing in this class removes them.
     */
    public final HashMap<String, PeriodHolder> sessions = new HashMap<>();
    public Timeline currentTimeline = Timeline.EMPTY;
    /**
     * Sequence number of the last finished session; -1 means none yet, so the staleness bound of
     * last finished plus one starts at 0.
     */
    public long lastFinishedWindowSequenceNumber = -1L;

    /**
     * Records the session's sequence number, when known, so later events below it count as stale,
     * then clears the current session; session must be non-null.
     */
    public final void markSessionFinished(PeriodHolder session) {
        long sequenceNumber = session.windowSequenceNumber;
        if (sequenceNumber != -1L) {
            lastFinishedWindowSequenceNumber = sequenceNumber;
        }
        currentSessionId = null;
    }

    /**
     * Returns the session matching the event's window and period, creating one when nothing
     * matches. Among matches, a session with an unknown (-1) number wins; otherwise the lowest
     * number wins. For example, window-only matches numbered 5 and 3 yield the one numbered 3.
     */
    public final PeriodHolder getOrAddSession(int windowIndex, MediaSource.PeriodId periodId) {
        HashMap<String, PeriodHolder> sessions = this.sessions;
        PeriodHolder bestMatch = null;
        long bestMatchSequenceNumber = Long.MAX_VALUE;
        for (PeriodHolder session : sessions.values()) {
            if (session.windowSequenceNumber == -1L && windowIndex == session.windowIndex && periodId != null) {
                // Adopt the event's sequence number unless it predates the current session.
                PeriodHolder current = this.sessions.get(this.currentSessionId);
                long minSequenceNumber;
                // The bound is the current session's number, or last finished plus one when there
                // is no current session or its number is unknown; e.g. last finished 4 gives bound
                // 5, so an event numbered 3 is not adopted.
                if (current == null || (minSequenceNumber = current.windowSequenceNumber) == -1L) {
                    minSequenceNumber = 1L + this.lastFinishedWindowSequenceNumber;
                }
                long eventSequenceNumber = periodId.windowSequenceNumber;
                if (eventSequenceNumber >= minSequenceNumber) {
                    session.windowSequenceNumber = eventSequenceNumber;
                }
            }
            MediaSource.PeriodId adPeriodId = session.adPeriodId;
            // Without a period id only the window index can be compared.
            if (periodId == null) {
                if (windowIndex != session.windowIndex) {
                    continue;
                }
            } else {
                long eventSequenceNumber = periodId.windowSequenceNumber;
                // A content session never matches an ad period and needs an equal sequence number;
                // an ad session needs the same sequence number, ad group and ad index.
                if (adPeriodId == null
                        ? periodId.isAd() || eventSequenceNumber != session.windowSequenceNumber
                        : eventSequenceNumber != adPeriodId.windowSequenceNumber
                                || periodId.adGroupIndex != adPeriodId.adGroupIndex
                                || periodId.adIndexInAdGroup != adPeriodId.adIndexInAdGroup) {
                    continue;
                }
            }
            long sessionSequenceNumber = session.windowSequenceNumber;
            // Known numbers no lower than the best so far are skipped, except that at an equal
            // number a later ad session replaces an earlier ad session.
            if (sessionSequenceNumber != -1L && sessionSequenceNumber >= bestMatchSequenceNumber) {
                if (sessionSequenceNumber == bestMatchSequenceNumber) {
                    if (bestMatch.adPeriodId != null && adPeriodId != null) {
                        bestMatch = session;
                    }
                }
                continue;
            }
            // Reached for the first match, a lower number, or an unknown number, which is why an
            // unknown session ends up preferred over any numbered one.
            bestMatch = session;
            bestMatchSequenceNumber = sessionSequenceNumber;
        }
        // A new session takes its window and period from the event and is stored under a freshly
        // supplied id.
        if (bestMatch == null) {
            String sessionId = (String) SESSION_ID_SUPPLIER.get();
            bestMatch = new PeriodHolder(sessionId, windowIndex, periodId);
            sessions.put(sessionId, bestMatch);
        }
        return bestMatch;
    }

    /**
     * Looks up the period's window index in the given timeline, using the shared scratch period,
     * and returns the id of the matching session, creating it when needed.
     */
    public final synchronized String getSessionForMediaPeriodId(Timeline timeline, MediaSource.PeriodId periodId) {
        return getOrAddSession(timeline.getPeriodByUid(periodId.periodUid, period).windowIndex, periodId).sessionId;
    }

    /**
     * On an empty timeline this finishes the current session and stops. Otherwise the current
     * session is switched to the event's session before updateSessions runs, so the staleness
     * bound in updateSessions uses the new current session.
     */
    public final void updateCurrentSession(AnalyticsListener.EventTime eventTime) {
        boolean isEmpty = eventTime.timeline.isEmpty();
        HashMap<String, PeriodHolder> sessions = this.sessions;
        if (isEmpty) {
            String currentSessionId = this.currentSessionId;
            if (currentSessionId != null) {
                PeriodHolder current = sessions.get(currentSessionId);
                markSessionFinished(current);
            }
            return;
        }
        // Captured before the switch so that an ad event can be compared with what was playing
        // before it.
        PeriodHolder previous = sessions.get(this.currentSessionId);
        int windowIndex = eventTime.windowIndex;
        MediaSource.PeriodId periodId = eventTime.mediaPeriodId;
        this.currentSessionId = getOrAddSession(windowIndex, periodId).sessionId;
        updateSessions(eventTime);
        // If the previous session was this same ad (equal sequence number, ad group and ad index),
        // the content-session step below is skipped.
        if (periodId != null && periodId.isAd()) {
            long sequenceNumber = periodId.windowSequenceNumber;
            if (previous != null && previous.windowSequenceNumber == sequenceNumber) {
                MediaSource.PeriodId previousAdPeriodId = previous.adPeriodId;
                if (previousAdPeriodId != null
                        && previousAdPeriodId.adGroupIndex == periodId.adGroupIndex
                        && previousAdPeriodId.adIndexInAdGroup == periodId.adIndexInAdGroup) {
                    return;
                }
            }
            // Make sure the content session of this ad exists as well.
            getOrAddSession(windowIndex, new MediaSource.PeriodId(periodId.periodUid, sequenceNumber));
        }
    }

    /**
     * Marks the event's session created and, if it is the current one, active. Three kinds of
     * event are ignored: those on an empty timeline, those numbered below the staleness bound, and
     * those from another window while the current session's number is unknown.
     */
    public final synchronized void updateSessions(AnalyticsListener.EventTime eventTime) {
        if (eventTime.timeline.isEmpty()) {
            return;
        }
        MediaSource.PeriodId periodId = eventTime.mediaPeriodId;
        if (periodId != null) {
            long eventSequenceNumber = periodId.windowSequenceNumber;
            PeriodHolder current = this.sessions.get(currentSessionId);
            long minSequenceNumber;
            if (current == null || (minSequenceNumber = current.windowSequenceNumber) == -1L) {
                minSequenceNumber = lastFinishedWindowSequenceNumber + 1L;
            }
            // Ignore events from periods that were already finished.
            if (eventSequenceNumber < minSequenceNumber) {
                return;
            }
            PeriodHolder currentSession = this.sessions.get(currentSessionId);
            // While the current session's number is unknown, only events from its own window go on
            // to create or update sessions.
            if (currentSession != null && currentSession.windowSequenceNumber == -1L
                    && currentSession.windowIndex != eventTime.windowIndex) {
                return;
            }
        }
        PeriodHolder session = getOrAddSession(eventTime.windowIndex, eventTime.mediaPeriodId);
        // After the current session was cleared, the first accepted event makes its own session
        // current.
        if (currentSessionId == null) {
            currentSessionId = session.sessionId;
        }
        MediaSource.PeriodId mediaPeriodId = eventTime.mediaPeriodId;
        if (mediaPeriodId != null && mediaPeriodId.isAd()) {
            MediaSource.PeriodId adPeriodId;
            // The three-argument PeriodId is a content id whose next ad group is this ad's group,
            // i.e. the content leading up to this ad.
            MediaSource.PeriodId contentPeriodId = new MediaSource.PeriodId(
                    (adPeriodId = eventTime.mediaPeriodId).periodUid, adPeriodId.windowSequenceNumber, adPeriodId.adGroupIndex);
            PeriodHolder contentSession = getOrAddSession(eventTime.windowIndex, contentPeriodId);
            // The content session is flagged created the first time one of its ads is seen, and
            // its period is then fetched into the scratch field.
            if (!contentSession.isCreated) {
                contentSession.isCreated = true;
                eventTime.timeline.getPeriodByUid(eventTime.mediaPeriodId.periodUid, period);
                Math.max(0L, Util.usToMs(period.getAdGroupTimeUs(eventTime.mediaPeriodId.adGroupIndex))
                        + Util.usToMs(period.positionInWindowUs));
            }
        }
        if (!session.isCreated) {
            session.isCreated = true;
        }
        // Activation happens once per session and only for the current one.
        if (session.sessionId.equals(currentSessionId) && !session.isActive) {
            session.isActive = true;
            BundleCallback callback = listener;
            String sessionId = session.sessionId;
            MediaSource.PeriodId eventPeriodId = eventTime.mediaPeriodId;
            // Ad sessions do not start a new metrics session.
            if (eventPeriodId == null || !eventPeriodId.isAd()) {
                // The previous metrics are closed first; then the new id is recorded, a fresh
                // builder is made with the player name and MetricsBuilderHelper's setup, and the
                // timeline metadata is filled in.
                callback.finishPlaybackMetrics();
                callback.activeSessionId = sessionId;
                callback.metricsBuilder = MetricsBuilderHelper.configure(
                        PlayerInfoHelper.setPlayerName(MetricsBuilderFactory.create()));
                callback.updateTimelineMetadata(eventTime.timeline, eventTime.mediaPeriodId);
            }
        }
    }

    /**
     * Non-static, so resolveToTimeline can reuse the outer scratch window and period.
     * windowSequenceNumber stays -1 until known, and adPeriodId is set only for ad sessions.
     */
    public final class PeriodHolder {
        public final String sessionId;
        public boolean isCreated;
        public int windowIndex;
        public long windowSequenceNumber;
        public boolean isActive;
        public MediaSource.PeriodId adPeriodId;

        public PeriodHolder(String periodUid, int windowIndex, MediaSource.PeriodId periodId) {
            this.sessionId = periodUid;
            this.windowIndex = windowIndex;
            this.windowSequenceNumber = periodId == null ? -1 : periodId.windowSequenceNumber;
            if (periodId != null && periodId.isAd()) {
                this.adPeriodId = periodId;
            }
        }

        /**
         * Reports whether playback at the event has moved past this session. Example: an ad
         * session at group 1, index 0 counts as finished for a content event whose next ad group
         * is 2, or for an ad event at group 1, index 2. It is not finished for content whose next
         * group is 1.
         */
        public final boolean isFinishedAtEventTime(AnalyticsListener.EventTime trackChangeType) {
            MediaSource.PeriodId eventPeriodId = trackChangeType.mediaPeriodId;
            if (eventPeriodId == null) {
                return this.windowIndex != trackChangeType.windowIndex;
            }
            long sequenceNumber = this.windowSequenceNumber;
            // An unknown number can't be ordered against the event, so the session never counts as
            // finished.
            if (sequenceNumber == -1) {
                return false;
            }
            if (eventPeriodId.windowSequenceNumber > sequenceNumber) {
                return true;
            }
            MediaSource.PeriodId ownAdPeriodId = this.adPeriodId;
            // A content session whose number is equal to or above the event's stays unfinished.
            if (ownAdPeriodId == null) {
                return false;
            }
            // An ad session compares period positions within the event's timeline.
            int eventPeriodIndex = trackChangeType.timeline.getIndexOfPeriod(eventPeriodId.periodUid);
            int ownPeriodIndex = trackChangeType.timeline.getIndexOfPeriod(ownAdPeriodId.periodUid);
            if (eventPeriodId.windowSequenceNumber < ownAdPeriodId.windowSequenceNumber || eventPeriodIndex < ownPeriodIndex) {
                return false;
            }
            if (eventPeriodIndex > ownPeriodIndex) {
                return true;
            }
            if (!eventPeriodId.isAd()) {
                int nextAdGroupIndex = eventPeriodId.nextAdGroupIndex;
                // A next ad group of -1 means no ad group follows this content, so every ad group
                // of the period has been passed.
                return nextAdGroupIndex == -1 || nextAdGroupIndex > ownAdPeriodId.adGroupIndex;
            } else {
                int eventAdGroupIndex = eventPeriodId.adGroupIndex;
                int ownAdGroupIndex = ownAdPeriodId.adGroupIndex;
                return eventAdGroupIndex > ownAdGroupIndex
                        || (eventAdGroupIndex == ownAdGroupIndex && eventPeriodId.adIndexInAdGroup > ownAdPeriodId.adIndexInAdGroup);
            }
        }

        /**
         * Maps windowIndex onto newTimeline through the first period of the old window whose uid
         * still exists. If the index lay beyond the old timeline but fits the new one, it is kept.
         * windowIndex becomes -1 when neither works, and false is returned then or when the ad's
         * period is gone. E.g. old window 2 holds periods 4 and 5, only 5 survives and sits in new
         * window 1, so windowIndex becomes 1.
         */
        public final boolean resolveToTimeline(Timeline oldTimeline, Timeline newTimeline) {
            int oldWindowCount = oldTimeline.getWindowCount();
            int itemIndex = this.windowIndex;
            int newWindowIndex = -1;
            if (itemIndex < oldWindowCount) {
                Timeline.Window window = PlaybackPeriodTracker.this.window;
                oldTimeline.getWindow(itemIndex, window);
                for (int periodIndex = window.firstPeriodIndex; periodIndex <= window.lastPeriodIndex; periodIndex++) {
                    int newPeriodIndex = newTimeline.getIndexOfPeriod(oldTimeline.getUidOfPeriod(periodIndex));
                    if (newPeriodIndex != -1) {
                        newWindowIndex = newTimeline.getPeriod(newPeriodIndex, PlaybackPeriodTracker.this.period, false).windowIndex;
                        break;
                    }
                }
            } else if (itemIndex < newTimeline.getWindowCount()) {
                newWindowIndex = itemIndex;
            }
            this.windowIndex = newWindowIndex;
            if (newWindowIndex == -1) {
                return false;
            }
            MediaSource.PeriodId ownAdPeriodId = this.adPeriodId;
            if (ownAdPeriodId == null) {
                return true;
            }
            return newTimeline.getIndexOfPeriod(ownAdPeriodId.periodUid) != -1;
        }
    }
}
