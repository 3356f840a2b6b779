package com.renteto.data.channel;

import android.content.Context;

import appcontext.AppContextHolder;

import com.renteto.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The channels the app knows: the user's feed tabs (as the server last gave them), the channels
 * visited lately and the tabs of the search results page. The user's tabs and the visited ones
 * are saved to the app's files dir and read back on first use.
 */
public final class ChannelCacheManager {

    private static final String FILE_USER_CHANNELS = "user_channels";
    private static final String FILE_VISITED_CHANNELS = "visited_channels";
    private static final int MAX_VISITED = 20;

    private static volatile ChannelCacheManager sInstance;

    private final List<Channel> userCategories = new ArrayList<>();
    private final LinkedList<Channel> visitedChannels = new LinkedList<>();
    private final List<Channel> searchChannels = new ArrayList<>();
    /** Set when the server's tab list brought a tab the user's saved list did not have. */
    private boolean hasTabVersionUpgrade;

    public static ChannelCacheManager getInstance() {
        if (sInstance == null) {
            synchronized (ChannelCacheManager.class) {
                if (sInstance == null) {
                    sInstance = new ChannelCacheManager();
                }
            }
        }
        return sInstance;
    }

    @SuppressWarnings("unchecked")
    private ChannelCacheManager() {
        Object users = readObject(FILE_USER_CHANNELS);
        if (users instanceof List) {
            userCategories.addAll((List<Channel>) users);
        }
        Object visited = readObject(FILE_VISITED_CHANNELS);
        if (visited instanceof List) {
            visitedChannels.addAll((List<Channel>) visited);
        }
        Context context = AppContextHolder.context;
        searchChannels.add(new Channel("all", context.getString(R.string.all), "search"));
        searchChannels.add(new Channel("news", context.getString(R.string.search_tab_news), "search"));
        searchChannels.add(new Channel("video", context.getString(R.string.search_tab_video), "search"));
    }

    public synchronized List<Channel> getUserCategories() {
        return new ArrayList<>(userCategories);
    }

    /** The server's list of the user's tabs replaces the cached one and is saved. */
    public synchronized void updateUserChannels(List<Channel> channels) {
        boolean added = false;
        for (Channel channel : channels) {
            if (findById(userCategories, channel.id) == null) {
                added = true;
                break;
            }
        }
        hasTabVersionUpgrade = added && !userCategories.isEmpty();
        userCategories.clear();
        userCategories.addAll(channels);
        writeObject(FILE_USER_CHANNELS, new ArrayList<>(userCategories));
    }

    public synchronized boolean isHasTabVersionUpgrade() {
        return hasTabVersionUpgrade;
    }

    public List<Channel> getSearchChannels() {
        return searchChannels;
    }

    /** A user tab, a visited or a search channel of that id, or null. */
    public synchronized Channel getChannelById(String channelId) {
        if (channelId == null) {
            return null;
        }
        Channel channel = findById(userCategories, channelId);
        if (channel == null) {
            channel = findById(visitedChannels, channelId);
        }
        if (channel == null) {
            channel = findById(searchChannels, channelId);
        }
        return channel;
    }

    /** The channel moves to the front of the visited list, which keeps the last twenty. */
    public synchronized void addChannelToLastVisitedList(Channel channel) {
        if (channel == null || channel.id == null) {
            return;
        }
        Channel old = findById(visitedChannels, channel.id);
        if (old != null) {
            visitedChannels.remove(old);
        }
        visitedChannels.addFirst(channel);
        while (visitedChannels.size() > MAX_VISITED) {
            visitedChannels.removeLast();
        }
        writeObject(FILE_VISITED_CHANNELS, new ArrayList<>(visitedChannels));
    }

    public synchronized void clearVisitChannelList() {
        visitedChannels.clear();
        new File(filesDir(), FILE_VISITED_CHANNELS).delete();
    }

    /** Forgets the user's tabs and the visited channels. */
    public synchronized void clearAll() {
        userCategories.clear();
        hasTabVersionUpgrade = false;
        new File(filesDir(), FILE_USER_CHANNELS).delete();
        clearVisitChannelList();
    }

    private static Channel findById(List<Channel> channels, String channelId) {
        for (Channel channel : channels) {
            if (channelId.equals(channel.id)) {
                return channel;
            }
        }
        return null;
    }

    private File filesDir() {
        return AppContextHolder.context.getFilesDir();
    }

    private void writeObject(String fileName, Serializable value) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(filesDir(), fileName)))) {
            out.writeObject(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Object readObject(String fileName) {
        File file = new File(filesDir(), fileName);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }
}
