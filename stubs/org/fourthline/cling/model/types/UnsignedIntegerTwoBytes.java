/* Stand-in for Cling 2.1 (org.fourthline.cling.model.types.UnsignedIntegerTwoBytes): a UPnP ui2 value (0..65535). */
package org.fourthline.cling.model.types;

public final class UnsignedIntegerTwoBytes {
    private final long value;

    public UnsignedIntegerTwoBytes(long value) throws NumberFormatException {
        if (value < 0 || value > 65535) {
            throw new NumberFormatException("Value out of range of ui2: " + value);
        }
        this.value = value;
    }

    public Long getValue() {
        return value;
    }

    public org.jupnp.model.types.UnsignedIntegerTwoBytes toJupnp() {
        return new org.jupnp.model.types.UnsignedIntegerTwoBytes(value);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof UnsignedIntegerTwoBytes && ((UnsignedIntegerTwoBytes) o).value == value;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(value);
    }

    @Override
    public String toString() {
        return Long.toString(value);
    }
}
