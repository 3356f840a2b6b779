/*
 * Holds one map record as mutable strings plus four string lists, with no logic of its own.
 */
package com.renteto.feature.map

import java.util.ArrayList

/**
 * Equality and copy cover all fields; copy shares the list instances, and each list defaults to a
 * new empty ArrayList.
 */
data class SexOffenderPoint(
    var name: String,
    var image: String,
    var age: String,
    var sex: String,
    var race: String,
    var weight: String,
    var height: String,
    var eye: String,
    var hair: String,
    var cityPid: String,
    var city: String,
    var state: String,
    var offenderType: String,
    var frequentAddress: ArrayList<String> = arrayListOf(),
    var aliases: ArrayList<String> = arrayListOf(),
    var convictions: ArrayList<String> = arrayListOf(),
    var markings: ArrayList<String> = arrayListOf()
)
