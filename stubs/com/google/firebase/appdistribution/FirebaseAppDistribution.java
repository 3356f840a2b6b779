// Stand-in for Firebase App Distribution's entry point (firebase-appdistribution-api is not served):
// one instance per process; this build is no tester build, so no release is ever offered.
package com.google.firebase.appdistribution;

public class FirebaseAppDistribution {
    private static final FirebaseAppDistribution INSTANCE = new FirebaseAppDistribution();

    public static FirebaseAppDistribution getInstance() {
        return INSTANCE;
    }
}
