package extras

/**
 * Names of the extras the calculator's screens are started with.
 */
object ExtraKeys {

    @JvmField
    val product = Product()

    /** The product the questionnaire quotes. */
    class Product {
        fun productLineIdKey() = "product_line_id"
        fun productLineNameKey() = "product_line_name"
        fun brandIdKey() = "brand_id"
        fun brandNameKey() = "brand_name"
        fun productIdKey() = "product_id"
        fun productNameKey() = "product_name"
        fun variantNumberKey() = "variant_number"
        fun modelNameKey() = "model_name"
    }
}
