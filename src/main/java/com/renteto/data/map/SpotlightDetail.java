package com.renteto.data.map;

import com.renteto.data.d2d.SpotlightImage;

import java.io.Serializable;
import java.util.List;

/**
 * The detail of a spotlight marker of the safety map: its headline, place, tags, cover, update
 * time (milliseconds), the link "learn more" opens and what a share sends.
 */
public class SpotlightDetail implements Serializable {
    private static final long serialVersionUID = 1L;

    /** An action of the story: its label and link. */
    public static class EventOption implements Serializable {
        private static final long serialVersionUID = 1L;

        public String label;
        public String url;
    }

    public String headline;
    public String location;
    public List<SafetyType> types;
    public SpotlightImage image;
    public long updated;
    public EventOption click;
    public EventOption share;
}
