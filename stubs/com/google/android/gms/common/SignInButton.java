// Stand-in for the sign-in button of Google's services: a plain button with the word "Entrar".
package com.google.android.gms.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class SignInButton extends Button {

  public SignInButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    setText("Entrar");
  }
}
