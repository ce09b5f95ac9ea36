/*
 * Three constants with no properties: Material, Stone and Medicine.
 */
package k344.theswordfighterstickthetime

//通常抽選の種類を定める列挙型
@Suppress("unused")
enum class NormalLotteryTypeEnum{
    Material,
    Stone,
    Medicine,
}
