/*
 * Robolectric tests of how the main screen gets a picture: from the gallery, the camera or a share
 * intent, through the permission checks and on to cropping. The tests play the part of the other
 * screens by answering the newest activity started for a result. They then check the next request:
 * a UCropActivity intent whose size limit follows the mode saved in App.prefs, an
 * ImageCropActivity step for camera shots, and the toasts for denial, cancellation and crop
 * errors.
 */
package type.proto.recolor

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.jalratia.documentscanner.ImageCropActivity
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import app.recolor.work.ui.openCameraWithPermissionCheck
import app.recolor.work.ui.pickImageWithPermissionCheck
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import scanner.support.core.config.CropConfig
import type.proto.recolor.upd.MainActivity
import type.proto.recolor.upd.WorkFragment
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File

@RunWith(AppTestRunner::class)
class PickImageTest {
    @get:Rule val server = ServerRule()
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var main: MainActivity

    private fun grant(vararg permissions: String) = shadowOf(app).grantPermissions(*permissions)
    /**
     * Makes the platform report that a rationale is due, which sends the check functions to the
     * rationale dialog.
     */
    private fun rationaleDue(permission: String) =
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(permission, true)

    /** Answers the newest request the activity started, as the other screen would. */
    private fun answer(resultCode: Int, data: Intent?): Intent {
        // Taking the intent removes it from the queue, and the given code and data are then
        // delivered back to the main screen for it.
        val request = shadowOf(main).nextStartedActivityForResult.intent
        shadowOf(main).receiveResult(request, resultCode, data)
        idle()
        return request
    }

    private fun cropRequest(): Intent = shadowOf(main).nextStartedActivityForResult.intent
        .also { assertEquals(UCropActivity::class.java.name, it.component!!.className) }

