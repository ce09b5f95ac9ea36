/*
 * Ten damage thresholds rising by 20, from 20 to 200, each rewarding 3 jem.
 */
package k344.theswordfighterstickthetime

enum class MissionDamageEnum(val damage: Int,val jem:Int){
    Damage1(20,3),
    Damage2(40,3),
    Damage3(60,3),
    Damage4(80,3),
    Damage5(100,3),
    Damage6(120,3),
    Damage7(140,3),
    Damage8(160,3),
    Damage9(180,3),
    Damage10(200,3),
}
