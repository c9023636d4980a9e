package app.recolor.work.ui

import androidx.core.app.ActivityCompat

import permissions.dispatcher.PermissionUtils

import app.recolor.work.CAMERA
import app.recolor.work.CameraPermissionRequest
import app.recolor.work.GALLERY
import app.recolor.work.GalleryPermissionRequest
import app.recolor.work.ImagePickActivity

/** Takes a photo when the camera is allowed, else explains or asks (request code 0). */
fun ImagePickActivity.openCameraWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *CAMERA)) {
        launchCamera()
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(this, *CAMERA)) {
        showPermissionRationale(CameraPermissionRequest(this))
    } else {
        ActivityCompat.requestPermissions(this, CAMERA, 0)
    }
}

/** Opens the picker when the gallery is allowed, else explains or asks (request code 1). */
fun ImagePickActivity.pickImageWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *GALLERY)) {
        galleryLauncher.launch("image/*")
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(this, *GALLERY)) {
        showPermissionRationale(GalleryPermissionRequest(this))
    } else {
        ActivityCompat.requestPermissions(this, GALLERY, 1)
    }
}
