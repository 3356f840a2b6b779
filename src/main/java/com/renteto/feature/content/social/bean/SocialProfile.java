package com.renteto.feature.content.social.bean;

import com.renteto.core.DiffItem;
import com.renteto.feature.subscription.data.SubscriptionType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A media account (publisher, creator or user) as the feed, the profile screen and the follow
 * buttons show it. Gson fills it by its field names (discover-media answers); parse reads the
 * "profile" object of a profile answer; the feed parser sets the fields one by one.
 */
public class SocialProfile implements Serializable, DiffItem<SocialProfile> {

    private static final long serialVersionUID = 1L;

    public String mediaId;
    public String name;
    public String icon;
    public String horizontalIconLight;
    public String horizontalIconDark;
    public String tagline;
    public String about;
    public String website;
    public String location;
    public String joinTime;
    /** The name with the matched part of a search keyword marked (search results only). */
    public String highlighted;
    public String mpSourceType;
    public long followerCount;
    public long post;
    /** Shown instead of the post count when set. */
    public String postText;
    public long view;
    /** The follow state as loaded. */
    public boolean followed;
    /** The follow state after the user's last tap on the profile screen. */
    public boolean followedNow;
    /** Set once the follow state above came from the server rather than a default. */
    public boolean followInited;
    /** A followed media with content the user has not seen yet (red dot). */
    public boolean updated;
    public SubscriptionType mediaSubscriptionType = SubscriptionType.UNKNOWN;
    public List<Badge> badges = new ArrayList<>();
    public List<CertificatedBadge> certificatedBadges = new ArrayList<>();
    public List<CertificatedBadge> achievementBadges;

    public SocialProfile() {
    }

    public SocialProfile(String mediaId, String name, String icon) {
        this.mediaId = mediaId;
        this.name = name;
        this.icon = icon;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public boolean isFollowedNow() {
        return followedNow;
    }

    public void setFollowedNow(boolean followedNow) {
        this.followedNow = followedNow;
    }

    public boolean isFollowInited() {
        return followInited;
    }

    public void setFollowInited(boolean followInited) {
        this.followInited = followInited;
    }

    public boolean isUpdated() {
        return updated;
    }

    /** The kind of account, from its mp_source_type; an account without one is a user. */
    public MediaType getMediaType() {
        return MediaType.fromString(mpSourceType);
    }

    public boolean isCreator() {
        MediaType type = getMediaType();
        return type == MediaType.CREATOR || type == MediaType.CREATOR_AIGC;
    }

    /** The profile object of a profile answer; badges that fail to parse are skipped. */
    public static SocialProfile parse(JSONObject json) {
        SocialProfile profile = new SocialProfile();
        profile.mediaId = json.optString("media_id");
        profile.name = json.optString("name");
        profile.icon = json.optString("icon");
        profile.horizontalIconLight = json.optString("horizontal_icon_light");
        profile.horizontalIconDark = json.optString("horizontal_icon_dark");
        profile.tagline = json.optString("tagline");
        profile.about = json.optString("about");
        profile.website = json.optString("website");
        profile.location = json.optString("location");
        profile.joinTime = json.optString("join_time", null);
        profile.mpSourceType = json.optString("mp_source_type");
        profile.followerCount = json.optLong("follower_cnt");
        profile.post = json.optLong("post_cnt");
        profile.postText = json.optString("post_text");
        profile.view = json.optLong("view_cnt");
        profile.followed = json.optInt("followed", 0) == 1;
        profile.followedNow = profile.followed;
        profile.followInited = json.has("followed");
        profile.updated = json.optBoolean("updated", false);
        profile.mediaSubscriptionType = SubscriptionType.fromString(json.optString("media_subscription_type"));
        JSONArray badges = json.optJSONArray("badges");
        if (badges != null) {
            for (int i = 0; i < badges.length(); i++) {
                JSONObject item = badges.optJSONObject(i);
                Badge badge = item == null ? null : Badge.Companion.parse(item);
                if (badge != null) {
                    profile.badges.add(badge);
                }
            }
        }
        JSONArray certificated = json.optJSONArray("certifications_badges");
        if (certificated != null) {
            for (int i = 0; i < certificated.length(); i++) {
                JSONObject item = certificated.optJSONObject(i);
                CertificatedBadge badge = item == null ? null : CertificatedBadge.Companion.parse(item);
                if (badge != null) {
                    profile.certificatedBadges.add(badge);
                }
            }
        }
        return profile;
    }

    /** The same account: the media id decides (lists of search results). */
    @Override
    public boolean areItemsTheSame(SocialProfile newItem) {
        return mediaId != null && mediaId.equals(newItem.mediaId);
    }

    @Override
    public boolean areContentsTheSame(SocialProfile newItem) {
        return areItemsTheSame(newItem) && Objects.equals(name, newItem.name)
                && Objects.equals(icon, newItem.icon) && followed == newItem.followed;
    }
}
