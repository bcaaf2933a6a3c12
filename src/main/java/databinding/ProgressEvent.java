package databinding;

/**
 * The event ProgressCallback receives; no members are read.
 */
public class ProgressEvent
{
}
