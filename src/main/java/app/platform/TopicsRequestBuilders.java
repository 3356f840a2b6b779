/*
 * Creates an empty platform GetTopicsRequest builder for callers to configure.
 */
package app.platform;

import android.adservices.topics.GetTopicsRequest;

public final class TopicsRequestBuilders {

    public static GetTopicsRequest.Builder createTopicsRequestBuilder() {
        return new GetTopicsRequest.Builder();
    }
}
