/*
 * Shows Success bonus entries as grid cells through a FitGridAdapter, inflating daily_bonus_item
 * and caching its views in a ViewHolder. getView resets every frame, fills in the name and coin
 * count, then turns frames on from each entry's day, locked and selected flags. Tapping the
 * unselected entry for today marks it selected, animates it, asks the hosting HomepageActivity to
 * claim it by id, and refreshes the grid; taps on any other day clear the selected flag. The
 * selected state lives on the entries, so it survives rebinding and view recycling.
 */
package com.raltetix.mlive.home;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.ceryle.fitgridview.FitGridAdapter;

import com.raltetix.mlive.R;
import com.raltetix.mlive.model.DailyBonusList;
import com.raltetix.mlive.phone_number_registration.model.Success;

import java.util.List;

public class DailyBonusListAdapter extends FitGridAdapter {


    String TAG = "DailyBonusListAdapter";

    private final Context mContext;

    private List<Success> dailyBonusLists;
    private List<DailyBonusList> bonusen;

    /**
     * The context must be a HomepageActivity because the click handler casts it to one. The list
     * must be non-null because getCount calls size on it.
     */
    public DailyBonusListAdapter(final Context mContext, List<Success> dailyBonusLists) {
        super(mContext, R.layout.daily_bonus_item);
        this.mContext = mContext;
        this.dailyBonusLists = dailyBonusLists;
    }

    /**
     * Left empty; all binding happens in the overridden getView.
     */
    @Override
    public void onBindView(int i, View view) {

    }

    @Override
    public int getCount() {
        // The count comes straight from the list, so later changes to that list appear after
        // notifyDataSetChanged.
        return dailyBonusLists.size();
    }

    @Override
    public Object getItem(int i) {
        return dailyBonusLists.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an entry's id changes if entries are inserted or
        // removed before it.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        // getItem returns an element of the List<Success>, so the cast matches the list's element
        // type.
        final Success bonus = (Success) getItem(position);


        final ViewHolder holder;
        // A new view is inflated only when there is none to reuse. Text, frames and the animation
        // are set on every bind, so a recycled convertView shows this position's content.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);

            convertView = inflater.inflate(R.layout.daily_bonus_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

            // The flag checks below only set frames VISIBLE and never hide them, so they rely on
            // this reset for entries whose flags are false.
            holder.frameChecked.clearAnimation();
            holder.frameToday.setVisibility(View.GONE);
            holder.frameChecked.setVisibility(View.GONE);
            holder.frameBurned.setVisibility(View.GONE);

            holder.txtName.setText(bonus.getBonusesName());
            // Selecting the TextView lets long names scroll as a marquee, provided the layout sets
            // marquee ellipsizing.
            holder.txtName.setSelected(true);


            // String.valueOf makes setText receive text; passing the int would make Android treat
            // the coin count as a resource id.
            holder.txtNuts.setText(String.valueOf(bonus.getBonusesCoin()));

            Log.i("day", String.valueOf(position));

            Log.i("stattusDayDailyBonus", String.valueOf(bonus.getStatusDayDailyBonus()));
            Log.i("statusLocked", String.valueOf(bonus.getStatusLockedDailyBonus()));

            Log.i("statusLocked", String.valueOf(bonus.isSelected()));

            // For today's entry the label "Today" overwrites the bonus name set above.
            if (bonus.getStatusDayDailyBonus()) {
                holder.txtName.setText("Today");
                holder.frameToday.setVisibility(View.VISIBLE);


            }

            // A locked entry shows both the checked and burned frames without any animation.
            if (bonus.getStatusLockedDailyBonus()) {
                holder.frameChecked.setVisibility(View.VISIBLE);
                holder.frameBurned.setVisibility(View.VISIBLE);

            }


            // Every cell gets the same nut1 image whatever the entry.
            holder.typeImage.setImageResource(R.drawable.nut1);


            // A selected entry replays the fade-in and slide-up each time it is bound, for example
            // after the notifyDataSetChanged in the click handler.
            if (bonus.isSelected()) {

                Animation animSlideUp = AnimationUtils.loadAnimation(mContext, R.anim.slide_up);
                Animation animFadeIn = AnimationUtils.loadAnimation(mContext, R.anim.fade_in);
                holder.frameBurned.setVisibility(View.VISIBLE);

                holder.frameChecked.startAnimation(animFadeIn);
                holder.frameChecked.setVisibility(View.VISIBLE);
                holder.frameChecked.startAnimation(animSlideUp);

            }

        // The listener captures this bind's bonus and holder and is set again on every bind, so a
        // click on a recycled view always acts on the entry it currently shows.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("position", String.valueOf(position));

                // Entries already selected ignore further taps.
                if (bonus.isSelected()) {
                    return;
                }

                // Only today's entry can be claimed. Setting selected before notifyDataSetChanged
                // makes the rebind draw it with its frames shown.
                if (bonus.getStatusDayDailyBonus()) {
                    Log.i("position", String.valueOf(bonus.getStatusDayDailyBonus()));
                    bonus.setSelected(true);

                    Animation animSlideUp = AnimationUtils.loadAnimation(mContext, R.anim.slide_up);
                    Animation animFadeIn = AnimationUtils.loadAnimation(mContext, R.anim.fade_in);
                    holder.frameBurned.setVisibility(View.VISIBLE);

                    holder.frameChecked.startAnimation(animFadeIn);
                    holder.frameChecked.setVisibility(View.VISIBLE);
                    holder.frameChecked.startAnimation(animSlideUp);

                    ((HomepageActivity) mContext).getDailyBonus(bonus.getIdBonuses());
                    // Removing the listener stops a second claim from this view until the next
                    // bind attaches a new one, where the isSelected check then returns early.
                    holder.container.setOnClickListener(null);

                } else {
                    // A tap on any other day leaves that entry unselected, and the grid is still
                    // refreshed below.
                    bonus.setSelected(false);
                }

                // Rebinds every visible cell through getView, which is also what replays the
                // selected entry's animation.
                notifyDataSetChanged();
            }
        });

        return convertView;
    }


    /**
     * Created once per inflated view and kept as its tag, so rebinding reuses these references
     * instead of calling findViewById again.
     */
    private class ViewHolder {


        ImageView typeImage, bgImage;

        TextView txtName, txtNuts;

        FrameLayout container, frameChecked, frameBurned, frameToday;

        LinearLayout bgLayout;

        public ViewHolder(View itemView) {

            txtName = (TextView) itemView.findViewById(R.id.txtName);
            txtNuts = (TextView) itemView.findViewById(R.id.txtNuts);

            typeImage = (ImageView) itemView.findViewById(R.id.imageview_type_bonus);
            bgImage = (ImageView) itemView.findViewById(R.id.imageview_frame);

            frameChecked = (FrameLayout) itemView.findViewById(R.id.frame_checked);
            container = (FrameLayout) itemView.findViewById(R.id.container);
            frameBurned = (FrameLayout) itemView.findViewById(R.id.frame_burned);
            frameToday = (FrameLayout) itemView.findViewById(R.id.frame_today);

        }
    }
}
