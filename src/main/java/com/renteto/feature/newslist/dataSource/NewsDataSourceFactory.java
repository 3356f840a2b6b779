/*
 * Creates the data source for a news list from a source type and an argument bundle: type 1 gives
 * a PopularNewsDataSource, type 0 with a non-null bundle gives a ChannelNewsDataSource set up from
 * the bundle, and anything else gives null.
 */
package com.renteto.feature.newslist.dataSource;

import android.os.Bundle;

import java.util.List;

public class NewsDataSourceFactory {
    // source type 1 is the popular feed, 0 a single channel
    public static NewsBaseDataSource getDataSource(int sourceType, Bundle args) {
        if (sourceType == 1) {
            return new PopularNewsDataSource();
        } else if (sourceType == 0 && args != null){
            ChannelNewsDataSource ds = new ChannelNewsDataSource(
                    args.getString("channelid"),
                    args.getString("channel_type"),
                    args.getString("channelname"));
            ds.setSubChannels((List)args.getSerializable("subchannels"));
            // The read_more flag turns on read-more queries and turns off the cache, so the source
            // starts with a network fetch.
            boolean readMore = args.getBoolean("read_more", false);
            if (readMore) {
                ds.setIsChannelReadMore();
                ds.setUseCache(false);
            }
            return ds;
        }
        return null;
    }
}
