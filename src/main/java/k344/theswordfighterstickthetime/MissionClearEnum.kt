/*
 * Pairs each clear state with the string resource and icon resource shown for it.
 */
package k344.theswordfighterstickthetime

@Suppress("unused")
enum class MissionClearEnum(val clear: Boolean, val nameId:Int, val iconId:Int){
    ClearTrue(true,R.string.achievementTrue,R.drawable.icon_complete),
    ClearFalse(false,R.string.achievementFalse,R.drawable.icon_uncomplete),
}
