/*
 * Holds a video's URL, id, pixel size and duration, and converts it between JSON, Parcel and
 * readable-string forms. fromJson derives the height-to-width ratio from the parsed size. The
 * Parcel constructor and writeToParcel must handle the six fields in the same order for a round
 * trip through CREATOR to rebuild the same object.
 */
package com.renteto.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.JsonUtils;
import app.navigation.UrlUtils;

public class NBVideoInfo implements Serializable, Parcelable {
  public String nb_vd_url;
  public String vid;
  public int height;
  public int width;
  public float heightWidthRatio;
  public int duration;

  public NBVideoInfo() {
  }

  /**
   * Reads fields in exactly the order writeToParcel writes them. Reordering one side without the
   * other shifts every later value into the wrong field.
   */
  public NBVideoInfo(Parcel src) {
    nb_vd_url = src.readString();
    vid = src.readString();
    height = src.readInt();
    width = src.readInt();
    heightWidthRatio = src.readFloat();
    duration = src.readInt();
  }

  public static NBVideoInfo fromJson(JSONObject obj) {
    if (obj == null) {
      return null;
    }
    NBVideoInfo info = new NBVideoInfo();
    info.nb_vd_url = JsonUtils.optString("nb_vd_url", obj);
    info.vid = JsonUtils.optString("vid", obj);
    info.height = JsonUtils.optInt(obj, "height", 0);
    info.width = JsonUtils.optInt(obj, "width", 0);
    info.duration = JsonUtils.optInt(obj, "duration", 0);
    // The ratio defaults to 9/16 (0.5625) and is replaced only when both sides are non-zero. For
    // example, 720 by 1280 gives 0.5625 and 1920 by 1080 gives about 1.78. The float cast avoids
    // integer division, which would give 0 or 1.
    info.heightWidthRatio = 9.0f / 16.0f;
    if (info.width != 0 && info.height != 0) {
      info.heightWidthRatio = (float) info.height / info.width;
    }
    return info;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * nb_vd_url must be non-null, because new StringBuilder(null) throws NullPointerException. The
   * width and height are appended as the w and h parameters through UrlUtils.
   */
  public String getVideoUrl() {
    StringBuilder sb = new StringBuilder(nb_vd_url);
    UrlUtils.appendParam("w", width, sb);
    UrlUtils.appendParam("h", height, sb);
    return sb.toString();
  }

  public JSONObject toJson() {
    JSONObject jNBVideoInfo = new JSONObject();
    try {
      jNBVideoInfo.put("nb_vd_url", nb_vd_url);
      jNBVideoInfo.put("vid", vid);
      jNBVideoInfo.put("height", height);
      jNBVideoInfo.put("width", width);
      // The stored ratio is written under heightWidthRatio, but fromJson never reads that key and
      // recomputes the ratio from height and width instead.
      jNBVideoInfo.put("heightWidthRatio", heightWidthRatio);
      jNBVideoInfo.put("duration", duration);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return jNBVideoInfo;
  }

  @Override
  public String toString() {
    return "nb_vd_url: " + nb_vd_url +
            ", vid:" + vid +
            ", height:" + height +
            ", width: " + width +
            ", ratio: " + heightWidthRatio +
            ", duration: " + duration;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(nb_vd_url);
    dest.writeString(vid);
    dest.writeInt(height);
    dest.writeInt(width);
    dest.writeFloat(heightWidthRatio);
    dest.writeInt(duration);
  }

  public static final Creator<NBVideoInfo> CREATOR = new Creator<NBVideoInfo>() {
    @Override
    public NBVideoInfo createFromParcel(Parcel source) {
      return new NBVideoInfo(source);
    }

    @Override
    public NBVideoInfo[] newArray(int size) {
      return new NBVideoInfo[size];
    }
  };
}
