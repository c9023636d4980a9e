/*
 * Base activity that gets a picture from the camera, the gallery or a share from another app, and
 * sends it through cropping before navigating to the work screen. Camera photos are loaded with
 * Glide into ScannerImageTarget, which opens the scanner crop screen. That result returns under
 * cropRequestCode, is saved and enters loadImage. loadImage starts the uCrop screen, whose output
 * Uri becomes the "uri" argument of the work fragment. Permission answers for codes 0 and 1 open
 * the camera or the gallery picker, and findCachedView keeps found views in a lazily created map.
 */
package app.recolor.work

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Parcelable
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.signature.ObjectKey
import com.google.android.material.snackbar.Snackbar
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import app.resources.ids.ResourceIds
import scanner.support.core.config.CropConfig
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.PermissionUtils
import unnamed.ClickDispatcher
import type.proto.recolor.App
import type.proto.recolor.R
import java.io.File
import java.util.UUID

abstract class ImagePickActivity : AppCompatActivity() {
  /**
   * Starts as Uri.EMPTY, which cameraLauncher treats as no photo. launchCamera replaces it with
   * the MediaStore row it inserts.
   */
  private var photoUri: Uri? = Uri.EMPTY
  /**
   * Request code of the scanner crop screen started by ScannerImageTarget and handled in
   * onActivityResult.
   */
  val cropRequestCode = 88
  /**
   * A fixed name, so each crop overwrites the previous output in cacheDir.
   */
  private val cacheFileName = "recolor_cache.png"
  /**
   * Null until the first findCachedView call creates it.
   */
  private var viewCache: HashMap<Int, View>? = null

  fun startCrop(sourceUri: Uri) {
    // Caps the cropped output's longest side at 2048 px when the "mode" preference is true,
    // otherwise at 1024.
    val maxSize = if (App.prefs.get("mode", false)) 2048 else 1024
    // Colour and title settings for the crop screen, merged into cropExtras below.
    val options = Bundle()
    options.putInt(
            "com.yalantis.ucrop.UcropColorControlsWidgetActive",
            ContextCompat.getColor(this, R.color.colorAccent)
    )
    options.putString(
            "com.yalantis.ucrop.UcropToolbarTitleText",
            this.getString(R.string.cropping_title)
    )
    val outFile = File(cacheDir, cacheFileName)
    val outUri = Uri.fromFile(outFile)
    val cropExtras = Bundle()
    cropExtras.putParcelable("com.yalantis.ucrop.InputUri", sourceUri)
    cropExtras.putParcelable("com.yalantis.ucrop.OutputUri", outUri)
    // the cropper accepts no maximum below 10 px
    cropExtras.putInt("com.yalantis.ucrop.MaxSizeX", maxSize.coerceAtLeast(10))
    cropExtras.putInt("com.yalantis.ucrop.MaxSizeY", maxSize.coerceAtLeast(10))
    cropExtras.putAll(options)
    val intent = Intent()
    intent.setClass(this, UCropActivity::class.java)
    intent.putExtras(cropExtras)
    // The result arrives in the REQUEST_CROP branch of onActivityResult.
    startActivityForResult(intent, UCrop.REQUEST_CROP)
  }

