/*
 * Epoxy list model that sizes and colors a DividerView it builds in code, with no layout resource.
 * Callers set values through the chainable color and height setters, each of which calls
 * onMutation before writing its field. Binding pushes both values to the view. A partial bind
 * against a previous DividerModel_ pushes only the values that differ. equals and hashCode cover
 * the base model, whether each listener is set, and the two ints. handlePreBind and handlePostBind
 * check that the model has not been changed since it was added to a controller, so all setters
 * must run before addTo.
 */
package com.dranonia.tormerex.feature.common.view.custom;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

/**
 * Epoxy model that binds a height and a color to a {@link DividerView}.
 */
public class DividerModel_ extends EpoxyModel<DividerView> implements GeneratedModel<DividerView> {
    /**
     * Invoked from handlePostBind after each bind. Only whether it is null takes part in equals
     * and hashCode, so swapping one listener for another does not make two models differ.
     */
    public OnModelBoundListener<DividerModel_, DividerView> onModelBoundListener_epoxyGeneratedModel;
    public OnModelUnboundListener<DividerModel_, DividerView> onModelUnboundListener_epoxyGeneratedModel;
    /**
     * Both values default to 0 and are passed to the view as they are, with no range check.
     */
    public int height_Int = 0;
    public int color_Int = 0;

    @Override
    public void bind(DividerView object) {
        super.bind(object);
        // The full bind always calls both setters, color first, even when a value is still the
        // default 0.
        object.setColor(color_Int);
        object.setHeight(height_Int);
    }

    /**
     * Partial bind. Any previous model that is not a DividerModel_ falls back to the full bind.
     */
    @Override
    public void bind(DividerView object, EpoxyModel previousModel) {
        // A null previous model also fails instanceof, so it takes the full-bind path too.
        if (!(previousModel instanceof DividerModel_)) {
            bind(object);
            return;
        }
        // Only changed values reach the view. For example, previous color 5 and height 4 against
        // new color 5 and height 2 calls only setHeight(2).
        DividerModel_ that = (DividerModel_) previousModel;
        super.bind(object);
        if (color_Int != that.color_Int) {
            object.setColor(color_Int);
        }
        if (height_Int != that.height_Int) {
            object.setHeight(height_Int);
        }
    }

    @Override
    public DividerView buildView(ViewGroup parent) {
        // The view is built in code: width matches the parent, and the height wraps content rather
        // than coming from height_Int.
        DividerView v = new DividerView(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    /**
     * The color of the divider
     *
     * @param color The color to draw the divider with
     */
    public DividerModel_ color(int color) {
        // onMutation runs before the write, so the base model sees the change while the old value
        // is still stored.
        onMutation();
        this.color_Int = color;
        return this;
    }

    @Override
    public void handlePostBind(DividerView object, int position) {
        // Reads the listener into a local once, so the null check and the call use the same
        // reference.
        OnModelBoundListener<DividerModel_, DividerView> listener = onModelBoundListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
        // Runs after the listener, so a listener that changes the model during bind is also
        // caught.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, DividerView object, int position) {
        // Runs before any setter is applied to the view.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * The height to draw the divider
     *
     * @param height The height to draw the divider with
     */
    public DividerModel_ height(int height) {
        // Same pattern as color: onMutation runs first, then the field is stored, and this is returned.
        onMutation();
        this.height_Int = height;
        return this;
    }

    @Override
    public DividerModel_ id(long id) {
        // Overridden only to return DividerModel_, so a chain such as id(1).color(c).height(h)
        // keeps its type.
        super.id(id);
        return this;
    }

    @Override
    public DividerModel_ id(CharSequence s, long duration) {
        super.id(s, duration);
        return this;
    }

    @Override
    public void unbind(DividerView object) {
        super.unbind(object);
        // The unbound listener, if set, runs after the base unbind has finished.
        OnModelUnboundListener<DividerModel_, DividerView> listener = onModelUnboundListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelUnbound(this, object);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (o == null || !(o instanceof DividerModel_)) return false;
        // Base model state must match before the divider-specific fields are compared.
        if (!super.equals(o)) return false;
        DividerModel_ that = (DividerModel_) o;
        // Compares only whether each listener is null: two different non-null listeners still
        // count as equal.
        if (((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null))) {
            return false;
        }
        if (((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null))) {
            return false;
        }
        if (height_Int != that.height_Int) {
            return false;
        }
        if (color_Int != that.color_Int) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds in, in this order, the base hash, a 1/0 flag for each listener and then height and
        // color. This keeps it consistent with equals.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        // 29791 == 31 * 31 * 31
        result = 29791 * result + height_Int;
        result = 31 * result + color_Int;
        return result;
    }

    @Override
    public String toString() {
        // Lists the two ints first and appends the base model's own toString after the closing
        // brace.
        return "DividerModel_{" +
                "height_Int=" + height_Int +
                ", color_Int=" + color_Int +
                "}" + super.toString();
    }

    @Override
    public void addTo(EpoxyController holder) {
        // Registers through the base class first, then runs the library's debug validation against
        // the same controller.
        super.addTo(holder);
        addWithDebugValidation(holder);
    }

    /**
     * There is no layout resource, because the view is created in buildView.
     */
    @Override
    public int getDefaultLayout() {
        // Calling this always throws, because the view comes from buildView instead.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int width, int widthSpec, int heightSpec) {
        // Returns the full width it is given, so the divider fills a whole row; in a 3-span grid
        // it takes all 3 spans.
        return width;
    }

    @Override
    public int getViewType() {
        // Every instance reports view type 0.
        return 0;
    }
}
