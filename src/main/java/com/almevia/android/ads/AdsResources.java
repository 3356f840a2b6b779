/*
 * Groups Android resource IDs into nested holder classes, one for each resource kind. Each holder
 * exposes public static int fields whose values are copied from the package's generated R class,
 * or in a few cases set to integer literals. Because none of the fields is final, initialization
 * fixes only their starting values, and any class can reassign them at runtime. Neither the outer
 * class nor any nested holder can be instantiated from outside AdsResources.
 */
package com.almevia.android.ads;

public final class AdsResources {
    /**
     * The private constructor leaves the class as a namespace for the nested holders; nothing
     * outside can create an instance.
     */
    private AdsResources() {

    }

    /**
     * Mirrors R.color: each field copies the ID of the R.color entry with the same name. The JVM
     * makes these copies once, when this nested class is first initialized, and does so
     * independently of the outer class and of the other holders.
     */
    public static final class color {
        /**
         * The values are resource IDs, not colours, so turning one into an actual colour still
         * needs a lookup through Resources or a Context. Since the field is not final, a class
         * that assigns a new ID here changes what later readers see, while R.color keeps its own
         * value.
         */
        public static int _color_black_opacity_6 = R.color._color_black_opacity_6;
        public static int _color_black_opacity_8 = R.color._color_black_opacity_8;
        public static int _color_blue_400 = R.color._color_blue_400;
        public static int _color_blue_500 = R.color._color_blue_500;
        public static int _color_gray_100 = R.color._color_gray_100;
        public static int _color_gray_100_opacity_5 = R.color._color_gray_100_opacity_5;
        public static int _color_gray_200 = R.color._color_gray_200;
        public static int _color_gray_200_opacity_4 = R.color._color_gray_200_opacity_4;
        public static int _color_gray_300 = R.color._color_gray_300;
        public static int _color_gray_300_opacity_6 = R.color._color_gray_300_opacity_6;
        public static int _color_gray_500 = R.color._color_gray_500;
        public static int _color_gray_700 = R.color._color_gray_700;
        public static int _color_gray_800 = R.color._color_gray_800;
        public static int _color_gray_800_capacity_6 = R.color._color_gray_800_capacity_6;
        public static int _color_gray_900 = R.color._color_gray_900;
        public static int _color_white = R.color._color_white;
        public static int _color_white_opacity_3 = R.color._color_white_opacity_3;
        public static int _color_white_opacity_4 = R.color._color_white_opacity_4;
        public static int _color_white_opacity_5 = R.color._color_white_opacity_5;
        public static int _color_white_opacity_6 = R.color._color_white_opacity_6;
        public static int _color_white_opacity_7 = R.color._color_white_opacity_7;
        public static int _color_white_opacity_8 = R.color._color_white_opacity_8;
        public static int _color_white_opacity_9 = R.color._color_white_opacity_9;
        public static int _nova_app_open_2_bg = R.color._nova_app_open_2_bg;
        public static int _nova_app_open_2_ic_feedback = R.color._nova_app_open_2_ic_feedback;
        public static int _nova_app_open_2_text_primary = R.color._nova_app_open_2_text_primary;
        public static int _nova_app_open_2_text_secondary = R.color._nova_app_open_2_text_secondary;
        public static int _nova_browser_bg = R.color._nova_browser_bg;
        public static int _nova_browser_loading = R.color._nova_browser_loading;
        public static int _nova_browser_toolbar = R.color._nova_browser_toolbar;
        public static int _nova_instl_x_outline = R.color._nova_instl_x_outline;
        public static int _nova_instl_x_text = R.color._nova_instl_x_text;
        public static int _nova_text_primary = R.color._nova_text_primary;
        public static int _transparent = R.color._transparent;

        /**
         * This constructor is private, so only code inside AdsResources could call it; the holder
         * is meant to be used only through its static fields.
         */
        private color() {

        }
    }

