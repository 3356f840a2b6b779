/*
 * Declares PushAlert, a PushData subtype that adds no members.
 */
package com.renteto.feature.home.tab.inbox.news

import com.renteto.data.PushData

class PushAlert : PushData()
