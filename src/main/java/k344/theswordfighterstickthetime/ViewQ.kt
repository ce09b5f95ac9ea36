/*
 * Holds one current View and offers setters that each return the same ViewQ, so a single chain can
 * find a view and then change it. Each view(id) searches inside the view found by the call before
 * it, or the activity when none has been found yet. Most methods dereference or cast the current
 * view without a check, so a chain must find a view of the right widget type before calling them.
 */
package k344.theswordfighterstickthetime

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

/**
 * View helper: starts at the activity's screen and moves to a view inside it with view(id), so
 * calls chain, e.g. ViewQ(activity).view(R.id.itemList).view(R.id.list1rowCenter). Sizes and
 * offsets are in dp.
 */
class ViewQ(private val activity: MainActivity) {
    private var v: View? = null
    /**
     * Pixels per dp, used by dp() for every size and offset below.
     */
    private val density = activity.resources.displayMetrics.density

    fun view(id: Int): ViewQ {
        v = if (v == null) activity.findViewById(id) else v!!.findViewById(id)
        return this
    }

    fun view(view: View): ViewQ {
        v = view
        return this
    }

    fun exist(b: Boolean): ViewQ {
        // GONE also removes the view from layout; visible(false) uses INVISIBLE, which keeps its
        // space.
        v!!.visibility = if (b) View.VISIBLE else View.GONE
        return this
    }

    /**
     * True only for VISIBLE, so INVISIBLE and GONE both read as not existing.
     */
    fun exist(): Boolean = v!!.visibility == View.VISIBLE

    fun visible(b: Boolean): ViewQ {
        v!!.visibility = if (b) View.VISIBLE else View.INVISIBLE
        return this
    }

    fun string(x: Any): ViewQ {
        (v as TextView).text = x.toString()
        return this
    }

    fun string(): String = (v as TextView).text.toString()

    fun stringId(id: Int): ViewQ {
        (v as TextView).setText(id)
        return this
    }

    fun image(id: Int): ViewQ {
        (v as ImageView).setImageResource(id)
        return this
    }

    fun alpha(a: Double): ViewQ = alpha(a.toFloat())

    fun alpha(a: Float): ViewQ {
        v!!.alpha = a
        return this
    }

    fun height(): Int = v!!.height

    fun height(n: Int): ViewQ {
        // At density 2.0, height(50) sets the view to 100 px.
        v!!.layoutParams = v!!.layoutParams.apply { height = dp(n) }
        return this
    }

    fun margin(n: Int): ViewQ {
        // The view's layout params must be MarginLayoutParams; the same margin is set on all four
        // sides.
        v!!.layoutParams = (v!!.layoutParams as ViewGroup.MarginLayoutParams).apply { setMargins(dp(n), dp(n), dp(n), dp(n)) }
        return this
    }

    fun translationX(n: Int): ViewQ {
        v!!.translationX = dp(n).toFloat()
        return this
    }

    fun translationY(n: Int): ViewQ {
        v!!.translationY = dp(n).toFloat()
        return this
    }

    fun frameLayout(): FrameLayout = v as FrameLayout

    /**
     * Inflates the layout into the current view and returns the new row.
     */
    fun addLayout(layoutId: Int): View {
        val group = v as ViewGroup
        // Passing attachToRoot false keeps the group's layout params on the row without adding it,
        // so addView adds it exactly once.
        val row = LayoutInflater.from(activity).inflate(layoutId, group, false)
        group.addView(row)
        return row
    }

    /**
     * Detaches the current view from its parent if it has one; v still refers to it afterwards.
     */
    fun removeView() {
        (v!!.parent as ViewGroup?)?.removeView(v)
    }

    fun removeAllViews() {
        (v as ViewGroup).removeAllViews()
    }

    fun prgNow(n: Int): ViewQ {
        (v as ProgressBar).progress = n
        return this
    }

    fun prgMax(n: Int): ViewQ {
        (v as ProgressBar).max = n
        return this
    }

    /**
     * Truncates toward zero: at density 1.5, dp(3) gives 4 (from 4.5).
     */
    private fun dp(n: Int): Int = (n * density).toInt()
}
