/*
 * Plays a countdown on one ImageView by chaining a fade-in and a fade-out animation through one
 * shared listener. start() shows the ready image and fades it in. Each fade-in end starts the
 * fade-out, and each fade-out end moves to the next image and fades it in again. The images run
 * three, two, one, then action_video. After the last image fades out, nothing more is started.
 */
package com.raltetix.mlive.stream;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.raltetix.mlive.R;

/**
 * Holds only the target view and the context used to load the fade resources, so one instance can
 * run start() again with fresh animations.
 */
public class MyCountDownAnimation {

    private ImageView image;
    private Context context;

    public MyCountDownAnimation(ImageView image, Context context) {
        this.image = image;
        this.context = context;
    }

    public void start() {
        final Animation in = AnimationUtils.loadAnimation(context, R.anim.fade_in);

        final Animation out = AnimationUtils.loadAnimation(context, R.anim.fade_out);

        // One listener serves both animations, so onAnimationEnd tells them apart by comparing
        // references with in and out.
        Animation.AnimationListener listener = new Animation.AnimationListener() {
            // The counter lives inside this listener, so each call to start() counts from zero on
            // its own.
            int count= 0;

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (animation == in) {
                    image.startAnimation(out);
                } else if (animation == out) {
                    // The ready image's fade-out makes count 1 and shows three. The fourth
                    // fade-out makes it 4 and shows action_video. The fifth makes it 5, which
                    // matches no case, so the chain stops.
                    count++;
                    switch (count) {
                        case 1:
                            image.setImageResource(R.drawable.three);
                            image.startAnimation(in);
                            break;
                        case 2:
                            image.setImageResource(R.drawable.two);
                            image.startAnimation(in);
                            break;
                        case 3:
                            image.setImageResource(R.drawable.one);
                            image.startAnimation(in);
                            break;
                        case 4:
                            image.setImageResource(R.drawable.action_video);
                            image.startAnimation(in);
                            break;
                    }
                }
            }
        };

        in.setAnimationListener(listener);
        out.setAnimationListener(listener);
        // Both listeners must be attached before the first startAnimation, or the chain would
        // never advance past the ready image.
        image.setImageResource(R.drawable.ready);
        image.startAnimation(in);
    }
}
