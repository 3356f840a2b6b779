/*
 * Picks one of two Compose renderers by classId: 0 renders a topic card from a String target and a
 * Function1 extra, and any other value renders a subscriber item from a Subscriber target and a
 * ManageSubscribersViewModel extra. Both cases pass the stored index, the composer and the changed
 * flags through.
 */
package com.renteto.feature.nia.functions.ui;

import com.renteto.feature.subscription.data.Subscriber;
import com.renteto.feature.subscription.ui.managesubscribers.ManageSubscribersScreenKt;
import com.renteto.feature.subscription.ui.managesubscribers.ManageSubscribersViewModel;

import androidx.compose.runtime.Composer;

import java.io.Serializable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class TopicOrSubscriberLambda implements Function2 {
    public final /* synthetic */ int classId;
    public final /* synthetic */ Object extra;
    public final /* synthetic */ int index;
    public final /* synthetic */ Serializable target;

    /**
     * The index comes first and classId second, so swapping the two ints still compiles but routes
     * the call to the wrong renderer.
     */
    public /* synthetic */ TopicOrSubscriberLambda(int i2, int i3, Serializable serializable, Object obj) {
        this.classId = i3;
        this.target = serializable;
        this.extra = obj;
        this.index = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i2 = this.classId;
        Composer composer = (Composer) obj;
        int i3 = (Integer) obj2;
        switch (i2) {
            case 0:
                return FunctionTopicKt.TopicCardUpdate((String) this.target, (Function1) this.extra, this.index, composer, i3);
            default:
                return ManageSubscribersScreenKt.renderSubscriberItem((Subscriber) this.target, (ManageSubscribersViewModel) this.extra, this.index, composer, i3);
        }
    }
}
