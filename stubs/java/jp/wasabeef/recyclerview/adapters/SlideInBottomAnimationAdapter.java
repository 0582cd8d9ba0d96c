// Stand-in for recyclerview-animators' SlideInBottomAnimationAdapter (not served here): new rows slide up from below.
package jp.wasabeef.recyclerview.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SlideInBottomAnimationAdapter extends AnimationAdapter {
    public SlideInBottomAnimationAdapter(RecyclerView.Adapter adapter) {
        super(adapter);
    }

    @Override
    protected void animate(View view) {
        view.setTranslationY(view.getResources().getDisplayMetrics().heightPixels / 4f);
        view.animate().translationY(0f).setDuration(300);
    }
}
