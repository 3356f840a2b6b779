package com.renteto.core

/** An item of a ListViewModel, known by a stable id (a pager's page, a tab). */
open class ListModel(val id: Long)
