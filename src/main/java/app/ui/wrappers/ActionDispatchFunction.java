/*
 * Runs one of three bodies, chosen by kind, with first and second holding the values that body
 * needs. Kind 0 takes a LayoutResult, stores it in the holder's layout state and then passes it to
 * an optional callback. Kind 1 hands the stored list and context, together with the ImageListScope
 * argument, to LandingPageKt.populateTrendingItems. Every other kind passes the stored view model
 * and fragment, with the Boolean argument, to the fragment's static comment-update handler.
 */
package app.ui.wrappers;

import android.content.Context;

import com.renteto.feature.search.magic.ui.LandingPageKt;
import com.renteto.feature.ugc.UGCShortPostDetailContentViewFragment;
import com.renteto.feature.ugc.UGCShortPostViewModel;

import imagelist.ImageListScope;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.text.LayoutResult;

public final class ActionDispatchFunction implements Function1 {
    /**
     * Every value other than 0 and 1 falls to the default branch, so first and second must have
     * the types that branch casts to, or invoke throws ClassCastException.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public ActionDispatchFunction(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                LayoutResult layoutResult = (LayoutResult) obj;
                LayoutHolder holder = (LayoutHolder) this.first;
                // Either stored value may be null in kind 0, and each step is skipped on its own.
                // The state is written before the callback runs, so the callback sees the layout
                // result already stored.
                if (holder != null) {
                    holder.layoutState.setValue(layoutResult);
                }
                Function1 function1 = (Function1) this.second;
                if (function1 != null) {
                    function1.invoke(layoutResult);
                }
                return Unit.INSTANCE;
            case 1:
                List list = (List) this.first;
                Context context = (Context) this.second;
                ImageListScope imageListScope = (ImageListScope) obj;
                return LandingPageKt.populateTrendingItems(list, context, imageListScope);
            default:
                UGCShortPostViewModel uGCShortPostViewModel = (UGCShortPostViewModel) this.first;
                UGCShortPostDetailContentViewFragment ugcShortPostDetailContentViewFragment = (UGCShortPostDetailContentViewFragment) this.second;
                return UGCShortPostDetailContentViewFragment.onCommentUpdateSignal(uGCShortPostViewModel, ugcShortPostDetailContentViewFragment, (Boolean) obj);
        }
    }
}
