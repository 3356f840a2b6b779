/*
 * Sets up the Instabug reporting SDK once and opens its feedback screen from two entry points: an
 * ads page that passes extra JSON context, and a settings page. Both entry points call init first,
 * then prepareBugReport, which takes up to five document ids from the reading history cursor and
 * passes them, along with the news list, the extra data and a feedback flag, to BugReportEvent's
 * description generator. The ads path also turns extra entries into tags. It registers a dismiss
 * callback that clears those tags once and tells the caller whether the report was submitted. Both
 * paths log an OPEN_FEEDBACK event naming the page.
 */
package app.common.ui;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.instabug.apm.APM;
import com.instabug.bug.BugReporting;
import com.instabug.chat.Replies;
import com.instabug.library.Feature;
import com.instabug.library.Instabug;
import com.instabug.library.InstabugCustomTextPlaceHolder;
import com.instabug.library.OnSdkDismissCallback;
import com.renteto.ParticleApplication;
import com.renteto.R;
import com.renteto.feature.devmode.ui.BugReportEvent;
import com.renteto.feature.profile.SelfProfileManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;

import androidx.core.content.ContextCompat;
import app.config2.LocaleManager;
import melritro.ReadingHistoryManager;
import app.analytics3.EventRouter;
import app.analytics3.TrackingEvent2;

public final class InstabugHelper {
    public interface FeedbackCallback {
        void onResult(boolean reported);
    }

    /**
     * Static flag that lets init run its body only on the first call. Nothing in this class resets
     * it.
     */
    public static boolean initialized;
    /**
     * These extra keys are never turned into tags. user_id is added by showFeedback itself, so the
     * user's email reaches the description but never the tag list.
     */
    public static final HashSet<String> ignoredTagKeys = new HashSet<>();
    static {
        ignoredTagKeys.add("uuid");
        ignoredTagKeys.add("adm");
        ignoredTagKeys.add("ad_request_id");
        ignoredTagKeys.add("user_id");
    }

    public static void init() {
        if (initialized) {
            return;
        }
        initialized = true;
        // No invocation events are passed, so the report screen opens only through the
        // BugReporting.show calls in this class.
        new Instabug.Builder(ParticleApplication.instance, "YOUR_INSTABUG_APP_TOKEN")
                .setInvocationEvents()
                .build();

        Instabug.setPrimaryColor(ContextCompat.getColor(ParticleApplication.instance,
                R.color.primary));
        BugReporting.setReportTypes(BugReporting.ReportType.BUG, BugReporting.ReportType.FEEDBACK);
        // All four report types get the same rule: a comment of at least 20 characters.
        BugReporting.setCommentMinimumCharacterCountForBugReportType(
                20, BugReporting.IBGBugReportingType.BUG);
        BugReporting.setCommentMinimumCharacterCountForBugReportType(
                20, BugReporting.IBGBugReportingType.FEEDBACK);
        BugReporting.setCommentMinimumCharacterCountForBugReportType(
                20, BugReporting.IBGBugReportingType.QUESTION);
        BugReporting.setCommentMinimumCharacterCountForBugReportType(
                20, BugReporting.IBGBugReportingType.FRUSTRATING_EXPERIENCE);

        Locale locale = LocaleManager.getInstance().getLocale();
        Instabug.setLocale(locale);
        // setLocale receives the locale even when it is null, but the language tag is added only
        // for a non-null locale.
        if (locale != null) {
            Instabug.addTags(locale.getLanguage());
        }
        // Prepares a default description with no extra data, before either entry point prepares
        // its own.
        prepareBugReport(null, true);

        BugReporting.setAutoScreenRecordingEnabled(false);
        APM.setEnabled(false);
        Replies.setState(Feature.State.DISABLED);
    }

