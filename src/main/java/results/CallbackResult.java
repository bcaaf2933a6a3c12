package results;

/**
 * The result app.callbacks.ResultCallback receives; no members are read.
 */
public class CallbackResult
{
}
