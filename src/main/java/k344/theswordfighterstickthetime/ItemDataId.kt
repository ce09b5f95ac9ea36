/*
 * Num's name is the key suffix that ItemData adds after the item name.
 */
package k344.theswordfighterstickthetime

//ロード・セーブする定数管理列挙
enum class ItemDataId {
    Num
}
