// Stand-in for a media-session library type (P.j_2) SessionHolder returns; no members are called.
package P;

public class j_2
{
}
