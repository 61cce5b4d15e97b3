/*
 * Declares the numeric ids that Java code uses to refer to packaged Android resources: theme
 * attributes, strings, view ids, drawables, dimensions, colors, booleans and integers, each kind
 * in its own nested class of int constants. None of these fields holds a resource's value. Each
 * int is a key that code hands to Resources, Context, a Theme, a TypedArray or a View, and that
 * object looks the item up in the packaged resource table. Each nested class keeps one fixed
 * second byte in its hex values and carries the support annotation for its kind, so lint can flag
 * an id passed where another kind of id is expected. Every field is static final with a literal
 * initializer, so javac copies the numbers into each class that reads them, and those callers must
 * be recompiled whenever a number here changes.
 */
package com.zenvotia.business;

import android.support.annotation.AttrRes;
import android.support.annotation.BoolRes;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.IntegerRes;
import android.support.annotation.StringRes;

/**
 * Holds no state and no methods; it only groups the nested classes, so a caller writes
 * R2.string.app_name or R2.id.title and the nested class name shows which lookup API the number
 * belongs to. Every value below starts with the byte 0x7f, so every constant is positive and below
 * Integer.MAX_VALUE. None of them is 0, which the platform treats as "no resource", and none is
 * -1, the value of View.NO_ID, so code that uses either as a default or sentinel cannot mistake it
 * for one of these ids. Because the fields are compile-time constants, they may appear in switch
 * case labels and annotation arguments, which require constant expressions.
 */
public final class R2 {

    /**
     * Attribute keys, all of the form 0x7f04xxxx. An attribute id names a slot rather than a
     * value, so code resolves it against a theme, for example
     * context.getTheme().resolveAttribute(R2.attr.colorAccent, typedValue, true), and then reads
     * the result from the TypedValue. The same key can resolve to different values under different
     * themes. resolveAttribute returns false when the theme in use does not define the attribute,
     * so callers must check that result before reading typedValue.
     */
    public static final class attr {
        /**
         * Lowest attr id. In decimal, as debuggers and logs print it: 0x7f000000 is 2130706432,
         * 0x040000 adds 262144 to give 2130968576, and the low part 1 gives 2130968577. Every
         * other attr value is that same base 2130968576 plus its own low part, so a logged number
         * can be matched back to a field by subtracting the base and converting the rest to hex.
         */
        @AttrRes
        public static final int actionBarDivider = 0x7f040001;

        @AttrRes
        public static final int actionBarItemBackground = 0x7f040002;

        @AttrRes
        public static final int actionBarPopupTheme = 0x7f040003;

        @AttrRes
        public static final int actionBarSize = 0x7f040004;

        @AttrRes
        public static final int actionBarSplitStyle = 0x7f040005;

        @AttrRes
        public static final int actionBarStyle = 0x7f040006;

        @AttrRes
        public static final int actionBarTabBarStyle = 0x7f040007;

        @AttrRes
        public static final int actionBarTabStyle = 0x7f040008;

        @AttrRes
        public static final int actionBarTabTextStyle = 0x7f040009;

        @AttrRes
        public static final int actionBarTheme = 0x7f04000a;

        @AttrRes
        public static final int actionBarWidgetTheme = 0x7f04000b;

        @AttrRes
        public static final int actionButtonStyle = 0x7f04000c;

        @AttrRes
        public static final int actionDropDownStyle = 0x7f04000d;

        @AttrRes
        public static final int actionLayout = 0x7f04000e;

        @AttrRes
        public static final int actionMenuTextAppearance = 0x7f04000f;

        @AttrRes
        public static final int actionMenuTextColor = 0x7f040010;

        @AttrRes
        public static final int actionModeBackground = 0x7f040011;

        @AttrRes
        public static final int actionModeCloseButtonStyle = 0x7f040012;

        @AttrRes
        public static final int actionModeCloseDrawable = 0x7f040013;

        @AttrRes
        public static final int actionModeCopyDrawable = 0x7f040014;

        @AttrRes
        public static final int actionModeCutDrawable = 0x7f040015;

        @AttrRes
        public static final int actionModeFindDrawable = 0x7f040016;

        @AttrRes
        public static final int actionModePasteDrawable = 0x7f040017;

        @AttrRes
        public static final int actionModePopupWindowStyle = 0x7f040018;

        @AttrRes
        public static final int actionModeSelectAllDrawable = 0x7f040019;

        @AttrRes
        public static final int actionModeShareDrawable = 0x7f04001a;

        @AttrRes
        public static final int actionModeSplitBackground = 0x7f04001b;

        @AttrRes
        public static final int actionModeStyle = 0x7f04001c;

        @AttrRes
        public static final int actionModeWebSearchDrawable = 0x7f04001d;

        @AttrRes
        public static final int actionOverflowButtonStyle = 0x7f04001e;

        @AttrRes
        public static final int actionOverflowMenuStyle = 0x7f04001f;

        /**
         * To read one of these keys outside a full styleable array, code can pass new
         * int[]{R2.attr.actionProviderClass} to obtainStyledAttributes and read index 0 of the
         * returned TypedArray. getString on that index returns null when neither the attribute set
         * nor the theme supplies the attribute. The TypedArray must be recycled after use, because
         * obtainStyledAttributes hands out pooled instances.
         */
        @AttrRes
        public static final int actionProviderClass = 0x7f040020;

        @AttrRes
        public static final int actionViewClass = 0x7f040021;

        @AttrRes
        public static final int activityChooserViewStyle = 0x7f040022;

        @AttrRes
        public static final int alertDialogButtonGroupStyle = 0x7f040023;

        @AttrRes
        public static final int alertDialogCenterButtons = 0x7f040024;

        @AttrRes
        public static final int alertDialogStyle = 0x7f040025;

        @AttrRes
        public static final int alertDialogTheme = 0x7f040026;

        @AttrRes
        public static final int allowStacking = 0x7f040027;

        /**
         * The int here is an attribute key, not an opacity. Its value, 0x7f040028, is 2130968616
         * in decimal, and using that number as an alpha would be meaningless. The actual fraction
         * has to be read from a theme or TypedArray, for example with TypedArray.getFloat, after
         * resolving this key.
         */
        @AttrRes
        public static final int alpha = 0x7f040028;

        @AttrRes
        public static final int alphabeticModifiers = 0x7f040029;

        @AttrRes
        public static final int arrowHeadLength = 0x7f04002a;

        @AttrRes
        public static final int arrowShaftLength = 0x7f04002b;

        @AttrRes
        public static final int autoCompleteTextViewStyle = 0x7f04002c;

        @AttrRes
        public static final int autoSizeMaxTextSize = 0x7f04002d;

        @AttrRes
        public static final int autoSizeMinTextSize = 0x7f04002e;

        @AttrRes
        public static final int autoSizePresetSizes = 0x7f04002f;

        @AttrRes
        public static final int autoSizeStepGranularity = 0x7f040030;

        @AttrRes
        public static final int autoSizeTextType = 0x7f040031;

        /**
         * Resolving this key through a theme may give either a color or a reference to a drawable
         * in the TypedValue. The attr id says nothing about which, so code should check
         * TypedValue.type, or use TypedValue.resourceId when it is non-zero, before choosing a
         * color or drawable lookup.
         */
        @AttrRes
        public static final int background = 0x7f040032;

        @AttrRes
        public static final int backgroundSplit = 0x7f040033;

        @AttrRes
        public static final int backgroundStacked = 0x7f040034;

        @AttrRes
        public static final int backgroundTint = 0x7f040035;

        @AttrRes
        public static final int backgroundTintMode = 0x7f040036;

        /**
         * Attr entries in this class rise in the ASCII order of their names. backgroundTintMode
         * (0x36) comes before banner_default_image (0x37) because the third letters compare as 'c'
         * before 'n', and banner_layout (0x38) follows because "banner_d" sorts before "banner_l".
         * A newly added attribute therefore lands at its sorted position and shifts the numbers of
         * the entries after it.
         */
        @AttrRes
        public static final int banner_default_image = 0x7f040037;

        @AttrRes
        public static final int banner_layout = 0x7f040038;

        @AttrRes
        public static final int banner_page_margin = 0x7f040039;

        @AttrRes
        public static final int barLength = 0x7f04003a;

        @AttrRes
        public static final int behavior_autoHide = 0x7f04003b;

        @AttrRes
        public static final int behavior_hideable = 0x7f04003c;

        @AttrRes
        public static final int behavior_overlapTop = 0x7f04003d;

        @AttrRes
        public static final int behavior_peekHeight = 0x7f04003e;

        @AttrRes
        public static final int behavior_skipCollapsed = 0x7f04003f;

        @AttrRes
        public static final int borderWidth = 0x7f040040;

        /**
         * Sits between borderWidth (0x40) and border_width (0x42). In ASCII, 'W' is 0x57 and '_'
         * is 0x5f, so "borderW" sorts before "border_", and within the underscore names "border_c"
         * sorts before "border_w".
         */
        @AttrRes
        public static final int border_color = 0x7f040041;

        /**
         * borderWidth (0x7f040040) and this key (0x7f040042) differ only in underscore and capital
         * letter, yet they are separate attributes with separate ids. A style or layout that sets
         * one leaves the other unset, so the code that reads a value must use the same key the XML
         * uses.
         */
        @AttrRes
        public static final int border_width = 0x7f040042;

        @AttrRes
        public static final int borderlessButtonStyle = 0x7f040043;

        @AttrRes
        public static final int bottomSheetDialogTheme = 0x7f040044;

        @AttrRes
        public static final int bottomSheetStyle = 0x7f040045;

        @AttrRes
        public static final int buttonBarButtonStyle = 0x7f040046;

        @AttrRes
        public static final int buttonBarNegativeButtonStyle = 0x7f040047;

        @AttrRes
        public static final int buttonBarNeutralButtonStyle = 0x7f040048;

        @AttrRes
        public static final int buttonBarPositiveButtonStyle = 0x7f040049;

        @AttrRes
        public static final int buttonBarStyle = 0x7f04004a;

        @AttrRes
        public static final int buttonGravity = 0x7f04004b;

        @AttrRes
        public static final int buttonIconDimen = 0x7f04004c;

        @AttrRes
        public static final int buttonPanelSideLayout = 0x7f04004d;

        @AttrRes
        public static final int buttonStyle = 0x7f04004e;

        @AttrRes
        public static final int buttonStyleSmall = 0x7f04004f;

        @AttrRes
        public static final int buttonTint = 0x7f040050;

        @AttrRes
        public static final int buttonTintMode = 0x7f040051;

        @AttrRes
        public static final int cardBackgroundColor = 0x7f040052;

        @AttrRes
        public static final int cardCornerRadius = 0x7f040053;

        @AttrRes
        public static final int cardElevation = 0x7f040054;

        @AttrRes
        public static final int cardMaxElevation = 0x7f040055;

        @AttrRes
        public static final int cardPreventCornerOverlap = 0x7f040056;

        @AttrRes
        public static final int cardUseCompatPadding = 0x7f040057;

        @AttrRes
        public static final int cardViewStyle = 0x7f040058;

        @AttrRes
        public static final int checkboxStyle = 0x7f040059;

        @AttrRes
        public static final int checkedTextViewStyle = 0x7f04005a;

        @AttrRes
        public static final int closeIcon = 0x7f04005b;

        @AttrRes
        public static final int closeItemLayout = 0x7f04005c;

        @AttrRes
        public static final int collapseContentDescription = 0x7f04005d;

        @AttrRes
        public static final int collapseIcon = 0x7f04005e;

        @AttrRes
        public static final int collapsedTitleGravity = 0x7f04005f;

        @AttrRes
        public static final int collapsedTitleTextAppearance = 0x7f040060;

        /**
         * A field named color inside attr. R2.attr.color is this int, while R2.color is the
         * sibling nested class. Java keeps fields and nested types in separate namespaces, so both
         * names compile side by side, and a caller must write the attr qualifier to get this key
         * rather than the class.
         */
        @AttrRes
        public static final int color = 0x7f040061;

        @AttrRes
        public static final int colorAccent = 0x7f040062;

        @AttrRes
        public static final int colorBackgroundFloating = 0x7f040063;

        @AttrRes
        public static final int colorButtonNormal = 0x7f040064;

        @AttrRes
        public static final int colorControlActivated = 0x7f040065;

        @AttrRes
        public static final int colorControlHighlight = 0x7f040066;

        @AttrRes
        public static final int colorControlNormal = 0x7f040067;

        @AttrRes
        public static final int colorError = 0x7f040068;

        /**
         * Shares its name with R2.color.colorPrimary, but that one is 0x7f06002f in the color
         * range while this is 0x7f040069 in the attr range. This key resolves through the current
         * theme, so it can differ from screen to screen. The color field names one fixed color
         * entry. Swapping one for the other still compiles, because both are int, but the AttrRes
         * and ColorRes annotations let lint report the mix-up.
         */
        @AttrRes
        public static final int colorPrimary = 0x7f040069;

        @AttrRes
        public static final int colorPrimaryDark = 0x7f04006a;

        @AttrRes
        public static final int colorSwitchThumbNormal = 0x7f04006b;

        @AttrRes
        public static final int commitIcon = 0x7f04006c;

        @AttrRes
        public static final int contentDescription = 0x7f04006d;

        @AttrRes
        public static final int contentInsetEnd = 0x7f04006e;

        @AttrRes
        public static final int contentInsetEndWithActions = 0x7f04006f;

        @AttrRes
        public static final int contentInsetLeft = 0x7f040070;

        @AttrRes
        public static final int contentInsetRight = 0x7f040071;

        @AttrRes
        public static final int contentInsetStart = 0x7f040072;

        @AttrRes
        public static final int contentInsetStartWithNavigation = 0x7f040073;

        @AttrRes
        public static final int contentPadding = 0x7f040074;

        @AttrRes
        public static final int contentPaddingBottom = 0x7f040075;

        @AttrRes
        public static final int contentPaddingLeft = 0x7f040076;

        @AttrRes
        public static final int contentPaddingRight = 0x7f040077;

        @AttrRes
        public static final int contentPaddingTop = 0x7f040078;

        @AttrRes
        public static final int contentScrim = 0x7f040079;

        @AttrRes
        public static final int controlBackground = 0x7f04007a;

        @AttrRes
        public static final int coordinatorLayoutStyle = 0x7f04007b;

        @AttrRes
        public static final int counterEnabled = 0x7f04007c;

        @AttrRes
        public static final int counterMaxLength = 0x7f04007d;

        @AttrRes
        public static final int counterOverflowTextAppearance = 0x7f04007e;

