/*
 * Connects ForgotPassword's annotated fields and handlers to the views of its layout, and
 * disconnects them again. The constructor looks each id up in the source view, casts it to the
 * field's type and assigns it. It also attaches listeners that call onSignInEmailInputFocusChanged
 * and onSubmitClicked. unbind reverses this once, clearing the fields and both listeners.
 */
package com.dalvebex.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dalvebex.R;

public class ForgotPassword_ViewBinding implements Unbinder {
    private ForgotPassword target;

    private View emailInputView;
    private View submitView;

    /**
     * Uses the window's decor view as the search root, so the activity's content must already be
     * set; ForgotPassword binds after setContentView.
     */
    public ForgotPassword_ViewBinding(ForgotPassword target) {
        this(target, target.getWindow().getDecorView());
    }

    public ForgotPassword_ViewBinding(final ForgotPassword target, View source) {
        this.target = target;

        View view;
        // Each lookup throws an exception naming the field when the id is missing or the view has
        // a different type, so the layout must provide all twelve views.
        target.dotted = Utils.findRequiredViewAsType(source, R.id.dotted, "field 'dotted'", ImageView.class);
        target.zigzag = Utils.findRequiredViewAsType(source, R.id.zigzag, "field 'zigzag'", ImageView.class);
        target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", RelativeLayout.class);
        target.forgotPasswordText = Utils.findRequiredViewAsType(source, R.id.forgot_password_text, "field 'forgotPasswordText'", TextView.class);
        target.selectorForgotPassword = Utils.findRequiredViewAsType(source, R.id.selector_forgot_password, "field 'selectorForgotPassword'", LinearLayout.class);
        target.textContainer = Utils.findRequiredViewAsType(source, R.id.text_container, "field 'textContainer'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.email_input, "field 'emailInput' and method 'onSignInEmailInputFocusChanged'");
        target.emailInput = Utils.castView(view, R.id.email_input, "field 'emailInput'", TextInputEditText.class);
        // The raw view is kept so unbind can remove the listener even after the target's field has
        // been cleared.
        emailInputView = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View focusedView, boolean hasFocus) {
                target.onSignInEmailInputFocusChanged(hasFocus);
            }
        });
        target.emailContainer = Utils.findRequiredViewAsType(source, R.id.email_container, "field 'emailContainer'", TextInputLayout.class);
        view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onSubmitClicked'");
        target.submit = Utils.castView(view, R.id.submit, "field 'submit'", LinearLayout.class);
        submitView = view;
        // The debouncing listener ignores clicks that arrive too close together, which reduces
        // duplicate submissions from rapid taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSubmitClicked();
            }
        });
        target.otpLayoutContainer = Utils.findRequiredViewAsType(source, R.id.otp_layout_container, "field 'otpLayoutContainer'", LinearLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", ContentLoadingProgressBar.class);
    }

    /**
     * A second call throws, because target is cleared on the first. After unbind the activity
     * holds no reference to the bound views, and neither listened view keeps a listener that
     * points back to it.
     */
    @Override
    public void unbind() {
        ForgotPassword target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dotted = null;
        target.zigzag = null;
        target.background = null;
        target.forgotPasswordText = null;
        target.selectorForgotPassword = null;
        target.textContainer = null;
        target.emailInput = null;
        target.emailContainer = null;
        target.submit = null;
        target.otpLayoutContainer = null;
        target.scrollView = null;
        target.loader = null;

        emailInputView.setOnFocusChangeListener(null);
        emailInputView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
