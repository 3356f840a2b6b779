package com.renteto.data;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import appcontext.AppContextHolder;
import app.push.AppState;
import app.util.PreferenceStore;
import app.util.SpUtils;
import concurrent.BackgroundExecutor2;

import com.renteto.data.comment.Comment;
import com.renteto.data.comment.CommentOperate;
import com.renteto.data.user.MuteInfo;
import com.renteto.data.video.ShortPostDraft;
import com.renteto.feature.content.social.bean.SocialProfile;
import com.renteto.feature.guide.login.account.ParticleAccount;
import com.renteto.feature.newslist.dataSource.NewsBaseDataSource;
import com.renteto.feature.search.keyword.data.Topic;
import com.renteto.feature.videocreator.post.api.UGCShortPost;
import com.renteto.feature.videocreator.model.MediaInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The process-wide state of the app: the signed-in account and its session (cookie,
 * authorization), what the user has read, liked and been pushed, the lists the feed hands to the
 * screens it opens, and the last action that opened an article. Lists that outlive the process
 * (pushes, best news, read messages, feedback ids, read docs) are saved to the app's files dir and
 * read back by restoreFromCache.
 */
public final class GlobalDataCache {

    /** Notified when the push list or unread counts change. */
    public interface DataChangeListener {
        void onChanged(String data);
    }

    private static final String SP_FILE = "global_data_cache";
    private static final String FILE_PUSH_DATA = "push_data_list";
    private static final String FILE_BEST_NEWS = "best_news_list";
    private static final String FILE_FOLLOWING_NEWS = "following_news_list";
    private static final String FILE_MESSAGE_STATUS = "message_status";
    private static final String FILE_FEEDBACK_PUSH = "feedback_push_doc_ids";
    private static final int MAX_READ_DOCS = 500;
    private static final int MAX_PUSH_DATA = 100;

    private static volatile GlobalDataCache sInstance;

    /** News handed from a list to the screen it opens, keyed by docid. */
    public static final HashMap<String, News> sJumpNewsMap = new HashMap<>();
    public static final HashMap<String, News> sVideoNewsMap = new HashMap<>();
    public static final HashMap<String, UGCShortPost> sJumpPostMap = new HashMap<>();
    public static final HashSet<String> sSessionStartInFeedRequest = new HashSet<>();
    public static PushData sFeedbackPushData;
    public static String sLastClosedDocId;

    private ParticleAccount activeAccount;
    public ParticleAccount backupAccount;
    public final MutableLiveData<ParticleAccount> liveAccount = new MutableLiveData<>();
    public final MutableLiveData<Boolean> needReinflateBottomBar = new MutableLiveData<>();

    private String cookie;
    private String authorization;
    private long authChangeTime;

    public long clickFeedNewsTime;
    public String lastActionFrom;
    public String lastActionContext;
    public String lastDowngradeAction;
    public String lastDowngradeCut;
    public String logPushLaunch;
    public String sessionReason;
    public String chromeVersion;
    public long ram;
    public boolean mIsShowFeedTag;
    public boolean mHasChannelChange;
    public int mLastNewsListPosition = -1;
    public String mLastReadDocId;
    public NewsBaseDataSource mTempDataSource;
    public ContentQueryList.ContentQuery lastContentQuery;

    private MediaInfo mediaInfo;
    private SocialProfile ugcProfile;
    public ShortPostDraft topicShortPostDraft;
    public String forceDocIdForReactionFeed;
    public String forceCommentIdForReactionFeed;
    public List<?> promoInfoList;

    private List<Topic> trendingList = new ArrayList<>();
    public long trendingListFetchTime;

    public final HashMap<String, CommentOperate> reactionItemMap = new HashMap<>();
    public final HashMap<String, News> preloadPushDialogNews = new HashMap<>();
    public final HashSet<String> ratedDocs = new HashSet<>();
    public LinkedList<PushData> mPushDataList = new LinkedList<>();
    private LinkedList<News> bestNewsList;
    private final LinkedHashSet<String> readDocs = new LinkedHashSet<>();
    private final HashMap<String, Boolean> interactionMap = new HashMap<>();
    private final HashSet<String> thumbUpCountChanged = new HashSet<>();
    private final HashSet<String> quickCommentCountChanged = new HashSet<>();
    private final LinkedHashSet<String> feedbackPushDocIds = new LinkedHashSet<>();
    private final LinkedHashSet<String> videoViewRecords = new LinkedHashSet<>();
    private final HashMap<String, String> recentInputContent = new HashMap<>();
    private final HashMap<String, String> recentInputImage = new HashMap<>();
    private List<String> readMessageIds = new ArrayList<>();
    private final CopyOnWriteArrayList<DataChangeListener> dataChangeListeners = new CopyOnWriteArrayList<>();