        @AttrRes
        public static final int counterTextAppearance = 0x7f04007f;

        @AttrRes
        public static final int cursor = 0x7f040080;

        @AttrRes
        public static final int customNavigationLayout = 0x7f040081;

        @AttrRes
        public static final int defaultQueryHint = 0x7f040082;

        @AttrRes
        public static final int delay_time = 0x7f040083;

        @AttrRes
        public static final int delete_height = 0x7f040084;

        @AttrRes
        public static final int delete_width = 0x7f040085;

        /**
         * delete_x (0x86), delete_y (0x87), left_x (0xe8) and left_y (0xe9) are four separate
         * keys, and none of these ints is itself a position. Code that reads them from a
         * TypedArray decides the unit through the getter it calls, for example
         * getDimensionPixelSize against getInt.
         */
        @AttrRes
        public static final int delete_x = 0x7f040086;

        @AttrRes
        public static final int delete_y = 0x7f040087;

        @AttrRes
        public static final int dialogPreferredPadding = 0x7f040088;

        @AttrRes
        public static final int dialogTheme = 0x7f040089;

        @AttrRes
        public static final int displayOptions = 0x7f04008a;

        @AttrRes
        public static final int divider = 0x7f04008b;

        @AttrRes
        public static final int dividerHorizontal = 0x7f04008c;

        @AttrRes
        public static final int dividerPadding = 0x7f04008d;

        @AttrRes
        public static final int dividerVertical = 0x7f04008e;

        @AttrRes
        public static final int drawableSize = 0x7f04008f;

        @AttrRes
        public static final int drawerArrowStyle = 0x7f040090;

        @AttrRes
        public static final int dropDownListViewStyle = 0x7f040091;

        @AttrRes
        public static final int dropdownListPreferredItemHeight = 0x7f040092;

        @AttrRes
        public static final int editTextBackground = 0x7f040093;

        @AttrRes
        public static final int editTextColor = 0x7f040094;

        @AttrRes
        public static final int editTextStyle = 0x7f040095;

        @AttrRes
        public static final int elevation = 0x7f040096;

        @AttrRes
        public static final int errorEnabled = 0x7f040097;

        @AttrRes
        public static final int errorTextAppearance = 0x7f040098;

        @AttrRes
        public static final int expandActivityOverflowButtonDrawable = 0x7f040099;

        @AttrRes
        public static final int expanded = 0x7f04009a;

        @AttrRes
        public static final int expandedTitleGravity = 0x7f04009b;

        @AttrRes
        public static final int expandedTitleMargin = 0x7f04009c;

        @AttrRes
        public static final int expandedTitleMarginBottom = 0x7f04009d;

        @AttrRes
        public static final int expandedTitleMarginEnd = 0x7f04009e;

        @AttrRes
        public static final int expandedTitleMarginStart = 0x7f04009f;

        @AttrRes
        public static final int expandedTitleMarginTop = 0x7f0400a0;

        @AttrRes
        public static final int expandedTitleTextAppearance = 0x7f0400a1;

        @AttrRes
        public static final int fabCustomSize = 0x7f0400a2;

        @AttrRes
        public static final int fabSize = 0x7f0400a3;

        @AttrRes
        public static final int fastScrollEnabled = 0x7f0400a4;

        @AttrRes
        public static final int fastScrollHorizontalThumbDrawable = 0x7f0400a5;

        @AttrRes
        public static final int fastScrollHorizontalTrackDrawable = 0x7f0400a6;

        @AttrRes
        public static final int fastScrollVerticalThumbDrawable = 0x7f0400a7;

        @AttrRes
        public static final int fastScrollVerticalTrackDrawable = 0x7f0400a8;

        @AttrRes
        public static final int font = 0x7f0400a9;

        @AttrRes
        public static final int fontFamily = 0x7f0400aa;

        @AttrRes
        public static final int fontProviderAuthority = 0x7f0400ab;

        @AttrRes
        public static final int fontProviderCerts = 0x7f0400ac;

        @AttrRes
        public static final int fontProviderFetchStrategy = 0x7f0400ad;

        @AttrRes
        public static final int fontProviderFetchTimeout = 0x7f0400ae;

        @AttrRes
        public static final int fontProviderPackage = 0x7f0400af;

        @AttrRes
        public static final int fontProviderQuery = 0x7f0400b0;

        @AttrRes
        public static final int fontStyle = 0x7f0400b1;

        @AttrRes
        public static final int fontWeight = 0x7f0400b2;

        @AttrRes
        public static final int foregroundInsidePadding = 0x7f0400b3;

        @AttrRes
        public static final int gapBetweenBars = 0x7f0400b4;

        @AttrRes
        public static final int goIcon = 0x7f0400b5;

        @AttrRes
        public static final int headerLayout = 0x7f0400b6;

        /**
         * height (0x7f0400b7), the title_height attr (0x7f040180) and the title_height dimen
         * (0x7f0800e0) are three distinct numbers. The two attr keys are looked up in attribute
         * sets or themes, while the dimen is read directly through Resources.getDimension and its
         * siblings.
         */
        @AttrRes
        public static final int height = 0x7f0400b7;

        @AttrRes
        public static final int hideOnContentScroll = 0x7f0400b8;

        @AttrRes
        public static final int hintAnimationEnabled = 0x7f0400b9;

        @AttrRes
        public static final int hintEnabled = 0x7f0400ba;

        @AttrRes
        public static final int hintTextAppearance = 0x7f0400bb;

        @AttrRes
        public static final int homeAsUpIndicator = 0x7f0400bc;

        @AttrRes
        public static final int homeLayout = 0x7f0400bd;

        /**
         * An attr key despite the ic_ prefix: its value, 0x7f0400be, is in the attr range. Passing
         * it where a DrawableRes is expected is flagged by lint. To get the drawable, resolve this
         * key through the theme or a TypedArray first and use the resulting resource id.
         */
        @AttrRes
        public static final int ic_delete = 0x7f0400be;

        @AttrRes
        public static final int ic_left_click = 0x7f0400bf;

        @AttrRes
        public static final int ic_left_unclick = 0x7f0400c0;

        /**
         * Same name as R2.id.icon (0x7f0c0054), but this key is 0x7f0400c1. A view found with
         * R2.id.icon and an attribute read with this key have nothing in common except the name,
         * so renaming one does not rename the other.
         */
        @AttrRes
        public static final int icon = 0x7f0400c1;

        @AttrRes
        public static final int iconTint = 0x7f0400c2;

        @AttrRes
        public static final int iconTintMode = 0x7f0400c3;

        @AttrRes
        public static final int iconifiedByDefault = 0x7f0400c4;

        @AttrRes
        public static final int imageButtonStyle = 0x7f0400c5;

        @AttrRes
        public static final int image_scale_type = 0x7f0400c6;

        @AttrRes
        public static final int indeterminateProgressStyle = 0x7f0400c7;

        @AttrRes
        public static final int indicator_drawable_selected = 0x7f0400c8;

        @AttrRes
        public static final int indicator_drawable_unselected = 0x7f0400c9;

        @AttrRes
        public static final int indicator_height = 0x7f0400ca;

        @AttrRes
        public static final int indicator_margin = 0x7f0400cb;

        @AttrRes
        public static final int indicator_marginBottom = 0x7f0400cc;

        @AttrRes
        public static final int indicator_width = 0x7f0400cd;

        @AttrRes
        public static final int initialActivityCount = 0x7f0400ce;

        @AttrRes
        public static final int insetForeground = 0x7f0400cf;

        /**
         * Boolean attributes such as this one are read with TypedArray.getBoolean(index,
         * defValue). The default is returned when neither the attribute set nor the theme supplies
         * a value, so the default a caller passes decides the behaviour on themes that never
         * mention the key.
         */
        @AttrRes
        public static final int isLightTheme = 0x7f0400d0;

        /**
         * Follows isLightTheme (0xd0) at 0xd1 because, after the shared "is", 'L' (0x4c) sorts
         * before '_' (0x5f). The same rule places each camelCase name ahead of an underscore name
         * that shares its prefix.
         */
        @AttrRes
        public static final int is_auto_play = 0x7f0400d1;

        @AttrRes
        public static final int itemBackground = 0x7f0400d2;

        @AttrRes
        public static final int itemIconTint = 0x7f0400d3;

        @AttrRes
        public static final int itemPadding = 0x7f0400d4;

        @AttrRes
        public static final int itemTextAppearance = 0x7f0400d5;

        @AttrRes
        public static final int itemTextColor = 0x7f0400d6;

        @AttrRes
        public static final int keylines = 0x7f0400d7;

        /**
         * layout (0xd8), layoutManager (0xd9) and layout_anchor (0xda) show the ordering rule: the
         * bare prefix comes first, then 'M' (0x4d), then '_' (0x5f). The layout_ entries run on
         * through layout_scrollInterpolator at 0xe3.
         */
        @AttrRes
        public static final int layout = 0x7f0400d8;

        @AttrRes
        public static final int layoutManager = 0x7f0400d9;

        @AttrRes
        public static final int layout_anchor = 0x7f0400da;

        @AttrRes
        public static final int layout_anchorGravity = 0x7f0400db;

        @AttrRes
        public static final int layout_behavior = 0x7f0400dc;

        @AttrRes
        public static final int layout_collapseMode = 0x7f0400dd;

        @AttrRes
        public static final int layout_collapseParallaxMultiplier = 0x7f0400de;

        @AttrRes
        public static final int layout_dodgeInsetEdges = 0x7f0400df;

        @AttrRes
        public static final int layout_insetEdge = 0x7f0400e0;

        @AttrRes
        public static final int layout_keyline = 0x7f0400e1;

        @AttrRes
        public static final int layout_scrollFlags = 0x7f0400e2;

        @AttrRes
        public static final int layout_scrollInterpolator = 0x7f0400e3;

        @AttrRes
        public static final int left_height = 0x7f0400e4;

        @AttrRes
        public static final int left_icon = 0x7f0400e5;

        @AttrRes
        public static final int left_text = 0x7f0400e6;

        @AttrRes
        public static final int left_width = 0x7f0400e7;

        @AttrRes
        public static final int left_x = 0x7f0400e8;

        @AttrRes
        public static final int left_y = 0x7f0400e9;

        /**
         * R2.color.lineColor_click is 0x7f06004c and this key is 0x7f0400ea. The color field names
         * a fixed color entry, while this one is a slot whose value comes from an attribute set or
         * theme. The unclick pair follows the same split, at 0x7f06004d and 0x7f0400eb.
         */
        @AttrRes
        public static final int lineColor_click = 0x7f0400ea;

        @AttrRes
        public static final int lineColor_unclick = 0x7f0400eb;

        /**
         * lineColor_unclick is 0xeb and this key is 0xec, because 'C' (0x43) sorts before '_'
         * (0x5f) in "lineC" against "line_". listChoiceBackgroundIndicator follows at 0xed because
         * 'n' sorts before 's'.
         */
        @AttrRes
        public static final int line_position = 0x7f0400ec;

        @AttrRes
        public static final int listChoiceBackgroundIndicator = 0x7f0400ed;

        @AttrRes
        public static final int listDividerAlertDialog = 0x7f0400ee;

        @AttrRes
        public static final int listItemLayout = 0x7f0400ef;

        @AttrRes
        public static final int listLayout = 0x7f0400f0;

        @AttrRes
        public static final int listMenuViewStyle = 0x7f0400f1;

        @AttrRes
        public static final int listPopupWindowStyle = 0x7f0400f2;

        @AttrRes
        public static final int listPreferredItemHeight = 0x7f0400f3;

        @AttrRes
        public static final int listPreferredItemHeightLarge = 0x7f0400f4;

        @AttrRes
        public static final int listPreferredItemHeightSmall = 0x7f0400f5;

        @AttrRes
        public static final int listPreferredItemPaddingLeft = 0x7f0400f6;

        @AttrRes
        public static final int listPreferredItemPaddingRight = 0x7f0400f7;

        @AttrRes
        public static final int logo = 0x7f0400f8;

        @AttrRes
        public static final int logoDescription = 0x7f0400f9;

        @AttrRes
        public static final int maxActionInlineWidth = 0x7f0400fa;

        @AttrRes
        public static final int maxButtonHeight = 0x7f0400fb;

        @AttrRes
        public static final int maxTextSize = 0x7f0400fc;

        @AttrRes
        public static final int measureWithLargestChild = 0x7f0400fd;

        @AttrRes
        public static final int menu = 0x7f0400fe;

        @AttrRes
        public static final int multiChoiceItemLayout = 0x7f0400ff;

        @AttrRes
        public static final int mv_backgroundColor = 0x7f040100;

        @AttrRes
        public static final int mv_cornerRadius = 0x7f040101;

        /**
         * The six mv_ keys are contiguous, from mv_backgroundColor at 0x100 to mv_strokeWidth at
         * 0x105. The first of them is the first attr whose low part needs three hex digits: 0x100
         * is 256, so its decimal id is 2130968576 + 256 = 2130968832.
         */
        @AttrRes
        public static final int mv_isRadiusHalfHeight = 0x7f040102;

        @AttrRes
        public static final int mv_isWidthHeightEqual = 0x7f040103;

        @AttrRes
        public static final int mv_strokeColor = 0x7f040104;

        @AttrRes
        public static final int mv_strokeWidth = 0x7f040105;

        @AttrRes
        public static final int navigationContentDescription = 0x7f040106;

        @AttrRes
        public static final int navigationIcon = 0x7f040107;

        @AttrRes
        public static final int navigationMode = 0x7f040108;

        @AttrRes
        public static final int numericModifiers = 0x7f040109;

        @AttrRes
        public static final int overlapAnchor = 0x7f04010a;

        @AttrRes
        public static final int paddingBottomNoButtons = 0x7f04010b;

        @AttrRes
        public static final int paddingEnd = 0x7f04010c;

        @AttrRes
        public static final int paddingStart = 0x7f04010d;

        @AttrRes
        public static final int paddingTopNoTitle = 0x7f04010e;

        @AttrRes
        public static final int panelBackground = 0x7f04010f;

        @AttrRes
        public static final int panelMenuListTheme = 0x7f040110;

        @AttrRes
        public static final int panelMenuListWidth = 0x7f040111;

        @AttrRes
        public static final int passwordToggleContentDescription = 0x7f040112;

        @AttrRes
        public static final int passwordToggleDrawable = 0x7f040113;

        @AttrRes
        public static final int passwordToggleEnabled = 0x7f040114;

        @AttrRes
        public static final int passwordToggleTint = 0x7f040115;

