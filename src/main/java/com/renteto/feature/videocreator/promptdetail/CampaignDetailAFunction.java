/*
 * Casts its argument to News and returns
 * VideoPromptDetailFragment$getCampaignDetail$2.isNotUgcShortPost for it.
 */
package com.renteto.feature.videocreator.promptdetail;

import com.renteto.data.News;

import kotlin.jvm.functions.Function1;

public final class CampaignDetailAFunction implements Function1 {
    @Override

    public final Object invoke(Object news) {
        return VideoPromptDetailFragment$getCampaignDetail$2.isNotUgcShortPost((News) news);
    }
}
