/*
 * Key suffix for SkillData's on/off flag in SharedPreferences.
 */
package k344.theswordfighterstickthetime

enum class SkillDataId {
    Use
}