    /**
     * Mirrors R.drawable, but unlike most holders it mixes R references with hard-coded integers.
     * The literal entries are marked below.
     */
    public static final class drawable {
        /**
         * Reading any one field initializes the whole drawable class, so every R.drawable
         * reference here is read at that moment, including those the caller never uses.
         */
        public static int _bg_video_stream_top_shadow = R.drawable._bg_video_stream_top_shadow;
        public static int _ic_nbui_ellipsis_verticle_fill = R.drawable._ic_nbui_ellipsis_verticle_fill;
        public static int _nova_appopen_native_immersive_ad_cta_bg = R.drawable._nova_appopen_native_immersive_ad_cta_bg;
        public static int _nova_appopen_native_immersive_ad_dismiss_bg = R.drawable._nova_appopen_native_immersive_ad_dismiss_bg;
        public static int _nova_button_round_bg = R.drawable._nova_button_round_bg;
        public static int _nova_button_round_bg_gray = R.drawable._nova_button_round_bg_gray;
        public static int _nova_close_circle_bg = R.drawable._nova_close_circle_bg;
        public static int _nova_immersive_video_ad_label_bg = R.drawable._nova_immersive_video_ad_label_bg;
        public static int _nova_immersive_video_bottom_shadow = R.drawable._nova_immersive_video_bottom_shadow;
        public static int _nova_oval_fill = R.drawable._nova_oval_fill;
        public static int _nova_playable_bottom_shadow = R.drawable._nova_playable_bottom_shadow;
        public static int _nova_playable_top_shadow = R.drawable._nova_playable_top_shadow;
        public static int _nova_popup_cta_bg = R.drawable._nova_popup_cta_bg;
        public static int _nova_tap_to_try_2_bg = R.drawable._nova_tap_to_try_2_bg;
        public static int _player_stream_bottom_seek_progress = R.drawable._player_stream_bottom_seek_progress;
        public static int dark_player_play_icon = R.drawable.dark_player_play_icon;
        public static int ic_arrow_left_24 = R.drawable.ic_arrow_left_24;
        /**
         * Set to an integer literal rather than an R.drawable reference, so this value is fixed at
         * compile time and does not follow the generated R. If the drawable's resource ID changes,
         * this number has to be edited by hand.
         */
        public static int ic_close_24 = 2131231614;
        /**
         * Also a literal, while its pressed counterpart on the next line reads R. The two values
         * are therefore kept in step differently: this one only by editing the number.
         */
        public static int ic_dark_play_normal = 2131231639;
        public static int ic_dark_play_pressed = R.drawable.ic_dark_play_pressed;
        public static int ic_loading_bg = R.drawable.ic_loading_bg;
        public static int ic_nbui_chevron_right_circle_fill = R.drawable.ic_nbui_chevron_right_circle_fill;
        public static int ic_nbui_chevron_right_fill = R.drawable.ic_nbui_chevron_right_fill;
        public static int ic_nbui_cross_circle_fill = R.drawable.ic_nbui_cross_circle_fill;
        /**
         * A literal like ic_close_24, whereas the circle variant on the line above comes from R.
         */
        public static int ic_nbui_cross_fill = 2131231828;
        /**
         * A literal ID; ic_nbui_pause_line next to it reads R, so only the line variant follows R.
         */
        public static int ic_nbui_pause_fill = 2131231951;
        public static int ic_nbui_pause_line = R.drawable.ic_nbui_pause_line;
        /**
         * Same pattern as the pause pair: the fill variant is a fixed number, while
         * ic_nbui_play_line below comes from R.
         */
        public static int ic_nbui_play_fill = 2131231961;
        public static int ic_nbui_play_line = R.drawable.ic_nbui_play_line;
        public static int ic_nbui_volumn_off_line = R.drawable.ic_nbui_volumn_off_line;
        public static int ic_nbui_volumn_on_line = R.drawable.ic_nbui_volumn_on_line;
        public static int nova_banner_ad_marking_bg = R.drawable.nova_banner_ad_marking_bg;
        public static int nova_browser_progress = R.drawable.nova_browser_progress;
        public static int nova_native_media_carousel_item_bg = R.drawable.nova_native_media_carousel_item_bg;
        public static int nova_native_media_carousel_item_button_bg = R.drawable.nova_native_media_carousel_item_button_bg;
        public static int nova_native_media_video_controller_bg = R.drawable.nova_native_media_video_controller_bg;
        public static int nova_player_loading = R.drawable.nova_player_loading;

        private drawable() {

        }
    }

