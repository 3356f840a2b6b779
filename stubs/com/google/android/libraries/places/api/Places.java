// Stand-in for the entry point of the Places SDK (places 6.0.2 is served, but its service takes an API
// key and this build makes none: the served initializeWithNewPlacesApiEnabled refuses the app's empty
// key). Initializing keeps no key, and the client answers every request with a failure, as the Places
// service would without a key; the SDK's request and model classes are the served ones.
package com.google.android.libraries.places.api;

import android.content.Context;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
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
        return new NoServiceClient();
    }

    /** A client of a Places service that can't be reached: every request fails. */
    private static final class NoServiceClient implements PlacesClient {
        private static <T> Task<T> unavailable() {
            return Tasks.forException(new IllegalStateException("The Places service is not available"));
        }

        @Override
        public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
            return unavailable();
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
