package com.renteto.feature.videocreator;

/**
 * Resource id table for the video creator, grouped by resource type like a generated R class. Each
 * value must match the id in the packaged resources, or the lookup returns the wrong resource or
 * fails.
 */
public final class VideoCreatorR {
    /**
     * Private constructor, because the class only holds static ids.
     */
    private VideoCreatorR() {
    }

    public static final class color {

        /**
         * Ids in one group share a high-order prefix for the resource type, so a value must not be
         * moved to another group.
         */
        public static int bg_error_snack_bar = 2131099811;

        public static int bg_no_permission_end_color = 2131099832;

        public static int bg_no_permission_start_color = 2131099833;

        public static int bg_select_location_input = 2131099839;

        public static int bg_short_post_creation_post_btn_color = 2131099843;

        public static int bg_topic_tag_in_record = 2131099849;

        public static int bg_uploading_dialog = 2131099857;

        public static int color_gray_050 = 2131099955;

        public static int color_gray_200 = 2131099959;

        public static int dalnelin_main = 2131101060;

        public static int post_location_item_unchecked_bg = 2131101147;

        public static int post_widgets_checked_bg = 2131101148;

        public static int post_widgets_unchecked_bg = 2131101149;

        public static int post_widgets_unchecked_border = 2131101150;

        public static int short_post_bottom_footer = 2131101551;

        public static int short_post_btn_bg_disabled = 2131101552;

        public static int short_post_btn_bg_enabled = 2131101553;

        public static int short_post_btn_text_disabled = 2131101554;

        public static int short_post_btn_text_enabled = 2131101555;

        public static int short_post_divider = 2131101557;

        public static int text_color_error = 2131101627;

        public static int text_link_post_creation_next_btn_color = 2131101633;

        public static int text_short_post_creation_post_btn_color = 2131101634;

        public static int theme_actionbar_bg = 2131101640;

        public static int uploading_error_title = 2131101666;

        public static int uploading_process_tint = 2131101667;

        public static int video_bg_color_primary = 2131101672;

        public static int video_creator_add_location_tint = 2131101678;

        public static int video_creator_bg_dialog = 2131101679;

        public static int video_creator_divider = 2131101680;

        public static int video_creator_location_desc_text = 2131101681;

        public static int video_creator_location_tint = 2131101682;

        public static int video_creator_nb_text_desc = 2131101683;

        public static int video_creator_nb_text_primary = 2131101684;

        public static int video_creator_nb_text_secondary = 2131101685;

        public static int video_creator_text_primary_reversal = 2131101686;

        private color() {
        }
    }

    public static final class dimen {

        public static int actionbar_height = 2131165270;

        private dimen() {
        }
    }

    public static final class drawable {

        public static int bg_bottom_overlay = 2131230920;

        public static int bg_bottom_search_places = 2131230921;

        public static int bg_edit_cover = 2131230976;

        public static int bg_location_list_item = 2131231020;

        public static int bg_top_overlay = 2131231088;

        public static int bg_ugc_creation_post_btn = 2131231096;

        public static int bg_video_no_permission = 2131231101;

        public static int bg_video_upload = 2131231109;

        public static int cursor_ugc_creation_title = 2131231238;

        public static int ic_camera_switch = 2131231592;

        public static int ic_chevron_down_16 = 2131231606;

        public static int ic_close_snack_bar = 2131231617;

        public static int ic_exclamation_circle = 2131231655;

        public static int ic_image = 2131231692;

        public static int ic_image_seeker_thumb = 2131231693;

        public static int ic_location_line_20 = 2131231712;

        public static int ic_red_box = 2131232107;

        public static int ic_trim_handle = 2131232164;

        public static int ic_trim_middle_bar = 2131232165;

        public static int ic_trim_range_thumb = 2131232166;

        public static int ic_trim_seeker = 2131232167;

        public static int ic_video_record_start = 2131232174;

        public static int ic_video_record_stop = 2131232175;

        public static int icon_delete = 2131232188;

        public static int red_btn_bg = 2131232618;

        public static int vc_preview_player_seek_bar = 2131232751;

        public static int vc_reord_player_seek_bar = 2131232752;

        public static int video_ic_text_cursor = 2131232756;

        private drawable() {
        }
    }

    public static final class font {

        public static int bree_serif_regular = 2131296256;

        private font() {
        }
    }

    /**
     * Ids used for views and for navigation actions and destinations.
     */
    public static final class ViewIdRes {

        public static int action = 2131361866;

