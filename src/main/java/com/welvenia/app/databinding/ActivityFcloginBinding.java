/*
 * Wraps the login layout's view tree and exposes a code input, a login button and the root as
 * typed fields. inflate builds the tree and passes it to bind, which resolves the button and then
 * the input, returning the binding only when both exist and otherwise throwing a
 * NullPointerException that names the missing resource.
 */
package com.welvenia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvenia.app.R;

public final class ActivityFcloginBinding implements ViewBinding {
    public final Button btnLogin;
    public final EditText etCode;
    public final LinearLayout mainBrowseFragment;
    private final LinearLayout rootView;

    private ActivityFcloginBinding(LinearLayout rootView, Button btnLogin, EditText etCode, LinearLayout mainBrowseFragment) {
        this.rootView = rootView;
        this.btnLogin = btnLogin;
        this.etCode = etCode;
        this.mainBrowseFragment = mainBrowseFragment;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityFcloginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityFcloginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the root's layout params are resolved against it; attachment is
        // left to the addView below.
        View root = inflater.inflate(R.layout.activity_fclogin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityFcloginBinding bind(View rootView) {
        // Lookups run in the order btn_login then et_code; id is reassigned before each, so the
        // exception after the ifs names the first absent view.
        int id = R.id.btn_login;
        Button btnLogin = ViewBindings.findChildViewById(rootView, id);
        if (btnLogin != null) {
            id = R.id.et_code;
            EditText etCode = ViewBindings.findChildViewById(rootView, id);
            if (etCode != null) {
                // The root cast happens only after both children are found, and the same object
                // serves as mainBrowseFragment; a root that is not a LinearLayout fails here with
                // a ClassCastException.
                LinearLayout mainBrowseFragment = (LinearLayout) rootView;
                return new ActivityFcloginBinding((LinearLayout) rootView, btnLogin, etCode, mainBrowseFragment);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
