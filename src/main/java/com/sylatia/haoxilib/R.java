package com.sylatia.haoxilib;

public final class R {

    public static final class attr {
        public static final int autoDismiss = 2130903103;
        public static final int backgroundColor = 2130903114;
        public static final int blur = 2130903158;
        public static final int blur_FilterColor = 2130903159;
        public static final int blur_downScaleFactor = 2130903160;
        public static final int blur_radius = 2130903161;
        public static final int blur_use_renderscript = 2130903162;
        public static final int cancelBtnColor = 2130903201;
        public static final int cancelBtnVisible = 2130903202;
        public static final int cb_color = 2130903222;
        public static final int cb_pressedRingWidth = 2130903223;
        public static final int entries = 2130903490;
        public static final int gifViewStyle = 2130903587;
        public static final int indexBarPressBackground = 2130903631;
        public static final int indexBarTextSize = 2130903632;
        public static final int isLoop = 2130903646;
        public static final int itemsClickables = 2130903680;
        public static final int layout_empty = 2130903749;
        public static final int layout_error = 2130903750;
        public static final int layout_progress = 2130903762;
        public static final int linesCenterColor = 2130903776;
        public static final int okBtnColor = 2130903935;
        public static final int okBtnVisible = 2130903936;
        public static final int pickerUI = 2130903970;
        public static final int pickerview_dividerColor = 2130903971;
        public static final int pickerview_gravity = 2130903972;
        public static final int pickerview_lineSpacingMultiplier = 2130903973;
        public static final int pickerview_textColorCenter = 2130903974;
        public static final int pickerview_textColorOut = 2130903975;
        public static final int pickerview_textSize = 2130903976;
        public static final int ptrAdapterViewBackground = 2130904012;
        public static final int ptrAnimationStyle = 2130904013;
        public static final int ptrDrawable = 2130904014;
        public static final int ptrDrawableBottom = 2130904015;
        public static final int ptrDrawableEnd = 2130904016;
        public static final int ptrDrawableStart = 2130904017;
        public static final int ptrDrawableTop = 2130904018;
        public static final int ptrHeaderBackground = 2130904019;
        public static final int ptrHeaderSubTextColor = 2130904020;
        public static final int ptrHeaderTextAppearance = 2130904021;
        public static final int ptrHeaderTextColor = 2130904022;
        public static final int ptrListViewExtrasEnabled = 2130904023;
        public static final int ptrMode = 2130904024;
        public static final int ptrOverScroll = 2130904025;
        public static final int ptrRefreshableViewBackground = 2130904026;
        public static final int ptrRotateDrawableWhilePulling = 2130904027;
        public static final int ptrScrollingWhileRefreshingEnabled = 2130904028;
        public static final int ptrShowIndicator = 2130904029;
        public static final int ptrSubHeaderTextAppearance = 2130904030;
        public static final int recyclerClipToPadding = 2130904046;
        public static final int recyclerPadding = 2130904047;
        public static final int recyclerPaddingBottom = 2130904048;
        public static final int recyclerPaddingLeft = 2130904049;
        public static final int recyclerPaddingRight = 2130904050;
        public static final int recyclerPaddingTop = 2130904051;
        public static final int scrollbarStyle = 2130904080;
        public static final int scrollbars = 2130904081;
        public static final int textCenterColor = 2130904260;
        public static final int textNoCenterColor = 2130904275;

        private attr() {
        }
    }

