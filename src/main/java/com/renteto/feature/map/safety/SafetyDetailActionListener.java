package com.renteto.feature.map.safety;

import com.renteto.data.ShareData;

/** What the crime and spotlight detail cards of the safety map ask their host to do. */
public interface SafetyDetailActionListener {
    void onCloseClick();

    void onShareClick(ShareData shareData);

    void onLearnMoreClick(String url);
}
