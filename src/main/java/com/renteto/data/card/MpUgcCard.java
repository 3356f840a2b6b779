/*
 * A shareable feed card for a user post, built by fromJson from a server JSON object. Plain fields
 * are read with defaults, and an author profile is assembled from the same object. Image URLs are
 * collected, the aspect ratio comes from the first image's size entry, and context metadata is
 * split into context, not-interested, negative and report tag lists. The original JSON text is
 * kept next to the parsed fields. getShareData copies a subset of them into a moments-purpose
 * share record.
 */
package com.renteto.data.card;

import com.renteto.data.News;
import com.renteto.data.NewsTag;
import com.renteto.data.ShareData;
import com.renteto.data.Shareable;
import com.renteto.feature.content.ParticleWebViewActivity;
import com.renteto.feature.content.social.bean.SocialProfile;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util.JsonUtils;
import app.util.TextFormatUtils;

public class MpUgcCard extends Card implements Serializable, Shareable {
    public String title;
    public String content;
    public String desc;
    public String docid;
    public String source;
    public String date;
    public String meta;
    public String page;
    public String from;
    public String author_ico;
    public String url;
    public String detail_url;
    public int up;
    public int down;
    public int comment;
    public SocialProfile profile;
    public boolean isLocalNews;
    public int pic_layout_style;
    /**
     * Full text of the JSON object the card was built from, set by fromJson.
     */
    public String originJsonText;
    /**
     * Kept in the order of the image_urls array; the first entry is the key used to look up the
     * aspect ratio.
     */
    public List<String> imageUrls = new LinkedList<>();
    /**
     * Width over height. The default, 1/0.75 or about 1.333, stays when no valid size is given for
     * the first image.
     */
    public float ratio = 1f / 0.75f;
    public int duration;
    public int share_count;
    /**
     * Collects every parsed tag from both the tags and displayTags arrays.
     */
    public ArrayList<NewsTag> contextTags = new ArrayList<>();
    public ArrayList<NewsTag> negativeTags = new ArrayList<>();
    public ArrayList<NewsTag> reportTags = new ArrayList<>();
    /**
     * Receives only displayTags entries of type channel_desc, so each of them also appears in
     * contextTags.
     */
    public ArrayList<NewsTag> notInterestTags = new ArrayList<>();
    public String internalTag;
    /**
     * Transient, so it is not written with the card and is null after Java deserialization;
     * fromJson fills it with the linkified form of title.
     */
    public transient CharSequence parseTitle;

    @Override
    public News.ContentType getContentType() {
        return News.ContentType.MP_UGC;
    }

