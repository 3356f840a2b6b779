/*
 * Builds packed long key values once, at class initialization, through
 * PlaceAndImageHandler.packKeyCode, which shifts an Android key code into the upper 32 bits, and
 * keeps the named ones as constants. Other code compares an event's packed key, from
 * KeyEventUtils.keyOf, against these constants with isSame. Every constant is assigned in the
 * static block, so all of them hold their values before any static method here can run.
 */
package app.keyinput;

import android.view.KeyEvent;

import kotlin.jvm.JvmInline;

import keys.IntBuilderAppender;

@JvmInline
public final class KeyCodes {
    public static final int META_NONE;
    /**
     * Packed KEYCODE_BACK, code 4, so 4L << 32 = 17179869184; like every packed constant here, its
     * lower 32 bits are 0.
     */
    public static final long BACK;
    public static final long DPAD_CENTER;
    public static final long DPAD_DOWN;
    public static final long DPAD_LEFT;
    public static final long DPAD_RIGHT;
    public static final long DPAD_UP;
    public static final long ENTER;
    public static final long ESCAPE;
    public static final long NUMPAD_ENTER;
    public static final long PAGE_DOWN;
    public static final long PAGE_UP;
    public static final long SPACE;
    public static final long TAB;
    /**
     * Packed forms of the raw codes 260 and 261, that is 260L << 32 and 261L << 32.
     */
    public static final long key260;
    public static final long key261;

    /**
     * Plain long equality. For values made by packKeyCode the lower halves are zero, so this is
     * true exactly when the two key codes match. For example, the packed key of an event with code
     * 66 equals ENTER.
     */
    public static final boolean isSame(long first, long second) {
        return first == second;
    }

