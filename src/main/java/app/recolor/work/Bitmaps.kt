/*
 * Extension functions that make a colour-filtered copy of a bitmap and store a bitmap as a PNG
 * through MediaStore. adjustBitmap uses the same colorFilter the result view uses. saveImage first
 * inserts a MediaStore row, then writes the image into it, and deletes the row again if the write
 * fails.
 */
package app.recolor.work

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import java.io.IOException

import type.proto.recolor.upd.colorFilter

/** A copy drawn through the same colour filter that the sliders set on the result view. */
fun Bitmap.adjustBitmap(contrast: Float, brightness: Float, saturation: Float): Bitmap? {
    // The copy is ARGB_8888 and the source's size, whatever config the source bitmap has.
    val adjusted = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val paint = Paint().apply { colorFilter = colorFilter(contrast, brightness, saturation) }
    Canvas(adjusted).drawBitmap(this, 0f, 0f, paint)
    return adjusted
}

/** Saves the bitmap as a PNG picture under Pictures/folder; Uri.EMPTY when it cannot. */
fun Bitmap.saveImage(context: Context, folder: String): Uri {
    val values = ContentValues().apply {
        put(MediaStore.MediaColumns.DISPLAY_NAME, "${System.currentTimeMillis()}.png")
        put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
        if (Build.VERSION.SDK_INT >= 29) {
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + folder)
        }
    }
    val resolver = context.contentResolver
    val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return Uri.EMPTY
    return try {
        val written = resolver.openOutputStream(uri)?.use { compress(Bitmap.CompressFormat.PNG, 100, it) }
        // A null stream and a false result from compress both count as failure here, so the catch
        // below removes the inserted row.
        if (written != true) throw IOException("cannot write $uri")
        uri
    } catch (e: IOException) {
        resolver.delete(uri, null, null)
        Uri.EMPTY
    }
}
