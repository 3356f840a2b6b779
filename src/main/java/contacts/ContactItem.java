/*
 * Contact element usable as a query Expression and a Parcelable, able to report its own validity.
 */
package contacts;

import android.os.Parcelable;

import app.query.Expression;

public interface ContactItem extends Expression, Parcelable {
    boolean isValid();
}
