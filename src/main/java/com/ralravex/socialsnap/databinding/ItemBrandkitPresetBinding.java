/*
 * Gives typed access to the views of one item_brandkit_preset card: four plain views named for
 * colours and two texts for the kit name and font. inflate builds the card and passes it to bind.
 * bind finds all six children or throws a NullPointerException naming the first missing id. The
 * root is a MaterialCardView rather than a ConstraintLayout, and getRoot returns that type.
 */
package com.ralravex.socialsnap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.ralravex.socialsnap.R;

public final class ItemBrandkitPresetBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Typed as plain View, so any view class at color_accent passes bind. The same holds for the
   * other three colour fields.
   */
  @NonNull
  public final View colorAccent;

  @NonNull
  public final View colorBg;

  @NonNull
  public final View colorPrimary;

  @NonNull
  public final View colorSecondary;

  @NonNull
  public final TextView kitFont;

  @NonNull
  public final TextView kitName;

  private ItemBrandkitPresetBinding(@NonNull MaterialCardView rootView,
      @NonNull View colorAccent, @NonNull View colorBg, @NonNull View colorPrimary,
      @NonNull View colorSecondary, @NonNull TextView kitFont, @NonNull TextView kitName) {
    this.rootView = rootView;
    this.colorAccent = colorAccent;
    this.colorBg = colorBg;
    this.colorPrimary = colorPrimary;
    this.colorSecondary = colorSecondary;
    this.kitFont = kitFont;
    this.kitName = kitName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBrandkitPresetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBrandkitPresetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, passed here with false, only supplies layout params. A true flag attaches the
    // card by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_brandkit_preset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBrandkitPresetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the latest lookup, so with color_bg missing the message names color_bg, and
    // color_primary onward are not searched.
    missingId: {
      id = R.id.color_accent;
      View colorAccent = ViewBindings.findChildViewById(rootView, id);
      if (colorAccent == null) {
        break missingId;
      }

      id = R.id.color_bg;
      View colorBg = ViewBindings.findChildViewById(rootView, id);
      if (colorBg == null) {
        break missingId;
      }

      id = R.id.color_primary;
      View colorPrimary = ViewBindings.findChildViewById(rootView, id);
      if (colorPrimary == null) {
        break missingId;
      }

      id = R.id.color_secondary;
      View colorSecondary = ViewBindings.findChildViewById(rootView, id);
      if (colorSecondary == null) {
        break missingId;
      }

      id = R.id.kit_font;
      TextView kitFont = ViewBindings.findChildViewById(rootView, id);
      if (kitFont == null) {
        break missingId;
      }

      id = R.id.kit_name;
      TextView kitName = ViewBindings.findChildViewById(rootView, id);
      if (kitName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a MaterialCardView.
      return new ItemBrandkitPresetBinding((MaterialCardView) rootView, colorAccent, colorBg,
          colorPrimary, colorSecondary, kitFont, kitName);
    }
    // Maps the id to a name such as package:id/color_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
