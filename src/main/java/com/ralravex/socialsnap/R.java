package com.ralravex.socialsnap;

/**
 * Resource identifiers for the SocialSnap application.
 */
public final class R {

    private R() {
    }

    public static final class id {
        private id() {
        }

        public static int active_kit_name = 2131230789;
        public static int bottom_navigation = 2131230818;
        public static int brandkit_title = 2131230823;
        public static int btn_add_text = 2131230824;
        public static int btn_apply_filter = 2131230825;
        public static int btn_buy = 2131230826;
        public static int btn_change_background = 2131230827;
        public static int btn_delete = 2131230828;
        public static int btn_export = 2131230829;
        public static int btn_restore = 2131230830;
        public static int btn_save = 2131230831;
        public static int chip_style_bold = 2131230847;
        public static int chip_style_minimal = 2131230848;
        public static int chip_style_neon = 2131230849;
        public static int chip_style_retro = 2131230850;
        public static int color_accent = 2131230859;
        public static int color_bg = 2131230860;
        public static int color_primary = 2131230861;
        public static int color_secondary = 2131230862;
        public static int custom_colors_empty = 2131230878;
        public static int empty_state = 2131230919;
        public static int fab_add_custom_color = 2131230927;
        public static int kit_font = 2131230978;
        public static int kit_name = 2131230979;
        public static int main_container = 2131230994;
        public static int nav_brandkit = 2131231054;
        public static int nav_editor = 2131231056;
        public static int nav_graph = 2131231057;
        public static int nav_host_fragment = 2131231058;
        public static int nav_store = 2131231060;
        public static int nav_templates = 2131231061;
        public static int recycler_active_colors = 2131231121;
        public static int recycler_presets = 2131231122;
        public static int spinner_platform = 2131231174;
        public static int store_item_description = 2131231192;
        public static int store_item_title = 2131231193;
        public static int store_recycler = 2131231194;
        public static int store_title = 2131231195;
        public static int style_bar = 2131231197;
        public static int template_canvas = 2131231215;
        public static int template_info = 2131231216;
        public static int template_name = 2131231217;
        public static int template_platform = 2131231218;
        public static int template_thumbnail = 2131231219;
        public static int templates_recycler = 2131231220;
        public static int templates_title = 2131231221;
        public static int top_toolbar = 2131231245;
    }

    public static final class layout {
        private layout() {
        }

        public static int activity_main = 2131427356;
        public static int fragment_brandkit = 2131427373;
        public static int fragment_editor = 2131427374;
        public static int fragment_store = 2131427375;
        public static int fragment_templates = 2131427376;
        public static int item_brandkit_preset = 2131427379;
        public static int item_store_product = 2131427380;
        public static int item_template = 2131427381;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int ic_launcher = 2131165349;
    }

    public static final class menu {
        private menu() {
        }

        public static int bottom_nav_menu = 2131558400;
    }

    public static final class navigation {
        private navigation() {
        }

        public static int nav_graph = 2131689472;
    }

    public static final class string {
        private string() {
        }

        public static int app_name = 2131886108;
        public static int app_tagline = 2131886109;
        public static int brandkit_active_kit = 2131886117;
        public static int brandkit_add_color = 2131886118;
        public static int brandkit_custom_colors = 2131886119;
        public static int brandkit_invalid_color = 2131886120;
        public static int brandkit_no_custom_colors = 2131886121;
        public static int brandkit_presets = 2131886122;
        public static int brandkit_title = 2131886123;
        public static int cd_add_text = 2131886131;
        public static int cd_apply_filter = 2131886132;
        public static int cd_change_background = 2131886133;
        public static int cd_color_swatch = 2131886134;
        public static int cd_save_template = 2131886135;
        public static int cd_share_template = 2131886136;
        public static int cd_template_thumbnail = 2131886137;
        public static int color_cyber_purple = 2131886142;
        public static int color_dark = 2131886143;
        public static int color_neon_pink = 2131886144;
        public static int color_sky_blue = 2131886145;
        public static int color_sunset = 2131886146;
        public static int color_white = 2131886147;
        public static int dialog_cancel = 2131886167;
        public static int dialog_no = 2131886168;
        public static int dialog_ok = 2131886169;
        public static int dialog_save_hint = 2131886170;
        public static int dialog_save_title = 2131886171;
        public static int dialog_yes = 2131886172;
        public static int editor_add_text = 2131886173;
        public static int editor_apply_filter = 2131886174;
        public static int editor_background_color = 2131886175;
        public static int editor_save = 2131886176;
        public static int editor_share = 2131886177;
        public static int editor_template_saved = 2131886178;
        public static int editor_text_hint = 2131886179;
        public static int filter_cool = 2131886185;
        public static int filter_fade = 2131886186;
        public static int filter_none = 2131886187;
        public static int filter_vintage = 2131886188;
        public static int filter_vivid = 2131886189;
        public static int filter_warm = 2131886190;
        public static int nav_brandkit = 2131886296;
        public static int nav_editor = 2131886297;
        public static int nav_store = 2131886298;
        public static int nav_templates = 2131886299;
        public static int store_billing_unavailable = 2131886312;
        public static int store_brandkit_pro = 2131886313;
        public static int store_brandkit_pro_desc = 2131886314;
        public static int store_brandkit_pro_price = 2131886315;
        public static int store_buy = 2131886316;
        public static int store_premium_templates = 2131886317;
        public static int store_premium_templates_desc = 2131886318;
        public static int store_premium_templates_price = 2131886319;
        public static int store_pro_fonts = 2131886320;
        public static int store_pro_fonts_desc = 2131886321;
        public static int store_pro_fonts_price = 2131886322;
        public static int store_purchase_success = 2131886323;
        public static int store_purchased = 2131886324;
        public static int store_restore = 2131886325;
        public static int store_restoring = 2131886326;
        public static int store_sticker_frames = 2131886327;
        public static int store_sticker_frames_desc = 2131886328;
        public static int store_sticker_frames_price = 2131886329;
        public static int store_title = 2131886330;
        public static int templates_delete = 2131886331;
        public static int templates_delete_confirm = 2131886332;
        public static int templates_deleted = 2131886333;
        public static int templates_empty = 2131886334;
    }