        public static int action_edit_cover_to_post_home = 2131361887;
        
        public static int action_edit_options_to_trim_clip = 2131361888;
        
        public static int action_edit_to_post = 2131361889;
        
        public static int action_permissions_to_album_list = 2131361897;
        
        public static int action_permissions_to_record = 2131361898;
        
        public static int action_post_home_to_search_places = 2131361899;
        
        public static int action_post_home_to_select_cover = 2131361900;
        
        public static int action_record_to_album_list = 2131361901;
        
        public static int action_record_to_edit_from_album = 2131361902;
        
        public static int action_record_to_edit_from_record = 2131361903;
        
        public static int action_record_to_search_places = 2131361904;

        public static int addLocationArea = 2131361982;

        public static int addLocationFragment = 2131361983;

        public static int album_list = 2131362007;

        public static int backButton = 2131362119;

        public static int backgroundContainer = 2131362124;

        public static int bottomBar = 2131362168;

        public static int bottomDrawer = 2131362171;

        /**
         * Id of the camera graph as a destination; the graph's own resource id is under
         * navigation.
         */
        public static int camera_nav_graph = 2131362319;

        public static int campaignTipsLayout = 2131362320;

        public static int campaignTopicTag = 2131362321;

        public static int campaignTopicTitle = 2131362322;

        public static int campaign_topic_tag_layout = 2131362331;

        public static int cancelBtn = 2131362334;

        public static int cancelButton = 2131362335;

        public static int captureButton = 2131362340;

        public static int closeButton = 2131362412;

        public static int close_btn = 2131362413;

        public static int completeButton = 2131362504;

        public static int container_layout = 2131362531;

        public static int core_image_view = 2131362555;

        public static int core_text_view = 2131362562;

        public static int coverImageFragment = 2131362570;

        public static int coverImageSeeker = 2131362571;

        public static int cover_iv = 2131362572;

        public static int custom_snack_bar_action_layout = 2131362604;

        public static int custom_snack_bar_close = 2131362605;

        public static int custom_snack_bar_image = 2131362606;

        public static int custom_snack_bar_message = 2131362607;

        public static int custom_snack_bar_text_btn = 2131362608;

        public static int desc = 2131362647;

        public static int edit = 2131362753;

        public static int entrance = 2131362814;

        public static int finishButton = 2131362943;

        public static int first_btn = 2131362949;

        public static int fragment_container = 2131362986;

        public static int header = 2131363047;

        public static int image = 2131363191;

        public static int imageSeekerBackground = 2131363193;

        public static int ivCoverArea = 2131363462;

        public static int ivCoverArt = 2131363463;

        public static int ivCoverBottomTv = 2131363464;

        public static int ivSelectedImage = 2131363496;

        public static int ivUpLoad = 2131363501;

        public static int ivUpLoadLayout = 2131363502;

        public static int left_btn = 2131363571;

        public static int listview_background_shape = 2131363598;

        public static int loadingProgress = 2131363607;

        public static int locationEt = 2131363628;

        public static int locationIcon = 2131363629;

        public static int locationInputLayout = 2131363630;

        public static int locationNameArea = 2131363631;

        public static int locationNearbyUserTv = 2131363632;

        public static int locationPermissionLayout = 2131363633;

        public static int locationPickIcon = 2131363634;

        public static int locationSelectLayout = 2131363635;

        public static int locationTv = 2131363636;

        public static int location_divider = 2131363645;

        public static int nextButton = 2131363905;

        public static int noPermissionLayout = 2131363914;

        public static int no_permission_layout = 2131363923;

        public static int openCameraSettingsBtn = 2131363981;

        public static int openMicrophoneSettingsBtn = 2131363982;

        public static int open_settings_btn = 2131364003;

        public static int playerFragment = 2131364075;

        public static int playerView = 2131364076;

        public static int positionSeeker = 2131364131;

        public static int post_btn = 2131364133;

        public static int post_home = 2131364141;

        public static int post_txt = 2131364148;

        public static int progress = 2131364169;

        public static int progressGroup = 2131364172;

        public static int progress_view = 2131364180;

        public static int progressbar = 2131364181;

        public static int rangeSeeker = 2131364214;

        public static int record = 2131364233;

        public static int recordPermissionDescTv = 2131364234;

        public static int right_btn = 2131364309;

        public static int rvLocationList = 2131364341;

        public static int rvNearbyPoiList = 2131364342;

        public static int searchPlacesLayout = 2131364370;

