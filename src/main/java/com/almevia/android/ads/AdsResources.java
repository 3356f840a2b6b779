package com.almevia.android.ads;

/**
 * Groups resource ids by kind in nested holders. Each holder has a private constructor and is used
 * only through its static fields.
 */
public final class AdsResources {
    private AdsResources() {

    }

    /**
     * Color ids. The fields are not final, so a value read here can differ if something reassigns
     * it at runtime. Code should read the field at the point of use rather than copy it early.
     */
    public static final class color {
        public static int _color_black_opacity_6 = 2131099651;
        public static int _color_black_opacity_8 = 2131099652;
        public static int _color_blue_400 = 2131099653;
        public static int _color_blue_500 = 2131099654;
        public static int _color_gray_100 = 2131099655;
        public static int _color_gray_100_opacity_5 = 2131099656;
        public static int _color_gray_200 = 2131099657;
        public static int _color_gray_200_opacity_4 = 2131099658;
        public static int _color_gray_300 = 2131099659;
        public static int _color_gray_300_opacity_6 = 2131099660;
        public static int _color_gray_500 = 2131099661;
        public static int _color_gray_700 = 2131099662;
        public static int _color_gray_800 = 2131099663;
        /**
         * The name ends in "capacity" rather than "opacity". Lookups by name must use the spelling
         * as it stands.
         */
        public static int _color_gray_800_capacity_6 = 2131099664;
        public static int _color_gray_900 = 2131099665;
        public static int _color_white = 2131099666;
        public static int _color_white_opacity_3 = 2131099667;
        public static int _color_white_opacity_4 = 2131099668;
        public static int _color_white_opacity_5 = 2131099669;
        public static int _color_white_opacity_6 = 2131099670;
        public static int _color_white_opacity_7 = 2131099671;
        public static int _color_white_opacity_8 = 2131099672;
        public static int _color_white_opacity_9 = 2131099673;
        public static int _nova_app_open_2_bg = 2131099674;
        public static int _nova_app_open_2_ic_feedback = 2131099675;
        public static int _nova_app_open_2_text_primary = 2131099676;
        public static int _nova_app_open_2_text_secondary = 2131099677;
        public static int _nova_browser_bg = 2131099678;
        public static int _nova_browser_loading = 2131099679;
        public static int _nova_browser_toolbar = 2131099680;
        public static int _nova_instl_x_outline = 2131099681;
        public static int _nova_instl_x_text = 2131099682;
        public static int _nova_text_primary = 2131099683;
        public static int _transparent = 2131099684;

        private color() {

        }
    }

    /**
     * Drawable ids. Names with a leading underscore and names without one sit in separate number
     * runs. A new entry should keep to the run of its naming group.
     */
    public static final class drawable {
        public static int _bg_video_stream_top_shadow = 2131230786;
        public static int _ic_nbui_ellipsis_verticle_fill = 2131230787;
        public static int _nova_appopen_native_immersive_ad_cta_bg = 2131230788;
        public static int _nova_appopen_native_immersive_ad_dismiss_bg = 2131230789;
        public static int _nova_button_round_bg = 2131230790;
        public static int _nova_button_round_bg_gray = 2131230791;
        public static int _nova_close_circle_bg = 2131230792;
        public static int _nova_immersive_video_ad_label_bg = 2131230793;
        public static int _nova_immersive_video_bottom_shadow = 2131230794;
        public static int _nova_oval_fill = 2131230795;
        public static int _nova_playable_bottom_shadow = 2131230796;
        public static int _nova_playable_top_shadow = 2131230797;
        public static int _nova_popup_cta_bg = 2131230798;
        public static int _nova_tap_to_try_2_bg = 2131230799;
        public static int _player_stream_bottom_seek_progress = 2131230800;
        public static int dark_player_play_icon = 2131231239;
        public static int ic_arrow_left_24 = 2131231553;
        public static int ic_close_24 = 2131231614;
        public static int ic_dark_play_normal = 2131231639;
        public static int ic_dark_play_pressed = 2131231640;
        public static int ic_loading_bg = 2131231708;
        public static int ic_nbui_chevron_right_circle_fill = 2131231797;
        public static int ic_nbui_chevron_right_fill = 2131231799;
        public static int ic_nbui_cross_circle_fill = 2131231826;
        public static int ic_nbui_cross_fill = 2131231828;
        public static int ic_nbui_pause_fill = 2131231951;
        public static int ic_nbui_pause_line = 2131231952;
        public static int ic_nbui_play_fill = 2131231961;
        public static int ic_nbui_play_line = 2131231962;
        /**
         * "volumn" is the spelling used in the name. Both volume entries must keep it for
         * name-based references to match.
         */
        public static int ic_nbui_volumn_off_line = 2131232052;
        public static int ic_nbui_volumn_on_line = 2131232054;
        public static int nova_banner_ad_marking_bg = 2131232521;
        public static int nova_browser_progress = 2131232522;
        public static int nova_native_media_carousel_item_bg = 2131232525;
        public static int nova_native_media_carousel_item_button_bg = 2131232526;
        public static int nova_native_media_video_controller_bg = 2131232527;
        public static int nova_player_loading = 2131232528;

        private drawable() {

        }
    }

