/*
 * Data model holding a count, a set of int pairs and an int array.
 */
package model.layout;

import model.base.BaseModel;

import model.pair.IntPair;

import java.util.HashSet;

public final class ItemPayload extends BaseModel {
    public Integer count;
    public HashSet<IntPair> pairs;
    public int[] values;

    /**
     * Wraps the two ints in a new pair and adds it to pairs, which must already be assigned.
     */
    public final void addPair(int first, int second) {
        HashSet<IntPair> pairs = this.pairs;
        IntPair pair = new IntPair();
        pair.first = first;
        pair.second = second;
        pairs.add(pair);
    }
}
