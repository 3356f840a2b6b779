// Stand-in for the entry point of the Places SDK (places 6.0.2 is served, but its service takes an API
// key and this build makes none: the served initializeWithNewPlacesApiEnabled refuses the app's empty
// key). Initializing keeps no key. The client's place predictions come from the Places web service at the
// app's "maps" server setting (ServerConfig.mapsUrl, which points at the server replacement); every other
// request fails, as the Places service would without a key. The SDK's request and model classes are the
// served ones.
package com.google.android.libraries.places.api;

import android.content.Context;
import app.misc.ServerConfig;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FetchResolvedPhotoUriRequest;
import com.google.android.libraries.places.api.net.FetchResolvedPhotoUriResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.IsOpenRequest;
import com.google.android.libraries.places.api.net.IsOpenResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.android.libraries.places.api.net.SearchByTextRequest;
import com.google.android.libraries.places.api.net.SearchByTextResponse;
import com.google.android.libraries.places.api.net.SearchNearbyRequest;
import com.google.android.libraries.places.api.net.SearchNearbyResponse;
import com.google.android.libraries.places.internal.zznh;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import org.json.JSONArray;
import org.json.JSONObject;

public final class Places {
    private static boolean initialized;

    private Places() {
    }

    public static synchronized void initializeWithNewPlacesApiEnabled(Context context, String apiKey) {
        initialized = true;
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }

    public static synchronized PlacesClient createClient(Context context) {
        if (!initialized) {
            throw new IllegalStateException("Places must be initialized first.");
        }
        return new WebServiceClient();
    }

    /** A client whose predictions come from the Places web service at the server setting; every other request fails. */
    private static final class WebServiceClient implements PlacesClient {
        private static final Executor NETWORK = Executors.newSingleThreadExecutor();

        private static <T> Task<T> unavailable() {
            return Tasks.forException(new IllegalStateException("The Places service is not available"));
        }

        @Override
        public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
            String url = ServerConfig.getInstance().getMapsUrl() + "place/autocomplete/json?input="
                    + URLEncoder.encode(request.getQuery(), StandardCharsets.UTF_8);
            return Tasks.call(NETWORK, () -> {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                String text;
                try (InputStream in = connection.getInputStream()) {
                    text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                } finally {
                    connection.disconnect();
                }
                JSONArray found = new JSONObject(text).getJSONArray("predictions");
                List<AutocompletePrediction> predictions = new ArrayList<>();
                for (int i = 0; i < found.length(); i++) {
                    JSONObject item = found.getJSONObject(i);
                    JSONObject formatting = item.getJSONObject("structured_formatting");
                    predictions.add(AutocompletePrediction.builder(item.getString("place_id"))
                            .setFullText(item.getString("description"))
                            .setPrimaryText(formatting.getString("main_text"))
                            .setSecondaryText(formatting.optString("secondary_text"))
                            .build());
                }
                return FindAutocompletePredictionsResponse.newInstance(predictions);
            });
        }

        @Override
        public Task<FetchResolvedPhotoUriResponse> fetchResolvedPhotoUri(FetchResolvedPhotoUriRequest request) {
            return unavailable();
        }

        @Override
        public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
            return unavailable();
        }

        @Override
        public Task<IsOpenResponse> isOpen(IsOpenRequest request) {
            return unavailable();
        }

        @Override
        public Task<SearchByTextResponse> searchByText(SearchByTextRequest request) {
            return unavailable();
        }

        @Override
        public Task<SearchNearbyResponse> searchNearby(SearchNearbyRequest request) {
            return unavailable();
        }

        // The SDK's own variants of the calls above, which only its internals make.
        @Override
        public Task zza(FindAutocompletePredictionsRequest request, zznh origin) {
            return unavailable();
        }

        @Override
        public Task zzb(FetchResolvedPhotoUriRequest request, zznh origin) {
            return unavailable();
        }

        @Override
        public Task zzc(FetchPlaceRequest request, zznh origin) {
            return unavailable();
        }

        @Override
        public Task zzd(LatLng location) {
            return unavailable();
        }

        @Override
        public Task zze(IsOpenRequest request, zznh origin) {
            return unavailable();
        }

        @Override
        public Task zzf(SearchByTextRequest request, zznh origin) {
            return unavailable();
        }

        @Override
        public Task zzg(SearchNearbyRequest request, zznh origin) {
            return unavailable();
        }

        @Override
        public Task zzh(com.google.android.libraries.places.api.net.zzaa request, zznh origin) {
            return unavailable();
        }

        @Override
        public Task zzi(com.google.android.libraries.places.api.net.zzae request, zznh origin) {
            return unavailable();
        }

        @Override
        public void zzj() {
        }

        @Override
        public void zzk() {
        }
    }
}
