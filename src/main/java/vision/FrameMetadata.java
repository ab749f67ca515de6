package vision;

/** Describes the camera frame a detection result belongs to. */
public class FrameMetadata {
}
