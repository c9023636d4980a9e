/*
 * Robolectric tests of the crop screen with native graphics, so pixel colours are real. Each test
 * puts a picture in CropConfig.image and starts ImageCropActivity after the main screen. It drives
 * the screen with clicks and drags on the polygon view and waits for each background step to end.
 * It then reads the bitmaps, the activity result and CropConfig.image, which holds the cropped
 * picture once the screen finishes.
 */
package type.proto.recolor

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import com.jalratia.documentscanner.ImageCropActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import scanner.support.core.config.CropConfig

@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CropTest {
    private val red = Color.rgb(200, 40, 40)
    private val blue = Color.rgb(40, 40, 200)
    private lateinit var crop: ImageCropActivity

    /** Opens the crop screen as ScannerImageTarget does, on a 400 x 200 picture: left red, right blue. */
    private fun open(picture: Bitmap? = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888).apply {
        // Red on the left and blue from x 200, so a pixel's colour in the output tells which half
        // of the source it came from.
        eraseColor(red)
        for (x in 200 until 400) for (y in 0 until 200) setPixel(x, y, blue)
    }) {
        val main = startMain()
        CropConfig.image = picture
        crop = Robolectric.buildActivity(ImageCropActivity::class.java, Intent(main, ImageCropActivity::class.java)).setup().get()
        // Loading counts as done when the source and working bitmaps are the same object.
        if (picture != null) waitFor("the picture") { crop.sourceBitmap === crop.workingBitmap }
    }

    private fun tap(id: Int) {
        crop.findViewById<View>(id).performClick()
        // A step counts as done once the progress bar is GONE.
        waitFor("the step") { crop.progressBar.visibility == View.GONE }
    }

    private fun drag(fromX: Float, fromY: Float, toX: Float, toY: Float) {
        val time = SystemClock.uptimeMillis()
        for ((action, x, y) in listOf(Triple(MotionEvent.ACTION_DOWN, fromX, fromY),
                Triple(MotionEvent.ACTION_MOVE, toX, toY), Triple(MotionEvent.ACTION_UP, toX, toY))) {
            // All three events share one time stamp and go through dispatchTouchEvent. The view's
            // own handler picks the nearest handle, moves it and releases it.
            crop.polygonView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
        }
    }

    @Test
    fun cropReturnsThePictureInsideTheDraggedCorners() {
        open()
        assertEquals(CropConfig.closeButtonText, crop.findViewById<Button>(R.id.btnClose).text.toString())
        val w = crop.polygonView.width.toFloat()
        val h = crop.polygonView.height.toFloat()
        assertEquals(crop.imageView.width.toFloat(), w)
        // Each corner moves a quarter of the way in, leaving the middle half. For 400 x 200 that
        // gives 200 x 100. Output x 10 comes from source x 110 (red) and output x 190 from source
        // x 290 (blue).
        drag(0f, 0f, w / 4, h / 4)
        drag(w, 0f, w * 3 / 4, h / 4)
        drag(0f, h, w / 4, h * 3 / 4)
        drag(w, h, w * 3 / 4, h * 3 / 4)
        tap(R.id.btnImageCrop)
        waitFor("the result") { crop.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(crop).resultCode)
        assertEquals(listOf(200, 100), listOf(CropConfig.image.width, CropConfig.image.height))
        assertEquals(red, CropConfig.image.getPixel(10, 50))
        assertEquals(blue, CropConfig.image.getPixel(190, 50))
    }

    @Test
    fun cropAfterGreyCutsTheGreyPictureAtTheSameCorners() {
        open()
        val w = crop.polygonView.width.toFloat()
        val h = crop.polygonView.height.toFloat()
        // Only the right corners move, to the middle, so the crop is the left half, 200 x 200, cut
        // from the grey picture.
        drag(w, 0f, w / 2, 0f)
        drag(w, h, w / 2, h)
        tap(R.id.ivInvert)
        tap(R.id.btnImageCrop)
        waitFor("the result") { crop.isFinishing }
        assertEquals(listOf(200, 200), listOf(CropConfig.image.width, CropConfig.image.height))
        val grey = CropConfig.image.getPixel(100, 100)
        assertTrue(Color.red(grey) == Color.green(grey) && Color.green(grey) == Color.blue(grey))
    }

    @Test
    fun failedCropShowsTheErrorAndStays() {
        open()
        val corner = crop.polygonView.points[0]!!
        // Four corners at one point span no area, so the crop fails. The screen stays open and can
        // still rotate, giving 200 x 400.
        crop.polygonView.setPoints((0..3).associateWith { corner })
        tap(R.id.btnImageCrop)
        waitFor("the error") { latestToast() == CropConfig.cropErrorMessage }
        assertFalse(crop.isFinishing)
        // the picture is still there to work on
        tap(R.id.ivRotate)
        assertEquals(listOf(200, 400), listOf(crop.workingBitmap.width, crop.workingBitmap.height))
    }

    @Test
    fun rotateGreyRebaseAndClose() {
        open()
        // Clicked without tap so the test can see the crop button disabled and the progress bar
        // visible while the step runs.
        crop.findViewById<View>(R.id.ivRotate).performClick()
        assertFalse(crop.findViewById<View>(R.id.btnImageCrop).isEnabled)
        assertEquals(View.VISIBLE, crop.progressBar.visibility)
        waitFor("the turned picture") { crop.sourceBitmap.width == 200 }
        assertTrue(crop.findViewById<View>(R.id.btnImageCrop).isEnabled)
        assertEquals(400, crop.sourceBitmap.height)
        tap(R.id.ivInvert)
        val grey = crop.workingBitmap.getPixel(100, 100)
        assertTrue(crop.grayscale && Color.red(grey) == Color.green(grey) && Color.green(grey) == Color.blue(grey))
        // Rebase restores the unturned colour picture, 400 x 200 with red at the top left.
        tap(R.id.ivRebase)
        waitFor("the original") { crop.sourceBitmap === crop.workingBitmap }
        assertEquals(listOf(400, 200, red), listOf(crop.sourceBitmap.width, crop.sourceBitmap.height, crop.sourceBitmap.getPixel(0, 0)))
        crop.findViewById<View>(R.id.btnClose).performClick()
        assertTrue(crop.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).resultCode)
    }

    @Test
    fun noPictureTellsAndFinishes() {
        open(picture = null)
        assertEquals(CropConfig.missingImageMessage, latestToast())
        assertTrue(crop.isFinishing)
        assertNull(crop.sourceBitmap)
    }
}
