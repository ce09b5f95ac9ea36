/*
 * Five scout entries, each with a friend index, one men and one women FriendEnum, and a
 * clearDungeon value (0, 1, 2, 4, 6).
 */
package k344.theswordfighterstickthetime

enum class ScoutEnum (val friendNum: Int, val men: FriendEnum, val women: FriendEnum, val clearDungeon: Int) {
    Scout1 (0, FriendEnum.Still, FriendEnum.Platena,0),
    Scout2 (1, FriendEnum.Carpe, FriendEnum.Chromium,1),
    Scout3 (2, FriendEnum.Ryan, FriendEnum.Armani,2),
    Scout4 (3, FriendEnum.Silve, FriendEnum.Pewter,4),
    Scout5 (4, FriendEnum.Gard, FriendEnum.Froze,6)
}
