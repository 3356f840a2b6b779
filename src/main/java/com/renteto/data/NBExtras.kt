/*
 * Holds optional context values for one action: a push id, a SourcePage action source, a source
 * page string, a like source, and channel and sub-channel ids and names. Every setter stores its
 * argument unchanged, with no checks, and returns the same instance, so callers can build one in a
 * single chained expression. Each getter returns null for a value that was never set.
 */
package com.renteto.data

import app.source.SourcePage

class NBExtras {

    /**
     * Nullable like every field here, and null means the value was not supplied.
     */
    private var pushId: String? = null

    private var actionSrc: SourcePage? = null

    private var sourcePage: String? = null
    private var likeSource: String? = null
    private var channelId: String? = null
    private var channelName: String? = null
    private var subChannelId: String? = null
    private var subChannelName: String? = null

    fun getActionSrc(): SourcePage? = actionSrc

    fun getSourcePage(): String? = sourcePage

    fun getChannelId(): String? = channelId

    fun getChannelName(): String? = channelName

    fun getSubChannelId(): String? = subChannelId

    fun getSubChannelName(): String? = subChannelName

    fun getPushId(): String? = pushId

    fun getLikeSource(): String? = likeSource

    /**
     * Returning this allows chaining, e.g. NBExtras().setChannelId(id).setChannelName(name) leaves
     * both values on one object.
     */
    fun setActionSrc(actionSrc: SourcePage?): NBExtras {
        this.actionSrc = actionSrc
        return this
    }

    fun setSourcePage(source: String?): NBExtras {
        this.sourcePage = source
        return this
    }

    fun setChannelId(id: String?): NBExtras {
        this.channelId = id
        return this
    }

    fun setChannelName(name: String?): NBExtras {
        this.channelName = name
        return this
    }

    fun setSubChannelId(id: String?): NBExtras {
        this.subChannelId = id
        return this
    }

    fun setSubChannelName(name: String?): NBExtras {
        this.subChannelName = name
        return this
    }

    fun setPushId(id: String?): NBExtras {
        this.pushId = id
        return this
    }

    fun setLikeSource(source: String?): NBExtras {
        this.likeSource = source
        return this
    }
}
