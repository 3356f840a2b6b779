package com.renteto.feature.guide.login.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.renteto.feature.home.HomeActivity;

/**
 * One click listener shared by many screens; kind picks the handler and target is cast to the type
 * that handler expects.
 */
public final class SingleTargetClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public SingleTargetClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // kind and target must match; a wrong pairing throws ClassCastException on click.
        switch (this.kind) {
            // Kinds 0 to 8 (age dialog cancel, inbox news, map audio, map zoom, font size, module
            // search bar, share link, video back, post discard) have no handler here (click
            // lambdas in those screens, or in no file); nothing builds them.
            // Kind 9 (the saved-items shortcut) lands here and target must be a FragmentActivity.
            default:
                Context context = (FragmentActivity) target;
                Intent intent = new Intent(context, HomeActivity.class);
                intent.setAction("android.intent.action.VIEW");
                // With FLAG_ACTIVITY_CLEAR_TOP, an existing HomeActivity is
                // reused and activities above it are closed.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Opens the saved-items section of the profile tab through the app's own deep
                // link.
                intent.setData(Uri.parse("dalnelin://home?tab=me_profile&part=type_saved"));
                context.startActivity(intent);
                return;
        }
    }
}
