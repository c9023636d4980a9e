/*
 * Click action that picks its behaviour from a fixed index. 0 opens the gallery and 1 the camera
 * through requestMedia. 2 and 3 store HD mode off or on and refresh the fragment. 4 shows an ad.
 */
package type.proto.recolor.upd

import android.view.View

import type.proto.recolor.App

class ButtonClickHandler(
    private val index: Int,
    private val fragment: StartFragment
) : (View) -> Unit {

    override fun invoke(view: View) {
        when (index) {
            0 -> fragment.requestMedia(false)
            1 -> fragment.requestMedia(true)
            2 -> {
                App.prefs.push("mode", false)
                fragment.updateModeViews()
            }
            3 -> {
                App.prefs.push("mode", true)
                fragment.updateModeViews()
            }
            4 -> fragment.showRewardedAd()
            else -> throw NullPointerException()
        }
    }
}
