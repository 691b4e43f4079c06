/*
 * Binds a layout whose only required child is a retry button inside a RelativeLayout root. inflate
 * builds the view and hands it to bind, which looks the button up and throws when it is absent.
 */
package com.welvenia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvenia.app.R;

public final class FcLayoutCheckInternetBinding implements ViewBinding {
    public final Button btnRetry;
    private final RelativeLayout rootView;

    private FcLayoutCheckInternetBinding(RelativeLayout rootView, Button btnRetry) {
        this.rootView = rootView;
        this.btnRetry = btnRetry;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static FcLayoutCheckInternetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FcLayoutCheckInternetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fc_layout_check_internet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FcLayoutCheckInternetBinding bind(View rootView) {
        // With a single lookup the missing-view check is a guard clause rather than nested ifs;
        // the message always names the btnRetry resource.
        int id = R.id.btnRetry;
        Button btnRetry = ViewBindings.findChildViewById(rootView, id);
        if (btnRetry == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root cast happens after the lookup, so a non-RelativeLayout root that has the button
        // fails with a ClassCastException rather than the missing-view message.
        return new FcLayoutCheckInternetBinding((RelativeLayout) rootView, btnRetry);
    }
}
