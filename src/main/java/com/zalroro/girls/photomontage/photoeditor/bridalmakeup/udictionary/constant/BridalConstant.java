package com.zalroro.girls.photomontage.photoeditor.bridalmakeup.udictionary.constant;

import com.zalroro.girls.photomontage.photoeditor.bridalmakeup.udictionary.R;

public class BridalConstant {

    // the overlays offered by both lists, in list order
    public static int[] womenAddress = { R.drawable.bridal1, R.drawable.bridal2,
            R.drawable.bridal3 };
}
