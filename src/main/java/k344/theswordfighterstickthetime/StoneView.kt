/*
 * Holder for one optional View reference, which starts as null.
 */
package k344.theswordfighterstickthetime

import android.view.View

class StoneView {
    var listView: View? = null
}
