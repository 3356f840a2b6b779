/*
 * Renders the push notification settings screen and saves each change the user makes. onCreate
 * builds the title bar, the header switch and the sound-and-vibration row, then fetchPushSetting
 * loads a PushSettingInfo from GetPushSettingApi, or a built-in default, and initContentView draws
 * the frequency bar, the news and message type rows, quiet hours and the lock-screen option. That
 * one pushSettingInfo field is read by every renderer and handed to ManagePushHelper on each
 * change, while the other choices live in PreferenceStore keys. initHeaderView must run before
 * anything that touches the header fields, and the layouts found in onCreate must exist before
 * showCloseLayout runs.
 */
package com.renteto.feature.settings.notification;

import analytics.UserPropertyReporter;

import app.callback.EventBus;

import androidx.core.content.ContextCompat;

import app.work3.DisplayUtils;

import events.EventLogger;
import ads.events.EventReporterBase;

import app.jsbridge.FileCacheAndLocationHandler;

import overlay.LoadingState;
import overlay.PageStatusHelper;

import app.push.AppState;

import app.util.JsonUtils;
import app.util.PreferenceStore;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.renteto.ParticleApplication;
import com.renteto.R;
import com.renteto.android.compo.viewgroup.framelayout.pagestatusview.views.CommonEmptyView;
import com.renteto.api.settings.GetPushSettingApi;
import com.renteto.data.settings.Interest;
import com.renteto.data.settings.PushSettingInfo;
import com.renteto.data.settings.PushType;
import com.renteto.feature.guide.v1.OnboardingUtils;
import com.renteto.feature.home.HomeActivity;
import com.renteto.feature.push.NotificationSettings;
import com.renteto.feature.push.PushUtil;
import com.renteto.feature.widgets.linearlayout.SwitchLineLayout;
import com.renteto.feature.widgets.seekbar.MarkSeekBar;
import com.renteto.infra.ui.BaseToolbarActivity;
import com.renteto.infra.ui.ThemeManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Settings page opened either normally or through an ACTION_VIEW intent; in the second case
 * leaving the page also starts HomeActivity.
 */
public class ManagePushActivity extends BaseToolbarActivity {
    /**
     * A result that comes back with this request code makes onActivityResult sync the channel
     * settings into pushSettingInfo.
     */
    public static final int REQUEST_CODE_CHANNEL_SETTING = 1212;
    // lock screen status value -> string resource of its option
    public static final Map<String, Integer> multiDialogSettingsMap = new HashMap<String, Integer>() {
        {
            // Only these keys count as a valid lock-screen status in
            // handleLockScreenStatusSelected, so an empty status never updates the button or
            // closes the dialog.
            put("auto", 2132019120);
            put("enable", 2132019119);
            put("disable", 2132019123);
        }
    };

    private SwitchLineLayout notificationEnableSwitcher;
    private View notificationEnableDivider;
    private ViewGroup settingsLayout;
    /**
     * Null until the first fetch completes; once set, fetchPushSetting re-renders from it instead
     * of calling the API again, and every row edits it through ManagePushHelper.
     */
    private PushSettingInfo pushSettingInfo;
    private ViewGroup contentLayout;
    private MarkSeekBar markSeekBar;
    private ViewGroup messageTypeRoot;
    private ViewGroup newsTypeRoot;
    private ViewGroup emptyView;

    private static final String NOTIFICATION_TYPE_MESSAGE = "message";
    private static final String NOTIFICATION_TYPE_NEWS = "news";
    private SwitchLineLayout allowNotifications;
    private SwitchLineLayout allowFullScreenAlerts;
    private Dialog multiSettingDialog;
    /**
     * Wheel positions for the quiet-hours start and end, loaded from preferences in
     * renderNoDisturbTimeSetting and replaced when the picker's OK is pressed, so the next picker
     * opens at the last choice.
     */
    private int fromTimePos;
    private int toTimePos;
    private Dialog timeWheelPickerDialog;

