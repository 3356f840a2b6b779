/*
 * Applies the track option chosen in a player settings menu. It builds an override for the given
 * track with option.b wrapped in a Single, puts it into new parameters built from the player's
 * current ones together with f(option.a.c.d), and sets those on the player. It then passes
 * option.c to the menu and dismisses the owner's popup.
 */
package app.runnable;

import playback.PlayerEngine;

import E8.x_2;
import E8.y_2;

import android.view.View;

import app.rx.Single;

import com.google.android.exoplayer2.ui.d_2;

import media.MediaTrack;

public final class PlayerOptionClickListener implements View.OnClickListener {
    public final d_2.k_2 menu;
    public final PlayerEngine player;
    public final MediaTrack track;
    public final d_2.j_2 option;

    public PlayerOptionClickListener(
            d_2.k_2 menu,
            PlayerEngine player,
            MediaTrack track,
            d_2.j_2 option
    ) {
        this.menu = menu;
        this.player = player;
        this.track = track;
        this.option = option;
    }

    @Override
    public final void onClick(View view) {
        d_2.k_2 menu = this.menu;
        menu.getClass();

        PlayerEngine player = this.player;
        x_2 override = new x_2(
                this.track,
                Single.just(option.b)
        );
        y_2 params = player.getTrackSelectionParameters()
                .a()
                .e(override)
                .f(option.a.c.d)
                .a();
        // Parameters are applied before the menu is updated and the popup is dismissed.
        player.setParameters(params);

        menu.c(option.c);
        menu.this$0.l.dismiss();
    }
}
