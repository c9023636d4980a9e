package app.recolor.work

import f.k.a.a.a.a.a
import type.proto.recolor.upd.WorkFragment

class ProgressObserver<T>(private val source: WorkFragment) : h.a.l.c_2<T> {

    override fun accept(t: T) {
        // Shows the retry state only while hasUri is set and e is false.
        if (!(t as a).e && source.hasUri) {
            source.showRetryState()
        }
    }

}
