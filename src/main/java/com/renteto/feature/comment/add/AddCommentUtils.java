/*
 * Runs the client side of posting a comment: validation, an optional automated content pre-check,
 * optional GIF or image upload, the add-comment API call, and result feedback. prepareSendComment
 * is the entry point; it checks length and content, then either shows the guidelines popup (whose
 * callback resumes the flow) or goes straight to readyToMachineCheckOrSendComment. That step may
 * run the pre-check, limited to once per comment session and by a daily counter in preferences,
 * and then calls readyToSendComment, which uploads media if needed and dispatches the request.
 * Login, mute and permission checks are separate helpers that callers invoke on their own.
 */
package com.renteto.feature.comment.add;

import media.MediaUrlChecker;

import app.common.ui.ToastUtils;

import androidx.core.content.ContextCompat;

import app.work3.MainThreadHandler;


import app.config2.AppConfigHolder;
import app.config2.LocaleManager;

import bitmap.BitmapUtils;
import app.util.JsonUtils;
import app.util.PreferenceStore;
import app.util.TimeFormatter;

import app.analytics3.TrackingEvent2;

import events.EventLogger;
import ads.events.EventReporterBase;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Size;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwnerKt;

import com.renteto.ParticleApplication;
import com.renteto.R;
import com.renteto.api.BaseAPI;
import com.renteto.api.EasyListener;
import com.renteto.api.comment.AddCommentApi;
import com.renteto.data.GlobalDataCache;
import com.renteto.data.News;
import com.renteto.data.user.MuteInfo;
import com.renteto.feature.comment.CommentHelperExtKt;
import com.renteto.feature.comment.popup.CommentGuidelinesPopupView;
import com.renteto.feature.comment.popup.CommentMachineCheckPopupView;
import com.renteto.feature.comment.popup.GuidelinesPopupListener;
import com.renteto.feature.comment.popup.MachineCheckPopupListener;
import com.renteto.feature.comment.trackevent.CommentTrackHelper;
import com.renteto.feature.content.social.IntentBuilder;
import com.renteto.feature.guide.login.account.ParticleAccount;
import com.renteto.feature.guide.login.fragments.SelectLoginChannelFragment;
import com.renteto.feature.videocreator.post.api.UGCPostBody;
import com.renteto.feature.videocreator.uploading.UgcUploadManager;
import com.renteto.infra.ui.AppOpenAdActivity;
import com.renteto.android.compo.viewgroup.framelayout.snackbar.SnackbarHelper;

import java.util.Calendar;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import org.json.JSONObject;

public final class AddCommentUtils {
    /**
     * Session whose pre-check already ran; static, so it persists across screens for the life of
     * the process.
     */
    private static String lastCmtSessionId = "";
    public final static int REQUEST_LOGIN = 12345;
    private static final int MAX_COMMENT_LENGTH = 1000;

    public interface MachineCheckResultListener {
        void onPass();

        void onReject(String reason);
    }

    public interface OnAllowCommentListener {
        void onAllowComment(boolean allow);
    }

    public interface OnSendCommentListener {
        void onPreSendComment();

        void onPostSendComment(AddCommentApi api, AddCommentParams params);

        default void onPostImageError() {
        }
    }

    /**
     * Result code 0 logs success events; 161 and 164 get their own toasts; any other code, or a
     * missing result, gets the generic cannot-add-comment toast.
     */
    private static void handleAddCommentResult(AddCommentParams params, final AddCommentApi addCommentApi) {
        if (addCommentApi.getAPIResult() != null) {
            int errorCode = addCommentApi.getAPIResult().getErrorCode();
            if (errorCode == 0) {
                EventReporterBase.reportOfflineEventWithParam(TrackingEvent2.EVENT_ADD_COMMENT.eventName, "docid", params.docId);

                // record user action logging
                final News news = params.newsData;
                // A non-null replyId marks the post as a reply, matching the branch used when the
                // request was built.
                final boolean isReply = params.replyId != null;
                String pageId = params.pageId;
                JSONObject properties = new JSONObject();
                if (isReply) {
                    JsonUtils.put(properties, "type", "reply");
                }
                if (news != null) {
                    JsonUtils.put(properties, "ctype", news.contentType == null ? "news" : news.contentType.toString());
                }
                JsonUtils.put(properties, "context", pageId);
                EventLogger.logEvent("Add Comment", properties, false, false);

                app.telemetry.EventLogger.INSTANCE.logMessage("Add Comment Success");
                return;
            } else if (errorCode == 161) {
                ToastUtils.showToastResource(R.string.add_comment_wrong_content, Toast.LENGTH_LONG, false);
                return;
            } else if (errorCode == 164) {
                ToastUtils.showToastResource(R.string.add_comment_error_cant_reply_banned_doc, Toast.LENGTH_LONG, false);
                return;
            }
        }

        ToastUtils.showToastResource(R.string.cannot_add_comment, Toast.LENGTH_LONG, false);
    }