    public Set<String> blockEvents;
    private String[] userBuckets = new String[0];
    private final HashSet<String> userFeatures = new HashSet<>();
    private final HashMap<String, String> v3FullArticleConfigs = new HashMap<>();
    private MuteInfo muteInfo;

    public int totalUnreadCount;
    public int unreadRepliesCount;
    public int unreadLikesCount;
    public int unreadFollowsCount;
    public int unreadOthersCount;
    private int newUnreadPushCount;
    private int inboxRedCount;
    private long sessionLogTime;

    private GlobalDataCache() {
        SpUtils sp = SpUtils.getInstanceWithAppContext(SP_FILE);
        cookie = sp.getString("cookie", null);
        authorization = sp.getString("authorization", null);
    }

    public static GlobalDataCache getInstance() {
        if (sInstance == null) {
            synchronized (GlobalDataCache.class) {
                if (sInstance == null) {
                    sInstance = new GlobalDataCache();
                }
            }
        }
        return sInstance;
    }

    /** Until an account is set, the saved one is read back (a fresh guest account if none). */
    public ParticleAccount getActiveAccount() {
        if (activeAccount == null) {
            activeAccount = ParticleAccount.readAccount();
        }
        return activeAccount;
    }

    public void setActiveAccount(ParticleAccount account) {
        activeAccount = account;
        if (account != null) {
            account.saveAccount();
        }
        liveAccount.postValue(account);
    }

    public String getCookie() {
        return cookie;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
        SpUtils.getInstanceWithAppContext(SP_FILE).putString("cookie", cookie);
    }

    public void clearCookie() {
        setCookie(null);
    }

    public String getAuthorization() {
        return authorization;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
        SpUtils.getInstanceWithAppContext(SP_FILE).putString("authorization", authorization);
    }

    public void clearAuthorization() {
        setAuthorization(null);
    }

    public void resetAuthChangeTime() {
        authChangeTime = System.currentTimeMillis();
    }

    /** Encrypted login payloads are used unless the remote switch turns them off. */
    public static boolean disableEncrypt() {
        return SpUtils.getInstanceWithAppContext(SP_FILE).getBoolean("disable_encrypt", false);
    }

    /** Sign-out: the account file, session and per-user lists are dropped. */
    public void clearOldAccountAndReset() {
        ParticleAccount.clearAccountFile();
        activeAccount = null;
        AppState.profileId = null;
        PreferenceStore.putString("profile_id", null);
        clearCookie();
        clearAuthorization();
        reset();
    }

    public void reset() {
        readDocs.clear();
        interactionMap.clear();
        reactionItemMap.clear();
        ratedDocs.clear();
        mediaInfo = null;
        ugcProfile = null;
        clearNewsList();
    }

    public void clearNewsList() {
        bestNewsList = null;
        new File(filesDir(), FILE_BEST_NEWS).delete();
    }

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    /** Home's bottom bar and create buttons follow it: they show the creator's Create entry. */
    public void setMediaInfo(MediaInfo mediaInfo) {
        this.mediaInfo = mediaInfo;
        needReinflateBottomBar.postValue(true);
    }

    public SocialProfile getUgcProfile() {
        return ugcProfile;
    }

    public void setUgcProfile(SocialProfile ugcProfile) {
        this.ugcProfile = ugcProfile;
    }

    public List<Topic> getTrendingList() {
        return trendingList;
    }

    public void setTrendingList(List<Topic> trendingList) {
        this.trendingList = new ArrayList<>(trendingList);
        trendingListFetchTime = System.currentTimeMillis();
    }

    public void updateContentQuery(ContentQueryList.ContentQuery contentQuery) {
        lastContentQuery = contentQuery;
    }

    public void addToReadedDocList(String docId, String channelId) {
        if (TextUtils.isEmpty(docId)) {
            return;
        }
        readDocs.remove(docId);
        readDocs.add(docId);
        if (readDocs.size() > MAX_READ_DOCS) {
            readDocs.remove(readDocs.iterator().next());
        }
    }

    public boolean isDocAlreadyRead(String docId) {
        return docId != null && readDocs.contains(docId);
    }

