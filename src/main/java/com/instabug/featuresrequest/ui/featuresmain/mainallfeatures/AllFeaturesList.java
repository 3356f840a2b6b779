package com.instabug.featuresrequest.ui.featuresmain.mainallfeatures;

import java.util.ArrayList;
import java.util.List;

import com.instabug.featuresrequest.models.FeatureRequestModel;
import com.instabug.featuresrequest.ui.base.FeaturesListSource;

/**
 * Process-wide holder of the all-features list, created lazily by getInstance() and kept for the
 * life of the process.
 */
public class AllFeaturesList extends FeaturesListSource {
    private static volatile AllFeaturesList instance;
    private List features;

    private AllFeaturesList() {
        // To prevent instantiation with constructor.
        if (instance != null) {
            throw new RuntimeException("Use getInstance() method to get the single instance of this class");
        }

        features = new ArrayList();
    }

    public static AllFeaturesList getInstance() {
        if (instance == null) {
            synchronized (AllFeaturesList.class) {
                // Second null check inside the lock stops two threads that both passed the first
                // check from each building an instance.
                if (instance == null) {
                    instance = new AllFeaturesList();
                }
            }
        }

        return instance;
    }

    @Override
    public List getFeatures() {
        return features;
    }

    @Override
    public void clear() {
        features.clear();
    }

    @Override
    public void addAll(List features) {
        // Appends without removing duplicates; call clear() first to replace the contents.
        this.features.addAll(features);
    }

    @Override
    public FeatureRequestModel getFeature(int position) {
        return (FeatureRequestModel) features.get(position);
    }

    @Override
    public int getCount() {
        return features.size();
    }
}
