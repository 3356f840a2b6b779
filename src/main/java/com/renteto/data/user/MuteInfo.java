/*
 * Gson-mapped mute settings for a user: a duration, an expiration time and a flag for muting with
 * no end.
 */
package com.renteto.data.user;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class MuteInfo {
    @SerializedName("mute_duration")
    public long muteDuration;
    @SerializedName("mute_expiration")
    public long muteExpiration;
    @SerializedName("mute_forever")
    public boolean muteForever;
}
