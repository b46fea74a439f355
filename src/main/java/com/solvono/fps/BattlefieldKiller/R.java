package com.solvono.fps.BattlefieldKiller;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
        public static final int pnq_icon=0x7f020001;
    }
    public static final class id {
        public static final int imageButton=0x7f050004;
        public static final int layout=0x7f050000;
        public static final int pnq_content=0x7f050003;
        public static final int pnq_image=0x7f050001;
        public static final int pnq_title=0x7f050002;
    }
    public static final class layout {
        public static final int pnq_notificationview=0x7f030000;
        public static final int pnq_popup=0x7f030001;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
        public static final int NotificationText=0x7f060002;
        public static final int NotificationTitle=0x7f060003;
    }
}
