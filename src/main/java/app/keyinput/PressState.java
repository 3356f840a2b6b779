/*
 * Contract exposing two boolean queries, isEnabled and isRepeating, on top of
 * CrimeRadioClickListener.
 */
package app.keyinput;

import node.CrimeRadioClickListener;

public interface PressState extends CrimeRadioClickListener {
    boolean isEnabled();

    boolean isRepeating();
}
