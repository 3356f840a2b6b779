/*
 * Flow layout of onboarding interest labels, each bound to an InterestInfoV1 whose picked flag it
 * shows and toggles. FlowLayout asks getItemView for each item's view, which inflates a plain or
 * an icon layout depending on hasIcon, caps the label width to the screen, styles it by picked
 * state and attaches a click listener. The static dispatch methods lead to private handlers that
 * flip the item's picked flag, restyle the view and tell the optional OnLabelClickedListener.
 * Icons use a bundled drawable when the URL's file name is in the lookup map, otherwise they load
 * from the URL.
 */
package com.renteto.feature.guide.v1;

import com.renteto.R;
import app.work3.DisplayUtils;
import androidx.core.content.ContextCompat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renteto.android.compo.viewgroup.FlowLayout;
import com.renteto.data.account.InterestInfoV1;
import com.renteto.feature.comment.add.CommentTopicClickListener;
import com.renteto.feature.comment.add.CommentLabelClickListener;
import com.renteto.infra.image.NBImageView;

import java.util.HashMap;
import java.util.Map;

public class OBTopicWrapLabelLayout extends FlowLayout<InterestInfoV1> {
     /**
      * Chooses the icon layout for views built after it is set; views already built keep their
      * layout.
      */
     private boolean hasIcon;
     /**
      * Optional; when null, a click still toggles and restyles the label but notifies no one.
      */
     private OnLabelClickedListener listener;
     /**
      * Maps an icon file name, the part after the last slash of an icon URL, to a bundled drawable
      * id; filled once in the constructor.
      */
     private final Map<String, Integer> mapTopicIcons;

    public interface OnLabelClickedListener {
        void onLabelClicked(InterestInfoV1 interestInfoV1);
    }

    public OBTopicWrapLabelLayout(Context context) {
        this(context, null);
    }

