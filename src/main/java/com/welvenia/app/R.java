package com.welvenia.app;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int bg_7 = 2131165311;
        public static int bg_btn = 2131165312;
        public static int bg_card = 2131165313;
        public static int bg_card_stroke = 2131165314;
        public static int bg_card_stroke_selected = 2131165315;
        public static int bg_end_button_16 = 2131165316;
        public static int bg_end_button_stroke_16 = 2131165317;
        public static int bg_header = 2131165318;
        public static int bg_login = 2131165319;
        public static int bg_primary_stroke = 2131165320;
        public static int bg_stroke_7 = 2131165321;
        public static int bg_white_7 = 2131165322;
        public static int ic_account = 2131165338;
        public static int ic_info = 2131165348;
        public static int ic_logo = 2131165350;
        public static int ic_no_internet = 2131165358;
        public static int logo = 2131165411;

        private drawable() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131689472;
        public static int ic_launcher_foreground = 2131689473;
        public static int ic_launcher_round = 2131689474;

        private mipmap() {
        }
    }

    public static final class color {
        public static int black = 2131034145;
        public static int gray = 2131034206;
        public static int green = 2131034207;
        public static int ic_launcher_background = 2131034210;
        public static int light_gray = 2131034264;
        public static int primary = 2131034919;
        public static int red = 2131034928;
        public static int secondary = 2131034931;
        public static int transparent = 2131034944;

        private color() {
        }
    }

    public static final class string {
        public static int agree = 2131886107;
        public static int app_name = 2131886109;
        public static int cancel = 2131886124;
        public static int disclaimer = 2131886130;
        public static int disclaimer_hint = 2131886131;
        public static int install = 2131886139;
        public static int loading = 2131886179;
        public static int login = 2131886180;
        public static int no_apps_found = 2131886283;
        public static int no_internet = 2131886284;
        public static int please_enter_your_license_code = 2131886291;
        public static int retry = 2131886292;

        private string() {
        }
    }

    public static final class style {
        public static int BlackText = 2131951910;
        public static int BoldText = 2131951911;
        public static int CustomDatePickerDialogTheme = 2131951915;
        public static int CustomDatePickerTheme = 2131951916;
        public static int LightDialogTheme = 2131951917;
        public static int MediumText = 2131951938;
        public static int PositiveButtonStyle = 2131951953;
        public static int RegularEditText = 2131951954;
        public static int RegularText = 2131951955;
        public static int SemiBoldText = 2131951973;
        public static int Theme_WelveNia = 2131952213;

        private style() {
        }
    }

    public static final class id {
        public static int btnRetry = 2131361922;
        public static int btn_install = 2131361923;
        public static int btn_login = 2131361924;
        public static int dialog_loader = 2131362005;
        public static int dialog_loader_center = 2131362006;
        public static int dialog_loader_text = 2131362007;
        public static int et_code = 2131362040;
        public static int iv_app_image = 2131362129;
        public static int main_browse_fragment = 2131362181;
        public static int progress_download = 2131362323;
        public static int rv_apps = 2131362340;
        public static int tv_description = 2131362466;
        public static int tv_name = 2131362467;
        public static int tv_no_items = 2131362468;

        private id() {
        }
    }

    public static final class xml {
        public static int file_paths = 2132148224;

        private xml() {
        }
    }

    public static final class layout {
        public static int activity_fchome = 2131558428;
        public static int activity_fclogin = 2131558429;
        public static int activity_fcvalidate = 2131558430;
        public static int fc_item_app = 2131558447;
        public static int fc_layout_check_internet = 2131558448;
        public static int fc_progress_loader = 2131558449;

        private layout() {
        }
    }

    public static final class font {
        public static int mavenpr_semibold = 2131230720;
        public static int mavenpro_black = 2131230721;
        public static int mavenpro_bold = 2131230722;
        public static int mavenpro_medium = 2131230723;
        public static int mavenpro_regular = 2131230724;

        private font() {
        }
    }
}
