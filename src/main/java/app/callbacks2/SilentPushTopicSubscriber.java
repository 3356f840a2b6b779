package app.callbacks2;

import android.text.TextUtils;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.renteto.data.GlobalDataCache;
import com.renteto.feature.guide.login.account.ParticleAccount;

import config.RemoteConfig;
import app.startup2.NotificationSettings2;
import app.util.PreferenceStore;

/**
 * Binds the push token once it is known (enabled is passed along) and subscribes to the silent push
 * topics of the user's bucket and of the A/B group.
 */
public final class SilentPushTopicSubscriber implements OnSuccessListener {
    public final boolean enabled;

    public SilentPushTopicSubscriber(boolean enabled) {
        this.enabled = enabled;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public void onSuccess(Object token) {
        NotificationSettings2.bindGcmToken((String) token, this.enabled);
        ParticleAccount particleAccount = GlobalDataCache.getInstance().getActiveAccount();
        // 사용자 ID로 0~9 버킷을 고릅니다.
        int bucket = particleAccount != null ? (particleAccount.userId + 10) % 10 : 0;
        String lastSubscribe = PreferenceStore.getString("silent_push_topic", null);
        // For userId 1234 the bucket is 1244 % 10 = 4, giving "silent_4". With no active account
        // it is "silent_0".
        String topic = String.format("silent_%d", bucket);
        // The stored topic is rewritten only when it changes. Before that, the previous value,
        // if any, is unsubscribed.
        if (!TextUtils.equals(lastSubscribe, topic)) {
            if (!TextUtils.isEmpty(lastSubscribe)) {
                FirebaseMessaging.getInstance().unsubscribeFromTopic(lastSubscribe);
            }
            PreferenceStore.putString("silent_push_topic", topic);
        }
        // The current topic is requested on every token callback, whether or not it changed.
        NotificationSettings2.subscribeToTopic(topic);
        int abBucket = RemoteConfig.getIntPelriMex(-1, "android_silent_topic_group");
        String lastAbSubscribe = PreferenceStore.getString("ab_silent_push_topic", null);
        String abTopic = "";
        // Only config values 0 to 9 yield an AB topic. The default -1 or any other value leaves it
        // empty.
        if (abBucket >= 0 && abBucket < 10) {
            abTopic = String.format("silent_ab_%d", abBucket);
            NotificationSettings2.subscribeToTopic(abTopic);
        }
        if (!TextUtils.equals(abTopic, lastAbSubscribe) && !TextUtils.isEmpty(lastAbSubscribe)) {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(lastAbSubscribe);
        }
        // Written every time, so an empty string records that no AB topic applies.
        PreferenceStore.putString("ab_silent_push_topic", abTopic);
    }
}
