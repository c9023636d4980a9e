// Small working replacement for the uCrop library's crop screen (not served here): it takes the
// picture of the input Uri, scales it down to fit the maximum size, writes it as PNG to the
// output Uri and answers RESULT_OK with that Uri, or UCrop.RESULT_ERROR with the Throwable.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Unlike the real uCrop screen, where the user crops and rotates, this shows nothing and finishes
 * at once, only shrinking the picture to the maximum size.
 */
public class UCropActivity extends Activity {
    private static final String PREFIX = "com.yalantis.ucrop.";
    private static final String EXTRA_INPUT_URI = PREFIX + "InputUri";
    private static final String EXTRA_OUTPUT_URI = PREFIX + "OutputUri";
    private static final String EXTRA_MAX_SIZE_X = PREFIX + "MaxSizeX";
    private static final String EXTRA_MAX_SIZE_Y = PREFIX + "MaxSizeY";
    private static final String EXTRA_ERROR = PREFIX + "Error";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri output = intent.getParcelableExtra(EXTRA_OUTPUT_URI);
        try {
            Bitmap picture = scaled(read(intent.getParcelableExtra(EXTRA_INPUT_URI)),
                    intent.getIntExtra(EXTRA_MAX_SIZE_X, Integer.MAX_VALUE),
                    intent.getIntExtra(EXTRA_MAX_SIZE_Y, Integer.MAX_VALUE));
            try (OutputStream out = getContentResolver().openOutputStream(output)) {
                if (out == null || !picture.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    throw new IOException("cannot write " + output);
                }
            }
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_OUTPUT_URI, output));
        } catch (Exception e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(EXTRA_ERROR, e));
        }
        finish();
    }

    private Bitmap read(Uri input) throws IOException {
        try (InputStream in = getContentResolver().openInputStream(input)) {
            Bitmap picture = in == null ? null : BitmapFactory.decodeStream(in);
            if (picture == null) {
                throw new IOException("not a picture: " + input);
            }
            return picture;
        }
    }

    private static Bitmap scaled(Bitmap picture, int maxWidth, int maxHeight) {
        float scale = Math.min((float) maxWidth / picture.getWidth(), (float) maxHeight / picture.getHeight());
        if (scale >= 1f) {
            return picture;
        }
        return Bitmap.createScaledBitmap(picture, Math.max(1, Math.round(picture.getWidth() * scale)),
                Math.max(1, Math.round(picture.getHeight() * scale)), true);
    }
}
