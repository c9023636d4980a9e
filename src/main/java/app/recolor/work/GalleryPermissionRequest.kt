/*
 * Drives the gallery permission prompt for an ImagePickActivity: proceed requests GALLERY with
 * code 1, and cancel shows the denial message.
 */
package app.recolor.work

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionRequest
import java.lang.ref.WeakReference

class GalleryPermissionRequest(target: ImagePickActivity) : PermissionRequest {
  private val weakTarget = WeakReference(target)

  override fun cancel() {
    val target = weakTarget.get()
    target?.showPermissionDenied()
  }

  override fun proceed() {
    // Returns silently if the activity is gone. Code 1 routes the answer to the gallery branch of
    // onRequestPermissionsResult.
    val target = weakTarget.get() ?: return
    ActivityCompat.requestPermissions(
      target,
            GALLERY,
      1
    )
  }
}
