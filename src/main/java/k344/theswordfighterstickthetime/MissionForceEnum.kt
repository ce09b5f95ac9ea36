/*
 * Ten force thresholds from 1000 to 10000 in steps of 1000, each worth 3 jem.
 */
package k344.theswordfighterstickthetime

enum class MissionForceEnum(val force: Int,val jem:Int){
    Forth1(1000,3),
    Forth2(2000,3),
    Forth3(3000,3),
    Forth4(4000,3),
    Forth5(5000,3),
    Forth6(6000,3),
    Forth7(7000,3),
    Forth8(8000,3),
    Forth9(9000,3),
    Forth510(10000,3),
}
