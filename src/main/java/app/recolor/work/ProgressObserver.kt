package app.recolor.work

import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity
import io.reactivex.functions.Consumer
import type.proto.recolor.upd.WorkFragment

class ProgressObserver(private val source: WorkFragment) : Consumer<Connectivity> {

    override fun accept(connectivity: Connectivity) {
        // Shows the retry state only while hasUri is set and no network is available.
        if (!connectivity.available() && source.hasUri) {
            source.showRetryState()
        }
    }

}