    @Test
    fun galleryPictureIsCroppedThenOpensTheWorkScreen() {
        grant(Manifest.permission.READ_EXTERNAL_STORAGE)
        main = startMain()
        main.pickImageWithPermissionCheck()
        // A 3000 x 1500 picture in normal mode gets MaxSizeX 1024, and the crop output is checked
        // to be 1024 wide.
        assertEquals(Intent.ACTION_GET_CONTENT, answer(Activity.RESULT_OK, Intent().setData(pictureUri(3000, 1500))).action)
        val request = cropRequest()
        // a fresh install is in normal mode, as the start screen shows
        assertEquals(1024, request.getIntExtra("com.yalantis.ucrop.MaxSizeX", 0))
        val crop = started(request, UCropActivity::class.java)
        val output = shadowOf(crop).resultIntent.getParcelableExtra<Uri>("com.yalantis.ucrop.OutputUri")!!
        // Feeding back the crop screen's own result opens the work fragment, which receives the
        // output Uri as its uri argument.
        shadowOf(main).receiveResult(request, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        idle()
        val work = main.shown() as WorkFragment
        assertEquals(output.toString(), work.requireArguments().getString("uri"))
        assertEquals(1024, android.graphics.BitmapFactory.decodeFile(output.path).width)
    }

    @Test
    fun hdModeCapsAt2048() {
        // With mode true, the limit is 2048.
        App.prefs.push("mode", true)
        main = startMain()
        main.loadImage(pictureUri(10, 10))
        assertEquals(2048, cropRequest().getIntExtra("com.yalantis.ucrop.MaxSizeY", 0))
    }

    @Test
    fun backingOutOfThePickerTellsTheImageDidNotLoad() {
        grant(Manifest.permission.READ_EXTERNAL_STORAGE)
        main = startMain()
        main.pickImageWithPermissionCheck()
        answer(Activity.RESULT_CANCELED, null)
        assertEquals(string(R.string.image_load_error), latestToast())
    }

    @Test
    fun rationaleAllowAsksAndTheOtherButtonDenies() {
        // The dialog shows the write rationale. Allow sends a permission request with code 1, and
        // the negative button shows the denied toast.
        rationaleDue(Manifest.permission.READ_EXTERNAL_STORAGE)
        main = startMain()
        main.pickImageWithPermissionCheck()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(string(R.string.permission_write_rationale), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(1, shadowOf(main).lastRequestedPermission.requestCode)
        main.pickImageWithPermissionCheck()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertEquals(string(R.string.permission_write_denied), latestToast())
    }

    @Test
    fun permissionAnswersGrantOrTellWhyNot() {
        main = startMain()
        val camera = arrayOf(Manifest.permission.CAMERA)
        // A camera denial with no rationale due shows the never-ask-again toast, and with one due
        // it shows the denied toast. A granted gallery result starts the picker.
        main.onRequestPermissionsResult(0, camera, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(string(R.string.permission_write_never_askagain), latestToast())
        rationaleDue(Manifest.permission.CAMERA)
        main.onRequestPermissionsResult(0, camera, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(string(R.string.permission_write_denied), latestToast())
        main.onRequestPermissionsResult(1, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(main).nextStartedActivityForResult.intent.action)
    }

    @Test
    fun cameraPhotoGoesThroughTheCropScreenAndIsSaved() {
        grant(Manifest.permission.CAMERA)
        // Cleared so the ratio check below reads the picture this shot produced.
        CropConfig.image = null
        main = startMain()
        main.openCameraWithPermissionCheck()
        // peek leaves the capture intent queued so answer can take it.
        val shot = shadowOf(main).peekNextStartedActivityForResult().intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.action)
        val photo = shot.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The 40 x 30 PNG is served at the Uri the camera was asked to write to.
        shadowOf(app.contentResolver).registerInputStream(photo, ByteArrayInputStream(png.toByteArray()))
        answer(Activity.RESULT_OK, null)
        waitFor("the crop screen") { shadowOf(main).peekNextStartedActivityForResult() != null }
        // Before the crop screen answers, CropConfig.image holds the shot at its 4:3 ratio.
        assertEquals(4f / 3, CropConfig.image.width.toFloat() / CropConfig.image.height, 0.01f)
        val cropScreen = answer(Activity.RESULT_OK, null)
        assertEquals(ImageCropActivity::class.java.name, cropScreen.component!!.className)
        val saved = cropRequest().getParcelableExtra<Uri>("com.yalantis.ucrop.InputUri")!!
        // The UCrop input is a new entry directly under the MediaStore images collection.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString(), saved.toString().substringBeforeLast('/'))
    }

    @Test
    fun failedShotTellsTheImageDidNotLoad() {
        grant(Manifest.permission.CAMERA)
        main = startMain()
        main.openCameraWithPermissionCheck()
        answer(Activity.RESULT_CANCELED, null)
        assertEquals(string(R.string.image_load_error), latestToast())
    }

    @Test
    fun sharedImageGoesStraightToCropping() {
        val picture = pictureUri(20, 20)
        // An image share goes straight to a crop request with its stream Uri, and a text share
        // starts nothing.
        main = startMain(Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, picture))
        assertEquals(picture, cropRequest().getParcelableExtra<Uri>("com.yalantis.ucrop.InputUri"))
        main = startMain(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_STREAM, picture))
        assertNull(shadowOf(main).peekNextStartedActivityForResult())
    }

    @Test
    fun cropErrorShowsItsMessageOrNotSaved() {
        // A missing file makes UCropActivity end with RESULT_ERROR, and its Throwable's message
        // becomes the toast. An error result without a Throwable shows the not-saved toast
        // instead.
        val missing = Uri.fromFile(File(app.cacheDir, "missing.png"))
        main = startMain()
        main.loadImage(missing)
        val request = cropRequest()
        val crop = started(request, UCropActivity::class.java)
        assertEquals(UCrop.RESULT_ERROR, shadowOf(crop).resultCode)
        shadowOf(main).receiveResult(request, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        val error = shadowOf(crop).resultIntent.getSerializableExtra("com.yalantis.ucrop.Error") as Throwable
        assertEquals(error.message, latestToast())
        main.loadImage(missing)
        answer(UCrop.RESULT_ERROR, Intent())
        assertEquals(string(R.string.not_saved), latestToast())
    }
}
