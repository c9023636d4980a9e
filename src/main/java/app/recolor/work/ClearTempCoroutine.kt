package app.recolor.work

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import type.proto.recolor.R
import type.proto.recolor.upd.WorkFragment

/**
 * Does nothing when fragment.client is null. Every exception is swallowed, so the caller gets
 * no failure signal.
 */
suspend fun clearTemp(fragment: WorkFragment, bitmapRef: String?) {
  try {
    withContext(Dispatchers.IO) {
      fragment.client?.let {
        val tempLocationPath = fragment.getString(R.string.algo_temp) + bitmapRef
        // removes the temporary data file on the server
        it.file(tempLocationPath).delete()
      }
    }
  } catch (e: Exception) {
  }
}
