package com.jc.jalmetro;

public final class R {

    public static final class style {
        public static final int Theme_Dialog_TTDownload = 2131230734;
        public static final int Theme_Dialog_TTDownloadOld = 2131230735;
        public static final int appdownloader_style_notification_text = 2131230720;
        public static final int appdownloader_style_notification_title = 2131230721;
        public static final int appdownloader_style_detail_download_progress_bar = 2131230736;
        public static final int appdownloader_style_progress_bar = 2131230737;
        public static final int tt_Widget_ProgressBar_Horizontal = 2131230784;
        public static final int tt_back_view = 2131230785;
        public static final int tt_custom_dialog = 2131230786;
        public static final int tt_dislikeDialog = 2131230787;
        public static final int tt_dislikeDialogAnimation = 2131230788;
        public static final int tt_ss_popup_toast_anim = 2131230789;
        public static final int tt_wg_insert_dialog = 2131230790;
    }

    public static final class string {

        public static final int app_name = 2131689476;
        public static final int appdownloader_button_cancel_download = 2131689477;
        public static final int appdownloader_button_queue_for_wifi = 2131689478;
        public static final int appdownloader_button_start_now = 2131689479;
        public static final int appdownloader_download_percent = 2131689480;
        public static final int appdownloader_download_remaining = 2131689481;
        public static final int appdownloader_download_unknown_title = 2131689482;
        public static final int appdownloader_duration_hours = 2131689483;
        public static final int appdownloader_duration_minutes = 2131689484;
        public static final int appdownloader_duration_seconds = 2131689485;
        public static final int appdownloader_label_cancel = 2131689486;
        public static final int appdownloader_label_ok = 2131689487;
        public static final int appdownloader_notification_download = 2131689488;
        public static final int appdownloader_notification_download_complete_open = 2131689489;
        public static final int appdownloader_notification_download_complete_with_install = 2131689490;
        public static final int appdownloader_notification_download_complete_without_install = 2131689491;
        public static final int appdownloader_notification_download_delete = 2131689492;
        public static final int appdownloader_notification_download_failed = 2131689493;
        public static final int appdownloader_notification_download_install = 2131689494;
        public static final int appdownloader_notification_download_open = 2131689495;
        public static final int appdownloader_notification_download_pause = 2131689496;
        public static final int appdownloader_notification_download_restart = 2131689497;
        public static final int appdownloader_notification_download_resume = 2131689498;
        public static final int appdownloader_notification_download_space_failed = 2131689499;
        public static final int appdownloader_notification_downloading = 2131689500;
        public static final int appdownloader_notification_need_wifi_for_size = 2131689501;
        public static final int appdownloader_notification_paused_in_background = 2131689502;
        public static final int appdownloader_notification_prepare = 2131689503;
        public static final int appdownloader_tip = 2131689504;
        public static final int appdownloader_wifi_recommended_body = 2131689505;
        public static final int appdownloader_wifi_recommended_title = 2131689506;
        public static final int appdownloader_wifi_required_body = 2131689507;
        public static final int appdownloader_wifi_required_title = 2131689508;

        public static final int tt_00_00 = 2131690576;

        public static final int tt_ad = 2131690577;

        public static final int tt_app_name = 2131690578;

        public static final int tt_auto_play_cancel_text = 2131690579;

        public static final int tt_cancel = 2131690580;

        public static final int tt_comment_num = 2131690581;

        public static final int tt_comment_score = 2131690582;

        public static final int tt_confirm_download = 2131690583;

        public static final int tt_confirm_download_have_app_name = 2131690584;

        public static final int tt_dislike_header_tv_back = 2131690585;

        public static final int tt_dislike_header_tv_title = 2131690586;

        public static final int tt_full_screen_skip_tx = 2131690587;

        public static final int tt_label_cancel = 2131690588;

        public static final int tt_label_ok = 2131690589;

        public static final int tt_no_network = 2131690590;

        public static final int tt_permission_denied = 2131690591;

        public static final int tt_request_permission_descript_external_storage = 2131690592;

        public static final int tt_request_permission_descript_location = 2131690593;

        public static final int tt_request_permission_descript_read_phone_state = 2131690594;

        public static final int tt_splash_skip_tv_text = 2131690595;

        public static final int tt_tip = 2131690596;

        public static final int tt_unlike = 2131690597;

        public static final int tt_video_bytesize = 2131690598;

        public static final int tt_video_bytesize_M = 2131690599;

        public static final int tt_video_bytesize_MB = 2131690600;

