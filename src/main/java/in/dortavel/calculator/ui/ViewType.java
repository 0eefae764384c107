/*
 * Maps the integer view-type codes used for list items to named constants and back.
 */
package in.dortavel.calculator.ui;

public enum ViewType {
    UI_TYPE_HEADER(101),
    UI_TYPE_SELECTOR(401),
    UI_TYPE_DROPDOWN(402),
    UI_TYPE_SPINNER(403),
    UI_TYPE_LIST_VERTICAL(404),
    UI_TYPE_AGE(405),
    UI_TYPE_YES_NO(406),
    UI_TYPE_EDIT_TEXT(407),
    UI_TYPE_SELECTOR_INVERTED(408),
    UI_TYPE_REPAIR_SELECTOR(409),
    UI_TYPE_UNKNOWN(13),
    UI_TYPE_SELECTOR_HELP(410),
    UI_TYPE_SPINNER_HELP(411),
    UI_TYPE_LIST_VERTICAL_HELP(412),
    UI_TYPE_SELECTOR_INVERTED_HELP(413),
    UI_TYPE_REPAIR_SELECTOR_HELP(414),
    UI_TYPE_IMAGE_UPLOAD(415),
    UI_TYPE_TOGGLE(9),
    UI_TYPE_SELECTION_WITH_VARIATION(1001),
    UI_TYPE_SELECTION_WITHOUT_VARIATION(1002),
    UI_TYPE_SELECTION_WITHOUT_VARIATION_INVERTED(1003),
    UI_TYPE_SELECTION_WITH_LIST(1004),
    UI_TYPE_ACCORDION(501),
    ;

    private int mViewType;

    ViewType(int viewType) {
        mViewType = viewType;
    }

    /**
     * Scans all constants in order; the codes are all distinct, so at most one matches. Codes with
     * no match fall back to UI_TYPE_UNKNOWN: 402 gives UI_TYPE_DROPDOWN, while 999 gives
     * UI_TYPE_UNKNOWN.
     */
    public static ViewType valueOfInt(int viewType) {
        final ViewType[] viewTypes = values();
        for (ViewType type : viewTypes) {
            if (type.getViewType() == viewType) {
                return type;
            }
        }

        return UI_TYPE_UNKNOWN;
    }

    public int getViewType() {
        return mViewType;
    }

}
