/*
 * Holds one user's account profile and third-party credentials, and stores it as a single JSON
 * string under a key in the preference store named by mPreferenceFileName. readAccount parses that
 * string with fromJSON and then applies fixes that depend on the stored version. saveAccount
 * writes the fields back under mostly the same keys, plus a "tokens" array holding one entry per
 * third party. A static listener list, shared by every instance, is notified by onAccountChanged.
 * When the user changes, that method first resets per-user caches and sync state.
 */
package com.renteto.feature.guide.login.account;

import app.common.ui.AccountDataCleaner;

import android.text.TextUtils;

import com.renteto.data.GlobalDataCache;
import com.renteto.data.channel.ChannelCacheManager;
import com.renteto.feature.guide.login.LastAccountTypeRepository;
import com.renteto.feature.home.ChannelDataManager;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.startup2.NotificationSettings2;

import melritro.ReadingHistoryManager;
import melritro.ChannelSyncManager;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util.SpUtils;
import app.util.EncryptionKeyManager;
import app.util.JsonUtils;

import app.analytics3.DeviceIdManager;

public class ParticleAccount {

	private static final String LOG_TAG = "ParticleAccount";
	
	/**
	 * Written as "version". readAccount reads finishSelectedRole only when the version is above 1,
	 * and it gives version 0 third-party records thirdPartyType 0.
	 */
	public static final int ACCOUNT_VERSION = 2;
	
	/**
	 * Values for accountType. fromJSON also derives them from the server's "usertype" string and
	 * the username prefix.
	 */
	public static final int GUEST_ACCOUNT = 0;
	public static final int PARTICLE_ACCOUNT = 1;
	public static final int THIRD_PARTY_ACCOUNT = 2;
	
	private static final String ACCOUNT_FIELD_NAME = "account";
	private static final String BACKUP_ACCOUNT_FIELD_NAME = "backup_account";
	private static final String mPreferenceFileName = "hipu_account";
	
	/**
	 * CopyOnWriteArrayList lets onAccountChanged iterate over a snapshot while a listener
	 * registers or removes itself during its callback, without a ConcurrentModificationException.
	 */
	private static List<AccountListener> listeners = new CopyOnWriteArrayList<AccountListener>();

	public int accountVersion = ACCOUNT_VERSION;
	public boolean emailVerified = true;
	public boolean subscribeToNewsletter = false;
	/**
	 * -1 means none. fromJSON sets 0, 6, 8, 9 or 10 from username prefixes, and getLoginTypeStr
	 * maps only 9, 10 and 13.
	 */
	public int thirdPartyType = -1;
	public boolean finishSelectRole = false;
	private boolean isWemediaAccount = false;
	private List<ThirdPartyToken> thirdPartyTokenList = new LinkedList<ParticleAccount.ThirdPartyToken>();
	public int userId = -1;
	public int accountType = GUEST_ACCOUNT;
	public String username;
	public String nickname;
	public String credits;
	public int fontSize = 1;
	public String thirdPartyToken;
	public String thirdPartyUid;
	public String thirdPartyExpire;
	public String profileImage;
	public String email;
	public String thirdPartyExtraInfo;
	public String age;
	public String gender;
	public String idToken;
	public String deviceId;
	public String adDensity;

	@Override
	public ParticleAccount clone() {
		ParticleAccount pa = new ParticleAccount();
		pa.userId = userId;
		pa.username = username;
		pa.nickname = nickname;
		pa.credits = credits;
		pa.thirdPartyExpire = thirdPartyExpire;
		pa.thirdPartyToken = thirdPartyToken;
		pa.thirdPartyUid = thirdPartyUid;
		// The copy gets a new list that holds the same ThirdPartyToken objects. addThirdPartyToken
		// updates a matching entry in place, so the change shows in both accounts.
		pa.thirdPartyTokenList.addAll(thirdPartyTokenList);
		pa.fontSize = fontSize;
		pa.accountType = accountType;
		pa.profileImage = profileImage;
		pa.email = email;
		pa.emailVerified = emailVerified;
		pa.subscribeToNewsletter = subscribeToNewsletter;
		pa.thirdPartyType = thirdPartyType;
		pa.thirdPartyExtraInfo = thirdPartyExtraInfo;
		pa.finishSelectRole = finishSelectRole;
		pa.isWemediaAccount = isWemediaAccount;
		pa.adDensity = adDensity;
		return pa;
	}
	