    public static final class dimen {
        public static final int header_footer_left_right_padding = 2131099805;
        public static final int header_footer_top_bottom_padding = 2131099806;
        public static final int height_hidden_panel_pickerui = 2131099808;
        public static final int height_lines_center_pickerui = 2131099809;
        public static final int height_normal_item_pickerui = 2131099810;
        public static final int indicator_corner_radius = 2131099818;
        public static final int indicator_internal_padding = 2131099819;
        public static final int indicator_right_padding = 2131099820;
        public static final int margin_10 = 2131100213;
        public static final int margin_20 = 2131100214;
        public static final int margin_40 = 2131100215;
        public static final int margin_8 = 2131100216;
        public static final int margin_top_line_bottom_pickerui = 2131100217;
        public static final int margin_top_line_top_pickerui = 2131100218;
        public static final int padding_10 = 2131100469;
        public static final int padding_15 = 2131100470;
        public static final int padding_20 = 2131100471;
        public static final int padding_40 = 2131100472;
        public static final int padding_5 = 2131100473;
        public static final int padding_6 = 2131100474;
        public static final int padding_8 = 2131100475;
        public static final int pickerview_textsize = 2131100476;
        public static final int pickerview_topbar_btn_textsize = 2131100477;
        public static final int pickerview_topbar_height = 2131100478;
        public static final int pickerview_topbar_padding = 2131100479;
        public static final int pickerview_topbar_title_textsize = 2131100480;
        public static final int radius2 = 2131100488;
        public static final int tabbar_height = 2131100494;
        public static final int textsize_center_pickerui_item = 2131100504;
        public static final int textsize_far_center_pickerui_item = 2131100505;
        public static final int textsize_near_center_pickerui_item = 2131100506;
        public static final int textsize_small_pickerui_item = 2131100507;

        private dimen() {
        }
    }

    public static final class layout {
        public static final int include_pickerview_topbar = 2131427478;
        public static final int layout_basepickerview = 2131427542;
        public static final int layout_date_pick = 2131427550;
        public static final int layout_empty_view = 2131427555;
        public static final int layout_footer_no_data = 2131427558;
        public static final int layout_list_footer = 2131427572;
        public static final int layout_loading = 2131427574;
        public static final int layout_materialdialog = 2131427578;
        public static final int layout_materialdialog_defaultbg = 2131427579;
        public static final int layout_materialdialogonlyok = 2131427580;
        public static final int layout_progress_recyclerview = 2131427592;
        public static final int layout_pulltorefreshlistview = 2131427595;
        public static final int layout_pulltorefreshlistview_divider = 2131427596;
        public static final int layout_version = 2131427607;
        public static final int my_dialog_one_hint = 2131427661;
        public static final int my_dialog_two_hint = 2131427662;
        public static final int pickerui = 2131427678;
        public static final int pickerui_item = 2131427679;
        public static final int pickerview_options = 2131427680;
        public static final int pickerview_time = 2131427681;
        public static final int pull_to_refresh_header_horizontal = 2131427686;
        public static final int pull_to_refresh_header_vertical = 2131427687;
        public static final int tab_indicator = 2131427695;

        private layout() {
        }
    }

    public static final class anim {
        public static final int modal_in = 2130772020;
        public static final int modal_out = 2130772021;
        public static final int picker_panel_bottom_down = 2130772025;
        public static final int picker_panel_bottom_up = 2130772026;
        public static final int slide_in = 2130772031;
        public static final int slide_in_bottom = 2130772032;
        public static final int slide_in_from_bottom = 2130772033;
        public static final int slide_in_from_top = 2130772034;
        public static final int slide_out = 2130772035;
        public static final int slide_out_bottom = 2130772036;
        public static final int slide_out_to_bottom = 2130772037;
        public static final int slide_out_to_top = 2130772038;

        private anim() {
        }
    }

