/*
 * Runs the colorize algorithm on fragment.buffer on the IO dispatcher. Once the fragment is
 * resumed, it passes the JSON result string to LoadResultImageCoroutine. Failures and a null
 * algorithm become an empty string.
 */
package app.recolor.work

import androidx.lifecycle.lifecycleScope
import com.algorithmia.algo.AlgoFailure
import com.algorithmia.algo.AlgoSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import type.proto.recolor.upd.WorkFragment

class ColorizeCoroutine(private val fragment: WorkFragment) {

    suspend operator fun invoke() {
        val path = withContext(Dispatchers.IO) {
            ColorizeOutputLoader(fragment).load()
        }
        // Cleared once the call returns, so ProgressObserver no longer switches to the retry state
        // when connectivity drops.
        fragment.hasUri = false
        fragment.lifecycleScope.launchWhenResumed {
            LoadResultImageCoroutine(fragment, path)()
        }
    }

    private class ColorizeOutputLoader(private val fragment: WorkFragment) {

        fun load(): String {
            return try {
                var response = ""
                // A null algorithm skips this block and yields ""; a failure result is rethrown
                // and caught below.
                fragment.algorithm?.pipe(fragment.buffer)?.let { result ->
                    if (result.isSuccess) {
                        response = (result as AlgoSuccess).asJsonString()
                    } else {
                        throw (result as AlgoFailure).error
                    }
                }
                response
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }

        }

    }

}
