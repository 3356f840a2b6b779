/*
 * Adapts one Function1 to several unrelated callbacks. The constructor fixes a target and a kind,
 * and invoke casts both the target and its argument to the types that kind expects before acting.
 * Kind 0 pushes an annotated string's text into a text field state. Kind 1 builds a screen
 * rectangle around the current selection and hands it on together with two sets of layout
 * coordinates. The other kinds forward the target and argument to static calls. The kind must
 * match the target's runtime type, or the cast fails with a ClassCastException.
 */
package app.platform;

import app.ui.wrappers.SearchViewModel;
import app.ui.wrappers.TextLayoutResultWrapper;

import base.NullValueException;

import androidx.compose.ui.text.input.OffsetMapping;

import androidx.compose.ui.internal.InlineClassHelperKt;

import androidx.compose.ui.geometry.Rect;

import androidx.compose.ui.layout.LayoutCoordinates;

import selection.ActionRowBinding;

import androidx.compose.ui.text.AnnotatedString;
import textmodel.TimeValue;

import com.mobilefuse.sdk.mraid.MraidAdRenderer;
import com.renteto.feature.guide.login.fragments.SelectLoginChannelFragment;

import java.util.concurrent.CompletableFuture;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.future.FutureKt;

/**
 * Function1 that dispatches to one of several callbacks chosen by {@code kind}.
 */
public final class CallbackAdapter implements Function1 {

    /**
     * Selects the branch of invoke; any value other than 0 to 3 falls through to the default
     * branch, which expects a CompletableFuture target and a Throwable argument.
     */
    public final int kind;
    /**
     * Receiver of the chosen action; its expected type depends on kind.
     */
    public final Object target;

