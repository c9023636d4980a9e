/*
 * Appodeal rewarded-video callbacks for StartFragment. Only a finished video has an effect: it
 * adds 2 to the same integer preference that InterstitialListener raises and shows the result in
 * the points view.
 */
package app.consent.ads

import androidx.appcompat.widget.AppCompatTextView
import app.resources.ids.ResourceIds
import com.appodeal.ads.RewardedVideoCallbacks
import type.proto.recolor.App
import type.proto.recolor.upd.StartFragment

class RewardedVideoListener(val fragment: StartFragment): RewardedVideoCallbacks {
    override fun onRewardedVideoShown() {
    }
    override fun onRewardedVideoClicked() {
    }
    override fun onRewardedVideoLoaded(precache: Boolean) {
    }
    override fun onRewardedVideoFinished(amount: Double, name: String?) {
        // The reward amount and name passed in are ignored and a fixed 2 is added, so with nothing
        // stored the result is 3 + 2 = 5.
        App.prefs.push("kzFN9873FH943HBGF", App.prefs.pull("kzFN9873FH943HBGF", 3) + 2)
        fragment.findCachedViewById<AppCompatTextView>(ResourceIds.points).text =
            App.prefs.pull("kzFN9873FH943HBGF", 3).toString()
    }
    override fun onRewardedVideoClosed(finished: Boolean) {
    }
    override fun onRewardedVideoExpired() {
    }
    override fun onRewardedVideoFailedToLoad() {
    }
    override fun onRewardedVideoShowFailed() {
    }
}
