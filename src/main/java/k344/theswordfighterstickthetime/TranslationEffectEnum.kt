/*
 * Nine offsets that rise by 2 up to 8 and then fall back to 0, one movement out and back.
 */
package k344.theswordfighterstickthetime

enum class TranslationEffectEnum(val pos: Int) {
    Translation0(0),
    Translation1(2),
    Translation2(4),
    Translation3(6),
    Translation4(8),
    Translation5(6),
    Translation6(4),
    Translation7(2),
    Translation8(0),
}
