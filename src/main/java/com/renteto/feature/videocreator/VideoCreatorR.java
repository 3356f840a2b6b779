/*
 * Mirrors resource ids for the video creator screens as public static int fields grouped by
 * resource type, so callers can write VideoCreatorR.string.post or
 * VideoCreatorR.ViewIdRes.playerView. No import names R, so it resolves to the R class of this
 * same package. Most fields copy the matching value from R when their nested class is initialized,
 * while a few hold integer literals written here instead. Each nested class is initialized on its
 * own, on first use of one of its fields, so reading a string id does not load the color class.
 * None of these classes can be instantiated; they only hold static values.
 */
package com.renteto.feature.videocreator;

/**
 * Declared final with only a private constructor, so it cannot be subclassed and cannot be
 * instantiated from outside. All access goes through the nested static classes.
 */
public final class VideoCreatorR {
    /**
     * Private, so only code inside VideoCreatorR could create an instance, and nothing here does.
     */
    private VideoCreatorR() {
    }

    /**
     * Holds ids of color resources, not color values. To get an ARGB int, a caller resolves the id
     * through Resources or ContextCompat.getColor with a Context. Each field copies the R.color
     * entry of the same name, except theme_actionbar_bg, which holds a literal.
     */
    public static final class color {

        /**
         * Fields here and in every nested class are static but not final, so any code may reassign
         * them, and later readers see the new id. Because they are not constant variables, the
         * compiler does not inline them into callers, and they cannot be used as case labels in a
         * switch.
         */
        public static int bg_error_snack_bar = R.color.bg_error_snack_bar;

        public static int bg_no_permission_end_color = R.color.bg_no_permission_end_color;

        public static int bg_no_permission_start_color = R.color.bg_no_permission_start_color;

        public static int bg_select_location_input = R.color.bg_select_location_input;

        public static int bg_short_post_creation_post_btn_color = R.color.bg_short_post_creation_post_btn_color;

        public static int bg_topic_tag_in_record = R.color.bg_topic_tag_in_record;

        public static int bg_uploading_dialog = R.color.bg_uploading_dialog;

        public static int color_gray_050 = R.color.color_gray_050;

        public static int color_gray_200 = R.color.color_gray_200;

        public static int dalnelin_main = R.color.dalnelin_main;

        public static int post_location_item_unchecked_bg = R.color.post_location_item_unchecked_bg;

        public static int post_widgets_checked_bg = R.color.post_widgets_checked_bg;

        public static int post_widgets_unchecked_bg = R.color.post_widgets_unchecked_bg;

        public static int post_widgets_unchecked_border = R.color.post_widgets_unchecked_border;

        public static int short_post_bottom_footer = R.color.short_post_bottom_footer;

        public static int short_post_btn_bg_disabled = R.color.short_post_btn_bg_disabled;

        public static int short_post_btn_bg_enabled = R.color.short_post_btn_bg_enabled;

        public static int short_post_btn_text_disabled = R.color.short_post_btn_text_disabled;

        public static int short_post_btn_text_enabled = R.color.short_post_btn_text_enabled;

        public static int short_post_divider = R.color.short_post_divider;

        public static int text_color_error = R.color.text_color_error;

        public static int text_link_post_creation_next_btn_color = R.color.text_link_post_creation_next_btn_color;

        public static int text_short_post_creation_post_btn_color = R.color.text_short_post_creation_post_btn_color;

        /**
         * Holds a fixed integer literal instead of reading R.color, so its value is the number
         * written here and not what R supplies when the class initializes.
         */
        public static int theme_actionbar_bg = 2131101640;

        public static int uploading_error_title = R.color.uploading_error_title;

        public static int uploading_process_tint = R.color.uploading_process_tint;

        public static int video_bg_color_primary = R.color.video_bg_color_primary;

        public static int video_creator_add_location_tint = R.color.video_creator_add_location_tint;

        public static int video_creator_bg_dialog = R.color.video_creator_bg_dialog;

