package com.renteto.feature.community.detail;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.renteto.feature.comment.CommentFunctionsImpl_Factory;

/**
 * The injecting base of NativeCommunityDetailFragment (what Hilt generates for an entry point):
 * its CommentFunctions come from their factory when the fragment is first attached.
 */
public abstract class Hilt_NativeCommunityDetailFragment extends Fragment {

    private boolean injected = false;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        inject();
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((NativeCommunityDetailFragment) this).commentFunctionsInterface = CommentFunctionsImpl_Factory.newInstance();
        }
    }
}
