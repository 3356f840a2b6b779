/*
 * Inflates the precipitation legend into itself and passes play, wait and download-progress state
 * straight through to the TimelinePlayer inside it. setTimelineData turns radar frames into their
 * date strings and picks a starting index with LocalMapUtils.getCurrentTimeIndex before handing
 * both to the player.
 */
package com.renteto.feature.map.precipitation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renteto.R;
import com.renteto.data.map.RadarTimeFrame;
import com.renteto.feature.map.utils.LocalMapUtils;

import java.util.ArrayList;
import java.util.List;

public class PrecipitationBottomLayout extends ConstraintLayout {

    private TimelinePlayer timelinePlayer;

    public PrecipitationBottomLayout(@NonNull Context context) {
        this(context, null);
    }

    public PrecipitationBottomLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrecipitationBottomLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The one- and two-argument constructors both chain to this one, so init and the
        // timelinePlayer lookup run on every construction path.
        init(context);
    }

    private void init(Context context) {
        // Passing this as the root attaches the inflated children to this layout, and inflate then
        // returns this layout itself. The click listener below is therefore set on the whole
        // bottom bar.
        final View view = LayoutInflater.from(context).inflate(R.layout.map_legend_precipitation, this);
        view.setOnClickListener(null);

        timelinePlayer = view.findViewById(R.id.timeline_player);
    }

    public void setDownloadProgress(int current, int total) {
        timelinePlayer.setDownloadProgress(current, total);
    }

    public void setPlay(boolean play) {
        timelinePlayer.setPlay(play);
    }

    public void setPlayProgress(int index) {
        timelinePlayer.setPlayProgress(index);
    }

    public void setTimelineData(List<RadarTimeFrame> data, TimelinePlayer.OnPlaySeekbarActionListener listener) {
        ArrayList<String> titles = new ArrayList<>();
        // Titles keep the frame order, so position i in the player corresponds to data.get(i).
        // That is the same index space the map helper uses for its overlays.
        for (RadarTimeFrame frame : data) {
            titles.add(frame.date);
        }
        timelinePlayer.setData(titles, LocalMapUtils.getCurrentTimeIndex(data), listener);
    }

    public void setWait(boolean wait) {
        timelinePlayer.setWait(wait);
    }
}