        public static int video_creator_divider = R.color.video_creator_divider;

        public static int video_creator_location_desc_text = R.color.video_creator_location_desc_text;

        public static int video_creator_location_tint = R.color.video_creator_location_tint;

        public static int video_creator_nb_text_desc = R.color.video_creator_nb_text_desc;

        public static int video_creator_nb_text_primary = R.color.video_creator_nb_text_primary;

        public static int video_creator_nb_text_secondary = R.color.video_creator_nb_text_secondary;

        public static int video_creator_text_primary_reversal = R.color.video_creator_text_primary_reversal;

        /**
         * The private constructor keeps this holder from being instantiated; each nested class
         * below ends with the same pattern.
         */
        private color() {
        }
    }

    /**
     * Only one dimension id is copied. Resources.getDimension or getDimensionPixelSize turns it
     * into a size scaled for the current display density.
     */
    public static final class dimen {

        public static int actionbar_height = R.dimen.actionbar_height;

        private dimen() {
        }
    }

    /**
     * Drawable resource ids, used with ContextCompat.getDrawable, setImageResource or
     * setBackgroundResource. Each field copies the R.drawable entry of the same name.
     */
    public static final class drawable {

        /**
         * Initializers run in textual order the first time any drawable field is read. No
         * initializer depends on another field here, so reordering the lines does not change any
         * value.
         */
        public static int bg_bottom_overlay = R.drawable.bg_bottom_overlay;

        public static int bg_bottom_search_places = R.drawable.bg_bottom_search_places;

        public static int bg_edit_cover = R.drawable.bg_edit_cover;

        public static int bg_location_list_item = R.drawable.bg_location_list_item;

        public static int bg_top_overlay = R.drawable.bg_top_overlay;

        public static int bg_ugc_creation_post_btn = R.drawable.bg_ugc_creation_post_btn;

        public static int bg_video_no_permission = R.drawable.bg_video_no_permission;

        public static int bg_video_upload = R.drawable.bg_video_upload;

        public static int cursor_ugc_creation_title = R.drawable.cursor_ugc_creation_title;

        public static int ic_camera_switch = R.drawable.ic_camera_switch;

        public static int ic_chevron_down_16 = R.drawable.ic_chevron_down_16;

        public static int ic_close_snack_bar = R.drawable.ic_close_snack_bar;

        public static int ic_exclamation_circle = R.drawable.ic_exclamation_circle;

        public static int ic_image = R.drawable.ic_image;

        public static int ic_image_seeker_thumb = R.drawable.ic_image_seeker_thumb;

        public static int ic_location_line_20 = R.drawable.ic_location_line_20;

        public static int ic_red_box = R.drawable.ic_red_box;

        public static int ic_trim_handle = R.drawable.ic_trim_handle;

        public static int ic_trim_middle_bar = R.drawable.ic_trim_middle_bar;

        public static int ic_trim_range_thumb = R.drawable.ic_trim_range_thumb;

        public static int ic_trim_seeker = R.drawable.ic_trim_seeker;

        public static int ic_video_record_start = R.drawable.ic_video_record_start;

        public static int ic_video_record_stop = R.drawable.ic_video_record_stop;

        public static int icon_delete = R.drawable.icon_delete;

        public static int red_btn_bg = R.drawable.red_btn_bg;

        public static int vc_preview_player_seek_bar = R.drawable.vc_preview_player_seek_bar;

        public static int vc_reord_player_seek_bar = R.drawable.vc_reord_player_seek_bar;

        public static int video_ic_text_cursor = R.drawable.video_ic_text_cursor;

        private drawable() {
        }
    }

    /**
     * Font resource id; ResourcesCompat.getFont with a Context turns it into a Typeface.
     */
    public static final class font {

        public static int bree_serif_regular = R.font.bree_serif_regular;

        private font() {
        }
    }

