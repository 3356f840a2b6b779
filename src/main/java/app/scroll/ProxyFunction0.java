/*
 * Packs three no-argument suppliers into one Function0, chosen by kind. Kind 0 reads a callback's
 * stored value, and the other kinds call static lookups on a view holder or a fragment.
 */
package app.scroll;

import com.renteto.feature.guide.v1.OnboardingPushPermissionVH;
import com.renteto.feature.videocreator.videomanagement.list.UgcContentsListFragment;

import kotlin.jvm.functions.Function0;

public final class ProxyFunction0 implements Function0 {

    public final Object target;
    public final int kind;

    public ProxyFunction0(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: return ((InterstitialLoadCallback) target).value;
            case 1: return OnboardingPushPermissionVH.findIvBg((OnboardingPushPermissionVH) target);
            // Any kind other than 0 or 1 reaches this branch.
            default: return UgcContentsListFragment.createNewsActionListener((UgcContentsListFragment) target);
        }
    }

}
