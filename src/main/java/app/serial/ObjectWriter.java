/*
 * Declares the write side that pairs with ObjectReader. Byte, short and char writes and
 * nestedWriter address a Buffer2 by field index, while the remaining types take a Record and
 * field. Object fields go through an ElementSerializer, and isWritable and flushRecord each take a
 * whole Record.
 */
package app.serial;

import app.compose.util.ElementSerializer;

import app.records.Record;

import app.buffers.Buffer2;

public interface ObjectWriter {
    void writeBoolean(Record record, int field, boolean value);
    void writeByte(Buffer2 buffer, int fieldIndex, byte value);
    void writeShort(Buffer2 buffer, int fieldIndex, short value);
    void writeChar(Buffer2 buffer, int fieldIndex, char value);
    void writeLong(Record record, int field, long value);
    void writeFloat(Record record, int field, float value);
    void writeDouble(Record record, int field, double value);
    void writeString(Record record, int field, String value);
    void writeIndexed(int fieldIndex, int size, Record record);
    boolean isWritable(Record record);
    Encoder nestedWriter(Buffer2 buffer, int fieldId);
    void flushRecord(Record record);

    void writeObjectWithAdapter(Record record, int field, ElementSerializer serializer, Object value);

    void writeObjectField(Record record, int field, ElementSerializer serializer, Object value);
}
