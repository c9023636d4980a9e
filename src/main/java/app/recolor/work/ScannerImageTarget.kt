package app.recolor.work

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.jalratia.documentscanner.ImageCropActivity
import scanner.support.core.config.CropConfig
import type.proto.recolor.R

/**
 * After Glide shows the camera photo, the bitmap goes to the scanner crop screen through the
 * shared CropConfig.image field, since the intent carries no image.
 */
class ScannerImageTarget(private val activity: ImagePickActivity, imageView: ImageView) : BitmapImageViewTarget(imageView) {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        super.onResourceReady(resource, transition)
        val result = Bitmap.createBitmap(resource)
        CropConfig.image = result
        // The result comes back to onActivityResult under cropRequestCode (88).
        activity.startActivityForResult(
            Intent(activity, ImageCropActivity::class.java),
            activity.cropRequestCode
        )
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        activity.toast(R.string.image_load_error)
    }
}
