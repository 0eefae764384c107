package uploader

/** How much an image is compressed before its upload: the JPEG quality it is written at. */
enum class CompressionQuality(val compressionQuality: Int) {
    LOW(50), MEDIUM(75), HIGH(100)
}
