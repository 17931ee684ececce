/* Stand-in for Cling 2.1 (org.fourthline.cling.model.types.UnsignedIntegerFourBytes): a UPnP ui4 value (0..4294967295), usable as a map key. */
package org.fourthline.cling.model.types;

public final class UnsignedIntegerFourBytes {
    private final long value;

    public UnsignedIntegerFourBytes(long value) throws NumberFormatException {
        if (value < 0 || value > 4294967295L) {
            throw new NumberFormatException("Value out of range of ui4: " + value);
        }
        this.value = value;
    }

    public UnsignedIntegerFourBytes(String s) throws NumberFormatException {
        this(Long.parseLong(s.trim()));
    }

    public Long getValue() {
        return value;
    }

    public org.jupnp.model.types.UnsignedIntegerFourBytes toJupnp() {
        return new org.jupnp.model.types.UnsignedIntegerFourBytes(value);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof UnsignedIntegerFourBytes && ((UnsignedIntegerFourBytes) o).value == value;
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
