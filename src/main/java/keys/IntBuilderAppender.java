package keys;

import app.keyinput.PlaceAndImageHandler;

/**
 * Packs a run of Android key codes the way KeyCodes packs each of its constants; KeyCodes' static
 * block packs the codes it keeps no constant for five at a time.
 */
public final class IntBuilderAppender {

    public static void append(int... keyCodes) {
        for (int keyCode : keyCodes) {
            PlaceAndImageHandler.packKeyCode(keyCode);
        }
    }
}
