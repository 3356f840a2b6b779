package com.renteto.feature.home.tab.inbox.news

import com.renteto.data.PushData

/**
 * NBot Daily Pulse inbox item.
 */
class NBotDailyPulse : PushData()
