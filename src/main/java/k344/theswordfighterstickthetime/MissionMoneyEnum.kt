/*
 * Money thresholds rising tenfold from 100 to 10,000,000, each worth 3 jem.
 */
package k344.theswordfighterstickthetime

enum class MissionMoneyEnum(val money: Int,val jem:Int){
    Money1(100,3),
    Money2(1000,3),
    Money3(10000,3),
    Money4(100000,3),
    Money5(1000000,3),
    Money6(10000000,3),
}
