/*
 * One callback class serves two renderers, picked by the classId fixed at construction: 0 calls
 * renderArticleDeepDive with the target as a String, and any other value calls
 * renderContactPermissionGuide with it as an InviteContact.
 */
package com.renteto.feature.nia.functions.ui;

import com.renteto.feature.profile.contact.ContactPermissionGuidePageKt;
import com.renteto.feature.profile.contact.data.InviteContact;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final /* synthetic */ class DeepDiveOrContactLambda implements Function2 {
    public final /* synthetic */ int classId;
    public final /* synthetic */ int index;
    public final /* synthetic */ Object target;

    public /* synthetic */ DeepDiveOrContactLambda(Object obj, int i2, int i3) {
        this.classId = i3;
        this.target = obj;
        this.index = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i2 = this.classId;
        Composer composer = (Composer) obj;
        int i3 = (Integer) obj2;
        // The target's type must match classId; for example, classId 1 holding a String throws
        // ClassCastException when invoked.
        switch (i2) {
            case 0:
                return FunctionArticleDeepDiveKt.renderArticleDeepDive((String) this.target, this.index, composer, i3);
            default:
                return ContactPermissionGuidePageKt.renderContactPermissionGuide((InviteContact) this.target, this.index, composer, i3);
        }
    }
}
