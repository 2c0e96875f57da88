/*
 * Connects the shared login layout to PasswordActivity: bind looks up each view by id, stores
 * seven widgets in the activity's fields, and wires the email text watcher and three button clicks
 * to its handlers, while unbind clears those fields. The ids match LoginActivity's binder because
 * both activities inflate the same layout. Here tvTitle goes into mTvLogin, and the reset buttons
 * are kept as fields so the activity can hide one of them.
 */
package au.com.renvolix.phystrack.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import au.com.renvolix.phystrack.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PasswordActivity$$ViewBinder<T extends PasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'mTvLogin'");
    target.mTvLogin = finder.castView(view, R.id.tvTitle, "field 'mTvLogin'");
    // Every text change calls onEmailChanged, which rematches the current pattern and swaps the
    // buttons.
    view = finder.findRequiredView(source, R.id.etEmail, "field 'mEmail' and method 'onEmailChanged'");
    target.mEmail = finder.castView(view, R.id.etEmail, "field 'mEmail'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onEmailChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    });
    // The password field is bound with no listeners; the activity only hides it.
    view = finder.findRequiredView(source, R.id.etPassword, "field 'mPassword'");
    target.mPassword = finder.castView(view, R.id.etPassword, "field 'mPassword'");
    view = finder.findRequiredView(source, R.id.btLogin, "field 'btLogin' and method 'login'");
    target.btLogin = finder.castView(view, R.id.btLogin, "field 'btLogin'");
    // The live submit button goes through the debouncing listener to login, which starts the
    // recovery request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.login();
      }
    });
    view = finder.findRequiredView(source, R.id.btLoginDummy, "field 'btLoginDummy'");
    target.btLoginDummy = finder.castView(view, R.id.btLoginDummy, "field 'btLoginDummy'");
    view = finder.findRequiredView(source, R.id.btResetPassword, "field 'mBtPassword' and method 'resetPassword'");
    target.mBtPassword = finder.castView(view, R.id.btResetPassword, "field 'mBtPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.resetPassword();
      }
    });
    view = finder.findRequiredView(source, R.id.btResetAccountId, "field 'mBtUserName' and method 'resetUserd'");
    target.mBtUserName = finder.castView(view, R.id.btResetAccountId, "field 'mBtUserName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.resetUserd();
      }
    });
  }

  /**
   * Nulls all seven fields but leaves the listeners on the views.
   */
  @Override public void unbind(T target) {
    target.mTvLogin = null;
    target.mEmail = null;
    target.mPassword = null;
    target.btLogin = null;
    target.btLoginDummy = null;
    target.mBtPassword = null;
    target.mBtUserName = null;
  }
}
