// Stand-in for JumpingBeans (not served here): appends "..." and reveals the dots one by one in a loop.
package net.frakbot.jumpingbeans;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.widget.TextView;

public final class JumpingBeans {
    private final TextView textView;
    private final CharSequence original;
    private int shown;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!textView.isAttachedToWindow()) return;
            shown = (shown + 1) % 4;
            textView.invalidate();
            textView.postDelayed(this, 300);
        }
    };

    private JumpingBeans(TextView textView) {
        this.textView = textView;
        original = textView.getText();
        SpannableStringBuilder text = new SpannableStringBuilder(original);
        for (int i = 0; i < 3; i++) {
            text.append('.');
            text.setSpan(new DotSpan(i), text.length() - 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(text);
        textView.postDelayed(tick, 300);
    }

    public static Builder with(TextView textView) {
        return new Builder(textView);
    }

    public void stopJumping() {
        textView.removeCallbacks(tick);
        CharSequence text = textView.getText();
        if (text instanceof Spanned && ((Spanned) text).getSpans(0, text.length(), DotSpan.class).length > 0) {
            textView.setText(original);
        }
    }

    private class DotSpan extends CharacterStyle {
        private final int index;

        DotSpan(int index) {
            this.index = index;
        }

        @Override
        public void updateDrawState(TextPaint tp) {
            // Dots at or past the count shown are drawn transparent, so they appear one by one;
            // the library instead makes each dot jump up and down.
            if (index >= shown) tp.setAlpha(0);
        }
    }

    public static final class Builder {
        private final TextView textView;

        private Builder(TextView textView) {
            this.textView = textView;
        }

        /**
         * Returns the builder unchanged: unlike the library, build appends the dots whether or not
         * this is called.
         */
        public Builder appendJumpingDots() {
            return this;
        }

        public JumpingBeans build() {
            return new JumpingBeans(textView);
        }
    }
}
