/*
 * Holds one optional View reference, null until a caller assigns it.
 */
package k344.theswordfighterstickthetime

import android.view.View

class WeaponView {
    var listView: View? = null
}