  /**
   * Runs when the camera app returns. The random signature and the disabled disk cache keep Glide
   * from serving an older bitmap for a reused Uri.
   */
  private val cameraLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) { isSuccess ->
    if (isSuccess && (photoUri != Uri.EMPTY)) {
      Glide
              .with(this)
              .asBitmap()
              .load(photoUri)
              .diskCacheStrategy(DiskCacheStrategy.NONE)
              .placeholder(android.R.color.transparent)
              .transition(BitmapTransitionOptions.withCrossFade())
              .signature(ObjectKey(UUID.randomUUID().toString()))
              .into(ScannerImageTarget(this, findCachedView(ResourceIds.scan_load) as ImageView))
    } else {
      toast(R.string.image_load_error)
    }
  }

  /**
   * GetContent gives null when the user backs out of the picker, which shows the error toast.
   */
  internal val galleryLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { result ->
    if (result == null || result == Uri.EMPTY) {
      toast(R.string.image_load_error)
    } else {
      loadImage(result)
    }
  }

  fun loadImage(uri: Uri) {
    // Failures while building or starting the crop intent become a toast instead of a crash.
    try {
      startCrop(uri)
    } catch (e: Exception) {
      toast(R.string.image_load_error)
    }
  }

  fun showPermissionDenied() {
    Toast.makeText(
            this,
            R.string.permission_write_denied,
            Toast.LENGTH_SHORT
    ).show()
  }

  /**
   * The dialog cannot be dismissed by tapping outside, so the request always gets either proceed()
   * or cancel().
   */
  fun showPermissionRationale(request: PermissionRequest) {
    AlertDialog
            .Builder(this)
            .setPositiveButton(R.string.button_allow, ClickDispatcher(0, request))
            .setNegativeButton(R.string.cancel, ClickDispatcher(1, request))
            .setCancelable(false)
            .setMessage(R.string.permission_write_rationale)
            .show()
  }

  fun launchCamera() {
    if (Build.VERSION.SDK_INT >= 29) {
     ContentValues().apply {
       put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
      }
    }
    // Inserts an empty image row on external storage when it is mounted, or on internal storage
    // otherwise. The camera writes its picture to that Uri.
    photoUri = if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
      contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues())
    } else {
      contentResolver.insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, ContentValues())
    }
    cameraLauncher.launch(photoUri)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Sets the shared CropConfig fields for the scanner crop screen before any image is loaded,
    // including an image shared in below.
    CropConfig.cropButtonText = getString(R.string.cropping_title)
    CropConfig.closeButtonText = getString(R.string.cancel)
    CropConfig.progressColor = "#d50000"
    CropConfig.cropButtonColor = "#d50000"
    CropConfig.closeButtonColor = "#000000"
    CropConfig.missingImageMessage = getString(R.string.image_load_error)
    CropConfig.cropErrorMessage = getString(R.string.crop_error)
    CropConfig.saveToStorage = false
    // A share of an image MIME type goes straight to cropping. Any other action, or a missing or
    // non-Uri stream extra, does nothing.
    when (intent?.action) {
      Intent.ACTION_SEND -> if (intent?.type?.startsWith("image/") == true) (intent?.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM) as? Uri)?.let { loadImage(it) }
    }
  }

  override fun onRequestPermissionsResult(
          requestCode: Int,
          permissions: Array<out String>,
          grantResults: IntArray
  ) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    // The codes match CameraPermissionRequest (0) and GalleryPermissionRequest (1). Other codes
    // are ignored.
    when (requestCode) {
      // If the permission is refused and the system will no longer show a rationale, the user
      // chose not to be asked again, so a different message is shown.
      0 -> if (PermissionUtils.verifyPermissions(*grantResults)) {
        launchCamera()
      } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *CAMERA)) {
        Toast.makeText(
                this,
                R.string.permission_write_never_askagain,
                Toast.LENGTH_SHORT
        ).show()
      } else {
        showPermissionDenied()
      }
      // Granted access opens the picker for any image type.
      1 -> if (PermissionUtils.verifyPermissions(*grantResults)) {
        galleryLauncher.launch("image/*")
      } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *GALLERY)) {
        Toast.makeText(
                this,
                R.string.permission_write_never_askagain,
                Toast.LENGTH_SHORT
        ).show()
      } else {
        showPermissionDenied()
      }
    }
  }

  override fun onActivityResult(
          requestCode: Int,
          resultCode: Int,
          data: Intent?
  ) {
    super.onActivityResult(requestCode, resultCode, data)
    // Branches on the result code first. RESULT_CANCELED and any other code lead to no action.
    when (resultCode) {
      Activity.RESULT_OK -> when (requestCode) {
        UCrop.REQUEST_CROP -> {
          // The crop screen puts its output Uri in the result. Its string form goes to the work
          // fragment as the "uri" argument.
          val resultUri = data!!.getParcelableExtra<Uri?>(
                  "com.yalantis.ucrop.OutputUri"
          )
          if (resultUri != null) {
            val uri = resultUri.toString()
            (findCachedView(ResourceIds.nav_host_fragment) as FragmentContainerView).findNavController().navigate(
                    R.id.action_startFragment_to_workFragment,
                    bundleOf("uri" to uri)
            )
          } else {
            Toast.makeText(
                    this,
                    R.string.image_load_error,
                    Toast.LENGTH_SHORT
            ).show()
          }
        }
        // The scanner result comes back through CropConfig.image, not the intent. The Uri
        // from saveImage then also goes through the uCrop step.
        cropRequestCode -> {
          val bmp = CropConfig.image
          if (bmp != null) {
            val selectedImg = bmp.saveImage(
                    this,
                    "ReColor"
            )
            loadImage(selectedImg)
          } else {
            toast(R.string.image_load_error)
          }
        }
      }
      UCrop.RESULT_ERROR -> {
        // uCrop reports failures through this serializable extra. Without it, a generic not-saved
        // message is shown.
        val err = data!!.getSerializableExtra("com.yalantis.ucrop.Error") as Throwable?
        if (err != null) {
          Toast.makeText(this, err.message, Toast.LENGTH_LONG).show()
        } else {
          Toast.makeText(
                  this,
                  R.string.not_saved,
                  Toast.LENGTH_SHORT
          ).show()
        }
      }
    }
  }

  fun toast(@StringRes message: Int) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
  }

  fun showSnackBar(@StringRes message: Int) {
    // Anchors to the window's content root, so it works whatever screen of this activity is
    // showing.
    Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show()
  }

  /** Opens a share chooser for the picture at uri. */
  fun shareImage(uri: Uri) {
    // The read grant on the Uri lets the receiving app open it.
    val share = Intent(Intent.ACTION_SEND)
            .setType("image/png")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    startActivity(Intent.createChooser(share, null))
  }

  /**
   * Looks a view up once and serves later calls from viewCache. A missing id stores null, so it is
   * searched again on the next call. On the first call the map is created and the method calls
   * itself once.
   */
  fun findCachedView(viewId: Int): View? {
    viewCache?.let {
      var view = it[viewId]
      if (view == null) {
        view = findViewById(viewId)
        it[viewId] = view
      }
      return view
    }
    viewCache = HashMap()
    return findCachedView(
            viewId
    )
  }
}
