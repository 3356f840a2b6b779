/*
 * A feed survey card read from JSON by fromJson. It copies ids, title, image, link fields and
 * display type, plus description, a field of the parent Card since it is not declared here. It
 * then derives the image size from the object and the image url.
 */
package com.renteto.data.card;

import com.renteto.data.News;

import java.io.Serializable;

import org.json.JSONObject;

import app.util.JsonUtils;

public class SurveyCard extends Card implements Serializable {

    /**
     * Values for dtype; fromJson uses 1, DISPLAY_TYPE_TEXT_IMAGE, when dtype is absent.
     */
    public static final int DISPLAY_TYPE_ONLY_IMAGE = 0;
    public static final int DISPLAY_TYPE_TEXT_IMAGE = 1;

    public String docid;
    public int dtype;
    public String image;
    public int height;
    public String surveyId;
    public String title;
    public String url;
    public News.ImageSize imageSize;
    public String outLink;

    @Override
    public News.ContentType getContentType() {
        return News.ContentType.FEED_SURVEY;
    }

    public static SurveyCard fromJson(JSONObject obj) {
        if (obj == null) return null;
        SurveyCard card = new SurveyCard();

        card.docid = JsonUtils.optString("docid", obj);
        card.surveyId = JsonUtils.optString("survey_id", obj);
        card.title = JsonUtils.optString("title", obj);
        card.description = JsonUtils.optString("description", obj);
        card.image = JsonUtils.optString("image", obj);
        card.url = JsonUtils.optString("url", obj);
        card.outLink = JsonUtils.optString("out_link", obj);
        card.dtype = JsonUtils.optInt(obj, "dtype", DISPLAY_TYPE_TEXT_IMAGE);
        // Runs after image is assigned because the image url is passed in; returns null for a null
        // object.
        card.imageSize = News.ImageSize.fromJson(obj, card.image);

        return card;
    }

}
