/*
 * Compact header for a reply thread that shows the author avatar and one styled line, "nickname:
 * comment". Both the text and the icon forward taps to a listener supplied by the caller.
 */
package com.renteto.feature.comment.reply.widget;

import app.common.ui.ProfileImages;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renteto.data.comment.Comment;
import com.renteto.feature.widgets.CustomTypefaceSpan;
import com.renteto.infra.image.NBImageView;
import com.particlenews.dalnelin.R;

public class ReplyFloatingHeaderFoldLayout extends LinearLayout {

    private NBImageView avatarIv;
    private TextView contentTv;
    private ImageView icon;


    public ReplyFloatingHeaderFoldLayout(Context context) {
        this(context, null);
    }

    public ReplyFloatingHeaderFoldLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReplyFloatingHeaderFoldLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_reply_floating_header_fold_new, this);
        initView();
    }

    private void initView() {
        // Setting even a null listener makes the root view clickable, so taps on its empty areas
        // are consumed here.
        setOnClickListener(null);
        avatarIv = findViewById(R.id.avatar);
        contentTv = findViewById(R.id.comment);
        icon = findViewById(R.id.icon);
    }

    public void setData(Comment comment, OnClickListener onClickListener) {
        ProfileImages.loadAvatar(avatarIv, comment.profileIcon);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(comment.nickname).append(": ");
        // mid marks the end of the prefix. For nickname "Ann" the text so far is "Ann: ", so mid
        // is 5 and the bold, primary-coloured spans cover 0 to 5.
        int mid = builder.length();
        // These spans are set before the comment is appended, and with an exclusive end, text
        // added at mid does not take the prefix style.
        builder.setSpan(new CustomTypefaceSpan("", Typeface.createFromAsset(getContext().getAssets(), getContext().getString(R.string.font_bold))), 0, mid, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.content_primary)), 0, mid, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(comment.comment);
        // The body spans run from mid to the final length, covering the whole comment text in the
        // regular font and secondary colour.
        builder.setSpan(new CustomTypefaceSpan("", Typeface.createFromAsset(getContext().getAssets(), getContext().getString(R.string.font_regular))), mid, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.content_secondary)), mid, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        contentTv.setText(builder);
        contentTv.setOnClickListener(onClickListener);
        icon.setOnClickListener(onClickListener);
    }
}
