// Stand-in for recyclerview-animators' SlideInUpAnimator (not served here): the default item animations.
package jp.wasabeef.recyclerview.animators;

import android.support.v7.widget.DefaultItemAnimator;

public class SlideInUpAnimator extends DefaultItemAnimator {
}
