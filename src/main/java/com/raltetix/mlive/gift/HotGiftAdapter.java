/*
 * Binds a list of hot gifts to grid cells and tracks which one the user picked. Each cell shows
 * the name, a Picasso-loaded image with a placeholder, the coin amount, and a lock or limit badge
 * that depends on the gift's events and limit. A tap stores the gift, the category "hot" and
 * chooseCashShop in static fields of FragmentOverlayInfo, VlogFragmentStatePagerAdapter and
 * ActivityVlogPlayer. It then marks only that item as chosen and redraws every cell, so the
 * bordered background follows the choice.
 */
package com.raltetix.mlive.gift;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltetix.mlive.R;
import com.raltetix.mlive.gift.model.Hot;
import com.raltetix.mlive.home.ItemClickListener;
import com.raltetix.mlive.live.FragmentOverlayInfo;
import com.raltetix.mlive.vlog.ActivityVlogPlayer;
import com.raltetix.mlive.vlog.VlogFragmentStatePagerAdapter;
import com.squareup.picasso.Picasso;

import java.util.List;

public class HotGiftAdapter extends RecyclerView.Adapter<HotGiftAdapter.ViewHolder> {

    /**
     * Held by reference, so the chosen flags set on taps land on the same objects the caller
     * passed in.
     */
    List<Hot> hotGift;
    Context context;
    String TAG = "HotGiftAdapter";

    public HotGiftAdapter(Context context, List<Hot> hotGift){

        this.hotGift = hotGift;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.recycler_view_adapter, parent, false);

        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {

        // final so the click listener below can capture the gift bound to this cell now.
        final Hot hotItems = hotGift.get(position);

        viewHolder.cashShopName.setText(hotItems.getGiftsName());
        viewHolder.cashShopName.setSelected(true);
        // The placeholder shows until Picasso finishes; a recycled cell gets a new request for the
        // gift now bound to it.
        Picasso.with(context).load(hotItems.getGiftsImage()).placeholder(R.drawable.progres_animation3).into(viewHolder.cashShopImgae);
        // Appending "" makes the coin value a String, so setText shows it as text and never reads
        // a number as a resource id.
        viewHolder.cashShopAmount.setText(hotItems.getGiftsCoin()+"");

        Log.i(TAG, String.valueOf(hotItems.getEvents().size()));
        Log.i(TAG, String.valueOf(hotItems.getGiftsLimit()));

        // Cells are recycled, so every branch sets both the lock image and the limit count;
        // leaving one untouched would keep the state of the gift bound there before. Events
        // present with a limit of 0 or less shows the lock picture only.
        if( hotItems.getEvents().size() > 0 && hotItems.getGiftsLimit()<=0 ){

            Log.i(TAG,"ic_lock_password");
            viewHolder.lockImage.setVisibility(View.VISIBLE);
            viewHolder.limitCount.setVisibility(View.GONE);
            viewHolder.lockImage.setImageResource(R.drawable.lock_img);

        } else if( hotItems.getEvents().size() > 0 && hotItems.getGiftsLimit()>0 ){

            Log.i(TAG,"hasLimit");
            viewHolder.limitCount.setVisibility(View.VISIBLE);
            viewHolder.lockImage.setVisibility(View.VISIBLE);
            viewHolder.lockImage.setImageResource(R.drawable.bg_limit_gift);
            viewHolder.limitCount.setText(String.valueOf(hotItems.getGiftsLimit()));
        }else{
            Log.i(TAG,"gift");
            viewHolder.lockImage.setVisibility(View.GONE);
            viewHolder.limitCount.setVisibility(View.GONE);
        }

        // Reads the flag the click handler writes, so after the rebind only the tapped cell draws
        // the border.
        if(hotItems.isChoosenGift()){
            viewHolder.backgroundLayout.setBackgroundResource(R.drawable.gift_layout_border);
        }else{
            viewHolder.backgroundLayout.setBackgroundResource(R.color.colorWhite);
        }

        // Set again on every bind because holders are reused; each new listener captures the gift
        // now in this cell.
        viewHolder.setItemClickListener(new ItemClickListener() {
            @Override
            public void onClick(View view, int pos, boolean isLongClick) {

                //Save Choosing Gift
                FragmentOverlayInfo.categoryGift = "hot";
                // The hot item, chooseCashShop and the category "hot" go into each of the three
                // classes' static fields. The premium item fields those classes hold are left as
                // they were.
                FragmentOverlayInfo.hotItem = hotItems;
                FragmentOverlayInfo.chooseCashShop = true;
                VlogFragmentStatePagerAdapter.categoryGift = "hot";
                VlogFragmentStatePagerAdapter.hotItem = hotItems;
                VlogFragmentStatePagerAdapter.chooseCashShop = true;
                ActivityVlogPlayer.categoryGift = "hot";
                ActivityVlogPlayer.hotItem = hotItems;
                ActivityVlogPlayer.chooseCashShop = true;

                // Only the tapped index ends up chosen and all others are cleared. If pos is -1
                // (no adapter position), no index matches and every flag is cleared. set puts the
                // same object back at its index.
                for (int x= 0;x<hotGift.size();x++){
                    if(x == pos){
                        Hot data = hotGift.get(x);
                        data.setChoosenGift(true);
                        hotGift.set(x,data);
                    }else{
                        Hot data = hotGift.get(x);
                        data.setChoosenGift(false);
                        hotGift.set(x,data);
                    }
                }

                // Rebinds all cells so both the previously chosen cell and the new one redraw
                // their backgrounds.
                notifyDataSetChanged();

            }
        });


    }

    @Override
    public int getItemCount() {

        return hotGift.size();

    }

    /**
     * Looks up the cell's views once when the holder is created and forwards taps on the whole
     * cell to the listener set during binding.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public ImageView cashShopImgae , lockImage;
        public TextView cashShopName;
        public TextView cashShopAmount;
        public TextView limitCount;
        public LinearLayout containerAmount;
        public RelativeLayout backgroundLayout;
        public ItemClickListener itemClickListener;


        public ViewHolder(View itemView) {

            super(itemView);

            cashShopName = (TextView) itemView.findViewById(R.id.gift_name);
            cashShopAmount = (TextView) itemView.findViewById(R.id.amount_txt);
            backgroundLayout = (RelativeLayout) itemView.findViewById(R.id.background_layout);
            cashShopImgae      = (ImageView) itemView.findViewById(R.id.gift_img);
            lockImage      = (ImageView) itemView.findViewById(R.id.lock_img);
            limitCount = (TextView) itemView.findViewById(R.id.limit_gift);
            containerAmount = (LinearLayout) itemView.findViewById(R.id.container_amount);
            // The holder itself receives clicks on the entire cell view.
            itemView.setOnClickListener(this);
        }

        public void setItemClickListener(ItemClickListener itemClickListener){
            this.itemClickListener = itemClickListener;
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition gives the item's current position, which can differ from the one
            // captured at bind time after the list changes.
            itemClickListener.onClick(view,getAdapterPosition(),false);
        }
    }


}
