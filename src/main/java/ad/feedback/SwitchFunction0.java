package ad.feedback;

import app.measurement.ValueSupplier;

import androidx.fragment.app.FragmentActivity;

/**
 * Function0 whose result depends on clickType; case order in the switch does not matter, only the
 * value does.
 */
public final class SwitchFunction0 implements kotlin.jvm.functions.Function0 {

    public final Object target;
    public final int clickType;


    public SwitchFunction0(Object target, int clickType) {
        this.clickType = clickType;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (clickType) {
        case 5: {
            Object obj = this.target;
            return com.renteto.feature.share.SharePanelDialogFragment.createShareData((com.renteto.feature.share.SharePanelDialogFragment) obj);

        }

        case 0: {
            Object obj = target;
            // Target must be a FragmentActivity; the toast is shown before finish so that it still
            // gets the activity as context.
            android.app.Activity activity = (FragmentActivity) obj;
            android.widget.Toast toast = android.widget.Toast.makeText(activity, (int) 2132017218, (int) 0);
            toast.show();
            activity.finish();
            // This branch runs only for its side effects, so Unit is returned to satisfy
            // Function0.
            return kotlin.Unit.INSTANCE;

        }

        case 4: {
            Object obj = this.target;
            return com.renteto.feature.search.magic.ui.MagicSearchActivity.createViewModelFactory((com.renteto.feature.search.magic.ui.MagicSearchActivity) obj);

        }

        case 1: {
            Object obj = this.target;
            // Passes straight through to the supplier; whatever it returns, including null, is
            // returned unchanged.
            return ((ValueSupplier) obj).get();

        }

        case 3: {
            Object obj = target;
            return com.renteto.feature.home.tab.channel.more.TabsEditAdapter.createGroupViewFor((com.renteto.feature.home.tab.channel.more.TabsEditAdapter) obj);

        }

         case 2: {
            Object obj = target;
            return com.renteto.feature.guide.v1.OnboardingPushPermissionVH.findBtnLater((com.renteto.feature.guide.v1.OnboardingPushPermissionVH) obj);

         }
         // Any clickType other than 0..5 builds a location provider.
         default:

            Object obj = target;
            return com.renteto.feature.videocreator.location.VideoLocationViewModel.createLocationProvider((com.renteto.feature.videocreator.location.VideoLocationViewModel) obj);

        }
    }
}
