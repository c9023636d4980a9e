// Part of a small working replacement for the uCrop library (not served here): see UCropActivity.
package com.yalantis.ucrop;

public final class UCrop {
    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;

    private UCrop() {
    }
}
