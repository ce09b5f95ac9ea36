/*
 * Key prefixes for receipt fields; ReceiptData appends the receipt index to each.
 */
package k344.theswordfighterstickthetime

enum class ReceiptDataId {
    ReceiptDataNum,
    Token,
    Assignment,
    OrderId
}
