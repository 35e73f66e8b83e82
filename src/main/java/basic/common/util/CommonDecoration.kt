package basic.common.util

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Even 10dp spacing between items. With grid true the columns of a GridLayoutManager get equal
 * gaps on every side; with false only the vertical gaps between list rows are set.
 */
class CommonDecoration(context: Context?, private val grid: Boolean = true) : RecyclerView.ItemDecoration() {
    private val space = ((context?.resources ?: Resources.getSystem()).displayMetrics.density * 10).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        if (grid) {
            val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
            val column = position % spanCount
            // Splits the gaps so that every column keeps the same width.
            outRect.left = space - column * space / spanCount
            outRect.right = (column + 1) * space / spanCount
            if (position < spanCount) outRect.top = space
            outRect.bottom = space
        } else if (position > 0) {
            outRect.top = space
        }
    }
}
