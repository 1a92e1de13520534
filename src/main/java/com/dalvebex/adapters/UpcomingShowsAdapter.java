/*
 * Shows upcoming shows as list or grid rows. Each row has an age label, days until start, the
 * start date in device time, a title and description rendered from HTML, and a fixed location. The
 * layout is chosen from isGrid and used for every row. Dates are parsed in the item's stated GMT
 * offset, or GMT-05:00 if none is given, then moved to the device zone before the day count and
 * formatting. A tap on the card opens the asset detail fragment through AppUtil with the item's
 * path and title.
 */
package com.dalvebex.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvebex.R;
import com.dalvebex.data.models.asset.AssetInnerData;
import com.dalvebex.fragments.AssetDetailFragment;
import com.dalvebex.util.AppUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class UpcomingShowsAdapter extends RecyclerView.Adapter<UpcomingShowsAdapter.ViewHolder> {

    private Context context;
    private List<AssetInnerData> data;
    private FragmentManager fragmentManager;
    /**
     * Set only in the constructor; it picks the row layout for every holder.
     */
    private boolean isGrid;

    public UpcomingShowsAdapter(Context context, List<AssetInnerData> data, FragmentManager fragmentManager, boolean isGrid) {
        this.context = context;
        this.data = data;
        this.fragmentManager = fragmentManager;
        this.isGrid = isGrid;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (isGrid) {
            return new ViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.row_upcoming_shows_grid, parent, false));
        } else {
            return new ViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.row_upcoming_shows, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A literal label, unlike SearchAdapter, which reads a string resource.
        holder.eventAgeCriteria.setText("18+");

        try {
            // Taken once per bind, before parsing, as the reference point for the day count.
            Date now = Calendar.getInstance().getTime();

            // 24 hour format
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);

            // When there is no start date, the days-left and date views are left empty.
            holder.eventDaysLeft.setText("");
            holder.eventDate.setText("");
            if (data.get(position).getAirStartDate() != null && !data.get(position).getAirStartDate().isEmpty()) {

                if (data.get(position).getAirStartTimezone() != null) {
                    dateFormat.setTimeZone(TimeZone.getTimeZone("GMT" + data.get(position).getAirStartTimezone()));
                } else
                    dateFormat.setTimeZone(TimeZone.getTimeZone("GMT-05:00"));

                Date start_date = dateFormat.parse(data.get(position).getAirStartDate());
                dateFormat.setTimeZone(Calendar.getInstance().getTimeZone());

                // Writes the start as a local wall-clock string and parses it again in the device
                // zone. The item keeps its own start date, so a later bind converts the same text.
                start_date = dateFormat.parse(dateFormat.format(start_date));

                // Whole days between start and now, truncated toward zero: 36 hours ahead gives 1,
                // 20 hours ago gives 0, and 30 hours ago gives -1.
                int diff = (int) TimeUnit.DAYS.convert(start_date.getTime() - now.getTime(), TimeUnit.MILLISECONDS);

                // Negative counts show as 0, so a show that has started reads as zero days left.
                if (diff >= 0)
                    holder.eventDaysLeft.setText(String.valueOf(diff));
                else holder.eventDaysLeft.setText("0");

                // Full month name, then a new line with 12-hour time and seconds.
                holder.eventDate.setText(new SimpleDateFormat("MMMM dd, yyyy", Locale.ENGLISH)
                        .format(start_date.getTime()) + "\n" + new SimpleDateFormat("hh:mm:ss a", Locale.ENGLISH)
                        .format(start_date.getTime()));

            }

        } catch (ParseException e) {
            // On a parse failure both date views keep the empty text set above, and the title,
            // description and tap handler are still set.
            e.printStackTrace();
        }

        String title = data.get(position).getTitle();
        // Title and description are read as HTML, so tags in them render as formatting rather than
        // showing as text.
        holder.eventPlace.setText(Html.fromHtml(title));
        holder.eventLocation.setText("LA");
        holder.eventDescription.setText(Html.fromHtml(data.get(position).getDescription()));

        // The lambda uses the bind-time position and reads the list on tap.
        holder.eventCard.setOnClickListener(view ->
                AppUtil.setup_Fragment(fragmentManager, AssetDetailFragment.newInstance(), String.valueOf(data.get(position).getPath()),
                        "", data.get(position).getTitle(), "Inner", "Inner", true));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.event_age_criteria)
        TextView eventAgeCriteria;
        @BindView(R.id.event_days_left)
        TextView eventDaysLeft;
        @BindView(R.id.event_place)
        TextView eventPlace;
        @BindView(R.id.event_date)
        TextView eventDate;
        @BindView(R.id.event_description)
        TextView eventDescription;
        @BindView(R.id.event_location)
        TextView eventLocation;
        @BindView(R.id.event_container)
        LinearLayout eventContainer;
        @BindView(R.id.event_card)
        CardView eventCard;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
