/*
 * Declares typed reads of one field at a time. Byte, short and char values and nested descriptors
 * are read from a Buffer2 by field index, while the other types, counts and object fields take a
 * Record and field. The two object reads take a serializer plus a default value, and skipRecord
 * and schema complete the contract.
 */
package app.serial;

import app.reflect.CacheSession;

import app.compose.util.ElementSerializer;

import app.records.Record;

import app.buffers.Buffer2;

public interface ObjectReader {
    boolean readBoolean(Record record, int field);
    byte readByte(Buffer2 buffer, int fieldIndex);
    short readShort(Buffer2 buffer, int fieldIndex);
    char readChar(Buffer2 buffer, int fieldIndex);
    int readInt(Record record, int field);
    long readLong(Record record, int field);
    float readFloat(Record record, int field);
    double readDouble(Record record, int field);
    String readString(Record record, int field);
    int readCount(Record record);
    FieldDescriptor readNested(Buffer2 data, int fieldIndex);

    Object readObjectWithAdapter(Record record, int field, ElementSerializer serializer, Object defaultValue);

    Object readObjectField(Record record, int field, ElementSerializer serializer, Object defaultValue);

    void skipRecord(Record record);

    CacheSession schema();
}
