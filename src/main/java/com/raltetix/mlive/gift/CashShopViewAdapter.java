/*
 * Shows cash shop items as RecyclerView rows in the same row layout as the gift list. Images
 * arrive as base64 strings and are decoded as a GIF, falling back to a plain bitmap. The amount is
 * hidden when it is "0", a lock or limit badge comes from hasLimit and limit, and the chosen item
 * gets a border on a white background. Clicking a row stores the item in FragmentOverlayInfo and
 * sets the chosen flag to true on that item only and false on every other item.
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
import com.raltetix.mlive.home.ItemClickListener;
import com.raltetix.mlive.live.FragmentOverlayInfo;
import com.raltetix.mlive.model.CashShopList;
import com.raltetix.mlive.util.Data;

import java.io.IOException;
import java.util.ArrayList;

import pl.droidsonroids.gif.GifDrawable;

public class CashShopViewAdapter extends RecyclerView.Adapter<CashShopViewAdapter.ViewHolder>{

    /**
     * The empty list is replaced by the constructor argument; the caller's list is then mutated by
     * clicks.
     */
    ArrayList<CashShopList> mCashShopList = new ArrayList<>();
    Context context;

    public CashShopViewAdapter(Context context, ArrayList<CashShopList> cashShopLists) {
        this.mCashShopList = cashShopLists;
        this.context = context;
    }

    @Override
    public CashShopViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){

        LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.recycler_view_adapter, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CashShopViewAdapter.ViewHolder holder, final int position){

        final CashShopList cashShop = mCashShopList.get(position);
        holder.cashShopName.setText(cashShop.getCs_itemname());
        holder.cashShopName.setSelected(true);
        try {
            // The base64 text is decoded here and, if GifDrawable throws IOException, decoded a
            // second time in the catch.
            GifDrawable gifDrawable = new GifDrawable(Data.base64ToByte(cashShop.getCs_image()));
            holder.cashShopImgae.setImageDrawable(gifDrawable);
        } catch (IOException e) {
            // not a GIF, show it as a plain bitmap
            holder.cashShopImgae.setImageBitmap(Data.decodeBase64(cashShop.getCs_image()));
        }
        holder.cashShopAmount.setText(""+cashShop.getCs_amount());

        // Compared as text, so only exactly "0" hides the amount; "00" or "0.0" stay visible, and
        // a null amount throws.
        if (cashShop.getCs_amount().equals("0")){
            holder.containerAmount.setVisibility(View.INVISIBLE);
        }else{
            holder.containerAmount.setVisibility(View.VISIBLE);
        }
        // Example: hasLimit with limit 0 shows the lock, hasLimit with limit 2 shows the limit
        // background with "2", and no limit hides both. Each branch sets both views because
        // holders are recycled.
        if(cashShop.getHasLimit() && cashShop.getLimit() <= 0){
            holder.lockImage.setVisibility(View.VISIBLE);
            holder.limitCount.setVisibility(View.GONE);
            holder.lockImage.setImageResource(R.drawable.lock_img);
        }
        else if(cashShop.getHasLimit() && cashShop.getLimit() > 0){
            holder.limitCount.setVisibility(View.VISIBLE);
            holder.lockImage.setVisibility(View.VISIBLE);
            holder.lockImage.setImageResource(R.drawable.bg_limit_gift);
            holder.limitCount.setText(String.valueOf(cashShop.getLimit()));
        }else{
            holder.lockImage.setVisibility(View.GONE);
            holder.limitCount.setVisibility(View.GONE);
        }
        if(cashShop.isChoose_cashshop()){
            holder.backgroundLayout.setBackgroundResource(R.drawable.gift_layout_border);
        }else{
            // Unchosen rows get white here, where the gift adapter uses transparent.
            holder.backgroundLayout.setBackgroundResource(R.color.colorWhite);
        }
        holder.setItemClickListener(new ItemClickListener(){

            @Override
            public void onClick(View view, int position, boolean isLongClick) {
                // Only FragmentOverlayInfo receives the choice, together with the flag that a cash
                // shop item is chosen.
                FragmentOverlayInfo.cashShopValue=cashShop;
                FragmentOverlayInfo.chooseCashShop=true;

                // mark only the clicked item as chosen
                for(int i=0;i<mCashShopList.size();i++){
                    if(i==position){
                        CashShopList cs=mCashShopList.get(i);
                        cs.setChoose_cashshop(true);
                        mCashShopList.set(i,cs);
                    }else{
                        CashShopList cs=mCashShopList.get(i);
                        cs.setChoose_cashshop(false);
                        mCashShopList.set(i,cs);
                    }
                }
                // Rebinds all rows so the border moves from the old choice to the new one.
                notifyDataSetChanged();
            }

        });

    }

    @Override
    public int getItemCount(){

        return mCashShopList.size();
    }

    /**
     * Caches the row's child views by id and forwards each row click with the adapter position at
     * click time.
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
            // A holder that is no longer bound reports NO_POSITION (-1), and then the loop
            // unchooses every item.
            itemClickListener.onClick(view, getAdapterPosition(), false);

        }
    }

}