	/**
	 * Linear scan that returns the first entry whose thirdPartyId matches. It returns null when
	 * nothing matches or when the list was set to null.
	 */
	public ThirdPartyToken getThirdPartyToken(int thirdPartyId) {
		if (thirdPartyTokenList == null) {
			return null;
		}
		for (ThirdPartyToken token : thirdPartyTokenList){
			if (token.thirdPartyId == thirdPartyId) {
				return token;
			}
		}
		return null;
	}
	
	public List<ThirdPartyToken> getThirdPartyTokenList() {
		return thirdPartyTokenList;
	}

	/**
	 * Keeps the caller's list object rather than a copy. Later adds and saves act on that same
	 * list.
	 */
	public void setThirdPartyTokenList(List<ThirdPartyToken> thirdPartyTokenList) {
		this.thirdPartyTokenList = thirdPartyTokenList;
	}
	
	/**
	 * A missing or empty string gives a fresh guest account without saving it. For example, a
	 * record with version 1 gets finishSelectRole forced to true. A record with version 2 takes it
	 * from finishSelectedRole, defaulting to false. Either way, the value fromJSON derived from
	 * freshuser is replaced.
	 */
	private static ParticleAccount readAccount(final String accountFieldName) {
		final String jsonStr = getSpDataStore().getString(accountFieldName, null);

		if (jsonStr == null || jsonStr.length() < 1) {
			return new ParticleAccount();
		}
		ParticleAccount account;
		int version;
		try {
			JSONObject jsonobj = new JSONObject(jsonStr);
			account = ParticleAccount.fromJSON(jsonobj);
			
			// A record with no "version" key counts as version 0.
			version = JsonUtils.optInt(jsonobj, "version", 0);
			account.accountVersion = version;
			if (version > 1) {
				account.finishSelectRole = JsonUtils.optBoolean(jsonobj, "finishSelectedRole", false);
			}
			else {
				account.finishSelectRole = true;
			}
			// Old third-party records carried no type, so they get 0, the same type fromJSON
			// assigns to the WEIBO_ prefix.
			if (version == 0 && account.accountType ==  THIRD_PARTY_ACCOUNT) {
				account.thirdPartyType = 0;
			}
			return account;
		} catch (Exception ex) {
		}

		// Any parse failure replaces the stored record with a fresh guest account, so the corrupt
		// JSON is not read again on the next call. This writes to the same key that was read.
		account = new ParticleAccount();
		account.saveAccount(accountFieldName);
		return account;
	}
	
	public static ParticleAccount readAccount() {
		return readAccount(ACCOUNT_FIELD_NAME);
	}

  private void saveAccount(final String accountFieldName) {
    // An empty key is a no-op, so nothing is written.
    if (TextUtils.isEmpty(accountFieldName)) {
      return;
    }
    JSONObject jsonObject = new JSONObject();
    String stringResult;
    try {
      jsonObject.put("version", accountVersion);
      jsonObject.put("userid", userId);
      jsonObject.put("username", username);
      jsonObject.put("nickname", nickname);
      jsonObject.put("credits", credits);
      jsonObject.put("fontSize", fontSize);
      jsonObject.put("finishSelectedRole", finishSelectRole);
      jsonObject.put("profile_url", profileImage);
      jsonObject.put("email", email);
      jsonObject.put("emailVerified", emailVerified);
      jsonObject.put("subscribeToNewsletter", subscribeToNewsletter);
      jsonObject.put("token", thirdPartyToken);
      jsonObject.put("3rdUid", thirdPartyUid);
      jsonObject.put("accountType", accountType);
      jsonObject.put("wemedia", isWemediaAccount);
      jsonObject.put("3rdExpire", thirdPartyExpire);
      jsonObject.put("3rdPartyType", thirdPartyType);
      jsonObject.put("3rdPartyExtra", thirdPartyExtraInfo);
      jsonObject.put("age", age);
      jsonObject.put("device_id", DeviceIdManager.cachedAdId);
      jsonObject.put("adDensity", adDensity);

      // The "tokens" key is left out when the list is empty. Its entry keys (token_from, username
      // and so on) are the ones readThirdPartyTokenInfo reads back.
      if (thirdPartyTokenList.size() > 0) {
        JSONArray tokens = new JSONArray();
        for (ThirdPartyToken token : thirdPartyTokenList) {
          JSONObject tokenInfo = new JSONObject();
          tokenInfo.put("sid", token.sid);
          tokenInfo.put("access_token", token.access_token);
          tokenInfo.put("expires_in", token.expires_in);
          tokenInfo.put("token_from", token.thirdPartyId);
          tokenInfo.put("username", token.name);
          tokens.put(tokenInfo);
        }
        jsonObject.put("tokens", tokens);
      }
      stringResult = jsonObject.toString();
    } catch (Exception e) {
      // Any failure while building the JSON sends null to putString for this key instead of a
      // partial record.
      stringResult = null;
    }
    SpUtils sp = getSpDataStore();
    sp.putString(accountFieldName, stringResult);
  }

