/*
 * Gson-mapped card for a comment on a post, holding the commenter's profile fields, the comment
 * text and time, its counts and the news item it belongs to. Its nested deserializer fills the
 * annotated fields by reflection, then builds originNews separately from the "origin" object of
 * the same JSON.
 */
package com.renteto.data.card;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.renteto.data.News;

import java.io.Serializable;
import java.lang.reflect.Type;

import org.json.JSONObject;

import com.google.gson.internal.Primitives;

@Keep
public class PostCommentCard extends Card implements Serializable {

    @SerializedName("post_comment_id")
    public String postCommentId;

    @SerializedName("post_profile_id")
    public String postProfileId;

    @SerializedName("post_content")
    public String postContent;

    @SerializedName("post_userid")
    public long postUserId;

    @SerializedName("post_user_profile")
    public String postUserProfile;

    @SerializedName("post_user_nickname")
    public String postUserNickname;

    @SerializedName("post_user_description")
    public String postUserDesc;

    @SerializedName("post_publish_time")
    public String postCommentTime;

    @SerializedName("up")
    public int upvoteCount;

    @SerializedName("comment_count")
    public int commentCount;

    public News originNews;

    public String docid;
    public String title;

    @Override
    public News.ContentType getContentType() {
        return News.ContentType.POST_COMMENT;
    }

    public static class PostCommentDeserializer implements JsonDeserializer<PostCommentCard> {
        @Override
        public PostCommentCard deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            // A fresh Gson has no adapters registered, so it maps fields reflectively and does not
            // re-enter this deserializer.
            Object parsed = new Gson().fromJson(json, (Type) PostCommentCard.class);
            // wrap returns a non-primitive class unchanged, so this is a plain cast of the parsed
            // object.
            PostCommentCard card = Primitives.wrap(PostCommentCard.class).cast(parsed);
            // The element is turned back into text and reparsed with org.json because
            // News.fromJSON takes a JSONObject. If "origin" is missing or fails to parse, the
            // stack trace is printed and the card is still returned, with originNews left as Gson
            // filled it.
            try {
                card.originNews = News.fromJSON(new JSONObject(json.toString()).getJSONObject("origin"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return card;
        }
    }
}
