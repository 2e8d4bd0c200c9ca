package com.brimerix.cam.photo.blur.pixel.ads;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brimerix.pixel.blur.cam.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This adapter provide data to recyclerview
 */
public class AdsAdapter extends RecyclerView.Adapter {
    private OnAdClickListener clickListener;

    private List<AdItem> items = new ArrayList<>();

    /**
     * Constructs a new adapter with the click listener
     * @param clickListener The click listener for this adapter
     */
    public AdsAdapter(OnAdClickListener clickListener) {
        // Six fixed entries. Each package name also becomes the store id in the activity's links.
        items.add(new AdItem(R.drawable.ad_call, "com.judi.callcolor"));
        items.add(new AdItem(R.drawable.ad_character, "com.macbookpro.macintosh.coolsymbols"));
        items.add(new AdItem(R.drawable.ad_face, "com.golden.ratio.face"));
        items.add(new AdItem(R.drawable.ad_sketch, "vn.photo.sketch"));
        items.add(new AdItem(R.drawable.ad_bokeh, "vn.image.bokeh.bokehimage"));
        items.add(new AdItem(R.drawable.ad_remove, "vn.remove.photo.content"));

        // Shuffled once per adapter. The order differs each time the screen is built but stays
        // stable while scrolling.
        Collections.shuffle(items);
        // May be null, so the holder checks it before each click.
        this.clickListener = clickListener;
    }

    /**
     * Callback for recyclerView
     * @param parent The {@link ViewGroup} into which the new {@link View} will be added
     * @param viewType The view type of the new {@link View}.
     * @return View holder
     */
    @Override
    public AdViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every holder gets this same list instance, so clicks read the same shuffled order that
        // binding uses.
        return new AdViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_ads, parent, false),
                clickListener, items);
    }

    /**
     * Called by RecyclerView to display the data at the specified position
     * @param holder Cache holder
     * @param position Position to bind
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAd((AdViewHolder) holder, position);
    }

    /**
     * Interface definition for a callback to be invoked when an ads is clicked
     */
    interface OnAdClickListener {

        /**
         * Called when an ads is clicked
         * @param packageName The package name of this ads
         */
        void onAdClick(String packageName);
    }

    /**
     * A ViewHolder for an Ad
     */
    static class AdViewHolder extends RecyclerView.ViewHolder {
        private ImageView adImage;

        /**
         * Constructs a new view holder with a view and click listener.
         * Additionally it calls its super constructor.
         * @param itemView The view which should be cached
         * @param clickListener The click listener for this ads
         * @param items List of the ads shown by the adapter
         */
        AdViewHolder(View itemView, final OnAdClickListener clickListener, final List<AdItem> items) {
            super(itemView);
            adImage = itemView.findViewById(R.id.imgAds);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener receives the package name, not the list position.
                    if (clickListener != null) clickListener.onAdClick(items.get(getAdapterPosition()).getPackageName());
                }
            });
        }
    }

    /**
     * Binds the information with the views
     * @param holder Cache holder
     * @param position Position to bind
     */
    public void bindAd(AdViewHolder holder, int position) {
        // Only the icon is bound, loaded from its resource id into the row's image.
        Glide.with(holder.itemView.getContext())
                .load(items.get(position).getIconResId())
                .into(holder.adImage);
    }

    /**
     * Get item count for this adapter
     * @return The item count of this adapter
     */
    @Override
    public int getItemCount() {
        // Always six here, since the list is filled only in the constructor.
        return items.size();
    }
}
