/*
 * Keeps one friend's on/off switch for a skill under the key friend name + skill name + "Use", and
 * checks whether the friend's level has unlocked it.
 */
package k344.theswordfighterstickthetime

import android.content.SharedPreferences

data class SkillData (private val friend: FriendData, val skill: SkillEnum) {
    var use: Boolean = true

    fun loadData (p: SharedPreferences) {
        use = p.getBoolean (friend.friend.name + skill.name + SkillDataId.Use, use)
    }

    fun saveData (e: SharedPreferences.Editor) {
        e.putBoolean (friend.friend.name + skill.name + SkillDataId.Use, use)
    }

    fun alpha (): Double {
        // Picks the AvailableAlpha entry whose available matches use.
        return AvailableAlpha.values().first {it.available == use}.alpha
    }

    fun available (): Boolean {
        // With no learning row for this friend and skill, the skill is never available.
        val sle = SkillLearnEnum.values().filter {it.friend == friend.friend}.firstOrNull {it.skill == skill}
        return sle != null && friend.lvNow >= sle.level
    }
}
