package com.renteto.data.user;

import androidx.annotation.Keep;

import wb.b_2;

@Keep
public class MuteInfo {
    @b_2("mute_duration")
    public long muteDuration;
    @b_2("mute_expiration")
    public long muteExpiration;
    @b_2("mute_forever")
    public boolean muteForever;
}
