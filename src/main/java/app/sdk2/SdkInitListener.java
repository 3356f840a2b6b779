/*
 * Reports the outcome of SDK setup: failure together with its error, or success.
 */
package app.sdk2;

import app.sdk.SdkInitError;

public interface SdkInitListener {
    void onSdkFailedToInit(SdkInitError error);

    void onSdkInit();
}
