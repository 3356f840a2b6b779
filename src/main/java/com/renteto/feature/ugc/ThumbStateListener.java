package com.renteto.feature.ugc;

import com.renteto.data.News;

/**
 * Told by ThumbsManager when a thumb up or down of a document has reached the server: the
 * document id, the news it changed and the up and down counts the server returned.
 */
public interface ThumbStateListener {

    void onStateChanged(String docId, News news, int up, int down);
}
