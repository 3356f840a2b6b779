package app.jsbridge;

import android.app.Activity;
import android.os.SystemClock;
import android.webkit.WebView;

import app.checks.Checks;
import app.colorspace.Counter;
import app.dispatch2.ActionTarget;
import app.dispatch2.ApiCallback;
import app.dispatch2.JsBridge;
import app.callbacks.Condition;
import app.functions.ElementFilter;
import app.measurement.ValueSupplier;
import app.rx.ReadOnlyIterator;
import app.rx.Sequence;
import app.rx.SequenceIterator;
import app.time.Clock;

import com.google.android.gms.internal.measurement.zzpc;
import com.google.android.gms.internal.measurement.zzqa;
import com.google.android.gms.measurement.internal.zzfy;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class ModeHelper
        implements ActionTarget, Condition, Clock, ValueSupplier
{

    public static final ModeHelper BOOLEAN_MODE = new ModeHelper(5);

    public static final ModeHelper INT_MODE = new ModeHelper(6);

    public final int mode;

    @Override
    public void perform(WebView webView, JSONObject json, ApiCallback callback)
    {
        ((Activity) webView.getContext()).finish();
        ((JsBridge.ResponseSender) callback).succeed(null);
    }

    @Override
    public boolean isMet()
    {
        return true;
    }

    @Override
    public long getTime()
    {
        return SystemClock.elapsedRealtime();
    }

    @Override
    public void shutdown()
    {

    }

    @Override
    public Object get()
    {
        switch (mode)
        {
            default:
                List flags = zzfy.a;
                return (int) zzpc.zzaj();

            case 5:
                return new Boolean(zzqa.zza());
        }
    }
    public ModeHelper(int i)
    {
        mode = i;
    }

    public static void checkArgument(boolean flag, String msgFormat, Object... args)
    {
        if (!flag)
        {
            throw new IllegalStateException(String.format(msgFormat, args));
        }
    }

    public static long samplesToNanos(int i, long l)
    {
        boolean flag = false;
        long l1 = i;
        if (l1 > 0L)
        {
            flag = true;
        }
        Checks.require("sampleRate must be greater than 0.", flag);
        return (TimeUnit.SECONDS.toNanos(1L) * l) / l1;
    }

    public static Object firstOrDefault(Sequence sequence, String s)
    {
        ReadOnlyIterator<Object> iterator = new SequenceIterator(sequence);
        if (!iterator.hasNext())
        {
            return s;
        } else
        {
            return iterator.next();
        }
    }

    public static Object lastElement(Iterable iterable)
    {
        if (iterable instanceof List)
        {
            List list = (List)iterable;
            if (list.isEmpty())
            {
                throw new NoSuchElementException();
            } else
            {
                return Counter.elementFromEnd(1, list);
            }
        }
        Iterator iterator = iterable.iterator();
        Object obj;
        do
        {
            obj = iterator.next();
        } while (iterator.hasNext());
        return obj;
    }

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

    public static long bytesToFrames(int i, long l)
    {
        boolean flag = false;
        long l1 = i;
        if (l1 > 0L)
        {
            flag = true;
        }
        Checks.require("bytesPerFrame must be greater than 0.", flag);
        return l / l1;
    }

    public static void removeMatchingRange(List list, ElementFilter filter, int i, int j)
    {
        for (int k = list.size() - 1; k > j; k--)
        {
            if (filter.apply(list.get(k)))
            {
                list.remove(k);
            }
        }

        for (int l = j - 1; l >= i; l--)
        {
            list.remove(l);
        }

    }
}
