package com.renvavan.fly.cool.anime.keyboard;

public final class R {
    private R() {
    }

    public static final class array {
        public static int title = 2130903042;

        private array() {
        }
    }

    public static final class color {
        public static int bg_dialog = 2131099711;
        public static int bg_gray = 2131099712;
        public static int black = 2131099713;
        public static int purple_200 = 2131100453;
        public static int purple_500 = 2131100454;
        public static int purple_700 = 2131100455;
        public static int tab_divider = 2131100468;
        public static int teal_200 = 2131100469;
        public static int teal_700 = 2131100470;
        public static int theme_black = 2131100471;
        public static int theme_yellow = 2131100472;
        public static int transparent = 2131100475;
        public static int white = 2131100476;

        private color() {
        }
    }

    public static final class drawable {
        public static int default_keyboard_bg = 2131231010;
        public static int drw_bg_dialog_16dp = 2131231016;
        public static int drw_card_dialog_top_24dp = 2131231017;
        public static int drw_card_gray_12dp = 2131231018;
        public static int drw_card_yellow_12dp = 2131231019;
        public static int ic_back = 2131231023;
        public static int ic_launcher_background = 2131231033;
        public static int ic_launcher_foreground = 2131231034;
        public static int ic_menu = 2131231038;
        public static int ic_placeholder = 2131231043;
        public static int main_bg_blank = 2131231056;
        public static int main_keybg = 2131231057;
        public static int selector_tep_bg = 2131231119;

        private drawable() {
        }
    }

    public static final class id {
        public static int allRcy = 2131361926;
        public static int btnActive = 2131361980;
        public static int btn_step_enable1 = 2131361981;
        public static int btn_step_select2 = 2131361982;
        public static int custom_view = 2131362022;
        public static int drawer = 2131362054;
        public static int im = 2131362123;
        public static int imagePreview = 2131362125;
        public static int imagePreviewKeyboard = 2131362126;
        public static int image_enable1_status = 2131362128;
        public static int image_select2_status = 2131362129;
        public static int imthumb = 2131362132;
        public static int ivBack = 2131362142;
        public static int ivMenu = 2131362143;
        public static int iv_thumb = 2131362145;
        public static int lay_title_toolbar = 2131362149;
        public static int loading = 2131362162;
        public static int rl_layout = 2131362302;
        public static int sTab = 2131362306;
        public static int surfaceView = 2131362373;
        public static int text_enable1 = 2131362397;
        public static int text_select2 = 2131362401;
        public static int text_string = 2131362402;
        public static int theme_title = 2131362410;
        public static int tvActivate = 2131362427;
        public static int tvCancel = 2131362428;
        public static int tvDownload = 2131362429;
        public static int tvOk = 2131362430;
        public static int tvPolicy = 2131362431;
        public static int tvRate = 2131362432;
        public static int tvShare = 2131362433;
        public static int tvTitle = 2131362434;
        public static int tv_title = 2131362436;
        public static int viewPager = 2131362444;
        public static int web_view = 2131362453;

        private id() {
        }
    }

    public static final class layout {
        public static int act_main = 2131558428;
        public static int act_preview = 2131558429;
        public static int act_private = 2131558430;
        public static int act_splash = 2131558431;
        public static int custome_keyboard_view = 2131558449;
        public static int dialog_download = 2131558465;
        public static int dialog_step = 2131558466;
        public static int frag_home = 2131558467;
        public static int item_home = 2131558470;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131755008;
        public static int ic_launcher_foreground = 2131755009;
        public static int ic_launcher_round = 2131755010;
        public static int main_background = 2131755011;
        public static int main_ic_delete = 2131755012;
        public static int main_ic_shift = 2131755013;
        public static int main_ic_shift_up = 2131755014;
        public static int status = 2131755015;
        public static int status_gray = 2131755016;
        public static int step_bg1 = 2131755017;
        public static int step_bg2 = 2131755018;

        private mipmap() {
        }
    }

