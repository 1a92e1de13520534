/*
 * Lists an artist's shows in a RecyclerView, one row_artist_shows row per AssetInnerData, with
 * title, HTML description and an air start time converted to the device's zone. Each holder gets
 * its views through ButterKnife. Tapping a row hands a new AssetDetailFragment, the item's path
 * and its title to AppUtil.setup_Fragment with the given FragmentManager. The list is held by
 * reference, so the caller must notify the adapter after changing it.
 */
package com.dalvebex.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

public class ArtistDetailShowsAdapter extends RecyclerView.Adapter<ArtistDetailShowsAdapter.ViewHolder> {

    private Context context;
    /**
     * Shared with the caller; getItemCount reads its size directly.
     */
    private List<AssetInnerData> data;
    private FragmentManager fragmentManager;
    private boolean isGrid, isFromArtist;

    private int selectedPosition = 0;

    public ArtistDetailShowsAdapter(Context context, List<AssetInnerData> data, FragmentManager fragmentManager) {
        this.context = context;
        this.data = data;
        this.fragmentManager = fragmentManager;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_artist_shows, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        // A null, empty or unparsable air start date leaves the date view empty.
        holder.artistDetailDate.setText("");
        try {
            // The pattern has no zone field, so the zone comes only from setTimeZone, which is
            // switched between the parse and the re-format below.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
            // The timezone text is appended to "GMT", so it has to be an offset such as "+05:30";
            // TimeZone.getTimeZone falls back to GMT for text it cannot read.
            if (data.get(position).getAirStartDate() != null && !data.get(position).getAirStartDate().isEmpty()) {
                // Air times without a zone are taken as GMT-05:00
                if (data.get(position).getAirStartTimezone() != null)
                    dateFormat.setTimeZone(TimeZone.getTimeZone("GMT" + data.get(position).getAirStartTimezone()));
                else
                    dateFormat.setTimeZone(TimeZone.getTimeZone("GMT-05:00"));
                // Example: "20:00:00" with zone "-05:00" is read as 01:00 UTC on the next day, so
                // a device in GMT+01:00 shows 02:00:00 AM on that next date.
                Date date = dateFormat.parse(data.get(position).getAirStartDate());
                dateFormat.setTimeZone(Calendar.getInstance().getTimeZone());
                // Parsing the local string back in the device zone gives the same instant as date.
                // The item keeps its own air start date, so a later bind converts the same text.
                Date finalDate = dateFormat.parse(dateFormat.format(date));

                // The row shows the month name, day and year, then a 12-hour time on a second
                // line; 14:05:00 local becomes "02:05:00 PM".
                SimpleDateFormat monthDateYearFormat = new SimpleDateFormat("MMMM dd, yyyy", Locale.ENGLISH);
                SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm:ss a", Locale.ENGLISH);
                String dateMonthYear = monthDateYearFormat.format(finalDate.getTime());
                String time12Hours = timeFormat.format(finalDate.getTime());
                holder.artistDetailDate.setText(dateMonthYear + "\n" + time12Hours);
            }
        } catch (ParseException e) {
            // A failed parse leaves the date text empty, and binding carries on with the title,
            // description and click handler.
            e.printStackTrace();
        }
        holder.artistDetailCity.setText(data.get(position).getTitle());
        // The description is rendered as HTML, so its tags become styling rather than literal
        // text.
        holder.artistDetailDescription.setText(Html.fromHtml(data.get(position).getDescription()));

        // The item is looked up at click time using this bind's position; "Inner" is passed for
        // both tag arguments, with true last.
        holder.container.setOnClickListener(view -> AppUtil.setup_Fragment(fragmentManager, AssetDetailFragment.newInstance(), String.valueOf(data.get(position).getPath()), "", data.get(position).getTitle(), "Inner", "Inner", true));


    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Stores the position and rebinds every row through notifyDataSetChanged.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    /**
     * Inner class, so each holder keeps a reference to its adapter; ButterKnife.bind fills the
     * four fields from the annotated ids.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.artist_detail_city)
        TextView artistDetailCity;
        @BindView(R.id.artist_detail_date)
        TextView artistDetailDate;
        @BindView(R.id.artist_detail_description)
        TextView artistDetailDescription;
        @BindView(R.id.container)
        LinearLayout container;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
