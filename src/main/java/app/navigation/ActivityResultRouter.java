/*
 * Routes activity results back to callers through a token. startForResult stores the target intent
 * and callback under a random UUID in the shared pendingResults map, then launches
 * NBActivityHandleActivity carrying that token. deliverResult later looks the token up and hands
 * the result code and data to the callback. Entries are soft references, so the garbage collector
 * can clear one before its result arrives.
 */
package app.navigation;

import androidx.core.app.ActivityOptionsCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.renteto.ParticleApplication;
import com.renteto.common.web.NBActivityHandleActivity;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.UUID;

public final class ActivityResultRouter {

    public static final ActivityResultRouter INSTANCE = new ActivityResultRouter();

    // Pending callbacks keyed by the token passed to NBActivityHandleActivity; held softly.
    public HashMap<String, SoftReference<PendingResult>> pendingResults = new HashMap<>();

    public final void startForResult(Context context, Intent intent, ActivityOptionsCompat options, ResultCallback2 callback) {
        String uuid = UUID.randomUUID().toString();

        HashMap<String, SoftReference<PendingResult>> localPendingResults = this.pendingResults;
        PendingResult pendingResult = new PendingResult();
        pendingResult.intent = intent;
        pendingResult.callback = callback;
        localPendingResults.put(uuid, new SoftReference<>(pendingResult));
        
        // The launched intent carries only the token and options; the caller's intent stays in the
        // map.
        Intent newIntent = new Intent(ParticleApplication.instance, NBActivityHandleActivity.class).putExtra("token", uuid);
        
        if (options != null) {
            newIntent.putExtra("options", options.toBundle());
        }
        
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        
        context.startActivity(newIntent);
    }

    public final void deliverResult(int resultCode, String token, Intent data) {
        // Removing before calling means each token is delivered at most once. An unknown token, a
        // cleared reference or a null callback ends with no call.
        SoftReference<PendingResult> localPendingResultsRef = pendingResults.remove(token);
        if (localPendingResultsRef != null 
                && localPendingResultsRef.get() != null 
                && localPendingResultsRef.get().callback != null) {
            localPendingResultsRef.get().callback.onResult(resultCode, data);
        }
    }

    public interface ResultCallback2 {
        void onResult(int resultCode, Intent data);
    }

    public static final class PendingResult {
        public Intent intent;
        public ResultCallback2 callback;
    }
}
