package type.proto.recolor

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.Fragment
import colorize.ColorizeServer
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import type.proto.recolor.upd.MainActivity
import java.io.File
import java.net.URI
import java.time.Duration

/** Runs what the main thread has due. */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Runs the main thread, its clock 50 ms on, so that animations and delayed work go on too. */
fun idleFor50ms() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

/** Runs the main thread until done() holds, while other threads (Glide, IO) do their part. */
fun waitFor(what: String, seconds: Int = 20, done: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000L
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        idleFor50ms()
        Thread.sleep(20)
    }
}

fun string(id: Int): String = RuntimeEnvironment.getApplication().getString(id)

fun latestToast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

fun startMain(intent: Intent? = null): MainActivity =
    Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { idle() }

/** The fragment the navigation host shows. */
fun MainActivity.shown(): Fragment =
    supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

/** A PNG picture file of that size, filled with one colour. */
fun pictureUri(width: Int, height: Int, color: Int = 0xFF808080.toInt(), name: String = "picture.png"): Uri {
    val file = File(RuntimeEnvironment.getApplication().cacheDir, name)
    val picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
    file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return Uri.fromFile(file)
}

/** Starts the activity the intent names, as the system would. */
fun <T : Activity> started(intent: Intent, type: Class<T>): T {
    check(intent.component!!.className == type.name) { "started ${intent.component}, not ${type.name}" }
    return Robolectric.buildActivity(type, intent).setup().get().also { idle() }
}

/**
 * The stand-in colorization server for one test. The client reads ALGORITHMIA_API once per class
 * loader, so every test's server listens on the port of the first.
 */
class ServerRule : ExternalResource() {
    lateinit var server: ColorizeServer

    override fun before() {
        server = ColorizeServer(port)
        port = URI(server.address()).port
        System.setProperty("ALGORITHMIA_API", server.address())
    }

    override fun after() = server.close()

    private companion object {
        var port = 0
    }
}
