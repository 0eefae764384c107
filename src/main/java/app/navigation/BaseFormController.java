package app.navigation;

public abstract class BaseFormController<T> {

    protected T value;
    /** The same object as value, under the names the forms read it by. */
    protected T item;
    protected T model;
    protected T data;
    protected T createInfo;

    /**
     * Null is ignored, so value cannot be cleared and onValueChanged fires only for non-null
     * input.
     */
    public void setValue(T value) {
        if (value == null) {
            return;
        }
        this.value = value;
        item = value;
        model = value;
        data = value;
        createInfo = value;
        onValueChanged();
    }

    public void setModel(T model) {
        setValue(model);
    }

    public void setData(T data) {
        setValue(data);
    }

    /** Shows the new value: its views are filled and its option lists set. */
    public void onValueChanged() {
        bindData();
        populateSpinners();
    }

    /** Fills the views from the value. */
    public void bindData() {
    }

    /** Fills the option lists (spinners) from the value. */
    public void populateSpinners() {
    }

    /** Fills the form's fields from the value. */
    public void populateForm() {
    }

    public T getValue() {
        return value;
    }
}
