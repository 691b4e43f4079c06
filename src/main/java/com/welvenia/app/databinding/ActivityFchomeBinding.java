/*
 * Wraps the home layout's inflated view tree and exposes its app list, its empty-list text and its
 * root as typed fields. Both inflate overloads lead into bind, which looks up each required child
 * by id and fails fast with the name of the first missing one, so a binding is never built with a
 * null view.
 */
package com.welvenia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvenia.app.R;

public final class ActivityFchomeBinding implements ViewBinding {
    public final LinearLayout mainBrowseFragment;
    private final LinearLayout rootView;
    public final RecyclerView rvApps;
    public final TextView tvNoItems;

    private ActivityFchomeBinding(LinearLayout rootView, LinearLayout mainBrowseFragment, RecyclerView rvApps, TextView tvNoItems) {
        this.rootView = rootView;
        this.mainBrowseFragment = mainBrowseFragment;
        this.rvApps = rvApps;
        this.tvNoItems = tvNoItems;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityFchomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityFchomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach; attaching is done by hand below so bind still
        // receives the inflated root rather than the parent, and a true flag with a null parent
        // fails at addView.
        View root = inflater.inflate(R.layout.activity_fchome, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityFchomeBinding bind(View rootView) {
        // mainBrowseFragment is the root itself, so it and getRoot() refer to the same
        // LinearLayout.
        LinearLayout mainBrowseFragment = (LinearLayout) rootView;
        int id = R.id.rv_apps;
        RecyclerView rvApps = ViewBindings.findChildViewById(rootView, id);
        if (rvApps != null) {
            id = R.id.tv_no_items;
            TextView tvNoItems = ViewBindings.findChildViewById(rootView, id);
            if (tvNoItems != null) {
                return new ActivityFchomeBinding((LinearLayout) rootView, mainBrowseFragment, rvApps, tvNoItems);
            }
        }
        // id still holds the last id looked up, which is the one that came back null, e.g.
        // tv_no_items when rv_apps was found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
