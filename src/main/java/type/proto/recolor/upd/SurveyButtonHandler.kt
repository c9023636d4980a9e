/*
 * Click action for StartFragment's quiz card that shows the PollFish survey.
 */
package type.proto.recolor.upd

import android.view.View

import com.pollfish.main.PollFish

object SurveyButtonHandler : (View) -> Unit {

    override fun invoke(view: View) {
        PollFish.show()
    }
}
