package app.event;

/**
 * videoPath starts empty rather than null; isPortrait starts false.
 */
public class RecordedVideo {
    public boolean isPortrait;
    public String videoPath = "";
}
