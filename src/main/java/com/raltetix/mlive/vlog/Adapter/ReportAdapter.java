/*
 * Lists report reasons in a ListView, one row per ReportModel, each row showing only that reason's
 * name in a single TextView. A row is inflated only when the list hands back no recycled view;
 * otherwise the recycled view is reused.
 */
package com.raltetix.mlive.vlog.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raltetix.mlive.R;
import com.raltetix.mlive.profile.ReportModel;

import java.util.ArrayList;
import java.util.List;

public class ReportAdapter extends BaseAdapter {
    /**
     * Static, so every adapter instance shares it; each constructor call replaces it with an
     * inflater from the newest context.
     */
    private static LayoutInflater inflater = null;
    private List<ReportModel> reportData = new ArrayList<>();

    public ReportAdapter(Context context, List<ReportModel> response) {
        this.context = context;
        this.reportData = response;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return reportData.size();
    }

    @Override
    public Object getItem(int i) {
        return reportData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the row id; no id from the model is used.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ReportModel notice = reportData.get(i);

        View rowView = view;
        if (rowView == null) {
            rowView = inflater.inflate(R.layout.item_report_vlog, null);
        }
        TextView tvReport = rowView.findViewById(R.id.tv_text_report);

        tvReport.setText(notice.getReportReasonName());

        return rowView;
    }

    Context context;
}
