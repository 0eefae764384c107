package model;

import java.util.ArrayList;

/**
 * The extra-images screen's sections kept for the process, with the upload ids set on them, so a
 * recreated screen gets them back.
 */
public class ImageStore {

    private static ImageStore instance;

    /**
     * Null until setSections is called.
     */
    private ArrayList<ImageSection> sections;

    /**
     * Synchronized so two threads cannot create two stores.
     */
    public static synchronized ImageStore getInstance() {
        if (instance == null) {
            instance = new ImageStore();
        }
        return instance;
    }

    public ArrayList<ImageSection> getSections() {
        return sections;
    }

    public void setSections(ArrayList<ImageSection> sections) {
        // Keeps the given list itself; later changes to it show here.
        this.sections = sections;
    }
}
