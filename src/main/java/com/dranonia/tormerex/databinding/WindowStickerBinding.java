/*
 * Inflates or wraps the window_sticker layout: a FrameLayout holding a PDFView from the barteksc
 * pdfviewer library and an included app bar toolbar. bind finds both views by id, then binds the
 * toolbar view through AppbarToolbarBinding, so the toolbar's own children come as a nested
 * binding.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranonia.tormerex.R;
import com.github.barteksc.pdfviewer.PDFView;

/** View binding for R.layout.window_sticker. */
public final class WindowStickerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PDFView pdfView;

  /**
   * Nested binding of the included toolbar layout; its root is the view found under the
   * toolbarLayout id.
   */
  @NonNull
  public final AppbarToolbarBinding toolbarLayout;

  private WindowStickerBinding(@NonNull FrameLayout rootView, @NonNull PDFView pdfView, @NonNull AppbarToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.pdfView = pdfView;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowStickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowStickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.window_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowStickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      // Found as a plain View, because the included layout is exposed through its own binding
      // rather than as a widget field.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar is bound only after both ids are found, so a missing pdfView or toolbarLayout
      // is reported before the nested bind runs.
      AppbarToolbarBinding binding_toolbarLayout = AppbarToolbarBinding.bind(toolbarLayout);

      return new WindowStickerBinding((FrameLayout) rootView, pdfView, binding_toolbarLayout);
    }
    // Names the first missing id, checking pdfView before toolbarLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
