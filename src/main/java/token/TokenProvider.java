/*
 * Interface for getting a token, either directly or as a Task, and for deleting it.
 */
package token;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.tasks.Task;

@KeepForSdk
public interface TokenProvider {

    @NonNull
    @KeepForSdk
    Task<String> getTokenTask();

    @KeepForSdk
    String getToken();

    @KeepForSdk
    void deleteToken();

}
