package com.renteto.data.channel;

import android.text.TextUtils;
import com.renteto.core.DiffItem;
import com.renteto.data.location.LocalChannel;

import java.io.Serializable;
import java.util.Objects;

import org.json.JSONObject;

/**
 * A feed tab: its id, shown name and internal (tracking) name, type (news, location, web ...),
 * the url of a web tab, and for a location channel its place. A channel remembers the hash of the
 * sub-channels it was last refreshed with, so a change of them asks for a refresh.
 */
public class Channel implements Serializable, DiffItem<Channel> {

    private static final long serialVersionUID = 1L;

    /** What the server says about how the tab's feed is shown. */
    public static class Control implements Serializable {
        private static final long serialVersionUID = 1L;

        public boolean isShowGeoTag;
    }

    public String id;
    public String name;
    public String internalName;
    public String type;
    public String url;
    public String image;
    public String lat;
    public String lon;
    public Control control;
    public LocalChannel localChannel;
    /** Set when the tab's content changed and the feed has to be fetched again. */
    public boolean dataChanged;

    private String lastRefreshHash;

    public Channel() {
    }

    public Channel(String id, String name, String type) {
        this.id = id;
        this.name = name;
        this.internalName = name;
        this.type = type;
    }

    public static Channel fromJSON(JSONObject json) {
        Channel channel = new Channel();
        channel.id = json.optString("id", json.optString("channel_id", null));
        channel.name = json.optString("name", null);
        channel.internalName = json.optString("internal_name", channel.name);
        channel.type = json.optString("type", null);
        channel.url = json.optString("url", null);
        channel.image = json.optString("image", null);
        channel.lat = json.optString("lat", null);
        channel.lon = json.optString("lon", null);
        JSONObject control = json.optJSONObject("control");
        if (control != null) {
            channel.control = new Control();
            channel.control.isShowGeoTag = control.optBoolean("show_geo_tag", false);
        }
        JSONObject local = json.optJSONObject("local_channel");
        if (local != null) {
            channel.localChannel = LocalChannel.fromJson(local);
        }
        return channel;
    }

    /** A channel read without an id or a name can't be shown as a home tab. */
    public boolean invalid() {
        return TextUtils.isEmpty(id) || TextUtils.isEmpty(name);
    }

    public void setUpdated() {
        dataChanged = false;
    }

    public void setLastRefreshTime(String subChannelHash) {
        lastRefreshHash = subChannelHash;
    }

    /** The same tab when the ids match (the tab editor's list). */
    @Override
    public boolean areItemsTheSame(Channel newItem) {
        return id != null && id.equals(newItem.id);
    }

    @Override
    public boolean areContentsTheSame(Channel newItem) {
        return areItemsTheSame(newItem) && Objects.equals(name, newItem.name)
                && Objects.equals(type, newItem.type);
    }

    /** True when the content changed or the sub-channels differ from the last refresh. */
    public boolean needUpdate(String subChannelHash) {
        return dataChanged || lastRefreshHash == null || !lastRefreshHash.equals(subChannelHash);
    }
}
