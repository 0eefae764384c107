/*
 * Holds one entry of the document grid: its view type, file path (name), image, selection flag and
 * id, all fixed at construction.
 */
package adapter;

import android.graphics.Bitmap;

public class DocumentItem {
    public int getViewType() {
        return viewType;
    }

    /**
     * DocumentAdapter uses -1 for the capture tile and 1 for a document.
     */
    private int viewType;
    private String name;
    private Bitmap bitmap;
    private boolean selected;
    private int id;

    public DocumentItem(int viewType, String  name, Bitmap bitmap, boolean selected, int id) {
        this.viewType = viewType;
        this.name = name;
        this.bitmap = bitmap;
        this.selected = selected;
        this.id = id;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public boolean isSelected() {
        return selected;
    }
}