        public static final int tt_video_continue_play = 2131690601;

        public static final int tt_video_dial_phone = 2131690602;

        public static final int tt_video_download_apk = 2131690603;

        public static final int tt_video_mobile_go_detail = 2131690604;

        public static final int tt_video_retry_des_txt = 2131690605;

        public static final int tt_video_without_wifi_tips = 2131690606;

        public static final int tt_web_title_default = 2131690607;

        public static final int tt_will_play = 2131690608;

    }

    public static final class layout {

        public static final int appdownloader_notification_layout = 2130968579;

        public static final int tt_activity_rewardvideo = 2130968754;

        public static final int tt_activity_ttlandingpage = 2130968755;

        public static final int tt_activity_videolandingpage = 2130968756;

        public static final int tt_browser_download_layout = 2130968757;

        public static final int tt_browser_titlebar = 2130968758;

        public static final int tt_browser_titlebar_for_dark = 2130968759;

        public static final int tt_custom_dailog_layout = 2130968760;

        public static final int tt_dialog_listview_item = 2130968761;

        public static final int tt_dislike_dialog_layout = 2130968762;

        public static final int tt_insert_ad_layout = 2130968763;

        public static final int tt_insert_express_ad_layout = 2130968764;

        public static final int tt_native_video_ad_view = 2130968765;

        public static final int tt_native_video_img_cover_layout = 2130968766;

        public static final int tt_splash_view = 2130968767;

        public static final int tt_video_ad_cover_layout = 2130968768;

        public static final int tt_video_detail_layout = 2130968769;

        public static final int tt_video_draw_btn_layout = 2130968770;

        public static final int tt_video_play_layout_for_live = 2130968771;

        public static final int tt_video_traffic_tip = 2130968772;

        public static final int tt_video_traffic_tips_layout = 2130968773;

        public static final int torvanix_privace_policy_layout = 2130968774;

    }

    public static final class integer {
        public static final int tt_video_progress_max = 2131623938;

    }

    public static final class id {
        public static final int appdownloader_action = 2131558986;
        public static final int appdownloader_desc = 2131558978;
        public static final int appdownloader_download_progress = 2131558985;
        public static final int appdownloader_download_size = 2131558983;
        public static final int appdownloader_download_status = 2131558984;
        public static final int appdownloader_download_success = 2131558979;
        public static final int appdownloader_download_success_size = 2131558980;
        public static final int appdownloader_download_success_status = 2131558981;
        public static final int appdownloader_download_text = 2131558982;
        public static final int appdownloader_icon = 2131558977;
        public static final int appdownloader_root = 2131558976;

        public static final int tt_battery_time_layout = 2131559715;

        public static final int tt_browser_download_btn = 2131559667;

        public static final int tt_browser_download_btn_stub = 2131559655;

        public static final int tt_browser_progress = 2131559656;

        public static final int tt_browser_titlebar_dark_view_stub = 2131559653;

        public static final int tt_browser_titlebar_view_stub = 2131559652;

        public static final int tt_browser_webview = 2131559654;

        public static final int tt_column_line = 2131559672;

        public static final int tt_comment_vertical = 2131559645;

        public static final int tt_dislike_header_back = 2131559677;

        public static final int tt_dislike_header_tv = 2131559678;

        public static final int tt_dislike_title_content = 2131559676;

        public static final int tt_filer_words_lv = 2131559679;

        public static final int tt_filer_words_lv_second = 2131559680;

        public static final int tt_image = 2131559669;

        public static final int tt_insert_ad_img = 2131559681;

        public static final int tt_insert_ad_logo = 2131559683;

        public static final int tt_insert_ad_text = 2131559684;

        public static final int tt_insert_dislike_icon_img = 2131559682;

        public static final int tt_insert_express_ad_fl = 2131559685;

        public static final int tt_insert_express_dislike_icon_img = 2131559686;

        public static final int tt_item_arrow = 2131559675;

        public static final int tt_item_tv = 2131559674;

        public static final int tt_message = 2131559670;

        public static final int tt_native_video_container = 2131559661;

        public static final int tt_native_video_frame = 2131559688;

        public static final int tt_native_video_img_cover = 2131559690;

        public static final int tt_native_video_img_cover_viewStub = 2131559689;

        public static final int tt_native_video_img_id = 2131559691;

        public static final int tt_native_video_layout = 2131559687;

        public static final int tt_native_video_play = 2131559692;

        public static final int tt_native_video_titlebar = 2131559657;

        public static final int tt_negtive = 2131559671;

        public static final int tt_positive = 2131559673;