    /**
     * Mirrors R.layout. Each value is a layout resource ID, the kind passed to a layout inflater,
     * and like the other holders it is copied when this class is first initialized.
     */
    public static final class layout {
        /**
         * Each field reads the R.layout entry of the same name. Renaming or removing a layout
         * resource therefore needs a matching edit here, or the build fails because the R field no
         * longer exists.
         */
        public static int _nova_activity_ads_browser = R.layout._nova_activity_ads_browser;
        public static int _nova_activity_ads_browser_with_media_header = R.layout._nova_activity_ads_browser_with_media_header;
        public static int _nova_activity_ads_browser_with_media_header_new_close = R.layout._nova_activity_ads_browser_with_media_header_new_close;
        public static int _nova_addon_display_card = R.layout._nova_addon_display_card;
        public static int _nova_banner_ad_marking = R.layout._nova_banner_ad_marking;
        public static int _nova_exo_player_control_view2 = R.layout._nova_exo_player_control_view2;
        public static int _nova_exo_player_view = R.layout._nova_exo_player_view;
        public static int _nova_exo_player_view2 = R.layout._nova_exo_player_view2;
        public static int _nova_instl_native_h = R.layout._nova_instl_native_h;
        public static int _nova_instl_native_h_x = R.layout._nova_instl_native_h_x;
        public static int _nova_instl_native_v = R.layout._nova_instl_native_v;
        public static int _nova_instl_native_v_x = R.layout._nova_instl_native_v_x;
        public static int _nova_instl_native_v_x_no_text = R.layout._nova_instl_native_v_x_no_text;
        public static int _nova_instl_playable_ad_part_1 = R.layout._nova_instl_playable_ad_part_1;
        public static int _nova_instl_playable_ad_part_2 = R.layout._nova_instl_playable_ad_part_2;
        public static int _nova_instl_playable_ads_2 = R.layout._nova_instl_playable_ads_2;
        public static int _nova_native_media_carousel = R.layout._nova_native_media_carousel;
        public static int _nova_native_media_carousel_item = R.layout._nova_native_media_carousel_item;
        public static int _nova_native_media_video = R.layout._nova_native_media_video;
        public static int _nova_native_media_video_controller = R.layout._nova_native_media_video_controller;
        public static int _nova_native_media_video_player_view = R.layout._nova_native_media_video_player_view;
        public static int _nova_native_media_video_player_view2 = R.layout._nova_native_media_video_player_view2;
        public static int _nova_playable_ads = R.layout._nova_playable_ads;
        public static int _nova_playable_ads_browser = R.layout._nova_playable_ads_browser;
        public static int _nova_playable_prompt_2 = R.layout._nova_playable_prompt_2;
        public static int _nova_popup_cta = R.layout._nova_popup_cta;

        private layout() {

        }
    }

    /**
     * Mirrors R.raw with a single entry.
     */
    public static final class raw {
        /**
         * The field name and the R name differ: omsdk_v1_4_10 reads R.raw.omsdk_v1. Callers use
         * the longer name while the raw resource itself is named omsdk_v1, so renaming either side
         * means updating this line.
         */
        public static int omsdk_v1_4_10 = R.raw.omsdk_v1;

        private raw() {

        }
    }

    /**
     * Mirrors R.string. The fields are string resource IDs, so the text itself is obtained through
     * a Resources or Context lookup, which chooses the localized value for the current
     * configuration.
     */
    public static final class string {
        public static int _ad_advertisement = R.string._ad_advertisement;
        public static int _ad_part_1_of_2 = R.string._ad_part_1_of_2;
        public static int _ad_part_2_of_2 = R.string._ad_part_2_of_2;
        public static int _ad_sponsored = R.string._ad_sponsored;
        public static int _close = R.string._close;
        public static int _nova_ad = R.string._nova_ad;

        private string() {

        }
    }

    /**
     * Mirrors R.style with three entries. Each is a style resource ID, usable wherever Android
     * expects a theme ID.
     */
    public static final class style {
        public static int Theme_NovaBrowser = R.style.Theme_NovaBrowser;
        public static int Theme_Opaque = R.style.Theme_Opaque;
        public static int Theme_Transparent = R.style.Theme_Transparent;

        private style() {

        }
    }

