/*
 * Chooses between two two-argument functions by classId: 0 forwards a String and an Integer to
 * previewItemClickNoOp, and any other value merges the four entries of a SemanticsNodeGroup
 * against a SemanticsScope and returns them as a list.
 */
package com.renteto.feature.nia.ui;

import kotlin.collections.ArraysKt;

import properties.SemanticsPropertyKey;

import scopes.SemanticsScope;

import semantics.SemanticsMerger;
import semantics.SemanticsNodeGroup;

import kotlin.jvm.functions.Function2;

public final /* synthetic */ class ItemsOrTrendingLambda implements Function2 {
    public final /* synthetic */ int classId;

    public /* synthetic */ ItemsOrTrendingLambda(int i2) {
        this.classId = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                // The String is the first argument and the Integer the second, but
                // previewItemClickNoOp takes them Integer first.
                Integer num = (Integer) obj2;
                String str = (String) obj;
                return ItemsBottomSheetDialogKt.previewItemClickNoOp(num, str);
            default:
                // Merges each of the group's four entries with the shared key and collects the results
                Object[] merged = new Object[4];
                SemanticsScope children = (SemanticsScope) obj;
                SemanticsNodeGroup merge = (SemanticsNodeGroup) obj2;
                SemanticsPropertyKey semanticsPropertyKey = SemanticsMerger.PROPERTY_KEY;
                merged[0] = SemanticsMerger.merge(merge.first, semanticsPropertyKey, children);
                merged[1] = SemanticsMerger.merge(merge.second, semanticsPropertyKey, children);
                merged[2] = SemanticsMerger.merge(merge.third, semanticsPropertyKey, children);
                merged[3] = SemanticsMerger.merge(merge.fourth, semanticsPropertyKey, children);
                // The list is a view over the four-slot array, so its order is first, second,
                // third, fourth.
                return ArraysKt.asList(merged);
        }
    }
}
