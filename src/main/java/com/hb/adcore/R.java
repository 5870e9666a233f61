package com.hb.adcore;

public final class R {
    private R() {
    }

    public static final class style {
        public static int Theme__5GWiFi = 2131886849;
        public static int dialog_base_style = 2131887357;

        private style() {
        }
    }

    public static final class string {
        public static int app_name = 2131820601;

        private string() {
        }
    }

    public static final class raw {
        public static int keep = 2131755009;

        private raw() {
        }
    }

    public static final class layout {
        public static int dialog_tip_common = 2131492958;

        private layout() {
        }
    }

    public static final class id {
        public static int desc = 2131296560;
        public static int title = 2131297910;
        public static int tv_cancel = 2131297976;
        public static int tv_confirm = 2131297978;

        private id() {
        }
    }

    public static final class xml {
        public static int bd_file_paths = 2132017153;
        public static int gdt_file_path = 2132017155;
        public static int network_security_config = 2132017157;
        public static int pangle_file_paths = 2132017158;

        private xml() {
        }
    }

    public static final class drawable {
        public static int ic_launcher_background = 2131231054;
        public static int ic_launcher_foreground = 2131231055;
        public static int shape_26acfe_20 = 2131231769;
        public static int shape_999999_20 = 2131231770;
        public static int shape_ffffff_15 = 2131231773;
        public static int xz_tip_jixu = 2131232062;
        public static int xz_tip_xiezai = 2131232063;

        private drawable() {
        }
    }

    public static final class color {
        public static int black = 2131099734;
        public static int color_999999 = 2131099779;
        public static int purple_200 = 2131100560;
        public static int purple_500 = 2131100561;
        public static int purple_700 = 2131100562;
        public static int teal_200 = 2131100647;
        public static int teal_700 = 2131100648;
        public static int white = 2131100745;

        private color() {
        }
    }
}
