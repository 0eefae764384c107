// Stand-in for the maker's image uploader SDK (common_uploader; not published), as app.res2.ImageUploader uses it:
// the record of an uploaded file.
package records;

public class ImageItemEntity {
    public String name;
    public String completePath;
    public String url;
    public boolean uploaded;
    public int uploadStatus;
}
