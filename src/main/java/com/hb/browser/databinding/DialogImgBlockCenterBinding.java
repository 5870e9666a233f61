/*
 * Wraps an inflated dialog_img_block_center view tree so callers reach its six child views through
 * typed final fields instead of repeated lookups. Both inflate overloads build the view tree and
 * pass its root to bind. bind looks up each child by id in a fixed order and constructs the
 * binding only if all six are found; otherwise it throws, naming the first id that was absent.
 * Fields are set once in the constructor and never reassigned, so one binding always points at the
 * same view tree.
 */
package com.hb.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hb.browser.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * Binds the views of layout dialog_img_block_center: the block and auto rows with their check marks, and the two buttons.
 */
public final class DialogImgBlockCenterBinding implements ViewBinding {
  /**
   * bind casts the view it is given to ConstraintLayout, so binding a tree whose root is another
   * type fails with ClassCastException after the child lookups succeed.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final QMUIRoundButton btnCancel;

  @NonNull
  public final QMUIRoundButton btnSure;

  @NonNull
  public final AppCompatImageView ivImgBlock;

  @NonNull
  public final AppCompatImageView ivImgBlockAuto;

  @NonNull
  public final LinearLayoutCompat llImgBlock;

  @NonNull
  public final LinearLayoutCompat llImgBlockAuto;

  public DialogImgBlockCenterBinding(@NonNull ConstraintLayout rootView, @NonNull QMUIRoundButton btnCancel, @NonNull QMUIRoundButton btnSure, @NonNull AppCompatImageView ivImgBlock, @NonNull AppCompatImageView ivImgBlockAuto, @NonNull LinearLayoutCompat llImgBlock, @NonNull LinearLayoutCompat llImgBlockAuto) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSure = btnSure;
    this.ivImgBlock = ivImgBlock;
    this.ivImgBlockAuto = ivImgBlockAuto;
    this.llImgBlock = llImgBlock;
    this.llImgBlockAuto = llImgBlockAuto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImgBlockCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container during inflation and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImgBlockCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the root by hand keeps root pointing at the layout's
    // own root; with attach true the inflater would return the parent instead, and bind would
    // search and cast the wrong view.
    View root = inflater.inflate(R.layout.dialog_img_block_center, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because a null parent makes this call throw
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImgBlockCenterBinding bind(@NonNull View rootView) {
    // The first missing view ends the lookups and is named in the exception.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      QMUIRoundButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_sure;
      QMUIRoundButton btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.iv_img_block;
      AppCompatImageView ivImgBlock = ViewBindings.findChildViewById(rootView, id);
      if (ivImgBlock == null) {
        break missingId;
      }

      id = R.id.iv_img_block_auto;
      AppCompatImageView ivImgBlockAuto = ViewBindings.findChildViewById(rootView, id);
      if (ivImgBlockAuto == null) {
        break missingId;
      }

      id = R.id.ll_img_block;
      LinearLayoutCompat llImgBlock = ViewBindings.findChildViewById(rootView, id);
      if (llImgBlock == null) {
        break missingId;
      }

      id = R.id.ll_img_block_auto;
      LinearLayoutCompat llImgBlockAuto = ViewBindings.findChildViewById(rootView, id);
      if (llImgBlockAuto == null) {
        break missingId;
      }

      // Reached only after all six lookups returned a view, so every field passed here is
      // non-null.
      return new DialogImgBlockCenterBinding((ConstraintLayout) rootView, btnCancel, btnSure, ivImgBlock, ivImgBlockAuto, llImgBlock, llImgBlockAuto);
    }
    // getResourceName turns the int id into its full resource name, so a missing btn_sure gives a
    // message ending in id/btn_sure rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
