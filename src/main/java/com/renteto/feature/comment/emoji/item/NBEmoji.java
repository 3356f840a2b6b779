package com.renteto.feature.comment.emoji.item;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;

import com.renteto.R;

/**
 * The reactions a reader can put on a document. The id is what the server stores and sends back
 * for a reaction ("like" is the plain thumb up).
 */
public enum NBEmoji {
    THUMB_UP("like", R.drawable.ic_emoji_like, R.string.emoji_label_like, R.plurals.emoji_detail_like),
    LOVE("love", R.drawable.ic_emoji_love, R.string.emoji_label_love, R.plurals.emoji_detail_love),
    LAUGH("laugh", R.drawable.ic_emoji_laugh, R.string.emoji_label_laugh, R.plurals.emoji_detail_laugh),
    WOW("wow", R.drawable.ic_emoji_wow, R.string.emoji_label_wow, R.plurals.emoji_detail_wow),
    SAD("sad", R.drawable.ic_emoji_sad, R.string.emoji_label_sad, R.plurals.emoji_detail_sad),
    ANGRY("angry", R.drawable.ic_emoji_angry, R.string.emoji_label_angry, R.plurals.emoji_detail_angry);

    private final String id;
    @DrawableRes
    private final int resId;
    @StringRes
    private final int labelStringResId;
    @PluralsRes
    private final int stringResId;

    NBEmoji(String id, @DrawableRes int resId, @StringRes int labelStringResId, @PluralsRes int stringResId) {
        this.id = id;
        this.resId = resId;
        this.labelStringResId = labelStringResId;
        this.stringResId = stringResId;
    }

    public String getId() {
        return id;
    }

    /** The emoji's picture. */
    @DrawableRes
    public int getResId() {
        return resId;
    }

    /** The emoji's name, shown under it in the picker. */
    @StringRes
    public int getLabelStringResId() {
        return labelStringResId;
    }

    /** "N people reacted with it", shown in the reaction details. */
    @PluralsRes
    public int getStringResId() {
        return stringResId;
    }

    public boolean isThumbUp() {
        return this == THUMB_UP;
    }

    /** The emoji of a server id, or null for an id this app does not know. */
    @Nullable
    public static NBEmoji get(@Nullable String id) {
        if (id == null) {
            return null;
        }
        for (NBEmoji emoji : values()) {
            if (emoji.id.equals(id)) {
                return emoji;
            }
        }
        return null;
    }
}
