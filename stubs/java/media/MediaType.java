// Stand-in for the maker's image uploader SDK (common_uploader; not published), as app.res2.ImageUploader uses it:
// the kinds of file it uploads.
package media;

public enum MediaType {
    IMAGE, PDF
}
