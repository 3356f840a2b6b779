package com.renteto.feature.newslist.cardWidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renteto.R;
import com.renteto.data.GlobalDataCache;
import com.renteto.data.ListViewItemData;
import com.renteto.data.News;
import com.renteto.feature.newslist.listeners.OnNewsActionListener;
import com.renteto.infra.image.NBImageView;

import app.source.SourcePage;

/**
 * Base of the feed's news cards: the root of a card layout, holding the bound news item, its
 * position and channel, and the listener its taps go to. The card's widgets are looked up once,
 * on the first bind.
 */
public class NewsBaseCardView extends LinearLayout implements View.OnClickListener {

    protected News mNewsItem;
    protected ListViewItemData itemData;
    protected OnNewsActionListener mListener;
    protected int mPosition;
    protected String mChannelId;
    protected String mChannelName;
    protected String mPageName;
    protected SourcePage mActionSrc;
    protected int mSourceType;
    protected boolean mShowChannelName;

    protected TextView tvTitle;
    protected TextView upCountView;

    private boolean mWidgetsInited = false;

    public NewsBaseCardView(Context context) {
        super(context);
    }

    public NewsBaseCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsBaseCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setActionListener(OnNewsActionListener listener) {
        mListener = listener;
    }

    public void setPageName(String pageName) {
        mPageName = pageName;
    }

    public void setChannelId(String channelId) {
        mChannelId = channelId;
    }

    public int getPosition() {
        return mPosition;
    }

    public void setItemData(News news, boolean showChannelName, int position) {
        mNewsItem = news;
        mShowChannelName = showChannelName;
        mPosition = position;
        bind();
    }

    public void setItemData(int position, ListViewItemData data, boolean showChannelName, String channelId,
                            int sourceType, SourcePage actionSrc) {
        itemData = data;
        mNewsItem = data == null ? null : data.getNews();
        mPosition = position;
        mShowChannelName = showChannelName;
        if (channelId != null) {
            mChannelId = channelId;
        }
        mSourceType = sourceType;
        mActionSrc = actionSrc;
        bind();
    }

    private void bind() {
        if (!mWidgetsInited) {
            mWidgetsInited = true;
            initWidgets();
        }
        showItemData();
    }

    /** Looks up the widgets every card has; subclasses look up their own after calling this. */
    public void initView() {
        tvTitle = findViewById(R.id.news_item_title);
        upCountView = findViewById(R.id.like_count);
    }

    public void initWidgets() {
        initView();
        setOnClickListener(this);
    }

    /** Shows the bound item's title and thumb counts; subclasses show the rest. */
    public void showItemData() {
        if (mNewsItem == null) {
            return;
        }
        if (tvTitle != null) {
            tvTitle.setText(mNewsItem.title);
        }
        showThumb(mNewsItem.up, mNewsItem.down, mNewsItem.docid);
    }

    /** Takes the new counts of a thumbs up or down on docId when it is the bound item. */
    public void showThumb(int upCount, int downCount, String docId) {
        if (mNewsItem == null || docId == null || !docId.equals(mNewsItem.docid)) {
            return;
        }
        mNewsItem.up = upCount;
        mNewsItem.down = downCount;
        if (upCountView != null) {
            upCountView.setText(String.valueOf(upCount));
        }
    }

    protected void initImage(NBImageView imageView, String url, int style) {
        imageView.loadImage(style, url);
    }

    @Override
    public void onClick(View v) {
        if (mListener != null && mNewsItem != null) {
            mListener.onNewsClick(mNewsItem, mPosition);
        }
    }

    protected void onClickDislike() {
        if (mListener != null) {
            mListener.onDislike(this, mNewsItem);
        }
    }

    protected void onClickMediaChannel() {
        if (mListener != null) {
            mListener.onMediaChannelClick(mNewsItem, mPosition);
        }
    }

    protected void onClickComment(SourcePage source) {
        if (mListener != null) {
            mListener.onCommentClick(mNewsItem, mPosition, source);
        }
    }

    /** Marks the bound item read and shows it again (read items are shown dimmed). */
    public void changeToReaded() {
        if (mNewsItem == null) {
            return;
        }
        GlobalDataCache.getInstance().addToReadedDocList(mNewsItem.docid, mChannelId);
        showItemData();
    }

    /** Whether the card shows its source's follow state, which changes when the user follows. */
    public boolean hasFollow() {
        return mNewsItem != null && mNewsItem.mediaInfo != null;
    }

    /** Releases what the card holds when its row is recycled. */
    public void clear() {
    }
}