        public static final int tt_rb_score = 2131559647;

        public static final int tt_reward_ad_appname = 2131559644;

        public static final int tt_reward_ad_countdown = 2131559641;

        public static final int tt_reward_ad_download = 2131559646;

        public static final int tt_reward_ad_icon = 2131559643;

        public static final int tt_reward_browser_webview = 2131559649;

        public static final int tt_reward_root = 2131559638;

        public static final int tt_rl_download = 2131559662;

        public static final int tt_root_view = 2131559702;

        public static final int tt_splash_ad_gif = 2131559693;

        public static final int tt_splash_ad_logo = 2131559695;

        public static final int tt_splash_skip_tv = 2131559694;

        public static final int tt_title = 2131559668;

        public static final int tt_titlebar_back = 2131559658;

        public static final int tt_titlebar_close = 2131559660;

        public static final int tt_titlebar_title = 2131559659;

        public static final int tt_tv_comment_num = 2131559648;

        public static final int tt_video_ad_bottom_layout = 2131559718;

        public static final int tt_video_ad_button = 2131559666;

        public static final int tt_video_ad_button_draw = 2131559700;

        public static final int tt_video_ad_close = 2131559650;

        public static final int tt_video_ad_cover = 2131559723;

        public static final int tt_video_ad_cover_center_layout = 2131559698;

        public static final int tt_video_ad_cover_center_layout_draw = 2131559699;

        public static final int tt_video_ad_covers = 2131559696;

        public static final int tt_video_ad_finish_cover_image = 2131559697;

        public static final int tt_video_ad_full_screen = 2131559722;

        public static final int tt_video_ad_logo_image = 2131559663;

        public static final int tt_video_ad_mute = 2131559640;

        public static final int tt_video_ad_name = 2131559665;

        public static final int tt_video_ad_replay = 2131559701;

        public static final int tt_video_back = 2131559724;

        public static final int tt_video_btn_ad_image_tv = 2131559664;

        public static final int tt_video_close = 2131559710;

        public static final int tt_video_current_time = 2131559716;

        public static final int tt_video_draw_layout_viewStub = 2131559725;

        public static final int tt_video_fullscreen_back = 2131559713;

        public static final int tt_video_loading_cover_image = 2131559704;

        public static final int tt_video_loading_progress = 2131559705;

        public static final int tt_video_loading_retry = 2131559706;

        public static final int tt_video_loading_retry_layout = 2131559703;

        public static final int tt_video_play = 2131559709;

        public static final int tt_video_progress = 2131559717;

        public static final int tt_video_retry = 2131559707;

        public static final int tt_video_retry_des = 2131559708;

        public static final int tt_video_reward_bar = 2131559642;

        public static final int tt_video_reward_container = 2131559639;

        public static final int tt_video_seekbar = 2131559720;

        public static final int tt_video_skip_ad_btn = 2131559651;

        public static final int tt_video_time_left_time = 2131559721;

        public static final int tt_video_time_play = 2131559719;

        public static final int tt_video_title = 2131559711;

        public static final int tt_video_top_layout = 2131559712;

        public static final int tt_video_top_title = 2131559714;

        public static final int tt_video_traffic_continue_play_btn = 2131559729;

        public static final int tt_video_traffic_continue_play_tv = 2131559730;

        public static final int tt_video_traffic_tip_layout = 2131559727;

        public static final int tt_video_traffic_tip_layout_viewStub = 2131559726;

        public static final int tt_video_traffic_tip_tv = 2131559728;

        public static final int torvanix_gdpr_btn_area = 2131559738;

        public static final int torvanix_policy_agree_view = 2131559736;

        public static final int torvanix_policy_close_view = 2131559731;

        public static final int torvanix_policy_content_view = 2131559733;

        public static final int torvanix_policy_loading_view = 2131559732;

        public static final int torvanix_policy_reject_view = 2131559735;

        public static final int torvanix_policy_webview_area = 2131559737;

        public static final int torvanix_tips = 2131559734;

        public static final int torvanix_tips_area = 2131559739;

    }

    public static final class drawable {
        public static final int appdownloader_action_bg = 2130837509;

        public static final int appdownloader_ad_detail_download_progress = 2130837510;
        public static final int appdownloader_detail_download_progress_bar_horizontal = 2130837511;
        public static final int appdownloader_detail_download_success_bg = 2130837512;
        public static final int appdownloader_download_progress_bar_horizontal = 2130837513;
        public static final int appdownloader_download_progress_bar_horizontal_night = 2130837514;

