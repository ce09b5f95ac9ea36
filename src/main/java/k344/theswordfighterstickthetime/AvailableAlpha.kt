/*
 * Pairs an availability flag with its drawing opacity, full or half.
 */
package k344.theswordfighterstickthetime

// アイテム購入・装備可不可のアルファ値
enum class AvailableAlpha(val available: Boolean, val alpha: Double) {
    Available(true, 1.0),
    Unavailable(false, 0.5),
}
