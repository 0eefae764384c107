/*
 * Gives each analytics parameter the key BaseRequest.addParams writes; for example,
 * USER_ID.getValue() returns "user_id".
 */
package app.request;

/**
 * Parameter names of an analytics request.
 */
public enum RequestParam {
    SCREEN("screen"), CATEGORY("category"), LABEL("label"), USER_ID("user_id"), APP_VERSION("app_version");

    private final String value;

    RequestParam(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