        @AttrRes
        public static final int passwordToggleTintMode = 0x7f040116;

        @AttrRes
        public static final int popupMenuStyle = 0x7f040117;

        @AttrRes
        public static final int popupTheme = 0x7f040118;

        @AttrRes
        public static final int popupWindowStyle = 0x7f040119;

        @AttrRes
        public static final int preserveIconSpacing = 0x7f04011a;

        @AttrRes
        public static final int pressedTranslationZ = 0x7f04011b;

        @AttrRes
        public static final int progressBarPadding = 0x7f04011c;

        @AttrRes
        public static final int progressBarStyle = 0x7f04011d;

        @AttrRes
        public static final int queryBackground = 0x7f04011e;

        @AttrRes
        public static final int queryHint = 0x7f04011f;

        @AttrRes
        public static final int radioButtonStyle = 0x7f040120;

        @AttrRes
        public static final int ratingBarStyle = 0x7f040121;

        @AttrRes
        public static final int ratingBarStyleIndicator = 0x7f040122;

        @AttrRes
        public static final int ratingBarStyleSmall = 0x7f040123;

        @AttrRes
        public static final int reverseLayout = 0x7f040124;

        /**
         * R2.id.right_icon is 0x7f0c0082 and this attr key is 0x7f040125. Code that finds a view
         * by the id and code that styles it through this attribute use two different numbers that
         * only share a name.
         */
        @AttrRes
        public static final int right_icon = 0x7f040125;

        @AttrRes
        public static final int rippleColor = 0x7f040126;

        @AttrRes
        public static final int scrimAnimationDuration = 0x7f040127;

        @AttrRes
        public static final int scrimVisibleHeightTrigger = 0x7f040128;

        @AttrRes
        public static final int scroll_time = 0x7f040129;

        @AttrRes
        public static final int searchHintIcon = 0x7f04012a;

        @AttrRes
        public static final int searchIcon = 0x7f04012b;

        @AttrRes
        public static final int searchViewStyle = 0x7f04012c;

        @AttrRes
        public static final int seekBarStyle = 0x7f04012d;

        @AttrRes
        public static final int selectableItemBackground = 0x7f04012e;

        @AttrRes
        public static final int selectableItemBackgroundBorderless = 0x7f04012f;

        @AttrRes
        public static final int showAsAction = 0x7f040130;

        @AttrRes
        public static final int showDividers = 0x7f040131;

        @AttrRes
        public static final int showText = 0x7f040132;

        @AttrRes
        public static final int showTitle = 0x7f040133;

        /**
         * showTitle is 0x133 and show_left_icon is 0x134 because 'T' (0x54) sorts before '_'
         * (0x5f). show_right_icon follows at 0x135 because 'l' sorts before 'r'.
         */
        @AttrRes
        public static final int show_left_icon = 0x7f040134;

        @AttrRes
        public static final int show_right_icon = 0x7f040135;

        @AttrRes
        public static final int singleChoiceItemLayout = 0x7f040136;

        @AttrRes
        public static final int spanCount = 0x7f040137;

        @AttrRes
        public static final int spinBars = 0x7f040138;

        @AttrRes
        public static final int spinnerDropDownItemStyle = 0x7f040139;

        @AttrRes
        public static final int spinnerStyle = 0x7f04013a;

        @AttrRes
        public static final int splitTrack = 0x7f04013b;

        @AttrRes
        public static final int srcCompat = 0x7f04013c;

        @AttrRes
        public static final int stackFromEnd = 0x7f04013d;

        @AttrRes
        public static final int state_above_anchor = 0x7f04013e;

        @AttrRes
        public static final int state_collapsed = 0x7f04013f;

        @AttrRes
        public static final int state_collapsible = 0x7f040140;

        @AttrRes
        public static final int statusBarBackground = 0x7f040141;

        @AttrRes
        public static final int statusBarScrim = 0x7f040142;

        @AttrRes
        public static final int subMenuArrow = 0x7f040143;

        @AttrRes
        public static final int submitBackground = 0x7f040144;

        @AttrRes
        public static final int subtitle = 0x7f040145;

        @AttrRes
        public static final int subtitleTextAppearance = 0x7f040146;

        @AttrRes
        public static final int subtitleTextColor = 0x7f040147;

        @AttrRes
        public static final int subtitleTextStyle = 0x7f040148;

        @AttrRes
        public static final int suggestionRowLayout = 0x7f040149;

        @AttrRes
        public static final int switchMinWidth = 0x7f04014a;

        @AttrRes
        public static final int switchPadding = 0x7f04014b;

        @AttrRes
        public static final int switchStyle = 0x7f04014c;

        @AttrRes
        public static final int switchTextAppearance = 0x7f04014d;

        @AttrRes
        public static final int tabBackground = 0x7f04014e;

        @AttrRes
        public static final int tabContentStart = 0x7f04014f;

        @AttrRes
        public static final int tabGravity = 0x7f040150;

        @AttrRes
        public static final int tabIndicatorColor = 0x7f040151;

        @AttrRes
        public static final int tabIndicatorHeight = 0x7f040152;

        @AttrRes
        public static final int tabMaxWidth = 0x7f040153;

        @AttrRes
        public static final int tabMinWidth = 0x7f040154;

        /**
         * Has the same name as R2.id.tabMode (0x7f0c00a8). The two numbers are unrelated, so a
         * value read through this attribute must not be compared with the id constant.
         */
        @AttrRes
        public static final int tabMode = 0x7f040155;

        @AttrRes
        public static final int tabPadding = 0x7f040156;

        @AttrRes
        public static final int tabPaddingBottom = 0x7f040157;

        @AttrRes
        public static final int tabPaddingEnd = 0x7f040158;

        @AttrRes
        public static final int tabPaddingStart = 0x7f040159;

        @AttrRes
        public static final int tabPaddingTop = 0x7f04015a;

        @AttrRes
        public static final int tabSelectedTextColor = 0x7f04015b;

        @AttrRes
        public static final int tabTextAppearance = 0x7f04015c;

        @AttrRes
        public static final int tabTextColor = 0x7f04015d;

        @AttrRes
        public static final int textAllCaps = 0x7f04015e;

        @AttrRes
        public static final int textAppearanceLargePopupMenu = 0x7f04015f;

        @AttrRes
        public static final int textAppearanceListItem = 0x7f040160;

        @AttrRes
        public static final int textAppearanceListItemSecondary = 0x7f040161;

        @AttrRes
        public static final int textAppearanceListItemSmall = 0x7f040162;

        @AttrRes
        public static final int textAppearancePopupMenuHeader = 0x7f040163;

        @AttrRes
        public static final int textAppearanceSearchResultSubtitle = 0x7f040164;

        @AttrRes
        public static final int textAppearanceSearchResultTitle = 0x7f040165;

        @AttrRes
        public static final int textAppearanceSmallPopupMenu = 0x7f040166;

        @AttrRes
        public static final int textColorAlertDialogListItem = 0x7f040167;

        @AttrRes
        public static final int textColorError = 0x7f040168;

        @AttrRes
        public static final int textColorSearchUrl = 0x7f040169;

        @AttrRes
        public static final int theme = 0x7f04016a;

        @AttrRes
        public static final int thickness = 0x7f04016b;

        @AttrRes
        public static final int thumbTextPadding = 0x7f04016c;

        @AttrRes
        public static final int thumbTint = 0x7f04016d;

        @AttrRes
        public static final int thumbTintMode = 0x7f04016e;

        @AttrRes
        public static final int tickMark = 0x7f04016f;

        @AttrRes
        public static final int tickMarkTint = 0x7f040170;

        @AttrRes
        public static final int tickMarkTintMode = 0x7f040171;

        @AttrRes
        public static final int tint = 0x7f040172;

        @AttrRes
        public static final int tintMode = 0x7f040173;

        /**
         * R2.id.title is 0x7f0c00b2, this key is 0x7f040174, and both are plain ints. The IdRes
         * and AttrRes annotations only drive lint, so javac compiles the wrong one in either
         * position without complaint.
         */
        @AttrRes
        public static final int title = 0x7f040174;

        @AttrRes
        public static final int titleEnabled = 0x7f040175;

        @AttrRes
        public static final int titleMargin = 0x7f040176;

        @AttrRes
        public static final int titleMarginBottom = 0x7f040177;

        @AttrRes
        public static final int titleMarginEnd = 0x7f040178;

        @AttrRes
        public static final int titleMarginStart = 0x7f040179;

        @AttrRes
        public static final int titleMarginTop = 0x7f04017a;

        @AttrRes
        public static final int titleMargins = 0x7f04017b;

        @AttrRes
        public static final int titleTextAppearance = 0x7f04017c;

        @AttrRes
        public static final int titleTextColor = 0x7f04017d;

        @AttrRes
        public static final int titleTextStyle = 0x7f04017e;

        @AttrRes
        public static final int title_background = 0x7f04017f;

        /**
         * Distinct from R2.dimen.title_height (0x7f0800e0). This key is resolved from an attribute
         * set or theme, and the dimen is fetched directly. A layout that sets this attribute does
         * not change the dimen entry, and the reverse is also true.
         */
        @AttrRes
        public static final int title_height = 0x7f040180;

        @AttrRes
        public static final int title_icon = 0x7f040181;

        @AttrRes
        public static final int title_icon_height = 0x7f040182;

        @AttrRes
        public static final int title_icon_width = 0x7f040183;

        @AttrRes
        public static final int title_text = 0x7f040184;

        @AttrRes
        public static final int title_textcolor = 0x7f040185;

        @AttrRes
        public static final int title_textsize = 0x7f040186;

        /**
         * The tl_ keys form one contiguous run from 0x187 to 0x1a2. "tl" sorts after
         * "title_textsize" and before "toolbarId", so nothing falls between them. 0x1a2 minus
         * 0x187 is 0x1b, which is 27, and adding one gives 28 keys, matching the 28 tl_ fields
         * declared here.
         */
        @AttrRes
        public static final int tl_divider_color = 0x7f040187;

        @AttrRes
        public static final int tl_divider_padding = 0x7f040188;

        @AttrRes
        public static final int tl_divider_width = 0x7f040189;

        @AttrRes
        public static final int tl_indicator_anim_duration = 0x7f04018a;

        @AttrRes
        public static final int tl_indicator_anim_enable = 0x7f04018b;

        @AttrRes
        public static final int tl_indicator_bounce_enable = 0x7f04018c;

        @AttrRes
        public static final int tl_indicator_color = 0x7f04018d;

        @AttrRes
        public static final int tl_indicator_corner_radius = 0x7f04018e;

        @AttrRes
        public static final int tl_indicator_gravity = 0x7f04018f;

        @AttrRes
        public static final int tl_indicator_height = 0x7f040190;

        @AttrRes
        public static final int tl_indicator_margin_bottom = 0x7f040191;

        @AttrRes
        public static final int tl_indicator_margin_left = 0x7f040192;

        @AttrRes
        public static final int tl_indicator_margin_right = 0x7f040193;

        @AttrRes
        public static final int tl_indicator_margin_top = 0x7f040194;

        @AttrRes
        public static final int tl_indicator_style = 0x7f040195;

        @AttrRes
        public static final int tl_indicator_width = 0x7f040196;

        @AttrRes
        public static final int tl_indicator_width_equal_title = 0x7f040197;

        @AttrRes
        public static final int tl_tab_padding = 0x7f040198;

        @AttrRes
        public static final int tl_tab_space_equal = 0x7f040199;

        @AttrRes
        public static final int tl_tab_width = 0x7f04019a;

        /**
         * tl_textAllCaps (0x19b) and textAllCaps (0x15e) are separate keys. Setting one in XML or
         * a style does not set the other, so code that reads the value must use the key the XML
         * writes.
         */
        @AttrRes
        public static final int tl_textAllCaps = 0x7f04019b;

        @AttrRes
        public static final int tl_textBold = 0x7f04019c;

        @AttrRes
        public static final int tl_textSelectColor = 0x7f04019d;

        @AttrRes
        public static final int tl_textUnselectColor = 0x7f04019e;

        @AttrRes
        public static final int tl_textsize = 0x7f04019f;

        @AttrRes
        public static final int tl_underline_color = 0x7f0401a0;

        @AttrRes
        public static final int tl_underline_gravity = 0x7f0401a1;

        @AttrRes
        public static final int tl_underline_height = 0x7f0401a2;

        @AttrRes
        public static final int toolbarId = 0x7f0401a3;

        @AttrRes
        public static final int toolbarNavigationButtonStyle = 0x7f0401a4;

        @AttrRes
        public static final int toolbarStyle = 0x7f0401a5;

        @AttrRes
        public static final int tooltipForegroundColor = 0x7f0401a6;

        @AttrRes
        public static final int tooltipFrameBackground = 0x7f0401a7;

        @AttrRes
        public static final int tooltipText = 0x7f0401a8;

        @AttrRes
        public static final int track = 0x7f0401a9;

        @AttrRes
        public static final int trackTint = 0x7f0401aa;

        @AttrRes
        public static final int trackTintMode = 0x7f0401ab;

        @AttrRes
        public static final int useCompatPadding = 0x7f0401ac;

        @AttrRes
        public static final int viewInflaterClass = 0x7f0401ad;

        @AttrRes
        public static final int voiceIcon = 0x7f0401ae;

        @AttrRes
        public static final int windowActionBar = 0x7f0401af;

        @AttrRes
        public static final int windowActionBarOverlay = 0x7f0401b0;

        @AttrRes
        public static final int windowActionModeOverlay = 0x7f0401b1;

        @AttrRes
        public static final int windowFixedHeightMajor = 0x7f0401b2;

        @AttrRes
        public static final int windowFixedHeightMinor = 0x7f0401b3;

        @AttrRes
        public static final int windowFixedWidthMajor = 0x7f0401b4;

        @AttrRes
        public static final int windowFixedWidthMinor = 0x7f0401b5;

        @AttrRes
        public static final int windowMinWidthMajor = 0x7f0401b6;

        @AttrRes
        public static final int windowMinWidthMinor = 0x7f0401b7;

        /**
         * Highest attr id: 0x1b8 is 440, so its decimal value is 2130968576 + 440 = 2130969016.
         * The class declares 440 fields and their low parts run from 0x001 to 0x1b8, one number
         * per field.
         */
        @AttrRes
        public static final int windowNoTitle = 0x7f0401b8;

    }
    /**
     * String ids, all of the form 0x7f15xxxx, read with Context.getString or Resources.getString.
     * The text behind an id can vary with the device locale while the id stays fixed, so code
     * should look the text up when it is needed rather than compare against a copy held elsewhere.
     * The 92 fields here use low parts 0x01 through 0x5c, one each.
     */
    public static final class string {

