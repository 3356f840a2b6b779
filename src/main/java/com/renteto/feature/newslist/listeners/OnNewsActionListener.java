package com.renteto.feature.newslist.listeners;

import com.renteto.data.ListViewItemData;
import com.renteto.data.News;
import com.renteto.data.card.NiaTrendingCard;
import com.renteto.feature.newslist.cardWidgets.NewsBaseCardView;

import java.util.Map;

import app.source.SourcePage;

/**
 * Actions a feed card passes up to its host (the list fragment, a helper or a bottom sheet).
 * Every action has an empty default, so a host implements only the ones its cards offer.
 */
public interface OnNewsActionListener {

    default void onNewsClick(News news, int position) {
    }

    default void onNewsClick(ListViewItemData data, int position) {
    }

    default void onMediaChannelClick(News news, int position) {
    }

    default void goToChannel(String channelId, Map<String, String> args, boolean refresh) {
    }

    default void onCommentClick(News news, int position, SourcePage actionSource) {
    }

    default void onShare(News news) {
    }

    default void onDislike(NewsBaseCardView card, News news) {
    }

    default void onUp(News news, NewsBaseCardView card) {
    }

    default void onDown(News news, NewsBaseCardView card) {
    }

    default void onVideoNativeClick(News news, int position, String from, SourcePage actionSource) {
    }

    default void onVideoHorizontalModuleVideoItemClick(News news, int newsVisibleIndex, int videoItemPosition) {
    }

    default void onUGCShortPostClick(News news, boolean isCreator) {
    }

    default void onUGCShortPostClick(News news, boolean isCreator, String intentAction) {
    }

    default void onCommunityCardClick(News news, int position) {
    }

    default void onLocalTopPicksClick(News news) {
    }

    default void onNewsModuleNewsItemClick(News news, int newsVisibleIndex) {
    }

    default void onNiaTrendingModuleItemClick(NiaTrendingCard card, int newsVisibleIndex, int passCardIndex) {
    }

    default void onNiaTrendingModuleItemDialogClose() {
    }
}