    public static final class color {
        public static final int app_grey = 2131034145;
        public static final int background_panel_pickerui = 2131034154;
        public static final int lines_panel_pickerui = 2131034277;
        public static final int text_center_pickerui = 2131034974;
        public static final int text_color = 2131034975;
        public static final int text_no_center_pickerui = 2131034984;
        public static final int app_bg = 2131034141;
        public static final int app_color = 2131034143;
        public static final int app_purple = 2131034147;
        public static final int app_text = 2131034148;
        public static final int app_yellow = 2131034149;
        public static final int bgColor_default = 2131034155;
        public static final int bgColor_overlay = 2131034156;
        public static final int black2 = 2131034157;
        public static final int btn_cancel = 2131034165;
        public static final int btn_disable_bg = 2131034166;
        public static final int btn_disable_text = 2131034167;
        public static final int card_shadow = 2131034173;
        public static final int get_bg = 2131034250;
        public static final int green = 2131034252;
        public static final int grey1 = 2131034253;
        public static final int grey2 = 2131034254;
        public static final int grey3 = 2131034255;
        public static final int grey4 = 2131034256;
        public static final int grey5 = 2131034257;
        public static final int header_color = 2131034258;
        public static final int header_text = 2131034259;
        public static final int hint_color = 2131034262;
        public static final int index_text = 2131034265;
        public static final int inform_text_color = 2131034266;
        public static final int invoice_green = 2131034267;
        public static final int light_btn = 2131034272;
        public static final int line_color = 2131034275;
        public static final int line_color1 = 2131034276;
        public static final int pickerview_bg_topbar = 2131034937;
        public static final int pickerview_timebtn_nor = 2131034938;
        public static final int pickerview_timebtn_pre = 2131034939;
        public static final int pickerview_topbar_title = 2131034940;
        public static final int pickerview_wheelview_textcolor_center = 2131034941;
        public static final int pickerview_wheelview_textcolor_divider = 2131034942;
        public static final int pickerview_wheelview_textcolor_out = 2131034943;
        public static final int point_blue = 2131034945;
        public static final int sub_text_color = 2131034962;
        public static final int tab_bg = 2131034969;
        public static final int tab_login_notchecked = 2131034970;
        public static final int tab_normal = 2131034971;
        public static final int text_color1 = 2131034976;
        public static final int text_color2 = 2131034977;
        public static final int text_color3 = 2131034978;
        public static final int text_color4 = 2131034979;
        public static final int text_light = 2131034981;
        public static final int text_light1 = 2131034982;
        public static final int text_light2 = 2131034983;
        public static final int text_normal = 2131034985;
        public static final int trans_light = 2131034989;

        private color() {
        }
    }

    public static final class string {
        public static final int photo_list_empty = 2131820985;
        public static final int photo_upload_success = 2131820986;
        public static final int photo_uploading = 2131820987;
        public static final int pickerview_cancel = 2131820988;
        public static final int pickerview_day = 2131820989;
        public static final int pickerview_hours = 2131820990;
        public static final int pickerview_minutes = 2131820991;
        public static final int pickerview_month = 2131820992;
        public static final int pickerview_seconds = 2131820993;
        public static final int pickerview_submit = 2131820994;
        public static final int pickerview_year = 2131820995;
        public static final int all_photo = 2131820587;
        public static final int app_name = 2131820589;
        public static final int btn_cancel = 2131820608;
        public static final int btn_ok = 2131820623;
        public static final int empty_sdcard = 2131820742;
        public static final int foot_state_empty = 2131820766;
        public static final int foot_state_error = 2131820767;
        public static final int foot_state_full = 2131820768;
        public static final int foot_state_more = 2131820769;
        public static final int lastloadingtime = 2131820816;
        public static final int lastrefreshtime = 2131820817;
        public static final int loading = 2131820833;
        public static final int loading_more = 2131820834;
        public static final int network_error = 2131820963;
        public static final int no_more_data = 2131820965;
        public static final int no_photo = 2131820966;
        public static final int pull_to_refresh_from_bottom_pull_label = 2131821011;
        public static final int pull_to_refresh_from_bottom_refreshing_label = 2131821012;
        public static final int pull_to_refresh_from_bottom_release_label = 2131821013;
        public static final int pull_to_refresh_pull_label = 2131821014;
        public static final int pull_to_refresh_refreshing_label = 2131821015;
        public static final int pull_to_refresh_release_label = 2131821016;
        public static final int pulltoloading = 2131821017;
        public static final int pulltorefresh = 2131821018;
        public static final int refreshing = 2131821051;
        public static final int releasetoloading = 2131821052;
        public static final int releasetorefersh = 2131821053;
        public static final int tv_ablum = 2131821190;
        public static final int waiting = 2131821232;

