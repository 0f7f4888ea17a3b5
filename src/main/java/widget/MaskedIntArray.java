/*
 * Holds either a panel reference with an int in mask, or a ten-slot int array where each written
 * slot sets its bit in mask.
 */
package widget;

public final class MaskedIntArray  {

    public final Object values;
    public int mask;

    public MaskedIntArray(AppWidgetPanel panel, int mask) {
        values = panel;
        this.mask = mask;
    }

    public MaskedIntArray() {
        values = new int[10];
    }

    public final int getLimit() {
        // Bit 7 (0x80) shows slot 7 was written. Before that, the result is 0xFFFF.
        return (mask & 0x80) != 0 ? ((int[]) values)[7] : 0xFFFF;
    }

    public final MaskedIntArray setValue(int index, int value) {
        // An index outside 0..9 is ignored. Returning this lets calls be chained.
        if (index >= 0 && index < ((int[]) values).length) {
            mask |= (1 << index);
            ((int[]) values)[index] = value;
        }
        return this;
    }
}
