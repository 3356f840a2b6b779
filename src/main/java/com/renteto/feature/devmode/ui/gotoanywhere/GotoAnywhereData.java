/*
 * Holds a lazily created, process-wide table from short push command names to deep link paths,
 * built from fixed entries and the user's cached channels. getDeepLink turns a command plus
 * optional query parameters into a link string. getPushCommandData lists every command with its
 * unprefixed link for DeepLinkActivity.
 */
package com.renteto.feature.devmode.ui.gotoanywhere;

import com.renteto.data.channel.Channel;
import com.renteto.data.channel.ChannelCacheManager;

import app.navigation.UrlUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GotoAnywhereData {

    /**
     * Volatile, so the double-checked locking in getInstance lets other threads see only a fully
     * built instance.
     */
    private static volatile GotoAnywhereData instance;

    /**
     * LinkedHashMap keeps insertion order, so fixed commands list first and channels after; a
     * channel whose key matches a fixed one, such as channel_k122714, replaces the value but keeps
     * its original position.
     */
    private Map<String ,String> map = new LinkedHashMap<>();

    /**
     * Channel entries reflect the cache as it was when the singleton was first built, unless
     * addChannelData is called again.
     */
    private GotoAnywhereData() {
        addStaticData();
        addChannelData();
    }

    private void addStaticData() {
        map.put("channel", "home?tab=channel");
        map.put("homefollowing", "home?tab=following");
        map.put("follow","home?tab=following&part=follow");
        map.put("discover","home?tab=following&part=discover");
        map.put("safety", "opencrimemap");
        map.put("sexoffender","opensexoffender");
        map.put("classifieds","home?tab=channel&channel=k41105");
        map.put("inbox","home?tab=inbox");
        map.put("notifications","home?tab=inbox&part=notifications");
        map.put("messages","home?tab=inbox&part=messages");
        map.put("me", "home?tab=me");
        map.put("locations","locations");
        map.put("mefollowing","following");
        map.put("saved","saved");
        map.put("localmap","localmap");
        map.put("videomanagement","videomanagement");
        map.put("videostream","videostream?doc_id=0gkLqM7y");
        map.put("videocampaign", "videocampaign?prompt_id=123456");
        map.put("channel_k122714","home?tab=channel&channel=k122714");
        map.put("openDocComment", "opendoc?docid=10E8rC0b&force_comment_id=sue8vs1cikkj");
        map.put("reactionTab", "home?tab=channel&channel=k122727&force_comment_id=suect74eahvp");
    }

    public static GotoAnywhereData getInstance() {
        if(instance == null){
            synchronized (GotoAnywhereData.class) {
                if(instance == null) {
                    instance = new GotoAnywhereData();
                }
            }
        }
        return instance;
    }

    /**
     * Adds one channel_<id> entry per cached user channel; for id k41105 that is channel_k41105
     * mapped to home?tab=channel&channel=k41105.
     */
    public void addChannelData() {
        List<Channel> myChannelList = ChannelCacheManager.getInstance().getUserCategories();
        for (Channel channel : myChannelList) {
            map.put("channel_" + channel.id, "home?tab=channel&channel=" + channel.id);
        }
    }

    public String getDeepLink( String pushCommand, Map<String, String> params) {
        return getDeepLink(pushCommand, params, true);
    }

    public String getDeepLink( String pushCommand, Map<String, String> params, boolean withScheme) {
        if ( map.containsKey(pushCommand) ) {
            StringBuilder sb = new StringBuilder();
            if (withScheme) {
                sb.append(UrlDispatcher.NB_PREFIX);
            }
            sb.append(map.get(pushCommand));
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    UrlUtils.appendEncodedParam(entry.getKey(), entry.getValue(), sb);
                }
            }
            return sb.toString();
        } else {
            return null;
        }
    }

    /**
     * Passes withScheme false, so each link is a path only and the caller adds the scheme; every
     * key exists in the table, so no link is null.
     */
    public List<PushCommandData> getPushCommandData() {
        List<PushCommandData> pushCommands = new ArrayList<>();
        for (String pushCommand : map.keySet()) {
            pushCommands.add(new PushCommandData(pushCommand, getDeepLink(pushCommand, null, false)));
        }
        return pushCommands;
    }

    public static class PushCommandData {
        public String pushCommand;
        public String deepLink;

        public PushCommandData(String pushCommand, String deepLink) {
            this.pushCommand = pushCommand;
            this.deepLink = deepLink;
        }
    }
}
