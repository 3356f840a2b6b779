// Stand-in for the Google Mobile Ads SDK (play-services-ads is not served here). The activity the
// SDK shows its full-screen ads in; the stand-ins never show one.
package com.google.android.gms.ads;

import android.app.Activity;

public final class AdActivity extends Activity {
}