    /**
     * Mirrors R.id under a different class name. Each field holds a view ID, the kind used to find
     * a view within an inflated layout. Field names match their R.id entries except for the cases
     * marked below.
     */
    public static final class AdsResourceIds {
        public static int ad_body = R.id.ad_body;
        public static int ad_bottom_group = R.id.ad_bottom_group;
        public static int ad_call_to_action = R.id.ad_call_to_action;
        public static int ad_dismiss = R.id.ad_dismiss;
        public static int ad_feedback = R.id.ad_feedback;
        public static int ad_headline = R.id.ad_headline;
        public static int ad_icon = R.id.ad_icon;
        public static int ad_icon_top = R.id.ad_icon_top;
        public static int ad_marker = R.id.ad_marker;
        public static int ad_media = R.id.ad_media;
        public static int ad_media_progress = R.id.ad_media_progress;
        public static int ad_part_1 = R.id.ad_part_1;
        public static int ad_part_2 = R.id.ad_part_2;
        public static int ad_playable = R.id.ad_playable;
        public static int ad_promoted = R.id.ad_promoted;
        public static int ad_root = R.id.ad_root;
        public static int ad_social_context = R.id.ad_social_context;
        public static int ad_sponsored = R.id.ad_sponsored;
        public static int ad_volume_off = R.id.ad_volume_off;
        public static int ad_volume_on = R.id.ad_volume_on;
        public static int ad_x_bg = R.id.ad_x_bg;
        public static int ad_x_icon = R.id.ad_x_icon;
        public static int ad_x_text = R.id.ad_x_text;
        public static int addon_close = R.id.addon_close;
        public static int addon_image = R.id.addon_image;
        public static int advertiser = R.id.advertiser;
        public static int app_bar = R.id.app_bar;
        public static int bubble_text = R.id.bubble_text;
        public static int buffering = R.id.buffering;
        public static int button = R.id.button;
        public static int carousel_recycler_view = R.id.carousel_recycler_view;
        public static int container = R.id.container;
        public static int exo_duration = R.id.exo_duration;
        public static int exo_pause = R.id.exo_pause;
        public static int exo_play = R.id.exo_play;
        public static int exo_position = R.id.exo_position;
        public static int exo_progress = R.id.exo_progress;
        public static int exo_volume_off = R.id.exo_volume_off;
        public static int exo_volume_on = R.id.exo_volume_on;
        public static int header_back = R.id.header_back;
        public static int header_close = R.id.header_close;
        /**
         * The field named image reads R.id.long_cover_image, so a lookup through
         * AdsResourceIds.image finds the view with that ID; the field name alone does not show
         * which view it is.
         */
        public static int image = R.id.long_cover_image;
        public static int loading = R.id.loading;
        public static int media_header = R.id.media_header;
        public static int nova_playable_prompt = R.id.nova_playable_prompt;
        public static int player_big_play_button = R.id.player_big_play_button;
        public static int player_big_play_button_container = R.id.player_big_play_button_container;
        public static int player_center_play_button = R.id.player_center_play_button;
        public static int player_center_play_button_container = R.id.player_center_play_button_container;
        public static int player_controller = R.id.player_controller;
        public static int player_controller_pause = R.id.player_controller_pause;
        public static int player_controller_play = R.id.player_controller_play;
        public static int player_controller_remaining_duration = R.id.player_controller_remaining_duration;
        public static int player_controller_volume_off = R.id.player_controller_volume_off;
        public static int player_controller_volume_on = R.id.player_controller_volume_on;
        public static int player_cover_image = R.id.player_cover_image;
        public static int player_view = R.id.player_view;
        /**
         * progress_bar reads R.id.uploading_progress, another field whose name differs from its R
         * entry. Renaming that ID in a layout requires changing this line, not the field name.
         */
        public static int progress_bar = R.id.uploading_progress;
        public static int text = R.id.text;
        public static int toolbar = R.id.toolbar;
        public static int toolbar_back = R.id.toolbar_back;
        public static int toolbar_close = R.id.toolbar_close;
        public static int toolbar_layout = R.id.toolbar_layout;
        public static int toolbar_title = R.id.toolbar_title;
        public static int video_player = R.id.video_player;
        /**
         * web_view is the only literal in this holder. Every other field reads R.id, but this one
         * stays fixed whatever values R.id holds.
         */
        public static int web_view = 2131365163;

        /**
         * Private, as in the other holders; AdsResourceIds is only a container of static IDs and
         * is never instantiated outside AdsResources.
         */
        private AdsResourceIds() {

        }
    }
}
