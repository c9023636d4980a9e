/*
 * Applies the WorkFragment's contrast, brightness and saturation sliders to a bitmap, saves the
 * result as an image and shows a toast when a Uri comes back. The work runs on the IO dispatcher,
 * and the toast runs after withContext returns to the caller's context.
 */
package app.recolor.work

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.widget.Toast
import androidx.appcompat.widget.AppCompatSeekBar
import app.resources.ids.ResourceIds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import type.proto.recolor.App
import type.proto.recolor.R
import type.proto.recolor.upd.WorkFragment

class SaveBitmapJob(val fragment: WorkFragment,
                    val bitmap: Bitmap) {
    suspend operator fun invoke() {
        // Contrast and saturation are slider progress times 0.1, so a progress of 10 gives 1.0;
        // brightness goes through progressToValue. The !! throws if adjustBitmap returns null.
        val result: Uri? = withContext(Dispatchers.IO) {
            bitmap.adjustBitmap(
                fragment.findCachedViewById<AppCompatSeekBar>(ResourceIds.contrast).progress * 0.1f,
                fragment.progressToValue(fragment.findCachedViewById<AppCompatSeekBar>(ResourceIds.brightness).progress),
                fragment.findCachedViewById<AppCompatSeekBar>(ResourceIds.saturation).progress * 0.1f)!!.saveImage(
                fragment.activity as Context, "ReColor")
        }
        // Only a real Uri counts as saved; Uri.EMPTY and null both show nothing.
        when(result) {
            Uri.EMPTY -> {

            }
            null -> {

            }
            else -> {
                Toast.makeText(App.appContext, R.string.was_saved, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