    /**
     * With a null activity no listener method is ever called, so the send flow stops there without
     * feedback.
     */
    private static void machineCheck(AppOpenAdActivity activity, String docId, String commentText, MachineCheckResultListener listener) {
        if (activity != null) {
            CommentHelperExtKt.preCheckComment(LifecycleOwnerKt.getLifecycleScope(activity), docId, commentText,
                    (passed, errorMessage) -> {
                        if (passed) {
                            if (listener != null) {
                                listener.onPass();
                            }
                        }
                        else {
                            if (listener != null) {
                                listener.onReject(errorMessage);
                            }
                        }
                        // The Kotlin callback expects a Unit return, which Java satisfies with
                        // null.
                        return null;
                    });
        }
    }

    //****************************************************
    //  Post Comment Entrance
    //****************************************************
    public static void prepareSendComment(AppOpenAdActivity activity, final AddCommentParams params, final String commentText, final Uri gifUri, String gifSourceType, String imageSrc, String commentSessionId,
                                          final String inputMode, final OnSendCommentListener sendCommentListener) {
        // check length
        if (!checkCommentRange(commentText, gifUri, gifSourceType, imageSrc)) {
            // checkCommentRange has already shown the relevant toast.
            return;
        }

        // check read guideline
        if (!checkReadGuideline(activity, () -> readyToMachineCheckOrSendComment(activity, params, commentText, gifUri, gifSourceType, imageSrc, commentSessionId, inputMode, sendCommentListener))) {
            // The popup gets a callback that resumes with the same arguments; the flow resumes
            // only through that callback.
            return;
        }

        //check comment
        readyToMachineCheckOrSendComment(activity, params, commentText, gifUri, gifSourceType, imageSrc, commentSessionId, inputMode, sendCommentListener);
    }

    private static void readyToMachineCheckOrSendComment(AppOpenAdActivity activity, final AddCommentParams params, final String commentText, final Uri gifUri, String gifSourceType, String imageSrc, String cmtSessionId,
                                                         final String inputMode, final OnSendCommentListener sendCommentListener) {
        // The pre-check applies only to English; the session comparison means a second send in the
        // same session skips it, and because && short-circuits, the daily counter is consumed only
        // when the first two conditions hold.
        if ("en".equals(LocaleManager.getInstance().getLanguage())
                && !lastCmtSessionId.equals(cmtSessionId) // not same session
                && canStillCheckToday()) { // under daily max check count
            // Recorded before the asynchronous check returns, so a resend in this session while
            // the popup is open also bypasses the check.
            lastCmtSessionId = cmtSessionId;
            machineCheck(activity, params.docId, commentText, new MachineCheckResultListener() {
                @Override
                public void onPass() {
                    readyToSendComment(activity, params, commentText, gifUri, gifSourceType, imageSrc, cmtSessionId, sendCommentListener);
                }

                @Override
                public void onReject(String errorMessage) {
                    CommentTrackHelper.reportUserEduShow(errorMessage, inputMode, cmtSessionId, params.trackerCommonParams);
                    CommentMachineCheckPopupView.showPopup(activity, errorMessage, new MachineCheckPopupListener() {
                        @Override
                        public void onClickReturnAndEdit() {
                            CommentTrackHelper.reportUserEduEdit(errorMessage, inputMode, cmtSessionId, params.trackerCommonParams);
                        }

                        @Override
                        public void onClickViewRules() {
                            CommentTrackHelper.reportUserEduRules(errorMessage, inputMode, cmtSessionId, params.trackerCommonParams);
                            CommentGuidelinesPopupView.showPopup(activity, null);
                        }

                        @Override
                        public void onClickKeepPostingBtn() {
                            // Marks the params so later steps can tell the user overrode a
                            // rejection.
                            params.machineCheckRejected = true;
                            CommentTrackHelper.reportUserEduPost(errorMessage, inputMode, cmtSessionId, params.trackerCommonParams);
                            readyToSendComment(activity, params, commentText, gifUri, gifSourceType, imageSrc, cmtSessionId, sendCommentListener);
                        }
                    });
                }
            });
        } else {
            readyToSendComment(activity, params, commentText, gifUri, gifSourceType, imageSrc, cmtSessionId, sendCommentListener);
        }
    }

