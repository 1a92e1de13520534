/*
 * Shows the user's activities as expandable rows, each with a title, a tickets-utilized line and a
 * modified date. The expanded row lists its nested items through a MyActivitiesSubAdapter.
 * selectedPosition holds the expanded row's index; tapping a dropdown icon changes it and rebinds
 * every row. The FragmentManager is only handed on to the nested adapters.
 */
package com.dalvebex.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvebex.R;
import com.dalvebex.data.models.user.ActivitiesData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MyActivitiesAdapter extends RecyclerView.Adapter<MyActivitiesAdapter.ViewHolder> {

    private Context context;
    private List<ActivitiesData> data;
    private FragmentManager fragmentManager;
    /**
     * -1 means no row is expanded; any valid index expands that row on its next bind.
     */
    private int selectedPosition = -1;


    public MyActivitiesAdapter(Context context, List<ActivitiesData> data, FragmentManager fragmentManager) {
        this.context = context;
        this.data = data;
        this.fragmentManager = fragmentManager;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_my_activities, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The tickets_utilized label, then a space, then the value, so a count of 3 shows as the
        // label followed by " 3".
        String tickets_utlized = context.getResources().getText(R.string.tickets_utilized) + " " + data.get(position).getTicketUtilized();
        holder.ticketsUtilized.setText(tickets_utlized);
        holder.title.setText(data.get(position).getTitle());
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
            // The timestamp is parsed in the device's default zone and shown as "MM.dd.yyyy". On a
            // ParseException the date view is left empty.
            Date date = dateFormat.parse(data.get(position).getModified());
            if (date != null) {
                // The output is month first with dots, following "MM.dd.yyyy", with no time of
                // day.
                SimpleDateFormat displayFormat = new SimpleDateFormat("MM.dd.yyyy", Locale.ENGLISH);
                String localDate = displayFormat.format(date.getTime());
                holder.modifiedDate.setText(localDate);
            }
        } catch (ParseException e) {
            e.printStackTrace();
            holder.modifiedDate.setText("");
        }
        // Every visual state is set in both branches because holders are recycled, so a reused
        // view cannot keep another row's selected look.
        if (position == selectedPosition) {
            // setSelected drives the selector drawables and color state lists in the row layout,
            // so these four views switch appearance together.
            holder.dropdown.setSelected(true);
            holder.ticketsUtilized.setSelected(true);
            holder.title.setSelected(true);
            holder.modifiedDate.setSelected(true);
            // An expanded row with no nested items shows the no_data_found text in place of the
            // list.
            if (data.get(position).getData() != null && !data.get(position).getData().isEmpty()) {
                holder.noDataFound.setVisibility(View.GONE);
                holder.dropdownListing.setVisibility(View.VISIBLE);
                holder.dropdownListing.setHasFixedSize(true);
                holder.dropdownListing.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                // A new MyActivitiesSubAdapter and layout manager are made each time the expanded
                // row binds, wrapping that item's nested list.
                holder.dropdownListing.setAdapter(new MyActivitiesSubAdapter(context, data.get(position).getData(), fragmentManager));
            } else {
                holder.noDataFound.setVisibility(View.VISIBLE);
                holder.dropdownListing.setVisibility(View.GONE);
            }
        } else {
            holder.dropdown.setSelected(false);
            holder.ticketsUtilized.setSelected(false);
            holder.title.setSelected(false);
            holder.modifiedDate.setSelected(false);
            holder.noDataFound.setVisibility(View.GONE);
            holder.dropdownListing.setVisibility(View.GONE);
        }
        // Toggles this row's expansion; only one row is expanded at a time
        holder.dropdown.setOnClickListener(view -> {
            // Example: with -1 stored, tapping row 2 stores 2; tapping it again stores -1; tapping
            // row 4 while row 2 is open stores 4 and collapses row 2.
            selectedPosition = selectedPosition == position ? -1 : position;
            // A full rebind is used because both the previously expanded row and the tapped row
            // change.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * ButterKnife.bind fills all nine fields from the annotated ids when the holder is built;
     * rowLayoutContainer, view and rowMyActivitiesContainer are not touched in onBindViewHolder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.modified_date)
        TextView modifiedDate;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.tickets_utilized)
        TextView ticketsUtilized;
        @BindView(R.id.dropdown)
        ImageView dropdown;
        @BindView(R.id.row_layout_container)
        LinearLayout rowLayoutContainer;
        @BindView(R.id.no_data_found)
        TextView noDataFound;
        @BindView(R.id.view)
        View view;
        @BindView(R.id.dropdown_listing)
        RecyclerView dropdownListing;
        @BindView(R.id.row_my_activities_container)
        RelativeLayout rowMyActivitiesContainer;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
