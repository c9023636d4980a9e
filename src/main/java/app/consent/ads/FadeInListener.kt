/*
 * Makes the given view visible as soon as an animation starts, so a fade-in shows from its first
 * frame.
 */
package app.consent.ads

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class FadeInListener(private val view: View): AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        view.visibility = View.VISIBLE
    }
}
