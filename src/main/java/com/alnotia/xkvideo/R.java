package com.alnotia.xkvideo;

public final class R {
    private R() {}

    public static final class style {
        public static final int Video_AspectRatioButton = 2131427632;
        public static final int Video_DanmakuInputOptionRadioButton = 2131427633;
        public static final int Video_ProgressBarBattery = 2131427634;
        public static final int jc_popup_toast_anim = 2131427712;
        public static final int jc_style_dialog_progress = 2131427713;
        public static final int jc_vertical_progressBar = 2131427714;

        private style() {
        }
    }

    public static final class string {
        public static final int app_name = 2131361823;
        public static final int no_url = 2131361851;
        public static final int online = 2131361852;
        public static final int tips_not_wifi = 2131361857;
        public static final int tips_not_wifi_cancel = 2131361858;
        public static final int tips_not_wifi_confirm = 2131361859;

        private string() {
        }
    }

    public static final class layout {
        public static final int jc_dialog_brightness = 2131296329;
        public static final int jc_dialog_progress = 2131296330;
        public static final int jc_dialog_volume = 2131296331;
        public static final int pop_definition = 2131296347;
        public static final int video_layout_bottom_bar = 2131296354;
        public static final int video_layout_player_view = 2131296355;
        public static final int video_layout_touch_gestures = 2131296356;
        public static final int video_view = 2131296357;

        private layout() {
        }
    }

    public static final class id {
        public static final int brightness_progressbar = 2131165233;
        public static final int buffering_container = 2131165238;
        public static final int cover = 2131165255;
        public static final int duration_image_tip = 2131165294;
        public static final int duration_progressbar = 2131165295;
        public static final int error_container = 2131165299;
        public static final int fl_reload_layout = 2131165308;
        public static final int fl_touch_layout = 2131165309;
        public static final int fl_video_box = 2131165310;
        public static final int help_back = 2131165320;
        public static final int help_current = 2131165321;
        public static final int help_definition = 2131165322;
        public static final int help_float_close = 2131165323;
        public static final int help_float_goback = 2131165324;
        public static final int help_fullscreen = 2131165325;
        public static final int help_progress = 2131165326;
        public static final int help_seekbar = 2131165327;
        public static final int help_speed = 2131165328;
        public static final int help_start = 2131165329;
        public static final int help_start2 = 2131165330;
        public static final int help_title = 2131165331;
        public static final int help_total = 2131165332;
        public static final int iv_danmaku_control = 2131165350;
        public static final int iv_fullscreen = 2131165351;
        public static final int iv_play = 2131165360;
        public static final int iv_play_circle = 2131165362;
        public static final int iv_thumb = 2131165363;
        public static final int layout_bottom = 2131165364;
        public static final int layout_top = 2131165366;
        public static final int ll_bottom_bar = 2131165372;
        public static final int loading_container = 2131165374;
        public static final int pb_loading = 2131165396;
        public static final int player_seek = 2131165399;
        public static final int qs_videoview = 2131165404;
        public static final int sv_danmaku = 2131165457;
        public static final int tv_brightness = 2131165480;
        public static final int tv_cur_time = 2131165481;
        public static final int tv_current = 2131165482;
        public static final int tv_delta = 2131165483;
        public static final int tv_duration = 2131165484;
        public static final int tv_end_time = 2131165485;
        public static final int tv_fast_forward = 2131165486;
        public static final int tv_fast_rewind = 2131165487;
        public static final int tv_recover_screen = 2131165491;
        public static final int tv_reload = 2131165492;
        public static final int tv_volume = 2131165494;
        public static final int video_view = 2131165499;
        public static final int volume_image_tip = 2131165501;
        public static final int volume_progressbar = 2131165502;

        private id() {
        }
    }

