/*
 * Shows gifts as RecyclerView rows, binding the name, a Picasso-loaded image, the coin price, an
 * event lock or limit badge and a border for the chosen gift. Clicking a row writes that gift into
 * static fields on FragmentOverlayInfo, VlogFragmentStatePagerAdapter and ActivityVlogPlayer. It
 * then sets the chosen flag to true on that element only and false on every other element of the
 * list, and rebinds all rows so the border follows the click. The list is the caller's own object,
 * held by reference, so the flag changes are visible to whoever supplied it.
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
import com.raltetix.mlive.gift.model.Basic;
import com.raltetix.mlive.home.ItemClickListener;
import com.raltetix.mlive.live.FragmentOverlayInfo;
import com.raltetix.mlive.vlog.ActivityVlogPlayer;
import com.raltetix.mlive.vlog.VlogFragmentStatePagerAdapter;
import com.squareup.picasso.Picasso;

import java.util.List;

public class BasicGiftAdapter extends RecyclerView.Adapter<BasicGiftAdapter.ViewHolder>{

    /**
     * The caller's list, not a copy: clicks change the chosen flag on its elements, and
     * getItemCount reads its size.
     */
    List<Basic> basicGift;
    Context context;
    String TAG="BasicGiftAdapter";

    public BasicGiftAdapter(Context context, List<Basic> basicGiftList) {
        this.basicGift = basicGiftList;
        this.context = context;
    }

    @Override
    public BasicGiftAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){

        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        final View view = inflater.inflate(R.layout.recycler_view_adapter, parent, false);

        return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(BasicGiftAdapter.ViewHolder holder, final int position){

        final Basic basicItems = basicGift.get(position);

        holder.cashShopName.setText(basicItems.getGiftsName());
        holder.cashShopName.setSelected(true);
        Picasso.with(context).load(basicItems.getGiftsImage()).placeholder(R.drawable.progres_animation3).into(holder.cashShopImgae);
        // String concatenation turns the coin value into text before it is shown.
        holder.cashShopAmount.setText(""+basicItems.getGiftsCoin());
        // Three cases, e.g. events present with limit 0 gives the lock icon, events present with
        // limit 3 gives the limit background with "3", and no events hides both views. Every
        // branch sets both views' visibility because recycled holders keep the previous row's
        // state. getEvents() must not be null or size() throws.
        if(basicItems.getEvents().size()>0 && basicItems.getGiftsLimit() <= 0){
            holder.lockImage.setVisibility(View.VISIBLE);
            holder.limitCount.setVisibility(View.GONE);
            holder.lockImage.setImageResource(R.drawable.lock_img);
        }
        else if(basicItems.getEvents().size()>0 && basicItems.getGiftsLimit() > 0){
            holder.limitCount.setVisibility(View.VISIBLE);
            holder.lockImage.setVisibility(View.VISIBLE);
            holder.lockImage.setImageResource(R.drawable.bg_limit_gift);
            holder.limitCount.setText(String.valueOf(basicItems.getGiftsLimit()));
        }else{
            holder.lockImage.setVisibility(View.GONE);
            holder.limitCount.setVisibility(View.GONE);
        }
        // Both branches set a background so a recycled row never keeps another row's border.
        if(basicItems.isChoosenGift()){
            holder.backgroundLayout.setBackgroundResource(R.drawable.gift_layout_border);
        }else{
            holder.backgroundLayout.setBackgroundResource(R.color.colorTransparent);
        }
        // A new listener replaces the holder's previous one on each bind, so it always captures
        // the gift bound to that row now.
        holder.setItemClickListener(new ItemClickListener(){

            @Override
            public void onClick(View view, int position, boolean isLongClick) {
                // The same selection is copied into three classes' statics, so each of those
                // screens sees the last clicked gift.
                FragmentOverlayInfo.categoryGift="basic";
                FragmentOverlayInfo.basicItem=basicItems;
                FragmentOverlayInfo.chooseCashShop=true;
                VlogFragmentStatePagerAdapter.categoryGift="basic";
                VlogFragmentStatePagerAdapter.basicItem=basicItems;
                VlogFragmentStatePagerAdapter.chooseCashShop=true;
                ActivityVlogPlayer.categoryGift="basic";
                ActivityVlogPlayer.basicItem=basicItems;
                ActivityVlogPlayer.chooseCashShop=true;

                // mark only the clicked gift as chosen
                for(int i=0;i<basicGift.size();i++){
                    if(i==position){
                        Basic bx=basicGift.get(i);
                        bx.setChoosenGift(true);
                        // set() stores the same object back; the flag was already changed on it by
                        // the line above.
                        basicGift.set(i,bx);
                    }else{
                        Basic bx=basicGift.get(i);
                        bx.setChoosenGift(false);
                        basicGift.set(i,bx);
                    }
                }
                // Rebinds every row, which clears the border on the previously chosen row and
                // draws it on the new one.
                notifyDataSetChanged();
            }

        });

    }

    @Override
    public int getItemCount(){

        return basicGift.size();
    }

    /**
     * Looks up the row's child views once by id and forwards row clicks to the listener set in
     * onBindViewHolder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public TextView cashShopName,cashShopAmount,limitCount;
        public ImageView cashShopImgae,lockImage;
        public RelativeLayout backgroundLayout;
        public ItemClickListener itemClickListener;
        public LinearLayout containerAmount;

        public ViewHolder(View itemView) {
            super(itemView);

            cashShopName=(TextView)itemView.findViewById(R.id.gift_name);
            cashShopAmount=(TextView)itemView.findViewById(R.id.amount_txt);
            backgroundLayout=(RelativeLayout)itemView.findViewById(R.id.background_layout);
            cashShopImgae=(ImageView)itemView.findViewById(R.id.gift_img);
            lockImage=(ImageView)itemView.findViewById(R.id.lock_img);
            limitCount=(TextView)itemView.findViewById(R.id.limit_gift);
            containerAmount=(LinearLayout)itemView.findViewById(R.id.container_amount);
            itemView.setOnClickListener(this);
        }

        public void setItemClickListener(ItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        @Override
        public void onClick(View view) {
            // If the holder is no longer bound, getAdapterPosition returns
            // RecyclerView.NO_POSITION (-1), so no index matches in the loop and every gift ends
            // up unchosen.
            itemClickListener.onClick(view, getAdapterPosition(), false);

        }
    }

}
