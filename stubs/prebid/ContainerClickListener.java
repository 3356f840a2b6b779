// Stand-in for Prebid Mobile's click handler of a PrebidNativeAd's container (the Prebid SDK is not
// served): tells the ad's event listener of the click. The stand-in opens no click URL.
package prebid;

import android.view.View;

public class ContainerClickListener implements View.OnClickListener {
    public final PrebidNativeAd ad;
    public final AdEventListener listener;

    public ContainerClickListener(PrebidNativeAd ad, AdEventListener listener) {
        this.ad = ad;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onAdClicked();
    }
}
