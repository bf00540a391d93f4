/*
 * Holds the login layout's views as final fields, each set once by the constructor, along with the
 * LoginViewModel the layout binds to. Subclasses supply setViewModel, and getViewModel only reads
 * the field that setViewModel fills.
 */
package com.telrelin.idas_dispecer_android_client.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.telrelin.idas_dispecer_android_client.modules.login.LoginViewModel;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final Button login;

  @NonNull
  public final TextInputLayout password;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button settings;

  /**
   * Written by subclasses through setViewModel. Before that it is null, and getViewModel returns
   * the null as it is.
   */
  @Bindable
  protected LoginViewModel mViewModel;

  /**
   * The view arguments are expected to be non-null to match their NonNull fields, but the
   * constructor does not check them.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, Button login, TextInputLayout password, EditText passwordInput,
      ProgressBar progressBar, Button settings) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.login = login;
    this.password = password;
    this.passwordInput = passwordInput;
    this.progressBar = progressBar;
    this.settings = settings;
  }

  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }
}
