package app.recolor.work

import android.content.DialogInterface
import type.proto.recolor.upd.StartFragment

/**
 * Any dialog button runs the fragment's rewarded-ad call. The dialog and button id are ignored.
 */
class StartFragmentClickListener(private val fragment: StartFragment) : DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface?, id: Int) {
    fragment.showRewardedAd()
  }
}
