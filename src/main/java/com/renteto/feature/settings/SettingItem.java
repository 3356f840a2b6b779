/*
 * Describes one row of a settings list. It holds an id saying which setting the row is, a display
 * type, and label, icon and description resources or text, plus key, status, tag and info. The
 * constructors differ in which of description id, description text, status or info they set.
 * Fields a constructor does not set keep their defaults of 0 or null.
 */
package com.renteto.feature.settings;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

public class SettingItem {

    @Keep
    public enum SettingType {

        Unknown(0),
        Divider(1),
        Option(2),
        Switch(3),
        Option_New(4),
        Login_Header(5),
        Title(6),
        Option_Danger(7);

        public int value;
        SettingType(int value) {
            this.value = value;
        }

        /**
         * Matches each code in turn, so from(4) gives Option_New. A code of 0 or any code not
         * listed, such as 8 or -1, falls through to Unknown.
         */
        public static SettingType from(int value) {
            if (value == Divider.value) return Divider;
            if (value == Option.value) return Option;
            if (value == Switch.value) return Switch;
            if (value == Option_New.value) return Option_New;
            if (value == Login_Header.value) return Login_Header;
            if (value == Title.value) return Title;
            if (value == Option_Danger.value) return Option_Danger;
            return Unknown;
        }
    }

    @Keep
    public enum SettingId {
        Favorite,
        History,
        Divider,
        Notification,
        FontSize,
        FeedBack,
        About,
        DarkMode,
        HomeScreen,
        Local,
        Setting,
        Help,
        Invite,
        Language,
        Login,
        Profile,
        Topics,
        Title,
        SignOff,
        Privacy
    }

    @NonNull
    public SettingId id;
    public int nameId;
    public String nameString;
    public String descStr;
    public int descId;

    public int status;
    public int tag;
    public int iconId;
    public String info;
    public String key;
    @NonNull
    public SettingType mSettingType;

    public SettingItem(@NonNull SettingItem.SettingId id, @NonNull SettingType type, int nameId, int iconId, int descId, String key) {
        // Delegates with status 0.
        this(id, type, nameId, iconId, descId, key, 0);
    }

    public SettingItem(@NonNull SettingItem.SettingId id, @NonNull SettingType type, int nameId, int iconId, int descId, String key, int status) {
        this.id = id;
        this.mSettingType = type;
        this.nameId = nameId;
        this.iconId = iconId;
        this.key = key;
        this.descId = descId;
        this.status = status;
    }

    /**
     * Sets info instead of status, which stays 0; descStr stays null.
     */
    public SettingItem(@NonNull SettingItem.SettingId id, @NonNull SettingType type, int nameId, int iconId, int descId, String key, String info) {
        this.id = id;
        this.mSettingType = type;
        this.nameId = nameId;
        this.iconId = iconId;
        this.key = key;
        this.descId = descId;
        this.info = info;
    }

    /**
     * Takes description text instead of a resource id, so descId stays 0.
     */
    public SettingItem(@NonNull SettingItem.SettingId id, @NonNull SettingType type, int nameId, int iconId, String descStr, String key) {
        this.id = id;
        this.mSettingType = type;
        this.nameId = nameId;
        this.iconId = iconId;
        this.key = key;
        this.descStr = descStr;
    }

    /**
     * Returns this so a tag can be chained onto a constructor call.
     */
    public SettingItem setTag(int tag) {
        this.tag = tag;
        return this;
    }
}
