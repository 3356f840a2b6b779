/*
 * For clickType 0, moves the ReportDialog held in target to its state_success state, passing null
 * for both texts; other clickType values do nothing, and the clicked view is never read.
 */
package ad.feedback;

import com.renteto.R;

public final class FeedbackClickListener implements android.view.View.OnClickListener {

    public final Object target;
    public final int clickType;


    public FeedbackClickListener(Object target, int clickType) {
        this.clickType = clickType;
        this.target = target;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (clickType) {
        case 0: {
            ((ReportDialog) target).updateState(R.id.state_success, null, null);

            break;

        }

        // Other kinds (library and other hosts' lambdas) are built by no caller.
        }
    }
}
