package app.recolor.work

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import type.proto.recolor.R
import type.proto.recolor.upd.WorkFragment
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.UUID

class LoadResultImageCoroutine(private val fragment: WorkFragment, private val path: String?) {

    suspend operator fun invoke() {
        // A missing path or one without "temp/" throws in load(), and here it is only printed.
        try {
            val loader = ImageBytesLoader(fragment, path)
            val bytes = withContext(Dispatchers.IO) {
                loader.load()
            }
            val request = f.f.a.b.e(fragment)
                .i()
                .e(f.f.a.m.u.k_2.a_5)
                .x(bytes)
                .i(android.R.color.transparent)
            request.A(f.f.a.m.w.c.f_2.b())
            // A new random UUID string is made on every call.
            request.m(f.f.a.r.b(UUID.randomUUID().toString()))
                .t(object : f.f.a.q.h.b(fragment.result) {

                    override fun b(resource: Bitmap, glideAnimation: f.f.a.q.i.f_2<in Bitmap>?) {
                        super.b(resource, glideAnimation)
                        fragment.result.setImageBitmap(resource)
                        // A mutable copy, separate from the bitmap the view shows.
                        fragment.bitmap = resource.copy(resource.config, true)
                        fragment.contrast.setVisible(true)
                        fragment.brightness.setVisible(true)
                        fragment.saturation.setVisible(true)
                        fragment.showLoad.setVisible(true)
                        fragment.labelRetry.setHidden(true)
                        fragment.retryButton.setHidden(true)
                        fragment.progress.setHidden(true)
                        fragment.saveButton.setVisible(true)
                        fragment.shareButton.setVisible(true)
                        fragment.openButton.setVisible(true)
                        fragment.labelBright.setVisible(true)
                        fragment.labelContrast.setVisible(true)
                        fragment.labelSatur.setVisible(true)
                        // Read only now, because load() sets it before any request is made.
                        val bitmapRef = loader.bitmapRef
                        fragment.lifecycleScope.launchWhenResumed {
                            ResultLoadedCoroutine(fragment, bitmapRef)()
                        }
                    }

                    override fun d(errorDrawable: Drawable?) {
                        super.i(null)
                        a_5.setImageDrawable(errorDrawable)
                        fragment.onResultLoadFailed(loader.bitmapRef)
                        fragment.mainActivity.showSnackBar(R.string.image_load_error)
                    }

                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private class ImageBytesLoader(private val fragment: WorkFragment, private val path: String?) {

        /**
         * Empty until load() has run.
         */
        var bitmapRef: String = ""

        fun load(): ByteArray {
            // Part of the result path after "temp/", without its last two characters
            bitmapRef = path!!.split("temp/")[1]
            // For a path ending "temp/abcdef", the split gives "abcdef" and bitmapRef becomes
            // "abcd".
            bitmapRef = bitmapRef.substring(0, bitmapRef.length - 2)
            val client = fragment.apiClient
            val tempLocationPath = fragment.getString(R.string.algo_temp) + bitmapRef
            val path = tempLocationPath.replace("^data://|^/".toRegex(), "")
            if (path.endsWith("/")) {
                path.substring(0, path.length - 1)
            }
            val url = try {
                // URLEncoder turns "/" into %2F and spaces into "+", so the whole path is sent as
                // one encoded segment.
                d.a.b.a.a.k() + "/v1/data/" + URLEncoder.encode(path, "UTF-8")
            } catch (e: UnsupportedEncodingException) {
                throw RuntimeException(e)
            }
            val response = client.a.a(f.a.f.i.b(url))
            f.a.f.b.a(response)
            return l.a.a.a.b.a(response.b)
        }

    }

}
