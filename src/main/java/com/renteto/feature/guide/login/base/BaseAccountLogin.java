/*
 * Runs an account login request and reports the outcome through a LoginFinishListener as one of
 * the ERR_ codes. Callers set the listener, then call login, which subclasses implement. The two
 * concrete entry points, loginWithThirdPartyToken and loginWithCredits, each build a request, keep
 * it in mApi and dispatch it with the shared mApiListener. That callback sends failures to
 * handleApiCallFailed, third-party results to the abstract subclass hooks, and credential results
 * to handleLoginResult, which saves the account and makes it the cached active one.
 */
package com.renteto.feature.guide.login.base;

import app.common.ui.AccountDataCleaner;

import android.app.Activity;

import com.renteto.api.BaseAPI;
import com.renteto.api.BaseAPIListener;
import com.renteto.api.account.LoginApi;
import com.renteto.api.account.ThirdPartyLoginApi;
import com.renteto.data.GlobalDataCache;
import com.renteto.feature.guide.login.account.ParticleAccount;

/**
 * 实现账号登录核心逻辑的基类。
 * 覆盖第三方登录后的操作
 */
public abstract class BaseAccountLogin {
    /**
     * Receives the final outcome: ERR_SUCCESS, ERR_FAILED or ERR_GUEST_ACC_REMOVED, or the raw
     * server code when the outcome comes from handleLoginError.
     */
    public interface LoginFinishListener {
        void onLoginFinished(int errorCode);
    }

    public static final int ERR_SUCCESS = 0;        // 登录操作成功。
    public static final int ERR_FAILED = -1;        // 登录操作失败。
    public static final int ERR_CANCELLED = -2;     // 登录操作被取消。
    public static final int ERR_GUEST_ACC_EXIST = -4; // 游客账号已存在

    public static final int ERR_GUEST_ACC_REMOVED = -5; // 游客账号被删除

    // 上一次登录的错误代码
    protected int mErrorCode = ERR_SUCCESS;
    protected boolean mbFreshAccount = false;   // 是否新账号。
    protected String mDefaultChannelId = null;
    protected boolean mbSyncAccount = false; // 是否同步账号。

    // 当前账号信息
    protected ParticleAccount mAcc = null;
    /**
     * Holds the latest dispatched request; each login call replaces it.
     */
    BaseAPI mApi = null;
    protected Activity mActivity;
    LoginFinishListener mListener = null;

    public BaseAccountLogin(Activity activity) {
        mActivity = activity;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public abstract void login(ParticleAccount acc);

    public void loginWithThirdPartyToken(ParticleAccount acc) {
        ThirdPartyLoginApi api = new ThirdPartyLoginApi(mApiListener);

        // Fallback expiry. It is kept when thirdPartyExpire cannot be parsed as a long, because
        // any exception from the parse is swallowed.
        long expire = 7776000L;
        try {
            // the expire value is not always a number
            expire = Long.valueOf(acc.thirdPartyExpire);
        } catch (Exception x) {
        }

        api.setParam(acc.thirdPartyUid,
                acc.thirdPartyToken,
                expire,
                acc.thirdPartyType,
                mbSyncAccount,
                parseExtraInfo(acc.thirdPartyExtraInfo),
                acc.subscribeToNewsletter
        );

        mApi = api;
        mApi.dispatch();
    }

    public void loginWithCredits(ParticleAccount acc) {
        LoginApi api = new LoginApi(mApiListener);
        api.setCredits(acc.username, acc.credits);
        mApi = api;
        mApi.dispatch();
    }

    /**
     * Records the code and forwards it unchanged, unlike notifyListener, which maps codes to ERR_
     * constants.
     */
    public void handleLoginError(int errCode) {
        mErrorCode = errCode;
        if (mListener != null) {
            mListener.onLoginFinished(errCode);
        }
    }

    public abstract void handleThirdPartyApiError(int res);

    public void handleApiCallFailed(int res) {
        notifyListener(false, res);
    }

    public abstract void handleThirdPartyApiResult(ThirdPartyLoginApi api);

    public void handleLoginResult(LoginApi api) {
        ParticleAccount userInfo = api.getAccount();
        if (userInfo == null) {
            notifyListener(false, 0);
            return;
        }

        final ParticleAccount globalAccount = GlobalDataCache.getInstance().getActiveAccount();
        // The third-party tokens are carried over only when the logged-in user matches the cached
        // active account, so logging in again as the same user keeps the linked tokens.
        if (globalAccount != null && userInfo.userId == globalAccount.userId) {
            userInfo.setThirdPartyTokenList(globalAccount.getThirdPartyTokenList());
        }

        // The account is saved and cached before the listener fires, so the listener sees the new
        // active account.
        userInfo.saveAccount();

        // 更新全局缓存帐号。
        GlobalDataCache.getInstance().setActiveAccount(userInfo);
        AccountDataCleaner.cleanup(AccountDataCleaner.RefreshType.LOGIN);
        notifyListener(true, 0);
    }

    public void notifyListener(boolean bRet, int errCode) {
        if (mListener != null) {
            // Success gives ERR_SUCCESS, a failure with code 32 gives ERR_GUEST_ACC_REMOVED, and
            // any other failure gives ERR_FAILED, for example 0 from a null account.
            mListener.onLoginFinished(bRet ? ERR_SUCCESS : (errCode == 32 ? ERR_GUEST_ACC_REMOVED: ERR_FAILED));
        }
    }

    public void setListener(LoginFinishListener listener) {
        mListener = listener;
    }

    /**
     * One callback serves every request this class dispatches, and the branch it takes depends on
     * the request's runtime type.
     */
    protected BaseAPIListener mApiListener = new BaseAPIListener() {
        @Override
        public void onAllFinish(BaseAPI api) {
            // Unsuccessful requests of any type are reported through handleApiCallFailed before
            // the type checks.
            if (!api.isSuccessful()) {
                handleApiCallFailed(api.getAPIResult().getErrorCode());
                return;
            }

            if (api instanceof ThirdPartyLoginApi) {
                ThirdPartyLoginApi thirdPartyLoginApi = (ThirdPartyLoginApi) api;
                if (thirdPartyLoginApi.isSuccessful()) {
                    // The new-account flag and the login cleanup are applied before the subclass
                    // hook runs, so the hook can read mbFreshAccount.
                    mbFreshAccount = thirdPartyLoginApi.isAccountNew();
                    AccountDataCleaner.cleanup(AccountDataCleaner.RefreshType.LOGIN);
                    handleThirdPartyApiResult(thirdPartyLoginApi);
                } else {
                    handleThirdPartyApiError(thirdPartyLoginApi.getAPIResult().getErrorCode());
                }
            } else if (api instanceof LoginApi) { // login with user credits
                LoginApi loginApi = (LoginApi) api;
                if (loginApi.isSuccessful()) {
                    handleLoginResult(loginApi);
                } else {
                    handleLoginError(loginApi.getAPIResult().getErrorCode());
                }
            }
        }
    };

    /**
     * Turns thirdPartyExtraInfo into the value sent with a third-party login; the base returns
     * null.
     */
    public String parseExtraInfo(String extraInfo) {
        return null;
    }
}
