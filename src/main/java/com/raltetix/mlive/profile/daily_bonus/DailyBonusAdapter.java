/*
 * Feeds an array of Bonus objects to a fit grid, one cell per bonus. getView inflates
 * daily_bonus_item for each position and sets the name, nut count, type icon and the today, burned
 * and checked overlays from that bonus's flags. onBindView does nothing, so all cell content comes
 * from getView. The array is held by reference, so flag changes appear the next time a cell's view
 * is requested.
 */
package com.raltetix.mlive.profile.daily_bonus;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import co.ceryle.fitgridview.FitGridAdapter;

import com.raltetix.mlive.R;

public class DailyBonusAdapter extends FitGridAdapter {

    private final Context mContext;
    private final Bonus[] bonuses;

    public DailyBonusAdapter(Context context, Bonus[] bonuses) {
        super(context, R.layout.daily_bonus_item);

        this.mContext = context;
        this.bonuses = bonuses;
    }

    @Override
    public int getCount() {
        return bonuses.length;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    // create a new view for each item referenced by the Adapter
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        Bonus bonus = bonuses[position];
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        view = inflater.inflate(R.layout.daily_bonus_item, null);

        TextView txtName = (TextView) view.findViewById(R.id.txtName);
        TextView txtNuts = (TextView) view.findViewById(R.id.txtNuts);
        ImageView imgType = (ImageView) view.findViewById(R.id.imageview_type_bonus);
        FrameLayout frameChecked = (FrameLayout) view.findViewById(R.id.frame_checked);
        FrameLayout frameBurned = (FrameLayout) view.findViewById(R.id.frame_burned);
        FrameLayout frameToday = (FrameLayout) view.findViewById(R.id.frame_today);

        txtName.setText(bonus.getName());
        txtNuts.setText(String.valueOf(bonus.getNuts()));

        // An active bonus shows the today overlay and the label "Today" in place of its own name.
        if (bonus.getIsActive()) {
            frameToday.setVisibility(View.VISIBLE);
            frameBurned.setVisibility(View.GONE);

            txtName.setText("Today");
        }

        // Checked after active, so a bonus with both flags shows the burned overlay and hides the
        // today overlay but keeps the "Today" label.
        if (bonus.getIsBurned()) {
            frameToday.setVisibility(View.GONE);
            frameBurned.setVisibility(View.VISIBLE);
        }

        // With neither flag set both overlays are hidden and the bonus keeps its own name.
        if (!bonus.getIsBurned() && !bonus.getIsActive()) {
            frameToday.setVisibility(View.GONE);
            frameBurned.setVisibility(View.GONE);
        }

        // The checked overlay depends only on its own flag, so it can appear together with either
        // other overlay.
        frameChecked.setVisibility(bonus.getIsChecked() ? View.VISIBLE : View.GONE);
        // Only the exact, case-sensitive type "nuts" gets nut1, and every other type gets nut2.
        imgType.setImageResource(bonus.getType().equals("nuts") ? R.drawable.nut1 : R.drawable.nut2);

        return view;
    }

    @Override
    public void onBindView(int position, View rowView) {
    }
}