        public static int search_places = 2131364389;

        public static int second_btn = 2131364396;

        public static int seekProgress = 2131364409;

        public static int selectLocationInput = 2131364414;

        public static int select_cover = 2131364416;

        public static int space_1 = 2131364534;

        public static int space_2 = 2131364535;

        public static int switchButton = 2131364608;

        public static int time_tv = 2131364722;

        public static int title = 2131364731;

        public static int top_bar = 2131364775;

        public static int trimBar = 2131364804;

        public static int trimButton = 2131364805;

        public static int trim_clip = 2131364806;

        public static int tvAddress = 2131364811;

        public static int tvElapsedTime = 2131364825;

        public static int tvLoading = 2131364841;

        public static int tvLocationTitle = 2131364843;

        public static int tvName = 2131364855;

        public static int tvProgress = 2131364863;

        public static int tvSelectCover = 2131364870;

        public static int tvSelectedLocationName = 2131364872;

        public static int tvTurnOn = 2131364892;

        public static int tvUpLoad = 2131364893;

        public static int tvVideo = 2131364898;

        public static int tv_title = 2131364944;

        public static int tv_title_area = 2131364945;

        public static int tv_title_count = 2131364946;

        public static int video_album_layout = 2131365080;

        /**
         * Id of the post graph as a destination; the graph's own resource id is under navigation.
         */
        public static int video_post_nav_graph = 2131365096;

        public static int viewFinder = 2131365103;

        private ViewIdRes() {
        }
    }

    public static final class layout {

        public static int activity_camera = 2131558482;

        public static int activity_video_post_home = 2131558541;

        public static int custom_player_controls = 2131558598;

        public static int dialog_two_buttons = 2131558646;

        public static int dialog_with_one_btn = 2131558648;

        public static int dialog_with_two_btns = 2131558649;

        public static int fragment_add_location = 2131558697;

        public static int fragment_cover_image = 2131558710;

        public static int fragment_dialog_uploading = 2131558712;

        public static int fragment_edit_options = 2131558715;

        public static int fragment_player = 2131558737;

        public static int fragment_post_home = 2131558738;

        public static int fragment_record = 2131558749;

        public static int fragment_search_places = 2131558755;

        public static int fragment_select_cover = 2131558756;

        public static int fragment_trim_clip = 2131558766;

        public static int fragment_video_album = 2131558772;

        public static int fragment_video_album_unusual = 2131558773;

        public static int layout_add_location_list_item = 2131558987;

        public static int layout_image_cover_list_item = 2131559038;

        public static int layout_location_permission_switch = 2131559065;

        public static int layout_location_select_in_record_page = 2131559066;

        public static int layout_poi_list_item = 2131559100;

        public static int layout_roc_custom_snack_bar = 2131559113;

        public static int layout_select_location_input_part = 2131559116;

        public static int layout_select_place_item = 2131559117;

        public static int layout_ugc_title_with_counter = 2131559149;

        public static int layout_video_album_item = 2131559150;

        public static int layout_video_album_no_permission = 2131559151;

        public static int layout_video_prompt_tips_in_record = 2131559163;

        public static int layout_video_record_no_permission = 2131559164;

        public static int ugc_layout_base_snack_bar = 2131559549;

        public static int ugc_layout_snack_bar = 2131559550;

        private layout() {
        }
    }

    /**
     * Navigation graph resources, separate from the same-named view ids above.
     */
    public static final class navigation {

        public static int camera_nav_graph = 2131820544;

        public static int video_post_nav_graph = 2131820549;

        private navigation() {
        }
    }

    public static final class string {

        public static int access_camera = 2132017203;

        public static int access_microphone = 2132017204;

        public static int access_videos = 2132017205;

        public static int add_location = 2132017280;

        public static int add_location_hint = 2132017281;

        public static int add_text_to_cover_button_text = 2132017286;

        public static int add_title = 2132017287;

        public static int add_topics = 2132017291;
        
        public static int camera_switch_button_text = 2132017449;
        
        public static int campaign = 2132017450;

        public static int cancel = 2132017453;
        
        public static int capture = 2132017454;

        public static int choose_music = 2132017469;

        public static int close = 2132017478;

        public static int create_on_dalnelin = 2132017622;

        public static int delete = 2132017703;

        public static int delete_clip = 2132017710;

        public static int delete_clip_warning = 2132017711;

        public static int disk_space_full = 2132017775;

        public static int done = 2132017790;

        public static int edit_clip = 2132017798;

