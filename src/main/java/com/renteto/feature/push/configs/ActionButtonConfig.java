/*
 * Maps a push action-button type string to its localized label using the Context's string
 * resources. It also offers a null-tolerant test for whether a list of such type strings contains
 * a key. Only the comment button's label depends on data, namely the comment count carried in
 * PushData.
 */
package com.renteto.feature.push.configs;

import com.renteto.R;
import android.content.Context;
import android.text.TextUtils;

import com.renteto.data.PushData;

import java.util.List;

import app.util.TextFormatUtils;

public class ActionButtonConfig {

    public static final String MEDIA_STYLE_NEWS = "media_style";
    public static final String LOCATION_CONFIRM = "confirm_location";
    public static final String LOCATION_CHANGE = "change_location";
    public static final String SHARE = "share";
    public static final String COMMENT = "comment";
    public static final String NONE = "none";
    public static final String NOT_INTEREST = "not_interest";
    public static final String USER_FEEDBACK = "user_feedback";

    /**
     * Returns an empty string when the context is null, the type is null or empty, or the type has
     * no label, such as media-style or none.
     */
    public static String getActionButtonStr(Context ctx, PushData data, String type) {
        if (ctx == null || TextUtils.isEmpty(type)) {
            return "";
        }

        switch (type) {
            case ActionButtonConfig.COMMENT:
                // A missing PushData or a zero count gives the plain comment label. A count of 1
                // is formatted into the single-comment string. A count such as 25 gives the
                // TextFormatUtils rendering of 25, a space, then the comments title.
                if (data == null || data.commentCount == 0)
                    return ctx.getString(R.string.push_action_comment);
                if (data.commentCount == 1)
                    return String.format(ctx.getString(R.string.someone_commented), data.commentCount);
                else if (data.commentCount > 1)
                    return TextFormatUtils.formatCount(data.commentCount) + " " +
                                ctx.getString(R.string.comments_page_title);
                else // todo: not expected
                    return ctx.getString(R.string.comments_page_title);
            case ActionButtonConfig.SHARE:
                return ctx.getString(R.string.share);
            case ActionButtonConfig.LOCATION_CONFIRM:
                return ctx.getString(R.string.push_action_location_confirm);
            case ActionButtonConfig.LOCATION_CHANGE:
                return ctx.getString(R.string.push_action_location_change);
            // The not-interest and user-feedback types share one label.
            case ActionButtonConfig.NOT_INTEREST:
            case ActionButtonConfig.USER_FEEDBACK:
                return ctx.getString(R.string.user_feedback_not_interest);
            case ActionButtonConfig.MEDIA_STYLE_NEWS:
            case ActionButtonConfig.NONE:
            default:
                return "";
        }
    }

    /**
     * Returns false for a null or empty list instead of calling contains.
     */
    public static boolean has(List<String> list, String key) {
        return list != null && !list.isEmpty() && list.contains(key);
    }
}
