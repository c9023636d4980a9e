/*
 * Fetches the colorized image from the temporary data location named in the algorithm result,
 * decodes it with Glide into the result view, and switches the fragment to its finished or retry
 * state. ImageBytesLoader derives a reference from the path and reads the bytes on the IO
 * dispatcher. On success the Glide target shows the editing and sharing controls and schedules
 * clearTemp with that reference. Both failure paths pass the reference to onResultLoadFailed
 * instead.
 */
package app.recolor.work

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.signature.ObjectKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import type.proto.recolor.R
import type.proto.recolor.upd.WorkFragment
import type.proto.recolor.upd.gone
import type.proto.recolor.upd.visible
import java.util.UUID

class LoadResultImageCoroutine(private val fragment: WorkFragment, private val path: String?) {

    suspend operator fun invoke() {
        // A missing path or one without "temp/" throws in load(), as does a failed read of the
        // result; either shows the retry state, like a result that cannot be decoded.
        val loader = ImageBytesLoader(fragment, path)
        // Only load() and building the request can throw into this catch; a decode failure after
        // into() arrives through onLoadFailed.
        try {
            val bytes = withContext(Dispatchers.IO) {
                loader.load()
            }
            val request = Glide.with(fragment)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .load(bytes)
                .placeholder(android.R.color.transparent)
            request.transition(BitmapTransitionOptions.withCrossFade())
            // A random key per load means Glide never serves an earlier result from its cache,
            // even with DiskCacheStrategy.ALL.
            request.signature(ObjectKey(UUID.randomUUID().toString()))
                .into(object : BitmapImageViewTarget(fragment.findCachedViewById<ImageView>(R.id.result)) {

                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        super.onResourceReady(resource, transition)
                        view.setImageBitmap(resource)
                        // A mutable copy gives the fragment its own bitmap, separate from the one
                        // Glide manages for the view.
                        fragment.bitmap = resource.copy(resource.config, true)
                        fragment.findCachedViewById<View>(R.id.contrast).visible(true)
                        fragment.findCachedViewById<View>(R.id.brightness).visible(true)
                        fragment.findCachedViewById<View>(R.id.saturation).visible(true)
                        fragment.findCachedViewById<View>(R.id.show_load).visible(true)
                        fragment.findCachedViewById<View>(R.id.label_retry).gone(true)
                        fragment.findCachedViewById<View>(R.id.retry_button).gone(true)
                        fragment.findCachedViewById<View>(R.id.progress).gone(true)
                        fragment.findCachedViewById<View>(R.id.save_button).visible(true)
                        fragment.findCachedViewById<View>(R.id.share_button).visible(true)
                        fragment.findCachedViewById<View>(R.id.open_button).visible(true)
                        fragment.findCachedViewById<View>(R.id.label_bright).visible(true)
                        fragment.findCachedViewById<View>(R.id.label_contrast).visible(true)
                        fragment.findCachedViewById<View>(R.id.label_satur).visible(true)
                        // Read after load() has finished, so it holds the trimmed reference.
                        val bitmapRef = loader.bitmapRef
                        fragment.lifecycleScope.launchWhenResumed {
                            clearTemp(fragment, bitmapRef)
                        }
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.setResource(null)
                        view.setImageDrawable(errorDrawable)
                        // Reaching this callback means load() succeeded, so the reference passed
                        // is the trimmed one.
                        fragment.onResultLoadFailed(loader.bitmapRef)
                        fragment.mainActivity.showSnackBar(R.string.image_load_error)
                    }

                })
        } catch (e: Exception) {
            e.printStackTrace()
            // bitmapRef is still "" if path was null or the split failed, and keeps the untrimmed
            // part if trimming failed.
            fragment.onResultLoadFailed(loader.bitmapRef)
            fragment.mainActivity.showSnackBar(R.string.image_load_error)
        }
    }

    private class ImageBytesLoader(private val fragment: WorkFragment, private val path: String?) {

        var bitmapRef: String = ""

        fun load(): ByteArray {
            // Part of the result path after "temp/", without its last two characters
            bitmapRef = path!!.split("temp/")[1]
            // For "x/temp/abc12" the split gives "abc12" and this gives "abc". Text after a second
            // "temp/" is dropped, and a part shorter than two characters makes substring throw.
            bitmapRef = bitmapRef.substring(0, bitmapRef.length - 2)
            val client = fragment.client
            val tempLocationPath = fragment.getString(R.string.algo_temp) + bitmapRef
            // The client sends the whole path URL-encoded as one segment of /v1/data/.
            return client!!.file(tempLocationPath).bytes
        }

    }

}