        public static int edit_cover = 2132017799;

        public static int edit_style = 2132017805;

        public static int empty_no_photo = 2132017839;

        public static int empty_no_video = 2132017842;

        public static int error_empty_image = 2132017867;

        public static int error_empty_location = 2132017868;

        public static int error_empty_location_and_topic = 2132017869;

        public static int error_empty_title = 2132017870;

        public static int error_empty_topic = 2132017871;

        public static int error_extract_link = 2132017872;

        public static int error_no_valid_email = 2132017884;

        public static int error_post = 2132017885;

        public static int error_short_post = 2132017886;

        public static int error_video_editor = 2132017887;

        public static int exit = 2132017888;

        public static int exit_camera_warning = 2132017889;

        public static int find_a_location = 2132018046;

        public static int font_text = 2132018117;

        public static int image = 2132018349;

        public static int insert_ai_summary = 2132018370;

        public static int less_than_min_recorded_warning = 2132018486;

        public static int link_post_image_select_limit = 2132018489;

        public static int link_post_url_description = 2132018490;

        public static int link_post_url_hint = 2132018491;

        public static int link_post_url_title = 2132018492;

        public static int loading = 2132018496;

        public static int location_permission_off = 2132018538;

        public static int max_recorded_warning = 2132018658;

        public static int max_video_duration_reached_tips = 2132018659;

        public static int music = 2132018793;

        public static int next = 2132018889;

        public static int no_music = 2132018906;

        public static int no_permission_access_videos_tips = 2132018908;

        public static int no_permission_access_videos_title = 2132018909;

        public static int no_permission_microphone_tips = 2132018910;

        public static int no_permission_record_or_microphone_tips = 2132018911;

        public static int no_permission_record_tips = 2132018912;

        public static int ok = 2132018979;

        public static int photos = 2132019032;

        public static int post = 2132019049;

        public static int post_success_msg = 2132019054;

        public static int remove_title = 2132019155;

        public static int restart = 2132019206;

        public static int restart_recording_tips = 2132019207;

        public static int restart_recording_title = 2132019208;

        public static int retry = 2132019209;

        public static int save = 2132019229;

        public static int save_video = 2132019231;

        public static int saved = 2132019232;

        public static int search_location_title = 2132019249;

        public static int select_cover = 2132019265;

        public static int select_cover_txt = 2132019266;

        public static int select_location_title = 2132019268;

        public static int selected = 2132019282;

        public static int selected_clip_tag = 2132019283;

        public static int short_post_creation_content_hint = 2132019369;
        
        public static int short_post_creation_content_hint_with_image = 2132019370;
        
        public static int short_post_creation_title_hint = 2132019373;
        
        public static int short_post_image_upload_from_library = 2132019378;
        
        public static int short_post_image_upload_from_web = 2132019379;
        
        public static int submit = 2132019414;
        
        public static int tag_location = 2132019445;
        
        public static int text = 2132019483;
        
        public static int topic_one_post_count = 2132019530;
        
        public static int topic_post_count = 2132019531;
        
        public static int trim = 2132019533;
        
        public static int turn_on = 2132019538;
        
        public static int upload = 2132019569;
        
        public static int upload_error_text = 2132019570;
        
        public static int upload_error_title = 2132019571;
        
        public static int upload_in_progress_text = 2132019573;
        
        public static int upload_in_progress_title = 2132019574;
        
        public static int upload_success_text = 2132019575;
        
        public static int upload_success_title = 2132019576;
        
        public static int uploading_desc = 2132019577;
        
        public static int uploading_error_desc = 2132019578;
        
        public static int uploading_error_title = 2132019579;
        
        public static int uploading_success_post_desc = 2132019580;
        
        public static int uploading_success_title = 2132019581;
        
        public static int uploading_success_video_desc = 2132019582;
        
        public static int uploading_title = 2132019583;
        
        public static int use = 2132019585;
        
        public static int use_current_video = 2132019588;
        
        public static int vc_discard_this_video = 2132019604;
        
        public static int vc_discard_this_video_tips = 2132019605;
        
        public static int vc_discard_video = 2132019606;
        
        public static int video = 2132019612;
        
        public static int video_caption_hint = 2132019619;
        
        public static int video_edit_progress = 2132019621;
        
        public static int video_topic = 2132019640;
        
        public static int view = 2132019648;

        private string() {
        }
    }

    public static final class style {
        
        public static int TopDialog = 2132083693;

        private style() {
        }
    }
}
