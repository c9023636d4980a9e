/*
 * Lazy initializer for a StartFragment colour. Index 0 resolves black and 1 grey, from the
 * fragment's activity, so this must run only once the fragment is attached.
 */
package type.proto.recolor.upd

import androidx.core.content.ContextCompat

import type.proto.recolor.R

class ColorProvider(
    private val index: Int,
    private val fragment: StartFragment
) : () -> Int {
    override fun invoke(): Int {
        return when (index) {
            0 -> ContextCompat.getColor(fragment.mainActivity, R.color.black)
            1 -> ContextCompat.getColor(fragment.mainActivity, R.color.grey_500)
            else -> throw NullPointerException()
        }
    }
}
