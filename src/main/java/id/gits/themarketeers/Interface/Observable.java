package id.gits.themarketeers.Interface;

/**
 * Told by a scrolling view to hide (ScrollDown) or bring back (ScroolUp) what it covers.
 */
public interface Observable {
    /**
     * This is called at the end of every gesture, so the same call can repeat.
     */
    void ScrollDown();

    void ScroolUp();
}