    /** up true records a thumbs-up, false a thumbs-down; removeFromInteraction forgets either. */
    public void addToInteractionList(String docId, boolean up) {
        interactionMap.put(docId, up);
    }

    public void removeFromInteraction(String docId) {
        interactionMap.remove(docId);
    }

    public boolean isDocUped(String docId) {
        return Boolean.TRUE.equals(interactionMap.get(docId));
    }

    public boolean isDocDowned(String docId) {
        return Boolean.FALSE.equals(interactionMap.get(docId));
    }

    public void setThumbUpCountChange(String key, boolean changed) {
        if (changed) {
            thumbUpCountChanged.add(key);
        } else {
            thumbUpCountChanged.remove(key);
        }
    }

    public void setQuickCommentCountChange(String profileId, boolean changed) {
        if (changed) {
            quickCommentCountChanged.add(profileId);
        } else {
            quickCommentCountChanged.remove(profileId);
        }
    }

    /** Keeps the reply and vote state of a first-floor comment the reader acted on, by its id. */
    public void addReactionItem(Comment comment) {
        reactionItemMap.put(comment.id, new CommentOperate(comment.reply_n, comment.likeCount,
                comment.disLikeCount, comment.upvoted, comment.downvoted));
    }

    public void addVideoViewRecord(String docId) {
        videoViewRecords.add(docId);
    }

    /** The ids of videos watched to the end, comma separated, as the video feed request sends them. */
    public String getVideoFullyViewedListStr() {
        return TextUtils.join(",", videoViewRecords);
    }

    public void setRecentInputRecord(String key, String content, String imagePath) {
        recentInputContent.put(key, content);
        recentInputImage.put(key, imagePath);
    }

    public void cleanRecentInputRecord() {
        recentInputContent.clear();
        recentInputImage.clear();
    }

    public String getRecordInputContent(String key) {
        return recentInputContent.get(key);
    }

    public String getRecordInputImage(String key) {
        return recentInputImage.get(key);
    }

    /** An empty list while none is cached (the feed's cache reader takes a list). */
    public LinkedList<News> getBestNewsList() {
        return bestNewsList != null ? bestNewsList : new LinkedList<>();
    }

    public void setBestNewsList(LinkedList<News> bestNewsList) {
        this.bestNewsList = bestNewsList;
    }

    /** The following feed's news as the last process saved them (restoreFollowingNewsFromFile). */
    public LinkedList<News> mFollowingNewsList;

    /** Reads back the saved following feed; an empty list when none was saved. */
    @SuppressWarnings("unchecked")
    public void restoreFollowingNewsFromFile() {
        Object saved = readObject(FILE_FOLLOWING_NEWS);
        mFollowingNewsList = saved instanceof LinkedList ? (LinkedList<News>) saved : new LinkedList<>();
    }

    /** Reads back the saved best news list, when one was saved. */
    @SuppressWarnings("unchecked")
    public void restoreBestNewsFromFile() {
        Object saved = readObject(FILE_BEST_NEWS);
        if (saved instanceof LinkedList) {
            bestNewsList = (LinkedList<News>) saved;
        }
    }

    public void saveBestNewsToFile() {
        BackgroundExecutor2.executor.execute(() -> onPosted(this));
    }

    public void resetBestNewsListAndSave() {
        bestNewsList = null;
        saveBestNewsToFile();
    }

    /** Adds a received push to the top of the list (a repeated rid replaces the old entry). */
    public void addPushDataToList(PushData pushData, boolean countAsUnread) {
        synchronized (this) {
            for (PushData item : new ArrayList<>(mPushDataList)) {
                if (item.rid != null && item.rid.equals(pushData.rid)) {
                    mPushDataList.remove(item);
                }
            }
            mPushDataList.addFirst(pushData);
            while (mPushDataList.size() > MAX_PUSH_DATA) {
                mPushDataList.removeLast();
            }
        }
        if (countAsUnread) {
            newUnreadPushCount++;
        }
        notifyDataChanged("push_data");
    }

    public void savePushDataListToFile() {
        BackgroundExecutor2.executor.execute(() -> runSavePushDataList(this));
    }

    public int getNewUnreadPushCount() {
        return newUnreadPushCount;
    }

    public void setNewUnreadPushCount(int count) {
        newUnreadPushCount = Math.max(0, count);
        notifyDataChanged("unread");
    }

    public int calculateUnreadPushMsgCount() {
        return newUnreadPushCount + totalUnreadCount;
    }

    public void setInboxRedCount(int count) {
        inboxRedCount = count;
        notifyDataChanged("inbox");
    }

