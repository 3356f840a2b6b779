/*
 * Contract with two hooks, onPreKeyEvent and onKeyEvent, each taking an Android KeyEvent and
 * returning a boolean.
 */
package app.keyinput;

import node.CrimeRadioClickListener;

import android.view.KeyEvent;

import org.jetbrains.annotations.NotNull;

public interface KeyEventHandler extends CrimeRadioClickListener {
    boolean onPreKeyEvent(@NotNull KeyEvent keyEvent);

    boolean onKeyEvent(@NotNull KeyEvent keyEvent);
}
