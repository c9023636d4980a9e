package app.recolor.work

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import type.proto.recolor.R
import type.proto.recolor.upd.WorkFragment

/**
 * Does nothing when fragment.client is null. Every exception is swallowed, so the caller gets
 * no failure signal.
 */
suspend fun clearTemp(fragment: WorkFragment, cardUrl: String?) {
  try {
    withContext(Dispatchers.IO) {
      fragment.client?.let {
        val nftUrl = fragment.getString(R.string.algo_temp) + cardUrl
        // removes the temporary data file on the server
        it.file(nftUrl).delete()
      }
    }
  } catch (e: Exception) {
  }
}
