package com.renteto.feature.community.hashtag;

import com.renteto.infra.ui.AppOpenAdActivity;

/**
 * The entry-point base of CommunityHashtagDetailActivity (what Hilt generates for it): the activity has no injected
 * members, so it only stands between the activity and its base.
 */
public abstract class Hilt_CommunityHashtagDetailActivity extends AppOpenAdActivity {
}
