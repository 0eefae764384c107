/*
 * Holds one page of questions along with the text and image shown for it. The constructor sets the
 * values once and getters read them back. Only the questions, prompt, subtitle and title have
 * getters, while the image and help text appear only in toString.
 */
package app.rules;

import java.util.List;

public class Page {

    private String pageId;

    /**
     * Stores the caller's list reference, so changes the caller later makes to that list show
     * through getQuestions.
     */
    private final List<Question2> questions;

    private String title;

    private String image;

    private String helpText;

    private String subTitle;

    private String prompt;

    public Page(List<Question2> questions, String title, String subTitle, String image, String helpText, String prompt) {
        this.questions = questions;
        this.title = title;
        this.image = image;
        this.helpText = helpText;
        this.subTitle = subTitle;
        this.prompt = prompt;
    }

    public String getPrompt() {
        return prompt;
    }

    public List<Question2> getQuestions() {
        return questions;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        return "Page{" +
                "pageId='" + pageId + '\'' +
                ", questions=" + questions +
                ", title='" + title + '\'' +
                ", image='" + image + '\'' +
                ", helpText='" + helpText + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", prompt='" + prompt + '\'' +
                '}';
    }
}
