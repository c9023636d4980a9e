/*
 * Base fragment giving subclasses their host as MainActivity and a cache of views by id, emptied
 * whenever the view is destroyed.
 */
package type.proto.recolor.upd

import android.view.View
import androidx.fragment.app.Fragment

open class BaseFragment : Fragment() {

    private val activityLazy: Lazy<MainActivity> = lazy {
        // The cast throws when the host is not a MainActivity.
        activity as MainActivity
    }

    val mainActivity: MainActivity
        get() = activityLazy.value

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing here stops a later view from receiving views cached from the destroyed one.
        clearViews()
    }

    private val viewCache = HashMap<Int, View>()

    /** The view of this fragment with that id, looked up once per view. */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findCachedViewById(id: Int): T =
        viewCache.getOrPut(id) { requireView().findViewById(id) } as T

    open fun clearViews() {
        viewCache.clear()
    }
}