	public void saveAccount() {
		saveAccount(ACCOUNT_FIELD_NAME);
	}

	/**
	 * Both the "account" and "backup_account" keys live in this one store, so clearing it affects
	 * the backup too.
	 */
	public static void clearAccountFile() {
		getSpDataStore().clearAll();
	}
	
	public static void clearListener() {
		listeners.clear();
	}
	
	/**
	 * Parses either a stored record or a server response. If any exception occurs, parsing stops
	 * and the fields set up to that point are returned. When "usertype" is present, it overrides
	 * accountType. Otherwise, a third-party account whose username starts with HG_ and which has
	 * no third-party uid is downgraded to guest.
	 */
	public static ParticleAccount fromJSON(JSONObject jobj) {
		ParticleAccount account = new ParticleAccount();
		try {
			account.userId = JsonUtils.optInt(jobj, "userid", -1);
			account.username = EncryptionKeyManager.getField("username", jobj);
			account.nickname = JsonUtils.optString("nickname", jobj);
			account.credits = JsonUtils.optString("credits", jobj);
			account.fontSize = JsonUtils.optInt(jobj, "fontSize", 1);
			account.profileImage = JsonUtils.optString("profile_url", jobj);
			account.email = EncryptionKeyManager.getField("email", jobj);
			account.emailVerified = JsonUtils.optBoolean(jobj, "emailVerified", true);
			account.subscribeToNewsletter = JsonUtils.optBoolean(jobj, "subscribeToNewsletter", false);
			account.thirdPartyToken = JsonUtils.optString("token", jobj);
			account.thirdPartyUid = JsonUtils.optString("3rdUid", jobj);
			// Read before accountType so the branch below can override the numeric "accountType"
			// value.
			String accountType = JsonUtils.optString("usertype", jobj);
			account.accountType = JsonUtils.optInt(jobj, "accountType", GUEST_ACCOUNT);
			account.thirdPartyType = JsonUtils.optInt(jobj, "3rdPartyType", -1);
			account.thirdPartyExpire = JsonUtils.optString("3rdExpire", jobj);
			account.thirdPartyExtraInfo = JsonUtils.optString("3rdPartyExtra", jobj);
			// finishSelectRole is the inverse of freshuser. When the JSON comes through
			// readAccount, the version logic there replaces it.
			account.finishSelectRole = !JsonUtils.optBoolean(jobj, "freshuser", false);
			account.age = JsonUtils.optString("age", jobj);
			account.idToken = JsonUtils.optString("idToken", jobj);
			account.deviceId = JsonUtils.optString("device_id", jobj);
			account.adDensity = JsonUtils.optString("adDensity", jobj);
			
			if (!TextUtils.isEmpty(accountType)) {
				if (accountType.equalsIgnoreCase("guest")) {
					account.accountType = GUEST_ACCOUNT;
				}
				else if (accountType.equalsIgnoreCase("login") || accountType.equalsIgnoreCase("wemedia")) {
					if (account.username.startsWith("WEIBO_")) {
						account.accountType = THIRD_PARTY_ACCOUNT;
						account.thirdPartyType = 0;
					} else if (account.username.startsWith("XIAOMI_")) {
						account.accountType = THIRD_PARTY_ACCOUNT;
						account.thirdPartyType = 6;
					} else if (account.username.startsWith("WECHAT_")) {
						account.accountType = THIRD_PARTY_ACCOUNT;
						account.thirdPartyType = 8;
					} else if (account.username.startsWith("FB_")) {
						account.accountType = THIRD_PARTY_ACCOUNT;
						account.thirdPartyType = 9;
					} else if (account.username.startsWith("GO_")) {
						account.accountType = THIRD_PARTY_ACCOUNT;
						account.thirdPartyType = 10;
					} else {
						account.accountType = PARTICLE_ACCOUNT;
					}
				}
				// A "wemedia" usertype marks the account, but an explicit "wemedia" key checked
				// below takes precedence.
				if (accountType.equalsIgnoreCase("wemedia")) {
					account.isWemediaAccount = true;
				}
			}  else {
				if (account.accountType == THIRD_PARTY_ACCOUNT) {
					if (account.username.startsWith("HG_")
							&& TextUtils.isEmpty(account.thirdPartyUid)) {
						account.accountType = GUEST_ACCOUNT;
					}
				}
			}
			
			if (jobj.has("wemedia")) {
				account.isWemediaAccount = jobj.optBoolean("wemedia");
			}

			// Each entry is merged through addThirdPartyToken, so if two entries share a
			// token_from, the later one's fields win.
			if (jobj.has("tokens")) {
				JSONArray tokens = jobj.getJSONArray("tokens");
				for (int i=0; i<tokens.length(); i++) {
					readThirdPartyTokenInfo(tokens.getJSONObject(i), account);
				}
			}

			// The cookie and authorization are pushed into GlobalDataCache only when they are
			// non-empty and differ from the current values. A stored record that lacks them leaves
			// the session values untouched.
			String cookie = JsonUtils.optString("cookie", jobj);
			if (!TextUtils.isEmpty(cookie) && !cookie.equals(GlobalDataCache.getInstance().getCookie())) {
				GlobalDataCache.getInstance().setCookie(cookie);
			}
			String authorization = JsonUtils.optString("authorization", jobj);
			if (!TextUtils.isEmpty(authorization) && !authorization.equals(GlobalDataCache.getInstance().getAuthorization())) {
				GlobalDataCache.getInstance().setAuthorization(authorization);
			}
		}
		catch (Exception ex) {
		}
		return account;
	}

