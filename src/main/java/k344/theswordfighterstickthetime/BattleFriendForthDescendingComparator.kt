package k344.theswordfighterstickthetime

class BattleFriendForthDescendingComparator : Comparator<FriendData> {
    override fun compare(o: FriendData, o1: FriendData): Int {
        // Arguments are swapped so higher forth() values come first; forth() runs on every
        // comparison.
        return compareValues(o1.forth(), o.forth())
    }
}
