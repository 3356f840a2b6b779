/*
 * Builds JSON payloads for social post tracking events and sends them through EventRouter. Each
 * report method starts from buildCommonParam's shared fields, adds its own properties, and logs
 * one TrackingEvent2 event.
 */
package com.renteto.feature.comment.post;

import android.text.TextUtils;

import app.analytics3.EventRouter;
import com.google.gson.JsonObject;

import app.analytics3.TrackingEvent2;

public class PostCommentTrackerHelper {

    public static void reportClickSocial(CommonParam commonParam, int duration, String itemType) {
        JsonObject param = buildCommonParam(commonParam);
        // The duration goes under "timeElapsed" and the item type under "reason".
        param.addProperty("timeElapsed", duration);
        param.addProperty("reason", itemType);
        EventRouter.logEvent(TrackingEvent2.CLICK_SOCIAL, param);
    }

    public static void reportCmtPostDropdown(CommonParam commonParam) {
        JsonObject param = buildCommonParam(commonParam);
        EventRouter.logEvent(TrackingEvent2.COMMENT_POST_DROPDOWN, param);
    }

    public static void reportEnterSocial(CommonParam commonParam, String type) {
        JsonObject param = buildCommonParam(commonParam);
        // The entry type is sent under "source".
        param.addProperty("source", type);
        EventRouter.logEvent(TrackingEvent2.ENTER_SOCIAL, param);
    }


    /**
     * Adds only non-empty fields, so null or empty strings are left out of the payload;
     * commonParam itself must not be null.
     */
    private static JsonObject buildCommonParam(CommonParam commonParam) {
        JsonObject param = new JsonObject();
        if (!TextUtils.isEmpty(commonParam.docid)) {
            param.addProperty("docid", commonParam.docid);
        }
        if (!TextUtils.isEmpty(commonParam.ctype)) {
            param.addProperty("ctype", commonParam.ctype);
        }
        if (!TextUtils.isEmpty(commonParam.meta)) {
            param.addProperty("meta", commonParam.meta);
        }
        if (!TextUtils.isEmpty(commonParam.actionSrc)) {
            param.addProperty("actionSrc", commonParam.actionSrc);
        }
        return param;
    }

    /**
     * Holds the shared fields of every event; all are public and can be null.
     */
    public static class CommonParam {
        public String docid;
        public String ctype;
        public String meta;
        public String actionSrc;

        public CommonParam(String docid, String ctype, String meta) {
            // The three-argument form leaves actionSrc null, so buildCommonParam leaves it out of
            // the payload.
            this(docid, ctype, meta, null);
        }

        public CommonParam(String docid, String ctype, String meta, String actionSrc) {
            this.docid = docid;
            this.ctype = ctype;
            this.meta = meta;
            this.actionSrc = actionSrc;
        }
    }
}