	private static SpUtils getSpDataStore() {
		return SpUtils.getInstanceWithAppContext(mPreferenceFileName);
	}

	/**
	 * When changeUser is true, per-user state is cleared before the listeners run, so they observe
	 * the reset caches, the channel refresh request and 0 stored under sync_last_time_stamp_1. The
	 * last account type and the listeners are updated in every case, on the calling thread and in
	 * registration order.
	 */
	public static void onAccountChanged(ParticleAccount accountInfo, boolean changeUser) {
		if (changeUser) {
			ChannelSyncManager.getInstance().reset();
			GlobalDataCache.getInstance().clearNewsList();
			SpUtils sp = SpUtils.getInstanceWithAppContext("sync_record_file");
			sp.putLong(0L, "sync_last_time_stamp_1");
			ReadingHistoryManager.getInstance().clear();
			AccountDataCleaner.cleanupAll();
			ChannelCacheManager.getInstance().clearVisitChannelList();
			GlobalDataCache.getInstance().resetBestNewsListAndSave();
			ChannelDataManager.getInstance().updateChannelFromServer(true, true);
			NotificationSettings2.syncKeys(true);
		}
		LastAccountTypeRepository.INSTANCE.updateLastAccountType(accountInfo.thirdPartyType);
        
		for(AccountListener l: listeners) {
			l.onAccountChanged(accountInfo);
		}
	}
	
	/**
	 * This parses as (guest type or empty username) ? true : prefix check. So a PARTICLE_ACCOUNT
	 * whose username is "HG_5" still counts as a guest, and "alice" does not.
	 */
	public boolean isGuestAccount() {
		return accountType == GUEST_ACCOUNT || TextUtils.isEmpty(username) ? true : username.startsWith("HG_")
				|| username.startsWith("hg_");
	}
	
	public boolean isSelf(int userid) {
		return userid == this.userId;
	}
	
	/**
	 * Same parsing and version handling as readAccount, applied to the backup key. If that record
	 * is corrupt, it is overwritten there.
	 */
	public static ParticleAccount readBackupAccount() {
		return readAccount(BACKUP_ACCOUNT_FIELD_NAME);
	}
	
