/*
 * Home screen where the user picks normal or HD mode and spends points to load an image. They earn
 * points from ads or surveys. The "mode" pref is false for normal, costing 3, and true for HD,
 * costing 5. Points live under a fixed key with a default of 3. onViewCreated draws the mode and
 * points, then wires each control through DebouncedClickListener to ButtonClickHandler indices, or
 * to SurveyButtonHandler. Those handlers call back into requestMedia, updateModeViews and
 * showRewardedAd.
 */
package type.proto.recolor.upd

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView

import com.appodeal.ads.Appodeal
import com.google.android.material.floatingactionbutton.FloatingActionButton

import app.consent.ads.InterstitialListener
import app.consent.ads.RewardedVideoListener

import app.recolor.work.DebouncedClickListener
import app.recolor.work.PollFishClickListener
import app.recolor.work.StartFragmentClickListener
import app.recolor.work.ui.openCameraWithPermissionCheck
import app.recolor.work.ui.pickImageWithPermissionCheck

import type.proto.recolor.App
import type.proto.recolor.R

class StartFragment : BaseFragment() {

    /**
     * Lazy, so each colour is resolved once, on first use, after the fragment is attached.
     */
    private val blackColorLazy: Lazy<Int> = lazy(ColorProvider(0, this))

    private val grayColorLazy: Lazy<Int> = lazy(ColorProvider(1, this))

    fun updateModeViews() {
        val mode = App.prefs.pull("mode", false)
        // The checkboxes mirror the mode. The selected tile turns black and the other grey.
        requireView().findViewById<CheckBox>(R.id.normal_box).isChecked = !mode
        requireView().findViewById<CheckBox>(R.id.hd_box).isChecked = mode
        requireView().findViewById<LinearLayout>(R.id.normal).setBackgroundColor(
            if (mode) grayColorLazy.value else blackColorLazy.value
        )
        requireView().findViewById<LinearLayout>(R.id.hd).setBackgroundColor(
            if (mode) blackColorLazy.value else grayColorLazy.value
        )
        val priceLabel = requireView().findViewById<TextView>(R.id.price_label)
        // These strings must match the prices used in requestMedia.
        priceLabel.text = if (mode) "5" else "3"
    }

    fun requestMedia(camera: Boolean) {
        val KEY = "kzFN9873FH943HBGF"
        val mode = App.prefs.pull("mode", false)
        // Example: 4 points in HD costs 5, so the dialog opens. In normal mode it costs 3 and
        // leaves 1.
        val price = if (mode) 5 else 3
        val points = App.prefs.pull(KEY, 3)
        if (points >= price) {
            // Cannot go negative, because this is only reached when points >= price.
            App.prefs.push(KEY, points - price)
            val textView = requireView().findViewById<TextView>(R.id.points)
            // Shows the stored value after the deduction.
            textView.text = App.prefs.pull(KEY, 3).toString()
            if (camera) {
                // Both calls are permission-checked helpers on MainActivity.
                mainActivity.openCameraWithPermissionCheck()
            } else {
                mainActivity.pickImageWithPermissionCheck()
            }
        } else {
            AlertDialog.Builder(mainActivity).apply {
                setTitle(getString(R.string.dialog_title))
                setIcon(R.drawable.ic_paint)
                setMessage(getString(R.string.dialog_action))
                // Watch hands off to StartFragmentClickListener, take quiz to
                // PollFishClickListener, and cancel just closes the dialog.
                setNegativeButton(R.string.watch, StartFragmentClickListener(this@StartFragment))
                setPositiveButton(R.string.take_quiz, PollFishClickListener)
                setNeutralButton(R.string.cancel, null)
            }.show()
        }
    }

    /** Shows a rewarded video when one is loaded, else an interstitial; the listeners credit points. */
    fun showRewardedAd() {
        // Callbacks are set again on each call so they refer to this fragment instance.
        Appodeal.setRewardedVideoCallbacks(RewardedVideoListener(this))
        Appodeal.setInterstitialCallbacks(InterstitialListener(this))
        if (Appodeal.isLoaded(Appodeal.REWARDED_VIDEO)) {
            Appodeal.show(mainActivity, Appodeal.REWARDED_VIDEO)
        } else {
            // Falls back to an interstitial when no rewarded video is loaded.
            Appodeal.show(mainActivity, Appodeal.INTERSTITIAL)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view.
        return inflater.inflate(R.layout.fragment_start, container, false)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Called here rather than in onCreateView because it looks views up through requireView.
        updateModeViews()
        requireView().findViewById<TextView>(R.id.points).text = App.prefs
            .pull("kzFN9873FH943HBGF", 3)
            .toString()
        // Indices 0 to 4 select the ButtonClickHandler action for each control.
        requireView().findViewById<FloatingActionButton>(R.id.fab)
            .setOnClickListener(DebouncedClickListener(ButtonClickHandler(0, this)))
        requireView().findViewById<FloatingActionButton>(R.id.camera)
            .setOnClickListener(DebouncedClickListener(ButtonClickHandler(1, this)))
        requireView().findViewById<LinearLayout>(R.id.normal)
            .setOnClickListener(DebouncedClickListener(ButtonClickHandler(2, this)))
        requireView().findViewById<LinearLayout>(R.id.hd)
            .setOnClickListener(DebouncedClickListener(ButtonClickHandler(3, this)))
        // The quiz card shows the survey directly through the SurveyButtonHandler object.
        requireView().findViewById<CardView>(R.id.quiz_btn)
            .setOnClickListener(DebouncedClickListener(SurveyButtonHandler))
        requireView().findViewById<CardView>(R.id.reward_btn)
            .setOnClickListener(DebouncedClickListener(ButtonClickHandler(4, this)))
    }
}