    /**
     * Copies ids from R.id under a different class name, so callers write ViewIdRes where R uses
     * id. Most names match their R.id source. image and title do not, and progress and tv_title
     * hold literals instead of reading R.
     */
    public static final class ViewIdRes {

        /**
         * R.id collects every id declared in resources, so these fields can name views or other
         * declarations, and the int type does not tell them apart. Passing an id that names no
         * view in the current hierarchy to findViewById returns null.
         */
        public static int action = R.id.action;

        public static int action_edit_cover_to_post_home = R.id.action_edit_cover_to_post_home;
        
        public static int action_edit_options_to_trim_clip = R.id.action_edit_options_to_trim_clip;
        
        public static int action_edit_to_post = R.id.action_edit_to_post;
        
        public static int action_permissions_to_album_list = R.id.action_permissions_to_album_list;
        
        public static int action_permissions_to_record = R.id.action_permissions_to_record;
        
        public static int action_post_home_to_search_places = R.id.action_post_home_to_search_places;
        
        public static int action_post_home_to_select_cover = R.id.action_post_home_to_select_cover;
        
        public static int action_record_to_album_list = R.id.action_record_to_album_list;
        
        public static int action_record_to_edit_from_album = R.id.action_record_to_edit_from_album;
        
        public static int action_record_to_edit_from_record = R.id.action_record_to_edit_from_record;
        
        public static int action_record_to_search_places = R.id.action_record_to_search_places;

        public static int addLocationArea = R.id.addLocationArea;

        public static int addLocationFragment = R.id.addLocationFragment;

        public static int album_list = R.id.album_list;

        public static int backButton = R.id.backButton;

        public static int backgroundContainer = R.id.backgroundContainer;

        public static int bottomBar = R.id.bottomBar;

        public static int bottomDrawer = R.id.bottomDrawer;

        /**
         * Reads R.id.camera_nav_graph. The navigation class below holds its own literal under the
         * same field name, so the two VideoCreatorR fields need not hold equal numbers.
         */
        public static int camera_nav_graph = R.id.camera_nav_graph;

        public static int campaignTipsLayout = R.id.campaignTipsLayout;

        public static int campaignTopicTag = R.id.campaignTopicTag;

        public static int campaignTopicTitle = R.id.campaignTopicTitle;

        public static int campaign_topic_tag_layout = R.id.campaign_topic_tag_layout;

        public static int cancelBtn = R.id.cancelBtn;

        /**
         * cancelBtn above and cancelButton here copy separate R.id entries, so each finds only the
         * view declared with that exact id. The same holds for close_btn and closeButton.
         */
        public static int cancelButton = R.id.cancelButton;

        public static int captureButton = R.id.captureButton;

        public static int closeButton = R.id.closeButton;

        public static int close_btn = R.id.close_btn;

        public static int completeButton = R.id.completeButton;

        public static int container_layout = R.id.container_layout;

        public static int core_image_view = R.id.core_image_view;

        public static int core_text_view = R.id.core_text_view;

        public static int coverImageFragment = R.id.coverImageFragment;

        public static int coverImageSeeker = R.id.coverImageSeeker;

        public static int cover_iv = R.id.cover_iv;

        public static int custom_snack_bar_action_layout = R.id.custom_snack_bar_action_layout;

        public static int custom_snack_bar_close = R.id.custom_snack_bar_close;

        public static int custom_snack_bar_image = R.id.custom_snack_bar_image;

        public static int custom_snack_bar_message = R.id.custom_snack_bar_message;

        public static int custom_snack_bar_text_btn = R.id.custom_snack_bar_text_btn;

        public static int desc = R.id.desc;

        public static int edit = R.id.edit;

        public static int entrance = R.id.entrance;

        public static int finishButton = R.id.finishButton;

        public static int first_btn = R.id.first_btn;

        public static int fragment_container = R.id.fragment_container;

        public static int header = R.id.header;

        /**
         * The field is named image but copies R.id.long_cover_image, so ViewIdRes.image finds the
         * view declared as long_cover_image.
         */
        public static int image = R.id.long_cover_image;

