/*
 * Robolectric tests of MainActivity's start screen, checked through its views, the App.prefs store
 * and the shadows of dialogs, permission requests and started activities. The point count is kept
 * in App.prefs under the key in points and reads as 3 when nothing is stored, while "mode" true
 * means HD. Tests seed both before startMain, since the activity reads them when it is built.
 * Every tap runs the main looper, so the click's work is done before the checks.
 */
package type.proto.recolor

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.appodeal.ads.Appodeal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import type.proto.recolor.upd.MainActivity

@RunWith(AppTestRunner::class)
class StartScreenTest {
    /**
     * Here this is only a preference key: App.prefs stores the point count under it, and the
     * points label must match that count.
     */
    private val points = "kzFN9873FH943HBGF"
    private lateinit var main: MainActivity

    /** A tap that the shared 200 ms debounce lets through. */
    private fun tap(id: Int) {
        // 210 ms keeps every tap, even two in a row, past the 200 ms window that the previous tap
        // opened.
        Thread.sleep(210)
        main.findViewById<View>(id).performClick()
        idle()
    }

    private fun text(id: Int) = main.findViewById<TextView>(id).text.toString()
    private fun background(id: Int) = (main.findViewById<View>(id).background as ColorDrawable).color
    private fun color(id: Int) = ContextCompat.getColor(main, id)
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog?
    private fun title(dialog: AlertDialog) = dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString()

    @Test
    fun modeChoiceSetsPriceAndSurvivesRestart() {
        main = startMain()
        tap(R.id.hd)
        assertTrue(App.prefs.pull("mode", false))
        assertTrue(main.findViewById<CheckBox>(R.id.hd_box).isChecked)
        assertFalse(main.findViewById<CheckBox>(R.id.normal_box).isChecked)
        assertEquals(color(R.color.black), background(R.id.hd))
        assertEquals(color(R.color.grey_500), background(R.id.normal))
        assertEquals("5", text(R.id.price_label))
        // A fresh MainActivity reads the mode back from App.prefs, so the HD price of 5 must show
        // again.
        main = startMain()
        assertEquals("5", text(R.id.price_label))
        tap(R.id.normal)
        assertFalse(App.prefs.pull("mode", true))
        assertTrue(main.findViewById<CheckBox>(R.id.normal_box).isChecked)
        assertEquals(color(R.color.black), background(R.id.normal))
        assertEquals("3", text(R.id.price_label))
    }

    @Test
    fun galleryWithEnoughPointsSpendsThemAndOpensThePicker() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        main = startMain()
        tap(R.id.fab)
        // Nothing stored gives 3 points and normal mode costs 3, so the gallery tap leaves 0.
        assertEquals("0", text(R.id.points))
        assertEquals(0, App.prefs.pull<Int>(points, 3))
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(main).nextStartedActivityForResult.intent.action)
    }

    @Test
    fun hdCostsFiveAndCameraAsksForItsPermission() {
        App.prefs.push("mode", true)
        App.prefs.push(points, 6)
        main = startMain()
        tap(R.id.camera)
        // HD costs 5, so 6 − 5 leaves 1.
        assertEquals("1", text(R.id.points))
        val request = shadowOf(main).lastRequestedPermission
        assertEquals(0, request.requestCode)
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
    }

    @Test
    fun tooFewPointsOpenTheDialogAndSpendNothing() {
        App.prefs.push("mode", true)
        App.prefs.push(points, 4)
        main = startMain()
        tap(R.id.camera)
        // 4 is below the HD price of 5, so nothing is spent, the dialog opens and no permission is
        // requested.
        assertEquals(4, App.prefs.pull<Int>(points, 3))
        val dialog = dialog()!!
        assertEquals(string(R.string.dialog_title), title(dialog))
        assertEquals(string(R.string.watch), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).text)
        assertEquals(string(R.string.take_quiz), dialog.getButton(DialogInterface.BUTTON_POSITIVE).text)
        assertEquals(string(R.string.cancel), dialog.getButton(DialogInterface.BUTTON_NEUTRAL).text)
        assertNull(shadowOf(main).lastRequestedPermission)
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        // Watching the rewarded video adds 2, so 4 + 2 gives 6.
        assertEquals("6", text(R.id.points))
    }

    @Test
    fun finishedRewardedVideoAddsTwoAndATapWithin200msIsDropped() {
        main = startMain()
        tap(R.id.reward_btn)
        assertEquals("5", text(R.id.points))
        assertEquals(5, App.prefs.pull<Int>(points, 3))
        // the debounce is shared by every button
        main.findViewById<View>(R.id.quiz_btn).performClick()
        idle()
        // A survey would add 100, so 5 here shows that the click was dropped.
        assertEquals("5", text(R.id.points))
    }

    @Test
    fun interstitialCreditsWhenTheNextOneLoads() {
        main = startMain()
        // This leaves only INTERSTITIAL in the stub's cached set (3 & 131 = 3), so
        // isLoaded(REWARDED_VIDEO) turns false; the reward tap must still end at 3 + 2 = 5.
        Appodeal.initialize(main, "key", Appodeal.INTERSTITIAL, false)
        tap(R.id.reward_btn)
        assertEquals("5", text(R.id.points))
    }

    @Test
    fun surveyAddsHundredThenTellsTheUserNoneIsLeft() {
        main = startMain()
        tap(R.id.quiz_btn)
        // 3 + 100 = 103; the second survey only shows the not-rewarded dialog.
        assertEquals("103", text(R.id.points))
        tap(R.id.quiz_btn)
        val dialog = dialog()!!
        assertEquals(string(R.string.not_rewarded), title(dialog))
        assertEquals("103", text(R.id.points))
    }
}
