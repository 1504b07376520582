package com.galmelin.u_puppet;

public final class R {
	public static final class attr {
	}
	public static final class color {
		public static final int black = 0x7f050003;
		public static final int blue = 0x7f050002;
		public static final int buttons = 0x7f050005;
		public static final int green = 0x7f050001;
		public static final int red = 0x7f050000;
		public static final int small_buttons = 0x7f050006;
		public static final int white = 0x7f050004;
	}
	public static final class dimen {
		public static final int activity_horizontal_margin = 0x7f060000;
		public static final int activity_vertical_margin = 0x7f060001;
		public static final int font12dp = 0x7f060003;
		public static final int font14dp = 0x7f060004;
		public static final int padding5dp = 0x7f060002;
		public static final int padding_10dp = 0x7f060005;
		public static final int padding_2dp = 0x7f060006;
	}
	public static final class drawable {
		public static final int back = 0x7f020000;
		public static final int bg_curtain = 0x7f020001;
		public static final int bg_microphone_320x440 = 0x7f020002;
		public static final int button_camera_cap_norm_64x64 = 0x7f020003;
		public static final int button_camera_cap_norm_80x80 = 0x7f020004;
		public static final int button_camera_cap_pressed_64x64 = 0x7f020005;
		public static final int button_camera_cap_pressed_80x80 = 0x7f020006;
		public static final int button_exit_0_128x128 = 0x7f020007;
		public static final int button_exit_0_64x64 = 0x7f020008;
		public static final int button_exit_norm_64x64 = 0x7f020009;
		public static final int button_exit_norm_80x80 = 0x7f02000a;
		public static final int button_exit_pressed_64x64 = 0x7f02000b;
		public static final int button_exit_pressed_80x80 = 0x7f02000c;
		public static final int button_goto_play_norm_64x64 = 0x7f02000d;
		public static final int button_goto_play_norm_80x80 = 0x7f02000e;
		public static final int button_goto_play_pressed_64x64 = 0x7f02000f;
		public static final int button_goto_play_pressed_80x80 = 0x7f020010;
		public static final int button_loud_filter_0_128x128 = 0x7f020011;
		public static final int button_loud_filter_0_64x64 = 0x7f020012;
		public static final int button_loud_filter_1_128x128 = 0x7f020013;
		public static final int button_loud_filter_1_64x64 = 0x7f020014;
		public static final int button_make_puppet_0_128x128 = 0x7f020015;
		public static final int button_make_puppet_0_64x64 = 0x7f020016;
		public static final int button_mimic_disabled_64x64 = 0x7f020017;
		public static final int button_mimic_disabled_80x80 = 0x7f020018;
		public static final int button_mimic_norm_64x64 = 0x7f020019;
		public static final int button_mimic_norm_80x80 = 0x7f02001a;
		public static final int button_mimic_pressed_64x64 = 0x7f02001b;
		public static final int button_mimic_pressed_80x80 = 0x7f02001c;
		public static final int button_photo_lib_norm_128x128 = 0x7f02001d;
		public static final int button_photo_lib_norm_64x64 = 0x7f02001e;
		public static final int button_photo_lib_norm_80x80 = 0x7f02001f;
		public static final int button_photo_lib_pressed_128x128 = 0x7f020020;
		public static final int button_photo_lib_pressed_64x64 = 0x7f020021;
		public static final int button_photo_lib_pressed_80x80 = 0x7f020022;
		public static final int button_play_0_128x128 = 0x7f020023;
		public static final int button_play_0_128x128_disabled = 0x7f020024;
		public static final int button_play_0_128x128_enabled = 0x7f020025;
		public static final int button_play_0_64x64 = 0x7f020026;
		public static final int button_play_disabled_64x64 = 0x7f020027;
		public static final int button_play_disabled_80x80 = 0x7f020028;
		public static final int button_play_norm_64x64 = 0x7f020029;
		public static final int button_play_norm_80x80 = 0x7f02002a;
		public static final int button_play_pressed_64x64 = 0x7f02002b;
		public static final int button_play_pressed_80x80 = 0x7f02002c;
		public static final int button_puppet_0_128x128 = 0x7f02002d;
		public static final int button_puppet_0_64x64 = 0x7f02002e;
		public static final int button_rec_0_128x128 = 0x7f02002f;
		public static final int button_rec_0_64x64 = 0x7f020030;
		public static final int button_rec_0_96x96 = 0x7f020031;
		public static final int button_rec_disabled_64x64 = 0x7f020032;
		public static final int button_rec_disabled_80x80 = 0x7f020033;
		public static final int button_rec_norm_64x64 = 0x7f020034;
		public static final int button_rec_norm_80x80 = 0x7f020035;
		public static final int button_rec_pressed_64x64 = 0x7f020036;
		public static final int button_rec_pressed_80x80 = 0x7f020037;
		public static final int button_stop_0_128x128 = 0x7f020038;
		public static final int button_stop_0_64x64 = 0x7f020039;
		public static final int button_stop_disabled_64x64 = 0x7f02003a;
		public static final int button_stop_disabled_80x80 = 0x7f02003b;
		public static final int button_stop_norm_64x64 = 0x7f02003c;
		public static final int button_stop_norm_80x80 = 0x7f02003d;
		public static final int button_stop_pressed_64x64 = 0x7f02003e;
		public static final int button_stop_pressed_80x80 = 0x7f02003f;
		public static final int cam_cap_sel = 0x7f020040;
		public static final int cam_cap_sel_64 = 0x7f020041;
		public static final int closedmouth = 0x7f020042;
		public static final int exit_btn_sel = 0x7f020043;
		public static final int exit_btn_sel_64 = 0x7f020044;
		public static final int goto_playpuppet_sel = 0x7f020045;
		public static final int goto_playpuppet_sel_64 = 0x7f020046;
		public static final int head_3_200x252_closed = 0x7f020047;
		public static final int head_3_200x252_open = 0x7f020048;
		public static final int ic_launcher = 0x7f020049;
		public static final int icon2_mdpi_48x48 = 0x7f02004a;
		public static final int icon3_mdpi_48x48 = 0x7f02004b;
		public static final int logo_320x195x72 = 0x7f02004c;
		public static final int logo_404x758 = 0x7f02004d;
		public static final int logo_text_320x100x120 = 0x7f02004e;
		public static final int logo_text_320x60 = 0x7f02004f;
		public static final int logo_text_600x367x160 = 0x7f020050;
		public static final int logo_text_699x427x160 = 0x7f020051;
		public static final int mimic_btn_sel = 0x7f020052;
		public static final int mimic_btn_sel_64 = 0x7f020053;
		public static final int openmouth = 0x7f020054;
		public static final int photo_btn_sel = 0x7f020055;
		public static final int photo_btn_sel_64 = 0x7f020056;
		public static final int play_button_sel = 0x7f020057;
		public static final int play_button_sel_64 = 0x7f020058;
		public static final int rec_button_sel = 0x7f020059;
		public static final int rec_button_sel_64 = 0x7f02005a;
		public static final int stop_btn_sel_64 = 0x7f02005b;
		public static final int stop_but_sel = 0x7f02005c;
	}
	public static final class id {
		public static final int about = 0x7f0a0018;
		public static final int action_settings = 0x7f0a0016;
		public static final int buttonFeedback = 0x7f0a0013;
		public static final int buttonMakePuppet = 0x7f0a0015;
		public static final int buttonPlayPuppet = 0x7f0a0012;
		public static final int exitBtn = 0x7f0a0010;
		public static final int goToAudioBtn = 0x7f0a0004;
		public static final int imageView1 = 0x7f0a0003;
		public static final int imageView2 = 0x7f0a0005;
		public static final int imageViewLogo = 0x7f0a0014;
		public static final int linLay1 = 0x7f0a000a;
		public static final int liveBtn = 0x7f0a000d;
		public static final int loudFilterBut = 0x7f0a000e;
		public static final int open_closed_TV = 0x7f0a0007;
		public static final int picCamRollBtn = 0x7f0a0009;
		public static final int playAudioBtn = 0x7f0a000c;
		public static final int previewButton = 0x7f0a0017;
		public static final int scrollviewAbout = 0x7f0a0000;
		public static final int startRecording = 0x7f0a000f;
		public static final int stopMimicBtn = 0x7f0a000b;
		public static final int stopRecording = 0x7f0a0011;
		public static final int takePhotoBtn = 0x7f0a0008;
		public static final int testPupBtn = 0x7f0a0006;
		public static final int textView1 = 0x7f0a0002;
		public static final int textViewAbout = 0x7f0a0001;
	}
	public static final class layout {
		public static final int about = 0x7f030000;
		public static final int activity_feedback = 0x7f030001;
		public static final int activity_make_puppet = 0x7f030002;
		public static final int activity_play_puppet = 0x7f030003;
		public static final int activity_puppet_audio = 0x7f030004;
		public static final int main_menu = 0x7f030005;
	}
	public static final class menu {
		public static final int email_ = 0x7f090000;
		public static final int main = 0x7f090001;
		public static final int prefs_menu = 0x7f090002;
		public static final int puppet_audio = 0x7f090003;
		public static final int save = 0x7f090004;
	}
	public static final class string {
		public static final int action_settings = 0x7f070001;
		public static final int app_name = 0x7f070000;
		public static final int button_exit_audio = 0x7f070006;
		public static final int button_feedback = 0x7f070007;
		public static final int button_loud_filter_off = 0x7f070009;
		public static final int button_loud_filter_on = 0x7f070008;
		public static final int button_make_puppet = 0x7f07000a;
		public static final int button_mimic = 0x7f07000b;
		public static final int button_mouth_closed = 0x7f07000c;
		public static final int button_mouth_opened = 0x7f07000d;
		public static final int button_options = 0x7f07000e;
		public static final int button_play_audio = 0x7f07000f;
		public static final int button_play_puppet = 0x7f070010;
		public static final int button_preview_puppet = 0x7f070011;
		public static final int button_record_audio = 0x7f070014;
		public static final int button_save_filename = 0x7f070012;
		public static final int button_stop_audio = 0x7f070013;
		public static final int camera_capture = 0x7f070024;
		public static final int camera_roll = 0x7f070023;
		public static final int email_app = 0x7f070022;
		public static final int email_send_button_text = 0x7f070005;
		public static final int goto_play = 0x7f070025;
		public static final int img_desc_background = 0x7f070015;
		public static final int img_desc_head = 0x7f070016;
		public static final int img_logo_text = 0x7f070017;
		public static final int stop_puppet = 0x7f070026;
		public static final int text_about = 0x7f070018;
		public static final int text_about_u_puppet = 0x7f07001b;
		public static final int text_feedback = 0x7f07001a;
		public static final int text_preferences = 0x7f070019;
		public static final int title_activity_email_ = 0x7f070003;
		public static final int title_activity_puppet_audio = 0x7f070004;
		public static final int title_activity_save = 0x7f070002;
		public static final int toast_amplitude_hi = 0x7f07001f;
		public static final int toast_amplitude_low = 0x7f070020;
		public static final int toast_mimic_ended = 0x7f07001e;
		public static final int toast_photo_mouth_closed = 0x7f07001c;
		public static final int toast_photo_mouth_open = 0x7f07001d;
		public static final int toast_recording_failed = 0x7f070021;
	}
	public static final class style {
		public static final int AppBaseTheme = 0x7f080000;
		public static final int AppTheme = 0x7f080001;
		public static final int BelowButtonText = 0x7f080005;
		public static final int ButtonText = 0x7f080002;
		public static final int TabletBelowButtonText = 0x7f080006;
		public static final int TabletButtonText = 0x7f080004;
		public static final int smallButtonText = 0x7f080003;
	}
	public static final class xml {
		public static final int prefs = 0x7f040000;
	}
}
