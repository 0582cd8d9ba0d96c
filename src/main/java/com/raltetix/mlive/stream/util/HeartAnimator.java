/*
 * Inflates a heart view into a holder layout and floats it upward with a random colour and
 * position, removing it when its animation ends. The holder is resolved once at construction and
 * reused by every showHeart call. Each call waits for the new heart's first layout pass before
 * measuring it, then runs fade, x, y and translationY animators together for 1750 ms.
 */
package com.raltetix.mlive.stream.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Path;
import android.graphics.Point;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.raltetix.mlive.R;

import java.util.ArrayList;
import java.util.Random;

/**
 * Floats randomly coloured hearts up through a holder view; each call to showHeart adds one more
 * heart view that is removed from the holder when its animation ends.
 */
public class HeartAnimator {

	private final View view;
	private final int heartHolderResId;
	private final int heartViewResId;
	private final Activity activity;
	private RelativeLayout holderView;	
	private final String where;
	
	
	public HeartAnimator(int heartHolderResId, int heartViewResId,Activity activity, View view, String where) {
		super();
		this.heartHolderResId = heartHolderResId;
		this.heartViewResId = heartViewResId;
		this.activity = activity;
		this.view = view;
		this.where= where;
		init();
	}


	Random ran =new Random();
	
	/**
	 * showHeart picks one of these six drawables per heart with ran.nextInt(6), giving an index
	 * from 0 to 5.
	 */
	int[] hearts={R.drawable.heart_blue,
			R.drawable.heart_yellow,
			R.drawable.heart_pink,
			R.drawable.heart_green,R.drawable.heart_cyan,
			R.drawable.heart_red};

	private void init() {
		// If both the activity and the given view contain the id, the activity's view is used; the
		// holder must be a RelativeLayout or the cast throws ClassCastException.
		if(activity.findViewById(heartHolderResId)==null){
			 holderView = (RelativeLayout) view.findViewById(heartHolderResId);
		}else{
			 holderView = (RelativeLayout) activity.findViewById(heartHolderResId);
		}

		Point point = new Point();
		activity.getWindowManager().getDefaultDisplay().getSize(point);
	}

	public void showHeart(ImageView heart_image2) {
		
		LayoutInflater inflator = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inside showHeart, view names this freshly inflated heart, not the field, and every
		// animator and the removal below act on it.
		final View view = inflator.inflate(R.layout.heart_view, null);
		
        ImageView heartView2=null;
        // where must be non-null; "live" in any letter case uses heart_image1, and any other value
        // uses heart_image2.
        if(where.equalsIgnoreCase("live")){
        	 heartView2 =(ImageView)view.findViewById(R.id.heart_image1);
        }else{
        	 heartView2 =(ImageView)view.findViewById(R.id.heart_image2);
        }
        
        
        heartView2.setVisibility(View.VISIBLE);
        // Uses the holder resolved in init, which falls back to the given view when the activity
        // has no such id.
        ViewGroup viewGroup = holderView;
        
       final ImageView view2=heartView2;
        
        view.setAlpha(0.8f);
        // Index 0 puts each new heart first in the drawing order, so it is drawn beneath hearts
        // already in the holder.
        viewGroup.addView(view, 0,new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
     
        // Sizes are only known once the heart has been laid out
        heartView2.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

        	@SuppressWarnings("deprecation")
			@Override
			public void onGlobalLayout() {
        		
        		// The listener is removed first so the setup runs only once; otherwise each later
        		// layout pass would pick new random values and start another animation set.
        		view2.getViewTreeObserver().removeGlobalOnLayoutListener(this);

			int X = view2.getMeasuredWidth();
			int Y = view2.getMeasuredHeight();

			int xyheight = holderView.getMeasuredHeight();
			int xywidth = holderView.getMeasuredWidth();
			// Random.nextInt needs a positive bound, so the holder must have a nonzero width and
			// be taller than the heart, or IllegalArgumentException is thrown here or on the next
			// line.
			int random_x_value = new Random().nextInt(xywidth);
			int random_y_value = new Random().nextInt(xyheight-Y);
			
			Log.e("random X","X="+random_x_value);
			Log.e("random Y","Y="+random_y_value);
			
			Log.e(" X","X="+xywidth);
			Log.e(" Y","Y="+xyheight);
			
			int heart = ran.nextInt(hearts.length);
			view2.setImageResource(hearts[heart]);
			view2.setAlpha(0.8f);
			ArrayList<Animator> targetAnimators = new ArrayList<Animator>();

			// Four evenly spaced keyframes: alpha goes from 0.8 to 0.25 at a third of the run,
			// rises to 0.5 at two thirds, and reaches 0 at the end.
			ObjectAnimator fadeInAnimator2 = ObjectAnimator.ofFloat(view, "alpha", 0.8f, 0.25f, 0.5f, 0.0f);
			targetAnimators.add(fadeInAnimator2);
			
			ObjectAnimator xAnimator = ObjectAnimator.ofFloat(view, "x", random_x_value);
	        xAnimator.setStartDelay(0 );
	        targetAnimators.add(xAnimator);

	        
	        // Example: with a holder height of 1000, a heart height of 100 and a random_y_value of
	        // 300, y ends at 1300; on a 1920 px screen, translationY then ends at -1620.
	        ObjectAnimator yAnimator = ObjectAnimator.ofFloat(view, "y", xyheight+random_y_value);
	        yAnimator.setStartDelay(0 );
	        targetAnimators.add(yAnimator);
	        
			ObjectAnimator translateY = ObjectAnimator.ofFloat(view, "translationY", -getScreenHeight()+random_y_value);
			translateY.setStartDelay(0);
			targetAnimators.add(translateY);

			// The array type is ObjectAnimator, so the list may hold only ObjectAnimators; any
			// other Animator would make toArray throw ArrayStoreException.
			ObjectAnimator[] animatorArray = targetAnimators.toArray(new ObjectAnimator[targetAnimators.size()]);

			AnimatorSet animatorSet = new AnimatorSet();
			animatorSet.playTogether(animatorArray);
			animatorSet.setStartDelay(0);
			animatorSet.setDuration(1750);
			animatorSet.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					ViewGroup parent = (ViewGroup) view.getParent();
					if (parent != null) {
						parent.removeView(view);
					}
				}
			});
			animatorSet.start();
        }
        }); 
        
    }
	

	/**
	 * Sets x and y together from the points of a five-segment path while translationY runs to
	 * minus the screen height, both over 3000 ms.
	 */
	private void moveit(final View view){
		 Path mPath = new Path();

		 mPath.moveTo(0, 0);
	        mPath.lineTo(5, 15);
	        mPath.lineTo(10, 25);
	        mPath.lineTo(40, 30);
	        mPath.lineTo(20, 40);
	        mPath.lineTo(15, 50);
	        
	      ArrayList<Animator> animations = new ArrayList<Animator>();

			ObjectAnimator animator = ObjectAnimator.ofFloat(view, "x", "y", mPath);
			animations.add(animator);
			
			ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(view, "translationY", -getScreenHeight());
			fadeInAnimator.setStartDelay(0);
			animations.add(fadeInAnimator);
			
		
			ObjectAnimator[] animatorArray = animations
					.toArray(new ObjectAnimator[animations.size()]);
			
			AnimatorSet animatorSet = new AnimatorSet();
			animatorSet.playTogether(animatorArray);
			
			animatorSet.setStartDelay(0);
			animatorSet.setDuration(3000);
			animatorSet.start();
				}

	public static int getScreenWidth() {
		return Resources.getSystem().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight() {
		return Resources.getSystem().getDisplayMetrics().heightPixels;
	}

}
