/*
 * Adds toolbar setup to an activity: setupActionBar finds the toolbar and makes it the support
 * action bar with an up indicator, and setupCollapsingToolbar hides both collapsing titles and
 * listens for app bar offset changes. Each offset change switches the collapsed title color and
 * the navigation and share icons between two states, and mIsExpend remembers which state was last
 * applied. Icons are only swapped when mToolbar is set, so setupActionBar should run before the
 * bar scrolls. applyTheme hands theming to ThemeManager, and one menu item id is handled as going
 * back.
 */
package com.renteto.infra.ui;

import android.graphics.Color;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.renteto.R;

public class BaseToolbarActivity extends AppOpenAdActivity {
    /**
     * True after the expanded branch ran and false after the collapsed one; it starts false, so
     * the first offset event with any scroll range left applies the expanded state.
     */
    private boolean mIsExpend = false;
    protected Toolbar mToolbar;
    protected View titleDividerView;
    /**
     * -1 means no override, and the offset handler then uses its built-in share icon resource.
     */
    protected int shareResId = -1;

    // Switches title color and toolbar icons when the app bar collapses or expands.
    private void onAppBarOffsetChanged(CollapsingToolbarLayout collapsingToolbarLayout, AppBarLayout appBarLayout, int offset) {
        // The offset runs from 0 down to minus the scroll range, so the sum is 0 only when fully
        // collapsed; for a range of 300, offset -300 gives 0 and offset -120 gives 180.
        int totalScrollRange = appBarLayout.getTotalScrollRange() + offset;
        int shareIcon = 2131231638;
        // Each branch also checks mIsExpend, so colors and icons change once per transition rather
        // than on every scroll frame; the share icon is the same in both branches, and only the
        // title color and navigation icon differ.
        if (totalScrollRange == 0 && mIsExpend) {
            collapsingToolbarLayout.setCollapsedTitleTextColor(getColor(2131101614));
            Toolbar toolbar = this.mToolbar;
            if (toolbar != null) {
                if (this.shareResId != -1) {
                    shareIcon = this.shareResId;
                }
                toolbar.setNavigationIcon(2131231636);
                Menu menu = this.mToolbar.getMenu();
                if (menu != null) {
                    MenuItem shareItem = menu.findItem(R.id.share_item);
                    if (shareItem != null) {
                        shareItem.setIcon(shareIcon);
                    }
                }
            }
            mIsExpend = false;
        } else if (totalScrollRange != 0 && !mIsExpend) {
            collapsingToolbarLayout.setCollapsedTitleTextColor(Color.TRANSPARENT);
            Toolbar toolbar = this.mToolbar;
            if (toolbar != null) {
                if (this.shareResId != -1) {
                    shareIcon = this.shareResId;
                }
                toolbar.setNavigationIcon(2131231637);
                Menu menu = this.mToolbar.getMenu();
                if (menu != null) {
                    MenuItem shareItem = menu.findItem(R.id.share_item);
                    if (shareItem != null) {
                        shareItem.setIcon(shareIcon);
                    }
                }
            }
            mIsExpend = true;
        }
    }

    @Override
    public void applyTheme() {
        ThemeManager.applyDefaultTheme(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only one item id is handled here, by going back and consuming the event; every other id
        // goes to the superclass.
        if (menuItem.getItemId() != 16908332) {
            return super.onOptionsItemSelected(menuItem);
        }
        onBackPressed();
        return true;
    }

    public void setupActionBar() {
        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.app_bar);
        this.titleDividerView = findViewById(R.id.title_divider_view);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.mToolbar = toolbar;
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (appBarLayout != null) {
            // Dropping the state list animator stops the app bar from animating its elevation by
            // state.
            appBarLayout.setStateListAnimator(null);
        }
        getSupportActionBar().setHomeAsUpIndicator(2131232354);
    }

    public void setupCollapsingToolbar() {
        final CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar_layout);
        // Both titles start transparent, and the listener restores the collapsed title color only
        // while the bar is fully collapsed; without this layout no listener is registered.
        if (collapsingToolbarLayout != null) {
            collapsingToolbarLayout.setCollapsedTitleTextColor(Color.TRANSPARENT);
            collapsingToolbarLayout.setExpandedTitleColor(Color.TRANSPARENT);
            ((AppBarLayout) findViewById(2131362043)).addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, offset) -> onAppBarOffsetChanged(collapsingToolbarLayout, appBarLayout, offset));
        }
    }
}
