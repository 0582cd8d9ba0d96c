/*
 * Shows one gift notification per showLike call inside a holder layout resolved at construction,
 * looking first in the activity and then in the given view. The gift image is loaded with Picasso.
 * Only its success callback plays the gift sound, fills in the count, sender and name, adds the
 * view to the holder and starts the animations, so a failed load shows nothing. The entry
 * animation on the gift layout starts the title slide, bounce and rotate animations. When it ends,
 * a fade-out starts that cancels them and leaves the layout gone.
 */
package com.raltetix.mlive.stream.util;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltetix.mlive.R;
import com.raltetix.mlive.phone_number_registration.model.PubnubUserSender;
import com.raltetix.mlive.util.Data;
import com.raltetix.mlive.util.MyBounceInterpolator;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class LikesAnimator {

    private final View view;
    private final int likesHolderResId;
    private final int likeViewResId;
    private final Activity activity;
    private Context context;
    private RelativeLayout holderView;
    SQLiteDatabase database;

    public LikesAnimator(Context context, Activity activity, View view, int likesHolderResId,
                         int likeViewResId) {
        super();
        this.context = context;
        this.activity = activity;
        this.view = view;
        this.likesHolderResId = likesHolderResId;
        this.likeViewResId = likeViewResId;
        // holderView is set only when a non-null view is given, and showLike relies on it when it
        // adds the gift view.
        if (this.view != null)
            init();
    }

    private void init() {
        Log.i("initAnimator", String.valueOf(activity.findViewById(likesHolderResId)));
        // If both the activity and the given view hold the id, the activity's view wins; the
        // holder must be a RelativeLayout for the cast to succeed.
        if (activity.findViewById(likesHolderResId) == null) {
            holderView = (RelativeLayout) view.findViewById(likesHolderResId);
        } else {
            holderView = (RelativeLayout) activity.findViewById(likesHolderResId);
        }

        Point point = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(point);
    }

    public void showLike(final String itemCount, final String itemName, String imageUrl,
                         final PubnubUserSender senderUser) {

        // Inflated with no parent, so the view stays detached until the success callback adds it
        // to the holder.
        final View likeParentView = View.inflate(activity, likeViewResId, null);

        ImageView giftImage = (ImageView) likeParentView.findViewById(R.id.gift_image);

        /**
         * Set image url in imageview
         */
        Log.i("giftImage", imageUrl);
        Picasso.with(context).load(imageUrl).into(giftImage, new Callback() {
            @Override
            public void onSuccess() {

                final MediaPlayer mp = MediaPlayer.create(context, R.raw.gift_sound);
                mp.start();

                final TextView giftCount = (TextView) likeParentView.findViewById(R.id.gift_count);

                // The count is shown with an x prefix, so "3" becomes "x3"; the same string also
                // picks the count badge below. senderUser must be non-null.
                giftCount.setText("x" + itemCount);

                final String senderPic = senderUser.getUsersAvatar();

                Log.e("senderPic", senderPic);
                final ImageView giftQty = (ImageView) likeParentView.findViewById(R.id.gift_qty_image);
                final TextView giftSender = (TextView) likeParentView.findViewById(R.id.gift_sender);
                final TextView giftTitle = (TextView) likeParentView.findViewById(R.id.gift_name);
                giftSender.setText(senderUser.getUsersFirstName());
                giftTitle.setText(itemName + " ");

                holderView.addView(likeParentView);

                // This is an exact string match: "1" to "8" pick the badge with the same number,
                // and anything else, such as "9", "12" or " 3", falls to x9. itemCount must be
                // non-null because equals is called on it.
                if (itemCount.equals("1")) {
                    giftQty.setBackgroundResource(R.drawable.x1);
                } else if (itemCount.equals("2")) {
                    giftQty.setBackgroundResource(R.drawable.x2);
                } else if (itemCount.equals("3")) {
                    giftQty.setBackgroundResource(R.drawable.x3);
                } else if (itemCount.equals("4")) {
                    giftQty.setBackgroundResource(R.drawable.x4);
                } else if (itemCount.equals("5")) {
                    giftQty.setBackgroundResource(R.drawable.x5);
                } else if (itemCount.equals("6")) {
                    giftQty.setBackgroundResource(R.drawable.x6);
                } else if (itemCount.equals("7")) {
                    giftQty.setBackgroundResource(R.drawable.x7);
                } else if (itemCount.equals("8")) {
                    giftQty.setBackgroundResource(R.drawable.x8);
                } else {
                    giftQty.setBackgroundResource(R.drawable.x9);
                }

                final RelativeLayout likeView = (RelativeLayout) likeParentView.findViewById(R.id.gift_view_layout);
                // This is the entry animation for the whole gift layout; its length comes from
                // Data.gift_anim_duration, and its listener below drives every other animation.
                Animation fadeOutAnim = AnimationUtils.loadAnimation(activity, R.anim.gift_bounce);
                fadeOutAnim.setDuration(Integer.valueOf(Data.gift_anim_duration));
                likeView.startAnimation(fadeOutAnim);

                ImageView senderProfile = (ImageView) likeParentView.findViewById(R.id.sender_profile);
                Picasso.with(context)
                        .load(senderPic)
                        .into(senderProfile);
                // Loaded now but started only when the entry animation ends.
                final Animation fade_out_anim = AnimationUtils.loadAnimation(activity, R.anim.fade_out);

                // Create a bounce animation
                final Animation myAnim = AnimationUtils.loadAnimation(activity, R.anim.gift_bounce_anim);
                // The one myAnim instance is started on both bounceLayout and giftQtyLayout, so
                // cancelling it in the fade-out listener stops both.
                MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 15.5);
                myAnim.setInterpolator(interpolator);
                final RelativeLayout bounceLayout = (RelativeLayout) likeParentView.findViewById(R.id.bounce_layout);
                final RelativeLayout giftQtyLayout = (RelativeLayout) likeParentView.findViewById(R.id.gift_qty);

                // Create a rotate animation
                final Animation rotateAnim = AnimationUtils.loadAnimation(activity, R.anim.rotate);
                final RelativeLayout giftImageLayout = (RelativeLayout) likeParentView.findViewById(R.id.rotate_background);

                final Animation slideAnim = AnimationUtils.loadAnimation(activity, R.anim.slide);
                final RelativeLayout titleLayout = (RelativeLayout) likeParentView.findViewById(R.id.gift_title_layout);

                // The setAnimationListener will let us know when our animation has ended
                fadeOutAnim.setAnimationListener(new Animation.AnimationListener() {

                    // When the entry animation finishes, the layout is hidden and the fade-out is
                    // started on it.
                    public void onAnimationEnd(Animation animation) {
                        // Take any action after completing the animation
                        fadeOutAnim.setFillAfter(false);
                        likeView.setVisibility(View.GONE);
                        likeView.startAnimation(fade_out_anim);

                        fade_out_anim.setAnimationListener(new Animation.AnimationListener() {

                            @Override
                            public void onAnimationStart(Animation animation) {
                                // Starting the fade-out stops the slide, bounce and rotate
                                // animations, so only the fade plays as the gift leaves.
                                slideAnim.cancel();
                                myAnim.cancel();
                                rotateAnim.cancel();
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                fade_out_anim.setFillAfter(false);
                                // The gift layout ends gone, while likeParentView itself remains a
                                // child of the holder.
                                likeView.setVisibility(View.GONE);
                            }

                        });
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationStart(Animation animation) {
                        // When the entry animation starts, the title slides in and both bounce
                        // layouts take myAnim. The rotate animation is attached to the gift image
                        // background with setAnimation rather than started.
                        titleLayout.startAnimation(slideAnim);
                        bounceLayout.startAnimation(myAnim);
                        giftQtyLayout.startAnimation(myAnim);
                        giftImageLayout.setAnimation(rotateAnim);
                    }

                });
            }

            @Override
            public void onError() {

            }
        });

    }


}
