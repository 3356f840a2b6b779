package callbacks;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.renteto.feature.settings.SettingsFragment;

/**
 * Hands the finished Firebase sign-in with a Google id token back to the settings screen that
 * started it (SettingsFragment.handleFirebaseAuthResult), with that token.
 */
public class AuthCompleteListener implements OnCompleteListener<AuthResult> {
    private final SettingsFragment settings;
    private final String token;

    public AuthCompleteListener(SettingsFragment settings, String token) {
        this.settings = settings;
        this.token = token;
    }

    @Override
    public void onComplete(@NonNull Task<AuthResult> task) {
        SettingsFragment.handleFirebaseAuthResult(settings, token, task);
    }
}