        private string() {
        }
    }

    public static final class id {
        public static final int empty = 2131231047;
        public static final int error = 2131231056;
        public static final int fl_inner = 2131231118;
        public static final int gridview = 2131231189;
        public static final int hidden_panel = 2131231200;
        public static final int high_light_view = 2131231203;
        public static final int horizontal = 2131231208;
        public static final int layout_footer = 2131231328;
        public static final int ll_parent = 2131231429;
        public static final int mListView = 2131231481;
        public static final int mNegativeButton = 2131231482;
        public static final int mPositiveButton = 2131231484;
        public static final int mScrollView = 2131231487;
        public static final int message = 2131231524;
        public static final int message_content_root = 2131231525;
        public static final int message_content_view = 2131231526;
        public static final int none = 2131231578;
        public static final int options1 = 2131231604;
        public static final int options2 = 2131231605;
        public static final int options3 = 2131231606;
        public static final int optionspicker = 2131231607;
        public static final int picker_ui_listview = 2131231636;
        public static final int progress = 2131231653;
        public static final int progressbar = 2131231658;
        public static final int ptr_layout = 2131231659;
        public static final int pull_to_refresh_image = 2131231664;
        public static final int pull_to_refresh_progress = 2131231665;
        public static final int pull_to_refresh_sub_text = 2131231666;
        public static final int pull_to_refresh_text = 2131231667;
        public static final int rl_btn = 2131231725;
        public static final int rl_title = 2131231786;
        public static final int rl_top = 2131231787;
        public static final int rv_topbar = 2131231805;
        public static final int scrollview = 2131231818;
        public static final int tab_mes = 2131231890;
        public static final int tab_title = 2131231891;
        public static final int text = 2131231910;
        public static final int title = 2131231952;
        public static final int tvTitle = 2131231983;
        public static final int v_line = 2131232343;
        public static final int vemtpy = 2131232344;
        public static final int vertical = 2131232345;
        public static final int webview = 2131232360;
        public static final int btn_cancel = 2131230891;
        public static final int btn_ok = 2131230911;
        public static final int buttonLayout = 2131230931;
        public static final int btnCancel = 2131230873;
        public static final int btnSubmit = 2131230877;
        public static final int timepicker = 2131231951;
        public static final int empty_view = 2131231048;
        public static final int tv_line_bottom = 2131232129;
        public static final int tv_item = 2131232116;
        public static final int outsideInset = 2131231610;
        public static final int insideInset = 2131231262;
        public static final int outsideOverlay = 2131231611;
        public static final int insideOverlay = 2131231263;
        public static final int tv_content = 2131232026;
        public static final int btn_asked = 2131230889;
        public static final int btn_ignore = 2131230903;
        public static final int btn_force = 2131230901;
        public static final int right = 2131231702;
        public static final int left = 2131231337;
        public static final int btn_right = 2131230919;
        public static final int content_container = 2131230988;
        public static final int contentView = 2131230987;
        public static final int picker_ui_date = 2131231635;
        public static final int picker_ui_month = 2131231637;
        public static final int picker_ui_year = 2131231638;
        public static final int hour = 2131231210;
        public static final int min = 2131231528;
        public static final int picker_line_bottom = 2131231632;
        public static final int picker_line_top = 2131231633;
        public static final int day = 2131231005;
        public static final int month = 2131231532;
        public static final int year = 2131232376;
        public static final int second = 2131231832;
        public static final int material_background = 2131231495;
        public static final int outmost_container = 2131231609;
        public static final int center = 2131230953;
        public static final int id_dialog_loading_msg = 2131231224;
        public static final int tv_dialog_msg = 2131232063;

        private id() {
        }
    }

