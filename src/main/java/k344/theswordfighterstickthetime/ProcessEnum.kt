/*
 * Maps a processed flag to its display string: false is Processing, true is Processed.
 */
package k344.theswordfighterstickthetime

enum class ProcessEnum(val process: Boolean,val nameId:Int){
    Processing(false,R.string.processing),
    Processed(true,R.string.processed),
}
