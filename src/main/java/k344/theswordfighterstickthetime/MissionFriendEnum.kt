/*
 * Five friend-count missions, needing one to five friends and giving 3 jem each.
 */
package k344.theswordfighterstickthetime

enum class MissionFriendEnum(val num: Int,val jem:Int){
    Friend1(1,3),
    Friend2(2,3),
    Friend3(3,3),
    Friend4(4,3),
    Friend5(5,3),
}