        /**
         * Decimal value: 0x7f000000 (2130706432) plus 0x150000 (21 × 65536 = 1376256) gives
         * 2132082688, and adding the low part 1 gives 2132082689. Every other string id is
         * 2132082688 plus its own low part.
         */
        @StringRes
        public static final int abc_action_bar_home_description = 0x7f150001;

        @StringRes
        public static final int abc_action_bar_up_description = 0x7f150002;

        @StringRes
        public static final int abc_action_menu_overflow_description = 0x7f150003;

        @StringRes
        public static final int abc_action_mode_done = 0x7f150004;

        @StringRes
        public static final int abc_activity_chooser_view_see_all = 0x7f150005;

        @StringRes
        public static final int abc_activitychooserview_choose_application = 0x7f150006;

        @StringRes
        public static final int abc_capital_off = 0x7f150007;

        @StringRes
        public static final int abc_capital_on = 0x7f150008;

        @StringRes
        public static final int abc_font_family_body_1_material = 0x7f150009;

        @StringRes
        public static final int abc_font_family_body_2_material = 0x7f15000a;

        @StringRes
        public static final int abc_font_family_button_material = 0x7f15000b;

        @StringRes
        public static final int abc_font_family_caption_material = 0x7f15000c;

        @StringRes
        public static final int abc_font_family_display_1_material = 0x7f15000d;

        @StringRes
        public static final int abc_font_family_display_2_material = 0x7f15000e;

        @StringRes
        public static final int abc_font_family_display_3_material = 0x7f15000f;

        @StringRes
        public static final int abc_font_family_display_4_material = 0x7f150010;

        @StringRes
        public static final int abc_font_family_headline_material = 0x7f150011;

        @StringRes
        public static final int abc_font_family_menu_material = 0x7f150012;

        @StringRes
        public static final int abc_font_family_subhead_material = 0x7f150013;

        @StringRes
        public static final int abc_font_family_title_material = 0x7f150014;

        @StringRes
        public static final int abc_search_hint = 0x7f150015;

        @StringRes
        public static final int abc_searchview_description_clear = 0x7f150016;

        @StringRes
        public static final int abc_searchview_description_query = 0x7f150017;

        @StringRes
        public static final int abc_searchview_description_search = 0x7f150018;

        @StringRes
        public static final int abc_searchview_description_submit = 0x7f150019;

        @StringRes
        public static final int abc_searchview_description_voice = 0x7f15001a;

        @StringRes
        public static final int abc_shareactionprovider_share_with = 0x7f15001b;

        @StringRes
        public static final int abc_shareactionprovider_share_with_application = 0x7f15001c;

        @StringRes
        public static final int abc_toolbar_collapse_description = 0x7f15001d;

        /**
         * The only entry named exactly app_name, at 0x1e. Another string whose name ends in
         * app_name sits at 0x21, so each is a separate entry that callers must choose between by
         * its full name.
         */
        @StringRes
        public static final int app_name = 0x7f15001e;

        @StringRes
        public static final int appbar_scrolling_view_behavior = 0x7f15001f;

        @StringRes
        public static final int bottom_sheet_behavior = 0x7f150020;

        @StringRes
        public static final int brvah_app_name = 0x7f150021;

        @StringRes
        public static final int brvah_load_end = 0x7f150022;

        @StringRes
        public static final int brvah_load_failed = 0x7f150023;

        @StringRes
        public static final int brvah_loading = 0x7f150024;

        @StringRes
        public static final int cannot_connected_server = 0x7f150025;

        /**
         * If the text behind this id contains format specifiers, getString(id, args) fills them
         * in, while getString(id) alone returns the raw text with the specifiers left in. The id
         * cannot tell a caller which form is needed; only the packaged text decides.
         */
        @StringRes
        public static final int character_counter_pattern = 0x7f150026;

        @StringRes
        public static final int digits_id = 0x7f150027;

        @StringRes
        public static final int emp_no_data = 0x7f150028;

        @StringRes
        public static final int password_toggle_content_description = 0x7f150029;

        @StringRes
        public static final int path_password_eye = 0x7f15002a;

        @StringRes
        public static final int path_password_eye_mask_strike_through = 0x7f15002b;

        @StringRes
        public static final int path_password_eye_mask_visible = 0x7f15002c;

        @StringRes
        public static final int path_password_strike_through = 0x7f15002d;

        /**
         * Comes right before the permission_name_ run because "permi_" compares '_' (0x5f) against
         * 's' (0x73) in "permis", and '_' is lower. Its id, 0x2e, is one below
         * permission_name_calendar at 0x2f.
         */
        @StringRes
        public static final int permi_title = 0x7f15002e;

        /**
         * First of nine permission_name_ strings, contiguous from 0x2f to 0x37. 0x37 minus 0x2f is
         * 8, and adding one gives 9, matching calendar, camera, contacts, location, microphone,
         * phone, sensors, sms and storage in that order.
         */
        @StringRes
        public static final int permission_name_calendar = 0x7f15002f;

        @StringRes
        public static final int permission_name_camera = 0x7f150030;

        @StringRes
        public static final int permission_name_contacts = 0x7f150031;

        @StringRes
        public static final int permission_name_location = 0x7f150032;

        @StringRes
        public static final int permission_name_microphone = 0x7f150033;

        @StringRes
        public static final int permission_name_phone = 0x7f150034;

        @StringRes
        public static final int permission_name_sensors = 0x7f150035;

        @StringRes
        public static final int permission_name_sms = 0x7f150036;

        @StringRes
        public static final int permission_name_storage = 0x7f150037;

        @StringRes
        public static final int search_menu_title = 0x7f150038;

        @StringRes
        public static final int server_internal_error = 0x7f150039;

        @StringRes
        public static final int share_description = 0x7f15003a;

        @StringRes
        public static final int social_cancel = 0x7f15003b;

        @StringRes
        public static final int social_error = 0x7f15003c;

        @StringRes
        public static final int social_img_not_found = 0x7f15003d;

        @StringRes
        public static final int social_qq_uninstall = 0x7f15003e;

        @StringRes
        public static final int social_share_error = 0x7f15003f;

        @StringRes
        public static final int social_wb_uninstall = 0x7f150040;

        @StringRes
        public static final int social_wx_uninstall = 0x7f150041;

        @StringRes
        public static final int social_wx_version_low_error = 0x7f150042;

        /**
         * Lies at 0x43, before the str-prefixed camelCase entries that start at 0x44. "sta" sorts
         * before "str" because 'a' is lower than 'r', so capital letters later in a name do not
         * affect where it falls here.
         */
        @StringRes
        public static final int status_bar_notification_info_overflow = 0x7f150043;

        @StringRes
        public static final int strNetworkTipsCancelBtn = 0x7f150044;

        @StringRes
        public static final int strNetworkTipsConfirmBtn = 0x7f150045;

        @StringRes
        public static final int strNetworkTipsMessage = 0x7f150046;

        @StringRes
        public static final int strNetworkTipsTitle = 0x7f150047;

        @StringRes
        public static final int strNotificationClickToContinue = 0x7f150048;

        @StringRes
        public static final int strNotificationClickToInstall = 0x7f150049;

        @StringRes
        public static final int strNotificationClickToRetry = 0x7f15004a;

        @StringRes
        public static final int strNotificationClickToView = 0x7f15004b;

        @StringRes
        public static final int strNotificationDownloadError = 0x7f15004c;

        @StringRes
        public static final int strNotificationDownloadSucc = 0x7f15004d;

        @StringRes
        public static final int strNotificationDownloading = 0x7f15004e;

        @StringRes
        public static final int strNotificationHaveNewVersion = 0x7f15004f;

        @StringRes
        public static final int strToastCheckUpgradeError = 0x7f150050;

        @StringRes
        public static final int strToastCheckingUpgrade = 0x7f150051;

        @StringRes
        public static final int strToastYourAreTheLatestVersion = 0x7f150052;

        @StringRes
        public static final int strUpgradeDialogCancelBtn = 0x7f150053;

        @StringRes
        public static final int strUpgradeDialogContinueBtn = 0x7f150054;

        @StringRes
        public static final int strUpgradeDialogFeatureLabel = 0x7f150055;

        @StringRes
        public static final int strUpgradeDialogFileSizeLabel = 0x7f150056;

        @StringRes
        public static final int strUpgradeDialogInstallBtn = 0x7f150057;

        @StringRes
        public static final int strUpgradeDialogRetryBtn = 0x7f150058;

        @StringRes
        public static final int strUpgradeDialogUpdateTimeLabel = 0x7f150059;

        @StringRes
        public static final int strUpgradeDialogUpgradeBtn = 0x7f15005a;

        @StringRes
        public static final int strUpgradeDialogVersionLabel = 0x7f15005b;

        /**
         * Highest string id: 0x5c is 92, giving 2132082688 + 92 = 2132082780 in decimal, with one
         * number for each of the 92 string fields.
         */
        @StringRes
        public static final int wx_no_install = 0x7f15005c;

    }
    /**
     * View ids, all of the form 0x7f0c xxxx, used with View.findViewById, Activity.findViewById
     * and View.setId. findViewById returns null when no view in the searched tree carries the id,
     * so the caller must handle null or be sure the inflated layout declares it. The 202 fields
     * here take low parts 0x01 through 0xca, one each.
     */
    public static final class id {

        /**
         * First id: 2131492864 (0x7f0c0000) plus 1 gives 2131492865. All-capital names come first
         * in this class because ASCII capitals (0x41 to 0x5a) sort below lowercase letters (0x61
         * to 0x7a).
         */
        @IdRes
        public static final int BLOCK = 0x7f0c0001;

        @IdRes
        public static final int BOTH = 0x7f0c0002;

        /**
         * BOTTOM (0x03) and bottom (0x7f0c002a) are two different ids. Java names are
         * case-sensitive, so a view tagged with one is not found by searching for the other.
         */
        @IdRes
        public static final int BOTTOM = 0x7f0c0003;

        @IdRes
        public static final int BaseQuickAdapter_databinding_support = 0x7f0c0004;

        @IdRes
        public static final int BaseQuickAdapter_dragging_support = 0x7f0c0005;

        @IdRes
        public static final int BaseQuickAdapter_swiping_support = 0x7f0c0006;

        @IdRes
        public static final int BaseQuickAdapter_viewholder_support = 0x7f0c0007;

        /**
         * NONE here is 0x08 and lowercase none is 0x72. The capital and lowercase forms are
         * separate entries with unrelated numbers.
         */
        @IdRes
        public static final int NONE = 0x7f0c0008;

        /**
         * NORMAL (0x09) and normal (0x73) differ only in case. As with the other capital and
         * lowercase pairs in this class, the two ints are never equal, so a switch over ids needs
         * a case for whichever form the layout actually uses.
         */
        @IdRes
        public static final int NORMAL = 0x7f0c0009;

        @IdRes
        public static final int SELECT = 0x7f0c000a;

        /**
         * TOP is 0x0b and top is 0xb8. Ordering by ASCII puts every capital name ahead of every
         * lowercase one, which explains the wide gap between the two numbers.
         */
        @IdRes
        public static final int TOP = 0x7f0c000b;

        @IdRes
        public static final int TRIANGLE = 0x7f0c000c;

        @IdRes
        public static final int action0 = 0x7f0c000d;

        @IdRes
        public static final int action_bar = 0x7f0c000e;

        @IdRes
        public static final int action_bar_activity_content = 0x7f0c000f;

        @IdRes
        public static final int action_bar_container = 0x7f0c0010;

        @IdRes
        public static final int action_bar_root = 0x7f0c0011;

        @IdRes
        public static final int action_bar_spinner = 0x7f0c0012;

        @IdRes
        public static final int action_bar_subtitle = 0x7f0c0013;

        @IdRes
        public static final int action_bar_title = 0x7f0c0014;

        @IdRes
        public static final int action_container = 0x7f0c0015;

        @IdRes
        public static final int action_context_bar = 0x7f0c0016;

        @IdRes
        public static final int action_divider = 0x7f0c0017;

        @IdRes
        public static final int action_image = 0x7f0c0018;

        @IdRes
        public static final int action_menu_divider = 0x7f0c0019;

        @IdRes
        public static final int action_menu_presenter = 0x7f0c001a;

        @IdRes
        public static final int action_mode_bar = 0x7f0c001b;

        @IdRes
        public static final int action_mode_bar_stub = 0x7f0c001c;

        @IdRes
        public static final int action_mode_close_button = 0x7f0c001d;

        @IdRes
        public static final int action_text = 0x7f0c001e;

        @IdRes
        public static final int actions = 0x7f0c001f;

        @IdRes
        public static final int activity_chooser_view_content = 0x7f0c0020;

        @IdRes
        public static final int add = 0x7f0c0021;

        @IdRes
        public static final int alertTitle = 0x7f0c0022;

        @IdRes
        public static final int async = 0x7f0c0023;

        @IdRes
        public static final int auto = 0x7f0c0024;

        @IdRes
        public static final int bannerContainer = 0x7f0c0025;

        @IdRes
        public static final int bannerDefaultImage = 0x7f0c0026;

        @IdRes
        public static final int bannerTitle = 0x7f0c0027;

        @IdRes
        public static final int bannerViewPager = 0x7f0c0028;

        @IdRes
        public static final int blocking = 0x7f0c0029;

        @IdRes
        public static final int bottom = 0x7f0c002a;

        @IdRes
        public static final int buttonPanel = 0x7f0c002b;

        @IdRes
        public static final int button_divide = 0x7f0c002c;

        @IdRes
        public static final int cancel_action = 0x7f0c002d;

        @IdRes
        public static final int center = 0x7f0c002e;

        @IdRes
        public static final int center_crop = 0x7f0c002f;

        @IdRes
        public static final int center_inside = 0x7f0c0030;

        @IdRes
        public static final int checkbox = 0x7f0c0031;

        @IdRes
        public static final int chronometer = 0x7f0c0032;

        @IdRes
        public static final int circleIndicator = 0x7f0c0033;

        @IdRes
        public static final int container = 0x7f0c0034;

        @IdRes
        public static final int contentPanel = 0x7f0c0035;

        @IdRes
        public static final int coordinator = 0x7f0c0036;

        @IdRes
        public static final int custom = 0x7f0c0037;

        @IdRes
        public static final int customPanel = 0x7f0c0038;

        @IdRes
        public static final int decor_content_parent = 0x7f0c0039;

