package type.proto.recolor

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import colorize.ColorizeServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The README's start (not part of the test run): under Robolectric, the app's host here, the
 * manifest's launcher intent opens the app, the consent form is answered as a user would, and
 * the start screen is drawn to target/start-screen.png, with the stand-in colorization server
 * running.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        ColorizeServer(0).use { server ->
            System.setProperty("ALGORITHMIA_API", server.address())
            val app = RuntimeEnvironment.getApplication()
            val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
            val splash = Robolectric.buildActivity(activityClass(app.packageManager.resolveActivity(launcher, 0)!!.activityInfo.name), launcher).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            (ShadowDialog.getLatestDialog() as? AlertDialog)?.getButton(AlertDialog.BUTTON_POSITIVE)?.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val next = shadowOf(splash).nextStartedActivity ?: error("the app did not go on from its splash screen")
            val main = Robolectric.buildActivity(activityClass(next.component!!.className), next).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            val screen = main.window.decorView
            val picture = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
            screen.draw(Canvas(picture))
            val file = File("target/start-screen.png")
            file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("${main.javaClass.simpleName} is showing; its screen: $file (server at ${server.address()})")
        }
    }

    private fun activityClass(name: String) = Class.forName(name).asSubclass(Activity::class.java)
}
