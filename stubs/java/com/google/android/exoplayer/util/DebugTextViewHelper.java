// Stand-in for ExoPlayer 1.x (not served here): the debug overlay helper, unused.
package com.google.android.exoplayer.util;

public final class DebugTextViewHelper {
}