        @IdRes
        public static final int default_activity_button = 0x7f0c003a;

        @IdRes
        public static final int design_bottom_sheet = 0x7f0c003b;

        @IdRes
        public static final int design_menu_item_action_area = 0x7f0c003c;

        @IdRes
        public static final int design_menu_item_action_area_stub = 0x7f0c003d;

        @IdRes
        public static final int design_menu_item_text = 0x7f0c003e;

        @IdRes
        public static final int design_navigation_view = 0x7f0c003f;

        @IdRes
        public static final int dialog_message = 0x7f0c0040;

        @IdRes
        public static final int dialog_negative_button = 0x7f0c0041;

        @IdRes
        public static final int dialog_positive_button = 0x7f0c0042;

        @IdRes
        public static final int dialog_title = 0x7f0c0043;

        @IdRes
        public static final int edit_query = 0x7f0c0044;

        @IdRes
        public static final int empty_iv_icon = 0x7f0c0045;

        @IdRes
        public static final int empty_tv_desc = 0x7f0c0046;

        @IdRes
        public static final int end = 0x7f0c0047;

        @IdRes
        public static final int end_padder = 0x7f0c0048;

        @IdRes
        public static final int expand_activities_button = 0x7f0c0049;

        @IdRes
        public static final int expanded_menu = 0x7f0c004a;

        @IdRes
        public static final int fill = 0x7f0c004b;

        @IdRes
        public static final int fit_center = 0x7f0c004c;

        @IdRes
        public static final int fit_end = 0x7f0c004d;

        @IdRes
        public static final int fit_start = 0x7f0c004e;

        @IdRes
        public static final int fit_xy = 0x7f0c004f;

        @IdRes
        public static final int fixed = 0x7f0c0050;

        @IdRes
        public static final int forever = 0x7f0c0051;

        @IdRes
        public static final int ghost_view = 0x7f0c0052;

        @IdRes
        public static final int home = 0x7f0c0053;

        /**
         * Passing R2.attr.icon here instead of this id compiles, because both are int, but lint
         * reports it through the IdRes annotation. At runtime findViewById with the attr value
         * would simply find no view.
         */
        @IdRes
        public static final int icon = 0x7f0c0054;

        @IdRes
        public static final int icon_group = 0x7f0c0055;

        @IdRes
        public static final int image = 0x7f0c0056;

        @IdRes
        public static final int indicatorInside = 0x7f0c0057;

        @IdRes
        public static final int info = 0x7f0c0058;

        @IdRes
        public static final int italic = 0x7f0c0059;

        @IdRes
        public static final int item_touch_helper_previous_elevation = 0x7f0c005a;

        @IdRes
        public static final int iv_back = 0x7f0c005b;

        @IdRes
        public static final int iv_share = 0x7f0c005c;

        @IdRes
        public static final int iv_spinner_icon = 0x7f0c005d;

        @IdRes
        public static final int largeLabel = 0x7f0c005e;

        @IdRes
        public static final int left = 0x7f0c005f;

        @IdRes
        public static final int left_tv = 0x7f0c0060;

        /**
         * line1 is 0x61 and line3 is 0x62, adjacent because no line2 entry exists in this class.
         * Ids are numbered by their place in the sorted list, not by the digit in the name.
         */
        @IdRes
        public static final int line1 = 0x7f0c0061;

        @IdRes
        public static final int line3 = 0x7f0c0062;

        @IdRes
        public static final int listMode = 0x7f0c0063;

        @IdRes
        public static final int list_item = 0x7f0c0064;

        @IdRes
        public static final int ll_empty = 0x7f0c0065;

        @IdRes
        public static final int load_more_load_end_view = 0x7f0c0066;

        @IdRes
        public static final int load_more_load_fail_view = 0x7f0c0067;

        @IdRes
        public static final int load_more_loading_view = 0x7f0c0068;

        @IdRes
        public static final int loading_progress = 0x7f0c0069;

        @IdRes
        public static final int loading_text = 0x7f0c006a;

        @IdRes
        public static final int masked = 0x7f0c006b;

        @IdRes
        public static final int matrix = 0x7f0c006c;

        @IdRes
        public static final int media_actions = 0x7f0c006d;

        @IdRes
        public static final int message = 0x7f0c006e;

        @IdRes
        public static final int mini = 0x7f0c006f;

        @IdRes
        public static final int multiply = 0x7f0c0070;

        @IdRes
        public static final int navigation_header_container = 0x7f0c0071;

        @IdRes
        public static final int none = 0x7f0c0072;

        @IdRes
        public static final int normal = 0x7f0c0073;

        @IdRes
        public static final int notification_background = 0x7f0c0074;

        @IdRes
        public static final int notification_main_column = 0x7f0c0075;

        @IdRes
        public static final int notification_main_column_container = 0x7f0c0076;

        @IdRes
        public static final int numIndicator = 0x7f0c0077;

        @IdRes
        public static final int numIndicatorInside = 0x7f0c0078;

        @IdRes
        public static final int parallax = 0x7f0c0079;

        @IdRes
        public static final int parentPanel = 0x7f0c007a;

        @IdRes
        public static final int parent_matrix = 0x7f0c007b;

        @IdRes
        public static final int pin = 0x7f0c007c;

        @IdRes
        public static final int progress_circular = 0x7f0c007d;

        @IdRes
        public static final int progress_horizontal = 0x7f0c007e;

        @IdRes
        public static final int radio = 0x7f0c007f;

        @IdRes
        public static final int refresh_com = 0x7f0c0080;

        @IdRes
        public static final int right = 0x7f0c0081;

        @IdRes
        public static final int right_icon = 0x7f0c0082;

        @IdRes
        public static final int right_side = 0x7f0c0083;

        @IdRes
        public static final int rtv_msg_tip = 0x7f0c0084;

        @IdRes
        public static final int rv_com = 0x7f0c0085;

        @IdRes
        public static final int save_image_matrix = 0x7f0c0086;

        @IdRes
        public static final int save_non_transition_alpha = 0x7f0c0087;

        @IdRes
        public static final int save_scale_type = 0x7f0c0088;

        @IdRes
        public static final int screen = 0x7f0c0089;

        @IdRes
        public static final int scrollIndicatorDown = 0x7f0c008a;

        @IdRes
        public static final int scrollIndicatorUp = 0x7f0c008b;

        @IdRes
        public static final int scrollView = 0x7f0c008c;

        @IdRes
        public static final int scrollable = 0x7f0c008d;

        @IdRes
        public static final int search_badge = 0x7f0c008e;

        @IdRes
        public static final int search_bar = 0x7f0c008f;

        @IdRes
        public static final int search_button = 0x7f0c0090;

        @IdRes
        public static final int search_close_btn = 0x7f0c0091;

        @IdRes
        public static final int search_edit_frame = 0x7f0c0092;

        @IdRes
        public static final int search_go_btn = 0x7f0c0093;

        @IdRes
        public static final int search_mag_icon = 0x7f0c0094;

        @IdRes
        public static final int search_plate = 0x7f0c0095;

        @IdRes
        public static final int search_src_text = 0x7f0c0096;

        @IdRes
        public static final int search_voice_btn = 0x7f0c0097;

        @IdRes
        public static final int select_dialog_listview = 0x7f0c0098;

        @IdRes
        public static final int shortcut = 0x7f0c0099;

        @IdRes
        public static final int smallLabel = 0x7f0c009a;

        @IdRes
        public static final int snackbar_action = 0x7f0c009b;

        @IdRes
        public static final int snackbar_text = 0x7f0c009c;

        @IdRes
        public static final int spacer = 0x7f0c009d;

        @IdRes
        public static final int split_action_bar = 0x7f0c009e;

        @IdRes
        public static final int src_atop = 0x7f0c009f;

        @IdRes
        public static final int src_in = 0x7f0c00a0;

        @IdRes
        public static final int src_over = 0x7f0c00a1;

        @IdRes
        public static final int start = 0x7f0c00a2;

        @IdRes
        public static final int status_bar_latest_event_content = 0x7f0c00a3;

        @IdRes
        public static final int submenuarrow = 0x7f0c00a4;

        @IdRes
        public static final int submit_area = 0x7f0c00a5;

        @IdRes
        public static final int system_bar_content = 0x7f0c00a6;

        @IdRes
        public static final int system_hint = 0x7f0c00a7;

        @IdRes
        public static final int tabMode = 0x7f0c00a8;

        @IdRes
        public static final int tag_transition_group = 0x7f0c00a9;

        @IdRes
        public static final int text = 0x7f0c00aa;

        /**
         * text is 0xaa and text2 is 0xab. The bare name sorts before any longer name that starts
         * with it, so adding a longer sibling later shifts only the entries that follow it.
         */
        @IdRes
        public static final int text2 = 0x7f0c00ab;

        @IdRes
        public static final int textSpacerNoButtons = 0x7f0c00ac;

        @IdRes
        public static final int textSpacerNoTitle = 0x7f0c00ad;

        @IdRes
        public static final int text_input_password_toggle = 0x7f0c00ae;

        @IdRes
        public static final int textinput_counter = 0x7f0c00af;

        @IdRes
        public static final int textinput_error = 0x7f0c00b0;

        @IdRes
        public static final int time = 0x7f0c00b1;

        /**
         * Named like R2.attr.title but numbered 0x7f0c00b2. findViewById(R2.id.title) returns null
         * in any layout that does not assign this id, so callers inflating several layouts must
         * check each result.
         */
        @IdRes
        public static final int title = 0x7f0c00b2;

        @IdRes
        public static final int titleDividerNoCustom = 0x7f0c00b3;

        @IdRes
        public static final int titleView = 0x7f0c00b4;

        @IdRes
        public static final int title_bar_layout = 0x7f0c00b5;

        @IdRes
        public static final int title_container = 0x7f0c00b6;

        @IdRes
        public static final int title_template = 0x7f0c00b7;

        @IdRes
        public static final int top = 0x7f0c00b8;

        @IdRes
        public static final int topPanel = 0x7f0c00b9;

        @IdRes
        public static final int touch_outside = 0x7f0c00ba;

        @IdRes
        public static final int transition_current_scene = 0x7f0c00bb;

        @IdRes
        public static final int transition_layout_save = 0x7f0c00bc;

        @IdRes
        public static final int transition_position = 0x7f0c00bd;

        @IdRes
        public static final int transition_scene_layoutid_cache = 0x7f0c00be;

        @IdRes
        public static final int transition_transform = 0x7f0c00bf;

        @IdRes
        public static final int tv_empty = 0x7f0c00c0;

        @IdRes
        public static final int tv_prompt = 0x7f0c00c1;

        @IdRes
        public static final int tv_spinner_input = 0x7f0c00c2;

        @IdRes
        public static final int tv_tab_title = 0x7f0c00c3;

        @IdRes
        public static final int tv_title = 0x7f0c00c4;

        @IdRes
        public static final int tv_toast = 0x7f0c00c5;

        @IdRes
        public static final int uniform = 0x7f0c00c6;

        @IdRes
        public static final int up = 0x7f0c00c7;

        @IdRes
        public static final int view_offset_helper = 0x7f0c00c8;

        @IdRes
        public static final int visible = 0x7f0c00c9;

        /**
         * Highest id: 0xca is 202, so its decimal value is 2131492864 + 202 = 2131493066. The
         * class declares 202 fields, one per low part.
         */
        @IdRes
        public static final int wrap_content = 0x7f0c00ca;

    }
    /**
     * Drawable ids, all of the form 0x7f09xxxx, loaded with ContextCompat.getDrawable or
     * Resources.getDrawable. Each load returns a Drawable object, and the platform lets loads of
     * the same id share constant state, so changes such as tinting must follow a call to mutate().
     * The 131 fields here take low parts 0x01 through 0x83.
     */
    public static final class drawable {

        /**
         * Decimal value: 0x7f090000 is 2131296256, and adding 1 gives 2131296257. Every other
         * drawable id is that base plus its low part.
         */
        @DrawableRes
        public static final int abc_ab_share_pack_mtrl_alpha = 0x7f090001;

        @DrawableRes
        public static final int abc_action_bar_item_background_material = 0x7f090002;

        @DrawableRes
        public static final int abc_btn_borderless_material = 0x7f090003;

        @DrawableRes
        public static final int abc_btn_check_material = 0x7f090004;

        /**
         * The trailing _000 and _015 are part of the names only. The two fields hold 0x7f090005
         * and 0x7f090006, consecutive ids, and code cannot use the digits in a name to compute
         * another entry's id.
         */
        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_000 = 0x7f090005;

        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_015 = 0x7f090006;

        @DrawableRes
        public static final int abc_btn_colored_material = 0x7f090007;

        @DrawableRes
        public static final int abc_btn_default_mtrl_shape = 0x7f090008;

        @DrawableRes
        public static final int abc_btn_radio_material = 0x7f090009;

        @DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f09000a;

        @DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f09000b;

        @DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f09000c;

        @DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f09000d;

        @DrawableRes
        public static final int abc_cab_background_internal_bg = 0x7f09000e;

        @DrawableRes
        public static final int abc_cab_background_top_material = 0x7f09000f;

        @DrawableRes
        public static final int abc_cab_background_top_mtrl_alpha = 0x7f090010;

        @DrawableRes
        public static final int abc_control_background_material = 0x7f090011;

        @DrawableRes
        public static final int abc_dialog_material_background = 0x7f090012;

        @DrawableRes
        public static final int abc_edit_text_material = 0x7f090013;

        @DrawableRes
        public static final int abc_ic_ab_back_material = 0x7f090014;

        @DrawableRes
        public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f090015;

        @DrawableRes
        public static final int abc_ic_clear_material = 0x7f090016;

        @DrawableRes
        public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f090017;

        @DrawableRes
        public static final int abc_ic_go_search_api_material = 0x7f090018;

        @DrawableRes
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f090019;

        @DrawableRes
        public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f09001a;

        @DrawableRes
        public static final int abc_ic_menu_overflow_material = 0x7f09001b;

        @DrawableRes
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f09001c;

        @DrawableRes
        public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f09001d;

        @DrawableRes
        public static final int abc_ic_menu_share_mtrl_alpha = 0x7f09001e;

        @DrawableRes
        public static final int abc_ic_search_api_material = 0x7f09001f;

        @DrawableRes
        public static final int abc_ic_star_black_16dp = 0x7f090020;

        @DrawableRes
        public static final int abc_ic_star_black_36dp = 0x7f090021;

        @DrawableRes
        public static final int abc_ic_star_black_48dp = 0x7f090022;

