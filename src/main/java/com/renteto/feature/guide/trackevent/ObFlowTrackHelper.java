/*
 * Static helpers that build a Gson JsonObject of properties for onboarding, login, guest, location
 * and push-permission steps and hand it to an analytics sink. Most methods send through
 * EventRouter.logEvent at once, while logObFlowDone, logOnBoarding and reportGuestLoginEvent go
 * through TaskScheduler.scheduleEvent instead. Static state ties calls together: trackLoginButton
 * records the source page and button type that a later trackLoginResult copies into its event, and
 * onboardingStart is only stored and returned. The three push-popup methods do nothing unless
 * OnboardingUtils reports Android 13.
 */
package com.renteto.feature.guide.trackevent;

import util.HashUtil;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.renteto.feature.guide.v1.OnboardingUtils;

import app.util.PreferenceStore;

import app.analytics3.TrackingEvent2;
import app.analytics3.EventRouter;

import ads.events.EventReporterBase;

import app.logging.TaskScheduler;
import app.telemetry.AnalyticsTracker;
import app.weather.Location2;
import media.MediaUrlChecker;
import attribution.AppsFlyerTracker;

public class ObFlowTrackHelper extends EventReporterBase {
     /**
      * Written by setOnboardingStart and read by getOnboardingStart; nothing else in this class
      * sets it, so it stays 0 until set.
      */
     private static long onboardingStart;
     /**
      * Source page saved by the last trackLoginButton call and copied into each trackLoginResult
      * event; null until trackLoginButton has run.
      */
     private static String source;
     /**
      * Button type saved alongside source with the same lifetime: each trackLoginButton call
      * overwrites both.
      */
     private static String loginButtonType;

     public static void trackLoginResult(String type, Boolean success) {
          trackLoginResult(type, success, null);
     }

     /**
      * Logs LOGIN_RESULT with the source page and button type remembered from the latest
      * trackLoginButton, so call that first or the event carries a previous login's values or
      * unset ones.
      */
     public static void trackLoginResult(String type, Boolean success, String msg) {
          JsonObject jsonObject = new JsonObject();
          EventReporterBase.addStringProperty(jsonObject, "Source Page", source);
          EventReporterBase.addStringProperty(jsonObject, "Login Button Type", loginButtonType);
          EventReporterBase.addStringProperty(jsonObject, "type", type);
          // Gson stores a null success as JSON null rather than dropping the key.
          jsonObject.addProperty("success", success);
          EventReporterBase.addStringProperty(jsonObject, "msg", msg);
          EventRouter.logEvent(TrackingEvent2.LOGIN_RESULT, jsonObject);
     }

     public static long getOnboardingStart() {
          return onboardingStart;
     }

     /**
      * Queues OB_FLOW_DONE with the caller's properties via TaskScheduler rather than logging
      * through EventRouter.
      */
     public static void logObFlowDone(JsonObject videoOrientation) {
          TaskScheduler.scheduleEvent(
               TrackingEvent2.OB_FLOW_DONE,
               videoOrientation
          );
     }

     /**
      * Queues ONBOARDING the same way, using the caller's JsonObject as the properties.
      */
     public static void logOnBoarding(JsonObject videoOrientation) {
          TaskScheduler.scheduleEvent(
               TrackingEvent2.ONBOARDING,
               videoOrientation
          );
     }

     /**
      * Logs the numeric error code of a guest error page under error_code.
      */
     public static void reportGuestErrorPage(int errorCode) {
          JsonObject jsonObject = new JsonObject();
          jsonObject.addProperty("error_code", errorCode);
          EventRouter.logEvent(TrackingEvent2.GUEST_ERROR_PAGE, jsonObject);
     }

     /**
      * Queues EVENT_LOGIN with type set to guest and the caller's actionSrc, via TaskScheduler.
      */
     public static void reportGuestLoginEvent(String actionSrc) {
          JsonObject params = HashUtil.jsonOf("type", "guest",
               "actionSrc", actionSrc
          );
          TaskScheduler.scheduleEvent(
               TrackingEvent2.EVENT_LOGIN,
               params
          );
     }

     /**
      * Logs GUEST_RESULT with the retry count and the src flag as a JSON number and boolean.
      */
     public static void reportGuestResult(boolean src, int retryCount) {
          JsonObject jsonObject = new JsonObject();
          jsonObject.addProperty("retry_count", Integer.valueOf(retryCount));
          jsonObject.addProperty("src", Boolean.valueOf(src));
          EventRouter.logEvent(TrackingEvent2.GUEST_RESULT, jsonObject);
     }

     public static void reportGuestRetryBtn(int retryCount) {
          JsonObject jsonObject = new JsonObject();
          jsonObject.addProperty("retry_count", Integer.valueOf(retryCount));
          EventRouter.logEvent(TrackingEvent2.GUEST_BTN_RETRY, jsonObject);
     }

     public static void setOnboardingStart(long start) {
          onboardingStart = start;
     }

