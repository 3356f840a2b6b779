package app.dispatch;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.LazyStringList;

import java.io.IOException;

/**
 * Writes one element of a generated message's repeated string field, as the messages' writeTo
 * loops call it: the element at index goes out under fieldNumber, and the loop's next index
 * (current + step) comes back.
 */
public final class RepeatedStringWriter {

    private RepeatedStringWriter() {
    }

    public static int write(LazyStringList list, int index, CodedOutputStream output, int fieldNumber,
            int current, int step) throws IOException {
        Object value = list.getRaw(index);
        if (value instanceof String) {
            output.writeString(fieldNumber, (String) value);
        } else {
            output.writeBytes(fieldNumber, (ByteString) value);
        }
        return current + step;
    }

    public static int writeElement(LazyStringList list, int index, CodedOutputStream output, int fieldNumber,
            int current, int step) throws IOException {
        return write(list, index, output, fieldNumber, current, step);
    }
}