        @DrawableRes
        public static final int abc_ic_star_half_black_16dp = 0x7f090023;

        @DrawableRes
        public static final int abc_ic_star_half_black_36dp = 0x7f090024;

        @DrawableRes
        public static final int abc_ic_star_half_black_48dp = 0x7f090025;

        @DrawableRes
        public static final int abc_ic_voice_search_api_material = 0x7f090026;

        @DrawableRes
        public static final int abc_item_background_holo_dark = 0x7f090027;

        @DrawableRes
        public static final int abc_item_background_holo_light = 0x7f090028;

        @DrawableRes
        public static final int abc_list_divider_mtrl_alpha = 0x7f090029;

        @DrawableRes
        public static final int abc_list_focused_holo = 0x7f09002a;

        @DrawableRes
        public static final int abc_list_longpressed_holo = 0x7f09002b;

        @DrawableRes
        public static final int abc_list_pressed_holo_dark = 0x7f09002c;

        @DrawableRes
        public static final int abc_list_pressed_holo_light = 0x7f09002d;

        @DrawableRes
        public static final int abc_list_selector_background_transition_holo_dark = 0x7f09002e;

        @DrawableRes
        public static final int abc_list_selector_background_transition_holo_light = 0x7f09002f;

        @DrawableRes
        public static final int abc_list_selector_disabled_holo_dark = 0x7f090030;

        @DrawableRes
        public static final int abc_list_selector_disabled_holo_light = 0x7f090031;

        @DrawableRes
        public static final int abc_list_selector_holo_dark = 0x7f090032;

        @DrawableRes
        public static final int abc_list_selector_holo_light = 0x7f090033;

        @DrawableRes
        public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f090034;

        @DrawableRes
        public static final int abc_popup_background_mtrl_mult = 0x7f090035;

        @DrawableRes
        public static final int abc_ratingbar_indicator_material = 0x7f090036;

        @DrawableRes
        public static final int abc_ratingbar_material = 0x7f090037;

        @DrawableRes
        public static final int abc_ratingbar_small_material = 0x7f090038;

        @DrawableRes
        public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f090039;

        @DrawableRes
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f09003a;

        @DrawableRes
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f09003b;

        @DrawableRes
        public static final int abc_scrubber_primary_mtrl_alpha = 0x7f09003c;

        @DrawableRes
        public static final int abc_scrubber_track_mtrl_alpha = 0x7f09003d;

        @DrawableRes
        public static final int abc_seekbar_thumb_material = 0x7f09003e;

        @DrawableRes
        public static final int abc_seekbar_tick_mark_material = 0x7f09003f;

        @DrawableRes
        public static final int abc_seekbar_track_material = 0x7f090040;

        @DrawableRes
        public static final int abc_spinner_mtrl_am_alpha = 0x7f090041;

        @DrawableRes
        public static final int abc_spinner_textfield_background_material = 0x7f090042;

        @DrawableRes
        public static final int abc_switch_thumb_material = 0x7f090043;

        @DrawableRes
        public static final int abc_switch_track_mtrl_alpha = 0x7f090044;

        @DrawableRes
        public static final int abc_tab_indicator_material = 0x7f090045;

        @DrawableRes
        public static final int abc_tab_indicator_mtrl_alpha = 0x7f090046;

        @DrawableRes
        public static final int abc_text_cursor_material = 0x7f090047;

        @DrawableRes
        public static final int abc_text_select_handle_left_mtrl_dark = 0x7f090048;

        @DrawableRes
        public static final int abc_text_select_handle_left_mtrl_light = 0x7f090049;

        @DrawableRes
        public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f09004a;

        @DrawableRes
        public static final int abc_text_select_handle_middle_mtrl_light = 0x7f09004b;

        @DrawableRes
        public static final int abc_text_select_handle_right_mtrl_dark = 0x7f09004c;

        @DrawableRes
        public static final int abc_text_select_handle_right_mtrl_light = 0x7f09004d;

        @DrawableRes
        public static final int abc_textfield_activated_mtrl_alpha = 0x7f09004e;

        @DrawableRes
        public static final int abc_textfield_default_mtrl_alpha = 0x7f09004f;

        @DrawableRes
        public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f090050;

        @DrawableRes
        public static final int abc_textfield_search_default_mtrl_alpha = 0x7f090051;

        @DrawableRes
        public static final int abc_textfield_search_material = 0x7f090052;

        @DrawableRes
        public static final int abc_vector_test = 0x7f090053;

        @DrawableRes
        public static final int avd_hide_password = 0x7f090054;

        @DrawableRes
        public static final int avd_show_password = 0x7f090055;

        /**
         * The letters and digits in this name are not its value. The field holds the id
         * 0x7f090056, and the image itself must come from a drawable lookup.
         */
        @DrawableRes
        public static final int bg_grey_e0_button = 0x7f090056;

        @DrawableRes
        public static final int bg_iknow_ffab11 = 0x7f090057;

        @DrawableRes
        public static final int bg_tip_black = 0x7f090058;

        @DrawableRes
        public static final int bg_title = 0x7f090059;

        @DrawableRes
        public static final int bg_toast_black = 0x7f09005a;

        @DrawableRes
        public static final int black_background = 0x7f09005b;

        @DrawableRes
        public static final int brvah_sample_footer_loading = 0x7f09005c;

        @DrawableRes
        public static final int brvah_sample_footer_loading_progress = 0x7f09005d;

        @DrawableRes
        public static final int btn_bg_selector = 0x7f09005e;

        @DrawableRes
        public static final int design_bottom_navigation_item_background = 0x7f09005f;

        @DrawableRes
        public static final int design_fab_background = 0x7f090060;

        @DrawableRes
        public static final int design_ic_visibility = 0x7f090061;

        @DrawableRes
        public static final int design_ic_visibility_off = 0x7f090062;

        @DrawableRes
        public static final int design_password_eye = 0x7f090063;

        @DrawableRes
        public static final int design_snackbar_background = 0x7f090064;

        @DrawableRes
        public static final int dialog_content = 0x7f090065;

        @DrawableRes
        public static final int dialog_sure_one_btn = 0x7f090066;

        @DrawableRes
        public static final int dialog_top_member = 0x7f090067;

        @DrawableRes
        public static final int home_banner_bg = 0x7f090068;

        @DrawableRes
        public static final int loading_bg = 0x7f090069;

        @DrawableRes
        public static final int login_header_def = 0x7f09006a;

        @DrawableRes
        public static final int msg_content_list = 0x7f09006b;

        @DrawableRes
        public static final int navigation_empty_icon = 0x7f09006c;

        @DrawableRes
        public static final int notification_action_background = 0x7f09006d;

        @DrawableRes
        public static final int notification_bg = 0x7f09006e;

        @DrawableRes
        public static final int notification_bg_low = 0x7f09006f;

        @DrawableRes
        public static final int notification_bg_low_normal = 0x7f090070;

        @DrawableRes
        public static final int notification_bg_low_pressed = 0x7f090071;

        @DrawableRes
        public static final int notification_bg_normal = 0x7f090072;

        @DrawableRes
        public static final int notification_bg_normal_pressed = 0x7f090073;

        @DrawableRes
        public static final int notification_icon_background = 0x7f090074;

        @DrawableRes
        public static final int notification_template_icon_bg = 0x7f090075;

        @DrawableRes
        public static final int notification_template_icon_low_bg = 0x7f090076;

        @DrawableRes
        public static final int notification_tile_bg = 0x7f090077;

        @DrawableRes
        public static final int notify_panel_notification_icon_bg = 0x7f090078;

        @DrawableRes
        public static final int rectangle_white = 0x7f090079;

        @DrawableRes
        public static final int retry_btn_default = 0x7f09007a;

        @DrawableRes
        public static final int retry_btn_press = 0x7f09007b;

        /**
         * Drawables loaded from this id and from its neighbours are separate resources with
         * separate numbers. When code changes a loaded drawable's state or tint, it must call
         * mutate() first, so that other users of the same id keep the packaged look.
         */
        @DrawableRes
        public static final int retry_btn_selector = 0x7f09007c;

        @DrawableRes
        public static final int round_corner = 0x7f09007d;

        @DrawableRes
        public static final int share_background = 0x7f09007e;

        @DrawableRes
        public static final int tooltip_frame_dark = 0x7f09007f;

        @DrawableRes
        public static final int tooltip_frame_light = 0x7f090080;

        @DrawableRes
        public static final int weibosdk_common_shadow_top = 0x7f090081;

        @DrawableRes
        public static final int weibosdk_empty_failed = 0x7f090082;

        /**
         * Highest drawable id: 0x83 is 131, so its decimal value is 2131296256 + 131 = 2131296387,
         * with one number per field.
         */
        @DrawableRes
        public static final int white_radius = 0x7f090083;

    }
    /**
     * Dimension ids, all of the form 0x7f08xxxx. Resources.getDimension returns a float in pixels,
     * getDimensionPixelSize rounds to an int and keeps any non-zero size at least one pixel, and
     * getDimensionPixelOffset truncates. The unit written in the resource file is converted by
     * these calls, so the same id yields different pixel counts on screens of different density.
     * The 232 fields take low parts 0x01 through 0xe8.
     */
    public static final class dimen {
        /**
         * Declared first but numbered 0x54, between compat_control_corner_material (0x53) and
         * design_appbar_elevation (0x55). In this class the order of declarations does not follow
         * the order of numbers, so a reader must not infer an id from its position in the file.
         */
        @DimenRes
        public static final int def_height = 0x7f080054;

        /**
         * The lowest dimen id. 0x7f080000 is 2131230720 and adding 1 gives 2131230721. def_height
         * above is 2131230720 + 84 = 2131230804.
         */
        @DimenRes
        public static final int abc_action_bar_content_inset_material = 0x7f080001;

        @DimenRes
        public static final int abc_action_bar_content_inset_with_nav = 0x7f080002;

        @DimenRes
        public static final int abc_action_bar_default_height_material = 0x7f080003;

        @DimenRes
        public static final int abc_action_bar_default_padding_end_material = 0x7f080004;

        @DimenRes
        public static final int abc_action_bar_default_padding_start_material = 0x7f080005;

        @DimenRes
        public static final int abc_action_bar_elevation_material = 0x7f080006;

        @DimenRes
        public static final int abc_action_bar_icon_vertical_padding_material = 0x7f080007;

        @DimenRes
        public static final int abc_action_bar_overflow_padding_end_material = 0x7f080008;

        @DimenRes
        public static final int abc_action_bar_overflow_padding_start_material = 0x7f080009;

        @DimenRes
        public static final int abc_action_bar_progress_bar_size = 0x7f08000a;

        @DimenRes
        public static final int abc_action_bar_stacked_max_height = 0x7f08000b;

        @DimenRes
        public static final int abc_action_bar_stacked_tab_max_width = 0x7f08000c;

        @DimenRes
        public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f08000d;

        @DimenRes
        public static final int abc_action_bar_subtitle_top_margin_material = 0x7f08000e;

        @DimenRes
        public static final int abc_action_button_min_height_material = 0x7f08000f;

        @DimenRes
        public static final int abc_action_button_min_width_material = 0x7f080010;

        @DimenRes
        public static final int abc_action_button_min_width_overflow_material = 0x7f080011;

        @DimenRes
        public static final int abc_alert_dialog_button_bar_height = 0x7f080012;

        @DimenRes
        public static final int abc_alert_dialog_button_dimen = 0x7f080013;

        @DimenRes
        public static final int abc_button_inset_horizontal_material = 0x7f080014;

        @DimenRes
        public static final int abc_button_inset_vertical_material = 0x7f080015;

        @DimenRes
        public static final int abc_button_padding_horizontal_material = 0x7f080016;

        @DimenRes
        public static final int abc_button_padding_vertical_material = 0x7f080017;

        @DimenRes
        public static final int abc_cascading_menus_min_smallest_width = 0x7f080018;

        @DimenRes
        public static final int abc_config_prefDialogWidth = 0x7f080019;

        @DimenRes
        public static final int abc_control_corner_material = 0x7f08001a;

        @DimenRes
        public static final int abc_control_inset_material = 0x7f08001b;

        @DimenRes
        public static final int abc_control_padding_material = 0x7f08001c;

        @DimenRes
        public static final int abc_dialog_fixed_height_major = 0x7f08001d;

        @DimenRes
        public static final int abc_dialog_fixed_height_minor = 0x7f08001e;

        @DimenRes
        public static final int abc_dialog_fixed_width_major = 0x7f08001f;

        @DimenRes
        public static final int abc_dialog_fixed_width_minor = 0x7f080020;

        @DimenRes
        public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f080021;

        @DimenRes
        public static final int abc_dialog_list_padding_top_no_title = 0x7f080022;

        @DimenRes
        public static final int abc_dialog_min_width_major = 0x7f080023;

        @DimenRes
        public static final int abc_dialog_min_width_minor = 0x7f080024;

        @DimenRes
        public static final int abc_dialog_padding_material = 0x7f080025;

        @DimenRes
        public static final int abc_dialog_padding_top_material = 0x7f080026;

        @DimenRes
        public static final int abc_dialog_title_divider_material = 0x7f080027;

        @DimenRes
        public static final int abc_disabled_alpha_material_dark = 0x7f080028;

        @DimenRes
        public static final int abc_disabled_alpha_material_light = 0x7f080029;

        @DimenRes
        public static final int abc_dropdownitem_icon_width = 0x7f08002a;

        @DimenRes
        public static final int abc_dropdownitem_text_padding_left = 0x7f08002b;

        @DimenRes
        public static final int abc_dropdownitem_text_padding_right = 0x7f08002c;

        @DimenRes
        public static final int abc_edit_text_inset_bottom_material = 0x7f08002d;

        @DimenRes
        public static final int abc_edit_text_inset_horizontal_material = 0x7f08002e;

        @DimenRes
        public static final int abc_edit_text_inset_top_material = 0x7f08002f;

        @DimenRes
        public static final int abc_floating_window_z = 0x7f080030;

        @DimenRes
        public static final int abc_list_item_padding_horizontal_material = 0x7f080031;

        @DimenRes
        public static final int abc_panel_menu_list_width = 0x7f080032;

        @DimenRes
        public static final int abc_progress_bar_height_material = 0x7f080033;

        @DimenRes
        public static final int abc_search_view_preferred_height = 0x7f080034;

        @DimenRes
        public static final int abc_search_view_preferred_width = 0x7f080035;

        @DimenRes
        public static final int abc_seekbar_track_background_height_material = 0x7f080036;

        @DimenRes
        public static final int abc_seekbar_track_progress_height_material = 0x7f080037;