        public static int imageSeekerBackground = R.id.imageSeekerBackground;

        public static int ivCoverArea = R.id.ivCoverArea;

        public static int ivCoverArt = R.id.ivCoverArt;

        public static int ivCoverBottomTv = R.id.ivCoverBottomTv;

        public static int ivSelectedImage = R.id.ivSelectedImage;

        public static int ivUpLoad = R.id.ivUpLoad;

        public static int ivUpLoadLayout = R.id.ivUpLoadLayout;

        public static int left_btn = R.id.left_btn;

        public static int listview_background_shape = R.id.listview_background_shape;

        public static int loadingProgress = R.id.loadingProgress;

        public static int locationEt = R.id.locationEt;

        public static int locationIcon = R.id.locationIcon;

        public static int locationInputLayout = R.id.locationInputLayout;

        public static int locationNameArea = R.id.locationNameArea;

        public static int locationNearbyUserTv = R.id.locationNearbyUserTv;

        public static int locationPermissionLayout = R.id.locationPermissionLayout;

        public static int locationPickIcon = R.id.locationPickIcon;

        public static int locationSelectLayout = R.id.locationSelectLayout;

        public static int locationTv = R.id.locationTv;

        public static int location_divider = R.id.location_divider;

        public static int nextButton = R.id.nextButton;

        public static int noPermissionLayout = R.id.noPermissionLayout;

        /**
         * noPermissionLayout above and no_permission_layout here are distinct R.id entries, not
         * two spellings of one id.
         */
        public static int no_permission_layout = R.id.no_permission_layout;

        public static int openCameraSettingsBtn = R.id.openCameraSettingsBtn;

        public static int openMicrophoneSettingsBtn = R.id.openMicrophoneSettingsBtn;

        public static int open_settings_btn = R.id.open_settings_btn;

        public static int playerFragment = R.id.playerFragment;

        public static int playerView = R.id.playerView;

        public static int positionSeeker = R.id.positionSeeker;

        public static int post_btn = R.id.post_btn;

        public static int post_home = R.id.post_home;

        public static int post_txt = R.id.post_txt;

        /**
         * Holds a fixed literal rather than reading R.id.progress, so its value is whatever is
         * written here and is not assigned from R.
         */
        public static int progress = 2131364169;

        public static int progressGroup = R.id.progressGroup;

        public static int progress_view = R.id.progress_view;

        public static int progressbar = R.id.progressbar;

        public static int rangeSeeker = R.id.rangeSeeker;

        public static int record = R.id.record;

        public static int recordPermissionDescTv = R.id.recordPermissionDescTv;

        public static int right_btn = R.id.right_btn;

        public static int rvLocationList = R.id.rvLocationList;

        public static int rvNearbyPoiList = R.id.rvNearbyPoiList;

        public static int searchPlacesLayout = R.id.searchPlacesLayout;

        public static int search_places = R.id.search_places;

        public static int second_btn = R.id.second_btn;

        public static int seekProgress = R.id.seekProgress;

        public static int selectLocationInput = R.id.selectLocationInput;

        public static int select_cover = R.id.select_cover;

        public static int space_1 = R.id.space_1;

        public static int space_2 = R.id.space_2;

        public static int switchButton = R.id.switchButton;

        public static int time_tv = R.id.time_tv;

        /**
         * The field is named title but copies R.id.tv_title, so it finds the view declared as
         * tv_title.
         */
        public static int title = R.id.tv_title;

        public static int top_bar = R.id.top_bar;

        public static int trimBar = R.id.trimBar;

        public static int trimButton = R.id.trimButton;

        public static int trim_clip = R.id.trim_clip;

        public static int tvAddress = R.id.tvAddress;

        public static int tvElapsedTime = R.id.tvElapsedTime;

        public static int tvLoading = R.id.tvLoading;

        public static int tvLocationTitle = R.id.tvLocationTitle;

