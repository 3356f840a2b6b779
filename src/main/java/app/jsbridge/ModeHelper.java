/*
 * Combines a bridge action that finishes the hosting activity and then succeeds, with two static
 * precondition helpers. The mode value given at construction is stored, but perform does not read
 * it.
 */
package app.jsbridge;

import android.app.Activity;
import android.webkit.WebView;

import app.dispatch2.ActionTarget;
import app.dispatch2.ApiCallback;
import app.dispatch2.JsBridge;

import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public final class ModeHelper
        implements ActionTarget
{

    public final int mode;

    /**
     * The web view's context must be an Activity. It is finished before the reply is sent.
     */
    @Override
    public void perform(WebView webView, JSONObject json, ApiCallback callback)
    {
        ((Activity) webView.getContext()).finish();
        ((JsBridge.ResponseSender) callback).succeed(null);
    }

    public ModeHelper(int i)
    {
        mode = i;
    }

    /**
     * Throws IllegalStateException with the formatted message when the flag is false. The format
     * runs only on failure.
     */
    public static void checkArgument(boolean flag, String msgFormat, Object... args)
    {
        if (!flag)
        {
            throw new IllegalStateException(String.format(msgFormat, args));
        }
    }

    /**
     * Returns the sole element of the list. An empty list throws NoSuchElementException from the
     * iterator. Two or more elements throw IllegalArgumentException listing at most five of them,
     * then ", ..." if more remain. For example, [a,b,c,d,e,f] gives "expected one element but was:
     * <a, b, c, d, e, ...>".
     */
    public static Object getOnlyElement(List list)
    {
        Iterator iterator1 = list.iterator();
        Object obj = iterator1.next();
        if (!iterator1.hasNext())
        {
            return obj;
        }
        Iterator iterator = iterator1;
        StringBuilder stringbuilder = new StringBuilder("expected one element but was: <");
        stringbuilder.append(obj);
        for (int i = 0; i < 4 && iterator.hasNext(); i++)
        {
            stringbuilder.append(", ");
            stringbuilder.append(iterator.next());
        }

        if (iterator.hasNext())
        {
            stringbuilder.append(", ...");
        }
        stringbuilder.append('>');
        throw new IllegalArgumentException(stringbuilder.toString());
    }
}
