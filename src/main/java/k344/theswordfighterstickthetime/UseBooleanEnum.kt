/*
 * Pairs each on/off state with the string resource shown for it.
 */
package k344.theswordfighterstickthetime

// スキルの使用状況
enum class UseBooleanEnum(val use: Boolean, val nameId: Int) {
    UseTrue(true, R.string.on),
    UseFalse(false, R.string.off),
}
