/*
 * Appodeal interstitial callbacks for StartFragment, where only loading has an effect: each loaded
 * interstitial adds 2 to the stored integer and shows it in the points view.
 */
package app.consent.ads

import androidx.appcompat.widget.AppCompatTextView
import app.resources.ids.ResourceIds
import com.appodeal.ads.InterstitialCallbacks
import type.proto.recolor.App
import type.proto.recolor.upd.StartFragment

class InterstitialListener(val fragment: StartFragment): InterstitialCallbacks {
    override fun onInterstitialShown() {
    }
    override fun onInterstitialClicked() {
    }
    override fun onInterstitialLoaded(precache: Boolean) {
        // The read defaults to 3, so the first load stores 5; the text is then refreshed by
        // reading the same key again.
        App.prefs.push("kzFN9873FH943HBGF", App.prefs.pull("kzFN9873FH943HBGF", 3) + 2)
        fragment.findCachedViewById<AppCompatTextView>(ResourceIds.points).text =
            App.prefs.pull("kzFN9873FH943HBGF", 3).toString()
    }
    override fun onInterstitialFailedToLoad() {
    }
    override fun onInterstitialShowFailed() {
    }
    override fun onInterstitialClosed() {
    }
    override fun onInterstitialExpired() {
    }
}
