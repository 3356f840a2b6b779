/*
 * Deletes cached precipitation tile entries that are more than two hours older than a given
 * UTC-style timestamp string. The caller's time and each entry's name are parsed with the same
 * pattern, so each entry in the tile root is expected to be named after its own timestamp.
 * Matching entries are removed recursively, so directories are deleted with their contents.
 */
package com.renteto.feature.map.precipitation.cache;

import app.focus.AssetReader;

import com.google.android.gms.common.util.CollectionUtils;
import com.renteto.data.map.TileInfo;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TileCleaner {

    private static final String TAG = "TileCleaner";
    /**
     * Two hours in milliseconds, 7,200,000.
     */
    private static final long OUTDATED_TIME = 2 * 60 * 60 * 1000; // 2 hours

    public static void deleteOutdatedTileFiles(String curDate) {
        long curTime;
        // If parsing fails, curTime becomes 0, so the cutoff is negative and no unparseable name
        // or timestamp from 1970 onward gets deleted.
        DateFormat curFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        try {
            Date date = curFormat.parse(curDate);
            if (date != null) {
                curTime = date.getTime();
            } else {
                curTime = 0L;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            curTime = 0L;
        }
        String tileRootFilePath = TileInfo.getTileFilePath();
        File[] files = new File(tileRootFilePath).listFiles();
        List<String> fileNames = null;
        if (files != null) {
            fileNames = new ArrayList<>();
            for (File file : files) {
                fileNames.add(file.getName());
            }
        }
        // listFiles returns null when the root is missing or is not a directory, so this covers
        // both that case and an empty root.
        if (CollectionUtils.isEmpty(fileNames)) {
            return;
        }
        long tileTime;
        for (String fileName : fileNames) {
            // tile files are named after their timestamp
            DateFormat tileFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            try {
                Date date = tileFormat.parse(fileName);
                if (date != null) {
                    tileTime = date.getTime();
                } else {
                    tileTime = 0L;
                }
            } catch (ParseException e) {
                e.printStackTrace();
                // With a valid current time, any entry whose name does not parse keeps time 0 and
                // is therefore deleted.
                tileTime = 0L;
            }
            // The check is strict: at 12:00:00Z, an entry named 09:59:59Z is deleted, but one
            // named 10:00:00Z is kept.
            if (curTime - OUTDATED_TIME > tileTime) {
                String tilePath = TileInfo.getTileFilePath() + File.separator + fileName;
                AssetReader.deleteRecursively(new File(tilePath));
            }
        }
    }
}