    /**
     * Set only when the launching intent has ACTION_VIEW; onBackPressed then starts HomeActivity
     * before finishing.
     */
    private boolean isDeepLink = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        pageName = "uiManagePush";
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_push);
        setupTitleBar();
        // for setting's deeplink
        Intent intent = getIntent();
        if (intent != null && Intent.ACTION_VIEW.equals(intent.getAction())) {
            isDeepLink = true;
        }

        EventReporterBase.reportOfflineEvent("managePushPage");
        contentLayout = findViewById(R.id.content_layout);
        settingsLayout = findViewById(R.id.settings_layout);
        emptyView = findViewById(R.id.no_data_container_layout);

        // initHeaderView must come first because setPushSwitchVisibility dereferences the header
        // fields; fetchPushSetting comes last since its callback draws into the layouts found
        // above.
        initHeaderView();
        setPushSwitchVisibility();
        showSoundAndVibration();
        fetchPushSetting();
    }

    private void setPushSwitchVisibility() {
        // Push counts as enabled only when both the system permission and AppState.pushEnabled
        // hold, and only then is the header switch hidden.
        if (isPushEnable()) {
            notificationEnableDivider.setVisibility(View.GONE);
            notificationEnableSwitcher.setVisibility(View.GONE);
        } else {
            notificationEnableDivider.setVisibility(View.VISIBLE);
            notificationEnableSwitcher.setVisibility(View.VISIBLE);
        }
    }

    private void initHeaderView() {
        notificationEnableDivider = findViewById(R.id.notificationEnableDivider);
        notificationEnableSwitcher = findViewById(R.id.notificationEnableSwitcher);
        // With the right-side text and icon not clickable, taps on them reach the row's own click
        // listener, handleHeaderSwitchClick.
        notificationEnableSwitcher.findViewById(R.id.right_more_text).setClickable(false);
        notificationEnableSwitcher.findViewById(R.id.right_more_icon).setClickable(false);
        notificationEnableSwitcher.setOpen(isPushEnable());
        notificationEnableSwitcher.setSwitchChangeListener(this::switchPush);
        notificationEnableSwitcher.setOnClickListener(this::handleHeaderSwitchClick);
    }

    private boolean isPushEnable() {
        // Both conditions must hold: for example, system notifications allowed but
        // AppState.pushEnabled false gives false, so the header shows and showCloseLayout swaps
        // the settings for the empty state.
        return NotificationSettings.getInstance().isSystemEnabled() && AppState.pushEnabled;
    }

    private void handleHeaderSwitchClick(View view) {
        boolean open = notificationEnableSwitcher.isOpen();
        // An open switch, or a closed one while the system allows notifications, is just toggled;
        // only a closed switch with system notifications blocked sends the user to the system
        // notification settings.
        if (open || NotificationSettings.getInstance().isSystemEnabled()) {
            notificationEnableSwitcher.setOpen(!open);
            return;
        }
        NotificationSettings.launchSystemNotificationSettings(this, null);
    }

    private void fetchPushSetting() {
        // A cached PushSettingInfo is redrawn at once, with no network call and no loading wheel.
        if (pushSettingInfo != null) {
            initContentView();
            return;
        }
        // The loading wheel stays over contentLayout until the API callback has rendered the
        // content; a null result is handled inside renderContentView.
        PageStatusHelper.show(contentLayout, LoadingState.LOADING_WHEEL);
        new GetPushSettingApi(api -> {
            GetPushSettingApi getPFApi = (GetPushSettingApi) api;
            renderContentView(getPFApi.getInfo());
            PageStatusHelper.hide(contentLayout, LoadingState.LOADING_WHEEL);
        }, this).dispatch();
    }

    @Deprecated
    private PushSettingInfo getLocalPushSetting() {
        PushSettingInfo info = new PushSettingInfo();
        List<PushType> contentType = new Gson().fromJson("[{\"description\":\"Stay informed of local alerts, weather updates, news stories easily\",\"enable\":1,\"group\":\"news\",\"title\":\"Local News\",\"type\":\"local\",\"frequency\":25},{\"description\":\"Get notified when a major story breaks out\",\"enable\":1,\"group\":\"news\",\"title\":\"Breaking News\",\"type\":\"breaking\",\"frequency\":25},{\"description\":\"Get notified when someone replied to comments you left\",\"enable\":1,\"group\":\"message\",\"title\":\"Comment Replies\",\"type\":\"interact\",\"frequency\":25},{\"description\":\"Stories based on your interests and topics you follow\",\"enable\":1,\"group\":\"news\",\"title\":\"For You\",\"type\":\"recommend\",\"frequency\":25},{\"description\":\"Product improvement and news about us\",\"enable\":1,\"group\":\"news\",\"title\":\"Updates from Tidewire\",\"type\":\"annoucement\",\"frequency\":25}]\n",
                new TypeToken<List<PushType>>() {
                }.getType());
        String frequency = PreferenceStore.getString("push_frequency", null);
        int popUp = ManagePushHelper.getDialogPushSetting() ? 1 : 0;
        info.setContentType(contentType);
        info.setFrequency(frequency);
        info.setPopUp(popUp);
        return info;
    }

    private void renderContentView(PushSettingInfo info) {
        // A null API result is replaced by the local fallback, so pushSettingInfo is never null
        // after this and the render methods can dereference it.
        pushSettingInfo = info;
        if (info == null) {
            pushSettingInfo = getLocalPushSetting();
        }

        initContentView();
    }

    private void initContentView() {
        // The empty state and the two top switches are set before the rows are drawn;
        // showAllowNotificationsSwitch also sets settingsLayout visibility from the user-level
        // flag.
        showCloseLayout(isPushEnable());
        showFullScreenAlertsForPreInstallUsers();
        showAllowNotificationsSwitch();
        markSeekBar = findViewById(R.id.seekBar);
        // Each call replaces the previous listener, so re-rendering never leaves two listeners
        // writing the frequency.
        markSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags save anything; the setProgress calls in showFrequency arrive
                // with fromUser false, so redrawing never writes the value back.
                if (fromUser) {
                    // The bar position is turned into a frequency description through
                    // FrequencyEnum, passed to updateProgress, and showFrequency then snaps the
                    // bar to the ordinal of whatever frequency pushSettingInfo now holds.
                    String curVal = PushUtil.FrequencyEnum.getDesc(progress);
                    ManagePushHelper.updateProgress(ManagePushActivity.this,
                            pushSettingInfo,
                            curVal
                    );

                    showFrequency();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        showFrequency();
        showNewsType();
        showMessageType();
        showOtherSettings();
    }

    private void showFrequency() {
        // Maps the stored description to its enum ordinal; any value that matches none of the
        // first four, null included, selects HIGH, so a missing "push_frequency" shows the bar at
        // HIGH.
        String progress = pushSettingInfo.getFrequency();
        if (PushUtil.FrequencyEnum.LOW.desc.equals(progress)) {
            markSeekBar.setProgress(PushUtil.FrequencyEnum.LOW.ordinal());
        } else if (PushUtil.FrequencyEnum.FEW.desc.equals(progress)) {
            markSeekBar.setProgress(PushUtil.FrequencyEnum.FEW.ordinal());
        } else if (PushUtil.FrequencyEnum.STANDARD.desc.equals(progress)) {
            markSeekBar.setProgress(PushUtil.FrequencyEnum.STANDARD.ordinal());
        } else if (PushUtil.FrequencyEnum.OFTEN.desc.equals(progress)) {
            markSeekBar.setProgress(PushUtil.FrequencyEnum.OFTEN.ordinal());
        } else {
            markSeekBar.setProgress(PushUtil.FrequencyEnum.HIGH.ordinal());
        }
    }

    private void showNewsType() {
        // The first call looks up the container; later calls clear its old rows so a second render
        // does not add the same rows twice.
        if (newsTypeRoot == null) {
            newsTypeRoot = findViewById(R.id.news_type_list);
        } else {
            newsTypeRoot.removeAllViews();
        }

        renderNotificationTypeLayout(newsTypeRoot, NOTIFICATION_TYPE_NEWS);
    }

    private void showMessageType() {
        if (messageTypeRoot == null) {
            messageTypeRoot = findViewById(R.id.message_type_list);
        } else {
            messageTypeRoot.removeAllViews();
        }

        renderNotificationTypeLayout(messageTypeRoot, NOTIFICATION_TYPE_MESSAGE);
    }

    private void renderNotificationTypeLayout(ViewGroup parentViewGroup, String notificationTypeName) {
        List<PushType> list = pushSettingInfo.getContentType();
        // A null or empty list is replaced by the same embedded defaults as getLocalPushSetting
        // and stored back, so the later message-group render reuses it rather than parsing again.
        if (CollectionUtils.isEmpty(list)) {
            list = new Gson().fromJson("[{\"description\":\"Stay informed of local alerts, weather updates, news stories easily\",\"enable\":1,\"group\":\"news\",\"title\":\"Local News\",\"type\":\"local\",\"frequency\":25},{\"description\":\"Get notified when a major story breaks out\",\"enable\":1,\"group\":\"news\",\"title\":\"Breaking News\",\"type\":\"breaking\",\"frequency\":25},{\"description\":\"Get notified when someone replied to comments you left\",\"enable\":1,\"group\":\"message\",\"title\":\"Comment Replies\",\"type\":\"interact\",\"frequency\":25},{\"description\":\"Stories based on your interests and topics you follow\",\"enable\":1,\"group\":\"news\",\"title\":\"For You\",\"type\":\"recommend\",\"frequency\":25},{\"description\":\"Product improvement and news about us\",\"enable\":1,\"group\":\"news\",\"title\":\"Updates from Tidewire\",\"type\":\"annoucement\",\"frequency\":25}]\n",
                    new TypeToken<List<PushType>>() {
                    }.getType());
            pushSettingInfo.setContentType(list);
        }

        for (PushType pushType : list) {
            // Rows are filtered by group, "annoucement" entries are never shown, and entries
            // without a type or title are skipped; with the default list the news group gives
            // three rows (local, breaking, recommend) and the message group one (interact).
            if (!notificationTypeName.equals(pushType.getGroup())) {
                continue;
            }

            if ("annoucement".equals(pushType.getType())) {
                continue;
            }

            String type = pushType.getType();
            String title = pushType.getTitle();

            if (TextUtils.isEmpty(type) || TextUtils.isEmpty(title)) {
                continue;
            }

            SwitchLineLayout layout = new SwitchLineLayout(this);
            layout.setTitle(title);
            layout.setTips(pushType.getDescription());
            // Only an enable value of exactly 1 starts the switch open; any other value starts it
            // closed.
            boolean open = pushType.getEnable() == 1;
            layout.setOpen(open);
            // A toggle saves the type through updateType, then shows or hides the interest area
            // under the row, but only if that area has children, so rows without interests are
            // left as they are.
            layout.setSwitchChangeListener(checked -> {
                ManagePushHelper.updateType(ManagePushActivity.this, pushSettingInfo, pushType, null, checked);
                FrameLayout moreActionLayout = layout.getMoreActionLayout();
                if (moreActionLayout != null && moreActionLayout.getChildCount() > 0) {
                    moreActionLayout.setVisibility(checked ? View.VISIBLE : View.GONE);
                }
            });

            // Only the "recommend" row gets interest chips beneath it.
            if (pushType.getType().equals("recommend")) {
                renderInterestsLayout(layout, pushSettingInfo.getInterests());
            }

            parentViewGroup.addView(layout);
        }
    }

    private void renderInterestsLayout(SwitchLineLayout parent, List<Interest> interestList) {
        // With no interests nothing is added, so the row's more-action area keeps no children and
        // its toggle never changes that area's visibility.
        if (CollectionUtils.isEmpty(interestList)) {
            return;
        }

        InterestsWrapLabelLayout interestsLayout = new InterestsWrapLabelLayout(this,
                interest -> handleInterestSelected(interestList, interest));
        interestsLayout.setItems(interestList);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The negative top margin of 16dp pulls the chips up toward the row's text.
        params.topMargin = DisplayUtils.dpToPx(-16);
        interestsLayout.setLayoutParams(params);
        FrameLayout moreActionLayout = parent.getMoreActionLayout();
        if (moreActionLayout != null) {
            // The chip area starts visible only if the row's switch is already open, matching what
            // the toggle listener does later.
            moreActionLayout.setVisibility(parent.isOpen() ? View.VISIBLE : View.GONE);
            moreActionLayout.addView(interestsLayout);
        }
    }

    private void handleInterestSelected(List<Interest> subscribedInterests, Interest interest) {
        // Each chip tap sends the whole interest list to updateType, with no PushType and checked
        // set to false.
        ManagePushHelper.updateType(this, pushSettingInfo,
                null, subscribedInterests, false);
    }

    private void showOtherSettings() {
        renderNoDisturbTimeSetting();
        renderLockScreenSetting();
    }

    private void renderLockScreenSetting() {
        LinearLayout lsContainer = findViewById(R.id.lock_screen_container);
        View lockScreenDivider = findViewById(R.id.lock_screen_divider);
        // this option is only for non-VIP users
        if (PreferenceStore.getBoolean("is_vip", true)) {
            lsContainer.setVisibility(View.GONE);
            lockScreenDivider.setVisibility(View.GONE);
            return;
        }

        CheckedTextView ivStatus = findViewById(R.id.status_iv);
        // Above Android P the option is a stored status string and appears only after
        // "multi_dialog_push_show_times" is non-zero; "disable" shows it off and any other status,
        // including the default "auto", shows it on. On P and below it mirrors the boolean dialog
        // push setting.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            int times = PreferenceStore.getInt(0, "multi_dialog_push_show_times");
            if (times == 0) {
                lsContainer.setVisibility(View.GONE);
                lockScreenDivider.setVisibility(View.GONE);
            } else {
                String status = PreferenceStore.getString("multi_dialog_push_status_string",
                        "auto");
                if (status.equals("disable")) {
                    updateLockScreenBtn(ivStatus, false);
                } else {
                    updateLockScreenBtn(ivStatus, true);
                }

                lsContainer.setOnClickListener(v -> openLockScreenStatusDialog(ivStatus, v));
                // opened from the multi dialog: show the status options right away
                Intent intent = getIntent();
                // Opening from the multi dialog opens the status list right away; removing the
                // extra stops a later call on the same intent from opening it again.
                if (intent != null && intent.hasExtra("from") && "multiDialog".equals(intent.getStringExtra("from"))) {
                    lsContainer.performClick();
                    intent.removeExtra("from");
                }
            }

        } else {
            boolean pfLock = ManagePushHelper.getDialogPushSetting();
            updateLockScreenBtn(ivStatus, pfLock);
            lsContainer.setOnClickListener(v -> openLockScreenPushDialog(ivStatus, v));
        }

    }

    private void openLockScreenStatusDialog(CheckedTextView ivStatus, View anchor) {
        String status = PreferenceStore.getString("multi_dialog_push_status_string",
                "auto");
        // The list preselects item 1 for "disable" and item 0 for every other status, so "enable"
        // also starts on item 0.
        multiSettingDialog = ManagePushHelper.createMultiDialogSettingListDialog(this, status.equals("disable") ? 1 : 0,
                which -> handleLockScreenStatusSelected(ivStatus, which));
    }

    private void handleLockScreenStatusSelected(CheckedTextView ivStatus, int which) {
        String status = "";
        // Item 0 maps to "auto" and item 1 to "disable"; any other index leaves an empty status,
        // which is still saved and sent but fails the map check, so the button and dialog stay
        // unchanged.
        if (which == 0) {
            status = "auto";
        } else if (which == 1) {
            status = "disable";
        }

        PreferenceStore.putString("multi_dialog_push_status_string", status);
        if (multiDialogSettingsMap.containsKey(status)) {
            updateLockScreenBtn(ivStatus, which == 0);
            if (multiSettingDialog != null) {
                multiSettingDialog.dismiss();
            }
        }
        // The full tuple goes out on every pick: stored frequency, popup flag as "1" or "0",
        // stored push types and the new status.
        ManagePushHelper.setPushSetting(PreferenceStore.getString("push_frequency", null),
                ManagePushHelper.getDialogPushSetting() ? "1" : "0",
                PreferenceStore.getString("push_types", null),
                status, null);
    }

    private void openLockScreenPushDialog(CheckedTextView ivStatus, View anchor) {
        boolean dialogPushSetting = ManagePushHelper.getDialogPushSetting();

        // Preselects item 0 when dialog push is on and item 1 when off; the handler reads it back
        // the same way, with item 0 meaning on.
        multiSettingDialog = ManagePushHelper.createMultiDialogSettingListDialog(this, dialogPushSetting ? 0 : 1,
                which -> handleLockScreenPopupSelected(ivStatus, which));
    }

    private void handleLockScreenPopupSelected(CheckedTextView ivStatus, int which) {
        boolean pushSetting = which == 0;
        updatePopup(pushSetting);
        updateLockScreenBtn(ivStatus, pushSetting);
        if (multiSettingDialog != null) {
            multiSettingDialog.dismiss();
        }
    }

    private void updateLockScreenBtn(CheckedTextView iv, boolean isLockScreen) {
        iv.setChecked(isLockScreen);
        // On shows the enable text in the accent color; off shows the other option text in grey.
        iv.setText(getString(isLockScreen ? R.string.multi_dialog_option_enable : R.string.multi_dialog_option_tips_low_standard));
        iv.setTextColor(ContextCompat.getColor(this, isLockScreen ? R.color.ui_cafc450 : R.color.ui_999999));
    }

    private void updatePopup(boolean pfLock) {
        // The flag is stored locally first, then sent with the current stored frequency, types and
        // lock-screen status, user properties are reported, and a "Set Push Popup" event records
        // the new state.
        ManagePushHelper.setDialogPushSetting(pfLock);
        ManagePushHelper.setPushSetting(PreferenceStore.getString("push_frequency", null),
                pfLock ? "1" : "0",
                PreferenceStore.getString("push_types", null),
                PreferenceStore.getString("multi_dialog_push_status_string", "auto"), null);
        UserPropertyReporter.reportNotificationState();
        String lastDocId = EventLogger.lastDocId;
        JSONObject args = new JSONObject();
        JsonUtils.putBoolean(args, "enable", pfLock);
        EventLogger.trackEvent("Set Push Popup", args, false, false);
    }

    private void renderNoDisturbTimeSetting() {
        // PreferenceStore.getInt takes the default first; without stored values the window runs
        // from position 23 to position 7, formatted by getNoDisturbTime.
        fromTimePos = PreferenceStore.getInt(23, "push_no_disturb_from_time");
        toTimePos = PreferenceStore.getInt(7, "push_no_disturb_to_time");
        SwitchLineLayout layout = findViewById(R.id.no_disturb_switcher);
        TextView noDisturbTimeTv = findViewById(R.id.no_disturb_time);
        boolean needNoDisturb = PreferenceStore.getBoolean("push_need_no_disturb", false);
        noDisturbTimeTv.setVisibility(needNoDisturb ? View.VISIBLE : View.GONE);
        layout.setOpen(needNoDisturb);
        // The switch saves "push_need_no_disturb" at once and only shows or hides the time text;
        // the stored positions stay untouched.
        layout.setSwitchChangeListener(checked -> applyNoDisturbVisibility(noDisturbTimeTv, checked));
        noDisturbTimeTv.setText(ManagePushHelper.getNoDisturbTime(this, fromTimePos, toTimePos));
        View timeLayout = findViewById(R.id.no_disturb_time_layout);
        timeLayout.setOnClickListener(v -> openNoDisturbTimeDialog(noDisturbTimeTv, v));
    }

    private static void applyNoDisturbVisibility(TextView noDisturbTimeTv, boolean checked) {
        PreferenceStore.putBoolean("push_need_no_disturb", checked);
        noDisturbTimeTv.setVisibility(checked ? View.VISIBLE : View.GONE);
    }

    private void openNoDisturbTimeDialog(TextView noDisturbTimeTv, View anchor) {
        // The dialog is kept in a field so both buttons can dismiss it; OK updates the fields, the
        // preferences and the label together.
        timeWheelPickerDialog = ManagePushHelper.createTimeWheelPickerDialog(this, fromTimePos, toTimePos,
                new ManagePushHelper.OnTimeWheelOptionListener() {
                    @Override
                    public void onCancelClicked() {
                        timeWheelPickerDialog.dismiss();
                    }

                    @Override
                    public void onOkClicked(int fromPos, int toPos) {
                        fromTimePos = fromPos;
                        toTimePos = toPos;
                        PreferenceStore.putInt(fromPos, "push_no_disturb_from_time");
                        PreferenceStore.putInt(toPos, "push_no_disturb_to_time");
                        noDisturbTimeTv.setText(ManagePushHelper.getNoDisturbTime(ManagePushActivity.this, fromPos, toPos));
                        timeWheelPickerDialog.dismiss();
                    }
                }
        );
    }

    private static void saveSoundAndVibration(boolean checked) {
        PreferenceStore.putBoolean("push_need_sound_and_vibrate", checked);
    }

    private void showSoundAndVibration() {
        SwitchLineLayout layout = findViewById(R.id.sound_and_vibration_switcher);
        // Sound and vibration default to on when nothing has been stored.
        layout.setOpen(PreferenceStore.getBoolean("push_need_sound_and_vibrate", true));
        layout.setSwitchChangeListener(ManagePushActivity::saveSoundAndVibration);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 4001 only ever opens the header switch, and only if the system now allows
        // notifications; request 4006 saves dialog push when full-screen alerts are now allowed
        // and otherwise turns that switch back off.
        if (requestCode == REQUEST_CODE_CHANNEL_SETTING) {
            ManagePushHelper.syncChannelSettingToLocal(this, pushSettingInfo);
        }
        else if (requestCode == 4001) {
            if (notificationEnableSwitcher != null) {
                if (NotificationSettings.getInstance().isSystemEnabled()) {
                    notificationEnableSwitcher.setOpen(true);
                }
            }
        } else if (requestCode == 4006) {
            if(NotificationSettings.getInstance().isFullScreenAlertEnabled()){
                ManagePushHelper.setDialogPushSetting(true);
                NotificationSettings.handlePullScreenAlertRequestCallback("Setting");
            } else {
                allowFullScreenAlerts.setOpen(false);
            }
        }
    }

    public void onBack(View view) {
        onBackPressed();
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
        if (isDeepLink) {
            Intent intent = new Intent(ManagePushActivity.this, HomeActivity.class);
            startActivity(intent);
        }
        finish();
        overridePendingTransition(0, R.anim.anim_exit_to_bottom);
    }

    private void setupTitleBar() {
        TextView mTitleView = findViewById(R.id.tv_title);
        mTitleView.setText(getString(R.string.action_notification));

        ImageView btnBack = findViewById(R.id.btn_back);
        btnBack.setOnClickListener(this::handleTitleBarBack);
    }

    private void handleTitleBarBack(View v) {
        onBackPressed();
    }

    private void switchPush(boolean value) {
        // The lookup is lazy because the header switch can fire before the content has been
        // rendered; if the view still cannot be found nothing is changed.
        if (allowNotifications == null) {
            allowNotifications = findViewById(R.id.allow_notifications);
        }
        if (allowNotifications == null)
            return;

        allowNotifications.setOpen(value);
        // After saving, the empty state is recomputed from the combined flag, the new value is
        // posted under "is_setting_item_update", and the header visibility is refreshed.
        ManagePushHelper.updatePush(value, "manager_1");
        showCloseLayout(isPushEnable());
        EventBus.post(value, "is_setting_item_update");
        setPushSwitchVisibility();
    }

    private void showAllowNotificationsSwitch() {
        allowNotifications = findViewById(R.id.allow_notifications);
        allowNotifications.setVisibility(View.VISIBLE);
        // This switch shows the user-level flag, kept apart from the system permission that
        // decides whether the header switch is needed.
        boolean pushEnable = NotificationSettings.getInstance().isUserEnabled();
        allowNotifications.setOpen(pushEnable);
        updateScreenVisibility(pushEnable, NotificationSettings.getInstance().isSystemEnabled());
        allowNotifications.setSwitchChangeListener(this::handleAllowNotificationsChanged);
    }

    private void handleAllowNotificationsChanged(boolean checked) {
        ManagePushHelper.updatePush(checked, "manager_1");
        updateScreenVisibility(checked, NotificationSettings.getInstance().isSystemEnabled());
        // showCloseLayout runs after updateScreenVisibility and can hide settingsLayout again when
        // the combined push flag is off.
        showCloseLayout(isPushEnable());
    }

    private void showFullScreenAlertsForPreInstallUsers() {
        allowFullScreenAlerts = findViewById(R.id.full_screen_alerts);
        // Shown only to pre-install users on Android 14 (UPSIDE_DOWN_CAKE) or later, and starts
        // open only when the full-screen alert permission is held and dialog push is on.
        if (!OnboardingUtils.INSTANCE.isPreInstallUser() || Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            allowFullScreenAlerts.setVisibility(View.GONE);
            return;
        }
        allowFullScreenAlerts.setVisibility(View.VISIBLE);
        boolean enable = NotificationSettings.getInstance().isFullScreenAlertEnabled() && ManagePushHelper.getDialogPushSetting();
        allowFullScreenAlerts.setOpen(enable);
        allowFullScreenAlerts.setSwitchChangeListener(this::handleFullScreenAlertsChanged);
    }

    private void handleFullScreenAlertsChanged(boolean checked){
        // Turning off, or turning on with the permission already held, saves the flag directly;
        // turning on without it only requests the full-screen alert permission.
        if(!checked || NotificationSettings.getInstance().isFullScreenAlertEnabled()){
            ManagePushHelper.setDialogPushSetting(checked);
            NotificationSettings.handlePullScreenAlertRequestCallback("Setting");
        } else {
            NotificationSettings.requestFullScreenAlertPermission(this, null,
                    "Settings");
        }
    }

    private void showCloseLayout(boolean pushEnable) {
        // When push is enabled the settings show and the empty state is hidden; otherwise the
        // settings are hidden and the empty state gets a day or night icon plus title and message
        // strings.
        if (pushEnable) {
            settingsLayout.setVisibility(View.VISIBLE);
            if (null != emptyView) {
                PageStatusHelper.hide(emptyView, LoadingState.EMPTY);
            }
        } else {
            settingsLayout.setVisibility(View.GONE);
            int icon = ThemeManager.isNightMode(ParticleApplication.instance) ? R.drawable.ic_empty_state_system_setting_night : R.drawable.ic_empty_state_system_setting;
            String title = FileCacheAndLocationHandler.application.getString(R.string.manage_push_push_turn_off_title);
            String message = FileCacheAndLocationHandler.application.getString(R.string.manage_push_push_turn_off_msg);
            if (null != emptyView) {
                View view = PageStatusHelper.show(emptyView, LoadingState.EMPTY);
                if (view instanceof CommonEmptyView) {
                    // Inside this block emptyView names the CommonEmptyView, not the container
                    // field; its stored text and image are copied into its child views, and any
                    // with empty text or a zero image id is hidden.
                    CommonEmptyView emptyView = (CommonEmptyView) view;
                    emptyView.setOnRefreshListener(null);
                    emptyView.setImage(icon);
                    emptyView.setText(message);
                    emptyView.setTitle(title);
                    if (TextUtils.isEmpty(emptyView.titleText)) {
                        emptyView.titleView.setVisibility(View.GONE);
                    } else {
                        emptyView.titleView.setVisibility(View.VISIBLE);
                        emptyView.titleView.setText(emptyView.titleText);
                    }
                    if (TextUtils.isEmpty(emptyView.messageText)) {
                        emptyView.messageView.setVisibility(View.GONE);
                    } else {
                        emptyView.messageView.setVisibility(View.VISIBLE);
                        emptyView.messageView.setText(emptyView.messageText);
                    }
                    if (emptyView.imageResId == 0) {
                        emptyView.imageView.setVisibility(View.GONE);
                    } else {
                        emptyView.imageView.setVisibility(View.VISIBLE);
                        emptyView.imageView.setImageResource(emptyView.imageResId);
                    }
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void updateScreenVisibility(boolean userEnabled, boolean systemEnabled) {
        // The header row shows only while system notifications are blocked, while settingsLayout
        // follows the user-level flag alone.
        notificationEnableDivider.setVisibility(systemEnabled ? View.GONE : View.VISIBLE);
        notificationEnableSwitcher.setVisibility(systemEnabled ? View.GONE : View.VISIBLE);
        settingsLayout.setVisibility(userEnabled ? View.VISIBLE : View.GONE);
    }

}
