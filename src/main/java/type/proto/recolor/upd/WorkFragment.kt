/*
 * Fragment screen that loads a picture from the address in its "uri" argument with Glide, shows a
 * progress overlay meanwhile, and passes the loaded bitmap to ConvertToBinaryCoroutine; a second
 * ImageView, result, is tinted by three sliders through colorFilter. onViewCreated starts the
 * connectivity subscription, begins the load and wires each button to an ActionClickListener whose
 * action code picks save, share, go back, retry or swapping the two images. showLoadedState shows
 * the progress overlay and showRetryState shows the retry label and button. A failed image or
 * result load moves to the retry state, and retry reloads only when hasInternet finds a network.
 * The subscription is created lazily in onViewCreated and disposed in onDetach.
 */
package type.proto.recolor.upd

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import app.recolor.work.ConvertToBinaryCoroutine
import app.recolor.work.LoadResultImageCoroutine
import app.recolor.work.ProgressObserver
import app.recolor.work.SaveBitmapJob
import app.recolor.work.ShareBitmapJob
import app.recolor.work.clearTemp

import com.algorithmia.Algorithmia
import com.algorithmia.AlgorithmiaClient
import com.algorithmia.algo.Algorithm
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.signature.ObjectKey
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork

import com.google.android.material.floatingactionbutton.FloatingActionButton

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.UUID

import kotlinx.coroutines.Job

import type.proto.recolor.App
import type.proto.recolor.R

class WorkFragment : BaseFragment() {
  /**
   * Set to true only in onViewCreated, once the argument passes its check and loading starts.
   */
  var hasUri = false
  /**
   * Save and share act only while this is non-null; a null bitmap makes those buttons do nothing.
   */
  var bitmap: Bitmap? = null
  var buffer = byteArrayOf()

  /**
   * The FAB_ codes are the action values an ActionClickListener switches on; KEY_URI is the
   * argument key holding the picture address.
   */
  companion object {
    private const val FAB_SAVE = 0
    private const val FAB_SHARE = 1
    private const val FAB_NEW_IMAGE = 2
    private const val FAB_RETRY = 3
    private const val FAB_LOAD_IMAGE = 4

    private const val KEY_URI = "uri"

    /** True when the active network goes over cellular or Wi-Fi. */
    private fun hasInternet(context: Context): Boolean {
      val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
      // From API 23 the active network's transports are checked, so a network counts only if it
      // carries cellular or Wi-Fi; older versions accept any network that is connected or still
      // connecting.
      return if (Build.VERSION.SDK_INT >= 23) {
        val activeNetwork = manager.activeNetwork
        if (activeNetwork != null) {
          val networkCapabilities = manager.getNetworkCapabilities(activeNetwork)!!
          networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
        } else {
          false
        }
      } else {
        val activeNetworkInfo = manager.activeNetworkInfo
        activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
      }
    }
  }

  /** Watches network connectivity while the fragment is attached. */
  val disposable: Disposable by lazy {
    // Because the delegate is lazy, the subscription starts on first access, which is the
    // disposable.also call in onViewCreated; work runs on the io scheduler and the observer is
    // called on the main thread.
    ReactiveNetwork.observeNetworkConnectivity(App.appContext)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(ProgressObserver(this))
  }

  /**
   * Built on first access; algorithm below stays null if this client is null.
   */
  val client: AlgorithmiaClient? by lazy {
    Algorithmia.client("YOUR_API_KEY")
  }

  val algorithm: Algorithm? by lazy {
    // The algorithm address comes from a string resource, so changing it needs no code change
    // here.
    client?.algo(App.appContext.getString(R.string.algorithm_url))
  }

  /**
   * The returned Job lets a caller cancel or wait for the result load; the coroutine waits until
   * the lifecycle is at least CREATED.
   */
  fun loadResult(result: String): Job =
    lifecycleScope.launchWhenCreated {
      LoadResultImageCoroutine(this@WorkFragment, result)()
    }