    /**
     * Layout ids. Each value is one higher than the previous one, following the alphabetical order
     * of the names.
     */
    public static final class layout {
        public static int _nova_activity_ads_browser = 2131558400;
        public static int _nova_activity_ads_browser_with_media_header = 2131558401;
        public static int _nova_activity_ads_browser_with_media_header_new_close = 2131558402;
        public static int _nova_addon_display_card = 2131558403;
        public static int _nova_banner_ad_marking = 2131558404;
        public static int _nova_exo_player_control_view2 = 2131558405;
        public static int _nova_exo_player_view = 2131558406;
        public static int _nova_exo_player_view2 = 2131558407;
        public static int _nova_instl_native_h = 2131558408;
        public static int _nova_instl_native_h_x = 2131558409;
        public static int _nova_instl_native_v = 2131558410;
        public static int _nova_instl_native_v_x = 2131558411;
        public static int _nova_instl_native_v_x_no_text = 2131558412;
        public static int _nova_instl_playable_ad_part_1 = 2131558413;
        public static int _nova_instl_playable_ad_part_2 = 2131558414;
        public static int _nova_instl_playable_ads_2 = 2131558415;
        public static int _nova_native_media_carousel = 2131558416;
        public static int _nova_native_media_carousel_item = 2131558417;
        public static int _nova_native_media_video = 2131558418;
        public static int _nova_native_media_video_controller = 2131558419;
        public static int _nova_native_media_video_player_view = 2131558420;
        public static int _nova_native_media_video_player_view2 = 2131558421;
        public static int _nova_playable_ads = 2131558422;
        public static int _nova_playable_ads_browser = 2131558423;
        public static int _nova_playable_prompt_2 = 2131558424;
        public static int _nova_popup_cta = 2131558425;

        private layout() {

        }
    }

    /**
     * Raw resource ids. The version is part of the field name, so a different file needs a new
     * field rather than a new value.
     */
    public static final class raw {
        public static int omsdk_v1_4_10 = 2131951633;

        private raw() {

        }
    }

    /**
     * String ids. The part-1 and part-2 entries are meant to be used as a pair.
     */
    public static final class string {
        public static int _ad_advertisement = 2132017164;
        public static int _ad_part_1_of_2 = 2132017165;
        public static int _ad_part_2_of_2 = 2132017166;
        public static int _ad_sponsored = 2132017167;
        public static int _close = 2132017168;
        public static int _nova_ad = 2132017169;

        private string() {

        }
    }

    /**
     * Style ids. The numbers are not consecutive, so a value cannot be computed from a
     * neighbour's.
     */
    public static final class style {
        public static int Theme_NovaBrowser = 2132083574;
        public static int Theme_Opaque = 2132083575;
        public static int Theme_Transparent = 2132083577;

        private style() {

        }
    }

    /**
     * View ids that layouts refer to. Views are looked up by these values, so a changed number
     * must match the layout that declares the id.
     */
    public static final class AdsResourceIds {
        public static int ad_body = 2131361919;
        public static int ad_bottom_group = 2131361922;
        public static int ad_call_to_action = 2131361926;
        public static int ad_dismiss = 2131361930;
        public static int ad_feedback = 2131361931;
        public static int ad_headline = 2131361934;
        public static int ad_icon = 2131361936;
        public static int ad_icon_top = 2131361939;
        public static int ad_marker = 2131361942;
        public static int ad_media = 2131361943;
        public static int ad_media_progress = 2131361948;
        public static int ad_part_1 = 2131361953;
        public static int ad_part_2 = 2131361954;
        public static int ad_playable = 2131361955;
        public static int ad_promoted = 2131361956;
        public static int ad_root = 2131361959;
        public static int ad_social_context = 2131361964;
        public static int ad_sponsored = 2131361966;
        public static int ad_volume_off = 2131361974;
        public static int ad_volume_on = 2131361975;
        public static int ad_x_bg = 2131361976;
        public static int ad_x_icon = 2131361977;
        public static int ad_x_text = 2131361978;
        public static int addon_close = 2131361989;
        public static int addon_image = 2131361990;
        public static int advertiser = 2131361998;
        public static int app_bar = 2131362042;
        public static int bubble_text = 2131362310;
        public static int buffering = 2131362311;
        public static int button = 2131362313;
        public static int carousel_recycler_view = 2131362352;
        public static int container = 2131362530;
        /**
         * The exo_ entries sit apart from the player_controller_ entries. Both sets are kept
         * because they are separate ids with separate values.
         */
        public static int exo_duration = 2131362852;
        public static int exo_pause = 2131362869;
        public static int exo_play = 2131362870;
        public static int exo_position = 2131362873;
        public static int exo_progress = 2131362875;
        public static int exo_volume_off = 2131362890;
        public static int exo_volume_on = 2131362891;
        public static int header_back = 2131363050;
        public static int header_close = 2131363051;
        public static int image = 2131363191;
        public static int loading = 2131363606;
        public static int media_header = 2131363723;
        public static int nova_playable_prompt = 2131363959;
        public static int player_big_play_button = 2131364079;
        public static int player_big_play_button_container = 2131364080;
        public static int player_center_play_button = 2131364085;
        public static int player_center_play_button_container = 2131364086;
        public static int player_controller = 2131364087;
        public static int player_controller_pause = 2131364088;
        public static int player_controller_play = 2131364089;
        public static int player_controller_remaining_duration = 2131364090;
        public static int player_controller_volume_off = 2131364091;
        public static int player_controller_volume_on = 2131364092;
        public static int player_cover_image = 2131364093;
        public static int player_view = 2131364095;
        public static int progress_bar = 2131364175;
        public static int text = 2131364653;
        public static int toolbar = 2131364754;
        public static int toolbar_back = 2131364759;
        public static int toolbar_close = 2131364762;
        public static int toolbar_layout = 2131364767;
        public static int toolbar_title = 2131364769;
        public static int video_player = 2131365095;
        public static int web_view = 2131365163;

        private AdsResourceIds() {

        }
    }
}
