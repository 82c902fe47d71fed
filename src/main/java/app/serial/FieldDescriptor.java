/*
 * Declares per-field defaults for each primitive type and String, plus a default object built
 * through an ElementSerializer. It also declares how to obtain an ObjectReader, a size or another
 * descriptor from a Record.
 */
package app.serial;

import app.compose.util.ElementSerializer;

import app.records.Record;

public interface FieldDescriptor {
    boolean isNullable();
    byte defaultByte();
    short defaultShort();
    char defaultChar();
    boolean defaultBoolean();
    int defaultInt();
    long defaultLong();
    float defaultFloat();
    double defaultDouble();
    String defaultString();
    ObjectReader reader(Record data);
    int sizeOf(Record data);
    FieldDescriptor withContext(Record data);
    app.reflect.CacheSession schema();

    Object defaultValue(ElementSerializer serializer);
}
