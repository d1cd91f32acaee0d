package cn.dorrotec.android.games.crosslink;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int contents_text=0x7f050000;
        public static final int encode_view=0x7f050001;
        public static final int help_button_view=0x7f050002;
        public static final int help_view=0x7f050003;
        public static final int possible_result_points=0x7f050004;
        public static final int result_image_border=0x7f050005;
        public static final int result_minor_text=0x7f050006;
        public static final int result_points=0x7f050007;
        public static final int result_text=0x7f050008;
        public static final int result_view=0x7f050009;
        public static final int sbc_header_text=0x7f05000a;
        public static final int sbc_header_view=0x7f05000b;
        public static final int sbc_layout_view=0x7f05000d;
        public static final int sbc_list_item=0x7f05000c;
        public static final int sbc_page_number_text=0x7f05000e;
        public static final int sbc_snippet_text=0x7f05000f;
        public static final int share_text=0x7f050010;
        public static final int status_text=0x7f050012;
        public static final int status_view=0x7f050011;
        public static final int transparent=0x7f050013;
        public static final int viewfinder_frame=0x7f050014;
        public static final int viewfinder_laser=0x7f050015;
        public static final int viewfinder_mask=0x7f050016;
    }
    public static final class drawable {
        public static final int bg=0x7f020000;
        public static final int charmap_darkblue_36=0x7f020001;
        public static final int charmap_red_36=0x7f020002;
        public static final int charmap_white_36=0x7f020003;
        public static final int dialog_bg_big=0x7f020004;
        public static final int dialog_bg_small=0x7f020005;
        public static final int icon=0x7f020006;
        public static final int image_1=0x7f020007;
        public static final int image_2=0x7f020008;
        public static final int image_tip=0x7f020009;
        public static final int indicator_normal=0x7f02000a;
        public static final int indicator_selected=0x7f02000b;
        public static final int loading=0x7f02000c;
        public static final int mask=0x7f02000d;
        public static final int plist_1=0x7f02000e;
        public static final int plist_2=0x7f02000f;
        public static final int plist_tip=0x7f020010;
        public static final int snow=0x7f020011;
        public static final int vertical_thumb=0x7f020012;
    }
    public static final class id {
        public static final int auto_focus=0x7f060000;
        public static final int barcode_image_view=0x7f06000a;
        public static final int contents_supplement_text_view=0x7f060014;
        public static final int contents_text_view=0x7f060013;
        public static final int decode=0x7f060001;
        public static final int decode_failed=0x7f060002;
        public static final int decode_succeeded=0x7f060003;
        public static final int format_text_view=0x7f06000c;
        public static final int format_text_view_label=0x7f06000b;
        public static final int meta_text_view=0x7f060012;
        public static final int meta_text_view_label=0x7f060011;
        public static final int preview_view=0x7f060007;
        public static final int quit=0x7f060004;
        public static final int restart_preview=0x7f060005;
        public static final int result_button_view=0x7f060015;
        public static final int result_view=0x7f060009;
        public static final int return_scan_result=0x7f060006;
        public static final int status_view=0x7f060016;
        public static final int time_text_view=0x7f060010;
        public static final int time_text_view_label=0x7f06000f;
        public static final int type_text_view=0x7f06000e;
        public static final int type_text_view_label=0x7f06000d;
        public static final int umeng_analytics_app=0x7f060017;
        public static final int umeng_analytics_appIcon=0x7f060018;
        public static final int umeng_analytics_description=0x7f06001c;
        public static final int umeng_analytics_notification=0x7f06001a;
        public static final int umeng_analytics_progress_bar=0x7f06001d;
        public static final int umeng_analytics_progress_text=0x7f060019;
        public static final int umeng_analytics_title=0x7f06001b;
        public static final int umeng_common_app=0x7f06001e;
        public static final int umeng_common_appIcon=0x7f06001f;
        public static final int umeng_common_description=0x7f060023;
        public static final int umeng_common_notification=0x7f060021;
        public static final int umeng_common_progress_bar=0x7f060024;
        public static final int umeng_common_progress_text=0x7f060020;
        public static final int umeng_common_title=0x7f060022;
        public static final int viewfinder_view=0x7f060008;
    }
    public static final class layout {
        public static final int capture=0x7f030000;
        public static final int umeng_analytics_download_notification=0x7f030001;
        public static final int umeng_common_download_notification=0x7f030002;
    }
    public static final class raw {
        public static final int alarm=0x7f040000;
        public static final int bomb=0x7f040001;
        public static final int click=0x7f040002;
        public static final int disappear1=0x7f040003;
        public static final int disappear2=0x7f040004;
        public static final int disappear3=0x7f040005;
        public static final int disappear4=0x7f040006;
        public static final int disappear5=0x7f040007;
        public static final int disappear6=0x7f040008;
        public static final int disappear7=0x7f040009;
        public static final int disappear8=0x7f04000a;
        public static final int nuclear=0x7f04000b;
        public static final int wrong=0x7f04000c;
    }
    public static final class string {
        public static final int app_name=0x7f070000;
        public static final int msg_camera_framework_bug=0x7f070001;
        public static final int msg_default_contents=0x7f070002;
        public static final int msg_default_format=0x7f070003;
        public static final int msg_default_meta=0x7f070004;
        public static final int msg_default_mms_subject=0x7f070005;
        public static final int msg_default_status=0x7f070006;
        public static final int msg_default_time=0x7f070007;
        public static final int msg_default_type=0x7f070008;
        public static final int msg_encode_barcode_failed=0x7f070009;
        public static final int msg_encode_contents_failed=0x7f07000a;
        public static final int msg_intent_failed=0x7f07000b;
        public static final int msg_loading_apps=0x7f07000c;
        public static final int msg_not_our_results=0x7f07000d;
        public static final int msg_redirect=0x7f07000e;
        public static final int msg_sbc_book_not_searchable=0x7f07000f;
        public static final int msg_sbc_failed=0x7f070010;
        public static final int msg_sbc_no_page_returned=0x7f070011;
        public static final int msg_sbc_page=0x7f070012;
        public static final int msg_sbc_searching_book=0x7f070013;
        public static final int msg_sbc_snippet_unavailable=0x7f070014;
        public static final int msg_sbc_unknown_page=0x7f070015;
        public static final int msg_share_explanation=0x7f070016;
        public static final int msg_share_subject_line=0x7f070017;
        public static final int msg_share_text=0x7f070018;
        public static final int msg_unmount_usb=0x7f070019;
    }
    public static final class styleable {
        public static final int[] ViewfinderView={  };
    }
}
