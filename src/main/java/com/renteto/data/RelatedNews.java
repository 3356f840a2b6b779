package com.renteto.data;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renteto.feature.newsdetail.related.bean.RelatedBannersInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The documents related to one document: the full list, the shorter list shown folded until the
 * user asks for more, and the banners shown above them.
 */
public class RelatedNews {

    public final String docId;
    public List<News> relatedDocs;
    public List<News> foldedRelatedDocs;
    /** The groups the article page lists under their own headings below the related documents. */
    public List<News> alsoLikeDocs;
    public List<News> mostRelatedDocs;
    public List<News> sameCityDocs;
    public List<RelatedBannersInfo> relatedBanners;
    public String sameCityName;
    /** How many related documents show before "show more". */
    public int d2dShowCount;
    public boolean enableShowMoreButton;

    public RelatedNews(String docId) {
        this.docId = docId;
    }

    public static RelatedNews fromJson(JSONObject json, String docId) {
        RelatedNews related = new RelatedNews(docId);
        related.relatedDocs = parseDocs(json.optJSONArray("related_docs"));
        related.foldedRelatedDocs = parseDocs(json.optJSONArray("folded_related_docs"));
        related.alsoLikeDocs = parseDocs(json.optJSONArray("also_like_docs"));
        related.mostRelatedDocs = parseDocs(json.optJSONArray("most_related_docs"));
        related.sameCityDocs = parseDocs(json.optJSONArray("same_city_docs"));
        JSONArray banners = json.optJSONArray("related_banners");
        if (banners != null) {
            related.relatedBanners = new Gson().fromJson(banners.toString(),
                    new TypeToken<List<RelatedBannersInfo>>() {}.getType());
        }
        related.sameCityName = json.optString("same_city_name", null);
        related.d2dShowCount = json.optInt("d2d_show_count", 0);
        related.enableShowMoreButton = json.optBoolean("enable_show_more", false);
        return related;
    }

    private static List<News> parseDocs(JSONArray array) {
        if (array == null) {
            return null;
        }
        List<News> docs = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            News news = News.fromJSON(array.optJSONObject(i));
            if (news != null) {
                docs.add(news);
            }
        }
        return docs;
    }

    /** Null, or nothing to show. */
    public static boolean isEmpty(RelatedNews related) {
        return related == null
                || (related.relatedDocs == null || related.relatedDocs.isEmpty())
                && (related.relatedBanners == null || related.relatedBanners.isEmpty());
    }

    public List<News> getRelatedDocs() {
        return relatedDocs;
    }

    public List<News> getFoldedRelatedDocs() {
        return foldedRelatedDocs;
    }

    public List<News> getAlsoLikeDocs() {
        return alsoLikeDocs;
    }

    public List<News> getMostRelatedDocs() {
        return mostRelatedDocs;
    }

    public List<News> getSameCityDocs() {
        return sameCityDocs;
    }

    public List<RelatedBannersInfo> getRelatedBanners() {
        return relatedBanners;
    }

    public String getSameCityName() {
        return sameCityName;
    }

    public int getD2dShowCount() {
        return d2dShowCount;
    }

    public boolean isEnableShowMoreButton() {
        return enableShowMoreButton;
    }
}
