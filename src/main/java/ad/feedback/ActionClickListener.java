/*
 * Click handler that, for clickType 0, casts target to ReportDialog, switches it to its
 * state_choice state with two string resources as texts and clears its feedbackCallback; any other
 * clickType does nothing.
 */
package ad.feedback;

import com.renteto.R;

public final class ActionClickListener implements android.view.View.OnClickListener {

    public final Object target;
    public final int clickType;


    public ActionClickListener(Object target, int clickType) {
        this.clickType = clickType;
        this.target = target;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (clickType) {
            case 0: {
                Object obj = target;
                int id = R.id.state_choice;
                // A target that is not a ReportDialog throws ClassCastException here.
                ReportDialog screen = (ReportDialog) obj;
                screen.updateState(id, screen.getString(2132018173), screen.getString(2132018167));
                screen.feedbackCallback = null;
                break;

            }

            // Other kinds (library and other hosts' lambdas) are built by no caller.
        }
    }
}
