// Stand-in for the in-house IM SDK: base of its protocol messages.
package com.chat.sdk.core.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Fields are kept by number; whole numbers travel as varints and text or bytes as
 * length-delimited fields, written with CodedOutputStream and read back with CodedInputStream. A
 * repeated field is the same number written several times.
 */
public abstract class ProtoMessage {
    private static final int WIRETYPE_VARINT = 0;
    private static final int WIRETYPE_FIXED64 = 1;
    private static final int WIRETYPE_LENGTH_DELIMITED = 2;
    private static final int WIRETYPE_FIXED32 = 5;

    private final Map<Integer, List<Object>> fields;

    protected ProtoMessage(Map<Integer, List<Object>> fields) {
        this.fields = fields;
    }

    private Object last(int number) {
        List<Object> values = fields.get(number);
        return values == null || values.isEmpty() ? null : values.get(values.size() - 1);
    }

    protected int getInt(int number) {
        Object value = last(number);
        return value instanceof Long ? ((Long) value).intValue() : 0;
    }

    protected long getLong(int number) {
        Object value = last(number);
        return value instanceof Long ? (Long) value : 0L;
    }

    protected ByteString getBytes(int number) {
        Object value = last(number);
        return value instanceof ByteString ? (ByteString) value : ByteString.EMPTY;
    }

    protected String getString(int number) {
        return getBytes(number).toStringUtf8();
    }

    protected List<Integer> getIntList(int number) {
        List<Integer> result = new ArrayList<>();
        List<Object> values = fields.get(number);
        if (values != null) {
            for (Object value : values) {
                if (value instanceof Long) {
                    result.add(((Long) value).intValue());
                }
            }
        }
        return Collections.unmodifiableList(result);
    }

    protected List<String> getStringList(int number) {
        List<String> result = new ArrayList<>();
        List<Object> values = fields.get(number);
        if (values != null) {
            for (Object value : values) {
                if (value instanceof ByteString) {
                    result.add(((ByteString) value).toStringUtf8());
                }
            }
        }
        return Collections.unmodifiableList(result);
    }

    protected Map<Integer, List<Object>> copyFields() {
        Map<Integer, List<Object>> copy = new TreeMap<>();
        for (Map.Entry<Integer, List<Object>> entry : fields.entrySet()) {
            copy.put(entry.getKey(), new ArrayList<>(entry.getValue()));
        }
        return copy;
    }

    public ByteString toByteString() {
        try {
            ByteString.Output output = ByteString.newOutput();
            CodedOutputStream out = CodedOutputStream.newInstance(output);
            for (Map.Entry<Integer, List<Object>> entry : fields.entrySet()) {
                for (Object value : entry.getValue()) {
                    if (value instanceof Long) {
                        out.writeInt64(entry.getKey(), (Long) value);
                    } else {
                        out.writeBytes(entry.getKey(), (ByteString) value);
                    }
                }
            }
            out.flush();
            return output.toByteString();
        } catch (IOException e) {
            throw new IllegalStateException("Writing to a ByteString threw an IOException", e);
        }
    }

    public byte[] toByteArray() {
        return toByteString().toByteArray();
    }

    protected static Map<Integer, List<Object>> read(ByteString data) throws InvalidProtocolBufferException {
        Map<Integer, List<Object>> fields = new TreeMap<>();
        if (data == null) {
            return fields;
        }
        try {
            CodedInputStream in = data.newCodedInput();
            while (true) {
                int tag = in.readTag();
                if (tag == 0) {
                    break;
                }
                int number = tag >>> 3;
                switch (tag & 7) {
                    case WIRETYPE_VARINT:
                        add(fields, number, in.readInt64());
                        break;
                    case WIRETYPE_LENGTH_DELIMITED:
                        add(fields, number, in.readBytes());
                        break;
                    case WIRETYPE_FIXED64:
                        add(fields, number, in.readFixed64());
                        break;
                    case WIRETYPE_FIXED32:
                        add(fields, number, (long) in.readFixed32());
                        break;
                    default:
                        if (!in.skipField(tag)) {
                            return fields;
                        }
                        break;
                }
            }
            return fields;
        } catch (InvalidProtocolBufferException e) {
            throw e;
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e);
        }
    }

    private static void add(Map<Integer, List<Object>> fields, int number, Object value) {
        List<Object> values = fields.get(number);
        if (values == null) {
            values = new ArrayList<>();
            fields.put(number, values);
        }
        values.add(value);
    }

    @Override
    public String toString() {
        // Gives the simple class name followed by the map of field numbers to values, not the
        // protobuf text format that a generated message's toString prints.
        return getClass().getSimpleName() + fields;
    }

    /**
     * Collects field values for a message; setters replace, adders append.
     */
    @SuppressWarnings("unchecked")
    public abstract static class Builder<B extends Builder<B>> {
        private final Map<Integer, List<Object>> fields = new TreeMap<>();

        protected B set(int number, long value) {
            List<Object> values = new ArrayList<>();
            values.add(value);
            fields.put(number, values);
            return (B) this;
        }

        /**
         * A null string is sent as empty text here, and the ByteString overload below and add
         * likewise turn null into empty, whereas protobuf-generated Java setters and adders throw
         * NullPointerException on null.
         */
        protected B set(int number, String value) {
            return set(number, ByteString.copyFromUtf8(value == null ? "" : value));
        }

        protected B set(int number, ByteString value) {
            List<Object> values = new ArrayList<>();
            values.add(value == null ? ByteString.EMPTY : value);
            fields.put(number, values);
            return (B) this;
        }

        protected B add(int number, long value) {
            ProtoMessage.add(fields, number, value);
            return (B) this;
        }

        protected B add(int number, String value) {
            ProtoMessage.add(fields, number, ByteString.copyFromUtf8(value == null ? "" : value));
            return (B) this;
        }

        protected B mergeFrom(Map<Integer, List<Object>> values) {
            fields.putAll(values);
            return (B) this;
        }

        protected Map<Integer, List<Object>> fields() {
            Map<Integer, List<Object>> copy = new TreeMap<>();
            for (Map.Entry<Integer, List<Object>> entry : fields.entrySet()) {
                copy.put(entry.getKey(), new ArrayList<>(entry.getValue()));
            }
            return copy;
        }
    }
}
