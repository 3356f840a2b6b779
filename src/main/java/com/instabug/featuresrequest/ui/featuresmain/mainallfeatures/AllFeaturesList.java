/*
 * Keeps one shared, growable list of feature entries behind a lazily created singleton, and
 * exposes it through overrides that return the backing list, clear it, append a batch, fetch one
 * entry by position and report the size. Every caller works on the same mutable list, so clearing
 * and then appending replaces what all of them see.
 */
package com.instabug.featuresrequest.ui.featuresmain.mainallfeatures;

import java.util.ArrayList;
import java.util.List;

import com.instabug.featuresrequest.models.b;
import com.instabug.featuresrequest.ui.base.a;

public class AllFeaturesList extends a {
    /**
     * Volatile is needed for the double-checked locking in getInstance, so another thread never
     * sees a half-built instance.
     */
    private static volatile AllFeaturesList instance;
    private List features;

    private AllFeaturesList() {
        // To prevent instantiation with constructor.
        if (instance != null) {
            // Refuses a second construction once an instance exists, for example one made through
            // reflection.
            throw new RuntimeException("Use getInstance() method to get the single instance of this class");
        }

        features = new ArrayList();
    }

    public static AllFeaturesList getInstance() {
        if (instance == null) {
            synchronized (AllFeaturesList.class) {
                if (instance == null) {
                    instance = new AllFeaturesList();
                }
            }
        }

        return instance;
    }

    @Override
    public List b() {
        // Hands back the backing list itself, so changes made through it show up here too.
        return features;
    }

    @Override
    public void a() {
        features.clear();
    }

    @Override
    public void a(List features) {
        this.features.addAll(features);
    }

    @Override
    public b a(int position) {
        // A position outside 0 to size minus one throws IndexOutOfBoundsException.
        return (b) features.get(position);
    }

    @Override
    public int c() {
        return features.size();
    }
}
