package com.renteto.feature.newslist.dislike.listener;

import com.renteto.data.NewsTag;

/**
 * What the dislike and feedback sheets tell their host: the reason or report the user picked, a
 * report that took the article away, or a save. Every call has an empty default.
 */
public interface DislikeDialogListener {

    default void onDislikeReport(NewsTag tag) {
    }

    default void onDislikeReasonReport(NewsTag tag) {
    }

    default void onPolityReport(NewsTag tag) {
    }

    default void onFeedbackReport() {
    }

    default void onCancel(NewsTag tag) {
    }

    default void removeReportedArticle(String docId) {
    }

    default void onSaveDoc(String docId) {
    }
}
