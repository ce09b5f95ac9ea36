/*
 * Pairs each clear flag with the string resource shown for it.
 */
package k344.theswordfighterstickthetime

// ステージのクリア状況
enum class ClearBooleanEnum(val clear: Boolean, val nameId: Int) {
    ClearTrue(true, R.string.clearTrue),
    ClearFalse(false, R.string.space),
}