    private static void readyToSendComment(AppOpenAdActivity activity, final AddCommentParams params, final String commentText, final Uri gifUri, String gifSourceType, String imageSrc, String cmtSessionId,
                                           final OnSendCommentListener sendCommentListener) {
        // onPreSendComment is not called when params are missing.
        if (params == null) { return; }

        if (sendCommentListener != null) {
            sendCommentListener.onPreSendComment();
        }

        // The listener passes the finished request through result handling first, then hands it
        // and the params to the caller's onPostSendComment.
        final AddCommentApi addCommentApi = new AddCommentApi(new EasyListener() {
            @Override
            public void onAllFinish(BaseAPI request) {
                if (request instanceof AddCommentApi) {
                    handleAddCommentResult(params, (AddCommentApi) request);

                    if (sendCommentListener != null) {
                        sendCommentListener.onPostSendComment((AddCommentApi) request, params);
                    }
                }
            }
        }, activity);

        // Empty string rather than null is sent as log meta when there is no news data.
        String logMeta = params.newsData != null ? params.newsData.log_meta : "";
        if (params.replyId != null) {
            addCommentApi.setReplyCommentParams(params.docId, commentText, params.replyId, logMeta);
        } else {
            addCommentApi.setParams(params.docId, commentText, logMeta);
        }
        News.ContentType newsCType = params.newsData != null ? params.newsData.contentType : null;
        if (newsCType != null) {
            addCommentApi.setCType(newsCType.toString());
        }
        addCommentApi.setCmtSessionIdParams(cmtSessionId);

        boolean containsPic = false;
        // check gif
        if (gifUri != null && MediaUrlChecker.isValidMediaUrl(gifUri.toString())) {
            containsPic = true;
            if ("third_party".equals(gifSourceType)) {
                // Third-party GIFs are sent by URL without uploading; -1 for both sizes marks the
                // dimensions as unknown.
                addCommentApi.setImageParams(gifUri.toString(), gifSourceType, -1, -1);
                addCommentApi.dispatch();

            } else {

                // The upload is started via MainThreadHandler and its result comes back through a
                // hand-written Continuation, whose resumeWith receives either the image or a
                // failure object.
                MainThreadHandler.execute(() -> UgcUploadManager.INSTANCE.uploadGifFromContent(activity, gifUri, new Continuation<UGCPostBody.Image>() {

                    @NonNull
                    @Override
                    public CoroutineContext getContext() {
                        return EmptyCoroutineContext.INSTANCE;
                    }

                    @Override
                    public void resumeWith(@NonNull Object o) {
                        if (o instanceof UGCPostBody.Image) {
                            UGCPostBody.Image image = (UGCPostBody.Image) o;
                            if (!TextUtils.isEmpty(image.getUrl())) {
                                Size scaledSize = BitmapUtils.resizeImage(image.getWidth(), image.getHeight());
                                addCommentApi.setImageParams(image.getUrl(), gifSourceType, scaledSize.getWidth(), scaledSize.getHeight());
                            }
                            else {
                                // An upload that returns an empty URL still dispatches the
                                // comment, only without image parameters.
                                ToastUtils.showToast(Toast.LENGTH_LONG, ContextCompat.getString(ParticleApplication.instance, R.string.video_upload_error));
                            }
                            addCommentApi.dispatch();

                        } else {
                            if (sendCommentListener != null) {
                                // A failed GIF upload never dispatches the request, so
                                // onPostSendComment is not called on that path.
                                MainThreadHandler.post(() -> sendCommentListener.onPostImageError());
                            }
                        }
                    }
                }));
            }
        }
        // check img
        else if (!TextUtils.isEmpty(imageSrc)) {
            containsPic = true;
            MainThreadHandler.execute(() -> UgcUploadManager.INSTANCE.uploadImage(activity, imageSrc, new Continuation<UGCPostBody.Image>() {

                @NonNull
                @Override
                public CoroutineContext getContext() {
                    return EmptyCoroutineContext.INSTANCE;
                }

                @Override
                public void resumeWith(@NonNull Object o) {
                    if (o instanceof UGCPostBody.Image) {
                        UGCPostBody.Image image = (UGCPostBody.Image) o;
                        // Unlike the GIF path, an empty URL here counts as an error and the
                        // comment is not sent.
                        if (TextUtils.isEmpty(image.getUrl())) {
                            if (sendCommentListener != null) {
                                MainThreadHandler.post(() -> sendCommentListener.onPostImageError());
                            }
                        } else {
                            // Uploaded dimensions are scaled by BitmapUtils.resizeImage before
                            // being sent.
                            Size scaledSize = BitmapUtils.resizeImage(image.getWidth(), image.getHeight());
                            addCommentApi.setImageParams(image.getUrl(), null, scaledSize.getWidth(), scaledSize.getHeight());
                            addCommentApi.dispatch();
                        }
                    } else {
                        if (sendCommentListener != null) {
                            MainThreadHandler.post(() -> sendCommentListener.onPostImageError());
                        }
                    }
                }
            }));

        } else {
            addCommentApi.dispatch();
        }

        // Runs right after dispatch or upload has started, so it is logged even if the upload or
        // request later fails.
        CommentTrackHelper.reportPostCommentDoc(params, commentText, "Comment Button", containsPic);

        // record user action logging
        final News news = params.newsData;
        final boolean isReply = params.replyId != null;
        String pageId = params.pageId;
        JSONObject properties = new JSONObject();
        if (isReply) {
            JsonUtils.put(properties, "type", "reply");
        }
        if (news != null) {
            JsonUtils.put(properties, "ctype", news.contentType == null ? "news" : news.contentType.toString());
        }
        JsonUtils.put(properties, "context", pageId);
        EventLogger.logEvent("Post Comment", properties, false, false);
    }

