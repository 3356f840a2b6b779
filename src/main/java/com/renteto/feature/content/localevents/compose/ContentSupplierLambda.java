/*
 * A no-argument function that hands its stored supplier to one of two handlers chosen by kind: 0
 * goes to the event filter dialog's item-select handler, any other value to the newsletter
 * layout's callback.
 */
package com.renteto.feature.content.localevents.compose;

import com.renteto.feature.newsdetail.widget.NewsletterSubscriberLayoutKt;

import kotlin.jvm.functions.Function0;

public final class ContentSupplierLambda implements Function0 {
    public final Function0 supplier;
    public final int kind;

    public ContentSupplierLambda(int i,Function0 supplier) {
        this.kind = i;
        this.supplier = supplier;
    }

    @Override
    public final Object invoke() {
        switch (kind){
            case 0:
             return EventFilterDialogPageKt.invokeItemSelect(supplier);
            default:
                return NewsletterSubscriberLayoutKt.invokeCallback(supplier);
        }
    }
}
