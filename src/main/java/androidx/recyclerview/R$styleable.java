/*
 * Groups attribute resource identifiers into arrays for reading styled attributes, and adds index
 * constants into the RecyclerView array.
 */
package androidx.recyclerview;

public abstract class R$styleable {
    public static int[] ColorStateListItem = {16843173, 16843551, 2130903080};
    public static int[] FontFamily = {2130903449, 2130903450, 2130903451, 2130903452, 2130903453, 2130903454, 2130903455};
    public static int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903447, 2130903456, 2130903457, 2130903458, 2130904012};
    public static int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static int[] GradientColorItem = {16843173, 16844052};
    /**
     * Each RecyclerView_ index constant is a position in the RecyclerView array below. For
     * example, RecyclerView_android_orientation 0 selects its first entry and
     * RecyclerView_stackFromEnd 11 selects its last of twelve.
     */
    public static int RecyclerView_android_clipToPadding = 1;
    public static int RecyclerView_android_descendantFocusability = 2;
    public static int RecyclerView_android_orientation = 0;
    public static int RecyclerView_fastScrollEnabled = 3;
    public static int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
    public static int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
    public static int RecyclerView_fastScrollVerticalThumbDrawable = 6;
    public static int RecyclerView_fastScrollVerticalTrackDrawable = 7;
    public static int RecyclerView_layoutManager = 8;
    /**
     * The array has twelve entries, matching indices 0 through 11. Reordering it without updating
     * the constants would make each index read a different attribute.
     */
    public static int[] RecyclerView = {16842948, 16842987, 16842993, 2130903412, 2130903413, 2130903414, 2130903415, 2130903416, 2130903547, 2130903785, 2130903823, 2130903829};
    public static int RecyclerView_reverseLayout = 9;
    public static int RecyclerView_spanCount = 10;
    public static int RecyclerView_stackFromEnd = 11;
}
