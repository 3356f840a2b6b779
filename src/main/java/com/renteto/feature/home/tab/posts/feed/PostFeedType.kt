package com.renteto.feature.home.tab.posts.feed

/**
 * For you & following tab
 */
enum class PostFeedType {
    /**
     * Used by the Local tab.
     */
    FOR_YOU,
    /**
     * Used by the Following tab.
     */
    FOLLOWING,
}
