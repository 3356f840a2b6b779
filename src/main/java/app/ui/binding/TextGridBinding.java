/*
 * Holds a LinearLayout root and eight NBUIFontTextView labels, label1 to label8, set once by the
 * constructor. No lookup method exists, so the caller supplies the views. CommentBottomBarBinding
 * keeps an instance of this type as its commentSection.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.renteto.android.compo.view.textview.NBUIFontTextView;

public final class TextGridBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final NBUIFontTextView label1;

    @NonNull
    public final NBUIFontTextView label2;

    @NonNull
    public final NBUIFontTextView label3;

    @NonNull
    public final NBUIFontTextView label4;

    @NonNull
    public final NBUIFontTextView label5;

    @NonNull
    public final NBUIFontTextView label6;

    @NonNull
    public final NBUIFontTextView label7;

    @NonNull
    public final NBUIFontTextView label8;

    /**
     * Labels are assigned by position, so the nth label argument becomes labeln. Since all of them
     * share one type, the compiler cannot catch two labels passed in swapped order.
     */
    public TextGridBinding(@NonNull LinearLayout rootView,
                           @NonNull NBUIFontTextView label1,
                           @NonNull NBUIFontTextView label2,
                           @NonNull NBUIFontTextView label3,
                           @NonNull NBUIFontTextView label4,
                           @NonNull NBUIFontTextView label5,
                           @NonNull NBUIFontTextView label6,
                           @NonNull NBUIFontTextView label7,
                           @NonNull NBUIFontTextView label8) {
        this.rootView = rootView;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
        this.label6 = label6;
        this.label7 = label7;
        this.label8 = label8;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