    public static final class bool {
        public static final int pickerview_customTextSize = 2130968579;

        private bool() {
        }
    }

    public static final class drawable {
        public static final int bg_loading = 2131165326;
        public static final int container_dropshadow = 2131165378;
        public static final int default_ptr_flip = 2131165384;
        public static final int default_ptr_rotate = 2131165385;
        public static final int empty = 2131165398;
        public static final int ic_svstatus_loading = 2131165426;
        public static final int indicator_arrow = 2131165435;
        public static final int indicator_bg_bottom = 2131165437;
        public static final int indicator_bg_top = 2131165438;
        public static final int item_selector = 2131165439;
        public static final int list_item_selected = 2131165468;
        public static final int list_item_selector = 2131165469;
        public static final int loading = 2131165470;
        public static final int loading_dialog = 2131165483;
        public static final int material_btn = 2131165497;
        public static final int material_btn_bg = 2131165498;
        public static final int material_btn_grey_bg = 2131165499;
        public static final int material_title_bg = 2131165512;
        public static final int picture_unselected = 2131165570;
        public static final int pictures_selected = 2131165571;
        public static final int progressloading = 2131165574;
        public static final int selector_pickerview_btn = 2131165587;
        public static final int vpi__tab_selected_focused_holo = 2131165664;
        public static final int vpi__tab_selected_holo = 2131165665;
        public static final int vpi__tab_selected_pressed_holo = 2131165666;
        public static final int vpi__tab_unselected_focused_holo = 2131165667;
        public static final int vpi__tab_unselected_holo = 2131165668;
        public static final int vpi__tab_unselected_pressed_holo = 2131165669;
        public static final int material_card = 2131165500;
        public static final int material_dialog_window = 2131165502;

        private drawable() {
        }
    }

    public static final class style {
        public static final int PickerUI_Center_Item = 2131886400;
        public static final int PickerUI_Far_Center_Item = 2131886401;
        public static final int PickerUI_ListView = 2131886402;
        public static final int PickerUI_Near_Center_Item = 2131886403;
        public static final int PickerUI_No_Center_Item = 2131886404;
        public static final int PickerUI_Small_Item = 2131886405;
        public static final int alert_dialog = 2131887231;
        public static final int anim_popup_wheel = 2131887233;
        public static final int line_center_default = 2131887251;
        public static final int loading = 2131887253;
        public static final int time_dialog = 2131887255;
        public static final int custom_dialog2 = 2131887241;

        private style() {
        }
    }

    public static final class integer {
        public static final int animation_default_duration = 2131296258;
        public static final int animation_time = 2131296259;
        public static final int blur_downscale_max = 2131296261;
        public static final int blur_downscale_min = 2131296262;
        public static final int blur_radius_max = 2131296263;
        public static final int blur_radius_min = 2131296264;

        private integer() {
        }
    }

