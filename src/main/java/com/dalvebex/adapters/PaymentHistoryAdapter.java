/*
 * Shows a list of order records as payment-history rows, each with a title, hit count, rate and a
 * reformatted modified date. RecyclerView calls onCreateViewHolder to inflate a row and build a
 * ViewHolder, whose fields ButterKnife fills. It then calls onBindViewHolder to write one record's
 * values into that holder. The list passed in is stored by reference, so changes made to it later
 * appear once RecyclerView is notified.
 */
package com.dalvebex.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvebex.R;
import com.dalvebex.data.models.order.OrderInnerData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PaymentHistoryAdapter extends RecyclerView.Adapter<PaymentHistoryAdapter.ViewHolder> {

    private Context context;
    private List<OrderInnerData> data;
    private FragmentManager fragmentManager;

    public PaymentHistoryAdapter(Context context, List<OrderInnerData> data, FragmentManager fragmentManager) {
        this.context = context;
        this.data = data;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params but
        // leaves adding it to RecyclerView.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_payment_history, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Each line is a string resource, a space, then the value; a rate of 12.5 gives the
        // dollar-sign text, a space and 12.5.
        String tickets = context.getResources().getText(R.string.tickets) + " " + data.get(position).getHits();
        String rate = context.getResources().getText(R.string.dollar_sign) + " " + data.get(position).getRate();

        if (data != null && !data.isEmpty()) {

            holder.title.setText(data.get(position).getTitle());
            holder.tickets.setText(tickets);
            holder.rate.setText(rate);

            try {
                // The timestamp has no zone part, so it is read in the device's default zone. It
                // is then shown as month.day.year. If parsing fails, the date view is left empty.
                Date oldDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).parse(data.get(position).getModified());
                if (oldDate != null)
                    holder.modifiedDate.setText(
                            new SimpleDateFormat("MM.dd.yyyy", Locale.ENGLISH).format(oldDate.getTime())
                    );
            } catch (ParseException e) {
                e.printStackTrace();
                holder.modifiedDate.setText("");
            }

        }

    }

    @Override
    public int getItemCount() {
        // The count is the list size, so the position given to onBindViewHolder stays between 0
        // and size minus one.
        return data.size();
    }

    /**
     * Row holder; the constructor binds the annotated fields, so they are set before the first
     * bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.modified_date)
        TextView modifiedDate;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.tickets)
        TextView tickets;
        @BindView(R.id.rate)
        TextView rate;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
