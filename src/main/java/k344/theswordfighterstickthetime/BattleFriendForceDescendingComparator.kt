package k344.theswordfighterstickthetime

class BattleFriendForceDescendingComparator : Comparator<FriendData> {
    override fun compare(o: FriendData, o1: FriendData): Int {
        // Arguments are swapped so higher force() values come first; force() runs on every
        // comparison.
        return compareValues(o1.force(), o.force())
    }
}
