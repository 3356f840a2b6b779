/*
 * Collects the views of a card rooted at a LinearLayoutCompat as final fields. Besides the root
 * there are fifteen children: five LinearLayoutCompat containers, two divider views, seven text
 * views and one NBImageView cover image. No method here finds or inflates them, so an instance
 * reflects whatever views its caller gathered, and getRoot returns the root as a View.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.infra.image.NBImageView;

public final class NewsCardBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final NBUIFontTextView titleText;

    @NonNull
    public final LinearLayoutCompat topContainer;

    @NonNull
    public final LinearLayoutCompat bottomContainer;

    /**
     * Divider fields are typed as plain View, so any view class in the layout fits here.
     */
    @NonNull
    public final View topDivider;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final NBUIFontTextView subtitleText;

    @NonNull
    public final NBUIFontTextView authorText;

    @NonNull
    public final LinearLayoutCompat infoContainer;

    @NonNull
    public final NBUIFontTextView timeText;

    @NonNull
    public final LinearLayoutCompat imageContainer;

    /**
     * The only image in the card; nothing in this binding loads an image into it.
     */
    @NonNull
    public final NBImageView coverImage;

    @NonNull
    public final NBUIFontTextView commentText;

    @NonNull
    public final NBUIFontTextView likeText;

    @NonNull
    public final LinearLayoutCompat actionContainer;

    @NonNull
    public final NBUIFontTextView shareText;

    /**
     * Assigns the arguments to fields in the order given, with no checks. Several parameters share
     * a type, so swapping two of them at a call site would still compile and bind the wrong views.
     */
    public NewsCardBinding(@NonNull LinearLayoutCompat rootView,
                           @NonNull NBUIFontTextView titleText,
                           @NonNull LinearLayoutCompat topContainer,
                           @NonNull LinearLayoutCompat bottomContainer,
                           @NonNull View topDivider,
                           @NonNull View bottomDivider,
                           @NonNull NBUIFontTextView subtitleText,
                           @NonNull NBUIFontTextView authorText,
                           @NonNull LinearLayoutCompat infoContainer,
                           @NonNull NBUIFontTextView timeText,
                           @NonNull LinearLayoutCompat imageContainer,
                           @NonNull NBImageView coverImage,
                           @NonNull NBUIFontTextView commentText,
                           @NonNull NBUIFontTextView likeText,
                           @NonNull LinearLayoutCompat actionContainer,
                           @NonNull NBUIFontTextView shareText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.topContainer = topContainer;
        this.bottomContainer = bottomContainer;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.subtitleText = subtitleText;
        this.authorText = authorText;
        this.infoContainer = infoContainer;
        this.timeText = timeText;
        this.imageContainer = imageContainer;
        this.coverImage = coverImage;
        this.commentText = commentText;
        this.likeText = likeText;
        this.actionContainer = actionContainer;
        this.shareText = shareText;
    }

    /**
     * Returns the LinearLayoutCompat root widened to View, as the ViewBinding interface declares.
     */
    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
