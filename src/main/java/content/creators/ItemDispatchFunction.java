/*
 * Implements Kotlin's Function2 as one class whose invoke body is picked by the kind given at
 * construction.
 */
package content.creators;

import Kh.B_2;

import Sg.t_2;

import com.renteto.feature.comment.emoji.bean.EmojiBean;
import com.renteto.feature.content.item.ProfileInfeedNewsItemVH;

import g2.Q_2;
import g2.y_2;

import kotlin.jvm.functions.Function2;

public final class ItemDispatchFunction implements Function2 {


    public final int kind;

    public ItemDispatchFunction(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object object1, Object object2) {
        // Kind 0 compares two EmojiBean arguments through
        // ProfileInfeedNewsItemVH.compareEmojiCount; any other kind ignores the first argument and
        // reads field a of the second, which must be a y_2 or the cast throws ClassCastException.
        switch(this.kind) {
            default: {
                Object value = ((y_2)object2).a;
                B_2 staticValue = Q_2.a_5;
                return t_2.e(new Object[]{value, new g2.j_2(0)});
            }
            case 0:
                return ProfileInfeedNewsItemVH.compareEmojiCount((EmojiBean)object1, (EmojiBean)object2);
        }
    }
}
