package scanner.support.core.base;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.disposables.CompositeDisposable;

/** A screen that works on a picture off the main thread. */
public abstract class BaseActivity extends AppCompatActivity {
    /** The work under way; cleared when the screen goes. */
    protected final CompositeDisposable disposables = new CompositeDisposable();
    /** The picture as the crop corners refer to it. */
    public Bitmap sourceBitmap;
    public final Cropper cropper = new Cropper();

    public abstract void showProgress();

    public abstract void hideProgress();

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    /** The bitmap scaled to fit inside width x height, keeping its ratio. */
    public Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    /** The bitmap turned clockwise by degrees. */
    public Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** Perspective crop of a quadrilateral into an upright rectangle. */
    public static final class Cropper {
        /**
         * The corners are top left (x1, y1), top right (x2, y2), bottom left (x3, y3) and bottom
         * right (x4, y4), in the bitmap's pixels. The result is as wide as the longer of the top
         * and bottom edges and as high as the longer of the left and right edges.
         */
        public Bitmap crop(Bitmap bitmap, float x1, float y1, float x2, float y2,
                           float x3, float y3, float x4, float y4) {
            int width = Math.round(Math.max((float) Math.hypot(x2 - x1, y2 - y1), (float) Math.hypot(x4 - x3, y4 - y3)));
            int height = Math.round(Math.max((float) Math.hypot(x3 - x1, y3 - y1), (float) Math.hypot(x4 - x2, y4 - y2)));
            Matrix matrix = new Matrix();
            boolean mapped = matrix.setPolyToPoly(new float[] {x1, y1, x2, y2, x4, y4, x3, y3}, 0,
                    new float[] {0, 0, width, 0, width, height, 0, height}, 0, 4);
            if (!mapped) {
                throw new IllegalArgumentException("the corners do not span an area");
            }
            Bitmap cropped = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            new Canvas(cropped).drawBitmap(bitmap, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
            return cropped;
        }
    }
}
