// Stand-in for otaliastudios Autocomplete's CharPolicy (not served here): the query is the word typed after the trigger char, marked with a span.
package com.otaliastudios.autocomplete;

import android.text.Spannable;
import android.text.Spanned;

public class CharPolicy implements AutocompletePolicy {
    private static class QuerySpan {
    }

    private final char trigger;

    /**
     * Unlike the library's CharPolicy, no constructor takes needSpaceBefore, so the trigger shows
     * the popup only at the start of text or after whitespace.
     */
    public CharPolicy(char trigger) {
        this.trigger = trigger;
    }

    @Override
    public boolean shouldShowPopup(Spannable text, int cursorPos) {
        if (cursorPos < 1 || text.charAt(cursorPos - 1) != trigger) return false;
        if (cursorPos > 1 && !Character.isWhitespace(text.charAt(cursorPos - 2))) return false;
        onDismiss(text);
        text.setSpan(new QuerySpan(), cursorPos, cursorPos, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return true;
    }

    @Override
    public boolean shouldDismissPopup(Spannable text, int cursorPos) {
        int[] range = getQueryRange(text);
        if (range == null || cursorPos < range[0] || cursorPos > range[1]) return true;
        if (range[0] == 0 || text.charAt(range[0] - 1) != trigger) return true;
        for (int i = range[0]; i < range[1]; i++) {
            if (Character.isWhitespace(text.charAt(i))) return true;
        }
        return false;
    }

    @Override
    public CharSequence getQuery(Spannable text) {
        int[] range = getQueryRange(text);
        return range == null ? "" : text.subSequence(range[0], range[1]);
    }

    @Override
    public void onDismiss(Spannable text) {
        for (QuerySpan span : text.getSpans(0, text.length(), QuerySpan.class)) text.removeSpan(span);
    }

    public static int[] getQueryRange(Spannable text) {
        QuerySpan[] spans = text.getSpans(0, text.length(), QuerySpan.class);
        if (spans.length == 0) return null;
        return new int[]{text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])};
    }
}
