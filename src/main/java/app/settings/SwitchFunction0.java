/*
 * Bundles several unrelated zero-argument actions into one Function0. invoke switches on kind and
 * casts target to the type that case expects, so a kind paired with a target of the wrong type
 * throws ClassCastException. Kinds 0 to 6 each have their own case; any other kind, negative ones
 * included, goes to the default branch.
 */
package app.settings;

import ui.layout.DispatchFunction1;

import app.ui.wrappers.SearchViewModel;

import app.platform.PlatformBinding;

import com.renteto.feature.community.post.postdialog.PostDialogFragment;
import com.renteto.feature.home.tab.inbox.message.InboxMessageFragment;
import com.renteto.feature.newslist.cardWidgets.UGCShortPostCardView;
import com.renteto.feature.push.dialog.DialogPushShakeToOpenActivity;
import com.renteto.feature.videocreator.promptdetail.VideoPromptDetailFragment;

import app.flow2.FlowHolder;

import buttons.ButtonClickHandler;

import ads.AdParams;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SwitchFunction0 implements Function0 {
    public final int kind;
    public final Object target;

    public SwitchFunction0(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        Object result;
        switch (kind) {
            case 0:
            {
                // Reads enabled at call time, so it sends the negation of the current value,
                // unlike NegatedBooleanAction, which keeps its construction value; enabled itself
                // is not changed here.
                ToggleSettingItem item = (ToggleSettingItem) target;
                item.onToggle.invoke(Boolean.valueOf(!item.enabled));
                result = Unit.INSTANCE;
                break;
            }

            case 1:
            {
                // Returns the value held by the FlowHolder's handler, cast to ButtonClickHandler,
                // without calling it.
                result = (ButtonClickHandler) ((FlowHolder) target).handler.getValue();
                break;
            }

            case 2:
            {
                PlatformBinding platformBinding = (PlatformBinding) target;
                DispatchFunction1 dispatcher = platformBinding.state.dispatcher;
                // Runs the SearchViewModel's actions with the binding's option action and returns
                // true; the dispatcher's receiver has to be a SearchViewModel.
                int position = platformBinding.options.action;
                ((SearchViewModel) dispatcher.receiver).actions.run(position);
                Unit unit = Unit.INSTANCE;
                result = Boolean.valueOf(true);
                break;
            }

            case 3:
            {
                // Kinds 3 to 6 and the default branch each pass target to a static method of the
                // matching class and return that method's result.
                result = PostDialogFragment.readFloatValue((AdParams) target);
                break;
            }

            case 4:
            {
                result = InboxMessageFragment.onLoadMore((InboxMessageFragment) target);
                break;
            }

            case 5:
            {
                result = UGCShortPostCardView.findVpContainer((UGCShortPostCardView) target);
                break;
            }

            case 6:
            {
                result = DialogPushShakeToOpenActivity.disableDialogAndFinish((DialogPushShakeToOpenActivity) target);
                break;
            }

            default:
            {
                result = VideoPromptDetailFragment.openCreatePostIfDetailLoaded((VideoPromptDetailFragment) target);
                break;
            }
        }

        return result;
    }
}
