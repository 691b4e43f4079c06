/*
 * Wraps the validation layout, which binds no child views: the binding holds only the root,
 * exposed both through getRoot() and as mainBrowseFragment. inflate builds the view tree and hands
 * it to bind, which checks the root for null and casts it to LinearLayout.
 */
package com.welvenia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.welvenia.app.R;

public final class ActivityFcvalidateBinding implements ViewBinding {
    public final LinearLayout mainBrowseFragment;
    private final LinearLayout rootView;

    private ActivityFcvalidateBinding(LinearLayout rootView, LinearLayout mainBrowseFragment) {
        this.rootView = rootView;
        this.mainBrowseFragment = mainBrowseFragment;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityFcvalidateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityFcvalidateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_fcvalidate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityFcvalidateBinding bind(View rootView) {
        // With no child lookups that could report a missing id, a null root is rejected
        // explicitly, with the parameter name as the message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        LinearLayout mainBrowseFragment = (LinearLayout) rootView;
        return new ActivityFcvalidateBinding((LinearLayout) rootView, mainBrowseFragment);
    }
}
