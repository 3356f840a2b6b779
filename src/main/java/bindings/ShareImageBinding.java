package bindings;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.renteto.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.renteto.infra.image.NBImageView;

/**
 * The share-as-image sheet (ShareImageDialogFragment): the news card image with its progress bar,
 * one button a share target (Messenger and Telegram in their own rows, hidden without the app),
 * save and close.
 */
public final class ShareImageBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final NBImageView newsCardImage;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ImageView smsButton;

    @NonNull
    public final ImageView facebookButton;

    @NonNull
    public final LinearLayout messengerLayout;

    @NonNull
    public final ImageView messengerButton;

    @NonNull
    public final ImageView twitterButton;

    @NonNull
    public final LinearLayout telegramLayout;

    @NonNull
    public final ImageView telegramButton;

    @NonNull
    public final ImageView shareLinkButton;

    @NonNull
    public final ImageView saveImageButton;

    @NonNull
    public final ImageView closeButton;

    public ShareImageBinding(@NonNull LinearLayout rootView, @NonNull NBImageView newsCardImage,
            @NonNull ProgressBar progressBar, @NonNull ImageView smsButton,
            @NonNull ImageView facebookButton, @NonNull LinearLayout messengerLayout,
            @NonNull ImageView messengerButton, @NonNull ImageView twitterButton,
            @NonNull LinearLayout telegramLayout, @NonNull ImageView telegramButton,
            @NonNull ImageView shareLinkButton, @NonNull ImageView saveImageButton,
            @NonNull ImageView closeButton) {
        this.rootView = rootView;
        this.newsCardImage = newsCardImage;
        this.progressBar = progressBar;
        this.smsButton = smsButton;
        this.facebookButton = facebookButton;
        this.messengerLayout = messengerLayout;
        this.messengerButton = messengerButton;
        this.twitterButton = twitterButton;
        this.telegramLayout = telegramLayout;
        this.telegramButton = telegramButton;
        this.shareLinkButton = shareLinkButton;
        this.saveImageButton = saveImageButton;
        this.closeButton = closeButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ShareImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShareImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.share_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShareImageBinding bind(@NonNull View rootView) {
        NBImageView newsCardImage = rootView.findViewById(R.id.news_card_image);
        ProgressBar progressBar = rootView.findViewById(R.id.progress_bar);
        ImageView smsButton = rootView.findViewById(R.id.sms_button);
        ImageView facebookButton = rootView.findViewById(R.id.facebook_button);
        LinearLayout messengerLayout = rootView.findViewById(R.id.messenger_layout);
        ImageView messengerButton = rootView.findViewById(R.id.messenger_button);
        ImageView twitterButton = rootView.findViewById(R.id.twitter_button);
        LinearLayout telegramLayout = rootView.findViewById(R.id.telegram_layout);
        ImageView telegramButton = rootView.findViewById(R.id.telegram_button);
        ImageView shareLinkButton = rootView.findViewById(R.id.share_link_button);
        ImageView saveImageButton = rootView.findViewById(R.id.save_image_button);
        ImageView closeButton = rootView.findViewById(R.id.close_button);
        if (newsCardImage == null || progressBar == null || smsButton == null || facebookButton == null || messengerLayout == null || messengerButton == null || twitterButton == null || telegramLayout == null || telegramButton == null || shareLinkButton == null || saveImageButton == null || closeButton == null) {
            throw new NullPointerException("Missing required view in share_image");
        }
        return new ShareImageBinding((LinearLayout) rootView, newsCardImage, progressBar, smsButton, facebookButton, messengerLayout, messengerButton, twitterButton, telegramLayout, telegramButton, shareLinkButton, saveImageButton, closeButton);
    }
}
