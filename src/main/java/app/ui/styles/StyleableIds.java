/*
 * Holds fixed int id tables as public static arrays; the class is abstract and has only static
 * fields, so it is used without an instance.
 */
package app.ui.styles;

public abstract class StyleableIds {
   
    /**
     * Each empty table is a separate zero-length array, so two of them never compare equal by
     * reference.
     */
    public static final int[] emptyIds1 = new int[]{};
   
    /**
     * Entries in every multi-element table here run in ascending order. final fixes only the
     * reference, so any caller can still overwrite elements for all users.
     */
    public static final int[] buttonIds = new int[]{
	2130968746,
	2130968747,
	2130968748,
	2130968749,
	2130968750,
	2130968751,
	2130968752,
	2130968753,
	2130968754,
	2130968755,
	2130968756
    };
    
    public static final int[] emptyIds2 = new int[]{};
    
    public static final int[] iconIds = new int[]{
	2130968805,
	2130968808
    };
    
    public static final int[] tintIds = new int[]{
	2130968806,
	2130969475,
	2130969700
    };
    
    public static final int[] borderIds = new int[]{
	2130968683,
	2130968684
    };

    /**
     * Holds the same id as the first entry of borderIds, but as a separate array.
     */
    public static final int[] singleIconId = new int[]{2130968683};
    
    public static final int[] colorIds = new int[]{
	16843017,
	16843264,
	2130969175
    };
    
    public static final int[] textIds = new int[]{
	16843296,
	16843916,
	2130969035,
	2130969738,
	2130969739,
	2130969740,
	2130969741
    };
    
    public static final int[] emptyIds3 = new int[]{};
    
    public static final int[] emptyIds4 = new int[]{};
    
    public static final int[] paddingIds = new int[]{
	2130969372,
	2130969373
    };
    
    public static final int[] emptyIds5 = new int[]{};
    
    public static final int[] emptyIds6 = new int[]{};
    
    public static final int[] emptyIds7 = new int[]{};
    
    public static final int[] emptyIds8 = new int[]{};
    
    public static final int[] shapeIds = new int[]{
	2130969010,
	2130969012,
	2130969013,
	2130969015,
	2130969301
    };
            
    public static final int[] spacingIds = new int[]{
	2130968736,
	2130970023
    };
    
    public static final int[] sizeIds = new int[]{
	2130969702,
	2130969713
    };
    
    public static final int[] layoutIds = new int[]{
	2130968989,
	2130969786
    };
    
    public static final int[] frameIds = new int[]{
	16843958,
	16844144,
	16844159,
	2130969171,
	2130969382
    };
   
    /**
     * Shares its last two ids with frameIds and its first with titleIds; editing one array does
     * not change the others.
     */
    public static final int[] menuIds = new int[]{
	16842804,
	16844159,
	2130969382
    };
   
    public static final int[] panelIds = new int[]{
	2130969410,
	2130969412,
	2130969584,
	2130969797,
	2130969956
    };
    
    /**
     * Same id as the second entry of tintIds.
     */
    public static final int[] markerId = new int[]{2130969475};
    
    public static final int[] dividerId = new int[]{2130968692};
    
    /**
     * Ten ascending entries; the run skips one value between the fifth and sixth.
     */
    public static final int[] cornerIds = new int[]{
	2130968957,
	2130968958,
	2130968959,
	2130968960,
	2130968961,
	2130968963,
	2130968964,
	2130968965,
	2130968966,
	2130968967
    };
    
    public static final int[] emptyIds9 = new int[]{};
    
    public static final int[] emptyIds10 = new int[]{};
    
    public static final int[] progressId = new int[]{2130970048};
    
    public static final int[] sheetId = new int[]{2130969910};
    
    public static final int[] emptyIds11 = new int[]{};
   
    public static final int[] titleIds = new int[]{
	16842804,
	2130969058,
	2130969059
    };

}
