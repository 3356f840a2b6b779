/*
 * Keeps the network fields in AppState current. At each session start it records availability,
 * network detail and type, then registers the shared NetworkChangeReceiver for connectivity change
 * broadcasts, and each broadcast recomputes the same fields. The type is "WIFI" when the active
 * network is Wi-Fi and otherwise comes from AppState.getMobileNetworkType(). With no connection,
 * the receiver sets it to "Unknown". On app destroy the receiver is unregistered.
 */
package app.startup2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.renteto.ParticleApplication;

import appcontext.AppContextHolder;
import app.util.NetworkUtil;
import lifecycle.AppLifecycleModule;
import app.push.AppState;

public final class NetworkMonitorInitializer extends AppLifecycleModule {
    /**
     * One static instance, so the object unregistered on destroy is the same one that was
     * registered.
     */
    public static final NetworkChangeReceiver networkReceiver = new NetworkChangeReceiver();

    public static final class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            AppState.networkAvailable = NetworkUtil.isConnected();
            if (AppState.networkAvailable) {
                ConnectivityManager connectivityManager = (ConnectivityManager) AppContextHolder.context.getSystemService("connectivity");
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                // A missing active network maps to -1, which never equals TYPE_WIFI, so that case
                // uses the mobile type lookup.
                AppState.networkType = (activeNetworkInfo != null ? activeNetworkInfo.getType() : -1) == ConnectivityManager.TYPE_WIFI ? "WIFI" : AppState.getMobileNetworkType();
                AppState.networkDetail = NetworkUtil.getNetworkDetail();
                return;
            }
            // networkDetail keeps its last value while disconnected.
            AppState.networkType = "Unknown";
        }
    }

    @Override
    public final void onAppDestroy(ParticleApplication particleApplication) {
        // The receiver is registered only once a session has started.
        try {
            particleApplication.unregisterReceiver(networkReceiver);
        } catch (IllegalArgumentException notRegistered) {
        }
    }

    @Override
    public final void onSessionStart(String str) {
        AppState.networkAvailable = NetworkUtil.isConnected();
        NetworkInfo initialNetworkInfo = ((ConnectivityManager) AppContextHolder.context.getSystemService("connectivity")).getActiveNetworkInfo();
        if (initialNetworkInfo != null) {
            initialNetworkInfo.getType();
        }
        AppState.networkDetail = NetworkUtil.getNetworkDetail();
        ParticleApplication.instance.registerReceiver(networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        ConnectivityManager connectivityManager = (ConnectivityManager) AppContextHolder.context.getSystemService("connectivity");
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Computed after registering, with the same Wi-Fi-or-mobile rule the receiver uses.
        AppState.networkType = (activeNetworkInfo != null ? activeNetworkInfo.getType() : -1) == ConnectivityManager.TYPE_WIFI ? "WIFI" : AppState.getMobileNetworkType();
    }
}
