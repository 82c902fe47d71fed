package app.reflect.internal;

/**
 * Gives access to an object's J8.i_2 descriptor through one getter.
 */
public interface DescriptorHolder {
    J8.i_2 getDescriptor();
}
