/*
 * Pairs an on or off boolean with the string resource that labels it.
 */
package k344.theswordfighterstickthetime

enum class SwitchEnum(val switch: Boolean, val nameId: Int) {
    On(true, R.string.on),
    Off(false, R.string.off)
}
