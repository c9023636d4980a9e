package app.recolor.work

import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity
import io.reactivex.functions.Consumer
import type.proto.recolor.upd.WorkFragment

class ProgressObserver<T>(private val source: WorkFragment) : Consumer<T> {

    override fun accept(t: T) {
        // Shows the retry state only while hasUri is set and no network is available.
        if (!(t as Connectivity).available() && source.hasUri) {
            source.showRetryState()
        }
    }

}
