/*
 * Transformation effect phases, each with a fixed int id sent over the network.
 */
package net.velnero.network;

public enum TransformationEffectPhase {
    SOURCE_TO_MAID(0),
    MAID_TO_SOURCE(1),
    TARGET_MAID_APPEAR(2),
    TARGET_SOURCE_APPEAR(3);

    private final int id;

    TransformationEffectPhase(int id) {
        this.id = id;
    }

    public int id() {
        return id;
    }

    public static TransformationEffectPhase fromId(int id) {
        for (TransformationEffectPhase phase : values()) {
            if (phase.id == id) {
                return phase;
            }
        }
        // Unknown ids, such as 7, decode as SOURCE_TO_MAID instead of failing.
        return SOURCE_TO_MAID;
    }
}
