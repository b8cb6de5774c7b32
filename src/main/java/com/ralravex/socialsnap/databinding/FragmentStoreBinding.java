/*
 * Gives typed access to the views of the fragment_store layout: a restore button, a product list
 * and a title. inflate builds the tree and passes it to bind. bind returns a binding only when all
 * three views are found, and otherwise throws a NullPointerException naming the first missing id.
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

import com.google.android.material.button.MaterialButton;
import com.ralravex.socialsnap.R;

public final class FragmentStoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnRestore;

  @NonNull
  public final RecyclerView storeRecycler;

  @NonNull
  public final TextView storeTitle;

  private FragmentStoreBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnRestore,
      @NonNull RecyclerView storeRecycler, @NonNull TextView storeTitle) {
    this.rootView = rootView;
    this.btnRestore = btnRestore;
    this.storeRecycler = storeRecycler;
    this.storeTitle = storeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and the caller must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; the parent, when given, only supplies layout params. A true flag
    // with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so a missing store_recycler yields a message naming
    // store_recycler, and store_title is not searched.
    missingId: {
      id = R.id.btn_restore;
      MaterialButton btnRestore = ViewBindings.findChildViewById(rootView, id);
      if (btnRestore == null) {
        break missingId;
      }

      id = R.id.store_recycler;
      RecyclerView storeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (storeRecycler == null) {
        break missingId;
      }

      id = R.id.store_title;
      TextView storeTitle = ViewBindings.findChildViewById(rootView, id);
      if (storeTitle == null) {
        break missingId;
      }

      return new FragmentStoreBinding((ConstraintLayout) rootView, btnRestore, storeRecycler,
          storeTitle);
    }
    // Resolves the id to a name such as package:id/store_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