    public static final class styleable {
        public static final int[] CircleTextView = {2130903222, 2130903223};
        public static final int CircleTextView_cb_color = 0;
        public static final int CircleTextView_cb_pressedRingWidth = 1;
        public static final int[] CustomTheme = {2130903587};
        public static final int CustomTheme_gifViewStyle = 0;
        public static final int[] EasyRecyclerView = {2130903749, 2130903750, 2130903762, 2130904046, 2130904047, 2130904048, 2130904049, 2130904050, 2130904051, 2130904080, 2130904081};
        public static final int EasyRecyclerView_layout_empty = 0;
        public static final int EasyRecyclerView_layout_error = 1;
        public static final int EasyRecyclerView_layout_progress = 2;
        public static final int EasyRecyclerView_recyclerClipToPadding = 3;
        public static final int EasyRecyclerView_recyclerPadding = 4;
        public static final int EasyRecyclerView_recyclerPaddingBottom = 5;
        public static final int EasyRecyclerView_recyclerPaddingLeft = 6;
        public static final int EasyRecyclerView_recyclerPaddingRight = 7;
        public static final int EasyRecyclerView_recyclerPaddingTop = 8;
        public static final int EasyRecyclerView_scrollbarStyle = 9;
        public static final int EasyRecyclerView_scrollbars = 10;
        public static final int[] IndexBar = {2130903631, 2130903632, 2130903991, 2130904280};
        public static final int IndexBar_indexBarPressBackground = 0;
        public static final int IndexBar_indexBarTextSize = 1;
        public static final int IndexBar_pressBackground = 2;
        public static final int IndexBar_textSize = 3;
        public static final int[] PickerUI = {2130903103, 2130903114, 2130903158, 2130903159, 2130903160, 2130903161, 2130903162, 2130903201, 2130903202, 2130903490, 2130903680, 2130903776, 2130903935, 2130903936, 2130904260, 2130904275};
        public static final int PickerUI_autoDismiss = 0;
        public static final int PickerUI_backgroundColor = 1;
        public static final int PickerUI_blur = 2;
        public static final int PickerUI_blur_FilterColor = 3;
        public static final int PickerUI_blur_downScaleFactor = 4;
        public static final int PickerUI_blur_radius = 5;
        public static final int PickerUI_blur_use_renderscript = 6;
        public static final int PickerUI_cancelBtnColor = 7;
        public static final int PickerUI_cancelBtnVisible = 8;
        public static final int PickerUI_entries = 9;
        public static final int PickerUI_itemsClickables = 10;
        public static final int PickerUI_linesCenterColor = 11;
        public static final int PickerUI_okBtnColor = 12;
        public static final int PickerUI_okBtnVisible = 13;
        public static final int PickerUI_textCenterColor = 14;
        public static final int PickerUI_textNoCenterColor = 15;
        public static final int[] PickerView = {2130903646};
        public static final int PickerView_isLoop = 0;
        public static final int[] PullToRefresh = {2130904012, 2130904013, 2130904014, 2130904015, 2130904016, 2130904017, 2130904018, 2130904019, 2130904020, 2130904021, 2130904022, 2130904023, 2130904024, 2130904025, 2130904026, 2130904027, 2130904028, 2130904029, 2130904030};
        public static final int PullToRefresh_ptrAdapterViewBackground = 0;
        public static final int PullToRefresh_ptrAnimationStyle = 1;
        public static final int PullToRefresh_ptrDrawable = 2;
        public static final int PullToRefresh_ptrDrawableBottom = 3;
        public static final int PullToRefresh_ptrDrawableEnd = 4;
        public static final int PullToRefresh_ptrDrawableStart = 5;
        public static final int PullToRefresh_ptrDrawableTop = 6;
        public static final int PullToRefresh_ptrHeaderBackground = 7;
        public static final int PullToRefresh_ptrHeaderSubTextColor = 8;
        public static final int PullToRefresh_ptrHeaderTextAppearance = 9;
        public static final int PullToRefresh_ptrHeaderTextColor = 10;
        public static final int PullToRefresh_ptrListViewExtrasEnabled = 11;
        public static final int PullToRefresh_ptrMode = 12;
        public static final int PullToRefresh_ptrOverScroll = 13;
        public static final int PullToRefresh_ptrRefreshableViewBackground = 14;
        public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 16;
        public static final int PullToRefresh_ptrShowIndicator = 17;
        public static final int PullToRefresh_ptrSubHeaderTextAppearance = 18;
        public static final int[] pickerview = {2130903971, 2130903972, 2130903973, 2130903974, 2130903975, 2130903976};
        public static final int pickerview_pickerview_dividerColor = 0;
        public static final int pickerview_pickerview_gravity = 1;
        public static final int pickerview_pickerview_lineSpacingMultiplier = 2;
        public static final int pickerview_pickerview_textColorCenter = 3;
        public static final int pickerview_pickerview_textColorOut = 4;
        public static final int pickerview_pickerview_textSize = 5;

        private styleable() {
        }
    }
}
