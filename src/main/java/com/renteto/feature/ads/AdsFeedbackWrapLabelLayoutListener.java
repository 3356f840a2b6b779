/*
 * Receives label clicks with their reason; the back callback is optional and does nothing by
 * default.
 */
package com.renteto.feature.ads;

import app.ads.AdsHiddenReason;

public interface AdsFeedbackWrapLabelLayoutListener {

    default void onClickBack() {

    }
    void onClickLabel(AdsHiddenReason adFeedbackType);

}
