package com.renteto.data.local.toppicks;

import com.renteto.feature.content.social.bean.SocialProfile;

import java.io.Serializable;
import java.util.List;

/**
 * The local editor who recommends a document of the local top picks ("editorRecommend"): the
 * editor's media account, the reason given, the badges, and the place the pick is for.
 */
public class LocalTopPicksEditorInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String mediaId;
    public String mediaAccount;
    public String mediaIcon;
    public String mediaDesc;
    public String recommendedReason;
    public List<LocalTopPicksBadge> badges;
    public String zipcode;
    public String cityName;
    public String meta;

    /** The editor's media profile, opened from the editor card. */
    public SocialProfile getSocialProfile() {
        return new SocialProfile(mediaId, mediaAccount, mediaIcon);
    }
}