        public static int tvName = R.id.tvName;

        public static int tvProgress = R.id.tvProgress;

        public static int tvSelectCover = R.id.tvSelectCover;

        public static int tvSelectedLocationName = R.id.tvSelectedLocationName;

        public static int tvTurnOn = R.id.tvTurnOn;

        public static int tvUpLoad = R.id.tvUpLoad;

        public static int tvVideo = R.id.tvVideo;

        /**
         * Holds a literal and is not read from R. The title field above is the one that copies
         * R.id.tv_title, and nothing in this class makes the two fields equal.
         */
        public static int tv_title = 2131364944;

        public static int tv_title_area = R.id.tv_title_area;

        public static int tv_title_count = R.id.tv_title_count;

        public static int video_album_layout = R.id.video_album_layout;

        /**
         * Like camera_nav_graph, this R.id copy is separate from the literal of the same name in
         * the navigation class.
         */
        public static int video_post_nav_graph = R.id.video_post_nav_graph;

        public static int viewFinder = R.id.viewFinder;

        private ViewIdRes() {
        }
    }

    /**
     * Layout resource ids for LayoutInflater.inflate, setContentView or a Fragment constructor
     * that takes a layout id. Each field copies the R.layout entry of the same name.
     */
    public static final class layout {

        public static int activity_camera = R.layout.activity_camera;

        public static int activity_video_post_home = R.layout.activity_video_post_home;

        public static int custom_player_controls = R.layout.custom_player_controls;

        /**
         * dialog_two_buttons here and dialog_with_two_btns below copy different R.layout entries,
         * so each inflates its own file.
         */
        public static int dialog_two_buttons = R.layout.dialog_two_buttons;

        public static int dialog_with_one_btn = R.layout.dialog_with_one_btn;

        public static int dialog_with_two_btns = R.layout.dialog_with_two_btns;

        public static int fragment_add_location = R.layout.fragment_add_location;

        public static int fragment_cover_image = R.layout.fragment_cover_image;

        public static int fragment_dialog_uploading = R.layout.fragment_dialog_uploading;

        public static int fragment_edit_options = R.layout.fragment_edit_options;

        public static int fragment_player = R.layout.fragment_player;

        public static int fragment_post_home = R.layout.fragment_post_home;

        public static int fragment_record = R.layout.fragment_record;

        public static int fragment_search_places = R.layout.fragment_search_places;

        public static int fragment_select_cover = R.layout.fragment_select_cover;

        public static int fragment_trim_clip = R.layout.fragment_trim_clip;

        public static int fragment_video_album = R.layout.fragment_video_album;

        public static int fragment_video_album_unusual = R.layout.fragment_video_album_unusual;

        public static int layout_add_location_list_item = R.layout.layout_add_location_list_item;

        public static int layout_image_cover_list_item = R.layout.layout_image_cover_list_item;

        public static int layout_location_permission_switch = R.layout.layout_location_permission_switch;

        public static int layout_location_select_in_record_page = R.layout.layout_location_select_in_record_page;

        public static int layout_poi_list_item = R.layout.layout_poi_list_item;

        public static int layout_roc_custom_snack_bar = R.layout.layout_roc_custom_snack_bar;

        public static int layout_select_location_input_part = R.layout.layout_select_location_input_part;

        public static int layout_select_place_item = R.layout.layout_select_place_item;

        public static int layout_ugc_title_with_counter = R.layout.layout_ugc_title_with_counter;

        public static int layout_video_album_item = R.layout.layout_video_album_item;

        public static int layout_video_album_no_permission = R.layout.layout_video_album_no_permission;

        public static int layout_video_prompt_tips_in_record = R.layout.layout_video_prompt_tips_in_record;

        public static int layout_video_record_no_permission = R.layout.layout_video_record_no_permission;

        public static int ugc_layout_base_snack_bar = R.layout.ugc_layout_base_snack_bar;

