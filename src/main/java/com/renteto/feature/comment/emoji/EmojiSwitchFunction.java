/*
 * Packs two unrelated two-argument functions behind one Function2. Kind 0 compares two EmojiBean
 * values by count. Any other kind turns a RenderScope and a Pairs entry into a two-element list of
 * the entry's key and its formatted value.
 */
package com.renteto.feature.comment.emoji;

import kotlin.collections.CollectionsKt;

import com.renteto.feature.comment.emoji.bean.EmojiBean;

import formatting.Formatters;
import formatting.Pairs;

import kotlin.jvm.functions.Function2;

import render.RenderScope;

// Two-argument function whose behaviour is selected by kind.
public final class EmojiSwitchFunction implements Function2 {
    public final int kind;
    public EmojiSwitchFunction(int kind) { this.kind = kind; }
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        switch (i) {
            case 0:
                return EmojiDetailAdapter.compareByCount((EmojiBean)obj, (EmojiBean)obj2);
            default:
                // The argument order matters here: the scope comes first and the entry second, the
                // reverse of what the cast names might suggest for a pair function.
                RenderScope renderScope = (RenderScope) obj;
                Pairs.Entry entry = (Pairs.Entry) obj2;
                // The result keeps the raw key first and puts the value, rendered with
                // Formatters.FORMAT in the given scope, second.
                return CollectionsKt.listOf(new Object[]{entry.key, Formatters.format(entry.value, Formatters.FORMAT, renderScope)});
        }
    }
}
