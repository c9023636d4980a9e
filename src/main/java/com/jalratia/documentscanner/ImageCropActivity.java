/*
 * Lets the user mark a document's four corners on an image and crop it, with optional rotating or
 * greying first. onCreate takes the picture from CropConfig.image, along with button texts,
 * colours and messages from CropConfig, wires the buttons, and has refreshCropView draw
 * workingBitmap scaled into the holder with the polygon corners on the picture's edges. Crop,
 * rotate and grey run on an io thread through RxJava, while showProgress disables every view under
 * rlContainer until the result comes back on the main thread. The crop maps the polygon corners
 * from display pixels to bitmap pixels and, when it succeeds, writes the result back to
 * CropConfig.image and finishes with RESULT_OK.
 */
package com.jalratia.documentscanner;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.jalratia.documentscanner.libraries.PolygonView;

import app.resources.ids.ResourceIds;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import scanner.support.core.config.CropConfig;
import type.proto.recolor.R;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public class ImageCropActivity extends scanner.support.core.base.BaseActivity {

    public ImageView imageView;

    public PolygonView polygonView;

    public ProgressBar progressBar;

    public FrameLayout cropHolder;

    /**
     * The picture every action works on; it starts as CropConfig.image and is replaced, not edited
     * in place, by rotate, grey, rebase and crop.
     */
    public Bitmap workingBitmap;
    /**
     * True while workingBitmap holds the grey version; rotate calls toggleGrayscale first when it
     * is set, so the flag is false after a rotation.
     */
    public boolean grayscale;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_image_crop);

        // A null CropConfig.image sends control to the toast and finish below, and no view is
        // wired.
        workingBitmap = CropConfig.image;
        grayscale = false;


        if(workingBitmap != null) {

            Button cropButton = findViewById(ResourceIds.btnImageCrop);
            Button cancelButton = findViewById(ResourceIds.btnClose);

            cropHolder      = findViewById(ResourceIds.holderImageCrop);
            imageView       = findViewById(ResourceIds.imageView);
            ImageView ivRotate = findViewById(ResourceIds.ivRotate);
            ImageView ivInvert = findViewById(ResourceIds.ivInvert);
            ImageView ivRebase = findViewById(ResourceIds.ivRebase);

            cropButton.setText(CropConfig.cropButtonText);
            cancelButton.setText(CropConfig.closeButtonText);

            polygonView = findViewById(ResourceIds.polygonView);
            progressBar = findViewById(ResourceIds.progressBar);

            // The progress colour tints the indeterminate drawable if there is one, otherwise the
            // progress drawable; without a colour, neither is tinted.
            if (progressBar.getIndeterminateDrawable() != null && CropConfig.progressColor != null) {
                progressBar
                        .getIndeterminateDrawable()
                        .setColorFilter(Color.parseColor(CropConfig.progressColor), PorterDuff.Mode.MULTIPLY);
            } else if (progressBar.getProgressDrawable() != null && CropConfig.progressColor != null) {
                progressBar
                        .getProgressDrawable()
                        .setColorFilter(Color.parseColor(CropConfig.progressColor), PorterDuff.Mode.MULTIPLY);
            }

            // Both button colours must be set in CropConfig as strings that Color.parseColor
            // accepts, such as "#RRGGBB", or this throws during onCreate.
            cropButton.setBackgroundColor(Color.parseColor(CropConfig.cropButtonColor));
            cancelButton.setBackgroundColor(Color.parseColor(CropConfig.closeButtonColor));


            cropButton.setOnClickListener(cropClickListener);
            cancelButton.setOnClickListener(closeClickListener);
            ivRotate.setOnClickListener(rotateClickListener);
            ivInvert.setOnClickListener(invertClickListener);
            ivRebase.setOnClickListener(rebaseClickListener);

            // The first drawing waits inside refreshCropView for the holder's layout, as the
            // scaling depends on its size.
            refreshCropView();

        } else {
            Toast.makeText(this, CropConfig.missingImageMessage ,Toast.LENGTH_LONG).show();
            finish();
        }


    }

    /**
     * Crop View On click listener, crops and returns image
     */
    public View.OnClickListener cropClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // Input is disabled first so the corners can't move and no second crop starts while
            // this one runs on the io thread.
            showProgress();

            disposables.add(Observable
                    .fromCallable(this::saveCroppedImage)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        hideProgress();
                        // result is true once workingBitmap holds the crop. When cropping failed,
                        // the screen stays open with the picture it had.
                        if (result) {
                            CropConfig.image = workingBitmap;
                            setResult(RESULT_OK);
                            finish();
                        }
                    })
            );
        }

        // False when cropping failed, leaving workingBitmap as it was.
        private Boolean saveCroppedImage() throws Exception {
            // cropBitmap returns null on any exception and has already shown the error toast.
            Bitmap croppedBitmap = cropBitmap(ImageCropActivity.this);

            if (croppedBitmap == null) {
                return false;
            }
            workingBitmap = croppedBitmap;
            // With saveToStorage, a full-quality PNG named cropped_ plus the local date and time
            // in yyyyMMdd_HHmmss form is written to the public Pictures folder; a write error only
            // prints a stack trace and the method still returns true.
            if (CropConfig.saveToStorage) {
                // Save the bitmap to a file
                File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                String filename = "cropped_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + ".png";
                File file = new File(path, filename);

                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(file);
                    croppedBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        fos.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                String imagePath = path.getAbsolutePath();
            }
            return true;
        }
    };

    public View.OnClickListener rebaseClickListener = v -> {

        // Starts over from a mutable copy of CropConfig.image, dropping any rotation and grey, and
        // then redraws with fresh corners.
        workingBitmap = CropConfig.image.copy(CropConfig.image.getConfig(), true);
        grayscale = false;

        refreshCropView();
    };

    public View.OnClickListener closeClickListener = v -> finish();

    public View.OnClickListener invertClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            showProgress();

            disposables.add(Observable.fromCallable(() -> {
                        // The grey pass runs on the io thread; the returned value is not used.
                        toggleGrayscale(ImageCropActivity.this);

                        return false;
                    }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        // Only the displayed image is rescaled to the holder size; refreshCropView
                        // is not called here, so the corners stay where they were, while the crop
                        // cuts the grey picture.
                        hideProgress();
                        // sourceBitmap must follow workingBitmap because cropBitmap scales the
                        // corners against it.
                        sourceBitmap = workingBitmap;
                        Bitmap scaledBitmap = scaleBitmap(workingBitmap, cropHolder.getWidth(), cropHolder.getHeight());
                        imageView.setImageBitmap(scaledBitmap);
                    })
            );

        }
    };

    public View.OnClickListener rotateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            showProgress();

            disposables.add(Observable.fromCallable(() -> {

                        if (grayscale) toggleGrayscale(ImageCropActivity.this);

                        // The rotated picture replaces workingBitmap on the io thread; the
                        // main-thread callback then redraws it.
                        workingBitmap = rotateBitmap(workingBitmap, 90.0F);

                        return false;
                    }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        hideProgress();
                        // A full refresh is used because the shown size may change, so the polygon
                        // is resized and its corners reset.
                        refresh(ImageCropActivity.this);
                    })
            );

        }
    };

    /**
     * Greying draws workingBitmap through a zero-saturation ColorMatrix onto a new ARGB_8888
     * bitmap of the same size; the flipped flag records which state the picture is in.
     */
    public static void toggleGrayscale(ImageCropActivity act) {
        if (!act.grayscale) {
            Bitmap bmpMonochrome = Bitmap.createBitmap(act.workingBitmap.getWidth(), act.workingBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmpMonochrome);
            ColorMatrix ma = new ColorMatrix();
            ma.setSaturation(0); // zero saturation draws the bitmap in grayscale
            Paint paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(ma));
            canvas.drawBitmap(act.workingBitmap, 0, 0, paint);
            act.workingBitmap = bmpMonochrome.copy(bmpMonochrome.getConfig(), true);
        } else {
            // When already grey, only a mutable copy of the current picture is made, and the flag
            // still flips to false.
            act.workingBitmap = act.workingBitmap.copy(act.workingBitmap.getConfig(), true);
        }
        act.grayscale = !act.grayscale;
    }

    public static void refresh(ImageCropActivity act) { act.refreshCropView(); }

    /**
     * Once the holder is laid out: shows workingBitmap scaled into it, keeps that bitmap as
     * sourceBitmap, sizes polygonView to the shown picture and puts its corners on the picture's.
     */
    private void refreshCropView() {
        // post runs this after pending layout work, so the holder's width and height are known
        // when the picture is scaled.
        cropHolder.post(() -> {
            Bitmap shown = scaleBitmap(workingBitmap, cropHolder.getWidth(), cropHolder.getHeight());
            imageView.setImageBitmap(shown);
            sourceBitmap = workingBitmap;
            // Sizing the polygon to the shown picture and centring it lines its coordinates up
            // with the picture, which cropBitmap relies on when it scales them.
            polygonView.setLayoutParams(new FrameLayout.LayoutParams(shown.getWidth(), shown.getHeight(), Gravity.CENTER));
            Map<Integer, PointF> corners = new HashMap<>();
            // Keys 0 to 3 are top-left, top-right, bottom-left and bottom-right; cropBitmap reads
            // the same keys in that order.
            corners.put(0, new PointF(0, 0));
            corners.put(1, new PointF(shown.getWidth(), 0));
            corners.put(2, new PointF(0, shown.getHeight()));
            corners.put(3, new PointF(shown.getWidth(), shown.getHeight()));
            polygonView.setPoints(corners);
        });
    }

    public static Bitmap cropBitmap(ImageCropActivity act) {

        Bitmap croppedBitmap = null;
        try {
            // Corner points of the crop polygon
            Map<Integer, PointF> points = act.polygonView.getPoints();


            // The ratios map display pixels to source pixels: a 2000 by 3000 source shown at 500
            // by 750 gives 4 and 4, so a corner at (100, 200) becomes (400, 800).
            float xRatio = (float) act.sourceBitmap.getWidth() / act.imageView.getWidth();
            float yRatio = (float) act.sourceBitmap.getHeight() / act.imageView.getHeight();

            // Crop the image using the scaled dimensions


            float x1 = (Objects.requireNonNull(points.get(0)).x) * xRatio;
            float x2 = (Objects.requireNonNull(points.get(1)).x) * xRatio;
            float x3 = (Objects.requireNonNull(points.get(2)).x) * xRatio;
            float x4 = (Objects.requireNonNull(points.get(3)).x) * xRatio;
            float y1 = (Objects.requireNonNull(points.get(0)).y) * yRatio;
            float y2 = (Objects.requireNonNull(points.get(1)).y) * yRatio;
            float y3 = (Objects.requireNonNull(points.get(2)).y) * yRatio;
            float y4 = (Objects.requireNonNull(points.get(3)).y) * yRatio;

            // A missing corner key makes requireNonNull throw. Any exception shows the error toast
            // (on the UI thread: the crop runs on a worker) and returns null.
            croppedBitmap = act.cropper.crop(act.sourceBitmap, x1, y1, x2, y2, x3, y3, x4, y4);

        } catch (Exception e) {
            act.runOnUiThread(() -> Toast.makeText(act, CropConfig.cropErrorMessage, Toast.LENGTH_LONG).show());
        }

        return croppedBitmap;
    }

    @Override public void showProgress() {
        // Disables rlContainer and everything below it so nothing takes input while work runs.
        ViewGroup v = findViewById(ResourceIds.rlContainer);
        setViewTreeEnabled(v, false);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override public void hideProgress() {
        ViewGroup v = findViewById(ResourceIds.rlContainer);
        setViewTreeEnabled(v, true);
        progressBar.setVisibility(View.GONE);
    }



    /**
     * Walks the tree depth-first, so every nested view ends up with the same enabled state.
     */
    public final void setViewTreeEnabled(View view, boolean enable) {
        view.setEnabled(enable);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int idx = 0; idx < group.getChildCount(); idx++) {
                setViewTreeEnabled(group.getChildAt(idx), enable);
            }
        }
    }



}
