/*
 * Applies the passed visibility only when the animation ends, so the view stays shown while it
 * fades.
 */
package app.consent.ads

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class FadeOutListener(private val view: View,
                      private val visibility: Int): AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        view.visibility = visibility
    }
}