        @DimenRes
        public static final int abc_select_dialog_padding_start_material = 0x7f080038;

        @DimenRes
        public static final int abc_switch_padding = 0x7f080039;

        @DimenRes
        public static final int abc_text_size_body_1_material = 0x7f08003a;

        @DimenRes
        public static final int abc_text_size_body_2_material = 0x7f08003b;

        @DimenRes
        public static final int abc_text_size_button_material = 0x7f08003c;

        @DimenRes
        public static final int abc_text_size_caption_material = 0x7f08003d;

        @DimenRes
        public static final int abc_text_size_display_1_material = 0x7f08003e;

        @DimenRes
        public static final int abc_text_size_display_2_material = 0x7f08003f;

        @DimenRes
        public static final int abc_text_size_display_3_material = 0x7f080040;

        @DimenRes
        public static final int abc_text_size_display_4_material = 0x7f080041;

        @DimenRes
        public static final int abc_text_size_headline_material = 0x7f080042;

        @DimenRes
        public static final int abc_text_size_large_material = 0x7f080043;

        @DimenRes
        public static final int abc_text_size_medium_material = 0x7f080044;

        @DimenRes
        public static final int abc_text_size_menu_header_material = 0x7f080045;

        @DimenRes
        public static final int abc_text_size_menu_material = 0x7f080046;

        @DimenRes
        public static final int abc_text_size_small_material = 0x7f080047;

        @DimenRes
        public static final int abc_text_size_subhead_material = 0x7f080048;

        @DimenRes
        public static final int abc_text_size_subtitle_material_toolbar = 0x7f080049;

        @DimenRes
        public static final int abc_text_size_title_material = 0x7f08004a;

        @DimenRes
        public static final int abc_text_size_title_material_toolbar = 0x7f08004b;

        @DimenRes
        public static final int cardview_compat_inset_shadow = 0x7f08004c;

        @DimenRes
        public static final int cardview_default_elevation = 0x7f08004d;

        @DimenRes
        public static final int cardview_default_radius = 0x7f08004e;

        @DimenRes
        public static final int compat_button_inset_horizontal_material = 0x7f08004f;

        @DimenRes
        public static final int compat_button_inset_vertical_material = 0x7f080050;

        @DimenRes
        public static final int compat_button_padding_horizontal_material = 0x7f080051;

        @DimenRes
        public static final int compat_button_padding_vertical_material = 0x7f080052;

        @DimenRes
        public static final int compat_control_corner_material = 0x7f080053;

        @DimenRes
        public static final int design_appbar_elevation = 0x7f080055;

        @DimenRes
        public static final int design_bottom_navigation_active_item_max_width = 0x7f080056;

        @DimenRes
        public static final int design_bottom_navigation_active_text_size = 0x7f080057;

        @DimenRes
        public static final int design_bottom_navigation_elevation = 0x7f080058;

        @DimenRes
        public static final int design_bottom_navigation_height = 0x7f080059;

        @DimenRes
        public static final int design_bottom_navigation_item_max_width = 0x7f08005a;

        @DimenRes
        public static final int design_bottom_navigation_item_min_width = 0x7f08005b;

        @DimenRes
        public static final int design_bottom_navigation_margin = 0x7f08005c;

        @DimenRes
        public static final int design_bottom_navigation_shadow_height = 0x7f08005d;

        @DimenRes
        public static final int design_bottom_navigation_text_size = 0x7f08005e;

        @DimenRes
        public static final int design_bottom_sheet_modal_elevation = 0x7f08005f;

        @DimenRes
        public static final int design_bottom_sheet_peek_height_min = 0x7f080060;

        @DimenRes
        public static final int design_fab_border_width = 0x7f080061;

        @DimenRes
        public static final int design_fab_elevation = 0x7f080062;

        @DimenRes
        public static final int design_fab_image_size = 0x7f080063;

        @DimenRes
        public static final int design_fab_size_mini = 0x7f080064;

        @DimenRes
        public static final int design_fab_size_normal = 0x7f080065;

        @DimenRes
        public static final int design_fab_translation_z_pressed = 0x7f080066;

        @DimenRes
        public static final int design_navigation_elevation = 0x7f080067;

        @DimenRes
        public static final int design_navigation_icon_padding = 0x7f080068;

        @DimenRes
        public static final int design_navigation_icon_size = 0x7f080069;

        @DimenRes
        public static final int design_navigation_max_width = 0x7f08006a;

        @DimenRes
        public static final int design_navigation_padding_bottom = 0x7f08006b;

        @DimenRes
        public static final int design_navigation_separator_vertical_padding = 0x7f08006c;

        @DimenRes
        public static final int design_snackbar_action_inline_max_width = 0x7f08006d;

        @DimenRes
        public static final int design_snackbar_background_corner_radius = 0x7f08006e;

        @DimenRes
        public static final int design_snackbar_elevation = 0x7f08006f;

        @DimenRes
        public static final int design_snackbar_extra_spacing_horizontal = 0x7f080070;

        @DimenRes
        public static final int design_snackbar_max_width = 0x7f080071;

        @DimenRes
        public static final int design_snackbar_min_width = 0x7f080072;

        @DimenRes
        public static final int design_snackbar_padding_horizontal = 0x7f080073;

        @DimenRes
        public static final int design_snackbar_padding_vertical = 0x7f080074;

        @DimenRes
        public static final int design_snackbar_padding_vertical_2lines = 0x7f080075;

        @DimenRes
        public static final int design_snackbar_text_size = 0x7f080076;

        @DimenRes
        public static final int design_tab_max_width = 0x7f080077;

        @DimenRes
        public static final int design_tab_scrollable_min_width = 0x7f080078;

        @DimenRes
        public static final int design_tab_text_size = 0x7f080079;

        @DimenRes
        public static final int design_tab_text_size_2line = 0x7f08007a;

        @DimenRes
        public static final int disabled_alpha_material_dark = 0x7f08007b;

        @DimenRes
        public static final int disabled_alpha_material_light = 0x7f08007c;

        /**
         * dp_1 (0x7d), dp_10 (0x7e) and dp_100 (0x7f) are numbered by character order, not by the
         * number in the name. Each longer name that starts with a shorter one sorts directly after
         * it.
         */
        @DimenRes
        public static final int dp_1 = 0x7f08007d;

        @DimenRes
        public static final int dp_10 = 0x7f08007e;

        @DimenRes
        public static final int dp_100 = 0x7f08007f;

        @DimenRes
        public static final int dp_110 = 0x7f080080;

        /**
         * Comes after dp_110 (0x80) because, compared character by character, "dp_11" sorts before
         * "dp_13". So dp_13 holds 0x81 even though 13 is smaller than 110.
         */
        @DimenRes
        public static final int dp_13 = 0x7f080081;

        @DimenRes
        public static final int dp_145 = 0x7f080082;

        @DimenRes
        public static final int dp_15 = 0x7f080083;

        @DimenRes
        public static final int dp_16 = 0x7f080084;

        @DimenRes
        public static final int dp_17 = 0x7f080085;

        @DimenRes
        public static final int dp_170 = 0x7f080086;

        @DimenRes
        public static final int dp_2 = 0x7f080087;

        @DimenRes
        public static final int dp_20 = 0x7f080088;

        @DimenRes
        public static final int dp_230 = 0x7f080089;

        @DimenRes
        public static final int dp_26 = 0x7f08008a;

        @DimenRes
        public static final int dp_28 = 0x7f08008b;

        @DimenRes
        public static final int dp_3 = 0x7f08008c;

        @DimenRes
        public static final int dp_30 = 0x7f08008d;

        @DimenRes
        public static final int dp_300 = 0x7f08008e;

        @DimenRes
        public static final int dp_32 = 0x7f08008f;

        @DimenRes
        public static final int dp_4 = 0x7f080090;

        @DimenRes
        public static final int dp_40 = 0x7f080091;

        @DimenRes
        public static final int dp_45 = 0x7f080092;

        @DimenRes
        public static final int dp_48 = 0x7f080093;

        @DimenRes
        public static final int dp_5 = 0x7f080094;

        @DimenRes
        public static final int dp_50 = 0x7f080095;

        @DimenRes
        public static final int dp_56 = 0x7f080096;

        @DimenRes
        public static final int dp_60 = 0x7f080097;

        @DimenRes
        public static final int dp_64 = 0x7f080098;

        @DimenRes
        public static final int dp_65 = 0x7f080099;

        @DimenRes
        public static final int dp_7 = 0x7f08009a;

        @DimenRes
        public static final int dp_72 = 0x7f08009b;

        @DimenRes
        public static final int dp_75 = 0x7f08009c;

        @DimenRes
        public static final int dp_80 = 0x7f08009d;

        /**
         * Follows dp_80 (0x9d) at 0x9e because the letter 'n' (0x6e) sorts after every digit (0x30
         * to 0x39). The name is taken as it stands; its text says nothing reliable about the
         * stored id.
         */
        @DimenRes
        public static final int dp_n30 = 0x7f08009e;

        @DimenRes
        public static final int fastscroll_default_thickness = 0x7f08009f;

        @DimenRes
        public static final int fastscroll_margin = 0x7f0800a0;

        @DimenRes
        public static final int fastscroll_minimum_range = 0x7f0800a1;

        @DimenRes
        public static final int highlight_alpha_material_colored = 0x7f0800a2;

        @DimenRes
        public static final int highlight_alpha_material_dark = 0x7f0800a3;

        @DimenRes
        public static final int highlight_alpha_material_light = 0x7f0800a4;

        @DimenRes
        public static final int hint_alpha_material_dark = 0x7f0800a5;

        @DimenRes
        public static final int hint_alpha_material_light = 0x7f0800a6;

        @DimenRes
        public static final int hint_pressed_alpha_material_dark = 0x7f0800a7;

        @DimenRes
        public static final int hint_pressed_alpha_material_light = 0x7f0800a8;

        @DimenRes
        public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0800a9;

        @DimenRes
        public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0800aa;

        @DimenRes
        public static final int item_touch_helper_swipe_escape_velocity = 0x7f0800ab;

        @DimenRes
        public static final int loading_height = 0x7f0800ac;

        @DimenRes
        public static final int loading_width = 0x7f0800ad;

        @DimenRes
        public static final int notification_action_icon_size = 0x7f0800ae;

        @DimenRes
        public static final int notification_action_text_size = 0x7f0800af;

        @DimenRes
        public static final int notification_big_circle_margin = 0x7f0800b0;

        @DimenRes
        public static final int notification_content_margin_start = 0x7f0800b1;

        @DimenRes
        public static final int notification_large_icon_height = 0x7f0800b2;

        @DimenRes
        public static final int notification_large_icon_width = 0x7f0800b3;

        @DimenRes
        public static final int notification_main_column_padding_top = 0x7f0800b4;

        @DimenRes
        public static final int notification_media_narrow_margin = 0x7f0800b5;

        @DimenRes
        public static final int notification_right_icon_size = 0x7f0800b6;

        @DimenRes
        public static final int notification_right_side_padding_top = 0x7f0800b7;

        @DimenRes
        public static final int notification_small_icon_background_padding = 0x7f0800b8;

        @DimenRes
        public static final int notification_small_icon_size_as_large = 0x7f0800b9;

        @DimenRes
        public static final int notification_subtext_size = 0x7f0800ba;

        @DimenRes
        public static final int notification_top_pad = 0x7f0800bb;

        @DimenRes
        public static final int notification_top_pad_large_text = 0x7f0800bc;

        /**
         * The prefix in a name has no effect on how the entry is read. getDimensionPixelSize
         * converts whatever unit the resource file declares, so code gets the pixel size from that
         * call rather than from the name.
         */
        @DimenRes
        public static final int px_1 = 0x7f0800bd;

        @DimenRes
        public static final int px_18 = 0x7f0800be;

        @DimenRes
        public static final int px_20 = 0x7f0800bf;

        @DimenRes
        public static final int px_22 = 0x7f0800c0;

        @DimenRes
        public static final int px_24 = 0x7f0800c1;

        @DimenRes
        public static final int px_26 = 0x7f0800c2;

        @DimenRes
        public static final int px_28 = 0x7f0800c3;

        @DimenRes
        public static final int px_30 = 0x7f0800c4;

        @DimenRes
        public static final int px_32 = 0x7f0800c5;

        @DimenRes
        public static final int px_34 = 0x7f0800c6;

        @DimenRes
        public static final int px_36 = 0x7f0800c7;

        @DimenRes
        public static final int px_38 = 0x7f0800c8;

        @DimenRes
        public static final int px_40 = 0x7f0800c9;

        @DimenRes
        public static final int px_44 = 0x7f0800ca;

        @DimenRes
        public static final int px_50 = 0x7f0800cb;

        @DimenRes
        public static final int px_62 = 0x7f0800cc;

        /**
         * The sp_ entries run from 0xcd to 0xde in character order: sp_10 through sp_36, then
         * sp_9, because the character '9' sorts after '1', '2' and '3'.
         */
        @DimenRes
        public static final int sp_10 = 0x7f0800cd;

        @DimenRes
        public static final int sp_11 = 0x7f0800ce;

        @DimenRes
        public static final int sp_12 = 0x7f0800cf;

        @DimenRes
        public static final int sp_13 = 0x7f0800d0;

        @DimenRes
        public static final int sp_14 = 0x7f0800d1;

        @DimenRes
        public static final int sp_15 = 0x7f0800d2;

        @DimenRes
        public static final int sp_16 = 0x7f0800d3;

        @DimenRes
        public static final int sp_17 = 0x7f0800d4;

        @DimenRes
        public static final int sp_18 = 0x7f0800d5;

        @DimenRes
        public static final int sp_19 = 0x7f0800d6;

        @DimenRes
        public static final int sp_20 = 0x7f0800d7;

        @DimenRes
        public static final int sp_22 = 0x7f0800d8;

        @DimenRes
        public static final int sp_24 = 0x7f0800d9;

        @DimenRes
        public static final int sp_25 = 0x7f0800da;

        @DimenRes
        public static final int sp_28 = 0x7f0800db;

        @DimenRes
        public static final int sp_30 = 0x7f0800dc;

        @DimenRes
        public static final int sp_36 = 0x7f0800dd;

        /**
         * Last of the sp_ run at 0xde, even though 9 is the smallest number among those names.
         * Code that walks these ids in numeric order will not meet them in the order of their
         * size.
         */
        @DimenRes
        public static final int sp_9 = 0x7f0800de;

        @DimenRes
        public static final int state_bar_height = 0x7f0800df;

