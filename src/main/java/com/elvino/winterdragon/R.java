package com.elvino.winterdragon;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
        public static final int splash=0x7f020001;
    }
    public static final class id {
        public static final int MyVideoView=0x7f070002;
        public static final int background=0x7f070000;
        public static final int tutorialView=0x7f070001;
    }
    public static final class layout {
        public static final int cordova_main=0x7f030000;
        public static final int splash_activity=0x7f030001;
        public static final int video_activity=0x7f030002;
    }
    public static final class raw {
        public static final int intro=0x7f040000;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int xdkjni_activity=0x7f050000;
    }
    public static final class style {
        public static final int Theme_Transparent=0x7f060000;
        public static final int Theme_White=0x7f060001;
    }
}
