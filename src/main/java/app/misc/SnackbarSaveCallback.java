/*
 * Snackbar action that, when tapped, asks ArticleSaveManager to send a save request using the news
 * item, activity, source tag and position captured at construction.
 */
package app.misc;

import androidx.fragment.app.FragmentActivity;

import com.renteto.android.compo.viewgroup.framelayout.snackbar.SnackbarHelper;
import com.renteto.data.News;

import java.util.HashSet;

public final class SnackbarSaveCallback implements SnackbarHelper.ActionListener
{
    public final News news;
    public final FragmentActivity fragmentManager;
    public final String sourceTag;
    public final int position;

    public SnackbarSaveCallback(News news, FragmentActivity fm, String sourceTag, int position) {
        this.news = news;
        this.fragmentManager = fm;
        this.sourceTag = sourceTag;
        this.position = position;
    }

    @Override
    public final void onAction() {
        HashSet<String> saved = ArticleSaveManager.savedDocIds;
        String channelId = this.sourceTag;
        int index = this.position;
        // The source tag is passed as the channel id and the position as the list index.
        ArticleSaveManager.INSTANCE.sendSaveRequest(news, fragmentManager, channelId, index);
    }
}