    /**
     * Returns false and shows a toast on failure; a null message is rejected silently even when
     * media is attached.
     */
    public static boolean checkCommentRange(String msg, Uri gifUri, String gifSourceType, String imageSrc) {
        if (msg == null) {
            return false;
        }

        // The limit is applied to the raw length, whitespace included: 1001 characters gives -1
        // and is rejected, 1000 gives 0 and passes.
        int textOverMaximum = MAX_COMMENT_LENGTH - msg.length();
        if (textOverMaximum < 0) {
            ToastUtils.showToastResource(R.string.comment_length_out_of_range, Toast.LENGTH_LONG, false);
            return false;
        }

        boolean containsPic = containsImage(gifUri, gifSourceType, imageSrc);

        // An attached picture makes an empty or blank text acceptable.
        if (containsPic) {
            // only contain pic is also valid
            return true;

        } else if (TextUtils.isEmpty(msg)) {
            ToastUtils.showToastResource(R.string.comment_null_error, Toast.LENGTH_LONG, false);
            return false;

        } else {
            // A message of only spaces or line breaks, such as "  \n ", trims to length 0 and is
            // rejected.
            String trimMsg = msg.trim();
            int validCmtLength = trimMsg.trim().length();
            if (validCmtLength < 1) {
                ToastUtils.showToastResource(R.string.comment_null_error, Toast.LENGTH_LONG, false);
                return false;
            }

            // treat carriage returns as blank space
            String noR = trimMsg.replace("\r", " ").trim();
            validCmtLength = noR.length();
            if (validCmtLength < 1) {
                ToastUtils.showToastResource(R.string.comment_null_error, Toast.LENGTH_LONG, false);
                return false;
            }
        }
        return true;
    }

    /**
     * A non-empty source type alone counts as an attachment, even with no URI or image path.
     */
    public static boolean containsImage(Uri gifUri, String gifSourceType, String imageSrc) {
        return (gifUri != null && !gifUri.toString().isEmpty())
                || (gifSourceType != null && !gifSourceType.isEmpty())
                || (imageSrc != null && !imageSrc.isEmpty());
    }

    /**
     * Opens the login or email-verification screen itself; a false result means the caller should
     * wait for that screen.
     */
    public static boolean checkUserLogin(Activity activity) {
        GlobalDataCache cache = GlobalDataCache.getInstance();
        ParticleAccount account = cache.getActiveAccount();
        if (account.accountType == ParticleAccount.GUEST_ACCOUNT) {
            // Started for result with REQUEST_LOGIN so the calling activity can recognise the
            // return from login.
            activity.startActivityForResult(IntentBuilder.buildLogin("Comment Button", R.string.need_login_to_comment, SelectLoginChannelFragment.ShowType.BOTTOM), REQUEST_LOGIN);
            PreferenceStore.putBoolean("asked_login_comment", true);
            return false;
        }

        if (!account.emailVerified) {
            activity.startActivity(IntentBuilder.buildEmailVerification("Comment Button"));
            return false;
        }

        return true;
    }