    public static MpUgcCard fromJson(JSONObject obj) {
        if (obj == null) {
            return null;
        }

        MpUgcCard memeCard = new MpUgcCard();
        memeCard.originJsonText = obj.toString();
        // The title is read from the message key, and parseTitle is derived from it straight away,
        // so title must be set first.
        memeCard.title = JsonUtils.optString("message", obj);
        memeCard.parseTitle = TextFormatUtils.INSTANCE.linkifyHtml(ParticleWebViewActivity.class, memeCard.title);
        memeCard.content = JsonUtils.optString("content", obj);
        memeCard.desc = JsonUtils.optString("desc", obj);
        memeCard.docid = JsonUtils.optString("docid", obj);
        memeCard.source = JsonUtils.optString("source", obj);
        memeCard.author_ico = JsonUtils.optString("author_ico", obj);
        memeCard.meta = JsonUtils.optString("meta", obj);
        memeCard.page = JsonUtils.optString("page", obj);
        memeCard.from = JsonUtils.optString("from", obj);
        memeCard.isLocalNews = JsonUtils.optBoolean(obj, "is_local_news", false);
        memeCard.share_count = JsonUtils.optInt(obj, "share_count", 0);
        memeCard.duration = JsonUtils.optInt(obj, "duration", 0);
        memeCard.detail_url = JsonUtils.optString("detail_url", obj);
        memeCard.pic_layout_style = JsonUtils.optInt(obj, "pic_layout_style", 0);
        memeCard.url = JsonUtils.optString("url", obj);
        memeCard.date = JsonUtils.optString("date", obj);
        memeCard.up = JsonUtils.optInt(obj, "up", 0);
        memeCard.down = JsonUtils.optInt(obj, "down", 0);
        memeCard.comment = JsonUtils.optInt(obj, "comment_count", 0);
        // The profile reuses author_ico and source, so its icon and name match the card's own
        // fields. followed is true only when the value is exactly 1.
        memeCard.profile = new SocialProfile();
        memeCard.profile.setMediaId(JsonUtils.optString("media_id", obj));
        memeCard.profile.setIcon(JsonUtils.optString("author_ico", obj));
        memeCard.profile.setName(JsonUtils.optString("source", obj));
        memeCard.profile.setFollowed(JsonUtils.optInt(obj, "followed", 0) == 1);

        // A present but non-array image_urls gives a null array and so zero iterations.
        if (obj.has("image_urls")) {
            final JSONArray array = obj.optJSONArray("image_urls");
            final int count = array == null ? 0 : array.length();
            for (int i = 0; i < count; i++) {
                memeCard.imageUrls.add(array.optString(i));
            }
        }

        // Example: image_sizes {"u1":[1200,800]} with first URL u1 gives ratio 1200/800 = 1.5. A
        // missing entry, an array whose length is not 2, or a zero or negative dimension keeps the
        // default.
        final JSONObject ratioObj = obj.optJSONObject("image_sizes");
        if (ratioObj != null && memeCard.imageUrls.size() > 0) {
            String key = memeCard.imageUrls.get(0);
            JSONArray array = ratioObj.optJSONArray(key);
            if (array != null && array.length() == 2) {
                final int width = array.optInt(0);
                final int height = array.optInt(1);
                if (width > 0 && height > 0) {
                    memeCard.ratio = ((float) width) / (float) height;
                }
            }
        }

        // Without a contextMeta object, all four tag lists stay empty and internalTag stays null.
        if (obj.has("contextMeta")) {
            JSONObject contextMetaJson = obj.optJSONObject("contextMeta");
            if (contextMetaJson != null) {
                NewsTag newsTag;
                JSONArray array = contextMetaJson.optJSONArray("tags");
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject newsTagObj = array.optJSONObject(i);
                        newsTag = NewsTag.fromJson(newsTagObj);
                        memeCard.contextTags.add(newsTag);
                    }
                }
                JSONArray displayTags = contextMetaJson.optJSONArray("displayTags");
                if (displayTags != null) {
                    for (int i = 0; i < displayTags.length(); i++) {
                        JSONObject newsTagObj = displayTags.optJSONObject(i);
                        newsTag = NewsTag.fromJson(newsTagObj);
                        memeCard.contextTags.add(newsTag);
                        // A channel_desc display tag is added to both contextTags and
                        // notInterestTags.
                        if (newsTag.type.equals("channel_desc"))
                            memeCard.notInterestTags.add(newsTag);
                    }
                }
                JSONArray negArray = contextMetaJson.optJSONArray("negTags");
                if (negArray != null) {
                    for (int i = 0; i < negArray.length(); i++) {
                        JSONObject newsTagObj = negArray.optJSONObject(i);
                        newsTag = NewsTag.fromJson(newsTagObj);
                        if (newsTag != null) {
                            // Types 4, 5 and 6 go to negativeTags and type 7 to reportTags; any
                            // other type is dropped, and null tags are skipped.
                            if (newsTag.type.equals("4") || newsTag.type.equals("6") || newsTag.type.equals("5")) {
                                memeCard.negativeTags.add(newsTag);
                            } else if (newsTag.type.equals("7")) {
                                memeCard.reportTags.add(newsTag);
                            }
                        }
                    }
                }
                // optString gives an empty string rather than null when condition is missing.
                memeCard.internalTag = contextMetaJson.optString("condition");
            }
        }
        return memeCard;
    }

    @Override
    public ShareData getShareData() {
        ShareData data = new ShareData();
        data.docid = docid;
        data.title = title;
        data.date = date;
        data.source = source;
        data.url = url;
        data.purpose = ShareData.Purpose.MOMENTS;
        return data;
    }
}
