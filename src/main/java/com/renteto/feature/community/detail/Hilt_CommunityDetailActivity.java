package com.renteto.feature.community.detail;

import com.renteto.infra.ui.AppOpenAdActivity;

/**
 * The entry-point base of CommunityDetailActivity (what Hilt generates for it): the activity has no injected
 * members, so it only stands between the activity and its base.
 */
public abstract class Hilt_CommunityDetailActivity extends AppOpenAdActivity {
}
