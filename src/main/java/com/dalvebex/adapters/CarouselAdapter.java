/*
 * Binds each AssetInnerData to a carousel_item card with an HTML title and description. Two flags
 * fixed at construction decide, on every bind, whether the icon row and a fixed price line are
 * shown. The list is read by reference for each bind and for the item count.
 */
package com.dalvebex.adapters;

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

import java.util.List;

/**
 * Shows one carousel card per show. The price and icon rows are switched on or off by the
 * constructor flags.
 */
public class CarouselAdapter extends RecyclerView.Adapter<CarouselAdapter.ViewHolder> {

    private Context context;
    private List<AssetInnerData> data;
    private FragmentManager fragmentManager;
    /**
     * Read on every bind, so a change made later only affects rows bound afterwards.
     */
    boolean isPriceVisible,isIconVisible;

    public CarouselAdapter(Context context, List<AssetInnerData> data, FragmentManager fragmentManager, boolean isPriceVisible,boolean isIconVisible) {
        this.context = context;
        this.data = data;
        this.fragmentManager = fragmentManager;
        this.isPriceVisible = isPriceVisible;
        this.isIconVisible = isIconVisible;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.carousel_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Visibility is set in both branches because holders are reused, and a recycled card must
        // not keep the previous item's setting.
        if(isIconVisible)
            holder.iconContainer.setVisibility(View.VISIBLE);
        else
            holder.iconContainer.setVisibility(View.GONE);

        // A null or empty title hides the title view instead of rendering an empty HTML string.
        if (data.get(position).getTitle() != null && !data.get(position).getTitle().isEmpty())
            holder.carouselTitle.setText(Html.fromHtml(data.get(position).getTitle()));
        else
            holder.carouselTitle.setVisibility(View.GONE);
        holder.carouselDescription.setText(Html.fromHtml(data.get(position).getDescription()));
        if (isPriceVisible) {
            // The price text is the per_show_price resource, the same on every card; the item's
            // own data is not consulted.
            holder.carouselPriceUpdate.setText(context.getResources().getString(R.string.per_show_price));
            holder.carouselPriceUpdate.setVisibility(View.VISIBLE);
        } else
            holder.carouselPriceUpdate.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.carousel_title)
        TextView carouselTitle;
        @BindView(R.id.carousel_price_update)
        TextView carouselPriceUpdate;
        @BindView(R.id.carousel_description)
        TextView carouselDescription;
        @BindView(R.id.icon_container)
        LinearLayout iconContainer;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
