package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.renteto.R;
import com.renteto.feature.widgets.card.NewsCardEmojiBottomBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The feed's bindings inflate their layouts (numbered in the code) and bind the views they look up. */
@RunWith(RobolectricTestRunner.class)
public class BindingInflateTest {
    private final LayoutInflater inflater = LayoutInflater.from(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

    @Test
    public void feedBindingsInflateTheirLayouts() {
        assertTrue(LinearInflatedBinding.inflate(inflater).getRoot() instanceof LinearLayout);
        assertTrue(ComposeViewBinding.inflate(inflater).getRoot() instanceof ComposeView);

        MaterialCardPagerBinding card = MaterialCardPagerBinding.inflate(inflater);
        assertTrue(card.getRoot() instanceof MaterialCardView);
        assertSame(card.pager, card.getRoot().findViewById(R.id.pager));
        assertEquals("com.renteto:id/tvSubtitle",
                card.getRoot().getResources().getResourceName(card.subtitleText.getId()));
    }

    @Test
    public void shortPostFormBindingInflatesItsLayout() {
        ShadowSearchListBinding form = ShadowSearchListBinding.inflate(inflater);
        assertTrue(form.getRoot() instanceof LinearLayout);
        assertSame(form.searchInput, form.getRoot().findViewById(R.id.search_input));
        assertSame(form.searchIcon, form.bottomShadow.findViewById(R.id.search_icon));
        assertSame(form.recyclerView, form.getRoot().findViewById(R.id.recycler_view));
    }

    /** Every binding that inflates a layout of its own finds in it each view it binds, of the type it casts to. */
    @Test
    public void everyBindingInflatesItsOwnLayout() throws Exception {
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class);
        screen.get().setTheme(R.style.AppTheme);
        LayoutInflater screenInflater = screen.setup().get().getLayoutInflater();
        File folder = new File(getClass().getClassLoader()
                .getResource("app/ui/binding/ActionRowBinding.class").toURI()).getParentFile();
        List<String> failed = new ArrayList<>();
        int inflated = 0;
        for (String file : folder.list()) {
            if (file.contains("$") || !file.endsWith(".class")) continue;
            Class<?> binding = Class.forName("app.ui.binding." + file.substring(0, file.length() - 6));
            Method inflate;
            try {
                inflate = binding.getMethod("inflate", LayoutInflater.class);
            } catch (NoSuchMethodException boundToItsCallersViews) {
                continue;
            }
            try {
                assertNotNull(((ViewBinding) inflate.invoke(null, screenInflater)).getRoot());
                inflated++;
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                while (cause.getCause() != null) cause = cause.getCause();
                failed.add(binding.getSimpleName() + ": " + cause);
            }
        }
        Collections.sort(failed);
        assertEquals(Collections.emptyList(), failed);
        assertTrue(inflated > 60);
        screen.pause().stop().destroy();
    }

    /** The feed cards holding the emoji bottom bar inflate with the bar's actions, which the bar binds as it is inflated. */
    @Test
    public void feedCardsInflateWithTheirEmojiBottomBar() {
        int[][] cards = {{R.layout.feed_card_short_post, R.id.emoji_bottom_bar},
                {R.layout.feed_card_video_mini_drama, R.id.card_bottom_container},
                {R.layout.feed_card_vertical_small_news, R.id.ll_bottom_emoji},
                {R.layout.layout_7f0d036c, R.id.ll_bottom_emoji}, {R.layout.layout_7f0d036d, R.id.ll_bottom_emoji}};
        for (int[] card : cards) {
            View bar = inflater.inflate(card[0], new FrameLayout(inflater.getContext()), false).findViewById(card[1]);
            assertTrue(bar instanceof NewsCardEmojiBottomBar);
            assertNotNull(bar.findViewById(R.id.actionArea));
        }
    }
}
