package unnamed;

/**
 * Describes a text message entry, which has a message and an associated value.
 */
public final class TextEntry 
{
    public String text = "";
    public int value = 0;

    /**
     * Constructor.
     * @param text text message.
     * @param value associated value.
     */
    public TextEntry(CrapsTable parent, String text, int value) 
    {
        // Pairs a message with a value. The parent argument is not stored.
        this.text = text;
        this.value = value;
    }
}
