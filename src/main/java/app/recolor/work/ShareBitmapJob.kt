/*
 * Produces the same adjusted, saved image as SaveBitmapJob by reading the WorkFragment's three
 * sliders on the IO dispatcher, then passes the resulting Uri to the activity's shareImage.
 */
package app.recolor.work

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.appcompat.widget.AppCompatSeekBar
import app.resources.ids.ResourceIds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import type.proto.recolor.upd.WorkFragment

class ShareBitmapJob(val fragment: WorkFragment,
                     val bitmap: Bitmap) {
    suspend operator fun invoke() {
        // The contrast and saturation factors are progress times 0.1, so a progress of 15 becomes
        // 1.5.
        val result: Uri? = withContext(Dispatchers.IO) {
            bitmap.adjustBitmap(
                fragment.findCachedViewById<AppCompatSeekBar>(ResourceIds.contrast).progress * 0.1f,
                fragment.progressToValue(fragment.findCachedViewById<AppCompatSeekBar>(ResourceIds.brightness).progress),
                fragment.findCachedViewById<AppCompatSeekBar>(ResourceIds.saturation).progress * 0.1f)!!.saveImage(
                fragment.activity as Context, "ReColor")
        }
        // Sharing happens only for a Uri that is neither empty nor null, after withContext has
        // returned to the caller's dispatcher.
        when(result) {
            Uri.EMPTY -> {

            }
            null -> {

            }
            else -> {
                fragment.mainActivity.shareImage(result)
            }
        }
    }
}
