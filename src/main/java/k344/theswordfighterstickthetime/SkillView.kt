/*
 * Pairs a skill with its list row View, which starts null.
 */
package k344.theswordfighterstickthetime

import android.view.View

class SkillView (val skill: SkillEnum) {
    var listView: View ? = null
}
