package unnamed;

/**
 * The type of SoundPlayer's listener. SoundPlayer calls none of its members.
 */
public interface PlayerCallback
{
}
