package com.lanridex.apps.carperformancefree;

public final class R {
    public static final class array {
        public static final int comp=0x7f060005;
        public static final int comp_titles=0x7f060004;
        public static final int level_titles=0x7f060002;
        public static final int levels=0x7f060003;
        public static final int unit_titles=0x7f060000;
        public static final int units=0x7f060001;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int arrow=0x7f020000;
        public static final int bar=0x7f020001;
        public static final int bg=0x7f020002;
        public static final int btn_pref=0x7f020003;
        public static final int btn_rec=0x7f020004;
        public static final int btn_speedo=0x7f020005;
        public static final int btn_time=0x7f020006;
        public static final int et1000_off=0x7f020007;
        public static final int et1000_on=0x7f020008;
        public static final int et14_off=0x7f020009;
        public static final int et14_on=0x7f02000a;
        public static final int et18_off=0x7f02000b;
        public static final int et18_on=0x7f02000c;
        public static final int et330_off=0x7f02000d;
        public static final int et330_on=0x7f02000e;
        public static final int et60_off=0x7f02000f;
        public static final int et60_on=0x7f020010;
        public static final int ic_about=0x7f020011;
        public static final int ic_cp=0x7f020012;
        public static final int ic_help=0x7f020013;
        public static final int icon=0x7f020014;
        public static final int icon_accel=0x7f020015;
        public static final int icon_et=0x7f020016;
        public static final int icon_other=0x7f020017;
        public static final int menu_pref=0x7f020018;
        public static final int menu_pref_off=0x7f020019;
        public static final int menu_rec=0x7f02001a;
        public static final int menu_rec_off=0x7f02001b;
        public static final int menu_speedo=0x7f02001c;
        public static final int menu_speedo_off=0x7f02001d;
        public static final int menu_time=0x7f02001e;
        public static final int menu_time_off=0x7f02001f;
        public static final int speedometer_kph=0x7f020020;
        public static final int speedometer_mph=0x7f020021;
        public static final int start_off=0x7f020022;
        public static final int start_on=0x7f020023;
        public static final int status_bg=0x7f020024;
        public static final int stop_btn=0x7f020025;
        public static final int stop_off=0x7f020026;
        public static final int stop_on=0x7f020027;
        public static final int t0to100_off=0x7f020028;
        public static final int t0to100_on=0x7f020029;
        public static final int t0to100k_off=0x7f02002a;
        public static final int t0to100k_on=0x7f02002b;
        public static final int t0to160k_off=0x7f02002c;
        public static final int t0to160k_on=0x7f02002d;
        public static final int t0to60_off=0x7f02002e;
        public static final int t0to60_on=0x7f02002f;
        public static final int tab_break=0x7f020030;
        public static final int tab_custom=0x7f020031;
        public static final int tab_timing=0x7f020032;
        public static final int timer_bg=0x7f020033;
    }
    public static final class id {
        public static final int Button01=0x7f080009;
        public static final int Button03=0x7f08000a;
        public static final int Button04=0x7f08000b;
        public static final int Button05=0x7f08000c;
        public static final int FrameLayout01=0x7f08000e;
        public static final int FrameLayout02=0x7f080015;
        public static final int ImageView01=0x7f080023;
        public static final int LinearLayout01=0x7f080008;
        public static final int LinearLayout02=0x7f08002f;
        public static final int LinearLayout03=0x7f080016;
        public static final int LinearLayout04=0x7f080014;
        public static final int LinearLayout05=0x7f080011;
        public static final int LinearLayout06=0x7f080018;
        public static final int ScrollView01=0x7f080000;
        public static final int TableLayout01=0x7f080021;
        public static final int TextView02=0x7f080001;
        public static final int TextView03=0x7f080002;
        public static final int TextView04=0x7f080003;
        public static final int TextView05=0x7f080004;
        public static final int TextView06=0x7f080005;
        public static final int TextView07=0x7f080006;
        public static final int TextView13=0x7f080007;
        public static final int btn_start=0x7f080020;
        public static final int iv_0to100=0x7f08001e;
        public static final int iv_0to60=0x7f08001f;
        public static final int iv_1000=0x7f08001c;
        public static final int iv_14=0x7f08001d;
        public static final int iv_18=0x7f08001b;
        public static final int iv_330=0x7f08001a;
        public static final int iv_60=0x7f080019;
        public static final int iv_menu_bg=0x7f080017;
        public static final int sv1=0x7f08000f;
        public static final int text1=0x7f08000d;
        public static final int tv_0to100=0x7f08003a;
        public static final int tv_0to120=0x7f08003c;
        public static final int tv_0to20=0x7f080032;
        public static final int tv_0to40=0x7f080034;
        public static final int tv_0to60=0x7f080036;
        public static final int tv_0to80=0x7f080038;
        public static final int tv_1000ft=0x7f08002c;
        public static final int tv_14=0x7f08002e;
        public static final int tv_18=0x7f08002a;
        public static final int tv_330ft=0x7f080028;
        public static final int tv_60ft=0x7f080026;
        public static final int tv_acceleration=0x7f080030;
        public static final int tv_distance=0x7f080041;
        public static final int tv_elapsedTime=0x7f080024;
        public static final int tv_info=0x7f080013;
        public static final int tv_maxspeed=0x7f08003f;
        public static final int tv_other=0x7f08003d;
        public static final int tv_speed=0x7f080010;
        public static final int tv_t0to100=0x7f080039;
        public static final int tv_t0to120=0x7f08003b;
        public static final int tv_t0to20=0x7f080031;
        public static final int tv_t0to40=0x7f080033;
        public static final int tv_t0to60=0x7f080035;
        public static final int tv_t0to80=0x7f080037;
        public static final int tv_t1000ft=0x7f08002b;
        public static final int tv_t14=0x7f08002d;
        public static final int tv_t18=0x7f080029;
        public static final int tv_t330ft=0x7f080027;
        public static final int tv_t60ft=0x7f080025;
        public static final int tv_tdistance=0x7f080040;
        public static final int tv_time=0x7f080012;
        public static final int tv_title=0x7f080022;
        public static final int tv_tmaxspeed=0x7f08003e;
        public static final int tv_ttime=0x7f080042;
    }
    public static final class layout {
        public static final int help=0x7f030000;
        public static final int list=0x7f030001;
        public static final int main=0x7f030002;
        public static final int row=0x7f030003;
        public static final int run=0x7f030004;
        public static final int runresultinterface=0x7f030005;
        public static final int speedo=0x7f030006;
    }
    public static final class raw {
        public static final int s=0x7f050000;
        public static final int sq=0x7f050001;
    }
    public static final class string {
        public static final int app_name=0x7f070000;
        public static final int help1=0x7f070001;
        public static final int help10=0x7f07000a;
        public static final int help2=0x7f070002;
        public static final int help3=0x7f070003;
        public static final int help4=0x7f070004;
        public static final int help5=0x7f070005;
        public static final int help6=0x7f070006;
        public static final int help7=0x7f070007;
        public static final int help8=0x7f070008;
        public static final int help9=0x7f070009;
    }
    public static final class xml {
        public static final int preferences=0x7f040000;
    }
}
