/*
 * Fills the navigation drawer with one text row per DrawerItems, and on a tap picks the action
 * from the item's string resource id. Profile, favourites and contact-us open their fragments.
 * Sign-out asks for confirmation, deletes the stored user keys and restarts at Login. Any other id
 * opens a WebViewFragment with the item's path. The context must be the HomeScreen activity and
 * implement DrawerInterface, since the constructor and sign-out cast it to each.
 */
package com.dalvebex.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvebex.R;
import com.dalvebex.activities.HomeScreen;
import com.dalvebex.activities.Login;
import com.dalvebex.data.models.common.DrawerItems;
import com.dalvebex.fragments.ContactUsFragment;
import com.dalvebex.fragments.FavoriteFragment;
import com.dalvebex.fragments.ProfileFragment;
import com.dalvebex.fragments.WebViewFragment;
import com.dalvebex.util.AppUtil;
import com.dalvebex.util.DrawerInterface;
import com.dalvebex.util.Prefs;

import java.util.ArrayList;

public class DrawerAdapter extends RecyclerView.Adapter<DrawerAdapter.ViewHolder> {

    private Context context;
    private ArrayList<DrawerItems> drawer_items;
    private FragmentManager fragmentManager;
    private DrawerInterface drawerInterface;

    public DrawerAdapter(ArrayList<DrawerItems> drawer_items, Context context, FragmentManager fragmentManager) {
        this.drawer_items = drawer_items;
        this.context = context;
        // Throws ClassCastException at construction if the context does not implement
        // DrawerInterface.
        this.drawerInterface = (DrawerInterface) context;
        this.fragmentManager = fragmentManager;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.drawer_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.drawerItem.setText(drawer_items.get(position).getTitle());
        // lock_unlock_Drawer runs before the switch. Profile, favourites and contact-us call it
        // again after their fragment call; sign-out and the default case call it only once.
        holder.drawerItem.setOnClickListener(view -> {
            drawerInterface.lock_unlock_Drawer();
            // The action is chosen by the item's resource id, not its title text, so translated
            // titles still reach the right case.
            switch (drawer_items.get(position).getRes()) {
                case R.string.my_profie:
                    // Arguments are the item's path, its title twice, "DrawerInner" for both tags,
                    // and true; every fragment branch uses this same shape and only the fragment
                    // differs.
                    AppUtil.setup_Fragment(fragmentManager,
                            ProfileFragment.newInstance(),
                            drawer_items.get(position).getPath(),
                            drawer_items.get(position).getTitle(),
                            drawer_items.get(position).getTitle(),
                            "DrawerInner",
                            "DrawerInner",
                            true);
                    drawerInterface.lock_unlock_Drawer();
                    break;
                case R.string.favourites:
                    AppUtil.setup_Fragment(fragmentManager,
                            FavoriteFragment.newInstance(),
                            drawer_items.get(position).getPath(),
                            drawer_items.get(position).getTitle(),
                            drawer_items.get(position).getTitle(),
                            "DrawerInner",
                            "DrawerInner",
                            true);
                    drawerInterface.lock_unlock_Drawer();
                    break;
                case R.string.contact_us:
                    AppUtil.setup_Fragment(fragmentManager,
                            ContactUsFragment.newInstance(),
                            drawer_items.get(position).getPath(),
                            drawer_items.get(position).getTitle(),
                            drawer_items.get(position).getTitle(),
                            "DrawerInner",
                            "DrawerInner",
                            true);
                    drawerInterface.lock_unlock_Drawer();
                    break;
                case R.string.sign_out:
                    // Inflated without a parent because the dialog supplies the container through
                    // setView; the layout id passes through AppUtil.setLanguage first.
                    View popup = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                    // The dialog is not cancelable, so back presses and outside taps leave it
                    // open; only the two buttons below close it.
                    final AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).setView(popup).show();
                    if (dialog.getWindow() != null) {
                        // Makes the window background fully transparent, so only the inflated
                        // layout's own background shows.
                        dialog.getWindow().getDecorView().getBackground().setAlpha(0);
                    }

                    ((TextView) popup.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.sign_out_text));
                    ((Button) popup.findViewById(R.id.dialog_ok)).setText(context.getResources().getString(R.string.sign_out));
                    ((Button) popup.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.cancel));
                    popup.findViewById(R.id.dialog_cancel).setOnClickListener(v -> dialog.dismiss());
                    popup.findViewById(R.id.dialog_ok).setOnClickListener(v -> {
                        dialog.dismiss();
                        // Only these eleven keys are removed, one by one; any other stored value
                        // survives sign-out.
                        Prefs.getPrefInstance().remove(context, "token");
                        Prefs.getPrefInstance().remove(context, "user_name");
                        Prefs.getPrefInstance().remove(context, "user_full_name");
                        Prefs.getPrefInstance().remove(context, "user_about");
                        Prefs.getPrefInstance().remove(context, "user_gender");
                        Prefs.getPrefInstance().remove(context, "phone_number");
                        Prefs.getPrefInstance().remove(context, "profile_image");
                        Prefs.getPrefInstance().remove(context, "user_dob");
                        Prefs.getPrefInstance().remove(context, "login_access");
                        Prefs.getPrefInstance().remove(context, "login_account");
                        Prefs.getPrefInstance().remove(context, "user_id");
                        // setFlags replaces the CLEAR_TOP flag added just before, leaving NEW_TASK
                        // with CLEAR_TASK. Login therefore starts in a fresh task and the
                        // activities already in it are removed.
                        context.startActivity(new Intent(context, Login.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        ((HomeScreen) context).finish();

                    });
                    break;
                // Any resource id not listed above lands here and opens a WebViewFragment with the
                // item's path.
                default:
                    AppUtil.setup_Fragment(fragmentManager,
                            WebViewFragment.newInstance(),
                            drawer_items.get(position).getPath(),
                            drawer_items.get(position).getTitle(),
                            drawer_items.get(position).getTitle(),
                            "DrawerInner",
                            "DrawerInner",
                            true);
            }
        });
    }

    @Override
    public int getItemCount() {
        return drawer_items.size();
    }

    /**
     * ButterKnife.bind fills drawerItem from the annotated id; the row's click handling is
     * attached in onBindViewHolder, not here.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.drawer_item)
        TextView drawerItem;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
