package com.renteto.feature.newslist.listeners;

import com.renteto.data.ListViewItemData;
import com.renteto.data.News;
import com.renteto.data.card.NiaTrendingCard;
import com.renteto.feature.newslist.cardWidgets.NewsBaseCardView;

import java.util.Map;

import app.source.SourcePage;

/**
 * Passes every action on to another listener (which may be null); subclasses override the
 * actions they add to.
 */
public class OnNewsActionListenerDelegate implements OnNewsActionListener {
    private final OnNewsActionListener delegate;

    public OnNewsActionListenerDelegate(OnNewsActionListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onNewsClick(News news, int position) {
        if (delegate != null) delegate.onNewsClick(news, position);
    }

    @Override
    public void onNewsClick(ListViewItemData data, int position) {
        if (delegate != null) delegate.onNewsClick(data, position);
    }

    @Override
    public void onMediaChannelClick(News news, int position) {
        if (delegate != null) delegate.onMediaChannelClick(news, position);
    }

    @Override
    public void goToChannel(String channelId, Map<String, String> args, boolean refresh) {
        if (delegate != null) delegate.goToChannel(channelId, args, refresh);
    }

    @Override
    public void onCommentClick(News news, int position, SourcePage actionSource) {
        if (delegate != null) delegate.onCommentClick(news, position, actionSource);
    }

    @Override
    public void onShare(News news) {
        if (delegate != null) delegate.onShare(news);
    }

    @Override
    public void onDislike(NewsBaseCardView card, News news) {
        if (delegate != null) delegate.onDislike(card, news);
    }

    @Override
    public void onUp(News news, NewsBaseCardView card) {
        if (delegate != null) delegate.onUp(news, card);
    }

    @Override
    public void onDown(News news, NewsBaseCardView card) {
        if (delegate != null) delegate.onDown(news, card);
    }

    @Override
    public void onVideoNativeClick(News news, int position, String from, SourcePage actionSource) {
        if (delegate != null) delegate.onVideoNativeClick(news, position, from, actionSource);
    }

    @Override
    public void onVideoHorizontalModuleVideoItemClick(News news, int newsVisibleIndex, int videoItemPosition) {
        if (delegate != null) delegate.onVideoHorizontalModuleVideoItemClick(news, newsVisibleIndex, videoItemPosition);
    }

    @Override
    public void onUGCShortPostClick(News news, boolean isCreator) {
        if (delegate != null) delegate.onUGCShortPostClick(news, isCreator);
    }

    @Override
    public void onUGCShortPostClick(News news, boolean isCreator, String intentAction) {
        if (delegate != null) delegate.onUGCShortPostClick(news, isCreator, intentAction);
    }

    @Override
    public void onCommunityCardClick(News news, int position) {
        if (delegate != null) delegate.onCommunityCardClick(news, position);
    }

    @Override
    public void onLocalTopPicksClick(News news) {
        if (delegate != null) delegate.onLocalTopPicksClick(news);
    }

    @Override
    public void onNewsModuleNewsItemClick(News news, int newsVisibleIndex) {
        if (delegate != null) delegate.onNewsModuleNewsItemClick(news, newsVisibleIndex);
    }

    @Override
    public void onNiaTrendingModuleItemClick(NiaTrendingCard card, int newsVisibleIndex, int passCardIndex) {
        if (delegate != null) delegate.onNiaTrendingModuleItemClick(card, newsVisibleIndex, passCardIndex);
    }

    @Override
    public void onNiaTrendingModuleItemDialogClose() {
        if (delegate != null) delegate.onNiaTrendingModuleItemDialogClose();
    }
}
