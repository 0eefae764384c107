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

    public void setItem(T item) {
        setValue(item);
    }

    public void bind(T model) {
        setValue(model);
    }

    /** Shows the new value: its views are filled and its option lists set. */
    public void onValueChanged() {
        bindData();
        bindName();
        onBind();
        populateSpinners();
    }

    /** Fills the views from the value. */
    public void bindData() {
    }

    /** Shows the value's name. */
    public void bindName() {
    }

    /** Binds the value to the views (the name the screens with a bind step use). */
    public void onBind() {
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

    public T getItem() {
        return value;
    }

    public T getModel() {
        return value;
    }
}