    public CallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (kind) {
            case 0: {
                // Only the plain text of the annotated string is passed on, so its annotations are
                // dropped, and this case returns true whenever applySetText returns normally.
                final AnnotatedString inputText = (AnnotatedString) p1;
                final ComposeState node = (ComposeState) target;
                ComposeState.applySetText(node.textFieldState, inputText.text, node.readOnly, node.enabled);
                return true;
            }
            case 1: {
                final LayoutCoordinates layoutCoordinates = (LayoutCoordinates) p1;
                final ActionRowBinding manager = (ActionRowBinding) target;

                final Rect job;
                // A missing state, or one whose layout is stale, gives Rect.empty instead of a
                // computed rectangle, but the coordinates check further down still runs.
                final SearchViewModel textLayoutState = manager.state;
                if (textLayoutState != null) {
                    SearchViewModel filtered = textLayoutState.isLayoutStale ? null : textLayoutState;
                    if (filtered != null) {
                        final OffsetMapping textFieldSemantics = manager.offsetMapping;
                        // The packed selection holds the start offset in its high 32 bits and the
                        // end in its low 32 bits; both are mapped through the offset mapping,
                        // because the layout result's cursor rects are indexed by transformed
                        // offsets.
                        final long selection = manager.getValue().selection;
                        final int rangeMarker = TimeValue.companionMarker;
                        final int start = textFieldSemantics.originalToTransformed((int) (selection >> 32));
                        final int end = manager.offsetMapping.originalToTransformed(
                                (int) (manager.getValue().selection & 0xFFFFFFFFL));
                        final SearchViewModel textLayoutState2 = manager.state;
                        // Screen positions of the start and end handles; each falls back to 0L,
                        // the point (0, 0), when the state or its layout coordinates are missing.
                        final long visualStart;
                        if (textLayoutState2 != null) {
                            final LayoutCoordinates coords = textLayoutState2.getLayoutCoordinates();
                            if (coords != null) {
                                visualStart = coords.localToScreen(manager.getHandlePosition(true));
                            } else {
                                visualStart = 0L;
                            }
                        } else {
                            visualStart = 0L;
                        }
                        final SearchViewModel textLayoutState3 = manager.state;
                        final long visualEnd;
                        if (textLayoutState3 != null) {
                            final LayoutCoordinates coords2 = textLayoutState3.getLayoutCoordinates();
                            if (coords2 != null) {
                                visualEnd = coords2.localToScreen(manager.getHandlePosition(false));
                            } else {
                                visualEnd = 0L;
                            }
                        } else {
                            visualEnd = 0L;
                        }
                        final SearchViewModel textLayoutState4 = manager.state;
                        // The top edge is the start cursor's top converted to screen y: (0, top)
                        // is packed with x in the high bits and y in the low bits, passed through
                        // localToScreen, and only the low 32 bits are kept.
                        final float topPx;
                        if (textLayoutState4 != null) {
                            final LayoutCoordinates coords3 = textLayoutState4.getLayoutCoordinates();
                            if (coords3 != null) {
                                final TextLayoutResultWrapper lastLayoutResult = filtered.getLayoutResult();
                                float top = 0.0f;
                                if (lastLayoutResult != null) {
                                    top = lastLayoutResult.value.getCursorRect(start).top;
                                }
                                long offsetFrom = (long) Float.floatToRawIntBits(0.0f);
                                long offsetLong = offsetFrom << 32;
                                offsetLong |= Float.floatToRawIntBits(top) & 0xFFFFFFFFL;
                                final long converted = coords3.localToScreen(offsetLong);
                                topPx = Float.intBitsToFloat((int) (converted & 0xFFFFFFFFL));
                            } else {
                                topPx = 0.0f;
                            }
                        } else {
                            topPx = 0.0f;
                        }
                        final SearchViewModel textLayoutState5 = manager.state;
                        // The end offset's cursor top is converted the same way, so visualTop
                        // below is the higher of the two cursor tops.
                        final float bottomPx;
                        if (textLayoutState5 != null) {
                            final LayoutCoordinates coords4 = textLayoutState5.getLayoutCoordinates();
                            if (coords4 != null) {
                                final TextLayoutResultWrapper lastLayoutResult2 = filtered.getLayoutResult();
                                float bottom = 0.0f;
                                if (lastLayoutResult2 != null) {
                                    bottom = lastLayoutResult2.value.getCursorRect(end).top;
                                }
                                long offsetFrom = (long) Float.floatToRawIntBits(0.0f);
                                long offsetLong = offsetFrom << 32;
                                offsetLong |= Float.floatToRawIntBits(bottom) & 0xFFFFFFFFL;
                                final long converted = coords4.localToScreen(offsetLong);
                                bottomPx = Float.intBitsToFloat((int) (converted & 0xFFFFFFFFL));
                            } else {
                                bottomPx = 0.0f;
                            }
                        } else {
                            bottomPx = 0.0f;
                        }

                        // Left and right take the smaller and larger handle x, so the order of the
                        // handles does not matter; handles at x 40 and 10 give left 10 and right
                        // 40.
                        final float startLeft = Float.intBitsToFloat((int) (visualStart >> 32));
                        final float endLeft = Float.intBitsToFloat((int) (visualEnd >> 32));
                        final float left = Math.min(startLeft, endLeft);
                        final float right = Math.max(Float.intBitsToFloat((int) (visualStart >> 32)),
                                Float.intBitsToFloat((int) (visualEnd >> 32)));
                        final float visualTop = Math.min(topPx, bottomPx);
                        // The lower edge uses the lower of the two handle y positions rather than
                        // the cursor rects.
                        final float visualBottom = Math.max(Float.intBitsToFloat((int) (visualStart & 0xFFFFFFFFL)),
                                Float.intBitsToFloat((int) (visualEnd & 0xFFFFFFFFL)));
                        // The bottom is pushed down by 25 density-scaled units, for example 50
                        // pixels at density 2, so the rectangle reaches below the lower handle.
                        job = new Rect(left, visualTop, right,
                                filtered.textDelegate.density.getDensity() * 25 + visualBottom);
                    } else {
                        job = Rect.empty;
                    }
                } else {
                    job = Rect.empty;
                }

                // Layout coordinates are read again and must be present even when the rectangle is
                // empty; a null stops the call with an exception.
                final SearchViewModel currentState = manager.state;
                final LayoutCoordinates coords = currentState != null ? currentState.getLayoutCoordinates() : null;
                if (coords == null) {
                    InlineClassHelperKt.throwIllegalStateException("Required value was null.");
                    throw new NullValueException(0);
                }
                // The rectangle, the field's own coordinates and the coordinates passed in go to
                // the helper, and its result is returned unchanged.
                return androidx.compose.foundation.text.contextmenu.modifier.c_2.b(job, coords, layoutCoordinates);
            }
            case 2: {
                // Cases 2 to 4 only cast and delegate, returning the callee's result as is.
                return MraidAdRenderer.d((MraidAdRenderer) target, (Boolean) p1);
            }
            case 3: {
                return SelectLoginChannelFragment.onAccountsChanged((SelectLoginChannelFragment) target, (Integer) p1);
            }
            default: {
                return FutureKt.a((CompletableFuture) target, (Throwable) p1);
            }
        }
    }
}