        public static int ugc_layout_snack_bar = R.layout.ugc_layout_snack_bar;

        private layout() {
        }
    }

    /**
     * Both fields hold integer literals instead of R.navigation lookups, so the graph ids are
     * exactly the numbers written here. A navigation resource id is what NavController.setGraph
     * takes.
     */
    public static final class navigation {

        public static int camera_nav_graph = 2131820544;

        public static int video_post_nav_graph = 2131820549;

        private navigation() {
        }
    }

    /**
     * String resource ids, resolved with Context.getString or Resources.getString, with any format
     * arguments passed after the id. Names match their R.string source except cancel and turn_on,
     * which hold literals. Reading any one field initializes this class and so runs every
     * initializer in it.
     */
    public static final class string {

        public static int access_camera = R.string.access_camera;

        public static int access_microphone = R.string.access_microphone;

        public static int access_videos = R.string.access_videos;

        public static int add_location = R.string.add_location;

        public static int add_location_hint = R.string.add_location_hint;

        public static int add_text_to_cover_button_text = R.string.add_text_to_cover_button_text;

        public static int add_title = R.string.add_title;

        public static int add_topics = R.string.add_topics;
        
        public static int camera_switch_button_text = R.string.camera_switch_button_text;
        
        public static int campaign = R.string.campaign;

        /**
         * Holds a fixed literal instead of reading R.string.cancel, so its value is what is
         * written here rather than what R assigns.
         */
        public static int cancel = 2132017453;
        
        public static int capture = R.string.capture;

        public static int choose_music = R.string.choose_music;

        public static int close = R.string.close;

        public static int create_on_dalnelin = R.string.create_on_dalnelin;

        public static int delete = R.string.delete;

        public static int delete_clip = R.string.delete_clip;

        public static int delete_clip_warning = R.string.delete_clip_warning;

        public static int disk_space_full = R.string.disk_space_full;

        public static int done = R.string.done;

        public static int edit_clip = R.string.edit_clip;

        public static int edit_cover = R.string.edit_cover;

        public static int edit_style = R.string.edit_style;

        public static int empty_no_photo = R.string.empty_no_photo;

        public static int empty_no_video = R.string.empty_no_video;

        public static int error_empty_image = R.string.error_empty_image;

        public static int error_empty_location = R.string.error_empty_location;

        public static int error_empty_location_and_topic = R.string.error_empty_location_and_topic;

        public static int error_empty_title = R.string.error_empty_title;

        public static int error_empty_topic = R.string.error_empty_topic;

        public static int error_extract_link = R.string.error_extract_link;

        public static int error_no_valid_email = R.string.error_no_valid_email;

        public static int error_post = R.string.error_post;

        public static int error_short_post = R.string.error_short_post;

        public static int error_video_editor = R.string.error_video_editor;

        public static int exit = R.string.exit;

        public static int exit_camera_warning = R.string.exit_camera_warning;

        public static int find_a_location = R.string.find_a_location;

        public static int font_text = R.string.font_text;

        public static int image = R.string.image;

        public static int insert_ai_summary = R.string.insert_ai_summary;

        public static int less_than_min_recorded_warning = R.string.less_than_min_recorded_warning;

        public static int link_post_image_select_limit = R.string.link_post_image_select_limit;

        public static int link_post_url_description = R.string.link_post_url_description;

        public static int link_post_url_hint = R.string.link_post_url_hint;

        public static int link_post_url_title = R.string.link_post_url_title;

        public static int loading = R.string.loading;

        public static int location_permission_off = R.string.location_permission_off;

        public static int max_recorded_warning = R.string.max_recorded_warning;

        public static int max_video_duration_reached_tips = R.string.max_video_duration_reached_tips;

        public static int music = R.string.music;

        public static int next = R.string.next;

        public static int no_music = R.string.no_music;

        public static int no_permission_access_videos_tips = R.string.no_permission_access_videos_tips;

        public static int no_permission_access_videos_title = R.string.no_permission_access_videos_title;

