package k344.theswordfighterstickthetime

class FriendForthDescendingComparator : Comparator<FriendData> {
    override fun compare(o: FriendData, o1: FriendData): Int {
        // Descending by forth(): o1 is passed first, so larger values sort earlier.
        return compareValues(o1.forth(), o.forth())
    }
}
