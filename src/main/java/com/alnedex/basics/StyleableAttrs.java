/*
 * Holds integer arrays of attribute identifiers, one array per custom view kind, plus named int
 * constants that are positions into those arrays. A reader takes the array for a view and indexes
 * it with the matching constant, so each constant must stay below its array's length and keep
 * naming the slot the array was built for. The constants for each view are sorted by name, not by
 * slot, so their declared order says nothing about the array layout. Every member is static and
 * final, so all values are fixed once the class loads.
 */
package com.alnedex.basics;

/**
 * Final and with no members of its own, so it only holds the nested constants.
 */
public final class StyleableAttrs {
    /**
     * Each index name is its array's name, an underscore, then the attribute name.
     */
    public static final class Styleable {
        /**
         * Two slots: FlowLayout_horizontalSpacing reads index 0 and FlowLayout_verticalSpacing
         * reads index 1.
         */
        public static final int[] FlowLayout = new int[]{2130771968, 2130771969};
        public static final int FlowLayout_horizontalSpacing = 0;
        public static final int FlowLayout_verticalSpacing = 1;
        public static final int[] FontSelectView = new int[]{2130771970, 2130771971};
        public static final int FontSelectView_circleCount = 0;
        public static final int FontSelectView_textSize = 1;
        /**
         * Six slots, 0 through 5; MaterialMenuView_mm_rtlEnabled is declared second but reads the
         * last slot, 5.
         */
        public static final int[] MaterialMenuView = new int[]{2130771972, 2130771973, 2130771974, 2130771975, 2130771976, 2130771977};
        public static final int MaterialMenuView_mm_color = 0;
        public static final int MaterialMenuView_mm_rtlEnabled = 5;
        public static final int MaterialMenuView_mm_scale = 2;
        public static final int MaterialMenuView_mm_strokeWidth = 4;
        public static final int MaterialMenuView_mm_transformDuration = 3;
        public static final int MaterialMenuView_mm_visible = 1;
        /**
         * Eighteen slots, indexes 0 through 17, and each index is used by exactly one
         * MyDefaultTheme constant below.
         */
        public static final int[] MyDefaultTheme = new int[]{2130771978, 2130771979, 2130771980, 2130771981, 2130771982, 2130771983, 2130771984, 2130771985, 2130771986, 2130771987, 2130771988, 2130771989, 2130771990, 2130771991, 2130771992, 2130771993, 2130771994, 2130771995};
        public static final int MyDefaultTheme_editLine = 0;
        public static final int MyDefaultTheme_headCount = 5;
        public static final int MyDefaultTheme_headSrc = 4;
        public static final int MyDefaultTheme_headTitle = 3;
        public static final int MyDefaultTheme_headView = 2;
        public static final int MyDefaultTheme_line = 12;
        public static final int MyDefaultTheme_loadMoreCommentBtn = 6;
        public static final int MyDefaultTheme_loadMoreCommentBtnView = 8;
        public static final int MyDefaultTheme_loadMoreCommentBtnbg = 7;
        public static final int MyDefaultTheme_moreCommentBg = 1;
        public static final int MyDefaultTheme_moreCommentEditBg = 9;
        public static final int MyDefaultTheme_moreCommentText = 10;
        public static final int MyDefaultTheme_moreCommentTextbg = 11;
        public static final int MyDefaultTheme_praiseTv = 17;
        public static final int MyDefaultTheme_tvContent = 15;
        public static final int MyDefaultTheme_tvContentShow = 16;
        public static final int MyDefaultTheme_tvNick = 13;
        public static final int MyDefaultTheme_tvTime = 14;
        public static final int[] NewsDetailHeader = new int[]{2130771996, 2130771997, 2130771998};
        public static final int NewsDetailHeader_header_tv = 1;
        public static final int NewsDetailHeader_left_btn = 0;
        public static final int NewsDetailHeader_right_btn = 2;
        /**
         * Twelve slots; reordering this array means renumbering all twelve constants, including
         * selectedTabTextColor at index 3, which sits among the psts ones.
         */
        public static final int[] PagerSlidingTabStrip = new int[]{2130771999, 2130772000, 2130772001, 2130772002, 2130772003, 2130772004, 2130772005, 2130772006, 2130772007, 2130772008, 2130772009, 2130772010};
        public static final int PagerSlidingTabStrip_pstsDividerColor = 2;
        public static final int PagerSlidingTabStrip_pstsDividerPadding = 6;
        public static final int PagerSlidingTabStrip_pstsIndicatorColor = 0;
        public static final int PagerSlidingTabStrip_pstsIndicatorHeight = 4;
        public static final int PagerSlidingTabStrip_pstsScrollOffset = 8;
        public static final int PagerSlidingTabStrip_pstsShouldExpand = 10;
        public static final int PagerSlidingTabStrip_pstsTabBackground = 9;
        public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight = 7;
        public static final int PagerSlidingTabStrip_pstsTextAllCaps = 11;
        public static final int PagerSlidingTabStrip_pstsUnderlineColor = 1;
        public static final int PagerSlidingTabStrip_pstsUnderlineHeight = 5;
        public static final int PagerSlidingTabStrip_selectedTabTextColor = 3;
        /**
         * Single-slot array, so 0 is its only valid index.
         */
        public static final int[] RedTipTextView = new int[]{2130772011};
        public static final int RedTipTextView_redTipsVisibility = 0;
        /**
         * Slot 0 is the one read through RoundedImageView_android_scaleType; the other five
         * attributes take slots 1 to 5.
         */
        public static final int[] RoundedImageView = new int[]{16843037, 2130772012, 2130772013, 2130772014, 2130772015, 2130772016};
        public static final int RoundedImageView_android_scaleType = 0;
        public static final int RoundedImageView_border_color = 3;
        public static final int RoundedImageView_border_width = 2;
        public static final int RoundedImageView_corner_radius = 1;
        public static final int RoundedImageView_mutate_background = 4;
        public static final int RoundedImageView_oval = 5;
    }
}
