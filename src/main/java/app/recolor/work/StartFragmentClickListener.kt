package app.recolor.work

import android.content.DialogInterface
import f.l.b.d.u.x
import type.proto.recolor.upd.StartFragment

/**
 * Any dialog button passes the fragment to x.r1. The dialog and button id are ignored.
 */
class StartFragmentClickListener(private val fragment: StartFragment) : DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface?, id: Int) {
    x.r1(fragment)
  }
}
