package net.zalsabex.multipletextview.library;

public final class R {
    public static final class attr {
        public static final int columnNum = 2130772346;
        public static final int overspread = 2130772345;
        public static final int textBackground = 2130772340;
        public static final int textColor = 2130772334;
        public static final int textLineMargin = 2130772339;
        public static final int textPaddingBottom = 2130772344;
        public static final int textPaddingLeft = 2130772341;
        public static final int textPaddingRight = 2130772342;
        public static final int textPaddingTop = 2130772343;
        public static final int textSize = 2130772333;
        public static final int textWordMargin = 2130772338;
    }

    public static final class string {
        public static final int app_name = 2131427364;
    }

    public static final class styleable {
        public static final int[] MultipleTextViewGroup = {R.attr.textSize, R.attr.textColor, R.attr.textWordMargin, R.attr.textLineMargin, R.attr.textBackground, R.attr.textPaddingLeft, R.attr.textPaddingRight, R.attr.textPaddingTop, R.attr.textPaddingBottom, R.attr.overspread, R.attr.columnNum};
        public static final int MultipleTextViewGroup_columnNum = 10;
        public static final int MultipleTextViewGroup_overspread = 9;
        public static final int MultipleTextViewGroup_textBackground = 4;
        public static final int MultipleTextViewGroup_textColor = 1;
        public static final int MultipleTextViewGroup_textLineMargin = 3;
        public static final int MultipleTextViewGroup_textPaddingBottom = 8;
        public static final int MultipleTextViewGroup_textPaddingLeft = 5;
        public static final int MultipleTextViewGroup_textPaddingRight = 6;
        public static final int MultipleTextViewGroup_textPaddingTop = 7;
        public static final int MultipleTextViewGroup_textSize = 0;
        public static final int MultipleTextViewGroup_textWordMargin = 2;
    }
}
