/*
 * Holds fourteen text views as public final fields for a binding subclass and reports no
 * observable fields to ViewDataBinding. The constructor copies each TextView argument into the
 * field with the matching number. The order in which a subclass passes the views alone decides
 * which one becomes textView1 through textView14.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SummaryBindingBase extends ViewDataBinding {
    /**
     * Zero observable fields, the same count passed to ViewDataBinding's constructor.
     */
    public static final int LOCAL_FIELD_COUNT;
    public final android.widget.TextView textView1;
    public final android.widget.TextView textView2;
    public final android.widget.TextView textView3;
    public final android.widget.TextView textView4;
    public final android.widget.TextView textView5;
    public final android.widget.TextView textView6;
    public final android.widget.TextView textView7;
    public final android.widget.TextView textView8;
    public final android.widget.TextView textView9;
    public final android.widget.TextView textView10;
    public final android.widget.TextView textView11;
    public final android.widget.TextView textView12;
    public final android.widget.TextView textView13;
    public final android.widget.TextView textView14;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * All fourteen parameters share one type, so the compiler cannot catch two views passed in
     * swapped positions. A null argument leaves that field null.
     */
    public SummaryBindingBase(Object _bindingComponent, View _root, android.widget.TextView textView1, android.widget.TextView textView2,
                              android.widget.TextView textView3, android.widget.TextView textView4, android.widget.TextView textView5,
                              android.widget.TextView textView6, android.widget.TextView textView7, android.widget.TextView textView8,
                              android.widget.TextView textView9, android.widget.TextView textView10, android.widget.TextView textView11,
                              android.widget.TextView textView12, android.widget.TextView textView13, android.widget.TextView textView14) {
        // A local field count of 0 means no field observers are allocated, which fits a class that
        // holds only views.
        super(_bindingComponent, _root, 0);
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.textView10 = textView10;
        this.textView11 = textView11;
        this.textView12 = textView12;
        this.textView13 = textView13;
        this.textView14 = textView14;
    }
}