        public static final int tt_ad_cover_btn_begin_bg = 2130838084;

        public static final int tt_ad_cover_btn_draw_begin_bg = 2130838085;

        public static final int tt_ad_download_progress_bar_horizontal = 2130838086;

        public static final int tt_ad_logo_small = 2130838087;

        public static final int tt_ad_skip_btn_bg = 2130838088;

        public static final int tt_back_video = 2130838089;

        public static final int tt_browser_download_selector = 2130838090;

        public static final int tt_browser_progress_style = 2130838091;

        public static final int tt_circle_solid_mian = 2130838092;

        public static final int tt_close_move_detail = 2130838093;

        public static final int tt_close_move_details_normal = 2130838094;

        public static final int tt_close_move_details_pressed = 2130838095;

        public static final int tt_custom_dialog_bg = 2130838096;

        public static final int tt_detail_video_btn_bg = 2130838097;

        public static final int tt_dislike_bottom_seletor = 2130838098;

        public static final int tt_dislike_cancle_bg_selector = 2130838099;

        public static final int tt_dislike_icon = 2130838100;

        public static final int tt_dislike_middle_seletor = 2130838101;

        public static final int tt_dislike_top_bg = 2130838102;

        public static final int tt_dislike_top_seletor = 2130838103;

        public static final int tt_download_corner_bg = 2130838104;

        public static final int tt_enlarge_video = 2130838105;

        public static final int tt_forward_video = 2130838106;

        public static final int tt_leftbackbutton_titlebar_photo_preview = 2130838107;

        public static final int tt_leftbackicon_selector = 2130838108;

        public static final int tt_leftbackicon_selector_for_dark = 2130838109;

        public static final int tt_lefterbackicon_titlebar = 2130838110;

        public static final int tt_lefterbackicon_titlebar_for_dark = 2130838111;

        public static final int tt_lefterbackicon_titlebar_press = 2130838112;

        public static final int tt_lefterbackicon_titlebar_press_for_dark = 2130838113;

        public static final int tt_mute = 2130838114;

        public static final int tt_new_pause_video = 2130838115;

        public static final int tt_new_pause_video_press = 2130838116;

        public static final int tt_new_play_video = 2130838117;

        public static final int tt_normalscreen_loading = 2130838118;

        public static final int tt_play_movebar_textpage = 2130838119;

        public static final int tt_refreshing_video_textpage = 2130838120;

        public static final int tt_refreshing_video_textpage_normal = 2130838121;

        public static final int tt_refreshing_video_textpage_pressed = 2130838122;

        public static final int tt_reward_countdown_bg = 2130838123;

        public static final int tt_seek_progress = 2130838124;

        public static final int tt_seek_thumb = 2130838125;

        public static final int tt_seek_thumb_fullscreen = 2130838126;

        public static final int tt_seek_thumb_fullscreen_press = 2130838127;

        public static final int tt_seek_thumb_fullscreen_selector = 2130838128;

        public static final int tt_seek_thumb_normal = 2130838129;

        public static final int tt_seek_thumb_press = 2130838130;

        public static final int tt_shadow_btn_back = 2130838131;

        public static final int tt_shadow_btn_back_withoutnight = 2130838132;

        public static final int tt_shadow_fullscreen_top = 2130838133;

        public static final int tt_shadow_lefterback_titlebar = 2130838134;

        public static final int tt_shadow_lefterback_titlebar_press = 2130838135;

        public static final int tt_shadow_lefterback_titlebar_press_withoutnight = 2130838136;

        public static final int tt_shadow_lefterback_titlebar_withoutnight = 2130838137;

        public static final int tt_shrink_fullscreen = 2130838138;

        public static final int tt_shrink_video = 2130838139;

        public static final int tt_skip_text_bg = 2130838140;

        public static final int tt_stop_movebar_textpage = 2130838141;

        public static final int tt_titlebar_close_drawable = 2130838142;

        public static final int tt_titlebar_close_for_dark = 2130838143;

        public static final int tt_titlebar_close_press = 2130838144;

        public static final int tt_titlebar_close_press_for_dark = 2130838145;

        public static final int tt_titlebar_close_seletor = 2130838146;

        public static final int tt_titlebar_close_seletor_for_dark = 2130838147;

        public static final int tt_unmute = 2130838148;

        public static final int tt_video_black_desc_gradient = 2130838149;

        public static final int tt_video_close_drawable = 2130838150;

        public static final int tt_video_loading_progress_bar = 2130838151;

        public static final int tt_video_progress_drawable = 2130838152;

