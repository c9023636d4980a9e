/*
 * Main screen activity. onCreate starts the Appodeal ad SDK with a consent value and shows a
 * rating prompt. onResume starts PollFish surveys with two listeners. A finished survey adds 100
 * to the points counter kept in App.prefs, with the same key and default of 3 that StartFragment
 * uses, and updates the label when StartFragment is showing. A user who is not eligible gets a
 * dialog instead.
 */
package type.proto.recolor.upd

import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.appodeal.ads.Appodeal
import com.codemybrainsout.ratingdialog.RatingDialog
import com.pollfish.classes.SurveyInfo
import com.pollfish.interfaces.PollfishCompletedSurveyListener
import com.pollfish.interfaces.PollfishUserNotEligibleListener
import com.pollfish.main.PollFish

import f.j.a.h_2

import app.recolor.work.ImagePickActivity

import type.proto.recolor.App
import type.proto.recolor.R

class MainActivity : ImagePickActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Uses the consent object from h_2.b(this) when its e field is set. Otherwise it falls
        // back to the boolean stored under "consent", which defaults to false.
        val consentInfo = h_2.b(this).e
        if (consentInfo != null) {
            Appodeal.initialize(this, getString(R.string.appodeal_key), 131, consentInfo)
        } else {
            val result = App.prefs.pull("consent", false)
            Appodeal.initialize(this, getString(R.string.appodeal_key), 131, result)
        }

        Appodeal.setTesting(false)
        Appodeal.disableLocationPermissionCheck()
        Appodeal.disableWriteExternalStoragePermissionCheck()

        // Built and shown on each onCreate. The builder's session and threshold values decide
        // whether the prompt actually appears and how a rating is handled.
        RatingDialog.Builder(this)
            .session(3)
            .threshold(3)
            .title(R.string.ask_rate, R.color.black)
            .positiveButton(R.string.not_now, R.color.colorAccentDark)
            .negativeButton(R.string.never, R.color.grey_500)
            .formTitle(R.string.submit_feedback)
            .formHint(R.string.feedback)
            .formSubmitText(R.string.submit)
            .formCancelText(R.string.cancel)
            .ratingBarColor(R.color.colorAccent)
            .playstoreUrl(App.appContext.getString(R.string.app_url))
            .build().show()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the survey setup and its listeners are rebuilt each time the
        // activity returns to the foreground.
        PollFish.initWith(
            this,
            PollFish.ParamsBuilder(getString(R.string.pollfish_key))
                .releaseMode(true)
                .rewardMode(true)
                .pollfishCompletedSurveyListener(
                    object : PollfishCompletedSurveyListener {
                        override fun onPollfishSurveyCompleted(survey: SurveyInfo?) {
                            val KEY = "kzFN9873FH943HBGF"
                            // Default 3 matches StartFragment. With nothing stored yet, the first
                            // completed survey saves 3 + 100 = 103.
                            val points = App.prefs.pull(KEY, 3)
                            App.prefs.push(KEY, points + 100)
                            // Refreshes the label only when StartFragment is the current primary
                            // fragment of the nav host. Otherwise the new total shows when
                            // StartFragment next runs onViewCreated and reads prefs.
                            val navHost = supportFragmentManager
                                .findFragmentById(R.id.nav_host_fragment)
                            if (navHost != null) {
                                val childFragmentManager = navHost.childFragmentManager
                                val fragment = childFragmentManager.primaryNavigationFragment
                                if (fragment != null && fragment is StartFragment) {
                                    val textView = fragment
                                        .requireView()
                                        .findViewById<TextView>(R.id.points)
                                    // Reads the total back from prefs instead of reusing points +
                                    // 100, so the label shows what was stored.
                                    textView.text = App.prefs
                                        .pull(KEY, 3)
                                        .toString()
                                }
                            }
                        }
                    })
                .pollfishUserNotEligibleListener(
                    object : PollfishUserNotEligibleListener {
                        override fun onUserNotEligible() {
                            AlertDialog.Builder(this@MainActivity).apply {
                                setTitle(getString(R.string.not_rewarded))
                                setMessage(getString(R.string.not_eligble))
                                setPositiveButton(R.string.ok, null)
                            }.show()
                            // Closes the survey panel after the dialog is shown.
                            PollFish.hide()
                        }
                    })
                .build()
        )
    }
}
