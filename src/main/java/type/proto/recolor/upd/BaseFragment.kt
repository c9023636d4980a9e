package type.proto.recolor.upd

import androidx.fragment.app.Fragment

open class BaseFragment : Fragment() {

    /**
     * Cast once on first use and cached; fails unless the host is a MainActivity.
     */
    private val activityLazy: Lazy<MainActivity> = lazy {
        activity as MainActivity
    }

    val mainActivity: MainActivity
        get() = activityLazy.value

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    open fun clearViews() {
    }
}
