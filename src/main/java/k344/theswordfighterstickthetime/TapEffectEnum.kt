/*
 * Fourteen alpha steps that rise from 0 to 1 in sevenths and then fall back to 1/7, making one
 * fade-in and fade-out cycle.
 */
package k344.theswordfighterstickthetime

enum class TapEffectEnum(val alpha: Double) {
    Effect1(0.0),
    Effect2(1.0/7.0),
    Effect3(2.0/7.0),
    Effect4(3.0/7.0),
    Effect5(4.0/7.0),
    Effect6(5.0/7.0),
    Effect7(6.0/7.0),
    Effect8(7.0/7.0),
    Effect9(6.0/7.0),
    Effect10(5.0/7.0),
    Effect11(4.0/7.0),
    Effect12(3.0/7.0),
    Effect13(2.0/7.0),
    Effect14(1.0/7.0),
}