        /**
         * Same name as R2.attr.title_height, but this is a direct dimension entry.
         * getDimensionPixelSize(R2.dimen.title_height) returns a size, while the attr key must
         * first be resolved through a theme or attribute set.
         */
        @DimenRes
        public static final int title_height = 0x7f0800e0;

        @DimenRes
        public static final int tooltip_corner_radius = 0x7f0800e1;

        @DimenRes
        public static final int tooltip_horizontal_padding = 0x7f0800e2;

        @DimenRes
        public static final int tooltip_margin = 0x7f0800e3;

        @DimenRes
        public static final int tooltip_precise_anchor_extra_offset = 0x7f0800e4;

        @DimenRes
        public static final int tooltip_precise_anchor_threshold = 0x7f0800e5;

        @DimenRes
        public static final int tooltip_vertical_padding = 0x7f0800e6;

        @DimenRes
        public static final int tooltip_y_offset_non_touch = 0x7f0800e7;

        /**
         * Highest dimen id: 0xe8 is 232, so its decimal value is 2131230720 + 232 = 2131230952,
         * one number for each of the 232 fields.
         */
        @DimenRes
        public static final int tooltip_y_offset_touch = 0x7f0800e8;

    }
    /**
     * Color ids, all of the form 0x7f06xxxx. ContextCompat.getColor returns a packed ARGB int. If
     * an entry is a color state list, getColor returns only its default color, and
     * ContextCompat.getColorStateList is needed to get the per-state colors. The 114 fields take
     * low parts 0x01 through 0x72.
     */
    public static final class color {
        /**
         * Decimal value: 0x7f060000 is 2131099648, and adding 1 gives 2131099649. Passing an id
         * like this straight to a setter that expects a color int, such as setTextColor(int),
         * would treat the id itself as a color, so it must go through getColor first.
         */
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_dark = 0x7f060001;

        @ColorRes
        public static final int abc_background_cache_hint_selector_material_light = 0x7f060002;

        @ColorRes
        public static final int abc_btn_colored_borderless_text_material = 0x7f060003;

        @ColorRes
        public static final int abc_btn_colored_text_material = 0x7f060004;

        @ColorRes
        public static final int abc_color_highlight_material = 0x7f060005;

        @ColorRes
        public static final int abc_hint_foreground_material_dark = 0x7f060006;

        @ColorRes
        public static final int abc_hint_foreground_material_light = 0x7f060007;

        @ColorRes
        public static final int abc_input_method_navigation_guard = 0x7f060008;

        @ColorRes
        public static final int abc_primary_text_disable_only_material_dark = 0x7f060009;

        @ColorRes
        public static final int abc_primary_text_disable_only_material_light = 0x7f06000a;

        @ColorRes
        public static final int abc_primary_text_material_dark = 0x7f06000b;

        @ColorRes
        public static final int abc_primary_text_material_light = 0x7f06000c;

        @ColorRes
        public static final int abc_search_url_text = 0x7f06000d;

        @ColorRes
        public static final int abc_search_url_text_normal = 0x7f06000e;

        @ColorRes
        public static final int abc_search_url_text_pressed = 0x7f06000f;

        @ColorRes
        public static final int abc_search_url_text_selected = 0x7f060010;

        @ColorRes
        public static final int abc_secondary_text_material_dark = 0x7f060011;

        @ColorRes
        public static final int abc_secondary_text_material_light = 0x7f060012;

        @ColorRes
        public static final int abc_tint_btn_checkable = 0x7f060013;

        @ColorRes
        public static final int abc_tint_default = 0x7f060014;

        @ColorRes
        public static final int abc_tint_edittext = 0x7f060015;

        @ColorRes
        public static final int abc_tint_seek_thumb = 0x7f060016;

        @ColorRes
        public static final int abc_tint_spinner = 0x7f060017;

        @ColorRes
        public static final int abc_tint_switch_track = 0x7f060018;

        @ColorRes
        public static final int accent_material_dark = 0x7f060019;

        @ColorRes
        public static final int accent_material_light = 0x7f06001a;

        @ColorRes
        public static final int actionbar_end_bg = 0x7f06001b;

        @ColorRes
        public static final int actionbar_start_bg = 0x7f06001c;

        @ColorRes
        public static final int background_floating_material_dark = 0x7f06001d;

        @ColorRes
        public static final int background_floating_material_light = 0x7f06001e;

        @ColorRes
        public static final int background_material_dark = 0x7f06001f;

        @ColorRes
        public static final int background_material_light = 0x7f060020;

        @ColorRes
        public static final int black_33 = 0x7f060021;

        @ColorRes
        public static final int bright_foreground_disabled_material_dark = 0x7f060022;

        @ColorRes
        public static final int bright_foreground_disabled_material_light = 0x7f060023;

        @ColorRes
        public static final int bright_foreground_inverse_material_dark = 0x7f060024;

        @ColorRes
        public static final int bright_foreground_inverse_material_light = 0x7f060025;

        @ColorRes
        public static final int bright_foreground_material_dark = 0x7f060026;

        @ColorRes
        public static final int bright_foreground_material_light = 0x7f060027;

        @ColorRes
        public static final int button_material_dark = 0x7f060028;

        @ColorRes
        public static final int button_material_light = 0x7f060029;

        @ColorRes
        public static final int cardview_dark_background = 0x7f06002a;

        @ColorRes
        public static final int cardview_light_background = 0x7f06002b;

        @ColorRes
        public static final int cardview_shadow_end_color = 0x7f06002c;

        @ColorRes
        public static final int cardview_shadow_start_color = 0x7f06002d;

        @ColorRes
        public static final int colorButton = 0x7f06002e;

        /**
         * The direct color entry at 0x7f06002f. R2.attr.colorPrimary is 0x7f040069 and resolves
         * through the theme. Code that wants the themed value must use the attr key, and code that
         * wants this fixed entry must use this field.
         */
        @ColorRes
        public static final int colorPrimary = 0x7f06002f;

        /**
         * Names of the form color_ followed by hex digits are only names. The field holds the id
         * 0x7f060030, and the ARGB value comes from getColor at runtime. Changing the packaged
         * color does not rename the field, so the name and the color it resolves to are not tied
         * to each other.
         */
        @ColorRes
        public static final int color_000000 = 0x7f060030;

        @ColorRes
        public static final int color_666666 = 0x7f060031;

        @ColorRes
        public static final int color_999999 = 0x7f060032;

        /**
         * color_9B9B9B is 0x33 and color_FF878787 is 0x34. Digits (0x30 to 0x39) sort below
         * capital letters (0x41 to 0x5a), so names with digits after the underscore come before
         * names with letters there.
         */
        @ColorRes
        public static final int color_9B9B9B = 0x7f060033;

        @ColorRes
        public static final int color_FF878787 = 0x7f060034;

        @ColorRes
        public static final int color_FFAB11 = 0x7f060035;

        @ColorRes
        public static final int color_FFE0E0E0 = 0x7f060036;

        @ColorRes
        public static final int color_FFFFFFFF = 0x7f060037;

        @ColorRes
        public static final int design_bottom_navigation_shadow_color = 0x7f060038;

        @ColorRes
        public static final int design_error = 0x7f060039;

        @ColorRes
        public static final int design_fab_shadow_end_color = 0x7f06003a;

        @ColorRes
        public static final int design_fab_shadow_mid_color = 0x7f06003b;

        @ColorRes
        public static final int design_fab_shadow_start_color = 0x7f06003c;

        @ColorRes
        public static final int design_fab_stroke_end_inner_color = 0x7f06003d;

        @ColorRes
        public static final int design_fab_stroke_end_outer_color = 0x7f06003e;

        @ColorRes
        public static final int design_fab_stroke_top_inner_color = 0x7f06003f;

        @ColorRes
        public static final int design_fab_stroke_top_outer_color = 0x7f060040;

        @ColorRes
        public static final int design_snackbar_background_color = 0x7f060041;

        @ColorRes
        public static final int design_tint_password_toggle = 0x7f060042;

        @ColorRes
        public static final int dim_foreground_disabled_material_dark = 0x7f060043;

        @ColorRes
        public static final int dim_foreground_disabled_material_light = 0x7f060044;

        @ColorRes
        public static final int dim_foreground_material_dark = 0x7f060045;

        @ColorRes
        public static final int dim_foreground_material_light = 0x7f060046;

        @ColorRes
        public static final int error_color_material = 0x7f060047;

        @ColorRes
        public static final int foreground_material_dark = 0x7f060048;

        @ColorRes
        public static final int foreground_material_light = 0x7f060049;

        @ColorRes
        public static final int highlighted_text_material_dark = 0x7f06004a;

        @ColorRes
        public static final int highlighted_text_material_light = 0x7f06004b;

        /**
         * The color-side twin of R2.attr.lineColor_click. This field is 0x7f06004c and the attr
         * key is 0x7f0400ea. color.lineColor_unclick follows at 0x7f06004d.
         */
        @ColorRes
        public static final int lineColor_click = 0x7f06004c;

        @ColorRes
        public static final int lineColor_unclick = 0x7f06004d;

        @ColorRes
        public static final int material_blue_grey_800 = 0x7f06004e;

        @ColorRes
        public static final int material_blue_grey_900 = 0x7f06004f;

        @ColorRes
        public static final int material_blue_grey_950 = 0x7f060050;

        @ColorRes
        public static final int material_deep_teal_200 = 0x7f060051;

        @ColorRes
        public static final int material_deep_teal_500 = 0x7f060052;

        @ColorRes
        public static final int material_grey_100 = 0x7f060053;

        @ColorRes
        public static final int material_grey_300 = 0x7f060054;

        @ColorRes
        public static final int material_grey_50 = 0x7f060055;

        @ColorRes
        public static final int material_grey_600 = 0x7f060056;

        @ColorRes
        public static final int material_grey_800 = 0x7f060057;

        @ColorRes
        public static final int material_grey_850 = 0x7f060058;

        @ColorRes
        public static final int material_grey_900 = 0x7f060059;

        @ColorRes
        public static final int notification_action_color_filter = 0x7f06005a;

        @ColorRes
        public static final int notification_icon_bg_color = 0x7f06005b;

        @ColorRes
        public static final int notification_material_background_media_default_color = 0x7f06005c;

        @ColorRes
        public static final int primary_dark_material_dark = 0x7f06005d;

        @ColorRes
        public static final int primary_dark_material_light = 0x7f06005e;

        @ColorRes
        public static final int primary_material_dark = 0x7f06005f;

        @ColorRes
        public static final int primary_material_light = 0x7f060060;

        @ColorRes
        public static final int primary_text_default_material_dark = 0x7f060061;

        @ColorRes
        public static final int primary_text_default_material_light = 0x7f060062;

        @ColorRes
        public static final int primary_text_disabled_material_dark = 0x7f060063;

        @ColorRes
        public static final int primary_text_disabled_material_light = 0x7f060064;

        @ColorRes
        public static final int ripple_material_dark = 0x7f060065;

        @ColorRes
        public static final int ripple_material_light = 0x7f060066;

        @ColorRes
        public static final int secondary_text_default_material_dark = 0x7f060067;

        @ColorRes
        public static final int secondary_text_default_material_light = 0x7f060068;

        @ColorRes
        public static final int secondary_text_disabled_material_dark = 0x7f060069;

        @ColorRes
        public static final int secondary_text_disabled_material_light = 0x7f06006a;

        @ColorRes
        public static final int switch_thumb_disabled_material_dark = 0x7f06006b;

        @ColorRes
        public static final int switch_thumb_disabled_material_light = 0x7f06006c;

        @ColorRes
        public static final int switch_thumb_material_dark = 0x7f06006d;

        @ColorRes
        public static final int switch_thumb_material_light = 0x7f06006e;

        @ColorRes
        public static final int switch_thumb_normal_material_dark = 0x7f06006f;

        @ColorRes
        public static final int switch_thumb_normal_material_light = 0x7f060070;

        @ColorRes
        public static final int tooltip_background_dark = 0x7f060071;

        /**
         * Highest color id: 0x72 is 114, so its decimal value is 2131099648 + 114 = 2131099762,
         * one number per field.
         */
        @ColorRes
        public static final int tooltip_background_light = 0x7f060072;

    }
    /**
     * Boolean ids, all of the form 0x7f05xxxx, read with Resources.getBoolean. The packaged value
     * may differ between device configurations, such as screen size or orientation, while the id
     * stays the same, so code should read it when needed rather than cache it across configuration
     * changes.
     */
    public static final class bool {
        /**
         * Decimal value: 0x7f050000 is 2131034112, and adding 1 gives 2131034113.
         */
        @BoolRes
        public static final int abc_action_bar_embed_tabs = 0x7f050001;

        @BoolRes
        public static final int abc_allow_stacked_button_bar = 0x7f050002;

        @BoolRes
        public static final int abc_config_actionMenuItemAllCaps = 0x7f050003;

        /**
         * The fourth and last bool, at 0x7f050004 (2131034116). The four fields use low parts 1
         * through 4.
         */
        @BoolRes
        public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 0x7f050004;

    }
    /**
     * Integer ids, all of the form 0x7f0d xxxx, read with Resources.getInteger. The int a caller
     * gets is the packaged value, which may depend on configuration; the field itself is only the
     * key.
     */
    public static final class integer {
        /**
         * Decimal value: 0x7f0d0000 is 2131558400, and adding 1 gives 2131558401. Using this id
         * directly as a duration or a count would give about two billion, so code must pass it
         * through getInteger.
         */
        @IntegerRes
        public static final int abc_config_activityDefaultDur = 0x7f0d0001;

        @IntegerRes
        public static final int abc_config_activityShortDur = 0x7f0d0002;

        @IntegerRes
        public static final int app_bar_elevation_anim_duration = 0x7f0d0003;

        @IntegerRes
        public static final int bottom_sheet_slide_duration = 0x7f0d0004;

        @IntegerRes
        public static final int cancel_button_image_alpha = 0x7f0d0005;

        @IntegerRes
        public static final int config_tooltipAnimTime = 0x7f0d0006;

        @IntegerRes
        public static final int design_snackbar_text_max_lines = 0x7f0d0007;

        @IntegerRes
        public static final int hide_password_duration = 0x7f0d0008;

        @IntegerRes
        public static final int show_password_duration = 0x7f0d0009;

        /**
         * Highest integer id: 0x0a is 10, so its decimal value is 2131558400 + 10 = 2131558410.
         * The ten fields take low parts 1 through 10.
         */
        @IntegerRes
        public static final int status_bar_notification_info_maxnum = 0x7f0d000a;

    }
}
