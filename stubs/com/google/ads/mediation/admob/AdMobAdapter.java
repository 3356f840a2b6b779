// Stand-in for Google Mobile Ads' AdMob mediation adapter class (the GMA SDK is not served): only its
// class is read, as the key of a request's network extras bundle (rdp and the like).
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
