// Stand-in for the maker's image uploader SDK (common_uploader; not published), as app.res2.ImageUploader uses it:
// how much an image is compressed before it goes (JPEG quality).
package uploader;

public enum CompressionQuality {
    HIGH(100), MEDIUM(70), LOW(50), THUMB(30);

    private final int compressionQuality;

    CompressionQuality(int compressionQuality) {
        this.compressionQuality = compressionQuality;
    }

    public int getCompressionQuality() {
        return compressionQuality;
    }

    /** The quality of that JPEG number; HIGH for a number no quality has. */
    public static CompressionQuality findQualityByNumber(int number) {
        for (CompressionQuality quality : values()) {
            if (quality.compressionQuality == number) {
                return quality;
            }
        }
        return HIGH;
    }
}