    public static final class style {
        private style() {
        }

        public static int TextAppearance_SocialSnap_Body = 2131952136;
        public static int TextAppearance_SocialSnap_Headline = 2131952137;
        public static int TextAppearance_SocialSnap_Title = 2131952138;
        public static int Theme_SocialSnap = 2131952244;
        public static int Widget_SocialSnap_BottomNavIndicator = 2131952735;
        public static int Widget_SocialSnap_BottomNavigation = 2131952736;
        public static int Widget_SocialSnap_Button = 2131952737;
        public static int Widget_SocialSnap_Button_Outlined = 2131952738;
        public static int Widget_SocialSnap_Card = 2131952739;
    }

    public static final class dimen {
        private dimen() {
        }

        public static int brandkit_color_preview_size = 2131099730;
        public static int canvas_padding = 2131099731;
        public static int color_swatch_margin = 2131099736;
        public static int color_swatch_size = 2131099737;
        public static int current_color_size = 2131099745;
        public static int spacing_lg = 2131100442;
        public static int spacing_md = 2131100443;
        public static int spacing_sm = 2131100444;
        public static int spacing_xl = 2131100445;
        public static int spacing_xs = 2131100446;
        public static int store_card_margin = 2131100447;
        public static int store_card_padding = 2131100448;
        public static int template_corner_radius = 2131100449;
        public static int template_item_margin = 2131100450;
        public static int tool_bar_height = 2131100451;
        public static int tool_button_size = 2131100452;
        public static int tool_icon_size = 2131100453;
    }

    public static final class color {
        private color() {
        }

        public static int bottom_nav_color = 2131034145;
        public static int canvas_background = 2131034156;
        public static int ic_launcher_background = 2131034220;
        public static int md_error = 2131034817;
        public static int md_on_error = 2131034818;
        public static int md_on_primary = 2131034819;
        public static int md_on_primary_container = 2131034820;
        public static int md_on_secondary = 2131034821;
        public static int md_on_secondary_container = 2131034822;
        public static int md_on_tertiary = 2131034823;
        public static int md_on_tertiary_container = 2131034824;
        public static int md_primary = 2131034825;
        public static int md_primary_container = 2131034826;
        public static int md_secondary = 2131034827;
        public static int md_secondary_container = 2131034828;
        public static int md_tertiary = 2131034829;
        public static int md_tertiary_container = 2131034830;
        public static int neon_cyan = 2131034886;
        public static int neon_green = 2131034887;
        public static int neon_orange = 2131034888;
        public static int neon_pink = 2131034889;
        public static int neon_purple = 2131034890;
        public static int neon_sky = 2131034891;
        public static int neon_yellow = 2131034892;
        public static int pe_background = 2131034895;
        public static int pe_on_background = 2131034896;
        public static int pe_on_surface = 2131034897;
        public static int pe_surface = 2131034898;
        public static int pe_surface_variant = 2131034899;
        public static int store_accent = 2131034914;
        public static int toolbar_active = 2131034921;
        public static int toolbar_inactive = 2131034922;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static int ic_launcher = 2131623936;
        public static int ic_launcher_round = 2131623937;
    }

    public static final class xml {
        private xml() {
        }

        public static int file_paths = 2132082689;
    }
}