     public static void trackFinishLogin(String status) {
          JsonObject jsonObject = new JsonObject();
          EventReporterBase.addStringProperty(jsonObject, "status", status);
          EventRouter.logEvent(TrackingEvent2.ONBOARDING_LOGIN_FINISHED, jsonObject);
     }

     /**
      * These no-argument trackers log their event with an empty property object.
      */
     public static void trackFinishOB() {
          JsonObject jsonObject = new JsonObject();
          EventRouter.logEvent(TrackingEvent2.V1_FINISH_OB, jsonObject);
     }

     public static void trackGrantGPSBefore() {
          JsonObject jsonObject = new JsonObject();
          EventRouter.logEvent(TrackingEvent2.V1_GRANT_GPS_BEFORE, jsonObject);
     }

     /**
      * Logs an empty-property event before the Android 13 push request; unlike the popup methods
      * it does not check the Android version.
      */
     public static void trackGrantPushForAndroid13Before() {
          JsonObject jsonObject = new JsonObject();
          EventRouter.logEvent(TrackingEvent2.V1_GRANT_PUSH_ANDROID_13_BEFORE, jsonObject);
     }

     /**
      * Logs ONBOARDING_INIT_AS_GUEST_FINISHED with a status string, mirroring trackFinishLogin for
      * the guest path.
      */
     public static void trackInitAsGuestFinished(String status) {
          JsonObject jsonObject = new JsonObject();
          EventReporterBase.addStringProperty(jsonObject, "status", status);
          EventRouter.logEvent(TrackingEvent2.ONBOARDING_INIT_AS_GUEST_FINISHED, jsonObject);
     }

     public static void trackInputLocationPage() {
          JsonObject jsonObject = new JsonObject();
          EventRouter.logEvent(TrackingEvent2.V1_INPUT_LOCATION, jsonObject);
     }

     /**
      * Logs ONBOARDING_TOPIC_SELECT_FINISHED with the user's choice string and the count of topics
      * as topicNumber.
      */
     public static void trackInterestPageFinish(String userChoice, int topicNumber) {
          JsonObject jsonObject = new JsonObject();
          EventReporterBase.addStringProperty(jsonObject, "user_choice", userChoice);
          jsonObject.addProperty("topicNumber", Integer.valueOf(topicNumber));
          EventRouter.logEvent(TrackingEvent2.ONBOARDING_TOPIC_SELECT_FINISHED, jsonObject);
     }

     public static void trackInterestPageStart() {
          JsonObject jsonObject = new JsonObject();
          EventRouter.logEvent(TrackingEvent2.ONBOARDING_TOPIC_SELECT_START, jsonObject);
     }

     /**
      * Source Page is fixed to Welcome Page here, not taken from the remembered source field.
      */
     public static void trackLocationPage() {
          JsonObject jsonObject = new JsonObject();
          EventReporterBase.addStringProperty(jsonObject, "Source Page", "Welcome Page");
          EventRouter.logEvent(TrackingEvent2.LOCATION_PAGE, jsonObject);
     }

     public static void trackLocationPageFinish(String userChoice) {
          JsonObject jsonObject = new JsonObject();
          EventReporterBase.addStringProperty(jsonObject, "user_choice", userChoice);
          EventRouter.logEvent(TrackingEvent2.V1_LOCATION, jsonObject);
     }

     /**
      * Must run before trackLoginResult: it both logs LOGIN and overwrites the shared source and
      * button type that the result event reuses.
      */
     public static void trackLoginButton(String buttonType, String sourcePage) {
          JsonObject jsonObject = new JsonObject();
          source = sourcePage;
          loginButtonType = buttonType;
          EventReporterBase.addStringProperty(jsonObject, "Source Page", sourcePage);
          EventReporterBase.addStringProperty(jsonObject, "Login Button Type", loginButtonType);
          EventRouter.logEvent(TrackingEvent2.LOGIN, jsonObject);
     }

     public static void trackOnboardingStart() {
          JsonObject jsonObject = new JsonObject();
          EventRouter.logEvent(TrackingEvent2.ONBOARDING_START, jsonObject);
     }

     public static void trackPushPageFinish(String userChoice) {
          JsonObject jsonObject = new JsonObject();
          EventReporterBase.addStringProperty(jsonObject, "user_choice", userChoice);
          EventRouter.logEvent(TrackingEvent2.V1_PUSH, jsonObject);
     }

