package k344.theswordfighterstickthetime

class FriendForceDescendingComparator : Comparator<FriendData> {
    override fun compare(o: FriendData, o1: FriendData): Int {
        // Descending by force(): o1 is passed first, so larger values sort earlier.
        return compareValues(o1.force(), o.force())
    }
}
