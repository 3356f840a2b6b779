/*
 * No-argument supplier that dispatches on its opcode: opcode 0 returns null and serves as the
 * default for the ProvidedValueDefaults locals, while any other opcode returns the result of
 * VideoStreamOnBoardingHolderV2Kt.onDefaultClick().
 */
package compose;

import com.renteto.feature.video.stream.vh.VideoStreamOnBoardingHolderV2Kt;

import runtime.ProvidableLocal;

import kotlin.jvm.functions.Function0;

/**
 * No-argument function whose behaviour is selected by {@code la$opcode}.
 */
public final class ThunkSupplier implements Function0 {

    public final int la$opcode;

    public ThunkSupplier(int opcode) {
        this.la$opcode = opcode;
    }

    @Override
    public final Object invoke() {
        switch (la$opcode) {
            case 0: {
                ProvidableLocal defaultProvider = ProvidedValueDefaults.defaultProvider;
                return null;
            }
            default: {
                return VideoStreamOnBoardingHolderV2Kt.onDefaultClick();
            }
        }
    }
}
