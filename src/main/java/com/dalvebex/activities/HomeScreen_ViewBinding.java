/*
 * Connects HomeScreen's fields to the views of its layout, and routes clicks on four menu entries
 * to its onMenu1Clicked through onMenu4Clicked methods. Each menu entry has an image, a text and a
 * container view, and only the container gets a click listener. The constructor must run before
 * those fields are used. unbind clears every field and listener once, after which the binding
 * cannot be used again.
 */
package com.dalvebex.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvebex.R;
import com.dalvebex.util.TintableImageView;

/**
 * Holds the target plus the four container views whose click listeners unbind has to remove.
 */
public class HomeScreen_ViewBinding implements Unbinder {
    private HomeScreen target;

    private View menu1View;
    private View menu2View;
    private View menu3View;
    private View menu4View;

    /**
     * The decor view is the search root, so HomeScreen's content view must be set before this
     * constructor runs.
     */
    public HomeScreen_ViewBinding(HomeScreen target) {
        this(target, target.getWindow().getDecorView());
    }

    public HomeScreen_ViewBinding(final HomeScreen target, View source) {
        this.target = target;

        View view;
        // Every lookup here is required: a missing id or a view of another type throws an
        // exception naming the field, such as "field 'frameContainer'".
        target.frameContainer = Utils.findRequiredViewAsType(source, R.id.frameContainer, "field 'frameContainer'", FrameLayout.class);
        target.menuImage1 = Utils.findRequiredViewAsType(source, R.id.menu_image_1, "field 'menuImage1'", TintableImageView.class);
        target.menuText1 = Utils.findRequiredViewAsType(source, R.id.menu_text_1, "field 'menuText1'", TextView.class);
        // The view is cast into the target's field and also kept in menu1View, so unbind can still
        // reach it after the field is set to null.
        view = Utils.findRequiredView(source, R.id.menu_1, "field 'menu1' and method 'onMenu1Clicked'");
        target.menu1 = Utils.castView(view, R.id.menu_1, "field 'menu1'", LinearLayout.class);
        menu1View = view;
        // The debouncing listener ignores taps that follow one another too closely, so rapid
        // repeats on a menu entry are filtered before reaching onMenu1Clicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onMenu1Clicked();
            }
        });
        target.menuImage2 = Utils.findRequiredViewAsType(source, R.id.menu_image_2, "field 'menuImage2'", TintableImageView.class);
        target.menuText2 = Utils.findRequiredViewAsType(source, R.id.menu_text_2, "field 'menuText2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.menu_2, "field 'menu2' and method 'onMenu2Clicked'");
        target.menu2 = Utils.castView(view, R.id.menu_2, "field 'menu2'", LinearLayout.class);
        menu2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onMenu2Clicked();
            }
        });
        target.menuImage3 = Utils.findRequiredViewAsType(source, R.id.menu_image_3, "field 'menuImage3'", TintableImageView.class);
        target.menuText3 = Utils.findRequiredViewAsType(source, R.id.menu_text_3, "field 'menuText3'", TextView.class);
        view = Utils.findRequiredView(source, R.id.menu_3, "field 'menu3' and method 'onMenu3Clicked'");
        target.menu3 = Utils.castView(view, R.id.menu_3, "field 'menu3'", LinearLayout.class);
        menu3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onMenu3Clicked();
            }
        });
        target.menuImage4 = Utils.findRequiredViewAsType(source, R.id.menu_image_4, "field 'menuImage4'", TintableImageView.class);
        target.menuText4 = Utils.findRequiredViewAsType(source, R.id.menu_text_4, "field 'menuText4'", TextView.class);
        view = Utils.findRequiredView(source, R.id.menu_4, "field 'menu4' and method 'onMenu4Clicked'");
        target.menu4 = Utils.castView(view, R.id.menu_4, "field 'menu4'", LinearLayout.class);
        menu4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onMenu4Clicked();
            }
        });
        // The remaining views get no listeners and are only assigned, so unbind only has to null
        // them.
        target.menu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'menu'", LinearLayout.class);
        target.mainScreen = Utils.findRequiredViewAsType(source, R.id.main_screen, "field 'mainScreen'", LinearLayout.class);
        target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", ContentLoadingProgressBar.class);
        target.mainContainer = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mainContainer'", RelativeLayout.class);
        target.sideMenu = Utils.findRequiredViewAsType(source, R.id.side_menu, "field 'sideMenu'", RecyclerView.class);
        target.drawerContainer = Utils.findRequiredViewAsType(source, R.id.drawerContainer, "field 'drawerContainer'", DrawerLayout.class);
    }

    /**
     * Throws on a second call, since target is nulled on the first. Afterwards HomeScreen no
     * longer references its views, and the four menu containers no longer call back into it.
     */
    @Override
    public void unbind() {
        HomeScreen target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.frameContainer = null;
        target.menuImage1 = null;
        target.menuText1 = null;
        target.menu1 = null;
        target.menuImage2 = null;
        target.menuText2 = null;
        target.menu2 = null;
        target.menuImage3 = null;
        target.menuText3 = null;
        target.menu3 = null;
        target.menuImage4 = null;
        target.menuText4 = null;
        target.menu4 = null;
        target.menu = null;
        target.mainScreen = null;
        target.loader = null;
        target.mainContainer = null;
        target.sideMenu = null;
        target.drawerContainer = null;

        // Listeners are removed before the references are dropped; once the references are gone
        // there would be no handle left to detach them.
        menu1View.setOnClickListener(null);
        menu1View = null;
        menu2View.setOnClickListener(null);
        menu2View = null;
        menu3View.setOnClickListener(null);
        menu3View = null;
        menu4View.setOnClickListener(null);
        menu4View = null;
    }
}
