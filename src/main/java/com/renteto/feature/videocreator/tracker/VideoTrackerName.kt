/*
 * Holds the event-name strings passed as the first argument of reportTracker. Reports carry the
 * string value, not the constant's name, so UGC_SELECT_LOCATION sends ugc_selected_location and
 * UGC_CLICK_REPOST sends short_post_repost.
 */
package com.renteto.feature.videocreator.tracker

object VideoTrackerName {
    @JvmField var UGC_ENTER_CREATOR_PORTAL = "ugc_enter_creator_portal"
    @JvmField var UGC_CREATE_VIDEO = "ugc_create_video"
    @JvmField var UGC_LOST_PERMISSION = "ugc_lost_permission"
    @JvmField var UGC_VIDEO_OPEN_CAMERA = "ugc_video_open_camera"
    @JvmField var UGC_DISCARD_POST = "ugc_discard_post"
    @JvmField var UGC_VIDEO_UPLOAD = "ugc_video_upload"
    @JvmField var UGC_CREATE_VIDEO_COMPLETED = "ugc_create_video_completed"
    @JvmField var UGC_ENTER_METADATA = "ugc_enter_metadata"
    @JvmField var UGC_ENTER_DETAILED_LOCATION = "ugc_enter_detailed_location"
    @JvmField var UGC_SELECT_LOCATION = "ugc_selected_location"
    @JvmField var UGC_SUBMIT_POST = "ugc_submit_post"
    @JvmField var UGC_ENTER_FOLLOWER_LIST = "ugc_enter_follower_list"
    @JvmField var UGC_CLICK_FOLLOWER = "ugc_click_follower"
    @JvmField var UGC_VIEW_POST = "ugc_view_post"
    @JvmField var UGC_DELETE_POST = "ugc_delete_post"
    @JvmField var UGC_CLICK_ACTIVITY_MESSAGE = "ugc_click_activity_message"
    @JvmField var UGC_SHARE_LINK = "ugc_share_link"
    @JvmField var UGC_CLICK_REPOST = "short_post_repost"
}
