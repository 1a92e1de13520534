/*
 * Shows cast members in a RecyclerView in one of two modes, fixed per adapter instance. In slider
 * mode, each row shows an image, and an overlay is hidden only on the selected position. In grid
 * mode, each row adds a favourite toggle, a like count and an optional name and description, and a
 * tap opens ArtistDetailFragment. Toggling a favourite posts the stored user id and the cast
 * item's path as JSON to the add or delete endpoint, shows the host's progress loader while the
 * call runs, and hides it on every outcome. A successful response updates the item's like data, or
 * removes the item from the list when the adapter is showing favourites. Without connectivity, a
 * one-button dialog is shown and no request is sent.
 */
package com.dalvebex.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.dalvebex.R;
import com.dalvebex.application.DalveBex;
import com.dalvebex.data.models.cast.CastInnerData;
import com.dalvebex.data.models.favorite.FavoriteResponse;
import com.dalvebex.data.remote.APIUtils;
import com.dalvebex.fragments.ArtistDetailFragment;
import com.dalvebex.fragments.FavoriteFragment;
import com.dalvebex.util.AppUtil;
import com.dalvebex.util.Prefs;
import com.dalvebex.util.ProgressInterface;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ArtistAdapter extends RecyclerView.Adapter<ArtistAdapter.ViewHolder> {

    private Context context;
    private List<CastInnerData> data;
    private FragmentManager fragmentManager;
    /**
     * isGrid picks the row layout and which views each ViewHolder looks up. isFromArtist decides
     * whether grid rows show the name and description or hide them.
     */
    private boolean isGrid, isFromArtist;
    /**
     * This is the same object as context, cast once. The host context must implement
     * ProgressInterface.
     */
    private ProgressInterface progressInterface;
    private String path;
    /**
     * Compared with the favourites string resource to decide whether a successful unfavourite
     * removes the row or just updates its counts.
     */
    private String type;
    /**
     * Index of the highlighted row in slider mode. It starts at 0, so the first row is shown
     * without its overlay until setSelectedPosition changes it.
     */
    private int selectedPosition = 0;

    public ArtistAdapter(Context context, List<CastInnerData> data, FragmentManager fragmentManager, boolean isGrid, boolean isFromArtist, String type) {
        this.context = context;
        this.data = data;
        this.fragmentManager = fragmentManager;
        this.isGrid = isGrid;
        this.isFromArtist = isFromArtist;
        this.type = type;
        // Throws ClassCastException at construction if the context does not implement
        // ProgressInterface.
        progressInterface = (ProgressInterface) context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Grid rows get a 10sdp margin on all four sides, set in code. The cast works because
        // inflating with the parent RecyclerView gives the view RecyclerView.LayoutParams.
        if (isGrid) {
            View view = LayoutInflater.from(context).inflate(R.layout.row_artist_slider_staggered, parent, false);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            layoutParams.setMargins(context.getResources().getDimensionPixelSize(R.dimen.sdp_10), context.getResources().getDimensionPixelSize(R.dimen.sdp_10), context.getResources().getDimensionPixelSize(R.dimen.sdp_10), context.getResources().getDimensionPixelSize(R.dimen.sdp_10));
            view.setLayoutParams(layoutParams);
            return new ViewHolder(view);
        } else {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_artist_slider, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (!isGrid) {
            // Only the selected row drops its overlay. For example, with selectedPosition 2, row 2
            // gets GONE and rows 0, 1, 3 and so on get VISIBLE.
            holder.itemOverlay.setVisibility(selectedPosition == position ? View.GONE : View.VISIBLE);
            // Loads through the application context so the request is not bound to an activity's
            // lifecycle. The 0.25 thumbnail first shows a quarter-size version while the full
            // image loads.
            Glide.with(DalveBex.applicationContext)
                    .load(data.get(position).getVerticalFilePath())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .thumbnail(0.25f)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.artistImage);
        } else {
            // Grid images skip centerCrop, so they keep the scaling the grid layout's ImageView
            // defines.
            Glide.with(DalveBex.applicationContext)
                    .load(data.get(position).getVerticalFilePath())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .thumbnail(0.25f)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.artistImage);

            // The button's selected state at click time picks the call. A liked item triggers the
            // delete, and an unliked one triggers the add.
            holder.fav.setOnClickListener(view -> {
                if (holder.fav.isSelected()) {
                    deleteFavorites(view, position);
                } else {
                    addFavorites(view, position);
                }
            });
            // Opens the detail fragment, passing the item's path as a string and the display name
            // built as first name, a space, then last name.
            holder.artistItemContainer.setOnClickListener(view -> AppUtil.setup_Fragment(fragmentManager, ArtistDetailFragment.newInstance(), data.get(position).getPath().toString(), "cast", data.get(position).getFirstName() + " " + data.get(position).getLastName(), "Inner", "Inner", false));

            holder.likesCount.setText(String.valueOf(data.get(position).getLikeCount()));
            // Marked liked only when the flag is exactly 1. A null flag or 0 leaves the toggle
            // unselected, and the null check comes first because comparing a null Integer with 1
            // would throw on unboxing.
            holder.fav.setSelected(data.get(position).getIsUserLikes() != null && data.get(position).getIsUserLikes() == 1);
            if (isFromArtist) {
                String title = data.get(position).getFirstName() + " " + data.get(position).getLastName();
                holder.artistTitle.setText(title);
                // The short description is parsed as HTML, so markup in it is rendered rather than
                // shown as text.
                holder.artistDescription.setText(Html.fromHtml(data.get(position).getShortDescription()));
            } else {
                holder.artistTitle.setVisibility(View.GONE);
                holder.artistDescription.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Both modes return the full list size.
        if (isGrid) {
            return data.size();
        }
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView artistImage, fav, itemOverlay;
        FrameLayout artistItemContainer;
        TextView likesCount, artistTitle, artistDescription;
        RelativeLayout imageContainer;

        ViewHolder(View itemView) {
            super(itemView);
            artistImage = itemView.findViewById(R.id.artist_image);
            itemOverlay = itemView.findViewById(R.id.item_overlay);
            artistItemContainer = itemView.findViewById(R.id.artist_item_container);
            // Only the grid layout's rows carry these ids. In slider mode these fields stay null,
            // which is why onBindViewHolder touches them only when isGrid is true.
            if (isGrid) {
                fav = itemView.findViewById(R.id.fav);
                likesCount = itemView.findViewById(R.id.likes_count);
                artistTitle = itemView.findViewById(R.id.artist_title);
                artistDescription = itemView.findViewById(R.id.artist_description);
                imageContainer = itemView.findViewById(R.id.image_container);
            }
        }
    }

    /**
     * Sends the unfavourite request for the row at position, which was captured when the row was
     * bound. The user id falls back to an empty string if none is stored. Every response and
     * failure path hides the loader and shows a snackbar on the tapped view.
     */
    private void deleteFavorites(View v, int position) {
        if (AppUtil.isInternetAvailable(context)) {
            progressInterface.show_dismiss_ProgressLoader(View.VISIBLE);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("userId", Prefs.getPrefInstance().getValue(context, "user_id", ""));
                jsonObject.put("castId", data.get(position).getPath());
            } catch (JSONException e) {
                progressInterface.show_dismiss_ProgressLoader(View.GONE);
                e.printStackTrace();
            }
            // The JSON object becomes an application/json request body. Its two keys are userId
            // and castId.
            RequestBody body = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json"));
            // The call is enqueued rather than executed. Retrofit runs the request off the main
            // thread and delivers these callbacks back on Android's main thread, which is why they
            // can touch views and the adapter.
            APIUtils.getAPIService().delete_favorite(body)
                    .enqueue(new Callback<FavoriteResponse>() {
                        @Override
                        public void onResponse(Call<FavoriteResponse> call, Response<FavoriteResponse> response) {
                            // A non-2xx status or an empty body shows a generic error without
                            // reading the body's message.
                            if (response.isSuccessful() && response.body() != null) {
                                if (response.body().getSuccess()) {
                                    // The success flag alone is not enough: the response must also
                                    // carry at least one data entry, because the like count is
                                    // read from it. Otherwise only the server message is shown and
                                    // the row is unchanged.
                                    if (response.body().getData() != null && !response.body().getData().isEmpty()) {
                                        progressInterface.show_dismiss_ProgressLoader(View.GONE);
                                        AppUtil.show_Snackbar(context, v, response.body().getMessage(), false);
                                        // On the favourites screen, unfavouriting removes the row.
                                        // For example, with 3 rows, removing position 1 leaves 2;
                                        // removing the single remaining row leaves the list empty,
                                        // and the fragment shows its no-data state.
                                        if (type.equals(context.getResources().getString(R.string.favourites))) {
                                            // Guards remove() against an already-empty list. In
                                            // that case the no-data state is still shown.
                                            if (data.size() != 0) {
                                                data.remove(position);
                                                notifyDataSetChanged();
                                                if (data.isEmpty()) {
                                                    FavoriteFragment.getInstance().setNoDataFound();
                                                }
                                            } else {
                                                FavoriteFragment.getInstance().setNoDataFound();
                                            }
                                        } else {
                                            // On other screens, the new count is taken from the
                                            // first data entry the server returns rather than
                                            // decremented locally. The like flag is cleared, so
                                            // the toggle rebinds as unselected.
                                            data.get(position).setLikeCount(response.body().getData().get(0).getLikesCount());
                                            data.get(position).setIsUserLikes(0);
                                            notifyDataSetChanged();
                                        }

                                    } else {
                                        progressInterface.show_dismiss_ProgressLoader(View.GONE);
                                        AppUtil.show_Snackbar(context, v, response.body().getMessage(), false);
                                    }

                                } else {
                                    progressInterface.show_dismiss_ProgressLoader(View.GONE);
                                    AppUtil.show_Snackbar(context, v, response.body().getMessage(), false);
                                }
                            } else {
                                progressInterface.show_dismiss_ProgressLoader(View.GONE);
                                AppUtil.show_Snackbar(context, v, context.getString(R.string.something_went_wrong), false);
                            }
                        }

                        @Override
                        public void onFailure(Call<FavoriteResponse> call, Throwable t) {
                            t.printStackTrace();
                            progressInterface.show_dismiss_ProgressLoader(View.GONE);
                            AppUtil.show_Snackbar(context, v, context.getString(R.string.something_went_wrong), false);
                        }
                    });
        } else {
            // Offline path. It shows a non-cancelable dialog whose OK button is hidden and whose
            // cancel button is relabelled OK and only dismisses. The window background alpha is
            // set to 0 so only the layout's own background shows.
            final View dialogView = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
            AlertDialog alertDialog = new AlertDialog.Builder(context)
                    .setCancelable(false).setView(dialogView).show();
            if (alertDialog.getWindow() != null) {
                alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
            }
            ((TextView) dialogView.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.no_internet_connection));
            dialogView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
            ((Button) dialogView.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
            dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(view -> alertDialog.dismiss());
        }
    }

    /**
     * Sends the favourite request, mirroring deleteFavorites. There is no removal branch, so on
     * success the row always stays and only its count and like flag change.
     */
    private void addFavorites(View v, int position) {
        if (AppUtil.isInternetAvailable(context)) {
            progressInterface.show_dismiss_ProgressLoader(View.VISIBLE);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("userId", Prefs.getPrefInstance().getValue(context, "user_id", ""));
                jsonObject.put("castId", data.get(position).getPath());
            } catch (JSONException e) {
                progressInterface.show_dismiss_ProgressLoader(View.GONE);
                e.printStackTrace();
            }
            RequestBody body = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json"));
            APIUtils.getAPIService().add_favorite(body)
                    .enqueue(new Callback<FavoriteResponse>() {
                        @Override
                        public void onResponse(Call<FavoriteResponse> call, Response<FavoriteResponse> response) {
                            if (response.isSuccessful() && response.body() != null) {
                                if (response.body().getSuccess()) {
                                    // Requires at least one data entry, because the updated like
                                    // count is read from its first element.
                                    if (response.body().getData() != null && !response.body().getData().isEmpty()) {
                                        progressInterface.show_dismiss_ProgressLoader(View.GONE);
                                        AppUtil.show_Snackbar(context, v, response.body().getMessage(), false);
                                        // Stores the server's count and sets the like flag to 1.
                                        // The full rebind then shows the toggle as selected, so
                                        // the next tap on this row sends a delete.
                                        data.get(position).setLikeCount(response.body().getData().get(0).getLikesCount());
                                        data.get(position).setIsUserLikes(1);
                                        notifyDataSetChanged();
                                    } else {
                                        progressInterface.show_dismiss_ProgressLoader(View.GONE);
                                        AppUtil.show_Snackbar(context, v, response.body().getMessage(), false);
                                    }

                                } else {
                                    progressInterface.show_dismiss_ProgressLoader(View.GONE);
                                    AppUtil.show_Snackbar(context, v, response.body().getMessage(), false);
                                }
                            } else {
                                progressInterface.show_dismiss_ProgressLoader(View.GONE);
                                AppUtil.show_Snackbar(context, v, context.getString(R.string.something_went_wrong), false);
                            }
                        }

                        @Override
                        public void onFailure(Call<FavoriteResponse> call, Throwable t) {
                            t.printStackTrace();
                            progressInterface.show_dismiss_ProgressLoader(View.GONE);
                            AppUtil.show_Snackbar(context, v, context.getString(R.string.something_went_wrong), false);
                        }
                    });
        } else {
            // Same offline dialog as in deleteFavorites: a single OK button that only dismisses,
            // and no request is made.
            final View dialogView = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
            AlertDialog alertDialog = new AlertDialog.Builder(context)
                    .setCancelable(false).setView(dialogView).show();
            if (alertDialog.getWindow() != null) {
                alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
            }
            ((TextView) dialogView.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.no_internet_connection));
            dialogView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
            ((Button) dialogView.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
            dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(view -> alertDialog.dismiss());
        }
    }

    /**
     * Rebinds every row so both the previously selected and the newly selected rows update their
     * overlays. It has a visible effect only in slider mode, where the overlay is set.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
