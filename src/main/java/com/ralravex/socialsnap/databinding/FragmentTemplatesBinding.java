/*
 * Gives typed access to the views of the fragment_templates layout: an empty-state text, a list
 * and a title. Inflating hands the new tree to bind. bind requires all three views and otherwise
 * throws a NullPointerException naming the first missing id.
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

import com.ralravex.socialsnap.R;

public final class FragmentTemplatesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyState;

  @NonNull
  public final RecyclerView templatesRecycler;

  @NonNull
  public final TextView templatesTitle;

  private FragmentTemplatesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyState, @NonNull RecyclerView templatesRecycler,
      @NonNull TextView templatesTitle) {
    this.rootView = rootView;
    this.emptyState = emptyState;
    this.templatesRecycler = templatesRecycler;
    this.templatesTitle = templatesTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTemplatesBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params, so the caller must add getRoot to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTemplatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag passed to the inflater is always false, so the tree is attached only through
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_templates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTemplatesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order empty_state, templates_recycler, templates_title. id holds the one
    // last tried, so the first missing view is the one reported.
    missingId: {
      id = R.id.empty_state;
      TextView emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.templates_recycler;
      RecyclerView templatesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (templatesRecycler == null) {
        break missingId;
      }

      id = R.id.templates_title;
      TextView templatesTitle = ViewBindings.findChildViewById(rootView, id);
      if (templatesTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentTemplatesBinding((ConstraintLayout) rootView, emptyState,
          templatesRecycler, templatesTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