    public void addFeedbackPushDocId(String rid) {
        synchronized (feedbackPushDocIds) {
            feedbackPushDocIds.add(rid);
        }
        BackgroundExecutor2.executor.execute(() -> runSaveFeedbackPushDocIds(this));
    }

    public void saveMessageStatusToFile(List<String> readIds) {
        saveMessageStatusToFileWithFileName(readIds, FILE_MESSAGE_STATUS);
    }

    /** The read message ids saved under fileName, or an empty list when none were saved. */
    @SuppressWarnings("unchecked")
    public List<String> restoreMessageStatusFromFileWithFileName(String fileName) {
        Object saved = readObject(fileName);
        return saved instanceof List ? new ArrayList<>((List<String>) saved) : new ArrayList<>();
    }

    public void saveMessageStatusToFileWithFileName(List<String> readIds, String fileName) {
        readMessageIds = new ArrayList<>(readIds);
        BackgroundExecutor2.executor.execute(() -> writeObject(fileName, new ArrayList<>(readIds)));
    }

    public void addDataChangeListener(DataChangeListener listener) {
        dataChangeListeners.addIfAbsent(listener);
    }

    public void removeDataChangeListener(DataChangeListener listener) {
        dataChangeListeners.remove(listener);
    }

    public void notifyDataChanged(String data) {
        for (DataChangeListener listener : dataChangeListeners) {
            listener.onChanged(data);
        }
    }

    public Set<String> getBlockEvents() {
        return blockEvents;
    }

    public String[] getUserBuckets() {
        return userBuckets;
    }

    public void setUserBuckets(String[] userBuckets) {
        this.userBuckets = userBuckets;
    }

    public HashSet<String> getUserFeatures() {
        return userFeatures;
    }

    public HashMap<String, String> getV3FullArticleConfigs() {
        return v3FullArticleConfigs;
    }

    public MuteInfo getMuteInfo() {
        return muteInfo;
    }

    public void setMuteInfo(MuteInfo muteInfo) {
        this.muteInfo = muteInfo;
    }

    public void setSessionLogTime() {
        sessionLogTime = System.currentTimeMillis();
    }

    /** Reads back what the last process saved: pushes, best news, read messages, feedback ids. */
    @SuppressWarnings("unchecked")
    public void restoreFromCache() {
        Object pushes = readObject(FILE_PUSH_DATA);
        if (pushes instanceof LinkedList) {
            mPushDataList = (LinkedList<PushData>) pushes;
        }
        Object best = readObject(FILE_BEST_NEWS);
        if (best instanceof LinkedList) {
            bestNewsList = (LinkedList<News>) best;
        }
        Object messages = readObject(FILE_MESSAGE_STATUS);
        if (messages instanceof List) {
            readMessageIds = (List<String>) messages;
        }
        Object feedback = readObject(FILE_FEEDBACK_PUSH);
        if (feedback instanceof Set) {
            feedbackPushDocIds.addAll((Set<String>) feedback);
        }
    }

    public static void runSavePushDataList(GlobalDataCache cache) {
        LinkedList<PushData> copy;
        synchronized (cache) {
            copy = new LinkedList<>(cache.mPushDataList);
        }
        cache.writeObject(FILE_PUSH_DATA, copy);
    }

    public static void runSaveMsgList(GlobalDataCache cache) {
        cache.writeObject(FILE_MESSAGE_STATUS, new ArrayList<>(cache.readMessageIds));
    }

    public static void runSaveFeedbackPushDocIds(GlobalDataCache cache) {
        LinkedHashSet<String> copy;
        synchronized (cache.feedbackPushDocIds) {
            copy = new LinkedHashSet<>(cache.feedbackPushDocIds);
        }
        cache.writeObject(FILE_FEEDBACK_PUSH, copy);
    }

    /** Saves the best news list, or removes the saved one when the list was reset. */
    public static void onPosted(GlobalDataCache cache) {
        LinkedList<News> list = cache.bestNewsList;
        if (list == null) {
            new File(cache.filesDir(), FILE_BEST_NEWS).delete();
        } else {
            cache.writeObject(FILE_BEST_NEWS, new LinkedList<>(list));
        }
    }

    private File filesDir() {
        Context context = AppContextHolder.getAppCtx();
        return context.getFilesDir();
    }

    private synchronized void writeObject(String fileName, Serializable value) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(filesDir(), fileName)))) {
            out.writeObject(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private synchronized Object readObject(String fileName) {
        File file = new File(filesDir(), fileName);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }
}
