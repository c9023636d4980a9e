// Stand-in for the ad-consent manager's request runner (see f.j.a.h_2 in ConsentManager.kt):
// the request asks no server, so it runs on the main thread.
package f.j.a.p

import android.content.Context
import android.os.Handler
import android.os.Looper

class c_2(context: Context, private val request: Runnable) {
    fun execute() {
        Handler(Looper.getMainLooper()).post(request)
    }
}
