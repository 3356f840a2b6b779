/*
 * Forwards every click to AudioRibbonPlayerVH.onPlayIconClick with only the clicked view. No
 * target is held.
 */
package app.click;

import android.view.View;

import com.renteto.feature.audio.ui.player.AudioRibbonPlayerVH;

public final class RibbonPlayClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        AudioRibbonPlayerVH.onPlayIconClick(v);
    }
}
