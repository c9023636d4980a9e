package type.proto.recolor.upd

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.View

import app.consent.ads.FadeInListener
import app.consent.ads.FadeOutListener

/** Shows the view; with animate it fades in from transparent when it was not showing. */
fun View.visible(animate: Boolean) {
    animate().cancel()
    if (animate) {
        if (visibility != View.VISIBLE) alpha = 0f
        animate().alpha(1f).setListener(FadeInListener(this))
    } else {
        alpha = 1f
        visibility = View.VISIBLE
    }
}

/** Hides the view with visibility (INVISIBLE or GONE); with animate it fades out first. */
fun View.hide(visibility: Int, animate: Boolean) {
    animate().cancel()
    if (animate) {
        animate().alpha(0f).setListener(FadeOutListener(this, visibility))
    } else {
        this.visibility = visibility
    }
}

fun View.gone(animate: Boolean) = hide(View.GONE, animate)

fun View.invisible(animate: Boolean) = hide(View.INVISIBLE, animate)

/**
 * Scales each colour channel by contrast and adds brightness to it, then sets the saturation
 * (1 keeps the colours, 0 is grey).
 */
fun colorFilter(contrast: Float, brightness: Float, saturation: Float): ColorMatrixColorFilter {
    val matrix = ColorMatrix(
        floatArrayOf(
            contrast, 0f, 0f, 0f, brightness,
            0f, contrast, 0f, 0f, brightness,
            0f, 0f, contrast, 0f, brightness,
            0f, 0f, 0f, 1f, 0f
        )
    )
    matrix.postConcat(ColorMatrix().apply { setSaturation(saturation) })
    return ColorMatrixColorFilter(matrix)
}
