package com.obrarex.roundimageview;

public final class R {
    public static final class attr {
        public static int borderColor = 2130968930;
        public static int borderWidth = 2130968933;
        public static int displayBorder = 2130969281;
        public static int displayLabel = 2130969282;
        public static int displayType = 2130969284;
        public static int gradientContent = 2130969445;
        public static int labelBackground = 2130969641;
        public static int labelGravity = 2130969643;
        public static int labelWidth = 2130969646;
        public static int startMargin = 2130970744;
    }

    public static final class id {
        public static int all = 2131296344;
        public static int border = 2131296377;
        public static int circle = 2131296501;
        public static int label = 2131297417;
        public static int labelBackground = 2131297418;
        public static int leftBottom = 2131297426;
        public static int leftTop = 2131297428;
        public static int none = 2131297588;
        public static int normal = 2131297589;
        public static int rightBottom = 2131297711;
        public static int rightTop = 2131297713;
        public static int round_rect = 2131297729;
    }

    public static final class styleable {
        public static int[] RoundImageView = {16842901, 16842902, 16842903, 16842904, 16842948,
                16843087, 16843165, 16843166, 16843169, 16843176, 16843177, 16843178, 16843179,
                16843180, 16843275, 2130968930, 2130968933, 2130969281, 2130969282, 2130969284,
                2130969445, 2130969641, 2130969643, 2130969646, 2130970744};
        public static int RoundImageView_android_bottomLeftRadius = 12;
        public static int RoundImageView_android_bottomRightRadius = 13;
        public static int RoundImageView_android_centerColor = 14;
        public static int RoundImageView_android_endColor = 7;
        public static int RoundImageView_android_orientation = 4;
        public static int RoundImageView_android_radius = 9;
        public static int RoundImageView_android_startColor = 6;
        public static int RoundImageView_android_text = 5;
        public static int RoundImageView_android_textColor = 3;
        public static int RoundImageView_android_textSize = 0;
        public static int RoundImageView_android_textStyle = 2;
        public static int RoundImageView_android_topLeftRadius = 10;
        public static int RoundImageView_android_topRightRadius = 11;
        public static int RoundImageView_android_type = 8;
        public static int RoundImageView_android_typeface = 1;
        public static int RoundImageView_borderColor = 15;
        public static int RoundImageView_borderWidth = 16;
        public static int RoundImageView_displayBorder = 17;
        public static int RoundImageView_displayLabel = 18;
        public static int RoundImageView_displayType = 19;
        public static int RoundImageView_gradientContent = 20;
        public static int RoundImageView_labelBackground = 21;
        public static int RoundImageView_labelGravity = 22;
        public static int RoundImageView_labelWidth = 23;
        public static int RoundImageView_startMargin = 24;
    }
}
