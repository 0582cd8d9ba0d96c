/*
 * Binds a list of premium gifts to grid cells and records the user's pick. Each cell shows name,
 * image, coin amount and a badge chosen from the gift's events and limit. A tap writes the gift,
 * the category "premium" and chooseCashShop into static fields of FragmentOverlayInfo,
 * VlogFragmentStatePagerAdapter and ActivityVlogPlayer. It then flags only the tapped item as
 * chosen and rebinds all cells to move the bordered background. Because the list is kept by
 * reference, those flags change the caller's objects.
 */
package com.raltetix.mlive.gift;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltetix.mlive.R;
import com.raltetix.mlive.gift.model.Premium;
import com.raltetix.mlive.home.ItemClickListener;
import com.raltetix.mlive.live.FragmentOverlayInfo;
import com.raltetix.mlive.vlog.ActivityVlogPlayer;
import com.raltetix.mlive.vlog.VlogFragmentStatePagerAdapter;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PremiumGiftAdapter extends RecyclerView.Adapter<PremiumGiftAdapter.ViewHolder> {

    /**
     * Not copied; taps change the chosen flag on the caller's Premium objects.
     */
    List<Premium> premiumGift;
    Context context;
    String TAG = "PremiumGiftAdapter";

    public PremiumGiftAdapter(Context context, List<Premium> premiumGift){

        this.premiumGift = premiumGift;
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

        // final so the click listener created below keeps the gift bound to this cell at this
        // moment.
        final Premium premiumItems = premiumGift.get(position);

        viewHolder.cashShopName.setText(premiumItems.getGiftsName());
        viewHolder.cashShopName.setSelected(true);
        // Picasso shows the placeholder until the image arrives, and a reused cell starts loading
        // its new gift's image.
        Picasso.with(context).load(premiumItems.getGiftsImage()).placeholder(R.drawable.progres_animation3).into(viewHolder.cashShopImgae);
        // Concatenating "" passes a String to setText, so the value is shown as text rather than
        // taken as a resource id.
        viewHolder.cashShopAmount.setText(premiumItems.getGiftsCoin()+"");

        // Both views are set in every branch because holders are recycled and would otherwise keep
        // an earlier gift's badge. Events present and a limit at or below 0 shows the lock picture
        // without a count.
        if( premiumItems.getEvents().size() > 0 && premiumItems.getGiftsLimit()<=0 ){
            viewHolder.lockImage.setVisibility(View.VISIBLE);
            viewHolder.limitCount.setVisibility(View.GONE);
            viewHolder.lockImage.setImageResource(R.drawable.lock_img);
        } else if( premiumItems.getEvents().size() > 0 && premiumItems.getGiftsLimit()>0 ){
            viewHolder.limitCount.setVisibility(View.VISIBLE);
            viewHolder.lockImage.setVisibility(View.VISIBLE);
            viewHolder.lockImage.setImageResource(R.drawable.bg_limit_gift);
            viewHolder.limitCount.setText(String.valueOf(premiumItems.getGiftsLimit()));
        }else{
            viewHolder.lockImage.setVisibility(View.GONE);
            viewHolder.limitCount.setVisibility(View.GONE);
        }

        // The flag the click handler sets decides the border, so after the rebind only the tapped
        // cell is outlined.
        if(premiumItems.isChoosenGift()){
            viewHolder.backgroundLayout.setBackgroundResource(R.drawable.gift_layout_border);
        }else{
            viewHolder.backgroundLayout.setBackgroundResource(R.color.colorWhite);
        }

        // Replaced on each bind because holders are reused; the listener captures the gift
        // currently in this cell.
        viewHolder.setItemClickListener(new ItemClickListener() {
            @Override
            public void onClick(View view, int pos, boolean isLongClick) {

               //Save Choosing Gift
                FragmentOverlayInfo.categoryGift  = "premium";
                // The premium item, chooseCashShop and the category "premium" are stored in each
                // of the three classes' static fields. Their hot item fields are not touched.
                FragmentOverlayInfo.premiumItem = premiumItems;
                FragmentOverlayInfo.chooseCashShop = true;
                VlogFragmentStatePagerAdapter.categoryGift = "premium";
                VlogFragmentStatePagerAdapter.premiumItem = premiumItems;
                VlogFragmentStatePagerAdapter.chooseCashShop = true;
                ActivityVlogPlayer.categoryGift = "premium";
                ActivityVlogPlayer.premiumItem = premiumItems;
                ActivityVlogPlayer.chooseCashShop = true;

                // Leaves at most one item chosen. If pos is -1 (no adapter position), every flag
                // is cleared, because no index matches. set stores the same object back at its
                // index.
                for (int x= 0;x<premiumGift.size();x++){
                    if(x == pos){
                        Premium data = premiumGift.get(x);
                        data.setChoosenGift(true);
                        premiumGift.set(x,data);
                    }else{
                        Premium data = premiumGift.get(x);
                        data.setChoosenGift(false);
                        premiumGift.set(x,data);
                    }
                }

                // Redraws every cell so both the old and the new choice update their backgrounds.
                notifyDataSetChanged();

            }
        });


    }

    @Override
    public int getItemCount() {

        return premiumGift.size();

    }

    /**
     * Finds the cell's views once per holder and forwards a tap anywhere on the cell to the
     * listener set while binding.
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
            // The holder handles clicks on the whole item view.
            itemView.setOnClickListener(this);
        }

        public void setItemClickListener(ItemClickListener itemClickListener){
            this.itemClickListener = itemClickListener;
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition reflects the item's current place in the list, which may differ
            // from the bind-time position after changes.
            itemClickListener.onClick(view,getAdapterPosition(),false);
        }
    }


}
