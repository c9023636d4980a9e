/*
 * Robolectric tests of the launch path. Each launch checks that the launcher intent resolves to
 * SplashActivity and starts it. The tests then check the consent dialog, the consent flag stored
 * in App.prefs, and the activity the splash screen starts next.
 */
package type.proto.recolor

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.widget.CheckBox
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import type.proto.recolor.upd.MainActivity
import type.proto.recolor.upd.SplashActivity

@RunWith(AppTestRunner::class)
class LaunchTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun launch(storedConsent: String? = null): SplashActivity {
        // A status saved before launch stands for an earlier answer. Without one, the launch is
        // that of a fresh install.
        storedConsent?.let {
            app.getSharedPreferences("consent_manager", Context.MODE_PRIVATE).edit().putString("status", it).commit()
        }
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        assertEquals(SplashActivity::class.java.name, app.packageManager.resolveActivity(launcher, 0)!!.activityInfo.name)
        return Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().get().also { idle() }
    }

    private fun answerForm(button: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
        idle()
    }

    private fun nextActivity(splash: SplashActivity): Intent = shadowOf(splash).nextStartedActivity

    @Test
    fun firstLaunchAsksConsentThenShowsStartScreen() {
        val splash = launch()
        answerForm(AlertDialog.BUTTON_POSITIVE)
        // The positive answer stores true and finishes the splash. The start screen then shows 3
        // points, normal mode checked, HD unchecked and a price of 3.
        assertTrue(App.prefs.pull("consent", false))
        assertTrue(splash.isFinishing)
        val main = started(nextActivity(splash), MainActivity::class.java)
        assertEquals("3", main.findViewById<TextView>(R.id.points).text.toString())
        assertTrue(main.findViewById<CheckBox>(R.id.normal_box).isChecked)
        assertFalse(main.findViewById<CheckBox>(R.id.hd_box).isChecked)
        assertEquals("3", main.findViewById<TextView>(R.id.price_label).text.toString())
    }

    @Test
    fun consentFormAnsweredNonPersonalisedStoresFalse() {
        // Consent is preset to true, so the test can see the negative answer overwrite it with
        // false.
        App.prefs.push("consent", true)
        val splash = launch()
        answerForm(AlertDialog.BUTTON_NEGATIVE)
        assertFalse(App.prefs.pull("consent", true))
        assertEquals(MainActivity::class.java.name, nextActivity(splash).component!!.className)
    }

    @Test
    fun laterLaunchSkipsTheFormAndFinishesSplash() {
        // A saved NON_PERSONALIZED status skips the dialog, and consent reads true afterwards.
        val splash = launch(storedConsent = "NON_PERSONALIZED")
        assertNull(ShadowDialog.getLatestDialog())
        assertTrue(App.prefs.pull("consent", false))
        assertEquals(MainActivity::class.java.name, nextActivity(splash).component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun failedConsentStepStoresFalseAndGoesOn() {
        App.prefs.push("consent", true)
        // An unreadable status also skips the dialog, but consent becomes false and the app still
        // goes on to the main screen.
        val splash = launch(storedConsent = "unreadable")
        assertNull(ShadowDialog.getLatestDialog())
        assertFalse(App.prefs.pull("consent", true))
        assertEquals(MainActivity::class.java.name, nextActivity(splash).component!!.className)
        assertTrue(splash.isFinishing)
    }
}
