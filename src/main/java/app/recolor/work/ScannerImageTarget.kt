package app.recolor.work

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.jalratia.documentscanner.ImageCropActivity
import f.l.b.d.u.x
import f.n.a.o.a as ScannerConstants
import type.proto.recolor.R

/**
 * After Glide shows the camera photo, the bitmap goes to the scanner crop screen through the
 * shared ScannerConstants.a field, since the intent carries no image.
 */
class ScannerImageTarget(private val activity: ImagePickActivity, imageView: ImageView) : BitmapImageViewTarget(imageView) {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        super.onResourceReady(resource, transition)
        val result = Bitmap.createBitmap(resource)
        ScannerConstants.a = result
        // The result comes back to onActivityResult under cropRequestCode (88).
        activity.startActivityForResult(
            Intent(activity, ImageCropActivity::class.java),
            activity.cropRequestCode
        )
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        x.X0(activity, R.string.image_load_error)
    }
}