        public static int no_permission_microphone_tips = R.string.no_permission_microphone_tips;

        public static int no_permission_record_or_microphone_tips = R.string.no_permission_record_or_microphone_tips;

        public static int no_permission_record_tips = R.string.no_permission_record_tips;

        public static int ok = R.string.ok;

        public static int photos = R.string.photos;

        public static int post = R.string.post;

        public static int post_success_msg = R.string.post_success_msg;

        public static int remove_title = R.string.remove_title;

        public static int restart = R.string.restart;

        public static int restart_recording_tips = R.string.restart_recording_tips;

        public static int restart_recording_title = R.string.restart_recording_title;

        public static int retry = R.string.retry;

        public static int save = R.string.save;

        public static int save_video = R.string.save_video;

        public static int saved = R.string.saved;

        public static int search_location_title = R.string.search_location_title;

        public static int select_cover = R.string.select_cover;

        public static int select_cover_txt = R.string.select_cover_txt;

        public static int select_location_title = R.string.select_location_title;

        public static int selected = R.string.selected;

        public static int selected_clip_tag = R.string.selected_clip_tag;

        public static int short_post_creation_content_hint = R.string.short_post_creation_content_hint;
        
        public static int short_post_creation_content_hint_with_image = R.string.short_post_creation_content_hint_with_image;
        
        public static int short_post_creation_title_hint = R.string.short_post_creation_title_hint;
        
        public static int short_post_image_upload_from_library = R.string.short_post_image_upload_from_library;
        
        public static int short_post_image_upload_from_web = R.string.short_post_image_upload_from_web;
        
        public static int submit = R.string.submit;
        
        public static int tag_location = R.string.tag_location;
        
        public static int text = R.string.text;
        
        public static int topic_one_post_count = R.string.topic_one_post_count;
        
        public static int topic_post_count = R.string.topic_post_count;
        
        public static int trim = R.string.trim;
        
        /**
         * Holds a fixed literal instead of reading R.string.turn_on, so its value is what is
         * written here rather than what R assigns.
         */
        public static int turn_on = 2132019538;
        
        public static int upload = R.string.upload;
        
        public static int upload_error_text = R.string.upload_error_text;
        
        public static int upload_error_title = R.string.upload_error_title;
        
        public static int upload_in_progress_text = R.string.upload_in_progress_text;
        
        public static int upload_in_progress_title = R.string.upload_in_progress_title;
        
        public static int upload_success_text = R.string.upload_success_text;
        
        public static int upload_success_title = R.string.upload_success_title;
        
        public static int uploading_desc = R.string.uploading_desc;
        
        public static int uploading_error_desc = R.string.uploading_error_desc;
        
        public static int uploading_error_title = R.string.uploading_error_title;
        
        public static int uploading_success_post_desc = R.string.uploading_success_post_desc;
        
        public static int uploading_success_title = R.string.uploading_success_title;
        
        public static int uploading_success_video_desc = R.string.uploading_success_video_desc;
        
        public static int uploading_title = R.string.uploading_title;
        
        public static int use = R.string.use;
        
        public static int use_current_video = R.string.use_current_video;
        
        public static int vc_discard_this_video = R.string.vc_discard_this_video;
        
        public static int vc_discard_this_video_tips = R.string.vc_discard_this_video_tips;
        
        public static int vc_discard_video = R.string.vc_discard_video;
        
        public static int video = R.string.video;
        
        public static int video_caption_hint = R.string.video_caption_hint;
        
        public static int video_edit_progress = R.string.video_edit_progress;
        
        public static int video_topic = R.string.video_topic;
        
        public static int view = R.string.view;

        private string() {
        }
    }

    /**
     * Style resource id, usable wherever a theme or style id is taken, such as the Dialog(Context,
     * int) constructor or a ContextThemeWrapper.
     */
    public static final class style {
        
        public static int TopDialog = R.style.TopDialog;

        private style() {
        }
    }
}
