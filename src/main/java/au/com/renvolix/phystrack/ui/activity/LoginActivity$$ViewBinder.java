/*
 * Connects the login layout to LoginActivity: bind looks up each view by id, stores five widgets
 * in the activity's fields and wires text, editor and click events to its handlers, and unbind
 * clears those fields. Bind must run before the activity reads any of these fields, since they
 * stay null until then. The text watchers call the handlers on every edit, so the activity's input
 * checks rerun on each keystroke.
 */
package au.com.renvolix.phystrack.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import au.com.renvolix.phystrack.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the inflated layout has no view with
    // this id.
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.etEmail, "field 'etEmail' and method 'onEmailChanged'");
    target.etEmail = finder.castView(view, R.id.etEmail, "field 'etEmail'");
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
    view = finder.findRequiredView(source, R.id.etPassword, "field 'etPassword', method 'onEditorAction', and method 'onPasswordChanged'");
    target.etPassword = finder.castView(view, R.id.etPassword, "field 'etPassword'");
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        return target.onEditorAction(actionId);
      }
    });
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onPasswordChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    });
    view = finder.findRequiredView(source, R.id.btLogin, "field 'btLogin' and method 'onLogin'");
    target.btLogin = finder.castView(view, R.id.btLogin, "field 'btLogin'");
    // Clicks go through ButterKnife's debouncing listener, which forwards them to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.btLoginDummy, "field 'btLoginDummy'");
    target.btLoginDummy = finder.castView(view, R.id.btLoginDummy, "field 'btLoginDummy'");
    // The two reset buttons only get click handlers and are kept in no field, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.btResetPassword, "method 'resetPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.resetPassword();
      }
    });
    view = finder.findRequiredView(source, R.id.btResetAccountId, "method 'resetUserd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.resetUserd();
      }
    });
  }

  /**
   * Clears only the field references; the listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.etEmail = null;
    target.etPassword = null;
    target.btLogin = null;
    target.btLoginDummy = null;
  }
}
