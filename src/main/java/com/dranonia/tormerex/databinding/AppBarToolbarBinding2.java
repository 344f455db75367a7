/*
 * Data-binding class for a toolbar-with-image layout that holds no variables. It maps three views
 * once at construction and passes them to its AppbarToolbarWithImageBinding superclass. Its
 * dirty-flag methods only track whether a rebind is pending. The constructor ends with
 * invalidateAll, which sets dirtyFlags and requests a rebind, and executeBindings then clears the
 * flag without touching any view.
 */
package com.dranonia.tormerex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dranonia.tormerex.R;
import com.google.android.material.appbar.AppBarLayout;

public class AppBarToolbarBinding2 extends AppbarToolbarWithImageBinding  {

	public static final ViewDataBinding.IncludedLayouts includes = null;
	/**
	 * Maps view ids to slots in the array that mapBindings returns. Slot 0 is not listed here; the
	 * constructor reads the root AppBarLayout from it, which is why mapBindings is asked for 3
	 * slots.
	 */
	public static final SparseIntArray viewIdToIndex;
	static {

		viewIdToIndex = new SparseIntArray();
		viewIdToIndex.put(R.id.toolbarWithImage, 1);
		viewIdToIndex.put(R.id.toolbarImage, 2);
	}

	/**
	 * Starts nonzero, so hasPendingBindings() reports pending changes before invalidateAll() first runs.
	 */
	public long dirtyFlags = -1L;

	public AppBarToolbarBinding2(DataBindingComponent bindingComponent,
			View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3,
				includes,
				viewIdToIndex));
	}

	public AppBarToolbarBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
				, (AppBarLayout) bindings[0]
				, (ImageView) bindings[2]
				, (Toolbar) bindings[1]
		);
		// Clears the tag on the AppBarLayout before setRootTag tags the root.
		this.appBarLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	/**
	 * Clears dirtyFlags, after which hasPendingBindings() returns false until invalidateAll() runs again.
	 */
	@Override
	public void executeBindings() {
		synchronized(this) {
			dirtyFlags = 0L;
		}
	}
	/**
	 * Sets dirtyFlags under the lock, then calls requestRebind() outside it.
	 */
	@Override
	public void invalidateAll() {
		synchronized(this) {
			dirtyFlags = 1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		// Reads dirtyFlags under the same lock that executeBindings and invalidateAll use to write
		// it.
		synchronized(this) {
			if (dirtyFlags != 0L) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int localFieldId, Object variable) {
		// Reports every variable id as handled without storing the value; no field here holds
		// variables.
		return true;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
		// Returns false for every field, so no observable change marks this binding dirty.
		return false;
	}

}
