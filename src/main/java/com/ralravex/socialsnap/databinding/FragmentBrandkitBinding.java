/*
 * Gives typed access to the views of the fragment_brandkit layout: the active kit name, a title,
 * an empty-colours text, an add button and two lists. inflate builds the view tree and hands it to
 * bind. bind looks up the six child views in a fixed order and returns an instance only when all
 * are found; otherwise it throws a NullPointerException naming the first missing id. Instances
 * hold only final references, so each binding stays tied to the one tree it was built from.
 */
package com.ralravex.socialsnap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ralravex.socialsnap.R;

public final class FragmentBrandkitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView activeKitName;

  @NonNull
  public final TextView brandkitTitle;

  @NonNull
  public final TextView customColorsEmpty;

  @NonNull
  public final FloatingActionButton fabAddCustomColor;

  @NonNull
  public final RecyclerView recyclerActiveColors;

  @NonNull
  public final RecyclerView recyclerPresets;

  private FragmentBrandkitBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activeKitName, @NonNull TextView brandkitTitle,
      @NonNull TextView customColorsEmpty, @NonNull FloatingActionButton fabAddCustomColor,
      @NonNull RecyclerView recyclerActiveColors, @NonNull RecyclerView recyclerPresets) {
    this.rootView = rootView;
    this.activeKitName = activeKitName;
    this.brandkitTitle = brandkitTitle;
    this.customColorsEmpty = customColorsEmpty;
    this.fabAddCustomColor = fabAddCustomColor;
    this.recyclerActiveColors = recyclerActiveColors;
    this.recyclerPresets = recyclerPresets;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrandkitBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and its layout attributes from the XML are not
    // applied. The caller must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrandkitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater flag is always false here, so the parent only supplies layout params. If
    // attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.fragment_brandkit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrandkitBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the latest lookup, so a break leaves it on the first missing view.
    // If active_kit_name is found but brandkit_title is not, the message names brandkit_title and
    // the later views are never searched.
    missingId: {
      id = R.id.active_kit_name;
      TextView activeKitName = ViewBindings.findChildViewById(rootView, id);
      if (activeKitName == null) {
        break missingId;
      }

      id = R.id.brandkit_title;
      TextView brandkitTitle = ViewBindings.findChildViewById(rootView, id);
      if (brandkitTitle == null) {
        break missingId;
      }

      id = R.id.custom_colors_empty;
      TextView customColorsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (customColorsEmpty == null) {
        break missingId;
      }

      id = R.id.fab_add_custom_color;
      FloatingActionButton fabAddCustomColor = ViewBindings.findChildViewById(rootView, id);
      if (fabAddCustomColor == null) {
        break missingId;
      }

      id = R.id.recycler_active_colors;
      RecyclerView recyclerActiveColors = ViewBindings.findChildViewById(rootView, id);
      if (recyclerActiveColors == null) {
        break missingId;
      }

      id = R.id.recycler_presets;
      RecyclerView recyclerPresets = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPresets == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentBrandkitBinding((ConstraintLayout) rootView, activeKitName, brandkitTitle,
          customColorsEmpty, fabAddCustomColor, recyclerActiveColors, recyclerPresets);
    }
    // Converts the numeric id into a readable name such as package:id/brandkit_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
