/*
 * Holds a second, separate singleton list of feature entries, built and used the same way as the
 * all-features list but with its own instance and storage. The overrides return the live list,
 * clear it, append a batch, read one entry by index and give the count, so every holder of the
 * instance sees the same contents.
 */
package com.instabug.featuresrequest.ui.featuresmain.mainmyfeatures;

import java.util.ArrayList;
import java.util.List;

import com.instabug.featuresrequest.models.b;
import com.instabug.featuresrequest.ui.base.a;

public class MyFeaturesList extends a {
    /**
     * Volatile lets the unsynchronized first check in getInstance safely see an instance published
     * by another thread.
     */
    private static volatile MyFeaturesList instance;
    private List features;

    private MyFeaturesList() {
        // To prevent instantiation with constructor.
        if (instance != null) {
            throw new RuntimeException("Use getInstance() method to get the single instance of this class");
        }
        features = new ArrayList();
    }

    public static MyFeaturesList getInstance() {
        // The first check skips the lock once the instance exists; the second check, inside the
        // lock, stops two racing threads from each building one.
        if (instance == null) {
            synchronized (MyFeaturesList.class) {
                if (instance == null) {
                    instance = new MyFeaturesList();
                }
            }
        }

        return instance;
    }

    @Override
    public List b() {
        return features;
    }

    @Override
    public void a() {
        features.clear();
    }

    @Override
    public void a(List features) {
        // Appends after any existing entries and never replaces them; clear first with a() to
        // reload the list.
        this.features.addAll(features);
    }

    @Override
    public b a(int position) {
        return (b) features.get(position);
    }

    @Override
    public int c() {
        return features.size();
    }


}
