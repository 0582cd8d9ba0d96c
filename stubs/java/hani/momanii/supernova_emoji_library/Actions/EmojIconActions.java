// Stand-in for SuperNova-Emoji's EmojIconActions (not served here): the button toggles between the given icons.
package hani.momanii.supernova_emoji_library.Actions;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

public class EmojIconActions {
    private final ImageView emojiButton;
    private int keyboardIcon, smileyIcon;
    private boolean emojiShown, keyboardOpen;
    private KeyboardListener keyboardListener;

    public EmojIconActions(Context context, final View rootView, EmojiconEditText editText, ImageView emojiButton) {
        this.emojiButton = emojiButton;
        // The keyboard counts as open when it hides more than a quarter of the window.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int height = rootView.getRootView().getHeight();
                boolean open = height - r.bottom > height / 4;
                if (open == keyboardOpen) return;
                keyboardOpen = open;
                if (keyboardListener == null) return;
                if (open) keyboardListener.onKeyboardOpen();
                else keyboardListener.onKeyboardClose();
            }
        });
    }

    public void setIconsIds(int keyboardIcon, int smileyIcon) {
        this.keyboardIcon = keyboardIcon;
        this.smileyIcon = smileyIcon;
    }

    /**
     * Unlike the library, which opens an emoji popup in place of the keyboard, this stub only
     * swaps the button's icon on each tap, and no emoji panel is ever shown.
     */
    public void ShowEmojIcon() {
        emojiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emojiShown = !emojiShown;
                emojiButton.setImageResource(emojiShown ? keyboardIcon : smileyIcon);
            }
        });
    }

    public void setKeyboardListener(KeyboardListener listener) {
        keyboardListener = listener;
    }

    public interface KeyboardListener {
        void onKeyboardOpen();

        void onKeyboardClose();
    }
}
