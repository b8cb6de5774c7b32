/*
 * Gives typed access to the views of the fragment_editor layout: five image buttons, four style
 * chips and their group, a platform spinner, a toolbar row and a TemplateCanvasView. inflate
 * builds the tree and passes it to bind. bind looks up all thirteen child views in a fixed order
 * and constructs the binding only when every one exists. A missing view stops the search at once
 * and raises a NullPointerException whose message carries that view's resource name, so a layout
 * edit that drops or renames an id fails here rather than at first use.
 */
package com.ralravex.socialsnap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.ralravex.socialsnap.R;
import com.ralravex.socialsnap.ui.editor.TemplateCanvasView;

public final class FragmentEditorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnAddText;

  @NonNull
  public final ImageButton btnApplyFilter;

  @NonNull
  public final ImageButton btnChangeBackground;

  @NonNull
  public final ImageButton btnExport;

  @NonNull
  public final ImageButton btnSave;

  @NonNull
  public final Chip chipStyleBold;

  @NonNull
  public final Chip chipStyleMinimal;

  @NonNull
  public final Chip chipStyleNeon;

  @NonNull
  public final Chip chipStyleRetro;

  @NonNull
  public final Spinner spinnerPlatform;

  @NonNull
  public final ChipGroup styleBar;

  /**
   * Typed as the app's own TemplateCanvasView, so the view at template_canvas must be that class.
   * Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TemplateCanvasView templateCanvas;

  @NonNull
  public final LinearLayout topToolbar;

  private FragmentEditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnAddText, @NonNull ImageButton btnApplyFilter,
      @NonNull ImageButton btnChangeBackground, @NonNull ImageButton btnExport,
      @NonNull ImageButton btnSave, @NonNull Chip chipStyleBold, @NonNull Chip chipStyleMinimal,
      @NonNull Chip chipStyleNeon, @NonNull Chip chipStyleRetro, @NonNull Spinner spinnerPlatform,
      @NonNull ChipGroup styleBar, @NonNull TemplateCanvasView templateCanvas,
      @NonNull LinearLayout topToolbar) {
    this.rootView = rootView;
    this.btnAddText = btnAddText;
    this.btnApplyFilter = btnApplyFilter;
    this.btnChangeBackground = btnChangeBackground;
    this.btnExport = btnExport;
    this.btnSave = btnSave;
    this.chipStyleBold = chipStyleBold;
    this.chipStyleMinimal = chipStyleMinimal;
    this.chipStyleNeon = chipStyleNeon;
    this.chipStyleRetro = chipStyleRetro;
    this.spinnerPlatform = spinnerPlatform;
    this.styleBar = styleBar;
    this.templateCanvas = templateCanvas;
    this.topToolbar = topToolbar;
  }

  /**
   * Returns the same ConstraintLayout that bind received, with the return type narrowed from the
   * View declared by ViewBinding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached, so the caller must add getRoot to its
    // container. Root layout attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets it build layout params without attaching. The manual
    // addView then attaches only when asked, and fails if parent is null.
    View root = inflater.inflate(R.layout.fragment_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every lookup, so on a break it holds the first missing view in this order.
    // For example, with btn_save and spinner_platform both missing, the message names btn_save,
    // because the search stops there.
    missingId: {
      id = R.id.btn_add_text;
      ImageButton btnAddText = ViewBindings.findChildViewById(rootView, id);
      if (btnAddText == null) {
        break missingId;
      }

      id = R.id.btn_apply_filter;
      ImageButton btnApplyFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyFilter == null) {
        break missingId;
      }

      id = R.id.btn_change_background;
      ImageButton btnChangeBackground = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeBackground == null) {
        break missingId;
      }

      id = R.id.btn_export;
      ImageButton btnExport = ViewBindings.findChildViewById(rootView, id);
      if (btnExport == null) {
        break missingId;
      }

      id = R.id.btn_save;
      ImageButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.chip_style_bold;
      Chip chipStyleBold = ViewBindings.findChildViewById(rootView, id);
      if (chipStyleBold == null) {
        break missingId;
      }

      id = R.id.chip_style_minimal;
      Chip chipStyleMinimal = ViewBindings.findChildViewById(rootView, id);
      if (chipStyleMinimal == null) {
        break missingId;
      }

      id = R.id.chip_style_neon;
      Chip chipStyleNeon = ViewBindings.findChildViewById(rootView, id);
      if (chipStyleNeon == null) {
        break missingId;
      }

      id = R.id.chip_style_retro;
      Chip chipStyleRetro = ViewBindings.findChildViewById(rootView, id);
      if (chipStyleRetro == null) {
        break missingId;
      }

      id = R.id.spinner_platform;
      Spinner spinnerPlatform = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPlatform == null) {
        break missingId;
      }

      id = R.id.style_bar;
      ChipGroup styleBar = ViewBindings.findChildViewById(rootView, id);
      if (styleBar == null) {
        break missingId;
      }

      id = R.id.template_canvas;
      TemplateCanvasView templateCanvas = ViewBindings.findChildViewById(rootView, id);
      if (templateCanvas == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      LinearLayout topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The root cast throws ClassCastException
      // if the layout's top view is not a ConstraintLayout.
      return new FragmentEditorBinding((ConstraintLayout) rootView, btnAddText, btnApplyFilter,
          btnChangeBackground, btnExport, btnSave, chipStyleBold, chipStyleMinimal, chipStyleNeon,
          chipStyleRetro, spinnerPlatform, styleBar, templateCanvas, topToolbar);
    }
    // Maps the numeric id back to its full name, such as package:id/btn_save, so the message shows
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
