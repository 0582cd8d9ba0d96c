// Stand-in for nihaskalam's CircularProgressButton (not served here): a Button with the IDLE/PROGRESS/COMPLETE/CANCEL state machine, drawn as a plain button.
package com.nihaskalam.progressbuttonlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class CircularProgressButton extends Button {
    private enum State { IDLE, PROGRESS, COMPLETE, CANCEL }

    private State state = State.IDLE;

    public CircularProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndeterminateProgressMode(boolean indeterminateProgressMode) {
    }

    public void setStrokeColor(int strokeColor) {
    }

    public void setSweepDuration(int sweepDuration) {
    }

    public boolean isIdle() {
        return state == State.IDLE;
    }

    public boolean isProgress() {
        return state == State.PROGRESS;
    }

    public boolean isErrorOrCompleteOrCancelled() {
        return state == State.COMPLETE || state == State.CANCEL;
    }

    /**
     * The show methods here only switch state and the button looks the same in each, while the
     * library morphs and animates it.
     */
    public void showIdle() {
        state = State.IDLE;
    }

    public void showProgress() {
        state = State.PROGRESS;
    }

    public void showComplete() {
        state = State.COMPLETE;
    }

    public void showCancel() {
        state = State.CANCEL;
    }
}
