/*
 * Each entry pairs a product id string with a jem amount and a noAdSeconds count.
 */
package k344.theswordfighterstickthetime

enum class BillingEnum(val id: String, val jem: Int, val noAdSeconds: Long) {
    Billing1("jem10", 10, 346000L),
    Billing2("jem55", 55, 1903000L),
    Billing3("jem300", 300, 13840000L),
}
