package app.account;

import app.dispatch2.JsonCallback;

import com.renteto.feature.guide.login.account.ParticleAccount;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signed-in account as the JS bridge answers it to the page (getLoginInfo, and login once it
 * went through), under the keys the account is saved with.
 */
public final class AccountSummary implements JsonCallback {
    public final ParticleAccount account;
    public final int kind;

    public AccountSummary(ParticleAccount account, int kind) {
        this.account = account;
        this.kind = kind;
    }

    @Override
    public void onResult(JSONObject result) throws JSONException {
        result.put("userid", account.userId);
        result.put("username", account.username);
        result.put("nickname", account.nickname);
        result.put("profile_url", account.profileImage);
        result.put("email", account.email);
        result.put("accountType", account.accountType);
    }
}
