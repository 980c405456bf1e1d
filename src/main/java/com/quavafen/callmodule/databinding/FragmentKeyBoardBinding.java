/*
 * Binds the fragment_key_board layout: a close label, a phone number EditText, twelve
 * CallKeyItemView keys for digits zero to nine, star and pound, and a close image. inflate creates
 * the tree and hands it to bind. bind looks up all fifteen children in a fixed order and only then
 * calls the private constructor. A returned binding therefore has every key present, and a missing
 * one aborts with a NullPointerException naming its id. The binding holds the view references and
 * nothing else.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;
import com.quavafen.callmodule.call.CallKeyItemView;
import com.quavafen.callshow.StringDecoder;

public final class FragmentKeyBoardBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind casts the passed view to LinearLayout to get it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView closeButton;

  /**
   * An EditText, unlike the TextView fields, so it is editable. bind casts the found view to this
   * type.
   */
  @NonNull
  public final EditText phoneInput;

  /**
   * The twelve key fields each hold a CallKeyItemView. Any view found under one of these ids but
   * of another class causes ClassCastException during bind rather than the missing-id exception.
   */
  @NonNull
  public final CallKeyItemView keyOne;

  @NonNull
  public final CallKeyItemView keyTwo;

  @NonNull
  public final CallKeyItemView keyThree;

  @NonNull
  public final CallKeyItemView keyFour;

  @NonNull
  public final CallKeyItemView keyFive;

  @NonNull
  public final CallKeyItemView keySix;

  @NonNull
  public final CallKeyItemView keySeven;

  @NonNull
  public final CallKeyItemView keyEight;

  @NonNull
  public final CallKeyItemView keyNine;

  @NonNull
  public final CallKeyItemView keyZero;

  @NonNull
  public final CallKeyItemView keyStar;

  @NonNull
  public final CallKeyItemView keyPound;

  @NonNull
  public final ImageView ivCloseKeyboard;

  private FragmentKeyBoardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView closeButton,
      @NonNull EditText phoneInput,
      @NonNull CallKeyItemView keyOne,
      @NonNull CallKeyItemView keyTwo,
      @NonNull CallKeyItemView keyThree,
      @NonNull CallKeyItemView keyFour,
      @NonNull CallKeyItemView keyFive,
      @NonNull CallKeyItemView keySix,
      @NonNull CallKeyItemView keySeven,
      @NonNull CallKeyItemView keyEight,
      @NonNull CallKeyItemView keyNine,
      @NonNull CallKeyItemView keyZero,
      @NonNull CallKeyItemView keyStar,
      @NonNull CallKeyItemView keyPound,
      @NonNull ImageView ivCloseKeyboard) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.phoneInput = phoneInput;
    this.keyOne = keyOne;
    this.keyTwo = keyTwo;
    this.keyThree = keyThree;
    this.keyFour = keyFour;
    this.keyFive = keyFive;
    this.keySix = keySix;
    this.keySeven = keySeven;
    this.keyEight = keyEight;
    this.keyNine = keyNine;
    this.keyZero = keyZero;
    this.keyStar = keyStar;
    this.keyPound = keyPound;
    this.ivCloseKeyboard = ivCloseKeyboard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKeyBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root comes back detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKeyBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, and the addView below does it. When attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_key_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKeyBoardBinding bind(@NonNull View rootView) {
    // Look up each child view; on a miss, report the id that was not found.
    int id;
    // Lookups run close button, phone input, then the keys from one to nine, zero, star and pound,
    // then the close image. The break leaves id on the first one that is null. For example, if
    // keys one to five are found but key_six is not, id is R.id.key_six, and the remaining keys
    // and the close image are never looked up.
    missingId: {
      id = R.id.close_button;
      TextView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.phone_input;
      EditText phoneInput = rootView.findViewById(id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.key_one;
      CallKeyItemView keyOne = rootView.findViewById(id);
      if (keyOne == null) {
        break missingId;
      }

      id = R.id.key_two;
      CallKeyItemView keyTwo = rootView.findViewById(id);
      if (keyTwo == null) {
        break missingId;
      }

      id = R.id.key_three;
      CallKeyItemView keyThree = rootView.findViewById(id);
      if (keyThree == null) {
        break missingId;
      }

      id = R.id.key_four;
      CallKeyItemView keyFour = rootView.findViewById(id);
      if (keyFour == null) {
        break missingId;
      }

      id = R.id.key_five;
      CallKeyItemView keyFive = rootView.findViewById(id);
      if (keyFive == null) {
        break missingId;
      }

      id = R.id.key_six;
      CallKeyItemView keySix = rootView.findViewById(id);
      if (keySix == null) {
        break missingId;
      }

      id = R.id.key_seven;
      CallKeyItemView keySeven = rootView.findViewById(id);
      if (keySeven == null) {
        break missingId;
      }

      id = R.id.key_eight;
      CallKeyItemView keyEight = rootView.findViewById(id);
      if (keyEight == null) {
        break missingId;
      }

      id = R.id.key_nine;
      CallKeyItemView keyNine = rootView.findViewById(id);
      if (keyNine == null) {
        break missingId;
      }

      id = R.id.key_zero;
      CallKeyItemView keyZero = rootView.findViewById(id);
      if (keyZero == null) {
        break missingId;
      }

      id = R.id.key_star;
      CallKeyItemView keyStar = rootView.findViewById(id);
      if (keyStar == null) {
        break missingId;
      }

      id = R.id.key_pound;
      CallKeyItemView keyPound = rootView.findViewById(id);
      if (keyPound == null) {
        break missingId;
      }

      id = R.id.iv_close_keyboard;
      ImageView ivCloseKeyboard = rootView.findViewById(id);
      if (ivCloseKeyboard == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null views, which makes the
      // constructor's NonNull parameters hold.
      return new FragmentKeyBoardBinding((LinearLayout) rootView, closeButton, phoneInput, keyOne, keyTwo, keyThree, keyFour, keyFive, keySix, keySeven, keyEight, keyNine, keyZero, keyStar, keyPound, ivCloseKeyboard);
    }
    // After a break, id still names the missing view, and getResourceName yields its
    // package:id/entry form, which is appended to the decoded text as the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
