/*
 * Encodes the given bitmap as PNG into fragment.buffer on the IO dispatcher, then starts
 * ColorizeCoroutine once the fragment is resumed. Because withContext suspends until encoding
 * finishes, the buffer is set before colorizing reads it.
 */
package app.recolor.work

import android.graphics.Bitmap
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import type.proto.recolor.upd.WorkFragment
import java.io.ByteArrayOutputStream

class ConvertToBinaryCoroutine(private val fragment: WorkFragment, private val image: Bitmap?) {

    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            BitmapEncoder(fragment, image).encode()
        }
        fragment.lifecycleScope.launchWhenResumed {
            ColorizeCoroutine(fragment)()
        }
    }

    private class BitmapEncoder(private val fragment: WorkFragment, private val image: Bitmap?) {

        fun encode() {
            val stream = ByteArrayOutputStream()
            // A null image throws here and ends the chain, since invoke does not catch it.
            image!!.compress(Bitmap.CompressFormat.PNG, 100, stream)
            fragment.buffer = stream.toByteArray()
        }

    }

}
