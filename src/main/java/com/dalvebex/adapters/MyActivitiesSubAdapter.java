package com.dalvebex.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvebex.R;
import com.dalvebex.data.models.user.ActivitiesInnerData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The nested list of an expanded My Activities row: the shows its tickets went to, each with its
 * title and date.
 */
public class MyActivitiesSubAdapter extends RecyclerView.Adapter<MyActivitiesSubAdapter.ViewHolder> {

    private Context context;
    private List<ActivitiesInnerData> data;

    public MyActivitiesSubAdapter(Context context, List<ActivitiesInnerData> data, FragmentManager fragmentManager) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_my_activities_sub, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.title.setText(data.get(position).getTitle());
        // Same date format as the parent row: "yyyy-MM-ddTHH:mm:ss" shown as "MM.dd.yyyy"; the
        // view stays empty when the date can't be read.
        holder.date.setText("");
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).parse(data.get(position).getModified());
            if (date != null)
                holder.date.setText(new SimpleDateFormat("MM.dd.yyyy", Locale.ENGLISH).format(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView title, date;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            date = itemView.findViewById(R.id.date);
        }
    }
}