    public static final class drawable {
        public static final int bottom_backgroud = 2131099736;
        public static final int jc_back = 2131099802;
        public static final int jc_back_tiny_normal = 2131099803;
        public static final int jc_back_tiny_pressed = 2131099804;
        public static final int jc_backward_icon = 2131099805;
        public static final int jc_brightness_video = 2131099806;
        public static final int jc_click_back_tiny_selector = 2131099807;
        public static final int jc_click_error_selector = 2131099808;
        public static final int jc_click_pause_selector = 2131099809;
        public static final int jc_click_play_selector = 2131099810;
        public static final int jc_dialog_progress = 2131099811;
        public static final int jc_dialog_progress_bg = 2131099812;
        public static final int jc_enlarge = 2131099813;
        public static final int jc_error_normal = 2131099814;
        public static final int jc_error_pressed = 2131099815;
        public static final int jc_forward_icon = 2131099816;
        public static final int jc_loading = 2131099817;
        public static final int jc_loading_bg = 2131099818;
        public static final int jc_pause_normal = 2131099819;
        public static final int jc_pause_pressed = 2131099820;
        public static final int jc_play_normal = 2131099821;
        public static final int jc_play_pressed = 2131099822;
        public static final int jc_progress = 2131099823;
        public static final int jc_seek_progress = 2131099824;
        public static final int jc_seek_thumb = 2131099825;
        public static final int jc_seek_thumb_normal = 2131099826;
        public static final int jc_seek_thumb_pressed = 2131099827;
        public static final int jc_shrink = 2131099828;
        public static final int jc_volume_icon = 2131099829;
        public static final int jc_volume_progress_bg = 2131099830;
        public static final int pop = 2131099845;
        public static final int pop_b = 2131099846;
        public static final int qs_goback = 2131099847;
        public static final int top_backgroud = 2131099867;
        public static final int video_ic_battery = 2131099868;
        public static final int video_ic_battery_charging = 2131099869;
        public static final int video_ic_battery_red = 2131099870;
        public static final int video_ic_brightness = 2131099871;
        public static final int video_ic_fast_forward = 2131099874;
        public static final int video_ic_fast_rewind = 2131099875;
        public static final int video_ic_fullscreen = 2131099876;
        public static final int video_ic_fullscreen_exit = 2131099877;
        public static final int video_ic_play_circle = 2131099878;
        public static final int video_ic_reload = 2131099879;
        public static final int video_ic_video_pause = 2131099880;
        public static final int video_ic_video_play = 2131099881;
        public static final int video_ic_volume_off = 2131099882;
        public static final int video_ic_volume_on = 2131099883;
        public static final int video_layer_battery_progress = 2131099884;
        public static final int video_layer_seek_progress = 2131099885;
        public static final int video_sel_btn_danmaku_control = 2131099886;
        public static final int video_sel_btn_fullscreen = 2131099887;
        public static final int video_sel_btn_play = 2131099888;
        public static final int video_sel_item_background = 2131099889;
        public static final int video_shape_player_lock_bg = 2131099890;
        public static final int video_shape_seek_ball = 2131099891;
        public static final int video_shape_video_bg = 2131099892;
        public static final int video_transition_item_background = 2131099893;

        private drawable() {
        }
    }

    public static final class dimen {
        public static final int video_aspect_btn_height = 2131034232;
        public static final int video_aspect_btn_size = 2131034233;
        public static final int video_control_bar_height = 2131034234;
        public static final int video_danmaku_input_options_color_radio_btn_height = 2131034235;
        public static final int video_danmaku_input_options_color_radio_btn_margin = 2131034236;
        public static final int video_danmaku_input_options_color_radio_btn_size = 2131034237;
        public static final int video_danmaku_input_options_color_radio_btn_width = 2131034238;
        public static final int video_danmaku_input_options_height = 2131034239;

        private dimen() {
        }
    }

    public static final class color {
        public static final int colorMain = 2130968614;
        public static final int video_background_gray = 2130968669;
        public static final int video_background_gray_light = 2130968670;
        public static final int video_bg_video_view = 2130968671;
        public static final int video_btn_danmaku_control_color = 2130968672;
        public static final int video_recover_screen_text = 2130968673;
        public static final int video_seek_background = 2130968674;
        public static final int video_seek_ball = 2130968675;
        public static final int video_seek_progress = 2130968676;
        public static final int video_seek_secondary_progress = 2130968677;

        private color() {
        }
    }
}