    public OBTopicWrapLabelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OBTopicWrapLabelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.hasIcon = false;
        // Bundled drawables for known topic icon file names
        this.mapTopicIcons = new HashMap<String, Integer>() {
            {
                put("deals.png", 2131232699);
                put("elections.png", 2131232701);
                put("evs.png", 2131232702);
                put("festivals.png", 2131232703);
                put("food_safety.png", 2131232705);
                put("gaming.png", 2131232707);
                put("health_fitness.png", 2131232712);
                put("life_hacks.png", 2131232715);
                put("new_technology.png", 2131232720);
                put("parenting.png", 2131232724);
                put("personal_finance.png", 2131232725);
                put("pets.png", 2131232726);
                put("pop_culture.png", 2131232727);
                put("restaurants.png", 2131232728);
                put("sports.png", 2131232732);
                put("things_to_do.png", 2131232735);
                put("tourism.png", 2131232736);
                put("transportation.png", 2131232738);
                put("weather.png", 2131232743);
                put("jobs.png", 2131232714);
                put("restaurants_bars.png", 2131232729);
                put("gas_prices.png", 2131232709);
                put("outdoor_activities.png", 2131232723);
                put("traffic.png", 2131232737);
                put("health.png", 2131232711);
                put("election.png", 2131232701);
                put("climate_change.png", 2131232695);
                put("wildlife.png", 2131232744);
                put("beauty_fashion.png", 2131232693);
                put("business_economy.png", 2131232694);
                put("covid.png", 2131232697);
                put("education.png", 2131232700);
                put("fitness.png", 2131232704);
                put("world_news.png", 2131232745);
                put("video_game.png", 2131232742);
                put("home_design.png", 2131232713);
                put("travel.png", 2131232739);
                put("movies.png", 2131232717);
                put("music.png", 2131232718);
                put("tv.png", 2131232740);
                put("cooking.png", 2131232696);
                put("gardening.png", 2131232708);
                put("dating_relationships.png", 2131232698);
                put("gadgets.png", 2131232706);
                put("tech.png", 2131232733);
                put("space.png", 2131232731);
                put("nfl.png", 2131232721);
                put("mlb.png", 2131232716);
                put("nba.png", 2131232719);
                put("ufc.png", 2131232741);
                put("nhl.png", 2131232722);
                put("golf.png", 2131232710);
                put("soccer.png", 2131232730);
                put("tennis.png", 2131232734);
            }
        };
        // Horizontal and vertical gaps between labels come from the same dimension resource, so
        // they are equal.
        this.marginX = context.getResources().getDimensionPixelSize(2131166195);
        this.marginY = context.getResources().getDimensionPixelSize(2131166195);
    }

    @Override // com.renteto.android.compo.viewgroup.FlowLayout
    public View getItemView(final InterestInfoV1 data, ViewGroup parent) {
        if (this.hasIcon) {
            return getItemViewWithIcon(data, parent);
        }
        // Inflated with this layout as parent only for layout params and not attached; the caller
        // adds the returned view.
        View mContentView = LayoutInflater.from(this.context).inflate(2131559134, this, false);
        final TextView labelView = (TextView) mContentView.findViewById(R.id.label_tv);
        // Measured with the TextView's own paint so the font and size match what will be drawn.
        float textWidth = labelView.getPaint().measureText(data.getName());
        labelView.setText(data.getName());
        int screenWidth = DisplayUtils.getScreenWidth();
        int margin = DisplayUtils.dpToPx(83);
        int screenValidWidth = screenWidth - margin;
        // Labels as wide as the screen minus 83dp are capped at that width; e.g. with 1080px
        // screen width and dpToPx(83) returning 249, the limit is 831, so a 900.2px label (ceil
        // 901) is set to 831 while a 500px label keeps its natural width.
        if (Math.ceil(textWidth) >= screenValidWidth) {
            labelView.getLayoutParams().width = screenValidWidth;
        }
        final View finalMContentView = mContentView;
        // Styles from the item's stored picked flag, so items already chosen appear selected when
        // built.
        updateView(data.isPicked(), labelView, mContentView);
        // Passes the layout, the item and both views that the toggle handler needs to restyle.
        mContentView.setOnClickListener(new CommentLabelClickListener(this, data, labelView, finalMContentView, 1));

        return mContentView;
    }

    // Entry points used by the click listener classes
    public static void dispatchIconTopicClick(OBTopicWrapLabelLayout layout, InterestInfoV1 data, TextView labelView, View mContentView, View v) {
        // Static so code outside the class can reach the private handler, given the layout
        // instance explicitly.
        layout.handleIconTopicClick(data, labelView, mContentView, v);
    }

    public static void dispatchTopicClick(OBTopicWrapLabelLayout layout, InterestInfoV1 data, TextView labelView, View mContentView, View v) {
        layout.handleTopicClick(data, labelView, mContentView, v);
    }

    /**
     * Same steps as getItemView but with the icon layout, also loading the item's icon into
     * icon_iv before styling.
     */
    private View getItemViewWithIcon(final InterestInfoV1 data, ViewGroup parent) {
        View mContentView = LayoutInflater.from(this.context).inflate(2131559135, this, false);
        final TextView labelView = (TextView) mContentView.findViewById(R.id.label_tv);
        NBImageView iconView = (NBImageView) mContentView.findViewById(R.id.icon_iv);
        float textWidth = labelView.getPaint().measureText(data.getName());
        labelView.setText(data.getName());
        int screenWidth = DisplayUtils.getScreenWidth();
        int margin = DisplayUtils.dpToPx(83);
        int screenValidWidth = screenWidth - margin;
        if (Math.ceil(textWidth) >= screenValidWidth) {
            labelView.getLayoutParams().width = screenValidWidth;
        }
        loadTopicIcon(iconView, data.getIcon());
        final View finalMContentView = mContentView;
        updateView(data.isPicked(), labelView, mContentView);
        mContentView.setOnClickListener(new CommentTopicClickListener(this, data, labelView, finalMContentView, 1));

        return mContentView;
    }

    private void handleTopicClick(InterestInfoV1 data, TextView labelView, View mContentView, View v) {
        // Toggles before notifying, so the listener receives the item already carrying its new
        // picked value.
        data.setPicked(!data.isPicked());
        updateView(data.isPicked(), labelView, mContentView);

        if (this.listener != null) {
            this.listener.onLabelClicked(data);
        }
    }

    /**
     * Same toggle, restyle, then notify sequence as handleTopicClick, for icon labels.
     */
    private void handleIconTopicClick(InterestInfoV1 data, TextView labelView, View mContentView, View v) {
        data.setPicked(!data.isPicked());
        updateView(data.isPicked(), labelView, mContentView);

        if (this.listener != null) {
            this.listener.onLabelClicked(data);
        }
    }

    private void loadTopicIcon(NBImageView iconView, String iconUrl) {
        // A null URL returns at once, leaving the inflated icon view untouched.
        if (iconUrl == null) {
            return;
        }

        // Points just past the last slash; e.g. a/b/sports.png gives 4, so the name is sports.png
        // and the bundled drawable is used. No slash gives 0 and a trailing slash gives the
        // length, and both skip the map lookup.
        int lastIcon = iconUrl.lastIndexOf("/") + 1;
        if (lastIcon > 0 && lastIcon < iconUrl.length()) {
            String iconName = iconUrl.substring(lastIcon);
            if (this.mapTopicIcons.containsKey(iconName)) {
                Integer iconRes = this.mapTopicIcons.get(iconName);
                if (iconRes != null) {
                    iconView.setImageResource(iconRes);
                    return;
                }
            }
        }

        // Fallback for unmapped names or URLs failing the slash check: loads the full URL into a
        // 16dp by 16dp image.
        iconView.loadImage(DisplayUtils.dpToPx(16), DisplayUtils.dpToPx(16), iconUrl);
    }

    /**
     * Both branches set a text color and a background together, so a view can switch either way
     * without leftover styling.
     */
    private void updateView(boolean selected, TextView labelView, View frameLayout) {
        if (selected) {
            labelView.setTextColor(ContextCompat.getColor(labelView.getContext(), 2131101091));
            frameLayout.setBackgroundResource(2131232499);
        } else {
            labelView.setTextColor(ContextCompat.getColor(labelView.getContext(), 2131101094));
            frameLayout.setBackgroundResource(2131232498);
        }
    }

    public void setHasIcon(boolean hasIcon) {
        this.hasIcon = hasIcon;
    }

    /**
     * Replaces any earlier listener; passing null stops notifications.
     */
    public void setListener(OnLabelClickedListener listener) {
        this.listener = listener;
    }
}
