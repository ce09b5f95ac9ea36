/*
 * Nine steps whose offset drops by 2 each time to -16, while alpha falls by 0.15 from Text1's 1.0
 * to 0.1; Text0 and Text8 are fully transparent.
 */
package k344.theswordfighterstickthetime

enum class TextEffectEnum(val pos: Int, val alpha: Float) {
    Text0(0,0.0f),
    Text1(-2,1.0f),
    Text2(-4,0.85f),
    Text3(-6,0.7f),
    Text4(-8,0.55f),
    Text5(-10,0.4f),
    Text6(-12,0.25f),
    Text7(-14,0.1f),
    Text8(-16,0.0f),
}
