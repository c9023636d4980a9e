package app.recolor.work

import android.Manifest

/** What the camera needs (request code 0). */
val CAMERA = arrayOf(Manifest.permission.CAMERA)

/** What the gallery needs (request code 1). */
val GALLERY = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
