/*
 * Robolectric tests of the work screen, which takes a picture URI, has it colorized by
 * ServerRule's local server and shows the result with contrast, brightness and saturation bars.
 * open() starts MainActivity, navigates to WorkFragment with the URI in the "uri" argument and
 * keeps that fragment in work. The upload and decoding finish off the main thread, while the main
 * looper only runs when it is driven, so the checks poll with waitFor. A lost network is simulated
 * by clearing the active network info, and a failing server by closing the rule's server.
 */
package type.proto.recolor

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import colorize.ColorizeServer
import app.recolor.work.adjustBitmap
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import type.proto.recolor.upd.MainActivity
import type.proto.recolor.upd.StartFragment
import type.proto.recolor.upd.WorkFragment
import type.proto.recolor.upd.colorFilter
import java.net.URI

@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WorkTest {
    @get:Rule val server = ServerRule()
    private val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
    private val connectivity = shadowOf(manager)
    /**
     * This is the network info that is active at start; network(true) restores it after
     * network(false) has set none.
     */
    private val wifi = manager.activeNetworkInfo
    private lateinit var main: MainActivity
    private lateinit var work: WorkFragment

    private fun open(uri: String = pictureUri(64, 48, Color.rgb(128, 128, 128)).toString()) {
        main = startMain()
        main.findNavController(R.id.nav_host_fragment)
            .navigate(R.id.action_startFragment_to_workFragment, bundleOf("uri" to uri))
        // work is set only if WorkFragment is shown, so after a blank URI sends the app back to
        // the start screen, work stays uninitialized.
        idle()
        (main.shown() as? WorkFragment)?.let { work = it }
    }

    /**
     * INVISIBLE and GONE both count as hidden.
     */
    private fun shows(id: Int) = main.findViewById<View>(id).visibility == View.VISIBLE
    private fun retryState() = shows(R.id.label_retry) && shows(R.id.retry_button) && !shows(R.id.progress)
    private fun network(on: Boolean) = connectivity.setActiveNetworkInfo(if (on) wifi else null)

    @Test
    fun pictureIsColorizedByTheServer() {
        open()
        assertNotNull(main.findViewById<ImageView>(R.id.load).drawable)
        assertTrue(shows(R.id.progress))
        waitFor("the result") { work.bitmap != null }
        // 0x89 is -119 as a signed byte, so this checks the PNG signature. In the next check, grey
        // 128 has brightness 128, which the tint turns into 140.8, 115.2 and 83.2, rounded to 141,
        // 115 and 83.
        assertArrayEquals(byteArrayOf(-119, 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte()), work.buffer.copyOf(4))
        // the server's tint of grey 128 (ColorizeServer.tinted)
        assertEquals(Color.rgb(141, 115, 83), work.bitmap!!.getPixel(32, 24))
        // the result path's name was read right: the temporary file is read, then deleted
        waitFor("the sliders and the temporary file cleared") {
            shows(R.id.contrast) && shows(R.id.save_button) && !shows(R.id.progress) && server.server.files().isEmpty()
        }
        assertFalse(shows(R.id.retry_button))
    }

    @Test
    fun blankUriGoesBackWithAnError() {
        open(" ")
        assertTrue(main.shown() is StartFragment)
        assertEquals(string(R.string.image_load_error), latestToast())
    }

    @Test
    fun notAPictureTellsTheUserOnTheWorkScreen() {
        // A string that is not a picture keeps the work screen open and ends in the retry state.
        open("hello")
        waitFor("the load error") { latestToast() == string(R.string.image_load_error) }
        assertTrue(main.shown() is WorkFragment)
        waitFor("the retry state") { retryState() }
    }

    @Test
    fun noNetworkWhileProcessingShowsTheRetryState() {
        network(false)
        open()
        waitFor("the retry state") { retryState() }
    }

    @Test
    fun serverFailureShowsRetryAndRetryNeedsANetwork() {
        // The active network gets WIFI capability so the app sees a connection, so the failure
        // comes from the closed server and not from a missing network.
        connectivity.setNetworkCapabilities(manager.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
        server.server.close()
        open()
        waitFor("the retry state") { retryState() }
        waitFor("the snackbar") {
            main.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text == string(R.string.image_load_error)
        }
        // the server is back, the network is not: retry must not load
        server.server = ColorizeServer(URI(server.server.address()).port)
        network(false)
        main.findViewById<View>(R.id.retry_button).performClick()
        // 25 rounds run 1250 ms of main-thread time before checking that the retry still did not
        // load.
        repeat(25) { idleFor50ms(); Thread.sleep(20) }
        assertTrue(retryState())
        assertNull(work.bitmap)
        network(true)
        main.findViewById<View>(R.id.retry_button).performClick()
        waitFor("the reloaded result") { work.bitmap != null && !shows(R.id.label_retry) }
    }

    private fun colorized() {
        open()
        waitFor("the result") { shows(R.id.save_button) && shows(R.id.contrast) }
    }

    private fun click(id: Int) {
        main.findViewById<View>(id).performClick()
        // 10 steps of 50 ms give 500 ms of main-thread time for animations and delayed work.
        repeat(10) { idleFor50ms() }
    }

    /**
     * Returns the filter's 4×5 colour matrix as 20 floats; it fails on null or on a filter of
     * another class.
     */
    private fun ColorFilter?.matrix() = ColorMatrix().also { (this as ColorMatrixColorFilter).getColorMatrix(it) }.array.toList()

    @Test
    fun barsSetTheResultFilterFromAllThree() {
        colorized()
        main.findViewById<SeekBar>(R.id.contrast).progress = 15
        main.findViewById<SeekBar>(R.id.brightness).progress = 100
        main.findViewById<SeekBar>(R.id.saturation).progress = 4
        // Contrast and saturation map progress to tenths (15 → 1.5, 4 → 0.4); brightness goes
        // through progressToValue, so 100 → 150.
        val expected = colorFilter(1.5f, work.progressToValue(100), 0.4f).matrix()
        assertEquals(expected, main.findViewById<ImageView>(R.id.result).colorFilter.matrix())
        main.findViewById<SeekBar>(R.id.contrast).progress = 5
        assertEquals(colorFilter(0.5f, 150f, 0.4f).matrix(), main.findViewById<ImageView>(R.id.result).colorFilter.matrix())
    }

    @Test
    fun showLoadSwapsOriginalAndResult() {
        colorized()
        click(R.id.show_load)
        assertTrue(shows(R.id.load))
        assertEquals(View.INVISIBLE, main.findViewById<View>(R.id.result).visibility)
        click(R.id.show_load)
        assertTrue(shows(R.id.result))
        assertEquals(View.INVISIBLE, main.findViewById<View>(R.id.load).visibility)
    }

    @Test
    fun saveAndShareTheAdjustedPicture() {
        open()
        // Saving before the result exists must do nothing, not even show a toast.
        click(R.id.save_button)
        assertNull(latestToast())
        waitFor("the result") { shows(R.id.save_button) }
        click(R.id.save_button)
        waitFor("the saved toast") { latestToast() == string(R.string.was_saved) }
        val saved = shadowOf(main.contentResolver).insertStatements.single().contentValues
        assertEquals("Pictures/ReColor", saved.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        click(R.id.share_button)
        waitFor("the share chooser") { shadowOf(main).peekNextStartedActivity() != null }
        val share = shadowOf(main).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("image/png", share.type)
        // Cutting the last segment off the shared stream's path must give the path of the last
        // MediaStore insert, so the shared picture lies under the URI the save inserted into.
        assertEquals(shadowOf(main.contentResolver).insertStatements.last().uri.path,
            share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.path!!.substringBeforeLast('/'))
    }

    @Test
    fun openGoesBackToTheStartScreen() {
        colorized()
        click(R.id.open_button)
        assertTrue(main.shown() is StartFragment)
        assertNull(latestToast())
    }

    @Test
    fun adjustBitmapDrawsThroughTheSlidersMatrix() {
        val picture = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(100, 50, 20)) }
        // Each channel becomes 1.5 × channel + 10, so 100 → 160, 50 → 85 and 20 → 40.
        assertEquals(Color.rgb(160, 85, 40), picture.adjustBitmap(1.5f, 10f, 1f)!!.getPixel(1, 1))
        val grey = picture.adjustBitmap(1f, 0f, 0f)!!.getPixel(1, 1)
        assertEquals(Color.red(grey), Color.green(grey))
        assertEquals(Color.green(grey), Color.blue(grey))
        val work = WorkFragment()
        // These fit value = 250 − progress (250 → 0, 100 → 150, 400 → −150), and no view needs to
        // be attached for the mapping.
        assertEquals(listOf(0f, 150f, -150f), listOf(250, 100, 400).map(work::progressToValue))
    }
}
