// Stand-in for Prebid Mobile's InitError (the Prebid SDK is not served): the reason a failed SDK
// initialization hands to app.sdk2.SdkInitListener.
package app.sdk;

public class SdkInitError {
    public final String error;

    public SdkInitError(String error) {
        this.error = error;
    }
}
