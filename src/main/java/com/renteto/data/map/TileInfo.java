package com.renteto.data.map;

import java.io.File;

import appcontext.AppContextHolder;

/**
 * One radar tile of a time frame: where it is fetched from and the file it is kept in, under a
 * folder per frame time in the app's radar tile folder.
 */
public class TileInfo {
    public final RadarTimeFrame frame;
    public final int x;
    public final int y;
    public final int zoom;
    public final String url;
    public final String path;

    public TileInfo(RadarTimeFrame frame, int x, int y, int zoom) {
        this.frame = frame;
        this.x = x;
        this.y = y;
        this.zoom = zoom;
        String template = frame.url == null ? "" : frame.url;
        this.url = template.replace("{z}", String.valueOf(zoom))
                .replace("{x}", String.valueOf(x))
                .replace("{y}", String.valueOf(y));
        this.path = getTileTimeFilePath() + File.separator + zoom + "_" + x + "_" + y + ".png";
    }

    /** The folder of all kept tiles. */
    public static String getTileFilePath() {
        return AppContextHolder.context.getFilesDir() + File.separator + "radar_tiles";
    }

    /** The folder of this tile's time frame. */
    public String getTileTimeFilePath() {
        return getTileFilePath() + File.separator + frame.date;
    }
}
