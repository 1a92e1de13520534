/*
 * Shows search results in a grid and picks, for each item, an asset row or a person row from its
 * type field. Asset rows get an age label, a title, and a start date moved from the item's stated
 * offset to device time; other rows show a first and last name. Both kinds load the horizontal
 * image with Glide and open a detail fragment through AppUtil on tap, passing the item's path and
 * title. The same views are shown or hidden on every bind, because RecyclerView reuses holders
 * across both kinds.
 */
package com.dalvebex.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.dalvebex.R;
import com.dalvebex.application.DalveBex;
import com.dalvebex.data.models.search.SearchInnerData;
import com.dalvebex.fragments.ArtistDetailFragment;
import com.dalvebex.fragments.AssetDetailFragment;
import com.dalvebex.util.AppUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {

    /**
     * These outer fields match the holder's fields. SearchAdapter_ViewBinding fills them from a
     * view passed to it, while each row is drawn through its holder's own fields.
     */
    @BindView(R.id.artist_image)
    ImageView artistImage;
    @BindView(R.id.item_overlay)
    ImageView itemOverlay;
    @BindView(R.id.row_age_criteria)
    TextView rowAgeCriteria;
    @BindView(R.id.image_container)
    RelativeLayout imageContainer;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.calendar_icon)
    ImageView calendarIcon;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.date_container)
    LinearLayout dateContainer;
    @BindView(R.id.main_container)
    RelativeLayout mainContainer;
    @BindView(R.id.artist_item_container)
    ConstraintLayout artistItemContainer;

    private Context context;
    private List<SearchInnerData> data;
    private FragmentManager fragmentManager;

    public SearchAdapter(Context context, List<SearchInnerData> data, FragmentManager fragmentManager) {
        this.context = context;
        this.data = data;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_search_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Only the exact string asset selects this branch; any other type, in any case, takes the
        // name row.
        if (data.get(position).getType().equals("asset")) {

            // Visibility is set again here because a recycled holder may come from the other
            // branch with these views hidden.
            holder.dateContainer.setVisibility(View.VISIBLE);
            holder.rowAgeCriteria.setVisibility(View.VISIBLE);
            holder.rowAgeCriteria.setText(R.string.eighteen_plus);

            Date start_date = null;
            Date end_date = null;
            holder.title.setText(data.get(position).getTitle(), TextView.BufferType.SPANNABLE);

            try {
                // 24 hour format
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);

                // A null or empty start hides the date row and leaves start_date null, which also
                // blocks the display step below.
                if (data.get(position).getAirStartDate() != null && !data.get(position).getAirStartDate().isEmpty()) {

                    // The stored offset is appended to GMT, so +02:00 gives GMT+02:00; with no
                    // offset the text is read as GMT-05:00.
                    if (data.get(position).getAirStartTimezone() != null)
                        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT" + data.get(position).getAirStartTimezone()));
                    else
                        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT-05:00"));

                    start_date = dateFormat.parse(data.get(position).getAirStartDate());
                    // Formatting in the device zone gives a local wall-clock string. Parsing that
                    // string back in the same zone gives the same instant, now in local time. The
                    // item's stored start date is left as it came.
                    dateFormat.setTimeZone(Calendar.getInstance().getTimeZone());
                    if (start_date != null) {
                        start_date = dateFormat.parse(dateFormat.format(start_date));
                    }

                } else holder.dateContainer.setVisibility(View.GONE);

                // The same formatter is reused, so its zone is set again from the end offset
                // before parsing rather than left in device time.
                if (data.get(position).getAirEndDate() != null && !data.get(position).getAirEndDate().isEmpty()) {

                    if (data.get(position).getAirEndTimezone() != null)
                        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT" + data.get(position).getAirEndTimezone()));
                    else
                        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT-05:00"));

                    end_date = dateFormat.parse(data.get(position).getAirEndDate());
                    dateFormat.setTimeZone(Calendar.getInstance().getTimeZone());
                    if (end_date != null) {
                        end_date = dateFormat.parse(dateFormat.format(end_date));
                    }
                } else holder.dateContainer.setVisibility(View.GONE);

                // The end date only has to exist and parse; the text shows the start alone.
                if (start_date != null && end_date != null) {

                    Log.d("mytag", "start date: " + start_date + "/End date: " + end_date);

                    // The date goes on one line and 12-hour time with seconds on the next; a local
                    // 14:05:09 shows as 02:05:09 PM.
                    holder.date.setText(new SimpleDateFormat("MMM dd , yyyy", Locale.ENGLISH).format(start_date.getTime()) +
                            "\n" + new SimpleDateFormat("hh:mm:ss a", Locale.ENGLISH).format(start_date.getTime()));

                } else holder.dateContainer.setVisibility(View.GONE);

            } catch (ParseException e) {
                // A parse failure ends the date handling and hides the date row. The image and
                // click handler below are still set.
                e.printStackTrace();
                holder.dateContainer.setVisibility(View.GONE);
            }

            // Loading through the application context ties the request to the app rather than to a
            // screen. A quarter-size thumbnail shows first, and event_bg replaces an image that
            // fails to load.
            Glide.with(DalveBex.applicationContext)
                    .load(data.get(position).getHorizontalFilePath())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .thumbnail(0.25f)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .error(R.drawable.event_bg)
                    .into(holder.artistImage);

            // The lambda keeps the bind-time position and reads the list only on tap, so it opens
            // whatever item is at that index then.
            holder.mainContainer.setOnClickListener(view ->
                    AppUtil.setup_Fragment(fragmentManager, AssetDetailFragment.newInstance(), String.valueOf(data.get(position).getPath()),
                            "", data.get(position).getTitle(), "Inner", "Inner", true));

        } else {

            // The names are joined with one space; a null part shows as the word null.
            String full_name = data.get(position).getFirstName() + " " + data.get(position).getLastName();

            holder.rowAgeCriteria.setVisibility(View.GONE);
            holder.dateContainer.setVisibility(View.GONE);
            holder.title.setText(full_name);

            // This is the same load as for assets, but with no error image set.
            Glide.with(DalveBex.applicationContext)
                    .load(data.get(position).getHorizontalFilePath())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .thumbnail(0.25f)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.artistImage);

            // Person rows open ArtistDetailFragment with the same path and title arguments as
            // assets.
            holder.mainContainer.setOnClickListener(view ->
                    AppUtil.setup_Fragment(fragmentManager, ArtistDetailFragment.newInstance(), String.valueOf(data.get(position).getPath()),
                            "", data.get(position).getTitle(), "Inner", "Inner", true));

        }
    }

    @Override
    public int getItemCount() {
        // Counts the list as it is held now; changes to it need a notify call before RecyclerView
        // sees them.
        return data.size();
    }

    /**
     * Row holder; ButterKnife.bind fills the annotated fields from the row view when it is built.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.artist_image)
        ImageView artistImage;
        @BindView(R.id.item_overlay)
        ImageView itemOverlay;
        @BindView(R.id.row_age_criteria)
        TextView rowAgeCriteria;
        @BindView(R.id.image_container)
        RelativeLayout imageContainer;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.calendar_icon)
        ImageView calendarIcon;
        @BindView(R.id.date)
        TextView date;
        @BindView(R.id.date_container)
        LinearLayout dateContainer;
        @BindView(R.id.main_container)
        RelativeLayout mainContainer;
        @BindView(R.id.artist_item_container)
        ConstraintLayout artistItemContainer;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