    static {
        // Set before the first packKeyCode call, because packKeyCode reads this field while the
        // class is still initializing.
        META_NONE = 0;
        PlaceAndImageHandler.packKeyCode(0);
        PlaceAndImageHandler.packKeyCode(1);
        PlaceAndImageHandler.packKeyCode(2);
        PlaceAndImageHandler.packKeyCode(3);
        BACK = PlaceAndImageHandler.packKeyCode(KeyEvent.KEYCODE_BACK);
        PlaceAndImageHandler.packKeyCode(259);
        key260 = PlaceAndImageHandler.packKeyCode(260);
        key261 = PlaceAndImageHandler.packKeyCode(261);
        IntBuilderAppender.append(262, 263, 280, 281, 282);
        PlaceAndImageHandler.packKeyCode(283);
        PlaceAndImageHandler.packKeyCode(5);
        PlaceAndImageHandler.packKeyCode(6);
        // The D-pad codes 19 to 23 pack to 19L << 32 through 23L << 32, in the order UP, DOWN,
        // LEFT, RIGHT, CENTER.
        DPAD_UP = PlaceAndImageHandler.packKeyCode(KeyEvent.KEYCODE_DPAD_UP);
        DPAD_DOWN = PlaceAndImageHandler.packKeyCode(KeyEvent.KEYCODE_DPAD_DOWN);
        DPAD_LEFT = PlaceAndImageHandler.packKeyCode(KeyEvent.KEYCODE_DPAD_LEFT);
        DPAD_RIGHT = PlaceAndImageHandler.packKeyCode(KeyEvent.KEYCODE_DPAD_RIGHT);
        DPAD_CENTER = PlaceAndImageHandler.packKeyCode(KeyEvent.KEYCODE_DPAD_CENTER);
        IntBuilderAppender.append(268, 269, 270, 271, 24);
        IntBuilderAppender.append(25, 26, 27, 28, 7);
        IntBuilderAppender.append(8, 9, 10, 11, 12);
        IntBuilderAppender.append(13, 14, 15, 16, 81);
        IntBuilderAppender.append(69, 17, 70, 18, 29);
        IntBuilderAppender.append(30, 31, 32, 33, 34);
        IntBuilderAppender.append(35, 36, 37, 38, 39);
        IntBuilderAppender.append(40, 41, 42, 43, 44);
        IntBuilderAppender.append(45, 46, 47, 48, 49);
        IntBuilderAppender.append(50, 51, 52, 53, 54);
        IntBuilderAppender.append(55, 56, 57, 58, 59);
        PlaceAndImageHandler.packKeyCode(60);
        // TAB is code 61 and SPACE is code 62, packed as 61L << 32 and 62L << 32.
        TAB = PlaceAndImageHandler.packKeyCode(KeyEvent.KEYCODE_TAB);
        SPACE = PlaceAndImageHandler.packKeyCode(KeyEvent.KEYCODE_SPACE);
        PlaceAndImageHandler.packKeyCode(63);
        PlaceAndImageHandler.packKeyCode(64);
        PlaceAndImageHandler.packKeyCode(65);
        // ENTER, code 66, packs to 283467841536; NUMPAD_ENTER below is a separate value, so
        // matching either Enter key takes two isSame calls.
        ENTER = PlaceAndImageHandler.packKeyCode(KeyEvent.KEYCODE_ENTER);
        PlaceAndImageHandler.packKeyCode(67);
        PlaceAndImageHandler.packKeyCode(112);
        // ESCAPE is code 111, so it packs to 111L << 32.
        ESCAPE = PlaceAndImageHandler.packKeyCode(KeyEvent.KEYCODE_ESCAPE);
        IntBuilderAppender.append(113, 114, 115, 116, 117);
        IntBuilderAppender.append(118, 119, 120, 121, 122);
        IntBuilderAppender.append(123, 124, 277, 278, 279);
        IntBuilderAppender.append(68, 71, 72, 76, 73);
        IntBuilderAppender.append(74, 75, 77, 78, 79);
        PlaceAndImageHandler.packKeyCode(80);
        PlaceAndImageHandler.packKeyCode(82);
        PlaceAndImageHandler.packKeyCode(83);
        PlaceAndImageHandler.packKeyCode(84);
        // PAGE_UP and PAGE_DOWN are codes 92 and 93.
        PAGE_UP = PlaceAndImageHandler.packKeyCode(KeyEvent.KEYCODE_PAGE_UP);
        PAGE_DOWN = PlaceAndImageHandler.packKeyCode(KeyEvent.KEYCODE_PAGE_DOWN);
        IntBuilderAppender.append(94, 95, 96, 97, 98);
        IntBuilderAppender.append(99, 100, 101, 102, 103);
        IntBuilderAppender.append(104, 105, 106, 107, 108);
        IntBuilderAppender.append(109, 110, 188, 189, 190);
        IntBuilderAppender.append(191, 192, 193, 194, 195);
        IntBuilderAppender.append(196, 197, 198, 199, 200);
        IntBuilderAppender.append(201, 202, 203, 125, 131);
        IntBuilderAppender.append(132, 133, 134, 135, 136);
        IntBuilderAppender.append(137, 138, 139, 140, 141);
        IntBuilderAppender.append(142, 143, 144, 145, 146);
        IntBuilderAppender.append(147, 148, 149, 150, 151);
        IntBuilderAppender.append(152, 153, 154, 155, 156);
        PlaceAndImageHandler.packKeyCode(157);
        PlaceAndImageHandler.packKeyCode(158);
        PlaceAndImageHandler.packKeyCode(159);
        // NUMPAD_ENTER is code 160, packed as 160L << 32, which differs from ENTER.
        NUMPAD_ENTER = PlaceAndImageHandler.packKeyCode(KeyEvent.KEYCODE_NUMPAD_ENTER);
        IntBuilderAppender.append(161, 162, 163, 126, 127);
        IntBuilderAppender.append(85, 86, 130, 87, 88);
        IntBuilderAppender.append(89, 90, 128, 222, 129);
        IntBuilderAppender.append(226, 272, 273, 274, 275);
        IntBuilderAppender.append(91, 164, 165, 166, 167);
        IntBuilderAppender.append(168, 169, 170, 171, 172);
        IntBuilderAppender.append(173, 174, 175, 176, 177);
        IntBuilderAppender.append(178, 179, 180, 181, 182);
        IntBuilderAppender.append(183, 184, 185, 186, 187);
        IntBuilderAppender.append(204, 205, 206, 207, 208);
        IntBuilderAppender.append(209, 210, 211, 212, 213);
        IntBuilderAppender.append(214, 215, 216, 217, 218);
        IntBuilderAppender.append(219, 220, 221, 223, 224);
        IntBuilderAppender.append(276, 225, 229, 230, 231);
        IntBuilderAppender.append(232, 233, 234, 235, 236);
        IntBuilderAppender.append(237, 238, 239, 240, 241);
        IntBuilderAppender.append(242, 243, 244, 245, 246);
        IntBuilderAppender.append(247, 248, 249, 250, 251);
        IntBuilderAppender.append(252, 253, 254, 255, 256);
        IntBuilderAppender.append(257, 258, 264, 265, 266);
        IntBuilderAppender.append(267, 284, 285, 286, 287);
        PlaceAndImageHandler.packKeyCode(288);
    }
}
