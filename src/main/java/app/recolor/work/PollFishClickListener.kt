/*
 * Dialog button listener that shows the PollFish survey whichever button is pressed.
 */
package app.recolor.work

import android.content.DialogInterface
import com.pollfish.main.PollFish

object PollFishClickListener : DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface?, id: Int) {
    PollFish.show()
  }
}
