/*
 * Returning true marks every long click as handled, with no other action.
 */
package app.listeners;

import android.view.View;

/**
 * 消费长按事件，不做其他处理
 */
public final class ConsumeLongClickListener implements View.OnLongClickListener
{
    @Override
    public boolean onLongClick(View v)
    {
        return true;
    }
}
