package app.helpers;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.LazyStringList;

/**
 * Adds the encoded size of one element of a generated message's repeated string field (without
 * its tag) to the running size the messages' getSerializedSize loops keep.
 */
public final class RepeatedStringSizer {

    private RepeatedStringSizer() {
    }

    public static int addSize(LazyStringList list, int index, int dataSize) {
        Object value = list.getRaw(index);
        if (value instanceof String) {
            return dataSize + CodedOutputStream.computeStringSizeNoTag((String) value);
        }
        return dataSize + CodedOutputStream.computeBytesSizeNoTag((ByteString) value);
    }

    public static int addElementSize(LazyStringList list, int index, int dataSize) {
        return addSize(list, index, dataSize);
    }
}
