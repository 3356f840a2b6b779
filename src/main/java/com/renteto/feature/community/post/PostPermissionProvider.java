/*
 * Forwards a stored Function0 to a static callback helper picked by kind and returns what that
 * helper returns.
 */
package com.renteto.feature.community.post;

import com.renteto.feature.profile.contact.ContactPermissionGuidePageKt;

import kotlin.jvm.functions.Function0;

public final class PostPermissionProvider implements Function0 {
    public final Function0 function;
    // Selects which call this instance forwards to.
    public final int kind;

    public PostPermissionProvider(int kind, Function0 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Kind 0 goes to CommunityPostFragment. Any other value, negative included, uses the
            // contact permission guide helper.
            default: {
                return ContactPermissionGuidePageKt.invokeGuideAction(this.function);
            }
            case 0: {
                return CommunityPostFragment.invokeCallback(this.function);
            }
        }
    }
}
