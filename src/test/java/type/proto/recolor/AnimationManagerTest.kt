/*
 * Robolectric tests of AnimationManager on the main looper. The impression's z is an r1 container
 * holding adView. callback counts its runs, and the lambdas given to e_2 add the impression they
 * receive to canceled. Animations are checked by sampling their alpha at the first and last frame
 * of a 500 ms span, and timing is checked by moving the looper's clock forward.
 */
package type.proto.recolor

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.Transformation
import com.chartboost.sdk.Model.a
import com.chartboost.sdk.Model.c_2
import com.chartboost.sdk.e_2
import com.chartboost.sdk.impl.AnimationManager
import com.chartboost.sdk.impl.r1
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

@RunWith(AppTestRunner::class)
class AnimationManagerTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val animations = AnimationManager(Handler(Looper.getMainLooper()))
    private val adView = View(activity)
    private val impression = c_2().apply { z = r1(activity).apply { addView(adView) } }
    private var calls = 0
    private val callback = Runnable { calls++ }
    private val canceled = mutableListOf<c_2>()

    /**
     * Setting the container as content puts it in a laid-out view tree.
     */
    init {
        activity.setContentView(impression.z)
    }

    /**
     * The start time is fixed at 0 and the transformation is read at fraction × 500 ms, so 0f and
     * 1f give the first and final alpha of a 500 ms animation.
     */
    private fun alpha(animation: Animation, fraction: Float) = Transformation().also {
        animation.startTime = 0
        animation.getTransformation((500 * fraction).toLong(), it)
    }.alpha

    private fun reported(message: String) = ShadowLog.getLogsForTag("AnimationManager").any { it.msg.contains(message) }

    @Test
    fun styleRuleKeepsOneToNine() {
        // Per the assertion, 1 and 9 come back unchanged, and 0, 10 and -3 give null.
        assertEquals(listOf(1, 9, null, null, null), listOf(1, 9, 0, 10, -3).map { AnimationManager.a(it) })
    }

    @Test
    fun enteringWaitsForLayoutThenCallsBack500msLater() {
        // No animation is attached until a global layout is dispatched. After it, the set fades
        // from 0 to 1, and the callback has not run at 499 ms but has run at 500 ms.
        animations.a(6, impression, callback, e_2 { canceled += it })
        assertNull(adView.animation)
        adView.viewTreeObserver.dispatchOnGlobalLayout()
        val set = adView.animation as AnimationSet
        assertEquals(listOf(0f, 1f), listOf(alpha(set, 0f), alpha(set, 1f)))
        idleFor(Duration.ofMillis(499))
        assertEquals(0, calls)
        idleFor(Duration.ofMillis(1))
        assertEquals(1, calls)
        // After a_5 is set to 2, the set is expected on the container z instead.
        impression.a_5 = 2
        animations.a(4, impression, callback, e_2 { canceled += it })
        adView.viewTreeObserver.dispatchOnGlobalLayout()
        assertTrue(impression.z.animation is AnimationSet)
    }

    @Test
    fun exitingStartsAtOnceAndStyle7OnlyCallsBack() {
        // Without a lambda, style 9 attaches its set at once with no layout step. Style 7 attaches
        // nothing and only runs the callback.
        animations.a(9, impression, callback)
        assertTrue(adView.animation is AnimationSet)
        adView.clearAnimation()
        animations.a(7, impression, callback)
        assertNull(adView.animation)
        assertEquals(1, calls)
    }

    @Test
    fun missingViewOrContainerIsReported() {
        // With an empty container, the call with a lambda passes the impression to it and logs
        // lack of view, while the call without one runs the callback. With z null, the lambda call
        // leaves calls at 1 and the plain call raises it to 2.
        impression.z.removeAllViews()
        animations.a(1, impression, callback, e_2 { canceled += it })
        assertEquals(listOf(impression), canceled)
        assertTrue(reported("lack of view"))
        animations.a(1, impression, callback)
        assertEquals(1, calls)
        impression.z = null
        animations.a(1, impression, callback, e_2 { canceled += it })
        assertEquals(1, calls)
        animations.a(1, impression, callback)
        assertEquals(2, calls)
        assertTrue(reported("lack of container"))
    }

    @Test
    fun fadesShowAndKeepVisibility() {
        adView.visibility = View.INVISIBLE
        // true turns an INVISIBLE view VISIBLE and fades it in. false leaves it INVISIBLE and
        // fades from 1 to 0 over 500 ms, with a() passed in the place of the time.
        animations.a(true, adView, 500L)
        assertEquals(View.VISIBLE, adView.visibility)
        assertEquals(listOf(0f, 1f), listOf(alpha(adView.animation, 0f), alpha(adView.animation, 1f)))
        adView.visibility = View.INVISIBLE
        animations.a(false, adView, a())
        assertEquals(View.INVISIBLE, adView.visibility)
        assertEquals(500L, adView.animation.duration)
        assertEquals(listOf(1f, 0f), listOf(alpha(adView.animation, 0f), alpha(adView.animation, 1f)))
    }

    private fun idleFor(time: Duration) = shadowOf(Looper.getMainLooper()).idleFor(time)
}
