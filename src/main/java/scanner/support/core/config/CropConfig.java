package scanner.support.core.config;

import android.graphics.Bitmap;

/**
 * The crop screen's settings, and the picture handed to it and back: ImageCropActivity reads
 * image and writes the cropped picture to it.
 */
public final class CropConfig {
    public static Bitmap image;
    public static String cropButtonText;
    public static String closeButtonText;
    public static String missingImageMessage;
    public static String cropErrorMessage;
    /** Colours as Color.parseColor reads them, e.g. "#d50000". */
    public static String cropButtonColor;
    public static String closeButtonColor;
    public static String progressColor;
    public static boolean saveToStorage;

    private CropConfig() {
    }
}
