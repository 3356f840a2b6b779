/*
 * Two-argument function chosen by kind. Kind 0 turns a scroll state into a list of its offset and
 * a vertical flag, and any other kind compares two emoji beans through EmojiFill.
 */
package app.ui.wrappers;

import kotlin.jvm.functions.Function2;

import scroll.ScrollOrientation;

import com.renteto.feature.comment.emoji.EmojiFill;
import com.renteto.feature.comment.emoji.bean.EmojiBean;

import com.google.android.gms.common.util.CollectionUtils;

import saver.ValueScope;

public final class SuggestionMatcher implements Function2 {

    public final int kind;

    public SuggestionMatcher(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 0:
                ValueScope valueScope = (ValueScope) first;
                ScrollLayoutState scrollState = (ScrollLayoutState) second;
                float offset = scrollState.scrollerOffset.getFloatValue();
                boolean isVertical = (ScrollOrientation) (scrollState.orientation.getValue()) == ScrollOrientation.Vertical;
                // The offset is boxed to a Float and comes first; the vertical flag comes second.
                return CollectionUtils.listOf(new Object[]{offset, isVertical});
            default:
                return EmojiFill.compareEmojis((EmojiBean) first, (EmojiBean) second);
        }
    }
}
