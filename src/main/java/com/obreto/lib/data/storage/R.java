package com.obreto.lib.data.storage;

public final class R {

	private R() {
	}

	public static final class attr {
		public static int font = 0x7f030238;

		public static int fontProviderAuthority = 0x7f03023a;

		public static int fontProviderCerts = 0x7f03023b;

		public static int fontProviderFetchStrategy = 0x7f03023d;

		public static int fontProviderFetchTimeout = 0x7f03023e;

		public static int fontProviderPackage = 0x7f03023f;

		public static int fontProviderQuery = 0x7f030240;

		public static int fontStyle = 0x7f030242;

		public static int fontWeight = 0x7f030244;

		private attr() {
		}
	}

	public static final class bool {
		public static int abc_action_bar_embed_tabs = 0x7f040000;

		private bool() {
		}
	}

	public static final class color {
		public static int notification_action_color_filter = 0x7f050324;

		public static int notification_icon_bg_color = 0x7f050325;

		public static int ripple_material_light = 0x7f050332;

		public static int secondary_text_default_material_light = 0x7f050335;

		private color() {
		}
	}

	public static final class dimen {
		public static int compat_button_inset_horizontal_material = 0x7f060056;

		public static int compat_button_inset_vertical_material = 0x7f060057;

		public static int compat_button_padding_horizontal_material = 0x7f060058;

		public static int compat_button_padding_vertical_material = 0x7f060059;

		public static int compat_control_corner_material = 0x7f06005a;

		public static int notification_action_icon_size = 0x7f0603f3;

		public static int notification_action_text_size = 0x7f0603f4;

		public static int notification_big_circle_margin = 0x7f0603f5;

		public static int notification_content_margin_start = 0x7f0603f6;

		public static int notification_large_icon_height = 0x7f0603f7;

		public static int notification_large_icon_width = 0x7f0603f8;

		public static int notification_main_column_padding_top = 0x7f0603f9;

		public static int notification_media_narrow_margin = 0x7f0603fa;

		public static int notification_right_icon_size = 0x7f0603fb;

		public static int notification_right_side_padding_top = 0x7f0603fc;

		public static int notification_small_icon_background_padding = 0x7f0603fd;

		public static int notification_small_icon_size_as_large = 0x7f0603fe;

		public static int notification_subtext_size = 0x7f0603ff;

		public static int notification_top_pad = 0x7f060400;

		public static int notification_top_pad_large_text = 0x7f060401;

		private dimen() {
		}
	}

	public static final class drawable {
		public static int notification_action_background = 0x7f07011f;

		public static int notification_bg = 0x7f070120;

		public static int notification_bg_low = 0x7f070121;

		public static int notification_bg_low_normal = 0x7f070122;

		public static int notification_bg_low_pressed = 0x7f070123;

		public static int notification_bg_normal = 0x7f070124;

		public static int notification_bg_normal_pressed = 0x7f070125;

		public static int notification_icon_background = 0x7f070126;

		public static int notification_template_icon_bg = 0x7f070128;

		public static int notification_template_icon_low_bg = 0x7f070129;

		public static int notification_tile_bg = 0x7f07012a;

		public static int notify_panel_notification_icon_bg = 0x7f07012b;

		private drawable() {
		}
	}

	public static final class id {
		public static int action_container = 0x7f0a0042;

		public static int action_divider = 0x7f0a0044;

		public static int action_image = 0x7f0a0048;

		public static int action_text = 0x7f0a004e;

		public static int actions = 0x7f0a004f;

		public static int async = 0x7f0a005f;

		public static int blocking = 0x7f0a0072;

		public static int chronometer = 0x7f0a0097;

		public static int forever = 0x7f0a010d;

		public static int icon = 0x7f0a013d;

		public static int icon_group = 0x7f0a013e;

		public static int info = 0x7f0a0146;

		public static int italic = 0x7f0a014f;

		public static int line1 = 0x7f0a017a;

		public static int line3 = 0x7f0a017b;

		public static int normal = 0x7f0a01df;

		public static int notification_background = 0x7f0a01e1;

		public static int notification_main_column = 0x7f0a01e2;

		public static int notification_main_column_container = 0x7f0a01e3;

		public static int right_icon = 0x7f0a021c;

		public static int right_side = 0x7f0a021d;

		public static int text = 0x7f0a027b;

		public static int text2 = 0x7f0a027c;

		public static int time = 0x7f0a028c;

		public static int title = 0x7f0a028d;

		private id() {
		}
	}

	public static final class integer {
		public static int status_bar_notification_info_maxnum = 0x7f0b0068;

		private integer() {
		}
	}

	public static final class layout {
		public static int notification_action = 0x7f0d00a2;

		public static int notification_action_tombstone = 0x7f0d00a3;

		public static int notification_template_custom_big = 0x7f0d00aa;

		public static int notification_template_icon_group = 0x7f0d00ab;

		public static int notification_template_part_chronometer = 0x7f0d00af;

		public static int notification_template_part_time = 0x7f0d00b0;

		private layout() {
		}
	}

	public static final class string {
		public static int app_name = 0x7f12001d;

		public static int status_bar_notification_info_overflow = 0x7f1200db;

		private string() {
		}
	}

	public static final class style {
		public static int TextAppearance_Compat_Notification = 0x7f1301d4;

		public static int TextAppearance_Compat_Notification_Info = 0x7f1301d5;

		public static int TextAppearance_Compat_Notification_Line2 = 0x7f1301d7;

		public static int TextAppearance_Compat_Notification_Time = 0x7f1301da;

		public static int TextAppearance_Compat_Notification_Title = 0x7f1301dc;

		public static int Widget_Compat_NotificationActionContainer = 0x7f130369;

		public static int Widget_Compat_NotificationActionText = 0x7f13036a;

		private style() {
		}
	}

	public static final class styleable {
		public static int FontFamilyFont_android_font = 0x00000000;

		public static int FontFamilyFont_android_fontStyle = 0x00000002;

		public static int FontFamilyFont_android_fontVariationSettings = 0x00000004;

		public static int FontFamilyFont_android_fontWeight = 0x00000001;

		public static int FontFamilyFont_android_ttcIndex = 0x00000003;

		public static int FontFamilyFont_font = 0x00000005;

		public static int FontFamilyFont_fontStyle = 0x00000006;

		public static int FontFamilyFont_fontVariationSettings = 0x00000007;

		public static int FontFamilyFont_fontWeight = 0x00000008;

		public static int FontFamilyFont_ttcIndex = 0x00000009;

		public static int FontFamily_fontProviderAuthority = 0x00000000;

		public static int FontFamily_fontProviderCerts = 0x00000001;

		public static int FontFamily_fontProviderFallbackQuery = 0x00000002;

		public static int FontFamily_fontProviderFetchStrategy = 0x00000003;

		public static int FontFamily_fontProviderFetchTimeout = 0x00000004;

		public static int FontFamily_fontProviderPackage = 0x00000005;

		public static int FontFamily_fontProviderQuery = 0x00000006;

		public static int FontFamily_fontProviderSystemFontFamily = 0x00000007;

		public static int[] FontFamily = {0x7f03023a, 0x7f03023b, 0x7f03023c, 0x7f03023d, 0x7f03023e, 0x7f03023f, 0x7f030240, 0x7f030241};

		public static int[] FontFamilyFont = {0x01010532, 0x01010533, 0x0101053f, 0x0101056f, 0x01010570, 0x7f030238, 0x7f030242, 0x7f030243, 0x7f030244, 0x7f0305a3};

		private styleable() {
		}
	}
}
