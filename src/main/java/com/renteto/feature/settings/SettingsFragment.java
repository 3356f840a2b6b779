/*
 * Settings screen fragment that lists settings items from SettingAdapter in a RecyclerView and
 * finishes Google sign-in by exchanging the Google ID token for a Firebase credential.
 * onViewCreated builds the list, the Google API client and Firebase auth, subscribes to an
 * EventBus key, and registers for channel-list changes, which onDestroyView undoes. A sign-in
 * result arrives in onActivityResult under RC_GOOGLE_LOGIN_IN, goes to firebaseAuthWithGoogle, and
 * the finished Firebase task is routed through handleFirebaseAuthResult to onFirebaseAuthComplete.
 * The profile item is rebuilt through initUserInfo on resume, when the fragment is shown again,
 * when the profile request returns, and after a successful channel-list change that follows an
 * account change.
 */
package com.renteto.feature.settings;

import com.renteto.R;

import callbacks.AuthCompleteListener;

import app.callback.EventBus;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.renteto.feature.guide.login.GoogleAccountLogin;
import com.renteto.feature.guide.login.base.BaseAccountLogin;
import com.renteto.feature.home.ChannelDataManager;
import com.renteto.feature.home.HomeActivity;
import com.renteto.feature.widgets.dialog.ProgressDialogHelper;
import com.renteto.nbui.arch.BaseFragment;

import app.common.ui.ToastUtils;
import ads.events.EventReporterBase;
import app.analytics3.TrackingEvent2;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import com.google.firebase.FirebaseApp;

