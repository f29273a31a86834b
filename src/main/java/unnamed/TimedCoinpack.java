/*
 * An immutable coin-pack offer: every field is final, is set once by a constructor and is only
 * read through its getter afterwards.
 */
package unnamed;

/**
 * A coin pack offered from startTime until endTime (epoch ms). stageIndex is -1 while the pack has
 * no stage yet.
 */
public class TimedCoinpack {
    private final String id;
    private final String name;
    private final long startTime;
    private final long endTime;
    private final int revision;
    private final int stageIndex;

    public TimedCoinpack(String id, String name, long startTime, long endTime, int revision, int stageIndex) {
        this.id = id;
        this.name = name;
        this.startTime = startTime;
        this.endTime = endTime;
        this.revision = revision;
        this.stageIndex = stageIndex;
    }

    /**
     * A copy with the same six values; the two strings are shared, which is sound because Java
     * strings are immutable.
     */
    public TimedCoinpack(TimedCoinpack other) {
        this(other.id, other.name, other.startTime, other.endTime, other.revision, other.stageIndex);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getRevision() {
        return revision;
    }

    public int getStageIndex() {
        return stageIndex;
    }
}
