package app.navigation;

public abstract class BaseFormController<T> {

    protected T value;

    /**
     * Null is ignored, so value cannot be cleared and onValueChanged fires only for non-null
     * input.
     */
    public void setValue(T value) {
        if (value == null) {
            return;
        }
        this.value = value;
        onValueChanged();
    }

    public abstract void onValueChanged();

    public T getValue() {
        return value;
    }
}
