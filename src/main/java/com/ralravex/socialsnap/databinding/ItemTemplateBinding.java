/*
 * Wraps the item_template layout, a MaterialCardView root, in an object holding typed references
 * to its delete button, three text views and thumbnail image. The inflate overloads build the view
 * tree and hand it to bind, which finds each child by id or fails.
 */
package com.ralravex.socialsnap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.ralravex.socialsnap.R;

public final class ItemTemplateBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageButton btnDelete;

  @NonNull
  public final TextView templateInfo;

  @NonNull
  public final TextView templateName;

  @NonNull
  public final TextView templatePlatform;

  @NonNull
  public final ImageView templateThumbnail;

  /**
   * Private, so instances come only from bind after every child has been found non-null.
   */
  private ItemTemplateBinding(@NonNull MaterialCardView rootView, @NonNull ImageButton btnDelete,
      @NonNull TextView templateInfo, @NonNull TextView templateName,
      @NonNull TextView templatePlatform, @NonNull ImageView templateThumbnail) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.templateInfo = templateInfo;
    this.templateName = templateName;
    this.templatePlatform = templatePlatform;
    this.templateThumbnail = templateThumbnail;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view afterwards keeps root as the card itself, not the
    // parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.item_template, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTemplateBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Children are checked in this fixed order, so if several are missing the error names the
      // first, btn_delete before template_info.
      id = R.id.btn_delete;
      ImageButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.template_info;
      TextView templateInfo = ViewBindings.findChildViewById(rootView, id);
      if (templateInfo == null) {
        break missingId;
      }

      id = R.id.template_name;
      TextView templateName = ViewBindings.findChildViewById(rootView, id);
      if (templateName == null) {
        break missingId;
      }

      id = R.id.template_platform;
      TextView templatePlatform = ViewBindings.findChildViewById(rootView, id);
      if (templatePlatform == null) {
        break missingId;
      }

      id = R.id.template_thumbnail;
      ImageView templateThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (templateThumbnail == null) {
        break missingId;
      }

      // The cast needs the root to be a MaterialCardView; any other root throws ClassCastException
      // even with every child present.
      return new ItemTemplateBinding((MaterialCardView) rootView, btnDelete, templateInfo,
          templateName, templatePlatform, templateThumbnail);
    }
    // Turns the numeric id into its full resource name, such as package:id/template_name, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
