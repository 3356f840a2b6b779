package melritro;

import androidx.lifecycle.LiveData;

import appcontext.AppContextHolder;
import app.misc.ArticleSaveManager;

import concurrent.BackgroundExecutor2;

import com.renteto.common.db.DalnelinDatabase;
import com.renteto.data.News;

import java.util.List;

/**
 * The user's saved articles as kept on this device (saved_docs): the newest page is observed by
 * the saved list and the profile, older pages are loaded by createTime, and a document taken off
 * the list (here or, through the saved-list sync, on another device) leaves it. Writes run on the
 * background executor (Room refuses the main thread).
 */
public final class ChannelSyncManager {

    private static volatile ChannelSyncManager sInstance;

    private LiveData<List<SavedDoc>> liveSavedList;

    public static ChannelSyncManager getInstance() {
        if (sInstance == null) {
            synchronized (ChannelSyncManager.class) {
                if (sInstance == null) {
                    sInstance = new ChannelSyncManager();
                }
            }
        }
        return sInstance;
    }

    private SavedDocDao dao() {
        return DalnelinDatabase.getInstance(AppContextHolder.context).savedDocDao();
    }

    /** The document was taken off the saved list: it leaves saved_docs and the saved ids. */
    public static void syncNews(News news) {
        if (news == null || news.docid == null) {
            return;
        }
        String docId = news.docid;
        BackgroundExecutor2.executor.execute(() -> getInstance().dao().deleteByDocId(docId));
        synchronized (ArticleSaveManager.savedDocIds) {
            ArticleSaveManager.savedDocIds.remove(news.docid);
        }
    }

    /** The document was saved (here or, through the saved-list sync, on another device). */
    public static void addNews(News news) {
        if (news == null || news.docid == null) {
            return;
        }
        SavedDoc doc = new SavedDoc();
        doc.docId = news.docid;
        doc.title = news.title;
        doc.date = news.date;
        doc.source = news.source;
        doc.image = news.image;
        doc.url = news.url;
        doc.amp = news.ampUrl;
        doc.mediaType = news.mediaType;
        doc.createTime = news.savedTime;
        doc.commentCount = news.commentCount;
        doc.likeCount = news.up;
        doc.isLike = news.isUp ? 1 : 0;
        doc.dtype = news.displayType;
        doc.cmtDisabled = news.cmtDisabled ? 1 : 0;
        BackgroundExecutor2.executor.execute(() -> getInstance().dao().insert(doc));
        synchronized (ArticleSaveManager.savedDocIds) {
            ArticleSaveManager.savedDocIds.add(news.docid);
        }
    }

    public String[] getSavedDocIds() {
        return dao().getDocIds();
    }

    /** The newest ten saved documents, updated as the table changes. */
    public synchronized LiveData<List<SavedDoc>> getLiveSavedList() {
        if (liveSavedList == null) {
            liveSavedList = dao().observeRecentDocs();
        }
        return liveSavedList;
    }

    /** The ten saved documents from the one created at cursor (its createTime) on. */
    public LiveData<List<SavedDoc>> loadMoreSavedList(String cursor) {
        return dao().observeOlderDocs(cursor);
    }

    /** Forgets the saved list (the account changed). */
    public void reset() {
        BackgroundExecutor2.executor.execute(() -> dao().deleteAll());
        synchronized (ArticleSaveManager.savedDocIds) {
            ArticleSaveManager.savedDocIds.clear();
        }
    }
}
