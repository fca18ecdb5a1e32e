package com.torteren.amusement.activity.hmebook.cet6.domod;

public final class R {
    public static final class attr {
        public static final int backgroundColor=0x7f010000;
        public static final int primaryTextColor=0x7f010001;
        public static final int keywords=0x7f010002;
        public static final int spots=0x7f010003;
        public static final int refreshInterval=0x7f010004;
    }
    public static final class color {
        public static final int ebook_mark_txt=0x7f040000;
        public static final int ebook_mark_title=0x7f040001;
        public static final int ebook_catalog_title=0x7f040002;
        public static final int ebook_chapter_txt=0x7f040003;
        public static final int ebook_book_title=0x7f040004;
        public static final int ebook_book_info=0x7f040005;
        public static final int ebook_read_head=0x7f040006;
        public static final int ebook_read_txt=0x7f040007;
        public static final int magazine_catalog_title=0x7f040008;
        public static final int magazine_title=0x7f040009;
        public static final int magazine_info=0x7f04000a;
        public static final int magazine_chapter_txt=0x7f04000b;
        public static final int magazine_read_head=0x7f04000c;
        public static final int picview_catalog_title=0x7f04000d;
        public static final int picview_chapter_txt=0x7f04000e;
        public static final int picview_title=0x7f04000f;
        public static final int picview_info=0x7f040010;
    }
    public static final class drawable {
        public static final int act_main_bg=0x7f020000;
        public static final int act_main_menu_1=0x7f020001;
        public static final int act_main_menu_2=0x7f020002;
        public static final int act_main_menu_4=0x7f020003;
        public static final int act_main_menu_5=0x7f020004;
        public static final int ebook_about=0x7f020005;
        public static final int ebook_auto=0x7f020006;
        public static final int ebook_bg_classical=0x7f020007;
        public static final int ebook_bg_green=0x7f020008;
        public static final int ebook_bg_init=0x7f020009;
        public static final int ebook_bg_night=0x7f02000a;
        public static final int ebook_cata_list_bg=0x7f02000b;
        public static final int ebook_cata_normal=0x7f02000c;
        public static final int ebook_cata_pressed=0x7f02000d;
        public static final int ebook_chapter_list_bg=0x7f02000e;
        public static final int ebook_chapter_normal=0x7f02000f;
        public static final int ebook_chapter_pressed=0x7f020010;
        public static final int ebook_chapter_style_img=0x7f020011;
        public static final int ebook_chapterback_menu=0x7f020012;
        public static final int ebook_chapternext_menu=0x7f020013;
        public static final int ebook_cover_01=0x7f020014;
        public static final int ebook_cover_02=0x7f020015;
        public static final int ebook_cover_03=0x7f020016;
        public static final int ebook_cover_04=0x7f020017;
        public static final int ebook_cover_05=0x7f020018;
        public static final int ebook_home=0x7f020019;
        public static final int ebook_jump=0x7f02001a;
        public static final int ebook_mark_head_bg=0x7f02001b;
        public static final int ebook_mark_list_bg=0x7f02001c;
        public static final int ebook_mark_normal=0x7f02001d;
        public static final int ebook_mark_pressed=0x7f02001e;
        public static final int ebook_mark_style_img=0x7f02001f;
        public static final int ebook_markadd_menu=0x7f020020;
        public static final int ebook_markdelete_menu=0x7f020021;
        public static final int ebook_markopen_menu=0x7f020022;
        public static final int ebook_paper=0x7f020023;
        public static final int ebook_progress_bg=0x7f020024;
        public static final int ebook_set_menu=0x7f020025;
        public static final int funcbar=0x7f020026;
        public static final int icon=0x7f020027;
        public static final int magazine_cata_list_bg=0x7f020028;
        public static final int magazine_cata_normal=0x7f020029;
        public static final int magazine_cata_pressed=0x7f02002a;
        public static final int magazine_chapter_list_bg=0x7f02002b;
        public static final int magazine_chapter_normal=0x7f02002c;
        public static final int magazine_chapter_pressed=0x7f02002d;
        public static final int main_head_progress=0x7f02002e;
        public static final int main_head_viewed=0x7f02002f;
        public static final int option_selected=0x7f020030;
        public static final int picview_chapter_list_bg=0x7f020031;
        public static final int start=0x7f020032;
        public static final int sub_bg=0x7f020033;
    }
    public static final class id {
        public static final int ebook_cata_lllayout=0x7f070000;
        public static final int ebook_cata_layout=0x7f070001;
        public static final int ebook_cata_txtview=0x7f070002;
        public static final int ebook_cata__ll=0x7f070003;
        public static final int ebook_cata_listview=0x7f070004;
        public static final int cata_layout=0x7f070005;
        public static final int mark_title_ll=0x7f070006;
        public static final int mark_imgview=0x7f070007;
        public static final int mark_txtview=0x7f070008;
        public static final int mark_ll=0x7f070009;
        public static final int mark_listview=0x7f07000a;
        public static final int widgetmark=0x7f07000b;
        public static final int mark_rela_layout=0x7f07000c;
        public static final int markll02=0x7f07000d;
        public static final int mark_txtview_title=0x7f07000e;
        public static final int MainLl=0x7f07000f;
        public static final int ebook_ll=0x7f070010;
        public static final int main_txtview=0x7f070011;
        public static final int main_readedview=0x7f070012;
        public static final int MAIN_VIEW=0x7f070013;
        public static final int bconttxtview=0x7f070014;
        public static final int domobAd=0x7f070015;
        public static final int widget01=0x7f070016;
        public static final int ebook_cata_rela_layout=0x7f070017;
        public static final int ebook_cata_book_ll01=0x7f070018;
        public static final int ebook_cata_book_imgview=0x7f070019;
        public static final int ebook_catall02=0x7f07001a;
        public static final int ebook_cata_book_txtview_title=0x7f07001b;
        public static final int ebook_cata_book_txtview_info=0x7f07001c;
        public static final int ebook_cata_rela_chap_layout=0x7f07001d;
        public static final int ebook_cata_chapter_txtview_title=0x7f07001e;
        public static final int ebook_about_sv=0x7f07001f;
        public static final int RGP_SEL=0x7f070020;
        public static final int BTN_MID=0x7f070021;
        public static final int BTN_BEG=0x7f070022;
        public static final int BAR_PROGRESS=0x7f070023;
        public static final int BTN_END=0x7f070024;
        public static final int BTN_DISCARD=0x7f070025;
        public static final int BTN_OK=0x7f070026;
        public static final int RGP_SET=0x7f070027;
        public static final int BTN_STYLE1=0x7f070028;
        public static final int BTN_STYLE2=0x7f070029;
        public static final int BTN_STYLE3=0x7f07002a;
        public static final int BTN_STYLE4=0x7f07002b;
        public static final int BTN_SET_DISCARD=0x7f07002c;
        public static final int BTN_SET_OK=0x7f07002d;
        public static final int layoutone=0x7f07002e;
        public static final int imageGrid=0x7f07002f;
        public static final int CH_MARKLIST=0x7f070030;
        public static final int CH_HOME=0x7f070031;
        public static final int MARK_CLEAR=0x7f070032;
        public static final int MI_AUTO=0x7f070033;
        public static final int MI_CHAPBACK=0x7f070034;
        public static final int MI_CHAPNEXT=0x7f070035;
        public static final int MI_JUMP=0x7f070036;
        public static final int MI_SETSKIN=0x7f070037;
        public static final int MI_SAVEMARK=0x7f070038;
    }
    public static final class layout {
        public static final int ebook_catalog=0x7f030000;
        public static final int ebook_mark=0x7f030001;
        public static final int ebook_mark_style=0x7f030002;
        public static final int ebook_readmain=0x7f030003;
        public static final int ebook_style_cata_books=0x7f030004;
        public static final int ebook_style_cata_chapters=0x7f030005;
        public static final int ebook_view_about=0x7f030006;
        public static final int ebook_view_jump=0x7f030007;
        public static final int ebook_view_setmodel=0x7f030008;
        public static final int main=0x7f030009;
        public static final int view_ebook=0x7f03000a;
        public static final int view_main=0x7f03000b;
    }
    public static final class menu {
        public static final int ebook_menu_chapter=0x7f060000;
        public static final int ebook_menu_mark=0x7f060001;
        public static final int ebook_menu_option=0x7f060002;
    }
    public static final class string {
        public static final int hello=0x7f050000;
        public static final int app_name=0x7f050001;
        public static final int btitle=0x7f050002;
        public static final int mtitle=0x7f050003;
        public static final int ebook_bprogress=0x7f050004;
        public static final int readed=0x7f050005;
        public static final int setreadtop=0x7f050006;
        public static final int setreadend=0x7f050007;
        public static final int readstyle_1=0x7f050008;
        public static final int readstyle_2=0x7f050009;
        public static final int readstyle_3=0x7f05000a;
        public static final int readstyle_4=0x7f05000b;
        public static final int menu_openmark=0x7f05000c;
        public static final int ebook_menu_home=0x7f05000d;
        public static final int menu_chapterback=0x7f05000e;
        public static final int menu_chapternext=0x7f05000f;
        public static final int menu_readauto=0x7f050010;
        public static final int menu_readjump=0x7f050011;
        public static final int menu_readbackgroundstyle=0x7f050012;
        public static final int menu_savemark=0x7f050013;
        public static final int menu_cleanmark=0x7f050014;
        public static final int about_contents=0x7f050015;
    }
    public static final class styleable {
        public static final int[] cn_domob_android_ads_DomobAdView = {

                0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
                0x7f010004
            };
        public static final int cn_domob_android_ads_DomobAdView_backgroundColor = 0;
        public static final int cn_domob_android_ads_DomobAdView_keywords = 2;
        public static final int cn_domob_android_ads_DomobAdView_primaryTextColor = 1;
        public static final int cn_domob_android_ads_DomobAdView_refreshInterval = 4;
        public static final int cn_domob_android_ads_DomobAdView_spots = 3;
    }
}