    public static boolean checkMute() {
        MuteInfo info = GlobalDataCache.getInstance().getMuteInfo();
        // muteExpiration is in seconds and is multiplied by 1000 for comparison with the current
        // time; a forever mute wins regardless of expiration.
        if (info != null && (info.muteForever || System.currentTimeMillis() < info.muteExpiration * 1000L)) {
            // Forever mutes get one fixed message; timed mutes join the formatted duration message
            // and the expiration-date message.
            String muteInfo = info.muteForever ? ParticleApplication.instance.getString(R.string.community_guidelines_policy_mute4owner_forever_1)
                    : String.format(ParticleApplication.instance.getString(R.string.community_guidelines_policy_mute4owner_1),
                    TimeFormatter.formatDuration(info.muteDuration, ParticleApplication.instance)) +
                    String.format(ParticleApplication.instance.getString(R.string.community_guidelines_violations_content_4),
                                    TimeFormatter.formatDate(info.muteExpiration * 1000L));

            SnackbarHelper.show(SnackbarHelper.Type.INFO, muteInfo, null, null, null, -1);
            // True means the user is muted and the snackbar has already been shown.
            return true;
        }
        return false;
    }

    //****************************************************
    //  Guidelines Checker
    //****************************************************
    public static boolean checkReadGuideline(Activity activity, final GuidelinesPopupListener guidelinesPopupListener) {
        String key = "read_comment_guidelines_version_25420017";

        boolean hasClickGuidelines = PreferenceStore.getBoolean(key, false);
        // The popup is shown only when the user has not read the guidelines and the remote config
        // enables them; otherwise the caller proceeds directly.
        if (!hasClickGuidelines && AppConfigHolder.Companion.getInstance().guidelinesEnabled) {
            CommentGuidelinesPopupView.showPopup(activity, guidelinesPopupListener);
            return false;
        }
        return true;
    }

    //****************************************************
    //  Check if current user can still perform machine check today, max limit is 2
    //****************************************************
    private static boolean canStillCheckToday() {
        // The last reset time and the remaining count are stored in preferences, so the limit
        // holds across app restarts.
        long lastDate = PreferenceStore.getLong(0L, "machineCheckLastDate");
        long curTime = System.currentTimeMillis();

        Calendar last = Calendar.getInstance();
        Calendar cur = Calendar.getInstance();
        last.setTimeInMillis(curTime);
        cur.setTimeInMillis(lastDate);

        // Matching both year and day of year compares local calendar days, so midnight starts a
        // new day even if less than 24 hours have passed.
        if (last.get(Calendar.YEAR) == cur.get(Calendar.YEAR) && // same year
                last.get(Calendar.DAY_OF_YEAR) == cur.get(Calendar.DAY_OF_YEAR) ) { //same day

            // Trace: the first call on a new day stores 2 and passes; later calls that day pass
            // and store 1, then 0; the call after that fails.
            int dailyLimit = PreferenceStore.getInt(0, "machineCheckLeftCountDaily");
            if (dailyLimit > 0) {
                PreferenceStore.putInt(dailyLimit - 1, "machineCheckLeftCountDaily");
                return true;
            }
            else {
                return false;
            }

        }
        else {
            // A new day resets the count without consuming one, and this call passes.
            PreferenceStore.putLong(curTime, "machineCheckLastDate");
            PreferenceStore.putInt(2, "machineCheckLeftCountDaily");
            return true;
        }
    }

    public static void commentPermissionCheck(final androidx.fragment.app.FragmentActivity context, final String docId,
                                              final OnAllowCommentListener listener) {
        // With no document id there is nothing to ask the server about, so commenting is allowed
        // immediately.
        if (TextUtils.isEmpty(docId)) {
            if (listener != null) {
                listener.onAllowComment(true);
            }
            return;
        }
        // With a null context the listener is never called.
        if (context != null) {
            CommentHelperExtKt.requestCommentPermission(LifecycleOwnerKt.getLifecycleScope(context), docId,
                    (allowComment) -> {
                        if (listener != null) {
                            listener.onAllowComment(allowComment);
                        }
                        return null;
                    });
        }
    }
}
