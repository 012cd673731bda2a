package app.callback;

import app.picker.PickerAdapter;

import picker.PopupPicker;

/**
 * Carries the object a picker callback belongs to: the PopupPicker for its adapter's item clicks,
 * the ConfigParameterActivity for the version picker's pick listener. PickerAdapter reads target.
 */
public final class ListenerProxy implements PickerAdapter.OnItemClickListener, PopupPicker.OnPickListener {
    public final Object target;

    /**
     * target is held as Object, so nothing at compile time ties it to either listener role.
     */
    public ListenerProxy(Object target) {
        this.target = target;
    }
}