        public static final int tt_video_traffic_continue_play_bg = 2130838153;

        public static final int tt_white_lefterbackicon_titlebar = 2130838154;

        public static final int tt_white_lefterbackicon_titlebar_press = 2130838155;

        public static final int torvanix_core_icon_close = 2130838156;

        public static final int torvanix_core_loading = 2130838157;

    }

    public static final class dimen {

        public static final int tt_video_container_maxheight = 2131492895;

        public static final int tt_video_container_minheight = 2131492896;

        public static final int tt_video_cover_padding_horizon = 2131492897;

        public static final int tt_video_cover_padding_vertical = 2131492898;

    }

    public static final class color {
        public static final int appdownloader_detail_download_blue = 2131427328;
        public static final int appdownloader_detail_download_blue_pressed = 2131427329;
        public static final int appdownloader_detail_download_divider = 2131427330;
        public static final int appdownloader_detail_download_gray = 2131427331;
        public static final int appdownloader_detail_download_white = 2131427332;
        public static final int appdownloader_detail_download_white_pressed = 2131427333;
        public static final int appdownloader_notification_material_background_color = 2131427334;
        public static final int appdownloader_notification_title_color = 2131427335;
        public static final int appdownloader_s1 = 2131427336;
        public static final int appdownloader_s13 = 2131427337;
        public static final int appdownloader_s18 = 2131427338;
        public static final int appdownloader_s4 = 2131427339;
        public static final int appdownloader_s8 = 2131427340;

        public static final int tt_cancle_bg = 2131427519;

        public static final int tt_divider = 2131427520;

        public static final int tt_download_app_name = 2131427521;

        public static final int tt_download_bar_background = 2131427522;

        public static final int tt_download_bar_background_new = 2131427523;

        public static final int tt_download_text_background = 2131427524;

        public static final int tt_draw_btn_back = 2131427525;

        public static final int tt_full_screen_skip_bg = 2131427526;

        public static final int tt_header_font = 2131427527;

        public static final int tt_heise3 = 2131427528;

        public static final int tt_listview = 2131427529;

        public static final int tt_listview_press = 2131427530;

        public static final int tt_rating_comment = 2131427531;

        public static final int tt_rating_comment_vertical = 2131427532;

        public static final int tt_rating_star = 2131427533;

        public static final int tt_skip_red = 2131427534;

        public static final int tt_ssxinbaise4 = 2131427535;

        public static final int tt_ssxinbaise4_press = 2131427536;

        public static final int tt_ssxinheihui3 = 2131427537;

        public static final int tt_ssxinhongse1 = 2131427538;

        public static final int tt_ssxinmian1 = 2131427539;

        public static final int tt_ssxinmian11 = 2131427540;

        public static final int tt_ssxinmian15 = 2131427541;

        public static final int tt_ssxinmian6 = 2131427542;

        public static final int tt_ssxinmian7 = 2131427543;

        public static final int tt_ssxinmian8 = 2131427544;

        public static final int tt_ssxinxian11 = 2131427545;

        public static final int tt_ssxinxian11_selected = 2131427546;

        public static final int tt_ssxinxian3 = 2131427547;

        public static final int tt_ssxinxian3_press = 2131427548;

        public static final int tt_ssxinzi12 = 2131427549;

        public static final int tt_ssxinzi15 = 2131427550;

        public static final int tt_ssxinzi4 = 2131427551;

        public static final int tt_ssxinzi9 = 2131427552;

        public static final int tt_text_font = 2131427553;

        public static final int tt_titlebar_background_dark = 2131427554;

        public static final int tt_titlebar_background_ffffff = 2131427555;

        public static final int tt_titlebar_background_light = 2131427556;

        public static final int tt_trans_black = 2131427557;

        public static final int tt_trans_half_black = 2131427558;

        public static final int tt_transparent = 2131427559;

        public static final int tt_video_player_text = 2131427560;

        public static final int tt_video_player_text_withoutnight = 2131427561;

        public static final int tt_video_playerbg_color = 2131427562;

        public static final int tt_video_shadow_color = 2131427563;

        public static final int tt_video_shaoow_color_fullscreen = 2131427564;

        public static final int tt_video_time_color = 2131427565;

        public static final int tt_video_traffic_tip_background_color = 2131427566;

        public static final int tt_video_transparent = 2131427567;

        public static final int tt_white = 2131427568;

    }

    public static final class anim {

        public static final int tt_dislike_animation_dismiss = 2131034117;

        public static final int tt_dislike_animation_show = 2131034118;

    }
}