     /**
      * Handles an allowed push-permission popup by logging four events: the popup-allow event, a
      * PUSH_STATUS_CHANGE turn_on, an AppsFlyer push-enable event and a push_enable analytics
      * event.
      */
     public static void trackPushPopupAllow(@NonNull String sourcePage, @NonNull String position, boolean fromOnboarding) {
          // Returns before logging anything when OnboardingUtils does not report Android 13, so
          // none of the four events is sent on other versions.
          if (!OnboardingUtils.INSTANCE.isAndroid13()) {
               return;
          }
          JsonObject params = HashUtil.jsonOf("Source Page", sourcePage,
               "position", position
          );
          // fromOnboarding only picks the onboarding or dialog variant of the event; the
          // properties are the same.
          EventRouter.logEvent(fromOnboarding ? TrackingEvent2.ONBOARDING_PUSH_POPUP_ALLOW : TrackingEvent2.DIALOG_PUSH_POPUP_ALLOW, params);
          JsonObject jsonObject = new JsonObject();
          EventReporterBase.addStringProperty(jsonObject, "action_type", "turn_on");
          EventReporterBase.addStringProperty(jsonObject, "notification_type", "sys_notification");
          // is_popup is sent as the number 1, not as a boolean.
          jsonObject.addProperty("is_popup", (Number) 1);
          EventRouter.logEvent(TrackingEvent2.PUSH_STATUS_CHANGE, jsonObject);
          // The AppsFlyer payload gets Source Page only when it is non-empty, unlike the first
          // event, which passes it to jsonOf as given.
          JsonObject videoOrientation = new JsonObject();
          if (!TextUtils.isEmpty(sourcePage)) {
               videoOrientation.addProperty("Source Page", sourcePage);
          }
          AppsFlyerTracker.trackEvent(TrackingEvent2.AF_PUSH_ENABLE.eventName, videoOrientation);
          AnalyticsTracker.logEvent("push_enable", null);
     }

     /**
      * Same shape as trackPushPopupAllow for a denial, but logs only two events, records turn_off,
      * and sends nothing to AppsFlyer or the push_enable tracker.
      */
     public static void trackPushPopupDeny(@NonNull String sourcePage, @NonNull String position, boolean fromOnboarding, String reason) {
          if (!OnboardingUtils.INSTANCE.isAndroid13()) {
               return;
          }
          JsonObject params = HashUtil.jsonOf("Source Page", sourcePage,
               "position", position
          );
          // reason is added only when MediaUrlChecker.isValid accepts it; otherwise the deny event
          // has just Source Page and position.
          if (MediaUrlChecker.isValid(reason)) {
               EventReporterBase.addStringProperty(params, "reason", reason);
          }
          EventRouter.logEvent(fromOnboarding ? TrackingEvent2.ONBOARDING_PUSH_POPUP_DENY : TrackingEvent2.DIALOG_PUSH_POPUP_DENY, params);
          JsonObject jsonObject = new JsonObject();
          EventReporterBase.addStringProperty(jsonObject, "action_type", "turn_off");
          EventReporterBase.addStringProperty(jsonObject, "notification_type", "sys_notification");
          jsonObject.addProperty("is_popup", (Number) 1);
          EventRouter.logEvent(TrackingEvent2.PUSH_STATUS_CHANGE, jsonObject);
     }

     /**
      * Logs the popup-shown event, adding denyNum read from PreferenceStore under
      * notification_permission_deny_num; it does not change that stored count.
      */
     public static void trackPushPopupShow(@NonNull String sourcePage, @NonNull String position, boolean fromOnboarding) {
          if (!OnboardingUtils.INSTANCE.isAndroid13()) {
               return;
          }
          JsonObject params = HashUtil.jsonOf("Source Page", sourcePage,
               "position", position
          );
          params.addProperty("denyNum", (Number) PreferenceStore.getInt(0, "notification_permission_deny_num"));
          EventRouter.logEvent(fromOnboarding ? TrackingEvent2.ONBOARDING_PUSH_POPUP_SHOW : TrackingEvent2.DIALOG_PUSH_POPUP_SHOW, params);
     }

     public static void trackPushSampleDataResult(String zip, String from) {
          JsonObject params = HashUtil.jsonOf("zip", zip, "from", from);
          EventRouter.logEvent(TrackingEvent2.ONBOARDING_PUSH_SAMPLE_RESULT, params);
     }

     public static void trackPushSoftPromptShown(String reason, String sourcePage) {
          JsonObject params = HashUtil.jsonOf("reason", reason, "Source Page", sourcePage);
          EventRouter.logEvent(TrackingEvent2.PUSH_SOFT_PROMPT_SHOWN, params);
     }

     public static void trackResultOfSendVerificationEmail(String result, String message) {
          JsonObject params = HashUtil.jsonOf("result", result, "message", message);
          EventRouter.logEvent(TrackingEvent2.SEND_EMAIL_VERIFICATION_RESULT, params);
     }

     /**
      * Logs USERPICK_LOCATION for a picked location; a null location logs nothing.
      */
     public static void trackUserpickLocation(Location2 location) {
          if (location != null) {
               JsonObject jsonObject = new JsonObject();
               EventReporterBase.addStringProperty(jsonObject, "Source Page", "Welcome Page");
               // prefilled and edited are always opposites: source userMultiPick gives prefilled
               // false and edited true, and any other source, null included, gives prefilled true
               // and edited false.
               jsonObject.addProperty("prefilled", !TextUtils.equals("userMultiPick", location.source));
               EventReporterBase.addStringProperty(jsonObject, "prefilled_source", location.source);
               jsonObject.addProperty("edited", TextUtils.equals("userMultiPick", location.source));
               EventRouter.logEvent(TrackingEvent2.USERPICK_LOCATION, jsonObject);
          }
     }
}