	/**
	 * A missing token_from yields -1. An exception skips only this entry, leaving the other tokens
	 * intact.
	 */
	private static void readThirdPartyTokenInfo(JSONObject jobj, ParticleAccount account) {
		ThirdPartyToken tokenInfo = new ThirdPartyToken();
		try {
		    tokenInfo.sid = JsonUtils.optString("sid", jobj);
		    tokenInfo.thirdPartyId = JsonUtils.optInt(jobj, "token_from", -1);
		    tokenInfo.access_token = JsonUtils.optString("access_token", jobj);
		    tokenInfo.expires_in = JsonUtils.optString("expires_in", jobj);
		    tokenInfo.name = JsonUtils.optString("username", jobj);
		    account.addThirdPartyToken(tokenInfo);
		} catch (Exception ex) {
		}
	}
	
	public static void registerListener(AccountListener l) {
		listeners.add(l);
	}
	
	public static void removeListener(AccountListener l) {
		listeners.remove(l);
	}
	
	/**
	 * Null is ignored. Every entry with the same thirdPartyId has its fields overwritten in place,
	 * keeping that entry's object. Otherwise the new object itself is appended, so a caller
	 * changing it afterwards changes the stored token.
	 */
	public void addThirdPartyToken(ThirdPartyToken tokenInfo) {
		if (tokenInfo == null) {
			return;
		}
		boolean exist = false;
		for (ThirdPartyToken token : thirdPartyTokenList){
			if (token.thirdPartyId == tokenInfo.thirdPartyId) {
				token.access_token = tokenInfo.access_token;
				token.expires_in = tokenInfo.expires_in;
				token.sid = tokenInfo.sid;
				token.name = tokenInfo.name;
				exist = true;
			}
		}
		if (!exist) {
			thirdPartyTokenList.add(tokenInfo);
		}
	}

    /**
     * Resets the fields and saves at once to the "account" key. The token list, age, idToken,
     * deviceId, adDensity and accountVersion keep their values and are written back with the reset
     * fields.
     */
    public void clear() {
        this.userId = -1;
        this.username = null;
        this.nickname = null;
        this.credits = null;
        this.fontSize = 1;
        this.accountType = GUEST_ACCOUNT;
        this.profileImage = null;
        this.email = null;
        this.emailVerified = false;
        this.subscribeToNewsletter = false;
        this.thirdPartyToken = null;
        this.thirdPartyUid = null;
        this.thirdPartyExpire = null;
        this.thirdPartyExtraInfo = null;
        this.thirdPartyType = -1;
        this.finishSelectRole = false;
        this.isWemediaAccount = false;
        this.saveAccount();
    }

	/**
	 * A fixed serialVersionUID keeps serialized tokens readable across builds, as long as the
	 * fields stay compatible.
	 */
	public static class ThirdPartyToken implements Serializable {

		private static final long serialVersionUID = 1L;
		public int thirdPartyId = -1;
		public String access_token;
		public String expires_in;
		public String sid;
		public String name;
	}

	/**
	 * Only types 9, 10 and 13 map to a specific login type. Every other value, including -1 and
	 * the 0, 6 and 8 set by fromJSON, returns GUEST.
	 */
	public LoginType getLoginTypeStr() {
		switch (thirdPartyType) {
			case 9:
				return LoginType.FACEBOOK;
			case 10:
				return LoginType.GOOGLE;
			case 13:
				return LoginType.EMAIL;
			default:
				return LoginType.GUEST;
		}
	}

    /**
     * Builds a dump with one field per line. The token list, age, idToken and deviceId are not
     * included.
     */
    @Override
	public String toString() {
		String str = "version=" + accountVersion;
		str += "\nuserid=" + userId;
		str += "\n username=" + this.username;
		str += "\n nickname=" + this.nickname;
		str += "\n credits=" + this.credits;
		str += "\n fontsize=" + this.fontSize;
		str += "\n prifleImage=" + this.profileImage;
		str += "\n email=" + this.email;
		str += "\n emailVerified=" + this.emailVerified;
		str += "\n subscribeToNewsletter=" + this.subscribeToNewsletter;
		str += "\n accountType=" + this.accountType;
		str += "\n 3rdUid=" + this.thirdPartyUid;
		str += "\n 3rdToken=" + this.thirdPartyToken;
		str += "\n 3rdExpire=" + this.thirdPartyExpire;
		str += "\n 3rdPartType=" + this.thirdPartyType;
		str += "\n 3rdExtraInfo=" + this.thirdPartyExtraInfo;
		str += "\n finishedRoleSelect=" + this.finishSelectRole;
		str += "\n wemediaAccount=" + this.isWemediaAccount;
		str += "\n adDensity=" + this.adDensity;
		return str;
	}
}
