/*
 * Holds a fixed, shared list of two read permission names.
 */
package app.common.ui;

import java.util.Arrays;
import java.util.List;

public final class FacebookPermissions {

    public static final List<String> readPermissions = Arrays.asList("public_profile", "email");
}
