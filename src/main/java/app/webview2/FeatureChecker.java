package app.webview2;

import app.webkitcompat.ApiFeature;
import app.webkitcompat.FeatureRegistry;
import app.webkitcompat.WebFeature;

import androidx.annotation.NonNull;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

public final class FeatureChecker {

    /**
     * Determines if a WebView feature is supported.
     *
     * @param feature a String indicating the feature to check.
     * @return true if any feature with that name is supported.
     * @throws RuntimeException if an unknown feature name is passed.
     */
    public static boolean isFeatureSupported(@NonNull String feature) {
        // Reading the field makes sure the registry has set up its features.
        ApiFeature.Builtin initialFeature = FeatureRegistry.INITIAL_FEATURE;
        // Several features may share a name, so every match is collected.
        Collection collection = Collections.unmodifiableSet(ApiFeature.ALL);
        HashSet matching = new HashSet<>();
        for (WebFeature candidate : (Collection<WebFeature>) collection) {
            if (candidate.name().equals(feature)) {
                matching.add(candidate);
            }
        }
        // An unknown name throws instead of returning false, so a misspelled feature is not
        // silently treated as unsupported.
        if (matching.isEmpty()) {
            throw new RuntimeException("Unknown feature ".concat(feature));
        }
        // One supported match is enough for true.
        for (WebFeature candidate : (HashSet<WebFeature>) matching) {
            if (candidate.isSupported()) {
                return true;
            }
        }
        return false;
    }
}
