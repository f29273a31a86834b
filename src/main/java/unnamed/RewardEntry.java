package unnamed;

/**
 * amount is a long and may exceed the int range of counter.
 */
public class RewardEntry {
    public int id;
    public int counter;
    public String name;
    public long amount;
}
