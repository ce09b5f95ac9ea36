/*
 * Kill thresholds rising tenfold from 100 to 10,000,000, each worth 3 jem.
 */
package k344.theswordfighterstickthetime

enum class MissionKillEnum(val kill: Int,val jem:Int){
    Kill1(100,3),
    Kill2(1000,3),
    Kill3(10000,3),
    Kill4(100000,3),
    Kill5(1000000,3),
    Kill6(10000000,3),
}
