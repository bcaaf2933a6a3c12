// Stand-in for the library outcome type (A3.d_2) ResultCallback.deliver takes; no members are called.
package A3;

public class d_2
{
}
