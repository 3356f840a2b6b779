/*
 * Receives an activity result through the b_2 callback and forwards it, with the fragment captured
 * at construction, to a static handler on one of three fragment classes chosen by kind. Each
 * branch casts the fragment to the class it expects, so kind and fragment type must be paired
 * correctly when the listener is built.
 */
package com.renteto.feature.community.post;

import androidx.fragment.app.m_2;

import com.renteto.feature.home.tab.HomeCreatePostFragment;
import com.renteto.feature.videocreator.album.VideoAlbumFragment;

import q.b_2;

public final class PostActivityResultListener implements b_2 {
    public final m_2 fragment;
    // Selects which call this instance forwards to.
    public final int kind;

    public PostActivityResultListener(m_2 fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (this.kind) {
            default: {
                // Any kind other than 0 or 1 lands here. A fragment that is not a
                // VideoAlbumFragment raises ClassCastException.
                VideoAlbumFragment.onPermissionResult((VideoAlbumFragment)this.fragment, (q.a_2)result);
                return;
            }
            case 1: {
                HomeCreatePostFragment.handleCreatePostResult((HomeCreatePostFragment)this.fragment, (q.a_2)result);
                return;
            }
            // Kind 0 has no statements of its own, so it leaves the switch and runs the GIF
            // selection call below.
            case 0: 
        }
        CommunityPostFragment.onGifSelectResult((CommunityPostFragment)this.fragment, (q.a_2)result);
    }
}
