package app.recolor.work

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import type.proto.recolor.R
import type.proto.recolor.upd.WorkFragment

/**
 * Does nothing when fragment.apiClient is null. Every exception is swallowed, so the caller gets
 * no failure signal.
 */
suspend fun clearTemp(fragment: WorkFragment, cardUrl: String?) {
  try {
    withContext(Dispatchers.IO) {
      fragment.apiClient?.let {
        val nftUrl = fragment.getString(R.string.algo_temp) + cardUrl
        val sdk = it.a
        val path = nftUrl.replace(Regex("^data://|^/"), "")
        if (path.endsWith("/")) {
          path.substring(0, path.length - 1)
        }
        val versionsUrl = try {
          d.a.b.a.a.k() + "/v1/data/" + URLEncoder.encode(path, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
          throw RuntimeException(e)
        }
        // removes the temporary data file on the server
        f.a.f.b.a(sdk.a(f.a.f.i.a(versionsUrl)))
      }
    }
  } catch (e: Exception) {
  }
}
