/*
 * Wraps a click action so it runs only when at least 200 ms have passed since the last click
 * accepted by any instance.
 */
package app.recolor.work

import android.view.View

class DebouncedClickListener(
        action: (View) -> Unit
) : View.OnClickListener {
  private val delegate = ClickDelegate(action)

  class ClickDelegate(private val action: (View) -> Unit) : View.OnClickListener {
    override fun onClick(view: View) {
      action(view)
    }
  }

  override fun onClick(view: View) {
    val currentClickTimeMillis = System.currentTimeMillis()
      // Example: a click accepted at 1000 ms blocks clicks until 1200 ms. A click at 1199 ms is
      // dropped and does not move the window.
      if (currentClickTimeMillis >= (lastClickTimeMillis + MIN_MILLIS)) {
          lastClickTimeMillis = currentClickTimeMillis
          delegate.onClick(view)
      }
  }

  companion object {
    // shared by every listener, so quick clicks on different views are dropped as well
    private var lastClickTimeMillis = 0L
    private const val MIN_MILLIS = 200L
  }
}