  fun loadImage(url: String) {
    Glide.with(this)
      .asBitmap()
      .diskCacheStrategy(DiskCacheStrategy.ALL)
      .placeholder(android.R.color.transparent)
      .transition(BitmapTransitionOptions.withCrossFade())
      .signature(ObjectKey(UUID.randomUUID().toString()))
      .load(url)
      .into(object : BitmapImageViewTarget(requireView().findViewById<ImageView>(R.id.load)) {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
          super.onResourceReady(resource, transition)
          requireView().findViewById<ImageView>(R.id.load).setImageBitmap(resource)
          // The loaded bitmap goes to ConvertToBinaryCoroutine only after it is shown in the load
          // view.
          lifecycleScope.launchWhenCreated {
            ConvertToBinaryCoroutine(this@WorkFragment, resource)()
          }
        }

        // A picture that cannot be loaded shows the error drawable, the load-error toast and
        // the retry state in place of the progress overlay.
        override fun onLoadFailed(errorDrawable: Drawable?) {
          // Clearing the target's own resource first keeps it from still holding a bitmap from an
          // earlier load when the error drawable is set.
          setResource(null)
          view.setImageDrawable(errorDrawable)
          mainActivity.toast(R.string.image_load_error)
          showRetryState()
        }
      })
  }

  /**
   * One class serves every button; the action code fixed at construction decides what a click
   * does, and the fragment reference gives access to its view, arguments and lifecycle.
   */
  private class ActionClickListener(val action: Int, val fragment: WorkFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
      when (action) {
        FAB_SAVE -> fragment.run {
          bitmap?.let {
            lifecycle.coroutineScope.launchWhenCreated { SaveBitmapJob(this@run, it)() }
          }
        }
        FAB_SHARE -> fragment.run {
          bitmap?.let {
            lifecycle.coroutineScope.launchWhenCreated { ShareBitmapJob(this@run, it)() }
          }
        }
        FAB_NEW_IMAGE -> fragment.findNavController().navigateUp()
        // Retry checks connectivity at click time; offline, the screen just stays in the retry
        // state, online the picture is requested again from the same argument and the progress
        // overlay returns.
        FAB_RETRY -> if (hasInternet(fragment.requireActivity()))
          fragment.run {
            loadImage(arguments?.getString(KEY_URI)!!)
            showLoadedState()
          } else fragment.showRetryState()
        FAB_LOAD_IMAGE -> fragment.run {
          // Toggles the two images: whichever of result and load is visible now is hidden with
          // View.INVISIBLE and the other is shown, so repeated clicks alternate between them.
          if(fragment.requireView().findViewById<ImageView>(R.id.result).isVisible) {
              fragment.requireView().findViewById<ImageView>(R.id.load).visible(true)
              fragment.requireView().findViewById<ImageView>(R.id.result).hide(View.INVISIBLE, true)
          }else{
            fragment.requireView().findViewById<ImageView>(R.id.load).hide(View.INVISIBLE, true)
            fragment.requireView().findViewById<ImageView>(R.id.result).visible(true)
          }
        }
      }
    }
  }

  /** The result could not be had: the retry state, and the temporary file cleared. */
  fun onResultLoadFailed(bitmapRef: String) {
    showRetryState()
    // clearTemp waits for the RESUMED state, so a fragment that is only paused clears the
    // temporary file after it resumes.
    lifecycleScope.launchWhenResumed { clearTemp(this@WorkFragment, bitmapRef) }
  }

  /**
   * Unlike showLoadedState this leaves the three sliders as they are and hides the progress
   * overlay.
   */
  fun showRetryState(): Unit {
    requireView().findViewById<FloatingActionButton>(R.id.show_load).gone(true)
    requireView().findViewById<AppCompatTextView>(R.id.label_retry).visible(true)
    requireView().findViewById<AppCompatButton>(R.id.retry_button).visible(true)
    requireView().findViewById<FrameLayout>(R.id.progress).gone(true)
    requireView().findViewById<AppCompatButton>(R.id.save_button)
      .invisible(true)
    requireView().findViewById<AppCompatButton>(R.id.share_button)
      .invisible(true)
    requireView().findViewById<AppCompatButton>(R.id.open_button)
      .invisible(true)
    requireView().findViewById<AppCompatTextView>(R.id.label_bright).invisible(true)
    requireView().findViewById<AppCompatTextView>(R.id.label_contrast).invisible(true)
    requireView().findViewById<AppCompatTextView>(R.id.label_satur).invisible(true)
  }

  /**
   * Despite the name, this is the state shown while a picture loads: the progress overlay is
   * visible and the sliders, action buttons and their labels are hidden.
   */
  fun showLoadedState(): Unit {
    requireView().findViewById<AppCompatSeekBar>(R.id.contrast).invisible(true)
    requireView().findViewById<AppCompatSeekBar>(R.id.brightness).invisible(true)
    requireView().findViewById<AppCompatSeekBar>(R.id.saturation).invisible(true)
    requireView().findViewById<FloatingActionButton>(R.id.show_load).gone(true)
    requireView().findViewById<AppCompatTextView>(R.id.label_retry).gone(true)
    requireView().findViewById<AppCompatButton>(R.id.retry_button).gone(true)
    requireView().findViewById<FrameLayout>(R.id.progress).visible(true)
    requireView().findViewById<AppCompatButton>(R.id.save_button)
      .invisible(true)
    requireView().findViewById<AppCompatButton>(R.id.share_button)
      .invisible(true)
    requireView().findViewById<AppCompatButton>(R.id.open_button)
      .invisible(true)
    requireView().findViewById<AppCompatTextView>(R.id.label_bright).invisible(true)
    requireView().findViewById<AppCompatTextView>(R.id.label_contrast).invisible(true)
    requireView().findViewById<AppCompatTextView>(R.id.label_satur).invisible(true)
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    // Inflate the layout for this fragment
    return inflater.inflate(R.layout.fragment_work, container, false)
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onDetach() {
    // The check stops a second dispose on a subscription that is already disposed.
    if (!disposable.isDisposed) {
      disposable.dispose()
    }
    super.onDetach()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Reading disposable here is what creates and starts the lazy connectivity subscription.
    disposable.also {
      // Only an argument bundle whose uri string is not a single space starts a load; otherwise
      // the screen goes back and shows the load-error toast.
      if (arguments != null && arguments?.getString(KEY_URI) != " ") {
          hasUri = true
          loadImage(arguments?.getString(KEY_URI)!!)
          showLoadedState()
          requireView().findViewById<AppCompatButton>(R.id.save_button).setOnClickListener(
            ActionClickListener(
              FAB_SAVE,
              this
            )
          )
          requireView().findViewById<AppCompatButton>(R.id.share_button).setOnClickListener(
            ActionClickListener(
              FAB_SHARE,
              this
            )
          )
          requireView().findViewById<AppCompatButton>(R.id.open_button).setOnClickListener(
            ActionClickListener(
              FAB_NEW_IMAGE,
              this
            )
          )
          requireView().findViewById<AppCompatButton>(R.id.retry_button).setOnClickListener(
            ActionClickListener(
              FAB_RETRY,
              this
            )
          )
          requireView().findViewById<FloatingActionButton>(R.id.show_load).setOnClickListener(
            ActionClickListener(
              FAB_LOAD_IMAGE,
              this
            )
          )
          // Each slider listener rebuilds the whole filter from the current positions of all three
          // sliders, so moving one keeps the other two's effect; for example contrast 10,
          // brightness 300 and saturation 5 give colorFilter(1.0f, -50f, 0.5f).
          requireView().findViewById<AppCompatSeekBar>(R.id.contrast).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                  requireView().findViewById<ImageView>(R.id.result).setColorFilter(
                    colorFilter(progress * 0.1f,progressToValue(requireView().findViewById<AppCompatSeekBar>(R.id.brightness).progress),
                      requireView().findViewById<AppCompatSeekBar>(R.id.saturation).progress * 0.1f)
                  )
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {}

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                }
              })
          requireView().findViewById<AppCompatSeekBar>(R.id.brightness).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
              // This reads the brightness slider's own progress instead of the progress parameter,
              // which holds the same value here.
              requireView().findViewById<ImageView>(R.id.result).setColorFilter(colorFilter(requireView().findViewById<AppCompatSeekBar>(R.id.contrast).progress * 0.1f,progressToValue(requireView().findViewById<AppCompatSeekBar>(R.id.brightness).progress),requireView().findViewById<AppCompatSeekBar>(R.id.saturation).progress * 0.1f))
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
          })

          requireView().findViewById<AppCompatSeekBar>(R.id.saturation).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
              requireView().findViewById<ImageView>(R.id.result).setColorFilter(colorFilter(requireView().findViewById<AppCompatSeekBar>(R.id.contrast).progress * 0.1f,progressToValue(requireView().findViewById<AppCompatSeekBar>(R.id.brightness).progress),progress * 0.1f))
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
          })
      }else{
        findNavController().navigateUp()
        mainActivity.toast(R.string.image_load_error)
      }
    }
  }

  /**
   * Maps brightness progress to an offset centred on 250: 250 gives 0f, 100 gives 150f and 400
   * gives -150f, so the value falls as the slider moves right.
   */
  fun progressToValue(progress: Int) = when {
    progress == 250 -> 0f
    progress < 250 -> 1f * (250 - progress)
    else -> 1f * (250 - progress)
  }
}
