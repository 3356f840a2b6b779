package com.renteto.feature.devmode.data

/**
 * One row of a dev-mode page; each row kind has its own item view.
 */
interface DevItemData
