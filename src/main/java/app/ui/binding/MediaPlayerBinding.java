/*
 * Binds a media control bar with a LinearLayout root: play, next and previous icons, a loading
 * spinner, a controls layout, a media3 DefaultTimeBar and a time text. inflate creates the tree
 * with no parent and hands it to bind. bind looks up all seven children, rejects the tree if any
 * is missing and builds the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.media3.ui.DefaultTimeBar;
import androidx.viewbinding.ViewBinding;

import com.renteto.R;
import com.renteto.android.compo.view.textview.NBUIFontTextView;

public final class MediaPlayerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RelativeLayout controlsLayout;

    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final AppCompatImageView nextIcon;

    @NonNull
    public final AppCompatImageView playIcon;

    @NonNull
    public final AppCompatImageView prevIcon;

    @NonNull
    public final DefaultTimeBar timeBar;

    @NonNull
    public final NBUIFontTextView timeText;

    /**
     * The order is root, play, next, previous, loading bar, controls, time bar, time text. The
     * three icons share a type, so swapping them compiles but binds the wrong buttons.
     */
    public MediaPlayerBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView playIcon, @NonNull AppCompatImageView nextIcon,
            @NonNull AppCompatImageView prevIcon, @NonNull ProgressBar loadingBar,
            @NonNull RelativeLayout controlsLayout, @NonNull DefaultTimeBar timeBar,
            @NonNull NBUIFontTextView timeText) {
        this.rootView = rootView;
        this.controlsLayout = controlsLayout;
        this.loadingBar = loadingBar;
        this.nextIcon = nextIcon;
        this.playIcon = playIcon;
        this.prevIcon = prevIcon;
        this.timeBar = timeBar;
        this.timeText = timeText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static MediaPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the caller must add the root to a container.
        return bind(inflater.inflate(R.layout.media_player, null, false));
    }

    @NonNull
    public static MediaPlayerBinding bind(@NonNull View rootView) {
        // findViewById also matches the root itself if it carries one of these ids.
        AppCompatImageView playIcon = rootView.findViewById(R.id.play_icon);
        AppCompatImageView nextIcon = rootView.findViewById(R.id.next_icon);
        AppCompatImageView prevIcon = rootView.findViewById(R.id.prev_icon);
        ProgressBar loadingBar = rootView.findViewById(R.id.loading_bar);
        RelativeLayout controlsLayout = rootView.findViewById(R.id.controls_layout);
        DefaultTimeBar timeBar = rootView.findViewById(R.id.time_bar);
        NBUIFontTextView timeText = rootView.findViewById(R.id.time_text);
        // One combined check; the message names the layout, not which of the seven views is
        // missing.
        if (playIcon == null || nextIcon == null || prevIcon == null || loadingBar == null
                || controlsLayout == null || timeBar == null || timeText == null) {
            throw new NullPointerException("Missing required view in media_player");
        }
        // Throws ClassCastException unless the root is a LinearLayout.
        return new MediaPlayerBinding((LinearLayout) rootView, playIcon, nextIcon, prevIcon,
                loadingBar, controlsLayout, timeBar, timeText);
    }
}
