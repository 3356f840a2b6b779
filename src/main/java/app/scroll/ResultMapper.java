/*
 * Chooses one of three one-argument actions by kind, using two captured objects. Kind 0 drains a
 * ScrollAnimationState: it takes the value, zeroes it and hands it to a Function1, so each value
 * is delivered once. The other kinds pass both captured objects and the argument to static helpers
 * and return their result.
 */
package app.scroll;

import com.renteto.data.News;
import com.renteto.feature.content.social.bean.MediaType;
import com.renteto.feature.content.weather2.bean.WeatherDetail;
import com.renteto.feature.content.weather2.vh.WeatherDetailVH;
import com.renteto.feature.profile.v1.UnifiedProfileHeaderFragment;

import app.weather.Location2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ResultMapper implements Function1 {

    public final int kind;
    public final Object first;
    public final Object second;

    public ResultMapper(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override  // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ((Long) obj).longValue();
                ScrollAnimationState state = (ScrollAnimationState) this.first;
                float value = state.value;
                // The value is zeroed before the callback runs, so a value the callback writes is
                // kept for the next call.
                state.value = 0.0f;
                Float boxedValue = value;
                ((Function1) this.second).invoke(boxedValue);
                return Unit.INSTANCE;
            case 1:
                return WeatherDetailVH.onDetailLoaded((News) this.first, (WeatherDetailVH) this.second, (WeatherDetail) obj);
            default:
                // Every kind other than 0 and 1 ends here.
                Location2 location = (Location2) obj;
                return UnifiedProfileHeaderFragment.onLocationChanged((UnifiedProfileHeaderFragment) this.first, (MediaType) this.second, location);
        }
    }
}
