/*
 * Connects a SearchFragment to its layout. The constructor looks up each view by id under the
 * given root, stores it in the fragment's fields, and wires the back and search icons to the
 * fragment's click methods. unbind reverses this by clearing those fields and both click
 * listeners, and it may run only once.
 */
package com.dalvebex.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.dalvebex.R;

public class SearchFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private SearchFragment target;

    /**
     * The clicked views are kept so that unbind can remove their listeners after the fragment's
     * fields are cleared.
     */
    private View backView;
    private View searchView;

    public SearchFragment_ViewBinding(final SearchFragment target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the id is missing from the source
        // layout or the view has a different type.
        target.listing = Utils.findRequiredViewAsType(source, R.id.listing, "field 'listing'", RecyclerView.class);
        target.noDataFound = Utils.findRequiredViewAsType(source, R.id.no_data_found, "field 'noDataFound'", TextView.class);
        target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", ContentLoadingProgressBar.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'setBackClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        backView = view;
        // The debouncing listener drops a click that follows another too closely, so a quick
        // double tap calls setBackClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setBackClicked();
            }
        });
        target.searchInput = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'searchInput'", TextInputEditText.class);
        view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'setSearchClicked'");
        target.search = Utils.castView(view, R.id.search, "field 'search'", ImageView.class);
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setSearchClicked();
            }
        });
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", LinearLayout.class);
        // space is bound as a plain View, so no type check applies to it.
        target.space = Utils.findRequiredView(source, R.id.space, "field 'space'");
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.searchResult = Utils.findRequiredViewAsType(source, R.id.search_result, "field 'searchResult'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SearchFragment target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listing = null;
        target.noDataFound = null;
        target.loader = null;
        target.scrollView = null;
        target.back = null;
        target.searchInput = null;
        target.search = null;
        target.header = null;
        target.space = null;
        target.title = null;
        target.searchResult = null;

        backView.setOnClickListener(null);
        backView = null;
        searchView.setOnClickListener(null);
        searchView = null;
    }
}
