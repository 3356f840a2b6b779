package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;

import com.google.android.material.card.MaterialCardView;
import com.renteto.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
}