    public static final class string {
        public static int Roboto_Medium = 2131951616;
        public static int Roboto_Regular = 2131951617;
        public static int activate = 2131951645;
        public static int activate_ = 2131951646;
        public static int app_name = 2131951702;
        public static int apply = 2131951715;
        public static int apply_success = 2131951716;
        public static int cancel = 2131951730;
        public static int download = 2131951754;
        public static int fail = 2131951760;
        public static int gcm_defaultSenderId = 2131951764;
        public static int google_api_key = 2131951765;
        public static int google_app_id = 2131951766;
        public static int google_crash_reporting_api_key = 2131951767;
        public static int google_storage_bucket = 2131951768;
        public static int privacy_policy = 2131951877;
        public static int project_id = 2131951878;
        public static int rate_us = 2131951879;
        public static int share_app = 2131951884;
        public static int share_text = 2131951885;
        public static int text_apply = 2131951889;
        public static int text_step1 = 2131951890;
        public static int text_step2 = 2131951891;

        private string() {
        }
    }

    public static final class style {
        public static int Theme_MyKeyBoard = 2132017817;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132148224;
        public static int data_extraction_rules = 2132148225;
        public static int myborad = 2132148228;
        public static int view_xml_123 = 2132148229;
        public static int view_xml_abc = 2132148230;
        public static int view_xml_symbol = 2132148231;

        private xml() {
        }
    }

    public static final class styleable {
        public static int[] Base_Key = {16843330, 16843331, 16843332, 16843333, 16843334, 16843335, 16843336, 16843337, 16843338, 16843339, 16843340, 16843341};
        public static int Base_Key_android_codes = 0;
        public static int Base_Key_android_iconPreview = 7;
        public static int Base_Key_android_isModifier = 4;
        public static int Base_Key_android_isRepeatable = 6;
        public static int Base_Key_android_isSticky = 5;
        public static int Base_Key_android_keyEdgeFlags = 3;
        public static int Base_Key_android_keyIcon = 10;
        public static int Base_Key_android_keyLabel = 9;
        public static int Base_Key_android_keyOutputText = 8;
        public static int Base_Key_android_keyboardMode = 11;
        public static int Base_Key_android_popupCharacters = 2;
        public static int Base_Key_android_popupKeyboard = 1;
        public static int[] Base_KeyboardView = {16843105, 16843108, 16843315, 16843316, 16843317, 16843318, 16843319, 16843320, 16843321, 16843322, 16843323};
        public static int Base_KeyboardView_android_keyBackground = 2;
        public static int Base_KeyboardView_android_keyPreviewHeight = 8;
        public static int Base_KeyboardView_android_keyPreviewLayout = 6;
        public static int Base_KeyboardView_android_keyPreviewOffset = 7;
        public static int Base_KeyboardView_android_keyTextColor = 5;
        public static int Base_KeyboardView_android_keyTextSize = 3;
        public static int Base_KeyboardView_android_labelTextSize = 4;
        public static int Base_KeyboardView_android_popupLayout = 10;
        public static int Base_KeyboardView_android_shadowColor = 0;
        public static int Base_KeyboardView_android_shadowRadius = 1;
        public static int Base_KeyboardView_android_verticalCorrection = 9;
        public static int[] Base_Keyboard_Row = {16843329, 16843341};
        public static int Base_Keyboard_Row_android_keyboardMode = 1;
        public static int Base_Keyboard_Row_android_rowEdgeFlags = 0;
        public static int[] Base_Keyboard_view = {16843325, 16843326, 16843327, 16843328};
        public static int Base_Keyboard_view_android_horizontalGap = 2;
        public static int Base_Keyboard_view_android_keyHeight = 1;
        public static int Base_Keyboard_view_android_keyWidth = 0;
        public static int Base_Keyboard_view_android_verticalGap = 3;
        public static int[] Base_PreviewState = {16843324};
        public static int Base_PreviewState_android_state_long_pressable = 0;

        private styleable() {
        }
    }
}
