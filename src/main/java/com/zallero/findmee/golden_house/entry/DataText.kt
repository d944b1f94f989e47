/*
 * Holds one mutable integer type value, which a data class uses for equality, hashing and copy.
 */
package com.zallero.findmee.golden_house.entry

data class DataText(
        var type: Int)