    public static void prepareBugReport(JsonObject extra, boolean isFeedback) {
        BugReportEvent bugEvent = new BugReportEvent();
        // The cursor is closed by this method once it has been read.
        Cursor cursor = ReadingHistoryManager.getInstance().getHistoryCursor();
        int offset = 0;
        LinkedList<String> docIdList = new LinkedList<>();
        if (cursor != null && !cursor.isClosed()
                && cursor.moveToFirst()) {
            // Stops after five ids or at the last row. A cursor with 8 rows yields its first 5
            // ids, a cursor with 3 rows yields 3, and a null, closed or empty cursor yields an
            // empty array.
            while (!cursor.isAfterLast() && docIdList.size() < 5) {
                if (offset >= 0) {
                    String docId = null;
                    if (!cursor.isAfterLast() && !cursor.isBeforeFirst()) {
                        docId = cursor.getString(0);
                    }
                    docIdList.add(docId);
                }
                cursor.moveToNext();
                offset++;
            }
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        bugEvent.docArray = docIdList.toArray(new String[0]);
        bugEvent.newsList = ReadingHistoryManager.getNewsList();

        bugEvent.instabugDescriptionGenerator(extra, isFeedback);
    }

    /**
     * extra must not be null, because a property is added to it before anything else. textMap
     * supplies the screen's custom texts.
     */
    public static void showFeedback(FeedbackCallback callback, JsonObject extra,
                                    HashMap<InstabugCustomTextPlaceHolder.Key, String> textMap) {
        init();
        // Added before prepareBugReport so the description carries the email.
        extra.addProperty("user_id", SelfProfileManager.getUserEmail());
        prepareBugReport(extra, false);
        String email = SelfProfileManager.getUserEmail();
        // The user is identified by email only, with an empty name, and only when an email exists.
        if (!TextUtils.isEmpty(email)) Instabug.identifyUser("", email);
        Instabug.addTags("adfeedback");
        // Each non-ignored entry becomes a "key:value" tag. For example, placement = "top
        // banner,v2" becomes "placement:top_banner_v2". Values Gson cannot read as one string,
        // such as objects, throw and are skipped.
        for (Map.Entry<String, JsonElement> p : extra.entrySet()) {
            String key = p.getKey();
            if (ignoredTagKeys.contains(key)) {
                continue;
            }
            try {
                String tagValue = p.getValue().getAsString();
                if (null == tagValue) tagValue = "";
                String regex = "[ \t\r\n\b\f,]"; // whitespace, control chars and commas
                tagValue = tagValue.replaceAll(regex, "_");
                Instabug.addTags(key + ":" + tagValue);
            } catch (Exception e) {
                // skip values that cannot be read as a string
            }
        }
        InstabugCustomTextPlaceHolder placeHolder = new InstabugCustomTextPlaceHolder();
        placeHolder.setPlaceHoldersMap(textMap);
        Instabug.setCustomTextPlaceHolders(placeHolder);

        // One-element arrays let the anonymous callback change state captured from this call. Each
        // showFeedback call starts with fresh state.
        final OnSdkDismissCallback.DismissType[] previousDismissType = {null};
        final long[] addAttachmentTime = {0};
        final boolean[] cleared = {false};

        BugReporting.setOnDismissCallback(new OnSdkDismissCallback() {
            @Override
            public void call(DismissType dismissType, ReportType reportType) {
                // A repeat of the previous dismiss type is ignored.
                if (dismissType == previousDismissType[0]) return;
                // a CANCEL arriving within a second after ADD_ATTACHMENT is ignored
                if (dismissType == DismissType.ADD_ATTACHMENT) {
                    // An attachment dismissal only records its time. Example: ADD_ATTACHMENT at
                    // 10000 ms, then CANCEL at 10400 ms, gives a gap of 400 < 1000, so the CANCEL
                    // is ignored. A CANCEL at 11500 ms is handled.
                    addAttachmentTime[0] = System.currentTimeMillis();
                    previousDismissType[0] = dismissType;
                } else if (dismissType != DismissType.CANCEL
                        || previousDismissType[0] != DismissType.ADD_ATTACHMENT
                        || System.currentTimeMillis() - addAttachmentTime[0] >= 1000) {
                    previousDismissType[0] = dismissType;
                    // Tags are reset and attributes removed at most once per showFeedback call,
                    // while the caller is notified on every dismissal that passes the filter.
                    if (!cleared[0]) {
                        cleared[0] = true;
                        // Drops the adfeedback and key:value tags, then restores the language tag
                        // that init sets.
                        Instabug.resetTags();
                        Locale locale = LocaleManager.getInstance().getLocale();
                        if (locale != null) {
                            Instabug.addTags(locale.getLanguage());
                        }
                        if (extra != null) {
                            for (Map.Entry<String, JsonElement> p : extra.entrySet()){
                                // Removes a user attribute for each extra key, including user_id.
                                Instabug.removeUserAttribute(p.getKey());
                            }
                        }
                    }
                    if (callback != null) {
                        // reported is true only for SUBMIT. CANCEL and other types report false.
                        callback.onResult(dismissType == DismissType.SUBMIT);
                    }
                }
            }
        });
        // Shown after the callback is registered so that the first dismissal is caught.
        BugReporting.show(BugReporting.ReportType.FEEDBACK);

        JsonObject info = new JsonObject();
        info.addProperty("page", "ads");
        EventRouter.logEvent(TrackingEvent2.OPEN_FEEDBACK, info);
    }

    /**
     * Opens the feedback screen with placeholder texts from string resources. It adds no extra
     * tags and sets no dismiss callback.
     */
    public static void showSettingsFeedback() {
        init();
        // Unlike showFeedback, this passes no extra data and sets the feedback flag to true.
        prepareBugReport(null, true);
        String email = SelfProfileManager.getUserEmail();
        if (!TextUtils.isEmpty(email)) Instabug.identifyUser("", email);
        InstabugCustomTextPlaceHolder placeHolder = new InstabugCustomTextPlaceHolder();
        Context context = ParticleApplication.instance;
        placeHolder.set(InstabugCustomTextPlaceHolder.Key.REPORT_FEEDBACK,
                        context.getString(R.string.ib_feedback));
        placeHolder.set(InstabugCustomTextPlaceHolder.Key.COMMENT_FIELD_HINT_FOR_FEEDBACK,
                        context.getString(R.string.ib_hint_feedback));
        placeHolder.set(InstabugCustomTextPlaceHolder.Key.REPORT_REPRO_STEPS_DISCLAIMER_BODY,
                        context.getString(R.string.ib_feedback_disclaimer_body));
        Instabug.setCustomTextPlaceHolders(placeHolder);
        BugReporting.show(BugReporting.ReportType.FEEDBACK);

        JsonObject info = new JsonObject();
        info.addProperty("page", "settings");
        EventRouter.logEvent(TrackingEvent2.OPEN_FEEDBACK, info);
    }
}
