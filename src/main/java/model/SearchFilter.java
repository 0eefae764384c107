/*
 * Serializable holder of one text value, which stays null until setText runs.
 */
package model;

import java.io.Serializable;

public class SearchFilter implements Serializable {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
