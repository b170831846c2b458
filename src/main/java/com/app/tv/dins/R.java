package com.app.tv.dins;

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
    }
    public static final class drawable {
        public static final int gaya3d_icon=0x7f020000;
        public static final int gaya_tvui=0x7f020001;
        public static final int ic_launcher=0x7f020002;
        public static final int icon=0x7f020003;
        public static final int listview_bg=0x7f020004;
        public static final int listview_select_itemstyle=0x7f020005;
        public static final int lock_close=0x7f020006;
        public static final int lock_open=0x7f020007;
        public static final int mele=0x7f020008;
        public static final int moretv=0x7f020009;
        public static final int netlogo=0x7f02000a;
        public static final int netset=0x7f02000b;
        public static final int qipo=0x7f02000c;
        public static final int set_1=0x7f02000d;
        public static final int set_2=0x7f02000e;
        public static final int set_3=0x7f02000f;
        public static final int set_4=0x7f020010;
        public static final int togic=0x7f020011;
        public static final int tuzi=0x7f020012;
        public static final int tvlive=0x7f020013;
        public static final int wifi_bg1=0x7f020014;
        public static final int wifi_bg2=0x7f020015;
        public static final int wifi_lock1=0x7f020016;
        public static final int wifi_lock2=0x7f020017;
        public static final int wifi_lock3=0x7f020018;
        public static final int wifi_lock4=0x7f020019;
        public static final int wifi_no=0x7f02001a;
        public static final int wifi_ok1=0x7f02001b;
        public static final int wifi_ok2=0x7f02001c;
        public static final int wifi_ok3=0x7f02001d;
        public static final int wifi_ok4=0x7f02001e;
        public static final int wifi_yes=0x7f02001f;
        public static final int wifilogo=0x7f020020;
    }
    public static final class id {
        public static final int dialog=0x7f080000;
        public static final int dns=0x7f080006;
        public static final int editTextwep=0x7f080007;
        public static final int editTextwpa=0x7f08000d;
        public static final int gateway=0x7f080005;
        public static final int ipadress=0x7f080003;
        public static final int netImageView=0x7f080002;
        public static final int netmask=0x7f080004;
        public static final int security=0x7f080001;
        public static final int title=0x7f080009;
        public static final int wifiImageView=0x7f08000b;
        public static final int wifiListView=0x7f08000c;
        public static final int wifilevel=0x7f08000a;
        public static final int wifistate=0x7f080008;
    }
    public static final class layout {
        public static final int essdialog=0x7f030000;
        public static final int networkinfoui=0x7f030001;
        public static final int wepdialog=0x7f030002;
        public static final int wifilistview=0x7f030003;
        public static final int wifiui=0x7f030004;
        public static final int wpadialog=0x7f030005;
    }
    public static final class raw {
        public static final int appstore=0x7f040000;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
    }
}
