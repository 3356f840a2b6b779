/*
 * For clickType 0, puts the ReportDialog in target into its state_choice state with two string
 * resources as texts, then copies its reportCallback into feedbackCallback; other clickType values
 * do nothing.
 */
package ad.feedback;

import com.renteto.R;


public final class PopupClickListener implements android.view.View.OnClickListener {

    public final Object target;
    public final int clickType;


    public PopupClickListener(Object target, int clickType) {
        this.clickType = clickType;
        this.target = target;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (clickType) {
        case 0: {
            Object obj = target;
            ReportDialog screen = (ReportDialog) obj;
            int id = R.id.state_choice;
            screen.updateState(id, screen.getString(2132019163), screen.getString(2132019162));
            // ActionClickListener sets this same field to null, while this one sets it to the
            // dialog's reportCallback.
            screen.feedbackCallback = screen.reportCallback;

            break;

        }

        // Other kinds (library and other hosts' lambdas) are built by no caller.
        }
    }
}
