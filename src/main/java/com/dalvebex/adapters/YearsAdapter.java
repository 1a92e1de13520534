/*
 * Shows a list of years in a RecyclerView and marks one of them as selected. Each bind sets the
 * row's text, then picks the selected or plain style by comparing the row's position with
 * selectedPosition. setSelectedYear moves the mark and redraws the rows. Each row view gets the
 * click listener when its holder is made, and the holder is stored as the view's tag.
 */
package com.dalvebex.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvebex.R;

import java.util.ArrayList;

/**
 * Each row shows one year. The row whose position equals selectedPosition gets the accent color, the
 * medium font and the larger size.
 */
public class YearsAdapter extends RecyclerView.Adapter<YearsAdapter.ViewHolder> {
    Context context;

    ArrayList<Integer> years = new ArrayList<>();
    private View.OnClickListener mOnItemClickListener;
    /**
     * Starts as the last index. The constructor resets it to years.size() - 1, so for the three
     * years [2019, 2020, 2021] it selects position 2. An empty list gives -1, which matches no
     * row.
     */
    int selectedPosition = years.size() - 1;

    public YearsAdapter(Context context, ArrayList<Integer> years) {
        this.context = context;
        this.years = years;
        selectedPosition = years.size() - 1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_year, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        viewHolder.year.setText(String.valueOf(years.get(i)));
        if (i == selectedPosition) {
            viewHolder.year.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
            viewHolder.year.setTypeface(Typeface.createFromAsset(context.getResources().getAssets(), "fonts/Poppins-Medium.ttf"));
            viewHolder.year.setTextSize(28);
        } else {
            viewHolder.year.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            viewHolder.year.setTypeface(Typeface.createFromAsset(context.getResources().getAssets(), "fonts/Poppins-Regular.ttf"));
            viewHolder.year.setTextSize(18);
        }
    }

    @Override
    public int getItemCount() {
        return years.size();
    }

    public void setSelectedYear(int position) {
        selectedPosition = position;
        // Rebinds all rows, so the row that was selected before returns to the plain style.
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.year)
        TextView year;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setTag(this);
            // The listener is read at this point, so a listener set after a holder is created does
            // not reach that holder's row.
            itemView.setOnClickListener(mOnItemClickListener);
        }
    }

    public void setOnItemClickListener(View.OnClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