public class SettingsFragment extends BaseFragment implements ChannelDataManager.ChannelListChangeListener, View.OnClickListener,
        GoogleApiClient.OnConnectionFailedListener {

    private static final String LOG_TAG = SettingsFragment.class.getSimpleName();
    /**
     * Request code that onActivityResult matches to recognize a returning Google sign-in intent.
     */
    private static final int RC_GOOGLE_LOGIN_IN = 9001;
    /**
     * When a result comes back with this request code, only the profile item is rebuilt through
     * initUserInfo.
     */
    public static final int REQUEST_PROFILE = 108;
    /**
     * EventBus key; any value posted under it makes the adapter refresh its page item state while
     * this fragment's view is alive.
     */
    public static final String EVENT_KEY_IS_SETTING_ITEM_UPDATE = "is_setting_item_update";

    private View mRootView;
    private RecyclerView mRecyclerView;
    private SettingAdapter mSettingAdapter;
    /**
     * Only when this holds a GoogleAccountLogin is a successful Firebase sign-in handed on;
     * otherwise the success path just ends the loading dialog.
     */
    private BaseAccountLogin mAccUtil = null;
    private GoogleApiClient mGoogleApiClient = null;
    private ProgressDialogHelper mLoadingHelper;
    private FirebaseAuth mAuth = null;
    /**
     * Consumed once by onChannelListChanged, which resets it to false, so the profile refresh runs
     * for the first successful channel-list change after it is set and not for later ones.
     */
    private boolean accountChanged;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_setting_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageName("uiNaviSetting");
        // Built in onCreate so the helper exists before the sign-in flow calls loading();
        // loading() still tolerates a null helper.
        mLoadingHelper = new ProgressDialogHelper(mActivity);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRootView = getMRootView();
        mRecyclerView = mRootView.findViewById(R.id.recycler_view_settings);
        // The adapter needs an AppCompatActivity; the cast throws ClassCastException if the host
        // activity is of another type.
        mSettingAdapter = new SettingAdapter((AppCompatActivity) mActivity);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(),
                LinearLayoutManager.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.divider_item_setting);
        if (drawable != null) {
            dividerItemDecoration.setDrawable(drawable);
        }
        // NpaLinearLayoutManager turns off predictive item animations for this list.
        mRecyclerView.setLayoutManager(new NpaLinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mSettingAdapter);
        // Google account login
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();

        // A new client is built only when there is none yet or the existing one is not connected.
        if (mGoogleApiClient == null || !mGoogleApiClient.isConnected()) {
            try {
                GoogleApiClient.Builder builder = new GoogleApiClient.Builder(mActivity);
                FragmentActivity activity = ((FragmentActivity) mActivity);
                // enableAutoManage ties the client's connect and disconnect to the activity's
                // lifecycle under client id 0, with this fragment receiving connection failures;
                // any exception while building is printed and mGoogleApiClient keeps its previous
                // value.
                builder.enableAutoManage(activity, 0, this);
                builder.addApi(Auth.GOOGLE_SIGN_IN_API, gso);
                mGoogleApiClient = builder.build();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Firebase is initialized for the activity before FirebaseAuth.getInstance is read.
        FirebaseApp.initializeApp(mActivity);
        mAuth = FirebaseAuth.getInstance();
        // Paired with the unregister call in onDestroyView, so the singleton does not call back
        // into a fragment whose view is gone.
        ChannelDataManager.getInstance().registerChannelListChangeListener(this);

        // Bound to the view lifecycle owner, so the observer stops firing once the view is
        // destroyed and is added again with each new view.
        EventBus.observe(getViewLifecycleOwner(), EVENT_KEY_IS_SETTING_ITEM_UPDATE, (Boolean isUpdate) -> {
            if (mSettingAdapter != null) {
                mSettingAdapter.updateMePageItemState();
            }
        });
    }

    @Override
    public void onChannelListChanged(boolean success, boolean shouldSave) {
        // All three must hold: the channel load succeeded, an account change is pending, and the
        // fragment is still attached to an activity.
        if (success && accountChanged && getActivity() != null) {
            accountChanged = false;
            initUserInfo();
            if (mActivity != null && mActivity instanceof HomeActivity) {
                ((HomeActivity) mActivity).refreshInbox();
            }
        }
    }

    /**
     * Ends the loading dialog on every call, even while hidden, then rebuilds the profile item
     * only when the fragment is visible and has a view.
     */
    public void initUserInfo() {
        loading(false);
        if (isHidden() || getView() == null) {
            return;
        }
        mSettingAdapter.initLoginProfileItem();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initUserInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming refreshes both the profile item and the page item state; the adapter null check
        // guards the second call only.
        initUserInfo();
        if (mSettingAdapter != null) {
            mSettingAdapter.updateMePageItemState();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_GOOGLE_LOGIN_IN) {
            // The intent is parsed into a sign-in result, and content collects login type and
            // outcome for the offline event reported below.
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            ContentValues content = new ContentValues();
            content.put("loginType", "google");
            // On success loading stays on until Firebase finishes; on failure a long toast is
            // shown and loading ends here.
            if (result.isSuccess()) {
                content.put("loginResult", "success");
                GoogleSignInAccount account = result.getSignInAccount();
                firebaseAuthWithGoogle(account);
            } else {
                content.put("loginResult", "failed");
                ToastUtils.showToastResource(2132019013, Toast.LENGTH_LONG, false);
                loading(false);
            }
            // Reported for both outcomes, after the success branch has already started the
            // Firebase sign-in.
            EventReporterBase.reportOfflineEventWithParams(TrackingEvent2.EVENT_REGISTER_RESULT.eventName, LOG_TAG, content);
        } else if (requestCode == REQUEST_PROFILE) {
            initUserInfo();
        }
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    private void firebaseAuthWithGoogle(GoogleSignInAccount account) {
        String idToken = account.getIdToken();
        if (idToken != null) {
            // The Google ID token becomes a Firebase credential with no access token; completion
            // is delivered on mActivity to an AuthCompleteListener holding this fragment and the
            // token.
            AuthCredential credential = GoogleAuthProvider.getCredential(idToken, null);
            mAuth.signInWithCredential(credential).addOnCompleteListener(mActivity, new AuthCompleteListener(this,
                    idToken));
        } else {
            // Without an ID token the Firebase step is skipped: a failure toast is shown and
            // loading ends.
            ToastUtils.showToastResource(R.string.general_sign_in_failed, Toast.LENGTH_LONG, false);
            loading(false);
        }
    }

    private void onFirebaseAuthComplete(String token, Task<com.google.firebase.auth.AuthResult> task) {
        // On success with a GoogleAccountLogin the method returns before loading(false), leaving
        // the loading dialog to that login helper; success without it, and any failure, fall
        // through to end loading.
        if (task.isSuccessful()) {
            // Sign in was successful
            FirebaseUser firebaseUser = mAuth.getCurrentUser();
            if (mAccUtil != null && mAccUtil instanceof GoogleAccountLogin) {
                ((GoogleAccountLogin) mAccUtil).handleGoogleLoginSuccess(firebaseUser, token);
                return;
            }
        } else {
            // firebase auth failed
            ToastUtils.showToastResource(R.string.general_sign_in_failed, Toast.LENGTH_LONG, false);
        }
        loading(false);
    }

    // Entry point for the firebase sign-in completion listener
    public static void handleFirebaseAuthResult(SettingsFragment settings, String token, Task<com.google.firebase.auth.AuthResult> task) {
        // Static bridge so an outside listener can reach the private completion handler with the
        // saved token.
        settings.onFirebaseAuthComplete(token, task);
    }

    /**
     * Null-safe wrapper; true shows and false dismisses the progress dialog through the helper.
     */
    private void loading(boolean state) {
        if (mLoadingHelper != null) {
            mLoadingHelper.loading(state);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ChannelDataManager.getInstance().unRegisterChannelListChangeListener(this);
        // Detaches the root view from its current parent when that parent is a ViewGroup.
        if (mRootView != null && mRootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
    }

    /**
     * LinearLayoutManager whose only change is reporting no support for predictive item
     * animations; the three constructors pass straight to the matching parent ones.
     */
    public static class NpaLinearLayoutManager extends LinearLayoutManager {
        public NpaLinearLayoutManager(Context context) {
            super(context);
        }

        public NpaLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        public NpaLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        @Override
        public boolean supportsPredictiveItemAnimations() {
            return false;
        }
    }
}
